// Stand-in for the Google Mobile Ads media playback info.
package g4;

public class r3_2 {
	public p4_2 a;
	public Id b;
	public long d;
	public long s;

	public abstract static class Id {
		public abstract boolean a();
	}
}
