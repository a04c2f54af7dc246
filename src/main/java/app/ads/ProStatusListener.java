package app.ads;

/**
 * Told the result of the remote pro status check.
 */
public interface ProStatusListener {
   /**
    * Carries the outcome of the check as a single flag and no other detail.
    */
   void onProStatusChecked(boolean isHighValue);
}
