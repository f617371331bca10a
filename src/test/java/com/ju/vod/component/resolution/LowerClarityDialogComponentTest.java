package com.ju.vod.component.resolution;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.system.Package;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The lowering dialog asks about one action at a time: a speed lowering that arrives while the
 * clarity dialog is up replaces that dialog, so confirming runs the action the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class LowerClarityDialogComponentTest {

    @Test
    public void aSpeedLoweringReplacesTheShownClarityDialog() {
        JuApplication.sContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the platform init sets it for the dialogs.
        ResourceUtil.setResourceManager(new PlatResourceManager(activity.getApplication(), new AbsResourceManager.IHelper() {
            @Override
            public IResourceManager createPlatResourceManager(IResourceService.PlatResourceType type) {
                return null;
            }

            @Override
            public PackageInfo getPackageInfo(Context context) {
                return Package.getPackageInfo(context, context.getPackageName());
            }
        }));
        LowerClarityDialogComponent component = new LowerClarityDialogComponent();
        component.onCreateView(new ComponentManager(null, activity, null));

        component.onReduceClarity(new Stream("2"));
        ShadowLooper.idleMainLooper();
        Dialog clarity = ShadowDialog.getLatestDialog();
        assertTrue("the clarity dialog is not shown", clarity != null && clarity.isShowing());

        component.onCloseSpeed();
        ShadowLooper.idleMainLooper();
        Dialog speed = ShadowDialog.getLatestDialog();
        assertFalse("the clarity dialog stays up for the speed lowering", clarity.isShowing());
        assertNotSame(clarity, speed);
        assertTrue("the speed dialog is not shown", speed.isShowing());
    }
}
