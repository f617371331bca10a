/*
 * Holds display state for a bottom panel: two text lines, bubble text, flags for the VIP, login
 * and limited-free prompts, a Config.ConsoleItem, a resolution status string, a LogInfo and a
 * corner-type int. Every field is set and read through plain accessors with no checks, and the
 * booleans default to false. toString prints only some of these fields.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.syscommon.entity.LogInfo;

/**
 * Fragment公共bean
 */

public class CommonBottomBean  {

    private String title;// 右边 缩略图 左边 文本 title
    private String subTitle;//右边 缩略图 左边 文本 subTitle
    private String bubbleInfo;//气泡内容
    private boolean isShowVip;//是否显示开通VIP
    private boolean isShowLogin;//是否显示未登录
    /**
     * Null until set; it holds one of the Config.ConsoleItem enum constants.
     */
    private Config.ConsoleItem consoleItem; //消费者类型
    private boolean isShowLimitedFree;

    public boolean isShowLimitedFree() {
        return isShowLimitedFree;
    }

    /**
     * The boolean setters drop the "is" prefix, as in setShowLimitedFree, setShowVip and
     * setShowLogin.
     */
    public void setShowLimitedFree(boolean showLimitedFree) {
        isShowLimitedFree = showLimitedFree;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Config.ConsoleItem getConsoleItem() {
        return consoleItem;
    }

    public void setConsoleItem(Config.ConsoleItem consoleItem) {
        this.consoleItem = consoleItem;
    }

    public boolean isShowVip() {
        return isShowVip;
    }

    public void setShowVip(boolean showVip) {
        isShowVip = showVip;
    }

    public boolean isShowLogin() {
        return isShowLogin;
    }

    public void setShowLogin(boolean showLogin) {
        isShowLogin = showLogin;
    }

    public String getBubbleInfo() {
        return bubbleInfo;
    }

    public void setBubbleInfo(String bubbleInfo) {
        this.bubbleInfo = bubbleInfo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    private String resolutionStatus;

    public String getResolutionStatus() {
        return resolutionStatus;
    }

    public void setResolutionStatus(String resolutionStatus) {
        this.resolutionStatus = resolutionStatus;
    }

    @Override
    public String toString() {
        // Leaves out isShowLimitedFree, logInfo and leftTopCorner. Null strings print as "null",
        // and consoleItem prints as its enum name.
        return "CommonBottomBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle +
                ", consoleItem=" + consoleItem +
                ", isShowVip=" + isShowVip +
                ", isShowLogin=" + isShowLogin +
                ", bubbleInfo=" + bubbleInfo +
                "', resolutionStatus=" + resolutionStatus +
                '\'' +
                '}';
    }

    /**
     * Kept by reference; it is not copied on set or get.
     */
    private LogInfo logInfo;

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }


    /**
     * Defaults to 0, and the setter accepts any int without checking its range.
     */
    private int leftTopCorner = 0;// 左上角配置类型

    public int getLeftTopCorner() {
        return leftTopCorner;
    }

    public void setLeftTopCorner(int leftTopCorner) {
        this.leftTopCorner = leftTopCorner;
    }
}
