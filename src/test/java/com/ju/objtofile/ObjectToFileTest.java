package com.ju.objtofile;

import static org.junit.Assert.assertArrayEquals;

import com.ju.objtofile.model.ConvertBetweenObjAndByte;
import com.ju.objtofile.model.JsonConvert;
import com.ju.objtofile.model.NoEncryptAndDecrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ObjectToFileTest {

    @Test
    public void failedConversionKeepsPreviousFile() throws Exception {
        File file = File.createTempFile("objtofile", ".json");
        Files.write(file.toPath(), "{\"a\":1}".getBytes("UTF-8"));
        ConvertBetweenObjAndByte convert = new ConvertBetweenObjAndByte(new JsonConvert(), new NoEncryptAndDecrypt());
        // A non-Serializable object converts to no bytes.
        ObjectToFile.saveObjectToFile(new Object(), convert, file.getPath());
        assertArrayEquals("{\"a\":1}".getBytes("UTF-8"), Files.readAllBytes(file.toPath()));
    }
}
