package com.valdelia.util;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.c.a.t;
import com.tti.valdelia.R;

/**
 * Holds the text and view captured at creation. a() loads through AppUtils.getInstance(), not
 * through the stored utils.
 */
public final class AppUtils$1 implements com.c.a.e {
    final AppUtils utils;
    final String text;
    final ImageView view;
    public AppUtils$1(AppUtils utils, String text, ImageView view) {
        this.utils = utils;
        this.text = text;
        this.view = view;
    }

    @Override
    public final void a() {
        // The same drawable is passed to both calls, and text is passed without a null check.
        t.a(AppUtils.getInstance()).a(text).
                b(ContextCompat.getDrawable(AppUtils.getAppContext(),
                        R.drawable.common_full_open_on_phone)).
                a(ContextCompat.getDrawable(AppUtils.getAppContext(),
                        R.drawable.common_full_open_on_phone))
                .a(view, null);
    }
}
