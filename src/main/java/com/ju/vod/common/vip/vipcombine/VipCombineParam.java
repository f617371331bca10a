/*
 * Builds the string-to-string query parameters for VIP combined-package requests by filling a
 * HashMap once in a constructor and handing it out through toMap. One constructor builds a paged
 * listing query, and the three-argument one delegates to it with paging defaults. The
 * seven-argument constructor builds a price query that also adds device and account identifiers
 * read from app-wide helpers. Each value is added only when it is non-empty or positive, so a
 * missing input leaves its key out. The getters read back from the same map and return null for
 * any key that was skipped.
 */
package com.ju.vod.common.vip.vipcombine;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.vod.common.detail.BaseParamter;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.data.VodHttpClient;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodMiddlewareInitTool;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VipCombineParam extends BaseParamter {
    /**
     * Filled only by the constructors; toMap returns this same instance, so a caller that edits
     * the returned map changes what the getters report.
     */
    private Map<String, String> mParams;

    /**
     * @param start     起始包序列
     * @param limit     查询条数
     */
    public VipCombineParam(String orderType, String goodsId, String goodsType, int start, int limit) {
        mParams = new HashMap<>();
        if (!TextUtils.isEmpty(orderType)) {
            mParams.put(ParamterKey.ORDER_TYPE, orderType);
        }
        // Zero is a valid start and is sent; a negative start, such as the -1 passed by the
        // three-argument constructor, leaves the key out, so getStartIndex returns null.
        if (start >= 0) {
            mParams.put("start", String.valueOf(start));
        }
        // A limit of zero or below is left out rather than sent.
        if (limit > 0) {
            mParams.put("limit", String.valueOf(limit));
        }
        if (!TextUtils.isEmpty(goodsId)) {
            mParams.put(ParamterKey.GOODS_ID, String.valueOf(goodsId));
        }
        if (!TextUtils.isEmpty(goodsType)) {
            mParams.put(ParamterKey.GOODS_TYPE, String.valueOf(goodsType));
        }
        // modelId is the only key this constructor writes without a condition, always as "0".
        mParams.put(ParamterKey.MODEL_ID,
                "0");
    }

    /**
     * 获取价格参数
     */
    public VipCombineParam(String orderType,String goodsId,String goodsType,String priceId,String discountId,int fee,String sid) {
        mParams = new HashMap<>();
        // Fee is an int, so zero or a negative value means no fee key; for example, fee 1990 is
        // sent as "1990".
        if (fee > 0) {
            mParams.put(ParamterKey.FEE, String.valueOf(fee));
        }

        if(!TextUtils.isEmpty(discountId)) {
            mParams.put(ParamterKey.DISCOUNT_ID, String.valueOf(discountId));
        }

        if(!TextUtils.isEmpty(priceId)) {
            mParams.put(ParamterKey.PRICE_ID, String.valueOf(priceId));
        }

        if (!TextUtils.isEmpty(orderType)) {
            mParams.put(ParamterKey.ORDER_TYPE, orderType);
        }

        if (!TextUtils.isEmpty(goodsId)) {
            mParams.put(ParamterKey.GOODS_ID, String.valueOf(goodsId));
        }

        if (!TextUtils.isEmpty(goodsType)) {
            mParams.put(ParamterKey.GOODS_TYPE, String.valueOf(goodsType));
        }

        // 当sid为空时，生成一个唯一sid值
        if (TextUtils.isEmpty(sid)) {
            sid = UUID.randomUUID().toString();
        }

        // After the fallback above sid is never empty, so this branch always adds it.
        if (!TextUtils.isEmpty(sid)) {
            mParams.put(ParamterKey.SID, String.valueOf(sid));
        }

        String tvId = "";
        // tvid is looked up only for the "wasu" or "youku" licence values; for any other licence
        // tvId stays empty and no tvid key is sent.
        if ("wasu".equals(LicenseHelper.LICENSE) || "youku".equals(LicenseHelper.LICENSE)) {
            String tvIdFromDetail = VideoUtil.getTvIdWasu();
            if (!TextUtils.isEmpty(tvIdFromDetail)) {
                tvId = tvIdFromDetail;
            }
        }

        // All four lookups run on every price request, even when only some of their values end up
        // in the map.
        String qua = VodMiddlewareInitTool.getTencentQua();
        String uuid = VodHttpClient.getUserCenterUuid();
        String bccode = DeviceConfig.getBcCode(JuApplication.sContext);
        String serialNo = DeviceAbility.INFO.getSerialTVNo(JuApplication.sContext);

        // The user-center uuid takes precedence: when it is present, bccode and serialno are not
        // sent even if they are available; when uuid is empty, each of the two is added on its own
        // if it is non-empty.
        if (!TextUtils.isEmpty(uuid)) {
            mParams.put(ParamterKey.UUID, String.valueOf(uuid));
        } else {
            if (!TextUtils.isEmpty(bccode)) {
                mParams.put(ParamterKey.BCCODE, String.valueOf(bccode));
            }
            if (!TextUtils.isEmpty(serialNo)) {
                mParams.put(ParamterKey.SERIAL_NO, String.valueOf(serialNo));
            }
        }
        if (!TextUtils.isEmpty(qua)) {
            mParams.put(ParamterKey.QUA, String.valueOf(qua));
        }
        if (!TextUtils.isEmpty(tvId)) {
            mParams.put(ParamterKey.TVID, String.valueOf(tvId));
        }
        // The phone number is read from AccountManage twice, once for the check and once for the
        // value.
        if (!TextUtils.isEmpty(AccountManage.getInstance().getMobilePhone())) {
            mParams.put(ParamterKey.PHONE, String.valueOf(AccountManage.getInstance().getMobilePhone()));
        }
    }

    public VipCombineParam(String orderType, String goodsId, String goodsType) {
        // Worked example: ("1", "g1", "2") yields orderType=1, goodsId=g1, goodsType=2, limit=100
        // and modelId=0, and no start key because -1 fails the start >= 0 check.
        this(orderType, goodsId, goodsType, -1,100 );
    }


    @Override
    public Map<String, String> toMap() {
        return mParams;
    }

    public String getStartIndex() {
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
                ", mLogInfo=" + "" +
                '}';
    }

    public static class ParamterKey extends BaseParamter.ParamterKey {
        public static final String ORDER_TYPE = "orderType";
        public static final String GOODS_ID = "goodsId";
        public static final String GOODS_TYPE = "goodsType";
        public static final String DAYS = "days";
        public static final String SRC_PACKAGE_NAME = "srcPackageName";
        public static final String UUID = "uuid";
        public static final String YOUKU_UUID = "youkuUUID";

        public static final String ACTIVITY_INFO = "activityInfo";
        public static final String SOURCE_TYPE = "sourceType";
        public static final String MANGO_TV_VERSION = "mgTvVersion";
        public static final String MODEL_ID = "modelId";
        public static final String QUA = "qua";
        public static final String TVID = "tvid";
        public static final String PHONE = "phone";
        public static final String BCCODE = "bccode";
        public static final String SERIAL_NO = "serialno";
        public static final String PRICE_ID = "priceId";
        public static final String DISCOUNT_ID = "discountId";
        public static final String SID = "sid";
        public static final String FEE = "fee";
    }
}
