package com.renbefen.quran;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	// The approved year is 2025: from 2026 on the launcher hands on to MessageBoard, which keeps the
	// user there with the lifespan message and only the install button.
	@Test
	public void launcherLandsOnMessageBoardOnceTheApprovedYearHasPassed() {
		// setup() runs create, start and resume, so the launch check and the hand-on have both
		// happened before the assertions.
		QuranSplashView splash = Robolectric.buildActivity(QuranSplashView.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MessageBoard.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MessageBoard board = Robolectric.buildActivity(MessageBoard.class, next).setup().get();
		TextView message = board.findViewById(R.id.txt_message);
		assertEquals(board.getString(R.string.lifespn_message), message.getText().toString());
		// With the later button gone, the board offers no way past it.
		assertEquals(View.GONE, board.findViewById(R.id.btn_later).getVisibility());
		assertEquals(View.VISIBLE, board.findViewById(R.id.btn_install).getVisibility());
	}
}
