/*
 * Pairs the coins record parameter with its response type and returns a fixed endpoint; the
 * parameter does not affect which endpoint is called.
 */
package com.ju.sysonline.learningplan.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.learningplan.entity.EduCoinsRecordParam;
import com.ju.sysonline.learningplan.entity.EduCoinsRecordResultResp;

/**
 * 学习币记录接口
 */
public class LearningCoinsRecordBean extends AbsGetRequestBean<EduCoinsRecordResultResp, EduCoinsRecordParam> {
    @Override
    protected String getUrl(EduCoinsRecordParam requestParam) {
        // The same endpoint is returned for every parameter.
        return "http://service-a.example/api/v1.0/vipUserApi/edu/coinsRecord";
    }
}
