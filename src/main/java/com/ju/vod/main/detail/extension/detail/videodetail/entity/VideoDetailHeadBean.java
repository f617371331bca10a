/*
 * Holds the values the head area of a video detail page is built from, such as title, ratings,
 * year, description, category, region and type lists, vendor logo, duration or series text,
 * poster, payment and price data, and picture and sound format markers. It has no logic beyond
 * accessors and a toString. Callers fill it through setters, and other code reads the same values
 * back through getters. Nothing is checked, converted or copied on the way in or out. Every field
 * keeps the Java default until something sets it.
 */
package com.ju.vod.main.detail.extension.detail.videodetail.entity;

import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.sysonline.homepage.entity.DataMarkItem;

import java.util.ArrayList;

public class VideoDetailHeadBean {
    /**
     * Each show flag is independent of the text it guards. The bean never checks that a flag set
     * to true has a matching value, so showSingleDetailBtn can read true while singleDetailBtnText
     * is still null, and readers must handle that pairing themselves.
     */
    private boolean showSingleDetailBtn;
    private boolean showVipEntryBtn;
    private String singleDetailBtnText;
    private boolean showVipEntryBtnIcon;
    private String vipEntryBtnText;
    private String title;
    private boolean isFavorite;
    private boolean showDoubanRate;
    private boolean showHiRate;
    /**
     * doubanRate and hiRate are Strings that are never parsed. Whatever text is stored comes back
     * unchanged, and any numeric comparison or formatting is left to the code that reads them.
     */
    private String doubanRate;
    private String hiRate;
    private boolean showDetailYear;
    private String detailYearText;
    private String descText;
    /**
     * categoryId has no separate unset marker. A bean that never received a category reads 0,
     * which looks the same as an explicit 0.
     */
    private int categoryId;

    public boolean isShowVipEntryBtnIcon() {
        return showVipEntryBtnIcon;
    }

    public void setShowVipEntryBtnIcon(boolean showVipEntryBtnIcon) {
        this.showVipEntryBtnIcon = showVipEntryBtnIcon;
    }

    private String categoryName;
    private boolean showRegionList;
    /**
     * The list setters store the caller's ArrayList reference itself. Later changes the caller
     * makes to that list show through getRegionList and the other list getters. A list that was
     * never set reads null, not an empty list.
     */
    private ArrayList<String> regionList;
    private boolean showTypeList;
    private ArrayList<String> typeList;
    /**
     * mVendorLogoUrl is reached only through getVendorLogoBg and setVendorLogoBg, not through
     * accessors named after the field. vendorLogoResource is a separate int, and the bean does not
     * choose between the URL and the resource.
     */
    private String mVendorLogoUrl;
    private int vendorLogoResource;
    private boolean showDurationOrSeriesText;
    /**
     * The durationOrSeries flag, colour int and text are three unrelated fields. Setting the text
     * does not turn the flag on, and the colour stays 0 until set.
     */
    private int durationOrSeriesColor;
    private String durationOrSeriesText;
    /**
     * isSingleDetail and showSingleDetailBtn are separate fields with their own accessors, so one
     * does not imply the other.
     */
    private boolean isSingleDetail;
    private String posterUrl;
    private boolean isFullScreen;
    private boolean supportSmallScreenVideo;
    private String tpp_url;
    private String tpp_img;
    private boolean isClip;
    private int mDisplayTemplate;
    private String mMsg;
    private String mVendorId;

    public boolean isPointDetail() {
        return isPointDetail;
    }

    public void setPointDetail(boolean pointDetail) {
        isPointDetail = pointDetail;
    }

    // 是否点播详情
    private boolean isPointDetail;

    //预售
	private boolean isPresale;

    //是否4k
    private boolean is4k;

    //是否dolbyAudio
    private boolean isDolbyAudio;

    //是否dolbyAtmos
    private boolean isDolbyAtmos;

    //是否dolbyVision
    private boolean isDolbyVision;

    //是否HDR
    private boolean isHDR;

    /**
     * Unlike the boolean markers around it, isDts is an int exposed through getIsDts and setIsDts.
     * Any int is stored as given, and an unset bean reads 0.
     */
    private int isDts;

    //是否预约中
    private boolean isAppointmentStatus;

    //是否万象
    private boolean isHimax;

    //8k(终极高清)
    private boolean is8k;

    // 是否zreal详情
    private boolean isZreal;

    public boolean isShowImmersiveDetail() {
        return isShowImmersiveDetail;
    }

    public void setShowImmersiveDetail(boolean showImmersiveDetail) {
        isShowImmersiveDetail = showImmersiveDetail;
    }

    private boolean isShowImmersiveDetail;

    private String mediaId;

    /**
     * isFee is a String despite its boolean-style name. getIsFee returns it unparsed, and a bean
     * that never received it returns null.
     */
    public String getIsFee() {
        return isFee;
    }

    public void setIsFee(String fee) {
        isFee = fee;
    }

    private String isFee;


    public String getVipId() {
        return vipId;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    private String vipId;

    /**
     * secondVenderId is a field apart from mVendorId. setVendorId writes only mVendorId, and only
     * setSecondVenderId writes this one.
     */
    private String secondVenderId;

    public boolean isSupportSmallScreenVideo() {
        return supportSmallScreenVideo;
    }

    public void setSupportSmallScreenVideo(boolean supportSmallScreenVideo) {
        this.supportSmallScreenVideo = supportSmallScreenVideo;
    }

    public String getPackageDate() {
        return packageDate;
    }

    public void setPackageDate(String packageDate) {
        this.packageDate = packageDate;
    }

    /**
     * packageDate is kept as a plain String with no date parsing, so its format is whatever the
     * caller supplied.
     */
    private String packageDate;

    private ArrayList<String> mDirectorList;

    private ArrayList<String> mActorList;

    private ArrayList<String> mActorIdList;

    private int updateButton;
    private String backGroundPic;

    public boolean isSeries() {
        return isSeries;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    private boolean isSeries;

    /**
     * markArray is public, so other code can replace it directly as well as through setMarkArray.
     * Both paths write the same field and getMarkArray returns whichever list was stored last.
     */
    public ArrayList<DataMarkItem> markArray;

    /**
     * buyType, like updateButton and mDisplayTemplate, is an int with no range check. Any value is
     * stored, and 0 is the default.
     */
    private int buyType;

    private boolean isInitPrice;

    private String seriesSubTitle;
    private String productCode;

    public String getSecondVenderId() {
        return secondVenderId;
    }

    public void setSecondVenderId(String secondVenderId) {
        this.secondVenderId = secondVenderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSeriesSubTitle() {
        return seriesSubTitle;
    }

    public void setSeriesSubTitle(String seriesSubTitle) {
        this.seriesSubTitle = seriesSubTitle;
    }

    public VipPayDataInfo getVipPayDataInfo() {
        return vipPayDataInfo;
    }

    /**
     * The VipPayDataInfo object is kept by reference, so changes made to it after setting are
     * visible through getVipPayDataInfo.
     */
    public void setVipPayDataInfo(VipPayDataInfo vipPayDataInfo) {
        this.vipPayDataInfo = vipPayDataInfo;
    }

    private VipPayDataInfo vipPayDataInfo;
    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isSingleDetail() {
        return isSingleDetail;
    }

    public void setSingleDetail(boolean singleDetail) {
        isSingleDetail = singleDetail;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getDurationOrSeriesColor() {
        return durationOrSeriesColor;
    }

    public void setDurationOrSeriesColor(int durationOrSeriesColor) {
        this.durationOrSeriesColor = durationOrSeriesColor;
    }

    public boolean isShowDurationOrSeriesText() {
        return showDurationOrSeriesText;
    }

    public void setShowDurationOrSeriesText(boolean showDurationOrSeriesText) {
        this.showDurationOrSeriesText = showDurationOrSeriesText;
    }

    public String getDurationOrSeriesText() {
        return durationOrSeriesText;
    }

    public void setDurationOrSeriesText(String durationOrSeriesText) {
        this.durationOrSeriesText = durationOrSeriesText;
    }

    public String getVendorLogoBg() {
        return mVendorLogoUrl;
    }

    public void setVendorLogoBg(String vendorLogoBg) {
        this.mVendorLogoUrl = vendorLogoBg;
    }

    public int getVendorLogoResource() {
        return vendorLogoResource;
    }

    public void setVendorLogoResource(int vendorLogoResource) {
        this.vendorLogoResource = vendorLogoResource;
    }

    public boolean isShowRegionList() {
        return showRegionList;
    }

    public void setShowRegionList(boolean showRegionList) {
        this.showRegionList = showRegionList;
    }

    public ArrayList<String> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<String> regionList) {
        this.regionList = regionList;
    }

    public boolean isShowTypeList() {
        return showTypeList;
    }

    public void setShowTypeList(boolean showTypeList) {
        this.showTypeList = showTypeList;
    }

    public ArrayList<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<String> typeList) {
        this.typeList = typeList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescText() {
        return descText;
    }

    public void setDescText(String descText) {
        this.descText = descText;
    }

    public boolean isShowDetailYear() {
        return showDetailYear;
    }

    public void setShowDetailYear(boolean showDetailYear) {
        this.showDetailYear = showDetailYear;
    }

    public String getDetailYearText() {
        return detailYearText;
    }

    public void setDetailYearText(String detailYearText) {
        this.detailYearText = detailYearText;
    }

    public String getDoubanRate() {
        return doubanRate;
    }

    public void setDoubanRate(String doubanRate) {
        this.doubanRate = doubanRate;
    }

    public String getHiRate() {
        return hiRate;
    }

    public void setHiRate(String hiRate) {
        this.hiRate = hiRate;
    }

    public boolean isShowDoubanRate() {
        return showDoubanRate;
    }

    public void setShowDoubanRate(boolean showDoubanRate) {
        this.showDoubanRate = showDoubanRate;
    }

    public boolean isShowHiRate() {
        return showHiRate;
    }

    public void setShowHiRate(boolean showHiRate) {
        this.showHiRate = showHiRate;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isClip() {
        return isClip;
    }

    public void setClip(boolean clip) {
        isClip = clip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSingleDetailBtnText() {
        return singleDetailBtnText;
    }

    public void setSingleDetailBtnText(String singleDetailBtnText) {
        this.singleDetailBtnText = singleDetailBtnText;
    }

    public String getVipEntryBtnText() {
        return vipEntryBtnText;
    }

    public void setVipEntryBtnText(String vipEntryBtnText) {
        this.vipEntryBtnText = vipEntryBtnText;
    }

    public boolean isShowSingleDetailBtn() {
        return showSingleDetailBtn;
    }

    /**
     * setShowSingDetailBtn is the only setter for showSingleDetailBtn, which isShowSingleDetailBtn
     * reads back. Its name does not match the getter, so a search for setShowSingleDetailBtn finds
     * nothing.
     */
    public void setShowSingDetailBtn(boolean showDurationOrSingleDetailBtn) {
        this.showSingleDetailBtn = showDurationOrSingleDetailBtn;
    }

    public boolean isShowVipEntryBtn() {
        return showVipEntryBtn;
    }

    public void setShowVipEntryBtn(boolean showVipEntryBtn) {
        this.showVipEntryBtn = showVipEntryBtn;
    }

    /**
     * The constructor sets nothing, so every field starts at its Java default. Booleans are false,
     * ints are 0, and Strings, lists, markArray and vipPayDataInfo are null. For example, a fresh
     * bean reports isShowVipEntryBtn false, getTitle null and getCategoryId 0.
     */
    public VideoDetailHeadBean() {

    }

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

    public int getDisplayTemplate() {
        return mDisplayTemplate;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }


    /**
     * The display template setter sits apart from its getter, getDisplayTemplate, but both use the
     * same mDisplayTemplate field. Any int is accepted.
     */
    public void setDisplayTemplate(int mDisplayTemplate) {
        this.mDisplayTemplate = mDisplayTemplate;
    }


    /**
     * Prints only part of the state: the fields from showSingleDetailBtn through packageDate, plus
     * isInitPrice. Fields such as mediaId, vipId, isFee, the format markers, the director and
     * actor lists, markArray and vipPayDataInfo do not appear. A log line therefore cannot confirm
     * their values.
     */
    @Override
    public String toString() {
        // Each value is appended with ordinary string concatenation. A null String prints as
        // 'null' inside quotes, so title unset gives title='null'. Lists print through
        // ArrayList.toString, so a region list holding A and B gives regionList=[A, B].
        // isInitPrice is wrapped in quotes although it is a boolean, printing isInitPrice='true'.
        return "VideoDetailHeadBean{" +
                "showSingleDetailBtn=" + showSingleDetailBtn +
                ", showVipEntryBtn=" + showVipEntryBtn +
                ", singleDetailBtnText='" + singleDetailBtnText + '\'' +
                ", vipEntryBtnText='" + vipEntryBtnText + '\'' +
                ", showVipEntryBtnIcon=" + showVipEntryBtnIcon +
                ", title='" + title + '\'' +
                ", isFavorite=" + isFavorite +
                ", showDoubanRate=" + showDoubanRate +
                ", showHiRate=" + showHiRate +
                ", doubanRate='" + doubanRate + '\'' +
                ", hiRate='" + hiRate + '\'' +
                ", showDetailYear=" + showDetailYear +
                ", detailYearText='" + detailYearText + '\'' +
                ", descText='" + descText + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", showRegionList=" + showRegionList +
                ", regionList=" + regionList +
                ", showTypeList=" + showTypeList +
                ", typeList=" + typeList +
                ", mVendorLogoUrl='" + mVendorLogoUrl + '\'' +
                ", vendorLogoResource=" + vendorLogoResource +
                ", showDurationOrSeriesText=" + showDurationOrSeriesText +
                ", durationOrSeriesText='" + durationOrSeriesText + '\'' +
                ", durationOrSeriesColor=" + durationOrSeriesColor +
                ", isSingleDetail=" + isSingleDetail +
                ", posterUrl='" + posterUrl + '\'' +
                ", isFullScreen=" + isFullScreen +
                ", isSeries=" + isSeries +
                ", supportSmallScreenVideo=" + supportSmallScreenVideo +
                ", tpp_url='" + tpp_url + '\'' +
                ", tpp_img='" + tpp_img + '\'' +
                ", mDisplayTemplate=" + mDisplayTemplate +
                ", packageDate='" + packageDate + '\'' +
                ", isInitPrice='" + isInitPrice + '\'' +
                '}';
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(final String msg) {
        mMsg = msg;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(final String venderId) {
        mVendorId = venderId;
    }

    public ArrayList<String> getDirectorList() {
        return mDirectorList;
    }

    public void setDirectorList(ArrayList<String> directorList) {
        mDirectorList = directorList;
    }

    public ArrayList<String> getActorList() {
        return mActorList;
    }

    public void setActorList(ArrayList<String> actorList) {
        mActorList = actorList;
    }

    public ArrayList<String> getActorIdList() {
        return mActorIdList;
    }

    public void setActorIdList(ArrayList<String> actorIdList) {
        mActorIdList = actorIdList;
    }

    public int getUpdateButton() {
        return updateButton;
    }

    public void setUpdateButton(int updateButton) {
        this.updateButton = updateButton;
    }

    public void setBackGroundPic(String backGroundPic) {
        this.backGroundPic = backGroundPic;
    }

    public String getBackGroundPic() {
        return backGroundPic;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getBuyType() {
        return buyType;
    }

    public boolean isPresale() {
        return isPresale;
    }

    public void setPresale(boolean presale) {
        isPresale = presale;
    }

    /**
     * set4k and is4k, like set8k and is8k, drop the usual setIs and get naming. Code that finds
     * accessors by naming pattern may not pair them.
     */
    public void set4k(boolean is4k) {
        this.is4k = is4k;
    }

    public boolean is4k() {
        return is4k;
    }

    public void setDolbyAudio(boolean dolbyAudio) {
        isDolbyAudio = dolbyAudio;
    }

    public boolean isDolbyAudio() {
        return isDolbyAudio;
    }

    public void setDolbyVision(boolean dolbyVision) {
        isDolbyVision = dolbyVision;
    }

    public boolean isDolbyVision() {
        return isDolbyVision;
    }

    public boolean isDolbyAtmos() {
        return isDolbyAtmos;
    }

    public void setDolbyAtmos(boolean dolbyAtmos) {
        isDolbyAtmos = dolbyAtmos;
    }

    public void setHDR(boolean HDR) {
        isHDR = HDR;
    }

    public boolean isHDR() {
        return isHDR;
    }

    public boolean isHimax() {
        return isHimax;
    }

    public void setHimax(boolean himax) {
        isHimax = himax;
    }

    public boolean isAppointmentStatus() {
        return isAppointmentStatus;
    }

    public void setAppointmentStatus(boolean appointmentStatus) {
        isAppointmentStatus = appointmentStatus;
    }

    public void setIsDts(int isDts) {
        this.isDts = isDts;
    }

    public int getIsDts() {
        return isDts;
    }

    public boolean isInitPrice() {
        return isInitPrice;
    }

    /**
     * isInitPrice is the only field declared after packageDate that toString includes.
     */
    public void setInitPrice(boolean initPrice) {
        isInitPrice = initPrice;
    }

    public boolean isZreal() {
        return isZreal;
    }

    public void setZreal(boolean zreal) {
        isZreal = zreal;
    }

    /**
     * getMarkArray returns the stored list itself, so changes made through it alter the bean's
     * state as well.
     */
    public ArrayList<DataMarkItem> getMarkArray() {
        return markArray;
    }

    public void setMarkArray(ArrayList<DataMarkItem> markArray) {
        this.markArray = markArray;
    }

    public boolean is8k() {
        return is8k;
    }

    public void set8k(boolean is8k) {
        this.is8k = is8k;
    }
}
