/* Stand-in for the support library's FragmentManager, over the framework FragmentManager. */
package android.support.v4.app;

/**
 * Wraps the framework manager, unlike the support library's own abstract FragmentManager.
 */
public class FragmentManager {
    final android.app.FragmentManager frameworkManager;

    public FragmentManager(android.app.FragmentManager frameworkManager) {
        this.frameworkManager = frameworkManager;
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) frameworkManager.findFragmentByTag(tag);
    }

    public void popBackStack() {
        frameworkManager.popBackStack();
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(frameworkManager.beginTransaction());
    }
}
