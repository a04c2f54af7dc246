// Stand-in for the Google Mobile Ads process-wide setup manager.
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.ArrayList;

public class d0_2 {
	private static d0_2 instance;
	public final ArrayList<d3.c_2> a = new ArrayList<>();
	public final Object b = new Object();
	public Service c;
	public boolean d;
	public boolean e;
	// The SDK starts with a default request configuration.
	public y2.m_2 f = new y2.m_2(-1, -1, null, new ArrayList<>());
	public d3.b_2 g;

	public static synchronized d0_2 a() {
		if (instance == null) {
			instance = new d0_2();
		}
		return instance;
	}

	/** The SDK version. */
	public String b() {
		return "0.0.0";
	}

	public void c() {
	}

	public void d(Context context) {
		if (this.c == null) {
			this.c = new Service();
		}
	}

	/** The ads service: it takes the setup calls and does nothing with them. */
	public static class Service {
		public void e1(g4.dn listener) throws android.os.RemoteException {
		}

		public void Z0(g4.zv adapters) {
		}

		public void b() {
		}

		public void P2(String appId, e4.b_2<?> wrapper) {
		}
	}
}
