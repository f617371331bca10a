/*
 * Static helpers that fill a request parameter object, then send it through a matching request
 * bean with a callback supplied by the caller. They cover four requests: single-item price,
 * multi-video price, mini short video price and campaign info, plus the creation of a single
 * order. Each method follows the same order: create the bean, fill the parameters, call onCreate
 * with the module context, then call request2 (or request for campaign info). A JuSysException
 * from onCreate or the request is only caught and logged, and nothing is returned, so the caller
 * learns of results only through the callback.
 */
package com.ju.vod.component.pay;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommonservice.bean.MediaActivityInfoBean;
import com.ju.syscommonservice.entity.MediaActivityInfoResp;
import com.ju.vod.base.BaseRequestModule;
import com.ju.vod.bean.MakeSingleOrderBean;
import com.ju.vod.bean.MiniVideoPriceBean;
import com.ju.vod.bean.SinglePriceBean;
import com.ju.vod.common.detail.CommonUIHelp;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.entity.MakeSingleOederEntity;
import com.ju.vod.entity.MakeSingleOrderParam;
import com.ju.vod.entity.MiniVideoPriceEntity;
import com.ju.vod.entity.MiniVideoPriceParam;
import com.ju.vod.entity.SinglePriceEntity;
import com.ju.vod.entity.SinglePriceParam;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.vod.bean.VodeDetailActivityInfoParam;
import com.ju.vod.main.detail.vod.data.VodHttpClient;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodMiddlewareInitTool;

import java.util.UUID;

/**
 * Description:提供支付需要请求的列表
 */
public class PayRequestModule extends BaseRequestModule {
    private static final String TAG = "PayRequestModule";

    /**
     * Resource type sent for mini short video prices; requestMiniShortVideoPrice passes it as the
     * string "15".
     */
    public static final int RESOURCE_TYPE_MINI_SHORT_VIDEO = 15;

    /**
     * 获取单点播内容单话单集单片的价格，不关心其他片源只要当前片的价格
     * @param resourceId  onlineId
     * @param venderId vendor_id
     * @param iCallback 回调
     */
    public static void requestSinglePrice(String resourceId, String venderId, AbsRequestBean.ICallback<SinglePriceEntity> iCallback) {
        SinglePriceBean singlePriceBean = new SinglePriceBean();
        try {
            // onCreate has to run before request2, and it sits inside the try because it can throw
            // JuSysException.
            singlePriceBean.onCreate(PayRequestModule.getContext());
            SinglePriceParam singlePriceParam = new SinglePriceParam();
            // resourceType "0" asks for the price of the current item alone; the overload below
            // sends "17" together with a video id list.
            singlePriceParam.resourceType = "0";
            singlePriceParam.resourceId = resourceId;
            singlePriceParam.venderId = venderId;
            // The product code comes from ContentDetailUtils and is not a parameter, so every
            // price request in this class shares it.
            singlePriceParam.productCode = ContentDetailUtils.getProductCode();
            singlePriceBean.request2(singlePriceParam, iCallback);
        } catch (JuSysException e) {
            // Logged at info level with no retry and no error callback from this method.
            LogUtil.i(TAG, "requestSinglePrice: e=", e);
        }
    }

    /**
     * 多点播内容价格
     * @param resourceId onlineId
     * @param venderId vendor_id
     * @param videoIdList vedioid1#videoid2
     * @param iCallback iCallback
     */
    public static void requestSinglePrice(String resourceId, String venderId, String videoIdList, AbsRequestBean.ICallback<SinglePriceEntity> iCallback){
        SinglePriceBean singlePriceBean = new SinglePriceBean();
        try {
            singlePriceBean.onCreate(PayRequestModule.getContext());
            SinglePriceParam singlePriceParam = new SinglePriceParam();
            // Type "17" goes with videoIdList, whose ids are joined by '#' as the parameter doc
            // shows.
            singlePriceParam.resourceType = "17";
            singlePriceParam.resourceId = resourceId;
            singlePriceParam.venderId = venderId;
            singlePriceParam.productCode = ContentDetailUtils.getProductCode();
            singlePriceParam.videoIdList = videoIdList;
            singlePriceBean.request2(singlePriceParam, iCallback);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "requestSinglePrice: e=", e);
        }
    }

    /**
     * 获取微短视频资源单片价格
     * @param resourceId onlineId
     * @param venderId vendor_id
     * @param videoIdList vedioid1#videoid2
     * @param iCallback 回调
     */
    public static void requestMiniShortVideoPrice(String resourceId, String venderId, String videoIdList, AbsRequestBean.ICallback<MiniVideoPriceEntity> iCallback) {
        MiniVideoPriceBean miniVideoPriceBean = new MiniVideoPriceBean();
        try {
            miniVideoPriceBean.onCreate(PayRequestModule.getContext());
            // The constructor arguments are positional: type "15", resourceId, the literal "0",
            // venderId, then videoIdList, so their order must be kept.
            MiniVideoPriceParam miniVideoPriceParam =
                    new MiniVideoPriceParam(String.valueOf(RESOURCE_TYPE_MINI_SHORT_VIDEO),
                            resourceId,
                            "0",
                            venderId,
                            videoIdList);
            miniVideoPriceBean.request2(miniVideoPriceParam, iCallback);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "requestMiniShortVideoPrice: e=", e);
        }
    }

    //获取大促活动信息
    public static void loadActivityInfoData(String resourceId, String productId, String resourceType, AbsRequestBean.ICallback<MediaActivityInfoResp> iCallback) {
        VodeDetailActivityInfoParam vodeDetailActivityInfoParam = new VodeDetailActivityInfoParam();
        // Each field is set only for a non-empty, all-digit string, because
        // TextUtils.isDigitsOnly("") returns true and the isEmpty check is what rules out the
        // empty case; for example "abc" or "" leaves resourceId at its default.
        if (!TextUtils.isEmpty(resourceId) && TextUtils.isDigitsOnly(resourceId)) {
            vodeDetailActivityInfoParam.resourceId = resourceId;
        }

        if (!TextUtils.isEmpty(resourceType) && TextUtils.isDigitsOnly(resourceType)) {
            // A digit string beyond the long range would make Long.valueOf throw
            // NumberFormatException, and this method catches only JuSysException.
            vodeDetailActivityInfoParam.resourceType = Long.valueOf(resourceType);
        }

        if (!TextUtils.isEmpty(productId) && TextUtils.isDigitsOnly(productId)) {
            // productId is only checked for being all digits; its own value is not sent, and
            // productCode becomes the constant 1.
            vodeDetailActivityInfoParam.productCode = Long.valueOf("1");
        }

        MediaActivityInfoBean mediaActivityInfoBean = new MediaActivityInfoBean();

        try {
            mediaActivityInfoBean.onCreate(PayRequestModule.getContext());
            // This call uses request rather than request2, which the other methods in this class
            // use.
            mediaActivityInfoBean.request(vodeDetailActivityInfoParam, iCallback);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "loadActivityInfoData: e=", e);
        }

    }

    /**
     * 生成单点订单
     * @param resourceId 影片的onlineid
     * @param priceId 价格id(Source)
     * @param discountId 价格id(price)
     * @param fee 时间相关的费用(price)
     * @param iCallback 回调
     */
    public static void makeSingleOrder(String resourceId, String priceId, String discountId, String fee, AbsRequestBean.ICallback<MakeSingleOederEntity> iCallback) {
        MakeSingleOrderBean makeSingleOrderBean = new MakeSingleOrderBean();

        MakeSingleOrderParam orderParam = new MakeSingleOrderParam();

        orderParam.orderType = "0";

        // A new random UUID is made for each call, so two orders for the same film carry different
        // sid values.
        orderParam.sid = UUID.randomUUID().toString();
        // tvid is set only when LicenseHelper.LICENSE equals one of the two literals; an empty
        // lookup result is stored as "" rather than null.
        if ("wasu".equals(LicenseHelper.LICENSE)
                || "youku".equals(LicenseHelper.LICENSE)) {
            String tvIdWasu = VideoUtil.getTvIdWasu();
            orderParam.tvid = TextUtils.isEmpty(tvIdWasu) ? "" : tvIdWasu;
        }

        // All four identity values are read up front, so the device lookups run even when the
        // user-center uuid is found.
        final String tencentQua = VodMiddlewareInitTool.getTencentQua();
        String uuid = VodHttpClient.getUserCenterUuid();
        String bcCode = DeviceConfig.getBcCode(JuApplication.sContext);
        String serialTVNo = DeviceAbility.INFO.getSerialTVNo(JuApplication.sContext);
        // The user-center uuid takes precedence, and bccode and serialno are sent only when it is
        // empty; for example, an empty uuid, bcCode "X" and an empty serial number send bccode
        // alone.
        if (!TextUtils.isEmpty(uuid)) {
            orderParam.uuid = uuid;
        } else {
            if (!TextUtils.isEmpty(bcCode)) {
                orderParam.bccode = bcCode;
            }
            if (!TextUtils.isEmpty(serialTVNo)) {
                orderParam.serialno = serialTVNo;
            }
        }
        if (!TextUtils.isEmpty(tencentQua)) {
            orderParam.qua = tencentQua;
        }
        // resourceType, modelId and productCode are fixed for a single order: "0", "0" and "1".
        orderParam.resourceType = String.valueOf(0);
        orderParam.resourceId = resourceId;
        orderParam.modelId = "0";
        orderParam.productCode = "1";
        orderParam.priceId = priceId;
        orderParam.discountId = discountId;
        orderParam.fee = fee;
        // days is set to null on purpose, so only priceId, discountId and fee describe the
        // purchase.
        orderParam.days = null;
        String mobilePhone = AccountManage.getInstance().getMobilePhone();
        if (!TextUtils.isEmpty(mobilePhone)) {
            orderParam.phone = mobilePhone;
        }
        // youkuUUID is added only when the licence id equals "1007".
        if ("1007".equals(CommonUIHelp.getLicenceId())) {
            orderParam.youkuUUID = VodMiddlewareInitTool.getYouKuUUID();
        }
        // mgTvVersion is set only when the getter returns a non-empty value.
        if (!TextUtils.isEmpty(VodMiddlewareInitTool.getTvVersionMango())) {
            orderParam.mgTvVersion = VodMiddlewareInitTool.getTvVersionMango();
        }
        try {
            // Only the bean calls are inside the try; the parameter building above runs outside
            // it.
            makeSingleOrderBean.onCreate(PayRequestModule.getContext());
            makeSingleOrderBean.request2(orderParam
                    , iCallback);
        } catch (JuSysException e) {
            LogUtil.i(TAG, "makeSingleOrder: e=", e);
        }
    }
}
