package com.ju.sysonline.themetrainplan;

import com.ju.syscommon.entity.BaseParam;

/**
 * Query for a theme training plan's activity image. It carries only the common request fields;
 * GetActivityImageBean sends it to the fixed recommendation URL.
 */
public class GetActivityImageParam extends BaseParam {

    public GetActivityImageParam() {
        super();
    }
}
