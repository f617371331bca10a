/*
 * Holds the details of one video-on-demand title that a detail page shows. This covers descriptive
 * text, poster and icon URLs, fee and VIP flags, price objects, playback-source maps, and paging
 * state for an episode list. Most members are plain getter and setter pairs that copy values in
 * and out unchanged. A few methods derive values: the page count from the total and the page size,
 * the last-episode id with a fallback to the title id, which pages are already loaded, and which
 * series entry matches an episode key. Several collections are created lazily on first read. The
 * class is Java-serializable, but its Uri field is transient.
 */
package com.ju.vod.main.detail.vod.bean;

import android.net.Uri;
import android.text.TextUtils;

import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysbos.entity.price.FeeDetailBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.detail.vod.entity.ReplaceToInfo;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 存放了影片自身详细信息而且这些信息通常在与UI交互时不变化的
 */
public class ContentDetail implements Serializable {
    /**
     * Java serialization checks this value when it reads a stream, so changing it makes streams
     * written earlier fail with InvalidClassException. Every non-transient field is written, so
     * any object stored in one (LogData, FeeDetailBean, maps of ContentSourceItem and so on) must
     * be serializable itself, or writeObject throws NotSerializableException.
     */
    private static final long serialVersionUID = 8781523223386599502L;
    /**
     * These are the two values meant for mSort, which starts at SORT_ASC. setSort stores any int
     * without checking, so callers must keep to these two constants.
     */
    public static final int SORT_ASC = 0;//正序
    public static final int SORT_DESC = 1; //倒序

    /**
     * Besides being returned by getId, this id is the fallback that getLastEpisodeId returns when
     * no last-episode id has been recorded.
     */
    private String mId;
    private String mTitle;
    private String mTitleImageUrl;
    private String mLength;
    private String mType;
    private String mClasses;
    private String mRegion;
    private String mRegionNew;
    private String mActors;
    private String mDirector;
    private String mLanguage;
    private String mReleaseDate;
    /**
     * Starts as the string "0", not null, so getProductPrice gives "0" until setProductPrice runs.
     * Passing null to the setter replaces this default with null.
     */
    private String mProductPrice = "0";//默认
    private String mPosterUrl;
    private String mVerticalPosterUrl;
    /**
     * Like the product price, this starts as "0" rather than null and keeps that value until
     * setCategoryId overrides it.
     */
    private String mCategoryId = "0";
    private String mIsNew;
    private String mInformation;
    private String mResolution;
    private int isPresale;// 是否是预售
    private int buyType; // 购买类型

    private String mUpdateDate;

    private String mVodContentType;
    private String mResourceType;
    /**
     * Only 0 and 1 are described. setIs4K stores any int unchecked, and getmIs4K returns it as
     * stored.
     */
    private int mIs_4K;//0证明影片没有4K  1证明有4K
    /**
     * Marked transient, so Java serialization skips it. An instance read back from a stream has
     * null here, and setDetailUri must be called again before getDetailUri is useful.
     */
    private transient Uri mDetailUri;

    private String mVenderName;

    private String mBuyedId;

    //判断是否为直播和直播结束
    private boolean mIsAlive;

    private boolean mIsOnLine;

    private boolean mIsESports;


    //判断是否为竖屏
    private boolean mIsVertical;

    private long subscribeTime;

    private String mCopyRightUrl;//版权连接

    /**
     * 渠道id
     */
    private String mSecondVendor;
    /**
     * 产品媒资包item
     */
    private ArrayList<ProductVipIdItem> mProductVipIdItemList;

    private String mStickyHeaderVipTitle;

    private String mPackageResourceType;
    private String mPackageVipId;
    private String mPackageTitle;
    private int updateButton;

    public String getCopyRightUrl() {
        return mCopyRightUrl;
    }

    public void setCopyRightUrl(String mCopyRightUrl) {
        this.mCopyRightUrl = mCopyRightUrl;
    }

    /**
     * This is kept apart from mFeeDetailBean. The two are set through separate setters, and
     * nothing in this class keeps them consistent with each other.
     */
    private FeeDetailBean.PriceInfoBean mVipPrice;// 保存VIP会员价信息

    /**
     * Defaults to ascending order. getSort returns whatever int was last passed to setSort.
     */
    private int mSort = SORT_ASC;

    private int isDts;//是否有DTS影片


    public int getIsTheaterTicket() {
        return isTheaterTicket;
    }

    public void setIsTheaterTicket(int isTheaterTicket) {
        this.isTheaterTicket = isTheaterTicket;
    }

    //0-否 1-是
    private int isTheaterTicket;

    public int getDrm() {
        return mDrm;
    }

    public void setDrm(int drm) {
        this.mDrm = drm;
    }

    private int mDrm;


    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    private int isPointFee;//是否是积分影片  0否 1是

    private LogData mLogData;

    public LogData getmLogData() {
        return mLogData;
    }

    public void setmLogData(LogData logData) {
        mLogData = logData;
    }


    public void setIsESports(boolean isESports) {
        this.mIsESports = isESports;
    }

    public boolean isESports(){
        return mIsESports;
    }

    /**
     * Stores the index as given. It is not checked against the size of getShortCategoryList, so
     * the caller must keep it inside that list's range.
     */
    public void setCurrentShortCategoryIndex(int currentShortCategoryIndex) {
        mCurrentShortCategoryIndex = currentShortCategoryIndex;
    }

    public int getCurrentShortCategoryIndex() {
        return mCurrentShortCategoryIndex;
    }

    private boolean mIsJuKanDian;

    public boolean isJuKanDian() {
        return mIsJuKanDian;
    }

    public void setIsJuKanDian(boolean juKanDian) {
        mIsJuKanDian = juKanDian;
    }

    private String mTitleRightIcon;

    public String getTitleRightIcon() {
        return mTitleRightIcon;
    }

    public void setTitleRightIcon(String titleRightIcon) {
        mTitleRightIcon = titleRightIcon;
    }

    private String mPackageVipGotoParam;

    public String getPackageVipGotoParam() {
        return mPackageVipGotoParam;
    }

    public void setPackageVipGotoParam(String packageVipGotoParam) {
        mPackageVipGotoParam = packageVipGotoParam;
    }

    private boolean mTriggerPlay;

    public boolean isTriggerPlay() {
        return mTriggerPlay;
    }

    public void setTriggerPlay(boolean triggerPlay) {
        mTriggerPlay = triggerPlay;
    }

    private String mFromWhere;

    public String getFromWhere() {
        return mFromWhere;
    }

    public void setFromWhere(String fromWhere) {
        mFromWhere = fromWhere;
    }

    private String mWechatDetailUrl;

    public String getWechatDetailUrl() {
        return mWechatDetailUrl;
    }

    public void setWechatDetailUrl(String wechatDetailUrl) {
        mWechatDetailUrl = wechatDetailUrl;
    }

    private boolean mIsOldWechat;

    public boolean isOldWechat() {
        return mIsOldWechat;
    }

    public void setOldWechat(boolean oldWechat) {
        mIsOldWechat = oldWechat;
    }

    private int mWechatPushSrc;

    public int getWechatPushSrc() {
        return mWechatPushSrc;
    }

    public void setWechatPushSrc(int wechatPushSrc) {
        mWechatPushSrc = wechatPushSrc;
    }

    public SingleDetailRelatedPackageInfo getSingleDetailRealtedPackageInfo() {
        return mSingleDetailRealtedPackageInfo;
    }

    public void setSingleDetailRealtedPackageInfo(SingleDetailRelatedPackageInfo singleDetailRealtedPackageInfo) {
        mSingleDetailRealtedPackageInfo = singleDetailRealtedPackageInfo;
    }

    /**
     * No default: this stays null until its setter runs, and the getter returns null until then.
     */
    private SingleDetailRelatedPackageInfo mSingleDetailRealtedPackageInfo;

    public DataHistoryInfo getHistoryInfo() {
        return mHistoryInfo;
    }

    public void setHistoryInfo(DataHistoryInfo historyInfo) {
        mHistoryInfo = historyInfo;
    }

    private DataHistoryInfo mHistoryInfo;

    //4K专属标签  1为有4K标签，0为无4K标签
    public void setIs4K(int is4K) {
        this.mIs_4K = is4K;
    }

    public int getmIs4K() {
        return mIs_4K;
    }

    /**
     * Records the page numbers already fetched for this title and starts empty for each instance.
     * Duplicates are allowed: marking page 3 twice stores 3 twice. That does not change what
     * pageHasLoaded returns, but the list grows with every call.
     */
    private List<Integer> mHasLoadedPageList = new ArrayList<>();

    /**
     * The int is boxed to Integer, and contains compares by equals, so a match is by value. The
     * check is a linear scan over every page recorded so far.
     */
    public boolean pageHasLoaded(int page) {
        return mHasLoadedPageList.contains(page);
    }

    /**
     * Appends without checking whether the page is already present, so repeated calls keep
     * duplicates.
     */
    public void setPageHasLoaded(int page) {
        mHasLoadedPageList.add(page);
    }

    /**
     * Appends every page in the given order. A null list makes ArrayList.addAll throw
     * NullPointerException, and any null element is stored as is.
     */
    public void setPageHasLoaded(List<Integer> pages) {
        mHasLoadedPageList.addAll(pages);
    }

    private String mCategoryName;

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public FeeDetailBean.PriceInfoBean getVipPrice() {
        return mVipPrice;
    }

    public void setVipPrice(FeeDetailBean.PriceInfoBean vipPrice) {
        mVipPrice = vipPrice;
    }

    public String getBuyedId() {
        return mBuyedId;
    }

    public void setBuyedId(String buyedId) {
        mBuyedId = buyedId;
    }

    public void setIsAlive(boolean isAlive) {
        mIsAlive = isAlive;
    }

    public boolean getIsAlive() {
        return mIsAlive;
    }

    public void setIsVertical(boolean isVertical) {
        mIsVertical = isVertical;
    }

    public boolean isVertical() {
        return mIsVertical;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the title's
     * own id. For example, with mLastEpisodeId unset and mId "A1", this returns "A1". It returns
     * null only when both fields are unset.
     */
    public String getLastEpisodeId() {
        if (TextUtils.isEmpty(mLastEpisodeId)) {
            return mId;
        } else {
            return mLastEpisodeId;
        }
    }

    public void setLastEpisodeId(String lastEpisodeId) {
        this.mLastEpisodeId = lastEpisodeId;
    }

    private String mLastEpisodeId;


    public boolean isFavourite() {
        return mIsFavourite;
    }

    public void setIsFavourite(boolean favourite) {
        mIsFavourite = favourite;
    }

    private boolean mIsFavourite;

    public boolean isSeriesView() {
        return mIsSeriesView;
    }

    public void setIsSeriesView(boolean seriesView) {
        mIsSeriesView = seriesView;
    }

    private boolean mIsSeriesView;


    /**
     * The list is created on the first call and stored, so items a caller adds to the returned
     * list stay here. After setShortCategoryList(null), the next call creates a new empty list.
     */
    public ArrayList<ContentDetail> getShortCategoryList() {
        if (mShortCategoryList == null) {
            mShortCategoryList = new ArrayList<>();
        }
        return mShortCategoryList;
    }

    public void setShortCategoryList(ArrayList<ContentDetail> shortCategoryList) {
        mShortCategoryList = shortCategoryList;
    }

    /**
     * The elements are further instances of this same class. Serializing the parent therefore also
     * serializes every nested item together with its own fields.
     */
    private ArrayList<ContentDetail> mShortCategoryList;

    public boolean isShortView() {
        return mIsShortView;
    }

    public void setIsShortView(boolean shortView) {
        mIsShortView = shortView;
    }

    private boolean mIsShortView;
    //短剧分集
    private int mCurrentShortCategoryIndex;

    /**
     * Computes the page count with ceiling division. For 25 videos at 10 rows per page, 25 % 10 is
     * 5, not 0, so the result is 25 / 10 + 1 = 3. For 20 videos it is exactly 20 / 10 = 2. The
     * result is also stored in mTotalPage. If either count is zero or negative, it returns 1 and
     * leaves mTotalPage unchanged.
     */
    public int getTotalPageNum() {
        // This guard also prevents a division by zero while mRows still has its default of 0,
        // before setRows has been called.
        if (mVideoTotal > 0 && mRows > 0) {
            if (mVideoTotal % mRows == 0) {
                mTotalPage = mVideoTotal / mRows;
            } else {
                mTotalPage = mVideoTotal / mRows + 1;
            }
            return mTotalPage;
        }
        return 1;
    }


    public int getRows() {
        return mRows;
    }

    public void setRows(int rows) {
        this.mRows = rows;
    }

    public int getShowDetail() {
        return mShowDetail;
    }

    public void setShowDetail(int showDetail) {
        this.mShowDetail = showDetail;
    }

    public int getVideoTotal() {
        return mVideoTotal;
    }

    public void setVideoTotal(int videoTotal) {
        this.mVideoTotal = videoTotal;
    }

    public int getSort() {
        return mSort;
    }

    public void setSort(int sort) {
        this.mSort = sort;
    }

    public String getPriceDesc() {
        return mPriceDesc;
    }

    public void setPriceDesc(String priceDesc) {
        this.mPriceDesc = priceDesc;
    }

    private String mPriceDesc;
    private int mRows;//每页的影片数量
    private int mShowDetail = 1;//是否显示详细信息 0--否 1-- 是
    private int mVideoTotal;//所有影片数量
    /**
     * Starts at 1 and is overwritten only when getTotalPageNum finds both the total and the row
     * count positive.
     */
    private int mTotalPage = 1;

    public Uri getDetailUri() {
        return mDetailUri;
    }

    public void setDetailUri(Uri detailUri) {
        mDetailUri = detailUri;
    }

    private String mIsFee;//是否收费
    private String mIsDiscount;
    private String mIsLimitFree; // 限时免费  1-是  0-否
    private String mVipId;
    private String mVipName;

    public String getIsFee() {
        return mIsFee;
    }

    public void setIsFee(String isFee) {
        this.mIsFee = isFee;
    }

    public String getIsDiscount() {
        return mIsDiscount;
    }

    public void setIsDiscount(String isDiscont) {
        this.mIsDiscount = isDiscont;
    }

    public String getIsLimitFree() {
        return mIsLimitFree;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.mIsLimitFree = isLimitFree;
    }

    public String getVipId() {
        return mVipId;
    }

    public void setVipId(String vipid) {
        this.mVipId = vipid;
    }


    public String getVipName() {
        return mVipName;
    }

    public void setVipName(String vipName) {
        this.mVipName = vipName;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public void setResourceType(String resourceType) {
        this.mResourceType = resourceType;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getTitleImageUrl() {
        return mTitleImageUrl;
    }

    public void setTitleImageUrl(String titleImgUrl) {
        this.mTitleImageUrl = titleImgUrl;
    }

    public String getLength() {
        return mLength;
    }

    public void setLength(String length) {
        this.mLength = length;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getClasses() {
        return mClasses;
    }

    public void setClasses(String classes) {
        this.mClasses = classes;
    }

    public String getRegion() {
        return mRegion;
    }

    public void setRegion(String region) {
        this.mRegion = region;
    }

    public String getRegionNew() {
        return mRegionNew;
    }

    public void setRegionNew(String regionNew) {
        this.mRegionNew = regionNew;
    }

    public String getDirector() {
        return mDirector;
    }

    public void setDirector(String director) {
        this.mDirector = director;
    }

    public String getActors() {
        return mActors;
    }

    public void setActors(String actors) {
        this.mActors = actors;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        this.mLanguage = language;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.mReleaseDate = releaseDate;
    }


    public void setUpdateDate(String updateDate) {
        this.mUpdateDate = updateDate;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    public String getProductPrice() {
        return mProductPrice;
    }

    public void setProductPrice(String productPrice) {
        this.mProductPrice = productPrice;
    }

    public String getVerticalPosterUrl() {
        return mVerticalPosterUrl;
    }

    public void setVerticalPosterUrl(String verticalPosterUrl) {
        this.mVerticalPosterUrl = verticalPosterUrl;
    }

    public String getPosterUrl() {
        return mPosterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.mPosterUrl = posterUrl;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public String getIsNew() {
        return mIsNew;
    }

    public void setIsNew(String isNew) {
        this.mIsNew = isNew;
    }

    public String getInformation() {
        return mInformation;
    }

    public void setInformation(String information) {
        this.mInformation = information;
    }

    public String getResolution() {
        return mResolution;
    }

    public void setResolution(String resolution) {
        this.mResolution = resolution;
    }

    public String getVodContentType() {
        return mVodContentType;
    }

    public void setVodContentType(String vodContentType) {
        this.mVodContentType = vodContentType;
    }

    private String mDetailResourceId;
    private String mDefinition;
    private int mCoupon;//券的数量
    private int mMediaPrice;
    private String mVendorId; //视频源ID
    /**
     * Starts null. getContentSourceItems creates it lazily, and addContentSourceItems either
     * merges into it or copies the argument into a new map.
     */
    private HashMap<Integer, ContentSourceItem> mContentSourceItems;
    private int mMediaHourDesc;
    /**
     * Initialised to an empty list and changed in place by addToList. No setter replaces it.
     */
    private List<ContentSourceItem> mContentSourceItemsList = new ArrayList<>();

    private String mEpisodeId;//当前播放的源文件的id
    private String mIsClip;// 是否是拼接视频 0--否， 1-是
    /**
     * Follows the same lazy-creation and merge rules as mContentSourceItems, through getClipItems
     * and addClipItems.
     */
    private HashMap<Integer, ContentSourceItem> mClipItems;
    private int mClipVideoTotal;
    private int mEpisodeTotal;//选集中子集个数
    private int mCurrent;//当前播放第几集
    private String mRatingValue;
    private String mDouRatingValue;
    private String mSerial;//当前系列剧每几集为一组
    private HashMap<Integer, String[]> mBaseSeriesInfo;//系列剧的分组信息，key为从1开始的分组序号，值为该组内各集的条目

    private String mActorIdList;

    /**
     * Creates the map on the first read and stores it, so the returned map is the live one.
     * Entries a caller puts into it are seen by later calls and by addContentSourceItems.
     */
    public HashMap<Integer, ContentSourceItem> getContentSourceItems() {
        if (mContentSourceItems == null) {
            mContentSourceItems = new HashMap<>();
        }
        return mContentSourceItems;
    }

    /**
     * Stores the caller's map by reference, with no copy, so later changes the caller makes to
     * that map show up here. Passing null makes the next getter call create a new empty map.
     */
    public void setContentSourceItems(HashMap<Integer, ContentSourceItem> contentSourceItems) {
        mContentSourceItems = contentSourceItems;
    }

    /**
     * A null argument is ignored. If a map already exists, putAll merges into it, and a new entry
     * replaces an old one with the same key. For example, {1:A, 2:B} plus {2:C, 3:D} gives {1:A,
     * 2:C, 3:D}. If no map exists yet, the argument's entries are copied into a new HashMap, so
     * later changes to the argument do not affect this map.
     */
    public void addContentSourceItems(HashMap<Integer, ContentSourceItem> items) {
        if (items == null) {
            return;
        }
        if (mContentSourceItems != null) {
            mContentSourceItems.putAll(items);
        } else {
            mContentSourceItems = new HashMap<>(items);
        }
    }

    /**
     * Lazily created and stored like getContentSourceItems, so callers get the live map, which is
     * never null.
     */
    public HashMap<Integer, ContentSourceItem> getClipItems() {
        if (mClipItems == null) {
            mClipItems = new HashMap<>();
        }
        return mClipItems;
    }

    public void setClipItems(HashMap<Integer, ContentSourceItem> clipItems) {
        mClipItems = clipItems;
    }

    /**
     * Uses the same merge rules as addContentSourceItems: null is ignored, keys already present
     * are overwritten, and a missing map is created as a copy of the argument.
     */
    public void addClipItems(HashMap<Integer, ContentSourceItem> items) {
        if (items == null) {
            return;
        }
        if (mClipItems != null) {
            mClipItems.putAll(items);
        } else {
            mClipItems = new HashMap<>(items);
        }
    }

    public int getClipVideoTotal() {
        return mClipVideoTotal;
    }

    public void setClipVideoTotal(int clipVideoTotal) {
        mClipVideoTotal = clipVideoTotal;
    }

    public String getSerial() {
        return mSerial;
    }

    public void setSerial(String serial) {
        mSerial = serial;
    }

    public String getRatingValue() {
        return mRatingValue;
    }

    public void setRatingValue(String ratingValue) {
        mRatingValue = ratingValue;
    }

    public String getDouRatingValue() {
        return mDouRatingValue;
    }

    public void setDouRatingValue(String douRatingValue) {
        mDouRatingValue = douRatingValue;
    }

    public int getEpisodeTotal() {
        return mEpisodeTotal;
    }

    public void setEpisodeTotal(int episodeTotal) {
        mEpisodeTotal = episodeTotal;
    }

    public String getIsClip() {
        return mIsClip;
    }

    public void setIsClip(String isClip) {
        mIsClip = isClip;
    }

    public int getCoupon() {
        return mCoupon;
    }

    public void setCoupon(int coupon) {
        this.mCoupon = coupon;
    }

    public int getMediaPrice() {
        return mMediaPrice;
    }

    public void setMediaPrice(int mediaPrice) {
        this.mMediaPrice = mediaPrice;
    }

    public boolean isOnLine() {
        return mIsOnLine;
    }

    public void setIsOnLine(boolean onLine) {
        this.mIsOnLine = onLine;
    }

    public int getCurrent() {
        return mCurrent;
    }

    public void setCurrent(int current) {
        this.mCurrent = current;
    }
    public int getShortMoviePictureType() {
        return mShortMoviePictureType;
    }

    public void setShortMoviePictureType(int shortMoviePictureType) {
        mShortMoviePictureType = shortMoviePictureType;
    }

    private int mShortMoviePictureType;

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setBackgroundUrl(String mBackgroundUrl) {
        this.mBackgroundUrl = mBackgroundUrl;
    }

    private String mBackgroundUrl;


    /**
     * Unlike the short category list, this has no lazy creation, so the getter returns null until
     * setShortRelateMovie has been called.
     */
    private List<RelateShortItem> mShortRelateMovie;//相关电影推荐的数据源


    public List<RelateShortItem> getShortRelateMovie() {
        return mShortRelateMovie;
    }

    public void setShortRelateMovie(List<RelateShortItem> shortRelateMovie) {
        this.mShortRelateMovie = shortRelateMovie;
    }

    public String getButtonName() {
        return mButtonName;
    }

    public void setButtonName(String buttonName) {
        mButtonName = buttonName;
    }

    private String mButtonName;//购买按钮上的文字

    public int getShowSeriesImage() {
        return mShowSeriesImage;
    }

    public void setShowSeriesImage(int showSeriesImage) {
        mShowSeriesImage = showSeriesImage;
    }

    private int mShowSeriesImage;//0代表不展示，1代表展示

    public String getPackageVipId() {
        return mPackageVipId;
    }

    public void setPackageVipId(String packageVipId) {
        mPackageVipId = packageVipId;
    }

    public String getPackageResourceType() {
        return mPackageResourceType;
    }

    public void setPackageResourceType(String packageResourceType) {
        mPackageResourceType = packageResourceType;
    }

    public String getPackageTitle() {
        return mPackageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        mPackageTitle = packageTitle;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public void setResponseInfo(ResponseInfo responseInfo) {
        mResponseInfo = responseInfo;
    }

    private ResponseInfo mResponseInfo;

    public int getMediaHourDesc() {
        return mMediaHourDesc;
    }

    public void setMediaHourDesc(int mediaHourDesc) {
        mMediaHourDesc = mediaHourDesc;
    }

    private int mVoicePosition;

    public int getVoicePosition() {
        return mVoicePosition;
    }

    public void setVoicePosition(int voicePosition) {
        mVoicePosition = voicePosition;
    }

    public String getDefinition() {
        return mDefinition;
    }

    public void setDefinition(String definition) {
        this.mDefinition = definition;
    }

    public String getResourceId() {
        return mDetailResourceId;
    }

    public void setResourceId(String resourceId) {
        this.mDetailResourceId = resourceId;
    }

    public String getVenderName() {
        return mVenderName;
    }

    public void setVenderName(String venderName) {
        this.mVenderName = venderName;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String venderId) {
        this.mVendorId = venderId;
    }

    public String getEpisodeId() {
        return mEpisodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.mEpisodeId = episodeId;
    }

    public String getSecondVendor() {
        return mSecondVendor;
    }

    public void setSecondVendor(String secondVendor) {
        mSecondVendor = secondVendor;
    }

    private boolean mIsRecomType;

    public boolean getIsRecomType() {
        return mIsRecomType;
    }

    public void setIsRecomType(boolean isRecomType) {
        mIsRecomType = isRecomType;
    }

    private String tpp_url;
    private String tpp_img;

    public String getTpp_url() {
        return tpp_url;
    }

    public void setTpp_url(String tpp_url) {
        this.tpp_url = tpp_url;
    }

    public String getTpp_img() {
        return tpp_img;
    }

    public void setTpp_img(String tpp_img) {
        this.tpp_img = tpp_img;
    }

    private String mSummary;
    private String mImageIconUrl;
    private String mImageRecUrl;

    public void setSummary(String summary) {
        mSummary = summary;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setImageIconUrl(String url) {
        mImageIconUrl = url;
    }

    public String getImageIconUrl() {
        return mImageIconUrl;
    }

    public void setImageRecUrl(String url) {
        mImageRecUrl = url;
    }

    public String getImageRecUrl() {
        return mImageRecUrl;
    }

    private int mLastEpisodeIndex;

    public int getLastEpisodeIndex() {
        return mLastEpisodeIndex;
    }

    public void setLastEpisodeIndex(int lastEpisodeIndex) {
        mLastEpisodeIndex = lastEpisodeIndex;
    }


    private String mMsg;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    private int isSupportVip;

    public int getIsSupportVip() {
        return isSupportVip;
    }

    public void setIsSupportVip(int isSupportVip) {
        this.isSupportVip = isSupportVip;
    }


    /**
     * 详情页的模板区分
     */
    private int mDisplayTemplate;

    public int getDisplayTemplate() {
        return mDisplayTemplate;
    }

    public void setDisplayTemplate(int displayTemplate) {
        mDisplayTemplate = displayTemplate;
    }


    /**
     * This is the complete fee object. The separate VIP price field holds only a PriceInfoBean and
     * is set on its own.
     */
    private FeeDetailBean mFeeDetailBean;

    public FeeDetailBean getFeeDetailBean() {
        return mFeeDetailBean;
    }

    public void setFeeDetailBean(FeeDetailBean feeDetailBean) {
        mFeeDetailBean = feeDetailBean;
    }

    public String getActorIdList() {
        return mActorIdList;
    }

    public void setActorIdList(String actorIdList) {
        this.mActorIdList = actorIdList;
    }

    public String getmSeriesSubTitle() {
        return mSeriesSubTitle;
    }

    public void setmSeriesSubTitle(String seriesSubTitle) {
        mSeriesSubTitle = seriesSubTitle;
    }


    private String mSeriesSubTitle = "";

    public int getUpdateButton() {
        return updateButton;
    }

    public void setUpdateButton(int updateButton) {
        this.updateButton = updateButton;
    }

    private String mJumpParam;

    public String getJumpParam() {
        return mJumpParam;
    }

    public void setJumpParam(String jumpParam) {
        mJumpParam = jumpParam;
    }

    public VipPayDataInfo getDetailVipDataInfo() {
        return mDetailVipDataInfo;
    }

    public void setDetailVipDataInfo(VipPayDataInfo detailVipDataInfo) {
        mDetailVipDataInfo = detailVipDataInfo;
    }

    private VipPayDataInfo mDetailVipDataInfo;//vip影片的支付状态信息

    /**
     * Returns the map as stored, which may be null. findPage reads it through this getter and
     * returns null in that case.
     */
    public HashMap<Integer, String[]> getBaseSeriesInfo() {
        return mBaseSeriesInfo;
    }

    public void setBaseSeriesInfo(HashMap<Integer, String[]> baseSeriesInfo) {
        mBaseSeriesInfo = baseSeriesInfo;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    private int mPage;

    /**
     * When the field is null, this returns a new empty list that is not stored, so anything added
     * to that returned list is lost. Otherwise the live list is returned.
     */
    public List<ContentSourceItem> getContentSourceItemsList() {
        return mContentSourceItemsList == null ? new ArrayList<>() : mContentSourceItemsList;
    }



    /**
     * Inserts the items at the index and shifts the existing elements right. For example, [a, b]
     * with addToList(1, [x, y]) becomes [a, x, y, b]. The index must be between 0 and the current
     * size, or ArrayList throws IndexOutOfBoundsException. A null items list throws
     * NullPointerException. The List parameter is raw, so the element type is not checked at
     * compile time. A non-ContentSourceItem element only fails with a ClassCastException when a
     * caller reads it as a ContentSourceItem.
     */
    public void addToList(int index, List items) {
        if (mContentSourceItemsList == null) {
            // When no list exists yet, the items are copied into a new list and the index is not
            // used.
            mContentSourceItemsList = new ArrayList<>(items);
        } else {
            mContentSourceItemsList.addAll(index, items);
        }
    }

    /**
     * 查找当前的key在哪一页中
     *
     * @param key    要查找的剧集标识
     * @param detail 影片的基本信息
     * @return 按"_"分割后的条目，首项等于key；未找到时返回null
     */
    public String[] findPage(String key, ContentDetail detail) {
        // A null detail or an empty key (null or "") returns null at once, before any map is read.
        if (detail == null || TextUtils.isEmpty(key)) {
            return null;
        }
        // The series groups are read from the detail argument, not from this instance. Callers
        // that want this title's groups must pass this instance.
        HashMap<Integer, String[]> detailMap = detail.getBaseSeriesInfo();
        if (detailMap == null || detailMap.size() <= 0) {
            return null;
        }
        int size = detailMap.size();
        // Groups are visited by key from 1 up to the map's size, in order. The walk needs the keys
        // to run from 1 up to the map size with no gaps, and each group's array must be non-null,
        // because the inner loop reads strings.length.
        for (int i = 1; i <= size; i++) {
            String[] strings = detailMap.get(i);
            for (int j = 0; j < strings.length; j++) {
                // Each entry is split on underscores. With key "1005", the entry "1005_3" splits
                // into ["1005", "3"]. It has more than one part and the first part equals the key,
                // so that whole array is returned. An entry without any underscore splits into a
                // single part and is skipped, even if it equals the key. The first match in group
                // order wins.
                String[] split = strings[j].split("_");
                if (split.length > 1) {
                    if (key.equals(split[0])) {
                        return split;
                    }
                }
            }
        }
        // Reached only when no entry in any group has a first part equal to the key.
        return null;
    }


    private String mBackGroundPic;

    public String getBackGroundPic() {
        return mBackGroundPic;
    }

    public void setBackGroundPic(String backGroundPic) {
        mBackGroundPic = backGroundPic;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(int isPresale) {
        this.isPresale = isPresale;
    }

    private boolean isAdvanced;

    public boolean isAdvanced() {
        return isAdvanced;
    }

    public void setAdvanced(boolean advanced) {
        isAdvanced = advanced;
    }


    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    /**
     * HDR支持字段
     */
    private boolean isHDR;

    public boolean isHDR() {
        return isHDR;
    }

    public void setHDR(boolean HDR) {
        isHDR = HDR;
    }

    private boolean isDolbyAudio;//杜比音效标签

    public boolean isDolbyAudio() {
        return isDolbyAudio;
    }

    public void setDolbyAudio(boolean dolbyAudio) {
        isDolbyAudio = dolbyAudio;
    }


    private boolean isDolbyVision;//杜比视界标签

    public boolean isDolbyVision() {
        return isDolbyVision;
    }

    public void setDolbyVision(boolean dolbyVision) {
        isDolbyVision = dolbyVision;
    }

    private boolean isHimax;

    public boolean isHimax() {
        return isHimax;
    }

    public void setHimax(boolean himax) {
        isHimax = himax;
    }

    public ArrayList<ProductVipIdItem> getProductVipIdItemList() {
        return mProductVipIdItemList;
    }

    public void setProductVipIdItemList(ArrayList<ProductVipIdItem> productVipIdItemList) {
        mProductVipIdItemList = productVipIdItemList;
    }

    public long getSubscribeTime() {
        return subscribeTime;
    }

    public void setSubscribeTime(long subscribeTime) {
        this.subscribeTime = subscribeTime;
    }

    /**
     * 设置是否为DTS影片
     */
    public void setIsDts(int isDts) {
        this.isDts = isDts;
    }

    public int getIsDts() {
        return isDts;
    }

    /**
     * Stored and returned as is, with no default: null until setReplaceToInfo runs.
     */
    private ReplaceToInfo mReplaceToInfo;

    public ReplaceToInfo getReplaceToInfo() {
        return mReplaceToInfo;
    }

    public void setReplaceToInfo(ReplaceToInfo replaceTo) {
        mReplaceToInfo = replaceTo;
    }

    private int mResultCode;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }

    /**
     * Starts as an empty list so that the getter returns non-null by default. setSerialList stores
     * whatever it is given, including null, and the getter then returns that value unchanged.
     */
    private List<TileShowBean> mSerialList = new ArrayList<>();
    public List<TileShowBean> getSerialList() {
        return mSerialList;
    }

    public void setSerialList(List<TileShowBean> serialList) {
        this.mSerialList = serialList;
    }
}
