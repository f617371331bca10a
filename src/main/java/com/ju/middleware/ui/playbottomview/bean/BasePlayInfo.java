/*
 * Holds the metadata and playback state for one video that the player UI reads and writes:
 * identifiers, titles, fee and purchase flags, Dolby and speed settings, fitness and logging
 * fields, and a map of streams. Most members are plain getter and setter pairs with no checks. The
 * real logic is in four places: queries on the stream map, all keyed by the same string argument;
 * star position records built from tile beans; the time tip text; and two setters that read
 * display and skip preferences from PlayBottomUtils. The crop setting is static, so it is shared
 * by every instance in the process. putStream only has an effect after setStreams has supplied a
 * non-null map, and getStarInfoPositions stays null until one of the construct methods runs.
 */
package com.ju.middleware.ui.playbottomview.bean;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.utils.StringUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataActorInfo;
import com.ju.sysonline.homepage.entity.DataVcaTagInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.StarPosition;
import com.ju.video.play.model.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract and Serializable. Subclasses can read and write mPosition, mStreams, mPrice,
 * mHeaderTime and mTailerTime directly because those fields are protected, which bypasses getters
 * such as getStreams.
 */
public abstract class BasePlayInfo implements Serializable {
    private static final String TAG = "BasePlayInfo";

    /**
     * A fixed serialVersionUID keeps older serialized instances readable while the class stays
     * compatible. Changing it makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1380533958308443849L;
    /**
     * Static, so there is one value for the whole process. setPlayCrop and setSkipStatus called on
     * any instance change what getPlayCrop returns on every other instance. Static fields are not
     * serialized, so a deserialized object sees the current process value, which starts as SKIP.
     */
    private static Config.PlayCrop crop = Config.PlayCrop.SKIP;

    private String strCommentatorInfo;

    public String getStrCommentatorInfo() {
        return strCommentatorInfo;
    }

    public void setStrCommentatorInfo(String strCommentatorInfo) {
        this.strCommentatorInfo = strCommentatorInfo;
    }


    /**
     * Null until setExtras runs. The getter hands back the stored map itself, so changes made
     * through it show up here. ConcurrentHashMap throws on null keys or values, so callers must
     * filter those out before putting.
     */
    private ConcurrentHashMap<String, String> mExtras;

    public ConcurrentHashMap<String, String> getExtras() {
        return mExtras;
    }

    public void setExtras(ConcurrentHashMap<String, String> extras) {
        this.mExtras = extras;
    }

    private String mDescription;
    private String mVideoCountTitle;
    private String mComponentName;
    private String mShortMediaId;//视频短id
    private String mProgramId;//连续剧ID
    private String mResolution;//清晰度
    private String mEpisodeId;//分集ID
    private String mEpisodeSeries;//分集集号
    private String mVideoId;//影片vid
    private String mTitle;//主标题
    private String mSubTitle;//第二标题
    private boolean mFavorite;//是否已收藏
    private Config.DisplaySize mDisplaySize;
    private String mContentType;
    /**
     * Protected, so subclasses may update the progress value directly without going through
     * setPosition.
     */
    protected int mPosition;//VOD播放时表示播放进度，单位毫秒
    private int mVoiceStartPosition;
    /**
     * Maps the string key that every stream query takes as `cur` to a VodStream. It is null until
     * setStreams runs, and every query method treats a null map the same as a missing key.
     */
    protected HashMap<String, VodStream> mStreams;
    protected String mPrice;
    private String mVendorId;//联合发行指数对应的值
    private String mSecondVenderId;//联合发行指数对应的值
    private String mCategoryId;//片源一级频道
    private int mShowDetail = 1;//默认可以展示详情
    /**
     * Drives isSeriesView, which is true only when this count is above 1.
     */
    private int mVideoTotal;//判断是否切换分集的条件集数
    private boolean mIsShortView;//是否为连续剧
    /**
     * Starts at 1, not 0, so a freshly built object reports the first episode before
     * setEpisodeIndex is called.
     */
    private int mEpisodeIndex = 1;//集号
    private String mFee;
    private String mVipId;
    private String mSingleDetail;
    private boolean mIsLive;
    private int mAdvert;//广告位
    private int mDuration;//视频时长
    private String mSeriesFee;//是否收费
    private String mDetailUrl;//内容的描述信息页面
    private String mIsClip;
    private String mImgUrl;//横图
    private String mVerticalPosterUrl;//竖图
    private String mWxPushSrc;
    private boolean mIsBuyed;
    private boolean mIsOldWechat;
    private boolean mMidAdEnd = false;//中插广告是否被执行
    private boolean mMidAdStart = false;//中插广告是否被执行
    private List<LanguageInfo> mLanguages;
    private LanguageInfo mCurrentLanguage;
    private List<StarInfoPosition> mStarInfoPositions;//明星功能开关用到
    private StarInfoPosition mCurrentStarPositions;//明星功能开关用到
    private boolean isSpeedStatus;//记录变速动画记录

    public String getProjectionType() {
        return mProjectionType;
    }

    public void setProjectionType(String mProjectionType) {
        this.mProjectionType = mProjectionType;
    }

    private String mProjectionType;

    private String mAiFitnessQrUrl;

    public String getAiFitnessQrUrl() {
        return mAiFitnessQrUrl;
    }

    public void setAiFitnessQrUrl(String mAiFitnessQrUrl) {
        this.mAiFitnessQrUrl = mAiFitnessQrUrl;
    }

    private String mAiFitnessPhoneIpPort;//设备端IP+端口

    public String getAiFitnessPhoneIpPort() {
        return mAiFitnessPhoneIpPort;
    }

    public void setAiFitnessPhoneIpPort(String mAiFitnessPhoneIpPort) {
        this.mAiFitnessPhoneIpPort = mAiFitnessPhoneIpPort;
    }

    public String getAiFitnessPhoneSid() {
        return mAiFitnessPhoneSid;
    }

    public void setAiFitnessPhoneSid(String mAiFitnessPhoneSid) {
        this.mAiFitnessPhoneSid = mAiFitnessPhoneSid;
    }

    private String mAiFitnessPhoneSid;//设备端随机码

    public String getAiFitnessTvSid() {
        return mAiFitnessTvSid;
    }

    public void setAiFitnessTvSid(String mAiFitnessTvSid) {
        this.mAiFitnessTvSid = mAiFitnessTvSid;
    }

    private String mAiFitnessTvSid;//解码器端随机连接码

    public String getAiFitnessTvSeries() {
        return mAiFitnessTvSeries;
    }

    public void setAiFitnessTvSeries(String mAiFitnessTvSeries) {
        this.mAiFitnessTvSeries = mAiFitnessTvSeries;
    }

    private String mAiFitnessTvSeries;//解码器下标值

    public String getAiFitnessTitleBgUrl() {
        return mAiFitnessTitleBgUrl;
    }

    public void setAiFitnessTitleBgUrl(String mAiFitnessTitleBgUrl) {
        this.mAiFitnessTitleBgUrl = mAiFitnessTitleBgUrl;
    }

    private String mAiFitnessTitleBgUrl;//标题底图URL

    public String getAiFitnessTitleText() {
        return mAiFitnessTitleText;
    }

    public void setAiFitnessTitleText(String mAiFitnessTitleText) {
        this.mAiFitnessTitleText = mAiFitnessTitleText;
    }

    private String mAiFitnessTitleText;

    public boolean isVerticalFitness() {
        return isVerticalFitness;
    }

    public void setVerticalFitness(boolean isVerticalFitness) {
        this.isVerticalFitness = isVerticalFitness;
    }

    private boolean isVerticalFitness;

    public int getHallType() {
        return mHallType;
    }

    public void setHallType(int mHallType) {
        this.mHallType = mHallType;
    }

    private int mHallType;

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String mProductCode) {
        this.mProductCode = mProductCode;
    }

    private String mProductCode;

    /**
     * A long ID kept apart from the string ID fields. It defaults to 0 until setmHorizontalMediaId
     * runs.
     */
    public long getmHorizontalMediaId() {
        return mHorizontalMediaId;
    }

    public void setmHorizontalMediaId(long mHorizontalMediaId) {
        this.mHorizontalMediaId = mHorizontalMediaId;
    }

    private long mHorizontalMediaId;//横版影片ID(player用来对外部应用拉起播放端)

    public int getDrm() {
        return mDrm;
    }

    public void setDrm(int mDrm) {
        this.mDrm = mDrm;
    }

    private int mDrm;

    public int getScene() {
        return mScene;
    }

    public void setScene(int mScene) {
        this.mScene = mScene;
    }

    public String getFromWhere() {
        return mFromWhere;
    }

    public void setFromWhere(String mFromWhere) {
        this.mFromWhere = mFromWhere;
    }

    private int mScene;
    private String mFromWhere;

    public int getHeaderTime() {
        return mHeaderTime;
    }

    public void setHeaderTime(int mHeaderTime) {
        this.mHeaderTime = mHeaderTime;
    }

    public int getTailerTime() {
        return mTailerTime;
    }

    public void setTailerTime(int mTailerTime) {
        this.mTailerTime = mTailerTime;
    }

    /**
     * These three public fields are read and written directly, with no accessors, and toString
     * leaves them out, so log output will not show them.
     */
    public int headerStartTime; //头花结束时间

    public int tailEndTime; //片尾开始时间

    public boolean disableAD;

    /**
     * Both times start at -1, not 0, so an object whose setters never ran can be told apart from
     * one that stored 0.
     */
    protected int mHeaderTime = -1;
    protected int mTailerTime = -1;


    private String mClassType;//黑板报id
    private String mDirectors;//导演信息
    private String mActors;//主演信息
    private String mPubDate;//发布时间
    private String mRating;//豆瓣评分
    private boolean mIs4K;


    public String getClassType() {
        return mClassType;
    }

    public void setClassType(String mClassType) {
        this.mClassType = mClassType;
    }

    public String getDirectors() {
        return mDirectors;
    }

    public void setDirectors(String mDirectors) {
        this.mDirectors = mDirectors;
    }

    public String getActors() {
        return mActors;
    }

    public void setActors(String mActors) {
        this.mActors = mActors;
    }

    public String getPubDate() {
        return mPubDate;
    }

    public void setPubDate(String mPubDate) {
        this.mPubDate = mPubDate;
    }

    public String getRating() {
        return mRating;
    }

    public void setRating(String mRating) {
        this.mRating = mRating;
    }

    public boolean getFavorite() {
        return mFavorite;
    }

    public void setFavorite(boolean mFavorite) {
        this.mFavorite = mFavorite;
    }

    public void setIs4K(boolean is4K) {
        this.mIs4K = is4K;
    }

    public boolean getIs4K() {
        return mIs4K;
    }

    public boolean isOldWechat() {
        return mIsOldWechat;
    }

    /**
     * Depends only on mVideoTotal: 0 (the default) or 1 gives false, and 2 or more gives true. It
     * does not look at mIsShortView.
     */
    public boolean isSeriesView() {
        return mVideoTotal > 1;
    }

    public void setIsOldWechat(boolean isOldWechat) {
        this.mIsOldWechat = isOldWechat;
    }

    /**
     * Turns null into "" so callers can use the result without a null check. An empty stored URL
     * comes back unchanged as "".
     */
    public String getImgUrl() {
        if (mImgUrl == null) {
            return "";
        }
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public String getVerticalPosterUrl() {
        return mVerticalPosterUrl;
    }

    public void setVerticalPosterUrl(String verticalUrl) {
        this.mVerticalPosterUrl = verticalUrl;
    }

    public String getDetailUrl() {
        return mDetailUrl;
    }

    public void setDetaiUrl(String detailUrl) {
        this.mDetailUrl = detailUrl;
    }

    public String getIsClip() {
        return mIsClip;
    }

    public void setIsClip(String isClip) {
        this.mIsClip = isClip;
    }

    public String getIsSingleDetail() {
        return mSingleDetail;
    }

    public void setIsSingleDetail(String isSingleDetail) {
        this.mSingleDetail = isSingleDetail;
    }

    public boolean getIsLive() {
        return mIsLive;
    }

    public void setIsLive(boolean isLive) {
        this.mIsLive = isLive;
    }

    public int getAdvert() {
        return mAdvert;
    }

    public void setAdvert(int advert) {
        this.mAdvert = advert;
    }

    public String getVipId() {
        return mVipId;
    }

    public void setVipId(String vipId) {
        this.mVipId = vipId;
    }

    public String getFee() {
        return mFee;
    }

    public void setFee(String fee) {
        this.mFee = fee;
    }

    public int getEpisodeIndex() {
        return mEpisodeIndex;
    }

    public void setEpisodeIndex(int index) {
        this.mEpisodeIndex = index;
    }

    public int getVideoTotal() {
        return mVideoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.mVideoTotal = videoTotal;
    }

    public int getShowDetail() {
        return mShowDetail;
    }

    public void setShowDetail(int showDetail) {
        this.mShowDetail = showDetail;
    }

    public boolean getIsShortView() {
        return mIsShortView;
    }

    public void setIsShortView(boolean isShortView) {
        this.mIsShortView = isShortView;
    }

    public boolean isMovie() {
        // The literal is on the left of equals, so a null content type returns false instead of
        // throwing.
        if ("movie".equals(mContentType)) {
            return true;
        }
        return false;
    }



    /**
     * Reads the static crop, so the answer is the same on every instance and reflects the latest
     * setPlayCrop or setSkipStatus call on any of them.
     */
    public Config.PlayCrop getPlayCrop() {
        return crop;
    }

    /**
     * Writes the static field even though it goes through `this`, so every other BasePlayInfo sees
     * the new value as well.
     */
    public void setPlayCrop(Config.PlayCrop playCrop) {
        this.crop = playCrop;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public String getVendorId() {
        // Null and "" both come back as "0"; any other value is returned as is. For example,
        // setVendorId(null) followed by getVendorId() gives "0", while the field itself stays
        // null, which is what toString prints.
        if (TextUtils.isEmpty(mVendorId)) {
            return "0";
        } else {
            return mVendorId;
        }
    }

    public void setVendorId(String vendorId) {
        this.mVendorId = vendorId;
    }

    public String getVideoPrice() {
        return mPrice;
    }

    public void setVideoPrice(String price) {
        this.mPrice = price;
    }

    public int getDetailDuration() {
        return mDuration;
    }

    public void setDetailDuration(int duration) {
        this.mDuration = duration;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    public void setDisplaySize(Config.DisplaySize displaySize) {
        this.mDisplaySize = displaySize;
    }

    public Config.DisplaySize getDisplaySize() {
        return mDisplaySize;
    }

    public void setResolution(String resolution) {
        this.mResolution = resolution;
    }

    /**
     * The getter writes the default into the field as well as returning it. So after
     * setResolution("") and one call to getResolution(), the field holds "41" and toString shows
     * it too.
     */
    public String getResolution() {
        if (TextUtils.isEmpty(mResolution)) {
            //如果传过来的值是无效的则默认上传41
            mResolution = "41";
        }
        return mResolution;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public void setProgramId(String programId) {
        this.mProgramId = programId;
    }

    public String getCurpageId() {
        return mCurpageId;
    }

    public void setCurpageId(String curpageId) {
        this.mCurpageId = curpageId;
    }

    private String mCurpageId;

    public String getShortMediaId() {
        return mShortMediaId;
    }

    public void setShortMediaId(String programId) {
        this.mShortMediaId = programId;
    }

    public String getEpisodeId() {
        return mEpisodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.mEpisodeId = episodeId;
    }

    public String getEpisodeSeries() {
        return mEpisodeSeries;
    }

    public void setEpisodeSeries(String mEpisodeSeries) {
        this.mEpisodeSeries = mEpisodeSeries;
    }

    public String getEpisodeDescription() {
        return mEpisodeDescription;
    }

    public void setEpisodeDescription(String episodeDescription) {
        this.mEpisodeDescription = episodeDescription;
    }

    private String mEpisodeDescription;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    /**
     * Builds a new map on every call. Null VodStream entries are skipped, while entries whose URL
     * is null keep the key with a null value. Changes to the returned map do not touch mStreams.
     */
    public HashMap<String, String> getStreamUrls() {
        HashMap<String, String> ret = new HashMap<>();
        if (mStreams != null) {
            for (Map.Entry<String, VodStream> entry : mStreams.entrySet()) {
                VodStream value = entry.getValue();
                if (value != null) {
                    ret.put(entry.getKey(), value.getUrl());
                }
            }
        }
        return ret;
    }

    /**
     * Never returns null: a missing map, a missing key, or a null or empty URL all give "". It
     * applies the same test as hasStreamUrl, so the two always agree for the same key.
     */
    public String getStreamUrl(String cur) {
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null && !TextUtils.isEmpty(vodStream.getUrl())) {
                return vodStream.getUrl();
            }
        }
        return "";
    }

    /**
     * Returns the live map, not a copy. putStream relies on this to update entries in place, and
     * outside changes to the map take effect here as well.
     */
    public HashMap<String, VodStream> getStreams() {
        return mStreams;
    }

    /**
     * Returns null when the map is unset, the key is missing, or the entry holds no Stream. It
     * logs the looked-up entry on every call.
     */
    public Stream getCurrentStream(String cur) {
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            LogUtil.i(TAG, "hasStreamUrl(), vodStream: ", vodStream);
            if (vodStream != null) {
                return vodStream.getStream();
            }
        }
        return null;
    }

    public void setStreams(HashMap<String, VodStream> streams) {
        this.mStreams = streams;
    }

    /**
     * True exactly when getStreamUrl(cur) would return a non-empty string.
     */
    public boolean hasStreamUrl(String cur) {
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            LogUtil.i(TAG, "hasStreamUrl(), vodStream: ", vodStream);
            if (vodStream != null && !TextUtils.isEmpty(vodStream.getUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only that the entry carries a Stream object, not its URL. A key can therefore pass
     * hasStream and fail hasStreamUrl, or the other way round.
     */
    public boolean hasStream(String cur) {
        boolean hasStream = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                if (vodStream.getStream() != null) {
                    hasStream = true;
                }
            }
        }
        return hasStream;
    }

    /**
     * False when the map or the entry is missing; otherwise it takes the entry's own isVip answer.
     */
    public boolean isStreamVip(String cur) {
        boolean isVip = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                if (vodStream.isVip()) {
                    isVip = true;
                }
            }
        }
        return isVip;
    }

    /**
     * Same lookup as isStreamVip, but it reports the entry's needLogin answer. A missing map or
     * key counts as no login needed.
     */
    public boolean isStreamNeedLogin(String cur) {
        boolean needLogin = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                if (vodStream.needLogin()) {
                    needLogin = true;
                }
            }
        }
        return needLogin;
    }

    /**
     * Compares the Stream's hdr field. This method is true for 1 or 100, isStreamHdr for 2 and
     * isStreamSupportSdr for 3, so at most one of the three is true for a given key. For example,
     * hdr 100 makes only this one true, and hdr 0 makes all three false.
     */
    public boolean isStreamDolbyVision(String cur) {
        boolean dolbyVision = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                LogUtil.i(TAG, "isStreamHdr(), vodStream: ", vodStream);
                Stream stream = vodStream.getStream();
                if (stream != null) {
                    dolbyVision = stream.hdr == 1 || stream.hdr == 100;
                }
            }
        }
        return dolbyVision;
    }

    /**
     * True only when the entry's Stream has hdr equal to 2. A missing map, entry or Stream gives
     * false.
     */
    public boolean isStreamHdr(String cur) {
        boolean hdr = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                LogUtil.i(TAG, "isStreamHdr(), vodStream: ", vodStream);
                Stream stream = vodStream.getStream();
                if (stream != null) {
                    hdr = stream.hdr == 2;
                }
            }
        }
        return hdr;
    }

    /**
     * True only when the entry's Stream has hdr equal to 3. It shares its lookup steps with the
     * two HDR checks above.
     */
    public boolean isStreamSupportSdr(String cur) {
        boolean supportSdr = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                LogUtil.i(TAG, "isStreamHdr(), vodStream: ", vodStream);
                Stream stream = vodStream.getStream();
                if (stream != null) {
                    supportSdr = stream.hdr == 3;
                }
            }
        }
        return supportSdr;
    }

    //audioMode dolby
    public boolean isStreamDolby(String cur) {
        // Reads the Stream's dolby flag directly. A missing map, entry or Stream gives false.
        boolean dolby = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                Stream stream = vodStream.getStream();
                if (stream != null) {
                    dolby = stream.dolby;//如果true就是杜比
                }
            }
        }
        return dolby;
    }

    public boolean isStreamDolbyAtoms(String cur) {
        boolean dolbyAtomos = false;
        if (mStreams != null) {
            VodStream vodStream = mStreams.get(cur);
            if (vodStream != null) {
                Stream stream = vodStream.getStream();
                if (stream != null) {
                    // Needs both the dolby flag and isDolbyAudioAtmos(), so whenever this is true
                    // for a key, isStreamDolby is true for that key as well.
                    dolbyAtomos = stream.dolby && stream.isDolbyAudioAtmos();
                }
            }
        }
        return dolbyAtomos;
    }

    public String getSeriesFee() {
        return mSeriesFee;
    }

    public void setSeriesFee(String seriesFee) {
        this.mSeriesFee = seriesFee;
    }

    /**
     * 时间转换：毫秒 转 小时/分钟提示文字
     */
    public String getTipString(int time, Context mContext) {
        // Starts from the prompt string, then divides the millisecond input by 1000, dropping the
        // fraction, and appends hours and minutes. For example, 5,400,000 ms becomes 5400 s, hour
        // 1 and minute 5400 % 3600 / 60 = 30, so the text is prompt + "1" + hour unit + "30" +
        // minute unit.
        String strTime = MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_prompt_definite_artcle);
        time = time / 1000;

        int hour = time / 3600;
        // Hours are appended only in the range 1 to 9. For 36,000,000 ms the hour is 10, so no
        // hour part is added and only the minute part follows.
        if (hour > 0 && hour <= 9) {
            strTime += String.valueOf(hour) + MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_h);
        }
        // Takes the minutes left over after whole hours. For 3,660,000 ms, 3660 % 3600 / 60 gives
        // 1.
        int minute = time % 3600 / 60;
        if (minute > 0) {
            strTime += String.valueOf(minute) + MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_minute);
        } else {
            // When the minute part is zero or negative, "1" minute is shown instead. For example,
            // 30,000 ms gives 30 s, minute 0, and the text reads as one minute. The same happens
            // for 36,000,000 ms, where the minute part is also 0.
            strTime += "1" + MdUiResourceManager.getResources(mContext).getString(R.string.mdex_ui_minute);
        }
        return strTime;
    }

    public void setDisplaySize() {
        // Only "1" selects FULL_SCREEN. "0", null and any other value all fall back to FIT, so the
        // result is never left unset after this call.
        String displayStatus = PlayBottomUtils.getDisplayStatus();
        if ("0".equals(displayStatus)) {//适屏
            setDisplaySize(Config.DisplaySize.FIT);
        } else if ("1".equals(displayStatus)) {//全屏
            setDisplaySize(Config.DisplaySize.FULL_SCREEN);
        } else {
            setDisplaySize(Config.DisplaySize.FIT);
        }
    }

    public void setIsBuyed(boolean isBuyed) {
        this.mIsBuyed = isBuyed;
    }

    public boolean getIsBuyed() {
        return mIsBuyed;
    }

    public void setSkipStatus() {
        // Writes the static crop, so the choice applies to every instance. A status other than 0
        // or 1 leaves the current crop unchanged rather than resetting it.
        int skipStatus = PlayBottomUtils.getSkipStatus();
        if (skipStatus == 1) {//不跳过
            crop = Config.PlayCrop.NOT_SKIP;
        } else if (skipStatus == 0) {//跳过
            crop = Config.PlayCrop.SKIP;
        }
    }

    public void setWxPushSrc(String WxPushSrc) {
        this.mWxPushSrc = WxPushSrc;
    }

    public String getWxPushSrc() {
        return mWxPushSrc;
    }

    public void setVoiceStartPosition(int voiceStartPosition) {
        this.mVoiceStartPosition = voiceStartPosition;
    }

    public int getVoiceStartPosition() {
        return mVoiceStartPosition;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    private LogData mLogData;

    public LogData getmLogData() {
        return mLogData;
    }

    public void setmLogData(LogData mLogData) {
        this.mLogData = mLogData;
    }

    public String getmVideoId() {
        return mVideoId;
    }

    public void setmVideoId(String mVideoId) {
        this.mVideoId = mVideoId;
    }

    private LogInfo mLogInfo;

    public LogInfo getmLogInfo() {
        return mLogInfo;
    }

    public void setmLogInfo(LogInfo mLogInfo) {
        this.mLogInfo = mLogInfo;
    }

    private String mediatypecode;

    public String getMediatypecode() {
        return mediatypecode;
    }

    public void setMediatypecode(String mediatypecode) {
        this.mediatypecode = mediatypecode;
    }

    public int getFeeSeconds() {
        return mFeeSeconds;
    }

    public void setFeeSeconds(int mFeeSeconds) {
        this.mFeeSeconds = mFeeSeconds;
    }

    private int mFeeSeconds;

    public String getSecondVenderId() {
        return mSecondVenderId;
    }

    public void setSecondVenderId(String secondVenderId) {
        this.mSecondVenderId = secondVenderId;
    }

    public List<LanguageInfo> getLanguages() {
        return mLanguages;
    }

    public void setLanguages(List<LanguageInfo> languages) {
        this.mLanguages = languages;
    }

    public LanguageInfo getCurrentLanguage() {
        return mCurrentLanguage;
    }

    public void setCurrentLanguage(LanguageInfo currentLanguage) {
        this.mCurrentLanguage = currentLanguage;
    }

    public List<LiveRoomInfo> getLiveRoomInfos() {
        return mLiveRoomInfos;
    }

    public void setLiveRoomInfos(List<LiveRoomInfo> liveRoomInfos) {
        this.mLiveRoomInfos = liveRoomInfos;
    }

    public LiveRoomInfo getLiveRoomInfo() {
        return mLiveRoomInfo;
    }

    public void setLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
        this.mLiveRoomInfo = liveRoomInfo;
    }

    private List<LiveRoomInfo> mLiveRoomInfos;
    private LiveRoomInfo mLiveRoomInfo;

    public List<StarInfoPosition> getStarInfoPositions() {
        return mStarInfoPositions;
    }

    public void setStarInfoPositions(List<StarInfoPosition> mStarInfoPositions) {
        this.mStarInfoPositions = mStarInfoPositions;
    }

    public StarInfoPosition getCurrentStarPositions() {
        return mCurrentStarPositions;
    }

    public void setCurrentStarPositions(StarInfoPosition mCurrentStarPositions) {
        this.mCurrentStarPositions = mCurrentStarPositions;
    }

    public boolean isSpeedStatus() {
        return isSpeedStatus;
    }

    public void setSpeedStatus(boolean speedStatus) {
        isSpeedStatus = speedStatus;
    }

    public boolean isSupportNewSpeed() {
        return supportNewSpeed;
    }

    public void setSupportNewSpeed(boolean supportNewSpeed) {
        this.supportNewSpeed = supportNewSpeed;
    }

    public int[] getSpeedSupportList() {
        return mSpeedSupportList;
    }

    public void setSpeedSupportList(int[] mSpeedSupportList) {
        this.mSpeedSupportList = mSpeedSupportList;
    }

    private boolean supportNewSpeed;
    private int[] mSpeedSupportList;

    public void setCurrentSpeed(int mCurrentSpeed) {
        this.mCurrentSpeed = mCurrentSpeed;
    }

    public int getCurrentSpeed() {
        return mCurrentSpeed;
    }

    /**
     * Starts at 100, not 0, so the speed reads as that value until setCurrentSpeed stores another.
     */
    private int mCurrentSpeed = 100;

    public boolean isSupportDolbyPic() {
        return isSupportDolbyPic;
    }

    public void setSupportDolbyPic(boolean supportDolbyPic) {
        isSupportDolbyPic = supportDolbyPic;
    }

    public boolean isSupportDolbyAudio() {
        return isSupportDolbyAudio;
    }

    public void setSupportDolbyAudio(boolean supportDolbyAudio) {
        isSupportDolbyAudio = supportDolbyAudio;
    }

    public boolean isSupportDolbyAtoms() {
        return isSupportDolbyAtoms;
    }

    public void setSupportDolbyAtoms(boolean supportDolbyAtoms) {
        isSupportDolbyAtoms = supportDolbyAtoms;
    }

    private boolean isSupportDolbyPic;
    private boolean isSupportDolbyAudio;
    private boolean isSupportDolbyAtoms;

    public boolean isDolbyPicSet() {
        return isDolbyPicSet;
    }

    public void setDolbyPicSet(boolean dolbyPicSet) {
        isDolbyPicSet = dolbyPicSet;
    }

    public boolean isDolbyAudioSet() {
        return isDolbyAudioSet;
    }

    public void setDolbyAudioSet(boolean dolbyAudioSet) {
        isDolbyAudioSet = dolbyAudioSet;
    }

    private boolean isDolbyPicSet;
    private boolean isDolbyAudioSet;

    public int getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(int isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    private int isLimitFree;

    public void setRecordDolbyStream(Stream recordDolbyStream) {
        this.mRecordDolbyStream = recordDolbyStream;
    }

    public Stream getRecordDolbyStream() {
        return mRecordDolbyStream;
    }

    private Stream mRecordDolbyStream;

    public void putStream(String key, Stream value) {
        // Does nothing when no map has been set, so setStreams must run first. An existing entry
        // keeps its other data and only its Stream is replaced. A missing key gets a new VodStream
        // built with "" as its second argument. Because getStreams returns the live map, the put
        // changes mStreams in place.
        HashMap<String, VodStream> streams = getStreams();
        if (streams != null) {
            VodStream vodStream = streams.get(key);
            if (vodStream != null) {
                vodStream.setStream(value);
            } else {
                vodStream = new VodStream(value, "");
            }
            streams.put(key, vodStream);
            setStreams(streams);
        }
    }

    public void constructStarPositionInfos(TileShowBean[] dataTiles) {
        LogUtil.i(TAG, "constructStarPositionInfos");
        // A null or empty array leaves any earlier list untouched. Otherwise the list is replaced,
        // and each tile that passes the checks in putStarPositionInfo adds one entry, in array
        // order.
        if (dataTiles != null && dataTiles.length > 0) {
            mStarInfoPositions = new ArrayList<>();
            for (TileShowBean dataTile : dataTiles) {
                putStarPositionInfo(dataTile, mStarInfoPositions);
            }
        }
    }

    public void constructStarPositionInfo(TileShowBean dataTile) {
        LogUtil.i(TAG, "constructStarPositionInfo");
        // Always replaces the list, unlike the array version. A null tile or a tile without tag
        // info leaves an empty list rather than the old one.
        mStarInfoPositions = new ArrayList<>();
            putStarPositionInfo(dataTile, mStarInfoPositions);
    }

    private void putStarPositionInfo(TileShowBean dataTile, List<StarInfoPosition> positions) {
        LogUtil.i(TAG, "putStarPositionInfo");
        // A tile without VCA tag info is skipped entirely, since both the ID and the timeline come
        // from that tag info.
        if (dataTile == null || dataTile.getVcaTagInfo() == null || positions == null) {
            LogUtil.w(TAG, "putStarPositionInfo dataTile or tagInfo or positions is NULL");
            return;
        }
        List<StarPosition> starPositions = new ArrayList<>();
        List<StarInfo> starInfos = new ArrayList<>();
        DataVcaTagInfo tagInfo = dataTile.getVcaTagInfo();
        // Null actors are skipped. An absent or empty actor list still lets the entry be added,
        // with an empty star list.
        if (dataTile.getActorInfos() != null && dataTile.getActorInfos().size() > 0) {
            for (DataActorInfo actorInfo : dataTile.getActorInfos()) {
                if (actorInfo != null) {
                    LogUtil.d(TAG, "actorInfo==",actorInfo);
                    starInfos.add(new StarInfo(actorInfo.getId(), actorInfo.getName(), actorInfo.getIconUrl()));
                }
            }
        } else {
            LogUtil.w(TAG, "actorInfo is null");
        }
        // Splits the tag timeline string using "," and ":" as the two separators. A null or empty
        // result leaves the position list empty but does not stop the entry from being added.
        List<StringUtils.TimeLine> timeLines = StringUtils.splitTimeLine(tagInfo.timeline, ",", ":");
        if (timeLines != null && timeLines.size() > 0) {
            for (StringUtils.TimeLine timeLine : timeLines) {
                if (timeLine != null) {
                    // The long 1000L factor makes the product a long, so large start or end values
                    // cannot overflow int. A start of 90 becomes 90000.
                    starPositions.add(new StarPosition(timeLine.start * 1000L, timeLine.end * 1000L));
                }
            }
        } else {
            LogUtil.w(TAG, "timeLines is null");
        }
        String starInfoID = getStartInfoID(tagInfo);
        LogUtil.i(TAG, "putStarPositionInfo add id = ", starInfoID);
        // Once past the guard, exactly one entry is added per tile, even when both the star list
        // and the position list are empty.
        positions.add(new StarInfoPosition(starInfoID, starInfos, starPositions));
    }

    private String getStartInfoID(DataVcaTagInfo tagInfo) {
        // The ID joins the type and the value ID with an underscore. A vca_type of 3 and a
        // tag_value_id of 12 give "3_12".
        if (tagInfo != null) {
            return (tagInfo.vca_type + "_" + tagInfo.tag_value_id);
        }
        return "";
    }

    /**
     * Lists many fields but leaves out, among others, mExtras, the AI fitness fields, the public
     * header and tail fields and the Dolby info objects. mSpeedSupportList goes through
     * Arrays.toString so the log shows its contents and not the array identity.
     */
    @Override
    public String toString() {
        return "BasePlayInfo{" +
                "mShortMediaId='" + mShortMediaId + '\'' +
                ", mProgramId='" + mProgramId + '\'' +
                ", mResolution='" + mResolution + '\'' +
                ", mEpisodeId='" + mEpisodeId + '\'' +
                ", mEpisodeSeries='" + mEpisodeSeries + '\'' +
                ", mVideoId='" + mVideoId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mSubTitle='" + mSubTitle + '\'' +
                ", mVideoCountTitle='" + mVideoCountTitle + '\'' +
                ", mDisplaySize=" + mDisplaySize +
                ", mContentType='" + mContentType + '\'' +
                ", mWxPushSrc='" + mWxPushSrc + '\'' +
                ", mPosition=" + mPosition +
                ", mVoiceStartPosition=" + mVoiceStartPosition +
                ", mStreams=" + mStreams +
                ", mPrice='" + mPrice + '\'' +
                ", mVendorId='" + mVendorId + '\'' +
                ", mSecondVenderId='" + mSecondVenderId + '\'' +
                ", mCategoryId='" + mCategoryId + '\'' +
                ", mShowDetail=" + mShowDetail +
                ", mVideoTotal=" + mVideoTotal +
                ", mIsShortView=" + mIsShortView +
                ", mEpisodeIndex=" + mEpisodeIndex +
                ", mFee='" + mFee + '\'' +
                ", mVipId='" + mVipId + '\'' +
                ", mSingleDetail='" + mSingleDetail + '\'' +
                ", mIsLive=" + mIsLive +
                ", mAdvert=" + mAdvert +
                ", mDuration=" + mDuration +
                ", mSeriesFee='" + mSeriesFee + '\'' +
                ", mDetailUrl='" + mDetailUrl + '\'' +
                ", mIsClip='" + mIsClip + '\'' +
                ", mImgUrl='" + mImgUrl + '\'' +
                ", mVerticalPosterUrl='" + mVerticalPosterUrl + '\'' +
                ", mIsBuyed=" + mIsBuyed +
                ", mIsOldWechat=" + mIsOldWechat +
                ", mHeaderTime=" + mHeaderTime +
                ", mTailerTime=" + mTailerTime +
                ", mPubDate='" + mPubDate + '\'' +
                ", mActors='" + mActors + '\'' +
                ", mClassType='" + mClassType + '\'' +
                ", mDirectors='" + mDirectors + '\'' +
                ", mRating='" + mRating + '\'' +
                ", mFavorite=" + mFavorite +
                ", mScene=" + mScene +
                ", mFromWhere='" + mFromWhere + '\'' +
                ", mFeeSeconds=" + mFeeSeconds +
                ", mProductCode='" + mProductCode + '\'' +
                ", mLanguages=" + mLanguages +
                ", mCurrentLanguage=" + mCurrentLanguage +
                ", mStarInfoPositions=" + mStarInfoPositions +
                ", mCurrentStarPositions=" + mCurrentStarPositions +
                ", supportNewSpeed=" + supportNewSpeed +
                ", isSpeedStatus=" + isSpeedStatus +
                ", mSpeedSupportList=" + Arrays.toString(mSpeedSupportList) +
                ", mCurrentSpeed=" + mCurrentSpeed +
                ", isSupportDolbyPic=" + isSupportDolbyPic +
                ", isSupportDolbyAudio=" + isSupportDolbyAudio +
                ", isDolbyPicSet=" + isDolbyPicSet +
                ", isDolbyAudioSet=" + isDolbyAudioSet +
                ", mLogInfo=" + mLogInfo +
                ", mLogData=" + mLogData +
                ", mediatypecode='" + mediatypecode + '\'' +
                ", mIs4K=" + mIs4K +
                ", mPlaySequenceId=" + mPlaySequenceId +
                ", mCommonParams=" + mCommonParams +
                '}';
    }

    public SpecialStreamInfo getDolbyPicInfo() {
        return mDolbyPicInfo;
    }

    public void setDolbyPicInfo(SpecialStreamInfo info) {
        this.mDolbyPicInfo = info;
    }

    public SpecialStreamInfo getDolbyAudioInfo() {
        return mDolbyAudioInfo;
    }

    public void setDolbyAudioInfo(SpecialStreamInfo info) {
        this.mDolbyAudioInfo = info;
    }

    private SpecialStreamInfo mDolbyPicInfo;
    private SpecialStreamInfo mDolbyAudioInfo;

    public String getVideoCountTitle() {
        return mVideoCountTitle;
    }

    public void setVideoCountTitle(String title) {
        this.mVideoCountTitle = title;
    }

    public int getCourseSeq() {
        return mCourseSeq;
    }

    public void setCourseSeq(int mCourseSeq) {
        this.mCourseSeq = mCourseSeq;
    }

    private int mCourseSeq;//排课

    public String getFitnessModeType() {
        return mFitnessModeType;
    }

    public void setFitnessModeType(String mFitnessModeType) {
        this.mFitnessModeType = mFitnessModeType;
    }

    /**
     * Defaults to "1" rather than null, so callers get that value until setFitnessModeType stores
     * another.
     */
    private String mFitnessModeType = "1";//作弊类型

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public boolean isIsMultiPlayer() {
        return mIsMultiPlayer;
    }

    public void setIsMultiPlayer(boolean mIsMultiPlayer) {
        this.mIsMultiPlayer = mIsMultiPlayer;
    }

    public String getCurPageType() {
        return mCurPageType;
    }

    public void setCurPageType(String mCurPageType) {
        this.mCurPageType = mCurPageType;
    }

    /**
     * 同屏字段
     */
    private boolean mIsMultiPlayer;//是否是多人同屏互动
    private String mCurPageType;//当前播放引导的类型 channel 频道 other 非频道的
    /**
     * 健身字段
     */
    private boolean mIsFitnessVideoMode; // 判断是不是健身地图视频作弊模式

    public boolean isFitnessVideoMode() {
        return mIsFitnessVideoMode;
    }

    public void setFitnessVideoMode(boolean mIsFitnessVideoMode) {
        this.mIsFitnessVideoMode = mIsFitnessVideoMode;
    }

    public String getmNewDescription() {
        return mNewDescription;
    }

    public void setmNewDescription(String mNewDescription) {
        this.mNewDescription = mNewDescription;
    }

    public boolean isVerticalVideo() {
        return isVerticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        isVerticalVideo = verticalVideo;
    }

    private String mNewDescription; //虚拟人分集描述
    private boolean isVerticalVideo;//是否是竖版视频
    /**
     * 健身卡路里字段
     */
    private String mFitnessEnergy;

    public String getFitnessEnergy() {
        return mFitnessEnergy;
    }

    public void setFitnessEnergy(String mFitnessEnergy) {
        this.mFitnessEnergy = mFitnessEnergy;
    }

    /**
     * 健身程序日志需要
     */
    private String mTypeCode; //资源类型

    public String getTypeCode() {
        return mTypeCode;
    }

    public void setTypeCode(String mTypeCode) {
        this.mTypeCode = mTypeCode;
    }

    /**
     * AI灵犀_短id
     */
    private String mShortId;

    public String getShortId() {
        return mShortId;
    }

    public void setShortId(String shortId) {
        this.mShortId = shortId;
    }

    public int getIsDetailsLimitFree() {
        return isDetailsLimitFree;
    }

    public void setIsDetailsLimitFree(int isDetailsLimitFree) {
        this.isDetailsLimitFree = isDetailsLimitFree;
    }

    private int isDetailsLimitFree;

    public boolean isHisenseJustSeeLoadSuccess() {
        return isHisenseJustSeeLoadSuccess;
    }

    public void setHisenseJustSeeLoadSuccess(boolean isHisenseJustSeeLoadSuccess) {
        this.isHisenseJustSeeLoadSuccess = isHisenseJustSeeLoadSuccess;
    }

    private boolean isHisenseJustSeeLoadSuccess = false;


    public void setSlaveMode(boolean isSlaveMode) {
        this.isSlaveMode = isSlaveMode;
    }

    public boolean isSlaveMode() {
        return isSlaveMode;
    }

    private boolean isSlaveMode;

    public void setUnionPlayParam(String unionPlayParam) {
        this.mUnionPlayParam = unionPlayParam;
    }

    public String getUnionPlayParam() {
        return mUnionPlayParam;
    }

    private String mUnionPlayParam; //手机端推送片源 播放界面需要

    public boolean isChildOwnership() {
        return mIsChildOwnership;
    }

    public void setChildOwnership(boolean isChildOwnership) {
        this.mIsChildOwnership = isChildOwnership;
    }

    private boolean mIsChildOwnership; //是否是子对象

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    private int buyType;

    /**
     * Separate from mPosition; nothing shown here copies one into the other, so each is set on its
     * own.
     */
    public int getFirstPlayPositin() {
        return mFirstPlayPositin;
    }

    public void setFirstPlayPositin(int FirstPlayPositin) {
        this.mFirstPlayPositin = FirstPlayPositin;
    }

    private int mFirstPlayPositin;


    public boolean isIMax() {
        return isIMax;
    }

    public void setIMax(boolean IMax) {
        isIMax = IMax;
    }

    private boolean isIMax;//是否为IMax资源，true为IMax资源，支持全屏

    public boolean isHimax() {
        return isHimax;
    }

    public void setHimax(boolean himax) {
        isHimax = himax;
    }

    private boolean isHimax;//是否为Himax资源，true为Himax资源，支持全屏


    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    private String seriesTitle;//电影系列标题

    public String getPlaySequenceId() {
        return mPlaySequenceId;
    }

    public void setPlaySequenceId(String mPlaySequenceId) {
        this.mPlaySequenceId = mPlaySequenceId;
    }

    public String getCommonParams() {
        return mCommonParams;
    }

    public void setCommonParams(String mCommonParams) {
        this.mCommonParams = mCommonParams;
    }

    private String mPlaySequenceId;//智能连播sequenceId
    private String mCommonParams;

    // 是否本地视频
    private int mIsLocal = -1;
    /**
     * The field starts at -1, and only the value 1 counts as local, so -1 (never set), 0 and any
     * other value all give false.
     */
    public boolean isLocal() {
        return mIsLocal == 1;
    }
    public void setIsLocal(int isLocal) {
        mIsLocal = isLocal;
    }

    /**
     * A string fitness type kept apart from the int mIsFitness below; the two are set
     * independently.
     */
    public String getmFitnessType(){return mFitnessType;}
    public void setmFitnessType(String fitnessType){this.mFitnessType = fitnessType;}
    private String mFitnessType;

    public int getmIsFitness() {
        return mIsFitness;
    }

    public void setmIsFitness(int mIsFitness) {
        this.mIsFitness = mIsFitness;
    }

    private int mIsFitness;

    private String previousRecInfo;//智能连播祧度

    public String getPreviousRecInfo() {
        return previousRecInfo;
    }

    public void setPreviousRecInfo(String previousRecInfo) {
        this.previousRecInfo = previousRecInfo;
    }

    private String mtype; //视频类型

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    /**
     * Starts false for each new instance. Once set to true it stays true until the setter clears
     * it.
     */
    private boolean hasShownResolutionTip = false;

    public boolean isHasShownResolutionTip() {
        return hasShownResolutionTip;
    }

    public void setHasShownResolutionTip(boolean hasShownResolutionTip) {
        this.hasShownResolutionTip = hasShownResolutionTip;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    private long dbId;

    //0 正常 1 免费 2 带app启动
    private int tryFlag;

    /**
     * Returned as stored, with no check against the three values listed in the comment above the
     * field.
     */
    public int getTryFlag() {
        return tryFlag;
    }

    public void setTryFlag(int tryFlag) {
        this.tryFlag = tryFlag;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    /**
     * Defaults to the string "2", not null, so getPtype has a value before any setter runs.
     */
    private String ptype = "2";

    public String getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    /**
     * Kept as a string with default "-1", not as a number, so callers must parse it themselves and
     * should expect "-1" when it was never set.
     */
    private String timeLength = "-1";

    /**
     * player影片参数
     */
    private String mPlayParams; //影片内容参数 playParams

    public String getPlayParams() {
        return mPlayParams;
    }

    public void setPlayParams(String playParams) {
        this.mPlayParams = playParams;
    }

    /**
     * Starts false, like the other boolean flags here that have no initializer, until
     * setSupportDetailOpenAd runs.
     */
    private boolean isSupportDetailOpenAd; //是否支持详情页开屏广告

    public boolean isSupportDetailOpenAd() {
        return isSupportDetailOpenAd;
    }

    public void setSupportDetailOpenAd(boolean supportDetailOpenAd) {
        isSupportDetailOpenAd = supportDetailOpenAd;
    }

    public boolean isFirstInPage() {
        return isFirstInPage;
    }

    public void setFirstInPage(boolean firstInPage) {
        isFirstInPage = firstInPage;
    }

    private boolean isFirstInPage; //是否从钢印页面第一次点击进入播放

    /**
     * Reads videoSupportBigScreenMode, whose setter is declared further down after the two
     * highlight flags.
     */
    public boolean isVideoSupportBigScreenMode() {
        return videoSupportBigScreenMode;
    }

    public boolean isHighLight() {
        return isHighLight;
    }

    public void setHighLight(boolean highLight) {
        isHighLight = highLight;
    }

    public boolean isHighLightPosition() {
        return isHighLightPosition;
    }

    public void setHighLightPosition(boolean highLightPosition) {
        isHighLightPosition = highLightPosition;
    }

    /**
     * Two independent flags with separate setters; setting one does not change the other.
     */
    private boolean isHighLight;
    private boolean isHighLightPosition;

    public void setVideoSupportBigScreenMode(boolean videoSupportBigScreenMode) {
        this.videoSupportBigScreenMode = videoSupportBigScreenMode;
    }

    private boolean videoSupportBigScreenMode;
}
