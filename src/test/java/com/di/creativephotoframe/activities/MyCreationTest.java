/*
 * Small JPEGs are written into the folder MyCreation lists, and the screen is opened the way the
 * home screen opens it. The tests check the listing, the empty state and the banner, depending on
 * read access and network. The same cleanup runs before and after each test, so neither files nor
 * the shared creations list carry over.
 */
package com.di.creativephotoframe.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.di.creativephotoframe.R;
import com.di.creativephotoframe.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The saved images, in the folder that MyCreation reads. */
public class MyCreationTest extends AppTest {
    /**
     * A fixed path made of /mnt/sdcard and AppUtils.folderName. The listing test creates it with
     * mkdirs.
     */
    private final File folder = new File("/mnt/sdcard/" + AppUtils.folderName);

    @Before
    @After
    public void removeSavedImages() {
        File[] files = folder.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Files go first because File.delete fails on a non-empty folder. A missing folder
            // makes listFiles return null, which the loop guard allows.
            files[i].delete();
        }
        folder.delete();
        // creations is static, so entries from an earlier test would otherwise remain.
        AppUtils.creations.clear();
    }

    private MyCreation openFromHome() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // llMore starts MyCreation for a result with code 20. The screen is then built from that
        // intent.
        splash.findViewById(R.id.llMore).performClick();
        IntentForResult open = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(20, open.requestCode);
        // The one start shows up in both the for-result record and the plain started-activity
        // queue.
        assertEquals(open.intent, shadowOf(splash).getNextStartedActivity());
        return Robolectric.buildActivity(MyCreation.class, open.intent).setup().get();
    }

    private static void assertShown(MyCreation creation, int shown, int gone) {
        assertEquals(View.VISIBLE, creation.findViewById(shown).getVisibility());
        assertEquals(View.GONE, creation.findViewById(gone).getVisibility());
    }

    @Test
    public void listsTheSavedImagesNewestFirstOnceReadAccessIsGranted() throws IOException {
        assertTrue(folder.mkdirs());
        // The names are written out of order. The list must put the name that sorts last first,
        // and the one that sorts first last.
        for (String name : new String[] {"20261201_090000.jpg", "20261215_090000.jpg", "20261210_090000.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        MyCreation creation = openFromHome();
        // Without read access the screen asks with code 5 and shows the empty image until the
        // request is answered.
        assertOnlyAskedForPermissions(creation, 5);
        assertShown(creation, R.id.novideoimg, R.id.lstList);

        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, the result callback alone fills the list, with no restart of the
        // screen.
        creation.onRequestPermissionsResult(5, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertShown(creation, R.id.lstList, R.id.novideoimg);
        ListView list = (ListView) creation.findViewById(R.id.lstList);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(new File(folder, "20261215_090000.jpg").getPath(), list.getAdapter().getItem(0));
        assertEquals(new File(folder, "20261201_090000.jpg").getPath(), list.getAdapter().getItem(2));
        // Online, the banner container holds one ad view.
        assertEquals(1, ((ViewGroup) creation.findViewById(R.id.adViewContainer_Banner)).getChildCount());
        creation.findViewById(R.id.back).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void withNoImagesOfflineShowsTheEmptyStateAndNoBanner() {
        // With read access but no folder, the empty state shows. Being offline also hides the
        // banner container.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        offline();
        MyCreation creation = openFromHome();
        assertShown(creation, R.id.novideoimg, R.id.lstList);
        assertEquals(View.GONE, creation.findViewById(R.id.adViewContainer_Banner).getVisibility());
    }
}
