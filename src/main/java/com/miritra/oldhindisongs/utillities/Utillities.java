package com.miritra.oldhindisongs.utillities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.miritra.oldhindisongs.Global;
import com.miritra.oldhindisongs.R;
import com.miritra.oldhindisongs.TabsActivity;
import com.miritra.oldhindisongs.model.Category;

import java.util.ArrayList;

public class Utillities {
    private static final String STORE_URL = "http://play.google.com/store/apps/details?id=";

    /**
     * An int kept in the default SharedPreferences; 0 when it was never set.
     */
    public static int getIntPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static void setIntInPreference(Context context, int value, String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Asks to rate the app and lists the exit apps, a tap opening the app's store page. Rate
     * stores RatingKey before it opens this app's store page, Later closes the dialog and Exit
     * finishes the activity.
     */
    public static void showRatingDialog(final Activity activity, ArrayList<Category> exitApps) {
        appsDialog(activity, R.string.rate_question, exitApps)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putBoolean("RatingKey", true).apply();
                        rateThisApps(activity);
                    }
                })
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static void rateThisApps(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /**
     * Lists the apps of TabsActivity.completeRedirectionsList by name; a tap opens its store page.
     */
    public static void moreApps(Activity activity) {
        appsDialog(activity, R.string.more, TabsActivity.completeRedirectionsList).show();
    }

    public static void privacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Global.PrivacyUrl)));
    }

    public static void shareIt(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text, appName, STORE_URL + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    private static void openStorePage(Activity activity, String packageName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + packageName)));
    }

    /**
     * A dialog with the title that lists the apps by name, a tap opening that app's store page.
     */
    private static AlertDialog.Builder appsDialog(final Activity activity, int title, final ArrayList<Category> apps) {
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).getName();
        }
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStorePage(activity, apps.get(which).getRedirectPackageID());
                    }
                });
    }
}
