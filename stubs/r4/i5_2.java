// Stand-in for the Google measurement service connection.
package r4;

public class i5_2 {
	public j5_2 c;
}
