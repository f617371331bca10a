/*
 * Holds the paging values pageSize and startRow, both kept as strings, for JSON mapping.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class MetaInfo implements Serializable {

    @JsonField
    public String pageSize;
    @JsonField
    public String startRow;

}
