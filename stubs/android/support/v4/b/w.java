/* Stand-in for the support library's FragmentManager (obfuscated name android.support.v4.b.w), over the framework FragmentManager. */
package android.support.v4.b;

import android.app.FragmentManager;

public class w {
    final FragmentManager m;

    public w(FragmentManager m) {
        this.m = m;
    }

    // findFragmentByTag
    public r a(String tag) {
        return (r) m.findFragmentByTag(tag);
    }

    // popBackStack
    public void b() {
        m.popBackStack();
    }

    // beginTransaction
    public ac a() {
        return new ac(m.beginTransaction());
    }
}
