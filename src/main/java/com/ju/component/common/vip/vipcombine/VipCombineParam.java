/*
 * Builds the string key-value map that is sent as request parameters for VIP goods queries and
 * orders, and exposes it through toMap. The short constructors describe a paged listing and always
 * add a modelId of 0. The seven-argument constructor describes an order and adds pricing, a
 * session id, and device and account identity. An empty string or a non-positive number is left
 * out of the map rather than sent empty.
 */
package com.ju.component.common.vip.vipcombine;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.middleware.vod.VodHttpClient;
import com.ju.component.common.baseImp.middleware.vod.VodMiddlewareInitTool;
import com.ju.vod.common.detail.BaseParamter;
import com.ju.component.common.shortvideo.util.VideoUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.helper.license.LicenseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VipCombineParam extends BaseParamter {
    /**
     * This map is the only state, and toMap returns this same map, so changes a caller makes to it
     * are seen by the getters.
     */
    private Map<String, String> mParams = new HashMap<>();

    /**
     * The paging values use the literal keys start and limit, and getStartIndex reads back that
     * same literal.
     */
    public VipCombineParam(String orderType, String vipGoodsId, String vipGoodsType, int startIndex, int count) {
        if (!TextUtils.isEmpty(orderType)) {
            mParams.put(ParamterKey.ORDER_TYPE, orderType);
        }
        // A negative start leaves the key out, while 0 is kept as a real first index.
        if (startIndex >= 0) {
            mParams.put("start", String.valueOf(startIndex));
        }
        // A count of 0 or less leaves limit out of the map.
        if (count > 0) {
            mParams.put("limit", String.valueOf(count));
        }
        if (!TextUtils.isEmpty(vipGoodsId)) {
            mParams.put(ParamterKey.GOODS_ID, String.valueOf(vipGoodsId));
        }
        if (!TextUtils.isEmpty(vipGoodsType)) {
            mParams.put(ParamterKey.GOODS_TYPE, String.valueOf(vipGoodsType));
        }

        //产品定时控代码
        mParams.put(ParamterKey.MODEL_ID, "0");
    }

    public VipCombineParam(String orderType, String vipGoodsId, String vipGoodsType) {
        // Unpaged listing: start -1 is dropped, so new VipCombineParam("1", "g", "t") yields
        // orderType 1, goodsId g, goodsType t, limit 100 and modelId 0.
        this(orderType, vipGoodsId, vipGoodsType, -1, 100);
    }

    /**
     * Adds no start, limit or modelId; those keys come only from the paging constructor.
     */
    public VipCombineParam(String orderType, String vipGoodsId, String vipGoodsType, String priceId, String discountId, int fee, String sid) {
        if (fee > 0) {
            mParams.put(ParamterKey.FEE, String.valueOf(fee));
        }
        if (!TextUtils.isEmpty(discountId)) {
            mParams.put(ParamterKey.DISCOUNT_ID, String.valueOf(discountId));
        }
        if (!TextUtils.isEmpty(priceId)) {
            mParams.put(ParamterKey.PRICE_ID, String.valueOf(priceId));
        }
        if (!TextUtils.isEmpty(orderType)) {
            mParams.put(ParamterKey.ORDER_TYPE, orderType);
        }
        if (!TextUtils.isEmpty(vipGoodsId)) {
            mParams.put(ParamterKey.GOODS_ID, String.valueOf(vipGoodsId));
        }
        if (!TextUtils.isEmpty(vipGoodsType)) {
            mParams.put(ParamterKey.GOODS_TYPE, String.valueOf(vipGoodsType));
        }
        // An empty or null sid is replaced by a random UUID, so every order map carries a sid.
        if(TextUtils.isEmpty(sid)){
            sid= UUID.randomUUID().toString();
        }
        if (!TextUtils.isEmpty(sid)) {
            mParams.put(ParamterKey.SID, String.valueOf(sid));
        }
        String tvid="";
        // tvid is looked up only for the wasu and youku licenses, and it is sent only when that
        // lookup returns text.
        if("wasu".equals(LicenseHelper.LICENSE)||"youku".equals(LicenseHelper.LICENSE)){
            String tvidY=VideoUtil.getTvIdWasu();
            if(!TextUtils.isEmpty(tvidY)){
                tvid=tvidY;
            }
        }
        String qua= VodMiddlewareInitTool.getTencentQua();
        String uuid= VodHttpClient.getUserCenterUuid();
        String bccode= DeviceConfig.getBcCode(JuApplication.sContext);
        String serialno= DeviceAbility.INFO.getSerialTVNo(JuApplication.sContext);
        // A user-center uuid identifies the device on its own; bccode and serialno are sent only
        // when uuid is empty, and each only if present.
        if(!TextUtils.isEmpty(uuid)){
            //使用唯一标识
            mParams.put(ParamterKey.UUID, String.valueOf(uuid));
        }else{
            if (!TextUtils.isEmpty(bccode)) {
                mParams.put(ParamterKey.BCCODE, String.valueOf(bccode));
            }
            if (!TextUtils.isEmpty(serialno)) {
                mParams.put(ParamterKey.SERIAL_NO, String.valueOf(serialno));
            }
        }
        if (!TextUtils.isEmpty(qua)) {
            mParams.put(ParamterKey.QUA, String.valueOf(qua));
        }
        if(!TextUtils.isEmpty(tvid)){
            mParams.put(ParamterKey.TVID, String.valueOf(tvid));
        }
        // The phone number is read from the account singleton while the map is built, so a later
        // change in the account is not reflected.
        if(!TextUtils.isEmpty(AccountManager.getInstance().getMobilePhone())){
            mParams.put(ParamterKey.PHONE, String.valueOf(AccountManager.getInstance().getMobilePhone()));
        }
    }

    public static class ParamterKey extends BaseParamter.ParamterKey {
        public static final String DAYS = "days";
        public static final String SID = "sid";
        public static final String GOODS_TYPE = "goodsType";
        public static final String GOODS_ID = "goodsId";
        public static final String QUA = "qua";
        public static final String TVID = "tvid";
        public static final String UUID = "uuid";
        public static final String BCCODE = "bccode";
        public static final String SERIAL_NO = "serialno";
        public static final String PHONE = "phone";
        public static final String MANGO_TV_VERSION = "mgTvVersion";
        public static final String JU_THEME = "juTheme";
        public static final String YOUKU_UUID = "youkuUUID";
        public static final String FEE = "fee";
        public static final String ORDER_TYPE = "orderType";
        public static final String PRICE_ID = "priceId";
        public static final String DISCOUNT_ID = "discountId";
        public static final String SOURCE_TYPE = "sourceType";
        public static final String ACTIVITY_INFO = "activityInfo";   //活动信息
        public static final String SRC_PACKAGE_NAME = "srcPackageName"; //来源包名
        //產品定時控參數
        public static final String MODEL_ID="modelId";


    }

    @SuppressWarnings("NullableProblems")
    @Override
    public Map<String, String> toMap() {
        return mParams;
    }

    public String getStartIndex() {
        // Returns null when the key was left out, for example with start index -1 or with the
        // order constructor.
        return mParams.get("start");
    }

    public String getGoodsId() {
        return mParams.get(ParamterKey.GOODS_ID);
    }

    public String getGoodsType() {
        return mParams.get(ParamterKey.GOODS_TYPE);
    }

    public String getOrderType() {
        return mParams.get(ParamterKey.ORDER_TYPE);
    }

    @Override
    public String toString() {
        return "LabelParam{" +
                "mParams=" + mParams +
                ", mLogInfo=" + '}';
    }
}
