package com.ju.component.common.filterpage.search.unified.ui.bean;

/**
 * Singer card of a music search result; the portrait is shown instead of a poster.
 */
public class ArtistBean extends BaseBean {

    private String portraitUrl;

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }
}
