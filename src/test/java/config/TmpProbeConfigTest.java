package config;

import android.os.Looper;
import com.renbefen.quran.HomeActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpProbeConfigTest {
    public static List<Boolean> seen = new ArrayList<>();
    public static class ProbeHome extends HomeActivity {
        @Override public void onProStatusChecked(boolean b) { seen.add(b); super.onProStatusChecked(b); }
    }
    @Test public void probe() {
        app.quran.core.SettingsManager.instance = null;
        Robolectric.buildActivity(ProbeHome.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), seen);
    }
}
