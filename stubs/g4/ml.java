// Stand-in for the Google Mobile Ads remote banner controller.
package g4;

import android.os.RemoteException;

public interface ml {
	void k() throws RemoteException;

	void o() throws RemoteException;

	void i() throws RemoteException;
}
