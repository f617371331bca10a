package com.ju.middleware.helper.ability;

/**
 * Value of the current scene code, sent to the voice assistant as JSON (Gson) inside the JUUI
 * status. Two values count as equal in AbilityManager when id and index match.
 */
public class SceneCodeValueBean {

    /**
     * Program id, or the page id for sport content.
     */
    private String id;

    /**
     * Episode index, "-1" when the content has no episodes.
     */
    private String index;

    private String title;

    private boolean isSport;

    /**
     * Set for TV series only.
     */
    private String seriesTitle;

    /**
     * Set for variety shows only.
     */
    private String pubdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSport() {
        return isSport;
    }

    public void setSport(boolean sport) {
        isSport = sport;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }
}
