/*
 * Tests RatingDialog on a live BookListingActivity that also serves as its feedback and rating
 * listener. show builds options with a threshold of 4 and the given showCount, then calls show;
 * rate sets the bar so the rating logic runs. Visibility depends on a running show count and the
 * SHOW_NEVER preference, so the order of show calls within a test matters.
 */
package com.valdelia.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.crashlytics.android.answers.Answers;
import com.tti.valdelia.R;
import com.valdelia.Harness;
import com.valdelia.actvity.BookListingActivity;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppPreferences.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RatingDialogTest extends Harness {

    // its onCreate is the 1st show()
    private final BookListingActivity listing = Robolectric.buildActivity(BookListingActivity.class).setup().get();

    private RatingDialog show(int showCount) {
        RatingDialog.Options options = new RatingDialog.Options(listing);
        options.ratingThreshold = 4;
        options.showCount = showCount;
        options.feedbackListener = listing;
        options.ratingListener = listing;
        RatingDialog dialog = new RatingDialog(listing, options);
        dialog.show();
        return dialog;
    }

    private static RatingDialog rate(RatingDialog dialog, int rating) {
        ((RatingBar) dialog.findViewById(R.id.dialog_rating_rating_bar)).setRating(rating);
        return dialog;
    }

    private static boolean never() {
        return AppPreferences.getInstance().getBoolean(PrefKey.SHOW_NEVER);
    }

    @Test
    public void showsEveryThirdTimeUntilNeverButAlwaysWithShowCountOneAndNoNever() {
        // The activity's onCreate already counted one show, so this call is the second and stays
        // hidden, and the next one is the third and appears.
        assertFalse(show(3).isShowing());
        RatingDialog third = show(3);
        assertTrue(third.isShowing());
        // The negative button dismisses and sets SHOW_NEVER, after which showCount 3 stays hidden
        // for the rest of this test.
        third.findViewById(R.id.dialog_rating_button_negative).performClick();
        assertFalse(third.isShowing());
        assertTrue(never());
        for (int i = 0; i < 3; i++) {
            assertFalse(show(3).isShowing());
        }
        // showCount 1 shows even with SHOW_NEVER set and hides the negative button.
        RatingDialog always = show(1);
        assertTrue(always.isShowing());
        assertEquals(View.GONE, always.findViewById(R.id.dialog_rating_button_negative).getVisibility());
        always.findViewById(R.id.dialog_rating_button_positive).performClick();
        assertFalse(always.isShowing());
    }

    @Test
    public void aRatingOfFourOpensTheStoreAndDismisses() {
        // A rating equal to the threshold counts as high and starts the store view intent for the
        // app's package.
        RatingDialog dialog = rate(show(1), 4);
        Intent store = shadowOf(listing).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.tti.valdelia", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLowerRatingAsksForFeedbackWhichMustNotBeBlank() {
        RatingDialog dialog = rate(show(1), 3);
        // The first three views form the feedback panel that becomes visible, and the last four
        // the rating panel that is hidden.
        int[] views = {R.id.dialog_rating_feedback_title, R.id.dialog_rating_feedback, R.id.dialog_rating_feedback_buttons,
                R.id.dialog_rating_rating_bar, R.id.dialog_rating_title, R.id.dialog_rating_icon, R.id.dialog_rating_buttons};
        for (int i = 0; i < 7; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, dialog.findViewById(views[i]).getVisibility());
        }
        EditText input = dialog.findViewById(R.id.dialog_rating_feedback);
        input.setText("  ");
        // SHOW_NEVER is cleared first so the check after the blank submit proves that a blank
        // submit does not set it.
        AppPreferences.getInstance().putBoolean(PrefKey.SHOW_NEVER, false);
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertTrue(dialog.isShowing());
        // Whitespace-only text counts as blank: the dialog stays open and the input gets an
        // animation.
        assertNotNull(input.getAnimation());
        assertFalse(never());
        input.setText("More pictures");
        dialog.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(never());
        // The last Answers custom event carries the entered text under USER_FEEDBACK.
        com.crashlytics.android.answers.CustomEvent feedback = Answers.events.get(Answers.events.size() - 1);
        assertEquals("FEEDBACK", feedback.name);
        assertEquals("More pictures", feedback.attributes.get("USER_FEEDBACK"));

        // A rating of 2 also opens the feedback panel, and its cancel button dismisses the dialog.
        RatingDialog again = rate(show(1), 2);
        again.findViewById(R.id.dialog_rating_button_feedback_cancel).performClick();
        assertFalse(again.isShowing());
    }
}
