/* Stand-in for the design library's BaseTransientBottomBar: a bar shown at the bottom of a screen. */
package android.support.design.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseTransientBottomBar implements SnackbarManager.Callback {
    public int d;        // duration
    public SnackbarManager.Callback e;      // manager callback
    private final ViewGroup parent;
    private final TextView view;

    BaseTransientBottomBar(ViewGroup parent, TextView view, int duration) {
        this.parent = parent;
        this.view = view;
        d = duration;
        e = this;
    }

    // show
    @Override
    public void a() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        Snackbar.shown = view;
    }

    // dismiss
    @Override
    public void a(int event) {
        parent.removeView(view);
        if (Snackbar.shown == view) {
            Snackbar.shown = null;
        }
        SnackbarManager.a().dismissed(this);
    }
}
