package com.ju.lib.utils.file;

import android.content.Context;
import android.content.res.AssetManager;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取 assets 中的文件
 */
public class Assets {

    private static final String TAG = "Assets";

    private Assets() {
    }

    /**
     * 读出 assets 文件的文本 (UTF-8); 读不到时记日志并返回 null
     */
    public static String getFromAssets(Context context, String fileName) {
        if (context == null) {
            LogUtil.e(TAG, "getFromAssets() context is null, ", fileName);
            return null;
        }
        try {
            return getFromAssets(context.getAssets(), fileName);
        } catch (JuPlatException e) {
            LogUtil.e(TAG, "getFromAssets() ", e);
            return null;
        }
    }

    public static String getFromAssets(AssetManager assetManager, String fileName) throws JuPlatException {
        if (assetManager == null || fileName == null || fileName.isEmpty()) {
            throw new JuPlatException(0, "getFromAssets() invalid param, fileName=" + fileName);
        }
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new JuPlatException(1, "getFromAssets() read fail, " + fileName + ", " + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.w(TAG, "close fail ", e);
                }
            }
        }
    }

    /**
     * assets 目录 directory 下文件名包含 matchingWord 的文件名列表
     */
    public static List<String> getAssetsMatchingItems(AssetManager assetManager, String directory, String matchingWord)
            throws JuPlatException {
        if (assetManager == null || directory == null) {
            throw new JuPlatException(0, "getAssetsMatchingItems() invalid param, directory=" + directory);
        }
        String[] names;
        try {
            names = assetManager.list(directory);
        } catch (IOException e) {
            throw new JuPlatException(1, "getAssetsMatchingItems() list fail, " + directory + ", " + e);
        }
        List<String> result = new ArrayList<>();
        if (names != null) {
            for (String name : names) {
                if (matchingWord == null || name.contains(matchingWord)) {
                    result.add(name);
                }
            }
        }
        return result;
    }

    /**
     * 读出 assets 中的 JSON 文件并解析成 cls 的对象; 读不到或解析失败时返回 null
     */
    public static <T> T readObject(Context context, String fileName, Class<T> cls) {
        return JsonUtil.parse(getFromAssets(context, fileName), cls);
    }
}
