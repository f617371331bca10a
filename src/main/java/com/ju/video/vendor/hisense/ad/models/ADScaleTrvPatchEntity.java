/*
 * Serializable holder for two durations and two URLs, filled by its JSON mapper.
 */
package com.ju.video.vendor.hisense.ad.models;

import java.io.Serializable;

public class ADScaleTrvPatchEntity implements Serializable {
    public int floatDur;
    public String floatUrl;
    public int patchDur;
    public String patchUrl;
}
