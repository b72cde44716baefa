/* Stand-in for Picasso (obfuscated name com.c.a.t); hands on to Picasso 2.5.2, which loads over OkHttp 3
   through standin.OkHttp3Downloader, with a disk cache, so OFFLINE finds what was loaded before. Image URLs go
   where the setting standin.base sends them (StandInServer.route). */
package com.c.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import standin.OkHttp3Downloader;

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
}
