/*
 * Response model holding a frequency-control value and a list of media entries, each pairing a
 * DataTile with a video id. It is mapped to JSON by LoganSquare and is Serializable.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

/**
 * 联动窗信息
 */
@JsonObject
public class PlayVideoPopupResp implements Serializable {

    @JsonField
    public int frequencyControl;// 频控时间

    /**
     * Set to null when the response has no array under this key.
     */
    @JsonField
    public List<PopupMedia> popupMedias;

    //某一个联动窗信息
    @JsonObject
    public static class PopupMedia implements Serializable {
        @JsonField
        public DataTile tile;

        @JsonField
        public String videoId;
    }
}
