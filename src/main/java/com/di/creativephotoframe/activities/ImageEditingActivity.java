/*
 * Lets the user decorate a captured photo with a frame overlay, color-effect themes, a brightness
 * slider, image stickers and text stickers, then flattens the layered view into a cropped JPEG on
 * external storage. onCreate sets the panel flags and an identity color matrix, then initViews
 * wires the tool buttons, the three horizontal lists and their listener classes, and shows
 * Splash.capturedBitmap. onClick decides which bottom panel is visible through the Boolean *Hidden
 * flags. Saving runs through a storage-permission check, then trimBitmap, saveBitmap and the
 * result screen, with the outcome left in the static savedImagePath and resultBitmap.
 */
package com.di.creativephotoframe.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.a.a.h_2;
import com.di.creativephotoframe.PanelHost;
import com.di.creativephotoframe.R;
import com.di.creativephotoframe.touch.ImageTouchListener;
import com.di.creativephotoframe.config.AppConfig;
import com.di.creativephotoframe.adapter.FrameAdapter;
import com.di.creativephotoframe.adapter.StickerAdapter;
import com.di.creativephotoframe.adapter.ThemeAdapter;
import com.di.creativephotoframe.model.ThemeItem;
import com.di.creativephotoframe.view.StickerView;
import com.di.creativephotoframe.view.TextStickerView;
import com.di.creativephotoframe.stickerview.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every tool button and as the listener for the interstitial ad
 * that is loaded on each save tap.
 */
public class ImageEditingActivity extends Activity implements View.OnClickListener, com.facebook.ads.AdListener, com.facebook.ads.InterstitialAdListener
{

	private ImageView effectButton, stickerButton, textButton, brightnessButton, frameButton, saveButton;
	private HorizontalListView effectListView, frameListView;
	private StickerAdapter stickerAdapter;
	ThemeAdapter themeAdapter;
	/**
	 * Raw lists: themeItems and frameItems hold ThemeItem objects, while stickerItems holds
	 * drawable resource ids, whose order sets the list positions.
	 */
	ArrayList themeItems;
	ArrayList stickerItems;
	ArrayList frameItems;
	private FrameAdapter frameAdapter;
	private LinearLayout selectThemeLayout;
	private RelativeLayout mainFrame;
	/**
	 * onClick calls onToolSelected on this host before each tool branch changes any panel.
	 */
	PanelHost panelHost = new PanelHostImpl(this);
	private ImageView mainImageView;
	private int selectedPosition = -1;
	private final int maxItems = 10;
	private ArrayList historyList = new ArrayList();
	/**
	 * A 4x5 color matrix stored row by row; indexes 4, 9 and 14 are the red, green and blue
	 * offsets that setBrightness rewrites, and the other entries keep their onCreate values.
	 */
	public float[] colorMatrix;
	private Bundle resultExtras;
	private String pendingImagePath;
	HorizontalListView stickerListView;
	/**
	 * These are static, so they outlive this activity; saveAndShowResult sets both before it
	 * starts the result screen.
	 */
	public static String savedImagePath;
	public static Bitmap resultBitmap;

	final Context context = this;
	ImageView frameImageView;
	ImageView editImageView;
	FrameLayout stickerContainer;
	StickerView activeSticker;
	TextStickerView activeText;
	/**
	 * Each *Hidden flag being true means its panel is closed, so the next tap on its button opens
	 * it; the flags are boxed and are unboxed in onClick, so onCreate must set them first.
	 */
	private Boolean needsReload;
	private Boolean stickerPanelHidden;
	private Boolean brightnessPanelHidden;
	private Boolean effectPanelHidden;
	private Boolean frameListHidden;
	ArrayList pendingItems = new ArrayList();
	/**
	 * Collects every StickerView added by addSticker, in the order they were added.
	 */
	ArrayList stickerViews;
	int selectedIndex;
	SeekBar brightnessSeekBar;
	private LinearLayout effectListLayout;
	private boolean isSaving = false;
	private com.facebook.ads.InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// These must be set before any click, because a null Boolean would throw when onClick
		// unboxes it.
		needsReload = false;
		brightnessPanelHidden = true;
		// An identity matrix: each row takes only its own channel and has a zero offset, so the
		// filter leaves pixels unchanged until brightness moves.
		colorMatrix = new float[]{
				1, 0, 0, 0, 0,
				0, 1, 0, 0, 0,
				0, 0, 1, 0, 0,
				0, 0, 0, 1, 0};
		effectPanelHidden = true;
		frameListHidden = true;
		stickerPanelHidden = true;

		// The layout must be inflated before initViews, because every findViewById there depends
		// on it.
		setContentView(com.di.creativephotoframe.R.layout.activity_img_editing);

		initViews();

	}

	private void initViews()
	{

		stickerViews = new ArrayList();
		effectListView = (HorizontalListView) findViewById(com.di.creativephotoframe.R.id.hvEffect);
		effectListLayout = (LinearLayout) findViewById(com.di.creativephotoframe.R.id.ll_effect_list);
		// The effect list starts INVISIBLE, which keeps its space, while the onClick toggles later
		// use GONE.
		effectListLayout.setVisibility(View.INVISIBLE);
		selectThemeLayout = (LinearLayout) findViewById(com.di.creativephotoframe.R.id.ll_Select_Theme);

		frameButton = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_gallery);
		frameButton.setOnClickListener(this);

		effectButton = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_effect);
		effectButton.setOnClickListener(this);

		brightnessButton = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_brightness);
		brightnessButton.setOnClickListener(this);

		stickerButton = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_sticker);
		stickerButton.setOnClickListener(this);

		textButton = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_text);
		textButton.setOnClickListener(this);

		mainImageView = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_img);
		// initThemeList needs effectListView, which is found above; initFrameList looks up its own
		// list view.
		initThemeList();
		initFrameList();
		mainImageView.setOnClickListener(this);
		mainImageView.setOnTouchListener(new ImageTouchListener());

		mainFrame = (RelativeLayout) findViewById(com.di.creativephotoframe.R.id.main_frm);
		mainFrame.setOnTouchListener(new FrameTouchListener(this));



		// onClick dereferences stickerListView, frameListView and effectListLayout in every tool
		// branch, so all three must exist before the first tap.
		initStickerList();

		stickerContainer = (FrameLayout) findViewById(com.di.creativephotoframe.R.id.fl_Sticker);
		// editImageView is the same iv_img view as mainImageView, so the listeners set on it below
		// replace the ones set earlier.
		editImageView = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_img);
		frameImageView = (ImageView) findViewById(com.di.creativephotoframe.R.id.iv_frm);
		// The photo comes from the static bitmap kept by the Splash activity.
		editImageView.setImageBitmap(Splash.capturedBitmap);
		editImageView.setOnClickListener(this);
		editImageView.setOnTouchListener(new ImageTouchListener());
		saveButton = (ImageView) findViewById(com.di.creativephotoframe.R.id.ivSave);
		saveButton.setOnClickListener(this);
		findViewById(com.di.creativephotoframe.R.id.ivBack).setOnClickListener(this);

		brightnessSeekBar = (SeekBar) findViewById(com.di.creativephotoframe.R.id.seek_brightness);
		// The brightness bar is hidden until the brightness button opens it; its listener gets
		// this activity so it can apply brightness.
		brightnessSeekBar.setVisibility(View.GONE);
		brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessChangeListener(this));
	}//end init views


	/**
	 * Called from onActivityResult after a camera photo; the chained loader call puts the image
	 * into editImageView, then a new touch listener is attached.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	void loadImage(String imgPathOrLink)
	{// loads an image from a file path or URL into the edit view

		h_2.a(this).a(imgPathOrLink).h().b().a(editImageView);

		editImageView.setOnTouchListener(new ImageTouchListener());
	}

	private void saveBitmap(Bitmap resultBitmap)
	{
		isSaving = true;
		Log.v("TAG", "saveImageInCache is called");
		// The output folder sits under the external storage root and is named by
		// AppConfig.FOLDER_NAME; mkdirs returns false when the folder already exists, and that
		// result is ignored.
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard.getAbsolutePath() + "/" + AppConfig.FOLDER_NAME);
		dir.mkdirs();
		// The name is the local time to the second in year-month-day_hour-minute-second form, plus
		// ".jpg".
		String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format                 (new Date())+ ".jpg";
		File outFile = new File(dir, fileName);
		outFile.renameTo(outFile);
		// Only logged; the plain path below is what other code reads.
		String cacheUri = "file://" + sdCard.getAbsolutePath() + "/" + AppConfig.FOLDER_NAME + "/" + fileName;

		// Set before the write is attempted; a failed write clears it again.
		savedImagePath = sdCard.getAbsolutePath() + "/" + AppConfig.FOLDER_NAME + "/" + fileName;

		Log.d("cache uri=", cacheUri);
		// try-with-resources closes the stream even when compress or the broadcast throws.
		try (OutputStream fOut = new FileOutputStream(outFile))
		{
			// JPEG stores no alpha channel, so transparent pixels in the trimmed bitmap are
			// written without transparency.
			resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
			// Asks the media scanner to index the new file so that gallery apps can list it.
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(outFile)));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A null path is the signal that saveAndShowResult checks before it opens the result
			// screen.
			savedImagePath = null;
			Toast.makeText(this, "Image could not be saved", Toast.LENGTH_LONG).show();
		}


	}

	@Override
	public void onClick(View v)
	{
		// Every tool button first hides the other panels and then toggles its own panel through
		// its flag.
		switch (v.getId())
		{
			case com.di.creativephotoframe.R.id.ivBack:

				finish();
				break;
			case com.di.creativephotoframe.R.id.iv_gallery:
			{
				// Two taps on the frame button: the first shows only the frame list and sets
				// frameListHidden to false, and the second hides all lists and resets the sticker,
				// effect and frame flags to true.
				panelHost.onToolSelected();
				if (frameListHidden)
				{

					stickerListView.setVisibility(View.GONE);
					frameListView.setVisibility(View.VISIBLE);
					brightnessSeekBar.setVisibility(View.GONE);
					effectListLayout.setVisibility(View.GONE);
					frameListHidden = false;
					brightnessPanelHidden = true;
				}
				else
				{
					stickerListView.setVisibility(View.GONE);
					effectListLayout.setVisibility(View.GONE);
					frameListView.setVisibility(View.GONE);
					stickerPanelHidden = true;
					effectPanelHidden = true;
					frameListHidden = true;
				}
				break;
			}
			case com.di.creativephotoframe.R.id.iv_effect:
			{
				panelHost.onToolSelected();
				// Opening the effects panel hides the sticker list, the frame list and the
				// brightness bar; closing it hides all of them.
				if (effectPanelHidden)
				{
					stickerListView.setVisibility(View.GONE);
					effectListLayout.setVisibility(View.VISIBLE);
					brightnessSeekBar.setVisibility(View.GONE);
					frameListView.setVisibility(View.GONE);
					effectPanelHidden = false;
				}
				else
				{
					stickerListView.setVisibility(View.GONE);
					effectListLayout.setVisibility(View.GONE);
					brightnessSeekBar.setVisibility(View.GONE);
					frameListView.setVisibility(View.GONE);
					stickerPanelHidden = true;
					effectPanelHidden = true;
				}
				brightnessPanelHidden = true;
				break;
			}
			case com.di.creativephotoframe.R.id.iv_sticker:
			{


				panelHost.onToolSelected();

				// The sticker branch always hides the brightness bar, whichever way it toggles.
				if (stickerPanelHidden)
				{
					stickerListView.setVisibility(View.VISIBLE);
					frameListView.setVisibility(View.GONE);
					effectListLayout.setVisibility(View.GONE);
					stickerPanelHidden = false;
				}
				else
				{
					stickerListView.setVisibility(View.GONE);
					frameListView.setVisibility(View.GONE);
					effectListLayout.setVisibility(View.GONE);
					stickerPanelHidden = true;
					effectPanelHidden = true;
					frameListHidden = true;
				}
				brightnessSeekBar.setVisibility(View.GONE);
				brightnessPanelHidden = true;
				break;
			}
			case com.di.creativephotoframe.R.id.iv_brightness:

			{
				panelHost.onToolSelected();
				// Opening shows only the brightness bar; closing hides everything and marks the
				// brightness, sticker and effect panels as closed.
				if (brightnessPanelHidden)
				{
					brightnessSeekBar.setVisibility(View.VISIBLE);
					effectListLayout.setVisibility(View.GONE);
					stickerListView.setVisibility(View.GONE);
					frameListView.setVisibility(View.GONE);
					brightnessPanelHidden = false;
				}
				else
				{
					effectListLayout.setVisibility(View.GONE);
					stickerListView.setVisibility(View.GONE);
					brightnessSeekBar.setVisibility(View.GONE);
					frameListView.setVisibility(View.GONE);
					brightnessPanelHidden = true;
					stickerPanelHidden = true;
					effectPanelHidden = true;
				}
				break;
			}
			case com.di.creativephotoframe.R.id.iv_text:
			{
				// Closes every panel, then opens AddTextActivity with request code 10, whose
				// result reaches onActivityResult case 10.
				panelHost.onToolSelected();
				stickerListView.setVisibility(View.GONE);
				frameListView.setVisibility(View.GONE);
				brightnessSeekBar.setVisibility(View.GONE);
				effectListLayout.setVisibility(View.GONE);

				stickerPanelHidden = true;
				effectPanelHidden = true;
				brightnessPanelHidden = true;

				startActivityForResult(new Intent(this, AddTextActivity.class), 10);
				break;
			}


			case com.di.creativephotoframe.R.id.ivSave:

				// Closes the lists and starts an ad load that onAdLoaded shows when it is ready;
				// saving goes ahead without waiting for the ad.
				panelHost.onToolSelected();

				stickerListView.setVisibility(View.GONE);
				effectListLayout.setVisibility(View.GONE);
				frameListView.setVisibility(View.GONE);
				showInterstitialAd();
				// Storage permission is granted at runtime from API 23; a request made here
				// returns with code 5 to onRequestPermissionsResult.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{//23+
					if (checkSelfPermission(Manifest.permission.
							WRITE_EXTERNAL_STORAGE)
							== PackageManager.PERMISSION_GRANTED)
					{

						saveAndShowResult();

					}
					else if (checkSelfPermission(Manifest.permission.
							WRITE_EXTERNAL_STORAGE)
							!= PackageManager.PERMISSION_GRANTED)
					{
						requestPermissions(new String[]{
										Manifest.permission.
												WRITE_EXTERNAL_STORAGE},
								5
						);

					}
				}
				else
				{// less than 23 has this permission by default
					saveAndShowResult();

				}
				break;


		}

	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as a cancelled camera or text screen, is ignored.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				// A result for request 20 whose extras carry ToHome as true closes this screen as
				// well.
				case 20:
				{
					resultExtras = data.getExtras();
					if (resultExtras.getBoolean("ToHome"))
					{
						finish();
					}
					break;
				}

				case 1:
				{// photo taken with the camera

					// Strips a file URI's scheme so the loader gets a plain path. For example,
					// "file:/storage/a.jpg" becomes "/storage/a.jpg". replace removes every
					// occurrence, not just a leading one. The content URI from case 4 stays as it
					// is.
					loadImage(pendingImagePath.replace("file:/", ""));
					// Set after each camera photo is loaded.
					needsReload = true;
					break;
				}
				// The text rendered in AddTextActivity comes back through its static textBitmap
				// and is added as a sticker.
				case 10:
				{
					addSticker(AddTextActivity.textBitmap);
				}
			}
		}
	}

	/**
	 * Adds the bitmap over the photo as a full-size sticker: the text from AddTextActivity, or a
	 * sticker tapped in the sticker list.
	 */
	void addSticker(Bitmap bitmap)
	{
		// The sticker fills the whole sticker container and is centered; it is tracked in
		// stickerViews and given a listener that knows this activity and this sticker.
		StickerView sticker = new StickerView(this);
		sticker.setBitmap(bitmap);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.CENTER);
		stickerContainer.addView(sticker, params);
		stickerViews.add(sticker);
		sticker.setInEdit(true);
		// The new sticker becomes the only sticker in edit mode.
		setActiveSticker(sticker);
		sticker.setOperationListener(new StickerOperationListener(this, sticker));
	}

	private void setBrightness(ImageView imageView, int brightness)
	{
		// Each color offset is brightness minus 255. For example, 255 gives 0 and no change, 155
		// subtracts 100 from red, green and blue, and 355 adds 100; the alpha offset at index 19
		// is left alone.
		colorMatrix[4] = brightness - 255;
		colorMatrix[9] = brightness - 255;
		colorMatrix[14] = brightness - 255;
		// A new filter replaces any color filter already on the view, and it is built from the
		// shared colorMatrix.
		imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}

	// lets the listener classes of this package reach the private brightness setter
	static void applyBrightness(ImageEditingActivity activity, ImageView imageView, int brightness)
	{
		activity.setBrightness(imageView, brightness);
	}

	private void setActiveSticker(StickerView activeSticker)
	{
		// On the first call there is no previous sticker; after that, the previous one leaves edit
		// mode so only one sticker is in edit at a time.
		if (this.activeSticker != null)
		{
			this.activeSticker.setInEdit(false);
		}
		this.activeSticker = activeSticker;
		// Passing the sticker that is already active turns edit off and then back on, so it ends
		// in edit mode.
		this.activeSticker.setInEdit(true);
	}

	// lets the listener classes of this package reach the private sticker selection
	static void selectSticker(ImageEditingActivity activity, StickerView activeSticker)
	{
		activity.setActiveSticker(activeSticker);
	}

	private void setActiveText(TextStickerView activeText)
	{
		// Works the same way as setActiveSticker, but for text stickers, which are tracked
		// separately in activeText.
		if (this.activeText != null)
		{
			this.activeText.setInEdit(false);
		}
		this.activeText = activeText;
		this.activeText.setInEdit(true);
	}

	// lets the listener classes of this package reach the private text selection
	static void selectText(ImageEditingActivity activity, TextStickerView activeText)
	{
		activity.setActiveText(activeText);
	}

	private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener)
	{
		// Both buttons share one listener, which tells them apart by the which argument it
		// receives (BUTTON_POSITIVE or BUTTON_NEGATIVE).
		new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", onClickListener).setNegativeButton
				("Cancel", onClickListener).create().show();
	}

	private void initFrameList() {
		// The items must be loaded first, because the adapter is built from frameItems.
		loadFrameItems();
		frameListView=(HorizontalListView)findViewById(R.id.grid_frame);
		frameAdapter=new FrameAdapter(this,frameItems);
		frameListView.setAdapter(frameAdapter);
		frameListView.setOnItemClickListener(new FrameClickListener(this));
	}

	private void loadFrameItems()
	{
		frameItems=new ArrayList();
		// Sixteen frames, each pairing a small thumbnail for the list with the full frame
		// drawable.
		frameItems.add(new ThemeItem(R.drawable.thumb1,R.drawable.f1));
		frameItems.add(new ThemeItem(R.drawable.thumb4,R.drawable.f4));
		frameItems.add(new ThemeItem(R.drawable.thumb5,R.drawable.f5));
		frameItems.add(new ThemeItem(R.drawable.thumb7,R.drawable.f7));
		frameItems.add(new ThemeItem(R.drawable.thumb8,R.drawable.f8));
		frameItems.add(new ThemeItem(R.drawable.thumb9,R.drawable.f9));
		frameItems.add(new ThemeItem(R.drawable.thumb10,R.drawable.f10));
		frameItems.add(new ThemeItem(R.drawable.thumb11,R.drawable.f11));
		frameItems.add(new ThemeItem(R.drawable.thumb12,R.drawable.f12));
		frameItems.add(new ThemeItem(R.drawable.thumb13,R.drawable.f13));
		frameItems.add(new ThemeItem(R.drawable.thumb14,R.drawable.f14));
		frameItems.add(new ThemeItem(R.drawable.thumb15,R.drawable.f15));
		frameItems.add(new ThemeItem(R.drawable.thumb16,R.drawable.f16));
		frameItems.add(new ThemeItem(R.drawable.thumb17,R.drawable.f17));
		frameItems.add(new ThemeItem(R.drawable.thumb18,R.drawable.f18));
		frameItems.add(new ThemeItem(R.drawable.thumb20,R.drawable.f20));
	}

	private void initStickerList() {
		// The items must be loaded first, because the adapter is built from stickerItems.
		loadStickerItems();
		stickerListView=(HorizontalListView)findViewById(R.id.grid_Sticker);
		stickerAdapter=new StickerAdapter(this,stickerItems);
		stickerListView.setAdapter(stickerAdapter);
		stickerListView.setOnItemClickListener(new StickerClickListener(this));

	}





	private void loadStickerItems() {
		stickerItems=new ArrayList();
		// Eighteen sticker drawables, where list position follows insertion order.
		stickerItems.add(R.drawable.s3);
		stickerItems.add(R.drawable.s5);
		stickerItems.add(R.drawable.s6);
		stickerItems.add(R.drawable.s16);
		stickerItems.add(R.drawable.s8);
		stickerItems.add(R.drawable.s9);
		stickerItems.add(R.drawable.s10);
		stickerItems.add(R.drawable.s11);
		stickerItems.add(R.drawable.s12);
		stickerItems.add(R.drawable.s13);
		stickerItems.add(R.drawable.s14);
		stickerItems.add(R.drawable.s15);
		stickerItems.add(R.drawable.s17);
		stickerItems.add(R.drawable.s19);
		stickerItems.add(R.drawable.s20);
		stickerItems.add(R.drawable.s22);
		stickerItems.add(R.drawable.s23);
		stickerItems.add(R.drawable.s26);
	}

	private void initThemeList() {

		// The items must be loaded first, because the adapter is built from themeItems.
		loadThemeItems();
		themeAdapter=new ThemeAdapter(this,themeItems);
		effectListView.setAdapter(themeAdapter);
		effectListView.setOnItemClickListener(new ThemeClickListener(this));
	}



	private void loadThemeItems() {
		themeItems=new ArrayList();
		// All nineteen entries share one thumbnail, so the themes differ only by their position in
		// the list.
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
		themeItems.add(new ThemeItem(R.mipmap.theme_thumb));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults)
	{

		switch (requestCode)
		{
			// Request code 5 comes from the save button. This case never saves; it only asks
			// again, for read access, when write access was refused. A cancelled request has
			// no results and asks nothing.
			case 5:
			{

				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
						&& checkSelfPermission(Manifest.permission.
						READ_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED)
				{
					requestPermissions(new String[]{
									Manifest.permission.
											READ_EXTERNAL_STORAGE},
							5
					);
				}
				return;
			}
			// Code 4 comes from checkPermissions, which asks only for the permissions that were
			// still missing.
			case 4:
			{
				// If request is cancelled, the result arrays are empty.
				Map<String, Integer> perms = new HashMap<>();
				// Initial
				perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
				// Both default to granted because a permission that was not requested was already
				// granted. For example, if only CAMERA was asked for, the results hold only
				// CAMERA, and WRITE_EXTERNAL_STORAGE keeps this default.
				perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
				// Fill with actual results from user
				if (grantResults.length > 0)
				{
					for (int i = 0; i < permissions.length; i++)
					{
						// Pairs each requested permission with its result by index, replacing the
						// defaults.
						perms.put(permissions[i], grantResults[i]);
					}
					if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
							&& perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
					{
						// All Permissions Granted
						Log.d("ImageEditingActivity", "sms & location services permission granted");

						// The camera writes the photo into a new image-store entry, whose URI is
						// kept in pendingImagePath. Request code 1 comes back to
						// onActivityResult, which loads it.
						ContentValues photo = new ContentValues();
						photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
						Uri photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
						// This holds a content URI string, not a file path.
						pendingImagePath = photoUri.toString();
						startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri),
								1);

					}
					else
					{
						Log.d("ImageEditingActivity", "Some permissions are not granted ask again ");
						//shouldShowRequestPermissionRationale returns true while the user may still be asked again
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
								ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							// PermissionDialogListener handles both buttons of the confirm dialog.
							showConfirmDialog("SMS and Location Services Permission required for this app",
									new PermissionDialogListener(this));
						}
						//permission is denied and "never ask again" is checked
						else
						{
							Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}

	/**
	 * Returns true only when both camera and storage-write permission are granted; otherwise it
	 * requests the missing ones, storage first, with code 4 and returns false, and the outcome
	 * comes back in onRequestPermissionsResult.
	 */
	final boolean checkPermissions()
	{
		int CameraStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		int GalleryStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		List<String> permissions = new ArrayList<>();

		if (GalleryStatus != PackageManager.PERMISSION_GRANTED)
		{
			permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (CameraStatus != PackageManager.PERMISSION_GRANTED)
		{
			permissions.add(Manifest.permission.CAMERA);
		}

		if (!permissions.isEmpty())
		{
			ActivityCompat.requestPermissions(this,
					permissions.toArray(new String[permissions.size()]), 4);
			return false;
		}

		return true;

	}

	private void saveAndShowResult()
	{
		Log.v("TAG", "saveImageInCache is called");
		// The frame must be flattened before saving; the static resultBitmap keeps the trimmed
		// image even if the write fails.
		resultBitmap = trimBitmap();
		saveBitmap(resultBitmap);
		if (savedImagePath != null)
		{
			// Reached only when the write did not throw, since saveBitmap clears savedImagePath on
			// failure.
			startActivity(new Intent(context, ImageSaveFinalActivity.class));
		}
	}


	private Bitmap trimBitmap()
	{
		////////////////Trim bitmap//////////////////
		mainFrame.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(mainFrame.getDrawingCache());

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			bitmap.setConfig(Bitmap.Config.ARGB_8888);
		}
		mainFrame.setDrawingCacheEnabled(false);

		int height = bitmap.getHeight(), width = bitmap.getWidth();
		// Each bound starts at its largest value and shrinks for every visible pixel: left and top
		// hold the smallest x and y found, while right and bottom hold the number of columns and
		// rows past the largest x and y.
		int bottom = height, top = height, right = width, left = width;
		// Reads every pixel with getPixel, so the cost grows with width times height.
		for (int x = 0; x < width; ++x)
		{
			for (int y = 0; y < height; ++y)
			{
				// Color.TRANSPARENT is 0, so any other ARGB value counts as visible, even one with
				// very low alpha.
				if (bitmap.getPixel(x, y) != Color.TRANSPARENT)
				{
					if (x - 0 < left) left = x - 0;
					if (width - 1 - x < right) right = width - 1 - x;
					if (y - 0 < top) top = y - 0;
					if (height - 1 - y < bottom) bottom = height - 1 - y;
				}
			}
		}


		Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
		// Crop size is the full size minus both margins. Example: width 100, visible x from 10 to
		// 89, so left 10 and right 10, gives a width of 80. A fully transparent frame leaves left
		// and right at width, so the width is negative and createBitmap throws.
		return Bitmap.createBitmap(bitmap, left, top, width - left - right, height - top - bottom);
	}

	//Ad implementation
	@Override
	public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError)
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
		// Shows the interstitial as soon as it is loaded; the null check covers a callback that
		// arrives before the field is set.
		if (interstitialAd != null && interstitialAd.isAdLoaded())
		{
			interstitialAd.show();
		}
	}

	@Override
	public void onAdClicked(com.facebook.ads.Ad ad)
	{

	}

	private void showInterstitialAd()
	{
		// Every save tap creates a new ad object and replaces the previous reference; the
		// placement id comes from a string resource.
		interstitialAd = new com.facebook.ads.InterstitialAd(ImageEditingActivity.this, getString(R
				.string.fb_interstitial));
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}
}
