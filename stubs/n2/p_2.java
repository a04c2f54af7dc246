// Stand-in for the Google data transport context.
package n2;

public class p_2 {
}
