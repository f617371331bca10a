/*
 * Twenty public string fields, set directly by callers or by
 * MakeSingleOrderParam$$JsonObjectMapper; the only rule added over BaseGetParam is that resourceId
 * must not be empty.
 */
package com.ju.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class MakeSingleOrderParam extends BaseGetParam
{
    public MakeSingleOrderParam(){super();}

    public String modelId;             		//设备型号
    public String uuid;                		//设备唯一码
    public String venderId;             	//渠道码
    public String orderType;            	//订单类型
    public String resourceType;        		//资源类型
    public String resourceId;            	//资源id
    public String serialno;             	//设备序列号
    public String bccode;               	//用户编码
    public String priceId;            		//定价 ID
    public String discountId;        		//优惠券 ID
    /**
     * fee and days are text here, unlike the numeric fee and days on MakeSingleOederEntity, so any
     * arithmetic on them needs parsing first.
     */
    public String fee;                 		//订单的总价
    public String mgTvVersion;      		//芒果 TV 版本号
    public String qua;                 		//问题定位参数
    public String youkuUUID;   				//优酷切换服务接口的参数
    public String days;       		     	//购买的天数
    public String sid;       		      	//推荐位ID
    public String tvid;       		      	//海信推荐位ID

    public String userPackage;
    public String productCode;
    public String phone;               		//用户手机号

    @Override
    public boolean isValid()
    {
        // A null or "" resourceId fails at once, naming the field through setInvalidMsg, and the
        // base validation is skipped; only a non-empty id reaches super.isValid().
        if(TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }
}
