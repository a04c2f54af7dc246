// Stand-in for the Google data transport backend that posts events to the log server.
package l2;

import java.net.URL;

public class b_2 {
    public Object a;
    public int g;

    /** Stand-in for the backend's request: where it goes, what it carries, its API key. */
    public static class a_2 {
        public URL a;
        public Object b;
        public String c;
    }

    /** Stand-in for the backend's response: status code, redirect and wait before the next send. */
    public static class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int code, URL redirect, long nextRequestMillis) {
            a = code;
            b = redirect;
            c = nextRequestMillis;
        }
    }
}
