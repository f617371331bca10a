/*
 * Parses global channel settings from a JSON response into one mutable object of public fields,
 * falling back to the defaults written by reset. create rejects any response whose resultCode is
 * not 0, then reads each field from the top-level object, including per-category display modes
 * kept as DisplayConfig entries. set copies one instance into another. The getters turn the 0/1
 * integer flags into booleans, clamp the status update interval and look up a category's display
 * mode.
 */
package com.ju.lb.scene.channel.config;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelGlobalConfig {
    public int refreshInterval;
    public int channelPreviewTime;
    public int programHistoryDate;
    public int programPreviewDate;
    public String channelSwitchImage;
    public String tencentPlayRoundId;
    /**
     * Stays null until create finds a categoryMode array. reset only clears an existing list, so a
     * fresh instance keeps null and getDisplayMode then answers "0".
     */
    public ArrayList<DisplayConfig> display;

    // 信源的引流推荐：0无，1有
    public int showReferral;

    // 是否展示频道封面：0无，1有
    public int showBootTips;

    // 展示引流推荐频次(毫秒)
    public long showReferralGap;

    // 推荐提示时间(毫秒)
    public long showReferralTime;

    // 引流推荐图片
    public String referralPic;

    // 多看引导提示文字
    public String referralTips;

    public String payPageURL;

    // 是否显示节目时间：1显示，0隐藏
    public int showScheduleTime;

    // 频道状态更新间隔(毫秒)
    public long statusUpdateInterval;

    // 意见反馈二维码是否展示：1展示，0不展示
    public int feedbackPicShow;

    // 意见反馈二维码
    public String feedbackPic;

    // 多看VIP节目是否展示：1展示，0不展示
    public int jutvVipShow;
    // 多看VIP节目点击按键提示文案属性
    public String jutvVipTips;

    // 多看VIP节目点击按键二维码属性
    public String jutvVipPurchasePic;

    // JUTV支持点卡激活
    public String jutvPayCardActivatePic;

    // JUTV全局预览禁用
    public String jutvPreviewStopPic;

    // JUTV不支持预览
    public String jutvPreviewUnsupportPic;

    // JUTV全局预览禁用
    public String jutvPreviewStopTips;

    // JUTV不支持预览
    public String jutvPreviewUnsupportTips;

    /**
     * One display mode and the category ids it applies to, both kept as strings from the JSON.
     */
    static final class DisplayConfig {

        public final String mode;

        public final ArrayList<String> categories;

        /**
         * Copies categoryIds into its own list, so later changes to the caller's list do not reach
         * this entry; null gives an empty list.
         */
        DisplayConfig(String displayMode, List<String> categoryIds) {
            mode = displayMode;
            if (null != categoryIds) {
                categories = new ArrayList<>(categoryIds);
            } else {
                categories = new ArrayList<>();
            }
        }

    }

    /**
     * Default gap between referral prompts, 600000 ms (10 minutes), used by reset and when the
     * JSON omits showReferralGap.
     */
    private final static long ConstShowReferralGap = 600000;

    /**
     * Default prompt duration, 5000 ms, used the same way for showReferralTime.
     */
    private final static long ConstShowReferralTime = 5000;

    private interface Const {
        public final String RESPONSE = "response";

        public final String RESULT_CODE = "resultCode";

        public final String CATEGORY_INTERNAL = "categoryChannelTimeInterval";

        public final String SWITCH_PIC = "ChannelSwitchdefaultPic";

        public final String TENCENT_PLAY_ID = "TencentPlayRoundId";

        public final String CategoryMode = "categoryMode";

        public final String Channel_Preview_Duration = "ChannelPreviewDuration";

        public final String LIVE_PROGRAM_LIST_HIS = "LiveProgramListHis";

        public final String LIVE_PROGRAM_LIST_PRE = "LiveProgramListPre";

        public final String Mode = "mode";

        public final String Category = "category";

        public final String SHOW_REFERRAL = "showReferral";

        public final String SHOW_BOOT_TIPS = "showBootTips";

        public final String SHOW_REFERRAL_GAP = "showReferralGap";

        public final String SHOW_REFERRAL_TIME = "showReferralTime";

        public final String REFERRAL_PIC = "referralPic";

        public final String REFERRAL_TIPS = "referralTips";

        public final String PAY_PAGE_URL = "payPageURL";

        public final String SHOW_SCHEDULE_TIME = "showScheduleTime";

        public final String STATUS_UPDATE_INTERVAL = "statusUpdateInterval";

        public final String FEED_BACK_PIC_SHOW = "feedbackPicShow";

        public final String FEED_BACK_PIC = "feedbackPic";

        public final String JUTV_VIP_SHOW = "jutvVipShow";

        public final String JUTV_VIP_TIPS = "jutvVipTips";

        public final String JUTV_VIP_PURCHASE_PIC = "jutvVipPurchasePic";

        public final String JUTV_PAYCARD_ACTIVATE_PIC = "jutvPayCardActivatePic";

        public final String JUTV_PREVIEW_STOP_PIC = "jutvPreviewStopPic";

        public final String JUTV_PREVIEW_UNSUPPORT_PIC = "jutvPreviewUnsupportPic";

        public final String JUTV_PREVIEW_STOP_TIPS = "jutvPreviewStopTips";

        public final String JUTV_PREVIEW_UNSUPPORT_TIPS = "jutvPreviewUnsupportTips";
    }

    private static final String TAG = "ChannelGlobalConfig2";

    /**
     * Floor applied by getStatusUpdateInterval: 1 * 60 * 1000 = 60000 ms.
     */
    public static final long STATUS_UPDATE_INTERVAL_MIN = 1 * 60 * 1000;

    /**
     * -1 fails the > 0 test in isStatusUpdateEnabled, so this value turns status updates off.
     */
    public static final int STATUS_UPDATE_INTERVAL_DISABLED = -1;

    public ChannelGlobalConfig() {

        reset();
    }

    /**
     * Copies every field from old, which must not be null because its fields are read without a
     * check. display becomes a new list, but it holds the same DisplayConfig objects as old.
     */
    public void set(ChannelGlobalConfig old) {
        this.refreshInterval = old.refreshInterval;
        this.channelPreviewTime = old.channelPreviewTime;
        this.programHistoryDate = old.programHistoryDate;
        this.programPreviewDate = old.programPreviewDate;
        this.channelSwitchImage = old.channelSwitchImage;
        this.tencentPlayRoundId = old.tencentPlayRoundId;

        if (null == old.display) {
            display = null;
        } else {
            this.display = new ArrayList<>(old.display);
        }

        this.showReferral = old.showReferral;
        this.showBootTips = old.showBootTips;
        this.showReferralGap = old.showReferralGap;
        this.showReferralTime = old.showReferralTime;
        this.referralPic = old.referralPic;
        this.referralTips = old.referralTips;

        this.payPageURL = old.payPageURL;

        this.showScheduleTime = old.showScheduleTime;
        this.statusUpdateInterval = old.statusUpdateInterval;

        this.feedbackPicShow = old.feedbackPicShow;
        this.feedbackPic = old.feedbackPic;

        this.jutvVipShow = old.jutvVipShow;
        this.jutvVipTips = old.jutvVipTips;
        this.jutvVipPurchasePic = old.jutvVipPurchasePic;
        this.jutvPayCardActivatePic = old.jutvPayCardActivatePic;

        this.jutvPreviewStopPic = old.jutvPreviewStopPic;
        this.jutvPreviewUnsupportPic = old.jutvPreviewUnsupportPic;
        this.jutvPreviewStopTips = old.jutvPreviewStopTips;
        this.jutvPreviewUnsupportTips = old.jutvPreviewUnsupportTips;
    }

    public String getJutvPreviewStopPic() {
        return jutvPreviewStopPic;
    }

    public String getJutvPreviewUnsupportPic() {
        return jutvPreviewUnsupportPic;
    }

    public String getJutvPreviewStopTips() {
        return jutvPreviewStopTips;
    }

    public String getJutvPreviewUnsupportTips() {
        return jutvPreviewUnsupportTips;
    }

    /**
     * This and the other 0/1 flags count as on only for exactly 1; any other value, such as 2 or
     * -1, reads as off.
     */
    public boolean isJutvVipShow() {
        return jutvVipShow == 1;
    }

    public String getJutvVipTips() {
        return jutvVipTips;
    }

    public String getJutvVipPurchasePic() {
        return jutvVipPurchasePic;
    }

    public String getJutvPayCardActivatePic() {
        return jutvPayCardActivatePic;
    }

    public boolean isShowFeedbackPic() {
        return feedbackPicShow == 1;
    }

    public String getFeedbackPic() {
        return feedbackPic;
    }

    public boolean isShowScheduleTime() {
        return showScheduleTime == 1;
    }

    public boolean isShowBootTips() {
        return showBootTips == 1;
    }

    /**
     * Unlike the 0/1 flags, the prompt is controlled by the gap. A configured 0 or negative gap
     * turns it off, while the 600000 default keeps it on.
     */
    public boolean isShowRecommendPrompt() {
        return showReferralGap > 0;
    }

    public boolean isShowRelativeRecommend() {
        return showReferral == 1;
    }

    /**
     * @return 最小 60 * 1000 毫秒
     */
    public long getStatusUpdateInterval() {
        // Values below one minute, including 0 and -1, come back as 60000. For example, 30000
        // gives 60000 and 120000 is returned as is. Check isStatusUpdateEnabled first, because a
        // disabled interval also yields 60000 here.
        if (statusUpdateInterval < ChannelGlobalConfig.STATUS_UPDATE_INTERVAL_MIN) {
            return ChannelGlobalConfig.STATUS_UPDATE_INTERVAL_MIN;
        }
        return statusUpdateInterval;
    }

    /**
     * @return 正数表示有效间隔, 否则无需更新
     */
    public boolean isStatusUpdateEnabled() {
        return statusUpdateInterval > 0;
    }

    /**
     * Scans every DisplayConfig and its category ids for the id written as a string. The inner
     * break leaves only the inner loop, so the outer loop keeps going and the last match wins.
     * With entries mode "1" for ["5"] and mode "2" for ["5"], id 5 gives "2". No match, or a null
     * display, gives "0".
     */
    public String getDisplayMode(final int categoryId) {

        String out = "0";

        if (null != display) {

            for (DisplayConfig config : display) {

                if (null == config.categories) {
                    continue;
                }

                for (String categoryIdVal : config.categories) {
                    // This is a string comparison, so an id sent as "05" does not match 5.
                    if (String.valueOf(categoryId).equals(categoryIdVal)) {
                        out = config.mode;
                        break;
                    }
                }
            }

        }

        LogUtil.i(TAG, "getDisplayMode-categoryId:" + categoryId + ",displayMode:" + out);
        return out;
    }

    /**
     * Defaults are a refresh interval of 1000 * 60 * 60 = 3600000 ms (one hour), a preview time of
     * 600, and history and preview dates of 5. Schedule time is shown (1) and status updates are
     * off (0).
     */
    public void reset() {
        this.refreshInterval = 1000 * 60 * 60;
        this.channelPreviewTime = 10 * 60;
        this.programHistoryDate = 5;
        this.programPreviewDate = 5;
        this.channelSwitchImage = "";
        this.tencentPlayRoundId = "";
        // display is cleared in place, not nulled. An instance that already has a list keeps an
        // empty one, and a new instance keeps null.
        if (null != display) {
            display.clear();
        }

        this.showReferral = 0;
        this.showBootTips = 0;
        this.showReferralGap = ConstShowReferralGap;
        this.showReferralTime = ConstShowReferralTime;
        this.referralPic = "";
        this.referralTips = "";

        this.payPageURL = "";
        this.showScheduleTime = 1;
        this.statusUpdateInterval = 0;
        this.feedbackPicShow = 0;
        this.feedbackPic = "";
        this.jutvVipShow = 0;
        this.jutvVipTips = "";
        this.jutvVipPurchasePic = "";
        this.jutvPayCardActivatePic = "";
        this.jutvPreviewStopPic = "";
        this.jutvPreviewUnsupportPic = "";
        this.jutvPreviewStopTips = "";
        this.jutvPreviewUnsupportTips = "";
    }

    @Override
    public String toString() {
        return "ChannelGlobalConfig{" +
                "showReferral=" + showReferral +
                ", showBootTips=" + showBootTips +
                ", showReferralGap=" + showReferralGap +
                ", showReferralTime=" + showReferralTime +
                ", payPageURL=" + payPageURL +
                ", showScheduleTime=" + showScheduleTime +
                ", statusUpdateInterval=" + statusUpdateInterval +
                ", feedbackPicShow=" + feedbackPicShow +
                ", feedbackPic=" + feedbackPic +
                ", jutvVipShow=" + jutvVipShow +
                ", jutvVipTips=" + jutvVipTips +
                ", jutvVipPurchasePic=" + jutvVipPurchasePic +
                ", jutvPayCardActivatePic=" + jutvPayCardActivatePic +
                ", jutvPreviewStopPic=" + jutvPreviewStopPic +
                ", jutvPreviewUnsupportPic=" + jutvPreviewUnsupportPic +
                ", jutvPreviewStopTips=" + jutvPreviewStopTips +
                ", jutvPreviewUnsupportTips=" + jutvPreviewUnsupportTips +
                ", referralPic=" + referralPic +
                ", referralTips=" + referralTips +
                ", refreshInterval=" + refreshInterval +
                ", channelPreviewTime=" + channelPreviewTime +
                ", programHistoryDate=" + programHistoryDate +
                ", programPreviewDate=" + programPreviewDate +
                ", channelSwitchImage=" + channelSwitchImage +
                ", tencentPlayRoundId=" + tencentPlayRoundId +
                '}';
    }


    /**
     * Returns null when the text cannot be parsed or resultCode is not 0. Keys that are missing or
     * of the wrong type fall back to the defaults given in each opt call. Any exception is logged
     * and the config built so far is returned, so once the result code passes the caller gets an
     * object, not null.
     */
    public static final ChannelGlobalConfig create(String jsonStr) {

        ChannelGlobalConfig config = null;
        try {
            JSONObject factoryJO = new JSONObject(jsonStr);
            JSONObject responseJO = null;
            int resultCode = -1;
            // resultCode is read from a "response" object when that key exists, and otherwise from
            // the top level; every other setting is still read from the top level. If "response"
            // holds a non-object, optJSONObject gives null, optInt throws, and the catch returns
            // null.
            if (factoryJO.has(Const.RESPONSE)) {
                responseJO = factoryJO.optJSONObject(Const.RESPONSE);
                resultCode = responseJO.optInt(Const.RESULT_CODE, -1);
            } else {
                resultCode = factoryJO.optInt(Const.RESULT_CODE, -1);
            }

            if (0 != resultCode) {
                return config;
            } else {
                config = new ChannelGlobalConfig();
            }

            // 小于一分钟的刷新间隔不采用
            int refreshInterval = factoryJO.optInt(Const.CATEGORY_INTERNAL);
            // For example, 30000 keeps the 3600000 default while 120000 is taken. A missing key
            // reads as 0 and is also ignored.
            if (refreshInterval >= 1 * 60 * 1000) {
                config.refreshInterval = refreshInterval;
            }

            config.channelSwitchImage = factoryJO
                    .optString(Const.SWITCH_PIC);

            config.tencentPlayRoundId = factoryJO
                    .optString(Const.TENCENT_PLAY_ID);

            // Missing keys keep the 5 and 5 set by reset(); a missing preview time gives 0, and the
            // try-see then uses its own 600 s default.
            config.programHistoryDate = factoryJO.optInt(Const.LIVE_PROGRAM_LIST_HIS, config.programHistoryDate);
            config.programPreviewDate = factoryJO.optInt(Const.LIVE_PROGRAM_LIST_PRE, config.programPreviewDate);

            config.channelPreviewTime = factoryJO.optInt(Const.Channel_Preview_Duration);

            // Category Display List
            JSONArray displayJA = factoryJO.optJSONArray(Const.CategoryMode);
            // A present categoryMode array replaces display with a new list. Non-object entries
            // are skipped, and an entry without a category array still adds its mode with no
            // categories.
            if (null != displayJA) {

                config.display = new ArrayList<>();

                for (int i = 0, size = displayJA.length(); i < size; i++) {

                    JSONObject displayJO = displayJA.optJSONObject(i);
                    if (null == displayJO) {
                        continue;
                    }

                    String mode = displayJO.optString(Const.Mode);

                    List<String> categories = new ArrayList<>();

                    JSONArray categoryJA = displayJO.optJSONArray(Const.Category);
                    if (null != categoryJA) {

                        for (int j = 0, size0 = categoryJA.length(); j < size0; j++) {

                            // optString turns numeric ids into text, so [5] is stored as "5" and
                            // matches the String.valueOf comparison in getDisplayMode.
                            String temp = categoryJA.optString(j);
                            categories.add(temp);
                        }
                    }

                    DisplayConfig displayConfig = new DisplayConfig(mode, categories);
                    config.display.add(displayConfig);
                }
            }


            config.showReferral = factoryJO.optInt(Const.SHOW_REFERRAL, 0);
            config.showBootTips = factoryJO.optInt(Const.SHOW_BOOT_TIPS, 0);
            // Gap and prompt time fall back to the same 600000 ms and 5000 ms as reset.
            config.showReferralGap = factoryJO.optLong(Const.SHOW_REFERRAL_GAP, ConstShowReferralGap);
            config.showReferralTime = factoryJO.optLong(Const.SHOW_REFERRAL_TIME, ConstShowReferralTime);
            config.referralPic = factoryJO.optString(Const.REFERRAL_PIC, "");
            config.referralTips = factoryJO.optString(Const.REFERRAL_TIPS, "");

            config.payPageURL = factoryJO.optString(Const.PAY_PAGE_URL, "");

            config.showScheduleTime = factoryJO.optInt(Const.SHOW_SCHEDULE_TIME, 1);

            // Read as an int although the field is a long. A missing key gives 0, which
            // isStatusUpdateEnabled treats as off.
            config.statusUpdateInterval = factoryJO.optInt(Const.STATUS_UPDATE_INTERVAL, 0);

            config.feedbackPicShow = factoryJO.optInt(Const.FEED_BACK_PIC_SHOW, 0);
            config.feedbackPic = factoryJO.optString(Const.FEED_BACK_PIC, "");
            config.jutvVipShow = factoryJO.optInt(Const.JUTV_VIP_SHOW, 0);
            config.jutvVipTips = factoryJO.optString(Const.JUTV_VIP_TIPS, "");
            config.jutvVipPurchasePic = factoryJO.optString(Const.JUTV_VIP_PURCHASE_PIC, "");
            config.jutvPayCardActivatePic = factoryJO.optString(Const.JUTV_PAYCARD_ACTIVATE_PIC, "");
            config.jutvPreviewStopPic = factoryJO.optString(Const.JUTV_PREVIEW_STOP_PIC, "");
            config.jutvPreviewUnsupportPic = factoryJO.optString(Const.JUTV_PREVIEW_UNSUPPORT_PIC, "");
            config.jutvPreviewStopTips = factoryJO.optString(Const.JUTV_PREVIEW_STOP_TIPS, "");
            config.jutvPreviewUnsupportTips = factoryJO.optString(Const.JUTV_PREVIEW_UNSUPPORT_TIPS, "");

        } catch (Exception e) {
            // Logs only the message. A failure after the result code check still returns the
            // partly filled config.
            LogUtil.e(TAG, "e.getMessage():", e.getMessage());
        }
        return config;
    }
}
