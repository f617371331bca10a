/*
 * Holds the request parameters for fetching the columns of a topic. Its constructors stamp the
 * current time in seconds through the base class, and its check requires the two mandatory strings
 * to be present.
 */
package com.ju.sysonline.topic.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 *@desc： 获取专题对应的栏目内容
 */
public class ColumnPageParam extends BaseGetParam{
    //产品分类码
    public int productCode;
    //必传,专题 ID
    public String id;
    //不必传 扩展信息
    public String metaInfo;
    //不必传,栏目 ID
    public String columnIdList;
    //必传,场景码
    public String sceneCode;

    public ColumnPageParam() {
    }

    /**
     * Leaves metaInfo and columnIdList null, so the mapper omits them from the JSON.
     */
    public ColumnPageParam(int productCode, String sceneCode, String id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.id = id;
    }

    public ColumnPageParam(int productCode, String sceneCode, String id, String metaInfo, String columnIdList) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.id = id;
        this.metaInfo = metaInfo;
        this.columnIdList = columnIdList;
    }

    @Override
    public boolean isValid() {
        // Checks run in order and stop at the first failure: with sceneCode "" and id null, only
        // "sceneCode" is reported and the base checks are not reached.
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }
        return super.isValid();
    }
}
