// Stand-in for a Google Mobile Ads text receiver.
package g4;

public interface ur1 {
	void d0(String value);
}
