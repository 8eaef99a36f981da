/*
 * Stand-in for the push service's registration (a sign-in-like service, not rebuilt): the token is
 * made on the device, a random one each time it is asked for.
 */
package com.google.android.gms.iid;

import android.content.Context;

import java.util.UUID;

public class InstanceID {
    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    /**
     * Random per call, made locally, with both arguments ignored.
     */
    public String getToken(String authorizedEntity, String scope) {
        return UUID.randomUUID().toString();
    }
}
