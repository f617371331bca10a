package com.ju.lib.voiceinteraction.logic;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 语音指令的附加参数 ({@link VoiceMessage#getmExtraParams()} 的 json): 行, 列(偏移)和排序/指令。
 * Each value is kept as the text the command carried and may be null.
 */
@JsonObject
public class VoiceParamBean {

    @JsonField
    private String row;

    @JsonField
    private String offset;

    @JsonField
    private String sort;

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
