/*
 * Robolectric tests of the forward lookup screen. Digits typed on the on-screen pad followed by
 * Done turn a fiber number into fiber and tube color images, and each image is checked by the
 * drawable resource it was created from. Every test starts from a freshly set-up MainActivity, and
 * the Screens helpers drive the toolbar menu, the start fiber dialog and the spinner. The tests
 * pin down the numbering: twelve fibers per tube, counted from the start fiber. They also cover
 * wrong-number toasts, reset, leaving the screen, navigation, and the logged ad and analytics
 * calls.
 */
package com.zendalia.mykeyboard;

import static com.zendalia.mykeyboard.Screens.clickMenu;
import static com.zendalia.mykeyboard.Screens.enterStartFiber;
import static com.zendalia.mykeyboard.Screens.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zendalia.fibercolorcode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept to drive the lifecycle (pause, stop, recreate). After recreate, the activity field
     * still points at the old instance, so tests read controller.get() instead.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Clicks the buttons in the given order, as a user would on the pad.
     */
    private void type(int... buttons) {
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
    }

    private String display() {
        return ((TextView) activity.findViewById(R.id.textViewValue)).getText().toString();
    }

    /**
     * Compares drawable resource ids rather than pixels, through Screens.imageOf.
     */
    private void assertColors(int fiber, int tube) {
        assertEquals(fiber, imageOf(activity, R.id.imageViewFiberBg));
        assertEquals(tube, imageOf(activity, R.id.imageViewTubeBg));
    }

    private void assertToast(int text) {
        // Looks only at the latest toast, so an earlier toast with the same text still passes
        // unless ShadowToast is reset.
        assertEquals(activity.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneShowsTheFiberAndTubeColors() {
        // Typing 4, 1, 5 and then Delete leaves 41. Then 41 − 1 = 40, which gives tube 40 / 12 = 3
        // (the fourth color, brown) and fiber 40 % 12 = 4 (the fifth, slate).
        type(R.id.button4, R.id.button1, R.id.button5, R.id.buttonDelete);
        assertEquals("41", display());
        type(R.id.buttonDone);
        assertColors(R.drawable.slate, R.drawable.brown);
    }

    @Test
    public void numbersWithoutColorsShowTheWrongNumberToast() {
        type(R.id.button1, R.id.button4, R.id.button5, R.id.buttonDone);
        assertToast(R.string.wrong_fiber_number);
        // The reset makes the second assertion see a new toast, not the one left over from 145.
        ShadowToast.reset();
        type(R.id.button0, R.id.buttonDone);
        assertToast(R.string.wrong_fiber_number);
    }

    @Test
    public void theEdgesOfTheCountKeepTheirColors() {
        // 144 is the last number with colors (aqua in aqua). 12 and 13 sit on either side of the
        // first tube boundary, and 133 is the first fiber of the last tube. These results only fit
        // if each Done lets the next digits start a new number.
        type(R.id.button1, R.id.button4, R.id.button4, R.id.buttonDone);
        assertColors(R.drawable.aqua, R.drawable.aqua);
        type(R.id.button1, R.id.button2, R.id.buttonDone);
        assertColors(R.drawable.aqua, R.drawable.blue);
        type(R.id.button1, R.id.button3, R.id.buttonDone);
        assertColors(R.drawable.blue, R.drawable.orange);
        type(R.id.button1, R.id.button3, R.id.button3, R.id.buttonDone);
        assertColors(R.drawable.blue, R.drawable.aqua);
    }

    @Test
    public void doneOnAnEmptyPadDoesNothingAndThePadKeepsSixDigits() {
        type(R.id.buttonDone);
        assertNull(ShadowToast.getLatestToast());
        // Before any Done, the images show a blue fiber in a blue tube.
        assertColors(R.drawable.blue, R.drawable.blue);
        // Seven digits show 123457: once six digits are held, each further digit replaces the last
        // one.
        type(R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7);
        assertEquals("123457", display());
        type(R.id.buttonDelete);
        assertEquals("12345", display());
        type(R.id.button6, R.id.buttonDone);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void colorsCountFromTheStartFiber() {
        clickMenu(activity, R.id.toolbar, R.id.action_editStartFiber);
        // The dialog opens prefilled with 1, the default start. With 13 as the start, 41 is offset
        // 28, which gives tube 28 / 12 = 2 (green) and fiber 28 % 12 = 4 (slate).
        assertEquals("1", enterStartFiber("13"));
        type(R.id.button4, R.id.button1, R.id.buttonDone);
        assertColors(R.drawable.slate, R.drawable.green);

        clickMenu(activity, R.id.toolbar, R.id.action_editStartFiber);
        // An empty entry keeps the start at 13 and leaves the colors alone. The number 9 then lies
        // below the start and gets the wrong-number toast.
        assertEquals("13", enterStartFiber(""));
        assertColors(R.drawable.slate, R.drawable.green);

        type(R.id.button9, R.id.buttonDone);
        assertToast(R.string.wrong_fiber_number);
    }

    @Test
    public void resetAndLeavingCountFromOneAgain() {
        clickMenu(activity, R.id.toolbar, R.id.action_editStartFiber);
        enterStartFiber("13");
        type(R.id.button4, R.id.button1, R.id.buttonDone);
        // Reset brings the start back to 1, so 41 is shown again as slate in brown, and a reset
        // toast appears.
        clickMenu(activity, R.id.toolbar, R.id.action_reset);
        assertToast(R.string.reset);
        assertColors(R.drawable.slate, R.drawable.brown);

        clickMenu(activity, R.id.toolbar, R.id.action_editStartFiber);
        enterStartFiber("13");
        // After pause and stop, the images still show 41 counted from one.
        controller.pause().stop();
        assertColors(R.drawable.slate, R.drawable.brown);
    }

    @Test
    public void shareOffersTheInvitationAndRateOpensTheStore() {
        Screens.checkShareAndRate(activity, R.id.toolbar);
    }

    @Test
    public void theSpinnersSecondItemOpensTheReverseLookupOnlyWhenPicked() {
        // The spinner's initial selection at setup must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(ReverseLookUPActivity.class.getName(),
                Screens.select(activity, R.id.spinner, 1).getComponent().getClassName());
        // Recreating restores the spinner's selection of item 1, and that restore must not open
        // the reverse lookup again. The new instance is read through controller.get().
        controller.recreate();
        Screens.idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void theBannerAndAnalyticsLoadAndEveryFifthResumeShowsAnInterstitial() {
        // The banner stub logs the view's resource entry name, so this checks that the view with
        // id adView was loaded. The analytics stub logs the event name followed by the Bundle's
        // string form.
        assertEquals("loadAd adView", ShadowLog.getLogsForTag("NativeExpressAdView").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.matches("select_content .*LOOSE_TUBE.*"));
        // The resume during setup counts as the first. Resumes two to four show nothing, and the
        // fifth shows one interstitial. idle runs the stub's posted onAdLoaded callback before the
        // log is counted.
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
        }
        Screens.idle();
        assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
        controller.pause().resume();
        Screens.idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
