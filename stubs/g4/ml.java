// Stand-in for the Google Mobile Ads remote banner controller.
package g4;

public interface ml {
	void k();

	void o();

	void i();
}
