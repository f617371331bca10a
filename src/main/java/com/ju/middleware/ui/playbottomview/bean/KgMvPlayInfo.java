package com.ju.middleware.ui.playbottomview.bean;

/**
 * Play info of a music video of the song vendor: the media id the player is handed.
 */
public class KgMvPlayInfo extends BasePlayInfo {
    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
