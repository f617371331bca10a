/*
 * Serializable holder pairing a poster URL with its copywriting text.
 * ContentParam$$JsonObjectMapper reads and writes it through these getters and setters and builds
 * it with the no-arg constructor.
 */
package com.ju.syscommon.entity;

import java.io.Serializable;

/**
 * 海报与文案参数对象
 */

@SuppressWarnings({ "unused", "UnusedDeclaration" })
public class ContentParam implements Serializable {
    private String posterUrl;
    private String copywriting;

    public ContentParam() {

    }

    // Argument order is poster URL first, then copywriting.
    public ContentParam(String posterUrl, String copywriting) {
        this.posterUrl = posterUrl;
        this.copywriting = copywriting;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

}
