package com.tencent.matrix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StackUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mappingFileWithBlankLineKeepsLaterLines() throws Exception {
        File mapping = folder.newFile("methodMapping.txt");
        try (FileWriter writer = new FileWriter(mapping)) {
            writer.write("1,0,a.B.run\n\n2,0,a.B.stop\n");
        }
        Map<Integer, String> map = new HashMap<>();

        StackUtils.getInstance().readMappingFile(mapping, map);

        assertEquals(2, map.size());
        assertEquals("a.B.stop", map.get(2));
    }
}
