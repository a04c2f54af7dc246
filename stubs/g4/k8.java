// Stand-in for the Google Mobile Ads media format info.
package g4;

public class k8 {
	public String o;
	public String q;
	public String r;
}
