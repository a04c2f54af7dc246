// Stand-in for the Google Mobile Ads media period.
package com.google.android.gms.internal.ads;

import g4.vs1;

public abstract class b9 {
	public vs1 H;
	public Object A;
	public long I;
	public long O;
	public boolean J;
	public int K;
	public Listener r;
	public boolean E;

	public abstract void v();

	public interface Listener {
		void t(long duration, boolean seekable, boolean unbounded);
	}
}
