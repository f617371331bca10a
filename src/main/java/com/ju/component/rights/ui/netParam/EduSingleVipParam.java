/*
 * A page string on top of BaseParam; the public constructor sets it along with the current time in
 * seconds, and the base validation is used unchanged.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 同步老平台时上传的参数
 */
public class EduSingleVipParam extends BaseParam {
    /**
     * 页面来源  注册和启动 reg    绑定  bnd
     */
    public String page;
    EduSingleVipParam() {
    }
    public EduSingleVipParam(String page) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.page = page;
    }
}
