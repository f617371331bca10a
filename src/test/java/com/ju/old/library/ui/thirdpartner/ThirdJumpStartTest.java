package com.ju.old.library.ui.thirdpartner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ju.juui.start.ProgramStart;
import com.ju.vod.detail.ContentDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Another app starts the exported ThirdPartnerActivity with superAppParam; ThirdPartnerActivityProxy (after
 * the program's init) → ThirdJump → jump code 1001 → ju://Vod/contentDetail opens the detail page of that id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ThirdJumpStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void superAppParamOpensDetailPage() throws Exception {
        ContentDetailActivity[] detail = new ContentDetailActivity[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Resumed() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof ContentDetailActivity) {
                    detail[0] = (ContentDetailActivity) activity;
                }
            }
        });
        // With no home page up yet the program starts it under the target; ProgramStart follows both, the home page
        // last, so the detail page is caught as it comes to the front.
        ProgramStart.launch("com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity",
                "superAppParam={\"typeCode\":\"1001\",\"id\":\"4711\"};thirdPackageName=com.example.partner");
        assertNotNull("the detail page did not open", detail[0]);
        assertEquals(4711, detail[0].getTileShowBean().getId());
        assertEquals("1001", detail[0].getTileShowBean().getTypeCode());
    }

    /** Only onActivityResumed matters here. */
    private abstract static class Resumed implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
