// Stand-in for the Firebase encoders encoding exception.
package x6;

public class c_2 extends Exception {
}
