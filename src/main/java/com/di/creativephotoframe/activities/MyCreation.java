/*
 * Lists the user's saved creations from the shared AppUtils.creations list, and shows a
 * placeholder image when that list is empty. It scans a fixed folder on external storage when read
 * access allows. initViews drives the setup: it rescans or asks for permission, picks the
 * placeholder or the list, reverses the list in place and binds it to a CreationsAdapter. When
 * permission has to be requested, onRequestPermissionsResult runs initViews again after a grant. A
 * banner ad is added only when a network connection is present.
 */
package com.di.creativephotoframe.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.adapter.CreationsAdapter;
import com.di.creativephotoframe.utils.AppUtils;

import java.io.File;
import java.util.Collections;

public class MyCreation extends Activity implements AdapterView.OnItemClickListener
{
    ListView listView;
    ImageView noVideoImage, backButton;

    CreationsAdapter adapter;
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        initViews();
        loadBannerAd();
    }

    private void initViews()
    {
        noVideoImage = (ImageView) findViewById(R.id.novideoimg);
        listView = (ListView) findViewById(R.id.lstList);
        // This must run before the size check below, since it refills AppUtils.creations. When
        // permission still has to be requested, no scan happens here, and the check uses whatever
        // the list already held until onRequestPermissionsResult sets the views up again.
        checkPermissionAndLoad();

        if (AppUtils.creations.size() <= 0)
        {
            noVideoImage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else
        {
            noVideoImage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new CloseOnClickListener(this));
        // Reverses the shared list in place, so the adapter shows items in the opposite order to
        // the scan. Because this changes AppUtils.creations itself, any other reader of that list
        // sees the new order too.
        Collections.reverse(AppUtils.creations);
        adapter = new CreationsAdapter(this, AppUtils.creations);

        listView.setAdapter(adapter);
    }

    private void checkPermissionAndLoad()
    {
        // Runtime permissions only exist from API 23 (M). Older versions grant them at install, so
        // the files are scanned straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (MyCreation.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                loadFiles();
            }
            else if (MyCreation.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                // Request code 5 is matched in onRequestPermissionsResult. The answer arrives
                // later, after this initViews pass has already finished.
                MyCreation.this.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
            }
        }
        else
        {
            loadFiles();
        }
    }

    private void loadFiles()
    {
        // Emptied first so that the list holds only what this scan adds.
        AppUtils.creations.clear();
        // Scans the hard-coded /mnt/sdcard path joined with AppUtils.folderName, not the storage
        // path reported by the platform.
        AppUtils.scanFiles(new File("/mnt/sdcard/" + AppUtils.folderName + "/"));
    }

    private void loadBannerAd()
    {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer_Banner);
        // When offline, the container is hidden so no empty space is left where the ad would go.
        if (isNetworkAvailable())
        {
            adContainer.setVisibility(View.VISIBLE);

            // A 320x50 banner using the placement id from the fb_Banner string. It is added to the
            // container before loadAd so it has a place to render when the ad arrives.
            adView = new com.facebook.ads.AdView(MyCreation.this, getString(R.string.fb_Banner), com.facebook.ads.AdSize.BANNER_320_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
        else
        {
            adContainer.setVisibility(View.GONE);
        }
    }

    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as available. With no active network the
        // info is null, so the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 5 comes from checkPermissionAndLoad. Once read access is granted, the views
        // are set up again, and this time the files are scanned.
        if (requestCode == 5 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            initViews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the screen without setting a result, so Splash's request 20 receives
        // RESULT_CANCELED and its "ToHome" check is skipped.
        finish();
    }
}
