/*
 * Holds a program id and two SportMatchGuessSupport entries, one under supported_sports_team and
 * one under click_support_sports_team. Its JSON mapper reaches the fields only through these
 * accessors, so their names and signatures must stay in step with that mapper.
 */
package com.ju.vod.main.detail.bean;

import java.io.Serializable;

public class SportMatchGuessSupportPassbackBean implements Serializable {
    private String program_id;
    private SportMatchGuessSupport supported_sports_team;
    private SportMatchGuessSupport click_support_sports_team;

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public SportMatchGuessSupport getSupported_sports_team() {
        return supported_sports_team;
    }

    public void setSupported_sports_team(SportMatchGuessSupport supported_sports_team) {
        this.supported_sports_team = supported_sports_team;
    }

    public SportMatchGuessSupport getClick_support_sports_team() {
        return click_support_sports_team;
    }

    public void setClick_support_sports_team(SportMatchGuessSupport click_support_sports_team) {
        this.click_support_sports_team = click_support_sports_team;
    }

    /**
     * Nested entries print through their own toString, so the output looks like
     * SportMatchGuessSupportPassbackBean{program_id='p1',
     * supported_sports_team=SportMatchGuessSupport{type=1, team_id='t1'},
     * click_support_sports_team=null}.
     */
    @Override
    public String toString() {
        return "SportMatchGuessSupportPassbackBean{" +
                "program_id='" + program_id + '\'' +
                ", supported_sports_team=" + supported_sports_team +
                ", click_support_sports_team=" + click_support_sports_team +
                '}';
    }

    /**
     * Pairs an integer type with a team id. It is Serializable so that the outer bean can be
     * serialized whole.
     */
    public static class SportMatchGuessSupport implements Serializable {
        /**
         * Defaults to 0 when unset and has no separate unset state, unlike team_id, which can be
         * null.
         */
        private int type;
        private String team_id;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTeam_id() {
            return team_id;
        }

        public void setTeam_id(String team_id) {
            this.team_id = team_id;
        }

        @Override
        public String toString() {
            return "SportMatchGuessSupport{" +
                    "type=" + type +
                    ", team_id='" + team_id + '\'' +
                    '}';
        }
    }
}
