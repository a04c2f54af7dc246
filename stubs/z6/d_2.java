// Stand-in for the Firebase JSON data encoder.
package z6;

import java.io.IOException;
import java.io.Writer;

public interface d_2 {
    void a(Object value, Writer writer) throws IOException, x6.c_2;
}
