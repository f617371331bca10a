/*
 * Remembers recently seen message ids across process restarts by keeping them in a list mirrored
 * as a JSON array in SharedPreferences. The single shared instance loads the stored list lazily on
 * the first isDuplicate call. Each new id is appended and the whole list rewritten asynchronously
 * with apply. isDuplicate both checks and records, so calling it twice with the same id returns
 * false, then true.
 */
package com.ju.sdk.message.mqtt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageDuplicateCheck {
    private static final String TAG = "HiMsgSdk-MessageDuplicateCheck";
    private static volatile MessageDuplicateCheck mInstance;
    private List<String> mList;
    public Context mContext;

    public MessageDuplicateCheck(Context context) {
        mContext = context;
    }

    /**
     * Double-checked lazy singleton; the context from the first call is kept and contexts passed
     * later are ignored.
     */
    public static MessageDuplicateCheck getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MessageDuplicateCheck.class) {
                if (mInstance == null) {
                    mInstance = new MessageDuplicateCheck(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Starts from an empty list so that a missing key or a failed read or parse still leaves mList
     * non-null; the stored list replaces it only when Gson returns one.
     */
    private void intData() {
        try {
            mList = new ArrayList<>();
            SharedPreferences messageReciveTag = mContext.getSharedPreferences("MESSAGE_RECIVE_TAG", Context.MODE_PRIVATE);
            String listJson = messageReciveTag.getString("MESSAGE_RECIVE_KEY", "");
            LogUtil.i(TAG, "listJson data:" + listJson);
            Gson gson = new Gson();
            List<String> tempList = gson.fromJson(listJson, new TypeToken<List<String>>() {
            }.getType());
            if (tempList != null) {
                mList = tempList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty ids and "-1" are never recorded and always count as new. Holding the instance lock
     * keeps the load, check and append of concurrent callers from interleaving.
     */
    public synchronized boolean isDuplicate(String messageId) {
        if (mList == null) {
            intData();
        }
        if (TextUtils.isEmpty(messageId) || "-1".equals(messageId)) {
            return false;
        }
        if (mList != null && mList.contains(messageId)) {
            return true;
        } else {
            try {
                // 超过1000条时只保留最后100条
                if (mList.size() > 1000) {
                    List<String> temp = new ArrayList<>();
                    // With 1001 entries, the first 901 are copied and removed, leaving 100 before
                    // the new id is appended, so the list then holds 101.
                    temp.addAll(mList.subList(0, mList.size() - 100));
                    mList.removeAll(temp);
                }
                mList.add(messageId);
                Gson gson = new Gson();
                String listJson = gson.toJson(mList);
                LogUtil.i(TAG, "listJson:", listJson);
                SharedPreferences messageReciveTag = mContext.getSharedPreferences("MESSAGE_RECIVE_TAG", Context.MODE_PRIVATE);
                if (messageReciveTag != null) {
                    messageReciveTag.edit().putString("MESSAGE_RECIVE_KEY", listJson).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
