// Stand-in for a Google Mobile Ads future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public abstract class s1_2<V> implements Future<V> {
}
