/*
 * Stand-in for the support library's activity helper (not served here): a(Activity, String[], int)
 * asks for permissions through the framework.
 */
package android.support.v4.a;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class a {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
