// Stand-in for the Google Mobile Ads load error.
package y2;

public class j_2 {
	public String b;
}
