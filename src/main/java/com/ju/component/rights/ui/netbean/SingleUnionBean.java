/*
 * Types an AbsGetRequestBean to fetch SingleUnionInfo for a SingleUnionParam from one constant
 * endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.SingleUnionInfo;
import com.ju.component.rights.ui.netParam.SingleUnionParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 联合单片计费接口
 *
 */

public class SingleUnionBean extends AbsGetRequestBean<SingleUnionInfo, SingleUnionParam> {

    /**
     * The argument is not read, so the address never varies.
     */
    @Override
    protected String getUrl(SingleUnionParam paramValid) {

        return "https://gateway.example/priceOnline/media/goodsInfo";
    }
}
