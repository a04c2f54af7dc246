// Stand-in for the Google Mobile Ads error of a full-screen ad.
package y2;

public class a_2 {
}
