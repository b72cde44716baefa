/* Stand-in for the support library's v4 ActionBarDrawerToggle (obfuscated name android.support.v4.b.a_2): hears its DrawerLayout. */
package android.support.v4.b;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class a_2 implements DrawerLayout.DrawerListener {
    public DrawerLayout b;
    public boolean c_3 = true;  // drawer indicator enabled

    public a_2(Activity activity, DrawerLayout drawerLayout) {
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
