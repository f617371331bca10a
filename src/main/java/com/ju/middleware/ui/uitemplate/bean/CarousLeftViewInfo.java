package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataShowInfo;

/**
 * Display data of the left card of a carousel (the history card): title, subtitle, voice title
 * and poster of the tile.
 */
public class CarousLeftViewInfo extends AbstractShowInfo implements IShowInfo {
    private String title;
    private String subTitle;
    private String voiceTitle;
    private String posterUrl;

    /**
     * Takes the texts and the front picture of the tile's show info. A null tile or a tile without
     * show info leaves every field as it was.
     */
    public void parse(TileShowBean tile) {
        if (tile == null || tile.getShowInfo() == null) {
            return;
        }
        DataShowInfo showInfo = tile.getShowInfo();
        init(showInfo);
        title = showInfo.getTitle();
        subTitle = showInfo.getSubTitle();
        voiceTitle = showInfo.getVoiceTitle();
        posterUrl = showInfo.getFrontPic();
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getVoiceTitle() {
        return voiceTitle;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
