/*
 * Serializable carrier of a type code, uri, report data, payload, policy id and a shelter flag.
 */
package com.ju.video.play.model;

import java.io.Serializable;

public class TransferBean implements Serializable {
    public String type;
    public String uri;
    public String reportData;
    public String data;
    public String policyId;
    public boolean showShelter;

    /**
     * Holds the two jump-type string constants, "1" and "2".
     */
    public static class JumpType{
        public static final String TV_TAO_BAO = "1";
        public static final String TV_TAO_BAO_DIRECT = "2";
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes.
        return "TransferBean{" +
                "type='" + type + '\'' +
                ", uri='" + uri + '\'' +
                ", reportData='" + reportData + '\'' +
                ", data='" + data + '\'' +
                ", policyId='" + policyId + '\'' +
                ", showShelter=" + showShelter +
                '}';
    }
}
