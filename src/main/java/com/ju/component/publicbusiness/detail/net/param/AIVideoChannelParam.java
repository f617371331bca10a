/*
 * Query fields for the channel request. productCode starts with a preset value that callers may
 * overwrite, and recType defaults to 0.
 */
package com.ju.component.publicbusiness.detail.net.param;

import com.ju.syscommon.entity.BaseParam;

public class AIVideoChannelParam extends BaseParam {

    //产品ID
    public String productCode = "114";

    //频道ID
    public String channelId;
    public String navId;
    //点击视频id
    public String id;
    public String metaInfo;
    public String parentSceneCode;
    public int recType;

}
