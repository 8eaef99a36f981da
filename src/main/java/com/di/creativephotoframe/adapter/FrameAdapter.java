/*
 * The base adapter for the editor's thumbnail rows. It builds one square ImageView per position
 * and asks thumb for the drawable, which subclasses override.
 */
package com.di.creativephotoframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.di.creativephotoframe.model.ThemeItem;

import java.util.ArrayList;

/**
 * The editor's frame list: each ThemeItem's thumbnail.
 */
public class FrameAdapter extends BaseAdapter {
    final Context context;
    /**
     * A raw list; thumb decides how each element is read.
     */
    final ArrayList items;

    public FrameAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView thumbView = new ImageView(context);
        // 64 dp in pixels, truncated to an int. For example, density 2.625 gives 168 and density
        // 1.5 gives 96.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        thumbView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        thumbView.setImageResource(thumb(position));
        return thumbView;
    }

    /**
     * Works on ThemeItem lists only; any other element type throws ClassCastException here.
     */
    int thumb(int position) {
        return ((ThemeItem) items.get(position)).thumb;
    }
}
