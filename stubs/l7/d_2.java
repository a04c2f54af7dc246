// Stand-in for the Firebase Remote Config cache of activated values.
package l7;

public class d_2 {
    public v4.i_2 c;
    public final g_2 b;

    public d_2(g_2 storage) {
        b = storage;
    }
}
