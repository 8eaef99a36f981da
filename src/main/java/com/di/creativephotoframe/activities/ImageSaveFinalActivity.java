/*
 * Shows the image saved by the editor and offers ways to share it. The bitmap and file path come
 * from the static fields ImageEditingActivity.resultBitmap and savedImagePath, which initViews
 * reads once, so they must be set before this activity is created. Every button goes to the one
 * onClick. It first builds a generic image share intent holding the saved file and a caption, then
 * narrows that intent to one app's package, opens a system chooser, or leaves for another screen.
 */
package com.di.creativephotoframe.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.utils.AppUtils;

import java.io.File;

public class ImageSaveFinalActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener
{
    /**
     * Each view is looked up once in initViews, and each button's clicks are handled by this
     * activity's onClick.
     */
    private ImageView backButton;
    private ImageView finalImage;
    private TextView pathText;
    private ImageView facebookButton;
    private ImageView instagramButton;
    private ImageView hikeButton;
    private ImageView whatsappButton;
    private ImageView shareMoreButton;
    private ImageView twitterButton;
    private ImageView homeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_final);
        getSupportActionBar().hide();
        // Runs after setContentView, since findViewById can only find views once the layout is
        // set.
        initViews();
    }

    private void initViews()
    {
        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        finalImage = (ImageView) findViewById(R.id.finalimg);
        // Reads the static bitmap as it stands, so a null resultBitmap just leaves the image view
        // empty.
        finalImage.setImageBitmap(ImageEditingActivity.resultBitmap);
        pathText = (TextView) findViewById(R.id.ic_path);
        pathText.setText(ImageEditingActivity.savedImagePath);
        homeButton = (ImageView) findViewById(R.id.home);
        homeButton.setOnClickListener(this);
        whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        hikeButton = (ImageView) findViewById(R.id.iv_hike);
        hikeButton.setOnClickListener(this);
        instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = (ImageView) findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);
        twitterButton = (ImageView) findViewById(R.id.iv_Twitter);
        twitterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Built before the switch so the app-specific cases below only need to set a target
        // package. The caption joins AppUtils.appName and AppUtils.developerName around a fixed
        // text.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppUtils.appName + " Create By : " + AppUtils.developerName);
        // Attaches the saved image as a file URI built from savedImagePath.
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));

        switch (v.getId())
        {
            case R.id.ic_back:
                // Gives the button its oval pressed background before the screen closes.
                backButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_oval));
                finish();
                break;

            case R.id.iv_whatsapp:
                try
                {
                    // Limiting the intent to one package makes startActivity throw when that app
                    // is not installed, and the catch turns this into a toast instead of a crash.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                }
                catch (Exception e)
                {
                    Toast.makeText(ImageSaveFinalActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_hike:
                try
                {
                    // Same pattern as the case above: a fixed target package, with a toast if it
                    // fails.
                    shareIntent.setPackage("com.bsb.hike");
                    startActivity(shareIntent);
                }
                catch (Exception e)
                {
                    Toast.makeText(ImageSaveFinalActivity.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try
                {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                }
                catch (Exception e)
                {
                    Toast.makeText(ImageSaveFinalActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try
                {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                }
                catch (Exception e)
                {
                    Toast.makeText(ImageSaveFinalActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                // Uses its own intent with no package, so the chooser lists every app that accepts
                // an image share.
                Intent shareMoreIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareMoreIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "2131099708 Create By : 2131099718");
                shareMoreIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(ImageEditingActivity.savedImagePath)));
                startActivity(Intent.createChooser(shareMoreIntent, "Share Image using"));
                break;

            case R.id.iv_Twitter:
                try
                {
                    shareIntent.setPackage("com.twitter.android");
                    startActivity(shareIntent);
                }
                catch (Exception e)
                {

                    Toast.makeText(ImageSaveFinalActivity.this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.home:
                // Home restarts Splash as the root of a new, cleared task, so the screens stacked
                // above it are dropped. The trip is marked with the "ToHome" extra.
                homeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_oval));
                Intent home = new Intent(this, Splash.class);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.putExtra("ToHome", true);
                startActivity(home);
                finish();
                break;
        }
    }
}
