/* Stand-in for the support library's CustomTabsIntent (obfuscated name android.support.a.c): an ACTION_VIEW intent for a custom tab. */
package android.support.a;

import android.content.Intent;
import android.os.Bundle;

public class c {
    public Intent a;
    public Bundle b;  // start animation bundle

    c(Intent intent, Bundle startAnimation) {
        a = intent;
        b = startAnimation;
    }

    // Builder
    public static class a_2 {
        public Intent a = new Intent(Intent.ACTION_VIEW);
        public Bundle b;

        public a_2() {
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            a.putExtras(session);
        }

        // build
        public c a() {
            return new c(a, b);
        }
    }
}
