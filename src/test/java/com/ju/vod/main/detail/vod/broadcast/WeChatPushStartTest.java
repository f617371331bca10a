package com.ju.vod.main.detail.vod.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ju.juui.start.ProgramStart;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The phone's push: while the program shows its home page, the broadcast com.zalmevik.wechat.push reaches the
 * manifest's WeChatPlayerReceiver, which opens the detail page of the pushed id through JumpBuilder (not ThirdJump),
 * the id in the detail uri.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class WeChatPushStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void pushOpensDetailPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProgramStart.launch("", "");
        app.sendBroadcast(new Intent(WeChatPlayerReceiver.ACTION_MULSCREEN_PUSH).setPackage(app.getPackageName())
                .putExtra(WeChatPlayerReceiver.DATA_MEDIA_ID, "4711")
                .putExtra("wechat_extra", "{\"detailUrl\":\"" + MiddlewareFenmevikCloudSourcePlugin.mDetailUrl
                        + "4711\",\"lastwatch\":0}"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the push started nothing", detail);
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4711", ((Uri) detail.getParcelableExtra("detailUri")).getQueryParameter("programSeriesId"));
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("the detail page closed itself", page.isFinishing());
    }
}
