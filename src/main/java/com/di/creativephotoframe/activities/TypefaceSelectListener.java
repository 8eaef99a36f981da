/*
 * On a tap in the font list, loads the typeface at fontPaths[position] from the app's assets and
 * stores it as the activity's current typeface. It then applies it to the preview text and to the
 * TextView given at construction. The position must be a valid index into fontPaths.
 */
package com.di.creativephotoframe.activities;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TypefaceSelectListener implements AdapterView.OnItemClickListener {
    final AddTextActivity activity;
    final TextView textView;

    TypefaceSelectListener(AddTextActivity _activity, TextView _textView) {
        this.activity = _activity;
        this.textView = _textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[position]);
        activity.previewText.setTypeface(activity.currentTypeface);
        textView.setTypeface(activity.currentTypeface);
    }
}
