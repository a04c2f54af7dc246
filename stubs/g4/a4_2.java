// Stand-in for the Google Mobile Ads media content made of pieces.
package g4;

public abstract class a4_2 extends p4_2 {
	public p4_2[] h;
}
