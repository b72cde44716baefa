/* A Robolectric shadow of OkHttp 3's OkHttpClient, test code only: the host side of the setting
   standin.base. newCall sends each request's URL through StandInServer.route, so the app's requests
   reach the loopback stand-in server, then hands on to the real newCall. Registered for every test and
   the start in src/test/resources/robolectric.properties. */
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
    /**
     * Robolectric injects the OkHttpClient this shadow stands for, so the reflector below can
     * reach its real method.
     */
    @RealObject
    private OkHttpClient realClient;

    @Implementation
    protected Call newCall(Request request) {
        // newBuilder copies the request with its method, headers and body, so only the URL
        // changes; OkHttp's Request is immutable, hence the rebuild.
        request = request.newBuilder().url(StandInServer.route(request.url().toString())).build();
        return reflector(OkHttpClientReflector.class, realClient).newCall(request);
    }

    @ForType(OkHttpClient.class)
    interface OkHttpClientReflector {
        @Direct
        Call newCall(Request request);
    }
}
