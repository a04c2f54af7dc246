// Stand-in for the Google measurement app data.
package r4;

public class f6_2 {
	public String m;
}
