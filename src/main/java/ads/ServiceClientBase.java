/*
 * Abstract base for Play services clients of a service interface T: its constructor forwards
 * context, looper, the int argument and both callbacks to BaseGmsClient, with null as the last
 * argument.
 */
package ads;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.BaseGmsClient;

public abstract class ServiceClientBase<T extends IInterface> extends BaseGmsClient<T> {
    public ServiceClientBase(Context context, Looper looper, int i,
            BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            BaseGmsClient.BaseOnConnectionFailedListener connectionFailedListener) {
        super(context, looper, i, connectionCallbacks, connectionFailedListener, null);
    }
}
