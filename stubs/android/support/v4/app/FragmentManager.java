/* Stand-in for the support library's FragmentManager, over the framework FragmentManager. */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager m;

    public FragmentManager(android.app.FragmentManager m) {
        this.m = m;
    }

    // findFragmentByTag
    public Fragment a(String tag) {
        return (Fragment) m.findFragmentByTag(tag);
    }

    // popBackStack
    public void b() {
        m.popBackStack();
    }

    // beginTransaction
    public FragmentTransaction a() {
        return new FragmentTransaction(m.beginTransaction());
    }
}
