/*
 * Request parameters for scene info, all held as strings. orderType defaults to "0" in the two
 * shorter constructors, and isValid requires a non-empty version before deferring to
 * BaseGetParam's checks.
 */
package com.ju.sysbos.entity.scene;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

@JsonObject
public class GetSceneInfoParam extends BaseGetParam{
    public String vipCode;
    public String resourceId;
    public String resourceType;
    public String orderType;
    public String sceneType;
    public String version;

    public String width;
    public String height;
    public String productCode;

    /**
     * The mapper uses this constructor when parsing; it leaves version null, so isValid fails
     * until version is set.
     */
    public GetSceneInfoParam(){
        super();
        this.orderType = "0";
    }

    public GetSceneInfoParam(long timestamp, String preVersion) {
        super(timestamp);
        this.orderType = "0";
        this.version = preVersion;
    }

    public GetSceneInfoParam(long timestamp, String vipCode, String resourceId, String resourceType,
                             String orderType, String sceneType, String width, String height, String productCode,String preVersion) {
        super(timestamp);
        this.vipCode = vipCode;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        // Unlike the shorter constructors, no "0" default is applied here; a null argument stays
        // null.
        this.orderType = orderType;
        this.sceneType = sceneType;

        this.width = width;
        this.height = height;
        this.productCode = productCode;
        this.version = preVersion;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "", so either one fails here with "version"
        // passed to setInvalidMsg, and the parent checks never run.
        if(TextUtils.isEmpty(this.version)){
            setInvalidMsg("version");
            return false;
        }
        return super.isValid();
    }
}
