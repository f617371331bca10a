/*
 * Holds an ad's position id and float id, both empty strings after construction or reset, and
 * classifies the ad from them; equals and hashCode compare both ids.
 */
package com.ju.lb.model;

import android.text.TextUtils;

/**
 * AD数据信息
 */
public class AdData {
    public String adPosId;
    public String adFloatId;

    public AdData(){
        reset();
    }

    public void set(AdData adData) {
        // Copying from null clears both ids instead of failing.
        if (adData == null) {
            this.reset();
            return;
        }
        this.adPosId = adData.adPosId;
        this.adFloatId = adData.adFloatId;
    }

    public void reset() {
        adPosId = "";
        adFloatId = "";
    }
    
    public boolean isFloatAd() {
        return !TextUtils.isEmpty(adFloatId);
    }
    
    public boolean isNormalAd() {
        // A non-empty float id wins: with adPosId "p1" and adFloatId "f1" the ad counts as float
        // and not normal, and with both ids empty it is neither.
        return !isFloatAd() && !TextUtils.isEmpty(adPosId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdData adData = (AdData) o;

        return !(!TextUtils.equals(adPosId, adData.adPosId)
                || !TextUtils.equals(adFloatId, adData.adFloatId));
    }

    @Override
    public int hashCode() {
        int result = adPosId != null ? adPosId.hashCode() : 0;
        return 31 * result + (adFloatId != null ? adFloatId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AdData{" +
                "adPosId=" + adPosId +
                ", adFloatId=" + adFloatId +
                '}';
    }
}
