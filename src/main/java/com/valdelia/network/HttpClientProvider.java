package com.valdelia.network;

import a.d;
import a.x;

import java.util.concurrent.TimeUnit;

public final class HttpClientProvider {
    private x.a_2 client;

    /**
     * The client is built once and reused; each call passes it a new value built from forceCache
     * with a one-day duration.
     */
    public final x.a_2 getClient(boolean forceCache) {
        if (client == null) {
            client = new x.a_2();
        }

        if (forceCache) {
            d.a_2 cacheBuilder = new d.a_2();
            cacheBuilder.f = true;
            client.a(cacheBuilder.a(1, TimeUnit.DAYS).a());
        } else {
            d.a_2 cacheBuilder = new d.a_2();
            cacheBuilder.a = true;
            client.a(cacheBuilder.a(1, TimeUnit.DAYS).a());
        }

        return client;
    }
}
