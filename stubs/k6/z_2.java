// Stand-in for a Crashlytics report with its session id and file.
package k6;

import java.io.File;

public class z_2 {
    public String sessionId;
    public File file;

    public String c() {
        return sessionId;
    }

    public File b() {
        return file;
    }
}
