// Stand-in for the Google Mobile Ads seek map of a source that cannot seek.
package g4;

public class os1 extends vs1 {
	public final long duration;

	public os1(long duration, long start) {
		this.duration = duration;
	}

	@Override
	public long g() {
		return this.duration;
	}

	@Override
	public boolean b() {
		return false;
	}
}
