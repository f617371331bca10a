/*
 * Turns playback, screen, menu, purchase and navigation callbacks for carousel channels into
 * analytics events. Most overrides first call the BaseReporter version, then build a string map
 * from the current channel (mLBData when it is a Channel, otherwise mostly "-1" defaults) and send
 * it through LogReporter with an event-specific builder. Playback timing is kept per session:
 * videoStart resets every timer and one-shot flag, first frame and stop each report at most once,
 * buffering is timed only after the first frame, and small-screen watch time is frozen at the
 * first switch to full screen or at stop. Play start, first frame and stop also pass a channel
 * summary to LBDataManager.interactWithAD. A second family of dot reports covers paid channels,
 * including an account logout when a bought paid channel is still in preview.
 */
package com.ju.lb.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.api.context.IContextProvider;
import com.ju.device.ability.DeviceAbility;
import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lb.scene.channel.Channel;
import com.ju.lb.scene.channel.ChannelBuyTrySeeManager;
import com.ju.lb.scene.channel.data.LBChannelBuyManager;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.carousel_tv.BackCloseChannelPageLogInfo;
import com.ju.loginfo.carousel_tv.CarouselBufferEndLogInfo;
import com.ju.loginfo.carousel_tv.CarouselFullscreenLogInfo;
import com.ju.loginfo.carousel_tv.CarouselLaunchEndLogInfo;
import com.ju.loginfo.carousel_tv.CarouselPlayEndLogInfo;
import com.ju.loginfo.carousel_tv.CarouselPlayStartLogInfo;
import com.ju.loginfo.carousel_tv.ChannelListPageLogInfo;
import com.ju.loginfo.carousel_tv.JumpToExternalAppLogInfo;
import com.ju.loginfo.carousel_tv.JumpToUnifiedContentLogInfo;
import com.ju.loginfo.carousel_tv.MenuSettingPageLogInfo;
import com.ju.loginfo.carousel_tv.PackageBuyClickLogInfo;
import com.ju.loginfo.carousel_tv.PageClickLogInfo;
import com.ju.loginfo.carousel_tv.PageCreateLogInfo;
import com.ju.loginfo.carousel_tv.SetPowerBootLogInfo;
import com.ju.loginfo.carousel_tv.SingleBuyClickLogInfo;
import com.ju.loginfo.carouselexception.BoughtStaExPaidTrialLogInfo;
import com.ju.loginfo.carouselexception.PaidMediaPlayReportLogInfo;
import com.ju.loginfo.carouselexception.RightStabilityPointReportLogInfo;
import com.ju.video.account.constract.ISignListener;
import com.ju.video.account.impl.AccountManager;
import com.ju.video.stat.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 轮播频道的上报
 */

public class ChannelReporter extends BaseReporter {

    private final String TAG = "ChannelReporter";

    /**
     * Filled lazily by getPackageInfo. While no application context is available it stays null and
     * is looked up again on the next call.
     */
    private PackageInfo mPackageInfo;

    /**
     * One-shot guards for the stop (275001) and first-frame (275002) events. reset() clears them
     * at each videoStart, so each playback session reports each event at most once.
     */
    private boolean reported_280000_275001;
    private boolean reported_280000_275002;
    private boolean canReportBuffer; // 首帧之前 buffer 不做计数
    /**
     * Elapsed-realtime timestamps. reset() sets them to -1 and the guards treat zero or below as
     * "not started", so a stop, buffer end or list close without a matching start reports nothing.
     */
    private long mTimeVideoStart;
    private long mTimeVideoBufferStart;
    private long mTimeChannelListOpen;

    protected long mSmallScreenStart; // 小屏开始播放
    protected long mSmallScreenDuration; //小屏播放时长

    /**
     * mContext, mLBData, mUUID and isFullScreen are inherited rather than declared here; this
     * constructor only passes the provider up.
     */
    public ChannelReporter(IContextProvider provider) {
        super(provider);
    }

    /**
     * Starts a new session. reset() must run before the start time is taken, because it sets
     * mTimeVideoStart to -1 and clears both one-shot flags. The small-screen clock starts only if
     * the player is not full screen at this moment, and the 003999 dot is sent only for paid
     * channels.
     */
    @Override
    public void videoStart() {
        super.videoStart();
        reset();
        mTimeVideoStart = SystemClock.elapsedRealtime();
        smallScreenVideoStart(mTimeVideoStart);
        report_280000_275000();
        reportFeeVideo();
    }

    /**
     * Reports play end once per session and only after a videoStart; a repeated stop, or a stop
     * before any start, returns at the guard. Durations are passed in milliseconds and become
     * whole seconds inside report_280000_275001. Example: start at 10,000 ms, full screen at
     * 25,000 ms and stop at 70,000 ms give duration 60 and smallduration 15.
     */
    @Override
    public void videoStop() {
        super.videoStop();
        if (reported_280000_275001 || mTimeVideoStart <= 0) {
            return;
        }
        // The flag is set before reporting, so any later stop in the same session returns at the
        // guard above.
        reported_280000_275001 = true;
        long time = SystemClock.elapsedRealtime();
        smallScreenVideoStop(time);
        report_280000_275001(time - mTimeVideoStart, mSmallScreenDuration);
    }

    /**
     * In full screen nothing is stored and mSmallScreenStart stays 0. Since only videoStart sets
     * it, a session that starts in full screen reports smallduration 0.
     */
    protected void smallScreenVideoStart(long time){
        if(!isFullScreen){
            mSmallScreenStart = time;
        }
    }

    /**
     * Closes the small-screen interval only when still in small screen and no duration has been
     * captured yet; a value already taken by changeFullScreen(true) is kept. Example: start at
     * 5,000 ms, never full screen, stop at 35,000 ms gives 30,000 ms.
     */
    protected void smallScreenVideoStop(long time){
        if (!isFullScreen) {
            if (mSmallScreenDuration == 0 && mSmallScreenStart != 0) {
                mSmallScreenDuration = time - mSmallScreenStart;
            }
        }
    }

    /**
     * 试看状态变化；已购买的付费频道仍处于试看时上报并登出账号
     * @param limit 试看限制
     */
    public void onPreviewStateChanged(boolean preview, int limit){

        boolean isVideoFee = videoFee();
        boolean isBuy = videoBroght();

        LogUtil.d(TAG, "onPreviewStateChanged-preview:",preview,", limit:",limit
                ,", isVideoFee:",isVideoFee,", isBuy:",isBuy,", mLBData:",mLBData);

        // Acts only when all three hold: preview is on, the channel is not free, and
        // LBChannelBuyManager reports it bought. Any other combination only writes the debug log.
        if (preview && isVideoFee &&isBuy) {

            // The context is null-guarded because it is both printed into the dot message and
            // needed for logout. The message joins the UUID, the context's string form, the vendor
            // id and the vendor string with dashes.
            Context context = mContext == null ? null : mContext.getContext();
            String venderId = getVendorId();
            // Resolved once and captured by the listener below, which is why it is final.
            final String vendorStr = LBTools.getVendorOriginStrById(venderId);
            reportDot_004999(mUUID + "-" + context + "-" + venderId + "-" + vendorStr, "vip_channel_bought_preview");

            // Without a context logout cannot be attempted, so the 005999 dot is sent at once with
            // a "contextnull" marker in place of a result code.
            if (context == null) {
                reportDot_005999(mUUID + "-contextnull-" + venderId + "-" + vendorStr,
                        "vip_channel_bought_preview_logout");
            } else {

                // The 005999 dot for this path is sent from the listener. It carries the code,
                // message and extra map returned by AccountManager and is reported only if that
                // callback fires.
                AccountManager.getInstance().logout(context, vendorStr, new ISignListener() {
                    @Override
                    public void onSignResult(int code, String message, Map<String, String> arg) {
                        String msg = mUUID + "-" + vendorStr + "-" + code + "-" + message + "-" + arg;
                        reportDot_005999(msg, "vip_channel_bought_preview_logout");
                    }
                });
            }
        }
    }

    /**
     * canReportBuffer is set before the guard, so buffering is timed after any first frame, even
     * when no videoStart was seen. Startup delay is reported once per session in raw milliseconds,
     * unlike stop, which sends seconds. Example: start at 10,000 ms and first frame at 11,250 ms
     * give duration 1250.
     */
    @Override
    public void videoFirstFrame() {
        super.videoFirstFrame();
        canReportBuffer = true;
        if (reported_280000_275002 || mTimeVideoStart <= 0) {
            return;
        }
        reported_280000_275002 = true;
        long time = SystemClock.elapsedRealtime();
        report_280000_275002(time - mTimeVideoStart);
    }

    /**
     * Buffer starts before the first frame are ignored, so initial loading is counted only by the
     * first-frame event. A later start overwrites any pending start time.
     */
    @Override
    public void videoBufferStart() {
        super.videoBufferStart();
        if(!canReportBuffer){
            return;
        }
        mTimeVideoBufferStart = SystemClock.elapsedRealtime();
    }

    /**
     * Reports the buffer length in milliseconds when a counted start is pending, then sets the
     * start to -1 so an end without a new start reports nothing. Example: buffering from 40,000 to
     * 42,500 ms reports 2500.
     */
    @Override
    public void videoBufferEnd() {
        super.videoBufferEnd();
        if(mTimeVideoBufferStart > 0){
            long time = SystemClock.elapsedRealtime();
            report_280000_275003(time - mTimeVideoBufferStart);
            mTimeVideoBufferStart = -1;
        }
    }

    /**
     * On entering full screen, this freezes the small-screen duration if it is not set yet and
     * reports the full-screen event. Leaving full screen reports nothing and does not restart the
     * small-screen clock, so only the first small-screen interval of a session is counted.
     */
    @Override
    public void changeFullScreen(boolean full) {
        super.changeFullScreen(full);
        long time = SystemClock.elapsedRealtime();
        if(full) {
            if (mSmallScreenDuration == 0 && mSmallScreenStart != 0) {
                mSmallScreenDuration = time - mSmallScreenStart;
            }
            report_280000_275005();
        }
    }

    @Override
    public void menuOpen() {
        super.menuOpen();
        report_280000_276000();
    }

    /**
     * The open time is stored after the report so channelListClose can measure how long the list
     * stayed open.
     */
    @Override
    public void channelListOpen() {
        super.channelListOpen();
        report_280000_276001();
        mTimeChannelListOpen = SystemClock.elapsedRealtime();
    }

    /**
     * Reports the open time in whole seconds and clears the timestamp, so a second close is
     * ignored. videoStart's reset() also clears it, so a list opened before a new video start and
     * closed after it reports nothing. Example: open at 100,000 ms and close at 108,900 ms report
     * 8.
     */
    @Override
    public void channelListClose() {
        super.channelListClose();
        if(mTimeChannelListOpen > 0){
            long time = SystemClock.elapsedRealtime();
            report_280000_276002(time - mTimeChannelListOpen);
            mTimeChannelListOpen = -1;
        }
    }

    /**
     * After its own super call, this goes through the four-argument override below with "-1" for
     * content type and id, and that override calls the four-argument super version as well.
     */
    @Override
    public void channelListItemClick(String curPageType, Channel channel) {
        super.channelListItemClick(curPageType, channel);
        channelListItemClick(curPageType, channel, "-1", "-1");
    }

    @Override
    public void channelListItemClick(String curPageType, Channel channel, String contentType, String contentId) {
        super.channelListItemClick(curPageType, channel, contentType, contentId);
        // A null channel produces no click event, although the super call above has already run.
        if(channel == null){
            return;
        }

        // Numeric fields become strings through String.valueOf. vendor and cp are used as they
        // are, so a null there goes into the map as null rather than "-1".
        String categoryId = String.valueOf(channel.categoryId);
        String channelId = String.valueOf(channel.channelId);
        String vendorId = channel.vendor;
        String productId = String.valueOf(channel.product);
        String provider = channel.cp;
        String channelType = String.valueOf(channel.type);
        // JuTv channels are always reported with channel type "2", the same rule getChannelType
        // applies to the current channel.
        if(channel.isJuTv()){
            channelType = String.valueOf(2);
        }
        // Clicks from the list never carry a program id.
        String channelProgramId = "-1";

        report_280000_270000(curPageType, categoryId, channelId, channelProgramId, vendorId, productId, provider, channelType, contentType, contentId);
    }

    /**
     * Neither pageDisplayed overload calls the super method. A null builder makes
     * report_280000_271000 create a fresh PageCreateLogInfo builder.
     */
    @Override
    public void pageDisplayed(String curPageType, String categoryId) {
        report_280000_271000(null, curPageType, categoryId);
    }

    /**
     * The caller's builder is filled with the exposure fields and reported.
     */
    @Override
    public void pageDisplayed(PageCreateLogInfo.Builder builder, String curPageType, String categoryId) {
        report_280000_271000(builder, curPageType, categoryId);
    }

    @Override
    public void buySingle() {
        super.buySingle();
        report_280000_277001();
    }

    @Override
    public void buyVip() {
        super.buyVip();
        report_280000_277002();
    }

    /**
     * For page id "7", position goes into the categoryid slot and channel and program ids are
     * "-1". Any other page sends the current channel's category and id, with position as
     * channelprogramid.
     */
    @Override
    public void lbToJuuiJump(String curPageId, String position, String destParam) {
        if("7".equals(curPageId)){//首页卡片位置上报-1
            report_null_277003(curPageId, position, "-1", "-1", destParam);
        }else {
            report_null_277003(curPageId, getCategoryId(), getChannelId(), position, destParam);
        }
    }

    /**
     * The jump source depends on screen mode. In full screen the event is built here with source
     * 275005 and the channel and vendor ids; otherwise it goes to the inherited
     * report280000_277000.
     */
    @Override
    public void linkTo(String packageName) {
        super.linkTo(packageName);
        if(isFullScreen){
            // 275005 页面上跳转
            report_275005_277000(packageName);
        }else {
            // 280000 页面上跳转
            report_280000_277000(packageName);
        }
    }

    /**
     * Only a power-triggered boot is reported; other boot entries do nothing, and super is not
     * called.
     */
    @Override
    public void bootEnter(boolean power) {
        if(power){
            // 如果是 power 开机启动则上报
            report_null_276003();
        }
    }

    // 上报 开机数据
    private void report_null_276003(){
        // Unlike the 280000 reports, this gets no fillCommonSrc call. It carries only the common
        // data for 276003 plus the current channel's identity fields.
        Map<String,String> logData = new HashMap<>();
        fillCommonData(logData, "276003");

        logData.put("channelid", getChannelId());
        logData.put("categoryid", getCategoryId());
        logData.put("vendorid", getVendorId());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());

        LogReporter.getInstance().report(new SetPowerBootLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_null_276003-logData:", logData);
    }

    //跳转juui上报
    private void report_null_277003(String curPageId,String categoryId, String channelID, String programID, String destParam) {
        // Also built without fillCommonSrc. The caller decides the category, channel and program
        // ids, while pay type, play type and the screen flag come from the current channel.
        Map<String,String> logData = new HashMap<>();
        fillCommonData(logData, "277003");
        logData.put("channelid", channelID);
        logData.put("channelprogramid", programID);
        logData.put("categoryid", categoryId);
        logData.put("isall", getScreenFullFlag());
        logData.put("vendorid", getVendorId());
        logData.put("mediapaytype", getPayType());
        logData.put("mediaplaytype", getPlayType());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        logData.put("curpageid", curPageId);
        logData.put("destparam", destParam);
        LogReporter.getInstance().report(new JumpToUnifiedContentLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_null_277003-logData:", logData);
    }

    /**
     * Passes empty play start and end times, which the full overload leaves out because
     * TextUtils.isEmpty is true for them.
     */
    protected void report_280000_270000(String curPageType, String categoryId, String channelId, String channelProgramId, String vendorId, String productId, String provider, String channelType,
                                        String contentType, String contentId) {

        report_280000_270000(curPageType, categoryId, channelId, channelProgramId, vendorId, productId,
                provider, channelType, contentType, contentId, "", "");
    }

    /**
     * Same as above, but the event is sent through the caller's PageClickLogInfo builder.
     */
    protected void report_280000_270000(PageClickLogInfo.Builder builder,String curPageType, String categoryId, String channelId, String channelProgramId, String vendorId, String productId, String provider, String channelType,
                                        String contentType, String contentId) {

        report_280000_270000(builder, curPageType, categoryId, channelId, channelProgramId, vendorId, productId,
                provider, channelType, contentType, contentId, "", "");
    }

    //页面点击上报
    protected void report_280000_270000(String curPageType, String categoryId, String channelId, String channelProgramId, String vendorId, String productId, String provider, String channelType,
                                        String contentType, String contentId, String playStartTime, String playEndTime) {

        // curpageid gets the same value as curpagetype. Null content type or id becomes "-1", and
        // the media-level keys are always "-1" here.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "270000");
        logData.put("channelid", channelId);
        logData.put("categoryid", categoryId);
        logData.put("channelprogramid", channelProgramId);
        logData.put("vendorid", vendorId);
        logData.put("productid", productId);
        logData.put("provider", provider);
        logData.put("curpagetype", curPageType);
        logData.put("curpageid", curPageType);
        logData.put("channeltype", channelType);
        logData.put("objecttype", contentType == null ? "-1" : contentType);
        logData.put("objectid", contentId == null ? "-1" : contentId);
        logData.put("citycode", getCityCode());
        logData.put("mediaid", "-1");
        logData.put("isall", getScreenFullFlag());
        logData.put("original", "-1");
        logData.put("videoid", "-1");
        logData.put("algid", "-1");
        logData.put("mediatypecode", "-1");
        // Play times are optional: null or empty values leave the keys out rather than sending
        // empty strings.
        if (!TextUtils.isEmpty(playStartTime)) {
            logData.put("playstarttime", playStartTime);
        }
        if (!TextUtils.isEmpty(playEndTime)) {
            logData.put("playendtime", playEndTime);
        }
        LogReporter.getInstance().report(new PageClickLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_270000-logData:", logData);
    }

    protected void report_280000_270000(PageClickLogInfo.Builder builder, String curPageType, String categoryId, String channelId, String channelProgramId, String vendorId, String productId,
                                        String provider, String channelType, String contentType, String contentId, String playStartTime, String playEndTime) {

        // Same field set as the overload above. The only difference is that the caller's builder
        // receives extraObjMethod and is built here.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "270000");
        logData.put("channelid", channelId);
        logData.put("categoryid", categoryId);
        logData.put("channelprogramid", channelProgramId);
        logData.put("vendorid", vendorId);
        logData.put("productid", productId);
        logData.put("provider", provider);
        logData.put("curpagetype", curPageType);
        logData.put("curpageid", curPageType);
        logData.put("channeltype", channelType);
        logData.put("objecttype", contentType == null ? "-1" : contentType);
        logData.put("objectid", contentId == null ? "-1" : contentId);
        logData.put("citycode", getCityCode());
        logData.put("mediaid", "-1");
        logData.put("isall", getScreenFullFlag());
        logData.put("original", "-1");
        logData.put("videoid", "-1");
        logData.put("algid", "-1");
        logData.put("mediatypecode", "-1");
        if (!TextUtils.isEmpty(playStartTime)) {
            logData.put("playstarttime", playStartTime);
        }
        if (!TextUtils.isEmpty(playEndTime)) {
            logData.put("playendtime", playEndTime);
        }
        LogReporter.getInstance().report(builder
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_270000-logData:", logData);
    }

    //模块曝光
    private void report_280000_271000(PageCreateLogInfo.Builder builder,String curPageType, String categoryId) {
        // Category comes from the caller, but channel, vendor, product and provider come from the
        // current channel, so the category can differ from the playing channel's own.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "271000");
        logData.put("channelid", getChannelId());
        logData.put("categoryid", categoryId);
        logData.put("vendorid", getVendorId());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        logData.put("channeltype", getChannelType());
        logData.put("curpagetype", curPageType);
        logData.put("curpageid", curPageType);
        logData.put("citycode", getCityCode());
        if (builder == null) {
            builder = new PageCreateLogInfo.Builder();
        }
        builder.extraObjMethod(logData);
        LogReporter.getInstance().report(builder.build());
        LogUtil.d(TAG, "report_280000_271000-logData:", logData);
    }

    // 280000-275000
    private void report_280000_275000() {
        // Runs right after reset(), so the map reflects the channel and screen mode at play start.
        // The same channel summary then goes to LBDataManager.interactWithAD with first argument
        // 0; first frame uses 1 and stop uses 2.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "275000");
        logData.put("channelid", getChannelId());
        logData.put("categoryid", getCategoryId());
        logData.put("isall", getScreenFullFlag());
        logData.put("vendorid", getVendorId());
        logData.put("mediapaytype", getPayType());
        logData.put("mediaplaytype", getPlayType());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        logData.put("curpagetype", getCurPageType());
        logData.put("curpageid", getCurPageId());
        logData.put("component", getComponent());
        logData.put("isbuy", getIsBuy());
        logData.put("issingle", getIsSingle());
        logData.put("secondvender", getSecondVender());
        logData.put("ispositive", getIsPositive());
        logData.put("isvideofee", getIsVideoFee());
        logData.put("mediatitle", getMediaTitle());
        LogReporter.getInstance().report(new CarouselPlayStartLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_275000-logData:", logData);

        Map<String, String> sdkData = new HashMap<>();
        sdkData.put("packageName", mContext.getContext().getPackageName());
        sdkData.put("objectId", getChannelId());
        sdkData.put("channelName", getChannelName());
        sdkData.put("thirdchannelid", getThirdId());
        sdkData.put("uuid", mUUID);
        sdkData.put("fullScreen", String.valueOf(isFullScreen));

        LBDataManager.interactWithAD(0, sdkData, null);
    }

    // 280000-275001
    private void report_280000_275001(long duration, long smallDuration) {
        // Both durations arrive in milliseconds and are sent as whole seconds by integer division.
        // A 59,999 ms play reports "59", and any play under one second reports "0".
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "275001");
        logData.put("channelid", getChannelId());
        logData.put("categoryid", getCategoryId());
        logData.put("duration", "" + (duration / 1000));
        logData.put("smallduration", "" + (smallDuration / 1000)); //小屏观看时长
        logData.put("isall", getScreenFullFlag());
        logData.put("vendorid", getVendorId());
        logData.put("mediapaytype", getPayType());
        logData.put("mediaplaytype", getPlayType());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        logData.put("curpagetype", getCurPageType());
        logData.put("curpageid", getCurPageId());
        logData.put("component", getComponent());
        logData.put("isbuy", getIsBuy());
        logData.put("issingle", getIsSingle());
        logData.put("secondvender", getSecondVender());
        logData.put("ispositive", getIsPositive());
        logData.put("isvideofee", getIsVideoFee());
        logData.put("mediatitle", getMediaTitle());
        LogReporter.getInstance().report(new CarouselPlayEndLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_275001-logData:", logData);

        // The SDK copy sends the total duration in unconverted milliseconds and leaves out
        // smallduration. Example: 60,000 ms is "60" in the log map and "60000" here.
        Map<String, String> sdkData = new HashMap<>();
        sdkData.put("packageName", mContext.getContext().getPackageName());
        sdkData.put("objectId", getChannelId());
        sdkData.put("channelName", getChannelName());
        sdkData.put("thirdchannelid", getThirdId());
        sdkData.put("uuid", mUUID);
        sdkData.put("duration", "" + duration);
        sdkData.put("fullScreen", String.valueOf(isFullScreen));

        LBDataManager.interactWithAD(2, sdkData, null);
    }

    // 280000-275002
    private void report_280000_275002(long duration) {
        // Startup delay is sent in milliseconds, unconverted, in both the log map and the SDK map.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "275002");
        logData.put("channelid", getChannelId());
        logData.put("categoryid", getCategoryId());
        logData.put("duration", "" + (duration));
        logData.put("isall", getScreenFullFlag());
        logData.put("vendorid", getVendorId());
        logData.put("mediapaytype", getPayType());
        logData.put("mediaplaytype", getPlayType());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        logData.put("curpagetype", getCurPageType());
        logData.put("curpageid", getCurPageId());
        logData.put("component", getComponent());
        logData.put("isbuy", getIsBuy());
        logData.put("issingle", getIsSingle());
        logData.put("secondvender", getSecondVender());
        logData.put("ispositive", getIsPositive());
        logData.put("isvideofee", getIsVideoFee());
        logData.put("mediatitle", getMediaTitle());
        LogReporter.getInstance().report(new CarouselLaunchEndLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_275002-logData:", logData);

        Map<String, String> sdkData = new HashMap<>();
        sdkData.put("packageName", mContext.getContext().getPackageName());
        sdkData.put("objectId", getChannelId());
        sdkData.put("channelName", getChannelName());
        sdkData.put("thirdchannelid", getThirdId());
        sdkData.put("uuid", mUUID);
        sdkData.put("duration", "" + (duration));
        sdkData.put("fullScreen", String.valueOf(isFullScreen));

        LBDataManager.interactWithAD(1, sdkData, null);
    }

    // 280000-275003
    private void report_280000_275003(long duration) {
        // Buffer length is sent in milliseconds. Unlike play start, first frame and stop, nothing
        // is forwarded to LBDataManager.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "275003");

        logData.put("channelid", getChannelId());
        logData.put("categoryid", getCategoryId());
        logData.put("duration", "" + (duration));
        logData.put("isall", getScreenFullFlag());
        logData.put("vendorid", getVendorId());
        logData.put("mediapaytype", getPayType());
        logData.put("mediaplaytype", getPlayType());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        logData.put("curpagetype", getCurPageType());
        logData.put("curpageid", getCurPageId());
        logData.put("component", getComponent());
        logData.put("isbuy", getIsBuy());
        logData.put("issingle", getIsSingle());
        logData.put("secondvender", getSecondVender());
        logData.put("ispositive", getIsPositive());
        logData.put("isvideofee", getIsVideoFee());
        logData.put("mediatitle", getMediaTitle());

        LogReporter.getInstance().report(new CarouselBufferEndLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_275003-logData:", logData);
    }

    // 280000-275005
    private void report_280000_275005() {
        // Carries only the channel identity fields, with no pay, play or purchase flags.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "275005");
        logData.put("channelid", getChannelId());
        logData.put("categoryid", getCategoryId());
        logData.put("vendorid", getVendorId());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        LogReporter.getInstance().report(new CarouselFullscreenLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_275005-logData:", logData);
    }

    // 280000-276000
    private void report_280000_276000() {
        // The menu and channel-list open events carry only the common source and data fields, with
        // no channel fields.
        HashMap<String,String > logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "276000");
        LogReporter.getInstance().report(new MenuSettingPageLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_276000-logData:", logData);
    }

    // 280000-276001
    private void report_280000_276001() {
        HashMap<String,String > logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "276001");
        LogReporter.getInstance().report(new ChannelListPageLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_276001-logData:", logData);
    }

    // 280000-276002
    private void report_280000_276002(long duration) {
        // Only the stay duration, in whole seconds, is added to the common fields.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "276002");
        logData.put("duration", "" + (duration / 1000));
        LogReporter.getInstance().report(new BackCloseChannelPageLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_276002-logData:", logData);
    }

    // 280000-277001
    private void report_280000_277001() {
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "277001");
        logData.put("channelid", getChannelId());
        logData.put("vendorid", getVendorId());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        LogReporter.getInstance().report(new SingleBuyClickLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_277001-logData:", logData);
    }

    // 280000-277002
    private void report_280000_277002() {
        // Same fields as the single-purchase report above; only the event code and builder class
        // differ.
        Map<String,String> logData = new HashMap<>();
        fillCommonSrc(logData, "280000");
        fillCommonData(logData, "277002");
        logData.put("channelid", getChannelId());
        logData.put("vendorid", getVendorId());
        logData.put("channeltype", getChannelType());
        logData.put("subtype", getChannelSubType());
        logData.put("productid", getProductId());
        logData.put("provider", getProvider());
        LogReporter.getInstance().report(new PackageBuyClickLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_280000_277002-logData:", logData);
    }

    /**
     * Only forwards to the inherited report280000_277000, which builds the jump event used outside
     * full screen.
     */
    private void report_280000_277000(String packageName) {
        report280000_277000(packageName);
    }

    private void report_275005_277000(String packageName) {
        // Source fields are written here instead of through fillCommonSrc, so the source event is
        // 275005 and also carries the channel and vendor ids.
        Map<String,String> logData = new HashMap<>();
        logData.put("srceventcode", "275005");
        logData.put("srcobjectid", getChannelId());
        logData.put("srcvendorid", getVendorId());
        fillCommonData(logData, "277000");
        logData.put("isall", getScreenFullFlag());
        // A null or empty package name falls back to this app's own package name.
        logData.put("packagename", (TextUtils.isEmpty(packageName) ? mContext.getContext().getPackageName() : packageName));
        logData.put("plugininfoversion", LBDataManager.getPluginInfoVersion());
        LogReporter.getInstance().report(new JumpToExternalAppLogInfo.Builder()
                .extraObjMethod(logData)
                .build());
        LogUtil.d(TAG, "report_275005_277000-logData:", logData);
    }

    /**
     * Sent only when isvideofee is "1"; the message is just the session UUID.
     */
    protected void reportFeeVideo() {
        if (videoFee()) {
            reportDot_003999(mUUID, "vip_channel_start_play");
        }
    }

    /**
     * The three reportDot methods share one shape: eventcode is eventType followed by eventPos,
     * then fillDotCommonParams adds device, app, user and channel fields. None of those keys
     * collide with the five set here, so the fill order does not change the result. Only the codes
     * and the builder class differ.
     */
    private void reportDot_003999(String message, String operationName) {
        Map<String,String> map = new HashMap<>();
        map.put("eventcode", "003999");
        map.put("eventType", "003");
        map.put("eventPos", "999");
        map.put("extramessage", message);
        map.put("operationname", operationName);

        fillDotCommonParams(map);

        LogReporter.getInstance().report(new PaidMediaPlayReportLogInfo.Builder()
                .extraObjMethod(map)
                .build());
        LogUtil.d(TAG, "reportDot_003999-map:", map);
    }

    /**
     * Called only from onPreviewStateChanged, when a bought paid channel is still in preview.
     */
    private void reportDot_004999(String message, String operationName) {
        Map<String,String> map = new HashMap<>();
        map.put("eventcode", "004999");
        map.put("eventType", "004");
        map.put("eventPos", "999");
        map.put("extramessage", message);
        map.put("operationname", operationName);

        fillDotCommonParams(map);

        LogReporter.getInstance().report(new BoughtStaExPaidTrialLogInfo.Builder()
                .extraObjMethod(map)
                .build());
        LogUtil.d(TAG, "reportDot_004999-map:", map);
    }

    /**
     * Sent from onPreviewStateChanged for both logout paths: no context, or the sign-result
     * callback.
     */
    private void reportDot_005999(String message, String operationName) {
        Map<String,String> map = new HashMap<>();
        map.put("eventcode", "005999");
        map.put("eventType", "005");
        map.put("eventPos", "999");
        map.put("extramessage", message);
        map.put("operationname", operationName);

        fillDotCommonParams(map);
        LogReporter.getInstance().report(new RightStabilityPointReportLogInfo.Builder()
                .extraObjMethod(map)
                .build());
        LogUtil.d(TAG, "reportDot_005999-map:", map);
    }

    /**
     * Several values here are fixed (version "2.4", apiversion, and productcode from
     * getProductCode). The purchase and channel flags come from the same getters the play events
     * use, so both report kinds agree for the same channel.
     */
    private void fillDotCommonParams(Map<String, String> map){
        map.put("deviceid", getDeviceId());
        map.put("version", "2.4");
        map.put("appkey", getAppKey());
        // eventtime comes from LBTools.getMyCurrentTimeMillis, not from the elapsed-realtime clock
        // used for durations in this class.
        map.put("eventtime", String.valueOf(LBTools.getMyCurrentTimeMillis()));
        map.put("srcpackagename", getPackageName());
        map.put("appversion", getAppVersionCode());
        map.put("appname", getAppVersionName());
        map.put("subscriberid", LBDataManager.getUserInfo().subscriberId);
        map.put("customerid", LBDataManager.getUserInfo().customerId);
        map.put("devicemsg", LBTools.getDeviceMsg());
        map.put("productcode", getProductCode());
        map.put("apiversion", "t.8.7.23");
        map.put("mac", getMac());
        map.put("plugininfoversion", LBDataManager.getPluginInfoVersion());
        map.put("component", getComponent());
        map.put("vendorid", getVendorId());
        map.put("isbuy", getIsBuy());
        map.put("issingle", getIsSingle());
        map.put("ispositive", getIsPositive());
        map.put("isvideofee", getIsVideoFee());
        map.put("secondvender", getSecondVender());
        map.put("mediatitle", getMediaTitle());
        map.put("channelid", getChannelId());
    }

    /**
     * A null or empty device id becomes "-1".
     */
    private String getDeviceId() {
        String deviceId = Tools.getDeviceId();
        return TextUtils.isEmpty(deviceId) ? "-1" : deviceId;
    }

    /**
     * The package getters fall back differently when no package info is available: version name
     * and package name become "" while version code becomes "-1".
     */
    private String getAppVersionName() {
        if(getPackageInfo() != null) {
            return getPackageInfo().versionName;
        }
        return "";
    }

    private String getAppVersionCode() {
        if(getPackageInfo() != null) {
            return String.valueOf(getPackageInfo().versionCode);
        }
        return "-1";
    }

    private String getPackageName() {
        if(getPackageInfo() != null) {
            return getPackageInfo().packageName;
        }
        return "";
    }

    /**
     * Looked up on first use and cached. While the application context is null nothing is cached,
     * so the lookup repeats on each call and the getters above return their fallbacks.
     */
    private PackageInfo getPackageInfo() {
        if (mPackageInfo == null && LBDataManager.getApplicationContext() != null) {
            mPackageInfo = com.ju.lib.utils.system.Package.getPackageInfo(LBDataManager.getApplicationContext());
        }
        return mPackageInfo;
    }

    /**
     * The MAC address is read through DeviceAbility only when a context is available, otherwise
     * "-1".
     */
    private String getMac(){
        if(mContext != null && mContext.getContext() != null){
            return DeviceAbility.INFO.getMacAddress(mContext.getContext());
        }
        return "-1";
    }

    /**
     * The purchase and fee flags are "1" or "0" strings and default to "0", never "-1", when the
     * current data is not a Channel. isbuy asks LBChannelBuyManager on every call, so it reflects
     * purchase state at that moment.
     */
    protected String getIsBuy() {
        boolean isBuy = false;
        if (mLBData != null && mLBData instanceof Channel) {
            isBuy = LBChannelBuyManager.getsInstance().isChannelBuied((Channel)mLBData);
        }
        return isBuy ? "1" : "0";
    }

    protected String getIsSingle() {
        boolean isSingle = false;
        if (mLBData != null && mLBData instanceof Channel) {
            isSingle = mLBData.isSingle();
        }
        return isSingle ? "1" : "0";
    }

    /**
     * Any channel that is not free counts as paid, whether or not it was bought.
     */
    protected String getIsVideoFee() {
        boolean fee = false;
        if (mLBData != null && mLBData instanceof Channel) {
            fee = !mLBData.isFree();
        }
        return fee ? "1" : "0";
    }

    /**
     * A null or empty channel name becomes "-1". getChannelName instead uses String.valueOf, so a
     * null name there becomes the text "null".
     */
    protected String getMediaTitle() {
        String title = "";
        if (mLBData != null && mLBData instanceof Channel) {
            title = ((Channel) mLBData).channelName;
        }
        return TextUtils.isEmpty(title) ? "-1" : title;
    }

    /**
     * These turn the string flags back into booleans, so they keep the Channel check and the
     * "false" default of the getters above.
     */
    private boolean videoFee() {
        boolean fee = "1".equals(getIsVideoFee());
        return fee;
    }

    private boolean videoBroght() {
        boolean buy = "1".equals(getIsBuy());
        return buy;
    }

    /**
     * The channel getters share one rule: "-1" when the data is absent or not a Channel, otherwise
     * String.valueOf of the field, which turns a null object field into "null" rather than "-1".
     */
    protected String getChannelId() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).channelId);
        }
        return "-1";
    }

    protected String getChannelName() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).channelName);
        }
        return "-1";
    }

    protected String getThirdId() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).thirdId);
        }
        return "-1";
    }

    protected String getCategoryId() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).categoryId);
        }
        return "-1";
    }

    protected String getVendorId() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).vendor);
        }
        return "-1";
    }

    /**
     * 频道类型，juTv 频道固定上报 2
     * @return
     */
    protected String getChannelType() {
        if (mLBData != null && mLBData instanceof Channel) {
            if(((Channel)mLBData).isJuTv()){
                return String.valueOf(2);
            }
            return String.valueOf(((Channel)mLBData).type);
        }
        return "-1";
    }

    protected String getChannelSubType() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).subType);
        }
        return "-1";
    }

    protected String getProductId() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).product);
        }
        return "-1";
    }

    /**
     * 产品代码，写死6
     */
    protected String getProductCode() {
        return String.valueOf(6);
    }

    protected String getProvider() {
        if (mLBData != null && mLBData instanceof Channel) {
            return String.valueOf(((Channel)mLBData).cp);
        }
        return "-1";
    }

    /**
     * Called only from videoStart. Timestamps go to -1 so they fail the "> 0" checks and pass the
     * "<= 0" returns. The small-screen fields go to 0 because their checks compare against 0; a
     * duration of -1 would make smallScreenVideoStop treat the interval as already measured.
     */
    private void reset(){
        reported_280000_275001 = false;
        reported_280000_275002 = false;
        canReportBuffer = false;
        mTimeVideoStart = -1;
        mTimeVideoBufferStart = -1;
        mTimeChannelListOpen = -1;
        mSmallScreenStart = 0;
        mSmallScreenDuration = 0;
    }


    /**
     * Returns "1" for a channel needing no purchase that is free, "3" for one needing no purchase
     * that is not free, "2" when purchase is needed and both try-see checks pass, and "3"
     * otherwise. Example: a channel needing purchase whose preview check fails gives "3". All
     * three checks run before the branch, so ChannelBuyTrySeeManager is consulted even for free
     * channels.
     */
    protected String getPayType(){
        if(mLBData != null && mLBData instanceof Channel){
            Channel channel = (Channel)mLBData;
            boolean isNeedBuy = LBChannelBuyManager.isChannelNeedBuy(channel);
            boolean canTrySee = LBChannelBuyManager.isCanTrySeeChannel(channel);
            boolean canPreview = ChannelBuyTrySeeManager.getInstance(mContext.getContext()).canTrySee(channel);
            if(!isNeedBuy){
                if(!channel.isFree()){
                    return "3";
                }
                return "1";
            }else if(canTrySee && canPreview){
                return "2";
            }
            return "3";
        }
        return "-1";
    }

    /**
     * Returns "1" only when purchase is needed and both try-see checks pass, the same case that
     * gives pay type "2". Every other Channel, including one needing no purchase, falls through to
     * "0".
     */
    protected  String getPlayType(){
        if(mLBData != null && mLBData instanceof Channel){
            Channel channel = (Channel)mLBData;
            boolean isNeedBuy = LBChannelBuyManager.isChannelNeedBuy(channel);
            boolean canTrySee = LBChannelBuyManager.isCanTrySeeChannel(channel);
            boolean canPreview = ChannelBuyTrySeeManager.getInstance(mContext.getContext()).canTrySee(channel);
            if(!isNeedBuy){
                channel.isFree();
            }else if(canTrySee && canPreview){
                return "1";
            }
            return "0";
        }
        return "-1";
    }

    /**
     * Read from LBSdkConfigManager on every call; nothing is cached here.
     */
    protected String getCityCode(){
        return LBSdkConfigManager.getCityCode();
    }

    /**
     * Logs the channel's autoSwitch value on every call and defaults to "0", not "-1", when there
     * is no Channel.
     */
    protected String getAutoSwitch(){
        if (mLBData != null && mLBData instanceof Channel) {
            LogUtil.i(TAG, "autoSwitch:", ((Channel)mLBData).autoSwitch);
            return String.valueOf(((Channel)mLBData).autoSwitch);
        }
        return "0";
    }

    protected String getAppKey(){
        return "YOUR_APP_KEY";
    }

    /**
     * component, ispositive and secondvender are fixed values written into every play and dot
     * event. Because they are protected, a subclass can override them.
     */
    protected String getComponent(){
        return "carousel";
    }

    protected String getIsPositive(){
        return "1";
    }

    protected String getSecondVender(){
        return "-1";
    }
}
