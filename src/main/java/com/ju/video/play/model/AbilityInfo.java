/*
 * Plain holder for a result code, an ability string and a signature server value, filled from JSON
 * by AbilityInfo$$JsonObjectMapper.
 */
package com.ju.video.play.model;

public class AbilityInfo {

    private static final int ERR_NO = 1;

    public int resultCode;
    public String ability;
    public String signatureServer;

    private void reset() {
        resultCode = ERR_NO;
        signatureServer = "";
    }

    @Override
    public String toString() {
        return "AbilityInfo{" +
                "resultCode=" + resultCode +
                ", ability=" + ability +
                ", signatureServer='" + signatureServer + '\'' +
                '}';
    }
}
