/*
 * Static helpers for the player UI, grouped into several jobs. Some classify a PlayerVideoView or
 * program type by play-scene and type codes, for example whether it is live, a kid video, or a
 * screening room. Others record clarity, size and crop choices to MiddlewareEnv and then post an
 * EventSettingBean on the EventBus. Error helpers pick a playback error tip from network state,
 * the stream license and a two-level code map. They can also stamp a time in SharedPreferences and
 * kill the process. The rest map source codes to license names, decide VIP or purchase status, and
 * send broadcasts.
 */
package com.ju.middleware.ui.player.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.middleware.api.service.vod.event.EventSettingBean;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.PlayerConstant;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.util.SystemTime;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PlayerExtensionUtils {


    /**
     * Preferences file name, then the keys under which errorHandleClear and errorHandleReboot
     * store their timestamps.
     */
    public static final String ERROR_HANDLE_INFO = "error_handle_info";
    public static final String HANDLE_CLEAR_TIME = "handle_clear_time";
    public static final String HANDLE_REBOOT_TIME = "handle_reboot_time";

    private static final String TAG = "PlayerExtensionUtils";


    /**
     * Matched against BasePlayInfo.getSeriesFee() in isFeeVideo; any other value, including null,
     * means not a fee video.
     */
    public static final String FEE_VALUE = "1";

    /**
     * Keyed first by ErrorInfo.what and then by ErrorInfo.extra. configurationPlayErrorText uses a
     * non-empty inner value in place of the default tip.
     */
    private static final HashMap<String, HashMap<String, String>> mPlayErrorCodeToTip = new HashMap<String, HashMap<String, String>>();

    /**
     * Picture entries 19, 20 and 21 of the command list pair with HDR types 1, 2 and 3. For
     * example, a name in entry 20 is supported only when the HDR type is 2. A type of 0, returned
     * when no Dolby info exists, matches no branch, so the result is false.
     */
    public static boolean isSupportDolbyPic(PlayerVideoView playerVideoView, String name) {
        boolean isSupport = false;
        if (contain(PlayerConstant.getInstance().getCmdList()[19], name)
                && (getSupportDolbyPicType(playerVideoView) == 1)) {
            isSupport = true;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[20],
                name)
                && (getSupportDolbyPicType(playerVideoView) == 2)) {
            isSupport = true;
        } else if (contain(PlayerConstant.getInstance().getCmdList()[21],
                name)
                && (getSupportDolbyPicType(playerVideoView) == 3)) {
            isSupport = true;
        }
        return isSupport;
    }

    /**
     * Linear scan using equals on each element. A null key returns false, while a null array or a
     * null element throws NullPointerException.
     */
    public static boolean contain(String[] array, String key) {
        for (int i = 0; i < array.length; i++) {
            if (array[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the view, its play info or its Dolby picture info is missing, and otherwise
     * the HDR type reported by the stream info.
     */
    private static int getSupportDolbyPicType(PlayerVideoView playerView) {
        int result = 0;
        if (playerView != null && playerView.getPlayInfo() != null && playerView.getPlayInfo().getDolbyPicInfo()
                != null) {
            SpecialStreamInfo specialStreamInfo = playerView.getPlayInfo().getDolbyPicInfo();
            if (specialStreamInfo != null) {
                result = specialStreamInfo.getHdrType();
            }
        }
        return result;
    }

    /**
     * A null view or null play info counts as free.
     */
    public static boolean isFeeVideo(PlayerVideoView playerView) {
        if (playerView != null) {
            BasePlayInfo playInfo = playerView.getPlayInfo();
            if (playInfo != null) {
                return FEE_VALUE.equals(playInfo.getSeriesFee());
            }
        }
        return false;
    }

    /**
     * && binds tighter than ||, so program type "31" returns true even for a null view. Type "21"
     * needs a non-null view in scene 19: "21" in scene 19 is true, "21" in scene 6 is false.
     */
    public static boolean isEduRelatedVideo(PlayerVideoView playerView, String programType) {
        return (playerView != null && ("21".equals(programType) && 19 ==
                playerView.getPlayScene()) || "31".equals(programType));
    }


    /**
     * The same test as the first half of isEduRelatedVideo, without the "31" case.
     */
    public static boolean isKidVideo(PlayerVideoView playerVideoView, String programType) {
        return playerVideoView != null && "21".equals(programType)
                && 19 == playerVideoView.getPlayScene();
    }

    /**
     * 适用于儿童内容
     */
    public static boolean isKidAllVideo(String programType) {
        if ("21".equals(programType)) {
            return true;
        }
        return false;
    }

    /**
     * A null view counts as a screening room, so it returns false.
     */
    public static boolean needShowVipPicView(PlayerVideoView playerVideoView) {
        return !isScreeningRoomView(playerVideoView) && !isLiveVideo(playerVideoView);
    }

    /**
     * 剧集列表是否弹出
     */
    public static boolean needShowBottomView(PlayerVideoView view, String programType) {
        // Any one of types "36", "21" or "31", or a screening-room view (including a null view),
        // makes this true. isNeedShowBottomView below decides by play scene instead.
        return "36".equals(programType) || isScreeningRoomView(view) ||
                isKidAllVideo(programType) || "31".equals(programType);
    }


    public static boolean isScreeningRoomView(PlayerVideoView playerView) {
        // Null is treated as a screening room, so callers get screening-room behaviour when no
        // view exists.
        return playerView == null || 221 == playerView.getPlayScene();
    }

    public static boolean isLiveVideo(PlayerVideoView playerView) {
        // Scene 6 is always live. Scene 30 defers to the play info's live flag and is false when
        // play info is null. Every other scene, and a null view, is not live.
        if (playerView != null) {
            if (6 == playerView.getPlayScene()) {
                return true;
            } else if (30 == playerView.getPlayScene()) {
                BasePlayInfo playInfo = playerView.getPlayInfo();
                if (playInfo != null) {
                    return playInfo.getIsLive();
                }
            }
        }
        return false;
    }

    /**
     * Only scene 6; scene 30 live streams, which isLiveVideo accepts, return false here.
     */
    public static boolean isOldLiveVideo(PlayerVideoView playerVideoView) {
        return playerVideoView != null && 6 == playerVideoView.getPlayScene();
    }

    /**
     * Scenes 17 and 18 hide the bottom view; all other scenes, and a null view, show it.
     */
    public static boolean isNeedShowBottomView(PlayerVideoView playerView) {
        if (playerView != null) {
            int playScene = playerView.getPlayScene();
            //这两个播放场景不显示底部view
            if (18 == playScene || 17 ==
                    playScene) {
                return false;
            }
        }
        return true;
    }


    public static boolean isKonowledgeVideo(String programType) {
        if ("36".equals(programType)) {
            return true;
        }
        return false;
    }

    /**
     * 该产品是否只有点播形式，目前只有3个产品非点播
     */
    public static boolean isOnlyVodProduct(String programType) {
        // Types "21", "36" and "31" return false; every other value, including null, returns true.
        if ("21".equals(programType) || "36".equals(programType) || "31".equals(
                programType)) {
            LogUtil.i(TAG, "isOnlyVodProduct false");
            return false;
        }
        return true;
    }

    /**
     * True only when the key maps to a stream whose URL is non-empty. A null map, missing key or
     * empty URL gives false.
     */
    public static boolean hasStreamUrl(HashMap<String, VodStream> streamList, String key) {
        if (streamList != null) {
            VodStream vodStream = streamList.get(key);
            LogUtil.i(TAG, "hasStreamUrl(), vodStream: ", vodStream);
            if (vodStream != null && !TextUtils.isEmpty(vodStream.getUrl())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 记录选中的清晰度(81、91、71记为51)
     */
    public static void recordSelectClarity(String choice) {
        // TextUtils.equals accepts null, so a null choice passes through unchanged. For example,
        // "91" is stored as "51" and "40" stays "40".
        if (TextUtils.equals(choice, "81") || TextUtils.equals(choice, "91") || TextUtils.equals(choice, "71")) {
            choice = "51";
        }
        // The three record methods build the same SettingInfo and differ only in programId and
        // event type: clarity "2" with type 1, size "1" with type 3, crop "4" with type 2.
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.setProductCode("TVUserSetting");
        settingInfo.setContentType("videoPlay");
        settingInfo.setProvider(SettingInfo.DEFAULT_PROVIDER);
        settingInfo.setProgramId("2");
        settingInfo.setPassback(choice);
        //通知后台
        MiddlewareEnv.getInstance().setSettingData(settingInfo);
        // Posted only after the setting has been handed to MiddlewareEnv.
        EventSettingBean eventSettingBean = new EventSettingBean();
        eventSettingBean.type = 1;
        EventBus.getDefault().post(eventSettingBean);
    }

    /**
     * 记录选中的尺寸
     */
    public static void recordDisplaySize(String choice) {
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.setProductCode("TVUserSetting");
        settingInfo.setContentType("videoPlay");
        settingInfo.setProvider(SettingInfo.DEFAULT_PROVIDER);
        settingInfo.setProgramId("1");
        settingInfo.setPassback(choice);
        //通知后台
        MiddlewareEnv.getInstance().setSettingData(settingInfo);
        LogUtil.i(TAG, "choice = ", choice);
        EventSettingBean eventSettingBean = new EventSettingBean();
        eventSettingBean.type = 3;
        EventBus.getDefault().post(eventSettingBean);
    }

    /**
     * 记录选中的裁切
     */
    public static void recordPlayCrop(String choice) {
        SettingInfo settingInfo = new SettingInfo();
        settingInfo.setProductCode("TVUserSetting");
        settingInfo.setContentType("videoPlay");
        settingInfo.setProvider(SettingInfo.DEFAULT_PROVIDER);
        settingInfo.setProgramId("4");
        settingInfo.setPassback(choice);
        //通知后台
        MiddlewareEnv.getInstance().setSettingData(settingInfo);
        EventSettingBean eventSettingBean = new EventSettingBean();
        eventSettingBean.type = 2;
        EventBus.getDefault().post(eventSettingBean);

    }

    /**
     * 自动异常处理，记录清理时间到sharedPrefrence后结束当前进程
     */
    public static void errorHandleClear(Context mContext) {
        // The timestamp is written before the kill, because nothing after a successful kill runs.
        // A failed kill is only logged, so the caller keeps running and must not assume the
        // process has ended.
        boolean isSaved = SharedPreferencesUtils.putString(mContext, ERROR_HANDLE_INFO, HANDLE_CLEAR_TIME,
                String.valueOf(SystemTime.currentTimeMillis()));
        LogUtil.i(TAG, "errorhandle save clear isSaved:" + isSaved);
        try {
            ProcessUtil.killProcess(android.os.Process.myPid(),
                    "PlayerExtensionUtils-errorHandleClear", 0);
        } catch (Throwable e) {
            LogUtil.e(TAG, "errorhandle do clear error kill error Msg:" + e.getMessage());
        }
    }

    /**
     * 自动异常处理，记录重启时间到sharedPrefrence后结束当前进程
     */
    public static void errorHandleReboot(Context mContext) {
        // Same sequence as errorHandleClear, but under the reboot key.
        boolean isSaved = SharedPreferencesUtils.putString(mContext, ERROR_HANDLE_INFO, HANDLE_REBOOT_TIME,
                String.valueOf(SystemTime.currentTimeMillis()));
        LogUtil.i(TAG, "errorhandle save reboot info isSaved:" + isSaved);
        try {
            ProcessUtil.killProcess(android.os.Process.myPid(),
                    "PlayerExtensionUtils-errorHandleReboot", 0);
        } catch (Throwable e) {
            LogUtil.e(TAG,
                    "errorhandle do MSG_KILL_ERR_HANDLE_REBOOT  error kill error Msg:"
                            + e.getMessage());
        }
    }

    /**
     * Mutates the caller's ErrorInfo: an empty what or extra is set to "empty" before anything
     * else, so the default-tip lookup and the map lookup both see "empty". The default tip is
     * computed first and then replaced when isBlock is true. For example, what "X" with extra "Y"
     * and a map entry X to Y to "tip" returns "tip"; with no entry, the default remains. A null
     * errorInfo throws.
     */
    public static String configurationPlayErrorText(Context mContext, ErrorInfo errorInfo, boolean isBlock) {
        if (TextUtils.isEmpty(errorInfo.what)) {
            errorInfo.what = "empty";
        }
        if (TextUtils.isEmpty(errorInfo.extra)) {
            errorInfo.extra = "empty";
        }
        String errorTip = getDefaultPlayErrorText(mContext, errorInfo);
        if (isBlock) {
            errorTip = MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_qiyi_play_block_error_tip);
        } else {
            if (!TextUtils.isEmpty(errorInfo.what)) {
                HashMap<String, String> mPlayErrorCodes = mPlayErrorCodeToTip.get(errorInfo.what);
                if (mPlayErrorCodes != null && mPlayErrorCodes.size() > 0 && !TextUtils.isEmpty(errorInfo.extra)) {
                    String mPlayErrorCode = mPlayErrorCodes.get(errorInfo.extra);
                    if (!TextUtils.isEmpty(mPlayErrorCode)) {
                        errorTip = mPlayErrorCode;
                    }
                }
            }
            LogUtil.i(TAG, " handlePlayError : errorTip=" + errorTip);
        }
        return errorTip;
    }


    /**
     * The network state picks the base tip. A what of "9999" overrides it regardless of license.
     * Otherwise the license selects a MediaPlayerPlugin helper, which receives the base tip, and
     * an unmatched license keeps the base tip.
     */
    public static String getDefaultPlayErrorText(Context mContext, ErrorInfo errorInfo) {
        //无网络与有网络时使用不同的默认提示
        boolean networkIsOk = NetworkUtil.isNetConnect(MiddlewareEnv.getInstance().getAppContext());
        LogUtil.i(TAG, "getDefaultPlayErrorText networkIsOk = " + networkIsOk);
        int nErrorTipId;
        if (networkIsOk) {
            nErrorTipId = R.string.mdex_ui_play_null_error;
        } else {
            nErrorTipId = R.string.mdex_ui_network_error_and_check;
        }
        String errorTip = MdUiResourceManager.getResources(mContext).getString(nErrorTipId);
        if (String.valueOf(9999).equals(errorInfo.what)) {
            errorTip = MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_qiyi_sixth_error_tip);
        } else if ("IQIYI".equals(errorInfo.license)) {
            // 爱奇艺
            errorTip = MediaPlayerPlugin.getQiyiErrorTip(MiddlewareEnv.getInstance().getAppContext(), errorInfo, false,
                    errorTip);
        } else if ("HUASHU".equals(errorInfo.license)) {
            // 华数
            errorTip = MediaPlayerPlugin.getWasuErrorTip(MiddlewareEnv.getInstance().getAppContext(), errorInfo,
                    errorTip);
        } else if ("YOUKU".equals(errorInfo.license)) {
            // 优酷
            errorTip = MediaPlayerPlugin.getYoukuErrorTip(MiddlewareEnv.getInstance().getAppContext(), errorInfo,
                    errorTip);
        } else if ("TENCENT".equals(errorInfo.license)) {
            // 腾讯
            errorTip = MediaPlayerPlugin.getTencentErrorTip(MiddlewareEnv.getInstance().getAppContext(), errorInfo,
                    errorTip);
        } else if ("WANGSU".equals(errorInfo.license)) {
            // 网宿
            errorTip = MediaPlayerPlugin.getWangsuPlayErrorTip(MiddlewareEnv.getInstance().getAppContext(), errorInfo,
                    errorTip);
        } else if ("IFENG".equals(errorInfo.license) || "SKGARDEN".equals(
                errorInfo
                        .license) || "URL".equals(errorInfo.license)) {
            // Three license names share the URL-playback helper.
            errorTip = MediaPlayerPlugin.getUrlPlayErrorTip(MiddlewareEnv.getInstance().getAppContext(), errorInfo,
                    errorTip);
        }
        // Every ASCII period becomes a full-width one, including those inside numbers, so "1.5"
        // becomes "1。5".
        return errorTip.replace(".", "。");
    }


    public static void sendVoiceBroadcast(Context mContext) {
        // A null context sends nothing. The spoken text comes from the seek-to-duration string
        // resource.
        if (mContext != null) {
            LogUtil.i(TAG, "sendVoiceBroadcast");
            Intent mIntent = new Intent();
            mIntent.setAction("hisense.intent.action.TTS_REMINDER");
            mIntent.putExtra("content", MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_seek_to_duration));
            mContext.sendBroadcast(mIntent);
        }
    }

    /**
     * Checks run in priority order. A single-detail flag of "1" checks by programId. Otherwise the
     * first of vipId, secondVenderId and vendorId that is not empty, "0" or "-1" is used. For
     * example, vipId "0" with secondVenderId "12" checks by secondVenderId. A non-null trade
     * record means VIP.
     */
    public static boolean isVip(BasePlayInfo playInfo) {
        if (playInfo == null) {
            return false;
        }

        if (!TextUtils.isEmpty(playInfo.getIsSingleDetail()) && "1".equals(playInfo.getIsSingleDetail())) {
            //单片,传programId判断是否是vip
            return MiddlewareEnv.getInstance().getVodTradeOfSingle(playInfo.getProgramId()) != null;
        } else if (!TextUtils.isEmpty(playInfo.getVipId()) && !"0".equals(playInfo.getVipId()) && !"-1".equals(playInfo.getVipId())) {
            //使用vipId判断是否是vip
            return MiddlewareEnv.getInstance().getVodTradeofVip(playInfo.getVipId()) != null;
        } else if (!TextUtils.isEmpty(playInfo.getSecondVenderId()) && !"0".equals(playInfo.getSecondVenderId()) &&
                !"-1".equals(playInfo.getSecondVenderId())) {
            //使用secondVenderId判断是否是vip
            return MiddlewareEnv.getInstance().getVodTradeofVipBySecondVenderId(playInfo.getSecondVenderId()) != null;
        } else if (!TextUtils.isEmpty(playInfo.getVendorId()) && !"0".equals(playInfo.getVendorId()) && !"-1".equals(playInfo.getVendorId())) {
            //使用venderId判断是否是vip
            return MiddlewareEnv.getInstance().getVodTradeofVipByVenderId(playInfo.getVendorId()) != null;
        }

        // Reached when no id qualified, so this looks up by vipId even though it is empty, "0" or
        // "-1".
        return MiddlewareEnv.getInstance().getVodTradeofVip(playInfo.getVipId()) != null;
    }

    /**
     * Maps a numeric source code to the license name that getDefaultPlayErrorText switches on, for
     * example "1007" gives "YOUKU". Codes not listed here go to getSourceName2, which is split out
     * only to hold the remaining cases.
     */
    public static String getSourceName(String source) {
        String licenceName;
        if ("1002".equals(source))
            licenceName = "IQIYI";
        else if ("1015".equals(source))
            licenceName = "HUASHU";
        else if ("1011".equals(source))
            licenceName = "TENCENT";
        else if ("1001".equals(source))
            licenceName = "SOHU";
        else if ("1007".equals(source))
            licenceName = "YOUKU";
        else if ("1016".equals(source))
            licenceName = "IFENG";
        else if ("1017".equals(source))
            licenceName = "SKGARDEN";
        else if ("1018".equals(source))
            licenceName = "WANGSU";
        else if ("1013".equals(source))
            licenceName = "MANGO";
        else if ("60008".equals(source))
            licenceName = "HEALTH";
        else if ("1025".equals(source))
            licenceName = "KURAN";
        else if ("1026".equals(source))
            licenceName = "FENGXING";
        else
            licenceName = getSourceName2(source);
        Log.i(TAG, "getSourceName()-- " + source + " -> " + licenceName);
        return licenceName;
    }

    private static String getSourceName2(String source) {
        String licenceName;
        if ("1027".equals(source))
            licenceName = "TVB";
        else if ("1046".equals(source))
            licenceName = "M1905";
        else if ("1010".equals(source))
            licenceName = "BILI";
        else {
            // Any unknown code, including null, falls back to "URL", so playback errors use the
            // URL-playback tip helper.
            licenceName = "URL";
            Log.e(TAG, "getSourceName() not defined yet use url license");
        }

        return licenceName;
    }

    /**
     * True when the play info is marked bought or passes the VIP check; null gives false.
     */
    public static boolean isBuied(BasePlayInfo vodInfo) {
        if (vodInfo == null)
            return false;

        boolean isVIP = vodInfo.getIsBuyed() || isVIP(vodInfo);
        LogUtil.i(TAG, "--isBuyed--", isVIP);
        return isVIP;
    }

    public static boolean isVIP(BasePlayInfo vodInfo) {
        return isVip(vodInfo);
    }

    public static boolean isCrossLicense(String checkSource) {
        // The answer depends on the current LICENSE_CODE. For example, license "1011" with
        // checkSource "1015" gives true, while license "1015" with "1002" gives false. A license
        // code not listed here always gives false.
        if ("1007".equals(LicenseHelper.LICENSE_CODE)) {
            if ("1002".equals(checkSource)) {
                return true;
            } else if ("1011".equals(checkSource)) {
                return true;
            }
        } else if ("1011".equals(LicenseHelper.LICENSE_CODE)) {
            if ("1002".equals(checkSource)) {
                return true;
            } else if ("1015".equals(checkSource)) {
                return true;
            } else if ("1007".equals(checkSource)) {
                return true;
            } else if ("1001".equals(checkSource)) {
                return true;
            }
        } else if ("1015".equals(
                LicenseHelper.LICENSE_CODE)) {
            if ("1011".equals(checkSource)) {
                return true;
            } else if ("1007".equals(checkSource)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the TUSOU status sends anything. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach
     * apps that are in the stopped state. Any exception shows a not-supported toast instead of
     * propagating.
     */
    public static void sendbroadcast(Context context, StatusManager.PlaySetStatus playSets) {
        try {
            if (StatusManager.PlaySetStatus.TUSOU == playSets) {
                Intent intent = new Intent("com.fenmevik.tv.START_JU_BAO");
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                intent.putExtra("pkgName", "com.fenmevik.tv.vod");
                SocialJump.getInstance().sentBroadcast(context, intent);
            }
        } catch (Exception e) {
            JuToast.showToast(context, MdUiResourceManager.getResources(context).getString(R.string.translate_device_not_support), 0);
        }
    }
}
