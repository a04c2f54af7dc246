// Stand-in for the Google measurement service entry.
package r4;

public class f4_2 {
	public x5_2 m;
}
