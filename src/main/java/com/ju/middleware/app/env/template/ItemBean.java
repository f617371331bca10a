/*
 * Describes one card in a list: its show type, the tile it came from, the click target, reporting
 * fields such as topic, algorithm and group ids, position info and log position, and display
 * flags. getShowType answers the IShowData contract from the public type field, getCardViewId
 * derives an id from the tile, and getPositionInfo supplies a default when no position is set.
 * ItemBean$$JsonObjectMapper reads and writes most fields, but hasDynamicCoverData, showInfo,
 * isSmallView and isMusic stay out of JSON.
 */
package com.ju.middleware.app.env.template;

import com.ju.frame.entity.IShowData;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @desc 对卡片展示层对象进一步剥离，用于数据ShowBean，展示在layoutManager及 viewholder之间
 * 方便快速定位
 */
public class ItemBean implements IShowData, Serializable {
    /**
     * Read by getShowType and written by setShowType and directly by the JSON mapper.
     */
    public int type;
    /**
     * 是否数据已经请求完成标志位
     */
    private boolean hasDynamicCoverData = false;
    /**
     * getCardViewId reads its id; a null tag gives -1.
     */
    private TileShowBean tag;
    // vv信息数据
    public IShowInfo showInfo;

    //消息ID
    private String topicId;
    // 单点算法id  后台下发
    private String algid;
    // 配置组ID
    private String groupId;
    // 当前卡片位置信息
    private String[] positionInfo;
    private int albumType;
    //是否是小位置
    private boolean isSmallView;

    // 日志添加 pos  第几页的 第几个
    private int logPosition;

    //是否是音乐
    private boolean isMusic = false;

    //标题展示点数
    private int titleLimitRows;

    //是否显示焦点灰色背景 0 不展示 1 展示
    private int isShowFocusBackground;

    //是否显示右上角汉字标签 0 不展示 1 展示
    private int isShowPendant;

    //--------------- getter / setter --------------------------

    /**
     * 是否有动态封面的数据
     */
    public boolean hasDynamicCoverData() {
        // False until flagDynamicCoverData(true) is called.
        return hasDynamicCoverData;
    }

    /**
     * 用于标记，是否数据已经请求完成标志位
     */
    public void flagDynamicCoverData(boolean flag) {
        hasDynamicCoverData = flag;
    }

    /**
     * Used by the JSON mapper, which creates the instance before filling its fields.
     */
    public ItemBean() {
    }

    public ItemBean(TileShowBean tag) {
        this.tag = tag;
    }

    public ItemBean(TileShowBean tag, IShowInfo bean) {
        this.tag = tag;
        showInfo = bean;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setPositionInfo(String[] positionInfo) {
        this.positionInfo = positionInfo;
    }

    /**
     * When unset, each call returns a new array of three nulls that is not stored, so writes into
     * it are lost.
     */
    public String[] getPositionInfo() {
        if (positionInfo == null) {
            // 如果基本信息没有的时候返回一个默认的值
            return new String[3];
        }
        return positionInfo;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public TileShowBean getTag() {
        return tag;
    }

    public void setTag(TileShowBean tag) {
        this.tag = tag;
    }

    public IShowInfo getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(IShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    @Override
    public int getShowType() {
        return type;
    }

    /**
     * Sets the same field that the mapper writes as type and that getShowType returns.
     */
    public void setShowType(int type) {
        this.type = type;
    }

    /**
     * Returns -1 when no tag is set, otherwise the tile's id.
     */
    public long getCardViewId() {
        return (tag == null) ? -1 : tag.getId();
    }

    public String getAlgid() {
        return algid;
    }

    public void setAlgid(String algid) {
        this.algid = algid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getAlbumType() {
        return albumType;
    }

    public void setAlbumType(int albumType) {
        this.albumType = albumType;
    }

    public boolean isSmallView() {
        return isSmallView;
    }

    public void setSmallView(boolean smallView) {
        isSmallView = smallView;
    }

    public int getLogPosition() {
        return logPosition;
    }

    public void setLogPosition(int logPosition) {
        this.logPosition = logPosition;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public void setTitleLimitRows(int titleLimitRows) {
        this.titleLimitRows = titleLimitRows;
    }

    public int getTitleLimitRows() {
        return titleLimitRows;
    }

    public void setIsShowFocusBackground(int isShowFocusBackground) {
        this.isShowFocusBackground = isShowFocusBackground;
    }

    public int getIsShowFocusBackground() {
        return isShowFocusBackground;
    }

    public void setIsShowPendant(int isShowPendant) {
        this.isShowPendant = isShowPendant;
    }

    public int getIsShowPendant() {
        return isShowPendant;
    }

    /**
     * Prints the field itself, so an unset positionInfo shows as null instead of the getter's
     * default. titleLimitRows, isMusic, the two show flags and the cover flag are left out.
     */
    @Override
    public String toString() {
        return "ItemBean{" +
                "type=" + type +
                ", tag=" + tag +
                ", showInfo=" + showInfo +
                ", topicId='" + topicId + '\'' +
                ", algid='" + algid + '\'' +
                ", groupId='" + groupId + '\'' +
                ", positionInfo=" + Arrays.toString(positionInfo) +
                ", albumType=" + albumType +
                ", isSmallView=" + isSmallView +
                ", logPosition=" + logPosition +
                '}';
    }
}
