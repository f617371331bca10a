/*
 * Sends one serial page request: it builds a new DetailSerialBean, initialises it with the
 * BaseRequestModule context, and forwards showId, contentId and the metaInfo cursor.
 */
package com.ju.vod.component.serial;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.bean.DetailSerialBean;
import com.ju.sysonline.detail.entity.DetailSerialParam;
import com.ju.sysonline.detail.entity.DetailSerialResp;
import com.ju.vod.base.BaseRequestModule;

public class DetailSerialRequestModule extends BaseRequestModule {

    public static void startLoadSerial(String showId, String contentId, String metaInfo, AbsRequestBean.ICallback<DetailSerialResp> iCallback){
        DetailSerialBean detailSerialBean = new DetailSerialBean();
        try {
            detailSerialBean.onCreate(getContext());
            detailSerialBean.request2(new DetailSerialParam(showId, contentId, metaInfo), iCallback);
        } catch (JuSysException e) {
            // The exception is only printed, so iCallback is never invoked in this case.
            e.printStackTrace();
        }
    }

}
