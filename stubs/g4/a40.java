// Stand-in for the Google Mobile Ads web view listener.
package g4;

public abstract class a40 implements wu {
}
