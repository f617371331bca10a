package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * A knowledge point of an education video: id and title.
 */
public class KnowledgePointsInfo implements Serializable {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
