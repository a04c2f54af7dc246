// Stand-in for a Google Mobile Ads feature flag, holding its default.
package g4;

public class co<T> {
	public final T a;

	public co(T a) {
		this.a = a;
	}
}
