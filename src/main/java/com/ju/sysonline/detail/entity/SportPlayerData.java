/*
 * Defines serializable LoganSquare-annotated containers for player statistics. SportPlayerData
 * holds home and guest lists of the nested SportPlayerInfo, and each of those holds a list of
 * nested SportStatisticData pairs. The matching $$JsonObjectMapper classes read and write the
 * annotated private fields only through the getters and setters here.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Inside this class the simple name SportPlayerInfo means the nested class below. It is not the
 * top-level SportPlayerInfo of the same package, which has different fields.
 */
@JsonObject
public class SportPlayerData implements Serializable {
    public List<SportPlayerInfo> getHomePlayerData() {
        return homePlayerData;
    }

    public void setHomePlayerData(List<SportPlayerInfo> homePlayerData) {
        this.homePlayerData = homePlayerData;
    }

    public List<SportPlayerInfo> getGuestPlayerData() {
        return guestPlayerData;
    }

    public void setGuestPlayerData(List<SportPlayerInfo> guestPlayerData) {
        this.guestPlayerData = guestPlayerData;
    }

    /**
     * These fields stay null when the JSON lacks the key or holds a non-array, and a null list is
     * omitted when written.
     */
    @JsonField
    private List<SportPlayerInfo> homePlayerData;
    @JsonField
    private List<SportPlayerInfo> guestPlayerData;


    /**
     * Holds one name/data pair of strings. Both stay null when the JSON omits them.
     */
    @JsonObject
    public static class SportStatisticData implements Serializable {
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        @JsonField
        private String name;
        @JsonField
        private String data;

        /**
         * Null fields print as the text null inside the quotes, for example name='null'.
         */
        @Override
        public String toString() {
            return "SportStatisticData{" +
                    "name='" + name + '\'' +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

    /**
     * Holds one player's strings plus a list of statistics. Fields missing from the JSON stay
     * null.
     */
    @JsonObject
    public static class SportPlayerInfo implements Serializable {
        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public String getPlayerLogo() {
            return playerLogo;
        }

        public void setPlayerLogo(String playerLogo) {
            this.playerLogo = playerLogo;
        }

        public String getPlayerNum() {
            return playerNum;
        }

        public void setPlayerNum(String playerNum) {
            this.playerNum = playerNum;
        }

        public String getPlayerPosition() {
            return playerPosition;
        }

        public void setPlayerPosition(String playerPosition) {
            this.playerPosition = playerPosition;
        }

        public List<SportStatisticData> getStatisticData() {
            return statisticData;
        }

        public void setStatisticData(List<SportStatisticData> statisticData) {
            this.statisticData = statisticData;
        }

        @JsonField
        private String playerName;//球员名称
        @JsonField
        private String playerLogo;//球员头像
        @JsonField
        private String playerNum;//球衣号码
        @JsonField
        private String playerPosition;//首发或者替补：
        /**
         * A null list is not written to JSON. Lists filled by the mapper are ArrayList, so Java
         * serialization can handle them.
         */
        @JsonField
        private List<SportStatisticData> statisticData;

        /**
         * statisticData prints through List.toString, which calls SportStatisticData.toString on
         * each element.
         */
        @Override
        public String toString() {
            return "SportPlayerInfo{" +
                    "playerName='" + playerName + '\'' +
                    ", playerLogo='" + playerLogo + '\'' +
                    ", playerNum='" + playerNum + '\'' +
                    ", playerPosition='" + playerPosition + '\'' +
                    ", statisticData=" + statisticData +
                    '}';
        }
    }

}
