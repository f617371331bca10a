/*
 * Holds a batch price response: a result code, a message and per-resource price and discount
 * entries, each nullable and filled by the mappers beside it.
 */
package com.ju.sysbos.entity.price;

import java.io.Serializable;
import java.util.List;

public class BatchPriceInfoResp implements Serializable{

    public Integer resultCode;
    public String msg;

    public List<GoodsPrice> goodsPriceList;

    public static class GoodsPrice implements Serializable{

        public Long resourceId;

        /**
         * Package-private, so only code in this package, such as the mappers, reads it.
         */
        PriceInfo priceInfo;

        DiscountInfo discountInfo;
    }

    public static class PriceInfo implements Serializable{

        public Integer price;
        public Integer priceId;
    }

    public static class DiscountInfo implements Serializable{
        public Integer discountId;
        public Integer discountPrice;
    }


}
