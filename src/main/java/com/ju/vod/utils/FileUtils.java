/*
 * Static helpers that read, write and delete a file named by a path string, logging each call.
 * readFile loads the whole file and decodes it as UTF-8, returning null on any failure. writeFile
 * prepares the path through createOrExistsFile, then writes the text and reports success as a
 * boolean. Streams are closed in finally blocks through close, which ignores null and only logs
 * close errors.
 */
package com.ju.vod.utils;

import com.ju.lib.utils.log.LogUtil;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileUtils {
    private static final String TAG = "FileUtils" ;

    /**
     * 读取文件内容
     *
     * @param name
     * @return
     */
    public static String readFile(String name) {
        LogUtil.d(TAG,"readFile name=",name);
        File file = new File(name);
        if (!file.exists()) {
            LogUtil.e(TAG,"config file is not exists: " + file.getPath());
            return null;
        } else if (!file.isFile()) {
            LogUtil.e(TAG,"config file is not a file: " + file.getPath());
            // A path that exists but is not a regular file, such as a directory, is also scheduled
            // for removal when the JVM exits.
            file.deleteOnExit();
            return null;
        }
        int len = (int) file.length();
        // Files over 64000 bytes are only logged; the whole file is still read into one buffer.
        if (len > 64000) {
            LogUtil.e(TAG,"config file is too large: " + file.getPath());
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            byte[] buffer = new byte[len];
            fis.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(fis);
        }
        return null;
    }

    /**
     * 写入
     *
     * @param name 路径
     * @param buf  文本
     */

    public static boolean writeFile(String name, String buf) {
        LogUtil.d(TAG,"writeFile name=",name);
        File file = new File(name);
        // Any existing file at this path is deleted first, so the new text replaces it entirely.
        if (!createOrExistsFile(file)) {
            LogUtil.i(TAG,"writeFile create fail");
            return false;
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            bw.write(buf);
            bw.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(bw);
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param name 文件名
     */
    public static void deleteFile(String name) {
        LogUtil.i(TAG,"deleteFile name=",name);
        File file = new File(name);
        if(file.exists()){
            file.delete();
        }
    }

    private static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // A bare name such as "a.txt" has no parent File, so getParentFile returns null and the
        // write fails.
        if (!createOrExistsDir(file.getParentFile())) return false;
        if (file.exists()) {
            // The file itself is not created here; FileOutputStream creates it when writing
            // begins.
            return file.delete();
        }
        return true;
    }

    private static boolean createOrExistsDir(final File file) {
        // True for an existing directory and false for an existing non-directory; otherwise it is
        // the result of mkdirs.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
