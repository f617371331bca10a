package com.ju.video.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ju.juui.start.ProgramStart;
import com.sun.net.httpserver.HttpServer;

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
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Job 31 through the started program: the logger service starts the device log capture (logcat, here the stand-in
 * stubs/bin/logcat first on PATH, reading the program's own log), a play error uploads the captured log as a zip
 * archive to the configured log server (here a local server), and the end broadcast stops the capture.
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
        BlockingQueue<byte[]> uploads = new ArrayBlockingQueue<>(4);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/admin/api/log/upload", exchange -> {
            uploads.offer(exchange.getRequestBody().readAllBytes());
            byte[] answer = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the logger strategy of the report server turns the logger on and names the log server
            LoggerUtil.setLoggerConfig("{\"toggle\":true,\"size\":1,\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/admin/api/log/upload\"}");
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
            byte[] body = uploads.poll(30, TimeUnit.SECONDS);
            assertNotNull("no archive was uploaded (stubs/bin first on PATH?)", body);
            String archive = unzip(body);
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
            server.stop(0);
        }
    }

    /**
     * The archive's first entry as "name\ncontent" (the multipart body holds the zip file as it is), without the NUL
     * bytes of the part of the ring buffer that the log has not filled yet.
     */
    private static String unzip(byte[] body) throws Exception {
        int start = new String(body, StandardCharsets.ISO_8859_1).indexOf("PK\u0003\u0004");
        assertTrue("no zip in the upload", start >= 0);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, start, body.length - start))) {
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
