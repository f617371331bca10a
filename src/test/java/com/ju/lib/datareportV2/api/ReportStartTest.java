package com.ju.lib.datareportV2.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import server.LocalContentServer;

/**
 * With the program up: its reporters fetch their strategy from the strategy server (AccountRoutes, from
 * stubs/server/data/report.json), and the rows the shown home page reports, merged with their app key's common
 * fields, are posted (JSON, gzip) to the report server the strategy names (LocalContentServer keeps them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ReportStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void shownHomePageRowsArePostedToTheReportServer() throws Exception {
        ProgramStart.launch("", "");
        JsonObject row = null;
        for (int i = 0; i < 60 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(200);
            for (JsonObject received : LocalContentServer.running().reports()) {
                if (received.has("eventcode") && received.get("eventcode").getAsString().startsWith("0830")) {
                    row = received;
                }
            }
        }
        assertNotNull("no home page row posted: " + LocalContentServer.running().reports(), row);
        assertEquals("com.ju.tv.playlet", row.get("packagename").getAsString());
        for (String common : new String[]{"appkey", "deviceid", "devicemsg", "appversioncode", "seqid"}) {
            assertTrue(common + " missing: " + row, row.has(common) && !row.get(common).getAsString().isEmpty());
        }
    }
}
