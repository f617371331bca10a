package com.ju.lib.adhelper.admanager.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ju.lib.adhelper.AdDataManager;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.IAdProvider;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.data.account.AdAccountInfo;
import com.ju.lib.adhelper.admanager.data.account.IAdAccountObserver;
import com.zalmevik.service.ad.AdServiceProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads: the ad helper against the ad service stand-in, which has no ads to give; a video ad
 * the user clicks opens the full-screen ad player.
 */
@RunWith(RobolectricTestRunner.class)
public class AdProviderImplTest {

    @Test
    public void noAdFromTheServiceAndVideoAdClickOpensFullScreenPlayer() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo service = new PackageInfo();
        service.packageName = AdServiceProvider.AUTHORITY;
        service.versionCode = 600;
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = AdServiceProvider.AUTHORITY;
        shadowOf(app.getPackageManager()).installPackage(service);
        Robolectric.setupContentProvider(AdServiceProvider.class, AdServiceProvider.AUTHORITY);

        IAdProvider provider = AdProviderImpl.getInstance(app);
        AdContentRequestParam request = new AdContentRequestParam();
        request.setAdCode("ad_recmd");
        assertNull(provider.getContent(request));

        // A click without a target does nothing.
        AdContentInfo info = new AdContentInfo();
        info.setAdCode("ad_recmd");
        info.setClicktype(14);
        assertFalse(provider.performAdClick(info));

        info.setClickPath("[{\"url\":\"http://127.0.0.1/ad.mp4\"}]");
        assertTrue(provider.performAdClick(info));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.ju.lib.adhelper.ADVideoFullScreenActivity", started.getAction());
        assertEquals("http://127.0.0.1/ad.mp4", started.getStringExtra(AdProviderImpl.KeyADVideoData));
    }

    @Test
    public void failedServiceStartTellsTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        Context refusing = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service: app is in background");
            }
        };
        final boolean[] failed = new boolean[1];
        AdContentRequestParam request = new AdContentRequestParam();
        request.setAdCode("ad_recmd");
        new AdHelperImpl(refusing).getAdContent(request, new IAdHelper.OnLoadingListener() {
            @Override
            public void onLoadFailed() {
                failed[0] = true;
            }

            @Override
            public void onResourceReady(AdContentInfo adContentInfo) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed[0]);
    }

    @Test
    public void observerRemovingItselfStillLetsTheOthersKnow() throws Exception {
        final AdDataManager manager = AdDataManager.getInstance();
        final CountDownLatch second = new CountDownLatch(1);
        IAdAccountObserver removesItself = new IAdAccountObserver() {
            @Override
            public void onLoginStatusChanged(AdAccountInfo info) {
                manager.removeObserver(this);
            }
        };
        IAdAccountObserver other = new IAdAccountObserver() {
            @Override
            public void onLoginStatusChanged(AdAccountInfo info) {
                second.countDown();
            }
        };
        manager.addObserver(removesItself);
        manager.addObserver(other);
        try {
            AdAccountInfo account = new AdAccountInfo();
            account.customerId = "observer-test";
            account.isLogin = true;
            manager.setUserInfo(account);
            assertTrue(second.await(5, TimeUnit.SECONDS));
        } finally {
            manager.removeObserver(removesItself);
            manager.removeObserver(other);
        }
    }

    @Test
    public void adTextAndBackTextAreReadFromTheirOwnKeys() {
        AdContentInfo info = AdProviderImpl.getInstance(null).getAdContentFromJson(
                "{\"text\":\"front\",\"textBack\":\"back\"}");
        assertEquals("front", info.getText());
        assertEquals("back", info.getTextBack());
    }
}
