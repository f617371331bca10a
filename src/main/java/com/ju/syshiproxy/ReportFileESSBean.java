/*
 * Describes the POST form request that reports an uploaded file, sending ReportFileESSParam as
 * form data and expecting a ReportFileESSResp.
 */
package com.ju.syshiproxy;

import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

import java.util.Map;

public class ReportFileESSBean extends AbsPostFormRequestBean<ReportFileESSResp,ReportFileESSParam> {
    @Override
    protected Map<String, String> getParams(IParamValid paramValid) {
        // With no parameter object, the params are null.
        if (paramValid != null) {
            return paramValid.convertToMap();
        }
        return null;
    }

    @Override
    protected String getUrl(ReportFileESSParam request) {
        return HttpUrlConfigure.REPORT_FILE_ESS_URL;
    }
}
