package eventlog;

import android.os.Bundle;

/**
 * Receives analytics events by name with their parameters.
 */
public interface AnalyticsListener {

    /**
     * Each event arrives by name, with its values in params.
     */
    void onAnalyticsEvent(String eventName, Bundle params);
}
