/* Stand-in for the support library's LocalBroadcastManager: broadcasts inside the app's package. */
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;

public class LocalBroadcastManager {
    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context.getApplicationContext());
    }

    // to this app's receivers only
    public void sendBroadcast(Intent intent) {
        // A system broadcast here; the library's stays within the process.
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
