/*
 * Ends itself in onCreate without setting a layout, so nothing is drawn before it closes.
 */
package com.di.creativephotoframe.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by Splash's back press with a cleared task; it closes at once, so the task ends.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
