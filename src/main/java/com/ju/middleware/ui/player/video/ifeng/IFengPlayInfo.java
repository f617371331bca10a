package com.ju.middleware.ui.player.video.ifeng;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

import org.json.JSONObject;

/**
 * Play info for the ifeng ids. The player reads no vendor field of it, so only the common play
 * info is used.
 */
public class IFengPlayInfo extends BasePlayInfo {
    private static final String TAG = "IFengPlayInfo";

    public IFengPlayInfo(JSONObject json) {
        LogUtil.i(TAG, "IFengPlayInfo: json = ", json);
    }
}
