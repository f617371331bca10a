/*
 * Holds media state that the mappers in this package read from and write to JSON: a top-level
 * record with a template id, a play status, an optional VideoInfo and a list of Command entries,
 * plus nested types for episodes, resolutions, speeds and recommended videos. Each class is
 * Serializable. The mappers create each one through its no-argument constructor, then set fields
 * directly or through the setters.
 */
package com.ju.vod.component.rod_control.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 遥控器媒资信息
 */
public class RodMediaInfo implements Serializable {

    /**
     * Public, so the mapper assigns it directly. The initializer runs on construction, so JSON
     * without a templateId key keeps 100, while a null or unreadable value sets 0.
     */
    public int templateId = 100; // 信息流模板
    /**
     * -1 survives only when the JSON has no playStatus key. A JSON null becomes 0 through
     * getValueAsInt.
     */
    private int playStatus = -1; // 当前视频的播放状态，0=播放中；１=暂停
    private VideoInfo mediaInfo; // 媒资数据
    /**
     * Holds whatever list the setter receives, with no copy. From JSON it is an ArrayList that may
     * contain null entries.
     */
    private List<Command> commands; // 指令列表

    public List<Command> getCommands() {
        return commands;
    }

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    public void setMediaInfo(VideoInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public VideoInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public String toString() {
        // Prints mediaInfo through VideoInfo.toString, which in turn prints its lists. commands
        // does not appear in the output.
        return "RodMediaInfo{" +
                "templateId=" + templateId +
                ", playStatus=" + playStatus +
                ", mediaInfo=" + mediaInfo +
                '}';
    }

    /********************************************** Command *******************************************/
    public static class Command implements Serializable {
        public int type; // 指令编号
        public String value; // 指令入参

        /**
         * The mapper builds a Command through this empty constructor before filling type and
         * value, so parsing depends on it.
         */
        public Command() {
        }

        /**
         * Builds a command in code; none of the JSON mappers shown call it.
         */
        public Command(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    /********************************************** VideoInfo（媒资信息） *******************************************/
    public static class VideoInfo implements Serializable {
        public String textContent; // 描述文字
        public int videoTotal; // 当前剧集总集数
        public int totalPage; // 选集的总页数，当媒资类型为单集时，值为－１，以下选集相关信息无效
        public int totalTime; // 当前集总时长，连续剧单集时长；单点视频为片长
        public int playTime; // 选集选中开始播放时间，单位秒
        /**
         * The four list fields are private and reached through accessors, which the mapper uses.
         * The remaining fields are public and set directly.
         */
        private List<SeriesInfo> series; // 剧集信息
        private List<Resolution> resolutions; // 支持的清晰度列表
        private List<PlaySpeed> speeds; // 支持的倍率列表
        private List<RecommendVideoInfo> recVideos; // 推荐节目列表
        public int playingIndex; // 当前播放的节目在选集列表中的位置
        public String posterUrl; // 海报

        /**
         * Each list setter stores the given list as is, null included.
         */
        public void setSeries(List<SeriesInfo> series) {
            this.series = series;
        }

        public void setResolutions(List<Resolution> resolutions) {
            this.resolutions = resolutions;
        }

        public void setSpeeds(List<PlaySpeed> speeds) {
            this.speeds = speeds;
        }

        public void setRecVideos(List<RecommendVideoInfo> recVideos) {
            this.recVideos = recVideos;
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
            // series shows only its size, or null. resolutions, speeds and recVideos print each
            // element through its own toString.
            return "VideoInfo{" +
                    "textContent='" + textContent + '\'' +
                    ", videoTotal=" + videoTotal +
                    ", totalPage=" + totalPage +
                    ", totalTime=" + totalTime +
                    ", playTime=" + playTime +
                    ", series=" + (series == null ? "null" : series.size()) +
                    ", resolutions=" + resolutions +
                    ", speeds=" + speeds +
                    ", recVideos=" + recVideos +
                    '}';
        }
    }

    /********************************************** SeriesInfo(剧集信息) *******************************************/
    public static class SeriesInfo implements Serializable {
        public String title; // 剧集名称
        public long episodeIndex; // 剧集索引值
        public boolean isVip; // 是否是vip剧集
        public boolean isPreview; // 是否是预告片集
        public boolean isNeedBuy; // 是否需要购买播放
        public int curPage; // 当前第几个视频所在的页码
        /**
         * Starts at 0, the same value that a JSON null or unreadable status yields, so those
         * inputs look the same as a missing key.
         */
        public int status = 0; // { (0:默认) 1-正在播放 2-下载成功 3-下载失败 4-已下载过该视频 5-购买}
        /**
         * Declared as HashMap, which is the type the mapper builds; the serializer reads it only
         * as a Map.
         */
        public HashMap<String, Integer> command; // 剧集命令列表

        @Override
        public String toString() {
            return "SeriesInfo{" +
                    "title='" + title + '\'' +
                    ", episodeIndex=" + episodeIndex +
                    ", isVip=" + isVip +
                    ", isPreview=" + isPreview +
                    ", isNeedBuy=" + isNeedBuy +
                    ", curPage=" + curPage +
                    ", status=" + status +
                    ", command=" + command +
                    '}';
        }
    }

    /********************************************** Resolution(清晰度信息) *******************************************/
    public static class Resolution implements Serializable {
        public String title; // 清晰度名称
        public boolean isVip; // 是否vip电影
        public boolean isNeedLogin; // 是否需要登录
        public int status = 0; // { (0-默认 1-正在使用 2-请使用VIP账号登录 3-升级VIP查看 4-该清晰度无源) }
        /**
         * Values are Object rather than Integer, matching the general Object mapper that the
         * Resolution mapper reads them with.
         */
        public HashMap<String,Object> command; // 清晰度命令列表

        @Override
        public String toString() {
            return "Resolution{" +
                    "title='" + title + '\'' +
                    ", isVip=" + isVip +
                    ", isNeedLogin=" + isNeedLogin +
                    ", status=" + status +
                    ", command=" + command +
                    '}';
        }
    }

    /********************************************** PlaySpeed(倍率信息) *******************************************/
    public static class PlaySpeed implements Serializable {
        public String title; // 倍率名称
        /**
         * Starts at 0; a null or unreadable JSON status also gives 0.
         */
        public int status = 0; // １=正在使用的状态
        public HashMap<String, Integer> command; // 倍率命令列表

        @Override
        public String toString() {
            return "PlaySpeed{" +
                    "title='" + title + '\'' +
                    ", status=" + status +
                    ", command='" + command + '\'' +
                    '}';
        }
    }

    /********************************************** RecommendVideoInfo(节目信息) *******************************************/
    public static class RecommendVideoInfo implements Serializable {
        public String title; // 推荐视频名称
        public String image; // 视频缩略图url地址
        public String typeName; // 推荐视频类型名称
        /**
         * A string-to-Integer map, read and written the same way as the PlaySpeed and SeriesInfo
         * command maps.
         */
        public HashMap<String, Integer> command; // 推荐节目命令列表

        @Override
        public String toString() {
            return "RecommendVideoInfo{" +
                    "title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", command='" + command + '\'' +
                    '}';
        }
    }
}
