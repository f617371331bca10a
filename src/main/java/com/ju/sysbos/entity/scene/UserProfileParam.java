/*
 * Request parameters for a user profile call. The public constructor stamps the parent with the
 * current time in seconds and sets a product code. regionCode and goodsStrategy are filled later
 * or left at their defaults.
 */
package com.ju.sysbos.entity.scene;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class UserProfileParam extends BaseParam {

    /**
     * Package-private and used by the JSON mapper; it calls the parent's no-argument constructor
     * instead of passing the current time.
     */
    UserProfileParam() {
    }

    public UserProfileParam(Integer productCode){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    /**
     * Boxed so it can stay null and be left out of the JSON.
     */
    public Integer productCode;
    public String regionCode; // 区域编码
    /**
     * Starts at 1 and is sent as 1 unless changed before serialization.
     */
    public int goodsStrategy = 1;
}
