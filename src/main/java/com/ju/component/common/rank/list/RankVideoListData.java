package com.ju.component.common.rank.list;

import com.ju.sysonline.homepage.entity.DataTile;

/**
 * One entry of a rank list: poster, rank position, texts and corner mark, and the tile it was
 * built from (tag), which playing and opening the entry use.
 */
public class RankVideoListData {

    private final String posterUrl;
    private final int position;
    private final String title;
    private final String desc;
    private final String heat;
    private final String score;
    private final String episode;
    private final String corner;
    private final DataTile tag;

    public RankVideoListData(String posterUrl, int position, String title, String desc, String heat,
            String score, String episode, String corner, DataTile tag) {
        this.posterUrl = posterUrl;
        this.position = position;
        this.title = title;
        this.desc = desc;
        this.heat = heat;
        this.score = score;
        this.episode = episode;
        this.corner = corner;
        this.tag = tag;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeat() {
        return heat;
    }

    public String getScore() {
        return score;
    }

    public String getEpisode() {
        return episode;
    }

    public String getCorner() {
        return corner;
    }

    public DataTile getTag() {
        return tag;
    }
}
