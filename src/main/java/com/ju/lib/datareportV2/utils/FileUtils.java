package com.ju.lib.datareportV2.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志上报模块使用的文件工具类；失败时记录日志并返回false/null，不抛出异常
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
        throw new ExceptionInInitializerError("FileUtils is a util class,can't and no need to be instantiated!");
    }

    public static File getSdRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static boolean isFileDirExist(File dir) {
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /**
     * 创建目录（包括父目录）；目录已存在时返回true
     */
    public static boolean createNewFileDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (isFileDirExist(dir)) {
            return true;
        }
        return dir.mkdirs() || isFileDirExist(dir);
    }

    /**
     * 创建文件（包括父目录）；文件已存在时直接返回该文件，失败时返回null
     */
    public static File createNewFile(File file) {
        if (file == null) {
            return null;
        }
        if (isFileExist(file)) {
            return file;
        }
        if (!createNewFileDir(file.getParentFile())) {
            LogReportUtils.e(TAG, "createNewFile() fail", "->", "parent dir create fail ->", file);
            return null;
        }
        try {
            if (file.createNewFile() || isFileExist(file)) {
                return file;
            }
        } catch (IOException e) {
            LogReportUtils.e(TAG, "createNewFile() fail", "->", file, e);
        }
        return null;
    }

    /**
     * 删除文件；目录时连同其内容一起删除
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean writeStringToFile(String content, File file, boolean append) {
        if (content == null || file == null) {
            return false;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8);
            writer.write(content);
            writer.flush();
            return true;
        } catch (IOException e) {
            LogReportUtils.e(TAG, "writeStringToFile() fail", "->", file, e);
            return false;
        } finally {
            close(writer);
        }
    }

    /**
     * @return 文件的全部内容，文件不存在或读取失败时为null
     */
    public static String readString(File file) {
        if (!isFileExist(file)) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            char[] buffer = new char[4096];
            int length;
            while ((length = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, length);
            }
            return builder.toString();
        } catch (IOException e) {
            LogReportUtils.e(TAG, "readString() fail", "->", file, e);
            return null;
        } finally {
            close(reader);
        }
    }

    /**
     * @return 文件的所有非空行，文件不存在或读取失败时为空列表
     */
    public static List<String> readAllLines(File file) {
        List<String> lines = new ArrayList<>();
        if (!isFileExist(file)) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            LogReportUtils.e(TAG, "readAllLines() fail", "->", file, e);
        } finally {
            close(reader);
        }
        return lines;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
