// Stand-in for the Google measurement remote service.
package r4;

import android.os.RemoteException;

public interface y2_2 {
	void w0(long id, String name, String className, String packageName) throws RemoteException;
}
