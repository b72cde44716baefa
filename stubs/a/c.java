/* Stand-in for OkHttp 3's Cache (obfuscated name a.c); hands on to okhttp3.Cache (10 MB). */
package a;

import java.io.File;

import okhttp3.Cache;

public class c {
    final Cache cache;

    public c(File directory) {
        cache = new Cache(directory, 10L * 1024 * 1024);
    }
}
