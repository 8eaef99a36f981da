/*
 * Logs the push token once RegistrationIntentService announces that it has finished registering.
 */
package com.di.creativephotoframe.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.di.creativephotoframe.gcm_notification.RegistrationIntentService;

/**
 * Hears "registrationComplete" from RegistrationIntentService while Splash is in front.
 */
class RegistrationReceiver extends BroadcastReceiver {
    final Splash splash;

    RegistrationReceiver(Splash _splash) {
        this.splash = _splash;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent carries nothing, so the token is read from default shared preferences, where
        // the service stored it. It is null if no token was stored.
        String token = PreferenceManager.getDefaultSharedPreferences(splash).getString(RegistrationIntentService.TOKEN, null);
        Log.i("RegistrationReceiver", "Registered for push messages: " + token);
    }
}
