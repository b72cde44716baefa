/*
 * Lists other apps as rows with an image, title and subtitle, each row with its own background
 * colour, and reports a tap to the fragment's listener by app id. Images come from Picasso's
 * offline cache first and from the network only when that fails. A phone icon serves as
 * placeholder, as error image and as the image for rows with no URL. The row position is kept in
 * the row view's tag between binding and click handling.
 */
package com.valdelia.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valdelia.fragment.MoreAppsFragment;
import com.valdelia.model.MoreApp;
import com.valdelia.util.AppUtils;
import com.valdelia.util.StringUtils;
import com.tti.valdelia.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link MoreApp} and makes a call to the
 * specified {@link MoreAppsFragment.OnMoreAppsFragmentInteractionListener}.
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Receives the id of the tapped app from onClick.
     */
    private final MoreAppsFragment.OnMoreAppsFragmentInteractionListener listener;
    private List<MoreApp> items;

    public MoreAppsAdapter(MoreAppsFragment.OnMoreAppsFragmentInteractionListener listener, List<MoreApp> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_more_apps, parent, false);
        return new MoreAppsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoreAppsViewHolder holder = (MoreAppsViewHolder) viewHolder;
        MoreApp item = items.get(position);
        final String imageUrl = item.imageUrl;
        final ImageView image = holder.image;
        // An empty URL skips Picasso and shows the phone icon directly.
        if (StringUtils.isNotEmpty(imageUrl)) {
            AppUtils.getInstance();
            AppUtils.getAppContext();
            // The first attempt reads only the local cache; onError repeats the request with the
            // default network policy and keeps the same placeholder and error drawable.
            Picasso.with(AppUtils.getAppContext())
                    .load(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(ContextCompat.getDrawable(AppUtils.getAppContext(), R.drawable.common_full_open_on_phone))
                    .error(ContextCompat.getDrawable(AppUtils.getAppContext(), R.drawable.common_full_open_on_phone))
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            // Load again without the offline-only policy
                            Picasso.with(AppUtils.getAppContext())
                                    .load(imageUrl)
                                    .placeholder(ContextCompat.getDrawable(AppUtils.getAppContext(), R.drawable.common_full_open_on_phone))
                                    .error(ContextCompat.getDrawable(AppUtils.getAppContext(), R.drawable.common_full_open_on_phone))
                                    .into(image, null);
                        }
                    });
        } else {
            image.setImageResource(R.drawable.common_full_open_on_phone);
        }
        // Colours are taken by position from the AppUtils list, which must have an entry for each
        // item; position 3 uses the fourth colour, whatever app is bound there.
        holder.itemRow.setBackgroundColor((Integer) AppUtils.getInstance().getMoreAppsBackgroundColors().get(position));
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // The tag is set again on every bind because holders are recycled; onClick reads it back
        // as the item index.
        holder.itemRow.setTag(position);
        holder.itemRow.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_apps_items:
                // The tag is unboxed with an int cast, so it must be the Integer set during
                // binding.
                MoreApp item = items.get((int) v.getTag());
                listener.onMoreAppSelected(item.id);
                break;

            default:
                break;
        }
    }

    /**
     * Caches the four views, looked up once for each inflated row.
     */
    final class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView subtitle;
        public RelativeLayout itemRow;

        public MoreAppsViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_item_image);
            title = (TextView) view.findViewById(R.id.tv_item_title);
            subtitle = (TextView) view.findViewById(R.id.tv_item_subtext);
            itemRow = (RelativeLayout) view.findViewById(R.id.rl_apps_items);
        }
    }
}
