/*
 * Exposes more-info data from BaseMoreInfoShowBean through IShowInfo. Both title getters return
 * diagInfo, and both poster getters return null.
 */
package com.ju.middleware.data.showbean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.MoreInfo;
import com.ju.sysonline.showbean.BaseMoreInfoShowBean;

import java.io.Serializable;

public class MoreInfoShowBean extends BaseMoreInfoShowBean implements Serializable, IShowInfo {

    public MoreInfoShowBean(MoreInfo moreInfo) {
        super(moreInfo);
    }

    public MoreInfoShowBean() {
        this(null);
    }

    @Override
    public String getTitle() {
        return getCoreData().diagInfo;
    }

    @Override
    public String getVoiceTitle() {
        return getCoreData().diagInfo;
    }

    @Override
    public String getPosterUrl() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
