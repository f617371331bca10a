package com.ju.lib.datareport;

import com.ju.lib.utils.log.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩与解压；失败时返回null
 */
class Zip {
    private static final String TAG = "Zip";

    public byte[] compress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(outputStream)) {
            gzip.write(data);
        } catch (IOException e) {
            LogUtil.e(TAG, e, "compress fail");
            return null;
        }
        return outputStream.toByteArray();
    }

    public byte[] uncompress(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = gzip.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, e, "uncompress fail");
            return null;
        }
        return outputStream.toByteArray();
    }
}
