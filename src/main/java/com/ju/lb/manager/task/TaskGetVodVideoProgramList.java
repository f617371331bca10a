/*
 * Fetches the program list for one channel: doInBackground reads a channel id and an optional date
 * from its arguments, builds a request map, passes it to LBApiManager.getVodVideoProgramList and
 * turns the returned string into a VodVideoChannel through VodVideoChannel.create.
 */
package com.ju.lb.manager.task;

import android.text.TextUtils;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.model.VodVideoChannel;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

public class TaskGetVodVideoProgramList extends Task<VodVideoChannel>{
    
    private final String TAG = "TaskGetVodVideoProgramList";
    public TaskGetVodVideoProgramList(String id) {
        super(id);
    }

    protected VodVideoChannel doInBackground(String... params) {
        String chnId = "";
        if (params != null && params.length > 0) {
            chnId = params[0];
        }
        // A missing or empty channel id ends the task with null before any request is made, and
        // any Throwable from the request or the parsing also yields null.
        if (TextUtils.isEmpty(chnId)) {
            LogUtil.e(TAG, "no channelId when read vodvideoprogram list.");
            return null;
        }
        String date = "";
        if (params != null && params.length > 1) {
            date = params[1];
        }
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("id", chnId);
        if (!TextUtils.isEmpty(date)) {
            paramsMap.put("date", date);
        }
        try {
            String result = LBApiManager.getVodVideoProgramList(paramsMap);
            LogUtil.d(TAG, "read vodvideoprogram list: ", result);
            return VodVideoChannel.create(result);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
