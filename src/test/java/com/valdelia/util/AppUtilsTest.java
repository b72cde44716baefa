/*
 * Checks what AppUtils start-up leaves behind and its dialog helper. The first test reads the
 * registered Fabric kits in order, the subscribed messaging topics, and the geo-IP and more-apps
 * data fetched and stored in Paper. The second shows a LoadingDialogFragment on a set-up activity
 * and closes it with dismissDialogSafely.
 */
package com.valdelia.util;

import com.google.gson.Gson;
import com.valdelia.Harness;
import com.valdelia.actvity.SelectLanguageActivity;
import com.valdelia.fragment.LoadingDialogFragment;
import com.valdelia.model.IpInfo;
import com.valdelia.model.MoreAppList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileReader;
import java.util.Arrays;
import java.util.stream.Collectors;

import io.paperdb.Paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppUtilsTest extends Harness {

    @Test
    public void startUpRegistersKitsAndTopicsAndStoresGeoIpAndMoreApps() throws Exception {
        assertEquals(Arrays.asList(com.crashlytics.android.Crashlytics.class, com.crashlytics.android.answers.Answers.class),
                io.fabric.sdk.android.Fabric.kits.stream().map(Object::getClass).collect(Collectors.toList()));
        assertEquals(Arrays.asList("ver-1", "test"), com.google.firebase.messaging.FirebaseMessaging.topics);
        // Both Paper entries are written after network replies, so the test waits until both exist
        // before reading them.
        waitFor(() -> Paper.book().read("com.tti.valdelia.network-info-data", null) != null
                && Paper.book().read("other-apps-data", null) != null);
        IpInfo info = Paper.book().read("com.tti.valdelia.network-info-data", null);
        assertEquals("success", info.status);
        assertEquals("Loopland", info.country);
        // A timestamp within 10 seconds of now shows the success time was set during this run.
        assertTrue(System.currentTimeMillis() - AppUtils.getLastNetworkSuccessTimestamp() < 10000);
        MoreAppList expected = new Gson().fromJson(new FileReader("stubs/server/jsons/more-apps.json"), MoreAppList.class);
        MoreAppList stored = Paper.book().read("other-apps-data", null);
        // Comparing titles in order shows that the stored list matches the server's file item for
        // item.
        assertEquals(expected.apps.stream().map(a -> a.title).collect(Collectors.toList()),
                stored.apps.stream().map(a -> a.title).collect(Collectors.toList()));
    }

    @Test
    public void dismissDialogSafelyClosesALoadingDialogOnItsLiveHost() {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        LoadingDialogFragment dialog = new LoadingDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "loading");
        activity.getFragmentManager().executePendingTransactions();
        // The dialog is kept in a local variable so its state can still be checked after the
        // fragment is dismissed.
        android.app.Dialog window = dialog.mDialog;
        assertTrue(window.isShowing());
        AppUtils.dismissDialogSafely(activity, dialog);
        assertFalse(window.isShowing());
    }
}
