// Stand-in for the Google Mobile Ads flag store: each flag reads as its default.
package g4;

public class tk {
	public static final tk d = new tk();
	public final Flags c = new Flags();

	public static class Flags {
		public <T> T a(co<T> flag) {
			return flag.a;
		}
	}
}
