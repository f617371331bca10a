package com.ju.vod.main.detail.vod.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.imp.R;
import com.ju.component.common.labelpage.LabelActivity;
import com.ju.component.common.labelpage.LabelAdapter;
import com.ju.component.common.labelpage.LabelInfo;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.key.KeyEventService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.old.library.ui.thirdpartner.ThirdPartnerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Voice commands, through the start: the speech service's search result comes as the
 * broadcast com.zalmevik.speech.SEARCHCONTROL.VOD to the manifest's VoiceOrderReceiver; the program
 * hands it to the VOD package's ThirdPartnerActivity, which opens the label page listing the
 * spoken title's results, which it asks of the content server (usercenter/api/getMedias) and lists.
 * The microphone double-click broadcast starts KeyEventService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VoiceSearchStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void spokenSearchOpensTheResultListAndDoubleClickStartsKeyEvents() throws Exception {
        ProgramStart.launch("", "");
        Application app = RuntimeEnvironment.getApplication();
        // on the TV the VOD package (the program's R namespace) is installed as a SuperApp build
        PackageInfo vod = new PackageInfo();
        vod.packageName = "com.fenmevik.tv.vod";
        vod.applicationInfo = new ApplicationInfo();
        vod.applicationInfo.packageName = vod.packageName;
        vod.applicationInfo.metaData = new Bundle();
        vod.applicationInfo.metaData.putString("package_version", "SuperApp");
        shadowOf(app.getPackageManager()).installPackage(vod);

        String medias = "[{\"id\":900101,\"title\":\"Mountain Journey\"}]";
        app.sendBroadcast(new Intent("com.zalmevik.speech.SEARCHCONTROL.VOD")
                .putExtra("title", "Mountain Journey").putExtra("total", 1).putExtra("medias", medias));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertNotNull("the voice search started nothing", jump);
        assertEquals(ThirdPartnerActivity.class.getName(), jump.getComponent().getClassName());

        Robolectric.buildActivity(Class.forName(ProgramStart.hooked(jump.getComponent().getClassName()))
                .asSubclass(Activity.class), jump).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("the jump opened no page", page);
        assertEquals(LabelActivity.class.getName(), page.getComponent().getClassName());
        TileShowBean shown = (TileShowBean) page.getSerializableExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER");
        assertEquals("1006", shown.getTypeCode());
        assertEquals("Mountain Journey", shown.getShowInfo().getTitle());
        assertEquals(medias, shown.getVodInfo().getmMedias());

        // the label page asks the content server for the medias the spoken search found, and lists them
        Activity label = Robolectric.buildActivity(LabelActivity.class, page).setup().get();
        RecyclerView grid = label.findViewById(R.id.rv_label_content);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 8 && listed.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            LabelAdapter adapter = (LabelAdapter) grid.getAdapter();
            for (LabelInfo item : adapter == null ? new ArrayList<LabelInfo>() : adapter.getCurrentLabels()) {
                listed.add(item.mTitle);
            }
        }
        assertEquals(Arrays.asList("Mountain Journey"), listed);

        // the microphone double-click reaches the manifest's KeyEventReceiver, whose proxy starts KeyEventService
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent("com.zalmevik.key.Microphone.doubleclick"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull("the double-click started nothing", service);
        assertEquals(KeyEventService.class.getName(), service.getComponent().getClassName());
        assertEquals("Microphone.doubleclick", service.getStringExtra("KEY_EVENT_TYPE"));
    }
}
