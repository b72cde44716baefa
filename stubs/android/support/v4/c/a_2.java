/* Stand-in for the support library's ContextCompat (obfuscated name android.support.v4.c.a_2). */
package android.support.v4.c;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public class a_2 {
    // getDrawable
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }

    // getColor
    public static int c(Context context, int id) {
        return context.getColor(id);
    }

    // startActivity with options
    public static void a(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
