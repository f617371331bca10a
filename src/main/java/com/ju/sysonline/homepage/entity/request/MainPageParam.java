/*
 * Home page request that adds a region and a type name to BaseMainPageParam and requires the
 * region.
 */
package com.ju.sysonline.homepage.entity.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MainPageParam extends BaseMainPageParam {



    /** 地区 */
    @JsonField
    public String area;

    @JsonField
    public String typeName;


    /**
     * Package-private for the JSON mapper. It gives area a default, so a parse without an area
     * still passes the area check.
     */
    MainPageParam() {
        this.area = "beijing";
    }

    public MainPageParam(String area, long timestamp) {
        super(timestamp);
        this.area = area;
    }

    /**
     * Passes isHot, logParams, md5 and isSupportTypeCode to the parent as null, and forceRefresh
     * as 1.
     */
    public MainPageParam(long timestamp, String area, String typeName, Integer model_id) {
        super(model_id, null, 1, null, null, timestamp, null);

        this.typeName = typeName;
        this.area = area;
    }

    public MainPageParam(String area, Integer model_id, Integer isHot, Integer forceRefresh,
            String logParams, String md5, long timestamp, String isSupportTypeCode, String typeName) {
        super(model_id, isHot, forceRefresh, logParams, md5, timestamp, isSupportTypeCode);

        this.typeName = typeName;
        this.area = area;
    }

    /**
     * area must be non-empty, since both null and "" fail, before the BaseMainPageParam checks
     * run.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(area)) {
            setInvalidMsg("area");
            return false;
        }
        return super.isValid();
    }
}
