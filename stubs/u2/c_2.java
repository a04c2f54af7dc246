// Stand-in for a Google data transport event store step.
package u2;

public interface c_2 {
    Object a();
}
