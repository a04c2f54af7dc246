// Stand-in for the Google data transport log request.
package m2;

public class o_2 {
}
