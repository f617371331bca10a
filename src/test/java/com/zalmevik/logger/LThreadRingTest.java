package com.zalmevik.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The capture keeps the newest SIZE megabytes of the device log in a ring buffer (logcat: the stand-in
 * stubs/bin/logcat first on PATH, reading target/logcat/device.log): once more than that has come, the upload holds
 * exactly the last SIZE bytes, oldest first, with no line lost or out of order at the wrap.
 */
@RunWith(RobolectricTestRunner.class)
public class LThreadRingTest {

    private static final File DEVICE_LOG = new File("target/logcat/device.log");

    @Test
    public void uploadHoldsTheNewestBytesInOrderAfterTheBufferWraps() throws Exception {
        DEVICE_LOG.getParentFile().mkdirs();
        DEVICE_LOG.delete();
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 30000; i++) { // about 1.4 MB, more than the 1 MB buffer
            lines.append("D/Ring: line ").append(i).append('\n');
        }
        append(lines.toString());
        int last = 29999;
        BlockingQueue<byte[]> uploads = new ArrayBlockingQueue<>(2);
        LThread thread = new LThread((success, progress) -> { }, (listener, bytes, bundle) -> uploads.offer(bytes));
        Bundle start = new Bundle();
        start.putInt("size", 1);
        thread.start(start);
        try {
            Bundle upload = new Bundle();
            upload.putString("module", "video");
            // the capture uploads when the next log bytes come; again until it has caught up with the log
            String text = "";
            for (int tries = 0; tries < 15 && !text.endsWith(" D Ring    : line " + last + "\n"); tries++) {
                Thread.sleep(1000);
                thread.upload(upload);
                append("D/Ring: line " + ++last + "\n");
                byte[] data = uploads.poll(20, TimeUnit.SECONDS);
                assertNotNull("nothing was uploaded (stubs/bin first on PATH?)", data);
                assertEquals(1024 * 1024, data.length);
                text = new String(data, StandardCharsets.UTF_8);
            }
            assertTrue(text.substring(text.length() - 40), text.endsWith(" D Ring    : line " + last + "\n"));
            assertFalse("the buffer has not wrapped", text.contains("\0"));
            Matcher line = Pattern.compile("\n[^\n]* D Ring    : line (\\d+)(?=\n)").matcher(text);
            int expected = -1;
            while (line.find()) {
                int number = Integer.parseInt(line.group(1));
                assertTrue("line " + number + " after " + expected, expected < 0 || number == expected + 1);
                expected = number;
            }
            assertEquals(last, expected);
        } finally {
            thread.exit();
            append("D/Ring: end\n");
            thread.join(10_000);
        }
        assertFalse("the capture thread still runs", thread.isAlive());
    }

    private static void append(String text) throws IOException {
        try (FileWriter writer = new FileWriter(DEVICE_LOG, true)) {
            writer.write(text);
        }
    }
}
