package com.ju.middleware.app.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ju.middleware.appapi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

/**
 * Housekeeping: NoEnoughSpaceDialog's "clean" opens UninstallActivity with the space to
 * free; the page tells how much must be freed and, with no removable app installed, shows the
 * empty view instead of the storage ring.
 */
@RunWith(RobolectricTestRunner.class)
public class UninstallActivityTest {

    @Test
    public void showsTheSpaceToFreeAndTheEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UninstallActivity.class)
                .putExtra(UninstallActivity.EXTRA_SPACE, 300f);
        ActivityController<UninstallActivity> controller = Robolectric.buildActivity(UninstallActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        UninstallActivity activity = controller.get();

        TextView tips = activity.findViewById(R.id.tv_app_operation_tips);
        assertNotNull(tips);
        assertTrue(String.valueOf(tips.getText()), String.valueOf(tips.getText()).contains("300"));
        View ring = activity.findViewById(R.id.sgp_storage_status);
        assertTrue(ring instanceof RingProgressView);
        assertEquals(View.GONE, ring.getVisibility());
        TextView emptyTitle = activity.findViewById(R.id.tv_app_manager_empty_view_title);
        assertNotNull(emptyTitle);
        assertEquals("暂无可卸载应用", String.valueOf(emptyTitle.getText()));
        controller.pause().stop().destroy();
    }

    @Test
    public void opensWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UninstallActivity.class)
                    .putExtra(UninstallActivity.EXTRA_SPACE, 300f);
            ActivityController<UninstallActivity> controller = Robolectric.buildActivity(UninstallActivity.class, intent).setup();
            ShadowLooper.idleMainLooper();
            TextView tips = controller.get().findViewById(R.id.tv_app_operation_tips);
            assertTrue(String.valueOf(tips.getText()), String.valueOf(tips.getText()).contains("300"));
            controller.pause().stop().destroy();
        } finally {
            Locale.setDefault(before);
        }
    }
}
