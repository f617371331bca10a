/*
 * Holds one album's display and purchase data: id and type, the server's show info, media counts,
 * collection state, button info, its index within a column, and education-edition texts. It
 * implements IShowInfo, but its title, voice title and poster getters all return null. Those
 * values come only from getAlbumName, getAlbumTitle or the wrapped getShowInfo. The nested
 * AlbumType gathers the type codes, some as Strings and some as ints.
 */
package com.ju.component.common.baseImp.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.topic.entity.ButtonInfo;

public class AlbumBean implements IShowInfo {
    private long id;
    private int type;
    /**
     * Kept apart from this bean's own IShowInfo getters, which never read it.
     */
    private IShowInfo showInfo;//服务器返回的专辑信息
    private int totalCount;//专辑下媒资总数
    /**
     * Defaults to true, so the collect control shows unless setShowCollected(false) is called.
     */
    private boolean showCollected = true;//是否显示收藏
    private boolean isCollected;//是否收藏
    private ButtonInfo buttonInfo;//专辑的按钮信息
    private int index;//专辑在栏目的索引
    /**
     * Defaults to true, so media titles show unless they are turned off.
     */
    private boolean mediaTitleVisible = true;//专辑下媒资标题是否显示
    private long packageVipId;//专辑资费ID（教育）
    private String albumName;
    private String albumTitle;
    private String introduction;//专辑介绍
    private String buttonTextPurchased;//用于教育版按钮已购买文本显示
    /**
     * Stored apart from totalCount; neither setter updates the other.
     */
    private int mediaNum;//子媒资个数
    private String albumIntro;//教育版专辑描述信息
    private String albumBg;//支付教育专辑背景图片

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(IShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isMediaTitleVisible() {
        return mediaTitleVisible;
    }

    public void setMediaTitleVisible(boolean mediaTitleVisible) {
        this.mediaTitleVisible = mediaTitleVisible;
    }

    public long getPackageVipId() {
        return packageVipId;
    }

    public void setPackageVipId(long packageVipId) {
        this.packageVipId = packageVipId;
    }

    public int getMediaNum() {
        return mediaNum;
    }

    public void setMediaNum(int mediaNum) {
        this.mediaNum = mediaNum;
    }

    /**
     * These four IShowInfo getters return null instead of the album's own name or poster.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getButtonTextPurchased() {
        return buttonTextPurchased;
    }

    public void setButtonTextPurchased(String buttonTextPurchased) {
        this.buttonTextPurchased = buttonTextPurchased;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public void setAlbumIntro(String albumIntro) {
        this.albumIntro = albumIntro;
    }

    public String getAlbumBg() {
        return albumBg;
    }

    public void setAlbumBg(String albumBg) {
        this.albumBg = albumBg;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public boolean isShowCollected() {
        return showCollected;
    }

    public void setShowCollected(boolean showCollected) {
        this.showCollected = showCollected;
    }

    /**
     * The title and coupon codes are Strings while the rest are ints, so each must be compared
     * against a value of matching type.
     */
    public static class AlbumType {
        /******************************栏目类型**************************************/
        public static final String TYPE_ONE_TITLE = "1031";//一级标题
        public static final String TYPE_THIRD_TITLE = "1033";//三级标题
        /**
         * Shares the third-level title comment with 1033 above; the two differ only in the VIP
         * suffix of the name.
         */
        public static final String TYPE_THIRD_TITLE_VIP = "1034";//三级标题
        public static final String TYPE_COUPON = "9001";  //优惠券
        public static final int TYPE_PAY_ALBUM = 26;//教育付费专辑
        public static final int TYPE_NORMAL_VIP_RECOMMEND = 1041;//普通用户推荐vip资费
        public static final int TYPE_SHOPPING_VIP_RECOMMEND = 1042;//购物用户推荐vip资费
        public static final int TYPE_SPACED_COLUMN_ALBUM = 13;//间隔列专辑
        public static final int TYPE_COLUMN_ALBUM = 14;//栏目下专辑
        public static final int TYPE_EDUCATION_SPECIAL_ALBUM = 25;//教育特定专辑

        /**
         * EDU_TYPE, SHOP_TYPE and APP_TYPE are 0, 1 and 2, a small set separate from the album
         * codes above.
         */
        public static final int EDU_TYPE = 0;
        public static final int SHOP_TYPE = 1;
        public static final int APP_TYPE = 2;
    }
}
