/*
 * Turns a player ErrorInfo into the message shown to the user, with one static helper per content
 * source. Each helper starts from the caller's errorMsg and replaces it with errorInfo.message
 * when the error type is -9. It may then override that with a string resource chosen by the error
 * codes; when nothing matches, the running value is returned. Resources are read through the
 * MiddlewareEnv application context.
 */
package com.ju.middleware.ui.player.utils;

import android.content.Context;

import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.video.ext.IWangsuExt;
import com.ju.video.play.model.ErrorInfo;

public class MediaPlayerPlugin {
    // 奇异
    public static String getQiyiErrorTip(Context appContext, ErrorInfo errorInfo, boolean isVideoPauseed, String errorMsg) {

        // A DetailType of "1" in extras returns the blocked message at once, before the type -9
        // and code checks, so it wins over every other rule.
        if (errorInfo.extras != null && "1".equals(errorInfo.extras.get("DetailType"))) {
            return MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_play_blocked_error);
        }
        String code = errorInfo.what;
        if (errorInfo.type == -9) {
            errorMsg = errorInfo.message;
        }
        // The code sets are tested in order and the first match wins, so a code present in several
        // sets gets the earliest set's message. The literal codes below are reached only when no
        // set matches.
        if (PlayerErrorCodeUtil.getInstance().getQiyiFirstSetErrorCode().contains(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_play_null_error);
        } else if (PlayerErrorCodeUtil.getInstance().getQiyiSecondSetErrorCode().contains(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_second_error_tip);
        } else if (PlayerErrorCodeUtil.getInstance().getQiyiThirdSetErrorCode().contains(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_third_error_tip);
        } else if (PlayerErrorCodeUtil.getInstance().getQiyiFourthSetErrorCode().contains(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_fourth_error_tip);
        } else if (PlayerErrorCodeUtil.getInstance().getQiyiFifthSetErrorCode().contains(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_fifth_error_tip);
        } else if (PlayerErrorCodeUtil.getInstance().getQiyiSixthSetErrorCode().contains(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_sixth_error_tip);
        } else if ("A00011".equals(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_auth_fail_one_tip);
        } else if ("Q00311".equals(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_auth_fail_two_tip);
        } else if ("Q00312".equals(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_auth_fail_three_tip);
        } else if ("Q00501".equals(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_auth_fail_four_tip);
        } else if ("504".equals(code)) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_buy_to_watch);
        }
        return errorMsg;
    }

    // 华数
    public static String getWasuErrorTip(Context appContext, ErrorInfo errorInfo, String errorMsg) {

        // Both what and extra are converted to ints through StringUtils.string2Int before any
        // comparison.
        int firstCode = StringUtils.string2Int(errorInfo.what);
        int secondCode = StringUtils.string2Int(errorInfo.extra);
        if (errorInfo.type == -9) {
            errorMsg = errorInfo.message;
        }

        if (firstCode == -4) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_qiyi_fifth_error_tip);
        } else if (firstCode == 1) {
            if (-1004 == secondCode) {
                errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_huashu_error_two_tip);
            }
        } else if (firstCode == -2) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_play_null_error);
        } else if (firstCode == -1) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_huashu_error_one_tip);
        }
        return errorMsg;
    }

    // 优酷
    public static String getYoukuErrorTip(Context appContext, ErrorInfo errorInfo, String errorMsg) {
        // Only type -9 changes the result; every other Youku error keeps the caller's message.
        if (errorInfo.type == -9) {
            errorMsg = errorInfo.message;
        }
        return errorMsg;
    }

    // 腾讯
    public static String getTencentErrorTip(Context appContext, ErrorInfo errorInfo, String errorMsg) {
        if (errorInfo.type == -9) {
            errorMsg = errorInfo.message;
        }
        int firstCode = StringUtils.string2Int(errorInfo.what);
        int secondCode = StringUtils.string2Int(errorInfo.extra);
        // Extra 104 gates the live-stream cases, and 10008 is tested only when extra is not 104.
        // For example, what "10008" with extra "104" leaves errorMsg as it was.
        if (secondCode == 104) {
            if (firstCode == 8) { //8:直播结束
                errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_tencent_live_error_finished);
            } else if (firstCode == 7) {
                errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_tencent_live_error_notbegin);
            }
        } else if (firstCode == 10008) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_token_expired_tip);
        }
        return errorMsg;
    }

    // 通用url播放
    public static String getUrlPlayErrorTip(Context appContext, ErrorInfo errorInfo, String errorMsg) {
        if (errorInfo.type == -9) {
            errorMsg = errorInfo.message;
        }
        int firstCode = StringUtils.string2Int(errorInfo.what);
        int secondCode = StringUtils.string2Int(errorInfo.extra);

        // Same pairing of 1 with -1004 as in the Wasu helper, and no other codes are mapped.
        if (firstCode == 1 && -1004 == secondCode) {
            errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_huashu_error_two_tip);
        }
        return errorMsg;
    }


    // 网宿
    public static String getWangsuPlayErrorTip(Context appContext, ErrorInfo errorInfo, String errorMsg) {
        if (errorInfo.type == -9) {
            errorMsg = errorInfo.message;
        }
        // Types -6 and -9 exclude each other, so this override and the message replacement above
        // never both apply. Extras must carry both a Type and a DetailType that match the Wangsu
        // authentication values.
        if (errorInfo.type == -6 && errorInfo.extras != null) {
            String type = errorInfo.extras.get("Type");
            String detailType = errorInfo.extras.get("DetailType");
            if ((String.valueOf(IWangsuExt.ErrorType.AUTHEN_ERROR).equals(type)) && (String.valueOf(IWangsuExt.ErrorType.Detail.VIDEO_ERROR_LOOK_TYPE_AUTHEN_FALSE).equals(detailType))) {
                // The need-to-buy title and text are joined with a full-width comma into one
                // message.
                errorMsg = MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_video_need_buy_tip_title)
                        + "，" + MiddlewareEnv.getInstance().getAppContext().getResources().getString(R.string.mdex_ui_video_need_buy_tip_text);
            }
        }
        return errorMsg;
    }

}
