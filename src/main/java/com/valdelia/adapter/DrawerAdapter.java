/*
 * Fills the navigation drawer list with one row per entry in the toolbar title array and pairs
 * each title with the icon at the same index of the icon array.
 */
package com.valdelia.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdelia.util.AppUtils;
import com.tti.valdelia.R;

import java.util.Arrays;
import java.util.List;

public final class DrawerAdapter extends ArrayAdapter<String> {
    private List<String> titles;
    private TypedArray icons;

    public DrawerAdapter(Context context) {
        super(context, R.layout.drawer_list_item);
        // Titles and icons are matched by index, so the two resource arrays must list items in the
        // same order; the count comes from the titles alone.
        titles = Arrays.asList(context.getResources().getStringArray(R.array.item_tool_bar));
        icons = context.getResources().obtainTypedArray(R.array.toolbar_icons);
    }

    @Override
    public int getCount() {
        return titles.size();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; convertView is not reused.
        View rowView = inflater.inflate(R.layout.drawer_list_item, null);
        TextView textView = (TextView) rowView.findViewById(R.id.tv_toolbar_text);
        textView.setText(titles.get(position));
        // If the icon array has no entry at this index, the resource id is -1, and that value is
        // passed on to getTintedDrawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getInstance().getTintedDrawable(icons.getResourceId(position, -1)), null, null, null);
        textView.setCompoundDrawablePadding(20);

        return rowView;
    }
}
