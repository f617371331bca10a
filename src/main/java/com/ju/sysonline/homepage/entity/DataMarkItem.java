/*
 * Pairs a mark code with its display content, read from and written to JSON by the mapper above.
 * It supports Java serialization, but unlike the mark and corner classes it is not Parcelable.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class DataMarkItem implements Serializable {

    @JsonField(name = "markCode")
    public String markCode;

    @JsonField(name = "content")
    public String content;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("DataMarkCorner{");
        sb.append(", markCode='").append(markCode).append('\'');
        sb.append(", content='").append(content).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
