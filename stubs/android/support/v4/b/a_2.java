/*
 * Stand-in for the support library's context helper (not served here): a(Context, String) checks a
 * permission through the framework.
 */
package android.support.v4.b;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
