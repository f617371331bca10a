package com.ju.sysbos.entity.vipspecial;

import com.ju.syscommon.entity.responese.BaseRespnose;

/**
 *    "pvipList": [{
 "entranceGotoParams": "ssss",
 "vipCode": 3,
 "buyDesc": "单片购论",
 "vipDesc": "新VIP描述101",
 "iconImage": "http://cdn.example/WechatIMG7.jpeg",
 "couponInfoList": ["4年服务权益】VIP4年服务","【2年服务权益】VIP2年服务"],
 "title": "最新APP趋势VIP",
 "resourceId": "2",
 "categoryId": "1",
 "endTimeStamp": 111111111,
 "userstatus": 3,
 "vipWillPass": 1,
 "userstatusDesc": "即将过期",
 "entranceGotoType": 1
 }]
 */

public class ResponseTemplateVipSpecial extends BaseRespnose {

    /**
     * Null when pvipList is missing or not an array; an empty JSON array gives a zero-length
     * array, and non-object entries are null elements.
     */
    private TemplateVipInfo[] pvipList;

    public TemplateVipInfo[] getPvipList() {
        return pvipList;
    }

    public void setPvipList(TemplateVipInfo[] pvipList) {
        this.pvipList = pvipList;
    }
}
