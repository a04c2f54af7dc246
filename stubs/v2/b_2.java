// Stand-in for the Google data transport synchronization guard.
package v2;

public interface b_2 {
    /** Stand-in for the guard's critical section. */
    interface a_2 {
        Object c();
    }
}
