/*
 * Carries the request values for education recommendations: the member id, the product code and
 * paging. It is stamped with the current time in seconds.
 */
package com.ju.sysonline.recommend.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * 获取教育推荐
 */

public class EduRecommendParam extends BaseParam {

    public String media_id;

    /**
     * The paging defaults ask for 20 items from page 0, and they stay in place unless a caller
     * changes them.
     */
    public Integer pageSize = 20;

    public Integer pageNum = 0;

    public String productCode;

    EduRecommendParam() {}

    public EduRecommendParam(String memberId,String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        // The member id is sent under the JSON name media_id.
        this.media_id = memberId;
        this.productCode = productCode;
    }
}
