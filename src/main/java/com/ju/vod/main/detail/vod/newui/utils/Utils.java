/*
 * Static helpers for the detail UI: focus animations that scale a view up or back to 1.0 over a
 * shared 250 ms, a status lookup against a video-chat content provider, and the app-wide
 * background from a platform service. The status lookup picks an RPC query or a local
 * ContentResolver query by device type, and returns -1 when a query fails or returns nothing.
 */
package com.ju.vod.main.detail.vod.newui.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.zalmevik.hirpc.HiRPCReturnValue;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.vod.VodApiImp;

import org.json.JSONObject;

public class Utils {
    public static final String HIJIAN_PKG = "com.zalmevik.tv.videochat.social"; //必须是系统一致
    public static final String CINEMA_INIT = "cinemaInit";// 启动
    public static final String CHAT_INIT = "chatInit";// 启动

    public static final int DURATION_ANIMA = 250;
    public static int mCurrentapiVersion;

    /**
     * Reads the platform SDK level and also caches it in mCurrentapiVersion, so that field holds 0
     * until this is first called.
     */
    public static int getCurrentapiVersion() {
        return mCurrentapiVersion = Build.VERSION.SDK_INT;
    }

    public static final String MIC_STATUS = "micStatus"; // 聊天状态 or 1v1+1v2状态
    public static final String CANERA_STATUS = "cameraStatus";// 摄像头状态
    public static final String AUDIO_STATUS = "audioStatus";// 音频状态

    public static final String CAMERA_OFF = "-1"; // 关闭
    public static void smoothScaleViewFocused(View view) {
        // The default focus scale is 1.1, so a 200 px wide view animates to 220 px over
        // DURATION_ANIMA.
        smoothScaleViewFocused(view, 1.1F);
    }
    public static void smoothScaleViewFocused(View view, float f) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(f).scaleY(f).setDuration(DURATION_ANIMA).start();
        }
    }
    public static void smoothScaleViewNormal(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1.0F).scaleY(1.0F).setDuration(DURATION_ANIMA).start();
        }
    }

    /**
     * type is appended to the provider URI as its path, so the value read is the status for that
     * key; -1 is the default kept on any failure.
     */
    public static int getCinemaStatus(final Context context, String type) {
        final String VIDEO_CHAT_CONTRACT = "content://com.zalmevik.tv.videochat.ChatStatusProvider/";

        int cinemaStatus = -1;
        // On this device type the provider is reached through SocialJump's RPC call instead of the
        // local ContentResolver, and the reply is a JSON string carrying a status field.
        if (DeviceAbility.INFO.isDeviceType("Social_1.2")) {
            HiRPCReturnValue hiRPCReturnValue = SocialJump.getInstance().queryNToA311Content(VIDEO_CHAT_CONTRACT + type, null, "", null, null);
            if (hiRPCReturnValue == null) {
                return -1;
            }
            String result = hiRPCReturnValue.getData();
            LogUtil.i("Utils","data is ", result);
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt gives 0 when the status key is absent, so a reply of {} yields 0
                    // rather than -1.
                    cinemaStatus = jsonObject.optInt("status");
                }
            } catch (Exception e) {
                LogUtil.i("Utils", e.toString());
            }
        } else {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(Uri.parse(VIDEO_CHAT_CONTRACT + type), null, "", null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        cinemaStatus = cursor.getInt(cursor.getColumnIndex("status"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when reading it throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        LogUtil.i("Utils,", "--key--", type,"--cinemaStatus=",cinemaStatus);
        return cinemaStatus;
    }

    /**
     * 获取全局背景
     */
    public static Drawable getBgDrawable(Context context) {
        // Returns null when the platform service is not registered, so callers must cope with a
        // missing background.
        IDrawableService iDrawableService = VodApiImp.getPlatService(IDrawableService.class);
        if (iDrawableService != null)
            return iDrawableService.getUnifiedBgDrawable(context);
        return null;
    }

}
