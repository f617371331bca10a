package com.ju.juui.exported.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.ju.common.playmode.ShareDbHelper;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.middleware.helper.license.LicenseHelper;

import org.json.JSONObject;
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
 * Once the program has started, another app asks its exported providers through the ContentResolver.
 * Robolectric installs a provider of the manifest itself, from its ProviderInfo, on the first call to one of its
 * authorities (a device creates them before the Application's onCreate).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ExportedProvidersStartTest {

    private static final String LICENSES = "content://com.zalmevik.provider.licenses/";

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    private static ContentResolver resolver() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static Cursor first(Cursor cursor) {
        assertTrue("no row", cursor.moveToFirst());
        return cursor;
    }

    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    /** One test method: the consent process that startHost starts answers one boot of the program. */
    @Test
    public void providersAnswerAnotherApp() throws Exception {
        ContentResolver resolver = resolver();
        sharedDataAnswersLicenceParamsJumpsAndStoresDisplayModes(resolver);
        otherProvidersAnswerFromTheRunningProgram(resolver);
        sharedDataOpensADatabaseLeftByANewerVersion();
    }

    private void sharedDataOpensADatabaseLeftByANewerVersion() {
        // after a downgrade the shared data's database carries a higher version: it is rebuilt, not refused
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase newer = SQLiteDatabase.openDatabase(app.getDatabasePath("vod_share_data.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        newer.setVersion(9);
        newer.close();
        SQLiteDatabase opened = new ShareDbHelper(app).getWritableDatabase();
        assertEquals(8, opened.getVersion());
        assertEquals(0, opened.query("vip_package", null, null, null, null, null, null).getCount());
    }

    private void sharedDataAnswersLicenceParamsJumpsAndStoresDisplayModes(ContentResolver resolver) throws Exception {
        Cursor license = first(resolver.query(Uri.parse(LICENSES + "license"), null, null, null, null));
        assertEquals(LicenseHelper.LICENSE_CODE, column(license, "LICENSE"));
        // the same API version and licence that the program puts on its own requests
        JSONObject params = new JSONObject(column(first(resolver.query(Uri.parse(LICENSES + "httpcommonparam"),
                null, null, null, null)), "httpcommonparam"));
        assertEquals(params.getString("appVersion"), column(license, "APIVERSION"));
        assertEquals(params.getString("license"), column(license, "LICENSE"));
        assertEquals(params.getString("ottTVControlParty"), column(license, "ottTVControlParty"));

        // a content detail jump (jump code 1001) is taken, a string that is no jump is not
        Cursor support = resolver.query(Uri.parse(LICENSES + "jump_support"), null, null,
                new String[]{SharedDataProviderProxy.getContentDetailJson("4711"), "{\"x\":1}"}, null);
        assertEquals(2, support.getCount());
        support.moveToFirst();
        assertEquals(1, support.getInt(support.getColumnIndexOrThrow("support")));
        support.moveToNext();
        assertEquals(0, support.getInt(support.getColumnIndexOrThrow("support")));

        // display_mode keeps one row: the last one written
        Uri displayMode = Uri.parse("content://com.fenmevik.tv.vod.provider.shared/display_mode");
        for (String program : new String[]{"p-1", "p-2"}) {
            ContentValues values = new ContentValues();
            values.put("program_id", program);
            values.put("series_id", "s-9");
            values.put("display_mode", 2);
            assertTrue(resolver.insert(displayMode, values).toString().startsWith(displayMode + "/"));
        }
        Cursor stored = first(resolver.query(displayMode, null, null, null, null));
        assertEquals(1, stored.getCount());
        assertEquals("p-2", column(stored, "program_id"));
        assertEquals(2, stored.getInt(stored.getColumnIndexOrThrow("display_mode")));

        try {
            resolver.query(Uri.parse(LICENSES + "no_such_table"), null, null, null, null);
            fail("an unknown uri is answered");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Uri error"));
        }
    }

    private void otherProvidersAnswerFromTheRunningProgram(ContentResolver resolver) throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // the boot ad's exposure parameter handed in by the system's boot ad is kept by the ad helper
        ContentValues ad = new ContentValues();
        ad.put("BOOT_AD_GWP_PARAM", "{\"adId\":\"boot-7\"}");
        resolver.insert(Uri.parse("content://com.fenmevik.tv.vod.provider.AdServiceProvider/bootAdGwpExpose"), ad);
        assertEquals("{\"adId\":\"boot-7\"}", AdHelper.getInstance(app).getBootAdGwpParam());

        // the space that cleaning the downloaded plugins would free
        File plugin = new File(app.getDir("replugin", Context.MODE_PRIVATE), "a.jar");
        try (FileOutputStream out = new FileOutputStream(plugin)) {
            out.write(new byte[1234]);
        }
        Cursor space = first(resolver.query(Uri.parse("content://com.ju.app.resource/query_cleanable_space"),
                null, null, null, null));
        assertEquals(1234L, space.getLong(space.getColumnIndexOrThrow("clean_space_size")));

        // update info and music state come from plugins (EntertainmentUI, Music) that this build does not hold:
        // the row is there, empty
        Uri updateInfo = Uri.parse("content://com.fenmevik.tv.vod.queryAppUpdate4Third/queryUpdateInfo");
        Cursor update = first(resolver.query(updateInfo, null, null, new String[]{"com.other.app", "12"}, null));
        assertEquals("", column(update, "queryUpdateInfo"));
        assertEquals("", column(first(resolver.query(Uri.parse("content://com.fenmevik.tv.vod.music/playStatus"),
                null, null, null, null)), "playStatus"));

        // this variant's host context (HostComponentContextDiff) reports no top activity; no page that offers
        // share data is shown
        Uri topActivity = Uri.parse("content://com.fenmevik.tv.vod.provider.componentstate/activity/top_activity");
        Cursor top = resolver.query(topActivity, null, null, null, null);
        assertArrayEquals(new String[]{"package_name", "activity_name", "container_name", "plugin_name"},
                top.getColumnNames());
        assertEquals(0, top.getCount());
        Cursor topApp = first(resolver.query(Uri.parse("content://com.zalmevik.tv.socialshareprovider/top_app"),
                null, null, null, null));
        assertEquals(0, topApp.getInt(topApp.getColumnIndexOrThrow("extra")));
        assertEquals(0, resolver.query(Uri.parse("content://com.zalmevik.tv.socialshareprovider/share_data"),
                null, null, null, null).getCount());
    }
}
