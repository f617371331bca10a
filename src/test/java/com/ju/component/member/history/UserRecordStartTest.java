package com.ju.component.member.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.juui.start.ProgramStart;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.router.JuUriRequest;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.vod.common.detail.HistoryServiceUtil;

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
 * History: a title played writes its history entry (the detail player's HistoryServiceUtil.putHistory into
 * the user-data component); the history page (ju://MemberUI/member/historyCollect), opened from the home page,
 * leaves its loading view and lists the title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class UserRecordStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void aPlayedTitleIsListed() throws Exception {
        Activity home = ProgramStart.launch("", "");
        DataHistoryInfo played = new DataHistoryInfo();
        played.setProduct(1);
        played.setProvider("FENMEVIK_CLOUD");
        played.setContentType("1001");
        played.setProgram_id("1001234");
        played.setTitle("Played Title");
        played.setLast_position_info(600);
        played.setDuration(3600);
        played.setDate_watched(System.currentTimeMillis() / 1000);
        HistoryServiceUtil.getInstance().putHistory(home, played, false);
        idle(3);

        new JuUriRequest(home, "MemberUI", "/member/historyCollect").putExtra("from", "home").start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserRecordActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(UserRecordActivity.class, started).setup().windowFocusChanged(true).get();
        idle(5);
        ProgramStart.print(page.getWindow().getDecorView(), "");
        assertTrue(shows(page.getWindow().getDecorView(), "Played Title"));

        // opened from a tile of another tab, then plainly again: the plain open starts on history
        TileShowBean orders = new TileShowBean();
        orders.setSubTypeCode("8003135");
        new JuUriRequest(home, "MemberUI", "/member/historyCollect").putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", orders).start();
        idle(1);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        new JuUriRequest(home, "MemberUI", "/member/historyCollect").putExtra("from", "home").start();
        idle(1);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("80031", again.getStringExtra("subTypeCode"));
        assertEquals(0, again.getIntExtra("tabIndex", -1));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
