package com.valdelia.util;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tti.valdelia.R;

/**
 * Holds the text and view captured at creation. onError() loads through AppUtils.getInstance(), not
 * through the stored utils.
 */
public final class AppUtils$1 implements Callback {
    final AppUtils utils;
    final String text;
    final ImageView view;
    public AppUtils$1(AppUtils utils, String text, ImageView view) {
        this.utils = utils;
        this.text = text;
        this.view = view;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError() {
        // The same drawable is passed to both calls, and text is passed without a null check.
        Picasso.with(AppUtils.getInstance()).load(text).
                placeholder(ContextCompat.getDrawable(AppUtils.getAppContext(),
                        R.drawable.common_full_open_on_phone)).
                error(ContextCompat.getDrawable(AppUtils.getAppContext(),
                        R.drawable.common_full_open_on_phone))
                .into(view, null);
    }
}
