/* Stand-in for OkHttp 3's Call (obfuscated name a.e); hands on to okhttp3.Call. */
package a;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class e {
    final Call call;
    final x request;

    e(Call call, x request) {
        this.call = call;
        this.request = request;
    }

    /* Enqueues the call; the callback runs on OkHttp's dispatcher thread. */
    public void a(final f callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try (Response r = response) {
                    callback.a(new z(r, request));
                }
            }

            @Override
            public void onFailure(Call c, IOException ex) {
                callback.a(ex);
            }
        });
    }
}
