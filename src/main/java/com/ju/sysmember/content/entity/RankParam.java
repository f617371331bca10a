/*
 * Request parameters for a ranking query: product code, content type, version, an optional top-N
 * size and an individual flag, added to the common fields of BaseGetParam. The two filling
 * constructors pass the current time in seconds to the parent. The empty constructor is the one
 * the JSON mapper uses. isValid checks the required strings before running the parent's checks.
 */
package com.ju.sysmember.content.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class RankParam extends BaseGetParam {

    public String productCode;

    public String contentType;

    public String version;

    // 查询前多少名
    public Integer size;

    /**
     * Boxed so it can stay null, as it does after the three-argument constructor. When null, it is
     * left out of the serialized JSON.
     */
    public Boolean individual;


    public RankParam(String productCode, String contentType, Integer size, Boolean individual, String version, String abc) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.contentType = contentType;
        this.size = size;
        this.individual = individual;
        this.version = version;

    }


    public RankParam(String productCode, String contentType, String version) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.contentType = contentType;
        this.version = version;
    }

    /**
     * RankParam's JSON mapper calls this, creates an empty instance and fills it field by field.
     * No timestamp is passed to the parent here.
     */
    public RankParam() {

    }

    @Override
    public boolean isValid() {
        // Checks run in the order productCode, contentType, version, and the first null or empty
        // one is named through setInvalidMsg before false is returned. For example, productCode
        // "A" with contentType "" reports contentType. The parent's validation runs only when all
        // three are present.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(contentType)) {
            setInvalidMsg("contentType");
            return false;
        }
        if (TextUtils.isEmpty(version)) {
            setInvalidMsg("version");
            return false;
        }
        return super.isValid();
    }
}
