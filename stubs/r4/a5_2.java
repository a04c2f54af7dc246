// Stand-in for the Google measurement screen info.
package r4;

public class a5_2 {
	public String a;
	public String b;
	public long c;
}
