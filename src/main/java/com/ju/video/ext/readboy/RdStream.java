package com.ju.video.ext.readboy;

import java.io.Serializable;

/**
 * Serializable; each profile holds RTMP, HTTPS and FLV for one resolution, per the sample.
 */
public class RdStream implements Serializable {
    /**
     * profile480p : RTMP 480pHTTPS 480pFLV 480p
     * profile720p : RTMP 720pHTTPS 720pFLV 720p
     * profile1080p : RTMP 1080pHTTPS 1080pFLV 1080p
     */

    public String profile480p;
    public String profile720p;
    public String profile1080p;
}
