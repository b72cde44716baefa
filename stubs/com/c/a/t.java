/* Stand-in for Picasso (obfuscated name com.c.a.t); hands on to Picasso 2.5.2, which loads over OkHttp 3
   through the Downloader below, with a disk cache, so OFFLINE finds what was loaded before. Image URLs go
   where the setting standin.base sends them (StandInServer.route). */
package com.c.a;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.StandInServer;

public class t {
    private static t shared;
    final Context app;
    final Picasso picasso;

    t(Context app, Picasso picasso) {
        this.app = app;
        this.picasso = picasso;
    }

    /* The shared loader, made anew only when the application is another (as between Robolectric tests). */
    public static synchronized t a(Context context) {
        Context app = context.getApplicationContext();
        if (shared == null || shared.app != app) {
            Cache cache = new Cache(new File(app.getCacheDir(), "picasso-cache"), 10L * 1024 * 1024);
            OkHttpClient client = new OkHttpClient.Builder().cache(cache).build();
            shared = new t(app, new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build());
        }
        return shared;
    }

    /* load */
    public x a(String url) {
        return new x(picasso.load(url), url != null);
    }

    /* Picasso's Downloader over OkHttp 3; OFFLINE is served only from OkHttp's cache (a miss is a 504). */
    public static class OkHttp3Downloader implements Downloader {
        final OkHttpClient client;

        public OkHttp3Downloader(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public Response load(Uri uri, int networkPolicy) throws IOException {
            Request.Builder request = new Request.Builder().url(StandInServer.route(uri.toString()));
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                request.cacheControl(CacheControl.FORCE_CACHE);
            } else if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                request.cacheControl(CacheControl.FORCE_NETWORK);
            }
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
}
