// Stand-in for a Google Mobile Ads value callback.
package g4;

public interface lu {
	void H1(String value);
}
