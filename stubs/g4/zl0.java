// Stand-in for a Google Mobile Ads event receiver.
package g4;

public interface zl0 {
	void C(ig event);
}
