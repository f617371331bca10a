/*
 * Holds one video entry: a title, a URL and a numeric ID set at construction, with the title and
 * URL changeable later, plus an availability flag.
 */
package com.ju.component.common.video.base.bean;

public class ESportsVideoListItem {
    private String mVideoTitle;
    private String mUrl;
    private long mVideoID;
    /**
     * Starts true; only setVideoOK changes it.
     */
    private boolean isVideoOK = true;

    public ESportsVideoListItem(String videoTitle,String url,long videoID){
        mVideoTitle = videoTitle;
        mUrl = url;
        mVideoID = videoID;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }

    public void setVideoTitle(String mVideoTitle) {
        this.mVideoTitle = mVideoTitle;
    }

    public String getURL() {
        return mUrl;
    }

    public void setURL(String mUrl) {
        this.mUrl = mUrl;
    }

    public long getmVideoID() {
        return mVideoID;
    }

    public boolean isVideoOK() {
        return isVideoOK;
    }

    public void setVideoOK(boolean videoOK) {
        isVideoOK = videoOK;
    }


}
