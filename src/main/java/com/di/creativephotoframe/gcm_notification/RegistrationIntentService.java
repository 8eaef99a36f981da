/*
 * Fetches an Instance ID token for this package with the scope GCM, stores it, then broadcasts
 * that it is done.
 */
package com.di.creativephotoframe.gcm_notification;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;

/**
 * Registers for push messages: keeps the token in shared preferences, then tells the app through
 * a "registrationComplete" broadcast.
 */
public class RegistrationIntentService extends IntentService {
    public static final String TOKEN = "token";

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread, so the blocking token fetch is allowed here.
        String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
        // apply updates the in-memory preferences at once, so a receiver that reads the token
        // after the broadcast finds it.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(TOKEN, token).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
