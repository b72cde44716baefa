/*
 * Shows a rating prompt whose appearance is rationed by a session counter in AppPreferences, then
 * sends the user either to the Play Store or to a feedback form inside the same dialog. The caller
 * fills an Options object and passes it to the constructor, and onCreate reads it to set texts,
 * colours, backgrounds and the icon, falling back to built-in defaults. show() uses the SHOW_NEVER
 * flag and SESSION_COUNT to decide whether to display at all, unless showCount is 1. A star change
 * compares the rating with ratingThreshold, reports it to the rating listener and sets SHOW_NEVER,
 * while the buttons dismiss, set SHOW_NEVER or forward the feedback text.
 */
package com.valdelia.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.valdelia.util.AppPreferences;
import com.tti.valdelia.R;

/**
 * Dialog that asks the user to rate the app and collects feedback on low ratings.
 */
public final class RatingDialog extends AppCompatDialog implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private ImageView iconView;
    private TextView titleView;
    private TextView feedbackTitleView;
    private EditText feedbackInput;
    private TextView positiveButton;
    private TextView negativeButton;
    private TextView feedbackSubmitButton;
    private TextView feedbackCancelButton;
    private RatingBar ratingBar;
    private LinearLayout buttonsLayout;
    private LinearLayout feedbackButtonsLayout;


    /**
     * Fallback texts that onCreate uses when the matching Options string is null or empty.
     */
    private String defaultTitle = "Please rate our application";
    private String defaultPositiveText = "Maybe Later";
    private String defaultNegativeText = "Never";
    private String defaultFeedbackTitle = "Comment";
    private String defaultSubmitText = "Submit";
    private String defaultCancelText = "Cancel";
    private String defaultFeedbackHint = "Please give your suggestions.";

    /**
     * Context from the constructor, used for resources, the theme, package info and launching the
     * store; Options.context is not read here.
     */
    private Context context;
    private Options options;
    /**
     * Set only in onRatingChanged: true when the rating reached ratingThreshold, and passed on to
     * OnRatingListener.
     */
    private boolean ratedWell = true;
    /**
     * Copied from Options.showCount: 1 means the dialog shows on every call and SHOW_NEVER is
     * ignored; a value N above 1 means it shows on every Nth call to show().
     */
    private int sessionThreshold;
    private float ratingThreshold;

    public RatingDialog(Context context, Options options) {
        super(context);
        this.context = context;
        this.options = options;
        this.sessionThreshold = options.showCount;
        this.ratingThreshold = options.ratingThreshold;
    }

    /**
     * Sets the SHOW_NEVER flag that show() checks. Being static, it can be called without an
     * instance, but it has no effect on a dialog built with showCount 1.
     */
    public static void markNeverShow() {
        AppPreferences.getInstance().putBoolean(AppPreferences.PrefKey.SHOW_NEVER, true);
    }

    @Override
    public final void onClick(View view) {
        // Never: besides closing, this sets SHOW_NEVER so later show() calls skip the dialog, and
        // it logs an Answers event.
        if (view.getId() == R.id.dialog_rating_button_negative) {
            dismiss();
            markNeverShow();
            Answers.getInstance().logCustom(new CustomEvent("RATING_DIALOG_NEVER"));
        } else if (view.getId() == R.id.dialog_rating_button_positive) {
            // Maybe Later only closes; the flag is untouched, so the prompt can return on a later
            // show().
            dismiss();
        } else if (view.getId() == R.id.dialog_rating_button_feedback_submit) {
            String feedbackString = feedbackInput.getText().toString().trim();
            // The input is trimmed, so whitespace-only text counts as empty: the box shakes and
            // the dialog stays open.
            if (TextUtils.isEmpty(feedbackString)) {
                final Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                feedbackInput.startAnimation(shake);
            } else {
                //Call the callback
                if (options.feedbackListener != null) {
                    options.feedbackListener.onFeedbackSubmitted(feedbackString);
                }
                // Only a non-empty submission closes the form and stops future prompts.
                dismiss();
                markNeverShow();
            }
        } else if (view.getId() == R.id.dialog_rating_button_feedback_cancel) {
            // Cancel closes without setting SHOW_NEVER, because onRatingChanged already set it
            // when it revealed this form.
            dismiss();
            Answers.getInstance().logCustom(new CustomEvent("RATING_DIALOG_CANCELED"));
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Set background transparent
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come after requestWindowFeature above, because Android throws if a window feature
        // is requested once content has been set.
        setContentView(R.layout.dialog_rating);
        //Initialization
        titleView = (TextView) findViewById(R.id.dialog_rating_title);
        negativeButton = (TextView) findViewById(R.id.dialog_rating_button_negative);
        positiveButton = (TextView) findViewById(R.id.dialog_rating_button_positive);
        feedbackTitleView = (TextView) findViewById(R.id.dialog_rating_feedback_title);
        feedbackSubmitButton = (TextView) findViewById(R.id.dialog_rating_button_feedback_submit);
        feedbackCancelButton = (TextView) findViewById(R.id.dialog_rating_button_feedback_cancel);
        ratingBar = (RatingBar) findViewById(R.id.dialog_rating_rating_bar);
        iconView = (ImageView) findViewById(R.id.dialog_rating_icon);
        feedbackInput = (EditText) findViewById(R.id.dialog_rating_feedback);
        buttonsLayout = (LinearLayout) findViewById(R.id.dialog_rating_buttons);
        feedbackButtonsLayout = (LinearLayout) findViewById(R.id.dialog_rating_feedback_buttons);


        //Set Title Text
        titleView.setText(TextUtils.isEmpty(options.title) ? defaultTitle : options.title);
        //Set Positive Button Text
        positiveButton.setText(TextUtils.isEmpty(options.positiveText) ? defaultPositiveText : options.positiveText);
        //Set Negative Button Text
        negativeButton.setText(TextUtils.isEmpty(options.negativeText) ? defaultNegativeText : options.negativeText);
        //Feedback Title Text
        feedbackTitleView.setText(TextUtils.isEmpty(options.feedbackTitle) ? defaultFeedbackTitle : options.feedbackTitle);
        //Rating submit button text
        feedbackSubmitButton.setText(TextUtils.isEmpty(options.submitText) ? defaultSubmitText : options.submitText);
        //Rating cancel button text
        feedbackCancelButton.setText(TextUtils.isEmpty(options.cancelText) ? defaultCancelText : options.cancelText);
        //Feedback hint text
        feedbackInput.setHint(TextUtils.isEmpty(options.feedbackHint) ? defaultFeedbackHint : options.feedbackHint);

        //Fetch accent color from the theme
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's colorAccent so the positive and submit buttons default to it;
        // typedValue.data holds the colour when the attribute resolves to a colour value.
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        int colorAccent = typedValue.data;

        //Set Title text color
        titleView.setTextColor(options.titleColor != 0 ? ContextCompat.getColor(context, options.titleColor) : ContextCompat.getColor(context, R.color.black));
        //Set Positive button text color
        positiveButton.setTextColor(options.positiveColor != 0 ? ContextCompat.getColor(context, options.positiveColor) : colorAccent);
        //Set Negative Button text color
        negativeButton.setTextColor(options.negativeColor != 0 ? ContextCompat.getColor(context, options.negativeColor) : ContextCompat.getColor(context, R.color.grey_500));
        //Set Feedback title text color
        feedbackTitleView.setTextColor(options.titleColor != 0 ? ContextCompat.getColor(context, options.titleColor) : ContextCompat.getColor(context, R.color.black));
        //Rating submit button text color
        feedbackSubmitButton.setTextColor(options.positiveColor != 0 ? ContextCompat.getColor(context, options.positiveColor) : colorAccent);
        //Rating cancel button text color
        feedbackCancelButton.setTextColor(options.negativeColor != 0 ? ContextCompat.getColor(context, options.negativeColor) : ContextCompat.getColor(context, R.color.grey_500));
        //Feedback text color
        if (options.feedbackColor != 0) {
            // Colour fields in Options are resource IDs resolved through ContextCompat; 0 means
            // unset and keeps the layout's own colour.
            feedbackInput.setTextColor(ContextCompat.getColor(context, options.feedbackColor));
        }

        //Set Positive button selector
        if (options.positiveBackground != 0) {
            // One background resource serves both buttons in the same role, the main one and the
            // one on the feedback form; the negative background below works the same way.
            positiveButton.setBackgroundResource(options.positiveBackground);
            feedbackSubmitButton.setBackgroundResource(options.positiveBackground);
        }
        //Set Negative button selector
        if (options.negativeBackground != 0) {
            negativeButton.setBackgroundResource(options.negativeBackground);
            feedbackCancelButton.setBackgroundResource(options.negativeBackground);
        }

        //Set Progress color
        if (options.progressColor != 0) {
            // On versions after KITKAT the progress drawable is cast to a LayerDrawable, layers 1
            // and 2 get the progress colour and layer 0 gets grey_200; older versions tint the
            // whole drawable instead.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                LayerDrawable fillStars = (LayerDrawable) ratingBar.getProgressDrawable();
                fillStars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, options.progressColor), PorterDuff.Mode.SRC_ATOP);
                fillStars.getDrawable(1).setColorFilter(ContextCompat.getColor(context, options.progressColor), PorterDuff.Mode.SRC_ATOP);
                fillStars.getDrawable(0).setColorFilter(ContextCompat.getColor(context, R.color.grey_200), PorterDuff.Mode.SRC_ATOP);
            } else {
                DrawableCompat.setTint(ratingBar.getProgressDrawable(), ContextCompat.getColor(context, options.progressColor));
            }
        }

        //Set Icon
        PackageManager packageManager = context.getPackageManager();
        // The application icon from the package manager, used when Options.iconDrawable is null.
        Drawable defaultAppIcon = packageManager.getApplicationIcon(context.getApplicationInfo());
        iconView.setImageDrawable(options.iconDrawable != null ? options.iconDrawable : defaultAppIcon);

        // All four buttons and the rating bar report to this object, and onClick tells the buttons
        // apart by view id.
        ratingBar.setOnRatingBarChangeListener(this);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        feedbackSubmitButton.setOnClickListener(this);
        feedbackCancelButton.setOnClickListener(this);

        //Hide Negative button when the dialog is shown on every session.
        //This way it will block the user to opt never show again
        if (sessionThreshold == 1) {
            // With showCount 1, show() ignores SHOW_NEVER, so a Never button would have no effect.
            negativeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Uses the bar passed in, which shadows the field, and does not check fromUser, so any
        // change takes this path. Example with ratingThreshold 4: a rating of 4.5 opens the store
        // and 3.5 reveals the feedback form; the default threshold of 1.0 sends any rating of at
        // least one star to the store.
        if (ratingBar.getRating() >= ratingThreshold) {
            ratedWell = true;
            //If the rating is good, start the play store activity
            String appPackage = context.getPackageName();
            // The market URI targets this app's own package; when no app handles it, startActivity
            // throws ActivityNotFoundException and a toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + appPackage);
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
            }
            dismiss();
        } else {
            ratedWell = false;
            //If the rating is not good, show comment box
            feedbackTitleView.setVisibility(View.VISIBLE);
            // Swaps the dialog to feedback mode: the box and its buttons appear and the icon,
            // title, stars and main buttons are hidden, so the dialog stays open.
            feedbackInput.setVisibility(View.VISIBLE);
            feedbackButtonsLayout.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            this.ratingBar.setVisibility(View.GONE);
        }
        if (options.ratingListener != null) {
            // The second argument is ratedWell: true when the store path ran, false when the
            // feedback form was shown.
            options.ratingListener.onRated(ratingBar.getRating(), ratedWell);
        }
        // Runs on both paths, so the first rating change suppresses later prompts unless showCount
        // is 1.
        markNeverShow();
    }

    @Override
    public final void show() {
        boolean shouldShow = true;
        // With showCount 1 every check is skipped and the dialog shows on each call.
        if (!(sessionThreshold == 1)) {
            if (AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.SHOW_NEVER)) {
                shouldShow = false;
            } else {
                // Read by the enum name with a default of 1, so the first call with nothing stored
                // counts as session 1.
                int sessionCount =
                        AppPreferences.getInstance().preferences.getInt(AppPreferences.PrefKey.SESSION_COUNT.name(), 1);
                // Trace for showCount 3: a stored 1 becomes 2 and the dialog stays hidden, 2
                // becomes 3 and it stays hidden, 3 resets to 1 and it shows, so every third call
                // shows.
                if (sessionThreshold == sessionCount) {
                    AppPreferences.getInstance().putInt(AppPreferences.PrefKey.SESSION_COUNT, 1);
                } else if (sessionThreshold > sessionCount) {
                    AppPreferences.getInstance().putInt(AppPreferences.PrefKey.SESSION_COUNT, ++sessionCount);
                    shouldShow = false;
                } else {
                    // A stored count above the threshold, for example 4 with showCount 3, restarts
                    // at 2 and stays hidden. With showCount 0 or below every call lands here, so
                    // the dialog never shows.
                    AppPreferences.getInstance().putInt(AppPreferences.PrefKey.SESSION_COUNT, 2);
                    shouldShow = false;
                }
            }
        }
        if (shouldShow) {
            super.show();
        }
    }

    /**
     * Configuration set by the caller and read by the constructor and onCreate. Strings fall back
     * to the defaults when null or empty, int colour and background fields are resource IDs where
     * 0 means unset, and the package-private fields can only be set from this package.
     */
    public static final class Options {
        public final Context context;
        String title;
        String positiveText;
        String negativeText;
        String feedbackTitle;
        String submitText;
        String cancelText;
        String feedbackHint;
        Drawable iconDrawable;
        int positiveColor;
        int negativeColor;
        int titleColor;
        int progressColor;
        int feedbackColor;
        int positiveBackground;
        int negativeBackground;
        /**
         * Defaults: showCount 1 shows the dialog on every call and hides Never, and
         * ratingThreshold 1.0 treats one star or more as a good rating.
         */
        public int showCount = 1;
        public float ratingThreshold = 1.0f;
        public OnRatingListener ratingListener;
        public OnFeedbackListener feedbackListener;

        public Options(Context context) {
            this.context = context;
        }
    }

    /**
     * Receives the trimmed, non-empty text from the submit button.
     */
    public interface OnFeedbackListener {
        void onFeedbackSubmitted(String feedback);
    }

    /**
     * Receives the bar's rating and the ratedWell flag from onRatingChanged.
     */
    public interface OnRatingListener {
        void onRated(float rating, boolean isFeedbackTaken);
    }


}
