/* Stand-in for OkHttp 3's MediaType (obfuscated name a.t): a is the charset name, or null. */
package a;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public class t {
    public String a;

    t(MediaType type) {
        Charset charset = type.charset();
        a = charset == null ? null : charset.name();
    }
}
