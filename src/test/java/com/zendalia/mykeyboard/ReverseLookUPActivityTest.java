/*
 * Robolectric tests of the reverse lookup screen, which is opened the way a user opens it: item 1
 * of the launcher's spinner yields the intent that builds the activity. Swatch picks in the fiber
 * and tube color dialogs set the pair's images and the "Fiber N" label. Further tests cover the
 * start fiber offset, reset, leaving the screen, ads, analytics, share and rate, and navigation
 * back.
 */
package com.zendalia.mykeyboard;

import static com.zendalia.mykeyboard.Screens.clickMenu;
import static com.zendalia.mykeyboard.Screens.enterStartFiber;
import static com.zendalia.mykeyboard.Screens.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReverseLookUPActivityTest {
    private ActivityController<ReverseLookUPActivity> controller;
    private ReverseLookUPActivity activity;

    @Before
    public void startThroughTheLauncher() {
        // The intent comes from the launcher's real spinner, so the screen starts with whatever
        // MainActivity puts into it.
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        controller = Robolectric.buildActivity(ReverseLookUPActivity.class,
                Screens.select(launcher, R.id.spinner, 1)).setup();
        activity = controller.get();
    }

    private String label() {
        return ((TextView) activity.findViewById(R.id.textViewPairValue)).getText().toString();
    }

    /** Clicks the button, then the swatch at the position in the dialog that it opened. */
    private void pick(int buttonId, Class<? extends DialogFragment> dialogClass, int position) {
        // The click opens the dialog, and idle lets the fragment transaction run so the dialog is
        // in the fragment manager.
        activity.findViewById(buttonId).performClick();
        Screens.idle();
        DialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Uses == rather than instanceof, because TubeColorDialog extends FiberColorDialog and
            // would otherwise be taken for the fiber dialog. If nothing matches, dialog stays null
            // and getView throws NullPointerException.
            if (fragment.getClass() == dialogClass) {
                dialog = (DialogFragment) fragment;
            }
        }
        RecyclerView swatches = (RecyclerView) dialog.getView();
        assertEquals(12, swatches.getAdapter().getItemCount());
        swatches.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idle();
        // A pick must also dismiss the dialog.
        assertFalse(dialog.isAdded());
    }

    /**
     * Position 4 is the fifth color, slate, and position 3 the fourth, brown, so tube 3 × 12 +
     * fiber 4 + 1 = 41.
     */
    private void pickSlateFiberInBrownTube() {
        pick(R.id.imageButtonFiber, FiberColorDialog.class, 4);
        pick(R.id.imageButton2Tube, TubeColorDialog.class, 3);
    }

    @Test
    public void pickedColorsShowTheFiberNumber() {
        // With nothing picked, both indexes are 0 and the label reads Fiber 1.
        assertEquals("Fiber 1", label());
        pickSlateFiberInBrownTube();
        assertEquals("Fiber 41", label());
        assertEquals(R.drawable.slate, imageOf(activity, R.id.imageButtonFiber));
        assertEquals(R.drawable.brown, imageOf(activity, R.id.imageButtonTube));
        // The second pair of buttons opens the same dialogs. Picking 11 and 11, the last colors,
        // gives 11 × 12 + 11 + 1 = 144.
        pick(R.id.imageButton2Fiber, FiberColorDialog.class, 11);
        pick(R.id.imageButtonTube, TubeColorDialog.class, 11);
        assertEquals("Fiber 144", label());
    }

    @Test
    public void theStartFiberMovesTheNumber() {
        pickSlateFiberInBrownTube();
        clickMenu(activity, R.id.toolbar2, R.id.action_editStartFiber);
        // A start of 13 moves the pick from 41 to 13 + 36 + 4 = 53, and an empty entry afterwards
        // keeps both the start and the label.
        assertEquals("1", enterStartFiber("13"));
        assertEquals("Fiber 53", label());
        clickMenu(activity, R.id.toolbar2, R.id.action_editStartFiber);
        assertEquals("13", enterStartFiber(""));
        assertEquals("Fiber 53", label());
    }

    @Test
    public void resetAndLeavingStartFromOneAgain() {
        // Reset on a fresh screen still shows the reset toast.
        clickMenu(activity, R.id.toolbar2, R.id.action_reset);
        assertEquals("Fiber 1", label());
        assertEquals(activity.getString(R.string.reset), ShadowToast.getTextOfLatestToast());

        pickSlateFiberInBrownTube();
        clickMenu(activity, R.id.toolbar2, R.id.action_editStartFiber);
        enterStartFiber("13");
        // Reset brings the start back to 1, so 53 returns to 41. Leaving with pause and stop has
        // the same result.
        clickMenu(activity, R.id.toolbar2, R.id.action_reset);
        assertEquals("Fiber 41", label());

        clickMenu(activity, R.id.toolbar2, R.id.action_editStartFiber);
        enterStartFiber("13");
        controller.pause().stop();
        assertEquals("Fiber 41", label());
    }

    @Test
    public void theBannerAndAnalyticsLoad() {
        List<ShadowLog.LogItem> banners = ShadowLog.getLogsForTag("NativeExpressAdView");
        // The last log lines are read because the launcher built in setup has already logged its
        // own banner (adView) and its LOOSE_TUBE event.
        assertEquals("loadAd adView2", banners.get(banners.size() - 1).msg);
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertTrue(events.get(events.size() - 1).msg.matches("select_content .*REVERSE_LOOKUP.*"));
    }

    @Test
    public void shareOffersTheInvitationAndRateOpensTheStore() {
        Screens.checkShareAndRate(activity, R.id.toolbar2);
    }

    @Test
    public void theSpinnersSecondItemOpensTheForwardLookupOnlyWhenPicked() {
        // Item 1 of this screen's spinner leads back to MainActivity, and a recreate must not
        // repeat that.
        assertEquals(MainActivity.class.getName(),
                Screens.select(activity, R.id.spinner2, 1).getComponent().getClassName());
        controller.recreate();
        Screens.idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
