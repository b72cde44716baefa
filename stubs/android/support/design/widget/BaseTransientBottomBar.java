/* Stand-in for the design library's BaseTransientBottomBar: a bar shown at the bottom of a screen. */
package android.support.design.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseTransientBottomBar implements SnackbarManager.Callback {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public int mDuration;
    public SnackbarManager.Callback mManagerCallback;
    private final ViewGroup parent;
    private final TextView view;

    // the events that dismiss a bar
    public abstract static class BaseCallback<B> {
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;
    }

    BaseTransientBottomBar(ViewGroup parent, TextView view, int duration) {
        this.parent = parent;
        this.view = view;
        mDuration = duration;
        mManagerCallback = this;
    }

    /**
     * Adds the view at once, with no animation and without SnackbarManager, whereas the library's
     * show() queues the bar through SnackbarManager.getInstance().
     */
    @Override
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        Snackbar.shown = view;
    }

    @Override
    public void dismiss(int event) {
        parent.removeView(view);
        if (Snackbar.shown == view) {
            Snackbar.shown = null;
        }
        SnackbarManager.getInstance().onDismissed(this);
    }
}
