// Stand-in for the Google Play services OnCompleteListener of a Task.
package v4;

public interface d_2 {
    void j(i_2 task);
}
