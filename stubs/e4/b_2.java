// Stand-in for the Google Play services object wrapper.
package e4;

public class b_2<T> {
	public b_2(T value) {
	}
}
