/*
 * Stand-in for the support library's action-bar activity (not served here): an Activity whose g()
 * gives the action bar, and whose bar's b() hides it.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;

public class u extends Activity {
    public Bar g() {
        return new Bar(getActionBar());
    }

    public static class Bar {
        private final ActionBar bar;

        Bar(ActionBar bar) {
            this.bar = bar;
        }

        public void b() {
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
