package com.ju.middleware.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Housekeeping through the start: the update service's clean broadcast reaches the manifest's
 * SpaceCleanReceiver in the booted program, which removes the plugin directory and tells the update service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SpaceCleanReceiverTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void cleanBroadcastRemovesThePluginDirectory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File plugins = app.getDir("replugin", Context.MODE_PRIVATE);
        new File(plugins, "p1").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(plugins, "p1/plugin.jar"))) {
            out.write(new byte[4096]);
        }

        app.sendBroadcast(new Intent("com.ju.receiver.CLEAN"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(new File(plugins, "p1/plugin.jar").exists());
        assertFalse(plugins.exists());
        Intent completed = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.ju.receiver.CLEAN.COMPLETED".equals(sent.getAction())) {
                completed = sent;
            }
        }
        assertNotNull("the update service is not told", completed);
        assertEquals("com.fenmevik.updateservice", completed.getPackage());
    }
}
