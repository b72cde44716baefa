/*
 * Singleton that loads IP-based network info and a list of other apps through the inherited
 * requestData. Both responses return through onResult, which tells them apart by request code.
 * Parsed results are stored with Paper under fixed keys, and a successful network lookup also
 * records a timestamp in AppPreferences. loadNetworkInfo reads the stored copy first and only
 * sends a request when nothing is stored, or when the device is connected and the copy is old
 * enough.
 */
package com.valdelia.network;

import com.valdelia.actvity.BaseActivity;
import com.valdelia.model.IpInfo;
import com.valdelia.model.MoreAppList;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppUtils;
import com.valdelia.util.GsonWrapper;

import io.paperdb.Paper;

import java.io.IOException;
import java.util.Date;

public final class NetworkInfoFetcher extends BaseActivity {
    private static NetworkInfoFetcher instance = null;
    public IpInfo info;
    private AppUtils appUtils;
    private MoreAppList moreApps;

    private NetworkInfoFetcher() {
    }

    /**
     * Synchronized so that two threads calling first at the same time still create only one
     * instance.
     */
    public synchronized static NetworkInfoFetcher getInstance() {
        if (instance == null) {
            instance = new NetworkInfoFetcher();
        }
        return instance;
    }

    @Override
    public final void onResult(int requestCode, String response) {
        super.onResult(requestCode, response);
        switch (requestCode) {
            case 2: // network info request
                // info is overwritten by any parsed response, even one whose status is not
                // "success". A null parse stores nothing.
                if ((info = GsonWrapper.getInstance().fromJson(response, IpInfo.class)) != null) {
                    // Only a successful lookup is stored and timestamped, so a failed one keeps
                    // the previous copy and its older timestamp, and the data stays due for a
                    // refresh.
                    if ("success".equalsIgnoreCase(info.status)) {
                        Paper.book().write("com.tti.valdelia.network-info-data", info);
                        AppPreferences.getInstance()
                                .putLong(AppPreferences.PrefKey.LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP, (new Date()).getTime());
                    }
                }
                break;
            case 3: // other apps request
                if ((moreApps = GsonWrapper.getInstance().fromJson(response, MoreAppList.class)) != null) {
                    Paper.book().write("other-apps-data", moreApps);
                }
                break;

        }
    }

    public final void loadNetworkInfo(AppUtils appUtils) {
        boolean shouldRefresh = false;
        this.appUtils = appUtils;

        // Paper has to be initialised with a context before Paper.book() is read.
        Paper.init(AppUtils.getAppContext());
        info = Paper.book().read("com.tti.valdelia.network-info-data", null); //get from store
        if (info != null) {
            if (AppUtils.getInstance().isNetworkConnected()) {
                long diff = (new Date()).getTime() - AppUtils.getLastNetworkSuccessTimestamp();
                // A negative difference, such as when the clock has gone back, is flipped positive
                // so its size still counts as age.
                if (diff < 0) {
                    diff *= -1d;
                }
                // Milliseconds are divided by one day, 86,400,000 ms, and 0.5 is added so the int
                // cast rounds to the nearest day. A refresh needs more than one rounded day. For
                // example, 36 hours gives 1.5 + 0.5 = 2, which refreshes, while 30 hours gives
                // 1.25 + 0.5 = 1.75, cast to 1, which does not.
                double totalDays = (diff / 86400000d) + 0.5d;
                if ((int) (totalDays) > 1) {
                    shouldRefresh = true;
                }
            }
            // With a stored copy and no network connection, shouldRefresh stays false and no
            // request is sent.
            if (!shouldRefresh) {
                return;
            }
        }
        requestData(2, this, cacheResponses);
    }

    public final void loadOtherApps(AppUtils appUtils) {
        this.appUtils = appUtils;
        Paper.init(AppUtils.getAppContext());
        // Other apps are requested on every call, with no check for a stored copy.
        requestData(3, this, cacheResponses);
    }

    @Override
    public final void onError(IOException error) {
        super.onError(error);
    }
}
