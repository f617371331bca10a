package com.ju.sysmember.content.entity;

import com.ju.syscommon.entity.BaseParam;

/**
 * @Description 一个流程请求参数
 */
public class ConsumeFlowParam extends BaseParam {

    /**
     * @Fields productCode : 产品编码
     */
    public String productCode;
}
