package com.ju.lib.utils.file;

import android.content.Context;

import com.google.gson.Gson;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写工具。对象以 JSON (Gson) 形式存取; 字符串原样写入, 便于用 readFromFile 读回。
 */
public class FileProcess {

    private static final String TAG = "FileProcess";

    private static final Gson sGson = new Gson();

    private FileProcess() {
    }

    /**
     * 保存到文件: 字符串原样写入, 其他对象写成 JSON。先写临时文件再改名, 写一半失败不会破坏旧文件。
     */
    public static void saveObjectToFile(Object object, String filePath) throws JuPlatException {
        if (object == null || filePath == null || filePath.isEmpty()) {
            throw new JuPlatException(0, "saveObjectToFile() invalid param, path=" + filePath);
        }
        String content = object instanceof String ? (String) object : sGson.toJson(object);
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new JuPlatException(1, "saveObjectToFile() mkdirs fail, " + parent);
        }
        File temp = new File(filePath + ".tmp");
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(temp);
            outputStream.write(content.getBytes(StandardCharsets.UTF_8));
            outputStream.flush();
        } catch (IOException e) {
            throw new JuPlatException(1, "saveObjectToFile() write fail, " + e);
        } finally {
            closeQuietly(outputStream);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new JuPlatException(1, "saveObjectToFile() rename fail, " + filePath);
        }
    }

    public static <T> T readObjectFromFile(String filePath, Class<T> cls) throws JuPlatException {
        return readObjectFromFile(filePath, (Type) cls);
    }

    /**
     * 读出 saveObjectToFile 保存的 JSON 并按 type 解析
     */
    public static <T> T readObjectFromFile(String filePath, Type type) throws JuPlatException {
        String content = readFromFile(filePath);
        try {
            return sGson.fromJson(content, type);
        } catch (RuntimeException e) {
            throw new JuPlatException(2, "readObjectFromFile() parse fail, " + filePath + ", " + e);
        }
    }

    /**
     * 读出整个文件的文本 (UTF-8)
     */
    public static String readFromFile(String filePath) throws JuPlatException {
        if (filePath == null || filePath.isEmpty()) {
            throw new JuPlatException(0, "readFromFile() path is empty");
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            throw new JuPlatException(1, "readFromFile() file not exists, " + filePath);
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JuPlatException(1, "readFromFile() read fail, " + filePath + ", " + e);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * 删除一个文件, 返回文件是否已不存在
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || file.delete();
    }

    public static boolean isExists(String filePath) {
        return filePath != null && !filePath.isEmpty() && new File(filePath).exists();
    }

    /**
     * 创建目录 (连同不存在的上级目录)
     */
    public static boolean mkDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 清空目录里的内容, 保留目录本身; 有删不掉的就停下并抛出
     */
    public static void clearDirectory(File dir) throws JuPlatException {
        if (dir == null || !dir.isDirectory()) {
            throw new JuPlatException(0, "clearDirectory() not a directory, " + dir);
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFileOrDirectory(child);
        }
    }

    /**
     * 删除文件或整个目录; 有删不掉的就停下并抛出
     */
    public static void deleteFileOrDirectory(File file) throws JuPlatException {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            clearDirectory(file);
        }
        if (!file.delete()) {
            throw new JuPlatException(1, "deleteFileOrDirectory() delete fail, " + file);
        }
    }

    /**
     * 删除文件或整个目录; 删不掉的跳过, 尽量删除其余的
     */
    public static void deleteFileOrDirectoryWithNotBreak(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectoryWithNotBreak(child);
            }
        }
        if (!file.delete()) {
            LogUtil.w(TAG, "deleteFileOrDirectoryWithNotBreak() delete fail, ", file);
        }
    }

    /**
     * 清除应用的内部缓存目录 (/data/data/包名/cache) 中的内容
     */
    public static void cleanInternalCache(Context context) throws JuPlatException {
        if (context == null) {
            throw new JuPlatException(0, "cleanInternalCache() context is null");
        }
        File cacheDir = context.getCacheDir();
        if (cacheDir != null && cacheDir.isDirectory()) {
            clearDirectory(cacheDir);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtil.w(TAG, "close fail ", e);
            }
        }
    }
}
