// Stand-in for the Google Mobile Ads video listener.
package com.google.android.gms.internal.ads;

public interface u1_2 {
}
