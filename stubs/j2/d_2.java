// Stand-in for the Google measurement event listener.
package j2;

public interface d_2 {
}
