/*
 * Mutable state holder for an app tile implementing IShowInfo. It holds an install state code from
 * the constants below, image and corner mark URLs, a progress tip and value, top and bottom button
 * text, the app name and an optional Bitmap. The public fields mUpdatableStatus, mIsUpdateAble,
 * mIsSystemApp and isStoreApp are read and written directly, and setState keeps mUpdatableStatus
 * equal to state. getPosterUrl, getSpecialPosterUrl and getVoiceTitle always return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import android.graphics.Bitmap;

import com.ju.middleware.data.extra.template.IShowInfo;

public class AppStateBean implements IShowInfo {
    //更新点击
    public static final int UPDATE_CLICK = 0;
    //重试一次点击
    public static final int RETRY_CLICK = 1;
    /**
     * Click codes and state codes share values: UPDATE_CLICK and INSTALLED are both 0, RETRY_CLICK
     * and UN_INSTALLED both 1. Compare a value only against constants of its own group.
     */
    public static final int CONTINUE_CLICK = 2;

    //未安装
    public static final int UN_INSTALLED = 1;
    //安装中的状态
    public static final int LOADING = 2;
    //安装暂停状态
    public static final int PAUSE = 3;
    //可更新
    public static final int UPDATE_ABLE = 4;
    //安装
    public static final int INSTALLING = 5;
    public static final int FAILED = 6;
    //已安装
    public static final int INSTALLED = 0;

    private boolean isShowMenu;
    /**
     * Holds one of the state constants; before setState it is 0, which equals INSTALLED.
     */
    private int state;

    private String imgUrl;
    //左上角角标
    private String ltUrl;

    //右下角角标
    private String rbUrl;
    //显示的进度
    private String loadTip;
    //进度条的值
    private int progress;
    //顶部字段
    private String topBttn;
    //底部字段
    private String bttmBttn;
    //应用名称
    private String title;

    private Bitmap bitmap;
    /**
     * Mirrors state whenever setState runs; writing this field directly does not change state.
     */
    public int mUpdatableStatus;
    public boolean mIsUpdateAble;
    public int mIsSystemApp;
    public boolean isStoreApp;//是否有应用商店

    public AppStateBean() {

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Both fields read the same after every setState call.
        this.mUpdatableStatus = state;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLtUrl() {
        return ltUrl;
    }

    public void setLtUrl(String ltUrl) {
        this.ltUrl = ltUrl;
    }

    public String getRbUrl() {
        return rbUrl;
    }

    public void setRbUrl(String rbUrl) {
        this.rbUrl = rbUrl;
    }

    public String getLoadTip() {
        return loadTip;
    }

    public void setLoadTip(String loadTip) {
        this.loadTip = loadTip;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stored as given, with no range check.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getTopBttn() {
        return topBttn;
    }

    public void setTopBttn(String topBttn) {
        this.topBttn = topBttn;
    }

    public String getBttmBttn() {
        return bttmBttn;
    }

    public void setBttmBttn(String bttmBttn) {
        this.bttmBttn = bttmBttn;
    }

    @Override
    public String getPosterUrl() {
        // No poster URL is given here; imgUrl is a separate field with its own getter.
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMenu() {
        return isShowMenu;
    }

    public void setShowMenu(boolean showMenu) {
        isShowMenu = showMenu;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // The Bitmap reference is stored as passed, not copied.
        this.bitmap = bitmap;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }


    public boolean getIsStoreApp() {
        // Reads the same public field that callers can also set directly.
        return isStoreApp;
    }

    public void setIsStoreApp(boolean isStoreApp) {
        this.isStoreApp = isStoreApp;
    }
}
