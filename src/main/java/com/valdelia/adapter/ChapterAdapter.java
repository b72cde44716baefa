/*
 * Shows a book's chapters in a RecyclerView, one row per chapter of the book passed in, and adds a
 * native ad to every fifth row while the device is online. Each bind fills in the title, summary
 * and image, reading the image from Picasso's offline cache first and from the network only if
 * that fails. Tapping a row opens the chapter detail screen through the adapter's shared click
 * handler, which reads the row position from the tag written during binding. Tapping the image
 * opens a popup built on the one ImagePopup instance that all rows share.
 */
package com.valdelia.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valdelia.actvity.BookDetailActivity;
import com.valdelia.actvity.BookListingActivity;
import com.valdelia.analytics.AnalyticsLogger;
import com.valdelia.model.Book;
import com.valdelia.model.Chapter;
import com.valdelia.util.AppPreferences;
import com.valdelia.util.AppUtils;
import com.valdelia.util.StringUtils;
import com.tti.valdelia.R;

public final class ChapterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    BookListingActivity activity;
    /**
     * Created once per adapter and set up again on every image tap, so all rows share one popup's
     * settings and window.
     */
    ImagePopup imagePopup;
    private Book book;

    public ChapterAdapter(BookListingActivity activity, Book book) {
        this.activity = activity;
        this.book = book;
        imagePopup = new ImagePopup(this.activity);
    }

    @Override
    public int getItemCount() {
        // Ads are not extra items: the count is the chapter count, and an ad sits inside a chapter
        // row.
        return book.chapters.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 5, 10 and so on become type 1 when connected; for example, position 10
        // gives 10 % 5 == 0, while position 7 stays type 0. Connectivity is read at call time, so
        // the type of a position can change between calls.
        if (position % 5 == 0 && AppUtils.getInstance().isNetworkConnected()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, which already holds the ad view; the type only
        // decides during binding whether an ad is requested.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chapter, parent, false);
        return new ChapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ChapterViewHolder holder = (ChapterViewHolder) viewHolder;
        // The type is worked out again here rather than taken from the holder, so it reflects
        // connectivity at bind time.
        int viewType = getItemViewType(position);
        Chapter chapter = book.chapters.get(position);
        switch (viewType) {
            case 0:
                bindChapter(chapter, holder, position);
                break;
            default:
                // bindChapter hides the ad view, so it must run before the ad request; the
                // listener then shows the ad only once one has loaded.
                bindChapter(chapter, holder, position);
                // Connectivity is checked again because it may have dropped since the type was
                // decided; when offline, the ad view stays hidden.
                if (AppUtils.getInstance().isNetworkConnected()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    holder.adView.loadAd(adRequest);
                    holder.adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            holder.adView.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    holder.adView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_chapter:
                // The tag holds the position written by bindChapter, and the cast expects it to be
                // an Integer.
                int position = (int) v.getTag();
                Chapter chapter = BookListingActivity.getBook().chapters.get(position);
                Bundle bundle = new Bundle();
                // The event is sent with an empty bundle, so it records only that a listing item
                // was clicked.
                new AnalyticsLogger().logEvent(bundle, "listing_page_item_click");
                Intent intent = new Intent(activity, BookDetailActivity.class);
                // The detail screen receives the chapter under the key book_data.
                intent.putExtra("book_data", chapter);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void bindChapter(Chapter chapter, final ChapterViewHolder holder, int position) {
        // Rows whose chapter is null or has an empty name are left unbound, so a recycled holder
        // keeps the text, image and listeners it last had.
        if (chapter != null && StringUtils.isNotEmpty(chapter.chapterName)) {
            // Language setting 1 shows the whole summary; any other value cuts it to at most 300
            // characters. A 450-character summary shows its first 300, and a 120-character one
            // shows all 120.
            if (AppPreferences.getInstance().getInt(AppPreferences.PrefKey.SELECTED_LANGUAGE) == 1) {
                String name = chapter.chapterName;
                String summary = chapter.chapterSummary;
                holder.title.setText(name);
                holder.summary.setText(summary);
            } else {
                holder.title.setText(chapter.chapterName);
                holder.summary.setText(chapter.chapterSummary.substring(0, Math.min(300, chapter.chapterSummary.length())));
            }
            final String imageUrl = chapter.imageUrl;
            final ImageView image = holder.image;
            // The first load reads only Picasso's local cache, with the logo as placeholder and
            // error image; onError then repeats the load and allows the network.
            Picasso.with(activity)
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(activity.getApplicationContext().getResources().getDrawable(R.drawable.logo))
                    .error(activity.getApplicationContext().getResources().getDrawable(R.drawable.logo))
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // Load again without the offline-only policy
                            Picasso.with(activity)
                                    .load(imageUrl)
                                    .placeholder(activity.getApplicationContext().getResources().getDrawable(R.drawable.logo))
                                    .error(activity.getApplicationContext().getResources().getDrawable(R.drawable.logo))
                                    .into(image, null);
                        }
                    });
            holder.image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The shared popup is set up again on each tap: screen size less fixed
                    // margins, no close icon, and closing by tapping the image.
                    imagePopup.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_transparent));
                    imagePopup.setWindowWidth(AppUtils.getScreenWidth(activity) - 50);
                    imagePopup.setWindowHeight(AppUtils.getScreenHeight(activity) - 100);
                    imagePopup.setHideCloseIcon(true);
                    imagePopup.setImageOnClickClose(true);

                    ImagePopup popup = imagePopup;
                    // The popup shows whatever drawable the row's image view holds right now,
                    // which may still be the logo placeholder if the image has not loaded.
                    Drawable drawable = holder.image.getDrawable();
                    try {
                        // The window is built directly from the ImagePopup library's popup layout
                        // and its fields, using the drawable already in the row.
                        View layout = ((LayoutInflater) popup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(com.ceylonlabs.imageviewpopup.R.layout.popup, (ViewGroup) popup.findViewById(com.ceylonlabs.imageviewpopup.R.id.popup));
                        layout.setBackgroundColor(popup.getBackgroundColor());
                        ImageView popupImage = (ImageView) layout.findViewById(com.ceylonlabs.imageviewpopup.R.id.imageView);
                        popupImage.setImageDrawable(drawable);
                        Log.e("Image", "Height--> " + popupImage.getDrawable().getMinimumHeight());
                        Log.e("Image", "Width--> " + popupImage.getDrawable().getMinimumWidth());
                        DisplayMetrics metrics = new DisplayMetrics();
                        ((Activity) popup.getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        Log.e("Phone Height", "-->" + metrics.heightPixels);
                        Log.e("Phone Width", "-->" + metrics.widthPixels);
                        // Without a set size, fit the popup to the image and shrink it when the image is larger than the screen
                        if (popup.windowWidth == 0 || popup.windowHeight == 0) {
                            popup.windowHeight = popupImage.getDrawable().getMinimumHeight();
                            popup.windowWidth = popupImage.getDrawable().getMinimumWidth();
                            // Shrinking happens only when the screen is smaller than the image in
                            // both height and width; which side of the image is longer decides
                            // which fixed margins are taken off the screen size.
                            if (metrics.heightPixels < popupImage.getDrawable().getMinimumHeight()
                                    && metrics.widthPixels < popupImage.getDrawable().getMinimumWidth()) {
                                if (popup.windowHeight < popup.windowWidth) {
                                    popup.windowHeight = metrics.heightPixels - 1310;
                                    popup.windowWidth = metrics.widthPixels - 250;
                                } else {
                                    popup.windowHeight = metrics.heightPixels - 460;
                                    popup.windowWidth = metrics.widthPixels - 200;
                                }
                            }
                        }
                        // The true flag makes the window focusable, so it takes touch and back-key
                        // input while it is shown.
                        popup.popupWindow = new PopupWindow(layout, popup.windowWidth, popup.windowHeight, true);
                        popup.popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
                        ImageView closeButton = (ImageView) layout.findViewById(com.ceylonlabs.imageviewpopup.R.id.closeBtn);
                        // The close button is hidden because setHideCloseIcon(true) was set above;
                        // its listener is still attached.
                        if (popup.hideCloseIcon) {
                            closeButton.setVisibility(View.GONE);
                        }
                        closeButton.setOnClickListener(new ImagePopup.CloseClickListener(popup));
                        if (popup.imageOnClickClose) {
                            popupImage.setOnClickListener(new ImagePopup.ImageClickListener(popup));
                        }
                        // The dim is applied after showAtLocation because the popup's root view
                        // has window layout params only once the popup is attached.
                        WindowManager windowManager = (WindowManager) popup.context.getSystemService(Context.WINDOW_SERVICE);
                        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) layout.getRootView().getLayoutParams();
                        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        layoutParams.dimAmount = 0.3F;
                        windowManager.updateViewLayout(layout.getRootView(), layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // The tag is what onClick reads to find the chapter, and it is set again on each bind
            // because holders are recycled across positions.
            holder.chapterRow.setTag(position);
            holder.chapterRow.setOnClickListener(this);
            // Hides the ad slot for every bound row; ad rows make it visible again only after
            // their ad loads.
            holder.adView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds a row's views. Night-mode colours are applied once, when the holder is created, so a
     * holder keeps those colours after the setting changes until new holders are made.
     */
    final class ChapterViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView summary;
        public RelativeLayout chapterRow;
        public RelativeLayout container;
        public NativeExpressAdView adView;

        public ChapterViewHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView.findViewById(R.id.rl_chapter_view);
            image = (ImageView) itemView.findViewById(R.id.iv_chapter_image);
            title = (TextView) itemView.findViewById(R.id.tv_chapter);
            summary = (TextView) itemView.findViewById(R.id.tv_chapter_summary);
            chapterRow = (RelativeLayout) itemView.findViewById(R.id.rl_chapter);
            adView = (NativeExpressAdView) itemView.findViewById(R.id.adView_native_listing);
            if (AppPreferences.getInstance().getBoolean(AppPreferences.PrefKey.NIGHT_MODE)) {
                container.setBackgroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.grey_background));
                title.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.nightmode_color2));
                summary.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.nightmode_color));
            }
        }
    }


}
