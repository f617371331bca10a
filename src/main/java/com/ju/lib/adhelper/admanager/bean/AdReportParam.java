/*
 * Gathers every value a single ad report may need into one serializable bean, with nested constant
 * classes supplying codes for its type fields. Callers fill only the fields relevant to their
 * event, and AdContentRequestParam.trans2AdReportParam can seed adCode and packageName.
 * businessType selects which detail group toString prints: duration fields for 1, lag fields for 2
 * and track fields for 3. Apart from toString there is no logic. Fields default to null, 0 or
 * false, except playPosition, which starts at -1.
 */
package com.ju.lib.adhelper.admanager.bean;

import java.io.Serializable;

public class AdReportParam implements Serializable {

    /**
     * Int codes for businessType. Only 1, 2 and 3 get their own section in toString; 5, 7, 8 and
     * the unset value 0 print just the common fields.
     */
    public static class BusinessType {
        /**
         * 广告播放时长记录
         */
        public static final int AD_DURATION_REPORT_TYPE = 1;
        /**
         * 除播放时长外，其它丢弃的播放统计数据
         */
        public static final int AD_LAG_REPORT_TYPE = 2;
        /**
         * GWP 点击事件
         */
        public static final int AD_GWP_REPORT_TYPE = 3;

        public static final int AD_INSPIRE_REPORT_TYPE = 5;
        /**
         * 直播广告展示&点击
         */
        public static final int AD_LIVE_REPORT_TYPE = 7;
        /**
         * SVGA 广告展示
         */
        public static final int AD_SVGA_REPORT_TYPE = 8;
    }

    /**
     * String codes declared out of numeric order; compare them with equals rather than ==.
     */
    public static class AdErrorType {
        public static final String AD_ERROR_TYPE_OFF_PATCH_2 = "2";
        public static final String AD_ERROR_TYPE_PATCH_1 = "1";
        public static final String AD_ERROR_TYPE_RA_3 = "3";
    }

    /**
     * Int codes in the 27 to 30 range, listed out of numeric order, so refer to them by name.
     */
    public static class RecordType {
        /**
         * 播放点击
         */
        public static final int TYPE_CLICKED = 28;
        /**
         * 播放展示
         */
        public static final int TYPE_DISPLAYED = 27;
        /**
         * 播放相关
         */
        public static final int TYPE_PLAYED = 29;
        /**
         * 播放跳过
         */
        public static final int TYPE_SKIP = 30;
    }

    /**
     * Values 1 to 3 held as strings; compare them with equals, since == on strings checks
     * identity.
     */
    public static class LagEventType {
        public static final String REPORT_ACTION_TYPE = "1";//交互行为上报
        public static final String REPORT_LAG_TYPE = "2";//卡顿完毕上报
        public static final String REPORT_ERROR_TYPE = "3";//错误事件上报
    }

    private String adCode;//广告活动代号
    private String packageName;//应用包名(客户端包名)
    private int outSideAdType;
    private String provideId;//供应商id
    private String expire;
    private String monUrl;
    private String clickMonUrl;
    private int adType;
    private long adId;
    private String policyId;
    private String url;//广告图片URL，事件上报使用
    private int recordType;
    private long effectiveDuration;
    private String objectId;
    private String itemId;
    private String pid;
    private String resource;//接口里resource-key
    private String imageURL;//客户端自主添加的，广告图片地址，报错时使用
    private String videoURL;// 客户端自主添加的，视频播放地址
    private String errorType;
    private String resultType;
    private String title;//集标题(客户端自己添加的，非广告接口获取)
    private String videoPlayTime;
    private String pageStayTime;
    private int aliLogType;/*  0-上报天猫tab页面请求状态，1-上报天猫tab商品item点击日志 */
    private String tabExposeDuration;
    private String topicId;//集id
    private String addCartCode;
    private String addCartMsg;
    private String aliGoodsInfo;
    private String brand;
    private String price;
    private String benefitActivityCode;
    private String benefitCode;
    private String benefitMsg;
    private long showDuration;//展示时长
    /**
     * Starts at 0, which matches no BusinessType constant, so toString prints no detail section
     * until it is set.
     */
    private int businessType;//业务统计类型
    /**
     * Starts at -1 rather than 0. toString prints it only in the businessType 1 section, where an
     * unset value appears as -1.
     */
    private long playPosition = -1;//播放位置
    /**
     * This field and the other lag fields below appear in toString only when businessType is 2.
     */
    private long lagActionDuration;
    private long lagEventDuration;
    private String lagReportEventType;
    private String lagPlayerUuid;
    private String lagActionType;
    private String lagEndType;
    private String playUrl;
    private String extraMsg;//额外添加描述信息（预留）
    /**
     * The three track fields appear in toString only when businessType is 3.
     */
    private String trackType;
    private String trackName;
    private String trackData;
    private String activityId;
    private String playType;// 单点播/直播等播放类型
    private String sourceType;

    //是否是对广告错误日志数据进行上报
    private boolean isErrorLog = false;
    //是否是天猫广告tab日志
    private boolean isAliCustomerTabLog = false;
    //是否是浮窗广告日志
    private boolean isFloatAdLog = false;
    //是否是常规广告日志
    private boolean isCommonAdLog = false;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Declared after its accessors, which Java allows. It has no initializer, so it is null until
     * setDuration runs, and toString never prints it.
     */
    private String duration;// Magic3D广告专有参数, 用于事件上报, 可选

    public int getOutSideAdType() {
        return outSideAdType;
    }

    public void setOutSideAdType(int outSideAdType) {
        this.outSideAdType = outSideAdType;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getMonUrl() {
        return monUrl;
    }

    public void setMonUrl(String monUrl) {
        this.monUrl = monUrl;
    }

    public String getClickMonUrl() {
        return clickMonUrl;
    }

    public void setClickMonUrl(String clickMonUrl) {
        this.clickMonUrl = clickMonUrl;
    }

    public boolean isErrorLog() {
        return isErrorLog;
    }

    /**
     * The four log-kind flags (error, ali customer tab, float and common) are independent
     * booleans; nothing here stops more than one of them from being true.
     */
    public void setErrorLog(boolean errorLog) {
        isErrorLog = errorLog;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Defaults to 0, so a report with no error set prints errorCode:0 in toString.
     */
    private int errorCode;
    private String errormsg;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * AdContentRequestParam.trans2AdReportParam sets this field and adCode when it creates a
     * report.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        // A long, so large ids are stored without truncation; toString prints it unquoted.
        this.adId = adId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        // The policy id is a String while adId is a long; both print in the common part of
        // toString.
        this.policyId = policyId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getEffectiveDuration() {
        return effectiveDuration;
    }

    /**
     * Always printed in the common part of toString, unlike showDuration, which is printed only
     * when businessType is 1.
     */
    public void setEffectiveDuration(long effectiveDuration) {
        this.effectiveDuration = effectiveDuration;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPlayTime() {
        return videoPlayTime;
    }

    public void setVideoPlayTime(String videoPlayTime) {
        // videoPlayTime and pageStayTime are Strings, so callers format any time value themselves.
        this.videoPlayTime = videoPlayTime;
    }

    public String getPageStayTime() {
        return pageStayTime;
    }

    public void setPageStayTime(String pageStayTime) {
        this.pageStayTime = pageStayTime;
    }

    public boolean isAliCustomerTabLog() {
        return isAliCustomerTabLog;
    }

    /**
     * Not printed by toString; isErrorLog is the only one of the four flags that appears there.
     */
    public void setAliCustomerTabLog(boolean aliCustomerTabLog) {
        isAliCustomerTabLog = aliCustomerTabLog;
    }

    public boolean isFloatAdLog() {
        return isFloatAdLog;
    }

    public void setFloatAdLog(boolean floatAdLog) {
        isFloatAdLog = floatAdLog;
    }

    public boolean isCommonAdLog() {
        return isCommonAdLog;
    }

    public void setCommonAdLog(boolean commonAdLog) {
        isCommonAdLog = commonAdLog;
    }

    public int getAliLogType() {
        return aliLogType;
    }

    /**
     * Any int is stored as given, although the field comment defines only 0 and 1.
     */
    public void setAliLogType(int aliLogType) {
        this.aliLogType = aliLogType;
    }

    public String getTabExposeDuration() {
        return tabExposeDuration;
    }

    /**
     * Kept as a String, unlike showDuration and the lag durations, which are longs; it never
     * appears in toString.
     */
    public void setTabExposeDuration(String tabExposeDuration) {
        this.tabExposeDuration = tabExposeDuration;
    }

    public String getAddCartCode() {
        return addCartCode;
    }

    /**
     * The cart, goods and benefit fields are plain strings stored as given and left out of
     * toString.
     */
    public void setAddCartCode(String addCartCode) {
        this.addCartCode = addCartCode;
    }

    public String getAddCartMsg() {
        return addCartMsg;
    }

    public void setAddCartMsg(String addCartMsg) {
        this.addCartMsg = addCartMsg;
    }

    public String getAliGoodsInfo() {
        return aliGoodsInfo;
    }

    public void setAliGoodsInfo(String aliGoodsInfo) {
        this.aliGoodsInfo = aliGoodsInfo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBenefitActivityCode() {
        return benefitActivityCode;
    }

    public void setBenefitActivityCode(String benefitActivityCode) {
        this.benefitActivityCode = benefitActivityCode;
    }

    public String getBenefitCode() {
        return benefitCode;
    }

    public void setBenefitCode(String benefitCode) {
        this.benefitCode = benefitCode;
    }

    public String getBenefitMsg() {
        return benefitMsg;
    }

    public void setBenefitMsg(String benefitMsg) {
        this.benefitMsg = benefitMsg;
    }

    public long getShowDuration() {
        return showDuration;
    }

    /**
     * Printed by toString only when businessType is 1.
     */
    public void setShowDuration(long showDuration) {
        this.showDuration = showDuration;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * Pass a BusinessType constant; the value decides which detail section toString adds.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public String getLagReportEventType() {
        return lagReportEventType;
    }

    public void setLagReportEventType(String lagReportEventType) {
        this.lagReportEventType = lagReportEventType;
    }

    public String getLagPlayerUuid() {
        return lagPlayerUuid;
    }

    public void setLagPlayerUuid(String lagPlayerUuid) {
        this.lagPlayerUuid = lagPlayerUuid;
    }

    public String getLagActionType() {
        return lagActionType;
    }

    public void setLagActionType(String lagActionType) {
        this.lagActionType = lagActionType;
    }

    public long getLagActionDuration() {
        return lagActionDuration;
    }

    public void setLagActionDuration(long lagActionDuration) {
        this.lagActionDuration = lagActionDuration;
    }

    public long getLagEventDuration() {
        return lagEventDuration;
    }

    /**
     * lagActionDuration and lagEventDuration are separate longs, and toString prints them side by
     * side in the businessType 2 section.
     */
    public void setLagEventDuration(long lagEventDuration) {
        this.lagEventDuration = lagEventDuration;
    }

    public String getLagEndType() {
        return lagEndType;
    }

    public void setLagEndType(String lagEndType) {
        this.lagEndType = lagEndType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    /**
     * Always printed, as the last common field just before the businessType section.
     */
    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public String getTrackType() {
        return trackType;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackData() {
        return trackData;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public String getPlayType() {
        return playType;
    }

    /**
     * Always printed, as the final field before the closing brace.
     */
    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getProvideId() {
        return provideId;
    }

    public void setProvideId(String provideId) {
        this.provideId = provideId;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public String getErrorType() {
        return errorType;
    }

    /**
     * Stored as a String and not printed by toString.
     */
    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Builds a log line in three parts: fourteen common fields, an optional section chosen by
     * businessType, then provideId and playType. Fields not listed here, such as url, monUrl,
     * imageURL and duration, never appear. For businessType 1 with showDuration 3000 and
     * playPosition -1, the middle part reads ", businessType = 1, showDuration:3000,
     * playPosition:-1".
     */
    @Override
    public String toString() {
        // StringBuffer.append returns the same buffer, so each line chains its appends in order.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("AdReportParam{");
        // Strings are wrapped in single quotes, so a null shows as 'null'; numbers and booleans
        // are printed bare.
        stringBuffer.append("packageName:").append("'").append(packageName).append("'").append(", ");
        stringBuffer.append("adCode:").append("'").append(adCode).append("'").append(", ");
        stringBuffer.append("adId:").append(adId).append(", ");
        stringBuffer.append("policyId:").append("'").append(policyId).append("'").append(", ");
        stringBuffer.append("recordType:").append(recordType).append(", ");
        stringBuffer.append("effectiveDuration:").append(effectiveDuration).append(", ");
        stringBuffer.append("adType:").append(adType).append(", ");
        stringBuffer.append("topicId:").append("'").append(topicId).append("'").append(", ");
        stringBuffer.append("errorCode:").append(errorCode).append(", ");
        stringBuffer.append("errormsg:").append("'").append(errormsg).append("'").append(", ");
        stringBuffer.append("objectId:").append("'").append(objectId).append("'").append(", ");
        stringBuffer.append("isErrorLog:").append(isErrorLog).append(", ");
        stringBuffer.append("playUrl:").append("'").append(playUrl).append("'").append(", ");
        // No trailing separator here, because each branch below opens with ", ", so the output
        // stays well formed whether or not a branch runs.
        stringBuffer.append("extraMsg:").append("'").append(extraMsg).append("'");
        // Only one branch can run, since businessType holds a single value; the else-if chain
        // checks 1, then 2, then 3.
        if (businessType == BusinessType.AD_DURATION_REPORT_TYPE) {
            // Each branch repeats the businessType label, so the value shows in the output only
            // for 1, 2 and 3.
            stringBuffer.append(", ").append("businessType").append(" = ").append(businessType).append(", ");
            stringBuffer.append("showDuration:").append(showDuration).append(", ");
            stringBuffer.append("playPosition:").append(playPosition);
        } else if (businessType == BusinessType.AD_LAG_REPORT_TYPE) {
            stringBuffer.append(", ").append("businessType").append(" = ").append(businessType).append(", ");
            stringBuffer.append("lagActionDuration:").append(lagActionDuration).append(", ");
            stringBuffer.append("lagEventDuration:").append(lagEventDuration).append(", ");
            stringBuffer.append("lagReportEventType:").append("'").append(lagReportEventType).append("'").append(", ");
            stringBuffer.append("lagPlayerUuid:").append("'").append(lagPlayerUuid).append("'").append(", ");
            stringBuffer.append("lagActionType:").append("'").append(lagActionType).append("'").append(", ");
            stringBuffer.append("lagEndType:").append("'").append(lagEndType).append("'");
        } else if (businessType == BusinessType.AD_GWP_REPORT_TYPE) {
            stringBuffer.append(", ").append("businessType").append(" = ").append(businessType).append(", ");
            stringBuffer.append("trackType:").append("'").append(trackType).append("'").append(", ");
            stringBuffer.append("trackName:").append("'").append(trackName).append("'").append(", ");
            stringBuffer.append("trackData:").append("'").append(trackData).append("'");
        }
        // Starts with its own ", " because every path above ends without one; provideId and
        // playType print for any businessType.
        stringBuffer.append(", provideId:").append("'").append(provideId).append("'").append(", ");
        stringBuffer.append("playType:").append("'").append(playType).append("'");
        stringBuffer.append("}");
        return stringBuffer.toString();
    }
}
