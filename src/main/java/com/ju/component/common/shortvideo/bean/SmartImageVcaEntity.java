/*
 * Plain JSON data object whose public fields are read and written under the same key names by
 * SmartImageVcaEntity$$JsonObjectMapper.
 */
package com.ju.component.common.shortvideo.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SmartImageVcaEntity {

    @JsonField
    public String categoryId;

    @JsonField
    public String contentType;

    /**
     * The only numeric field; being primitive, it reads as 0 when the key is missing from the
     * JSON.
     */
    @JsonField
    public long currentTime;

    @JsonField
    public String episodeId;

    @JsonField
    public String index;

    @JsonField
    public String modeId;

    @JsonField
    public String programId;

    @JsonField
    public String title;

    @JsonField
    public String vendorId;

    @JsonField
    public String videoId;

}
