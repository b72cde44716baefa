/*
 * Lists the supported languages as rows, each with a flag and a check box, and lets only one row
 * stay checked. Checking a box stores its row index as SELECTED_LANGUAGE, and unchecking stores
 * -1. The confirm button asks BaseActivity for the book listing (request id 1) while a loading
 * dialog shows. A parsed Book opens BookListingActivity and saves the raw JSON and a success
 * timestamp. A parse or network failure dismisses the dialog and shows a toast.
 */
package com.valdelia.actvity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelia.fragment.LoadingDialogFragment;
import com.valdelia.model.Book;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppPreferences.PrefKey;
import com.valdelia.util.AppUtils;
import com.valdelia.util.GsonWrapper;
import com.valdelia.util.SmoothCheckBox;
import com.tti.valdelia.R;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectLanguageActivity extends BaseActivity implements View.OnClickListener, SmoothCheckBox.OnCheckedChangeListener {

    private LoadingDialogFragment mDialog;

    private String mTAG = "SelectLanguageActicity";

    private String[] languages;

    private TypedArray languageIcons;

    private LinearLayout mLlList;

    private TextView mTvConfirmLanguage;

    /**
     * Row views in creation order; each view's tag is its row index.
     */
    List<View> listItems = new ArrayList<>();

    /**
     * mDialog is assigned in onClick right after the request is enqueued. Replies are posted to
     * the main thread, so they run only after onClick returns, by which time mDialog is set.
     */
    private void dismissDialog() {
        AppUtils.dismissDialogSafely(this, mDialog);
        mDialog.dismiss();
    }

    @Override
    public final void onResult(int id, String responseString) {

        // Only the listing request is handled; replies with other ids are ignored.
        if (id == 1) {

            Book book = GsonWrapper.getInstance().fromJson(responseString, Book.class);
            if (book == null) {
                Toast.makeText(this, "Some thing went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                dismissDialog();
            } else {
                dismissDialog();
                AppUtils utils = AppUtils.getInstance();
                // AppUtils is passed as the init listener of the new TextToSpeech engine.
                utils.textToSpeech = new TextToSpeech(AppUtils.getAppContext(), utils);
                startActivity(new Intent(this, BookListingActivity.class));
                finish();
                // finish() only marks the activity to close, so the timestamp and the JSON written
                // to Paper under "book-data-listing" are still stored.
                AppPreferences.getInstance().putLong(PrefKey.LAST_LISTING_API_SUCCESS_TIMESTAMP, (new Date()).getTime());
                Paper.book().write("book-data-listing", responseString);
            }
            // Cleared for both a parsed and an unparsable reply; on a network error onError runs
            // instead, and the flag stays true.
            AppPreferences.getInstance().putBoolean(PrefKey.IS_LANGUAGE_CHANGED, false);
        }

    }


    @Override
    public final void onError(IOException e) {

        super.onError(e);

        dismissDialog();
        Toast.makeText(this, "Some thing went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {

        // -1 is what onCheckedChanged stores when a box is unchecked.
        if (AppPreferences.getInstance().getInt(PrefKey.SELECTED_LANGUAGE) == -1)
            Toast.makeText(this, "Please select a language", Toast.LENGTH_SHORT).show();
        else {
            // Set before the request and cleared in onResult once the listing reply arrives.
            AppPreferences.getInstance().putBoolean(PrefKey.IS_LANGUAGE_CHANGED, true);
            requestData(1, this, cacheResponses);
            FragmentManager fragmentManager = getSupportFragmentManager();
            mDialog = new LoadingDialogFragment();
            // The dialog is shown after the request is enqueued; this is safe because the reply
            // cannot be delivered until this method returns.
            mDialog.show(fragmentManager, "Network dialouge");
        }
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        // The tag is the row index, so checking the third row stores 2, which BaseActivity maps to
        // book-data_spa.json.
        AppPreferences.getInstance().putInt(PrefKey.SELECTED_LANGUAGE, isChecked ? (Integer) checkBox.getTag() : -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        // languages and lang_icons are read as parallel arrays: index i gives a row's name, its
        // flag and the value it stores.
        languages = getResources().getStringArray(R.array.supported_languages);
        languageIcons = getResources().obtainTypedArray(R.array.lang_icons);
        mLlList = (LinearLayout) findViewById(R.id.ll_language_list);
        mTvConfirmLanguage = (TextView) findViewById(R.id.tv_confirm_language);
        mTvConfirmLanguage.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < languages.length; i++) {
            View view = inflater.inflate(R.layout.view_language, null);
            TextView languageName = (TextView) view.findViewById(R.id.tv_language_name);
            ImageView languageFlag = (ImageView) view.findViewById(R.id.iv_flag);
            final SmoothCheckBox checkBox = (SmoothCheckBox) view.findViewById(R.id.scb_checkBox);
            checkBox.setOnCheckedChangeListener(this);
            // Both the box and the row carry index i; the row tag drives the loop below and the
            // box tag drives onCheckedChanged.
            checkBox.setTag(i);
            view.setTag(i);
            listItems.add(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setBackgroundColor(Color.parseColor("#4D0B4F66"));
                    // Clear the highlight and check mark of every other language row
                    for (View view : listItems) {
                        if (((Integer) view.getTag()).intValue() != ((Integer) v.getTag()).intValue()) {
                            view.setBackgroundColor(Color.parseColor("#ffffff"));
                            SmoothCheckBox cb = (SmoothCheckBox) view.findViewById(R.id.scb_checkBox);
                            if (cb.isChecked()) {
                                // Only boxes that are checked are clicked, so rows that are
                                // already clear are left alone.
                                cb.onClick(view);
                            }
                        }
                    }
                    // Done after the loop, so any -1 written while other rows are unchecked comes
                    // before this row's own change.
                    checkBox.onClick(v);
                }
            });
            languageName.setText(languages[i]);
            languageFlag.setImageResource(languageIcons.getResourceId(i, 0));
            mLlList.addView(view);
        }
        // Icon ids were read inside the loop, so the TypedArray can be released here and must not
        // be read again.
        languageIcons.recycle();
    }
}
