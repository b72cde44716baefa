/* Stand-in for the support library's FragmentTransaction (the type of FragmentManager.a()), over the framework FragmentTransaction. */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction tx;

    FragmentTransaction(android.app.FragmentTransaction tx) {
        this.tx = tx;
    }

    // No-op in this stand-in (its purpose in the chain is unknown).
    public FragmentTransaction a() {
        return this;
    }

    // add: over the activity's content, as no container is named.
    public FragmentTransaction b(Fragment fragment, String tag) {
        tx.add(android.R.id.content, fragment, tag);
        return this;
    }

    // addToBackStack
    public FragmentTransaction b() {
        tx.addToBackStack(null);
        return this;
    }

    // commit
    public int d() {
        return tx.commit();
    }
}
