/*
 * Every test class for the app's screens extends this Robolectric base. Before each test it takes
 * the test application and resets the static AppConfig links, so no values carry over from an
 * earlier test. Subclasses use the helpers in their own tests: cutting the network, granting
 * permissions, checking a permission request, running the main looper until background results
 * arrive, and building multi-touch events.
 */
package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.di.creativephotoframe.config.AppConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** What the app's tests share: a fresh app list that no server answers, and a few helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The current test's application. Its shadows control connectivity, held permissions and which
     * intents can resolve.
     */
    Application app;

    @Before
    public void resetAppList() {
        app = RuntimeEnvironment.getApplication();
        // AppConfig fields are static and outlive a test. AppsServerTest replaces serverUrl in its
        // own @Before, which JUnit runs after this superclass one.
        AppConfig.serverUrl = "http://localhost:1/";
        AppConfig.moreAppsUrl = null;
        // The menu test waits for policyUrl to become non-null, so it must start as null.
        AppConfig.policyUrl = null;
    }

    void offline() {
        // A null active network makes the shadow ConnectivityManager report no connection for the
        // rest of the test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    void grant(String... permissions) {
        // The grant is held by the shadow application, so later permission checks from any screen
        // see it.
        shadowOf(app).grantPermissions(permissions);
    }

    static void assertOnlyAskedForPermissions(Activity activity, int requestCode) {
        // Each getNextStartedActivity call consumes one started intent. The permission dialog must
        // be the first started activity and nothing may follow it.
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps first so the other thread can post, then runs what it posted. After
        // 100 rounds, about five seconds, it stops silently and the caller's asserts report the
        // failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A touch event with one pointer per x, y pair; pointer actions name pointer 1. */
    static MotionEvent touch(int action, float... xy) {
        // Integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            // ACTION_POINTER_INDEX_SHIFT is 8, so this puts index 1 into the action: with two
            // pairs, the second finger goes down or up.
            action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        // Down and event times are 0. After the pointers come meta state, button state, x and y
        // precision of 1, device id, edge flags, source and flags, all 0 except the precisions.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
