/*
 * An array adapter over file paths; each row is a fresh ImageView passed to h_2 together with its
 * path.
 */
package com.di.creativephotoframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.a.a.h_2;
import com.di.creativephotoframe.R;

import java.util.List;

/**
 * MyCreation's list: one row per saved image, showing it.
 */
public class CreationsAdapter extends ArrayAdapter<String> {

    public CreationsAdapter(Context context, List<String> paths) {
        super(context, R.layout.item_creation, paths);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of item_creation must be an ImageView, since the inflated view is cast to one.
        // convertView is not reused.
        ImageView row = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_creation, parent, false);
        h_2.a(getContext()).a(getItem(position)).h().b().a(row);
        return row;
    }
}
