/*
 * Base class for the app's Robolectric tests. The constructor installs a fresh Picasso singleton
 * for each test instance, and newProcess undoes each test's static leftovers by reflection and by
 * clearing the libraries' public record lists. waitFor pumps the main looper while background
 * threads run, and the server is started before each test class and shared by its tests.
 */
package com.valdelia;

import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.measurement.internal.MeasurementService;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.OkHttp3Downloader;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test as the host would: the Application from the manifest, on a phone-sized screen,
 * with the stand-in server up. The app's singletons and the service stand-ins' records are
 * cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class Harness {

    /**
     * JUnit runs this before every test class that extends Harness; no code here stops the server.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The image loader the host hands the app's Picasso.with(context): Picasso over OkHttp 3, set up before
     *  the test's own fields (which may start activities) and dropped by newProcess. */
    protected Harness() {
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .downloader(new OkHttp3Downloader(RuntimeEnvironment.getApplication())).build());
    }

    @After
    public void newProcess() throws Exception {
        // AppPreferences and NetworkInfoFetcher lose their static instance field. ThemeUtils gets
        // its static theme field set to a boxed 0, which Field.set unwraps if the field is an int.
        // Renaming any of these fields makes every test fail here with NoSuchFieldException.
        for (Class<?> type : new Class<?>[]{com.valdelia.util.AppPreferences.class,
                com.valdelia.network.NetworkInfoFetcher.class, com.valdelia.util.ThemeUtils.class}) {
            java.lang.reflect.Field field = type.getDeclaredField(
                    type == com.valdelia.util.ThemeUtils.class ? "theme" : "instance");
            field.setAccessible(true);
            field.set(null, type == com.valdelia.util.ThemeUtils.class ? (Object) 0 : null);
        }
        // The library classes keep their records in public static fields. Clearing them means each
        // test's asserts see only its own snackbar, events, topics, kits, ad loads and shown
        // interstitials.
        android.support.design.widget.Snackbar.shown = null;
        MeasurementService.events.clear();
        com.crashlytics.android.answers.Answers.events.clear();
        com.google.firebase.messaging.FirebaseMessaging.topics.clear();
        io.fabric.sdk.android.Fabric.kits.clear();
        AdView.loads.clear();
        InterstitialAd.shown.clear();
        // The singleton is nulled first because Picasso refuses to shut down its current
        // singleton. shutdown then stops this instance's threads and cache, and the next
        // constructor's setSingletonInstance finds no singleton in place.
        java.lang.reflect.Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        Picasso loader = (Picasso) picasso.get(null);
        picasso.set(null, null);
        if (loader != null) {
            loader.shutdown();
        }
    }

    /** Runs the main looper while background work (HTTP, images, services) goes on, up to 5 s, letting the
     *  clock move on with it as a device's would (Picasso hands finished images over in 200 ms batches). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so a condition that is already true returns
        // at once. After 100 rounds of 50 ms sleep plus 50 ms of looper time the method returns
        // silently, leaving the caller's asserts to report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
