// Stand-in for the Google Play services Task: the outcome of an asynchronous call.
package v4;

public abstract class i_2 {
    /** True once the task completed with a result rather than an exception. */
    public abstract boolean n();

    /** The result; null when the task failed or is not complete. */
    public abstract Object k();

    /** The exception the task failed with, or null. */
    public abstract Exception j();

    /** Adds a listener called on the main thread once the task completes. */
    public abstract i_2 b(d_2 listener);
}
