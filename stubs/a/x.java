/* Stand-in for OkHttp 3's Request (obfuscated name a.x); hands on to okhttp3.Request. */
package a;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class x {
    /* The tag. */
    public Object e;
    final Request request;

    x(Request request, Object tag) {
        this.request = request;
        this.e = tag;
    }

    /* Stand-in for Request.Builder. With the system property standin.base set, any http(s) URL keeps
       its path and query and goes to that base. */
    public static class a_2 {
        public Object e;
        private final Request.Builder builder = new Request.Builder();

        public a_2 a(d cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public a_2 a(String url) {
            String base = System.getProperty("standin.base");
            HttpUrl parsed = HttpUrl.get(url);
            if (base != null) {
                String query = parsed.encodedQuery();
                url = base + parsed.encodedPath() + (query == null ? "" : "?" + query);
            }
            builder.url(url);
            return this;
        }

        public x a() {
            return new x(builder.tag(e).build(), e);
        }
    }
}
