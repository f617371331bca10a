/*
 * Holds the display data for one homepage item (titles, picture addresses, colours, prices, flags
 * and nested marks and labels) and moves it between processes through Android's Parcel. JSON
 * reaches it through DataShowInfo$$JsonObjectMapper, which builds it with the no-argument
 * constructor and fills it through the setters and public fields. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order and with the same types, because a
 * Parcel holds no field names. Most fields are plain get/set pairs with no checks; showMark() is
 * the only getter that derives a value.
 */
package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 展示信息
 */

public class DataShowInfo implements Serializable, Parcelable {

    private String titlePic; //title_pic --竖版海报短视频模块图片标题
    private String title; // 左上角的标题
    private String subTitle; // 在左上角的标题下面的副标题
    private String videoTitle; // 在视频上面显示的主标题
    private String buttonTitle; // 竖版推荐的副标题
    private String[] roles;//杜比达人推荐人群
    private String slogan; // 在底部显示的文案
    private String frontPic; // 海报图片
    private String posterText; // 海报的滚动文案
    private String description; // 更多描述信息
    /**
     * Filled from the JSON key "is_point_fee", not "isPointFee".
     */
    private int isPointFee; // 是否收取积分1：收费 0：不收费
    private String gradientColor; // 主菜单左下角渐变色设置
    private String mediaTitle; // 自媒体标题
    private String mediaFrontPic; // 自媒体图标
    private int languagePatternId; // 推荐语言模板ID
    private String postPic; //  海报图片地址
    private String firstFramePic; // 视频第一帧图片地址
    private String caroSource; // 轮播视频地址
    private String caroMaskMapSource; // 轮播遮罩视频地址
    private String recDate;  //推荐日期
    private String[] recReasons; //推荐理由
    private String frontPicSmall; // 缩小版的正方形海报（专区大图）地址
    private String frontPicAnonymous; // 匿名专区大图
    private String frontPicGif; //动图
    private int jigsawSwitch; //专区样式 0：正常一行两列 1：一行一列 2：一拖二
    private String focusPic; // 焦点图片地址
    private int width;
    private int height;
    private String desc; // 描述备注信息
    /**
     * A long, as are heatValue and subscribeTime, while originalPrice and discountPrice are ints;
     * the mapper and the Parcel code each use the matching long or int calls.
     */
    private long price; //在app中显示的原价
    private int priceVisible;  //价格是否可见 0：不可见 1：可见（指我的页面中会员价格是否显示）
    private String score;
    private int progress;
    /**
     * Stored as given; the JSON mapper may put null entries here when the source array contains
     * nulls.
     */
    private DataMark[] mark;
    /**
     * Public, so the JSON mapper and the Parcel code access it directly rather than through
     * accessors.
     */
    public DataMarkCorner[] markCorner;
    public String highQuality; // 视频高质量标示
    private int isSpecialPic; // 是否使用特别图片  0:不使用 1：使用
    private String bgColor2; // 渐变色背景色 2
    private String bgColor1; // 渐变色背景色 1
    /**
     * Set to 1 by the no-argument constructor, so an item parsed from JSON without this key
     * reports showMark() as true.
     */
    private int showMark;
    private String voiceTitle;
    private int item_type; // 0-单视频
    //数据的质量：1：基础，2：中等 ，3：健硕
    public int dataQuality;
    public String moreVipPosterScale; //一卡通每个视频包含会员身份的宽高比
    public String moreVipBgPosterKey; // 一卡通视频会员身份图片的KEY
    //一拖二样式中下部的两个小方框的文案
    public String[] focusFeedSubTitle;
    //一拖二样式中，其中一拖二的标识
    public int fullRowCard;

    //文化乐享排版的两个海报内容
    public String[] feedSubTitle;

    //文化乐享排版的下方主题文案
    public String[] feedsTopicTitle;

    //文化乐享排版的上方分类文案
    public String feedCategoryName;

    private String bgPic;
    //用户自定义的动态背景的上半部分图片
    private String dynamicBgPicUpper;

    private String frontOfflinePic;
    private String focusOfflinePic;
    private long heatValue;
    private String frontOfflinePicSmall;
    private int caroPlayMode; //轮播是否需要多图视觉素材
    private int caroPlainText; //轮播是否需要视频贴字
    private int caroPlayStyle; //轮播样式

    private int topHotVisible; //是否显示热门按钮  0：不显示 1：显示
    private String voiceDesc; //语音描述，在详情页的描述下显示
    private int isShowUpdateTime; //是否显示一周更新，0：不显示 1：显示
    private String subscribeTitle; //自媒体发布内容叠加在气泡中展示的文字
    /**
     * Boxed so that "no value" (null) stays distinct from 0; JSON and Parcel both carry the null
     * through.
     */
    private Float subscribeCount;
    //活动的引导页图片
    private String activityPic;
    //活动状态
    private int status;
    //活动原价
    private int originalPrice;
    //活动折扣价
    private int discountPrice;

    /**
     * Read and written as a long by the JSON mapper and Parcel code.
     */
    public long subscribeTime; // 上次加入时间
    //字体颜色
    public String fontColor;
    //混排2.0专区标题
    private String columnTitle;
    private String maleGreeting;
    private String femaleGreeting;
    private String maleBgPic;
    private String femaleBgPic;
    private int isShowAge; //是否显示年龄标签

    //混排2.0专区新增字段
    private String ageRange; //年龄区间
    private String displayShape; //海报展示样式
    private String categoryName; //单视频的类别名

    //视频智能标签
    private DataSmartLabel[] smartLabels;

    //视频智能海报
    private String educSmartPic;

    //景点列表
    private List<String> attractions;

    public int auditStatus; //0未审核,1审核中,2审核完成
    private int showVipDueTime; //是否显示VIP有效期,1显示,0不显示
    private String vipDueTimeColor; //VIP有效期字体颜色
    public int isShowInstalledApp; //是否显示应用市场版本:1：展示 0：不展示
    /**
     * Carried through JSON only; writeToParcel and the Parcel constructor leave it out, so it is
     * null on an object rebuilt from a Parcel.
     */
    public String testBody;   //本地测试用

    private int showMyApp; //是否在横栏背后展示 1：展示 0：不展示
    private String bgPicWithApp; //带应用标签的背景图

    /**
     * Not set by either constructor, so it is 0 unless the JSON or Parcel supplies a value.
     */
    private int countdown;  //可观看倒计时，-1代表不显示

    public int manualRecommend; //是否为标精推荐，0否，1是
    public String bigipTitleImage; //bigip标题背景图

    public int showPlayBean; //详情页播放时上报开关，此值为0时不上报

    public String dominantColor;    // 海报占据主要色彩的RGB色号
    public int fixedPos;  // 标记该内容是否固定，1固定，0不固定
    public int showMoreTile; // 更多贴片的展示开关

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFullRowCard() {
        return fullRowCard;
    }

    public void setFullRowCard(int fullRowCard) {
        this.fullRowCard = fullRowCard;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public int getCaroPlayStyle() {
        return caroPlayStyle;
    }

    public void setCaroPlayStyle(int caroPlayStyle) {
        this.caroPlayStyle = caroPlayStyle;
    }

    public int getCaroPlainText() {
        return caroPlainText;
    }

    public void setCaroPlainText(int caroPlainText) {
        this.caroPlainText = caroPlainText;
    }

    public int getCaroPlayMode() {
        return caroPlayMode;
    }

    public void setCaroPlayMode(int caroPlayMode) {
        this.caroPlayMode = caroPlayMode;
    }

    public String getFrontOfflinePic() {
        return frontOfflinePic;
    }

    public void setFrontOfflinePic(String frontOfflinePic) {
        this.frontOfflinePic = frontOfflinePic;
    }

    public String getFocusOfflinePic() {
        return focusOfflinePic;
    }

    public void setFocusOfflinePic(String focusOfflinePic) {
        this.focusOfflinePic = focusOfflinePic;
    }

    public String getFrontOfflinePicSmall() {
        return frontOfflinePicSmall;
    }

    public void setFrontOfflinePicSmall(String frontOfflinePicSmall) {
        this.frontOfflinePicSmall = frontOfflinePicSmall;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getPriceVisible() {
        return priceVisible;
    }

    public void setPriceVisible(int priceVisible) {
        this.priceVisible = priceVisible;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getFrontPicAnonymous() {
        return frontPicAnonymous;
    }

    public void setFrontPicAnonymous(String frontPicAnonymous) {
        this.frontPicAnonymous = frontPicAnonymous;
    }

    public String getFrontPicSmall() {
        return frontPicSmall;
    }

    public void setFrontPicSmall(String frontPicSmall) {
        this.frontPicSmall = frontPicSmall;
    }

    public String getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(String gradientColor) {
        this.gradientColor = gradientColor;
    }

    public String getFocusPic() {
        return focusPic;
    }

    public void setFocusPic(String focusPic) {
        this.focusPic = focusPic;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored array itself, so changes made by a caller change this object and whatever
     * it serializes next.
     */
    public DataMark[] getMark() {
        return mark;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setMark(DataMark[] mark) {
        this.mark = mark;
    }
    public String getBgColor2() {
        return bgColor2;
    }

    public void setBgColor2(String bgColor2) {
        this.bgColor2 = bgColor2;
    }

    public String getBgColor1() {
        return bgColor1;
    }

    public void setBgColor1(String bgColor1) {
        this.bgColor1 = bgColor1;
    }

    public int getIsSpecialPic() {
        return isSpecialPic;
    }

    public void setIsSpecialPic(int isSpecialPic) {
        this.isSpecialPic = isSpecialPic;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }


    public int getShowMark() {
        return showMark;
    }

    /**
     * True only when showMark is exactly 1; 0, 2 or any other value gives false. Because the
     * default constructor sets 1, the result is true until the data says otherwise.
     */
    public boolean showMark() {
        return showMark == 1;
    }

    public void setShowMark(int showMark) {
        this.showMark = showMark;
    }

    public String getVoiceTitle() {
        return voiceTitle;
    }

    public void setVoiceTitle(String voiceTitle) {
        this.voiceTitle = voiceTitle;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String[] getRoles() {
        return roles;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getDynamicBgPicUpper() {
        return dynamicBgPicUpper;
    }

    public void setDynamicBgPicUpper(String dynamicBgPicUpper) {
        this.dynamicBgPicUpper = dynamicBgPicUpper;
    }

    public int getTopHotVisible() {
        return topHotVisible;
    }

    public void setTopHotVisible(int topHotVisible) {
        this.topHotVisible = topHotVisible;
    }

    public String getVoiceDesc() {
        return voiceDesc;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }

    public String getPostPic() {
        return postPic;
    }

    public void setPostPic(String postPic) {
        this.postPic = postPic;
    }

    public String getFirstFramePic() {
        return firstFramePic;
    }

    public void setFirstFramePic(String firstFramePic) {
        this.firstFramePic = firstFramePic;
    }

    public String getCaroSource() {
        return caroSource;
    }

    public void setCaroSource(String caroSource) {
        this.caroSource = caroSource;
    }

    public String getCaroMaskMapSource() {
        return caroMaskMapSource;
    }

    public void setCaroMaskMapSource(String caroMaskMapSource) {
        this.caroMaskMapSource = caroMaskMapSource;
    }

    public String getRecDate() {
        return recDate;
    }

    public void setRecDate(String recDate) {
        this.recDate = recDate;
    }

    /**
     * Paired with setRecResons; the JSON mapper uses exactly this pair for the "recReasons" key.
     */
    public String[] getRecReasons() {
        return recReasons;
    }

    /**
     * Stores the reference as given; a null array is allowed and means the key was absent or not
     * an array.
     */
    public void setRecResons(String[] recReasons) {
        this.recReasons = recReasons;
    }

    public int getIsShowUpdateTime() {
        return isShowUpdateTime;
    }

    public void setIsShowUpdateTime(int isShowUpdateTime) {
        this.isShowUpdateTime = isShowUpdateTime;
    }

    public int getLanguagePatternId() {
        return languagePatternId;
    }

    public void setLanguagePatternId(int languagePatternId) {
        this.languagePatternId = languagePatternId;
    }

    public String getSubscribeTitle() {
        return subscribeTitle;
    }

    public void setSubscribeTitle(String subscribeTitle) {
        this.subscribeTitle = subscribeTitle;
    }

    /**
     * May return null; callers must check before unboxing, or a NullPointerException follows.
     */
    public Float getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(Float subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaFrontPic() {
        return mediaFrontPic;
    }

    public void setMediaFrontPic(String mediaFrontPic) {
        this.mediaFrontPic = mediaFrontPic;
    }

    public String getPosterText() {
        return posterText;
    }

    public void setPosterText(String posterText) {
        this.posterText = posterText;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Includes only part of the fields (mainly titles, pictures, size, price, marks, roles and a
     * few flags); arrays go through Arrays.toString so their contents are shown, with DataMark
     * elements printed by their own toString.
     */
    @Override
    public String toString() {
        return "DataShowInfo{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", slogan='" + slogan + '\'' +
                ", frontPic='" + frontPic + '\'' +
                ", frontPicSmall='" + frontPicSmall + '\'' +
                ", gradientColor='" + gradientColor + '\'' +
                ", frontPicGif='" + frontPicGif + '\'' +
                ", focusPic='" + focusPic + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", desc='" + desc + '\'' +
                ", price=" + price +
                ", priceVisible=" + priceVisible +
                ", score='" + score + '\'' +
                ", progress=" + progress +
                ", mark=" + Arrays.toString(mark) +
                ", isSpecialPic=" + isSpecialPic +
                ", bgColor2='" + bgColor2 + '\'' +
                ", bgColor1='" + bgColor1 + '\'' +
                ", showMark=" + showMark +
                ", voiceTitle='" + voiceTitle + '\'' +
                ", item_type=" + item_type +
                ", roles=" + Arrays.toString(roles) +
                ", bgPic='" + bgPic + '\'' +
                ", frontOfflinePic='" + frontOfflinePic + '\'' +
                ", focusOfflinePic='" + focusOfflinePic + '\'' +
                ", heatValue=" + heatValue +
                ", frontOfflinePicSmall='" + frontOfflinePicSmall + '\'' +
                ", fullRowCard=" + fullRowCard +
                '}';
    }

    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public long getHeatValue() {
        return heatValue;
    }

    public void setHeatValue(long heatValue) {
        this.heatValue = heatValue;
    }

    public String getFrontPicGif() {
        return frontPicGif;
    }

    public void setFrontPicGif(String frontPicGif) {
        this.frontPicGif = frontPicGif;
    }

    public int getJigsawSwitch() {
        return jigsawSwitch;
    }

    public void setJigsawSwitch(int jigsawSwitch) {
        this.jigsawSwitch = jigsawSwitch;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getMaleGreeting() {
        return maleGreeting;
    }

    public void setMaleGreeting(String maleGreeting) {
        this.maleGreeting = maleGreeting;
    }

    public String getFemaleGreeting() {
        return femaleGreeting;
    }

    public void setFemaleGreeting(String femaleGreeting) {
        this.femaleGreeting = femaleGreeting;
    }

    public String getMaleBgPic() {
        return maleBgPic;
    }

    public void setMaleBgPic(String maleBgPic) {
        this.maleBgPic = maleBgPic;
    }

    public String getFemaleBgPic() {
        return femaleBgPic;
    }

    public void setFemaleBgPic(String femaleBgPic) {
        this.femaleBgPic = femaleBgPic;
    }

    public int getIsShowAge() {
        return isShowAge;
    }

    public void setIsShowAge(int isShowAge) {
        this.isShowAge = isShowAge;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public void setTitlePic(String titlePic) {
        this.titlePic = titlePic;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDisplayShape() {
        return displayShape;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDisplayShape(String displayShape) {
        this.displayShape = displayShape;
    }

    public DataSmartLabel[] getSmartLabels() {
        return smartLabels;
    }

    public void setSmartLabels(DataSmartLabel[] smartLabels) {
        this.smartLabels = smartLabels;
    }

    public String getEducSmartPic() {
        return educSmartPic;
    }

    public void setEducSmartPic(String educSmartPic) {
        this.educSmartPic = educSmartPic;
    }

    /**
     * Returns the live list, not a copy; after unparceling it is a mutable ArrayList.
     */
    public List<String> getAttractions() {
        return attractions;
    }

    public void setAttractions(List<String> attractions) {
        this.attractions = attractions;
    }

    public int getShowVipDueTime() {
        return showVipDueTime;
    }

    public void setShowVipDueTime(int showVipDueTime) {
        this.showVipDueTime = showVipDueTime;
    }

    public String getVipDueTimeColor() {
        return vipDueTimeColor;
    }

    public void setVipDueTimeColor(String vipDueTimeColor) {
        this.vipDueTimeColor = vipDueTimeColor;
    }

    public int getShowMyApp() {
        return showMyApp;
    }

    public String getBgPicWithApp() {
        return bgPicWithApp;
    }

    public void setShowMyApp(int showMyApp) {
        this.showMyApp = showMyApp;
    }

    public void setBgPicWithApp(String bgPicWithApp) {
        this.bgPicWithApp = bgPicWithApp;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    /**
     * The sequence of writes is the Parcel format: the Parcel constructor reads the values back in
     * exactly this order with the matching types. A field added, removed or moved must change both
     * places at the same position, or every later read is shifted, for example an int read where a
     * string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titlePic);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.videoTitle);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.slogan);
        dest.writeString(this.frontPic);
        dest.writeString(this.posterText);
        dest.writeString(this.description);
        dest.writeString(this.gradientColor);
        dest.writeString(this.mediaTitle);
        dest.writeString(this.mediaFrontPic);
        dest.writeInt(this.languagePatternId);
        dest.writeString(this.postPic);
        dest.writeString(this.firstFramePic);
        dest.writeString(this.caroSource);
        dest.writeString(this.caroMaskMapSource);
        dest.writeString(this.recDate);
        dest.writeString(this.frontPicSmall);
        dest.writeString(this.frontPicAnonymous);
        dest.writeString(this.frontPicGif);
        dest.writeInt(this.jigsawSwitch);
        dest.writeString(this.focusPic);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.desc);
        dest.writeLong(this.price);
        dest.writeInt(this.isPointFee);
        dest.writeInt(this.priceVisible);
        dest.writeString(this.score);
        dest.writeInt(this.progress);
        // writeTypedArray records the length (or a null marker) and then each element with its own
        // writeToParcel, so a null array is rebuilt as null and DataMark must be Parcelable with a
        // CREATOR.
        dest.writeTypedArray(this.mark, flags);
        dest.writeTypedArray(this.markCorner, flags);
        dest.writeString(this.highQuality);
        dest.writeInt(this.isSpecialPic);
        dest.writeString(this.bgColor2);
        dest.writeString(this.bgColor1);
        dest.writeInt(this.showMark);
        dest.writeString(this.voiceTitle);
        dest.writeInt(this.item_type);
        // writeStringArray also records null arrays, which createStringArray turns back into null.
        dest.writeStringArray(this.roles);
        dest.writeString(this.bgPic);
        dest.writeString(this.dynamicBgPicUpper);
        dest.writeString(this.frontOfflinePic);
        dest.writeString(this.focusOfflinePic);
        dest.writeString(this.frontOfflinePicSmall);
        dest.writeInt(this.caroPlayMode);
        dest.writeInt(this.caroPlainText);
        dest.writeInt(this.caroPlayStyle);
        dest.writeInt(this.topHotVisible);
        dest.writeString(this.voiceDesc);
        dest.writeInt(this.isShowUpdateTime);
        dest.writeString(this.subscribeTitle);
        // writeValue tags the value's type, so both a Float and a null survive; readValue in the
        // constructor reverses it.
        dest.writeValue(this.subscribeCount);
        dest.writeString(this.activityPic);
        dest.writeLong(this.heatValue);
        dest.writeInt(this.originalPrice);
        dest.writeInt(this.discountPrice);
        dest.writeInt(this.status);
        dest.writeInt(this.dataQuality);
        dest.writeString(this.moreVipPosterScale);
        dest.writeString(this.moreVipBgPosterKey);
        dest.writeInt(this.isShowInstalledApp);
        dest.writeInt(this.auditStatus);
        dest.writeInt(this.fixedPos);
        dest.writeString(this.fontColor);
        dest.writeLong(this.subscribeTime);
        dest.writeString(this.columnTitle);
        dest.writeString(this.maleGreeting);
        dest.writeString(this.femaleGreeting);
        dest.writeString(this.maleBgPic);
        dest.writeString(this.femaleBgPic);
        dest.writeInt(this.isShowAge);
        dest.writeString(this.ageRange);
        dest.writeString(this.categoryName);
        // Paired with createStringArrayList in the constructor; a null list comes back as null.
        dest.writeStringList(this.attractions);
        dest.writeTypedArray(this.smartLabels, flags);
        dest.writeString(this.educSmartPic);
        dest.writeInt(this.showVipDueTime);
        dest.writeString(this.vipDueTimeColor);
        dest.writeStringArray(this.recReasons);
        dest.writeInt(this.showMyApp);
        dest.writeString(this.bgPicWithApp);
        dest.writeInt(this.countdown);
        dest.writeInt(this.manualRecommend);
        dest.writeString(this.dominantColor);
        dest.writeString(this.bigipTitleImage);
        dest.writeInt(this.showPlayBean);
        dest.writeInt(this.fullRowCard);
        dest.writeStringArray(this.feedsTopicTitle);
        dest.writeString(this.feedCategoryName);
        dest.writeStringArray(this.feedSubTitle);
        dest.writeStringArray(this.focusFeedSubTitle);
        dest.writeInt(this.showMoreTile);
        dest.writeString(this.displayShape);
    }

    /**
     * Used by the JSON mapper, so these values become the defaults for keys missing from the JSON.
     * Only showMark = 1 differs from Java's own default of 0; the other assignments make existing
     * zero defaults explicit.
     */
    public DataShowInfo() {
        isSpecialPic = 0;
        showMark = 1;
        item_type = 0;
        isShowAge = 0;
        showMyApp = 0;
    }

    /**
     * Does not call the no-argument constructor, so every field here, showMark included, takes
     * exactly the value read from the Parcel; it must mirror writeToParcel line for line.
     */
    protected DataShowInfo(Parcel in) {
        this.titlePic = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.videoTitle = in.readString();
        this.buttonTitle = in.readString();
        this.slogan = in.readString();
        this.frontPic = in.readString();
        this.posterText = in.readString();
        this.description = in.readString();
        this.gradientColor = in.readString();
        this.mediaTitle = in.readString();
        this.mediaFrontPic = in.readString();
        this.languagePatternId = in.readInt();
        this.postPic = in.readString();
        this.firstFramePic = in.readString();
        this.caroSource = in.readString();
        this.caroMaskMapSource = in.readString();
        this.recDate = in.readString();
        this.frontPicSmall = in.readString();
        this.frontPicAnonymous = in.readString();
        this.frontPicGif = in.readString();
        this.jigsawSwitch = in.readInt();
        this.focusPic = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.desc = in.readString();
        this.price = in.readLong();
        this.isPointFee = in.readInt();
        this.priceVisible = in.readInt();
        this.score = in.readString();
        this.progress = in.readInt();
        // The element CREATORs rebuild each nested item; they must read what the element's own
        // writeToParcel wrote.
        this.mark = in.createTypedArray(DataMark.CREATOR);
        this.markCorner = in.createTypedArray(DataMarkCorner.CREATOR);
        this.highQuality = in.readString();
        this.isSpecialPic = in.readInt();
        this.bgColor2 = in.readString();
        this.bgColor1 = in.readString();
        this.showMark = in.readInt();
        this.voiceTitle = in.readString();
        this.item_type = in.readInt();
        this.roles = in.createStringArray();
        this.bgPic = in.readString();
        this.dynamicBgPicUpper = in.readString();
        this.frontOfflinePic = in.readString();
        this.focusOfflinePic = in.readString();
        this.frontOfflinePicSmall = in.readString();
        this.caroPlayMode = in.readInt();
        this.caroPlainText = in.readInt();
        this.caroPlayStyle = in.readInt();
        this.topHotVisible = in.readInt();
        this.voiceDesc = in.readString();
        this.isShowUpdateTime = in.readInt();
        this.subscribeTitle = in.readString();
        // The class loader lets readValue resolve the tagged Float type; the cast gives null when
        // null was written.
        this.subscribeCount = (Float) in.readValue(Float.class.getClassLoader());
        this.activityPic = in.readString();
        this.heatValue = in.readLong();
        this.originalPrice = in.readInt();
        this.discountPrice = in.readInt();
        this.status = in.readInt();
        this.dataQuality = in.readInt();
        this.moreVipPosterScale = in.readString();
        this.moreVipBgPosterKey = in.readString();
        this.isShowInstalledApp = in.readInt();
        this.auditStatus = in.readInt();
        this.fixedPos = in.readInt();
        this.fontColor = in.readString();
        this.subscribeTime = in.readLong();
        this.columnTitle = in.readString();
        this.maleGreeting = in.readString();
        this.femaleGreeting = in.readString();
        this.maleBgPic = in.readString();
        this.femaleBgPic = in.readString();
        this.isShowAge = in.readInt();
        this.ageRange = in.readString();
        this.categoryName = in.readString();
        // createStringArrayList matches writeStringList in writeToParcel and gives back an
        // ArrayList or null.
        this.attractions = in.createStringArrayList();
        this.smartLabels = in.createTypedArray(DataSmartLabel.CREATOR);
        this.educSmartPic = in.readString();
        this.showVipDueTime = in.readInt();
        this.vipDueTimeColor = in.readString();
        this.recReasons = in.createStringArray();
        this.showMyApp = in.readInt();
        this.bgPicWithApp = in.readString();
        this.countdown = in.readInt();
        this.manualRecommend = in.readInt();
        this.dominantColor = in.readString();
        this.bigipTitleImage = in.readString();
        this.showPlayBean = in.readInt();
        this.fullRowCard = in.readInt();
        this.feedsTopicTitle = in.createStringArray();
        this.feedCategoryName = in.readString();
        this.feedSubTitle = in.createStringArray();
        this.focusFeedSubTitle = in.createStringArray();
        this.showMoreTile = in.readInt();
        // Last value read, matching the last write in writeToParcel; both methods must end on the
        // same field.
        this.displayShape = in.readString();
    }

    /**
     * The static CREATOR field is how Android rebuilds this type from a Parcel, for example when
     * it is passed in an Intent or nested in a typed array; newArray supplies arrays of the right
     * element type.
     */
    public static final Creator<DataShowInfo> CREATOR = new Creator<DataShowInfo>() {
        @Override
        public DataShowInfo createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so decoding lives in one place.
            return new DataShowInfo(source);
        }

        @Override
        public DataShowInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size; Android fills it element by
            // element.
            return new DataShowInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, so there are no special contents to
     * declare.
     */
    @Override
    public int describeContents() {
        return 0;
    }


}
