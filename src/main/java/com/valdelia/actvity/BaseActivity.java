/*
 * Sends HTTP GET requests through OkHttp with a disk cache and hands each decoded reply, or an
 * error, to a ResponseCallback on the main thread. requestData picks the URL from the request id
 * and, for id 1, from the saved language. It tags the request with the id, stores the callback in
 * the shared listener field and enqueues the call with this activity as the OkHttp Callback.
 * onResponse decodes the body and then chooses one of three paths: it posts onResult for a 2xx
 * reply, routes other statuses to onFailure, or sends the request again on a cache miss. Because
 * each requestData call replaces listener, a reply to an earlier request that is still pending
 * goes to the newest listener.
 */
package com.valdelia.actvity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

import com.valdelia.network.HttpClientProvider;
import com.valdelia.network.ResponseCallback;
import com.valdelia.util.AppLogger;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppPreferences.PrefKey;
import com.valdelia.util.AppUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseActivity extends AppCompatActivity implements Callback,ResponseCallback {

    protected static final String TAG = AppLogger.getTag(BaseActivity.class);
    /**
     * Replaced on every requestData call by a copy built from it with the shared cache attached.
     */
    private OkHttpClient httpClient = new OkHttpClient();
    /**
     * Bound to the main looper, so posted results reach the listener on the UI thread even though
     * OkHttp calls back on a background thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bypassCache = false;
    /**
     * Subclasses pass this as the useCache argument of requestData.
     */
    protected boolean cacheResponses = true;
    /**
     * Created on the first requestData call and kept for the life of this instance.
     */
    private Cache cache;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Read when each posted result runs, not when the request was sent.
     */
    private ResponseCallback listener;

    @Override
    public void onResult(int id, String responseString) {

    }

    @Override
    public void onError(IOException e) {

    }

    /**
     * Request ids: 1 is the book listing chosen by SELECTED_LANGUAGE, 2 is geo IP, 3 is more apps.
     * Any other id builds no request. builder.tag holds the id, which onResponse reads back from
     * response.request().tag() as an Integer.
     */
    public final void requestData(int requestId, Object callback, boolean useCache) {

        // The callback must be a ResponseCallback, or this cast throws ClassCastException before
        // any request is built.
        listener = (ResponseCallback) callback;
        Request request = null;
        HttpClientProvider httpClientProvider = new HttpClientProvider();
        if (requestId == 1) { // Book listing API


            // Language 0 and any value outside 1..6 use the default file. This includes the -1
            // that SelectLanguageActivity stores when no language is checked.
            switch (AppPreferences.getInstance().getInt(PrefKey.SELECTED_LANGUAGE)) {

                case 0: {
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data.json").build();
                    break;
                }

                case 1: { // Hindi
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data_hin.json").build();
                    break;
                }


                case 2: { // Spanish
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data_spa.json").build();
                    break;
                }

                case 3: { // French
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data_fre.json").build();
                    break;
                }

                case 4: { // Portuguese
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data_port.json").build();
                    break;
                }

                case 5: { // German
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data_ger.json").build();
                    break;
                }

                case 6: { // Italian
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data_italian.json").build();
                    break;
                }
                default: {
                    Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
                    builder.tag(requestId);
                    request = builder.url("https://books-data.example/jsons/book-data.json").build();
                    break;
                }

            }

        } else if (requestId == 2) { // Geo IP API
            Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
            builder.tag(requestId);
            request = builder.url("http://www.ip-api.com/json").build();
        } else if (requestId == 3) { // More apps API
            Request.Builder builder = httpClientProvider.getRequestBuilder(useCache);
            builder.tag(requestId);
            request = builder.url("https://books-data.example/jsons/more-apps.json").build();
        }

        // Points the cache at the app-private directory "service_api_cache", with a limit of 10 *
        // 1024 * 1024 = 10,485,760 bytes.
        if (this.cache == null) {
            AppUtils.getInstance();
            this.cache = new Cache(AppUtils.getAppContext().getDir("service_api_cache", Context.MODE_PRIVATE), 10 * 1024 * 1024);
        }
        // newBuilder derives a client that shares the old client's connection pool and dispatcher
        // but uses this cache.
        this.httpClient = this.httpClient.newBuilder().cache(this.cache).build();
        // For an id other than 1, 2 or 3, request stays null. Nothing is sent and no callback ever
        // fires, yet listener has still been replaced.
        if (request != null)
            this.httpClient.newCall(request).enqueue(this);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {

        // Runs on an OkHttp worker thread, so the listener is never called directly from here.
        ResponseBody responseBody = response.body();
        // bytes() reads the whole body into memory and closes it, so the body cannot be read a
        // second time.
        byte[] responseInBytes = responseBody.bytes();
        MediaType contentType = responseBody.contentType();
        Charset charset;
        // Falls back to UTF-8 when the reply has no content type or no charset in it.
        if (contentType != null) {
            charset = StandardCharsets.UTF_8;
            if (contentType.charset() != null) {
                charset = contentType.charset();
            }
        } else {
            charset = StandardCharsets.UTF_8;
        }
        String responseString = new String(responseInBytes, charset.name());
        // Any other status is an error. A 504 with no network reply is a miss from the http cache:
        // the request is sent again with bypassCache, which is never set to true in this class, so
        // the retry has useCache false.
        if (response.code() >= 200 && response.code() < 300) {
            final String responseStr = responseString;
            // The tag set in requestData comes back as an Integer; for example, requestData(2,
            // ...) leads to onResult(2, json).
            final int requestID = ((Integer) response.request().tag());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(requestID, responseStr);
                }
            });
        } else if (response.code() != 504 || response.networkResponse() != null) {
            onFailure(call, new IOException("HTTP " + response.code() + ": " + responseString));
        } else {
            // The current listener is passed back in, so the retry's reply reaches the same
            // receiver.
            requestData(((Integer) response.request().tag()), listener, bypassCache);
            AppLogger.info(TAG, "Nothing found from http cache. Re-hitting http request without " +
                    "cache.");
        }

    }

    /**
     * Called by OkHttp for transport failures and by onResponse for non-2xx replies; either way
     * the error is posted to the main thread.
     */
    @Override
    public final void onFailure(Call call, final IOException exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(exception);
            }
        });
    }
}
