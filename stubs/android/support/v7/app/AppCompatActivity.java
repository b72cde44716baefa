/* Stand-in for the support library's AppCompatActivity, over the framework Activity. */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager supportFragments;

    // the framework fragment manager of this activity.
    public FragmentManager getSupportFragmentManager() {
        if (supportFragments == null) {
            supportFragments = new FragmentManager(getFragmentManager());
        }
        return supportFragments;
    }

    public AppCompatDelegate getDelegate() {
        // A new delegate on every call; the library keeps one per activity.
        return new AppCompatDelegate(this);
    }
}
