/* Stand-in for OkHttp 3's CacheControl (obfuscated name a.d); hands on to okhttp3.CacheControl. */
package a;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;

public class d {
    final CacheControl cacheControl;

    d(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    /* Stand-in for CacheControl.Builder: a is noCache, f is onlyIfCached. */
    public static class a_2 {
        public boolean a;
        public boolean f;
        private int maxStale = -1;
        private TimeUnit unit;

        public a_2 a(int maxStale, TimeUnit unit) {
            this.maxStale = maxStale;
            this.unit = unit;
            return this;
        }

        public d a() {
            CacheControl.Builder b = new CacheControl.Builder();
            if (a) {
                b.noCache();
            }
            if (f) {
                b.onlyIfCached();
            }
            if (maxStale >= 0) {
                b.maxStale(maxStale, unit);
            }
            return new d(b.build());
        }
    }
}
