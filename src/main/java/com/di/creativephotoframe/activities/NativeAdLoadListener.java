/*
 * Fills the Splash screen's native ad slot once the Facebook native ad has loaded. onAdLoaded
 * inflates the ad_unit layout into native_ad_container and copies the title, social context, body,
 * call-to-action, icon and media from splash.nativeAd into it. It then adds the AdChoices control
 * and registers the container with the ad. It reads and writes Splash's package-private fields
 * directly.
 */
package com.di.creativephotoframe.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.di.creativephotoframe.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadListener implements AdListener {
    final Splash splash;

    NativeAdLoadListener(Splash _splash) {
        this.splash = _splash;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Reads splash.nativeAd rather than the ad argument. loadNativeAd assigns that field
        // before calling loadAd, so it is set by the time this callback runs.
        splash.nativeAdContainer = (LinearLayout) splash.findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(splash);
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly. Each call appends another unit to the container.
        splash.adUnitView = (LinearLayout) inflater.inflate(R.layout.ad_unit, splash.nativeAdContainer, false);
        splash.nativeAdContainer.addView(splash.adUnitView);

        ImageView nativeAdIcon = (ImageView) splash.adUnitView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) splash.adUnitView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) splash.adUnitView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) splash.adUnitView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) splash.adUnitView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = (Button) splash.adUnitView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(splash.nativeAd.getAdTitle());
        nativeAdSocialContext.setText(splash.nativeAd.getAdSocialContext());
        nativeAdBody.setText(splash.nativeAd.getAdBody());
        nativeAdCallToAction.setText(splash.nativeAd.getAdCallToAction());
        NativeAd.downloadAndDisplayImage(splash.nativeAd.getAdIcon(), nativeAdIcon);
        nativeAdMedia.setNativeAd(splash.nativeAd);

        LinearLayout adChoicesContainer = (LinearLayout) splash.findViewById(R.id.ad_choices_container);
        // ad_choices_container is looked up on the activity, not inside the inflated unit.
        AdChoicesView adChoicesView = new AdChoicesView(splash, splash.nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole container is registered with the ad, but only the title and the call-to-action
        // button are passed as clickable views.
        splash.nativeAd.registerViewForInteraction(splash.nativeAdContainer, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
