/*
 * Carries one search result or hot-word item as a serializable set of private fields, each exposed
 * through a plain getter/setter pair, plus nested point-card, response and advertising objects. No
 * setter validates or converts its input. Each getter returns exactly what its setter last stored,
 * or the Java default (null, 0 or false) if nothing was set. The only computed member is
 * isSupportAd, which reports whether an ADSupportInfo with a non-empty object id is attached.
 */
package com.ju.vod.main.detail.vod.bean;

import android.text.TextUtils;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

import java.io.Serializable;

/**
 * 点播搜索结果、热词等信息的实体类
 * 
 */
public class CollectionViewQueryItem implements Serializable
{

	/**
	 * Fixed stream version id; keep it unchanged while serialized copies must still load, since a
	 * different value makes deserializing older data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -5659379004223827888L;

	/**
	 * String ids, names and URLs, each null until set and none derived from another, so
	 * mPosterUrl, mCachedPosterUrl, mOriginalPosterUrl and mHPostUrl must each be filled
	 * separately.
	 */
	private String mId, mName, mRecTitle,  mThirdPackageName,
			mCachedPosterUrl, mContentType, mDefinition, mUpdateMark, mOriginalPosterUrl,
			mHPostUrl, mFeeMarkUrl, mVendorId, mVipId, mTypeCode;

	/**
	 * Display texts and category names; mActorName is reached through getActor and setActor rather
	 * than accessors named after the field.
	 */
	private String mTitle, mSubTitle, mActorName, mCollectionTitle,
			mCategoryName, mHotCategoryName, mChildCategoryName,
			mHotId;

	private String mGtParam;

	private String mPackageName;

	private String mAppVersion;

	/**
	 * Integer flags and counters that read 0 until set; mIsGoto and mShowDetail are ints, not
	 * booleans, so any number, not only 0 and 1, can be stored.
	 */
	private int mDuration, mTimePosition, mIsGoto, mWatchCount, mShowDetail;

	/**
	 * mAppGoTo is a String kept apart from the int mIsGoto; mRate here and mRating below are also
	 * two distinct fields with their own accessors.
	 */
	private String mParentId, mSummary, mAppGoTo, mRate;

	private String mHotWords;
	private String mMediaId, mThirdUrl, mThirdAppName, mRating;
	/**
	 * Integer attributes defaulting to 0; the int mMediaPrice and the String mPrice below are
	 * stored independently, and mAlbumtypeCode is exposed as getAlbumTypeCode/setAlbumTypeCode.
	 */
	private int mIsClip, mType, mVideoCount, mCoupon, mMediaPrice, mAlbumtypeCode, mCategoryId;
	/**
	 * Nested objects are held by reference, so later changes to a stored instance show through
	 * this item; PointCardInfo and ResponseInfo implement Serializable and are written along with
	 * it.
	 */
	private PointCardInfo mPointCardInfo;
	private ResponseInfo mResponseInfo;
	//竖图
	private String mVerticalPosterUrl;
	private String mPosterUrl;
	private String mPrice;
	private String mDetailViewUrl;
	/**
	 * Both default to false; mIsNew is read and written through isNew/setNew and mIsVodCollect
	 * through isIsVodCollect/setIsVodCollect.
	 */
	private boolean mIsNew;
	private boolean mIsVodCollect;
	/**
	 * Two plain ints with no check that start is not after end or that either falls inside any
	 * string; both stay 0 until set.
	 */
	private int mHlStartIndex, mHlEndIndex;
	/**
	 * A String rather than a boolean, so the value is kept exactly as given and not interpreted
	 * here.
	 */
	private String mIsFee;
	
	private int mFromRe;

	// 广告信息
	private AdContentInfo mAdContentInfo;
	/**
	 * Only mAdSupportInfo affects isSupportAd; mAdContentInfo is stored and returned but not read
	 * by any other method in this class.
	 */
	private ADSupportInfo mAdSupportInfo;
	public int getFromRe() {
		return mFromRe;
	}
	public void setFromRe(int mFromRe) {
		this.mFromRe = mFromRe;
	}
	public String getPackageName() {
		return mPackageName;
	}
	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}
	public String getTitle() {
		return mTitle;
	}
	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	public String getSubTitle() {
		return mSubTitle;
	}
	public void setSubTitle(String mSubTitle) {
		this.mSubTitle = mSubTitle;
	}
	public String getGtParam() 
	{
		return mGtParam;
	}
	public void setGtParam(String mGtParam)
	{
		this.mGtParam = mGtParam;
	}
	public String getAppVersion() 
	{
		return mAppVersion;
	}
	public void setAppVersion(String mAppVersion)
	{
		this.mAppVersion = mAppVersion;
	}
	public int getTimePosition() {
		return mTimePosition;
	}
	public void setTimePosition(int mTimePosition) {
		this.mTimePosition = mTimePosition;
	}
	
	public int getIsGoto() {
		return mIsGoto;
	}
	public void setIsGoto(int mIsGoto) {
		this.mIsGoto = mIsGoto;
	}
	public int getDuration() {
		return mDuration;
	}
	public void setDuration(int mDuration) {
		this.mDuration = mDuration;
	}
	
	public String getId() {
		return mId;
	}
	public void setId(String mId) {
		this.mId = mId;
	}
	public String getParentId() {
		return mParentId;
	}
	public void setParentId(String mParentId) {
		this.mParentId = mParentId;
	}
	public String getName() {
		return mName;
	}
	public void setName(String mName) {
		this.mName = mName;
	}
	public String getRecTitle() {
		return mRecTitle;
	}
	public void setRecTitle(String mRecTitle) {
		this.mRecTitle = mRecTitle;
	}
	public String getPrice() {
		return mPrice;
	}
	public void setPrice(String mPrice) {
		this.mPrice = mPrice;
	}
	public String getPosterUrl() {
		return mPosterUrl;
	}
	public void setPosterUrl(String mPosterUrl) {
		this.mPosterUrl = mPosterUrl;
	}
	public String getDetailViewUrl() {
		return mDetailViewUrl;
	}
	public void setDetailViewUrl(String mDetailViewUrl) {
		this.mDetailViewUrl = mDetailViewUrl;
	}
	public boolean isNew() {
		return mIsNew;
	}
	public void setNew(boolean mIsNew) {
		this.mIsNew = mIsNew;
	}
	public String getRating() {
		return mRating;
	}
	public void setRating(String mRating) {
		this.mRating = mRating;
	}
	public String getCachedPosterUrl() {
		return mCachedPosterUrl;
	}
	public void setCachedPosterUrl(String mCachedPosterUrl) {
		this.mCachedPosterUrl = mCachedPosterUrl;
	}
	public String getContentType() {
		return mContentType;
	}
	public void setContentType(String mContentType) {
		this.mContentType = mContentType;
	}
	public String getDefinition() {
		return mDefinition;
	}
	public void setDefinition(String mDefinition) {
		this.mDefinition = mDefinition;
	}
	public int getIsClip() {
		return mIsClip;
	}
	public void setIsClip(int mIsClip) {
		this.mIsClip = mIsClip;
	}

	/**
	 * The category id is an int here, whereas CarouselDataInfo keeps categoryId as a String, so
	 * moving a value between them needs a conversion.
	 */
	public int getCategoryId() {
		return mCategoryId;
	}

	public void setCategoryId(int mCategoryId) {
		this.mCategoryId = mCategoryId;
	}

	public String getUpdateMark() {
		return mUpdateMark;
	}
	public void setUpdateMark(String mUpdateMark) {
		this.mUpdateMark = mUpdateMark;
	}
	public boolean isIsVodCollect() {
		return mIsVodCollect;
	}
	public void setIsVodCollect(boolean mIsVodCollect) {
		this.mIsVodCollect = mIsVodCollect;
	}
	public int getWatchCount() {
		return mWatchCount;
	}
	public void setWatchCount(int mWatchCount) {
		this.mWatchCount = mWatchCount;
	}
	public String getTypeCode() {
		return mTypeCode;
	}
	public void setTypeCode(String mTypeCode) {
		this.mTypeCode = mTypeCode;
	}
	public int getHlStartIndex() {
		return mHlStartIndex;
	}
	public void setHlStartIndex(int mHlStartIndex) {
		this.mHlStartIndex = mHlStartIndex;
	}
	public int getHlEndIndex() {
		return mHlEndIndex;
	}
	public void setHlEndIndex(int mHlEndIndex) {
		this.mHlEndIndex = mHlEndIndex;
	}
	public String getOriginalPosterUrl() {
		return mOriginalPosterUrl;
	}
	public void setOriginalPosterUrl(String mOriginalPosterUrl) {
		this.mOriginalPosterUrl = mOriginalPosterUrl;
	}
	public String getHPostUrl() {
		return mHPostUrl;
	}
	public void setHPostUrl(String mHPostUrl) {
		this.mHPostUrl = mHPostUrl;
	}
	public int getVideoCount() {
		return mVideoCount;
	}
	public void setVideoCount(int mVideoCount) {
		this.mVideoCount = mVideoCount;
	}
	public String getIsFee() {
		return mIsFee;
	}
	public void setIsFee(String mIsFee) {
		this.mIsFee = mIsFee;
	}
	public String getFeeMarkUrl() {
		return mFeeMarkUrl;
	}
	public void setFeeMarkUrl(String mFeeMarkUrl) {
		this.mFeeMarkUrl = mFeeMarkUrl;
	}
	public String getVendorId() {
		return mVendorId;
	}
	public void setVendorId(String mVendorId) {
		this.mVendorId = mVendorId;
	}

	public String getVipId() {
		return mVipId;
	}
	public void setVipId(String mVipId) {
		this.mVipId = mVipId;
	}
	public int getCoupon() {
		return mCoupon;
	}
	public void setCoupon(int mCoupon) {
		this.mCoupon = mCoupon;
	}
	public int getMediaPrice() {
		return mMediaPrice;
	}
	public void setMediaPrice(int mMediaPrice) {
		this.mMediaPrice = mMediaPrice;
	}
	public String getSummary() {
		return mSummary;
	}
	public void setSummary(String mSummary) {
		this.mSummary = mSummary;
	}
	public int getAlbumTypeCode() {
		return mAlbumtypeCode;
	}
	public void setAlbumTypeCode(int mAlbumtypeCode) {
		this.mAlbumtypeCode = mAlbumtypeCode;
	}
	public String getRate() {
		return mRate;
	}
	public void setRate(String mRate) {
		this.mRate = mRate;
	}
	public String getCollectionTitle() {
		return mCollectionTitle;
	}
	public void setCollectionTitle(String mCollectionTitle) {
		this.mCollectionTitle = mCollectionTitle;
	}
	public int getType() {
		return mType;
	}
	
	public void setType(int mType) {
		this.mType = mType;
	}
	public String getMediaId() {
		return mMediaId;
	}
	public void setMediaId(String mMediaId) {
		this.mMediaId = mMediaId;
	}
	
	public String getThirdUrl() {
		return mThirdUrl;
	}
	public void setThirdUrl(String mThirdUrl) {
		this.mThirdUrl = mThirdUrl;
	}
	public String getThirdAppName() {
		return mThirdAppName;
	}
	public void setThirdAppName(String mThirdAppName) {
		this.mThirdAppName = mThirdAppName;
	}
	public String getThirdPackageName() {
		return mThirdPackageName;
	}
	public void setThirdPackageName(String mThirdPackageName) {
		this.mThirdPackageName = mThirdPackageName;
	}
	public String getHotWords() {
		return mHotWords;
	}
	public void setHotWords(String mHotWords) {
		this.mHotWords = mHotWords;
	}
	
	public String getActor() {
		return mActorName;
	}
	public void setActor(String mActorName) {
		this.mActorName = mActorName;
	}
	public String getCategoryName() {
		return mCategoryName;
	}
	public void setCategoryName(String mCategoryName) {
		this.mCategoryName = mCategoryName;
	}
	public String getHotCategoryName() {
		return mHotCategoryName;
	}
	public void setHotCategoryName(String mHotCategoryName) {
		this.mHotCategoryName = mHotCategoryName;
	}
	public String getChildCategoryName() {
		return mChildCategoryName;
	}
	public void setChildCategoryName(String mChildCategoryName) {
		this.mChildCategoryName = mChildCategoryName;
	}
	
	public String getHotId() {
		return mHotId;
	}
	public void setHotId(String mHotId) {
		this.mHotId = mHotId;
	}
	
	public String getAppGoTo() {
		return mAppGoTo;
	}
	public void setAppGoTo(String mAppGoTo)
	{
		this.mAppGoTo = mAppGoTo;
	}
	
	public PointCardInfo getPointCardInfo() {
		return mPointCardInfo;
	}
	public void setPointCardInfo(PointCardInfo mPointCardInfo)
	{
		this.mPointCardInfo = mPointCardInfo;
	}
	
	public int getShowDetail() {
		return mShowDetail;
	}
	public void setShowDetail(int mShowDetail) {
		this.mShowDetail = mShowDetail;
	}
	
	public ResponseInfo getResponseInfo() {
		return mResponseInfo;
	}
	public void setResponseInfo(ResponseInfo mResponseInfo)
	{
		this.mResponseInfo = mResponseInfo;
	}
	
	/**
	 * Stores the vertical poster URL apart from mPosterUrl; setting one leaves the other
	 * unchanged.
	 */
	public void setVerticalPosterUrl(String url) {
		mVerticalPosterUrl = url;
	}
	public String getVerticalPosterUrl() {
		return mVerticalPosterUrl;
	}

	public ADSupportInfo getAdSupportInfo() {
		return mAdSupportInfo;
	}

	public void setAdSupportInfo(ADSupportInfo adSupportInfo) {
		this.mAdSupportInfo = adSupportInfo;
	}

	public AdContentInfo getAdContentInfo() {
		return mAdContentInfo;
	}

	public void setAdContentInfo(AdContentInfo adContentInfo) {
		this.mAdContentInfo = adContentInfo;
	}

	/**
	 * Returns true only when an ADSupportInfo is attached and its object id is neither null nor
	 * empty, since TextUtils.isEmpty treats both alike. For example, an info whose object id is ""
	 * gives false. A null mAdSupportInfo also gives false, and because && short-circuits,
	 * getObjectId is never called on null. An attached AdContentInfo has no effect on the result.
	 */
	public boolean isSupportAd() {
		return mAdSupportInfo != null && !TextUtils.isEmpty(mAdSupportInfo.getObjectId());
	}

}
