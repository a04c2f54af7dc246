// Stand-in for the Google Mobile Ads initialization status.
package d3;

public interface b_2 {
}
