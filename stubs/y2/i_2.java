// Stand-in for the Google Mobile Ads callback of a full-screen ad (dismissed, failed to show, shown).
package y2;

public abstract class i_2 {
	public void a() {
	}

	public void b(a_2 error) {
	}

	public void c() {
	}
}
