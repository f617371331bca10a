/*
 * Holds the display data for two fixture previews on one card. Each preview has a left team icon
 * URL and name, a right team icon URL and name, a group label and a preview time string. Every
 * value arrives through the single constructor and is read back through plain getters. There are
 * no setters, though the package-private fields can still be assigned by classes in this package.
 */
package com.ju.middleware.ui.uitemplate.bean;

public class EventPreviewCardInfo {
    /**
     * These fields have no access modifier, so they are package-private. The getters are the only
     * public way to read them, but same-package code may assign them directly.
     */
    String firstLeftTeamIconUrl;
    String firstLefTeamName;
    String firstRightTeamIconUrl;
    String firstRightTeamName;
    String firstGroup;
    /**
     * Kept as the raw String passed in; nothing here parses or formats it as a date.
     */
    String firstPreiviewTimeDate;
    String secondLeftTeamIconUrl;
    String secondLefTeamName;
    String secondRightTeamIconUrl;
    String secondRightTeamName;
    String secondGroup;
    String secondPreiviewTimeDate;

    /**
     * Takes twelve positional Strings: the six values of the first fixture, then the six of the
     * second in the same order. A swapped pair still compiles. Nothing is checked, so null or
     * empty values are stored and returned as given.
     */
    public EventPreviewCardInfo(String firstLeftTeamIconUrl, String firstLefTeamName, String firstRightTeamIconUrl,
                                String firstRightTeamName, String firstGroup, String firstPreiviewTimeDate,
                                String secondLeftTeamIconUrl, String secondLefTeamName, String secondRightTeamIconUrl,
                                String secondRightTeamName, String secondGroup, String secondPreiviewTimeDate) {
        this.firstLeftTeamIconUrl = firstLeftTeamIconUrl;
        this.firstLefTeamName = firstLefTeamName;
        this.firstRightTeamIconUrl = firstRightTeamIconUrl;
        this.firstRightTeamName = firstRightTeamName;
        this.firstGroup = firstGroup;
        this.firstPreiviewTimeDate = firstPreiviewTimeDate;

        this.secondLeftTeamIconUrl = secondLeftTeamIconUrl;
        this.secondLefTeamName = secondLefTeamName;
        this.secondRightTeamIconUrl = secondRightTeamIconUrl;
        this.secondRightTeamName = secondRightTeamName;
        this.secondGroup = secondGroup;
        this.secondPreiviewTimeDate = secondPreiviewTimeDate;
    }

    public String getFirstLeftTeamIconUrl() {
        return firstLeftTeamIconUrl;
    }

    public String getFirstLefTeamName() {
        return firstLefTeamName;
    }

    public String getFirstRightTeamIconUrl() {
        return firstRightTeamIconUrl;
    }

    public String getFirstRightTeamName() {
        return firstRightTeamName;
    }

    public String getFirstGroup() {
        return firstGroup;
    }

    public String getFirstPreiviewTimeDate() {
        return firstPreiviewTimeDate;
    }

    public String getSecondLeftTeamIconUrl() {
        return secondLeftTeamIconUrl;
    }

    public String getSecondLefTeamName() {
        return secondLefTeamName;
    }

    public String getSecondRightTeamIconUrl() {
        return secondRightTeamIconUrl;
    }

    public String getSecondRightTeamName() {
        return secondRightTeamName;
    }

    public String getSecondGroup() {
        return secondGroup;
    }

    public String getSecondPreiviewTimeDate() {
        return secondPreiviewTimeDate;
    }
}
