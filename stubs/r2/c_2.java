// Stand-in for the Google data transport record of dropped events.
package r2;

public class c_2 {
    /** Why an event was dropped. */
    public enum a_2 {
        MESSAGE_TOO_OLD
    }
}
