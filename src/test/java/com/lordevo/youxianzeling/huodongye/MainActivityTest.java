/*
 * Tests the home screen: its gallery of saved GIFs and the viewer it opens, and the three feature
 * buttons. It also covers the permission request made on opening, the button tap held until the
 * grant, back sending the user home, and the mediaHelper that is set only after returning from a
 * feature. Permissions are granted before the activity is built because the screen checks them as
 * it opens.
 */
package com.lordevo.youxianzeling.huodongye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.lordevo.youxianzeling.R;
import com.lordevo.youxianzeling.Zhongxinzhugan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The order matters: the result array passed to answer lines up with these names one by one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    private MainActivity open(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the class started by the click, or null when none was started; reading it also
     * removes it from the queue.
     */
    private String clickAndNext(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void galleryShowsTheSavedGifsAndATapOpensTheViewerAtIt() {
        Zhongxinzhugan.getDatabase().addImagePath("/sdcard/one.gif");
        Zhongxinzhugan.getDatabase().addImagePath("/sdcard/two.gif");
        MainActivity main = open(true);

        assertEquals(2, main.mRecyclerView.getAdapter().getItemCount());
        // Tapping row 1 sends index 1 and the full list as JSON to the viewer.
        main.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(LishiShijian.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("PHOTO_GALLERY_IMAGE_POINT_258369", -1));
        assertTrue(viewer.getStringExtra("PHOTO_GALLERY_IMAGE_DATA_258369").contains("/sdcard/two.gif"));
    }

    @Test
    public void eachButtonOpensItsScreenOnceThePermissionsAreGranted() {
        MainActivity main = open(true);
        assertEquals(TuPianZuofang.class.getName(), clickAndNext(main, R.id.btn_image));
        assertEquals(ImageAndVideoActivity.class.getName(), clickAndNext(main, R.id.btn_img_and_video));
        assertEquals(ShiPinZuoFang.class.getName(), clickAndNext(main, R.id.btn_video));
    }

    /** Answers the permission request that the screen has open, as the user would. */
    private void answer(MainActivity main, int... results) {
        // The request shows up as a started activity with ACTION_REQUEST_PERMISSIONS, which
        // receiveResult answers as the system dialog would.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // In the results, 0 is PERMISSION_GRANTED, and each entry answers the permission at the
        // same index.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutPermissionsAButtonAsksAndOpensItsScreenOnlyAfterTheGrant() {
        MainActivity main = open(false);
        // Denying only the storage read permission is enough to show the lack_permissions toast,
        // and nothing is started.
        answer(main, 0, PackageManager.PERMISSION_DENIED, 0, 0);
        assertEquals(main.getString(R.string.lack_permissions), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The tap asks again; once all four permissions are granted, the held tap goes through and
        // ShiPinZuoFang starts.
        main.findViewById(R.id.btn_video).performClick();
        answer(main, 0, 0, 0, 0);
        assertEquals(ShiPinZuoFang.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesHomeAndComingBackFromAFeatureStartsTheAdHook() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The grant goes between building and setup, so the activity is created with the
        // permissions in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = controller.setup().get();

        // Back is consumed and starts the home screen instead of finishing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // Coming back without having opened a feature leaves mediaHelper null; after a button has
        // opened TuPianZuofang, the same return sets it.
        controller.pause().stop().restart().start().resume();
        assertNull(main.mediaHelper);
        clickAndNext(main, R.id.btn_image);
        controller.pause().stop().restart().start().resume();
        assertNotNull(main.mediaHelper);
    }
}
