package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

/**
 * One key and value that the play intent carries in its extras bundle.
 */
public class BundleInfo implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
