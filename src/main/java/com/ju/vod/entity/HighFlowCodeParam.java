/*
 * Parameter object of fourteen strings. The public constructor fills all of them and passes
 * SystemTimeBean.Helper.currentTimeSeconds() to the BaseGetParam constructor. isValid adds a
 * resourceId check ahead of the base class's own checks.
 */
package com.ju.vod.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class HighFlowCodeParam extends BaseGetParam {
    /**
     * Package-private so that HighFlowCodeParam$$JsonObjectMapper in this package can create an
     * empty instance and fill it from JSON.
     */
    HighFlowCodeParam() {
        super();
    }

    /**
     * The parameter order differs from both the field order and the mapper's alphabetical order,
     * and all fourteen are positional Strings, so a swapped argument still compiles; callers must
     * follow this list exactly.
     */
    public HighFlowCodeParam(String resourceId, String resourceType, String vipCode, String userPackage, String productCode, String sceneCode, String sessionId, String type, String uuid, String bcode, String extDevid, String seralno, String orderType, String thirdDevId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.type = type;
        this.uuid = uuid;
        this.bcode = bcode;
        this.extDevid = extDevid;
        this.seralno = seralno;
        this.orderType = orderType;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.vipCode = vipCode;
        this.userPackage = userPackage;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.sessionId = sessionId;
        this.thirdDevId = thirdDevId;
    }

    public String type;
    public String uuid;
    public String bcode;
    public String extDevid;
    public String seralno;
    public String orderType;
    public String resourceId;			//类目ID(资源ID)
    public String resourceType;			//资源类型
    public String vipCode;              //vip code
    public String userPackage;          //活动包编码所属的用户包编码
    public String productCode;          //活动包编码
    public String sceneCode;            //场景码

    public String sessionId;
    public String thirdDevId;

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so either one fails here after setInvalidMsg
        // is given the field name; the base checks run only for a non-empty resourceId.
        if (TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }
}
