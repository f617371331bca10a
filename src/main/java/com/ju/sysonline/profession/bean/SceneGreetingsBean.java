/*
 * Declares the request for scene-style greetings, typed with SceneGreetingsParam and
 * SceneGreetingsResp; getUrl ignores its params and always returns one fixed HTTPS endpoint.
 */
package com.ju.sysonline.profession.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.profession.entity.SceneGreetingsParam;
import com.ju.sysonline.profession.entity.SceneGreetingsResp;

/**
 * 获取场景式问候语请求bean类
 */
public class SceneGreetingsBean extends AbsGetRequestBean<SceneGreetingsResp, SceneGreetingsParam> {

    @Override
    protected String getUrl(SceneGreetingsParam params) {
        return "https://profession-launcher.example/professionApi/v1.0/sceneGreetings";
    }
}
