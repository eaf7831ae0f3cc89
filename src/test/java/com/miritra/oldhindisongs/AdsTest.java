/*
 * Checks which banner the home screen puts in adsLayout for each ads code from 0 to 3 in the
 * served XML, and that a category tap still opens the playlist screen whatever the code. Each test
 * swaps the sample's ads value through launchWithAds, which serves the XML and waits for the load
 * to end, then inspects the single banner and taps row 6.
 */
package com.miritra.oldhindisongs;

import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.miritra.oldhindisongs.HomeScreen.SAMPLE;
import static com.miritra.oldhindisongs.HomeScreen.launch;
import static com.miritra.oldhindisongs.HomeScreen.opened;
import static com.miritra.oldhindisongs.HomeScreen.row;
import static com.miritra.oldhindisongs.HomeScreen.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * String.replace needs the exact text <ads>0</ads> in the sample; if it were absent, every
     * source would get the unchanged sample. Source 0 leaves the sample as it is.
     */
    private static TabsActivity launchWithAds(int source) throws Exception {
        serve(SAMPLE.replace("<ads>0</ads>", "<ads>" + source + "</ads>"));
        return launch();
    }

    /** The one banner in adsLayout. */
    private static View banner(TabsActivity activity) {
        ViewGroup adsLayout = activity.findViewById(R.id.adsLayout);
        // Exactly one child is required, so a second banner added beside the first fails here too,
        // which the pause/resume test relies on.
        assertEquals(1, adsLayout.getChildCount());
        return adsLayout.getChildAt(0);
    }

    private static void assertTapOpensPlaylist(TabsActivity activity) {
        // Row 6 is the first playlist category, Romantic Classics, in the sample's home list.
        row(activity, 6).performClick();
        assertEquals(MainActivity.class.getName(), opened(activity).getComponent().getClassName());
    }

    @Test
    public void admobSourceShowsItsBannerAndOpensAtOnce() throws Exception {
        TabsActivity activity = launchWithAds(0);
        assertTrue(banner(activity) instanceof com.google.android.gms.ads.AdView);
        // Code 0 creates no Facebook interstitial, while code 2 does.
        assertNull(activity.fbInterstitial);
        assertTapOpensPlaylist(activity);
    }

    @Test
    public void facebookSourceShowsItsBannerAndOpensThroughFBListener() throws Exception {
        TabsActivity activity = launchWithAds(1);
        assertTrue(banner(activity) instanceof com.facebook.ads.AdView);
        assertTapOpensPlaylist(activity);
    }

    @Test
    public void fallbackSourceEndsOnStartAppBannerAndFacebookInterstitial() throws Exception {
        TabsActivity activity = launchWithAds(2);
        assertTrue(banner(activity) instanceof Banner);
        assertNotNull(activity.fbInterstitial);
        assertTapOpensPlaylist(activity);
    }

    @Test
    public void startAppSourceShowsItsBannerAndOpensThroughItsInterstitial() throws Exception {
        TabsActivity activity = launchWithAds(3);
        assertTrue(banner(activity) instanceof Banner);
        assertTapOpensPlaylist(activity);
    }

    @Test
    public void comingBackReloadsTheBanner() throws Exception {
        TabsActivity activity = launchWithAds(0);
        View first = banner(activity);
        // Pausing then resuming must replace the banner: banner() returns a different view yet
        // still finds one child, so the old one was removed rather than kept.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        assertNotSame(first, banner(activity));
        assertTrue(banner(activity) instanceof com.google.android.gms.ads.AdView);
    }
}
