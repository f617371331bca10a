package com.ju.component.rights.ui.entity;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;

/**
 * Base of the cable-TV pay and poll-policy replies. errorInfo is set only when the reply carried an error.
 */
public class ChcaDataReply extends BaseInfo {
    private static final long serialVersionUID = 1L;

    private ErrorInfo errorInfo;

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
