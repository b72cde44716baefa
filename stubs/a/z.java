/* Stand-in for OkHttp 3's Response (obfuscated name a.z): c the code, g the body, h the network
   response (null when the reply came from the cache alone), a_5 the request. */
package a;

import okhttp3.Response;

public class z {
    public int c;
    public aa g;
    public z h;
    public x a_5;

    z(Response response, x request) {
        c = response.code();
        g = new aa(response.body());
        a_5 = request;
        h = response.networkResponse() == null ? null : new z(response.networkResponse(), request);
    }
}
