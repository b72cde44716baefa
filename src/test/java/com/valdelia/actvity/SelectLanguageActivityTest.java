/*
 * Exercises the language picker: the seven-row list built from resource arrays, the single
 * selection stored in AppPreferences, the loading dialog shown on confirm, and the hand-off to
 * BookListingActivity and then BookDetailActivity. confirm clicks the button, then runs pending
 * fragment transactions so the dialog fragment can be found by its tag.
 */
package com.valdelia.actvity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tti.valdelia.R;
import com.valdelia.Harness;
import com.valdelia.fragment.LoadingDialogFragment;
import com.valdelia.model.Book;
import com.valdelia.model.Chapter;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppPreferences.PrefKey;
import com.valdelia.util.SmoothCheckBox;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SelectLanguageActivityTest extends Harness {

    /**
     * JUnit creates a new test instance for each test method, so every test starts from a newly
     * set up activity.
     */
    private final SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();

    private View row(int i) {
        return ((ViewGroup) activity.findViewById(R.id.ll_language_list)).getChildAt(i);
    }

    private boolean checked(int i) {
        return ((SmoothCheckBox) row(i).findViewById(R.id.scb_checkBox)).isChecked();
    }

    private LoadingDialogFragment confirm() {
        activity.findViewById(R.id.tv_confirm_language).performClick();
        activity.getFragmentManager().executePendingTransactions();
        // The tag must match the one the activity passes when it shows the dialog; null here means
        // the click showed none.
        return (LoadingDialogFragment) activity.getFragmentManager().findFragmentByTag("Network dialouge");
    }

    @Test
    public void listsSevenLanguagesAndKeepsTheOneCheckedRowAsTheSelection() {
        // getChildAt returns null past the last child, so a null at index 7 proves the list holds
        // exactly seven rows.
        assertNull(row(7));
        for (int i = 0; i < 7; i++) {
            assertEquals(activity.getResources().getStringArray(R.array.supported_languages)[i], ((TextView) row(i).findViewById(R.id.tv_language_name)).getText());
            assertEquals(activity.getResources().obtainTypedArray(R.array.lang_icons).getResourceId(i, 0),
                    shadowOf(((ImageView) row(i).findViewById(R.id.iv_flag)).getDrawable()).getCreatedFromResId());
        }
        // Clicking row 2 and then row 1 shows that picking another row unchecks the previous one,
        // leaving only row 1 checked and tinted.
        row(2).performClick();
        row(1).performClick();
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 1, checked(i));
            assertEquals(Color.parseColor(i == 1 ? "#4D0B4F66" : "#ffffff"), ((ColorDrawable) row(i).getBackground()).getColor());
        }
        assertEquals(1, AppPreferences.getInstance().getInt(PrefKey.SELECTED_LANGUAGE));
        // Clicking the checked row again clears the selection and stores -1, after which confirm
        // shows a toast instead of the dialog.
        row(1).performClick();
        assertFalse(checked(1));
        assertEquals(-1, AppPreferences.getInstance().getInt(PrefKey.SELECTED_LANGUAGE));
        assertNull(confirm());
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingHindiStoresItsListingAndOpensTheListingInHindi() throws Exception {
        row(1).performClick();
        // The dialog is read right after the click so its showing state can be checked both before
        // and after the request completes.
        var loading = confirm().mDialog;
        assertTrue(loading.isShowing());
        waitFor(activity::isFinishing);
        assertFalse(loading.isShowing());
        // The stored listing must equal the file's text exactly, so the reply body is stored as
        // received rather than parsed and rewritten.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/jsons/book-data_hin.json")), "UTF-8");
        assertEquals(json, Paper.book().read("book-data-listing", null));
        var next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookListingActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is replayed into a new BookListingActivity to check that it lists the
        // stored chapters in order.
        var listing = Robolectric.buildActivity(BookListingActivity.class, next).setup().get();
        var chapters = new Gson().fromJson(json, Book.class).chapters;
        ViewGroup rows = listing.findViewById(R.id.rv_book);
        // Only the rows actually laid out are compared, so the loop covers as many chapters as the
        // view shows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(chapters.get(i).chapterName, ((TextView) rows.getChildAt(i).findViewById(R.id.tv_chapter)).getText());
        }
        rows.getChildAt(0).findViewById(R.id.rl_chapter).performClick();
        var detail = shadowOf(listing).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(chapters.get(0).chapterName, ((Chapter) detail.getParcelableExtra("book_data")).chapterName);
    }

    @Test
    public void anUnparsableReplyToastsAndStays() throws Exception {
        String base = System.getProperty("standin.base");
        System.setProperty("standin.base", base + "/missing"); // 404, plain text
        // The finally block restores the base even if waiting fails, because other tests read the
        // same system property.
        try {
            confirm();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("standin.base", base);
        }
        assertEquals("Some thing went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
