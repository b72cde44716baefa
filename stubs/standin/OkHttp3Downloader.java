/* Picasso 2.5.2's Downloader over OkHttp 3 (the host's image loading, as the OkHttp3Downloader library
   gives it), with a disk cache, so NetworkPolicy.OFFLINE finds what was loaded before; OFFLINE is served
   only from OkHttp's cache (a miss is a 504). Its requests go where the setting standin.base sends them,
   as every OkHttpClient's do under the test host. The test host builds the app's Picasso singleton with it. */
package standin;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttp3Downloader implements Downloader {
    final OkHttpClient client;

    /* A client with a 10 MB disk cache in the application's cache folder. */
    public OkHttp3Downloader(Context context) {
        // The cache size is a fixed 10 MB; the OkHttp3Downloader library sizes its default cache
        // from free disk space.
        this(new OkHttpClient.Builder().cache(new Cache(new File(context.getApplicationContext().getCacheDir(),
                "picasso-cache"), 10L * 1024 * 1024)).build());
    }

    public OkHttp3Downloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
            request.cacheControl(CacheControl.FORCE_CACHE);
        } else if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        // No noStore is ever set, so NetworkPolicy.NO_STORE is ignored, where the library keeps
        // such responses out of the cache.
        okhttp3.Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new ResponseException(response.code() + " " + response.message(), networkPolicy, response.code());
        }
        return new Response(response.body().byteStream(), response.cacheResponse() != null,
                response.body().contentLength());
    }

    @Override
    public void shutdown() {
        try {
            client.cache().close();
        } catch (IOException ignored) {
        }
    }
}
