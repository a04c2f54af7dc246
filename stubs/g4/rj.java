// Stand-in for a Google Mobile Ads ad value.
package g4;

public class rj {
}
