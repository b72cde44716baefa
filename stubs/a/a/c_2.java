/* Stand-in for OkHttp 3's internal Util (obfuscated name a.a.c_2): c is UTF-8. */
package a.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class c_2 {
    public static Charset c = StandardCharsets.UTF_8;
}
