/*
 * Tests the chapter rows that BookListingActivity shows through ChapterAdapter. open seeds Paper
 * with six chapters and stores the language in AppPreferences before building the activity, so it
 * must run first in each test; row then finds a view inside a laid-out child of rv_book. Row 1
 * gets a 350-character summary and the others 10, so summary cutting shows on that row alone.
 */
package com.valdelia.adapter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.MeasurementService;
import com.tti.valdelia.R;
import com.valdelia.Harness;
import com.valdelia.actvity.BookDetailActivity;
import com.valdelia.actvity.BookListingActivity;
import com.valdelia.model.Chapter;
import com.valdelia.util.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.paperdb.Paper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ChapterAdapterTest extends Harness {
    private BookListingActivity listing;

    private void open(int language) {
        // Paper is initialised before the write so the listing can be seeded before the activity
        // exists.
        Paper.init(RuntimeEnvironment.getApplication());
        StringBuilder json = new StringBuilder("{\"chapter\":[");
        for (int i = 0; i < 6; i++) {
            // A comma goes before every item but the first, and every chapter points at the same
            // image path.
            json.append(i > 0 ? "," : "").append("{\"chapter_name\":\"C").append(i)
                    .append("\",\"image_url\":\"https://books.example/images/ch1.png\",\"chapter_summary\":\"")
                    .append("s".repeat(i == 1 ? 350 : 10)).append("\"}");
        }
        Paper.book().write("book-data-listing", json + "]}");
        // Index 1 is the row the language test confirms as Hindi; the offline test opens with it.
        AppPreferences.getInstance().putInt(AppPreferences.PrefKey.SELECTED_LANGUAGE, language);
        listing = Robolectric.buildActivity(BookListingActivity.class).setup().get();
    }

    private View row(int position, int id) {
        return ((ViewGroup) listing.findViewById(R.id.rv_book)).getChildAt(position).findViewById(id);
    }

    private int[] types() {
        // A second adapter built on the same activity reports view types without touching the
        // displayed list; null as its second argument is enough for getItemViewType here.
        ChapterAdapter adapter = new ChapterAdapter(listing, null);
        int[] types = new int[6];
        for (int i = 0; i < 6; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        return types;
    }

    private int summary(int position) {
        return ((TextView) row(position, R.id.tv_chapter_summary)).getText().length();
    }

    @Test
    public void tappingARowOpensItsChapterAndLogsTheClick() {
        open(0);
        row(1, R.id.rl_chapter).performClick();
        Intent next = shadowOf(listing).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        Chapter chapter = next.getParcelableExtra("book_data");
        assertEquals(((TextView) row(1, R.id.tv_chapter)).getText().toString(), chapter.chapterName);
        assertEquals("C1", chapter.chapterName);
        // The last recorded event is checked, so the row click's event must be logged after any
        // earlier ones.
        assertEquals("listing_page_item_click", MeasurementService.events.get(MeasurementService.events.size() - 1).first);
    }

    @Test
    public void tappingARowImageShowsAScreenSizedFocusablePopupThatItsImageCloses() {
        open(0);
        ImageView image = (ImageView) row(0, R.id.iv_chapter_image);
        image.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing() && popup.isFocusable());
        assertEquals(1080 - 50, popup.getWidth());
        assertEquals(1920 - 100, popup.getHeight());
        ImageView shown = popup.getContentView().findViewById(com.ceylonlabs.imageviewpopup.R.id.imageView);
        // assertSame proves the popup shows the row image's own drawable instance rather than a
        // fresh load.
        assertSame(image.getDrawable(), shown.getDrawable());
        assertEquals(0.3f, ((android.view.WindowManager.LayoutParams) shown.getRootView().getLayoutParams()).dimAmount, 0);
        // Clicking the popup's own image is what closes it.
        shown.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void onlineRowsShowServerImagesAdsEveryFifthRowAndCutSummaries() throws Exception {
        open(0);
        ImageView image = (ImageView) row(2, R.id.iv_chapter_image);
        // Waits until the downloaded bitmap, 16 pixels wide, has replaced whatever drawable the
        // row showed first.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 16);
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Positions 0 and 5 report type 1, which the next checks tie to a visible native ad, so
        // ads land five rows apart.
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 1}, types());
        assertEquals(View.VISIBLE, row(0, R.id.adView_native_listing).getVisibility());
        assertEquals(View.GONE, row(1, R.id.adView_native_listing).getVisibility());
        // Online, the 350-character summary is cut to 300 while the 10-character one is left
        // whole.
        assertEquals(300, summary(1));
        assertEquals(10, summary(0));
    }

    @Test
    public void offlineRowsHaveNoAdsAndHindiSummariesAreNotCut() {
        // Clearing the active network before open builds the listing offline, where every view
        // type is 0 and no ad view shows.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        open(1);
        // Idling the main looper lets queued work finish before types and views are inspected.
        shadowOf(listing.getMainLooper()).idle();
        assertArrayEquals(new int[6], types());
        assertEquals(View.GONE, row(0, R.id.adView_native_listing).getVisibility());
        assertEquals(350, summary(1));
    }
}
