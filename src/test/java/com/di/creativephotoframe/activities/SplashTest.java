/*
 * The tests cover the home screen: what it shows online and offline, and how its tiles ask for
 * permissions before starting the camera or the picker. They check how a captured or picked image
 * reaches ImageEditingActivity, plus the menu's rate and share, the two ways back leaves, and push
 * registration. Each test builds a fresh Splash and feeds camera or picker results back with
 * receiveResult. The next started intent is then built into an editor to read the photo it shows.
 */
package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.support.v4.content.LocalBroadcastManager;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class SplashTest extends AppTest {

    /**
     * Runs create, start and resume on a new Splash.
     */
    private Splash start() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @Test
    public void onlineStartFillsNativeAdHidesBannerAndStartsRegistration() {
        Splash splash = start();
        // Online, one native ad view fills the container and the banner is hidden. The offline
        // test expects the opposite.
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals("Ad title", ((TextView) splash.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.GONE, splash.findViewById(R.id.banner_layout).getVisibility());
        // Starting also starts the registration service.
        assertEquals(RegistrationIntentService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void offlineStartShowsBannerAndNoAd() {
        offline();
        Splash splash = start();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.banner_layout).getVisibility());
    }

    @Test
    public void cameraTileAsksForPermissionsThenOpensTheThumbnailInTheEditor() {
        Splash splash = start();
        // The first click only asks for storage and camera, in that order, with code 4.
        splash.findViewById(R.id.ll_Start).performClick();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        assertOnlyAskedForPermissions(splash, 4);

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // With both granted, the same tile starts the camera for result code 1.
        splash.findViewById(R.id.ll_Start).performClick();
        IntentForResult camera = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The thumbnail comes back in the "data" extra and is passed on unchanged: the editor
        // shows the same object.
        shadowOf(splash).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        assertSame(thumbnail, editorPhoto(shadowOf(splash).getNextStartedActivity()));
    }

    /**
     * Fails unless the intent names the editor. Otherwise it builds the editor from the intent and
     * returns the bitmap shown in iv_img.
     */
    private static Bitmap editorPhoto(Intent editor) {
        assertEquals(ImageEditingActivity.class.getName(), editor.getComponent().getClassName());
        ImageEditingActivity editing = Robolectric.buildActivity(ImageEditingActivity.class, editor).setup().get();
        return ((BitmapDrawable) ((ImageView) editing.findViewById(R.id.iv_img)).getDrawable()).getBitmap();
    }

    @Test
    public void galleryTileAsksForReadAccessThenOpensThePickedFile() throws Exception {
        Splash splash = start();
        // The gallery tile asks for read access with code 5 before anything else.
        splash.findViewById(R.id.ll_MyWork).performClick();
        assertOnlyAskedForPermissions(splash, 5);

        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.findViewById(R.id.ll_MyWork).performClick();
        IntentForResult picker = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(2, picker.requestCode);

        // A real 30 by 20 PNG on disk. The cursor below returns its path in the DATA column for
        // the picked Uri.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.parse("content://com.example.picker/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{picked.getPath()}});
        shadowOf(app.getContentResolver()).setCursor(uri, cursor);
        shadowOf(splash).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // A width of 30 shows that the file at the cursor's path was decoded.
        assertEquals(30, editorPhoto(shadowOf(splash).getNextStartedActivity()).getWidth());
    }

    @Test
    public void aPickedImageWithNoFilePathIsReadFromItsUriAndSampledDownToTheScreen() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash splash = start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        RoboCursor noRow = new RoboCursor();
        noRow.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        RoboCursor noPathColumn = new RoboCursor();
        noPathColumn.setColumnNames(Collections.singletonList(MediaStore.Images.Media._ID));
        noPathColumn.setResults(new Object[][] {{7}});
        // Three ways the path lookup can fail: no cursor for the Uri, a cursor with no rows, and a
        // row without the DATA column. Each must fall back to reading the Uri.
        RoboCursor[] answers = {null, noRow, noPathColumn};
        for (int i = 0; i < answers.length; i++) {
            Uri uri = Uri.parse("content://com.example.cloud/images/" + i);
            if (answers[i] != null) {
                shadowOf(app.getContentResolver()).setCursor(uri, answers[i]);
            }
            // A supplier hands out a new stream for each open, so every read of the Uri gets the
            // whole PNG from its start.
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
            // Each round clicks the tile for a new picker and answers it with that round's Uri.
            splash.findViewById(R.id.ll_MyWork).performClick();
            IntentForResult picker = shadowOf(splash).getNextStartedActivityForResult();
            shadowOf(splash).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
            // The screen's longer side is 470 pixels, so every fourth pixel is kept.
            assertEquals("answer " + i, 500, editorPhoto(shadowOf(splash).getNextStartedActivity()).getWidth());
        }
    }

    @Test
    public void rateOpensTheStorePageOrSaysThereIsNoStore() {
        Splash splash = start();
        // Rate opens the store page for the app's own package.
        shadowOf(splash).clickMenuItem(R.id.rate);
        assertEquals(Uri.parse("market://details?id=com.di.creativephotoframe"), shadowOf(splash).getNextStartedActivity().getData());
        // Once the store intent has no handler, rate falls back to a toast.
        shadowOf(app).checkActivities(true);
        shadowOf(splash).clickMenuItem(R.id.rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheBannerThroughTheChooserOnceWriteAccessIsGranted() {
        // Only read access is held, so share must ask for write alone.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        Splash splash = start();
        shadowOf(splash).clickMenuItem(R.id.share);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions));
        assertOnlyAskedForPermissions(splash, 5);

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With write granted, share starts a chooser that wraps an ACTION_SEND carrying a stream
        // Uri.
        shadowOf(splash).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backOfflineLeavesOnASecondPressWithinFiveSeconds() {
        offline();
        Splash splash = start();
        // Offline, the first press only shows the toast.
        splash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Five seconds later the window has passed, so the next press counts as a first press
        // again.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Cleared so the next assert sees a new toast, not the first press's.
        ShadowToast.reset();
        splash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // This third press comes within the second press's window, so the screen finishes.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnlineEndsTheTaskThroughExitActivity() {
        Splash splash = start();
        // Online, back starts ExitActivity in a new task that clears this one, and finishes
        // Splash.
        splash.onBackPressed();
        Intent exit = shadowOf(splash).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags());
        assertTrue(splash.isFinishing());
        // ExitActivity finishes as soon as it is set up.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).setup().get().isFinishing());
    }

    @Test
    public void registrationKeepsTheTokenAndSplashHearsItOnlyWhileResumed() throws Exception {
        // The process-wide instance outlives each test's app: drop the receivers that earlier
        // tests' screens left registered.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // mInstance is private and static, so reflection with setAccessible is needed to clear it,
        // and the next use builds a fresh manager.
        instance.setAccessible(true);
        instance.set(null, null);
        // The controller is kept so the screen can be paused later.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Intent service = shadowOf(controller.get()).getNextStartedService();
        // The service intent Splash started is handled directly on this thread.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        // The broadcast to Splash goes through the main looper, so the looper is idled before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The token is kept in the default shared preferences under TOKEN.
        String token = PreferenceManager.getDefaultSharedPreferences(app).getString(RegistrationIntentService.TOKEN, null);
        assertNotNull(token);
        assertEquals("Registered for push messages: " + token, ShadowLog.getLogsForTag("RegistrationReceiver").get(0).msg);

        // Once paused, Splash no longer hears the broadcast: a second run of the service adds no
        // log line, so the count stays at 1.
        controller.pause();
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("RegistrationReceiver").size());
    }
}
