/*
 * Selects one of two entry-exposure GET endpoints depending on a flag in the request parameter.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.EntryExposureInfoParam;
import com.ju.sysbos.entity.scene.EntryExposureInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class EntryExposureInfoBean extends AbsGetRequestBean<EntryExposureInfoResp, EntryExposureInfoParam> {
    @Override
    protected String getUrl(EntryExposureInfoParam parameters) {
        // A null parameter or isV1A false uses the original path; only isV1A true switches to the
        // "new" path.
        if (parameters == null || !parameters.isV1A) {
            return "https://api-bos.example/v2.0/goodsinfo/entry_exposure_info";
        } else {
            return "https://api-bos.example/v2.0/goodsinfo/new/entry_exposure_info";
        }
    }
}
