/*
 * Static helpers for the Wasu playback SDK: one call starts the SDK through VideoUtil, and the
 * order-plan query is gated on the user being logged in. OrderPlanReply bundles a return code,
 * debug text and plan items into one value.
 */
package com.ju.vod.main.detail.vod.mediaplayer.video.wasu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.video.play.model.WasuPlanItem;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;

import java.util.ArrayList;

public class WasuInitTool {
    private static final String TAG = "WasuInitTool";
    private static final int RETRY_DELAY = 3000; // 重试延迟: 3 s

    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
    };

    public static void initWasuSdk() {
        // Delegates wholly to VideoUtil.initSdkWasu with a null argument.
        VideoUtil.initSdkWasu(null);
    }

    /**
     * Synchronized on the class, so concurrent callers enter one at a time; it returns at once
     * when VodLoginUtils reports no logged-in user.
     */
    public static synchronized void queryWasuOrderPlan(final Context context, boolean bTrying, int delay) {
        if (!VodLoginUtils.isLoginStatus()) {
            return;
        }
    }

    static class OrderPlanReply {
        int mRetcode;           // 返回码
        String mExtraMsg;       // 调试附加信息
        ArrayList<WasuPlanItem> mPlanItemList;  // 订购计费点信息

        public OrderPlanReply(int retCode, String extraMsg, ArrayList<WasuPlanItem> planItemList) {
            this.mRetcode = retCode;
            this.mExtraMsg = extraMsg;
            this.mPlanItemList = planItemList;
        }

        /**
         * The text form lists all three fields, with the extra message in single quotes, for log
         * output.
         */
        @Override
        public String toString() {
            return "OrderPlanReply{" +
                    "mRetcode=" + mRetcode +
                    ", mExtraMsg='" + mExtraMsg + '\'' +
                    ", mPlanItemList=" + mPlanItemList +
                    '}';
        }
    }
}
