// Stand-in for the Google data transport work initializer: its event store and scheduler.
package t2;

public class o_2 {
    public u2.v_2 b;
    public a_2 c;
}
