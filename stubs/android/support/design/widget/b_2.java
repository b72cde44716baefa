/* Stand-in for the design library's BaseTransientBottomBar (obfuscated name android.support.design.widget.b_2): a bar shown at the bottom of a screen. */
package android.support.design.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class b_2 implements n.a_2 {
    public int d;        // duration
    public n.a_2 e;      // manager callback
    private final ViewGroup parent;
    private final TextView view;

    b_2(ViewGroup parent, TextView view, int duration) {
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
        n.a().dismissed(this);
    }
}
