/* Stand-in for the support library's AppCompatDialog (obfuscated name android.support.v7.app.l): a framework Dialog. */
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;

public class l extends Dialog {
    public l(Context context) {
        super(context);
    }
}
