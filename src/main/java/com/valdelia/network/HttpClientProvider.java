package com.valdelia.network;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;

public final class HttpClientProvider {
    private Request.Builder requestBuilder;

    /**
     * The request builder is built once and reused; each call passes it a new cache control built
     * from forceCache with a one-day max stale.
     */
    public final Request.Builder getRequestBuilder(boolean forceCache) {
        if (requestBuilder == null) {
            requestBuilder = new Request.Builder();
        }

        if (forceCache) {
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.onlyIfCached();
            requestBuilder.cacheControl(cacheBuilder.maxStale(1, TimeUnit.DAYS).build());
        } else {
            CacheControl.Builder cacheBuilder = new CacheControl.Builder();
            cacheBuilder.noCache();
            requestBuilder.cacheControl(cacheBuilder.maxStale(1, TimeUnit.DAYS).build());
        }

        return requestBuilder;
    }
}
