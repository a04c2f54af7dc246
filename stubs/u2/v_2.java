// Stand-in for the Google data transport event store: it keeps no events.
package u2;

import java.util.ArrayList;

public class v_2 {
    /** Contexts with events waiting; none here. */
    public Iterable<n2.p_2> i() {
        return new ArrayList<>();
    }

    /** Records a dropped event; the stand-in records nothing. */
    public void g(int id, r2.c_2.a_2 reason, String event) {
    }

    /** Stand-in for the store's row mapping function. */
    public interface b_2 {
        Object a(Object value);
    }

    /** Stand-in for a stored event's metadata entry. */
    public static class c_2 {
        public final String a;
        public final String b;
        public final Object c;

        public c_2(String name, String value, Object extra) {
            a = name;
            b = value;
            c = extra;
        }
    }
}
