/* Stand-in for the support library's LocalBroadcastManager (obfuscated name android.support.v4.c.d): broadcasts inside the app's package. */
package android.support.v4.c;

import android.content.Context;
import android.content.Intent;

public class d {
    private final Context context;

    private d(Context context) {
        this.context = context;
    }

    // getInstance
    public static d a(Context context) {
        return new d(context.getApplicationContext());
    }

    // sendBroadcast, to this app's receivers only
    public void a(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
