package com.ju.sysonline.detail.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 赛事详情情报：两队交锋记录、各自前战及交锋胜负统计
 */
public class SportInformation implements Serializable {
    /**
     * 本届交锋
     */
    private List<Past> past;
    /**
     * 主队前战
     */
    private List<Past> homePast;
    /**
     * 客队前战
     */
    private List<Past> guestPast;
    /**
     * 交锋场次
     */
    private int playedNumber;
    /**
     * 主队胜场
     */
    private int homeWin;
    /**
     * 客队胜场
     */
    private int guestWin;
    /**
     * 平局场次
     */
    private int draw;

    public List<Past> getPast() {
        return past;
    }

    public void setPast(List<Past> past) {
        this.past = past;
    }

    public List<Past> getHomePast() {
        return homePast;
    }

    public void setHomePast(List<Past> homePast) {
        this.homePast = homePast;
    }

    public List<Past> getGuestPast() {
        return guestPast;
    }

    public void setGuestPast(List<Past> guestPast) {
        this.guestPast = guestPast;
    }

    public int getPlayedNumber() {
        return playedNumber;
    }

    public void setPlayedNumber(int playedNumber) {
        this.playedNumber = playedNumber;
    }

    public int getHomeWin() {
        return homeWin;
    }

    public void setHomeWin(int homeWin) {
        this.homeWin = homeWin;
    }

    public int getGuestWin() {
        return guestWin;
    }

    public void setGuestWin(int guestWin) {
        this.guestWin = guestWin;
    }

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    @Override
    public String toString() {
        return "SportInformation{past=" + past + ", homePast=" + homePast + ", guestPast=" + guestPast + ", playedNumber=" + playedNumber + ", homeWin=" + homeWin + ", guestWin=" + guestWin + ", draw=" + draw + "}";
    }

    /**
     * 一场历史比赛：赛事、日期、主客队及比分
     */
    public static class Past implements Serializable {
        /**
         * 赛事名称
         */
        private String competitionName;
        /**
         * 比赛日期
         */
        private String date;
        private String homeTeamName;
        private int homeScore;
        private String guestTeamName;
        private int guestScore;

        public String getCompetitionName() {
            return competitionName;
        }

        public void setCompetitionName(String competitionName) {
            this.competitionName = competitionName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getHomeTeamName() {
            return homeTeamName;
        }

        public void setHomeTeamName(String homeTeamName) {
            this.homeTeamName = homeTeamName;
        }

        public int getHomeScore() {
            return homeScore;
        }

        public void setHomeScore(int homeScore) {
            this.homeScore = homeScore;
        }

        public String getGuestTeamName() {
            return guestTeamName;
        }

        public void setGuestTeamName(String guestTeamName) {
            this.guestTeamName = guestTeamName;
        }

        public int getGuestScore() {
            return guestScore;
        }

        public void setGuestScore(int guestScore) {
            this.guestScore = guestScore;
        }

        @Override
        public String toString() {
            return "Past{competitionName=" + competitionName + ", date=" + date + ", homeTeamName=" + homeTeamName + ", homeScore=" + homeScore + ", guestTeamName=" + guestTeamName + ", guestScore=" + guestScore + "}";
        }
    }
}
