/*
 * Holds one playable or displayable content entry as a mutable bean: fields are filled through
 * setters and read back through getters, with no checks, conversion or defaults beyond Java's
 * zero, false and null, except mTryFlag, which starts at 2. Accessors store and return field
 * values directly, so a reference-typed value such as the definition map or the LogInfo is shared
 * between the item and whoever passed it in. The nested PlayType class holds plain int codes, and
 * toString builds a one-line dump of most fields for logging.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.syscommon.entity.LogInfo;

import java.util.HashMap;

public class ContentSourceItem {

	/**
	 * Play-type codes are plain int constants, not an enum, so nothing limits an int holding one
	 * of them to the values 0 to 3.
	 */
	public static class PlayType {
		/**
		 * Zero matches the default value of an unset int field, so a value never assigned reads as
		 * VALUE_NOT_SET.
		 */
		public static final int VALUE_NOT_SET = 0;

		public static final int ACTIVITY = 1;

		public static final int BROADCAST = 2;

		public static final int INNER_PLAYER = 3;


	}

	//UnionVoice
	public String mUnionPlayParam;
	//AlbumDetail onSaled
	private boolean isAdvanced;
	//SubjectDetail
	private TileShowBean dataTile;
	/**
	 * Defaults to false until setUnLocked is called.
	 */
	private boolean isUnLocked;
	/**
	 * Defaults to 0 until setIndex is called, so 0 cannot tell an unset index from the first
	 * position.
	 */
	private int index;

	//log info
	private LogInfo mLogInfo;

	//which area
	private String area;
	
	//scheme url
	private String mEpisodeId;
	/**
	 * Read and written through getName and setName rather than an accessor named after the
	 * episode.
	 */
	private String mEpisodeName;
	//file size
	private String mEpisodeFileSize;
	//1..n第几季，只是一个标记
	private String mEpisodeSeason;
	//resolution 4,3,2,1 对应 1080p，超清，高清，标清
	private String mResolution;
	//the action that this item should do
	private String mEpisodeAction;
	//action url for this item
	private String mEpisodeActionUrl;
	// contentDetailProgramId for play
	private String mContentDetailProgramId;
	//int类型的提供商ID
	private int mEpisodeProviderId;
	// general play parameters
	// GetContentSourceApi 强烈建议，换源播放使用此参数
	private String mEpisodeGenericPlayParams;
	// change definition
	private HashMap<String, VodStream> mChangeDefinitionPlayParams;
	// 搜索包月电影使用, 详见搜索专用字段
	private int mFee;
	// 搜索包月电影使用, 详见搜索专用字段
	private int mPtype;
	//contentType for play
	private String mEpisodeContentType;
	//出版日期 不能填充
	private String mEpisodePubdate;
	//连续剧的集数
	private String mEpisodeSeries;
	//详细信息
	private String mEpisodeDescription;
	//宫格下面的title subMessage
	private String mSecondTitle;
	/**
	 * Kept apart from mSecondTitle; each has its own getter and setter, and toString prints both.
	 */
	private String mSubTitle;
	//宫格一的下面多的东西
	private int mCurrent;
	//封面地址
	private String mEpisodeImageUrl;
	//电视剧宫格视图，多出的分类
	private String mEpisodeChildCategoryName;

	//当前item是否为空
	private boolean mIsEmptyCell;


	//时长
	private int mDuration;

	//如果是看电视剧，seriesImageUrl是整个剧集封面，包含所有的集数
	private String mSeriesImageUrl;
	//1是不需要广告，0是需要广告
	private int mAdvert;
	/**
	 * Starts at 2 rather than 0, so a freshly built item reports 2 from getTryFlag and in toString
	 * until setTryFlag overwrites it.
	 */
	private int mTryFlag = 2;

	//用来存储微视频需要的信息
	private String mShortMediaId;
	/**
	 * Filled only through setShortMediaTitle; it is separate from media_title, which has its own
	 * accessors.
	 */
	private String mShortMediaTitle;
	private String mVideoId;
	/**
	 * A long, unlike the int fields around it, so it holds values beyond the int range without
	 * truncation.
	 */
	private long mCreateTime;
	//微视频历史的时间栏信息
	private String mShowTime;
	// 详见explanation字段
	private String mVipId;
	/**
	 * Snake-case name kept as is; getMedia_title and setMedia_title follow the same spelling.
	 */
	private String media_title;
	//view ppt
	private String tppUrl;
	/**
	 * Paired with tppUrl; each is set and read on its own, and nothing here ties one to the other.
	 */
	private String tppImg;
	//精品推荐
	private int modified_time;
	/**
	 * Defaults to 0 when never set, the same value as an explicit 0.
	 */
	private int category_id;
	private String media_horizontal_image_url;
	/**
	 * String identifier kept separate from mEpisodeId; getId returns mEpisodeId, not this field.
	 */
	private String id_forRecom;

	//  用于动作游戏播放，ijkPlayer的初始时间
	private int mVoiceStartPosition;

	public int getModified_time() {
		return modified_time;
	}

	public void setModified_time(int modified_time) {
		this.modified_time = modified_time;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public String getMedia_horizontal_image_url() {
		return media_horizontal_image_url;
	}

	public void setMedia_horizontal_image_url(String media_horizontal_image_url) {
		this.media_horizontal_image_url = media_horizontal_image_url;
	}

	public String getId_forRecom() {
		return id_forRecom;
	}

	public void setId_forRecom(String id_forRecom) {
		this.id_forRecom = id_forRecom;
	}

	public long getCreateTime() {
		return mCreateTime;
	}

	public void setCreateTime(long createTime) {
		this.mCreateTime = createTime;
	}

	public String getVideoId() {
		return mVideoId;
	}

	public void setVideoId(String mVideoId) {
		this.mVideoId = mVideoId;
	}

	public String getShortMediaId() {
		return mShortMediaId;
	}

	public void setShortMediaId(String mShortMediaId) {
		this.mShortMediaId = mShortMediaId;
	}

	public String getShortMediaTitle() {
		return mShortMediaTitle;
	}

	public void setShortMediaTitle(String mShortMediaTitle) {
		this.mShortMediaTitle = mShortMediaTitle;
	}

	/**
	 * Writes mAdvert; the accessor name differs from the field, so search for mAdvert and for
	 * VideoAdvert when tracing it.
	 */
	public void setVideoAdvert(int mAdvert) {
		this.mAdvert = mAdvert;
	}

	public int getVideoAdvert() {
		return mAdvert;
	}

	public boolean isEmptyCell() {
		return mIsEmptyCell;
	}

	/**
	 * The parameter shadows the field, so the explicit this prefix is what makes the assignment
	 * reach the field.
	 */
	public void setIsEmptyCell(boolean mIsEmptyCell) {
		this.mIsEmptyCell = mIsEmptyCell;
	}

	//Scheme URL
	public String getId() {
		return mEpisodeId;
	}

	public void setId(String episodeId) {
		this.mEpisodeId = episodeId;
	}

	public String getName() {
		return mEpisodeName;
	}

	public void setName(String episodeName) {
		this.mEpisodeName = episodeName;
	}

	public String getFileSize() {
		return mEpisodeFileSize;
	}

	public void setFileSize(String fileSize) {
		this.mEpisodeFileSize = fileSize;
	}

	public String getSeason() {
		return mEpisodeSeason;
	}

	public void setSeason(String episodeSeason) {
		this.mEpisodeSeason = episodeSeason;
	}

	public String getResolution() {
		return mResolution;
	}

	public void setResolution(String resolution) {
		mResolution = resolution;
	}

	public String getAction() {
		return mEpisodeAction;
	}

	public void setAction(String episodeAction) {
		this.mEpisodeAction = episodeAction;
	}

	public String getActionUrl() {
		return mEpisodeActionUrl;
	}

	public void setActionUrl(String episodeActionUrl) {
		this.mEpisodeActionUrl = episodeActionUrl;
	}

	public String getContentDetailProgramId() {
		return mContentDetailProgramId;
	}

	public void setContentDetailProgramId(String contentDetailProgramId) {
		this.mContentDetailProgramId = contentDetailProgramId;
	}

	public String getEpisodeGenericPlayParams() {
		return mEpisodeGenericPlayParams;
	}

	public void setEpisodeGenericPlayParams(String episodeGenericPlayParams) {
		this.mEpisodeGenericPlayParams = episodeGenericPlayParams;
	}

	/**
	 * Returns the stored map itself, so a caller that changes it changes this item's definition
	 * entries too.
	 */
	public HashMap<String, VodStream> getChangeDefinitionPlayParams() {
		return mChangeDefinitionPlayParams;
	}

	/**
	 * Keeps the passed map by reference; later changes the caller makes to that map show through
	 * this item.
	 */
	public void setChangeDefinitionPlayParams(HashMap<String, VodStream> mChangeDefinitionPlayParams) {
		this.mChangeDefinitionPlayParams = mChangeDefinitionPlayParams;
	}

	public int getFee() {
		return mFee;
	}

	public void setFee(int fee) {
		this.mFee = fee;
	}

	public int getPtype() {
		return mPtype;
	}

	public void setPtype(int ptype) {
		this.mPtype = ptype;
	}

	public int getEpisodeProviderId() {
		return mEpisodeProviderId;
	}

	public void setEpisodeProviderId(int episodeProviderId) {
		this.mEpisodeProviderId = episodeProviderId;
	}

	public String getEpisodeContentType() {
		return mEpisodeContentType;
	}

	public void setEpisodeContentType(String episodeContentType) {
		this.mEpisodeContentType = episodeContentType;
	}

	/**
	 * Reads mEpisodePubdate, the publish-date field, even though the method name says Update.
	 */
	public String getEpisodeUpdate() {
		return mEpisodePubdate;
	}

	/**
	 * Writes the publish-date field mEpisodePubdate; getEpisodeUpdate reads the same field back.
	 */
	public void setEpisodeUpdate(String episodeUpdate) {
		this.mEpisodePubdate = episodeUpdate;
	}

	public String getEpisodeSeries() {
		return mEpisodeSeries;
	}

	public void setEpisodeSeries(String episodeSeries) {
		this.mEpisodeSeries = episodeSeries;
	}

	public String getEpisodeDescription() {
		return mEpisodeDescription;
	}

	public void setEpisodeDescription(String episodeDescription) {
		this.mEpisodeDescription = episodeDescription;
	}

	public String getSecondTitle() {
		return mSecondTitle;
	}

	/**
	 * The parameter is stored unchanged, and null is accepted like any other value.
	 */
	public void setSecondTitle(String conent) {
		mSecondTitle = conent;
	}

	public String getSubTitle() {
		return mSubTitle;
	}

	public void setSubTitle(String subTitle) {
		this.mSubTitle = subTitle;
	}

	public int getCurrent() {
		return mCurrent;
	}

	public void setCurrent(int current) {
		this.mCurrent = current;
	}

	public String getEpisodeImageUrl() {
		return mEpisodeImageUrl;
	}

	public void setEpisodeImageUrl(String imageUrl) {
		this.mEpisodeImageUrl = imageUrl;
	}

	public String getEpisodeChildCategoryName() {
		return mEpisodeChildCategoryName;
	}

	public void setEpisodeChildCategoryName(String categoryName) {
		this.mEpisodeChildCategoryName = categoryName;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	public String getSeriesImageUrl() {
		return mSeriesImageUrl;
	}

	public void setSeriesImageUrl(String seriesImageUrl) {
		this.mSeriesImageUrl = seriesImageUrl;
	}

	public int getTryFlag() {
		return mTryFlag;
	}

	/**
	 * Replaces the starting value of 2; passing 0 sets 0 and does not restore that starting value.
	 */
	public void setTryFlag(int mTryFlag) {
		this.mTryFlag = mTryFlag;
	}

	public String getMedia_title() {
		return media_title;
	}

	public void setMedia_title(String media_title) {
		this.media_title = media_title;
	}

	/**
	 * The lowercase m after get comes from the field name and must be kept by callers that use
	 * these accessor names.
	 */
	public LogInfo getmLogInfo() {
		return mLogInfo;
	}

	public void setmLogInfo(LogInfo mLogInfo) {
		this.mLogInfo = mLogInfo;
	}

	public String getVipId() {
		return mVipId;
	}

	public void setVipId(String mVipId) {
		this.mVipId = mVipId;
	}

	/**
	 * Boolean getter follows the is-prefix form, so the getter and the field share the name
	 * isUnLocked.
	 */
	public boolean isUnLocked() {
		return isUnLocked;
	}

	public void setUnLocked(boolean unLocked) {
		isUnLocked = unLocked;
	}

	public int getVoiceStartPosition() {
		return mVoiceStartPosition;
	}

	public void setVoiceStartPosition(int startPosition) {
		mVoiceStartPosition = startPosition;
	}

	public String getShowTime() {
		return mShowTime;
	}

	public void setShowTime(String mShowTime) {
		this.mShowTime = mShowTime;
	}

	public String getTppUrl() {
		return tppUrl;
	}

	public void setTppUrl(String tppUrl) {
		this.tppUrl = tppUrl;
	}

	public String getTppImg() {
		return tppImg;
	}

	public void setTppImg(String tppImg) {
		this.tppImg = tppImg;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public TileShowBean getDataTile() {
		return dataTile;
	}

	public void setDataTile(TileShowBean dataTile) {
		this.dataTile = dataTile;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Writes isAdvanced; the getter below returns it unchanged.
	 */
	public void setAdvanced(boolean advanced) {
		isAdvanced = advanced;
	}

	public boolean isAdvanced() {
		return isAdvanced;
	}

	@Override
	public String toString() {
		// Joins fields with string concatenation, so a null String prints as the text null inside
		// quotes, for example mEpisodeId='null', and the map and LogInfo are printed through their
		// own toString. Fields are listed by hand, so a new field appears here only if it is added
		// to this list.
		return "ContentSourceItem{" +
				"mEpisodeId='" + mEpisodeId + '\'' +
				", mEpisodeName='" + mEpisodeName + '\'' +
				", mEpisodeFileSize='" + mEpisodeFileSize + '\'' +
				", mEpisodeSeason='" + mEpisodeSeason + '\'' +
				", mResolution='" + mResolution + '\'' +
				", mEpisodeAction='" + mEpisodeAction + '\'' +
				", mEpisodeActionUrl='" + mEpisodeActionUrl + '\'' +
				", mContentDetailProgramId='" + mContentDetailProgramId + '\'' +
				", mEpisodeProviderId=" + mEpisodeProviderId +
				", mEpisodeGenericPlayParams='" + mEpisodeGenericPlayParams + '\'' +
				", mChangeDefinitionPlayParams=" + mChangeDefinitionPlayParams +
				", mFee=" + mFee +
				", mPtype=" + mPtype +
				", mEpisodeContentType='" + mEpisodeContentType + '\'' +
				", mEpisodePubdate='" + mEpisodePubdate + '\'' +
				", mEpisodeSeries='" + mEpisodeSeries + '\'' +
				", mSubTitle='" + mSubTitle + '\'' +
				", mSecondTitle='" + mSecondTitle + '\'' +
				", mCurrent=" + mCurrent +
				", mEpisodeImageUrl='" + mEpisodeImageUrl + '\'' +
				", mEpisodeChildCategoryName='" + mEpisodeChildCategoryName + '\'' +
				", mIsEmptyCell=" + mIsEmptyCell +
				", mDuration=" + mDuration +
				", mVoiceStartPosition=" + mVoiceStartPosition +
				", mSeriesImageUrl='" + mSeriesImageUrl + '\'' +
				", mAdvert=" + mAdvert +
				", mTryFlag=" + mTryFlag +
				", mShortMediaId='" + mShortMediaId + '\'' +
				", mShortMediaTitle='" + mShortMediaTitle + '\'' +
				", mVideoId='" + mVideoId + '\'' +
				", mCreateTime=" + mCreateTime +
				", mShowTime='" + mShowTime + '\'' +
				", mVipId='" + mVipId + '\'' +
				", tppUrl='" + tppUrl + '\'' +
				", tppImg='" + tppImg + '\'' +
				", area='" + area + '\'' +
				", mLogInfo=" + mLogInfo +
				", modified_time=" + modified_time +
				", category_id=" + category_id +
				", media_horizontal_image_url='" + media_horizontal_image_url + '\'' +
				", id_forRecom='" + id_forRecom + '\'' +
				", media_title='" + media_title + '\'' +
				'}';
	}

}
