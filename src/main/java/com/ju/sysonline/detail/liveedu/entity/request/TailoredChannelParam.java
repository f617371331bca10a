/*
 * Request parameters on top of BaseParam, serialized by its mapper; isValid adds a single check,
 * on model_id.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.BaseParam;

public class TailoredChannelParam extends BaseParam {

    @JsonField(name = "area")
    public String area;
    @JsonField(name = "devType")
    public String devType;
    @JsonField(name = "devid")
    public String devid;
    @JsonField(name = "fversion")
    public String fversion;
    @JsonField(name = "has_fee")
    public String has_fee;
    /**
     * Starts as "0" so a default-built object passes the model_id check.
     */
    @JsonField(name = "model_id")
    public String model_id = "0";
    @JsonField(name = "sohu_flag")
    public String sohu_flag;

    @Override
    public boolean isValid() {
        // Only fails when model_id has been set to null or ""; for example, parsing
        // {"model_id":null} clears the default and makes this return false naming "model_id".
        if (TextUtils.isEmpty(model_id)) {
            setInvalidMsg("model_id");
            return false;
        }

        return super.isValid();
    }
}
