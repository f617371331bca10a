/*
 * Holds album page layout values given for a 1920-pixel-wide design and scales them to the real
 * screen. Setters store raw design values, and each position or size getter multiplies by radio at
 * read time and truncates to int. setScreenWith can therefore run before or after the setters but
 * must run before the getters; until it does, radio is 1 and raw values come back. URLs, flags,
 * isCollect and the item list are returned unscaled.
 */
package com.ju.component.common.album.base;

import com.ju.middleware.app.env.template.ItemBean;

import java.util.ArrayList;

public class AlbumInfoBean {
    private String bgUrl;//背景图
    private String videoUrl;//视频url
    private String videoPoster;//视频封面图

    // 按屏幕宽度(基准1920)计算的缩放比例
    private float radio = 1f;

    //banner图位置
    private int adLeft;
    /**
     * Ad banner offsets, and the size below, in design pixels; their getters scale them.
     */
    private int adTop;

    private int adWidth;
    private int adHeight;

    /**
     * Description area edges in design pixels.
     */
    private int desLeft;
    private int desTop;
    private int desRight;
    private int desBottom;

    /**
     * Item list area edges in design pixels.
     */
    private int listLeft;
    private int listTop;
    private int listRight;
    private int listBottom;

    //海报宽度
    private int posterWidth;

    //是否为横图
    private boolean isHrz;

    //是否为多集合
    private boolean isMulti;
    //是否被收藏了
    private int isCollect;

    /**
     * Stored and returned by reference, without a copy.
     */
    private ArrayList<ItemBean> list;

    /**
     * Float division sets the scale: 1280 gives about 0.667 and 3840 gives 2.0, while 0 makes
     * every scaled getter return 0.
     */
    public void setScreenWith(int w) {
        this.radio = w / 1920f;
    }

    public ArrayList<ItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<ItemBean> list) {
        this.list = list;
    }
    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }
    /**
     * The int cast truncates toward zero: adLeft 100 on a 1280-wide screen gives 66.67, returned
     * as 66.
     */
    public int getAdLeft() {
        return (int) (adLeft * radio);
    }

    public void setAdLeft(int adLeft) {
        this.adLeft = adLeft;
    }

    public int getAdTop() {
        return (int) (adTop * radio);
    }

    public void setAdTop(int adTop) {
        this.adTop = adTop;
    }

    public int getDesLeft() {
        return (int) (desLeft * radio);
    }

    public void setDesLeft(int desLeft) {
        this.desLeft = desLeft;
    }

    public int getDesTop() {
        return (int) (desTop * radio);
    }

    public void setDesTop(int desTop) {
        this.desTop = desTop;
    }

    public int getDesRight() {
        return (int) (desRight * radio);
    }

    public void setDesRight(int desRight) {
        this.desRight = desRight;
    }

    public int getDesBottom() {
        return (int) (desBottom * radio);
    }

    public void setDesBottom(int desBottom) {
        this.desBottom = desBottom;
    }

    public int getListLeft() {
        return (int) (listLeft * radio);
    }

    public void setListLeft(int listLeft) {
        this.listLeft = listLeft;
    }

    public int getListTop() {
        return (int) (listTop * radio);
    }

    public void setListTop(int listTop) {
        this.listTop = listTop;
    }

    public int getListRight() {
        return (int) (listRight * radio);
    }

    public void setListRight(int listRight) {
        this.listRight = listRight;
    }

    public int getListBottom() {
        return (int) (listBottom * radio);
    }

    public void setListBottom(int listBottom) {
        this.listBottom = listBottom;
    }

    public boolean isHrz() {
        return isHrz;
    }

    public void setHrz(boolean hrz) {
        isHrz = hrz;
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    /**
     * Scales any design value the same way, e.g. 300 on a 1280-wide screen gives 200.
     */
    public int adjustSize(int w) {
        return (int) (w * radio);
    }

    public int getPosterWidth() {
        return (int) (posterWidth * radio);
    }

    public void setPosterWidth(int posterWidth) {
        this.posterWidth = posterWidth;
    }

    public int getAdWidth() {
        return (int) (adWidth * radio);
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return (int) (adHeight * radio);
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl(){
        return videoUrl;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

}
