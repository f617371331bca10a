/*
 * Holds a parsed match detail response and decides whether it has enough content to show. A
 * football response is usable through tileDetail. A basketball response is usable through
 * matchData, together with at least two team entries. The basketball check is a chain:
 * isBasketballMatchDataValid tests the result code, the teams and the game data, then calls
 * isBasketBallMatchDataValid2, which calls isBasketBallMatchDataValid3. Each step returns true at
 * its first non-empty source, and the chain ends with false. All checks are read-only except for
 * debug logging.
 */
package com.ju.sysonline.detail.entity;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataRaceCard;

import java.io.Serializable;
import java.util.List;

/**
 * Filled by the JSON mappers through its public fields. It is Serializable, so the nested types it
 * holds must be Serializable too.
 */
public class SportMatchDetailResp implements Serializable {

    private static final String TAG = "SportMatchDetailResp";

    /**
     * 足球更多数据
     */
    public TileDetail tileDetail;

    /**
     * 篮球更多tab数据
     */
    public SportMatchData matchData;

    /**
     * 后台返回 0成功返回数据
     */
    public int resultCode = -1;

    /**
     * 标准赛事卡中队伍的信息
     */
    public List<DataRaceCard.TeamInfoBean> teamInfo;
    /**
     * 篮球队伍默认需要两个,处理teamInfo只有一个数据的情况
     */
    private static final int TEAM_NORMAL_SIZE = 2;

    /**
     * 足球实时更多数据是否有效
     */
    public boolean isVaild() {
        // Both conditions are required. With resultCode 0 but no tileDetail, the response is
        // invalid, and any non-zero code, including the default -1, fails at once.
        if (this.resultCode == 0 && this.tileDetail != null) {
            // The outer class reads TileDetail's private fields directly instead of through its
            // getters. The branches are tried in order and any one is enough, so the order only
            // decides which checks run before the first match.
            if (this.tileDetail.dynamic != null && this.tileDetail.dynamic.getEvent() != null) {
                //动态 比分详情
                return true;
            } else if (this.tileDetail.dynamic != null && this.tileDetail.dynamic.getStatistics() != null) {
                //动态 数据统计
                return true;
            } else if (isFootBallInformationVaild()) {
                //资讯
                return true;
            } else if (this.tileDetail.dynamic != null && this.tileDetail.dynamic.getGuess() != null) {
                //动态 竞猜
                return true;
            } else if (this.tileDetail.lineup != null && this.tileDetail.lineup.getStartingLineup() != null) {
                //阵容
                return true;
            }
        }
        return false;
    }

    /**
     * 足球资讯数据是否有效
     */
    public boolean isFootBallInformationVaild(){
        // Does not check resultCode, so it can be called on its own, and it gives false when
        // tileDetail is null.
        if(this.tileDetail!= null && this.tileDetail.information != null){
            // An empty list counts the same as a missing one. For example, past = [] with homePast
            // = [x] still gives true.
            boolean haveConfrontationRecordData = this.tileDetail.information.getPast() != null &&
                    this.tileDetail.information.getPast().size() > 0;
            boolean haveHomePastData = this.tileDetail.information.getHomePast() != null &&
                    this.tileDetail.information.getHomePast().size() > 0;
            boolean haveGuestPastData = this.tileDetail.information.getGuestPast() != null &&
                    this.tileDetail.information.getGuestPast().size() > 0;
            if(haveHomePastData || haveGuestPastData || haveConfrontationRecordData){
                LogUtil.d(TAG, "haveHomePast or haveGuestPast or havePast");
                return true;
            }
        }
        return false;
    }

    /**
     * 篮球实时更多数据是否有效
     */
    public boolean isBasketballMatchDataValid() {

        // Must run first, because the later helpers read matchData without checking it for null.
        if (resultCode != 0 || matchData == null) {
            LogUtil.d(TAG, "resultCode != 0 || matchData == null");
            return false;
        }
        // Needs at least TEAM_NORMAL_SIZE entries, with the first two not null. [A] fails on size,
        // and [A, null], which the parser can produce, fails on the null check.
        if (teamInfo == null || teamInfo.size() < TEAM_NORMAL_SIZE
                || teamInfo.get(0) == null || teamInfo.get(1) == null){
            LogUtil.d(TAG, "teamInfo is not valid");
            return false;
        }

        //1 先判断单节最佳  和 比分
        if (matchData.gameData != null) {
            // Score details or per-period best data are enough on their own. Otherwise the search
            // moves to the other sources.
            boolean haveScoreData = matchData.gameData.getScoreDetails() != null &&
                    matchData.gameData.getScoreDetails().size() > 0;
            boolean haveGameBestData = matchData.gameData.getGameBest() != null &&
                    matchData.gameData.getGameBest().size() > 0;
            if (haveGameBestData || haveScoreData) {
                LogUtil.d(TAG,"haveGameBestData or haveScoreData");
                return true;
            }
        }
        // Reached only after resultCode, matchData and teamInfo have all passed. The next helper
        // relies on this.
        return isBasketBallMatchDataValid2();

    }

    /**
     * 篮球更多数据条件判断
     */
    private boolean isBasketBallMatchDataValid2(){
        // Counts entries, not what they contain. A list holding a single null still passes.
        if (matchData.technicalStatistic != null && matchData.technicalStatistic.size() > 0) {
            LogUtil.d(TAG,"have technicalStatistic");
            return true;
        }

        // Either team's player list is enough.
        if (matchData.playerData != null) {
            //判断客队是否有数据
            boolean haveGuestData = matchData.playerData.getGuestPlayerData() != null &&
                    matchData.playerData.getGuestPlayerData().size() > 0;
            //判断主队是否有数据
            boolean haveHomeData = matchData.playerData.getHomePlayerData() != null &&
                    matchData.playerData.getHomePlayerData().size() > 0;
            if (haveGuestData || haveHomeData) {
                LogUtil.d(TAG,"haveGuestData or haveHomeData");
                return true;
            }
        }
        // Applies to matchData's SportInformation the same three-list rule that
        // isFootBallInformationVaild applies to tileDetail.information.
        if (matchData.confrontationRecord != null) {
            //详情情报 资讯
            //本届交锋
            boolean haveConfrontationRecordData = matchData.confrontationRecord.getPast() != null &&
                    matchData.confrontationRecord.getPast().size() > 0;
            //主队前战
            boolean haveHomePastData = matchData.confrontationRecord.getHomePast() != null &&
                    matchData.confrontationRecord.getHomePast().size() > 0;
            //客队前战
            boolean haveGuestPastData = matchData.confrontationRecord.getGuestPast() != null &&
                    matchData.confrontationRecord.getGuestPast().size() > 0;

            if (haveHomePastData || haveGuestPastData || haveConfrontationRecordData) {
                LogUtil.d(TAG,"haveHomePast or haveGuestPast or havePast");
                return true;
            }
        }
        LogUtil.d(TAG,"no valid data isBasketBallMatchDataValid2");
        // The guess data is the last fallback. For example, with gameData, technicalStatistic,
        // playerData and confrontationRecord all empty or null, a non-null guess still makes the
        // response valid.
        return isBasketBallMatchDataValid3();
    }

    /**
     * 篮球更多数据条件判断
     */
    private boolean isBasketBallMatchDataValid3(){

        // Checks matchData again even though the only caller has already ensured it is not null.
        if (this.matchData != null && this.matchData.getGuess() != null) {
            //猜胜负
            return true;
        }

        LogUtil.d(TAG,"no valid data  isBasketBallMatchDataValid3");
        return false;
    }

    /**
     * Holds the football detail parts. Each part may be null when its key was missing or was not
     * an object.
     */
    public static class TileDetail implements Serializable {
        public SportDynamic getDynamic() {
            return dynamic;
        }

        public void setDynamic(SportDynamic dynamic) {
            this.dynamic = dynamic;
        }

        public SportInformation getInformation() {
            return information;
        }

        public void setInformation(SportInformation information) {
            this.information = information;
        }

        public SportLineup getLineup() {
            return lineup;
        }

        public void setLineup(SportLineup lineup) {
            this.lineup = lineup;
        }

        private SportDynamic dynamic;
        private SportInformation information;
        private SportLineup lineup;

    }


    /**
     * Holds the basketball detail parts. Any part may be null, and technicalStatistic may contain
     * null entries.
     */
    public static class SportMatchData implements Serializable {

        private SportGameData gameData;
        private List<SportTechnicalStatistic> technicalStatistic;
        private SportPlayerData playerData;
        private SportInformation confrontationRecord;
        private SportGuessWinnerData guess;

        public SportGameData getGameData() {
            return gameData;
        }

        public void setGameData(SportGameData gameData) {
            this.gameData = gameData;
        }

        public List<SportTechnicalStatistic> getTechnicalStatistic() {
            return technicalStatistic;
        }

        public void setTechnicalStatistic(List<SportTechnicalStatistic> technicalStatistic) {
            this.technicalStatistic = technicalStatistic;
        }

        public SportPlayerData getPlayerData() {
            return playerData;
        }

        public void setPlayerData(SportPlayerData playerData) {
            this.playerData = playerData;
        }

        public SportInformation getConfrontationRecord() {
            return confrontationRecord;
        }

        public void setConfrontationRecord(SportInformation confrontationRecord) {
            this.confrontationRecord = confrontationRecord;
        }

        public SportGuessWinnerData getGuess() {
            return guess;
        }

        public void setGuess(SportGuessWinnerData guess) {
            this.guess = guess;
        }

        @Override
        public String toString() {
            // Includes every field. The nested values are printed with their own toString, so the
            // output is only as detailed as those types make it.
            return "SportMatchData{" +
                    "gameData=" + gameData +
                    ", technicalStatistic=" + technicalStatistic +
                    ", playerData=" + playerData +
                    ", confrontationRecord=" + confrontationRecord +
                    ", guess=" + guess +
                    '}';
        }
    }

}
