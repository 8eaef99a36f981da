package com.di.creativephotoframe.activities;

/**
 * Base of the home screen: an activity with an action bar.
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {
}
