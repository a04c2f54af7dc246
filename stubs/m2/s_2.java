// Stand-in for the Google data transport log response reader.
package m2;

import java.io.BufferedReader;
import java.io.IOException;

public class s_2 {
    /** Reads the whole response; the stand-in asks for no wait before the next request. */
    public static Object a(BufferedReader reader) throws IOException {
        while (reader.readLine() != null) ;
        return new m_2();
    }
}
