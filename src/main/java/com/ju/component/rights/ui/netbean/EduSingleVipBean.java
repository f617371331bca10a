/*
 * GET request for paged single-item user rights, sending an EduSingleVipParam and reading
 * SegmentRightsInfo; only the URL is set here.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.SegmentRightsInfo;
import com.ju.component.rights.ui.netParam.EduSingleVipParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class EduSingleVipBean extends AbsGetRequestBean<SegmentRightsInfo,EduSingleVipParam> {

    @Override
    protected String getUrl(EduSingleVipParam eduSingleVipParam) {
        return "https://api-bos.tvservice.example/userResourceApi/single/paging/user/rights";
    }
}
