/*
 * Builds and sends the item-detail request for the actor list, tagging it with a fixed
 * "vodDetailActor" scene string. The result or failure goes straight to the caller's ICallback.
 */
package com.ju.vod.component.actorList;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.bean.ItemDetailRequestBean;
import com.ju.sysonline.detail.liveedu.entity.ItemDetailParameter;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseItemDetail;
import com.ju.vod.base.BaseRequestModule;

/**
 * description: 影片详情数据加载请求类
 */

public class ActorListRequestModule extends BaseRequestModule {

    public static void startLoadActorList(final String itemId,
                                          final String productCode,
                                          final AbsRequestBean.ICallback<ResponseItemDetail> callback) {
        ItemDetailRequestBean itemDetailRequestBean = new ItemDetailRequestBean();
        try {
            itemDetailRequestBean.onCreate(getContext());
            // Long.valueOf needs itemId to be a decimal number. Any exception thrown while
            // creating or sending the request is caught below and only printed.
            itemDetailRequestBean.request2(new ItemDetailParameter(Long.valueOf(itemId), productCode, "vodDetailActor"), callback);
        } catch (JuSysException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
