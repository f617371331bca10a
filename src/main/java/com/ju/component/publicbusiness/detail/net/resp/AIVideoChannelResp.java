/*
 * Holder for one channel reply, filled and written field by field by its JSON mapper.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class AIVideoChannelResp implements Serializable {
    public long channelId;
    public String channelTitle;
    public String metaInfo;
    public int resultCode;
    public List<DataTile> tiles;
}
