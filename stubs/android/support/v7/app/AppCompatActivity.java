/* Stand-in for the support library's AppCompatActivity, over the framework Activity. */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.w;

public class AppCompatActivity extends Activity {
    private w supportFragments;

    // getSupportFragmentManager: the framework fragment manager of this activity.
    public w c() {
        if (supportFragments == null) {
            supportFragments = new w(getFragmentManager());
        }
        return supportFragments;
    }

    public AppCompatDelegate getDelegate() {
        return new AppCompatDelegate(this);
    }
}
