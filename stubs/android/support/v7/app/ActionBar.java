/* Stand-in for the support library's ActionBar, over the framework ActionBar. */
package android.support.v7.app;

import android.graphics.drawable.Drawable;

/**
 * Wraps the framework ActionBar, unlike AppCompat's, which is its own abstract class.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public CharSequence getTitle() {
        return bar.getTitle();
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void setHomeAsUpIndicator(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void hide() {
        bar.hide();
    }
}
