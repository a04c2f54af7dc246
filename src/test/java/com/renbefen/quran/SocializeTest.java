/*
 * Tests the help screen and SocializeActivity. HelpActivity loads a bundled asset page into a
 * WebView; the test checks both the loaded URL and that the asset has content. Each box on the
 * social screen starts one intent: a store details URI, a publisher search, a share chooser
 * wrapping ACTION_SEND with the share text, and a web page for likes. A last test recreates the
 * activity, as a configuration change would, and checks that neither instance is finishing.
 */
package com.renbefen.quran;

import android.content.Intent;
import android.webkit.WebView;

import app.quran.core.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SocializeTest {

	@Before
	public void freshSettings() {
		SettingsManager.instance = null;
	}

	@Test
	public void helpShowsTheBundledHelpPage() throws Exception {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		WebView viewer = help.findViewById(R.id.help_viewer);
		assertEquals("file:///android_asset/help.html", shadowOf(viewer).getLastLoadedUrl());
		// Reading one byte is enough to show the asset exists and is not empty; try-with-resources
		// closes the stream.
		try (InputStream page = help.getAssets().open("help.html")) {
			assertTrue(page.read() != -1);
		}
	}

	static Intent click(SocializeActivity social, int box) {
		social.findViewById(box).performClick();
		return shadowOf(social).getNextStartedActivity();
	}

	@Test
	public void boxesOpenTheStoreThePublisherTheShareChooserAndTheLikePage() {
		SocializeActivity social = Robolectric.buildActivity(SocializeActivity.class).setup().get();
		assertEquals("market://details?id=com.samplesoft.quran", click(social, R.id.feedback_box).getDataString());
		assertEquals("market://search?q=pub:SampleSoft", click(social, R.id.store_box).getDataString());

		Intent chooser = click(social, R.id.share_box);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real share intent as EXTRA_INTENT, so it is unwrapped to check
		// its action and text.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(social.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));

		// No Facebook app here, so the like box opens the page on the web.
		Intent like = click(social, R.id.like_box);
		assertEquals(Intent.ACTION_VIEW, like.getAction());
		assertTrue(like.getDataString().startsWith("https://www.facebook.com/"));
	}

	@Test
	public void aRotationRecreatesTheScreenWithoutFinishingIt() {
		// recreate() runs the destroy and create cycle of a configuration change; neither the old
		// nor the new instance may be marked finishing.
		ActivityController<SocializeActivity> screen = Robolectric.buildActivity(SocializeActivity.class).setup();
		SocializeActivity before = screen.get();
		screen.recreate();
		assertFalse(before.isFinishing());
		assertFalse(screen.get().isFinishing());
	}
}
