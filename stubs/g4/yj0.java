// Stand-in for a Google Mobile Ads value receiver.
package g4;

public interface yj0 {
	void f(zk0 value);
}
