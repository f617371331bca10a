/*
 * A parameter object on top of BaseParam, built from a goods source id, a goods source type and a
 * product code; the boxed fields are optional.
 */
package com.ju.sysbos.entity.order;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class QRCode2RequestOrderInfoParam extends BaseParam {

    public int productCode;
    public long goodsSourceId;
    public int goodsSourceType;

    /**
     * These stay null unless they are assigned, and the mapper then leaves them out of the JSON.
     */
    public Long resourceId;
    public Integer resourceType;
    public Integer sceneType;
    public Integer orderType;
    public Long priceId;

    QRCode2RequestOrderInfoParam() {
    }

    public QRCode2RequestOrderInfoParam(long goodsSourceId, int goodsSourceType, int productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.goodsSourceId = goodsSourceId;
        this.goodsSourceType = goodsSourceType;
        this.productCode = productCode;
    }

}
