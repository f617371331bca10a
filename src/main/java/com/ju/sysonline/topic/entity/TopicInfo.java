/*
 * Holds one topic as the JSON mappers read and write it: identity and display type, background and
 * sliding-background assets, nested picture, button, video, position and VIP objects, tab columns,
 * category ids, and several int switches. Each field is private and has a getter and setter that
 * store or return the value or reference without copying or checking it. Three boolean helpers
 * turn the int switches into flags. Field initialisers give those switches a default of 1, which
 * stays in place when the mapper builds an instance from JSON that lacks those keys.
 */
package com.ju.sysonline.topic.entity;

import com.ju.sysonline.homepage.entity.DataColumns;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because it implements Serializable, Java serialization of an instance also needs each referenced
 * object type to be serialisable. No serialVersionUID is declared, so the default one computed
 * from the class's shape is used.
 */
public class TopicInfo extends AlbumBaseResponse implements Serializable {

    /**
     * Named values for the type field, from 0 to 6. Nothing checks that type is one of them, so
     * any int read from JSON is stored unchanged.
     */
    public static class TopicType {
        //默认定制
        public static final int OTHER_TOPIC = 0;
        //普通横行滑动（最简单样式）
        public static final int SINGLE_LINE_TOPIC = 1;
        //带有图片（最简单样式）
        public static final int PICTURE_TOPIC = 2;
        //顶图＋内容
        public static final int CONTENT_TOPIC = 3;
        //顶图＋top视频流＋内容
        public static final int VIDEO_TOPIC = 4;
        //顶图＋tab标签＋内容
        public static final int TAB_TOPIC = 5;
        //顶图＋item双排滑动（最简单样式）
        public static final int PAGER_TOPIC = 6;
    }

    //专题ID
    private int id;
    //专题名称
    private String name;
    //专题类型(0默认定制,1普通横行滑动，2带有图片，3顶图＋内容，4顶图＋top视频流＋内容，5顶图＋tab标签＋内容，6顶图＋item双排滑动)
    private int type;
    //二级专题页背景图片url
    private String bgPic;
    //首页专题位置
    private TopicPos topicPos;
    //专题图片
    private PicInfo pics;
    //购买信息
    private ButtonInfo buttonInfo;
    //视频信息
    private VideoInfo videoInfo;
    //二级tab分类列表
    private ArrayList<DataColumns> columns;
    //专题子项推荐图形状(0 方形 1 圆角)
    private int shapeStyle;
    //二级专题页背景颜色
    private String bgColor;
    //二级顶图上滑背景背景图
    private String slidingBackgroundPoster;
    //二级顶图上滑背景颜色
    private String slidingBackgroundColor;
    /**
     * Defaults to 0 and has no boolean helper, unlike the three switches further down that default
     * to 1.
     */
    private int mediaNumVisible;
    //1:显示,0:隐藏
    private int titleVisible;
    //专题说明
    private String introduction;
    //推荐位视频个数
    private int mediaNum;
    //EV 专题显示标题
    private String terminalDisplayTopicTitle;
    //二级列表形式  0竖图--标题--描述,1竖图--描述--标题,2竖图--标题,3竖图--描述,4竖图**,5横图--标题--描述,6横图--描述--标题,7横图--标题,8横图--描述,9横图**
    private int showType;
    //是否收藏
    private int isCollection;

    //分类id
    private int categoryId;
    //子分类id
    private ArrayList<Long> childCategoryIds;

    //二级专题是否显示信息开关：1:显示,其他:隐藏
    private int mediaTitleVisible=1;
    //二级专题是否显示信息开关：1:显示,其他:隐藏
    private int mediaSubTitleVisible=1;
    //二级专题是否显示信息开关：1:显示,其他:隐藏
    private int sloganVisible=1;
    //购买提示(购买内容展示)
    private String buttonTextPurchased;
    //VIP专题
    private VipTopicInfo vipTopicInfo;
    /**
     * Starts at 0, and the mapper always writes it back, so a 0 also survives a JSON round trip.
     */
    private int titleLimitRows=0;

    public int getTitleLimitRows() {
        return titleLimitRows;
    }

    public void setTitleLimitRows(int titleLimitRows) {
        this.titleLimitRows = titleLimitRows;
    }

    //二级专题包年所需vipId
    private long packageVipId;

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getMediaTitleVisible() {
        return mediaTitleVisible;
    }

    public void setMediaTitleVisible(int mediaTitleVisible) {
        this.mediaTitleVisible = mediaTitleVisible;
    }

    public int getMediaSubTitleVisible() {
        return mediaSubTitleVisible;
    }

    public void setMediaSubTitleVisible(int mediaSubTitleVisible) {
        this.mediaSubTitleVisible = mediaSubTitleVisible;
    }

    public int getSloganVisible() {
        return sloganVisible;
    }

    public void setSloganVisible(int sloganVisible) {
        this.sloganVisible = sloganVisible;
    }

    /**
     * Only exactly 1 counts as visible, so 0, 2 and -1 all return false. The field starts at 1, so
     * an instance that was never given a value reports true.
     */
    public boolean isMediaTitleVisible(){
        return mediaTitleVisible == 1;
    }

    /**
     * Same rule as isMediaTitleVisible: true only for 1, and true by default.
     */
    public boolean isMediaSubTitleVisible(){
        return mediaSubTitleVisible == 1;
    }

    /**
     * Same rule again, applied to sloganVisible, which also starts at 1.
     */
    public boolean isSloganVisible(){
        return sloganVisible == 1;
    }

    public VipTopicInfo getVipTopicInfo() {
        return vipTopicInfo;
    }

    public void setVipTopicInfo(VipTopicInfo vipTopicInfo) {
        this.vipTopicInfo = vipTopicInfo;
    }

    public String getButtonTextPurchased() {
        return buttonTextPurchased;
    }

    public void setButtonTextPurchased(String buttonTextPurchased) {
        this.buttonTextPurchased = buttonTextPurchased;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public TopicPos getTopicPos() {
        return topicPos;
    }

    public void setTopicPos(TopicPos topicPos) {
        this.topicPos = topicPos;
    }

    public PicInfo getPics() {
        return pics;
    }

    public void setPics(PicInfo pics) {
        this.pics = pics;
    }

    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(ButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object. The value is
     * null when the JSON value was not an array.
     */
    public ArrayList<DataColumns> getColumns() {
        return columns;
    }

    public void setColumns(ArrayList<DataColumns> columns) {
        this.columns = columns;
    }

    public int getShapeStyle() {
        return shapeStyle;
    }

    public void setShapeStyle(int shapeStyle) {
        this.shapeStyle = shapeStyle;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getSlidingBackgroundPoster() {
        return slidingBackgroundPoster;
    }

    public void setSlidingBackgroundPoster(String slidingBackgroundPoster) {
        this.slidingBackgroundPoster = slidingBackgroundPoster;
    }

    public String getSlidingBackgroundColor() {
        return slidingBackgroundColor;
    }

    public void setSlidingBackgroundColor(String slidingBackgroundColor) {
        this.slidingBackgroundColor = slidingBackgroundColor;
    }

    public int getTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(int titleVisible) {
        this.titleVisible = titleVisible;
    }

    public int getMediaNumVisible() {
        return mediaNumVisible;
    }

    public void setMediaNumVisible(int mediaNumVisible) {
        this.mediaNumVisible = mediaNumVisible;
    }

    public String getTerminalDisplayTopicTitle() {
        return terminalDisplayTopicTitle;
    }

    public void setTerminalDisplayTopicTitle(String terminalDisplayTopicTitle) {
        this.terminalDisplayTopicTitle = terminalDisplayTopicTitle;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Takes an ArrayList rather than a List, which is why the mapper builds an ArrayList. A null
     * argument is stored as it is.
     */
    public void setChildCategoryIds(ArrayList<Long> childCategoryIds) {
        this.childCategoryIds = childCategoryIds;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * The returned list may be null, may contain null elements kept from JSON nulls, and is the
     * same list this object holds.
     */
    public ArrayList<Long> getChildCategoryIds() {
        return childCategoryIds;
    }
}
