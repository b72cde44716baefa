/* Stand-in for the support library's v4 ActionBarDrawerToggle: hears its DrawerLayout. */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public DrawerLayout mDrawerLayout;
    public boolean mDrawerIndicatorEnabled = true;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        mDrawerLayout = drawerLayout;
    }

    /**
     * Empty here; the library updates its indicator and description.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }
}
