/*
 * Runs a swipeable intro of seven layouts in a ViewPager, with a row of dots marking the current
 * page. Every page change rebuilds the dots and sets the skip button: it is hidden on the first
 * two pages, reads skip on the middle pages and reads finish on the last one. The adapter inflates
 * each layout from layoutIds on demand, and the same array sets the page count and dot count. Back
 * leaves the screen only when SettingsManager already holds a home activity.
 */
package com.renbefen.quran;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.quran.core.PageImageLoader;
import app.quran.core.SettingsManager;

import listeners.NavigationClickListener;

/**
 * <p>Display the intro screen.</p>
 *
 */
@SuppressWarnings("ALL")
public class IntroHome extends AppCompatActivity {

    /**
     * Index of the page shown first, used for the first dot update in onCreate.
     */
    public static final int FIRST_PAGE = 0;
    /**
     * Page order follows this array, and its length sets both the adapter count and the number of
     * dots.
     */
    public int[] layoutIds;
    public LinearLayout dotsLayout;
    public SettingsManager appState;
    public Button skipButton;
    public PageImageLoader drawableGenerator;

    /**
     * Redraws the page indicator dots and highlights the current page.
     */
    public final void updateDots(int currentPage) {

        // All dots are recreated on every call. Both color arrays are indexed by currentPage, so
        // each needs at least as many entries as there are pages. Example for page 3: all seven
        // dots get inactiveColors[3], then dot 3 gets activeColors[3].
        int dotCount = layoutIds.length;
        TextView[] dots = new TextView[dotCount];
        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {

            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[currentPage]);
            dotsLayout.addView(dots[i]);
        }

        // set color to active dot
        if (dots.length > 0)
            dots[currentPage].setTextColor(activeColors[currentPage]);

    }

    @Override
    public void onBackPressed() {

        // When no home activity is registered, back does nothing, since super.onBackPressed is
        // never called.
        if (appState.homeActivity != null) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // Layout flags let the content extend under the status bar, matching the transparent
            // status bar set below.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.intro_home);
        appState = SettingsManager.getInstance(getApplicationContext());
        drawableGenerator = new PageImageLoader(this);

        ViewPager viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);

        // Hidden at first because page 0 is one of the pages where the listener keeps it hidden.
        skipButton.setVisibility(View.INVISIBLE);

        // layouts of all intro sliders
        layoutIds = new int[]{
                R.layout.intro_view1,
                R.layout.intro_view2,
                R.layout.intro_view3,
                R.layout.intro_view4,
                R.layout.intro_view5,
                R.layout.intro_view6,
                R.layout.intro_view7
        };

        // Must run after layoutIds is assigned, since updateDots reads its length.
        updateDots(FIRST_PAGE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // pageChangeListener is a field initializer, so it already exists when it is registered
        // here.
        viewPager.setAdapter(new IntroPagerAdapter());
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new NavigationClickListener(this));
    }

    //  viewpager change listener
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Example with seven pages: position 6 shows finish; positions 2 to 5 show skip;
            // positions 0 and 1 hide the button.
            updateDots(position);
            if (position == layoutIds.length - 1) {
                // last page: show the finish button
                skipButton.setText(getString(R.string.btn_finish));
                skipButton.setVisibility(View.VISIBLE);
            } else if (position > 1) {
                // still pages are left
                skipButton.setText(getString(R.string.intro_skip));
                skipButton.setVisibility(View.VISIBLE);
            } else skipButton.setVisibility(View.INVISIBLE);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

    };

    /**
     * View pager adapter
     */
    public class IntroPagerAdapter extends PagerAdapter {

        public IntroPagerAdapter() {
        }

        @Override
        public int getCount() {
            return layoutIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated with attachToRoot false and added by hand; it is returned as
            // the page key, which isViewFromObject compares by identity.
            View view = getLayoutInflater().inflate(layoutIds[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added, so pages the pager drops do not
            // stay in the container.
            container.removeView((View) object);
        }

    }

}
