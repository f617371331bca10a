/*
 * Mutable holder for one ranking entry, made of a column id, two title strings and an integer
 * rank; all four are set by the constructor and can be changed through the setters.
 */
package com.ju.vod.main.detail.extension.detail.videodetail.entity;

/**
 * 排行榜item信息
 */
public class RankItemInfo {
    private String mRankColumnId;
    private String mRankTitleFir;
    private String mRankTitleSec;
    private int mRank;              //排名

    public RankItemInfo(String rankColumnId, String rankTitleFir, String rankTitleSec, int rank) {
        mRankColumnId = rankColumnId;
        mRankTitleFir = rankTitleFir;
        mRankTitleSec = rankTitleSec;
        mRank = rank;
    }


    public String getRankColumnId() {
        return mRankColumnId;
    }

    public void setRankColumnId(String rankColumnId) {
        mRankColumnId = rankColumnId;
    }

    public String getRankTitleFir() {
        return mRankTitleFir;
    }

    public void setRankTitleFir(String rankTitleFir) {
        mRankTitleFir = rankTitleFir;
    }

    public String getRankTitleSec() {
        return mRankTitleSec;
    }

    public void setRankTitleSec(String rankTitleSec) {
        mRankTitleSec = rankTitleSec;
    }

    public int getRank() {
        return mRank;
    }

    public void setRank(int rank) {
        mRank = rank;
    }

    @Override
    public String toString() {
        // The column id is left out of the string form, so two entries that differ only in column
        // id print the same.
        return "RankItemInfo{" +
                "mRankTitleFir='" + mRankTitleFir + '\'' +
                ", mRankTitleSec='" + mRankTitleSec + '\'' +
                ", mRank=" + mRank +
                '}';
    }
}
