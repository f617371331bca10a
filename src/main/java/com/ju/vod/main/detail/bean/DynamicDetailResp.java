/*
 * Holds a result code and optional dynamic info made of team entries and a live state, filled by
 * its JSON mappers.
 */
package com.ju.vod.main.detail.bean;

import com.ju.sysonline.homepage.entity.DataRaceCard;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailResp {
    /**
     * Stays -1 when parsed JSON has no resultCode key.
     */
    public int resultCode = -1;

    public DynamicInfo dynamicInfo;

    public static class DynamicInfo implements Serializable {

        public List<DataRaceCard.TeamInfoBean> teamInfo;

        public String liveState;
    }
}
