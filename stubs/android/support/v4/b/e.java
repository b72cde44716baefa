/* Stand-in for the support library's ActivityOptionsCompat (obfuscated name android.support.v4.b.e), over ActivityOptions. */
package android.support.v4.b;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

public class e {
    private final ActivityOptions options;

    private e(ActivityOptions options) {
        this.options = options;
    }

    // makeCustomAnimation
    public static e a(Context context, int enterAnim, int exitAnim) {
        return new e(ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim));
    }

    // toBundle
    public Bundle a() {
        return options.toBundle();
    }
}
