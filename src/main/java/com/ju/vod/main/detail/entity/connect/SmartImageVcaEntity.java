/*
 * Holds a flat JSON request or response body made of string identifiers, a title and a numeric
 * currentTime. Its generated mapper reads and writes the fields by name.
 */
package com.ju.vod.main.detail.entity.connect;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SmartImageVcaEntity {
    @JsonField
    public String contentType;
    @JsonField
    public String videoId;
    @JsonField
    public String programId;
    @JsonField
    public String episodeId;
    @JsonField
    public String index;
    @JsonField
    public String modeId;
    @JsonField
    public String categoryId;
    @JsonField
    public String title;
    @JsonField
    public String vendorId;
    /**
     * The only numeric field. It is a long that defaults to 0 and is always serialized.
     */
    @JsonField
    public long currentTime;
}
