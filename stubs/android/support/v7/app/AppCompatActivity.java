/*
 * Stand-in for the support library's action-bar activity (served, but it needs its own theme and
 * the resources of some twenty .aar files): an Activity whose getSupportActionBar() hands on to the
 * framework's action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /**
     * Never null here, unlike the support library.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
