/*
 * Writes Bitmaps to PNG files and computes MD5 digests of files, raw resources and streams. The
 * public calculateMD5 overloads open a stream, pass it to the private stream digest and close it,
 * and each reports failure by returning null. savePngFileFromBitmap retries the write and the
 * digest up to three times and returns the file's path and digest in a SaveResult.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SaveUtil {
    private static final String TAG = "SaveUtil";

    /**
     * Outcome of a save. On success, path is the written file and md5 is its lowercase hex digest;
     * a failed save carries empty strings.
     */
    public static class SaveResult {
        public boolean success;
        public String path;
        public String md5;

        public SaveResult(boolean success, String path, String md5) {
            this.success = success;
            this.path = path;
            this.md5 = md5;
        }

        @Override
        public String toString() {
            return "SaveResult{" +
                    "success=" + success +
                    ", path='" + path + '\'' +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }

    /**
     * 计算输入流的MD5值。
     */
    private static String calculateMD5(InputStream inputStream) {
        try {
            long beginTime = SystemClock.currentThreadTimeMillis();
            // Reads the whole stream in 8 KB chunks into the digest. The caller owns the stream
            // and closes it.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                md.update(buffer, 0, bytesRead);
            }
            byte[] mdBytes = md.digest();
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to 0..255 and printed as two lowercase hex digits, so the
            // 16-byte MD5 becomes 32 characters. For example, byte -1 gives 255 and "ff", and byte
            // 10 gives "0a".
            for (byte b : mdBytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            String md5 = sb.toString();
            LogUtil.i(TAG, "calculateMD5 md5=", md5, ",cost=",
                    SystemClock.currentThreadTimeMillis() - beginTime);
            return md5;
        } catch (IOException | NoSuchAlgorithmException e) {
            LogUtil.e(TAG, "计算 MD5 时出错: ", e);
            // Null signals failure; callers test the result with TextUtils.isEmpty.
            return null;
        }
    }

    /**
     * Returns the digest of the file's contents, or null when it cannot be opened or read. A
     * missing file makes FileInputStream throw FileNotFoundException, which is caught here.
     */
    public static String calculateMD5(File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            return calculateMD5(inputStream);
        } catch (IOException e) {
            LogUtil.e(TAG, "calculateMD5()  Exception while getting FileInputStream", e);
            return null;
        }
    }

    /**
     * Returns the digest of the resource's raw stored bytes, not of a decoded bitmap, so it
     * changes only when the packaged resource changes.
     */
    public static String calculateMD5(Resources resources, int resId) {
        try (InputStream inputStream = resources.openRawResource(resId)) {
            return calculateMD5(inputStream);
        } catch (IOException e) {
            LogUtil.e(TAG, "计算 MD5 时出错: ", e);
            return null;
        }
    }

    /**
     * 将Bitmap保存为PNG文件，并计算File的MD5值
     */
    public static SaveResult savePngFileFromBitmap(Bitmap bitmap, File file) {
        long start = SystemClock.elapsedRealtime();
        int maxAttempts = 3;
        int attempt = 0;
        SaveResult saveResult = null;
        // The loop ends at the first non-null result or after three tries. Each try first removes
        // any existing file.
        while (attempt < maxAttempts && saveResult == null) {
            file.mkdirs();
            if (file.exists()) {
                boolean delete = file.delete();
                LogUtil.i(TAG, "Deleted existing file at path: " + file.getAbsolutePath(), ",delete=", delete);
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless, so Android's compress ignores the quality value of 100.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    LogUtil.e(TAG, "Bitmap compression failed on attempt " + (attempt + 1));
                } else if (!file.exists() ) {
                    LogUtil.e(TAG, "save img to png file failed on attempt " + (attempt + 1));
                } else {
                    LogUtil.i(TAG, "dest size = ", file.length());
                    // A try counts as a success only when compress returns true, the file exists
                    // and its digest can be read.
                    String md5 = calculateMD5(file);
                    if (!TextUtils.isEmpty(md5)) {
                        saveResult = new SaveResult(true, file.getAbsolutePath(), md5);
                    }else{
                        LogUtil.e(TAG, "get file md5 failed on attempt " + (attempt + 1));
                    }
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "Error saving bitmap to file: " + file.getAbsolutePath() + " on attempt " + (attempt + 1), e);
            }
            attempt++;
            if (saveResult == null && attempt < maxAttempts) {
                LogUtil.w(TAG, "Retrying to save bitmap to file: " + file.getAbsolutePath());
            }
        }
        boolean success = saveResult != null;
        if (!success) {
            LogUtil.e(TAG, "Failed to save bitmap to file after " + maxAttempts + " attempts.");
            // Failure returns a non-null result with empty path and md5, so callers must check
            // success rather than null.
            return new SaveResult(false, "", "");
        }
        LogUtil.i(TAG, "savePngFileFromBitmap cost=", SystemClock.elapsedRealtime() - start);
        return saveResult;
    }

}
