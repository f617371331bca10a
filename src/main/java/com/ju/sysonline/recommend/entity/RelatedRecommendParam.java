/*
 * Request parameters for fetching related recommendations, built on BaseGetParam. Each public
 * constructor stamps the request with the current time in seconds and sets a subset of the fields.
 * isValid requires id, productCode and sceneCode to be non-empty before it defers to the parent's
 * checks.
 */
package com.ju.sysonline.recommend.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class RelatedRecommendParam extends BaseGetParam{

    public String id;
    public String productCode;
    public String sceneCode;
    public Integer pageSize;
    public Integer pageNum;
    public Integer tabId;
    public String category;
    public String venderId;
    public String regionCode;
    public String extendInfo;
    public String itemType;
    public String includes;
    public String mediaId;
    public String mediaCategoryId;

    /**
     * Package-private no-argument constructor, which the mapper in this package uses when parsing.
     * It passes no time to the superclass.
     */
    RelatedRecommendParam(){}

    /**
     * Sets every field except mediaId and mediaCategoryId, which stay null and are therefore left
     * out of the JSON.
     */
    public RelatedRecommendParam(String id, String productCode, String sceneCode, Integer pageSize, Integer pageNum,
                                 Integer tabId, String category, String venderId, String regionCode, String extendInfo, String itemType, String includes) {
        // The superclass receives the current time in seconds from SystemTimeBean.Helper.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.tabId = tabId;
        this.category = category;
        this.venderId = venderId;
        this.regionCode = regionCode;
        this.extendInfo = extendInfo;
        this.itemType = itemType;
        this.includes = includes;
    }

    /**
     * Sets only the three fields isValid requires. All others stay null and are omitted when
     * serialized.
     */
    public RelatedRecommendParam(String id, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    /**
     * Same as the three-argument form, plus itemType.
     */
    public RelatedRecommendParam(String id, String productCode, String sceneCode, String itemType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.itemType = itemType;
    }

    @Override
    public boolean isValid() {
        // Checks run in order and stop at the first empty value. TextUtils.isEmpty is true for
        // null or "". With id "" and productCode null, only "id" is passed to setInvalidMsg.
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        // Only when all three required fields are present does the result depend on BaseGetParam's
        // own checks.
        return super.isValid();
    }
}
