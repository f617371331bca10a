package com.ju.component.common.netdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ju.component.common.imp.R;
import com.ju.juui.start.ProgramStart;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Diagnostics through the start: with the program up, ju://Common/netDiagnose opens the net diagnosis page,
 * which runs its checks at once: the network is up (router), the ping of its internet host answers (stubs/bin/ping,
 * the host mapped in stubs/server/hosts), and the diagnosis server answers (LocalContentServer) without a signature
 * the program can verify (the key store holds no keys), so the page ends on the server failure and offers a rerun.
 * The middleware dump broadcast then reaches the manifest's DumpReceiver, which writes the program's factory tables
 * as JSON under the storage root, one file per table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class NetDiagnoseStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void diagnosisRunsItsChecksAndShowsTheirResults() throws Exception {
        ProgramStart.launch("", "");
        ProgramStart.launch("ju://Common/netDiagnose", "");
        Activity page = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(NetDiagnoseActivity.class::isInstance).findFirst().orElse(null);
        assertNotNull("no net diagnosis page", page);
        Button button = page.findViewById(R.id.btn_diagnose);
        String restart = page.getString(R.string.common_imp_netdiagnose_tip_btn_restart);
        for (int i = 0; i < 60 && !restart.contentEquals(button.getText()); i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(restart, button.getText().toString());
        assertEquals(page.getString(R.string.common_imp_netdiagnose_tip_server_fail),
                ((TextView) page.findViewById(R.id.tv_diagnose_tip)).getText().toString());
        assertEquals(R.drawable.common_imp_vod_old_link_success, mark(page, R.id.iv_net_router));
        assertEquals(R.drawable.common_imp_vod_old_link_success, mark(page, R.id.iv_net_internet));
        assertEquals(R.drawable.common_imp_vod_old_link_error, mark(page, R.id.iv_net_server));
        int passed = page.getResources().getColor(R.color.color_E6FFFFFF);
        assertEquals(passed, ((TextView) page.findViewById(R.id.tv_net_router)).getCurrentTextColor());
        assertEquals(passed, ((TextView) page.findViewById(R.id.tv_net_internet)).getCurrentTextColor());
        dumpBroadcastWritesTheProgramsTables();
    }

    /** the dump, in the same boot: one program boot per class */
    private static void dumpBroadcastWritesTheProgramsTables() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.ju.middleware.action.DUMP"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File root = Environment.getExternalStorageDirectory().exists()
                ? Environment.getExternalStorageDirectory() : app.getFilesDir();
        File routes = new File(root, "MiddlewareDump/FactoryInfo/JumpRouterMapping.json");
        assertTrue("dump file missing: " + routes, routes.isFile());
        JSONObject table = new JSONObject(new String(Files.readAllBytes(routes.toPath()), StandardCharsets.UTF_8));
        // keys and values are written as text: the legacy jump action and the route the program registered for it
        assertEquals("RouterItem{componentName='Common', path='/netDiagnose'}",
                table.getString("com.ju.vod.old.action.NetDiagnoseActivity"));
        // every factory table gets its own file, even an empty one
        assertTrue(new File(root, "MiddlewareDump/FactoryInfo/CompositeCardViewTypeMapping.json").isFile());
    }

    /** the art of a stage's result mark */
    private static int mark(Activity page, int id) {
        return shadowOf(((ImageView) page.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
