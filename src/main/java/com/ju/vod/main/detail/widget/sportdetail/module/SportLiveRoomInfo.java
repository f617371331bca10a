/*
 * Adds a public selection flag to LiveRoomInfo, set in the constructor, while the other five
 * values go to the parent constructor.
 */
package com.ju.vod.main.detail.widget.sportdetail.module;

import com.ju.video.play.model.LiveRoomInfo;

public class SportLiveRoomInfo extends LiveRoomInfo {
    public boolean isSelected;

    public SportLiveRoomInfo(String videoId, String cpId, String cateCode, int sequence, boolean isLiving, boolean isSelected) {
        super(videoId, cpId, cateCode, sequence, isLiving);
        this.isSelected = isSelected;
    }
}
