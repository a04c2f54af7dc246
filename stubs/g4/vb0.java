// Stand-in for the Google Mobile Ads task runner.
package g4;

import android.os.RemoteException;

public class vb0 {
	public Service i;

	public interface Service {
		boolean L1(e4.b_2<?> task) throws RemoteException;
	}
}
