/*
 * Holds lineup data as plain JavaBeans. SportLineup owns a starting lineup and a substitute
 * lineup, each split into guest and home sides, and starters also carry a formation and a team id.
 * The JSON mappers fill these objects only through the setters and read them only through the
 * getters, so a renamed accessor breaks those mappers.
 */
package com.ju.sysonline.detail.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 阵容数据
 */
public class SportLineup implements Serializable {
    /**
     * 首发阵容信息
     */
    private StartingLineupInfo startingLineup;
    /**
     * 替补阵容信息
     */
    private SubstituteLineupIndfo substituteLineup;

    public StartingLineupInfo getStartingLineup() {
        return startingLineup;
    }

    /**
     * Setters store the reference given, with no copy, and accept null; the mappers pass null when
     * the JSON value is null or has the wrong shape.
     */
    public void setStartingLineup(StartingLineupInfo startingLineup) {
        this.startingLineup = startingLineup;
    }

    public SubstituteLineupIndfo getSubstituteLineup() {
        return substituteLineup;
    }

    public void setSubstituteLineup(SubstituteLineupIndfo substituteLineup) {
        this.substituteLineup = substituteLineup;
    }

    /**
     *  首发阵容
     */
    public static class StartingLineupInfo implements Serializable{
        /**
         * 客队首发信息
         */
        private StartingPlayer guest;
        /**
         * 主队首发信息
         */
        private StartingPlayer home;

        public StartingPlayer getHome() {
            return home;
        }

        public void setHome(StartingPlayer home) {
            this.home = home;
        }

        public StartingPlayer getGuest() {
            return guest;
        }

        public void setGuest(StartingPlayer guest) {
            this.guest = guest;
        }

        /**
         * Each nested class implements Serializable as well, because Java serialization of a
         * SportLineup writes every non-transient field value it reaches and fails on one that is
         * not serializable.
         */
        public static class StartingPlayer implements Serializable{
            /**
             * 球员排序信息
             */
            private List<List<SportPlayerInfo>> playerStation;
            /**
             * 球队阵型
             */
            private String formation;
            /**
             * 球队id
             */
            private String teamId;

            /**
             * An outer list of rows, each row a list of players; a row can be null after parsing
             * when the JSON row was not an array.
             */
            public List<List<SportPlayerInfo>> getPlayerStation() {
                return playerStation;
            }

            public void setPlayerStation(List<List<SportPlayerInfo>> playerStation) {
                this.playerStation = playerStation;
            }

            public String getFormation() {
                return formation;
            }

            public void setFormation(String formation) {
                this.formation = formation;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }
        }
    }

    /**
     * 替补阵容
     */
    public static class SubstituteLineupIndfo implements Serializable{
        /**
         * 客队替补信息
         */
        private List<SportPlayerInfo> guest;
        /**
         * 主队替补信息
         */
        private List<SportPlayerInfo> home;

        public List<SportPlayerInfo> getHome() {
            return home;
        }

        public void setHome(List<SportPlayerInfo> home) {
            this.home = home;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<SportPlayerInfo> getGuest() {
            return guest;
        }

        public void setGuest(List<SportPlayerInfo> guest) {
            this.guest = guest;
        }
    }
}
