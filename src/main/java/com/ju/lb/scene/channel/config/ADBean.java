/*
 * Holds one ad slot, a position and a code. create fills it from a JSON object, and
 * ConfigReco.create builds its adList from these beans.
 */
package com.ju.lb.scene.channel.config;

import android.text.TextUtils;

import org.json.JSONObject;

public class ADBean {

    public int adPosition;

    public String adCode;

    public ADBean() {
        reset();
    }

    public void reset() {
        this.adPosition = -1;
        this.adCode = "";
    }


    /**
     * Both defaults must have been replaced. create does not check this, so {"adCode":"x"} still
     * gives position -1 and fails here.
     */
    public boolean isValid() {
        return adPosition >= 0 && !TextUtils.isEmpty(adCode);
    }

    @Override
    public String toString() {
        return "ADBean{" +
                "adPosition=" + adPosition +
                ", adCode='" + adCode + '\'' +
                '}';
    }

    private interface Const {
        public final String AD_POSITION = "adPosition";

        public final String AD_CODE = "adCode";
    }

    public static ADBean create(JSONObject adbeanJo) {

        if (null == adbeanJo) {
            return null;
        }

        ADBean adBean = new ADBean();

        adBean.adPosition = adbeanJo.optInt(Const.AD_POSITION, -1);

        adBean.adCode = adbeanJo.optString(Const.AD_CODE, "");

        return adBean;
    }

}
