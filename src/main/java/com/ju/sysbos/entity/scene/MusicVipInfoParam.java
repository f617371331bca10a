package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

/**
 * Request parameter with BaseParam's fields plus an int type that starts at 1.
 */
@JsonObject
public class MusicVipInfoParam extends BaseParam {

    @JsonField(name = "type")
    public int type = 1;

}
