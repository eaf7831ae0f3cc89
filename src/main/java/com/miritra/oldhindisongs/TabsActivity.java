/*
 * Fetches a category feed as XML on a background task, sorts each active category into featured,
 * trending, slider, redirection or ordinary lists, and shows them in a grid whose rows are typed
 * marker rows followed by the ordinary categories. The same feed supplies the ad source code, the
 * ad unit ids and the layout settings, which are kept in fields and passed on to every screen this
 * activity opens. Taps arrive through singleton listener callbacks and onItemClick; each records
 * what was tapped in fields such as isCategoryClicked, clickedPosition, clickedKind, featureType
 * and isClickedSearch. It then opens a store page directly or shows an interstitial first, and
 * openNewActivity reads those fields once the ad closes or cannot be shown. onCreate must create
 * the lists before the load starts, because parseXml appends to them. Back presses drive a rating
 * prompt counter kept in preferences.
 */
package com.miritra.oldhindisongs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eyalbira.loadingdots.LoadingDots;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.miritra.oldhindisongs.adapters.CategoriesItem_Adapter;
import com.miritra.oldhindisongs.fbads.FbAdInt;
import com.miritra.oldhindisongs.listener.CategoryClickListener;
import com.miritra.oldhindisongs.listener.ClickCallbackListener;
import com.miritra.oldhindisongs.listener.FBListener;
import com.miritra.oldhindisongs.listener.FeatureClickListener;
import com.miritra.oldhindisongs.listener.ViewAllClickListener;
import com.miritra.oldhindisongs.model.Category;
import com.miritra.oldhindisongs.model.RedirectionModel;
import com.miritra.oldhindisongs.utillities.ConnectionDetector;
import com.miritra.oldhindisongs.utillities.Utillities;
import com.miritra.oldhindisongs.utillities.XMLParser;
import com.miritra.oldhindisongs.webservice.GetWebService;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TabsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        CategoryClickListener.CustomStateCategoryClickListener, ClickCallbackListener.CustomStateClickListener,
        FBListener.CustomStateFBListener, FeatureClickListener.CustomStateFeatureClickListener,
        ViewAllClickListener.CustomStateViewAllClickListener {
    /**
     * Every active category overwrites these ids, so the last active category in the feed decides
     * them. hideOrShowName starts as "1" and is replaced by cat_title_show.
     */
    public static String am_banner = "", am_interstitial = "", fb_banner = "", fb_interstitial = "", hideOrShowName = "1";
    /**
     * whichAdShow is -1 until a category sets it. Codes 0 to 3 choose the ad source as in
     * onPostExecute.
     */
    public static int whichAdShow = -1, isAdShownOnScreen, isAdShownOnActivityBack, adsShowenBackCount;
    /**
     * completeList is the grid's row list: marker rows with isRedirect "true" and type codes 0 to
     * 5, then the ordinary categories. The feature and trending lists are indexed by the position
     * that their click callbacks pass in.
     */
    public static ArrayList<Category> completeList, completeFeatureList, completeTrandingList, completeRedirectionsList;
    /**
     * Holds a second RedirectionModel for each slider element whose is_slider_redirection is "1";
     * parseXml only appends to it.
     */
    public static ArrayList<RedirectionModel> arrayListRedirectionForVideos;
    /**
     * Index into completeList, completeFeatureList or completeTrandingList, depending on which
     * callback set it; -1 before any tap.
     */
    public int clickedPosition = -1;
    /**
     * clickedKind comes from a slider tap (1 video, 2 playlist in openNewActivity); featureType is
     * 0 for featured and 1 for trending.
     */
    int clickedKind, featureType;
    /**
     * Slider tap values that openNewActivity passes on when clickedKind is 1 or 2.
     */
    String clickedCode, maxRecords;
    /**
     * Shown instead of the grid when the feed has no category with isActive "1".
     */
    RelativeLayout notFoundLayout;
    private RecyclerView categoriesList;
    private RelativeLayout search_layout;
    private SearchView searchView_Hit;
    private LinearLayout adsLayout;
    /**
     * Every slider element from the feed; the adapter receives it, and a type 0 row is added for
     * it only when top_slider is "1".
     */
    private ArrayList<RedirectionModel> stringArrayListRedirection;
    private CategoriesItem_Adapter mAdapter;
    /**
     * Ordinary categories gathered in feed order and appended to completeList after the marker
     * rows, so they always come after the headers.
     */
    private ArrayList<Category> completeListAddedStarting;
    /**
     * Read from "RatingKey" in the default preferences; when true, back presses bypass the rating
     * counter.
     */
    private Boolean ratingGiven;
    private AdView adView;
    private ArrayList<NameValuePair> nameValuePairs;
    /**
     * The most recent load task; Retry replaces it and onDestroy cancels it.
     */
    private GetCategoriesListing getCategoriesTask;
    private ConnectionDetector internetCheck;
    /**
     * One builder that every showAlert call reuses.
     */
    private AlertDialog.Builder adb;
    private String apiCallUrl;
    private FloatingActionButton fabButton;
    private com.facebook.ads.AdView bannerAdViewFB;
    FbAdInt fbInterstitial;
    /**
     * Tells openNewActivity which tap to handle: 0 slider, 1 featured or trending, 2 category, 3
     * view all. Only 0, 1 and 2 have branches there, and -1 means no tap yet.
     */
    private int isCategoryClicked = -1;
    /**
     * AdMob interstitial wrapper made by loadAdViewG; while it is null or not loaded,
     * displayInterstitial opens the screen at once.
     */
    private FullPageAd fullPageAd = null;
    /**
     * Set by the first category with isActive "1"; if it stays false, onPostExecute shows
     * notFoundLayout and loads no ads.
     */
    private boolean isAllCategoriesActive = false;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * True routes taps by whichAdShow; false, set when source 3 is chosen, routes every tap
     * through the StartApp interstitial.
     */
    private boolean isAMInterstialLoaded = true;
    /**
     * Feed settings, each overwritten by every active category; they stay empty until a load
     * succeeds.
     */
    private String startApp_key = "", cat_per_rows = "", search_bar = "", top_slider = "", app_yt_key = "";
    /**
     * Categories flagged exit_redirestions "1" that have a non-empty redirection package; the
     * back-press rating dialog receives this list.
     */
    public ArrayList<Category> completeRedirectionsListForExit;
    /**
     * Keeps StartApp initialization to once per activity instance, even though its banner is
     * rebuilt on every resume.
     */
    boolean startAppInitialized = false;
    /**
     * Starts true so the onResume right after onCreate loads no banner. The ad settings are
     * unknown until the category load finishes, and onPostExecute loads the first banner. It is
     * also set after a StartApp interstitial closes, so coming back from the opened screen does
     * not reload the banner.
     */
    boolean skipNextAdLoad = true;
    /**
     * Set only by a search submit; openNewActivity checks it before every other branch, so each
     * click callback clears it first.
     */
    private boolean isClickedSearch = false;
    /**
     * Typing filters the grid through the adapter, and submitting opens the search screen
     * directly, with no interstitial.
     */
    SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String newText) {
            if (mAdapter != null) {
                mAdapter.filter(newText);
            }
            // Returning false leaves the SearchView free to run its default behaviour for text
            // changes.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            isClickedSearch = true;
            openNewActivity();
            // Returning true marks the submit as handled, so the SearchView takes no default
            // action of its own.
            return true;
        }
    };
    /**
     * Last position from a view-all tap, passed on as viewAllNewOrTrending.
     */
    int viewAllType = -1;

    /**
     * Runs after each navigation: hides the bar, empties the query without submitting it (the
     * false argument), and drops keyboard focus.
     */
    private void clearSearchView() {
        search_layout.setVisibility(View.GONE);
        searchView_Hit.setQuery("", false);
        searchView_Hit.clearFocus();

    }

    /**
     * onPreExecute shows the loading dots, doInBackground fetches and parses the feed, and
     * onPostExecute builds the grid and starts the ads. The result string is always null;
     * exceptionInloading carries the outcome from the background thread to onPostExecute.
     */
    private class GetCategoriesListing extends AsyncTask<String, Void, String> {
        private String xmlString;
        /**
         * Empty means success; otherwise it holds either the connection message or the text of the
         * feed's Exception element.
         */
        private String exceptionInloading = "";
        LoadingDots loadingDots;
        private GetWebService webService;

        /**
         * Runs on the UI thread inside gettingCategoriesFunc, so the view lookup is made there.
         */
        public GetCategoriesListing() {
            loadingDots = findViewById(R.id.loadingdots);
            webService = new GetWebService();
        }

        // Loads and parses the categories in the background
        @Override
        protected String doInBackground(String... urls) {
            try {
                // apiCallUrl and nameValuePairs are set in onCreate; the reply is the raw XML
                // text.
                xmlString = webService.callWebService(apiCallUrl, nameValuePairs);
                // Skipped when the call throws IOException, and the lists then stay as they were.
                parseXml();
            } catch (IOException e) {
                // onPostExecute sees this non-empty text and shows the alert with Retry.
                exceptionInloading = "Error: Internet connection problem.";
            }
            return null;
        }

        /**
         * Walks every category element in feed order, skips inactive ones, and files each active
         * one into exactly one of the feature, trending, ordinary or slider collections.
         */
        private void parseXml() {
            boolean notPlayList;
            XMLParser parser = new XMLParser();
            Document doc = parser.getDomElement(xmlString);
            NodeList nlToast = doc.getElementsByTagName("Exception");

            // An Exception element replaces normal parsing. Nothing is added to the lists, and
            // onPostExecute shows its text with Retry.
            exceptionInloading = (nlToast.getLength() > 0) ? ((Element) nlToast.item(0))
                    .getTextContent() : "";

            if (exceptionInloading.equals("")) {
                // Document order of these elements becomes the order of the rows in every list.
                NodeList nlCategory = doc.getElementsByTagName("category");

                int length = nlCategory.getLength();

                for (int i = 0; i < length; i++) {
                    Category category = new Category();
                    Element element = (Element) nlCategory.item(i); // category node
                    category.setIsActive(parser.getValue(element, "isActive"));
                    // Only "1" counts, in any letter case; inactive elements change no setting and
                    // add no row.
                    if (category.getIsActive().equalsIgnoreCase("1")) {
                        // An ads value outside "0" to "3", including an empty one, leaves
                        // whichAdShow as it was.
                        String isAd = parser.getValue(element, "ads");
                        if (isAd.equals("0")) {
                            whichAdShow = 0;
                        } else if (isAd.equals("1")) {
                            whichAdShow = 1;
                        } else if (isAd.equals("2")) {
                            whichAdShow = 2;
                        } else if (isAd.equals("3")) {
                            whichAdShow = 3;
                        }
                        // One active element is enough to show the grid.
                        isAllCategoriesActive = true;
                        am_banner = parser.getValue(element, "am_banner");
                        am_interstitial = parser.getValue(element, "am_interstitial");
                        fb_banner = parser.getValue(element, "fb_banner");
                        fb_interstitial = parser.getValue(element, "fb_interstitial");
                        startApp_key = parser.getValue(element, "startapp");
                        cat_per_rows = parser.getValue(element, "cat_per_rows");
                        search_bar = parser.getValue(element, "search_bar");
                        app_yt_key = parser.getValue(element, "app_yt_key");
                        hideOrShowName = parser.getValue(element, "cat_title_show");
                        String adShown = parser.getValue(element, "ads_shown_clicks");
                        String isAdOnActivityBack = parser.getValue(element, "ads_shown_back");
                        String adShowenBackLimit = parser.getValue(element, "ads_showen_back_count");
                        // An empty field keeps the previous number, so a later category can leave
                        // the value set by an earlier one.
                        if (!TextUtils.isEmpty(adShown))
                            isAdShownOnScreen = Integer.parseInt(adShown);
                        if (!TextUtils.isEmpty(isAdOnActivityBack))
                            isAdShownOnActivityBack = Integer.parseInt(isAdOnActivityBack);
                        if(!TextUtils.isEmpty(adShowenBackLimit))
                            adsShowenBackCount = Integer.parseInt(adShowenBackLimit);
                        String is_featured_playlist = parser.getValue(element, "is_featured_playlist");
                        String is_featured_singal_video = parser.getValue(element, "is_featured_singal_video");
                        top_slider = parser.getValue(element, "top_slider");

                        String is_slider_redirection = parser.getValue(element, "is_slider_redirection");
                        String is_slider_playlist = parser.getValue(element, "is_slider_playlist");
                        String is_singal_slider_video = parser.getValue(element, "is_singal_slider_video");

                        // Only checked for elements that are neither slider nor featured.
                        String tranding_videos = parser.getValue(element, "is_tranding_video");

                        // add categories in the array list which is not
                        // included with redirection

                        if (!is_slider_redirection.equals("1") && !is_slider_playlist.equals("1")
                                && !is_singal_slider_video.equals("1")) {

                            // Non-slider elements: a featured flag wins over the trending flag,
                            // and trending wins over ordinary, so each element lands in one list.
                            if (is_featured_playlist.equals("1")
                                    || is_featured_singal_video.equals("1")) {

                                category.setIsRedirect("false");
                                // Type 3 is also the code of the FeatureOnly marker row; the span
                                // lookup gives it a full row.
                                category.setCategoryIsSingleVideo(3);
                                category.setID(parser.getValue(element, "item_ID"));

                                category.setCategoryContent(parser.getValue(element, "category_content"));

                                category.setName(parser.getValue(element,
                                        "name"));
                                category.setAPPYTKEY(parser.getValue(element,
                                        "app_yt_key"));
                                category.setMaxRecords(parser.getValue(element,
                                        "max_records"));
                                category.setKeyword(parser.getValue(element,
                                        "keyword"));

                                // The feed gives a relative image path; Global.ImageUrl is put in
                                // front of it.
                                category.setImage(Global.ImageUrl + parser.getValue(element, "image"));
                                category.setFeaturedPlaylistCode(parser.getValue(element, "featured_playlist_code"));
                                category.setIsFeaturedPlaylist(parser.getValue(element, "is_featured_playlist"));
                                category.setIsFeaturedSingalVideo(parser.getValue(element, "is_featured_singal_video"));
                                category.setFeaturedSingalVideoCode(parser.getValue(element, "featured_singal_video_code"));
                                category.setFeaturedSingalRedirectionPackage(parser.getValue(element, "featured_singal_redirection_package"));

                                // notPlayList is true when isPlaylist is not "1". The stored
                                // string is therefore "true" only when the field is exactly "1".
                                notPlayList = !parser.getValue(element,
                                        "isPlaylist").equals("1");
                                category.setIsPlayList(notPlayList ? "false"
                                        : "true");
                                completeFeatureList.add(category);
                            } else if (tranding_videos.equals("1")) {
                                category.setIsRedirect("false");
                                category.setCategoryIsSingleVideo(4);
                                category.setID(parser.getValue(element, "item_ID"));
                                category.setName(parser.getValue(element,
                                        "name"));
                                category.setAPPYTKEY(parser.getValue(element,
                                        "app_yt_key"));
                                category.setImage(Global.ImageUrl + parser.getValue(element, "image"));
                                category.setTrendingVideoURL(parser.getValue(element, "tranding_video_url"));
                                category.setTrendingRedirectionPackage(parser.getValue(element, "tranding_redirection_package"));

                                completeTrandingList.add(category);

                            } else {
                                // Ordinary category: any redirection package set here makes a tap
                                // open the store page instead of a video screen.
                                category.setIsRedirect("false");
                                category.setRedirectPackageID(parser.getValue(element, "redirection_package"));
                                category.setID(parser.getValue(element, "item_ID"));
                                category.setCategoryContent(parser.getValue(element, "category_content"));
                                category.setName(parser.getValue(element, "name"));
                                category.setAPPYTKEY(parser.getValue(element, "app_yt_key"));
                                // Any value except "0", including an empty one, counts as a single
                                // video. For example "" gives type 7 (full row), and "0" gives
                                // type 6 (one grid cell).
                                boolean isSingalVideo = !parser.getValue(element, "is_singal_video").equals("0");
                                category.setCategoryIsSingleVideo(isSingalVideo ? 7 : 6);
                                category.setIsSingalVideo(parser.getValue(element, "is_singal_video"));
                                category.setSingleVideoID(parser.getValue(element, "single_video_url"));
                                category.setKeyword(parser.getValue(element, "keyword"));
                                category.setImage(Global.ImageUrl + parser.getValue(element, "image"));
                                category.setPlayListCode(parser.getValue(element, "playlist_code"));
                                category.setMaxRecords(parser.getValue(element, "max_records"));
                                notPlayList = !parser.getValue(element, "isPlaylist").equals("1");
                                category.setIsPlayList(notPlayList ? "false" : "true");

                                // temporary list
                                completeListAddedStarting.add(category);
                                // The same Category object is added to a second list, with no
                                // copy; the package, name and image set here are the values
                                // already set above.
                                String appExit_redirections = parser.getValue(element, "exit_redirestions");
                                if (appExit_redirections.equals("1")) {
                                    String appExit_redirections_code = parser.getValue(element, "redirection_package");
                                    if (!TextUtils.isEmpty(appExit_redirections_code)) {
                                        category.setRedirectPackageID(parser.getValue(element, "redirection_package"));
                                        category.setName(parser.getValue(element, "name"));
                                        category.setImage(Global.ImageUrl + parser.getValue(element, "image"));
                                        completeRedirectionsListForExit.add(category);
                                    }
                                }
                                // Every ordinary category with a non-empty redirection_package
                                // also joins completeRedirectionsList, again as the same object.
                                String redirectionCode = parser.getValue(element, "redirection_package");
                                if (!TextUtils.isEmpty(redirectionCode)) {
                                    category.setRedirectPackageID(parser.getValue(element, "redirection_package"));
                                    category.setName(parser.getValue(element, "name"));
                                    category.setImage(Global.ImageUrl + parser.getValue(element, "image"));
                                    completeRedirectionsList.add(category);
                                }


                            }
                        } else {
                            // slider
                            stringArrayListRedirection.add(
                                    new RedirectionModel(
                                            Global.ImageUrl + parser.getValue(element, "image"),
                                            parser.getValue(element, "is_slider_redirection"),
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + parser.getValue(element, "slider_redirection_code")),
                                            parser.getValue(element, "is_slider_playlist"),
                                            parser.getValue(element, "slider_playlist_code"),
                                            parser.getValue(element, "is_singal_slider_video"),
                                            parser.getValue(element, "singal_slider_video_url"),
                                            parser.getValue(element, "max_records"),
                                            parser.getValue(element, "name")));

                            // Every slider element has already become a RedirectionModel for the
                            // adapter, with a store details URI built from
                            // slider_redirection_code; those flagged for redirection are added
                            // once more here.
                            String redirection = parser.getValue(element, "is_slider_redirection");
                            if (redirection.equals("1")) {
                                arrayListRedirectionForVideos
                                        .add(new RedirectionModel(Global.ImageUrl + parser.getValue(element, "image"),
                                                parser.getValue(element, "is_slider_redirection"),
                                                Uri.parse("http://play.google.com/store/apps/details?id="
                                                        + parser.getValue(element, "slider_redirection_code")),
                                                parser.getValue(element, "is_slider_playlist"),
                                                parser.getValue(element, "slider_playlist_code"),
                                                parser.getValue(element, "is_singal_slider_video"),
                                                parser.getValue(element, "singal_slider_video_url"),
                                                parser.getValue(element, "max_records"),
                                                parser.getValue(element, "name")));
                            }
                        }
                    }
                }


                // Marker rows are appended in a fixed order that the adapter relies on: 0 top
                // slider, 1 always, 2 and 3 when features exist, 4 when trending exists, 5 then
                // the categories. For example, sliders with top_slider "1", one feature, no
                // trending and three categories give types 0, 1, 2, 3, 5 and three category rows,
                // 8 rows in all.
                if (stringArrayListRedirection.size() > 0 && top_slider.equals("1")) {
                    Category category = new Category();
                    category.setIsRedirect("true");
                    category.setCategoryIsSingleVideo(0);//Top Slider
                    completeList.add(category);
                }


                // The type 1 row is added even when no category is active.
                Category category = new Category();
                category.setIsRedirect("true");
                category.setCategoryIsSingleVideo(1);
                completeList.add(category);


                if (completeFeatureList.size() > 0) {
                    Category feature = new Category();
                    feature.setIsRedirect("true");
                    feature.setCategoryIsSingleVideo(2); // Feature header
                    completeList.add(feature);

                    Category featureOnly = new Category();
                    featureOnly.setIsRedirect("true");
                    featureOnly.setCategoryIsSingleVideo(3); // FeatureOnly
                    completeList.add(featureOnly);
                }

                if (completeTrandingList.size() > 0) {
                    Category trending = new Category();
                    trending.setIsRedirect("true");
                    trending.setCategoryIsSingleVideo(4); // TrendingOnly
                    completeList.add(trending);
                }


                if (completeListAddedStarting.size() > 0) {
                    Category addingHeader = new Category();
                    addingHeader.setIsRedirect("true");
                    addingHeader.setCategoryIsSingleVideo(5); // For category header
                    completeList.add(addingHeader);

                    completeList.addAll(completeListAddedStarting);
                }
                // Caches as many item views as completeList holds, so rows scrolled off screen are
                // kept instead of being bound again.
                categoriesList.setHasFixedSize(true);
                categoriesList.setItemViewCacheSize(TabsActivity.completeList.size());
                categoriesList.setDrawingCacheEnabled(true);
                categoriesList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            }
        }

        // Load all categories and set list
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dots are hidden only while the activity is still alive.
            if (loadingDots != null && !isFinishing()) {
                loadingDots.setVisibility(View.GONE);
            }
            // On any error no grid is built; the alert's Retry starts a new task and its Cancel
            // finishes the activity.
            if (!exceptionInloading.equalsIgnoreCase("")) {

                showAlert(exceptionInloading);
            } else {
                float density = getResources().getDisplayMetrics().density;
                // Column count: empty gives 2, "0" gives 2, "1" gives 3, and any other number is
                // used as is, so "4" gives 4 columns.
                int n = 2;
                if (!TextUtils.isEmpty(cat_per_rows)) {
                    n = Integer.parseInt(cat_per_rows);
                    if (n == 0)
                        n = 2;
                    else if (n == 1)
                        n = 3;
                }
                final int columns = n;
                GridLayoutManager manager = new GridLayoutManager(TabsActivity.this, n);
                // Types 0 to 5 and 7 take the whole row; only type 6 (playlist categories) takes
                // one column, so those tile n per row.
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int categoryType = completeList.get(position).getCategoryIsSingleVideo();
                        if (categoryType == 4 || categoryType == 7 || categoryType == 0 || categoryType == 1
                                || categoryType == 2 || categoryType == 5 || categoryType == 3) {
                            return columns;
                        } else {
                            return 1;
                        }
                    }
                });
                // The adapter receives the lists themselves, so the adapter's filter works on the
                // same data.
                mAdapter = new CategoriesItem_Adapter(TabsActivity.this, completeList, stringArrayListRedirection, density, completeFeatureList, completeTrandingList);
                categoriesList.setLayoutManager(manager);
                // With span 1 and 0 dp spacing, this decoration adds no offset to any side.
                categoriesList.addItemDecoration(new TabsActivity.GridSpacingItemDecoration(1, dpToPx(0), true));
                categoriesList.setItemAnimator(new DefaultItemAnimator());
                categoriesList.setAdapter(mAdapter); // set adapter on recyclerview

                if (!isAllCategoriesActive) {
                    notFoundLayout.setVisibility(View.VISIBLE);
                    categoriesList.setVisibility(View.GONE);
                } else {
                    notFoundLayout.setVisibility(View.GONE);
                    categoriesList.setVisibility(View.VISIBLE);

                    // Ad source: 0 and 2 load an AdMob banner plus interstitial, 1 loads an FB
                    // banner plus interstitial, and 3 loads a StartApp banner and sends later taps
                    // to the StartApp interstitial. -1 loads nothing.
                    if (whichAdShow == 0 || whichAdShow == 2) {
                        loadAdViewG();
                    } else if (whichAdShow == 1) {
                        loadAdViewFB();
                        loadIntertialFB();
                    } else if (whichAdShow == 3) {
                        isAMInterstialLoaded = false;
                        loadAdViewStartApp();
                    }
                    // The search button appears only when search_bar is "1"; otherwise it stays as
                    // the layout defines it.
                    if (search_bar.equals("1")) {
                        Animation animation =
                                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
                        fabButton.startAnimation(animation);
                        fabButton.show();
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDots.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spreads a fixed pixel spacing across the columns of a grid, with or without outer edges,
     * using the item's adapter position to find its column.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Items are assumed to fill columns left to right, one per cell; full-span rows are
            // not counted separately.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Example with spanCount 3, spacing 12 and includeEdge set. Column 0 gets left 12
                // and right 4, column 1 gets 8 and 8, and column 2 gets 4 and 12, so every gap is
                // 12. Integer division truncates. As used in onPostExecute (span 1, spacing 0),
                // every offset is 0.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every row gets bottom spacing, so vertical
                // gaps equal the spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spanCount 3 and spacing 12: column 0 gets left 0 and right
                // 8, column 1 gets 4 and 4, column 2 gets 8 and 0, so inner gaps are 8 + 4 = 12.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                // The top spacing separates rows, and the first row gets none.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converts dp to whole pixels for the current display, for example 8 dp at density 2 gives 16
     * px.
     */
    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    /**
     * A new task is made on every call because an AsyncTask instance can execute only once;
     * onCreate and Retry both come here.
     */
    private void gettingCategoriesFunc() {
        getCategoriesTask = new GetCategoriesListing();
        getCategoriesTask.execute(apiCallUrl);
    }

    /**
     * The flag is saved right after show, so the instruction dialog appears at most once, however
     * it is closed.
     */
    public void checkFirstRun() {
        SharedPreferences myPrefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = myPrefs.getBoolean("isFirstRun", true);
        if (isFirstRun) {
            final Dialog dialog = new Dialog(TabsActivity.this);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.first_instruction_dialog);
            Button btn_agree = dialog.findViewById(R.id.btn_agree);
            btn_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            myPrefs.edit().putBoolean("isFirstRun", false).apply();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below.
        setContentView(R.layout.category_activity);
        setSupportActionBar(findViewById(R.id.toolbar));
        checkFirstRun();
        notFoundLayout = findViewById(R.id.notFoundLayOut);
        fabButton = findViewById(R.id.fabButton);
        search_layout = findViewById(R.id.search_layout);
        searchView_Hit = findViewById(R.id.searchView_Hit);
        searchView_Hit.setOnQueryTextListener(queryTextListener);
        // Opens the search bar with the field expanded and focused.
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_layout.setVisibility(View.VISIBLE);
                searchView_Hit.setFocusable(true);
                searchView_Hit.setIconified(false);
                searchView_Hit.requestFocusFromTouch();
            }
        });
        // First tap on the close button clears the text; a tap when the text is already empty
        // hides the bar.
        ImageView closeBtn = searchView_Hit.findViewById(R.id.search_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(searchView_Hit.getQuery().toString())) {
                    search_layout.setVisibility(View.GONE);
                    searchView_Hit.clearFocus();
                } else {
                    searchView_Hit.setQuery("", false);
                }

            }
        });
        adsLayout = findViewById(R.id.adsLayout);
        adb = new AlertDialog.Builder(TabsActivity.this);
        // Fixed query string; the package name goes along as the name-value pair built below.
        apiCallUrl = Global.ServiceUrl
                + "?format=xml&appId=125&app_follow=1";

        // A stored RatingAttempt of 0 is set to 5, so the first back press shows the rating
        // dialog.
        if (Utillities.getIntPreference(TabsActivity.this, "RatingAttempt") == 0) {
            Utillities.setIntInPreference(TabsActivity.this, 5, "RatingAttempt");
        }
        ratingGiven = PreferenceManager.getDefaultSharedPreferences(TabsActivity.this).getBoolean("RatingKey", false);

        // Lists are created again on every onCreate, so a recreated activity starts empty. They
        // must exist before gettingCategoriesFunc, since the task appends to them.
        completeList = new ArrayList<>();
        completeList.clear();

        completeListAddedStarting = new ArrayList<>();

        completeFeatureList = new ArrayList<>();
        completeFeatureList.clear();

        completeRedirectionsList = new ArrayList<>();
        completeRedirectionsList.clear();

        completeRedirectionsListForExit = new ArrayList<>();

        completeTrandingList = new ArrayList<>();
        completeTrandingList.clear();

        arrayListRedirectionForVideos = new ArrayList<>();
        arrayListRedirectionForVideos.clear();

        stringArrayListRedirection = new ArrayList<>();
        categoriesList = findViewById(R.id.categoriesList);

        nameValuePairs = new ArrayList<>(1);
        nameValuePairs.add(new BasicNameValuePair("PackageName",
                getPackageName()));

        // onPostExecute runs later on the UI thread, so the listener and connection checker set
        // below are ready before the ad code uses them.
        gettingCategoriesFunc();

        internetCheck = new ConnectionDetector(this);
        // Each singleton gets this instance as its callback target, which routes taps to the
        // stateChanged methods.
        ClickCallbackListener.getInstance().setListener(this);
        CategoryClickListener.getInstance().setListener(this);
        FeatureClickListener.getInstance().setListener(this);
        ViewAllClickListener.getInstance().setListener(this);
        if (Utillities.getIntPreference(TabsActivity.this, "RatingAttempt") == 0) {
            Utillities.setIntInPreference(TabsActivity.this, 2, "RatingAttempt");
        }
        ratingGiven = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("RatingKey", false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // A load still running ends without showing its result or alert on the gone screen.
        if (getCategoriesTask != null) {
            // cancel(true) also interrupts the background thread if it is still running.
            getCategoriesTask.cancel(true);
        }
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        super.onDestroy();
    }

    /**
     * onItemClick records the position but not the tap source, so openNewActivity follows whatever
     * isCategoryClicked the last callback set.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int clickedPosition, long id) {
        this.clickedPosition = clickedPosition;
        // Routing used by every tap handler: while isAMInterstialLoaded is true, sources 0 and 2
        // try the AdMob interstitial, 1 the FB one, and any other code (including -1 before the
        // feed loads) opens the screen directly. Once it is false, the StartApp interstitial is
        // used.
        if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2)
                displayInterstitial();
            else if (whichAdShow == 1)
                displayInterstitialFB();
            else
                openNewActivity();
        } else {
            displayInterstitialStartApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Counter trace with ratingGiven false: at 5 the first press shows the dialog and stores
        // 1; the next press finds 1, stores 2 and leaves; the press after that finds 2 and shows
        // the dialog again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!ratingGiven) {
                if (Utillities.getIntPreference(TabsActivity.this, "RatingAttempt") >= 2) {
                    Utillities.showRatingDialog(this, completeRedirectionsListForExit);
                    Utillities.setIntInPreference(TabsActivity.this, 1, "RatingAttempt");
                    // The press that shows the dialog keeps the screen; the dialog's Exit leaves.
                    return true;
                } else {
                    if (Utillities.getIntPreference(this, "RatingAttempt") > 1) {
                        Utillities.setIntInPreference(this, Utillities.getIntPreference(this, "RatingAttempt") - 1,
                                "RatingAttempt");
                    } else {
                        Utillities.setIntInPreference(this, 2, "RatingAttempt");
                    }
                }
            }
        }
        // Every other back press runs the default handling after the counter update, as does
        // every other key.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Menu items hand off to Utillities helpers and report the event handled; other ids use the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.rate:
                Utillities.rateThisApps(TabsActivity.this);
                return true;

            case R.id.more:
                Utillities.moreApps(TabsActivity.this);
                return true;

            case R.id.privacy:
                Utillities.privacyPolicy(TabsActivity.this);
                return true;

            case R.id.share:
                Utillities.shareIt(TabsActivity.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * StartApp is told about the pause so it can track the activity's lifecycle.
     */
    public void onPause() {
        super.onPause();
        if (startAppAd != null)
            startAppAd.onPause();
    }

    /**
     * Saved state is not restored: a fresh instance is started, which loads the feed again, and
     * this one finishes.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Intent intent = new Intent(TabsActivity.this,
                TabsActivity.class);
        startActivity(intent);
        finish();
    }

    protected void onResume() {
        super.onResume();
        //THiS SHOULD BE CALL EVERY TIME FOR RECEVING FB CALLBACK
        FBListener.getInstance().setListener(this);
        // Offline resumes leave the banner and skipNextAdLoad as they are. Online resumes after
        // the first one rebuild the banner for the current ad source.
        if (internetCheck.isConnectingToInternet()) {
            if (!skipNextAdLoad) {
                if (whichAdShow == 0 || whichAdShow == 2) {
                    loadAdViewG();
                } else if (whichAdShow == 1) {
                    loadAdViewFB();
                } else if (whichAdShow == 3) {
                    isAMInterstialLoaded = false;
                    loadAdViewStartApp();
                }
            }else {
                // The first online resume after onCreate or after a StartApp interstitial only
                // clears the flag.
                skipNextAdLoad = false;
            }
        }
    }

    /**
     * Slider tap: kind 0 opens its URI directly with no ad, and other kinds go through the ad
     * routing. The search bar is cleared in both cases.
     */
    @Override
    public void stateChangedClicked(int kind, Uri uri, String code, String max_record) {
        isCategoryClicked = 0;
        isClickedSearch = false;
        clickedKind = kind;
        maxRecords = max_record;
        isClickedSearch = false;
        clickedCode = code;
        if (kind == 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } else if (isAMInterstialLoaded) {
            if (whichAdShow == 0 || whichAdShow == 2)
                displayInterstitial();
            else if (whichAdShow == 1)
                displayInterstitialFB();
            else
                openNewActivity();
        } else {
            displayInterstitialStartApp();
        }
        clearSearchView();
    }

    /**
     * Category tap: a non-empty redirection package opens the store details page at once with no
     * ad; otherwise the ad routing runs and openNewActivity picks video or playlist.
     */
    @Override
    public void stateChangedCategoryVideos(int position) {
        isCategoryClicked = 2;
        clickedPosition = position;
        isClickedSearch = false;
        String redirectPackageId = completeList
                .get(clickedPosition).getRedirectPackageID();
        if (TextUtils.isEmpty(redirectPackageId)) {
            if (isAMInterstialLoaded) {
                if (whichAdShow == 0 || whichAdShow == 2)
                    displayInterstitial();
                else if (whichAdShow == 1)
                    displayInterstitialFB();
                else
                    openNewActivity();
            } else {
                displayInterstitialStartApp();
            }
        } else {
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri
                    .parse("http://play.google.com/store/apps/details?id="
                            + redirectPackageId));
            startActivity(myIntent);
            clearSearchView();
        }
    }

    /**
     * kind 0 reads the featured list and kind 1 the trending list; any other kind leaves the
     * package empty and goes through the ad routing.
     */
    @Override
    public void stateChangedFeatureVideos(int position, int kind) {
        isCategoryClicked = 1;
        clickedPosition = position;
        isClickedSearch = false;
        featureType = kind;
        String redirectPackage = "";

        // A non-empty package for the tapped entry sends it straight to the store page below.
        if (kind == 0) {
            // Featured items
            redirectPackage = completeFeatureList.get(position).getFeaturedSingalRedirectionPackage();
        } else if (kind == 1) {
            redirectPackage = completeTrandingList.get(position).getTrendingRedirectionPackage();
        }

        if (TextUtils.isEmpty(redirectPackage)) {
            if (isAMInterstialLoaded) {
                if (whichAdShow == 0 || whichAdShow == 2)
                    displayInterstitial();
                else if (whichAdShow == 1)
                    displayInterstitialFB();
                else
                    openNewActivity();
            } else {
                displayInterstitialStartApp();
            }
        } else {
            Intent myIntent = new Intent(Intent.ACTION_VIEW);
            myIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + redirectPackage));
            startActivity(myIntent);
        }

    }

    /**
     * View all never shows an interstitial. It rewrites cat_per_rows codes "0" and "1" in place to
     * the column counts 2 and 3 before passing them on.
     */
    @Override
    public void stateChangedViewAllVideos(int position) {
        viewAllType = position;
        isCategoryClicked = 3;
        isClickedSearch = false;
        if(cat_per_rows.equals("0")){
            cat_per_rows = "2";
        }else if(cat_per_rows.equals("1")){
            cat_per_rows = "3";
        }
        Intent intent = new Intent(this, TrendingVideosAllActivity.class);
        intent.putExtra("cat_per_rows", cat_per_rows);
        intent.putExtra("viewAllNewOrTrending", viewAllType);
        intent.putExtra("App_YT_KEY", app_yt_key);
        intent.putExtra("search_bar", search_bar);
        startActivity(intent);
    }

    //This callback work when videos are displayed either from Search/Category/Featured/Trending/Slider
    public void openNewActivity() {
        String categoryCode = "";
        String videoTitle = "";
        if (isClickedSearch) { //Search
            String keyword = searchView_Hit.getQuery().toString();
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("Keyword", keyword);
            intent.putExtra("FromSearchKeyword", "1");
            intent.putExtra("PlayListCode", "");
            intent.putExtra("IsPlayList", "false");
            intent.putExtra("category_content", "");
            intent.putExtra("App_YT_KEY", app_yt_key);
            intent.putExtra("am_banner", am_banner);
            intent.putExtra("am_interstitial", am_interstitial);
            intent.putExtra("fb_banner", fb_banner);
            intent.putExtra("fb_interstitial", fb_interstitial);
            intent.putExtra("whichAdShow", whichAdShow);
            intent.putExtra("search_bar", search_bar);
            startActivity(intent);
        } else if (isCategoryClicked == 2) { //CategoryClicked
            String redirectPackageId = completeList
                    .get(clickedPosition).getRedirectPackageID();
            if (TextUtils.isEmpty(redirectPackageId)) {
                // Any value except "0" opens the video screen, matching the type 7 rows; "0" opens
                // the playlist screen.
                if (!completeList.get(clickedPosition).getIsSingalVideo().equals("0")) { // Video
                    categoryCode = completeList
                            .get(clickedPosition).getSingleVideoID();
                    videoTitle = completeList.get(clickedPosition).getName();
                    Intent intent = new Intent(this, VDescriptionActivity.class);
                    intent.putExtra("videoTitle", videoTitle);
                    intent.putExtra("videoId", categoryCode);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("search_bar", search_bar);
                    intent.putExtra("APPYTKEY", completeList.get(clickedPosition).getAPPYTKEY());
                    startActivity(intent);
                } else { // Playlist
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("Keyword", completeList.get(clickedPosition).getKeyword());
                    intent.putExtra("PlayListCode", completeList.get(clickedPosition).getPlayListCode());
                    intent.putExtra("IsPlayList", completeList.get(clickedPosition).getIsPlayList());
                    intent.putExtra("category_content", completeList.get(clickedPosition).getCategoryContent());
                    intent.putExtra("App_YT_KEY", completeList.get(clickedPosition).getAPPYTKEY());
                    intent.putExtra("max_records", completeList.get(clickedPosition).getMaxRecords());
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("search_bar", search_bar);
                    startActivity(intent);
                }
            } else {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse("http://play.google.com/store/apps/details?id="
                        + redirectPackageId));
                startActivity(myIntent);
            }
        } else if (isCategoryClicked == 1) { //Featured
            // Featured and trending positions index their own lists, not completeList.
            if (featureType == 0) {
                String is_singal_video = completeFeatureList
                        .get(clickedPosition).getIsFeaturedSingalVideo();

                String is_playlist = completeFeatureList
                        .get(clickedPosition).getIsFeaturedPlaylist();

                // The playlist flag is checked before the single-video flag; an entry reached this
                // list only with one of the two set to "1".
                if (is_playlist.equals("1")) { // PLAYLIST

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("Keyword", completeFeatureList.get(clickedPosition).getKeyword());
                    intent.putExtra("PlayListCode", completeFeatureList.get(clickedPosition).getFeaturedPlaylistCode());
                    intent.putExtra("IsPlayList", "true");
                    intent.putExtra("category_content", "");
                    intent.putExtra("App_YT_KEY", completeFeatureList.get(clickedPosition).getAPPYTKEY());
                    intent.putExtra("max_records", completeFeatureList.get(clickedPosition).getMaxRecords());
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("search_bar", search_bar);
                    startActivity(intent);
                } else if (is_singal_video.equals("1")) { // Video
                    categoryCode = completeFeatureList
                            .get(clickedPosition).getFeaturedSingalVideoCode();
                    videoTitle = completeFeatureList.get(clickedPosition).getName();
                    Intent intent = new Intent(this, VDescriptionActivity.class);
                    intent.putExtra("videoTitle", videoTitle);
                    intent.putExtra("videoId", categoryCode);
                    intent.putExtra("am_banner", am_banner);
                    intent.putExtra("am_interstitial", am_interstitial);
                    intent.putExtra("fb_banner", fb_banner);
                    intent.putExtra("fb_interstitial", fb_interstitial);
                    intent.putExtra("whichAdShow", whichAdShow);
                    intent.putExtra("search_bar", search_bar);
                    intent.putExtra("APPYTKEY", completeFeatureList.get(clickedPosition).getAPPYTKEY());
                    startActivity(intent);
                }
            } else if (featureType == 1) { // Trending
                Intent intent = new Intent(this, VDescriptionActivity.class);
                intent.putExtra("videoTitle", completeTrandingList.get(clickedPosition).getName());
                intent.putExtra("videoId", completeTrandingList.get(clickedPosition).getTrendingVideoURL());
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("search_bar", search_bar);
                intent.putExtra("APPYTKEY", completeTrandingList.get(clickedPosition).getAPPYTKEY());
                startActivity(intent);
            }
        }
        else if (isCategoryClicked == 0) {
            // The video screen gets only the key and the id, with none of the ad settings; kinds
            // other than 1 and 2 open nothing.
            if (clickedKind == 1) { // video
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("apiKey", app_yt_key);
                intent.putExtra("videoId", clickedCode);
                startActivity(intent);

            } else if (clickedKind == 2) {// Playlist
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("PlayListCode", clickedCode);
                intent.putExtra("IsPlayList", "true");
                intent.putExtra("category_content", "");
                intent.putExtra("App_YT_KEY", app_yt_key);
                intent.putExtra("whichAdShow", whichAdShow);
                intent.putExtra("max_records", maxRecords);
                intent.putExtra("am_banner", am_banner);
                intent.putExtra("am_interstitial", am_interstitial);
                intent.putExtra("fb_banner", fb_banner);
                intent.putExtra("fb_interstitial", fb_interstitial);
                intent.putExtra("search_bar", search_bar);
                startActivity(intent);
            }
        }
        clearSearchView();
    }

    /**
     * FBListener callback: opens the screen recorded by the last tap.
     */
    @Override
    public void stateChangedFB() {
        openNewActivity();
    }

    /**
     * Load a FB banner ad.
     */
    private void loadAdViewFB() {
        // Clears skipNextAdLoad and destroys the old FB banner first, so only one FB banner is
        // alive and in the layout.
        skipNextAdLoad = false;
        if (bannerAdViewFB != null) {
            bannerAdViewFB.destroy();
            bannerAdViewFB = null;
        }
        if (adsLayout.getParent() != null) {
            adsLayout.removeAllViews();
        }
        // Uses the fb_banner id from the feed at the fixed 50 dp height.
        bannerAdViewFB = new com.facebook.ads.AdView(this, fb_banner, AdSize.BANNER_HEIGHT_50);
        adsLayout.addView(bannerAdViewFB);
        bannerAdViewFB.setAdListener(fbAdListener);
        bannerAdViewFB.loadAd();
    }

    com.facebook.ads.AdListener fbAdListener = new com.facebook.ads.AdListener() {

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        // With source 2, a failed FB banner falls back to a StartApp banner, giving the chain
        // AdMob, then FB, then StartApp.
        @Override
        public void onError(Ad ad, AdError adError) {
            if (whichAdShow == 2)
                loadAdViewStartApp();
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

    };

    /**
     * Closing a shown AdMob interstitial opens the recorded screen. A load failure with source 2
     * prepares the FB interstitial; it opens nothing, since displayInterstitial opens the screen
     * directly when no ad is loaded.
     */
    public AdListener adListenerInterstialADMob = new AdListener() {
        public void onAdLoaded() {

        }

        @Override
        public void onAdClosed() {
            openNewActivity();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (whichAdShow == 2)
                loadIntertialFB();
        }
    };

    /**
     * Attached only for source 2, where a failed AdMob banner is replaced by an FB banner.
     */
    public AdListener adListenerBannerADMob = new AdListener() {

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (whichAdShow == 2)
                loadAdViewFB();
        }

        @Override
        public void onAdLoaded() {
        }

    };

    /**
     * Clears skipNextAdLoad, puts a new smart banner in place of the old one, and preloads an
     * interstitial with it, so every online resume replaces both.
     */
    private void loadAdViewG() {
        skipNextAdLoad = false;
        // Each call creates a new banner and a new interstitial. The old banner is destroyed and
        // removed from the layout.
        if (adView != null)
            adView.destroy();
        adView = new AdView(this);
        adView.setAdUnitId(am_banner);
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        if (adsLayout.getParent() != null)
            adsLayout.removeAllViews();
        adsLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (whichAdShow == 2)
            adView.setAdListener(adListenerBannerADMob);
        adView.loadAd(adRequest);
        // The listener must be set before loading starts, so that close and failure events reach
        // this activity.
        fullPageAd = new FullPageAd(TabsActivity.this, am_interstitial);
        fullPageAd.interstitialAd.setAdListener(adListenerInterstialADMob);
        fullPageAd.StartLoadingAds();
    }

    /**
     * Loads and prepares interstitial ad.
     */
    private void loadIntertialFB() {
        // Only creates the FB interstitial holder; the ad is requested when displayInterstitialFB
        // runs.
        fbInterstitial = new FbAdInt();
    }

    /**
     * Initialises the StartApp SDK once, with its splash and automatic interstitials turned off,
     * and then replaces whatever is in adsLayout with a new StartApp banner on each call.
     */
    private void loadAdViewStartApp() {
        if (!startAppInitialized) {
            StartAppSDK.init(TabsActivity.this, startApp_key, false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
            startAppInitialized = true;
        }
        Banner startAppBanner = new Banner(this);
        adsLayout.removeAllViews();
        adsLayout.addView(startAppBanner);
    }

    /**
     * Displays interstitial ad.
     */
    public void displayInterstitial() {
        // When no interstitial is ready, the screen opens at once, so a tap always leads
        // somewhere.
        if (fullPageAd == null || fullPageAd.interstitialAd == null || !fullPageAd.interstitialAd.isLoaded()) {
            openNewActivity();
        } else {
            // Show the ad.
            fullPageAd.interstitialAd.show();
        }
    }

    public void displayInterstitialFB() {
        // This method does not open the screen itself; stateChangedFB calls openNewActivity.
        FbAdInt.loadInterstitialAd();
    }

    public void displayInterstitialStartApp() {
        // Both outcomes open the recorded screen: adHidden after the ad is closed, adNotDisplayed
        // when no ad could be shown.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                skipNextAdLoad = true;
                openNewActivity();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                openNewActivity();
            }
        });
    }

    /**
     * Builds the error alert on the shared builder; Retry starts a new load task, and Cancel
     * finishes the activity.
     */
    private void showAlert(String warning) {
        adb.setTitle(getResources().getString(R.string.app_name));
        adb.setMessage(warning);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton("Retry",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gettingCategoriesFunc();
                    }
                });
        adb.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        adb.show();
    }
}
