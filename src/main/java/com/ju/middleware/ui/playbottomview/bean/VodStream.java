/*
 * Pairs a playback Stream with a URL and answers definition, VIP and login questions by reading
 * the stream, falling back to an empty string or false when no stream is set.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.video.play.model.Stream;

import java.io.Serializable;

public class VodStream implements Serializable {
    /**
     * Fixed so that serialized copies stay readable as long as the class shape matches;
     * serializing also needs any Stream held here to be serializable.
     */
    private static final long serialVersionUID = 1719113035874885389L;
    private Stream stream;
    private String url;

    public VodStream(Stream stream, String url) {
        this.stream = stream;
        this.url = url;
    }

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getDefinition() {
        return stream != null ? stream.definition : "";
    }


    public boolean isVip() {
        return stream != null ? stream.needVip() : false;
    }

    /**
     * True only when the stream's level is exactly 1; any other level, or a null stream, gives
     * false.
     */
    public boolean needLogin() {
        return stream != null ? (stream.level == 1) : false;
    }

    @Override
    public String toString() {
        return "VodStream{" +
                "stream=" + stream +
                ", url='" + url + '\'' +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
