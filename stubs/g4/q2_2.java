// Stand-in for an update of the Google Mobile Ads media player state.
package g4;

public class q2_2 {
	public r3_2 b;
	public int c;
	public boolean d;
	public int e;
	public boolean f;
	public boolean g;
}
