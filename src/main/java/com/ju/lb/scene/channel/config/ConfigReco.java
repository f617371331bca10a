/*
 * Represents one recommendation entry with its product id and, optionally, a list of ADBean ads.
 * create fills it from a JSON object with defaults for missing keys, and ChannelProductConfig
 * looks entries up by product.
 */
package com.ju.lb.scene.channel.config;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigReco {

    private final String TAG = "ConfigReco2";

    public String id;
    public String name;
    public String title;
    public int product;
    public int adShow;

    public List<ADBean> adList;

    public ConfigReco() {
        reset();
    }

    public void reset() {
        id = "";
        name = "";
        title = "";
        product = 0;

        adShow = 0;

        // null, not an empty list, means no adList was parsed.
        adList = null;
    }

    /**
     * Depends only on adShow being exactly 1. adList may still be null, so callers must check it.
     */
    public boolean hasAD() {

        return adShow == 1;

    }

    @Override
    public String toString() {
        return "ConfigReco{" +
                "id=" + id +
                "，name=" + name +
                "，title=" + title +
                "，product=" + product +
                "，adShow=" + adShow +
                ", adList='" + adList + '\'' +
                '}';
    }

    private interface Const {
        public final String ID = "id";

        public final String NAME = "name";

        public final String TITLE = "title";

        public final String PRODUCT = "product";

        public final String AD_SHOW = "adShow";

        public final String AD_LIST = "adList";
    }

    public static ConfigReco create(JSONObject recoJo) {

        if (null == recoJo) {
            return null;
        }

        ConfigReco configReco = new ConfigReco();

        configReco.id = recoJo.optString(Const.ID, "");

        configReco.name = recoJo.optString(Const.NAME, "");

        configReco.title = recoJo.optString(Const.TITLE, "");

        // A missing product becomes 0, so such entries match lookups for product 0.
        configReco.product = recoJo.optInt(Const.PRODUCT, 0);

        configReco.adShow = recoJo.optInt(Const.AD_SHOW, 0);

        JSONArray adListJa = recoJo.optJSONArray(Const.AD_LIST);
        // adList is set only for a non-empty array. Non-object entries are skipped, so an array
        // holding only non-objects yields an empty but non-null list.
        if (null != adListJa && 0 < adListJa.length()) {

            List<ADBean> adList = new ArrayList<>();

            for (int i = 0, size = adListJa.length(); i < size; i++) {

                JSONObject adJo = adListJa.optJSONObject(i);
                ADBean adBean = ADBean.create(adJo);

                if (null != adBean) {
                    adList.add(adBean);
                }

            }

            configReco.adList = adList;
        }

        return configReco;

    }

}
