/* Stand-in for Fabric: kits given to with(context, kits) are registered in `kits`. */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Fabric {
    /** The registered kits, one per kit class (a later kit of a class replaces the earlier one). */
    public static final List<Kit> kits = new ArrayList<>();

    /** Registers kits. */
    public static synchronized void with(Context context, Kit... newKits) {
        for (Kit kit : newKits) {
            // Fabric ignores calls after it is initialized; here each call registers its kits.
            kits.removeIf(k -> k.getClass() == kit.getClass());
            kits.add(kit);
            Log.i("Fabric", "kit " + kit.getClass().getName() + " for " + context.getPackageName());
        }
    }
}
