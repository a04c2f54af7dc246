// Stand-in for a Google Mobile Ads value callback.
package g4;

import android.os.RemoteException;

public interface lu {
	void H1(String value) throws RemoteException;
}
