/*
 * Checks how the home list is built from the served categories XML and how load failures are
 * shown. Each test serves a variant of the sample, launches TabsActivity and waits until the
 * loading dots hide, then reads the static TabsActivity.completeList, the rows' visible texts, the
 * visibility of the list and the not-found layout, and any alert.
 */
package com.miritra.oldhindisongs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.miritra.oldhindisongs.HomeScreen.SAMPLE;
import static com.miritra.oldhindisongs.HomeScreen.launch;
import static com.miritra.oldhindisongs.HomeScreen.row;
import static com.miritra.oldhindisongs.HomeScreen.serve;
import static com.miritra.oldhindisongs.HomeScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * The sample's cat_per_rows 0 gives 2 columns, and 1 gives 3.
     */
    private static int columns(TabsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.categoriesList);
        return ((GridLayoutManager) list.getLayoutManager()).getSpanCount();
    }

    @Test
    public void showsTheHomeListInOrderWithoutInactiveEntries() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        // kinds pairs with rows by index; kind 6 appears at both index 6 and index 8, after the
        // kind 7 row.
        String[] rows = {"Songs Radio | Song of the Day | Golden Hits", "New | Trending", "Featured",
                "Evergreen Duets | Moonlight Melody", "Trending | Rain Song | Lyrics Radio", "Categories",
                "Romantic Classics", "Festival Song", "Lyrics App"};
        int[] kinds = {0, 1, 2, 3, 4, 5, 6, 7, 6};
        assertEquals(rows.length, TabsActivity.completeList.size());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(kinds[i], TabsActivity.completeList.get(i).getCategoryIsSingleVideo());
            assertEquals(rows[i], texts(row(activity, i)));
        }
        assertEquals(2, columns(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.notFoundLayOut).getVisibility());
    }

    @Test
    public void categoryNamesHideUnlessCatTitleShowIsOne() throws Exception {
        // The replacement strings end in "<", so only the value 1 or 0 itself is matched, not a
        // longer number that begins with it. Row 6 then shows no text at all, and the grid has
        // three columns.
        serve(SAMPLE.replace("<cat_title_show>1<", "<cat_title_show>0<").replace("<cat_per_rows>0<", "<cat_per_rows>1<"));
        TabsActivity activity = launch();
        assertEquals("", texts(row(activity, 6)));
        assertEquals(3, columns(activity));
    }

    @Test
    public void exceptionAnswerShowsItsTextAndRetryLoadsTheList() throws Exception {
        // The answer is an Exception element instead of categories, and its text becomes the alert
        // message.
        serve("<Exception>The service is closed today.</Exception>");
        TabsActivity activity = launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The service is closed today.", shadowOf(alert).getMessage().toString());

        // The new XML is written before the retry is tapped so that the reload reads it; await
        // then waits for the dots to hide again.
        serve(SAMPLE);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeScreen.await(activity);
        assertEquals(9, TabsActivity.completeList.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.categoriesList).getVisibility());
    }

    @Test
    public void unreachableServerOrErrorStatusShowsConnectionProblemAndCancelCloses() throws Exception {
        serve(SAMPLE);
        // These are two failures that give the same message: a port that was just freed, so
        // nothing listens on it, and a missing file on the running server. serve(SAMPLE) runs
        // first because it starts the server and sets Global.ImageUrl.
        String[] urls = {"http://127.0.0.1:" + HomeScreen.freePort() + "/service", Global.ImageUrl + "missing.xml"};
        for (String url : urls) {
            // This is set after serve, so it overrides the service URL that serve wrote.
            Global.ServiceUrl = url;
            TabsActivity activity = launch();
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Error: Internet connection problem.", shadowOf(alert).getMessage().toString());
            // Cancel finishes the activity, and idling the looper runs whatever the click posted
            // before the check.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void loadFailingAfterTheScreenIsDestroyedShowsNoAlert() throws Exception {
        // This socket accepts connections but never answers, so the load waits until the block
        // closes the socket, by which time the activity is already destroyed.
        try (ServerSocket silent = new ServerSocket(0)) {
            Global.ServiceUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/service";
            Robolectric.buildActivity(TabsActivity.class).setup().pause().stop().destroy();
        }
        // Tasks run one after another, so this one runs once the load has ended.
        CountDownLatch loadEnded = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(loadEnded::countDown);
        assertTrue(loadEnded.await(30, TimeUnit.SECONDS));
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void answerWithNoActiveCategoryShowsNotFound() throws Exception {
        // replace changes every occurrence, so no entry stays active and the list gives way to the
        // not-found layout.
        serve(SAMPLE.replace("<isActive>1</isActive>", "<isActive>0</isActive>"));
        TabsActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.notFoundLayOut).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.categoriesList).getVisibility());
    }
}
