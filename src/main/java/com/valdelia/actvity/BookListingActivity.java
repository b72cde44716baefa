/*
 * Lists the chapters of the book from a stored listing or the bundled JSON asset, and hosts the
 * side drawer, rating dialog, ads and night-mode switch. onCreate builds the list, drawer, white
 * toolbar title and drawer toggle, shows the rating dialog, starts banner and interstitial
 * loading, and logs a listing event carrying network origin details. Drawer rows open the
 * more-apps fragment, the rating dialog, a share sheet or the language screen, then set the
 * toolbar title. Every fifth resume shows a loading overlay and then the interstitial, and back
 * needs two presses within five seconds to leave.
 */
package com.valdelia.actvity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.SnackbarManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdView;
import com.valdelia.adapter.ChapterAdapter;
import com.valdelia.adapter.DrawerAdapter;
import com.valdelia.analytics.AnalyticsLogger;
import com.valdelia.ads.AdManager;
import com.valdelia.dialog.RatingDialog;
import com.valdelia.fragment.MoreAppsFragment;
import com.valdelia.model.Book;
import com.valdelia.model.IpInfo;
import com.valdelia.network.NetworkInfoFetcher;
import com.valdelia.util.AppLogger;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppUtils;
import com.valdelia.util.GsonWrapper;
import com.valdelia.util.ThemeUtils;
import com.tti.valdelia.R;

import io.paperdb.Paper;

/**
 * Screen where all the top level pages are displayed and the user
 * can select a book.
 * <p/>
 * Use the Toolbar as a header and a RecyclerView as the content.
 */
public class BookListingActivity extends BaseActivity
        implements RatingDialog.OnFeedbackListener,
        RatingDialog.OnRatingListener,
        MoreAppsFragment.OnMoreAppsFragmentInteractionListener {
    AdManager adManager;
    RelativeLayout adLoaderView;
    /**
     * defaultTitle is shown while the drawer is open and currentTitle after it closes; both start
     * as the activity title.
     */
    CharSequence defaultTitle;
    CharSequence currentTitle;
    private RecyclerView bookList;
    private ChapterAdapter bookAdapter;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private String[] toolbarTitles;
    private android.support.v4.app.ActionBarDrawerToggle drawerToggle;
    private AdView adView;
    private boolean loading = false;
    /**
     * Counts onResume calls of this instance. An interstitial is scheduled whenever the count is a
     * multiple of resumeInterval.
     */
    private int resumeCount = 0;
    private int resumeInterval = 5;
    /**
     * A single handler for the onResume timers, so onDestroy can drop all of them at once.
     */
    private final Handler adHandler = new Handler();
    /**
     * Kept so that onRated can dismiss the dialog it opened.
     */
    private RatingDialog ratingDialog;
    /**
     * Zero makes the first back press always count as the first of a pair.
     */
    long lastBackPressTime = 0;

    /**
     * Colours the whole title white with a span from index 0 to its length, then hands it to the
     * support action bar.
     */
    private void applyTitle(CharSequence title) {
        Spannable spannable = new SpannableString(title);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,
                R.color.white)), 0,
                spannable.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getDelegate().getSupportActionBar().setTitle(spannable);
    }

    /**
     * Load the book data from the JSON.
     *
     * @return parse the JSON asset and convert to Book Domain hierarchy.
     */
    public static Book loadBookData() {
        // Parses the bundled book-data.json asset into the Book model.
        AppUtils instance = AppUtils.getInstance();
        String json = instance.readAsset("book-data.json");
        return (Book) GsonWrapper.getInstance().fromJson(json, Book.class);
    }

    /**
     * The listing stored by the language screen, else the bundled book.
     */
    public static Book getBook() {
        // Paper returns null when the key was never written. Any null parse result falls back to
        // the bundled asset, so callers get the bundled book until a listing is stored. Paper must
        // be initialised first, as onCreate does before calling this.
        String listing = Paper.book().read("book-data-listing", null);
        Book book = GsonWrapper.getInstance().fromJson(listing, Book.class);
        return book != null ? book : loadBookData();
    }

    /**
     * Builds options with a rating threshold of 4 and minLaunch as the show count (3 from
     * onCreate, 1 from the drawer). It keeps the dialog for onRated and logs the shown event on
     * every call.
     */
    private void showRatingDialog(int minLaunch) {

        RatingDialog.Options options = new RatingDialog.Options(this);
        options.ratingThreshold = 4;
        options.showCount = minLaunch;
        options.feedbackListener = this;
        options.ratingListener = this;

        ratingDialog = new RatingDialog(options.context, options);
        ratingDialog.show();
        Answers.getInstance().logCustom(
                new CustomEvent("RATING_DIALOG_SHOWN")
        );
    }

    /**
     * With needInvoke set, opens this package's store page through a market URI, then marks the
     * dialog never to show again and dismisses it. The rating is always logged using its float
     * text; for example, 4.0 gives APP_RATED_4.0.
     */
    @Override
    public final void onRated(float currentRating, boolean needInvoke) {
        if (needInvoke) {
            AppUtils instance = AppUtils.getInstance();
            Uri playStoreUri = Uri.parse("market://details?id=" + AppUtils.getAppContext().getPackageName());
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, playStoreUri);
            // NO_HISTORY keeps the store page out of the back stack. From Lollipop on,
            // NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task, while older versions use
            // the deprecated CLEAR_WHEN_TASK_RESET instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                //noinspection deprecation
                playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            }

            try {
                instance.startActivity(playStoreIntent);
            } catch (Exception e) {
                // no app available to open the store link
            }

            // Reached even when the store could not be opened, since the exception is swallowed
            // above.
            RatingDialog.markNeverShow();
            ratingDialog.dismiss();
        }
        Answers.getInstance().logCustom(
                new CustomEvent("APP_RATED_" + currentRating)
        );
    }

    @Override
    public final void onFeedbackSubmitted(String feedback) {
        // The free-text feedback is sent unchanged as the USER_FEEDBACK attribute.
        Answers.getInstance().logCustom(
                new CustomEvent("FEEDBACK")
                        .putCustomAttribute("USER_FEEDBACK", feedback)
        );
    }

    @Override
    public final void onMoreAppSelected(String url) {
        // Only a valid URL that starts, after trimming, with the Play Store https prefix goes to
        // the store and is logged. Every other string, invalid ones included, is handed to
        // openCustomTab untrimmed.
        if (URLUtil.isValidUrl(url)
                && url.trim().startsWith("https://play.google.com/")) {
            AppUtils appUtils = AppUtils.getInstance();
            appUtils.openStoreLink(url);
            Answers.getInstance()
                    .logCustom(
                            new CustomEvent("PLAY_STORE_OPENED")
                                    .putCustomAttribute("Category", url)
                    );

        } else {
            AppUtils.getInstance().openCustomTab(url);
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils utils = AppUtils.getInstance();

        // A live more-apps fragment takes the back press, and popping the back stack closes it.
        if (utils.isFragmentAlive(
                getSupportFragmentManager().findFragmentByTag("moreApps")
        )) {
            getSupportFragmentManager()
                    .popBackStack();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a press at 100000 ms records the time and shows the snackbar. A press at
            // 103000 ms is 3000 ms later, not over 5000, so the screen finishes. A press at 106000
            // ms instead would show the snackbar again and reset the time.
            if ((currentTimeMillis) - lastBackPressTime > 5 * 1000) {
                lastBackPressTime = currentTimeMillis;
                // The snackbar is built on the drawer layout and queued directly through the
                // SnackbarManager rather than through show().
                android.support.design.widget.BaseTransientBottomBar snackbar = Snackbar.make(
                        drawerLayout
                );
                // show the snackbar through the snackbar manager
                SnackbarManager manager = SnackbarManager.getInstance();
                int duration = snackbar.mDuration;
                SnackbarManager.Callback callback = snackbar.mManagerCallback;
                // Under the manager's lock, if this callback is already current, its duration is
                // updated and its timeout rescheduled. Otherwise it becomes, or replaces, the next
                // record.
                synchronized (manager.mLock) {
                    if (manager.isCurrentSnackbarLocked(callback)) {
                        manager.mCurrentSnackbar.duration = duration;
                        manager.mHandler.removeCallbacksAndMessages(manager.mCurrentSnackbar);
                        manager.scheduleTimeoutLocked(manager.mCurrentSnackbar);
                    } else {
                        if (manager.isNextSnackbarLocked(callback)) {
                            manager.mNextSnackbar.duration = duration;
                        } else {
                            manager.mNextSnackbar = new SnackbarManager.SnackbarRecord(duration, callback);
                        }
                        // With no current snackbar, or when cancelling the current one fails, the
                        // current slot is cleared and the next record is shown at once. After a
                        // successful cancel, the next record is left queued.
                        if (manager.mCurrentSnackbar == null || !manager.cancelSnackbarLocked(manager.mCurrentSnackbar,
                                Snackbar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                            manager.mCurrentSnackbar = null;
                            manager.showNextSnackbarLocked();
                        }
                    }
                }
            } else
                finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paper must be initialised before getBook reads from it a few lines below.
        Paper.init(this);

        // The theme is applied before setContentView so the inflated views use it.
        ThemeUtils.applyTheme(this);
        setContentView(R.layout.activity_book_listing);

        bookList = (RecyclerView) findViewById(R.id.rv_book);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        adView = (AdView) findViewById(R.id.adView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        bookAdapter = new ChapterAdapter(this, getBook());
        bookList.setLayoutManager(layoutManager);
        bookList.setItemAnimator(new DefaultItemAnimator());
        bookList.setAdapter(bookAdapter);

        drawerList = (ListView) findViewById(R.id.left_drawer);

        adLoaderView = (RelativeLayout) findViewById(R.id.rl_ad_loader);
        ListView drawer = drawerList;

        toolbarTitles = getResources().getStringArray(R.array.item_tool_bar);
        defaultTitle = currentTitle = getTitle();

        // set the drawer shadow
        DrawerLayout layout = drawerLayout;
        Drawable shadow = ContextCompat.getDrawable(layout.getContext(), R.drawable.drawer_shadow);
        // The shadow drawable is set by hand only where DrawerLayout does not derive its shadow
        // from elevation.
        if (!DrawerLayout.SET_DRAWER_SHADOW_FROM_ELEVATION) {
            layout.mShadowStart = shadow;
            layout.resolveShadowDrawables();
            layout.invalidate();
        }
        drawer.setAdapter(new DrawerAdapter(this));
        drawer.setOnItemClickListener(new ItemClickListener());

        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        android.support.v7.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        actionBar.setHomeAsUpIndicator(AppUtils.getInstance().getTintedDrawable(
                R.drawable.ic_menu_black_24dp
        ));
        // Re-applies the existing title through applyTitle so it is drawn white.
        applyTitle(getDelegate().getSupportActionBar().getTitle());
        getDelegate().getSupportActionBar();

        // Opening the drawer shows defaultTitle and closing it restores currentTitle.
        drawerToggle = new android.support.v4.app.ActionBarDrawerToggle(this, drawerLayout) {
            @Override
            public final void onDrawerOpened(View drawerView) {
                // to ensure calling of onPrepareOptionsMenu()
                applyTitle(defaultTitle);
                invalidateOptionsMenu();
            }

            @Override
            public final void onDrawerClosed(View drawerView) {
                applyTitle(currentTitle);
                invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // Runs on every onCreate, including the recreation after a night-mode switch.
        showRatingDialog(3);

        adManager = new AdManager(adView);

        adManager.loadBanner();
        String interstitialAdId = getString(R.string.interstitial_ad_unit_listing);
        adManager.loadInterstitial(interstitialAdId);
        Bundle bundle = new Bundle();

        // info may be null, in which case the origin attribute is an empty string.
        IpInfo ipInfo = NetworkInfoFetcher.getInstance()
                .info;

        StringBuilder ipInfoBuilder = new StringBuilder();
        if (ipInfo != null) {
            // Builds pipe-separated key:value pairs such as city:X|isp:Y. Latitude and longitude
            // are joined by a comma under latLong, and the query field is sent as ip.
            ipInfoBuilder.append("city:").append(ipInfo.city)
                    .append("|")
                    .append("isp:").append(ipInfo.isp)
                    .append("|")
                    .append("countryCode:").append(ipInfo.countryCode)
                    .append("|")
                    .append("country:").append(ipInfo.country)
                    .append("|")
                    .append("ip:").append(ipInfo.query)
                    .append("|")
                    .append("region:").append(ipInfo.region)
                    .append("|")
                    .append("regionName:").append(ipInfo.regionName)
                    .append("|")
                    .append("timeZone:").append(ipInfo.timezone)
                    .append("|")
                    .append("org:").append(ipInfo.org)
                    .append("|")
                    .append("latLong:").append(ipInfo.latitude)
                    .append(",")
                    .append(ipInfo.longitude)
                    .append("|")
                    .append("provider:").append(ipInfo.asNumber);
        }

        bundle.putString("origin",ipInfoBuilder.toString());
        bundle.putString("item_name","listing_page_loaded");
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        // Logged as view_item_list, with item_name listing_page_loaded and the origin string.
        analyticsLogger.logEvent(bundle,"view_item_list");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The interstitial timers of onResume go with the screen.
        adHandler.removeCallbacksAndMessages(null);
        // AdManager.adView is static and may be null before any ad is set up.
        if (AdManager.adView != null) {
            AdManager.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The night-mode item recreates the screen with theme 0 when night mode is on and 1 when it is
     * off, then stores the flipped flag. Its result still comes from super, because drawerHandled
     * stays false for it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        boolean drawerHandled = false;
        if (item.getItemId() == R.id.action_name) {
            AppPreferences preferences = AppPreferences.getInstance();
            boolean isNightMode = preferences.getBoolean(AppPreferences.PrefKey.NIGHT_MODE);

            if (isNightMode) {
                ThemeUtils.recreateWithTheme(this, 0);
            } else {
                ThemeUtils.recreateWithTheme(this, 1);
            }
            preferences.putBoolean(AppPreferences.PrefKey.NIGHT_MODE, !isNightMode);
        }

        android.support.v4.app.ActionBarDrawerToggle toggle = this.drawerToggle;
        // Home toggles the start drawer only while the drawer indicator is enabled: a visible
        // drawer is closed, otherwise it is opened, and the method returns true. Example: with the
        // drawer closed, isDrawerVisible is false, so openDrawer runs.
        if (item != null && item.getItemId() == android.R.id.home && toggle.mDrawerIndicatorEnabled) {
            // toggle the start drawer
            View drawerView = toggle.mDrawerLayout.findDrawerWithGravity(Gravity.START);
            if (drawerView != null) {
                drawerHandled = DrawerLayout.isDrawerVisible(drawerView);
            }
            if (drawerHandled) {
                DrawerLayout layout = toggle.mDrawerLayout;
                View startDrawer = layout.findDrawerWithGravity(Gravity.START);
                // Throws when the layout holds no view with START gravity.
                if (startDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                }
                layout.closeDrawer(startDrawer);
            } else {
                DrawerLayout layout = toggle.mDrawerLayout;
                View startDrawer = layout.findDrawerWithGravity(Gravity.START);
                if (startDrawer == null) {
                    throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
                }
                layout.openDrawer(startDrawer);
            }
            drawerHandled = true;
        }
        return !drawerHandled ? super.onOptionsItemSelected(item) : handled;
    }

    @Override
    public void onPause() {
        if (AdManager.adView != null) {
            AdManager.adView.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The night-mode item is hidden while the drawer is open. Its icon shows the sun in night
        // mode and the moon otherwise.
        boolean drawerOpen = DrawerLayout.isDrawerOpen(this.drawerList);
        MenuItem itemName = menu.findItem(R.id.action_name);

        itemName.setVisible(!drawerOpen);
        itemName.setIcon(
                AppPreferences.getInstance().getBoolean(
                        AppPreferences.PrefKey.NIGHT_MODE) ?
                        ContextCompat.getDrawable(this, R.drawable.sun) :
                        ContextCompat.getDrawable(this, R.drawable.moon)
        );
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        if (AdManager.adView != null) {
            AdManager.adView.resume();
        }
        // Resumes 1 to 4 only log the count. The 5th, 10th and so on show the overlay after 3 s
        // and the interstitial after 5 s, so the overlay stays up about 2 s. The count lives in
        // this instance and restarts at zero after recreation.
        ++resumeCount;
        if (resumeCount % resumeInterval != 0) {
            AppLogger.info(TAG, "Page load count is " + resumeCount);
        } else {
            adHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    adLoaderView.setVisibility(View.VISIBLE);
                }
            }, 3000);
            adHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    adLoaderView.setVisibility(View.GONE);
                    adManager.showInterstitial();
                }
            }, 5000);
        }

        super.onResume();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Storing the title lets the drawer-close callback restore it.
        currentTitle = title;
        applyTitle(currentTitle);
    }

    /**
     * The click listener for side menu in a list view
     */
    private final class ItemClickListener implements ListView.OnItemClickListener {

        /**
         * Instantiates a new Item click listener.
         */
        private ItemClickListener() {
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows: 0 opens the more-apps fragment, 1 the rating dialog with a show count of 1, 2
            // a share chooser, and 3 the language screen.
            final BookListingActivity activity = BookListingActivity.this;

            switch (position) {
                case 0:
                    // The more-apps fragment is added only when other-apps-data was stored. Its
                    // tag, moreApps, is what onBackPressed looks for, and the back stack entry
                    // lets it be popped.
                    if (Paper.book().read("other-apps-data", null) == null) {
                        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    } else {
                        MoreAppsFragment fragment = MoreAppsFragment.newInstance();
                        activity.getSupportFragmentManager().beginTransaction().a().add(
                                fragment,
                                "moreApps"
                        ).addToBackStack(null).commit();
                        Answers.getInstance().logCustom(
                                new CustomEvent("SHOW_MORE_APPS")
                        );
                    }
                    break;
                case 1:
                    activity.showRatingDialog(1);
                    break;
                case 2:
                    AppUtils appUtils = AppUtils.getInstance();
                    try {
                        // NEW_TASK is added, and any failure while building or starting the
                        // chooser is logged instead of thrown.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setType("text/plain");
                        String shareText = AppUtils.getAppContext().getString(R.string.AUX_TEXT)
                                + "https://play.google.com/store/apps/details?id=com.tti.valdelia \n";

                        intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppContext().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        activity.startActivity(Intent.createChooser(intent, AppUtils.getAppContext().getString(R.string.app_name)));
                        Answers.getInstance().logCustom(
                                new CustomEvent("SHARE_APP_INTENT_OPED")
                        );
                    } catch (Exception e) {
                        AppLogger.error(appUtils.logTag, e);
                    }
                    break;
                case 3:
                    AppUtils appUtilsForLanguage = AppUtils.getInstance();
                    // Changing language needs a connection; otherwise a toast explains why and
                    // this screen stays.
                    if (appUtilsForLanguage.isNetworkConnected()) {
                        activity.startActivity(
                                new Intent(activity, SelectLanguageActivity.class)
                        );
                        // finish follows so the language screen replaces this one, and the common
                        // code after the switch still runs.
                        activity.finish();
                    } else {
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.STR_NEED_INTERNET_TO_CHANGE_LANGUAGE),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                    break;
                default:
                    break;
            }
            // Runs for every row, so toolbarTitles must have an entry for each position or the
            // lookup throws.
            activity.drawerList.setItemChecked(position, true);
            activity.setTitle(activity.toolbarTitles[position]);
            activity.drawerLayout.closeDrawer(activity.drawerList);
        }
    }
}
