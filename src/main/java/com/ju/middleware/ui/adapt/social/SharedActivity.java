/*
 * Offers startSharedActivity, which takes a feed item with its display and log data; its body is
 * empty, so any call returns without effect.
 */
package com.ju.middleware.ui.adapt.social;

import android.content.Context;

import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.FeedInfo;

public class SharedActivity {

    // 空实现
    public static void startSharedActivity(Context context, DataShowInfo model, FeedInfo feedInfo,
                                   LogInfo logInfo, int viewType, int onlineType, long pSetId, String childSetId) {
    }

}
