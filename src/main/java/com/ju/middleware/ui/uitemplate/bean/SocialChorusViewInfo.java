/*
 * Carries a chorus tile's poster, head icon, nickname and song name as public fields, and exposes
 * only the poster through IShowInfo.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

/** 合唱bean **/

public class SocialChorusViewInfo extends AbstractShowInfo implements IShowInfo {
    public String posterUrl;
    public String headIconUrl;
    public String nickName;
    public String songName;


    public SocialChorusViewInfo(String posterUrl, String headIconUrl, String nickName, String songName) {

        this.posterUrl = posterUrl;
        this.headIconUrl = headIconUrl;
        this.nickName = nickName;
        this.songName = songName;
    }

    /**
     * Title, special poster and voice title are always null here, so callers must handle null for
     * these three.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }
}
