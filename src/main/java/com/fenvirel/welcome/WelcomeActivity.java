/*
 * Shows a one-time introduction before the main screen. When the IsFirstTimeLaunch preference is
 * already false, onCreate hands over to MainDaroYab. Otherwise it shows four slide layouts in a
 * ViewPager with a row of dot indicators. It wires skip and next buttons and a page-change
 * listener, each built with this activity. The static helpers expose the pager, buttons, layouts,
 * dot redraw and startMainActivity to code that receives the activity as an argument.
 */
package com.fenvirel.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import app.cynetia.ui.DatabaseHelper;

import com.fenvirel.daroyab.MainDaroYab;
import com.fenvirel.daroyab.R;

import app.cynetia.intro.NextClickListener;
import app.cynetia.intro.PageChangeListener;
import app.cynetia.intro.Preferences;
import app.cynetia.intro.SkipClickListener;

public class WelcomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public LinearLayout dotsLayout;
    public TextView[] dots;
    public int[] layouts;
    public Button skipButton;
    public Button nextButton;
    public SlidePagerAdapter pagerAdapter;
    public Preferences prefs;
    public Typeface typeface;

    //=======================================================
    public static int getItemAt(WelcomeActivity welcomeActivity, int i) {
        return welcomeActivity.viewPager.getCurrentItem() + i;
    }

    public final void startMainActivity() {
        // commit writes synchronously, so the flag is stored before the main screen opens; finish
        // takes this screen off the back stack.
        prefs.editor.putBoolean("IsFirstTimeLaunch", false);
        prefs.editor.commit();
        startActivity(new Intent(this, MainDaroYab.class));
        finish();
    }
    //=======================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final DatabaseHelper myDbHelper = new DatabaseHelper(getBaseContext());

        prefs = new Preferences(this);

        // The default is true, so a fresh install with no stored value shows the slides.
        if (!prefs.sharedPreferences.getBoolean("IsFirstTimeLaunch", true))
        {
            // Calling finish does not end onCreate, so the setup below still runs before the
            // activity closes.
            startMainActivity();
            finish();
        }

        if (Build.VERSION.SDK_INT >= 21)
        {
            // Lets the content draw under the status bar, which is made transparent further down.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);

        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/SKAMRNBD.TTF");

        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setTypeface(typeface);
        skipButton.setTypeface(typeface);

        // The order here is the page order, and the array length sets both the page count and the
        // number of dots.
        layouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};

        addDots(0);

        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            // The status bar colour set next takes effect only with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        pagerAdapter = new SlidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // pageChangeListener is a field initialised when the object is constructed, so it is
        // already set when onCreate runs.
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(new SkipClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        myDbHelper.close();
    }
    //=======================================================

    public static void addDotsFor(WelcomeActivity welcomeActivity, int i) {

        welcomeActivity.addDots(i);
    }

    public static int[] getLayouts(WelcomeActivity welcomeActivity) {
        return welcomeActivity.layouts;
    }




    public static void startMainActivityFrom(WelcomeActivity welcomeActivity) {
        welcomeActivity.startMainActivity();
    }

    public final void addDots(int pos) {
        // Rebuilds every dot on each call. pos indexes the dot array and both colour arrays, so
        // each colour array needs one entry per page.
        dots = new TextView[layouts.length];

        int[] activeColors = getResources().getIntArray(R.array.array_dot_active);
        int[] inactiveColors = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        // Dots are added from the last index down, so dots[3] becomes the first child. Example
        // with pos 2: all four dots get inactiveColors[2], and then dots[2] is switched to
        // activeColors[2].
        for (int i = dots.length - 1; i >= 0; i--) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColors[pos]);
            dotsLayout.addView(dots[i]);
        }

        // Skips the active-dot lookup when layouts is empty.
        if (dots.length > 0) {
            dots[pos].setTextColor(activeColors[pos]);
        }
    }

    public static ViewPager getViewPager(WelcomeActivity welcomeActivity) {
        return welcomeActivity.viewPager;
    }

    public static Button getNextButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.nextButton;
    }

    public static Button getSkipButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.skipButton;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Serves one slide per entry of layouts and inflates a page only when the pager asks for it.
     */
    public class SlidePagerAdapter extends PagerAdapter {

        public LayoutInflater inflater;

        @Override
        public int getCount() {
            return getLayouts(WelcomeActivity.this).length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page View itself as the key, so comparing identity is
            // enough.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The page is inflated without attaching and then added by hand, because the pager
            // expects instantiateItem to put the page into the container.
            View view = inflater.inflate(layouts[position], container, false);
            applyFonts(WelcomeActivity.this, view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
        /**
         * Walks the view tree depth-first. Every TextView leaf, including Buttons because they
         * extend TextView, gets the BMitra font, centring and 1.5 line spacing. Each recursive
         * call has its own try, so an exception on one view is swallowed there and its siblings
         * are still styled.
         */
        public final void applyFonts(Context context, View view) {
            try {
                if (view instanceof ViewGroup){
                    ViewGroup vg = (ViewGroup) view;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        View child = vg.getChildAt(i);
                        applyFonts(context, child);
                    }
                } else if (view instanceof TextView) {

                    Typeface bmitra = Typeface.createFromAsset(WelcomeActivity.this.getAssets(), "fonts/BMitraBd.ttf");
                    ((TextView) view).setTypeface(bmitra);
                    ((TextView) view).setGravity( Gravity.CENTER_HORIZONTAL |  Gravity.CENTER);
                    ((TextView) view).setLineSpacing(1.0f,1.5f);
                }
            } catch (Exception e) {
            }

        }


    }
}
