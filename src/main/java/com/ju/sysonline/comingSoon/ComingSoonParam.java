/*
 * Request parameters for the coming-soon related recommendation, all held as strings; isValid
 * demands id, productCode and sceneCode, leaves pageNum, pageSize and isSmart unchecked, then
 * defers to BaseParam.
 */
package com.ju.sysonline.comingSoon;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 *
 * 即将上映的相关推荐请求参数
 *
 */
public class ComingSoonParam extends BaseParam {
    /**
     * 参数item Id
     */
    public String id;
    /**
     * 传入的productCode参数值
     */
    public String productCode;
    /**
     * 传入的sceneCode参数值
     */
    public String sceneCode;
    /**
     * 推荐页数
     */
    public String pageNum;
    /**
     * 推荐条数
     */
    public String pageSize;
    /**
     * 判断是否需要按照策略 排序
     */
    public String isSmart;

    /**
     * Used by the JSON mapper's parse, which fills the fields afterwards.
     */
    public ComingSoonParam() {

    }

    /**
     * Argument order differs from field order: pageNum, pageSize, isSmart come first, then id,
     * productCode, sceneCode; BaseParam receives SystemTimeBean.Helper.currentTimeSeconds().
     */
    public ComingSoonParam(String pageNum, String pageSize, String isSmart, String id, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.isSmart = isSmart;
    }

    /**
     * Stops at the first null or zero-length field and names it via setInvalidMsg; with id "42"
     * and productCode "" it reports "productCode".
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(id)) {
            setInvalidMsg("id");
            return false;
        } else if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        } else if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
