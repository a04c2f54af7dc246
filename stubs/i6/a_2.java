// Stand-in for the Crashlytics analytics event receiver.
package i6;

import android.os.Bundle;

public interface a_2 {
    void i(String event, Bundle data);
}
