/* Stand-in for the support library's RecyclerView: a vertical ListView whose rows come from a RecyclerView.Adapter. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
    }

    // Rows are laid out vertically, one under another, as a LinearLayoutManager does.
    public void setLayoutManager(LinearLayoutManager layout) {
    }

    // Rows here do not move, so there is nothing to animate.
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        setAdapter(new Rows(this, adapter));
    }

    public abstract static class Adapter {
        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    // The adapter as ListView sees it: a holder per row view, made once and bound per position.
    private static final class Rows extends BaseAdapter {
        private static final int TYPES = 16;
        private final RecyclerView list;
        private final Adapter adapter;
        private final List<ViewHolder> holders = new ArrayList<>();
        private final List<Integer> types = new ArrayList<>();

        Rows(RecyclerView list, Adapter adapter) {
            this.list = list;
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPES;
        }

        @Override
        public int getItemViewType(int position) {
            Integer type = adapter.getItemViewType(position);
            // Only the first sixteen distinct types get a slot; a row of any later type gets
            // IGNORE_ITEM_VIEW_TYPE, so ListView never recycles it, whereas the library has no
            // such cap.
            if (!types.contains(type) && types.size() < TYPES) {
                types.add(type);
            }
            int index = types.indexOf(type);
            return index < 0 ? IGNORE_ITEM_VIEW_TYPE : index;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            for (ViewHolder h : holders) {
                if (h.itemView == convertView) {
                    holder = h;
                }
            }
            if (holder == null) {
                holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
                holders.add(holder);
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
