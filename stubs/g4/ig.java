// Stand-in for a Google Mobile Ads event.
package g4;

public class ig {
}
