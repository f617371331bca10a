/*
 * Request parameters for a statistics query, extending BaseParam with a product code, content
 * type, program id and a list of metric items. The public constructors pass the current time in
 * seconds to the parent. The package-private empty constructor is the one called by the JSON
 * mapper in the same package.
 */
package com.ju.sysmember.content.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.ArrayList;

public class StatisticParam extends BaseParam {

    StatisticParam() {

    }

    public StatisticParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    public StatisticParam(String productCode, String contentType, String programId, ArrayList<MetricItem> metrics) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.contentType = contentType;
        this.programId = programId;
        this.metrics = metrics;
    }

    /**
     * 产品编码
     */
    public String productCode;

    public String contentType;

    /**
     * 专辑 id
     */
    public String programId;

    public ArrayList<MetricItem> metrics;


    @Override
    public boolean isValid() {
        // Only productCode is required here, so contentType, programId and metrics may be null or
        // empty. For example, productCode "" fails and reports productCode; otherwise the parent's
        // check decides.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
