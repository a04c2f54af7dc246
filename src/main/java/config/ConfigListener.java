package config;

/**
 * Told once the remote config fetch is over; true only when the values were fetched and stored.
 */
public interface ConfigListener {
    /**
     * success is false whenever the fetch or the storing of its values did not complete.
     */
    void onConfigFetched(boolean success);
}
