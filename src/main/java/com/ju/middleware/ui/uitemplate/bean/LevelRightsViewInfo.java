/*
 * Carries the numbers for a level and rights card: current and next level names, experience
 * values, a position value and a card background URL. It exposes the background as the poster
 * through IShowInfo. It returns null for the special poster, title and voice title, so an
 * IShowInfo consumer gets only an image from it.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class LevelRightsViewInfo extends AbstractShowInfo implements IShowInfo {
    private String currentLevel;//当前等级
    private String nextLevel;//下一等级
    private int expValue;//当前经验值
    private int upgradeExp;//升级所需总经验值
    /**
     * A plain int; no relation to the experience values is enforced here.
     */
    private int expDod;//位置
    private int currentLevelExp;//下限线 本次升级需要努力的经验/积分
    private int nextLevelExp;//上限线 下次升级需要积累的经验/积分
    private String backUrl;//卡片上的背景

    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public LevelRightsViewInfo() {
    }

    /**
     * Stores the eight values as given, with no check that, for example, expValue lies between
     * currentLevelExp and nextLevelExp.
     */
    public LevelRightsViewInfo(String currentLevel, String nextLevel, int expValue, int upgradeExp, int expDod, int currentLevelExp, int nextLevelExp, String backUrl) {
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
        this.expValue = expValue;
        this.upgradeExp = upgradeExp;
        this.expDod = expDod;
        this.currentLevelExp = currentLevelExp;
        this.nextLevelExp = nextLevelExp;
        this.backUrl = backUrl;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getExpValue() {
        return expValue;
    }

    public void setExpValue(int expValue) {
        this.expValue = expValue;
    }

    public int getUpgradeExp() {
        return upgradeExp;
    }

    public void setUpgradeExp(int upgradeExp) {
        this.upgradeExp = upgradeExp;
    }

    public int getExpDod() {
        return expDod;
    }

    public void setExpDod(int expDod) {
        this.expDod = expDod;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    /**
     * Returns backUrl, so setBackUrl also changes the poster that IShowInfo callers see.
     */
    @Override
    public String getPosterUrl() {
        return backUrl;
    }

    public int getCurrentLevelExp() {
        return currentLevelExp;
    }

    public void setCurrentLevelExp(int currentLevelExp) {
        this.currentLevelExp = currentLevelExp;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    /**
     * Lists all eight fields, quoting the string ones.
     */
    @Override
    public String toString() {
        return "LevelRightsViewInfo{" +
                "currentLevel='" + currentLevel + '\'' +
                ", nextLevel='" + nextLevel + '\'' +
                ", expValue=" + expValue +
                ", upgradeExp=" + upgradeExp +
                ", expDod=" + expDod +
                ", currentLevelExp=" + currentLevelExp +
                ", nextLevelExp=" + nextLevelExp +
                ", backUrl='" + backUrl + '\'' +
                '}';
    }

    /**
     * Always null; this card supplies no special poster, title or voice title.
     */
    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }
}
