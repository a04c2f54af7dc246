// Stand-in for the Firebase Remote Config file storage.
package l7;

import android.content.Context;

public class g_2 {
    public final Context a;
    public final String b;

    public g_2(Context context, String fileName) {
        a = context;
        b = fileName;
    }
}
