package com.ju.video.vendor.hisense.live;

public class  AntiLeecha {

    static {
        // Runs once when the class loads; addParam can't work unless this library loads.
        System.loadLibrary("anti-leech");
    }

    /**
     * @param url
     * @param pappId
     * @param timestamp
     * @return return the url with token and signatured info
     */
    public static native String addParam(String url, String pappId, long timestamp);

}
