/*
 * Opens the more-apps link at the tapped grid position with ACTION_VIEW, or shows a toast when no
 * installed app can handle it.
 */
package com.di.creativephotoframe.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.di.creativephotoframe.config.AppConfig;

class MoreAppClickListener implements AdapterView.OnItemClickListener {
    final Splash splash;

    MoreAppClickListener(Splash _splash) {
        this.splash = _splash;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes AppConfig.appLinks directly, so the grid's items must follow that
        // list's order, and the list must not be cleared while the grid is shown.
        Uri uri = Uri.parse(AppConfig.appLinks.get(position));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            splash.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(splash, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
