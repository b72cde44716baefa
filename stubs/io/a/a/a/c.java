/* Stand-in for Fabric (obfuscated name io.a.a.a.c): kits given to a(context, kits) are registered in `kits`. */
package io.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class c {
    /** The registered kits, one per kit class (a later kit of a class replaces the earlier one). */
    public static final List<Object> kits = new ArrayList<>();

    /** Registers kits (Fabric.with). */
    public static synchronized void a(Context context, Object... newKits) {
        for (Object kit : newKits) {
            kits.removeIf(k -> k.getClass() == kit.getClass());
            kits.add(kit);
            Log.i("Fabric", "kit " + kit.getClass().getName() + " for " + context.getPackageName());
        }
    }
}
