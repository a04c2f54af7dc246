package callbacks;

/**
 * Screen that restarts its ad flow once an interstitial or the promotion screen is closed.
 */
public interface AdFlowListener {

    /**
     * Called after an interstitial or the promotion screen closes, so the screen starts its ad
     * flow again.
     */
    void restartAdFlow();
}
