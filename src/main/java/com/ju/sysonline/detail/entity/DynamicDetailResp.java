/*
 * Holds the detail response: a result code and two nested objects. One nested object carries three
 * strings; the other describes a tile with scalar facts and six lists of players, player
 * statistics, tabs, tiles and ranking rows. Each class is marked @JsonObject and each field
 * @JsonField, and the companion mappers match the same key strings by literal comparison. A field
 * added or renamed here therefore needs the same change in its mapper's parseField and serialize.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataSportRankInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * 用来解析Detail中的TileDetail与DynamicInfo
 */
@JsonObject
public class DynamicDetailResp implements Serializable {

    /**
     * Success means a resultCode of exactly 0. Because the field starts at -1, a response without
     * resultCode counts as a failure, while a JSON null resultCode is read as 0 and counts as
     * success.
     */
    public boolean isSuccess() {
        return this.resultCode == 0;
    }

    /**
     * -1 remains when the JSON has no resultCode key, since the mapper assigns the field only when
     * the key is present.
     */
    @JsonField(name = "resultCode")
    public int resultCode = -1;

    /**
     * Null when the dynamicInfo key is missing or its value is not an object.
     */
    @JsonField(name = "dynamicInfo")
    public DynamicInfo dynamicInfo;

    /**
     * Null under the same conditions as dynamicInfo: a missing key or a non-object value.
     */
    @JsonField(name = "tileDetail")
    public TileDetail tileDetail;

    /**
     * Many numeric-looking facts, such as height, weight, rank and teamId, are strings. The ids,
     * establishYear, teamType and total are primitives that default to 0 and are serialized every
     * time.
     */
    @JsonObject
    public static class TileDetail implements Serializable {

        @JsonField(name="aliasName")
        public String aliasName;

        @JsonField(name="birthday")
        public String birthday;

        @JsonField(name="city")
        public String city;

        /**
         * A long that reads 0 when the key is missing, null or non-numeric, so 0 cannot be told
         * apart from an absent competition.
         */
        @JsonField(name="competitionId")
        public long competitionId;

        @JsonField(name="competitionName")
        public String competitionName;

        @JsonField(name="country")
        public String country;

        @JsonField(name="currentTab")
        public String currentTab;

        @JsonField(name="establishYear")
        public int establishYear;

        @JsonField(name="height")
        public String height;

        @JsonField(name="id")
        public long id;

        @JsonField(name="imageUrl")
        public String imageUrl;

        @JsonField(name="logoUrl")
        public String logoUrl;

        @JsonField(name="name")
        public String name;

        @JsonField(name="nationality")
        public String nationality;

        /**
         * The list fields are null when absent or not an array, empty for [], and can hold null
         * entries for non-object elements.
         */
        @JsonField(name="playerDataList")
        public List<DataPlayerInfo> playerDataList;

        @JsonField(name="playerList")
        public List<DataPlayer> playerList;

        /**
         * raceCards and videoList share the DataTile element type and so the same element mapper.
         */
        @JsonField(name="raceCards")
        public List<DataTile> raceCards;


        @JsonField(name="rank")
        public String rank;

        @JsonField(name="socialStatus")
        public String socialStatus;

        /**
         * subCategoryId follows the same 0-by-default rule as competitionId.
         */
        @JsonField(name="subCategoryId")
        public long subCategoryId;

        @JsonField(name="subCategoryName")
        public String subCategoryName;

        @JsonField(name="tabList")
        public List<DataTab> tabList;

        @JsonField(name="teamDataList")
        public List<DataSportRankInfo> teamDataList;

        @JsonField(name="teamId")
        public String teamId;

        @JsonField(name="teamLeaveStatus")
        public String teamLeaveStatus;

        @JsonField(name="teamName")
        public String teamName;

        @JsonField(name="teamNum")
        public String teamNum;

        @JsonField(name="teamPosition")
        public String teamPosition;

        /**
         * teamType and total are ints, read as 0 for a missing or null key.
         */
        @JsonField(name="teamType")
        public int teamType;

        @JsonField(name="total")
        public int total;

        @JsonField(name="valuation")
        public String valuation;

        @JsonField(name="videoList")
        public List<DataTile> videoList;

        @JsonField(name="weight")
        public String weight;

    }

    /**
     * 表示Tab的组成
     */
    @JsonObject
    public static class DataTab implements Serializable {

        /**
         * 表示Tab的名字
         */
        @JsonField(name = "tabName")
        public String tabName;

        /**
         * 表示Tab的值, 与tabName对应
         */
        @JsonField(name = "tabValue")
        public String tabValue;
    }

    /**
     * Filled from the dynamicInfo key. All three fields are text, so numbers arrive in their
     * string form.
     */
    @JsonObject
    public static class DynamicInfo implements Serializable {

        @JsonField(name = "like")
        public String like;

        @JsonField(name = "traineeNumWeek")
        public String traineeNumWeek;

        @JsonField(name = "watchNumberDesc")
        public String watchNumberDesc;

    }

    /**
     * Element type of playerList. id defaults to 0, and logInfo is read and written through the
     * LogInfo mapper.
     */
    @JsonObject
    public static class DataPlayer implements Serializable {

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "imageUrl")
        public String imageUrl;

        @JsonField(name = "logInfo")
        public LogInfo logInfo;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "teamPosition")
        public String teamPosition;

    }

    /**
     * Element type of playerDataList. Apart from the two long ids, every statistic, counts and
     * rates included, is stored as a string.
     */
    @JsonObject
    public static class DataPlayerInfo implements Serializable {

        @JsonField(name = "appearances")
        public String appearances;

        @JsonField(name = "assists")
        public String assists;

        @JsonField(name = "averageTimePlayed")
        public String averageTimePlayed;

        /**
         * competitionId and seasonId read 0 when missing or not numeric.
         */
        @JsonField(name = "competitionId")
        public long competitionId;

        @JsonField(name = "competitionName")
        public String competitionName;

        @JsonField(name = "goals")
        public String goals;

        @JsonField(name = "passes")
        public String passes;

        @JsonField(name = "redCard")
        public String redCard;

        @JsonField(name = "seasonId")
        public long seasonId;

        @JsonField(name = "seasonName")
        public String seasonName;

        @JsonField(name = "shots")
        public String shots;

        @JsonField(name = "shotsOnTarget")
        public String shotsOnTarget;

        @JsonField(name = "startings")
        public String startings;

        @JsonField(name = "successPasses")
        public String successPasses;

        @JsonField(name = "successPassesRate")
        public String successPassesRate;

        @JsonField(name = "successTackles")
        public String successTackles;

        @JsonField(name = "tackles")
        public String tackles;

        @JsonField(name = "timePlayed")
        public String timePlayed;

        @JsonField(name = "yellowCard")
        public String yellowCard;

    }
}
