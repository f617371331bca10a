/*
 * Delays a member gift popup check for a tab. startTabPopupTimer looks up the tab's activity code
 * in the SEND_MEMBER_ACTIVITIES scene parameters and posts it to a main-looper handler with a
 * three-second delay. The handler then passes the code to the member API's checkIsCanPopup. At
 * most one check is pending, because each start or stop first removes any queued message.
 */
package com.ju.homepage.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.component.member.api.IMemberApi;
import com.ju.homepage.data.source.BuildConfigRepository;
import com.ju.homepage.data.source.MemberRepository;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class AccountGiftHelperImpl {
    private static final String TAG = "AccountGiftHelperImpl";
    public static final int MSG_START_CHECK_GIFT = 0x04;
    private Context mContext;

    private MyHandler mHandler;
    private long mTabPopupWaitTime = 3 * 1000;//3秒钟时间


    public AccountGiftHelperImpl(Context context) {
        // Stores the application context rather than the caller's, so a shorter-lived context is
        // not kept alive. The handler runs on the main thread whatever thread builds this object.
        mContext = context.getApplicationContext();
        mHandler = new MyHandler(Looper.getMainLooper());
    }


    /**
     * 开启tab页弹框判断
     *
     * @param tabTypeName
     */
    public void startTabPopupTimer(String tabTypeName) {
        String activityCode = getActivityCode(tabTypeName);
        LogUtil.d(TAG, "startTabPopupTimer() objectId = ", tabTypeName, ";activityCode:", activityCode);
        // With no matching activity code nothing is scheduled, and any check already pending is
        // left in place.
        if (TextUtils.isEmpty(activityCode)) {
            LogUtil.e(TAG, "startTabPopupTimer() activityCode is null!!");
            return;
        }

        // Drops an earlier pending check, so starting again within three seconds runs only the
        // latest code.
        if (mHandler.hasMessages(MSG_START_CHECK_GIFT)) {
            mHandler.removeMessages(MSG_START_CHECK_GIFT);
        }

        Message msg = mHandler.obtainMessage();
        msg.what = MSG_START_CHECK_GIFT;
        msg.obj = activityCode;
        // A start at time t runs the check at t + 3000 ms unless a stop or another start comes
        // first.
        mHandler.sendMessageDelayed(msg, mTabPopupWaitTime);
    }

    public void stopTabPopupTimer() {
        LogUtil.i(TAG, "stopTabPopupTimer()");
        if (mHandler.hasMessages(MSG_START_CHECK_GIFT)) {
            mHandler.removeMessages(MSG_START_CHECK_GIFT);
        }
    }

    public String getActivityCode(String tabTypeName) {
        KidsParamsResponse.PageParamsFV paramFV = BuildConfigRepository.getInstance(mContext)
                .getComponentContext()
                .getService(
                        ICommonSceneParamService.class)
                .getParamFVByScene("SEND_MEMBER_ACTIVITIES");

        if (paramFV != null
                && paramFV.memberActivities != null
                && paramFV.memberActivities.common != null) {
            KidsParamsResponse.MemberActivities.Common activities = paramFV.memberActivities.common;
            LogUtil.d(TAG, "getActivityCode activities:", activities);
            // Only the single common activity is compared, so any other tab type gets an empty
            // string. TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(tabTypeName, activities.typeName)) {
                return activities.activityId;
            }
        }

        // Returned when the scene parameters or their member activity parts are missing, or when
        // the type name does not match.
        return "";
    }

    private void checkIsCanPopup(String activityCode) {
        IMemberApi memberApi = MemberRepository.getInstance(mContext).getMemberApi();
        // Without a member API the check is silently skipped.
        if (memberApi != null) {
            memberApi.checkIsCanPopup(activityCode);
        }
    }

    private final class MyHandler extends Handler {
        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The instanceof test also rejects a null obj, so only messages carrying a code reach
            // the member API.
            if (msg.what == MSG_START_CHECK_GIFT && msg.obj instanceof String) {
                String activityCode = (String) msg.obj;
                LogUtil.i(TAG, "activityCode=", activityCode);
                checkIsCanPopup(activityCode);
            }
        }
    }

}
