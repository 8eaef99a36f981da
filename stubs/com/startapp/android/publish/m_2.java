/*
 * Stand-in for a second ad service's SDK (an ad service, not rebuilt): its ad and splash ad, which
 * show nothing.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class m_2 {
    public m_2(Context context) {
    }

    public static void a(Activity activity, Bundle savedInstanceState, p.a splashConfig) {
    }

    public static void a(Activity activity) {
    }
}
