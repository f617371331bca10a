/*
 * Holds the over-bind and hidden-bind states as strings. Both start as empty strings rather than
 * null, so a fresh instance serializes both fields.
 */
package com.ju.component.common.shortvideo.util;

public class KuGouAccountInfo {
    private String overState;//明绑状态
    private String hiddenState;//暗绑状态

    public KuGouAccountInfo() {
        overState = "";
        hiddenState = "";
    }

    public String getOverState () {
        return overState;
    }

    public void setOverState (String overState) {
        this.overState = overState;
    }

    public String getHiddenState () {
        return hiddenState;
    }

    public void setHiddenState (String hiddenState) {
        this.hiddenState = hiddenState;
    }
}
