/* Stand-in for the support library's DialogFragment: a fragment shown in its own Dialog. */
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public class DialogFragment extends Fragment {
    public Dialog f;            // the dialog, made before the view
    public boolean c_3 = true;  // cancelable
    private android.app.FragmentManager shownIn;
    private boolean dismissed;

    // show: adds this fragment (no container) under the tag; its view goes into the dialog.
    public void a(FragmentManager fragmentManager, String tag) {
        dismissed = false;
        shownIn = fragmentManager.m;
        shownIn.beginTransaction().add(this, tag).commit();
    }

    // dismiss
    public void a() {
        a(false);
    }

    // dismissInternal
    public void a(boolean allowStateLoss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (f != null) {
            f.dismiss();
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
        f = new Dialog(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            f.setContentView(view);
        }
        f.setCancelable(c_3);
    }

    @Override
    public void onStart() {
        super.onStart();
        f.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        f.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f.dismiss();
        f = null;
    }
}
