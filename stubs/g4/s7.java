// Stand-in for the Google Mobile Ads service constants.
package g4;

public class s7 {
	public static int a;
}
