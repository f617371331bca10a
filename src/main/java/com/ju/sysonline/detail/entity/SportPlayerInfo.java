/*
 * Holds a flat player record whose public fields SportPlayerInfo$$JsonObjectMapper reads and
 * writes directly. Its int fields stay 0 when the JSON lacks them.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class SportPlayerInfo implements Serializable {
    @JsonField
    public int first;

    //球员ID
    @JsonField
    public int playerId;

    //	球员名称
    @JsonField
    public String playerName;

    //球员照片
    @JsonField
    public String playerPic;

    //即场次位置
    @JsonField
    public String position;

    //	即场次位置描述
    @JsonField
    public String positionDesc;

    //	出场号码
    @JsonField
    public String shirtNumber;

    //	球队ID
    @JsonField
    public int teamId;
}
