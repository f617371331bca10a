/*
 * Carries the data for one carousel entry: title and subtitle, content, channel and category ids,
 * big and small poster URLs, jump settings, playback style and timing, ad ids, and linked tile,
 * play and feed objects. Every field is set and read through a plain getter and setter with no
 * validation, so values hold whatever the caller last wrote. Of the IShowInfo getters only
 * getTitle returns stored data; voice title and poster URLs always come back null. It is
 * Serializable with a fixed version id.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.FeedInfo;

import java.io.Serializable;

/**
 * Declared as both Serializable and IShowInfo, so an instance can be stored as a serialized object
 * and also handed to code that reads the show-info interface.
 */
@SuppressWarnings("unused")
public class CarouselDataInfo implements Serializable, IShowInfo {
	/**
	 * Fixed at 0; changing it makes Java reject previously serialized instances with
	 * InvalidClassException on deserialization.
	 */
	private static final long serialVersionUID = 0L;

	private String typeCode;
	private String productCode;
	/**
	 * jumpMode, startTime and endTime are plain ints with no range checks; their units and allowed
	 * values are not set here.
	 */
	private int jumpMode;
	private int startTime;
	private int endTime;
	
	private String title;
	/**
	 * 副标题
	 */
	private String subTitle;

	/**
	 * 内容ID
	 */
	private String assignChannel;

	/**
	 * 频道ID
	 */
	private String channelId;

	/**
	 * 轮播位填分类id
	 */
	private String categoryId;
	
	/**
	 * 轮播位底大图
	 */
	private String bigPosterUrl;

	/**
	 * 轮播位小缩略图
	 */
	private String smallPosterUrl;

	/**
	 * type is an int and id a long, separate from the String channelId and categoryId fields
	 * above.
	 */
	private int type;
	private long id;

	private int caroPlayStyle;
	/**
	 * The linked tile, play and feed objects are held by reference through their setters; null is
	 * accepted for each.
	 */
	private DataTile dataTile;
	private PlayInfo playInfo;
	private FeedInfo feedInfo;
	/**
	 * Protected rather than private, so subclasses and classes in this package can read or write
	 * it without the accessors.
	 */
	protected String updateMark;

	/**
	 * 是否跳转
	 */
	private int isJump;

	/**
	 * 广告位编号
	 */
	private String adPosId;

	/**
	 * 浮层广告编号
	 */
	private String adFloatId;

	/**
	 * 按钮标大字
	 */
	private String buttonMarkWord;

	/**
	 * Stored as a boolean, unlike isJump and isShowChannelInfo, which are int flags.
	 */
	private boolean isPlayStraight;

	private int channelProductId;
	private String jumpParam;
	/**
	 * An int flag read through getIsShowChannelInfo, not a boolean isX accessor.
	 */
	private int isShowChannelInfo;

	private boolean isJustText;
	private long duration;
	private String roundCornerUrl;
	/**
	 * Accessed as isReport201000 and setReport201000; it defaults to false until set.
	 */
	private boolean isReport201000;
	/**
	 * Initialized to an empty string, so getProgramId does not return null unless
	 * setProgramId(null) is called; the other String fields start as null.
	 */
	private String programId = "";

	/**
	 * 直播节目类型 分类id
	 */
	private int playModeCategoryId;
	/**
	 * 直播节目类型 频道id
	 */
	private int playModeChannelId;


	public String getAdPosId() {
		return adPosId;
	}

	public void setAdPosId(String adPosId) {
		this.adPosId = adPosId;
	}

	public String getAdFloatId() {
		return adFloatId;
	}

	public void setAdFloatId(String adFloatId) {
		this.adFloatId = adFloatId;
	}

	public int getCaroPlayStyle() {
		return caroPlayStyle;
	}

	public void setCaroPlayStyle(int caroPlayStyle) {
		this.caroPlayStyle = caroPlayStyle;
	}

	public FeedInfo getFeedInfo() {
		return feedInfo;
	}

	public void setFeedInfo(FeedInfo feedInfo) {
		this.feedInfo = feedInfo;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public boolean isPlayStraight() {
		return isPlayStraight;
	}

	public void setPlayStraight(boolean playStraight) {
		isPlayStraight = playStraight;
	}

	public boolean isJustText() {
		return isJustText;
	}

	public void setJustText(boolean justText) {
		isJustText = justText;
	}

	public int getIsShowChannelInfo() {
		return isShowChannelInfo;
	}

	public void setIsShowChannelInfo(int isShowChannelInfo) {
		this.isShowChannelInfo = isShowChannelInfo;
	}

	public String getUpdateMark() {
		return updateMark;
	}

	public void setUpdateMark(String updateMark) {
		this.updateMark = updateMark;
	}

	public int getChannelProductId() {
		return channelProductId;
	}

	public void setChannelProductId(int channelProductId) {
		this.channelProductId = channelProductId;
	}

	public String getJumpParam() {
		return jumpParam;
	}

	public void setJumpParam(String jumpParam) {
		this.jumpParam = jumpParam;
	}

	public int getIsJump() {
		return isJump;
	}

	public void setIsJump(int isJump) {
		this.isJump = isJump;
	}

	public String getButtonMarkWord() {
		return buttonMarkWord;
	}

	public void setButtonMarkWord(String buttonMarkWord) {
		this.buttonMarkWord = buttonMarkWord;
	}

	/**
	 * The only IShowInfo getter here backed by a field; setTitle is the only way to fill it.
	 */
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getVoiceTitle() {
		return null;
	}

	/**
	 * Returns null even when bigPosterUrl or smallPosterUrl are set; those images are read only
	 * through their own getters.
	 */
	@Override
	public String getPosterUrl() {
		return null;
	}

	@Override
	public String getSpecialPosterUrl() {
		return null;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * The parameter is named id but it writes channelId, not the numeric id field.
	 */
	public void setChannelId(String id) {
		this.channelId = id;
	}

	public String getAssignChannel() {
		return assignChannel;
	}

	public void setAssignChannel(String assignChannel) {
		this.assignChannel = assignChannel;
	}
	
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * As with setChannelId, the parameter id writes categoryId, not the long id.
	 */
	public void setCategoryId(String id) {
		this.categoryId = id;
	}

	public String getSmallPosterUrl() {
		return smallPosterUrl;
	}

	public void setSmallPosterUrl(String smallPosterUrl) {
		this.smallPosterUrl = smallPosterUrl;
	}

	public String getBigPosterUrl() {
		return bigPosterUrl;
	}

	public void setBigPosterUrl(String bigPosterUrl) {
		this.bigPosterUrl = bigPosterUrl;
	}

	public String getRoundCornerUrl() {
		return roundCornerUrl;
	}

	public void setRoundCornerUrl(String roundCornerUrl) {
		this.roundCornerUrl = roundCornerUrl;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public PlayInfo getPlayInfo() {
		return playInfo;
	}

	public void setPlayInfo(PlayInfo playInfo) {
		this.playInfo = playInfo;
	}

	public DataTile getDataTile() {
		return dataTile;
	}

	public void setDataTile(DataTile dataTile) {
		this.dataTile = dataTile;
	}

	/**
	 * Prints only title, the content, channel and category ids, both poster URLs, type, id,
	 * playInfo, isJump and buttonMarkWord; other fields such as the ad ids and timing are left
	 * out.
	 */
	@Override
	public String toString() {
		return "CarouselDataInfo{" +
				", title='" + title + '\'' +
				", assignChannel='" + assignChannel + '\'' +
				", channelId='" + channelId + '\'' +
				", categoryId='" + categoryId + '\'' +
				", bigPosterUrl='" + bigPosterUrl + '\'' +
				", smallPosterUrl='" + smallPosterUrl + '\'' +
				", type=" + type +
				", id=" + id +
				", playInfo=" + playInfo +
				", isJump=" + isJump +
				", buttonMarkWord='" + buttonMarkWord + '\'' +
				'}';
	}

	public String getProgramId() {
		return programId;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public int getPlayModeCategoryId() {
		return playModeCategoryId;
	}

	public void setPlayModeCategoryId(int playModeCategoryId) {
		this.playModeCategoryId = playModeCategoryId;
	}

	public int getPlayModeChannelId() {
		return playModeChannelId;
	}

	public void setPlayModeChannelId(int playModeChannelId) {
		this.playModeChannelId = playModeChannelId;
	}
	
	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	public int getJumpMode() {
		return jumpMode;
	}

	public void setJumpMode(int jumpMode) {
		this.jumpMode = jumpMode;
	}

	public int getStartTime() {
		return startTime;
	}
	
	public int getEndTime() {
		return endTime;
	}
	
	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	/**
	 * Pairs with getStartTime; there is no check that startTime does not exceed endTime.
	 */
	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public boolean isReport201000() {
		return isReport201000;
	}

	public void setReport201000(boolean report201000) {
		isReport201000 = report201000;
	}
}
