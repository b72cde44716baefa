/* Stand-in for the support library's CustomTabsIntent: an ACTION_VIEW intent for a custom tab. */
package android.support.customtabs;

import android.content.Intent;
import android.os.Bundle;

public class CustomTabsIntent {
    public Intent intent;
    public Bundle startAnimationBundle;

    CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }

    public static class Builder {
        public Intent mIntent = new Intent(Intent.ACTION_VIEW);
        public Bundle mStartAnimationBundle;

        public Builder() {
            Bundle session = new Bundle();
            session.putBinder("android.support.customtabs.extra.SESSION", null);
            mIntent.putExtras(session);
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(mIntent, mStartAnimationBundle);
        }
    }
}
