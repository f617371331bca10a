package com.ju.lib.utils.file;

import com.google.gson.reflect.TypeToken;
import com.ju.lib.utils.base.JuPlatException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The cache files the pages save and read back (configs, page caches, ad caches), and the loading
 * picture package that is unzipped.
 */
@RunWith(RobolectricTestRunner.class)
public class FileProcessTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    static class Config {
        String name;
        int retry;
    }

    @Test
    public void savedTextAndObjectsReadBack() throws Exception {
        String jsonPath = new File(mFolder.getRoot(), "cache/page.json").getPath();
        // A JSON string is written as it is, so readFromFile gives the same text back.
        FileProcess.saveObjectToFile("{\"a\":1}", jsonPath);
        assertEquals("{\"a\":1}", FileProcess.readFromFile(jsonPath));

        Config config = new Config();
        config.name = "vod";
        config.retry = 3;
        String configPath = new File(mFolder.getRoot(), "config.cache").getPath();
        FileProcess.saveObjectToFile(config, configPath);
        Config read = FileProcess.readObjectFromFile(configPath, Config.class);
        assertEquals("vod", read.name);
        assertEquals(3, read.retry);

        Map<String, List<Integer>> map = new HashMap<>();
        map.put("ids", Arrays.asList(1, 2));
        FileProcess.saveObjectToFile(map, configPath);
        Map<String, List<Integer>> readMap = FileProcess.readObjectFromFile(configPath,
                new TypeToken<HashMap<String, List<Integer>>>() { }.getType());
        assertEquals(Arrays.asList(1, 2), readMap.get("ids"));
    }

    @Test
    public void missingOrBrokenFilesFailWithJuPlatException() throws Exception {
        String missing = new File(mFolder.getRoot(), "none.json").getPath();
        try {
            FileProcess.readFromFile(missing);
            fail();
        } catch (JuPlatException expected) {
            // 下面的 deleteFile 对不存在的文件也算删除成功
        }
        assertTrue(FileProcess.deleteFile(missing));

        String broken = new File(mFolder.getRoot(), "broken.json").getPath();
        FileProcess.saveObjectToFile("{not json", broken);
        try {
            FileProcess.readObjectFromFile(broken, Config.class);
            fail();
        } catch (JuPlatException expected) {
            assertEquals(2, expected.getCode());
        }
    }

    @Test
    public void clearDirectoryKeepsTheDirectoryAndDeleteRemovesTheTree() throws Exception {
        File dir = mFolder.newFolder("plugin");
        new File(dir, "a/b").mkdirs();
        new File(dir, "a/b/c.txt").createNewFile();
        new File(dir, "d.txt").createNewFile();

        FileProcess.clearDirectory(dir);
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);

        new File(dir, "e/f.txt").getParentFile().mkdirs();
        new File(dir, "e/f.txt").createNewFile();
        FileProcess.deleteFileOrDirectory(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void unzipWritesEntriesAndRejectsPathsOutsideTheTarget() throws Exception {
        File good = zip("good.zip", "pics/1.png", "picture");
        File dest = new File(mFolder.getRoot(), "loading");
        ZipUtils.unZipFile(good, dest.getPath());
        assertEquals("picture", FileProcess.readFromFile(new File(dest, "pics/1.png").getPath()));

        File evil = zip("evil.zip", "../escaped.txt", "x");
        try {
            ZipUtils.unZipFile(evil, new File(mFolder.getRoot(), "other").getPath());
            fail();
        } catch (IOException expected) {
            assertFalse(new File(mFolder.getRoot(), "escaped.txt").exists());
        }
    }

    private File zip(String name, String entry, String content) throws IOException {
        File file = new File(mFolder.getRoot(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(content.getBytes("UTF-8"));
            out.closeEntry();
        }
        return file;
    }
}
