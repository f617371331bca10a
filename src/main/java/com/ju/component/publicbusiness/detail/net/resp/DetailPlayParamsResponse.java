/*
 * Holds the video source items of a play parameters reply, read and written by its mapper.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

import java.io.Serializable;

public class DetailPlayParamsResponse implements Serializable {

    public VodContentDetailResp.VideoSourceItem[] videos;

}
