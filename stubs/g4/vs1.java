// Stand-in for the Google Mobile Ads seek map.
package g4;

public abstract class vs1 {
	public abstract long g();

	public abstract boolean b();
}
