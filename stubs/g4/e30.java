// Stand-in for a Google Mobile Ads event holder.
package g4;

public class e30 {
	public Object o;
}
