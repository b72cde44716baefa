/*
 * Application class that sets up crash reporting, analytics, network data loading and push topic
 * subscriptions at start. It also offers static helpers for context, drawables, connectivity,
 * screen size, assets, dialogs, fragments and external links. onCreate stores the application in
 * the static fields that getInstance and getAppContext return, so every static helper that reaches
 * a context depends on onCreate having run. It also serves as the text-to-speech init listener: it
 * configures the engine's language, pitch and rate once init succeeds, and shuts the engine down
 * on terminate.
 */
package com.valdelia.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.valdelia.network.NetworkInfoFetcher;
import com.tti.valdelia.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.fabric.sdk.android.Fabric;

public class AppUtils extends Application implements TextToSpeech.OnInitListener {

    /**
     * Set to the running application in onCreate; getInstance constructs a fresh AppUtils only
     * when called before that.
     */
    private static AppUtils instance;
    public String logTag = AppUtils.class.getSimpleName();
    private static Application appContext;
    public TextToSpeech textToSpeech;

    /**
     * Built from three-letter language and country codes and used by onInit as the speech
     * language.
     */
    private static Locale indianLocale = new Locale("hin", "IND");

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate assigns appContext.
        return appContext.getApplicationContext();
    }

    public static Drawable getTintedDrawable(int id) {
        // mutate() gives this drawable its own state, so the white SRC_ATOP filter does not tint
        // other drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(AppUtils.getAppContext(), id).mutate();
        drawable.setColorFilter(ContextCompat.getColor(AppUtils.getAppContext(),
                R.color.white), PorterDuff.Mode.SRC_ATOP);
        return drawable;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) AppUtils.getAppContext().getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // False both when there is no active network and when one exists but is not connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        return isConnected;
    }

    public static int getScreenWidth(Activity mActivity) {
        return AppUtils.getDisplayMetrics(mActivity).widthPixels;
    }

    public static int getScreenHeight(Activity mActivity) {
        return AppUtils.getDisplayMetrics(mActivity).heightPixels;
    }

    public static long getLastNetworkSuccessTimestamp() {
        AppPreferences preferences = AppPreferences.getInstance();
        AppPreferences.PrefKey key = AppPreferences.PrefKey.LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP;
        // Returns 0 when no success timestamp has been stored yet.
        return preferences.preferences.getLong(key.name(), 0L);
    }

    private static DisplayMetrics getDisplayMetrics(Activity mActivity) {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static List<Integer> getMoreAppsBackgroundColors() {
        TypedArray colorsArray = getAppContext().getResources().obtainTypedArray(R.array.more_apps_background_colors);
        Integer[] colors = new Integer[colorsArray.length()];

        for (int i = 0; i < colorsArray.length(); i++) {
            // An entry that is not a color resolves to the default 0 here.
            colors[i] = colorsArray.getColor(i, 0);
        }
        // The TypedArray is recycled before returning; the list holds the copied color values.
        colorsArray.recycle();
        return Arrays.asList(colors);
    }

    public static String readAsset(String fileName) {
        String json = null;
        try {
            InputStream is = AppUtils.getAppContext().getAssets().open(fileName);

            // The buffer is sized from available() and filled by a single read, then the bytes are
            // decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // null when the asset cannot be opened or read.
        return json;
    }

    public static void dismissDialogSafely(Activity mActivity, DialogFragment dialogFragment) {
        // dialog attached to a live activity, showing, and fragment at least resumed
        boolean dismissEnabled = dialogFragment != null
                && dialogFragment.getActivity() != null
                && !dialogFragment.getActivity().isFinishing()
                && dialogFragment.mDialog != null
                && dialogFragment.mDialog.isShowing()
                && dialogFragment.mState >= Fragment.RESUMED;

        // Beyond the dialog checks, dismissal happens only when the given activity is non-null and
        // not finishing.
        if (dismissEnabled && mActivity != null && !mActivity.isFinishing()) {
            // Passing true lets the dismissal go ahead even after the activity has saved its
            // state.
            dialogFragment.dismissInternal(true);
        }
    }

    public static boolean isFragmentAlive(Fragment fragment) {
        // True only for a fragment attached to an activity and host, added, not hidden and not
        // being removed.
        return fragment != null
                && fragment.getActivity() != null
                && (fragment.mHost != null && fragment.mAdded)
                && !fragment.mHidden
                && !fragment.mRemoving;
    }

    public static void openStoreLink(String str) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(str));
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If startActivity throws, for example when no app handles the URI, the analytics event
        // below is not logged.
        AppUtils.getAppContext().startActivity(i);
        Answers.getInstance().logCustom(new CustomEvent("PLAY_STORE_OPENED").putCustomAttribute("Category", str));
    }

    /*
    Opens the link in a custom tab with the app's toolbar color and slide animations.
     */
    public final void openCustomTab(String link) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Extras go straight onto the builder's intent: title visibility here, then the
        // colorPrimary toolbar color read below.
        builder.mIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        int color = ContextCompat.getColor(AppUtils.this, R.color.colorPrimary);
        builder.mIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
        int enterAnim = R.anim.enter_from_right;
        int exitAnim = R.anim.exit_to_left;
        // On open, the tab enters from the right while the current screen exits to the left; the
        // exit bundle below reverses this when the tab closes.
        builder.mStartAnimationBundle = ActivityOptionsCompat.makeCustomAnimation(AppUtils.this, enterAnim, exitAnim).toBundle();
        int startEnterAnim = R.anim.enter_from_left;
        int startExitAnim = R.anim.exit_to_right;
        Bundle exitAnimBundle = ActivityOptionsCompat.makeCustomAnimation(AppUtils.this, startEnterAnim, startExitAnim).toBundle();
        builder.mIntent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimBundle);
        CustomTabsIntent customTabsIntent = builder.build();
        Uri uri = Uri.parse(link);
        customTabsIntent.intent.setData(uri);
        // Started from the application context, with the start animation bundle passed as options.
        ContextCompat.startActivity(AppUtils.this, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before the fetcher loads run, so the static helpers have a
        // context from there on.
        instance = this;


        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());
        appContext = this;

        NetworkInfoFetcher.getInstance().loadNetworkInfo(this);
        NetworkInfoFetcher.getInstance().loadOtherApps(this);



        // Subscribe to the version topic
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        getInstance();
        // The topic name is "ver" + -1, which concatenates to ver-1.
        firebaseMessaging.subscribeToTopic("ver" + -1);

        // Subscribe to the test topic
        FirebaseMessaging.getInstance().subscribeToTopic("test");
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {

            // setLanguage returns a status checked below; pitch 1.0 is normal and rate 0.85 speaks
            // a little slower than normal.
            int result = textToSpeech.setLanguage(indianLocale);
            textToSpeech.setPitch(1.0f);
            textToSpeech.setSpeechRate(0.85f);
            // A missing or unsupported language is only logged, and the engine stays assigned with
            // pitch and rate already set.
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Log.e("TTS", "Language is not supported");
            }
        } else {
            // Nulling the engine on failure makes onTerminate skip stop and shutdown.
            textToSpeech = null;
            Log.e("TTS", "Initilization Failed");
        }

    }

    @Override
    public void onTerminate() {
        // stop halts any speech in progress before shutdown releases the engine.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onTerminate();
    }

    /**
     * Holds the image URL and view captured at creation. onError() loads through AppUtils.getInstance(), not
     * through the stored utils.
     */
    public static final class ReloadImageOnError implements Callback {
        final AppUtils utils;
        final String imageUrl;
        final ImageView view;
        public ReloadImageOnError(AppUtils utils, String imageUrl, ImageView view) {
            this.utils = utils;
            this.imageUrl = imageUrl;
            this.view = view;
        }

        @Override
        public final void onSuccess() {
        }

        /**
         * The retry passes a null callback, so a second failure shows the error drawable and does
         * not start another reload.
         */
        @Override
        public final void onError() {
            // The same drawable is passed to both calls, and imageUrl is passed without a null check.
            Picasso.with(AppUtils.getInstance()).load(imageUrl).
                    placeholder(ContextCompat.getDrawable(AppUtils.getAppContext(),
                            R.drawable.common_full_open_on_phone)).
                    error(ContextCompat.getDrawable(AppUtils.getAppContext(),
                            R.drawable.common_full_open_on_phone))
                    .into(view, null);
        }
    }
}
