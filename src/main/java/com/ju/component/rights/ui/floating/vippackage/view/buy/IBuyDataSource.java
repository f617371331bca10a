package com.ju.component.rights.ui.floating.vippackage.view.buy;

import com.ju.component.rights.ui.entity.FloatVipInfoResp;
import com.ju.component.rights.ui.floating.vippackage.base.IValueCallback;
import com.ju.component.rights.ui.netParam.PackageVipParam;

/**
 * desc : 数据接口
 *
 */
public interface IBuyDataSource {
    /**
     * 加载VIP会员信息
     */
    void loadVipInfo(PackageVipParam packageVipParam, IValueCallback<FloatVipInfoResp> callback);

}
