/*
 * Checks the language screen's confirm path when no server answers: the click must raise the error
 * toast and leave the activity open.
 */
package com.valdelia.actvity;

import com.tti.valdelia.R;
import com.valdelia.Harness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import standin.StandInServer;

import static org.junit.Assert.*;

public class SelectLanguageActivityOfflineTest extends Harness {

    @BeforeClass
    public static void serverDown() throws Exception {
        StandInServer.stop();
        // Port 0 gets a free port and the socket closes when the try block ends, so the base URL
        // points at a port that was just freed and the request fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("standin.base", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    @Test
    public void aFailedRequestToastsAndStays() throws Exception {
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        activity.findViewById(R.id.tv_confirm_language).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Some thing went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
