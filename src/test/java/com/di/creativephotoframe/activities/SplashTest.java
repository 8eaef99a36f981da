package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.gcm_notification.RegistrationIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTest {

    private Splash start() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void onlineStartFillsNativeAdHidesBannerAndStartsRegistration() {
        Splash splash = start();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Ad title", ((TextView) splash.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.banner_layout).getVisibility());
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offlineStartShowsBannerAndNoAd() {
        offline();
        Splash splash = start();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.banner_layout).getVisibility());
    }
}
