package com.ju.base.data.auth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /** Recreating the activity while the permission fragment is shown neither crashes nor leaves the fragment behind. */
    @Test
    public void activityRecreatedWhilePermissionFragmentShown() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PermissionUtils.requestPermission(controller.get(), new String[]{Manifest.permission.CAMERA}, 1,
                new PermissionUtils.PermissionResultCallback() {
                    @Override
                    public void onPermissionResult(boolean isAllGranted) {
                    }
                }, new PermissionUtils.AuthorizationLogInfo("p", "t", "i"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("authorize_logic_fragment"));

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("authorize_logic_fragment"));
    }
}
