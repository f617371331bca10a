/*
 * Request parameters for placing an order, all held as strings; construction stamps the base
 * parameters with the current time in seconds and presets four flags.
 */
package com.ju.component.rights.oldpay;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class LBPayParam extends BaseParam {
    public String resourceId; // resourceId
    public String resourceType;//资源类型
    public String tvid; // 视频ID
    public String priceId;    //价格ID
    public String renew;
    public String packageVipId; // 打包vipId、二级目录vipId
    public String productCode;
    public String discountId; //优惠劵id
    public String fee;    // 花费vip币个数
    public String qua; // 清晰度
    public String has_fee;
    public String youkuUUID;
    public String sohu_flag;
    public String mgTvVersion;

    public LBPayParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        // renew, sohu_flag, productCode and has_fee default to "1"; callers or parsing must
        // overwrite them to send anything else.
        renew = "1";
        sohu_flag = "1";
        productCode = "1";
        has_fee = "1";
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }
        return true;
    }
}
