/*
 * Holds the data model that the mappers above read from and write to: a top-level record with a
 * template id, a play status, a list of commands and one VideoInfo. VideoInfo in turn owns lists
 * of series entries, resolutions, play speeds and recommended videos. Several nested classes carry
 * a "command" map alongside their title and status. Every type implements Serializable, so a whole
 * parsed tree can also pass through Java serialization. Field initialisers supply the values the
 * mappers leave untouched when JSON omits a field.
 */
package com.ju.vod.main.detail.extension.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RodMediaInfo implements Serializable {

    /**
     * Starts at 100 and is overwritten only when the JSON contains "templateId". The mapper reads
     * and writes this public field directly rather than through an accessor.
     */
    public int templateId = 100;

    /**
     * One entry of the top-level command list: a numeric type and an optional text value.
     */
    public static class Command implements Serializable {
        public int type;
        public String value;

        /**
         * The mapper needs this no-argument constructor to create an empty instance before filling
         * its fields.
         */
        public Command() {

        }

        /**
         * Lets callers build a command directly without going through JSON.
         */
        public Command(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class RecommendVideoInfo implements Serializable {

        public String title;

        public String image;

        public String typeName;

        /**
         * Declared as a HashMap rather than a Map because the mapper assigns a HashMap and the
         * field has to stay Serializable.
         */
        public HashMap<String, Integer> command;

        @Override
        public String toString() {
            return "RecommendVideoInfo{" +
                    "title=" + title +
                    ",image=" + image +
                    ",typeName=" + typeName +
                    ",command=" + command +
                    "}";
        }
    }

    public static class PlaySpeed implements Serializable {
        /**
         * The initial 0 matches what a Java int would hold anyway. It is also what the mapper
         * leaves when "status" is missing.
         */
        public int status = 0;
        public String title;
        public HashMap<String, Integer> command;

        @Override
        public String toString() {
            return "PlaySpeed{" +
                    "title=" + title +
                    ",status=" + status +
                    ",command=" + command +
                    "}";
        }
    }

    /**
     * Natural ordering is by weight, so sorting a resolutions list puts lower weights first.
     */
    public static class Resolution implements Serializable, Comparable<Resolution> {

        public String title;

        public int status = 0;

        public boolean isVip;

        public boolean isNeedLogin;

        public int weight;

        /**
         * Map values can be any JSON type, because the mapper reads them through the general
         * Object mapper rather than as ints.
         */
        public HashMap<String, Object> command;

        @Override
        public int compareTo(Resolution o) {
            // A negative result puts this resolution before the other one. For example, weights 2
            // and 5 give 2 - 5 = -3, so the weight-2 entry sorts first.
            return weight - o.weight;
        }

        @Override
        public String toString() {
            return "Resolution{" +
                    "title=" + title +
                    ",isVip=" + isVip +
                    "isNeedLogin=" + isNeedLogin +
                    ",weight=" + weight +
                    ",status=" + status +
                    ",command=" + command +
                    "}";
        }
    }

    public static class SeriesInfo implements Serializable {
        public int curPage;
        public String title;
        /**
         * A long rather than an int, and the mapper reads it with getValueAsLong to match.
         */
        public long episodeIndex;
        public boolean isVip;
        public boolean isPreview;
        public boolean isNeedBuy;
        public int status = 0;
        public HashMap<String, Integer> command;

        @Override
        public String toString() {
            return "SeriesInfo{" +
                    "title=" + title +
                    ",episodeIndex=" + episodeIndex +
                    ",isVip=" + isVip +
                    "isPreview=" + isPreview +
                    ",isNeedBuy=" + isNeedBuy +
                    ",curPage=" + curPage +
                    ",status=" + status +
                    ",command=" + command +
                    "}";
        }

    }

    /**
     * The payload under RodMediaInfo's "mediaInfo". The counters are public fields, and the four
     * lists are reachable only through the accessors below.
     */
    public static class VideoInfo implements Serializable {

        public int playTime;
        public int playingIndex;
        public String posterUrl;
        public String textContent;
        public int videoTotal;
        public int totalPage;
        public int totalTime;

        /**
         * The four lists stay null until their mapper setter runs, so callers must check for null
         * before iterating. A parsed list may also contain null items.
         */
        private List<SeriesInfo> series;

        private List<Resolution> resolutions;

        private List<PlaySpeed> speeds;

        private List<RecommendVideoInfo> recVideos;

        public void setSeries(List<SeriesInfo> series) {
            this.series = series;
        }

        public void setResolutions(List<Resolution> rs) {
            this.resolutions = rs;
        }

        public void setSpeeds(List<PlaySpeed> ds) {
            this.speeds = ds;
        }

        public void setRecVideos(List<RecommendVideoInfo> rd) {
            this.recVideos = rd;
        }

        public List<SeriesInfo> getSeries() {
            return series;
        }

        public List<Resolution> getResolutions() {
            return resolutions;
        }

        public List<PlaySpeed> getSpeeds() {
            return speeds;
        }

        public List<RecommendVideoInfo> getRecVideos() {
            return recVideos;
        }

        @Override
        public String toString() {
            // series is shown only by its size, or by null, while the other lists are printed in
            // full through their own toString methods.
            return "VideoInfo{" +
                    "textContent=" + textContent +
                    ",videoTotal=" + videoTotal +
                    ",totalPage=" + totalPage +
                    "totalTime=" + totalTime +
                    ",playTime=" + playTime +
                    ",series=" + (series == null ? null : series.size()) +
                    ",resolutions=" + resolutions +
                    ",speeds=" + speeds +
                    ",recVideos=" + recVideos +
                    "}";
        }
    }

    /**
     * Set from the JSON "commands" array. It is null when that field is missing or is not an
     * array.
     */
    private List<Command> commands;
    /**
     * -1 is the value kept when the JSON has no "playStatus" field. A JSON null there still
     * becomes 0 through the mapper.
     */
    private int playStatus = -1;
    /**
     * Null when "mediaInfo" is missing or is not an object.
     */
    private VideoInfo mediaInfo;

    public List<Command> getCommands() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    public void setMediaInfo(VideoInfo minfo) {
        this.mediaInfo = minfo;
    }

    public void setPlayStatus(int status) {
        this.playStatus = status;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public VideoInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public String toString() {
        // commands is left out of the text. mediaInfo is shown through VideoInfo.toString, or as
        // null when it is unset.
        return "RodMediaInfo{" +
                "templateId=" + templateId +
                ",playStatus=" + playStatus +
                ",mediaInfo=" + mediaInfo +
                "}";
    }
}
