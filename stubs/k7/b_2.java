// Stand-in for Firebase Remote Config, this app's licence server: it refuses every fetch.
package k7;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 {
    public a6.b_2 a;
    public final l7.d_2 c;

    public b_2(Context context) {
        c = new l7.d_2(new l7.g_2(context, "activated_config.json"));
    }

    /** Fetches and activates the remote values; with no server here the task fails. */
    public v4.i_2 e() {
        // This fails at once without contacting any server, unlike the library's fetchAndActivate.
        return v4.l_2.c(new Exception("Remote Config fetch refused"));
    }

    /** The number stored under key; 0 when none was fetched. */
    public long a(String key) {
        return 0L;
    }

    /** The text stored under key; "" when none was fetched. */
    public String b(String key) {
        return "";
    }

    /** Turns each experiment object of the array into a map of its keys and values. */
    public static List<Map<String, String>> c(JSONArray array) throws JSONException {
        List<Map<String, String>> experiments = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, item.getString(key));
            }
            experiments.add(map);
        }
        return experiments;
    }
}
