package com.valdelia.network;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;

public final class HttpClientProvider {
    private Request.Builder client;

    /**
     * The client is built once and reused; each call passes it a new value built from forceCache
     * with a one-day duration.
     */
    public final Request.Builder getClient(boolean forceCache) {
        if (client == null) {
            client = new Request.Builder();
        }

        if (forceCache) {
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.onlyIfCached();
            client.cacheControl(cacheBuilder.maxStale(1, TimeUnit.DAYS).build());
        } else {
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.noCache();
            client.cacheControl(cacheBuilder.maxStale(1, TimeUnit.DAYS).build());
        }

        return client;
    }
}
