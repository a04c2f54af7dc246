package scratchindex;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.quran.core.SettingsManager;
import com.renbefen.quran.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenerScratch {
	@Test
	public void run() {
		SettingsManager.instance = null;
		Intent ad = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LocalAdProvider.class).putExtra("app_package", "com.example.tasbihs").putExtra("ad_img", "tasbih");
		LocalAdProvider lp = Robolectric.buildActivity(LocalAdProvider.class, ad).setup().get();
		lp.findViewById(R.id.img_install).performClick();
		Intent st = shadowOf(lp).getNextStartedActivity();
		System.out.println("AD install: " + st.getData() + " finishing=" + lp.isFinishing());
		LocalAdProvider lp2 = Robolectric.buildActivity(LocalAdProvider.class, ad).setup().get();
		lp2.findViewById(R.id.btn_no_thanks).performClick();
		System.out.println("AD no thanks finishing=" + lp2.isFinishing());
		if (true) return;
		SettingsManager.instance = null;
		JuzIndex juz = Robolectric.buildActivity(JuzIndex.class).setup().get();
		int before = juz.appState.pendingPage;
		Toolbar tb = juz.findViewById(R.id.toolbar);
		// navigation button
		for (int i = 0; i < tb.getChildCount(); i++) if (tb.getChildAt(i) instanceof android.widget.ImageButton) tb.getChildAt(i).performClick();
		System.out.println("JUZ back: finishing=" + juz.isFinishing() + " pending " + before + "->" + juz.appState.pendingPage);

		Bookmarks b = Robolectric.buildActivity(Bookmarks.class).setup().get();
		b.findViewById(R.id.fab).performClick();
		Intent add = shadowOf(b).getNextStartedActivityForResult().intent;
		BookmarkManager m = Robolectric.buildActivity(BookmarkManager.class, add).setup().get();
		m.findViewById(R.id.checkBox3).performClick();
		EditText page = m.findViewById(R.id.txt_page);
		EditText title = m.findViewById(R.id.txt_title);
		page.setText("250");
		page.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		System.out.println("FIND by IME: title=" + title.getText());
		title.onEditorAction(EditorInfo.IME_ACTION_DONE);
		System.out.println("SAVE by IME: finishing=" + m.isFinishing() + " result=" + shadowOf(m).getResultCode());
		System.out.println("snack after 1.5s visible before=" + m.findViewById(R.id.snack_view).getVisibility());

		BookmarkManager m2 = Robolectric.buildActivity(BookmarkManager.class, add).setup().get();
		m2.findViewById(R.id.btn_save).performClick();
		System.out.println("snack: " + ((TextView) m2.findViewById(R.id.snack_message)).getText() + " vis=" + m2.findViewById(R.id.snack_view).getVisibility());
		org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		System.out.println("snack after 2s vis=" + m2.findViewById(R.id.snack_view).getVisibility());
		m2.findViewById(R.id.btn_cancel).performClick();
		System.out.println("cancel finishing=" + m2.isFinishing());

		AppSettings s = Robolectric.buildActivity(AppSettings.class).setup().get();
		s.nightModeSwitch.setChecked(true);
		s.soundSwitch.setChecked(false);
		s.brightnessSeekBar.setProgress(10);
		s.findViewById(R.id.btn_restore).performClick();
		System.out.println("RESTORE night=" + s.nightModeSwitch.isChecked() + " sound=" + s.soundSwitch.isChecked() + " bright=" + s.brightnessSeekBar.getProgress() + " font=" + s.fontColorSpinner.getSelectedItemPosition() + " snack=" + s.snackMessage.getText());

		IntroHome intro = Robolectric.buildActivity(IntroHome.class).setup().get();
		SettingsManager.getInstance().secondActivity = null;
		intro.findViewById(R.id.btn_skip).performClick();
		Intent next = shadowOf(intro).getNextStartedActivity();
		System.out.println("INTRO skip: finishing=" + intro.isFinishing() + " next=" + (next == null ? null : next.getComponent().getClassName()));

		PageSelector ps = Robolectric.buildActivity(PageSelector.class).setup().get();
		EditText pin = ps.findViewById(R.id.txt_page_no);
		pin.setText("12");
		pin.onEditorAction(EditorInfo.IME_ACTION_GO);
		next = shadowOf(ps).getNextStartedActivity();
		System.out.println("PAGESEL go: next=" + (next == null ? null : next.getComponent().getClassName()) + " page=" + SettingsManager.getInstance().currentPage);
	}
}
