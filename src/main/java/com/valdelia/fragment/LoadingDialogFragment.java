package com.valdelia.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.tti.valdelia.R;

/**
 * Non-cancelable loading dialog without a title bar.
 */

public final class LoadingDialogFragment extends DialogFragment {


    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        // Window features must be requested before content is set, so this runs while the view is
        // being created.
        f.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.view_dialog_loading_from_network, container, false);
    }

    @Override
    public final void a() {
        super.a();
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        c_3 = false;
        // Back presses and outside taps do not dismiss it; skipped when f is null.
        if (f != null) f.setCancelable(false);
    }

    @Override
    public final void a(FragmentManager fragmentManager, String tag) {
        super.a(fragmentManager, tag);
    }
}
