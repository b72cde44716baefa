/*
 * Takes the push notification from the intent extra and opens its deep link. Valid Play Store
 * https links go through the store and other valid URLs open in a custom tab, finishing right
 * after either.
 */
package com.valdelia.actvity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.URLUtil;

import com.valdelia.model.PushNotification;
import com.valdelia.util.AppUtils;
import com.tti.valdelia.R;

public class DeepLinkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        PushNotification pushNotification = getIntent().getParcelableExtra("notification");
        String url = pushNotification.deeplinkUrl;

        // An invalid URL opens nothing, and the activity stays open on its layout.
        if (URLUtil.isValidUrl(url)) {
            if (url.trim().startsWith("https://play.google.com/")) {
                AppUtils utils = AppUtils.getInstance();
                utils.openStoreLink(url);
                finish();
            } else {
                AppUtils.getInstance().openCustomTab(url);
                finish();
            }
        }
    }
}
