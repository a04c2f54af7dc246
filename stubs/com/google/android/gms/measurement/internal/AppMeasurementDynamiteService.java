// Stand-in for the Google measurement service.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
	public Measurement m;

	public interface Measurement {
		Screens t();
	}

	public interface Screens {
		void v(j2.d_2 listener);
	}
}
