/* Stand-in for the support library's FragmentTransaction (the type of FragmentManager.beginTransaction()), over the framework FragmentTransaction. */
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

    // over the activity's content, as no container is named.
    public FragmentTransaction add(Fragment fragment, String tag) {
        // The library's add with only a tag attaches the fragment to no container.
        tx.add(android.R.id.content, fragment, tag);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        tx.addToBackStack(name);
        return this;
    }

    public int commit() {
        return tx.commit();
    }
}
