/*
 * Event that hands a DynamicParamResp to subscribers through the public mData field set by the
 * constructor.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

public class AreaInfoEvent implements ISubscriber.IEvent {

    public DynamicParamResp mData;

    public AreaInfoEvent(DynamicParamResp data){
        this.mData = data;
    }

}
