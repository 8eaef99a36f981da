/*
 * Stand-in for the support library's action bar (see AppCompatActivity): hide() hides the
 * framework's bar, when there is one.
 */
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    /**
     * Wraps the framework bar, whereas the support library's ActionBar is abstract.
     */
    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        if (bar != null) {
            bar.hide();
        }
    }
}
