/*
 * Serializable values for unlocking series: a free count, a per-series price, a purchase cap, an
 * hour count and the unlockSeries strings. toString prints every field for logging.
 */
package com.ju.sysonline.detail.vod.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiSeriesUnlockInfo implements Serializable {
    public int freeSeries;
    public int singleSeriesPrice;
    public int maxBuyNum;

    public long hours;

    public ArrayList<String> unlockSeries;

    @Override
    public String toString() {
        return "MultiSeriesUnlockInfo{" +
                "freeSeries=" + freeSeries +
                ", singleSeriesPrice=" + singleSeriesPrice +
                ", maxBuyNum=" + maxBuyNum +
                ", hours=" + hours +
                ", unlockSeries=" + unlockSeries +
                '}';
    }
}
