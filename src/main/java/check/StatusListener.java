package check;

/**
 * Receives the result of the remote status check.
 */
public interface StatusListener {
    /**
     * isCheckSuccess is true only when the remote values were fetched and stored.
     */
    void onStatusChecked(boolean isCheckSuccess);
}
