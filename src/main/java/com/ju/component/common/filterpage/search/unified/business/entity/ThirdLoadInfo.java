/*
 * A plain Serializable bean of eleven string fields with matching getters and setters and no
 * validation, so any field may be null. The ThirdLoadInfo JSON mapper fills and writes ten of
 * these fields through the accessors, using JSON keys spelled like the field names. toString
 * renders the same ten fields.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import java.io.Serializable;

public class ThirdLoadInfo implements Serializable {

    /**
     * Every field starts as null and changes only when a setter assigns it. Nothing here checks a
     * value's format or whether it is empty.
     */
    private String url;
    private String app_name;
    private String package_name;
    private String third_icon;
    private String launch_third_url;
    //            id：媒资ID
    //            cover_id：合集ID
    //            episodeId：分集ID
    private String id;
    private String cover_id;
    private String episodeId;
    private String videoId;
    private String chnId;

    /**
     * Unlike the other ten fields, mediaTitle has no key in the ThirdLoadInfo JSON mapper and is
     * left out of toString. Its value never reaches JSON output or the toString text, though Java
     * serialization still carries it.
     */
    private String mediaTitle; // 名字

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover_id() {
        return cover_id;
    }

    public void setCover_id(String cover_id) {
        this.cover_id = cover_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getChnId() {
        return chnId;
    }

    public void setChnId(String chnId) {
        this.chnId = chnId;
    }

    public String getThird_icon() {
        return third_icon;
    }

    public void setThird_icon(String third_icon) {
        this.third_icon = third_icon;
    }

    public String getLaunch_third_url() {
        return launch_third_url;
    }

    public void setLaunch_third_url(String launch_third_url) {
        this.launch_third_url = launch_third_url;
    }

    @Override
    public String toString() {
        // Each listed field is wrapped in single quotes, so a null value prints as quoted text,
        // for example ThirdLoadInfo{url:'null', app_name:'null', ...}.
        final StringBuffer sb = new StringBuffer("ThirdLoadInfo{");
        sb.append("url:'").append(url).append('\'');
        sb.append(", app_name:'").append(app_name).append('\'');
        sb.append(", package_name:'").append(package_name).append('\'');
        sb.append(", third_icon:'").append(third_icon).append('\'');
        sb.append(", launch_third_url:'").append(launch_third_url).append('\'');
        sb.append(", id:'").append(id).append('\'');
        sb.append(", cover_id:'").append(cover_id).append('\'');
        sb.append(", episodeId:'").append(episodeId).append('\'');
        sb.append(", videoId:'").append(videoId).append('\'');
        sb.append(", chnId:'").append(chnId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    /**
     * Within the code shown, this setter is the only way mediaTitle gets a value, since neither
     * JSON parsing nor any other method here assigns it.
     */
    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }
}
