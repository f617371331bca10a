/*
 * Serializable request parameters holding a media id and a video id, read and written by the JSON
 * mapper.
 */
package com.ju.component.common.shortvideo.entity;

import java.io.Serializable;

public class JustSeeHimRequestParam implements Serializable {
    private static final long serialVersionUID = 4783987414399095667L;
    public String mediaId;
    public String videoId;
}
