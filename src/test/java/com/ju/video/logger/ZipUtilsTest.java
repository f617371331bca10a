package com.ju.video.logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The log archive the logger service uploads: files and folders zipped under their own names.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void chineseNamesAreKeptInTheEntryNames() throws Exception {
        File dir = mFolder.newFolder("日志");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "播放.log"))) {
            out.write("play error".getBytes("UTF-8"));
        }
        File zip = new File(mFolder.getRoot(), "log.zip");

        ZipUtils.zipFiles(Collections.singletonList(dir), zip);

        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry = in.getNextEntry();
            assertEquals("日志" + File.separator + "播放.log", entry.getName());
            assertNull(in.getNextEntry());
        }
    }
}
