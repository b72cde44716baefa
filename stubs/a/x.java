/* Stand-in for OkHttp 3's Request (obfuscated name a.x); hands on to okhttp3.Request. */
package a;

import okhttp3.Request;

import standin.StandInServer;

public class x {
    /* The tag. */
    public Object e;
    final Request request;

    x(Request request, Object tag) {
        this.request = request;
        this.e = tag;
    }

    /* Stand-in for Request.Builder; the URL goes where the setting standin.base sends it (StandInServer.route). */
    public static class a_2 {
        public Object e;
        private final Request.Builder builder = new Request.Builder();

        public a_2 a(d cacheControl) {
            builder.cacheControl(cacheControl.cacheControl);
            return this;
        }

        public a_2 a(String url) {
            builder.url(StandInServer.route(url));
            return this;
        }

        public x a() {
            return new x(builder.tag(e).build(), e);
        }
    }
}
