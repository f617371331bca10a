/*
 * Holds two lists of nested records: score rows that each pair an item name with a home and a
 * guest value, and best entries that pair a name with a home and a guest value plus four player
 * fields for each side. All values are kept as strings, exactly as the mappers received them. The
 * $$JsonObjectMapper classes fill these objects through the setters and read them back through the
 * getters. toString renders the whole tree as text.
 */
package com.ju.sysonline.detail.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 标题：球员数据
 */
public class SportGameData implements Serializable {

    /**
     * Either list may be null when the JSON lacked the key or held a non-array, and entries may be
     * null when an array element was not an object.
     */
    private List<SportScoreDetail> scoreDetails;
    private List<SportGameBest> gameBest;

    public List<SportScoreDetail> getScoreDetails() {
        return scoreDetails;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to that list show through
     * the getter.
     */
    public void setScoreDetails(List<SportScoreDetail> scoreDetails) {
        this.scoreDetails = scoreDetails;
    }

    public List<SportGameBest> getGameBest() {
        return gameBest;
    }

    public void setGameBest(List<SportGameBest> gameBest) {
        this.gameBest = gameBest;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, which prints each element's toString, giving
        // e.g. SportGameData{scoreDetails=null, gameBest=[SportGameBest{name='...', ...}]}.
        final StringBuffer sb = new StringBuffer("SportGameData{");
        sb.append("scoreDetails=").append(scoreDetails);
        sb.append(", gameBest=").append(gameBest);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Static nested so the mappers can create it with new SportGameData.SportScoreDetail() without
     * an outer instance; Serializable so list contents can be serialized along with the outer
     * object.
     */
    public static class SportScoreDetail implements Serializable {

        /**
         * Kept as strings even for scores, so a value like 2 arrives as "2" and needs parsing
         * before any arithmetic.
         */
        private String itemName;
        private String homeScore;
        private String guestScore;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }

        public String getGuestScore() {
            return guestScore;
        }

        public void setGuestScore(String guestScore) {
            this.guestScore = guestScore;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("SportScoreDetail{");
            // Null fields print quoted as 'null', so a missing value and the literal text null
            // look the same here.
            sb.append("itemName='").append(itemName).append('\'');
            sb.append(", homeScore='").append(homeScore).append('\'');
            sb.append(", guestScore='").append(guestScore).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Each entry has a shared name, a data value for each side, and the same four player fields
     * (name, logo, number, position) for home and for guest.
     */
    public static class SportGameBest implements Serializable {

        private String name;
        private String homeData;
        private String guestData;
        private String homePlayerName;
        private String homePlayerLogo;
        private String homePlayerNum;
        private String homePlayerPosition;
        private String guestPlayerName;
        private String guestPlayerLogo;
        private String guestPlayerNum;
        private String guestPlayerPosition;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHomeData() {
            return homeData;
        }

        public void setHomeData(String homeData) {
            this.homeData = homeData;
        }

        public String getHomePlayerName() {
            return homePlayerName;
        }

        public void setHomePlayerName(String homePlayerName) {
            this.homePlayerName = homePlayerName;
        }

        public String getHomePlayerLogo() {
            return homePlayerLogo;
        }

        public void setHomePlayerLogo(String homePlayerLogo) {
            this.homePlayerLogo = homePlayerLogo;
        }

        public String getHomePlayerNum() {
            return homePlayerNum;
        }

        public void setHomePlayerNum(String homePlayerNum) {
            this.homePlayerNum = homePlayerNum;
        }

        public String getHomePlayerPosition() {
            return homePlayerPosition;
        }

        public void setHomePlayerPosition(String homePlayerPosition) {
            this.homePlayerPosition = homePlayerPosition;
        }

        public String getGuestData() {
            return guestData;
        }

        public void setGuestData(String guestData) {
            this.guestData = guestData;
        }

        public String getGuestPlayerName() {
            return guestPlayerName;
        }

        public void setGuestPlayerName(String guestPlayerName) {
            this.guestPlayerName = guestPlayerName;
        }

        public String getGuestPlayerLogo() {
            return guestPlayerLogo;
        }

        public void setGuestPlayerLogo(String guestPlayerLogo) {
            this.guestPlayerLogo = guestPlayerLogo;
        }

        public String getGuestPlayerNum() {
            return guestPlayerNum;
        }

        public void setGuestPlayerNum(String guestPlayerNum) {
            this.guestPlayerNum = guestPlayerNum;
        }

        public String getGuestPlayerPosition() {
            return guestPlayerPosition;
        }

        public void setGuestPlayerPosition(String guestPlayerPosition) {
            this.guestPlayerPosition = guestPlayerPosition;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("SportGameBest{");
            // Prints the name and home fields before the guest fields, unlike the mapper, which
            // writes keys alphabetically.
            sb.append("name='").append(name).append('\'');
            sb.append(", homeData='").append(homeData).append('\'');
            sb.append(", homePlayerName='").append(homePlayerName).append('\'');
            sb.append(", homePlayerLogo='").append(homePlayerLogo).append('\'');
            sb.append(", homePlayerNum='").append(homePlayerNum).append('\'');
            sb.append(", homePlayerPosition='").append(homePlayerPosition).append('\'');
            sb.append(", guestData='").append(guestData).append('\'');
            sb.append(", guestPlayerName='").append(guestPlayerName).append('\'');
            sb.append(", guestPlayerLogo='").append(guestPlayerLogo).append('\'');
            sb.append(", guestPlayerNum='").append(guestPlayerNum).append('\'');
            sb.append(", guestPlayerPosition='").append(guestPlayerPosition).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
