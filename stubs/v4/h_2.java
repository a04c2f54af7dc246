// Stand-in for the Google Play services SuccessContinuation of a Task.
package v4;

public interface h_2 {
    i_2 d(Object result);
}
