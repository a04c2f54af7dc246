/*
 * Callbacks for a connection: a Bundle arrives on connect and an int reason on suspension.
 */
package app.signin;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int reason);
}
