package com.ju.lib.datareportV2.decorate;

import com.ju.lib.datareportV2.utils.LogReportUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP压缩；失败时返回null
 */
public class GZipCompressor implements IDecorator<byte[]> {
    private static final String TAG = "GZipCompressor";

    @Override
    public byte[] decorate(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            gzipOutputStream.write(data);
        } catch (IOException e) {
            LogReportUtils.writeErrorLog(TAG, "decorate() fail", "->", e);
            return null;
        }
        return outputStream.toByteArray();
    }
}
