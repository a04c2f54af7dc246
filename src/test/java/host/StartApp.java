/*
 * main hands its arguments to the single test through JVM-wide system properties, runs the test
 * with JUnitCore and turns any failure into exit status 1. start follows the chain of started
 * activities and renders the last one. printTexts walks that screen's view tree.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command (not a test): starts the app through Robolectric as Android
 * would, from its launcher or from the activity named as an argument, runs each screen's
 * lifecycle and posted tasks, follows the screens it hands on to, then prints the activity in front
 * and the texts it shows and saves a PNG of it (an argument ending in .png, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	public static void main(String[] args) {
		System.setProperty("start.activity", "");
		System.setProperty("start.png", "target/screen.png");
		// Each argument ending in .png sets the output path and any other sets the activity; with
		// repeats, the last one wins.
		for (String arg : args) System.setProperty(arg.endsWith(".png") ? "start.png" : "start.activity", arg);
		int failures = 0;
		for (Failure failure : JUnitCore.runClasses(StartApp.class).getFailures()) {
			System.err.println(failure.getTrace());
			failures++;
		}
		System.exit(failures == 0 ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String name = System.getProperty("start.activity", "");
		Intent intent;
		if (name.isEmpty()) {
			intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		} else {
			// A short name such as "HomeActivity" becomes "com.renbefen.quran.HomeActivity".
			if (!name.startsWith("com.")) name = "com.renbefen.quran." + name;
			intent = new Intent(context, Class.forName(name));
		}
		Activity front = null;
		// At most 8 screens are followed, so two activities that start each other cannot loop
		// forever.
		for (int step = 0; step < 8 && intent != null; step++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			System.out.println("started: " + type.getName());
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Tasks posted with delays up to 5 seconds run here, so timers that hand on to another
			// screen fire.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			front = activity;
			intent = shadowOf(activity).getNextStartedActivity();
			// An intent with no component names no app class to build, so it is printed and the
			// chain stops.
			if (intent != null && intent.getComponent() == null) {
				System.out.println("hands on to: " + intent);
				intent = null;
			}
		}
		System.out.println("in front: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
		View root = front.getWindow().getDecorView();
		printTexts(root);
		// A window that was never laid out has zero size; it is measured and laid out at exactly
		// 480 by 800 so drawing has a size to fill.
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String png = System.getProperty("start.png");
		// try-with-resources closes the PNG file even if compress throws.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved: " + png);
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) System.out.println("  text: " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
