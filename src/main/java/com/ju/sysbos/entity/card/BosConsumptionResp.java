package com.ju.sysbos.entity.card;

import java.io.Serializable;

/**
 * Description : 核销卡的返回数据
 */
public class BosConsumptionResp implements Serializable {
    // 后台返回的编码
    public int code;
    // 跳转参数
    public String gotoParams;
    // 错误信息或成功信息
    public String message;
    // 业务处理结果
    public int resultCode;
    // 状态码
    public String status;
}
