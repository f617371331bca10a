/*
 * Loads super VIP price data for a single-pay screen and turns each returned media entry into a
 * SingleFeeInfo that carries its own QR payment parameters. loadData lets the base class handle
 * the bundle, then starts the request. The callback appends entries to the shared mDataList and
 * reaches the view through mHandler, either as messages 3 and 1 or as posted runnables for the
 * error states. mBgUrl and mRightBottomTxt are filled from the first entries whose multiSettings
 * supply them. destroyPresenter drops pending handler work so nothing is delivered after teardown.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.contract.ISinglePayContract;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.bean.AdvancedPriceBean;
import com.ju.sysbos.entity.price.AdvancedPriceParam;
import com.ju.sysbos.entity.price.AdvancedPriceResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;

import java.util.List;

import org.json.JSONObject;

public class SuperVipPresenter extends SinglePayBasePresenter {

    private static final String TAG = "SuperVipPresenter";

    private AdvancedPriceBean mSuperVipBean;

    public SuperVipPresenter(Context context, ISinglePayContract.ISinglePayView singlePayView, IPayStatusListener statusListener) {
        super(context, singlePayView, statusListener);
        // If onCreate throws JuSysException, the stack trace is printed and construction still
        // completes with the bean in place.
        mSuperVipBean = new AdvancedPriceBean();
        try {
            mSuperVipBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(Bundle bundle) {
        // The base call runs first; the request built afterwards reads mProductCode, mVenderId,
        // mResourceId and mVideoId. A null bundle skips the price request entirely.
        super.loadData(bundle);
        if (bundle != null) {
            LogUtil.i(TAG, "loadData");
            loadSuperVipData();
        }
    }

    /**
     * 请求超级VIP价格数据
     */
    private void loadSuperVipData() {
        LogUtil.d(TAG, "loadSuperVipData mProductCode is ", mProductCode, "  mVenderId is ", mVenderId, "  mResourceId is ", mResourceId, " mVideoId is ", mVideoId);
        if (getPresenterView() != null) {
            // The loading dialog is shown before the request is sent.
            getPresenterView().showLoadingDialog(true);
        }
        AdvancedPriceParam param = getRequestParam();
        mSuperVipBean.request2(param, new AbsRequestBean.ICallback<AdvancedPriceResp>() {
            @Override
            public void onSuccess(AdvancedPriceResp data) {
                LogUtil.d(TAG, "isSuperVipCross is ", isSuperVipCross, " subCode is ", data == null ? "" : data.subCode);
                // A cross-device payment with subCode 4 goes to the dedicated super VIP error
                // page. The early return leaves mDataList untouched.
                if (data != null && data.subCode == 4 && isSuperVipCross) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 跨端支付且 subCode 为 4 时, 显示超级VIP错误页面

                            if (getPresenterView() != null) {
                                getPresenterView().showSuperVipError();
                            }

                        }
                    });
                    return;
                }
                initSuperVipData(data);
                // initSuperVipData adds nothing when data is null or resultCode is non-zero, so
                // with an empty list beforehand those cases fall through to the error view.
                // Messages 3 and 1 are sent to the base class's handler in that order.
                if (mDataList.size() > 0) {
                    mHandler.sendEmptyMessage(3);
                    mHandler.sendEmptyMessage(1);
                } else {
                    if (data != null) {
                        LogUtil.d(TAG, "data is error ", data.subCode, " msg is ", data.msg);
                    } else {
                        LogUtil.d(TAG, "data is error");
                    }
                    showErrorView();
                }

            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                // Any request failure shows the same no-data message as an empty result.
                LogUtil.d(TAG, "request is error");
                showErrorView();

            }
        });
    }

    /**
     * 数据错误时，显示错误状态
     */
    private void showErrorView() {
        // Posting through mHandler runs the view call on the handler's thread rather than on the
        // callback's thread. The view and the context are both checked, because either may be gone
        // by the time it runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getPresenterView() != null && getContext() != null) {
                    getPresenterView().showError(getContext().getString(R.string.rights_short_category_nodata));
                }

            }
        });
    }

    /**
     * 获取超级VIP请求参数
     */
    private AdvancedPriceParam getRequestParam() {
        AdvancedPriceParam param = new AdvancedPriceParam();
        param.productCode = mProductCode;
        // A numeric id is set only when its string is non-empty and all digits. For example, "123"
        // becomes 123L, while "12a" or "" leaves the parameter field at its default.
        if (!TextUtils.isEmpty(mVenderId) && TextUtils.isDigitsOnly(mVenderId)) {
            param.venderId = Long.valueOf(mVenderId);
        }
        if (!TextUtils.isEmpty(mResourceId) && TextUtils.isDigitsOnly(mResourceId)) {
            param.mediaId = Long.valueOf(mResourceId);
        }
        if (!TextUtils.isEmpty(mVideoId) && TextUtils.isDigitsOnly(mVideoId)) {
            param.videoId = Long.valueOf(mVideoId);
        }

        return param;
    }

    /**
     * 获取扫码支付所需参数
     */
    private QRParamsInfo getQrParamInfo(SingleFeeInfo item) {
        QRParamsInfo paramsInfo = new QRParamsInfo();
        // priceId is fixed at "0" and type at "13". resourceId and mediaId both take mResourceId,
        // and fee is the string already placed in packageDiscount.
        paramsInfo.priceId = "0";
        paramsInfo.resourceId = mResourceId;
        paramsInfo.mediaId = mResourceId;
        paramsInfo.resourceType = item.resourceType;
        paramsInfo.fee = item.packageDiscount;
        paramsInfo.resourceName = item.packageName;
        paramsInfo.sid = mSid;
        paramsInfo.productCode = mProductCode;
        paramsInfo.venderId = mVenderId;
        paramsInfo.type = "13";
        // The package name is filled in only while a context is available.
        if (getContext() != null) {
            paramsInfo.packageName = getContext().getPackageName();
        }
        paramsInfo.sourceType = mSourceType;
        paramsInfo.videoId = mVideoId;
        paramsInfo.orderExtendParams = item.orderExtendParams;
        paramsInfo.modeType = String.valueOf(PaymentUtil.getModeType());
        paramsInfo.tvId = PaymentTools.getTvIdWasu();
        paramsInfo.qua = PaymentTools.getTencentQua();
        paramsInfo.uuid = RightsAccountApi.getInstance().getUUID();
        return paramsInfo;
    }

    /**
     * 初始化超级vip数据
     */
    private void initSuperVipData(AdvancedPriceResp data) {
        // Only resultCode 0 builds entries; a null mediaInfoList is handled inside buildVipData.
        if (data != null && data.resultCode == 0) {
            List<AdvancedPriceResp.MediaInfo> list = data.mediaInfoList;
            LogUtil.i(TAG, "list size is ", list != null ? list.size() : 0);
            buildVipData(list);
        }
    }

    /**
     * 多权益数据构建
     *
     * @param list 数据列表
     */
    private void buildVipData(List<AdvancedPriceResp.MediaInfo> list) {
        // Without a context the default names cannot be read, so no entries are added at all.
        if (getContext() == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // A null response element still produces a SingleFeeInfo with default fields and
                // QR parameters, so the output has one item for each element.
                SingleFeeInfo singleFeeInfo = new SingleFeeInfo();
                AdvancedPriceResp.MediaInfo mediaInfo = list.get(i);
                if (mediaInfo != null) {
                    // 设置价格 处理PackagePrice
                    if (mediaInfo.disCountPrice != 0) {
                        singleFeeInfo.packageDiscount = PackageTools.getPrice(mediaInfo.disCountPrice);
                        if (mediaInfo.disCountPrice < mediaInfo.price) {
                            singleFeeInfo.packagePurchase = PackageTools.getPrice(mediaInfo.price);
                        } else {
                            singleFeeInfo.packagePurchase = "";
                        }
                    } else {
                        singleFeeInfo.packageDiscount = PackageTools.getPrice(mediaInfo.price);
                        singleFeeInfo.packagePurchase = "";
                    }
                    // 设置每个权益对应的支付方式
                    singleFeeInfo.payImgType = PackageTools.getPayImgType(mediaInfo.payPlatform, null);
                    // 设置每个权益的名字
                    if (mediaInfo.openType == 0) {   //单集
                        singleFeeInfo.type = 6;
                        if (TextUtils.isEmpty(mediaInfo.name)) {
                            mediaInfo.name = getContext().getResources().getString(R.string.rights_my_super_vip_single_tip2);
                        }
                        singleFeeInfo.packageName = getVipPackageName(mediaInfo);
                    } else {
                        singleFeeInfo.type = 5;
                        //判空
                        if (TextUtils.isEmpty(mediaInfo.name)) {
                            mediaInfo.name = getContext().getResources().getString(R.string.rights_my_super_vip_tip2);
                        }
                        singleFeeInfo.packageName = mediaInfo.name;
                    }
                    //设置权益第二个名字内容
                    singleFeeInfo.packageSubName = mediaInfo.priceDesc;
                    // 添加其他属性
                    singleFeeInfo.resourceType = String.valueOf(mediaInfo.resourceType);
                    singleFeeInfo.orderExtendParams = mediaInfo.orderExtendParams;
                    // Every entry shares the same video picture.
                    singleFeeInfo.singlePic = mVideoPic;

                    // multiSettings is parsed only while mBgUrl or mRightBottomTxt is still empty.
                    // Once both are set, later entries get no superVipMarkTip or
                    // superVipHeaderDesc.
                    if (TextUtils.isEmpty(mBgUrl) || TextUtils.isEmpty(mRightBottomTxt)) {
                        try {
                            // A null or malformed multiSettings throws here and is caught below.
                            // The tip and description then stay unset, and mBgUrl and
                            // mRightBottomTxt are not changed.
                            JSONObject orderExtension = new JSONObject(mediaInfo.multiSettings);
                            updateMultiSettings(orderExtension);
                            // optString returns "" when a key is missing.
                            singleFeeInfo.superVipMarkTip = orderExtension.optString("unlockMediaScriptTitle");  //角标文案
                            singleFeeInfo.superVipHeaderDesc = orderExtension.optString("unlockMediaDesc");   //SuperVip操作指引说明

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                //设置扫码支付参数
                singleFeeInfo.qrInfo = getQrParamInfo(singleFeeInfo);
                mDataList.add(singleFeeInfo);
            }
        }
    }

    /**
     * The series is wrapped in full-width parentheses. For example, name "X" with mSeries "S"
     * gives "X（S）". A null entry gives "".
     */
    private String getVipPackageName(AdvancedPriceResp.MediaInfo data) {
        if (data != null) {
            if (!TextUtils.isEmpty(mSeries)) {
                return data.name + "（" + mSeries + "）";
            } else {
                return data.name;
            }
        }
        return "";
    }

    /**
     * 根据后台接口返回的权益数据更新背景图和底部文案
     */
    private void updateMultiSettings(JSONObject orderExtension) {
        if (orderExtension != null) {
            //bgUrl 只取一次
            if (TextUtils.isEmpty(mBgUrl)) {
                mBgUrl = orderExtension.optString("unlockMediaBgUrl");
            }

            //rightTxt 只取一次
            if (TextUtils.isEmpty(mRightBottomTxt)) {
                mRightBottomTxt = orderExtension.optString("bottomDesc");
            }
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void destroyPresenter() {
        super.destroyPresenter();
        // Pending posted runnables and messages 3 and 1 are removed after the base teardown, so
        // none of them reach the view afterwards.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
