package com.miritra.oldhindisongs;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches TabsActivity in Robolectric against the stub server that Global
 * points at, waits until the categories have loaded and prints what the screen shows. Its name
 * keeps it out of the plain test run; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final String[] KINDS = {"slider", "view all", "header", "featured", "trending",
            "header", "playlist category", "video category"};

    @Test
    public void start() throws Exception {
        TabsActivity activity = HomeScreen.launch();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        if (activity.findViewById(R.id.notFoundLayOut).getVisibility() == View.VISIBLE) {
            System.out.println(HomeScreen.texts(activity.findViewById(R.id.notFoundLayOut)));
        }
        for (int i = 0; TabsActivity.completeList != null && i < TabsActivity.completeList.size(); i++) {
            int kind = TabsActivity.completeList.get(i).getCategoryIsSingleVideo();
            System.out.println("Row " + i + " (" + KINDS[kind] + "): " + HomeScreen.texts(HomeScreen.row(activity, i)));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + HomeScreen.texts(dialog.getWindow().getDecorView()));
            }
        }
    }
}
