/*
 * Holds the query for the approval list: a device serial, a content type or comma-separated idx
 * list, and paging values. Each public constructor stamps the parent with the current time in
 * seconds, and isValid requires at least one of idxList and contentType.
 */
package com.ju.sysmember.cloudsocial.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class ApprovalListRequestParam extends BaseGetParam {

    public String devSerial;
    public String contentType; //内容类型
    public String idxList; //idx 集合，多个以逗号分隔
    public int pageSize; // 每页条数
    public String offset;// 分页偏移量

    /**
     * Sets only devSerial and leaves idxList and contentType null, so isValid on such an instance
     * returns false.
     */
    @Deprecated
    public ApprovalListRequestParam(String serialNumber) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.devSerial = serialNumber;
    }

    public ApprovalListRequestParam(String devSerial, String idxList, String contentType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.devSerial = devSerial;
        this.idxList = idxList;
        this.contentType = contentType;
    }

    /**
     * Package-private so the JSON mapper in this package can build an empty instance; unlike the
     * other constructors it passes no timestamp.
     */
    ApprovalListRequestParam() {}

    public ApprovalListRequestParam(String contentType, String idxList, int pageSize, String offset, String devSerial) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contentType = contentType;
        this.idxList = idxList;
        this.pageSize = pageSize;
        this.offset = offset;
        this.devSerial = devSerial;
    }

    @Override
    public boolean isValid() {
        // Fails only when both are empty; one alone suffices, e.g. idxList "a,b" with a null
        // contentType moves on to the parent's checks. The message names idxList even when
        // contentType is also missing.
        if(TextUtils.isEmpty(idxList) && TextUtils.isEmpty(contentType)){
            setInvalidMsg("idxList");
            return false;
        }
        return super.isValid();
    }
}
