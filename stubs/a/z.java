/* Stand-in for OkHttp 3's Response (obfuscated name a.z): c the code, g the body, a_5 the request. */
package a;

import okhttp3.Response;

public class z {
    public int c;
    public aa g;
    public x a_5;

    z(Response response, x request) {
        c = response.code();
        g = new aa(response.body());
        a_5 = request;
    }
}
