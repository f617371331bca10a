/*
 * Request parameters for fetching a column page's data, adding productCode, sceneCode, columnId
 * and two optional strings to BaseGetParam. isValid requires non-empty sceneCode and columnId
 * before deferring to the parent.
 */
package com.ju.sysonline.topic.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 获取栏目页数据入参
 */
public class ColumnDataParam extends BaseGetParam {

    public int productCode;
    // 必填
    public String sceneCode;
    // 必填
    public String columnId;
    // 选填
    public String colMetaInfo;
    // 选填
    public String recParam;

    public ColumnDataParam() {
    }

    public ColumnDataParam(int productCode, String sceneCode, String columnId) {
        // Both filled constructors pass the current time in seconds from SystemTimeBean.Helper to
        // BaseGetParam; the no-argument one, which the JSON mapper uses, does not.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.columnId = columnId;
    }

    public ColumnDataParam(int productCode, String sceneCode, String recParam,String colMetaInfo,String columnId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.recParam = recParam;
        this.colMetaInfo = colMetaInfo;
        this.columnId = columnId;
    }

    @Override
    public boolean isValid(){
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        if (TextUtils.isEmpty(columnId)) {
            setInvalidMsg("columnId");
            return false;
        }
        return super.isValid();
    }
}
