/*
 * A grid adapter over three parallel lists: names label the items, icon URLs are passed to h_2,
 * and getItem returns the link.
 */
package com.di.creativephotoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.h_2;
import com.di.creativephotoframe.R;

import java.util.ArrayList;

/**
 * The home screen's more-apps grid: each app's icon, loaded from its URL, and its name.
 */
public class AppsAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<String> links, names, icons;

    public AppsAdapter(Context context, ArrayList<String> links, ArrayList<String> names, ArrayList<String> icons) {
        this.context = context;
        this.links = links;
        this.names = names;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        // The count comes from names alone, so links and icons must be at least as long.
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // A click's item is the app's link, not its name.
        return links.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a fresh item view.
        View item = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        ((TextView) item.findViewById(R.id.app_name)).setText(names.get(position));
        h_2.a(context).a(icons.get(position)).h().b().a((ImageView) item.findViewById(R.id.app_icon));
        return item;
    }
}
