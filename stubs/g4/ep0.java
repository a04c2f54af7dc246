// Stand-in for a Google Mobile Ads value source.
package g4;

public interface ep0 {
	String b();
}
