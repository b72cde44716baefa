/* Stand-in for the design library's Snackbar: the "press back again" bar over the given view's screen. */
package android.support.design.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Snackbar extends BaseTransientBottomBar {
    public static TextView shown;  // the bar now on screen, or null

    private Snackbar(ViewGroup parent, TextView view) {
        super(parent, view, LENGTH_SHORT);
    }

    // a short bar over the screen's content
    public static Snackbar make(View view) {
        View content = view.getRootView().findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) (content != null ? content : view);
        TextView text = new TextView(view.getContext());
        // Fixed text and LENGTH_SHORT duration here, whereas the library's make takes both as
        // arguments.
        text.setText("Press back again to exit");
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF323232);
        int pad = (int) (14 * view.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return new Snackbar(parent, text);
    }
}
