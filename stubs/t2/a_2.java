// Stand-in for the Google data transport work scheduler.
package t2;

public interface a_2 {
    void b(n2.p_2 context, int attempt);
}
