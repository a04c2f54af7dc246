// Stand-in for a Firebase Remote Config value set with its experiments.
package l7;

import org.json.JSONArray;

public class e_2 {
    public JSONArray d;
}
