/*
 * Tests BookDetailActivity opened with a Chapter that the app's Gson wrapper parses and that is
 * passed in the book_data extra. A TextToSpeech shadow is extended to log silent pauses and to
 * report speaking until stopped. Ad timing is checked by moving the main looper's clock, and
 * speaker state by the resource id its icon drawable was created from.
 */
package com.valdelia.actvity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.tti.valdelia.R;
import com.valdelia.Harness;
import com.valdelia.model.Chapter;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.GsonWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = BookDetailActivityTest.Tts.class)
public class BookDetailActivityTest extends Harness {

    /** The engine as a device has it: it records pauses and speaks until stopped. */
    @Implements(TextToSpeech.class)
    public static class Tts extends ShadowTextToSpeech {
        final List<String> silences = new ArrayList<>();

        @Implementation
        protected int playSilentUtterance(long ms, int mode, String id) {
            // Each entry reads "utterances so far:ms:mode". A 750 ms QUEUE_ADD pause after the
            // first sentence reads "1:750:1".
            silences.add(getSpokenTextList().size() + ":" + ms + ":" + mode);
            return 0;
        }

        @Implementation
        protected boolean isSpeaking() {
            // Speaking means something has been spoken and no stop has followed.
            return !isStopped() && getLastSpokenText() != null;
        }
    }

    private static ActivityController<BookDetailActivity> open(String summary) {
        // The summary goes into the JSON text unescaped, so callers write JSON escapes. The Java
        // literal "Line\\n" is the JSON escape \n, which Gson turns into a newline; a double quote
        // in a summary would break parsing.
        Chapter chapter = GsonWrapper.getInstance().fromJson(
                "{\"chapter_name\":\"Title\",\"chapter_summary\":\"" + summary + "\"}", Chapter.class);
        // setup() runs create, start, post-create, resume and visible, so views and ads are live
        // on return.
        return Robolectric.buildActivity(BookDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BookDetailActivity.class).putExtra("book_data", chapter)).setup();
    }

    private static int resId(BookDetailActivity detail) {
        // Reads which resource the speaker icon's current drawable was created from, which tells
        // play, pause and logo apart.
        return shadowOf(detail.speakerIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheChapterWithoutActionBarAndScrollsTheHeaderAtAQuarterAndAHalfSpeed() {
        // A hundred lines make the content tall enough for the scroll view to move 90 px.
        BookDetailActivity detail = open("Line\\n".repeat(100)).get();
        assertEquals("Title", ((TextView) detail.findViewById(R.id.tv_story_header)).getText().toString());
        assertEquals("Line\n".repeat(100), ((TextView) detail.findViewById(R.id.tv_chapter_content)).getText().toString());
        assertFalse(detail.getActionBar().isShowing());
        detail.findViewById(R.id.sv_detail).scrollTo(0, 90);
        // A frame's draw pass tells the tree's scroll listeners; Robolectric draws no frames.
        ReflectionHelpers.callInstanceMethod(detail.findViewById(R.id.sv_detail).getViewTreeObserver(), "dispatchOnScrollChanged");
        assertEquals(20f, detail.findViewById(R.id.fl_parallax_view).getTranslationY(), 0.01f);
    }

    @Test
    public void speakerQueuesEachSentenceWithAPauseAndATapWhileSpeakingOrBackStops() {
        BookDetailActivity detail = open("One.|Two.").get();
        // Taken from the latest TextToSpeech, which is the one this screen created.
        Tts tts = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The init listener is fired by hand with SUCCESS before the tap.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        detail.speakerIcon.performClick();
        // "One.|Two." becomes two utterances split at the bar, both queued with QUEUE_ADD. Each is
        // followed by a 750 ms pause, logged as "1:750:1" and "2:750:1".
        assertEquals(Arrays.asList("One.", "Two."), tts.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        assertEquals(Arrays.asList("1:750:1", "2:750:1"), tts.silences);
        assertEquals(R.drawable.pause, resId(detail));
        // A tap while speaking stops the engine, makes the icon unclickable and swaps it to the
        // logo drawable.
        detail.speakerIcon.performClick();
        assertTrue(tts.isStopped());
        assertFalse(detail.speakerIcon.isClickable());
        assertEquals(R.drawable.logo, resId(detail));

        // The checks below still read the tts shadow taken above, so they hold only if this second
        // screen speaks through that same engine instance.
        detail = open("Three.").get();
        detail.speakerIcon.performClick();
        assertFalse(tts.isStopped());
        detail.onBackPressed();
        assertTrue(tts.isStopped() && detail.isFinishing());
    }

    @Test
    public void onlineShowsTheNativeAdThenTheLoaderAt28sAndTheInterstitialAt30s() {
        BookDetailActivity detail = open("One.").get();
        View loader = detail.findViewById(R.id.rl_ad_loader);
        // Opening the screen online records three ad loads.
        assertEquals(3, AdView.loads.size());
        assertEquals(View.VISIBLE, detail.nativeAdView.getVisibility());
        // After 28 s of simulated time the loader shows but no interstitial has appeared. Two
        // seconds later, at 30 s, the loader is hidden and the detail screen's interstitial unit
        // has been shown once.
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertTrue(InterstitialAd.shown.isEmpty());
        shadowOf(detail.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, loader.getVisibility());
        assertEquals(Arrays.asList(detail.getString(R.string.interstitial_ad_unit_detail)), InterstitialAd.shown);
    }

    @Test
    public void aStoppedDetailScreenShowsNoInterstitial() {
        ActivityController<BookDetailActivity> controller = open("One.");
        // Stopped at 20 s. Another 20 s carries the clock past the 28 s and 30 s marks, and
        // neither the loader nor the interstitial may appear.
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(20));
        controller.pause().stop();
        shadowOf(controller.get().getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(InterstitialAd.shown.isEmpty());
        assertEquals(View.GONE, controller.get().findViewById(R.id.rl_ad_loader).getVisibility());
    }

    @Test
    public void nightModeTakesTheNightColours() {
        // Set before open, so the activity sees the night mode flag while it creates its views.
        AppPreferences.getInstance().putBoolean(AppPreferences.PrefKey.NIGHT_MODE, true);
        BookDetailActivity detail = open("One.").get();
        assertEquals(detail.getColor(R.color.grey_background),
                ((ColorDrawable) detail.findViewById(R.id.sv_detail).getBackground()).getColor());
        assertEquals(detail.getColor(R.color.nightmode_color),
                ((TextView) detail.findViewById(R.id.tv_chapter_content)).getCurrentTextColor());
    }
}
