/*
 * Static helpers that act as the user on either screen and then drain the main looper. Draining
 * means posted work, such as fragment transactions and the ad stub's callback, has run before a
 * test asserts. Dialog helpers act on whichever dialog ShadowDialog reports as shown last, so
 * calls must follow the menu click that opened that dialog. Images are identified by the resource
 * their drawable came from, not by pixels.
 */
package com.zendalia.mykeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zendalia.fibercolorcode.R;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on either screen: the toolbar's menu and spinner, the dialogs, the images. */
class Screens {

    static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickMenu(FragmentActivity activity, int toolbarId, int itemId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        // Performs the item as if it were picked from the menu, passing no flags. idle then runs
        // whatever its handler posted, such as showing a dialog fragment.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    static Intent select(FragmentActivity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    static int imageOf(FragmentActivity activity, int viewId) {
        // Gives the id the drawable was created from, e.g. R.drawable.slate.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /** Types the text over the start fiber dialog's prefilled number and clicks OK; returns the prefill. */
    static String enterStartFiber(String text) {
        // Takes the latest dialog, so the start fiber dialog must be the last one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findField(dialog.getWindow().getDecorView());
        // Read before the overwrite so callers can check the prefill, e.g. "1" before any change.
        String prefilled = field.getText().toString();
        field.setText(text);
        clickOk();
        return prefilled;
    }

    private static void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static EditText findField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Searches depth-first and returns the first EditText found. A view that is not a
        // ViewGroup ends the loop at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = findField(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** Share offers the invitation. Rate's OK opens the store app, or its web page when nothing handles market:. */
    static void checkShareAndRate(FragmentActivity activity, int toolbarId) {
        clickMenu(activity, toolbarId, R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.how_to_share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.invitation_title), send.getStringExtra(Intent.EXTRA_TEXT));

        // The same path is used for both the market: and the web URIs.
        String page = "details?id=" + activity.getPackageName();
        clickMenu(activity, toolbarId, R.id.action_rate);
        clickOk();
        // No resolver check is on yet, so the market: intent is recorded as started.
        assertEquals(Uri.parse("market://" + page), shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + page));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With only the web intent resolvable and activity checks on, the market: intent cannot
        // start, so the screen is expected to fall back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        clickMenu(activity, toolbarId, R.id.action_rate);
        clickOk();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
