/*
 * Drives BaseActivity.requestData with the test class itself as the ResponseCallback. onResult
 * appends the id and keeps the latest body; onError keeps the exception and notes whether it
 * arrived on the main looper. Failures are staged by pointing the standin.base system property at
 * a closed port or at a local server that answers 504. The property is always restored in a
 * finally block so later tests reach the normal server.
 */
package com.valdelia.actvity;

import android.os.Looper;

import com.valdelia.Harness;
import com.valdelia.network.ResponseCallback;
import com.valdelia.util.AppPreferences;

import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

import static com.valdelia.util.AppPreferences.PrefKey.SELECTED_LANGUAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseActivityTest extends Harness implements ResponseCallback {
    /**
     * Collects every id for the whole test, while reply and error keep only the latest values.
     */
    private final List<Integer> ids = new ArrayList<>();
    private String reply;
    private IOException error;
    private boolean onMain;

    @Override
    public void onResult(int id, String response) {
        ids.add(id);
        reply = response;
    }

    @Override
    public void onError(IOException e) {
        error = e;
        // Taken at call time, so the assertion shows the error was delivered on the main thread
        // and not on a background thread.
        onMain = Looper.myLooper() == Looper.getMainLooper();
    }

    private void request(int id, boolean useCache) throws Exception {
        // Built without setup(): requestData is expected to work on an activity that was never
        // created.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        // Only reply is reset. ids and error carry over, so an error left from an earlier request
        // ends the wait at once.
        reply = null;
        activity.requestData(id, this, useCache);
        waitFor(() -> reply != null || error != null);
    }

    @Test
    public void aCacheMissGoesToTheNetworkAndBooksAreFetchedForTheSelectedLanguage() throws Exception {
        request(1, true);
        assertEquals(Arrays.asList(1), ids);
        assertTrue(reply.contains("Fables of the Quiet Road"));
        // The index is the language number, and -1 is redirected to index 7. Language 4, for
        // example, expects stubs/server/jsons/book-data_port.json, while 0, -1 and 9 all expect
        // the plain book-data.json.
        String[] files = {"", "_hin", "_spa", "_fre", "_port", "_ger", "_italian", "", "", ""};
        for (int language : new int[]{0, 1, 2, 3, 4, 5, 6, -1, 9}) {
            AppPreferences.getInstance().putInt(SELECTED_LANGUAGE, language);
            // With useCache false each language is a fresh network fetch, so the reply must equal
            // the served file, decoded as UTF-8.
            request(1, false);
            String file = "stubs/server/jsons/book-data" + files[language < 0 ? 7 : language] + ".json";
            assertEquals(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"), reply);
        }
    }

    @Test
    public void unknownIdSendsNothingAndFailuresReachOnErrorOnTheMainThread() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        // Id 7 is sent first. After id 3 answers, 300 ms more of real time and a drained looper
        // must still show only 3 recorded, so id 7 produced no callback.
        activity.requestData(7, this, false);
        activity.requestData(3, this, false);
        waitFor(() -> reply != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3), ids);
        String base = System.getProperty("standin.base");
        // Port 0 asks the system for a free port. Closing the socket at the end of the try leaves
        // nothing listening there, so the request is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("standin.base", "http://127.0.0.1:" + free.getLocalPort());
        }
        try {
            ids.clear();
            request(2, false);
        } finally {
            System.setProperty("standin.base", base);
        }
        // ids stays empty because a failed request must not also reach onResult.
        assertTrue(error != null && onMain);
        assertTrue(ids.isEmpty());
    }

    /** The Application's own start-up requests share the cache folder and the server. */
    private static void startUpDone() throws Exception {
        // When both Paper keys are present, the start-up writes are done.
        waitFor(() -> Paper.book().read("other-apps-data", null) != null
                && Paper.book().read("com.tti.valdelia.network-info-data", null) != null);
    }

    @Test
    public void aCacheFirstRequestIsServedFromTheCacheOnceFetched() throws Exception {
        startUpDone();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).get();
        activity.requestData(3, this, true);
        waitFor(() -> reply != null);
        String fetched = reply;
        String base = System.getProperty("standin.base");
        // Restoring the property after stop keeps the second request aimed at the same URL as the
        // first, so only the cached copy can answer it.
        StandInServer.stop(); // the same URL, with no server behind it
        System.setProperty("standin.base", base);
        try {
            reply = null;
            activity.requestData(3, this, true);
            waitFor(() -> reply != null || error != null);
        } finally {
            // Restarted in finally so later tests still find a server even when the wait throws.
            StandInServer.start();
        }
        assertNull(error);
        assertEquals(fetched, reply);
    }

    @Test
    public void aGatewayTimeoutFromTheServerReachesOnErrorOnce() throws Exception {
        startUpDone();
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every path with 504 and no body (length -1), and counts each hit.
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(504, -1);
            exchange.close();
        });
        server.start();
        String base = System.getProperty("standin.base");
        System.setProperty("standin.base", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            // Nothing is cached for id 2, so the request goes to the network. The 300 ms after the
            // callback gives any retry time to arrive, so a count of 1 shows none came within that
            // time.
            request(2, true);
            Thread.sleep(300);
        } finally {
            System.setProperty("standin.base", base);
            server.stop(0);
        }
        // The expected message is the status code with nothing after the colon and space.
        assertEquals("HTTP 504: ", error.getMessage());
        assertEquals(1, hits.get());
        assertTrue(ids.isEmpty());
    }
}
