/*
 * Checks when NetworkInfoFetcher refreshes the IP info cached in Paper under KEY. storeOld waits
 * for the start-up fetch to finish, then overwrites the cache with a successful entry and
 * backdates the success timestamp. load asks for a refresh, sleeps, then idles the main looper so
 * any reply gets handled. Entries under 36 hours old, or any entry while offline, are kept, while
 * a 36-hour-old one is fetched again.
 */
package com.valdelia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.valdelia.Harness;
import com.valdelia.model.IpInfo;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppUtils;

import org.junit.Test;

import io.paperdb.Paper;

import static com.valdelia.util.AppPreferences.PrefKey.LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NetworkInfoFetcherTest extends Harness {
    private static final String KEY = "com.tti.valdelia.network-info-data";

    private static long storeOld(long hoursAgo) throws Exception {
        // Waiting for the first success timestamp stops the start-up request from overwriting the
        // seeded entry later.
        waitFor(() -> AppUtils.getLastNetworkSuccessTimestamp() > 0);
        IpInfo old = new IpInfo();
        old.status = "success";
        old.city = "Old";
        Paper.book().write(KEY, old);
        // Hours become milliseconds; for example, 36 hours puts the timestamp 129600000 ms before
        // now.
        long time = System.currentTimeMillis() - hoursAgo * 3600000;
        AppPreferences.getInstance().putLong(LAST_NETWORK_INFO_API_SUCCESS_TIMESTAMP, time);
        return time;
    }

    private static void load() throws Exception {
        NetworkInfoFetcher.getInstance().loadNetworkInfo(AppUtils.getInstance());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String storedCity() {
        return Paper.book().<IpInfo>read(KEY, null).city;
    }

    @Test
    public void storedInfoUnder36HoursOldOrOfflineIsKeptWithoutARequest() throws Exception {
        long time = storeOld(35);
        load();
        assertEquals("Old", storedCity());
        assertEquals(time, AppUtils.getLastNetworkSuccessTimestamp());
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, even a 240-hour-old entry is kept and its timestamp left
        // unchanged.
        time = storeOld(240);
        load();
        assertEquals("Old", storedCity());
        assertEquals(time, AppUtils.getLastNetworkSuccessTimestamp());
    }

    @Test
    public void staleInfoIsRequestedAgainAndOnlyASuccessReplyReplacesIt() throws Exception {
        long time = storeOld(36);
        load();
        waitFor(() -> AppUtils.getLastNetworkSuccessTimestamp() != time);
        assertEquals("Home Harbour", storedCity());
        long refreshed = AppUtils.getLastNetworkSuccessTimestamp();
        // A reply with status fail goes straight to onResult, and neither the stored city nor the
        // timestamp may change.
        NetworkInfoFetcher.getInstance().onResult(2, "{\"status\":\"fail\",\"message\":\"not in table\",\"query\":\"8.8.8.8\"}");
        assertEquals("Home Harbour", storedCity());
        assertEquals(refreshed, AppUtils.getLastNetworkSuccessTimestamp());
    }
}
