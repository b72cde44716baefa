/*
 * Builds SplashScreen through its lifecycle and advances the main looper's clock so its delayed
 * work runs. It then builds whichever activity the recorded Intent names, passing that Intent so
 * the screen gets the same extras. Network and image threads get real time while the clock moves
 * too; then the decor view is drawn to a bitmap and the view tree is walked for text. Native
 * graphics mode makes draw() paint real pixels.
 */
package com.valdelia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valdelia.actvity.SplashScreen;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.OkHttp3Downloader;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app as Android would, from its manifest, against the stand-in
 * server: the launcher, its 3 s splash, then the screen it lands on, saved as
 * target/start-screen.png, with its visible text printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    /**
     * Runs once for the class, before any activity can send requests.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The image loader the host hands the app's Picasso.with(context): Picasso over OkHttp 3. */
    @Before
    public void imageLoader() {
        // This must come before any activity is created. Picasso.setSingletonInstance throws once
        // a singleton exists, and the app's first Picasso.with call would create one.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(RuntimeEnvironment.getApplication())).build());
    }

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Three seconds of simulated time let the splash's delayed start run; Robolectric records
        // that start instead of launching the activity.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass fails at once if the recorded component is not an Activity.
        android.app.Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next)
                .setup().get();
        // 40 rounds of 100 ms real sleep plus 100 ms of looper time give background threads about
        // 4 s to finish. They also give the main thread 4 s of simulated time to run what those
        // threads post.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = screen.getWindow().getDecorView();
        // The size comes from the layout pass that setup() ran; a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + png.getPath() + ")");
        System.out.println("Title: " + screen.getActionBar().getTitle());
        print(root);
    }

    /**
     * A depth-first walk. Returning before the children are visited means a hidden or gone group
     * hides its whole subtree. Buttons and EditTexts print too, because they extend TextView.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
