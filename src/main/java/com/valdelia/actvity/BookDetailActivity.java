/*
 * Displays one chapter passed in the intent and reads it aloud on demand through a TextToSpeech
 * engine shared via the AppUtils singleton. onCreate binds the views, fills the header and body,
 * splits the summary into sentences for speech and starts loading the banner, interstitial and
 * native ads. Scrolling moves the header view at a fraction of the scroll speed. Between onStart
 * and onStop, a weak-referenced handler shows a loading overlay after 28 seconds and replaces it
 * with the interstitial at 30 seconds.
 */
package com.valdelia.actvity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.valdelia.ads.AdManager;
import com.valdelia.model.Chapter;
import com.valdelia.util.AppLogger;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppUtils;
import com.valdelia.util.ThemeUtils;
import com.tti.valdelia.R;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Shows the text of a single chapter with a parallax header,
 * ads and a speaker button that reads the chapter aloud.
 */
public class BookDetailActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnScrollChangedListener {
    /**
     * Hidden when offline and set visible once its ad loads.
     */
    public NativeExpressAdView nativeAdView;
    public ImageView speakerIcon;
    private RelativeLayout adLoaderView;
    private TextView storyHeader;
    private TextView chapterContent;
    private AdView adView;
    private FrameLayout parallaxView;
    private FrameLayout scrollView;
    private AdManager adManager;
    /**
     * Created in onStart and set to null in onStop, so it exists only while the screen is started.
     */
    private LoaderHandler loaderHandler;
    private long openTime = 0;
    /**
     * Pieces of the chapter summary split on '|'. It stays null until onCreate finds a chapter,
     * and onClick empties it as each piece is queued.
     */
    private List<String> sentences;
    private boolean stopRequested = false;
    /**
     * The same engine object as AppUtils.textToSpeech, so stopping it here also stops speech
     * queued by any other screen that shares it.
     */
    private android.speech.tts.TextToSpeech tts;

    /**
     * Runs before onCreate. The engine is built once with the application context and AppUtils as
     * its init listener, and later instances reuse it.
     */
    public BookDetailActivity(){
        AppUtils utils = AppUtils.getInstance();

        if(utils.textToSpeech == null)
            utils.textToSpeech = new TextToSpeech(AppUtils.getAppContext(), utils);
        tts = utils.textToSpeech;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Speech is stopped on leaving because the engine outlives this activity.
        if (tts != null) {
            tts.stop();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Toggles speech. While speaking, it stops, shows the logo drawable and turns off further
        // clicks on the icon. Otherwise it queues the sentences and shows the pause drawable.
        if (tts.isSpeaking()) {
            speakerIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.logo));
            tts.stop();
            speakerIcon.setClickable(false);
        } else {
            final HashMap<String, String> params = new HashMap<>();
            // Every utterance carries the same id, "done".
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "done");

            // queue every sentence with a short pause, consuming the list as it goes
            Iterator<String> iterator = sentences.listIterator();
            while (iterator.hasNext()) {
                String sentence = iterator.next();
                Log.i("BookDetailActivitySpeak", sentence);
                tts.speak(sentence, TextToSpeech.QUEUE_ADD, params);
                // QUEUE_ADD on both calls keeps the order: sentence, 750 ms of silence, next
                // sentence.
                tts.playSilence(750, TextToSpeech.QUEUE_ADD, null);
                iterator.remove();
            }
            speakerIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            this,
                            R.drawable.pause
                    )
            );

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeUtils.applyTheme(this);
        openTime = new Date().getTime();
        Chapter chapter = this.getIntent().getParcelableExtra("book_data");
        setContentView(R.layout.activity_book_detail);
        storyHeader = (TextView) findViewById(R.id.tv_story_header);
        chapterContent = (TextView) findViewById(R.id.tv_chapter_content);
        adView = (AdView) findViewById(R.id.adView);
        parallaxView = (FrameLayout) findViewById(R.id.fl_parallax_view);
        // The ScrollView is held in a FrameLayout field, which works because ScrollView extends
        // FrameLayout; onScrollChanged reads its scroll offset.
        scrollView = (ScrollView) findViewById(R.id.sv_detail);
        nativeAdView = (NativeExpressAdView) findViewById(R.id.adView_native_detail);
        speakerIcon = (ImageView) findViewById(R.id.iv_rounded_image);
        adLoaderView = (RelativeLayout) findViewById(R.id.rl_ad_loader);

        AppPreferences preferences = AppPreferences.getInstance();

        if (preferences.getBoolean(AppPreferences.PrefKey.NIGHT_MODE)) {
            chapterContent.setTextColor(ContextCompat.getColor(this, R.color.nightmode_color));//setting night mode properties
            scrollView.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_background));//setting night mode properties
        }

        // Registered on the tree observer, so onScrollChanged fires for scrolls in this view tree.
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(this);

        if (tts != null) {
            speakerIcon.setOnClickListener(this);
        } else {
            Log.i("BookDetailActivity", "TTS is Null. Not showing Speaker");
            speakerIcon.setVisibility(View.GONE);
        }
        if (chapter != null) {
            try {
                // Re-encoding through UTF-8 bytes returns an equal string for ordinary text. The
                // body shows the summary with its '|' separators still in it.
                String header = new String(chapter.chapterName.getBytes("UTF-8"), "UTF-8");
                String detail = new String(chapter.chapterSummary.getBytes("UTF-8"), "UTF-8");
                storyHeader.setText(header);
                chapterContent.setText(detail);
                // split takes a regex, so the pipe is escaped; for example "A|B|" gives ["A", "B"]
                // because trailing empty pieces are dropped. A new ArrayList is needed because
                // onClick removes items from it, which the fixed-size Arrays.asList list would
                // reject.
                String[] sentenceArray = chapter.chapterSummary.split("\\|");
                sentences = new ArrayList<>(Arrays.asList(sentenceArray));
            } catch (UnsupportedEncodingException e) {
                AppLogger.error(TAG, e);
            }
        }
        adManager = new AdManager(adView);
        adManager.loadBanner();
        adManager.loadInterstitial(getString(R.string.interstitial_ad_unit_detail));
        AppUtils.getInstance();
        if (AppUtils.isNetworkConnected()) {
            // The listener is attached after the request starts, and the view becomes visible only
            // when loading succeeds.
            nativeAdView.loadAd(new AdRequest.Builder().build());
            nativeAdView.setAdListener(
                    new AdListener() {
                        @Override
                        public final void onAdLoaded() {
                            super.onAdLoaded();
                            nativeAdView.setVisibility(View.VISIBLE);
                        }
                    }
            );
        } else {
            nativeAdView.setVisibility(View.GONE);
        }
        android.support.v7.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        assert actionBar != null;
        actionBar.hide();
    }

    @Override
    public void onScrollChanged() {
        // Dividing by 4.5 moves the header at under a quarter of the scroll distance; for example,
        // a 90 px scroll shifts it 20 px, which gives the parallax.
        int scrollY = scrollView.getScrollY(); //for verticalScrollView

        parallaxView.setTranslationY(scrollY / 4.5f);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loaderHandler = new LoaderHandler(this);
        // Message 2 at 28 s shows the overlay and message 1 at 30 s hides it and shows the
        // interstitial, so the overlay is up for about two seconds.
        loaderHandler.sendEmptyMessageDelayed(1, 30000);
        loaderHandler.sendEmptyMessageDelayed(2, 28000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing both pending messages before dropping the handler keeps the overlay and
        // interstitial from appearing after the screen stops. onStart builds a new handler and
        // restarts both timers.
        loaderHandler.removeMessages(1);
        loaderHandler.removeMessages(2);
        loaderHandler = null;
    }

    /**
     * Internal handler class to handle posting of ads as separate tasks.
     */
    final static class LoaderHandler extends Handler {
        /**
         * A weak reference lets a queued message outlive the activity without keeping it in
         * memory; get() is checked before each use.
         */
        private WeakReference<BookDetailActivity> activityRef;

        LoaderHandler(BookDetailActivity activity) {
            activityRef = new WeakReference<BookDetailActivity>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef.get() != null) {
                // The two codes are handled independently, and any other code is ignored.
                if (msg.what == 1) {
                    activityRef.get().adLoaderView.setVisibility(View.GONE);
                    activityRef.get().adManager.showInterstitial();
                }

                if (msg.what == 2) {
                    activityRef.get().adLoaderView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
