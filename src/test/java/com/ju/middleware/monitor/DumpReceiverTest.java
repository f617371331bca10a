package com.ju.middleware.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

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
 * Job 32 (diagnostics) through the start: with the program up, the middleware dump broadcast reaches the manifest's
 * DumpReceiver, which writes the program's factory tables as JSON under the storage root, one file per table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class DumpReceiverTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void dumpBroadcastWritesTheProgramsTablesAsJson() throws Exception {
        ProgramStart.launch("", "");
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
}
