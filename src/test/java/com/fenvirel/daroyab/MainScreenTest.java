/*
 * Robolectric tests of the welcome slides, the main screen and its links, the about and drag
 * screens, the update check, the exit prompt and the ads. Screens are opened and clicked through
 * the Screens helpers, and timed behaviour is checked by moving the clock with pass, so each test
 * sees whether something has started yet or not.
 */
package com.fenvirel.daroyab;

import static com.fenvirel.daroyab.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvirel.welcome.WelcomeActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.update.VersionCheckTask;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void welcomeSlidesLeadToTheMainScreenOnlyOnFirstLaunch() {
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        ViewPager pager = welcome.findViewById(R.id.view_pager);
        // Four slides need three next clicks to reach the last, index 3, where the button text
        // changes and skip is hidden; one more click opens the main screen and finishes the
        // slides.
        assertEquals(4, pager.getAdapter().getCount());
        Button next = welcome.findViewById(R.id.btn_next);
        for (int i = 0; i < 3; i++) {
            next.performClick();
            idle();
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals("شروع", next.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        next.performClick();
        next(welcome, MainDaroYab.class);
        assertTrue(welcome.isFinishing());

        // The first run is now recorded, so a second welcome screen finishes at once and goes
        // straight to the main screen.
        WelcomeActivity later = open(WelcomeActivity.class, new Intent());
        assertTrue(later.isFinishing());
        assertEquals(MainDaroYab.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipLeavesTheSlidesForTheMainScreen() {
        WelcomeActivity welcome = open(WelcomeActivity.class, new Intent());
        click(welcome, R.id.btn_skip);
        next(welcome, MainDaroYab.class);
    }

    @Test
    public void bigButtonsOpenTheirListsAfterTheClickAnimation() {
        MainDaroYab main = open(MainDaroYab.class, new Intent());
        main.findViewById(R.id.img4).performClick();
        // Nothing starts at the click itself; the list opens only after the clock moves 1000 ms,
        // letting the click animation play.
        assertNull(shadowOf(main).peekNextStartedActivity());
        pass(1000);
        next(main, ListDaro.class);
        main.findViewById(R.id.img5).performClick();
        pass(1000);
        next(main, ListDaroGiahi.class);
        main.findViewById(R.id.imgtanzim).performClick();
        pass(1000);
        next(main, NamayeshListYadavar.class);
        // btnset opens the history without that wait.
        click(main, R.id.btnset);
        next(main, TarikhcheList.class);
    }

    @Test
    public void menuIconsFlipThenOpenEmailTelegramAndTerms() {
        MainDaroYab main = open(MainDaroYab.class, new Intent());
        GridView grid = main.findViewById(R.id.GridViewMenu);
        // The menu grid has three icons, each opening its target 1000 ms after the click: a mail
        // chooser, a support link, then the terms screen.
        assertEquals(3, grid.getChildCount());
        grid.getChildAt(0).findViewById(R.id.icon_image).performClick();
        pass(1000);
        Intent email = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        grid.getChildAt(1).findViewById(R.id.icon_image).performClick();
        pass(1000);
        assertEquals("https://t.me/example_support", shadowOf(main).getNextStartedActivity().getDataString());
        grid.getChildAt(2).findViewById(R.id.icon_image).performClick();
        pass(1000);
        TermOfUs terms = next(main, TermOfUs.class);
        assertTrue(texts(terms.findViewById(R.id.lldata)).contains("شرایط استفاده"));
        terms.onBackPressed();
        next(terms, MainDaroYab.class);
    }

    @Test
    public void aboutUsShowsTheTeamAndTheDragImageFollowsTheFinger() {
        AboutUs about = open(AboutUs.class, new Intent());
        assertTrue(texts(about.findViewById(R.id.lldata)).contains("در باره تیم نمونه"));

        TestDrag drag = open(TestDrag.class, new Intent());
        View image = drag.findViewById(R.id.imgdarg);
        // The image moves by the finger's travel: from (10,10) to (50,30) gives left and top
        // margins of 40 and 20.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 30, 0));
        LinearLayout.LayoutParams at = (LinearLayout.LayoutParams) image.getLayoutParams();
        assertEquals(40, at.leftMargin);
        assertEquals(20, at.topMargin);
    }

    /** Runs the update check of the given screen against the update server stand-in. */
    static VersionCheckTask checkUpdate(AboutUs screen, String serverVersion) throws Exception {
        runTasksNow();
        UpdateServer server = new UpdateServer(serverVersion, "رفع اشکال");
        try {
            // The task is pointed at the server's check URL before execute, and idle lets it
            // finish before the result is read.
            VersionCheckTask task = new VersionCheckTask(screen);
            task.checkVersionUrl = server.checkVersionUrl();
            task.execute();
            idle();
            return task;
        } finally {
            // Stopped in finally so the server is shut down even if the check throws.
            server.stop();
        }
    }

    @Test
    public void updateCheckShowsANewerVersionWithDownloadAndLater() throws Exception {
        AboutUs screen = open(AboutUs.class, new Intent());
        // A server version of 2.4.0 is newer, so a dialog shows it with its notes; the download
        // button opens the market details page for this package and the later button closes the
        // dialog.
        checkUpdate(screen, "2.4.0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2.4.0 رسید!") && shown.contains("رفع اشکال"));
        dialog.findViewById(R.id.btnDownload).performClick();
        assertEquals("market://details?id=com.fenvirel.daroyab", shadowOf(screen).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btnbikhialdownlaod).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateCheckStaysQuietWhenTheServerHasTheSameVersion() throws Exception {
        // A server version of 2.3.0 counts as the same version, so updateFound stays false and no
        // dialog is made.
        assertFalse(checkUpdate(open(AboutUs.class, new Intent()), "2.3.0").updateFound);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitAndBackAskBeforeClosing() {
        MainDaroYab main = open(MainDaroYab.class, new Intent());
        // Back and the exit button both ask first; a no leaves the screen open and a yes finishes
        // it.
        main.onBackPressed();
        answer(false);
        assertFalse(main.isFinishing());
        click(main, R.id.btnkhoroj);
        answer(true);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerSitsInTheAdFrameWhichHidesOnAFailedLoad() {
        MainDaroYab main = open(MainDaroYab.class, new Intent());
        FrameLayout frame = main.findViewById(R.id.ad);
        assertTrue(frame.getChildAt(0) instanceof AdView);
        AdView banner = (AdView) frame.getChildAt(0);
        // A failed load hides the ad frame and a later successful load shows it again.
        banner.getAdListener().onAdFailedToLoad(3);
        assertEquals(View.GONE, frame.getVisibility());
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, frame.getVisibility());
    }

    @Test
    public void interstitialComesAfter18SecondsOnlyWhileFirstIsSet() {
        Context app = RuntimeEnvironment.getApplication();
        open(MainDaroYab.class, new Intent());
        // At 17 s the first flag is still true and by 19 s it is false, so the interstitial step
        // runs between the two.
        pass(17000);
        assertTrue(app.getSharedPreferences("com.fenvirel.daroyab", 0).getBoolean("first", true));
        pass(2000);
        assertFalse(app.getSharedPreferences("com.fenvirel.daroyab", 0).getBoolean("first", true));
    }
}
