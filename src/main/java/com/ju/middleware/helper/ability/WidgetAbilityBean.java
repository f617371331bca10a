/*
 * Carries two string settings of a widget and is read and written as JSON by LoganSquare through
 * WidgetAbilityBean$$JsonObjectMapper.
 */
package com.ju.middleware.helper.ability;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * description ：组件能力实体
 */
@JsonObject
public class WidgetAbilityBean {

    @JsonField
    private String luiMode;

    @JsonField
    private String aiviewVersion;

    public String getLuiMode() {
        return luiMode;
    }

    public void setLuiMode(String luiMode) {
        this.luiMode = luiMode;
    }

    public String getAiviewVersion() {
        return aiviewVersion;
    }

    public void setAiviewVersion(String aiviewVersion) {
        this.aiviewVersion = aiviewVersion;
    }

    /**
     * A null field prints inside the quotes, e.g. luiMode='null', so it looks the same as the
     * string "null".
     */
    @Override
    public String toString() {
        return "WidgetAbilityBean{" +
                "luiMode='" + luiMode + '\'' +
                ", aiviewVersion='" + aiviewVersion + '\'' +
                '}';
    }
}
