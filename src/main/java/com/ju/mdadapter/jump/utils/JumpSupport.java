/*
 * Caches a support code per jump string, keyed by the MD5 of the string and persisted as JSON
 * under one key in the md_data shared preferences. The single instance loads the map once when
 * built; getOne reads it, and update changes it and saves it back, both synchronized on the
 * instance.
 */
package com.ju.mdadapter.jump.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转规则支持情况
 */
public class JumpSupport {
    private static final String TAG = "JumpSupport";
    private static final String KEY = "shortcut_jump_support";

    private static volatile JumpSupport instance = null;
    /**
     * Keys are MD5 hashes of jump strings, never the raw strings.
     */
    private Map<String, Integer> supportMap;
    private final SharedPreferences sharedPreferences;

    private JumpSupport(Context context) {
        sharedPreferences = context.getSharedPreferences("md_data", Context.MODE_PRIVATE);

        String string = sharedPreferences.getString(KEY, null);
        if (!TextUtils.isEmpty(string)) {
            // Stored JSON that fails to parse is logged and dropped, which leaves an empty map.
            try {
                supportMap = (Map<String, Integer>) JsonUtil1.fromJson(string, new TypeToken<HashMap<String, Integer>>(){}.getType());
            } catch (Exception e) {
                LogUtil.e(TAG, "JumpSupport: e=", e);
            }
        }
        if (supportMap == null) {
            supportMap = new HashMap<>();
        }
    }

    /**
     * Double-checked lazy creation: only the first caller's context is used to open the
     * preferences.
     */
    public static JumpSupport getInstance(Context context) {
        if (instance == null) {
            synchronized (JumpSupport.class) {
                if (instance == null) {
                    instance = new JumpSupport(context);
                }
            }
        }
        return instance;
    }

    public synchronized int getOne(String jumpStr) {
        Integer ret = supportMap.get(Md5.md5(jumpStr));
        LogUtil.d(TAG, "getOne: jumpStr=", jumpStr, ", ret=", ret == null ? Tools.JUMP_SUPPORT_PENDING : ret);
        // A jump string with no stored entry reads as JUMP_SUPPORT_PENDING (2), not as
        // unsupported.
        return ret == null ? Tools.JUMP_SUPPORT_PENDING : ret;
    }

    public synchronized void update(String[] jumpStr, int[] support) {
        LogUtil.d(TAG, "update: jumpStr=", jumpStr, ", support=", support);
        // Null, empty or mismatched arrays leave both the map and the stored JSON untouched.
        if (jumpStr == null || support == null || jumpStr.length == 0 || support.length == 0) {
            LogUtil.e(TAG, "update: error");
            return;
        }

        if (jumpStr.length != support.length) {
            LogUtil.e(TAG, "update: length error");
            return;
        }

        // A single pair is merged into the current map, while two or more pairs replace it
        // wholesale. For example, updating three strings discards every entry not among them.
        if (jumpStr.length == 1) {
            supportMap.put(Md5.md5(jumpStr[0]), support[0]);
        } else {
            supportMap = new HashMap<>();
            int i = 0;
            for (String s : jumpStr) {
                supportMap.put(Md5.md5(s), support[i++]);
            }
        }

        // The whole map is rewritten with apply after each accepted update.
        sharedPreferences.edit().putString(KEY, JsonUtil1.toJson(supportMap)).apply();
    }

}
