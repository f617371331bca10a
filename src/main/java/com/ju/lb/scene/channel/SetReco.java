/*
 * Holds one recommendation slot for a live channel. create fills it from a JSON object, but the
 * channel id comes from the caller rather than from the object. reset starts the fields at -1 and
 * "", and create uses the same values as fallbacks, so a missing key looks the same as an
 * untouched instance.
 */
package com.ju.lb.scene.channel;

import org.json.JSONObject;

/**
 * 直播推荐位信息
 * 格式如下：
 * {
 * "categoryId": 1000145,
 * "recoPic": "...",
 * "recoPos": 86531,
 * "recoURL": "aisfafjdsaf",
 * "recoAdCode": "qui"
 * }
 */
public class SetReco {
    /**
     * 直播频道id
     */
    public int categoryId;
    /**
     * 推荐位图片地址
     */
    public String recoPic;

    /**
     * 推荐位跳转所需的参数位
     */
    public int recoPos;

    /**
     * 推荐位跳转url
     * JumpSouceId=dabc00000000002&content_id=666666666&product_id=45645645
     */
    public String recoURL;

    /**
     * 广告代码
     */
    public String recoAdCode;

    private final String TAG = "SetReco";

    public SetReco() {
        reset();
    }

    /**
     * -1 marks an unset id or position, and "" marks an unset string, so the fields are never null
     * after construction.
     */
    private void reset() {
        categoryId = -1;
        recoPic = "";
        recoPos = -1;
        recoURL = "";
        recoAdCode = "";
    }

    @Override
    public String toString() {
        return "SetReco{" +
                "categoryId=" + categoryId +
                "recoPic=" + recoPic + "，" +
                "recoPos=" + recoPos + "，" +
                "recoURL=" + recoURL + "，" +
                "recoAdCode=" + recoAdCode +
                '}';
    }

    /**
     * Returns null for a null object instead of a default instance. Example: create(7,
     * {"recoPos":86531}) gives categoryId 7 and recoPos 86531, with recoPic, recoURL and
     * recoAdCode all "".
     */
    public static SetReco create(int id, JSONObject obj) {
        if (obj == null) {
            return null;
        }

        SetReco setReco = new SetReco();
        setReco.categoryId = id;
        setReco.recoPic = obj.optString(Const.RECO_PIC, "");
        setReco.recoPos = obj.optInt(Const.RECO_POS, -1);
        setReco.recoURL = obj.optString(Const.RECO_URL, "");
        setReco.recoAdCode = obj.optString(Const.RECO_AD_CODE, "");

        return setReco;
    }

    private interface Const {
        public static final String RECO_PIC = "recoPic";
        public static final String RECO_POS = "recoPos";
        public static final String RECO_URL = "recoURL";
        public static final String RECO_AD_CODE = "recoAdCode";
    }
}
