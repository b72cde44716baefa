/* Stand-in for OkHttp 3's OkHttpClient (obfuscated name a.u); hands on to okhttp3.OkHttpClient. */
package a;

import okhttp3.OkHttpClient;

public class u {
    final OkHttpClient client;

    public u() {
        this(new OkHttpClient());
    }

    u(OkHttpClient client) {
        this.client = client;
    }

    public a_2 b() {
        return new a_2(client.newBuilder());
    }

    public e a(x request) {
        return new e(client.newCall(request.request), request);
    }

    /* Stand-in for OkHttpClient.Builder. */
    public static class a_2 {
        final OkHttpClient.Builder builder;

        a_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        public a_2 a(c cache) {
            builder.cache(cache.cache);
            return this;
        }

        public u a() {
            return new u(builder.build());
        }
    }
}
