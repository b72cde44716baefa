package com.valdelia.actvity;

import a.a.c_2;
import a.aa;
import a.f;
import a.t;
import a.u;
import a.x;
import a.z;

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

/**
 * Sends the app's API requests and hands each reply or failure to the callback given to
 * requestData, always on the main thread.
 */
public class BaseActivity extends AppCompatActivity implements f,ResponseCallback {

    protected static final String TAG = AppLogger.getTag(BaseActivity.class);
    private u httpClient = new u();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bypassCache = false;
    protected boolean cacheResponses = true;
    private a.c cache;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    /**
     * Only one listener is held. A new request replaces it, so a reply still in flight goes to the
     * latest caller.
     */
    private ResponseCallback listner;

    @Override
    public void onResult(int id, String responseString) {

    }

    @Override
    public void onError(IOException e) {

    }

    /**
     * Request ids: 1 is the book listing chosen by SELECTED_LANGUAGE, 2 is geo IP, 3 is more apps.
     * Any other id builds no request. builder.e holds the id, which a() reads back from
     * response.a_5.e as an Integer.
     */
    public final void requestData(int requestId, Object callback, boolean useCache) {

        listner = (ResponseCallback) callback;
        x httpGet = null;
        HttpClientProvider httpCProvider = new HttpClientProvider();
        if (requestId == 1) { // Book listing API


            switch (AppPreferences.getInstance().getInt(PrefKey.SELECTED_LANGUAGE)) {

                case 0: {
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data.json").a();
                    break;
                }

                case 1: { // Hindi
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data_hin.json").a();
                    break;
                }


                case 2: { // Spanish
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data_spa.json").a();
                    break;
                }

                case 3: { // French
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data_fre.json").a();
                    break;
                }

                case 4: { // Portuguese
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data_port.json").a();
                    break;
                }

                case 5: { // German
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data_ger.json").a();
                    break;
                }

                case 6: { // Italian
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data_italian.json").a();
                    break;
                }
                // Case 0 and any unlisted value, including -1, load book-data.json.
                default: {
                    x.a_2 builder = httpCProvider.getClient(useCache);
                    builder.e = requestId;
                    httpGet = builder.a("https://books-data.example/jsons/book-data.json").a();
                    break;
                }

            }

        } else if (requestId == 2) { // Geo IP API
            x.a_2 builder = httpCProvider.getClient(useCache);
            builder.e = requestId;
            httpGet = builder.a("http://www.ip-api.com/json").a();
        } else if (requestId == 3) { // More apps API
            x.a_2 builder = httpCProvider.getClient(useCache);
            builder.e = requestId;
            httpGet = builder.a("https://books-data.example/jsons/more-apps.json").a();
        }

        // Created lazily, once per activity instance, in the private "service_api_cache" app
        // directory.
        if (this.cache == null) {
            AppUtils.getInstance();
            this.cache = new a.c(AppUtils.getAppContext().getDir("service_api_cache", Context.MODE_PRIVATE));
        }
        this.httpClient = this.httpClient.b().a(this.cache).a();
        // With an unknown requestId nothing is sent and the listener is never called.
        if (httpGet != null)
            this.httpClient.a(httpGet).a(this);
    }

    /**
     * The whole body is read here before posting, so the listener receives the finished string on
     * the main thread.
     */
    @Override
    public final void a(z response) throws IOException {

        aa responseBody = response.g;
        byte[] responseInBytes = responseBody.d();
        t contentType = responseBody.a();
        Charset charset;
        // Falls back to c_2.c when the reply has no content type or no charset in it.
        if (contentType != null) {
            charset = c_2.c;
            if (contentType.a != null) {
                charset = Charset.forName(contentType.a);
            }
        } else {
            charset = c_2.c;
        }
        String responseString = new String(responseInBytes, charset.name());
        // Any other status is an error. A 504 with no network reply is a miss from the http cache:
        // the request is sent again with bypassCache, which is never set to true in this class, so
        // the retry has useCache false.
        if (response.c >= 200 && response.c < 300) {
            final String responseStr = responseString;
            final int requestID = ((Integer) response.a_5.e);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listner.onResult(requestID, responseStr);
                }
            });
        } else if (response.c != 504 || response.h != null) {
            a(new IOException("HTTP " + response.c + ": " + responseString));
        } else {
            // The retry reuses the stored listener and the id carried by the failed request.
            requestData(((Integer) response.a_5.e), listner, bypassCache);
            AppLogger.info(TAG, "Nothing found from http cache. Re-hitting http request without " +
                    "cache.");
        }

    }

    /**
     * Failures are also posted to the main thread before the listener sees them.
     */
    @Override
    public final void a(final IOException exception) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listner.onError(exception);
            }
        });
    }
}
