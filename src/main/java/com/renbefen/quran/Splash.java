/*
 * Splash screen that reads the first-run flag, runs first-run setup when needed, animates the
 * logo, applies the language and hands over to SplashTimer after a delay.
 */
package com.renbefen.quran;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renbefen.quran.utils.AppSetup;
import com.renbefen.quran.utils.AppState;

public class Splash extends Activity {

	private ImageView logoImage;
	private Animation slideAnim;

	Activity activity = this;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
		logoImage=findViewById(R.id.splashImage);
		slideAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
		SharedPreferences sp = getSharedPreferences("quran",0);
		// A missing "frun" key reads as true, so a fresh install counts as a first run.
		AppState.isFirstRun = sp.getBoolean("frun",true);
		// Do our run once work
		if(AppState.isFirstRun)
		{
			AppSetup.firstRunSetup(this);
		}
		logoImage.startAnimation(slideAnim);
		AppSetup.applyLanguage(getApplicationContext());
		// The no-argument Handler binds to this thread's looper, so SplashTimer runs on the main
		// thread 1100 ms later.
		new Handler().postDelayed(new SplashTimer(this),1100);
    }	
}
