/*
 * Holds a group label and four team entries for a score board card. Each entry is an icon, a name,
 * a gain string and an integer score. The constructor fills the group and the first three entries;
 * the fourth entry is set only through its setters, so its strings stay null and its score 0 until
 * then. The first three entries are read-only after construction. No field is checked or derived,
 * and values come back exactly as stored.
 */
package com.ju.middleware.ui.uitemplate.bean;

/**
 * 文件名：ScoreBoardCardViewInfo
 * 功能需求：积分榜
 */

public class ScoreBoardCardViewInfo {
    /**
     * These fields are package-private, so code in the same package can change them directly as
     * well as through the setters.
     */
    String group;

    String firstTeamIcon;
    String firstTeamName;
    String firstTeamGain;
    int firstTeamScore;

    String secondTeamIcon;
    String secondTeamName;
    String secondTeamGain;
    int secondTeamScore;

    String thirdTeamIcon;
    String thirdTeamName;
    String thirdTeamGain;
    int thirdTeamScore;

    /**
     * The fourth entry is absent from the constructor and filled only by the setters below. Its
     * score defaults to 0, which a reader cannot tell apart from a real score of 0.
     */
    String fourthTeamIcon;
    String fourthTeamName;
    String fourthTeamGain;
    int fourthTeamScore;

    /**
     * Arguments are grouped per entry in icon, name, gain, score order, for entries one to three.
     * With thirteen parameters, swapping two adjacent strings still compiles, so keep this order
     * at call sites.
     */
    public ScoreBoardCardViewInfo(String group, String firstTeamIcon, String firstTeamName, String firstTeamGain, int firstTeamScore, String secondTeamIcon, String secondTeamName, String secondTeamGain, int secondTeamScore, String thirdTeamIcon, String thirdTeamName, String thirdTeamGain, int thirdTeamScore) {
        this.group = group;

        this.firstTeamIcon = firstTeamIcon;
        this.firstTeamName = firstTeamName;
        this.firstTeamGain = firstTeamGain;
        this.firstTeamScore = firstTeamScore;

        this.secondTeamIcon = secondTeamIcon;
        this.secondTeamName = secondTeamName;
        this.secondTeamGain = secondTeamGain;
        this.secondTeamScore = secondTeamScore;

        this.thirdTeamIcon = thirdTeamIcon;
        this.thirdTeamName = thirdTeamName;
        this.thirdTeamGain = thirdTeamGain;
        this.thirdTeamScore = thirdTeamScore;
    }

    public String getGroup() {
        return group;
    }

    public String getFirstTeamIcon() {
        return firstTeamIcon;
    }

    public String getFirstTeamName() {
        return firstTeamName;
    }

    public String getFirstTeamGain() {
        return firstTeamGain;
    }

    public int getFirstTeamScore() {
        return firstTeamScore;
    }

    public String getSecondTeamIcon() {
        return secondTeamIcon;
    }

    public String getSecondTeamName() {
        return secondTeamName;
    }

    public String getSecondTeamGain() {
        return secondTeamGain;
    }

    public int getSecondTeamScore() {
        return secondTeamScore;
    }

    public String getThirdTeamIcon() {
        return thirdTeamIcon;
    }

    public String getThirdTeamName() {
        return thirdTeamName;
    }

    public String getThirdTeamGain() {
        return thirdTeamGain;
    }

    public int getThirdTeamScore() {
        return thirdTeamScore;
    }

    public String getFourthTeamIcon() {
        return fourthTeamIcon;
    }

    public void setFourthTeamIcon(String fourthTeamIcon) {
        this.fourthTeamIcon = fourthTeamIcon;
    }

    public String getFourthTeamName() {
        return fourthTeamName;
    }

    public void setFourthTeamName(String fourthTeamName) {
        this.fourthTeamName = fourthTeamName;
    }

    public String getFourthTeamGain() {
        return fourthTeamGain;
    }

    public void setFourthTeamGain(String fourthTeamGain) {
        this.fourthTeamGain = fourthTeamGain;
    }

    public int getFourthTeamScore() {
        return fourthTeamScore;
    }

    public void setFourthTeamScore(int fourthTeamScore) {
        this.fourthTeamScore = fourthTeamScore;
    }
}
