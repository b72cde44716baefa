/* Stand-in for OkHttp 3's ResponseBody (obfuscated name a.aa); hands on to okhttp3.ResponseBody. */
package a;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class aa {
    final ResponseBody body;

    aa(ResponseBody body) {
        this.body = body;
    }

    public byte[] d() throws IOException {
        return body.bytes();
    }

    public t a() {
        MediaType type = body.contentType();
        return type == null ? null : new t(type);
    }
}
