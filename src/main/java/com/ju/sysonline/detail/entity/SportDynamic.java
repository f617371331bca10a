package com.ju.sysonline.detail.entity;


import java.io.Serializable;
import java.util.List;

/**
 * 足球赛事动态：比赛事件、技术统计及竞猜
 */
public class SportDynamic implements Serializable {
    /**
     * 比分详情：比赛事件列表
     */
    private List<Event> event;
    /**
     * 数据统计
     */
    private List<SportTechnicalStatistic> statistics;
    /**
     * 竞猜
     */
    private SportGuessWinnerData guess;

    public List<Event> getEvent() {
        return event;
    }

    public void setEvent(List<Event> event) {
        this.event = event;
    }

    public List<SportTechnicalStatistic> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<SportTechnicalStatistic> statistics) {
        this.statistics = statistics;
    }

    public SportGuessWinnerData getGuess() {
        return guess;
    }

    public void setGuess(SportGuessWinnerData guess) {
        this.guess = guess;
    }

    @Override
    public String toString() {
        return "SportDynamic{event=" + event + ", statistics=" + statistics + ", guess=" + guess + "}";
    }

    /**
     * 比赛中的一个事件
     */
    public static class Event implements Serializable {
        /**
         * 事件发生时间（秒）
         */
        private int time;
        /**
         * 事件类型：yellowCard、redCard、goal，其余为换人
         */
        private String type;
        /**
         * 事件所属队伍id
         */
        private long teamId;
        /**
         * 事件涉及的球员，换人时依次为换上、换下
         */
        private List<Player> player;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getTeamId() {
            return teamId;
        }

        public void setTeamId(long teamId) {
            this.teamId = teamId;
        }

        public List<Player> getPlayer() {
            return player;
        }

        public void setPlayer(List<Player> player) {
            this.player = player;
        }

        @Override
        public String toString() {
            return "Event{time=" + time + ", type=" + type + ", teamId=" + teamId + ", player=" + player + "}";
        }
    }

    /**
     * 事件涉及的球员
     */
    public static class Player implements Serializable {
        /**
         * 球员名称
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Player{name=" + name + "}";
        }
    }
}
