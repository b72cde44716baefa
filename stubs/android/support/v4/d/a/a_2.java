/* Stand-in for the support library's DrawableCompat (obfuscated name android.support.v4.d.a.a_2). */
package android.support.v4.d.a;

import android.graphics.drawable.Drawable;

public class a_2 {
    // setTint
    public static void a(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
