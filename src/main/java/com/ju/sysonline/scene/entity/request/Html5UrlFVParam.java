package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求需要预加载的H5地址列表
 */
public class Html5UrlFVParam extends BaseGetParam {
    public static final String PRELOADING_H5_URL_LIST_FV = "preloadingH5UrlList_FV";

    public String sceneCodeFV;// 场景版本名称

    public Html5UrlFVParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        sceneCodeFV = PRELOADING_H5_URL_LIST_FV;
    }
}
