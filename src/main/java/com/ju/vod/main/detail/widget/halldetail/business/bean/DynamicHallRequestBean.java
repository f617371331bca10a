/*
 * Public-field holder for a hall request: hall and media ids, content type, first-load and refresh
 * flags.
 */
package com.ju.vod.main.detail.widget.halldetail.business.bean;

public class DynamicHallRequestBean {

    public String hallId;
    public String mediaId;
    public String content_type;
    public boolean isFirst;
    public boolean isRefresh;
}
