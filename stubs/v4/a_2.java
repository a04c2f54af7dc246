// Stand-in for the Google Play services Continuation of a Task.
package v4;

public interface a_2 {
    Object b(i_2 task);
}
