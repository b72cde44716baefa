/* Stand-in for the support library's AppCompatDelegate (the type of AppCompatActivity.getDelegate()). */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    // getSupportActionBar: the framework action bar the theme gives (titled, as AppCompat's is, from the activity), or null.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null && bar.getTitle() == null) {
            bar.setTitle(activity.getTitle());
        }
        return bar == null ? null : new ActionBar(bar);
    }
}
