/*
 * Holds a list of DataTile entries and a video count on top of BaseRespnose's fields, both mapped
 * to JSON through @JsonField.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class ShortVideoJkdGuessPlayInfo extends BaseRespnose implements Serializable {
    @JsonField
    public List<DataTile> tiles;

    @JsonField
    public int videoTotal;
}
