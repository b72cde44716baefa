/* Stand-in for the support library's AppCompatDelegate (obfuscated; the type of AppCompatActivity.d()). */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class e {
    private final Activity activity;

    e(Activity activity) {
        this.activity = activity;
    }

    // getSupportActionBar: the framework action bar the theme gives (titled, as AppCompat's is, from the activity), or null.
    public a_2 a() {
        ActionBar bar = activity.getActionBar();
        if (bar != null && bar.getTitle() == null) {
            bar.setTitle(activity.getTitle());
        }
        return bar == null ? null : new a_2(bar);
    }
}
