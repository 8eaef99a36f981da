/*
 * Each test drives ImageEditingActivity through its views. Before the activity is built, an 80 by
 * 60 bitmap is placed in Splash.capturedBitmap. The helpers tap list items by position, report
 * which tool panels are visible, and read the photo's centre pixel by drawing the view into a
 * bitmap. The tests cover panel toggling, the camera path after permissions, frames, colour
 * effects stacked with brightness, drag and pinch on the photo, sticker edit handles, and the
 * round trip through AddTextActivity for text.
 */
package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.di.creativephotoframe.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The editor's panels, frames, effects, brightness, photo gestures, stickers and text. */
public class EditorTest extends AppTest {
    /**
     * Rebuilt before each test, after the static photo is set.
     */
    private ImageEditingActivity editor;

    @Before
    public void openEditorOnAPhoto() {
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // A solid colour, red 200 with green and blue 40, so any pixel of the photo shows a colour
        // change. The effect test's numbers start from these values.
        photo.eraseColor(Color.rgb(200, 40, 40));
        // Set before buildActivity, because the editor is built with no intent at all.
        Splash.capturedBitmap = photo;
        editor = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    /**
     * Clicks the item at that position inside the list's first child, which holds the items. It
     * then idles the main looper so work posted by the click is done before the caller asserts.
     */
    private void tapItem(int listId, int position) {
        ((ViewGroup) ((ViewGroup) view(listId)).getChildAt(0)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the resource entry names of the visible panels among the four, in a fixed order. An
     * empty string means no panel is visible.
     */
    private String shownPanels() {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[] {R.id.grid_frame, R.id.ll_effect_list, R.id.grid_Sticker, R.id.seek_brightness}) {
            if (view(id).getVisibility() == View.VISIBLE) {
                shown.append(editor.getResources().getResourceEntryName(id));
            }
        }
        return shown.toString();
    }

    @Test
    public void toolButtonsToggleTheirPanelsAndBackCloses() {
        assertEquals("", shownPanels());
        // Each tap is checked against the same index in shown. A second tap on the same tool hides
        // its panel. A tap on another tool replaces the open panel: tap 3, on the sticker tool
        // after effect, leaves only grid_Sticker.
        int[] taps = {R.id.iv_gallery, R.id.iv_gallery, R.id.iv_effect, R.id.iv_sticker, R.id.iv_sticker, R.id.iv_brightness, R.id.iv_brightness};
        String[] shown = {"grid_frame", "", "ll_effect_list", "grid_Sticker", "", "seek_brightness", ""};
        for (int i = 0; i < taps.length; i++) {
            view(taps[i]).performClick();
            assertEquals("after tap " + i, shown[i], shownPanels());
        }
        view(R.id.ivBack).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theCameraAskedForByTheEditorPutsItsPhotoInTheEditor() throws InterruptedException {
        // Without storage and camera access, checkPermissions returns false and asks for them with
        // code 4.
        assertFalse(editor.checkPermissions());
        assertOnlyAskedForPermissions(editor, 4);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        grant(permissions);
        // Answering that request with both granted makes the editor start the camera at once, with
        // request code 1.
        editor.onRequestPermissionsResult(4, permissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The captured photo, a 20 by 10 PNG, is served from the output Uri the editor put into
        // the camera intent.
        shadowOf(app.getContentResolver()).registerInputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ImageView photo = (ImageView) view(R.id.iv_img);
        // The result reaches the view through the looper, so the width is polled until the
        // 20-pixel photo replaces the 80-pixel one.
        waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 20);
        assertEquals(20, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTappedFrameLiesOverThePhoto() {
        // Frame position 1 is expected to show drawable f4 in iv_frm. sameAs compares size, config
        // and every pixel.
        tapItem(R.id.grid_frame, 1);
        Bitmap frame = ((BitmapDrawable) ((ImageView) view(R.id.iv_frm)).getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.f4)));
    }

    private int photoPixel() {
        View photo = view(R.id.iv_img);
        Bitmap drawn = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        photo.draw(new Canvas(drawn));
        // Reads the centre of what the view actually draws, so a change shows up whether it is
        // made to the bitmap or in how the view draws it.
        return drawn.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
    }

    @Test
    public void effectsRecolourThePhotoAndBrightnessDarkensOnTopOfThem() {
        int original = photoPixel();
        tapItem(R.id.hvEffect, 2);
        int effect = photoPixel();
        assertNotEquals(original, effect);
        ((SeekBar) view(R.id.seek_brightness)).setProgress(155);
        assertEquals(Color.red(effect) - 100, Color.red(photoPixel()), 1);
        // Effect 0 drops the effect but keeps the brightness: red 200 minus 100 gives 100, and
        // green 40 minus 100 stops at 0.
        tapItem(R.id.hvEffect, 0);
        int restored = photoPixel();
        assertEquals(100, Color.red(restored), 1);
        assertEquals(0, Color.green(restored), 1);
    }

    @Test
    public void draggingMovesThePhotoAndPinchingZoomsIt() {
        View photo = view(R.id.iv_img);
        // Drag from 10, 10 to 40, 30: a move of 30, 20, which is the translation checked at the
        // end.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // Second finger at 30, 10, 20 pixels from the first. Spreading it to 50, 10 doubles the
        // distance to 40, which gives the scale of 2.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN, 10, 10, 30, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 50, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP, 10, 10, 50, 10));
        // The finger left behind does not jump the photo when it moves on.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 10));
        // The scale comes from the pinch alone, and the translation from the first drag alone.
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(20, photo.getTranslationY(), 0.01);
    }

    /**
     * A down and an up at the same point, with no move between them.
     */
    private static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
    }

    /**
     * A one-step drag: a single move straight to the end point.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, fromY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, toY));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, toY));
    }

    @Test
    public void stickersMoveResizeAndDeleteWithOneInEditAtATime() {
        ViewGroup stickers = (ViewGroup) view(R.id.fl_Sticker);
        tapItem(R.id.grid_Sticker, 0);
        tapItem(R.id.grid_Sticker, 1);
        View first = stickers.getChildAt(0), second = stickers.getChildAt(1);
        // Both are 96 pixels, centred; the delete handle is the top left corner.
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        // The first sticker's top-left corner, 48 from the centre. Out of edit mode, tapping it
        // only selects the sticker.
        tap(first, x - 48, y - 48);
        assertEquals("out of edit mode, the corner only selects", 2, stickers.getChildCount());
        // Now in edit mode, a down alone on the corner deletes the sticker from both the layout
        // and stickerViews.
        first.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 48, y - 48));
        assertEquals(1, stickers.getChildCount());
        assertEquals(1, editor.stickerViews.size());

        // The tap puts the second sticker in edit mode. The drag then moves its centre by 30, 20.
        tap(second, x, y);
        drag(second, x, y, x + 30, y + 20);
        // The resize handle, now at the bottom right, drawn twice as far from the centre.
        drag(second, x + 78, y + 68, x + 126, y + 116);
        // After the move and the resize to 192 pixels, the delete corner sits 96 up and left of
        // the centre x + 30, y + 20, at x - 66, y - 76.
        second.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 66, y - 76));
        assertEquals(0, stickers.getChildCount());

        // The new sticker is expected to start in edit mode. The touch on main_frm below must
        // clear that, or the next down would delete it.
        tapItem(R.id.grid_Sticker, 2);
        view(R.id.main_frm).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
        stickers.getChildAt(0).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x - 48, y - 48));
        assertEquals("a touch on the frame took it out of edit mode", 1, stickers.getChildCount());
    }

    @Test
    public void textToolPutsTheTextInTheChosenFontOverThePhoto() {
        // The text tool starts AddTextActivity for a result with code 10. The test builds that
        // screen itself from the same intent.
        view(R.id.iv_text).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        AddTextActivity text = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();
        // Done with empty text shows a toast and keeps the screen open.
        text.findViewById(R.id.btn_done).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        ((EditText) text.findViewById(R.id.et_text)).setText("Hello");
        ((ListView) text.findViewById(R.id.lv_fonts)).performItemClick(null, 2, 2);
        // Picking font row 2 sets currentTypeface and gives the same object to the preview.
        assertNotNull(text.currentTypeface);
        assertSame(text.currentTypeface, text.previewText.getTypeface());
        text.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());

        // The result carries no data intent. The editor still adds one sticker, and the static
        // textBitmap is checked as the rendered text.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(1, ((ViewGroup) view(R.id.fl_Sticker)).getChildCount());
        // The five letters of the text on one line make the bitmap wider than it is tall.
        assertTrue(AddTextActivity.textBitmap.getWidth() > AddTextActivity.textBitmap.getHeight());
    }
}
