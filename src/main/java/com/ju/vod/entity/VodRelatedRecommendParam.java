/*
 * Holds string and Integer request parameters on top of BaseGetParam. The public constructors pass
 * the current time in seconds to the base class and set id, productCode and sceneCode, plus
 * optional regionCode and areaCode or itemType. isValid requires id and productCode before the
 * base checks run.
 */
package com.ju.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class VodRelatedRecommendParam extends BaseGetParam {
    public String id;
    public String productCode;
    public String sceneCode;
    public String category;
    public String meta;
    /**
     * Boxed so that an unset pageSize or pageNum stays null and is left out of the JSON.
     */
    public Integer pageSize;
    public Integer pageNum;
    public String includes;
    public String typeCode;
    /**
     * 供应商ID
     */
    public String venderId;
    public String seasonId;
    public String areaCode;
    public String mediaId;
    public String regionCode;
    public String mediaCategoryId;
    public Integer tabId;
    public String includeSceneCode;
    public String itemType;

    /**
     * Also sets regionCode and areaCode; every other optional field stays null.
     */
    public VodRelatedRecommendParam(String id, String productCode, String sceneCode, String regionCode, String areaCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.regionCode = regionCode;
        this.areaCode = areaCode;
    }

    public VodRelatedRecommendParam(String id, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }


    /**
     * Also sets itemType only; regionCode and areaCode stay null.
     */
    public VodRelatedRecommendParam(String id, String productCode, String sceneCode, String itemType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.itemType = itemType;
    }
    /**
     * Package-private no-arg form for the mapper, which calls the base constructor without a
     * timestamp.
     */
    VodRelatedRecommendParam() {
        super();
    }

    @Override
    public boolean isValid() {
        // id is checked first, so when both id and productCode are empty, the invalid message
        // names id.
        if(TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }
        if(TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
