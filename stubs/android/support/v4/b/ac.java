/* Stand-in for the support library's FragmentTransaction (obfuscated; the type of android.support.v4.b.w.a()). */
package android.support.v4.b;

import android.app.FragmentTransaction;

public class ac {
    private final FragmentTransaction tx;

    ac(FragmentTransaction tx) {
        this.tx = tx;
    }

    // No-op in this stand-in (its purpose in the chain is unknown).
    public ac a() {
        return this;
    }

    // add: over the activity's content, as no container is named.
    public ac b(r fragment, String tag) {
        tx.add(android.R.id.content, fragment, tag);
        return this;
    }

    // addToBackStack
    public ac b() {
        tx.addToBackStack(null);
        return this;
    }

    // commit
    public int d() {
        return tx.commit();
    }
}
