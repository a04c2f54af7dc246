// Stand-in for the Crashlytics settings JSON parser.
package settings;

import core.TimeProvider;

import model.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    SettingsData parseSettings(TimeProvider timeProvider, JSONObject json) throws JSONException;
}
