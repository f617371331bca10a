/*
 * Plain Serializable holder for a result code and a nested object carrying one url, filled by the
 * two mappers.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;

public class BarrangeMobileData implements Serializable{
    public static class BarrangeUrl implements Serializable{
        public String url;
    }
    public int resultCode;
    public BarrangeUrl data;

}
