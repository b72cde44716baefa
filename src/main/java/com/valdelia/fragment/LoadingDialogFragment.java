/*
 * Shows the view_dialog_loading_from_network layout in a dialog that has no title bar and cannot
 * be cancelled by the user; show and dismiss only delegate to DialogFragment.
 */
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
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is set, so the no-title request comes
        // before the inflated view is attached to the dialog.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.view_dialog_loading_from_network, container, false);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies mCancelable to its dialog when it creates one, which covers the
        // case where mDialog does not exist yet.
        mCancelable = false;
        // Back presses and outside taps do not dismiss it; skipped when mDialog is null.
        if (mDialog != null) mDialog.setCancelable(false);
    }

    @Override
    public final void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }
}
