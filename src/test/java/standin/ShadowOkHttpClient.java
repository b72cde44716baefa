/* A Robolectric shadow of OkHttp 3's OkHttpClient, test code only: the host side of the setting
   standin.base. newCall sends each request's URL through StandInServer.route, so the app's requests
   reach the loopback stand-in server, then hands on to the real newCall. Registered for every test and
   the start in src/test/resources/robolectric.properties. A URL already at the base (the image stand-in
   routes its own) is left as it is. */
package standin;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(className = "okhttp3.OkHttpClient", isInAndroidSdk = false)
public class ShadowOkHttpClient {
    @RealObject
    private OkHttpClient realClient;

    @Implementation
    protected Call newCall(Request request) {
        String url = request.url().toString();
        String base = System.getProperty("standin.base");
        if (base != null && !url.startsWith(base + "/")) {
            request = request.newBuilder().url(StandInServer.route(url)).build();
        }
        return reflector(OkHttpClientReflector.class, realClient).newCall(request);
    }

    @ForType(OkHttpClient.class)
    interface OkHttpClientReflector {
        @Direct
        Call newCall(Request request);
    }
}
