/*
 * Checks, under Robolectric, that a refused Remote Config status check reaches the loader's
 * listener as false only after the main looper runs. It also checks that the refusal leaves the
 * message board and a waiting HomeActivity in place, starts no other activity and stores no
 * REMOTE_KEY. Further tests pin SurahNames' page-to-name lookup at its range edges and its parsing
 * of settings JSON. Each test starts from a cleared SettingsManager singleton and reads the app's
 * preferences file directly.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import app.data.SurahNames;
import app.quran.core.SettingsManager;

import com.renbefen.quran.HomeActivity;
import com.renbefen.quran.MessageBoard;

import java.util.ArrayList;
import java.util.List;

import model.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private Context context;

    @Before
    public void setUp() {
        // Dropping the static instance keeps a SettingsManager built in an earlier test from
        // carrying its state into this one.
        SettingsManager.instance = null;
        context = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the tests read REMOTE_KEY and wait from this file.
        return context.getSharedPreferences("holy_quran_hv", 0);
    }

    // Remote Config is the licence server and refuses: the loader's listener hears false, after the
    // call returns, and no key, year or update code is taken from it.
    @Test
    public void remoteConfigRefusalReachesListenerAsFalse() {
        List<Boolean> results = new ArrayList<>();
        RemoteConfigLoader loader = new RemoteConfigLoader(context, results::add);
        // The listener must not fire during construction; the answer comes only from a task posted
        // to the main looper.
        assertTrue(results.isEmpty());
        // Running the posted tasks delivers the refused answer, so the list holds exactly one
        // false afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), results);
        assertNull(prefs().getString("REMOTE_KEY", null));
        assertEquals(2025, loader.settings.approvedYear);
        assertEquals(18, loader.settings.updateVersionCode);
        // readConfig gives the stored value as text, so the year is compared as "2025" here and as
        // the int 2025 above.
        assertEquals("2025", loader.settings.prefs.readConfig("approved_year"));
    }

    // The message board runs the status check; its refused result keeps the expired app there.
    @Test
    public void messageBoardStaysAfterRefusedStatusCheck() {
        // setup() drives create, start and resume, so the status check that runs with the screen
        // has begun before idling.
        MessageBoard board = Robolectric.buildActivity(MessageBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.isFinishing());
        // A null next intent means the refusal made the board call startActivity for nothing.
        assertNull(shadowOf(board).getNextStartedActivity());
        assertNull(prefs().getString("REMOTE_KEY", null));
    }

    // Home waiting for the pro status hears the refused check: the wait flag and the blocked
    // banner stay, and no message board opens.
    @Test
    public void homeWaitingForStatusStaysWaitingAfterRefusal() {
        // commit writes the flag before the activity is built, so HomeActivity starts already
        // waiting for the status.
        prefs().edit().putBoolean("wait", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.waitingForStatus);
        assertTrue(prefs().getBoolean("wait", false));
        assertTrue(home.adController.bannerBlocked);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void surahNamesAtRangeEdges() {
        SurahNames names = new SurahNames(0);
        // Page 1 has no name, page 851 is past the end, and pages 2 to 850 map to names.
        assertEquals("", names.getSurahName(1));
        assertEquals("Al Fatihah", names.getSurahName(2));
        assertEquals("Al Baqarah", names.getSurahName(3));
        // Boundaries are checked on both sides: Al Baqarah runs to 67 and Al 'Imran begins at 68,
        // Hud ends at 327 and Yusuf starts at 328.
        assertEquals("Al Baqarah", names.getSurahName(67));
        assertEquals("Al 'Imran", names.getSurahName(68));
        assertEquals("Hud", names.getSurahName(327));
        assertEquals("Yusuf", names.getSurahName(328));
        // The name holds a non-breaking space, not a plain one.
        assertEquals("Ta\u00A0Ha", names.getSurahName(435));
        assertEquals("An Nas", names.getSurahName(850));
        assertEquals("", names.getSurahName(851));
        // The loop catches any gap inside the range that the edge checks would miss.
        for (int page = 2; page <= 850; page++) {
            assertFalse("page " + page, names.getSurahName(page).isEmpty());
        }
    }

    @Test
    public void settingsJsonParsedAndIncompleteOnesRefused() throws JSONException {
        SurahNames parser = new SurahNames(0);
        String json = "{\"settings_version\":3,\"expires_at\":1234,"
                + "\"fabric\":{\"bundle_id\":\"b.id\",\"org_id\":\"org\"},"
                + "\"app\":{\"status\":\"activated\",\"update_required\":true},"
                + "\"features\":{\"collect_anrs\":true}}";
        SettingsData data = parser.parseSettings(null, new JSONObject(json));
        assertEquals(1234L, data.expiresAtMillis);
        assertEquals(3, data.settingsVersion);
        // The JSON names no cache duration, so 3600 is the value used when it is absent.
        assertEquals(3600, data.cacheDuration);
        // The URL ends in the bundle_id "b.id" taken from the fabric object.
        assertEquals("https://update.crashlytics.com/spi/v1/platforms/android/apps/b.id", data.appData.url);
        assertEquals("org", data.appData.organizationId);
        assertTrue(data.appData.updateRequired);
        // Only collect_anrs is given; collectReports is expected true without a key.
        assertTrue(data.featuresData.collectReports);
        assertTrue(data.featuresData.collectAnrs);
        assertEquals(1, parser.createProcessors().length);

        for (String missing : new String[]{"fabric", "app", "features"}) {
            JSONObject bad = new JSONObject(json);
            bad.remove(missing);
            try {
                parser.parseSettings(null, bad);
                // fail throws AssertionError, which the catch below does not swallow, so a parse
                // that succeeds still fails the test.
                fail("parsed without " + missing);
            } catch (JSONException expected) {
            }
        }
    }
}
