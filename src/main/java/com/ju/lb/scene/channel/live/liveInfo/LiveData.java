/*
 * Holds one parsed live-channel response as a plain bean whose fields are only filled and read
 * through getters and setters, with no parsing or validation here. It covers the live stream URLs,
 * playback (look-back) URLs and list, warm-up picture and video lists, watermark and corner-logo
 * settings, status polling and result codes. Several values exist twice under different names,
 * such as channelType and mChannelType, or provoder and mVendor, and nothing copies one into the
 * other. getmStatusUrl is the one accessor that changes what it returns, and toString prints only
 * part of the state.
 */
package com.ju.lb.scene.channel.live.liveInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 直播数据
 */
public class LiveData {
    /**
     * Kept apart from mChannelType below: setChannelType and setmChannelType write different
     * fields, so a caller must read with the getter that matches the setter it used. The same
     * holds for subType and mSubType.
     */
    private int channelType; // 频道类型
    private int subType; // 子类型
    /**
     * Independent of mVendor; setting one leaves the other unchanged.
     */
    private String provoder; //供应商ID
    private String chainLive; //直播链ID
    private String chainVod; //回看链ID
    private String thridId; //第三方ID
    private String thridParam; //第三方参数
    private String resolution; // 画质
    /**
     * Maps a quality key to a URL. It is protected, so subclasses and classes in this package can
     * reach it directly. The getter and setter pass the same HashMap reference, so a caller that
     * changes the returned map changes this object's map too, and it stays null until setmUrls is
     * called.
     */
    protected HashMap<String, String> mUrls; // 各画质的集合
    /**
     * A separate map with the same shape as mUrls; filling one does not fill the other.
     */
    protected HashMap<String, String> mVipUrls; // 各画质的集合
    private int resultCode;
    private String signature;
    private int errorCode;
    private String errorDesc;
    /**
     * Returned exactly as stored, unlike mStatusUrl, whose getter turns null and "-1" into "".
     */
    private String pollingUrl; // 下次轮询的地址
    private ArrayList<LiveVideoList> live_list;
    private ArrayList<LiveBackVideoData> playback_list;
    private ArrayList<LiveWramPicList> wramPicLists;
    private ArrayList<LiveWramVideoList> wramVideoLists;
    //水印数据
    private int mWaterTransparent; //水印 透明度
    private int mWaterPos; // 水印的位置
    private String mWaterPic; // 水印的地址
    // 台标数据
    private String mCornerLivePic; // 直播的的台标图片
    private String mCornerTvodPic; // 追看时的台标图片
    /**
     * Set to 0 explicitly, which is the value an int field would have anyway, so a new object
     * reports a corner transparency of 0 until setmCornerTransParent is called.
     */
    private int mCornerTransParent = 0; // 台标的透明度
    private int mCornerPos; // 台标的位置

    private int mChangeId; // 切台id
    private int mChannelType; // 频道类型
    private int mSubType;
    private int mProduct; // 产品id (APP)
    private String mVendor; // 供应商 id

    private String mPlackPic; // 回看时的片头
    private String mPlayBackDuration; // 回看总时长
    /**
     * Raw ArrayList with no element type, unlike the typed playback_list, so whoever reads it must
     * cast the elements themselves.
     */
    private ArrayList mPlayBackVideoList;
    private String mPlayBackTitle;
    private String mPlayBackStartTime;
    /**
     * Held as an int while mPlayBackStartTime is a String, so comparing the two needs a conversion
     * by the caller.
     */
    private int mPlayBackEndTime;
    private String mPlaBackDefault;
    //  回看时的视频地址
    private String mPlayBackLD;
    /**
     * Playback URLs per quality (LD, SD, HD, BD, 4K). Each can be read with a no-argument getter
     * or with a one-argument overload, and both return the same field.
     */
    private String mPlayBackSD;
    private String mPlayBackHD;
    private String mPlayBackBD;
    private String mPlayBack4K;
    private String mEndPic; // 直播结束时的图片
    /**
     * Stored raw, so "-1" or null can sit here and appears as-is in toString; only getmStatusUrl
     * hides those values.
     */
    private String mStatusUrl; // 直播状态轮询接口，没有为空
    private long mStartTime;
    private long mEndTime;
    private long mUpDateTime;
    /**
     * Warm-up settings held as single values, next to the wramPicLists and wramVideoLists lists;
     * no code here derives one from the other.
     */
    private int mWarmType;//告警壁纸配置类型
    private String mWarmPicUrl;//告警图片地址
    private int mWarmDuration;//告警轮播时间
    private String mWarmDefault;

    /**
     * Live URLs per quality held as separate strings. They run parallel to mUrls and to each
     * LiveVideoList in live_list, but nothing here keeps them in step.
     */
    private String mVideoLd;
    private String mVideoSD;
    private String mVideoHD;
    private String mVideoBD;
    private String mVideo4K;

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getProvoder() {
        return provoder;
    }

    public void setProvoder(String provoder) {
        this.provoder = provoder;
    }

    public String getChainLive() {
        return chainLive;
    }

    public void setChainLive(String chainLive) {
        this.chainLive = chainLive;
    }

    public String getChainVod() {
        return chainVod;
    }

    public void setChainVod(String chainVod) {
        this.chainVod = chainVod;
    }

    public String getThridId() {
        return thridId;
    }

    public void setThridId(String thridId) {
        this.thridId = thridId;
    }

    public String getThridParam() {
        return thridParam;
    }

    public void setThridParam(String thridParam) {
        this.thridParam = thridParam;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public HashMap<String, String> getmUrls() {
        return mUrls;
    }

    public void setmUrls(HashMap<String, String> mUrls) {
        this.mUrls = mUrls;
    }

    public HashMap<String, String> getmVipUrls() {
        return mVipUrls;
    }

    public void setmVipUrls(HashMap<String, String> mVipUrls) {
        this.mVipUrls = mVipUrls;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getPollingUrl() {
        return pollingUrl;
    }

    public void setPollingUrl(String pollingUrl) {
        this.pollingUrl = pollingUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are seen by
     * this object.
     */
    public ArrayList<LiveVideoList> getLive_list() {
        return live_list;
    }

    public ArrayList<LiveWramPicList> getWramPicLists() {
        return wramPicLists;
    }

    public void setWramPicLists(ArrayList<LiveWramPicList> wramPicLists) {
        this.wramPicLists = wramPicLists;
    }

    public ArrayList<LiveWramVideoList> getWramVideoLists() {
        return wramVideoLists;
    }

    public void setWramVideoLists(ArrayList<LiveWramVideoList> wramVideoLists) {
        this.wramVideoLists = wramVideoLists;
    }

    /**
     * mWaterTransparent can be read through getmWaterTransparent, getmTransparent and
     * getTransparent, and written through setmWaterTransparent, setmTransparent and
     * setTransparent. All six touch the same field, so the last write wins. For example,
     * setTransparent(50) then setmTransparent(80) makes all three getters return 80.
     */
    public int getmWaterTransparent() {
        return mWaterTransparent;
    }

    public void setmWaterTransparent(int mWaterTransparent) {
        this.mWaterTransparent = mWaterTransparent;
    }

    /**
     * Reads the same field as getmPos, and setmWaterPos and setmPos both write it.
     */
    public int getmWaterPos() {
        return mWaterPos;
    }

    public void setmWaterPos(int mWaterPos) {
        this.mWaterPos = mWaterPos;
    }

    public String getmPlayBackLD() {
        return mPlayBackLD;
    }

    public String getmPlayBackSD() {
        return mPlayBackSD;
    }

    public String getmPlayBackHD() {
        return mPlayBackHD;
    }

    public String getmPlayBackBD() {
        return mPlayBackBD;
    }

    public void setLive_list(ArrayList<LiveVideoList> live_list) {
        this.live_list = live_list;
    }

    public ArrayList<LiveBackVideoData> getPlayback_list() {
        return playback_list;
    }

    public void setPlayback_list(ArrayList<LiveBackVideoData> playback_list) {
        this.playback_list = playback_list;
    }

    public String getmPlayBack4K() {
        return mPlayBack4K;
    }

    public int getmChangeId() {
        return mChangeId;
    }

    public int getmChannelType() {
        return mChannelType;
    }

    public int getmProduct() {
        return mProduct;
    }

    public String getmVendor() {
        return mVendor;
    }

    public String getmWaterPic() {
        return mWaterPic;
    }

    public int getmTransparent() {
        return mWaterTransparent;
    }

    public int getmPos() {
        return mWaterPos;
    }

    public String getmCornerLivePic() {
        return mCornerLivePic;
    }

    public String getmCornerTvodPic() {
        return mCornerTvodPic;
    }

    public int getmCornerTransParent() {
        return mCornerTransParent;
    }

    public int getmCornerPos() {
        return mCornerPos;
    }

    public int getmWarmType() {
        return mWarmType;
    }

    public String getmWarmPicUrl() {
        return mWarmPicUrl;
    }

    public int getmWarmDuration() {
        return mWarmDuration;
    }

    public String getmWarmDefault() {
        return mWarmDefault;
    }

    public String getmVideoLd() {
        return mVideoLd;
    }

    public String getmVideoSD() {
        return mVideoSD;
    }

    public String getmVideoHD() {
        return mVideoHD;
    }

    public String getmVideoBD() {
        return mVideoBD;
    }

    public String getmVideo4K() {
        return mVideo4K;
    }

    public String getmPlackPic() {
        return mPlackPic;
    }

    public String getmPlayBackDuration() {
        return mPlayBackDuration;
    }

    public ArrayList getmPlayBackVideoList() {
        return mPlayBackVideoList;
    }

    public String getmPlayBackTitle() {
        return mPlayBackTitle;
    }

    public String getmPlayBackStartTime() {
        return mPlayBackStartTime;
    }

    public int getmPlayBackEndTime() {
        return mPlayBackEndTime;
    }

    public String getmPlaBackDefault() {
        return mPlaBackDefault;
    }

    /**
     * The String argument is never read. getmPlayBackLD("x") and getmPlayBackLD(null) both return
     * mPlayBackLD, the same as the no-argument form, and the four overloads after it behave the
     * same way for their own quality.
     */
    public String getmPlayBackLD(String s) {
        return mPlayBackLD;
    }

    public String getmPlayBackSD(String s) {
        return mPlayBackSD;
    }

    public String getmPlayBackHD(String s) {
        return mPlayBackHD;
    }

    public String getmPlayBackBD(String s) {
        return mPlayBackBD;
    }

    public String getmPlayBack4K(String s) {
        return mPlayBack4K;
    }

    public String getmEndPic() {
        return mEndPic;
    }

    /**
     * Normalises the polling address so callers can test only for an empty string. For example,
     * null gives "", "-1" gives "", and any other stored value, including "", is returned
     * unchanged.
     */
    public String getmStatusUrl() {
        // The constant is on the left of equals, so a null field cannot throw here; the null test
        // already returns first in that case.
        if (mStatusUrl == null || "-1".equals(mStatusUrl)) {
            return "";
        }
        return mStatusUrl;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }

    public long getmUpDateTime() {
        return mUpDateTime;
    }

    public void setmChangeId(int mChangeId) {
        this.mChangeId = mChangeId;
    }

    public void setmChannelType(int mChannelType) {
        this.mChannelType = mChannelType;
    }

    /**
     * Backed by mSubType, which is not the subType field read by getSubType.
     */
    public int getmSubType() {
        return mSubType;
    }

    public void setmSubType(int mSubType) {
        this.mSubType = mSubType;
    }

    public void setmProduct(int mProduct) {
        this.mProduct = mProduct;
    }

    public void setmVendor(String mVendor) {
        this.mVendor = mVendor;
    }

    public void setmWaterPic(String mWaterPic) {
        this.mWaterPic = mWaterPic;
    }

    public void setmTransparent(int mTransparent) {
        this.mWaterTransparent = mTransparent;
    }

    public void setmPos(int mPos) {
        this.mWaterPos = mPos;
    }

    public void setmCornerLivePic(String mCornerLivePic) {
        this.mCornerLivePic = mCornerLivePic;
    }

    public void setmCornerTvodPic(String mCornerTvodPic) {
        this.mCornerTvodPic = mCornerTvodPic;
    }

    public void setmCornerTransParent(int mCornerTransParent) {
        this.mCornerTransParent = mCornerTransParent;
    }

    public void setmCornerPos(int mCornerPos) {
        this.mCornerPos = mCornerPos;
    }

    public void setmWarmType(int mWarmType) {
        this.mWarmType = mWarmType;
    }

    public void setmWarmPicUrl(String mWarmPicUrl) {
        this.mWarmPicUrl = mWarmPicUrl;
    }

    public void setmWarmDuration(int mWarmDuration) {
        this.mWarmDuration = mWarmDuration;
    }

    public void setmWarmDefault(String mWarmDefault) {
        this.mWarmDefault = mWarmDefault;
    }

    public void setmVideoLd(String mVideoLd) {
        this.mVideoLd = mVideoLd;
    }

    public void setmVideoSD(String mVideoSD) {
        this.mVideoSD = mVideoSD;
    }

    public void setmVideoHD(String mVideoHD) {
        this.mVideoHD = mVideoHD;
    }

    public void setmVideoBD(String mVideoBD) {
        this.mVideoBD = mVideoBD;
    }

    public void setmVideo4K(String mVideo4K) {
        this.mVideo4K = mVideo4K;
    }

    public void setmPlackPic(String mPlackPic) {
        this.mPlackPic = mPlackPic;
    }

    public void setmPlayBackDuration(String mPlayBackDuration) {
        this.mPlayBackDuration = mPlayBackDuration;
    }

    public void setmPlayBackVideoList(ArrayList mPlayBackVideoList) {
        this.mPlayBackVideoList = mPlayBackVideoList;
    }

    public void setmPlayBackTitle(String mPlayBackTitle) {
        this.mPlayBackTitle = mPlayBackTitle;
    }

    public void setmPlayBackStartTime(String mPlayBackStartTime) {
        this.mPlayBackStartTime = mPlayBackStartTime;
    }

    public void setmPlayBackEndTime(int mPlayBackEndTime) {
        this.mPlayBackEndTime = mPlayBackEndTime;
    }

    public void setmPlaBackDefault(String mPlaBackDefault) {
        this.mPlaBackDefault = mPlaBackDefault;
    }

    public void setmPlayBackLD(String mPlayBackLD) {
        this.mPlayBackLD = mPlayBackLD;
    }

    public void setmPlayBackSD(String mPlayBackSD) {
        this.mPlayBackSD = mPlayBackSD;
    }

    public void setmPlayBackHD(String mPlayBackHD) {
        this.mPlayBackHD = mPlayBackHD;
    }

    public void setmPlayBackBD(String mPlayBackBD) {
        this.mPlayBackBD = mPlayBackBD;
    }

    public void setmPlayBack4K(String mPlayBack4K) {
        this.mPlayBack4K = mPlayBack4K;
    }

    public void setmEndPic(String mEndPic) {
        this.mEndPic = mEndPic;
    }

    public void setmStatusUrl(String mStatusUrl) {
        this.mStatusUrl = mStatusUrl;
    }

    public void setmStartTime(long mStartTime) {
        this.mStartTime = mStartTime;
    }

    public void setmEndTime(long mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setmUpDateTime(long mUpDateTime) {
        this.mUpDateTime = mUpDateTime;
    }

    public void setTransparent(int transparent) {
        this.mWaterTransparent = transparent;
    }

    public int getTransparent() {
        return mWaterTransparent;
    }

    @Override
    public String toString() {
        // Prints the m-prefixed fields, pollingUrl and the four lists. channelType, subType,
        // provoder, chainLive, chainVod, thridId, thridParam, resolution, both URL maps,
        // resultCode, signature, errorCode and errorDesc are left out, so they never show up in
        // this output.
        return "LiveData{" +
                "mChangeId=" + mChangeId +
                ", mChannelType=" + mChannelType +
                ", mProduct=" + mProduct +
                ", mVendor=" + mVendor +
                ", mWaterPic='" + mWaterPic + '\'' +
                ", mWaterTransparent=" + mWaterTransparent +
                ", mWaterPos=" + mWaterPos +
                ", mCornerLivePic='" + mCornerLivePic + '\'' +
                ", mCornerTvodPic='" + mCornerTvodPic + '\'' +
                ", mCornerTransParent=" + mCornerTransParent +
                ", mCornerPos=" + mCornerPos +
                ", mWarmType=" + mWarmType +
                ", mWarmPicUrl='" + mWarmPicUrl + '\'' +
                ", mWarmDuration=" + mWarmDuration +
                ", mWarmDefault='" + mWarmDefault + '\'' +
                ", mVideoLd='" + mVideoLd + '\'' +
                ", mVideoSD='" + mVideoSD + '\'' +
                ", mVideoHD='" + mVideoHD + '\'' +
                ", mVideoBD='" + mVideoBD + '\'' +
                ", mVideo4K='" + mVideo4K + '\'' +
                ", mPlackPic='" + mPlackPic + '\'' +
                ", mPlayBackDuration='" + mPlayBackDuration + '\'' +
                ", mPlayBackVideoList=" + mPlayBackVideoList +
                ", mPlayBackTitle='" + mPlayBackTitle + '\'' +
                ", mPlayBackStartTime='" + mPlayBackStartTime + '\'' +
                ", mPlayBackEndTime=" + mPlayBackEndTime +
                ", mPlaBackDefault='" + mPlaBackDefault + '\'' +
                ", mPlayBackLD='" + mPlayBackLD + '\'' +
                ", mPlayBackSD='" + mPlayBackSD + '\'' +
                ", mPlayBackHD='" + mPlayBackHD + '\'' +
                ", mPlayBackBD='" + mPlayBackBD + '\'' +
                ", mPlayBack4K='" + mPlayBack4K + '\'' +
                ", mEndPic='" + mEndPic + '\'' +
                ", mStatusUrl=" + mStatusUrl +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mUpDateTime=" + mUpDateTime +
                ", pollingUrl='" + pollingUrl + '\'' +
                ", live_list=" + live_list +
                ", playback_list=" + playback_list +
                ", wramPicLists=" + wramPicLists +
                ", wramVideoLists=" + wramVideoLists +
                '}';
    }
}
