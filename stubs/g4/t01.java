// Stand-in for a Google Mobile Ads pending task.
package g4;

public interface t01 {
	void r();
}
