/* Stand-in for the support library's ActionBar (obfuscated name android.support.v7.app.a_2), over the framework ActionBar. */
package android.support.v7.app;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public CharSequence a() {
        return bar.getTitle();
    }

    public void a(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void a(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

    public void c() {
        bar.hide();
    }
}
