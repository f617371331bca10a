/*
 * Request parameters built on BaseGetParam, with string fields that its mapper serializes under
 * the given JSON names. The constructors fill different defaults, and isValid requires a non-empty
 * productCode before the base checks run.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class MyCoursesParam extends BaseGetParam{
    @JsonField(name = "productCode")
    public String productCode;
    @JsonField(name = "vipCode")
    public String vipCode;
    @JsonField(name = "vipType")
    public String vipType = "0";
    @JsonField(name = "status")
    public String status = "2";
    @JsonField(name = "updateInitStatus")
    public String updateInitStatus;
    @JsonField(name = "invalidDate")
    public String invalidDate;
    @JsonField(name = "pageSize")
    public String pageSize;
    @JsonField(name = "pageNum")
    public String pageNum;

    /**
     * Package-private and used by the mapper in this package when parsing; unlike the public
     * constructors it calls super() without passing the current time.
     */
    MyCoursesParam() {
        super();
        productCode = "edulive";
        vipType = "0";
        status = "2";
    }

    public MyCoursesParam(String productCode) {
        // Passes the current time in seconds to the base constructor.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        vipType = "0";
        status = "2";
    }

    /**
     * Stores each argument exactly as given, including nulls, so passing null for vipType or
     * status replaces the "0" and "2" defaults, and those fields are then left out when
     * serialized.
     */
    public MyCoursesParam(
            String productCode,
            String vipCode,
            String vipType,
            String status,
            String updateInitStatus,
            String invalidDate,
            String pageSize,
            String pageNum
    ) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.vipCode = vipCode;
        this.vipType = vipType;
        this.status = status;
        this.updateInitStatus = updateInitStatus;
        this.invalidDate = invalidDate;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats both null and "" as empty; the field name is recorded and the
        // base checks are skipped.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }

        return super.isValid();
    }

}
