// Stand-in for a Google Mobile Ads value holder (not AndroidX).
package androidx.appcompat.widget;

public class n_2 {
	public Object o;
}
