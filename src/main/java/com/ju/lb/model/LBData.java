/*
 * Holds one item of the LB page: titles, posters, action codes, the window code (scene) and nested
 * link, media and ad objects. From the scene and the auto-play switch in LBDataManager it decides
 * whether the item plays as video or shows as an image. reset fills every field with zero, empty
 * or null values, and set copies another instance field by field unless equals already holds; the
 * two constructors are built on these. The nested linkData, media and adData objects are created
 * once and this class only updates them in place through their own set and reset. The action,
 * title and poster setters report whether the stored value changed.
 */
package com.ju.lb.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lb.comm.LBTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.Tools;

/**
 * LB数据结构
 * 联播页面的数据结构.
 */
public abstract class LBData<D extends LBData> {
    private static final String TAG = "LBData";

    /**
     * Focus, click and end action codes; their setters accept only codes that LBTools approves,
     * while set and reset assign them directly without that check.
     */
    protected int actionFocus;// 焦点动作
    protected int actionClick;// 点击动作
    protected int actionEnd;// 播放结束动作
    protected String title1;// 标题
    protected String title2;// 描述
    protected String poster1;// 图片地址一
    protected String poster2;// 图片地址二
    protected String poster3;// 图片地址三
    protected String updateMark;// 更新角标
    protected String typeCode;
    protected String productCode;
    protected String displayMode;// 展示模式
    protected String displayModeCategoryId;// 展示模式中的栏目ID
    protected String vendorId;
    protected String programId;
    protected int caroDisplayLengthTime;
    /**
     * When true and scene is 2, the item counts as an image instead of video while auto-play is
     * off.
     */
    protected boolean isWindow8004 = false;
    protected boolean isChannelEntrance = false;

    /**
     * Window code that drives isValid, isVideo and isImage: 0 is neither video nor image, 1 is
     * always an image, 3 (and 2 when isWindow8004 is set) switch on the auto-play setting, and 8
     * skips the media check in isValid.
     */
    protected int scene;// 窗口代码
    /**
     * Created at declaration so that reset and set can run on them from either constructor; this
     * class never replaces these objects, it only updates them.
     */
    protected LinkData linkData = new LinkData();// 链接数据
    protected MediaInfo media = new VodVideoMediaInfo();
    protected AdData adData = new AdData();
    protected boolean isAd = false;      //是否为广告
    protected boolean isAdPlayed = false;//是否已经播放过广告
    /**
     * set shares the same instance with the source instead of building a new one.
     */
    protected AdContentInfo adContentInfo = null; // 跳转广告信息

    /**
     * Public and outside equals; reset clears it to 0, and set copies it only when the two objects
     * are not already equal.
     */
    public int videoDelay;
    
    /**
     * 默认构造器
     */
    public LBData(int scene) {
        // reset sets scene to 0, so the given scene has to be assigned after it.
        this.reset();
        this.scene = scene;
    }

    /**
     * 复制构造器
     *
     * @param value 值
     */
    public LBData(D value) {
        // Field initializers have already created linkData, media and adData, so set can copy into
        // them; a null value leaves the object in its reset state.
        this.set(value);
    }

    /**
     * 设置值
     *
     * @param value 值
     * @return 返回值是否改变
     */
    public boolean set(D value) {
        // A null source clears this object, and the result is reset's result: true when the data
        // was invalid before clearing.
        if (value == null) {
            return this.reset();
        }

        // 相等时不做任何修改
        if (this.equals(value)) {
            // Fields that equals leaves out (see equals) are not copied in this case and keep
            // their current values.
            return false;
        }

        scene = value.scene;
        actionFocus = value.actionFocus;
        actionClick = value.actionClick;
        actionEnd = value.actionEnd;
        title1 = value.title1;
        title2 = value.title2;
        poster1 = value.poster1;
        poster2 = value.poster2;
        poster3 = value.poster3;
        updateMark = value.updateMark;
        typeCode = value.typeCode;
        productCode = value.productCode;
        displayMode = value.displayMode;
        displayModeCategoryId = value.displayModeCategoryId;
        vendorId = value.vendorId;
        programId = value.programId;
        caroDisplayLengthTime = value.caroDisplayLengthTime;
        isWindow8004 = value.isWindow8004;
        isChannelEntrance = value.isChannelEntrance;
        // The nested objects are filled through their own set methods, so this object keeps its
        // own linkData, media and adData instances.
        linkData.set(value.linkData);
        media.set(value.media);
        adData.set(value.adData);
        isAd = value.isAd;
        isAdPlayed = value.isAdPlayed;
        adContentInfo = value.adContentInfo;
        videoDelay = value.videoDelay;

        return true;
    }

    /**
     * 重设值
     *
     * @return 返回值是否改变
     */
    public boolean reset() {
        // Captured before clearing, so the result says whether the data was invalid beforehand: a
        // valid video item gives false, and an item whose scene LBTools rejects gives true.
        boolean invalid = !this.isValid();// 是否无效
        scene = 0;
        actionFocus = 0;
        actionClick = 0;
        actionEnd = 0;
        title1 = "";
        title2 = "";
        poster1 = "";
        poster2 = "";
        poster3 = "";
        updateMark = "";
        typeCode = "";
        productCode = "";
        displayMode = "";
        displayModeCategoryId = "";
        vendorId = "";
        programId = "";
        caroDisplayLengthTime = 0;
        isWindow8004 = false;
        isChannelEntrance = false;
        linkData.reset();
        media.reset();
        adData.reset();
        isAd = false;
        isAdPlayed = false;
        adContentInfo = null;
        videoDelay = 0;

        return invalid;
    }

    /**
     * 数据是否合法
     *
     * @return true: 合法; false: 非法.
     */
    public boolean isValid() {
        // A scene rejected by LBTools makes the item invalid whatever else is set.
        if (!LBTools.isValidScene(scene)) {
            return false;
        }

        // 视频播放需要校验数据是否合法
        if (this.isVideo()) {
            // Scene 8 counts as valid video without its media being checked; every other video
            // scene needs media accepted by Tools.isValidMedia.
            if (scene == 8) {
                return true;
            } else {
                return Tools.isValidMedia(this.getMediaInfo());
            }
        }

        // Images and other non-video items need only a valid scene.
        return true;
    }

    /**
     * 是否是视频
     *
     * @return true: 视频; false: 非视频.
     */
    public boolean isVideo() {
        // Example: scene 3 with auto-play off makes b3 false, so it is not video; scene 2 without
        // isWindow8004 stays video whatever the auto-play setting; scene 0 or 1 is never video.
        boolean b = scene != 1 && scene != 0;
        boolean b3 = !(scene == 3 && !LBDataManager.isAutoPlay());//轮播窗口三
        boolean b2 = !(scene == 2 && isWindow8004 && !LBDataManager.isAutoPlay());

        return b && b3 && b2;
    }

    /**
     * 判断是否是图片
     * 自动播放关闭的时候，窗口3和窗口8004显示为图片
     * @return true: 图片; false: 非图片.
     */
    public boolean isImage() {
        // && binds tighter than ||, so each scene test pairs with its own conditions. Scene 2
        // counts as an image only with isWindow8004 set, and scenes 2 and 3 only while auto-play
        // is off; scene 0 is neither image nor video.
        return scene == 1
                || scene == 3 && !LBDataManager.isAutoPlay()
                || scene == 2 && isWindow8004 && !LBDataManager.isAutoPlay();
    }

    /**
     * 获取窗口代码
     *
     * @return 窗口代码
     */
    public int getScene() {
        return scene;
    }

    /**
     * 获取焦点动作
     *
     * @return 焦点动作
     */
    public int getFocusAction() {
        return actionFocus;
    }

    /**
     * 设置焦点动作
     *
     * @param action 焦点动作
     * @return 返回值是否改变
     */
    public boolean setFocusAction(int action) {
        // Invalid codes are logged and ignored, leaving the current action in place; the result is
        // true only when a valid code replaced a different one.
        if (!LBTools.isValidFocusAction(action)) {
            LogUtil.e(TAG, "invalid focus action: " + action);
            return false;
        }

        if (action == actionFocus) {
            return false;
        }

        actionFocus = action;

        return true;
    }

    /**
     * 获取点击动作
     *
     * @return 点击动作
     */
    public int getClickAction() {
        return actionClick;
    }

    /**
     * 设置点击动作
     *
     * @param action 点击动作
     * @return 返回值是否改变
     */
    public boolean setClickAction(int action) {
        // Same rule as setFocusAction, checked with LBTools.isValidClickAction.
        if (!LBTools.isValidClickAction(action)) {
            LogUtil.e(TAG, "invalid click action: " + action);
            return false;
        }

        if (action == actionClick) {
            return false;
        }

        actionClick = action;

        return true;
    }

    /**
     * 判断是否可以全屏
     *
     * @return true: 可以; false: 不可以.
     */
    public boolean canFullScreen() {
        // Click action 3 alone decides full screen; no other field is checked.
        return getClickAction() == 3;
    }

    /**
     * 判断是否可以跳链接
     *
     * @return true: 可以; false: 不可以.
     */
    public boolean canLink() {
        // Only click action 2 can link, and then only when the link data exists and reports itself
        // valid.
        if (getClickAction() != 2) {
            return false;
        }

        // Read through the getter, so the null check below guards whatever it returns.
        LinkData linkData = getLinkData();

        return linkData != null && linkData.canLink();
    }

    /**
     * 是否冻结，默认否
     * @return boolean
     */
    public boolean isFroze() {
        return false;
    }

    /**
     * 获取播放结束动作
     *
     * @return 播放结束动作
     */
    public int getEndAction() {
        return actionEnd;
    }

    /**
     * 设置播放结束动作
     *
     * @param action 播放结束动作
     * @return 返回值是否改变
     */
    public boolean setEndAction(int action) {
        // Same rule as setFocusAction, checked with LBTools.isValidEndAction.
        if (!LBTools.isValidEndAction(action)) {
            LogUtil.e(TAG, "invalid end action: " + action);
            return false;
        }

        if (action == actionEnd) {
            return false;
        }

        actionEnd = action;

        return true;
    }

    /**
     * 获取标题1
     *
     * @return 标题1
     */
    public String getTitle1() {
        return title1;
    }

    /**
     * 设置标题1
     *
     * @param title 标题1
     * @return 返回值是否改变
     */
    public boolean setTitle1(String title) {
        // null is stored as an empty string, so after this setter getTitle1 never returns null;
        // TextUtils.equals decides whether anything changed.
        if (title == null) {
            title = "";
        }

        if (TextUtils.equals(title, title1)) {
            return false;
        }

        title1 = title;

        return true;
    }

    /**
     * 获取标题2
     *
     * @return 标题2
     */
    public String getTitle2() {
        return title2;
    }

    /**
     * 设置标题2
     *
     * @param title 标题2
     * @return 返回值是否改变
     */
    public boolean setTitle2(String title) {
        // Same null-to-empty and change rule as setTitle1.
        if (title == null) {
            title = "";
        }

        if (TextUtils.equals(title, title2)) {
            return false;
        }

        title2 = title;

        return true;
    }

    /**
     * 获取图片地址1
     *
     * @return 图片地址1
     */
    public String getPoster1() {
        return poster1;
    }

    /**
     * 设置图片地址1
     *
     * @param url 图片地址1
     * @return 返回值是否改变
     */
    public boolean setPoster1(String url) {
        // Same null-to-empty and change rule as setTitle1, applied to the first poster address.
        if (url == null) {
            url = "";
        }

        if (TextUtils.equals(url, poster1)) {
            return false;
        }

        poster1 = url;

        return true;
    }

    /**
     * 获取图片地址2
     *
     * @return 图片地址2
     */
    public String getPoster2() {
        return poster2;
    }

    /**
     * 设置图片地址2
     *
     * @param url 图片地址2
     * @return 返回值是否改变
     */
    public boolean setPoster2(String url) {
        if (url == null) {
            url = "";
        }

        if (TextUtils.equals(url, poster2)) {
            return false;
        }

        poster2 = url;

        return true;
    }

    /**
     * 获取图片地址3
     *
     * @return 图片地址3
     */
    public String getPoster3() {
        return poster3;
    }

    /**
     * 设置图片地址3
     *
     * @param url 图片地址3
     * @return 返回值是否改变
     */
    public boolean setPoster3(String url) {
        if (url == null) {
            url = "";
        }

        if (TextUtils.equals(url, poster3)) {
            return false;
        }

        poster3 = url;

        return true;
    }

    /**
     * 获取更新角标
     *
     * @return 更新角标
     */
    public String getUpdateMark() {
        return updateMark;
    }

    /**
     * 设置更新角标
     *
     * @param updateMark 更新角标
     */
    public void setUpdateMark(String updateMark) {
        // Stored exactly as given, null included, and unlike the title setters it reports no
        // change flag.
        this.updateMark = updateMark;
    }

    /**
     * 获取链接数据
     *
     * @return 链接数据
     */
    public LinkData getLinkData() {
        return linkData;
    }

    /**
     * 设置链接数据
     *
     * @param linkData 链接数据
     * @return 返回值是否改变
     */
    public boolean setLinkData(LinkData linkData) {
        // Copies into the existing linkData through LinkData.set, where a null argument resets it;
        // the method returns true whatever LinkData.set reported.
        this.linkData.set(linkData);
        return true;
    }

    public AdContentInfo getAdContentInfo() {
        return adContentInfo;
    }

   public void setAdContentInfo(AdContentInfo adContentInfo) {
        this.adContentInfo = adContentInfo;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        // Copies into the owned adData instead of keeping a reference to the argument.
        this.adData.set(adData);
    }

    /**
     * 用于判定播放地址和图片地址是否为广告地址
     */
    public boolean isAd() {
        return isAd;
    }

    /**
     * 用于判定播放地址和图片地址是否为广告地址
     *
     * @param ad
     */
    public void setAd(boolean ad) {
        isAd = ad;
    }

    /**
     * 是否已经播放过广告
     */
    public boolean isAdPlayed() {
        return isAdPlayed;
    }

    /**
     * 是否已经播放过广告
     *
     * @param adPlayed
     */
    public void setAdPlayed(boolean adPlayed) {
        isAdPlayed = adPlayed;
    }

    /**
     * 获取唯一标识，默认为"-1"
     */
    public String getKey() {
        // Every instance of this class returns the same constant key.
        return "-1";
    }

    /**
     * 获取圆角半径
     *
     * @return 返回圆角半径px
     */
    public float getRadius(Context context) {
        return 0f;
    }

    public boolean supportOffline(){
        return false;
    };

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String product_type_code) {
        // These plain setters store the value as given, null included, and report nothing back.
        this.typeCode = product_type_code;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public String getDisplayModeCategoryId() {
        return displayModeCategoryId;
    }

    public void setDisplayModeCategoryId(String displayModeCategoryId) {
        this.displayModeCategoryId = displayModeCategoryId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendor_id) {
        this.vendorId = vendor_id;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public boolean isWindow8004() {
        return isWindow8004;
    }

    public void setWindow8004(boolean window8004) {
        isWindow8004 = window8004;
    }

    public boolean isChannelEntrance() {
        return isChannelEntrance;
    }

    public void setChannelEntrance(boolean channelEntrance) {
        isChannelEntrance = channelEntrance;
    }

    public int getCaroDisplayLengthTime() {
        return caroDisplayLengthTime;
    }

    public void setCaroDisplayLengthTime(int caroDisplayLengthTime) {
        this.caroDisplayLengthTime = caroDisplayLengthTime;
    }

    /**
     * 获取播放信息
     *
     * @return 播放信息
     */
    public MediaInfo getMediaInfo() {
        return media;
    }

    /**
     * 设置播放信息
     *
     * @param media 播放信息
     * @return 返回值是否改变
     */
    public boolean setMediaInfo(MediaInfo media) {
        // Copies into the owned media, then sets its scene to 2 whatever the incoming value was;
        // the method always returns true.
        this.media.set(media);
        this.media.scene = 2;

        return true;
    }

    /**
     * 是否免费
     *
     * @return true: 免费; false: 非免费.
     */
    public boolean isFree() {
        MediaInfo mediaInfo = getMediaInfo();
        // Missing media counts as free; otherwise free means neither VIP nor single purchase, so
        // isVip false with isSingle true gives false. isBuy plays no part here.
        return mediaInfo == null || !mediaInfo.isVip && !mediaInfo.isSingle;
    }

    /**
     * 是否Vip
     *
     * @return true: Vip; false: 非Vip.
     */
    public boolean isVip() {
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo != null && mediaInfo.isVip;
    }

    /**
     * 是否单点
     *
     * @return true: 单点; false: 非单点.
     */
    public boolean isSingle() {
        MediaInfo mediaInfo = getMediaInfo();
        return mediaInfo != null && mediaInfo.isSingle;
    }

    /**
     * 是否订购
     *
     * @return true: 订购; false: 未订购.
     */
    public boolean isBought() {
        MediaInfo mediaInfo = getMediaInfo();
        // Purchase state comes only from media.isBuy and is independent of isFree.
        return mediaInfo != null && mediaInfo.isBuy;
    }

    /**
     * adContentInfo is compared by reference, LinkData through LBTools.equals(), and media and
     * adData through their own equals().
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing getClass means two objects of different subclasses are never equal, even with
        // identical fields.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        LBData lbData = (LBData) obj;

        // productCode, displayModeCategoryId, caroDisplayLengthTime and videoDelay are not
        // compared; the remaining plain fields must all match.
        return scene == lbData.scene
                && actionFocus == lbData.actionFocus
                && actionClick == lbData.actionClick
                && actionEnd == lbData.actionEnd
                && isWindow8004 == lbData.isWindow8004
                && isChannelEntrance == lbData.isChannelEntrance
                && isAd == lbData.isAd
                && isAdPlayed == lbData.isAdPlayed
                && adContentInfo == lbData.adContentInfo
                && TextUtils.equals(typeCode, lbData.typeCode)
                && TextUtils.equals(displayMode, lbData.displayMode)
                && TextUtils.equals(vendorId, lbData.vendorId)
                && TextUtils.equals(programId, lbData.programId)
                && TextUtils.equals(title1, lbData.title1)
                && TextUtils.equals(title2, lbData.title2)
                && TextUtils.equals(poster1, lbData.poster1)
                && TextUtils.equals(poster2, lbData.poster2)
                && TextUtils.equals(poster3, lbData.poster3)
                && TextUtils.equals(updateMark, lbData.updateMark)
                && LBTools.equals(linkData, lbData.linkData)
                && media.equals(lbData.media)
                && adData.equals(lbData.adData);
    }

    /**
     * Prints only a subset of the fields; the actions, link data, media and ad content info are
     * left out.
     */
    @Override
    public String toString() {
        return "LBData{" +
                "scene=" + scene +
                ", title1='" + title1 + '\'' +
                ", title2='" + title2 + '\'' +
                ", poster1='" + poster1 + '\'' +
                ", poster2='" + poster2 + '\'' +
                ", poster3='" + poster3 + '\'' +
                ", updateMark=" + updateMark +
                ", typeCode=" + typeCode +
                ", productCode=" + productCode +
                ", vendorId=" + vendorId +
                ", isWindow8004=" + isWindow8004 +
                ", adData=" + adData +
                ", isAd=" + isAd +
                ", isAdPlayed=" + isAdPlayed +
                '}';
    }
}
