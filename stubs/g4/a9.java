// Stand-in for a Google Mobile Ads media source.
package g4;

public interface a9 {
}
