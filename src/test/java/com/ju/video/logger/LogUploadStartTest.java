package com.ju.video.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.LocalContentServer;

/**
 * Through the started program: the logger service starts the device log capture (logcat, here the stand-in
 * stubs/bin/logcat first on PATH, reading the program's own log), a play error uploads the captured log as a zip
 * archive to the program's log server (answered by stubs/server/LocalContentServer, which keeps what it received), and
 * the end broadcast stops the capture.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LogUploadStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void capturesTheLogAndUploadsItsArchive() throws Exception {
        // the device log that the logcat stand-in reads: the program's own log lines
        File deviceLog = new File("target/logcat/device.log");
        deviceLog.getParentFile().mkdirs();
        deviceLog.delete();
        ShadowLog.stream = new PrintStream(new FileOutputStream(deviceLog), true);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the logger strategy of the report server turns the logger on; the log server is the program's own
            LoggerUtil.setLoggerConfig("{\"toggle\":true,\"size\":1}");
            LoggerUtil.loggerCreate(app);
            Intent started = shadowOf(app).getNextStartedService();
            while (started != null && !VodLoggerService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedService();
            }
            assertNotNull("the logger service was not started", started);
            ServiceController<VodLoggerService> service =
                    Robolectric.buildService(VodLoggerService.class, started).create().startCommand(0, 1);
            Thread.sleep(1000); // the capture reads the log so far

            // an error report asks for the captured log
            LoggerUtil.reportToAzure(app, "5001");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int i = 0; i < 300 && LocalContentServer.running().logs().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertFalse("no archive was uploaded (stubs/bin first on PATH?)", LocalContentServer.running().logs().isEmpty());
            String archive = unzip(LocalContentServer.running().logs().get(0).getValue());
            assertTrue(archive.substring(0, 60), archive.startsWith("auto_9999_0_5001_"));
            assertTrue("the program's log is not in the archive in threadtime form", archive.matches(
                    "(?s).*\\n\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} +\\d+ +\\d+ D Logger +: logger start: .*"));

            // the end broadcast stops the capture
            com.ju.video.stat.logcat.LoggerUtil.loggerEnd(app);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse("the capture thread still runs", waitForThreadEnd("ju-no-LOGGER_THREAD", 10_000));
            service.destroy();
        } finally {
            ShadowLog.stream.close();
            ShadowLog.stream = null;
        }
    }

    /**
     * The archive's first entry as "name\ncontent", without the NUL bytes of the part of the ring buffer that the log
     * has not filled yet.
     */
    private static String unzip(byte[] file) throws Exception {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file))) {
            ZipEntry entry = zip.getNextEntry();
            assertNotNull("empty archive", entry);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            zip.transferTo(content);
            return entry.getName() + "\n" + content.toString(StandardCharsets.UTF_8.name()).replace("\0", "");
        }
    }

    /** Whether a thread of that name still runs after waiting up to millis for it to end. */
    private static boolean waitForThreadEnd(String name, long millis) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (name.equals(thread.getName())) {
                thread.join(millis);
                return thread.isAlive();
            }
        }
        return false;
    }
}
