// Stand-in for a Google Mobile Ads marker type (not AndroidX).
package androidx.lifecycle;

public class e0_2 {
}
