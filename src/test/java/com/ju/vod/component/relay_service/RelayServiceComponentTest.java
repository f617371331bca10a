package com.ju.vod.component.relay_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ju.api.capability.IResourceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.system.Package;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.uilib.widget.ToastHelper;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.component.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The voice relay request is taken whatever type its message extra has: a message that is not
 * text leaves the relay without a message instead of crashing the detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class RelayServiceComponentTest {

    @Test
    public void aRelayRequestWithANonTextMessageDoesNotCrash() {
        JuApplication.sContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the platform init sets them for the relay toast.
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
        ToastHelper.init(activity.getApplication());
        RelayServiceComponent component = new RelayServiceComponent();
        component.onCreateView(new ComponentManager(null, activity, null));

        activity.sendBroadcast(new Intent("com.keylab.speech.relay").putExtra("relay_aiot", 1));
        ShadowLooper.idleMainLooper();
        component.onDestroy();
    }
}
