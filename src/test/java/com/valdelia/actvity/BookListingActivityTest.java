/*
 * Tests the book listing screen through its home button, its four drawer rows (0 more apps, 1
 * rate, 2 share, 3 language), the night mode menu item, back presses and ads. Expected values come
 * from the bundled book-data.json and the server's more-apps.json. Logged events, snackbars and ad
 * activity are read from the libraries' public static records, which Harness clears after each
 * test. pick clicks a drawer row and then drains the main looper, so the fragments, dialogs and
 * activity starts it posts are in place before the asserts.
 */
package com.valdelia.actvity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.tti.valdelia.R;
import com.valdelia.Harness;
import com.valdelia.dialog.RatingDialog;
import com.valdelia.network.NetworkInfoFetcher;
import com.valdelia.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.time.Duration;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookListingActivityTest extends Harness {

    private static BookListingActivity start() {
        // setup() brings the activity to resumed and visible, so lists and drawer rows are laid
        // out when this returns.
        return Robolectric.buildActivity(BookListingActivity.class).setup().get();
    }

    private static JsonArray json(String file, String list) throws Exception {
        // The path is relative to the working directory, so these tests expect to run from the
        // module root; list names the top-level array to return.
        return JsonParser.parseReader(new FileReader(file)).getAsJsonObject().getAsJsonArray(list);
    }

    private static void pick(Activity activity, int row) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // getChildAt indexes only rows that have views, which after layout are the visible ones,
        // so the row must be on screen. The row number is passed as both position and id.
        View view = drawer.getChildAt(row);
        drawer.performItemClick(view, row, row);
        // Idling runs what the click posted, such as fragment transactions and dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        return activity.getActionBar().getTitle().toString();
    }

    @Test
    public void listsTheBundledChaptersAndLogsTheOriginFromStoredIpInfo() throws Exception {
        // Waits for the fetcher's info first, because the origin logged on start is built from the
        // stored IP details.
        waitFor(() -> NetworkInfoFetcher.getInstance().info != null);
        ListView rows = start().findViewById(R.id.rv_book);
        JsonArray chapters = json("src/main/assets/book-data.json", "chapter");
        // A ListView creates views only for rows that fit, so only those rows are compared, in
        // order, against the bundled chapters.
        assertTrue(rows.getChildCount() > 1);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(chapters.get(i).getAsJsonObject().get("chapter_name").getAsString(),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tv_chapter)).getText().toString());
        }
        // The latest logged event. Its origin must contain the loopback address the server answers
        // from, followed by a bar.
        Pair<String, Bundle> event = MeasurementService.events.get(MeasurementService.events.size() - 1);
        assertEquals("view_item_list", event.first);
        assertTrue(event.second.getString("origin").contains("ip:127.0.0.1|"));
    }

    @Test
    public void homeOpensAndClosesTheDrawerAndARowPickSetsItsTitle() {
        BookListingActivity activity = start();
        ListView drawer = activity.findViewById(R.id.left_drawer);
        String[] titles = activity.getResources().getStringArray(R.array.item_tool_bar);
        // Each of the four rows shows the matching item_tool_bar string and a left compound
        // drawable, which is index 0 of getCompoundDrawables.
        assertEquals(4, drawer.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView row = (TextView) drawer.getChildAt(i);
            assertEquals(titles[i], row.getText().toString());
            assertNotNull(row.getCompoundDrawables()[0]);
        }
        // Home toggles the drawer, and opening it puts the activity's own title in the bar.
        // Picking a row hides the drawer (INVISIBLE, not GONE) and titles the bar with that row.
        // Closing through home restores the picked row's title, so the pick is remembered across
        // open and close.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        pick(activity, 2);
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        assertEquals(titles[2], title(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(activity.getTitle().toString(), title(activity));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.INVISIBLE, drawer.getVisibility());
        assertEquals(titles[2], title(activity));
    }

    @Test
    public void moreAppsListsStoredAppsOpensStoreOrCustomTabAndBackClosesIt() throws Exception {
        // Waits for the start-up fetch to store the more apps list, saves it, then removes it. The
        // first pick therefore finds nothing, shows a "Something went wrong" toast and adds no
        // fragment. Writing the saved value back lets the second pick show the list.
        waitFor(() -> Paper.book().read("other-apps-data", null) != null);
        Object apps = Paper.book().read("other-apps-data", null);
        Paper.book().write("other-apps-data", null);
        BookListingActivity activity = start();
        pick(activity, 0);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getFragmentManager().findFragmentByTag("moreApps"));
        Paper.book().write("other-apps-data", apps);
        pick(activity, 0);
        Fragment fragment = activity.getFragmentManager().findFragmentByTag("moreApps");
        ListView rows = fragment.getView().findViewById(R.id.rl_more_apps);
        JsonArray served = json("stubs/server/jsons/more-apps.json", "moreAppLists");
        // Every served entry must have a row view, so the whole list has to fit on the screen.
        assertEquals(served.size(), rows.getChildCount());
        for (int i = 0; i < served.size(); i++) {
            assertEquals(served.get(i).getAsJsonObject().get("title").getAsString(),
                    ((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_title)).getText().toString());
        }
        // Opening the list logs SHOW_MORE_APPS as the latest Answers event.
        assertEquals("SHOW_MORE_APPS", Answers.events.get(Answers.events.size() - 1).name);
        // Entry 0 is expected to go out as a plain ACTION_VIEW on its id, logged as
        // PLAY_STORE_OPENED. Entry 1 is expected as an ACTION_VIEW that carries the custom tabs
        // session extra. Both starts are read from the application's record.
        rows.getChildAt(0).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(served.get(0).getAsJsonObject().get("id").getAsString()), store.getData());
        assertEquals("PLAY_STORE_OPENED", Answers.events.get(Answers.events.size() - 1).name);
        rows.getChildAt(1).performClick();
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(served.get(1).getAsJsonObject().get("id").getAsString()), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        // Back while the fragment shows removes the fragment and keeps the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("moreApps"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rateRowShowsTheRatingDialogWithoutNeverEvenAfterNever() {
        // With SHOW_NEVER set before start, no dialog appears on start, and the rate row still
        // shows a RatingDialog with its negative button gone.
        AppPreferences.getInstance().putBoolean(AppPreferences.PrefKey.SHOW_NEVER, true);
        BookListingActivity activity = start();
        assertNull(ShadowDialog.getLatestDialog());
        pick(activity, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_rating_button_negative).getVisibility());
    }

    @Test
    public void shareRowOffersTheStoreLinkInAChooser() {
        BookListingActivity activity = start();
        pick(activity, 2);
        // The chooser wraps the send intent in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is trimmed before the comparison, so whitespace around AUX_TEXT plus the store
        // link is allowed; the link carries the app's package name.
        assertEquals(activity.getString(R.string.AUX_TEXT) + "https://play.google.com/store/apps/details?id="
                + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT).trim());
    }

    @Test
    public void languageRowNeedsTheNetworkThenOpensLanguageSelection() {
        BookListingActivity activity = start();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored for the second pick.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline, so the language row only
        // shows a toast, starts nothing and keeps the activity open.
        shadowOf(cm).setActiveNetworkInfo(null);
        pick(activity, 3);
        assertEquals(activity.getString(R.string.STR_NEED_INTERNET_TO_CHANGE_LANGUAGE), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the same row starts SelectLanguageActivity and finishes this screen.
        pick(activity, 3);
        assertEquals(SelectLanguageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeItemTogglesThePrefAndRecreatesInTheMatchingTheme() {
        BookListingActivity activity = start();
        // The day theme shows the moon icon. Toggling sets NIGHT_MODE, finishes the screen and
        // starts the listing again. The activity built from that intent uses AppThemeDark and
        // shows the sun; toggling there clears the pref and leads back to AppTheme.
        assertEquals(R.drawable.moon, shadowOf(shadowOf(activity).getOptionsMenu().findItem(R.id.action_name).getIcon()).getCreatedFromResId());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_name));
        assertTrue(AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.NIGHT_MODE));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        BookListingActivity dark = Robolectric.buildActivity(BookListingActivity.class, next).setup().get();
        assertEquals(R.style.AppThemeDark, (int) shadowOf(dark).callGetThemeResId());
        assertEquals(R.drawable.sun, shadowOf(shadowOf(dark).getOptionsMenu().findItem(R.id.action_name).getIcon()).getCreatedFromResId());
        dark.onOptionsItemSelected(new RoboMenuItem(R.id.action_name));
        assertFalse(AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.NIGHT_MODE));
        assertEquals(R.style.AppTheme, (int) shadowOf(Robolectric.buildActivity(BookListingActivity.class,
                shadowOf(dark).getNextStartedActivity()).setup().get()).callGetThemeResId());
    }

    @Test
    public void backShowsTheSnackbarAndASecondPressWithinFiveSecondsFinishes() {
        BookListingActivity activity = start();
        activity.onBackPressed();
        // Snackbar.shown holds the last bar shown, whose parent must be the content view.
        TextView bar = Snackbar.shown;
        assertSame(activity.findViewById(android.R.id.content), bar.getParent());
        assertFalse(activity.isFinishing());
        // Backdating the last press by 6 s puts it outside the 5 s window, so the next press shows
        // a new snackbar instead of finishing. The third press comes at once, inside the window,
        // and finishes.
        activity.lastBackPressTime = System.currentTimeMillis() - 6000;
        activity.onBackPressed();
        assertNotSame(bar, Snackbar.shown);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerLoadsAndTheInterstitialShowsOnTheFifthResume() {
        ActivityController<BookListingActivity> controller = Robolectric.buildActivity(BookListingActivity.class).setup();
        BookListingActivity activity = controller.get();
        // At least one banner load carried the emulator as a test device.
        assertTrue(AdView.loads.stream().anyMatch(request -> request.testDevices.contains(AdRequest.DEVICE_ID_EMULATOR)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // setup() gave the first resume, and three pause and resume cycles make four. Six seconds
        // then pass with no interstitial.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(InterstitialAd.shown.isEmpty());
        // This is the fifth resume. After 3 s the loader shows and no interstitial has appeared
        // yet; after 5 s the interstitial has shown once and the loader is gone.
        controller.pause().resume();
        View loader = activity.findViewById(R.id.rl_ad_loader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertTrue(InterstitialAd.shown.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, InterstitialAd.shown.size());
        assertEquals(View.GONE, loader.getVisibility());
    }
}
