/* Stand-in for OkHttp 3's Callback (obfuscated name a.f): both methods take one argument here. */
package a;

import java.io.IOException;

public interface f {
    void a(z response) throws IOException;

    void a(IOException e);
}
