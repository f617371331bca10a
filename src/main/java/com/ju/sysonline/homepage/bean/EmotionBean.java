/*
 * GET request to a fixed endpoint, typed to EmotionalHintResponse. It extends AbsGetRequestBean
 * directly, so BaseMainPageGetBean's cache and parameter overrides are not used here.
 */
package com.ju.sysonline.homepage.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.homepage.entity.EmotionalHintRequestParam;
import com.ju.sysonline.homepage.entity.response.EmotionalHintResponse;

public class EmotionBean extends AbsGetRequestBean<EmotionalHintResponse, EmotionalHintRequestParam> {

    @Override
    protected String getUrl(EmotionalHintRequestParam params) {
        return "http://home-api.example/api/welcomeBack";
    }
}
