/*
 * Holds four player entries for a shooter list card. Each entry is an icon, a player name, a team
 * and a goal value kept as a string. The constructor fills the first three entries in order; the
 * fourth is filled only through its setters and stays null until then. The first three entries
 * have getters only, and nothing is parsed or checked, so goal text is returned as given.
 */
package com.ju.middleware.ui.uitemplate.bean;

/**
 * 文件名：ShootListCardViewInfo
 * 功能需求：射手榜
 */

public class ShootListCardViewInfo {
    /**
     * These fields are package-private, so classes in this package may write them directly without
     * the constructor or setters.
     */
    String firstPlayerIcon;
    String firstPlayerName;
    String firstTeam;
    String firstGoal;

    String secondPlayerIcon;
    String secondPlayerName;
    String secondTeam;
    String secondGoal;

    String thirdPlayerIcon;
    String thirdPlayerName;
    String thirdTeam;
    String thirdGoal;

    /**
     * The fourth entry is not in the constructor. A card built without calling its setters returns
     * null from all four getters.
     */
    String fourthPlayerIcon;
    String fourthPlayerName;
    String fourthTeam;
    String fourthGoal;

    /**
     * Takes twelve string parameters in icon, name, team, goal order for entries one to three.
     * Since all are strings, a swapped pair compiles without error, so keep the order at call
     * sites.
     */
    public ShootListCardViewInfo(String firstPlayerIcon, String firstPlayerName, String firstTeam, String firstGoal, String secondPlayerIcon, String secondPlayerName, String secondTeam, String secondGoal, String thirdPlayerIcon, String thirdPlayerName, String thirdTeam, String thirdGoal) {
        this.firstPlayerIcon = firstPlayerIcon;
        this.firstPlayerName = firstPlayerName;
        this.firstTeam = firstTeam;
        this.firstGoal = firstGoal;

        this.secondPlayerIcon = secondPlayerIcon;
        this.secondPlayerName = secondPlayerName;
        this.secondTeam = secondTeam;
        this.secondGoal = secondGoal;

        this.thirdPlayerIcon = thirdPlayerIcon;
        this.thirdPlayerName = thirdPlayerName;
        this.thirdTeam = thirdTeam;
        this.thirdGoal = thirdGoal;
    }

    public String getFirstPlayerIcon() {
        return firstPlayerIcon;
    }

    public String getFirstPlayerName() {
        return firstPlayerName;
    }

    public String getFirstTeam() {
        return firstTeam;
    }

    public String getFirstGoal() {
        return firstGoal;
    }

    public String getSecondPlayerIcon() {
        return secondPlayerIcon;
    }

    public String getSecondPlayerName() {
        return secondPlayerName;
    }

    public String getSecondTeam() {
        return secondTeam;
    }

    public String getSecondGoal() {
        return secondGoal;
    }

    public String getThirdPlayerIcon() {
        return thirdPlayerIcon;
    }

    public String getThirdPlayerName() {
        return thirdPlayerName;
    }

    public String getThirdTeam() {
        return thirdTeam;
    }

    public String getThirdGoal() {
        return thirdGoal;
    }

    public String getFourthPlayerIcon() {
        return fourthPlayerIcon;
    }

    public void setFourthPlayerIcon(String fourthPlayerIcon) {
        this.fourthPlayerIcon = fourthPlayerIcon;
    }

    public String getFourthPlayerName() {
        return fourthPlayerName;
    }

    public void setFourthPlayerName(String fourthPlayerName) {
        this.fourthPlayerName = fourthPlayerName;
    }

    public String getFourthTeam() {
        return fourthTeam;
    }

    public void setFourthTeam(String fourthTeam) {
        this.fourthTeam = fourthTeam;
    }

    public String getFourthGoal() {
        return fourthGoal;
    }

    public void setFourthGoal(String fourthGoal) {
        this.fourthGoal = fourthGoal;
    }
}
