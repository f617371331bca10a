/*
 * Stores string values in one private SharedPreferences file of the host context, named at init.
 * read returns an empty string rather than null when a key is missing or unreadable. It falls back
 * to an int lookup, so values once stored as ints are returned and rewritten as strings. write
 * stores through a synchronous commit and reports 0 or -1.
 */
package com.ju.lib.datalayer.file.imp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.datalayer.file.api.IPersistentData;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

/**
 * 读进程文件的操作类
 */
public class DataManager {
    private static final String TAG = "DataManager";

    private Context mHostApplication;
    private String mStorageFileName;

    //默认返回值
    private final String DefaultValue = "";
    /**
     * Sentinel for getInt. A stored int equal to it cannot be told apart from a missing key and
     * reads as empty.
     */
    private final int DefaultIntValue = -10086;

    private static DataManager sInstance = new DataManager();

    private DataManager(){

    }
    public static DataManager getsInstance(){
        return sInstance;
    }

    /**
     * Both checks throw code -987, the same value as InitErrorCode.PARAM_ERROR. On failure the
     * previous context and file name are kept.
     */
    public void init(Context hostApplication, String dataStorageFileName) throws JuPlatException {
        if (TextUtils.isEmpty(dataStorageFileName)) {
            throw new JuPlatException(-987, "dataStorageFileName is null");
        }

        if (hostApplication == null) {
            throw new JuPlatException(-987, "hostApplication is null");
        }
        mHostApplication = hostApplication;
        mStorageFileName = dataStorageFileName;
    }

    public String read(String key) {
        String result = DefaultValue;
        if (TextUtils.isEmpty(key) || mHostApplication == null || TextUtils.isEmpty(mStorageFileName)) {
            LogUtil.e(TAG,"read error:", "key or application or mStorageFileName is null", key);
            return result;
        }

        SharedPreferences preferences = mHostApplication.getSharedPreferences(mStorageFileName, Context.MODE_PRIVATE);
        // A key stored as an int makes getString throw ClassCastException, and the catch below
        // then reads it as an int instead.
        try {
            result = preferences.getString(key, DefaultValue);
            LogUtil.i(TAG, " read string ", key, ":", result);

            // An empty string means either a missing key or a stored empty value, so the int
            // lookup is tried before giving up.
            if (DefaultValue.equals(result)) {
                //如果没读到，尝试读一次int型, 可能原来存的是int数据类型
                result = readFromInt(preferences, key);
            }
        } catch (Exception e) {
            //如果读String异常，那就尝试读int型, 可能原来存的是int数据类型
            result = readFromInt(preferences, key);
        }
        return result;
    }

    /**
     * 尝试读一次int，读到则以String更新到sf
     *
     * @param preferences sf
     * @param key the key
     * @return DefaultValue or value
     */
    private String readFromInt(SharedPreferences preferences, String key) {
        String result = DefaultValue;
        try {
            int intValue = preferences.getInt(key, DefaultIntValue);
            LogUtil.i(TAG, " read int ", key, ":", intValue);

            // Example: an int 42 becomes "42" and is written back as a string with apply, so later
            // reads take the string path. A missing key or a non-int value returns empty.
            if (intValue != DefaultIntValue) {
                result = intValue + "";
                preferences.edit().putString(key, result).apply();
            }
        } catch (Exception ex) {
        }
        return result;
    }

    public int write(String key, String data) {
        if (TextUtils.isEmpty(key)) {
            return IPersistentData.WriteErrorCode.KEY_NOT_CORRECT;
        }

        // Null data is stored as an empty string, which read reports the same way as a missing
        // key.
        if (data == null) {
            data = DefaultValue;
        }

        try {
            // Runs inside the try so that an uninitialized manager with a null context ends as -1
            // instead of throwing.
            SharedPreferences preferences = mHostApplication.getSharedPreferences(mStorageFileName, Context.MODE_PRIVATE);
            if (!preferences.edit().putString(key, data).commit()) {
                LogUtil.e(TAG, "write error:", "commit failed", key);
                return -1;
            }

            LogUtil.i(TAG, " write string ", key, ":", data);
        } catch (Exception e) {
            LogUtil.e(TAG, "write error:", e.getMessage());
            return -1;
        }
        return 0;
    }
}
