package com.ju.vod.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysbos.entity.price.PriceDetailResp;

import java.util.List;

/**
 * Reply of the goods price request: the result code of BaseRespnose and one price entry per
 * goods asked for.
 */
public class SinglePriceEntity extends BaseRespnose {

    private List<PriceDetailResp> goodsPriceList;

    public List<PriceDetailResp> getGoodsPriceList() {
        return goodsPriceList;
    }

    public void setGoodsPriceList(List<PriceDetailResp> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }
}
