/*
 * A BasicHttpContext extended with two plain fields, set and read through accessors, holding an
 * HLSService and a MediaSource beside its inherited attributes.
 */
package com.zalmevik.hlsproxy;

import org.apache.http.protocol.BasicHttpContext;

public class HLSContext extends BasicHttpContext {

    private HLSService mService = null;
    private MediaSource mSource = null;

    public void setService(HLSService service) {
        mService = service;
    }

    public HLSService getService() {
        return mService;
    }

    public void setMediaSource(MediaSource source) {
        mSource = source;
    }

    public MediaSource getMediaSource() {
        return mSource;
    }
}
