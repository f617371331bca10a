/*
 * Holds a reply with an int result code and a nested object that carries one URL string.
 */
package com.ju.vod.common.detail;

import java.io.Serializable;

public class BarrangeMobileData implements Serializable {

    public BarrangeUrl data;

    public int resultCode;

    public static class BarrangeUrl implements Serializable {
        public String url;
    }

}
