/*
 * Holds the request parameters for loading a topic by id. productCode defaults to 8, and
 * validation requires a non-empty id before the base checks.
 */
package com.ju.sysonline.topic.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 *@desc：专题参数
 */
public class TopicParam extends BaseGetParam{
    //必传 专题ID
    public String id;
    //产品码
    public Integer productCode = 8;
    public String isSupportTypeCode;
    //强制刷新
    public Integer forceRefresh;

    TopicParam() {
    }

    /**
     * Stores code as given, so a null code leaves productCode null and the mapper leaves it out of
     * the JSON.
     */
    public TopicParam(Integer code,String id,Integer forceRefresh){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        productCode = Integer.valueOf(8);
        productCode = code;
        this.id = id;
        this.forceRefresh = forceRefresh;
    }

    public TopicParam(String id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        productCode = Integer.valueOf(8);
        this.id = id;
    }


    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        }

        return super.isValid();
    }
}
