/*
 * Checks the first-start instructions dialog, the options menu's links and the dialog that the
 * back key shows. back() sends a full down/up pair, click() presses a button of the newest alert
 * and runs the main looper, and opened() takes each started intent off the activity's list, so
 * each check sees what the action just before it started. Several tests launch twice to see what a
 * choice made in the first launch leaves for the next.
 */
package com.miritra.oldhindisongs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static com.miritra.oldhindisongs.HomeScreen.SAMPLE;
import static com.miritra.oldhindisongs.HomeScreen.STORE;
import static com.miritra.oldhindisongs.HomeScreen.launch;
import static com.miritra.oldhindisongs.HomeScreen.opened;
import static com.miritra.oldhindisongs.HomeScreen.serve;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuBackTest {
    private static void back(TabsActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void instructionsShowOnTheFirstStartOnlyAndAgreeCloses() throws Exception {
        serve(SAMPLE);
        launch();
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        instructions.findViewById(R.id.btn_agree).performClick();
        assertFalse(instructions.isShowing());
        // The second launch adds no dialog, so the newest shown dialog is still the one dismissed
        // above.
        launch();
        assertSame(instructions, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuItemsRateListMoreAppsOpenPrivacyAndShare() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(STORE + "com.miritra.oldhindisongs", opened(activity).getDataString());

        shadowOf(activity).clickMenuItem(R.id.more);
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        // The list holds the same Lyrics App entry that the home list's last row shows.
        assertArrayEquals(new CharSequence[]{"Lyrics App"}, shadowOf(more).getItems());
        shadowOf(more).clickOnItem(0);
        assertEquals(STORE + "com.example.lyrics", opened(activity).getDataString());

        shadowOf(activity).clickMenuItem(R.id.privacy);
        assertEquals(Global.PrivacyUrl, opened(activity).getDataString());

        shadowOf(activity).clickMenuItem(R.id.share);
        // Share starts a chooser, and the send intent sits inside it as EXTRA_INTENT.
        Intent share = opened(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.miritra.oldhindisongs"));
    }

    @Test
    public void backShowsTheRatingDialogOnEverySecondPressAndOtherKeysPassOn() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        // Keys other than back are not consumed, so dispatchKeyEvent returns false.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back(activity);
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rating.isShowing());
        assertArrayEquals(new CharSequence[]{"Lyrics App"}, shadowOf(rating).getItems());
        assertFalse(activity.isFinishing());
        // Neutral only closes the dialog, and the next back then finishes the activity.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(rating.isShowing());
        back(activity);
        assertTrue(activity.isFinishing());

        // A new launch shows the dialog again on its first back; here Negative is the button that
        // finishes the activity.
        TabsActivity next = launch();
        back(next);
        assertFalse(next.isFinishing());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(next.isFinishing());
    }

    @Test
    public void afterRateBackLeavesAtOnceOnTheNextStart() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        back(activity);
        // Positive opens the app's own store page, and the choice outlasts the activity: the next
        // launch's first back finishes without a dialog.
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE + "com.miritra.oldhindisongs", opened(activity).getDataString());
        TabsActivity next = launch();
        back(next);
        assertTrue(next.isFinishing());
    }
}
