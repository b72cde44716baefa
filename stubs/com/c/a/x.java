/* Stand-in for Picasso's RequestCreator (obfuscated name com.c.a.x); hands on to Picasso 2.5.2's.
   Picasso fetches and decodes (its get(), on a loader thread, honouring the network policy); the result
   is posted straight to the main looper, so Robolectric's paused looper delivers it on idle(). */
package com.c.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.RequestCreator;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class x {
    private static final ExecutorService loader = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "image-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /* The latest load of each view (main thread only); an older load that finishes later is dropped. */
    private static final Map<ImageView, Object> latest = new WeakHashMap<>();
    final RequestCreator creator;
    final boolean hasImage;
    private Drawable placeholder;
    private Drawable error;

    x(RequestCreator creator, boolean hasImage) {
        this.creator = creator;
        this.hasImage = hasImage;
    }

    /* networkPolicy */
    public x a(q policy) {
        creator.networkPolicy(NetworkPolicy.valueOf(policy.name()));
        return this;
    }

    /* placeholder */
    public x b(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /* error */
    public x a(Drawable error) {
        this.error = error;
        return this;
    }

    /* into: placeholder now; the image, or the error drawable and callback.a(), on the main looper. The
       callback may be null. */
    public void a(final ImageView view, final e callback) {
        final Object token = new Object();
        latest.put(view, token);
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        if (!hasImage) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = creator.get();
            } catch (Exception ex) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (latest.get(view) != token) {
                    return;
                }
                latest.remove(view);
                if (result != null) {
                    view.setImageBitmap(result);
                } else {
                    if (error != null) {
                        view.setImageDrawable(error);
                    }
                    if (callback != null) {
                        callback.a();
                    }
                }
            });
        });
    }
}
