/* Stand-in for the support library's DialogFragment: a fragment shown in its own Dialog. */
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    public Dialog mDialog;            // made before the view
    public boolean mCancelable = true;
    private android.app.FragmentManager shownIn;
    private boolean dismissed;

    // adds this fragment (no container) under the tag; its view goes into the dialog.
    public void show(FragmentManager fragmentManager, String tag) {
        dismissed = false;
        shownIn = fragmentManager.frameworkManager;
        shownIn.beginTransaction().add(this, tag).commit();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    public void dismissInternal(boolean allowStateLoss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        android.app.FragmentManager fm = getFragmentManager() != null ? getFragmentManager() : shownIn;
        if (fm != null && !fm.isDestroyed()) {
            android.app.FragmentTransaction ft = fm.beginTransaction().remove(this);
            if (allowStateLoss) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Always a plain Dialog; the library builds it through onCreateDialog, which subclasses
        // override.
        mDialog = new Dialog(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            mDialog.setContentView(view);
        }
        // No cancel or dismiss listeners are set, whereas the library routes them to this
        // fragment's onCancel and onDismiss.
        mDialog.setCancelable(mCancelable);
    }

    @Override
    public void onStart() {
        super.onStart();
        mDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialog.dismiss();
        mDialog = null;
    }
}
