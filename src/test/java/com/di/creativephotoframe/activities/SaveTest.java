/*
 * The editor is built on a solid 80 by 60 photo and save is clicked. The tests check the
 * permission request, the JPEG written under AppConfig.FOLDER_NAME in external storage and its
 * size, the media scan broadcast, and the start of ImageSaveFinalActivity. The result-screen test
 * sets ImageEditingActivity's static resultBitmap and savedImagePath directly, because that screen
 * is built with no intent. It then checks the share buttons and the ways home and back.
 */
package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The editor's save and the result screen. */
public class SaveTest extends AppTest {

    /**
     * A fresh editor for each call. The static capturedBitmap must be set before building.
     */
    private static ImageEditingActivity editorOnAPhoto() {
        Splash.capturedBitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        Splash.capturedBitmap.eraseColor(0xFF3366CC);
        return Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
    }

    private static Bitmap saved() {
        // Decodes whatever the most recent save wrote, or returns null if no file is there.
        return BitmapFactory.decodeFile(ImageEditingActivity.savedImagePath);
    }

    @Test
    public void saveWithoutWriteAccessAsksForItAndWritesNothing() {
        ImageEditingActivity editor = editorOnAPhoto();
        editor.findViewById(R.id.ivSave).performClick();
        // Save without storage access asks for it with code 5 instead of writing.
        assertOnlyAskedForPermissions(editor, 5);
        // The request cancelled: no results, and nothing more is asked.
        editor.onRequestPermissionsResult(5, new String[0], new int[0]);
        // Empty arrays are what a cancelled request delivers. The editor then neither starts the
        // result screen nor creates the folder.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(), AppConfig.FOLDER_NAME).exists());
    }

    @Test
    public void saveWritesAJpegCroppedToWhatIsVisibleScansItAndOpensTheResult() {
        // Granted before the editor is built, so the first save writes at once.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageEditingActivity editor = editorOnAPhoto();
        editor.findViewById(R.id.ivSave).performClick();
        // With no frame, the saved image is cropped to the 80 by 60 photo.
        assertEquals(80, saved().getWidth());
        assertEquals(60, saved().getHeight());
        assertEquals(ImageSaveFinalActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // A frame that reaches the edges of the editing area widens the crop to all of it.
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.grid_frame)).getChildAt(0)).getChildAt(0).performClick();
        // Frame item 0 takes effect through the looper before the second save.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.ivSave).performClick();
        View frame = editor.findViewById(R.id.main_frm);
        // With that frame, the crop grows from the photo to the whole main_frm.
        assertEquals(frame.getWidth(), saved().getWidth());
        assertEquals(frame.getHeight(), saved().getHeight());
        File file = new File(ImageEditingActivity.savedImagePath);
        // The folder is AppConfig.FOLDER_NAME directly under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppConfig.FOLDER_NAME), file.getParentFile());
        // Two saves ran in this test. The broadcast at index 1 must be the scan of the latest
        // file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }

    @Test
    public void resultScreenShowsTheImageAndSharesItOrGoesHome() {
        // The screen must show this exact object, as assertSame checks below.
        ImageEditingActivity.resultBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // The file need not exist: the screen shows the path and shares its file Uri.
        ImageEditingActivity.savedImagePath = "/sdcard/" + AppConfig.FOLDER_NAME + "/20261215_101010.jpg";
        Uri image = Uri.fromFile(new File(ImageEditingActivity.savedImagePath));
        ImageSaveFinalActivity result = Robolectric.buildActivity(ImageSaveFinalActivity.class).setup().get();
        assertSame(ImageEditingActivity.resultBitmap, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.finalimg)).getDrawable()).getBitmap());
        assertEquals(ImageEditingActivity.savedImagePath, ((TextView) result.findViewById(R.id.ic_path)).getText().toString());

        // This button sends to one fixed package, with the file Uri as EXTRA_STREAM.
        result.findViewById(R.id.iv_whatsapp).performClick();
        Intent send = shadowOf(result).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Share-more wraps the same file Uri in a chooser.
        result.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(image, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // From here on, intents with no installed handler are refused, so the next button falls
        // back to a toast.
        shadowOf(app).checkActivities(true);
        result.findViewById(R.id.iv_instagram).performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());

        // Home restarts Splash in a new task, clears the old one, and finishes this screen.
        result.findViewById(R.id.home).performClick();
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(Splash.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(result.isFinishing());

        // A second result screen is needed for the back button, because the first has finished.
        ImageSaveFinalActivity again = Robolectric.buildActivity(ImageSaveFinalActivity.class).setup().get();
        again.findViewById(R.id.ic_back).performClick();
        assertTrue(again.isFinishing());
    }
}
