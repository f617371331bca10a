/*
 * Holds the fields of a multi-item history download response, read from JSON by its mapper: status
 * codes, record version, tiles and metaInfo as plain text.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class HistoryDownloadMultiResp implements Serializable {

    @JsonField
    public int resultCode;

    @JsonField
    public int tokenErrorCode;

    @JsonField
    public String recordVersion;

    @JsonField
    public List<DataTile> tiles;

    @JsonField
    public String metaInfo;

}
