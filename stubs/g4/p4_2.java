// Stand-in for the Google Mobile Ads media content.
package g4;

public abstract class p4_2 {
	public abstract boolean k();
}
