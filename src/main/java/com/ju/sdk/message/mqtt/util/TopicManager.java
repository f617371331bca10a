/*
 * Keeps MQTT topic strings in memory and mirrors them as a JSON array in a private
 * SharedPreferences file. getPreTopic, updateTopic and removeTopic each load the list through
 * intData when it is null or empty, then read or change it. The two mutators rewrite the whole
 * JSON after a change. All three are synchronized on the instance, so access to the list is
 * serialized across threads.
 */
package com.ju.sdk.message.mqtt.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicManager {
    private static final String TAG = "HiMsgSdk-TopicManager";

    private static volatile TopicManager mInstance;
    public Context mContext;
    private List<String> mList;

    /**
     * Lazy singleton: only the context from the first call is kept, and the contexts passed in
     * later calls are ignored.
     */
    public static TopicManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MessageDuplicateCheck.class) {
                if (mInstance == null) {
                    mInstance = new TopicManager(context);
                }
            }
        }
        return mInstance;
    }


    public TopicManager(Context context) {
        mContext = context;
    }


    /**
     * An empty list counts as not loaded, so each call while no topics are held rereads
     * preferences. A copy of the list is returned, not the live list.
     */
    public synchronized List<String> getPreTopic() {
        if (mList == null || mList.isEmpty()) {
            intData();
        }
        return new ArrayList<>(mList);
    }

    /**
     * A topic that is already held returns before any write. Example: with a held, updateTopic(b)
     * stores [a, b], and calling updateTopic(b) again writes nothing.
     */
    public synchronized void updateTopic(String topic) {
        if (mList == null || mList.isEmpty()) {
            intData();
        }
        if (mList != null && mList.contains(topic)) {
            return;
        }

        mList.add(topic);
        String listJson = new Gson().toJson(mList);
        LogUtil.i(TAG, "updateTopic listJson:" + listJson);

        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MQTT_TOPIC_TAG", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("MQTT_TOPIC_KEY", listJson).apply();
        }
    }


    public synchronized void removeTopic(String[] topic) {
        if (mList == null || mList.isEmpty()) {
            intData();
        }
        // A null or empty array returns here without rewriting preferences.
        if (mList == null || topic == null || topic.length == 0) {
            return;
        }
        for (int i = 0; i < topic.length; i++) {
            if (mList.contains(topic[i])) {
                mList.remove(topic[i]);
            }
        }
        // The JSON is written even when none of the given topics was present.
        String listJson = new Gson().toJson(mList);
        LogUtil.i(TAG, "removeTopic listJson:" + listJson);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("MQTT_TOPIC_TAG", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString("MQTT_TOPIC_KEY", listJson).apply();
        }
    }


    private void intData() {
        try {
            // The list is assigned first so it is non-null even if reading or parsing throws. It
            // stays empty when parsing yields null.
            mList = new ArrayList<>();
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("MQTT_TOPIC_TAG", Context.MODE_PRIVATE);
            String listJson = sharedPreferences.getString("MQTT_TOPIC_KEY", "");
            LogUtil.i(TAG, "intData listJson data:" + listJson);
            List<String> tempList = new Gson().fromJson(listJson, new TypeToken<List<String>>() {
            }.getType());
            if (tempList != null) {
                mList = tempList;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
