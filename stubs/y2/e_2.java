// Stand-in for the Google Mobile Ads banner size.
package y2;

public class e_2 {
	public static final e_2 h = new e_2();
}
