/*
 * Points the sound-and-image static parameter GET request at a separate parameter host rather than
 * the BOS host; the parameter is not read.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.SoundImageParam;
import com.ju.sysbos.entity.scene.SoundImageStaticResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class SoundImageBean extends AbsGetRequestBean<SoundImageStaticResponse, SoundImageParam> {

    @Override
    protected String getUrl(SoundImageParam param) {
        return "http://param-launcher.example/paramApi/v1.0/staticSecondParams";
    }
}
