/*
 * Acts as the app's home hub. onCreate sets up the window, the Facebook test device, the view
 * bindings, the registration service and a temp file location. It also shows the native ad or the
 * offline banner, then starts loading the more-apps list on a background thread. Taps lead to
 * camera capture (request 1), the image picker (request 2) or MyCreation (request 20).
 * onActivityResult stores the resulting bitmap in the static capturedBitmap before starting
 * ImageEditingActivity. Permission requests use codes 4 and 5, and a tap that triggers one does
 * not continue on that pass.
 */
package com.di.creativephotoframe.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.config.AppConfig;
import com.di.creativephotoframe.adapter.AppsAdapter;
import com.di.creativephotoframe.gcm_notification.RegistrationIntentService;
import com.di.creativephotoframe.utils.AppUtils;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.startapp.android.publish.m_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen for camera capture, picking an image, saved creations and ads. It is passed to
 * interstitialAd.setAdListener(this) as the interstitial's listener.
 */
public class Splash extends BaseActivity implements
        View.OnClickListener, InterstitialAdListener
{
    /**
     * Set by onActivityResult just before ImageEditingActivity is started. It is static, so it
     * outlives this activity and holds the last image until it is replaced.
     */
    public static Bitmap capturedBitmap;
    public static int sessionCount = 0;
    /**
     * Offline double-back flag: it stays true for 5 seconds after the first back press, and a
     * second press in that window exits.
     */
    boolean backPressedOnce = false;
    File tempPhotoFile;

    GridView moreAppsGrid;
    private LinearLayout bannerLayout, cameraLayout, myCreationLayout, galleryLayout;

    private InterstitialAd interstitialAd;

    /**
     * Package-private so NativeAdLoadListener can fill these fields. nativeAd is assigned in
     * loadNativeAd before its load starts.
     */
    LinearLayout nativeAdContainer;
    LinearLayout adUnitView;
    NativeAd nativeAd;

    /**
     * Created in startRegistration from onCreate, so it exists before the first onResume registers
     * it.
     */
    private BroadcastReceiver registrationReceiver;

    String screenName = "Splash";
    private Boolean ready = false;
    private m_2 startAppAd = new m_2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        com.startapp.android.publish.r.a(Splash.this, "STARTAPP_DEVELOPER_ID", "STARTAPP_APP_ID", true);
        m_2.a(Splash.this, savedInstanceState,
                new com.startapp.android.publish.p.a().a(com.startapp.android.publish.p.f.GLOOMY)
                        .a(R.mipmap.ic_home_logo).a("3D Collage Photo Frame"));

        setContentView(R.layout.activity_main);
        m_2.a(this);
        // Marks the device named by the device_id string as a Facebook test device, so ads served
        // to it are test ads.
        com.facebook.ads.AdSettings.addTestDevice(Splash.this.getString(R.string.device_id));

        initViews();
        startRegistration();
        // The temp photo goes to the external storage root when that is mounted, otherwise to the
        // app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        }
        else
        {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }

        // Online, the native ad fills its slot and the fallback banner layout is hidden. Offline,
        // the banner layout is shown instead.
        if (isNetworkAvailable())
        {
            loadNativeAd();
            bannerLayout.setVisibility(View.GONE);
        }
        else
        {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        AppConfig.appNames.clear();
        AppConfig.appIcons.clear();
        AppConfig.appLinks.clear();
        if (AppConfig.appNames.size() > 0)
        {
            showAppsGrid();
        }
        else
        {
            loadApps();
        }
    }

    private void loadNativeAd()
    {
        // The placement id comes from the native_fb string. The listener reads this field back
        // when loading finishes, so it must be assigned before loadAd.
        nativeAd = new NativeAd(Splash.this, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdLoadListener(this));
        nativeAd.loadAd();
    }

    private void initViews()
    {
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);
        // Package-private so SetAdapterRunnable can set the adapter on it.
        moreAppsGrid = (GridView) findViewById(R.id.grid_More_Apps);
        cameraLayout = (LinearLayout) findViewById(R.id.ll_Start);
        cameraLayout.setOnClickListener(this);
        galleryLayout = (LinearLayout) findViewById(R.id.ll_MyWork);
        galleryLayout.setOnClickListener(this);
        myCreationLayout = (LinearLayout) findViewById(R.id.llMore);
        myCreationLayout.setOnClickListener(this);
    }

    /**
     * Builds the grid adapter from the three parallel AppConfig lists. MoreAppClickListener later
     * indexes appLinks by grid position, so the lists must stay aligned and unchanged while the
     * grid shows them.
     */
    final void showAppsGrid()
    {
        final AppsAdapter adapter = new AppsAdapter(this, AppConfig.appLinks, AppConfig.appNames, AppConfig.appIcons);
        // runOnUiThread runs the task at once on the UI thread and posts it otherwise, so this can
        // also be called from a background thread.
        runOnUiThread(new SetAdapterRunnable(this, adapter));

        // Item taps go to MoreAppClickListener, which opens the appLinks entry at the tapped
        // position.
        moreAppsGrid.setOnItemClickListener(new MoreAppClickListener(this));
    }

    private void loadApps()
    {
        AppConfig.appNames.clear();
        AppConfig.appIcons.clear();
        AppConfig.appLinks.clear();
        // AppsApi.load runs on a new plain thread, off the UI thread.
        new Thread(new LoadAppsRunnable(this)).start();
    }

    private void startRegistration()
    {
        // Only the receiver is created here. onResume registers it for "registrationComplete" and
        // onPause unregisters it, while startService launches RegistrationIntentService alongside.
        registrationReceiver = new RegistrationReceiver(this);
        startService(new Intent(this, RegistrationIntentService.class));
    }

    private void pickImage()
    {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // A fresh interstitial is loaded alongside the picker. onAdLoaded shows it only when
        // interstitialAd.isAdLoaded() reports true.
        loadInterstitial();
        startActivityForResult(photoPickerIntent, 2);
    }

    private void loadInterstitial()
    {
        // Each call replaces the field with a new InterstitialAd using the fb_interstitial
        // placement id, with this activity as its listener.
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError)
    {
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad)
    {
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad)
    {
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad)
    {
        // The interstitial is the only ad with this activity as listener, since the native ad uses
        // NativeAdLoadListener. The null check covers the time before the first pickImage sets the
        // field.
        if (interstitialAd != null && interstitialAd.isAdLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad)
    {

    }

    public boolean isNetworkAvailable()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Same rule as in MyCreation: a connecting network counts as available, and no active
        // network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Returns true only when both storage write and camera access are granted. Otherwise it
     * requests just the missing ones with code 4 and returns false, so the caller skips capture
     * this time. For example, with the camera granted but storage not, the request holds only
     * WRITE_EXTERNAL_STORAGE.
     */
    private boolean checkCameraPermissions()
    {
        int permissionWriteStorage = ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionCamera != PackageManager.PERMISSION_GRANTED)
        {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty())
        {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 4);
        }
        else
        {
            return true;
        }
        return false;
    }

    private void captureImage()
    {
        // Without an EXTRA_OUTPUT URI, the camera app returns only a small bitmap in the result's
        // "data" extra, which case 1 of onActivityResult reads.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 1);
    }

    /**
     * Opens AppConfig.moreAppsUrl with any app that handles ACTION_VIEW. The menu only calls this
     * when online and the URL is non-null, and a missing handler gives a toast.
     */
    private void openMoreAppsUrl()
    {
        Uri uri = Uri.parse(AppConfig.moreAppsUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void shareImage()
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppUtils.developerName);
        // Decodes the banner drawable, inserts it into the MediaStore image collection and shares
        // the returned content URI, so each share adds another copy to the image store.
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null)));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }


    public void rateApp()
    {
        // A market URI built from this app's own package name. If no app handles it, the toast is
        // shown instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            startActivity(goToMarket);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1:
                if (resultCode == RESULT_OK)
                {
                    // The "data" extra holds the camera's small bitmap.
                    capturedBitmap = (Bitmap) data.getExtras().get("data");
                    Intent intent = new Intent(Splash.this, ImageEditingActivity.class);
                    startActivity(intent);
                }
                break;

            case 2:
                if (resultCode == RESULT_OK)
                {
                    Uri selectedImage = data.getData();
                    // Resolves the picked content URI to a file path through the DATA column, then
                    // decodes the image sampled down to the screen. A provider may answer with no
                    // cursor, no row or no such column; decodePicked then reads the URI itself.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = Splash.this.getContentResolver()
                            .query(selectedImage, filePathColumn, null, null, null);
                    String imagePath = null;
                    if (cursor != null)
                    {
                        if (cursor.moveToNext())
                        {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            // getColumnIndex returns -1 when the column is absent, and that case
                            // leaves the path null.
                            imagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    // capturedBitmap may be null here if neither the file nor the URI could be
                    // read.
                    capturedBitmap = decodePicked(imagePath, selectedImage);

                    Intent intent = new Intent(Splash.this, ImageEditingActivity.class);
                    startActivity(intent);
                }
                break;
            case 20:
                // Result of MyCreation: when it returned "ToHome" true, Splash passes RESULT_OK
                // with an empty intent up to whatever started it.
                if (resultCode == RESULT_OK)
                {
                    Bundle bundle = data.getExtras();
                    boolean fromActivity = bundle.getBoolean("ToHome");
                    if (fromActivity)
                    {
                        Intent output = new Intent();
                        setResult(RESULT_OK, output);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the picked image from its file, or from its URI when there is no readable file,
     * sampled down so that its longer side stays under twice the screen's longer side. Returns
     * null if it can't be read.
     */
    private Bitmap decodePicked(String imagePath, Uri uri)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try
        {
            // The first pass fills only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = openPicked(imagePath, uri))
            {
                BitmapFactory.decodeStream(in, null, options);
            }
            DisplayMetrics screen = getResources().getDisplayMetrics();
            // Integer division by the screen's longer side. For example, a 4000x3000 image on a
            // 1080x1920 screen gives 4000/1920 = 2, so it decodes at 2000x1500, while a 3000x2000
            // image gives 1 and decodes at full size. If the bounds pass yields no size, the
            // quotient is at most zero and Math.max raises it to 1. The decoder rounds values that
            // are not powers of two down to one.
            options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight)
                    / Math.max(screen.widthPixels, screen.heightPixels));
            options.inJustDecodeBounds = false;
            // A second stream is opened because the bounds pass used up the first one.
            try (InputStream in = openPicked(imagePath, uri))
            {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
        catch (IOException e)
        {
            // An IOException from opening or reading either stream makes the result null.
            return null;
        }
    }

    private InputStream openPicked(String imagePath, Uri uri) throws IOException
    {
        // Uses the resolved file when the path is set and readable. Otherwise it falls back to the
        // content resolver, which also covers providers that have no file path.
        return imagePath != null && new File(imagePath).canRead()
                ? new FileInputStream(imagePath) : getContentResolver().openInputStream(uri);
    }

    @Override
    public void onBackPressed()
    {
        // Offline, back needs two presses within 5 seconds to exit. Online, it opens ExitActivity
        // in a fresh task and finishes this screen instead.
        if (!isNetworkAvailable())
        {
            if (backPressedOnce)
            {
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                super.onBackPressed();
            }
            else
            {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The Handler is created on the UI thread, so the flag is reset on that thread
                // after 5000 ms.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        backPressedOnce = false;
                    }
                }, 5000);
            }
        }
        else
        {
            Intent exitActivity = new Intent(this, ExitActivity.class);
            // CLEAR_TASK together with NEW_TASK discards the existing task, so ExitActivity
            // becomes its only activity.
            exitActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(exitActivity);
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_Start:
                // From API 23, capture starts only if both permissions are already granted. Older
                // versions grant them at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (checkCameraPermissions())
                    {
                        captureImage();
                    }
                }
                else
                {
                    captureImage();
                }
                break;
            case R.id.ll_MyWork:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Picking needs read access. Without it, the request with code 5 is made and
                    // the picker is not opened on this tap.
                    if (Splash.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        pickImage();
                    }
                    else if (Splash.this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        Splash.this.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
                    }
                }
                else
                {
                    pickImage();
                }
                break;
            case R.id.llMore:
                Intent myCreationIntent = new Intent(this, MyCreation.class);
                // Started for result with code 20 so onActivityResult can check the "ToHome"
                // extra.
                startActivityForResult(myCreationIntent, 20);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case R.id.rate:
                rateApp();
                break;

            case R.id.share:
                // shareImage writes into the image store, so write access is checked first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (Splash.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    {
                        shareImage();
                    }
                    else if (Splash.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    {
                        Splash.this.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                    }
                }
                else
                {
                    shareImage();
                }
                break;

            case R.id.more:
                // The menu links need both a connection and a configured URL. If either is
                // missing, the same no-connection toast appears.
                if (isNetworkAvailable() && AppConfig.moreAppsUrl != null)
                {
                    openMoreAppsUrl();
                }
                else
                {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.policy:
                if (isNetworkAvailable() && AppConfig.policyUrl != null)
                {
                    Intent pvIntent = new Intent(this, WebActivity.class);
                    startActivity(pvIntent);
                }
                else
                {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        // Returns true for every item, unknown ones included, which marks the selection as
        // handled.
        return true;
    }

    @Override
    protected void onPause()
    {
        // Unregistered on pause and registered again on resume, so the receiver only hears
        // "registrationComplete" broadcasts while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
    }
}
