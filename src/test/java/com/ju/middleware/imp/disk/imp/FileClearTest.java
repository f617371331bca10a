package com.ju.middleware.imp.disk.imp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * Remote data clear: only paths inside the app's own directories are cleared, "all" removes the
 * path, "endsWith" only the files with that ending, an entry without mode is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class FileClearTest {

    private static File touch(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    @Test
    public void clearsOnlyInsideTheAppDirectories() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dataDir = context.getCacheDir().getParentFile();
        File oldDir = new File(dataDir, "files/old");
        File inOld = touch(oldDir, "a.dat");
        File tmp = touch(new File(dataDir, "files/work"), "b.tmp");
        File keep = touch(new File(dataDir, "files/work"), "c.keep");
        File noMode = touch(new File(dataDir, "files/nomode"), "d.dat");
        File outside = touch(new File(dataDir.getParentFile(), "other_app"), "e.dat");

        String content = "{\"paths\":["
                + "{\"path\":\"internalPkgPath/files/old\",\"mode\":\"all\"},"
                + "{\"path\":\"internalPkgPath/files/work\",\"mode\":\"endsWith\",\"extras\":\".tmp\"},"
                + "{\"path\":\"internalPkgPath/files/nomode\"},"
                + "{\"path\":\"internalPkgPath/../other_app\",\"mode\":\"all\"},"
                + "{\"path\":\"" + outside.getParent() + "\",\"mode\":\"all\"}]}";
        new FileClear("msg1", content, context, context.getPackageName() + "device").clearFile();

        assertFalse(inOld.exists());
        assertFalse(oldDir.exists());
        assertFalse(tmp.exists());
        assertTrue(keep.exists());
        assertTrue(noMode.exists());
        assertTrue(outside.exists());
    }

    @Test
    public void onlyClearMessagesOfTheMessageServiceAreHandled() {
        Context context = RuntimeEnvironment.getApplication();
        Intent other = new Intent(JuDataProcess.ACTION_MESSAGE_SERVICE)
                .putExtra(JuDataProcess.KEY_BUSINESS_TAG, "1701004")
                .putExtra(JuDataProcess.KEY_MSG_CONTENT, "{\"paths\":[]}");
        assertFalse(JuDataProcess.handleMessage(context, other));
        Intent empty = new Intent(JuDataProcess.ACTION_MESSAGE_SERVICE)
                .putExtra(JuDataProcess.KEY_BUSINESS_TAG, JuDataProcess.BUSINESS_TAG_CLEAR_DATA);
        assertFalse(JuDataProcess.handleMessage(context, empty));
    }
}
