/*
 * Checks where each tappable part of the home list leads: category rows, strip items of the slider
 * (row 0), featured (row 3) and trending (row 4) rows, the new and trending buttons of row 1, and
 * the search bar. Each tap's target is read as the intent the activity started last. Playlists go
 * to MainActivity by PlayListCode, videos go to VDescriptionActivity or, from the slider, to
 * VideoActivity by videoId, and app entries open a store page.
 */
package com.miritra.oldhindisongs;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.miritra.oldhindisongs.HomeScreen.SAMPLE;
import static com.miritra.oldhindisongs.HomeScreen.STORE;
import static com.miritra.oldhindisongs.HomeScreen.launch;
import static com.miritra.oldhindisongs.HomeScreen.opened;
import static com.miritra.oldhindisongs.HomeScreen.row;
import static com.miritra.oldhindisongs.HomeScreen.serve;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TapsTest {
    /**
     * Compares the target class by name and one string extra; a missing extra reads as null and
     * fails against the expected value.
     */
    private static void assertOpened(Class<?> screen, String key, String value, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
    }

    /**
     * The index counts the children of the row's strip_items group.
     */
    private static View stripItem(TabsActivity activity, int row, int index) {
        return ((ViewGroup) row(activity, row).findViewById(R.id.strip_items)).getChildAt(index);
    }

    @Test
    public void categoryTapsOpenPlaylistVideoOrStorePage() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        row(activity, 6).performClick();
        Intent playlist = opened(activity);
        assertOpened(MainActivity.class, "PlayListCode", "PLcategory01", playlist);
        // The keyword is the row's name, Romantic Classics, in lower case. max_records arrives as
        // the string "50", and whichAdShow is 0 like the sample's ads code.
        assertEquals("romantic classics", playlist.getStringExtra("Keyword"));
        assertEquals("50", playlist.getStringExtra("max_records"));
        assertEquals(0, playlist.getIntExtra("whichAdShow", -1));
        row(activity, 7).performClick();
        assertOpened(VDescriptionActivity.class, "videoId", "categoryVideo01", opened(activity));
        // Row 8 is also kind 6 but holds an app, so its tap opens the store page instead of a
        // playlist.
        row(activity, 8).performClick();
        assertEquals(STORE + "com.example.lyrics", opened(activity).getDataString());
    }

    @Test
    public void tapsOpenTheirScreensWhenNoAdsCodeIsSet() throws Exception {
        // whichAdShow is static, so it is set to -1 here rather than left at what an earlier
        // launch stored; the ads element is emptied to match.
        TabsActivity.whichAdShow = -1;
        serve(SAMPLE.replace("<ads>0</ads>", "<ads></ads>"));
        TabsActivity activity = launch();
        row(activity, 6).performClick();
        assertOpened(MainActivity.class, "PlayListCode", "PLcategory01", opened(activity));
        stripItem(activity, 3, 0).performClick();
        assertOpened(MainActivity.class, "PlayListCode", "PLfeatured01", opened(activity));
        stripItem(activity, 0, 2).performClick();
        assertOpened(MainActivity.class, "PlayListCode", "PLslider01", opened(activity));
    }

    @Test
    public void featuredAndTrendingTapsOpenTheirScreens() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        stripItem(activity, 3, 0).performClick();
        assertOpened(MainActivity.class, "PlayListCode", "PLfeatured01", opened(activity));
        stripItem(activity, 3, 1).performClick();
        assertOpened(VDescriptionActivity.class, "videoId", "featuredVideo01", opened(activity));
        stripItem(activity, 4, 0).performClick();
        assertOpened(VDescriptionActivity.class, "videoId", "trendingVideo01", opened(activity));
        stripItem(activity, 4, 1).performClick();
        assertEquals(STORE + "com.example.lyricsradio", opened(activity).getDataString());
    }

    @Test
    public void sliderTapsOpenStorePageVideoOrPlaylist() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        stripItem(activity, 0, 0).performClick();
        assertEquals(STORE + "com.example.songsradio", opened(activity).getDataString());
        stripItem(activity, 0, 1).performClick();
        // Slider videos open VideoActivity, while featured and trending videos open
        // VDescriptionActivity.
        assertOpened(VideoActivity.class, "videoId", "sliderVideo01", opened(activity));
        stripItem(activity, 0, 2).performClick();
        Intent playlist = opened(activity);
        assertOpened(MainActivity.class, "PlayListCode", "PLslider01", playlist);
        // The slider playlist asks for 25 records, against 50 for a category row.
        assertEquals("25", playlist.getStringExtra("max_records"));
    }

    @Test
    public void newAndTrendingOpenViewAllWithColumns() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        // kind 0 taps btn_new and kind 1 taps btn_trending, and the started intent must carry the
        // same number as viewAllNewOrTrending.
        for (int kind = 0; kind < 2; kind++) {
            row(activity, 1).findViewById(kind == 0 ? R.id.btn_new : R.id.btn_trending).performClick();
            Intent viewAll = opened(activity);
            // cat_per_rows carries the column count "2" that the sample gives the home grid, not
            // the element's raw value of 0.
            assertOpened(TrendingVideosAllActivity.class, "cat_per_rows", "2", viewAll);
            assertEquals(kind, viewAll.getIntExtra("viewAllNewOrTrending", -1));
        }
    }

    @Test
    public void searchFiltersCategoriesSubmitsAndCloses() throws Exception {
        serve(SAMPLE);
        TabsActivity activity = launch();
        View searchLayout = activity.findViewById(R.id.search_layout);
        SearchView searchView = activity.findViewById(R.id.searchView_Hit);
        View close = searchView.findViewById(R.id.search_close_btn);
        View fab = activity.findViewById(R.id.fabButton);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        assertEquals(View.VISIBLE, searchLayout.getVisibility());

        // Typing without submitting filters the static completeList itself, and CLASSICS in
        // capitals still leaves only Romantic Classics.
        searchView.setQuery("CLASSICS", false);
        assertEquals(1, TabsActivity.completeList.size());
        assertEquals("Romantic Classics", TabsActivity.completeList.get(0).getName());
        // The first close clears the query and restores all 9 entries but keeps the bar open; only
        // a close on an empty query hides the bar.
        close.performClick();
        assertEquals("", searchView.getQuery().toString());
        assertEquals(9, TabsActivity.completeList.size());
        assertEquals(View.VISIBLE, searchLayout.getVisibility());
        close.performClick();
        assertEquals(View.GONE, searchLayout.getVisibility());

        // Submitting opens SearchActivity with the query as Keyword and hides the bar.
        searchView.setQuery("festival", true);
        assertOpened(SearchActivity.class, "Keyword", "festival", opened(activity));
        assertEquals(View.GONE, searchLayout.getVisibility());
    }
}
