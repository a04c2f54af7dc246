// Stand-in for the Google Mobile Ads media extractor.
package g4;

import android.util.SparseArray;

public class gc {
	public final SparseArray<Track> z = new SparseArray<>();

	public interface Track {
		void f();
	}
}
