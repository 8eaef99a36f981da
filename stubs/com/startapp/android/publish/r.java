/*
 * Stand-in for a second ad service's SDK (an ad service, not rebuilt): r.a(...) sets it up, and
 * does nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;

public class r {
    public static void a(Activity activity, String developerId, String appId, boolean splash) {
    }
}
