/* Stand-in for the support library's v4 ActionBarDrawerToggle: hears its DrawerLayout. */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public DrawerLayout b;
    public boolean c_3 = true;  // drawer indicator enabled

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout) {
        b = drawerLayout;
    }

    // the drawer opened
    public void a() {
    }

    // the drawer closed
    public void b() {
    }

    @Override
    public void onDrawerOpened(View drawer) {
        a();
    }

    @Override
    public void onDrawerClosed(View drawer) {
        b();
    }
}
