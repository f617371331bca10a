/*
 * Presenter for a single-item pay page. loadData copies the launch Bundle into protected fields,
 * picks a page-type code for logging, and creates a payment id (mSid) and a PayPollManager bound
 * to that id. getPackageQr asks PackageQrManager to build a QR image for one entry of mDataList
 * and reports the result; onQrImageReady, the listener callback, hands the bitmap to the view and
 * may start polling. mHandler runs on the main looper and pushes mDataList and the display fields
 * to the view when a refresh message is sent. Until loadData has run with a non-null Bundle, mSid
 * and mPollManager are null, so polling calls do nothing.
 */
package com.ju.component.rights.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.api.IPayStatusListener;
import com.ju.component.rights.ui.activity.SinglePayActivity;
import com.ju.component.rights.ui.contract.ISinglePayContract;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.tools.PayPollManager;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PayUtil;
import com.ju.component.rights.uisdk.R;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.syscommonservice.bean.MediaActivityInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SinglePayBasePresenter extends BasePresenter<ISinglePayContract.ISinglePayView> implements ISinglePayContract.ISinglePayPresenter, IPackageQrListener {

    private static final String TAG = "SinglePayBasePresenter";

    /**
     * Message codes read by mHandler; any other code falls into the default branch and is ignored.
     */
    protected static final int MSG_REFRESH_DATA = 1;
    protected static final int MSG_REFRESH_LEFT_UI = 3;

    protected String mProductCode;
    protected String mTypeCode;
    protected String mPackageResourceId;
    protected String mSeries;
    protected String mVenderId;
    protected String mResourceId;
    protected String mResourceType;
    protected String mGoodsName;
    protected boolean isSuperVipCross;
    protected String mVipId;
    protected int mPageType;
    protected int mNums;
    protected String mPreHallId;
    protected String mVideoId;
    // 套餐包的名称
    protected String mUnionPackageName;
    protected String mSinglePriceId;
    protected String mSinglePrice;
    protected String mOldPrice;
    // 单点的视频时效
    protected String mSingleAvailDays;
    // 单点的文案
    protected String mSingleAvailDaysTxt;
    protected String mSourceType;
    protected String mVideoPic;
    protected boolean isSingleVip;
    protected String mPriceId;
    protected String mDiscountId;
    // 单点是否是套餐包
    protected boolean isUnionType;
    /**
     * Starts at -1. isUnionType() is true only when this equals 2, so the default reads as not
     * union. This is separate from the boolean isUnionType field loaded from the Bundle.
     */
    protected int mUnionType = -1;
    // 单点名称
    protected String mSingleTitle;
    // 单点副标题
    protected String mSingleSubTitle;
    // 单点左上角图片地址
    protected String mLeftTopCornerPic;
    // 单点右下角文案
    protected String mRightBottomTxt;
    // 是否为套餐包支付
    protected boolean isPackagePay;
    protected String mCashReceiverTxt;
    // 背景图地址
    protected String mBgUrl;

    protected long mTopicId;
    protected int mTopicType;
    protected String mPrel1Page;
    protected String mEntryPageInfo;
    protected String mCorePageInfo;

    protected String mCurpageType;

    /**
     * Starts empty. getPackageQr picks an entry by position, and both handler messages read it.
     */
    protected List<SingleFeeInfo> mDataList = new ArrayList<>();

    protected IPayStatusListener mListener;
    protected PackageQrManager mQrManager;
    protected PayPollManager mPollManager;

    /**
     * 赠送参数
     */
    protected MediaActivityInfoBean mGiveBean = new MediaActivityInfoBean();

    // 套餐二维码id
    protected String mSid;

    // 用户支付标识
    protected String mPayUserStatus;

    // 用户状态
    protected String mUserStatus;

    /**
     * Time in milliseconds, as a decimal string, taken from SystemTimeBean.Helper when loadData
     * ran.
     */
    protected String mShowTs;

    /**
     * Bound to the main looper, so the view updates below run on the UI thread whatever thread
     * sends the message.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_REFRESH_DATA:
                    // 刷新界面
                    if (getPresenterView() != null) {
                        getPresenterView().updateViewData(mDataList, mPageType, mRightBottomTxt, mBgUrl, mSid);
                    }
                    break;
                case MSG_REFRESH_LEFT_UI:
                    // 刷新左边内容区域
                    if (getPresenterView() != null && mDataList.size() > 0) {
                        getPresenterView().refreshLeftUi(mDataList.get(0));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public SinglePayBasePresenter(Context context, ISinglePayContract.ISinglePayView view, IPayStatusListener listener) {
        super(context, view);
        mListener = listener;
        // Called in the constructor, so mQrManager exists before any getPackageQr call.
        initQrManager(context);
    }

    /**
     * 初始化二维码管理器
     */
    public void initQrManager(Context context) {
        // Sizes are read through getContext(), but the context passed in is the one handed to
        // PackageQrManager.
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_435);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_2);
        mQrManager = new PackageQrManager(context, this, width, padding);
        mQrManager.setFailedResId(com.ju.component.rights.juui.R.drawable.rights_icon_qr_failed_vip);
    }

    @Override
    public void loadData(Bundle bundle) {
        // A null Bundle leaves every field at its default, so mSid and mPollManager stay null.
        if (null != bundle) {
            LogUtil.i(TAG, "loadData");
            mProductCode = bundle.getString("productCode");
            mTypeCode = bundle.getString("typeCode");
            mGoodsName = bundle.getString("goodsName");
            mResourceId = bundle.getString("resourceId");
            mResourceType = bundle.getString("resourceType");
            mSeries = bundle.getString("series");
            mVenderId = bundle.getString("venderId");
            // pageType defaults to 1 when absent. nums, topicId and topicType fall back to 0
            // through the single-argument getters.
            mPageType = bundle.getInt("pageType", 1);
            mNums = bundle.getInt("nums");
            mPreHallId = bundle.getString("preHallId");
            mVideoId = bundle.getString("videoId");
            isSuperVipCross = bundle.getBoolean("cross");
            mVipId = bundle.getString("vipId");
            // A missing or empty vipId is stored as "0", so later users never see null or empty
            // here.
            if (TextUtils.isEmpty(mVipId)) {
                mVipId = "0";
            }
            mSinglePrice = bundle.getString("fee");
            mOldPrice = bundle.getString("goodPrePrice");
            mSingleAvailDays = bundle.getString("productAvailDays");
            mSingleAvailDaysTxt = bundle.getString("availDaysTxt");
            mSourceType = bundle.getString("sourceType");
            mVideoPic = bundle.getString("vVideoPicUrl");
            isSingleVip = bundle.getBoolean("isVip", false);
            mSinglePriceId = bundle.getString("priceId");
            mDiscountId = bundle.getString("discountId");
            isUnionType = bundle.getBoolean("isUnion", false);
            mSingleTitle = bundle.getString("singleTitle");
            mSingleSubTitle = bundle.getString("singleSubTitle");
            mLeftTopCornerPic = bundle.getString("leftTopCornerPic");
            isPackagePay = bundle.getBoolean("isPackagePay");

            mTopicId = bundle.getLong("topicId");
            mTopicType = bundle.getInt("topicType");
            mPrel1Page = bundle.getString("prel1page");
            mEntryPageInfo = bundle.getString("entry_page_info");
            mCorePageInfo = bundle.getString("core_page_info");

            LogUtil.d(TAG, "mResourceId is ", mResourceId, "  mResourceType is ", mResourceType, "  mVenderId is ", mVenderId,
                    " mProductCode is ", mProductCode, " mTypeCode is ", mTypeCode, " mSeries is ", mSeries, " mVideoId is ",
                    mVideoId, " mVipId is ", mVipId, " mSourceType is ", mSourceType, "  mNums is ", mNums, " isUnionType is ", isUnionType,
                    "mSingleTitle is ", mSingleTitle, "mSingleSubTitle is ", mSingleSubTitle, "mSingleAvailDaysTxt is ", mSingleAvailDaysTxt,
                    mSingleAvailDaysTxt, "mLeftTopCornerText is ", mLeftTopCornerPic);
            // isPackagePay is checked first and wins over the product code. For example,
            // productCode "21" with isPackagePay true still gets "982114", and a code that matches
            // no branch gets "98111".
            if (isPackagePay) {
                mCurpageType = "982114";
            } else if ("21".equals(mProductCode)) {
                mCurpageType = "982109";
            } else if ("14".equals(mProductCode) || "83".equals(mProductCode)) {
                mCurpageType = "988322";
            } else {
                mCurpageType = "98111";
            }
            // Each call makes a new id and builds a new poller with it, so the QR logs, price logs
            // and polling for this load all share one id.
            mSid = PayUtil.getPaymentUUID();
            mPollManager = new PayPollManager(mListener, mSid, getContext());
            mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        }
    }

    @Override
    public void destroyPresenter() {
        // Polling is stopped here; onDestroy below is empty.
        stopPoll();
    }

    @Override
    public void initialize() {

    }

    @Override
    public void getGiveAction(ICallback callback) {

    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public String getPackageName() {
        return mUnionPackageName;
    }

    @Override
    public boolean isUnionType() {
        return mUnionType == 2;
    }


    @Override
    public void getPackageQr(int position) {
        // Positions at or past the list size are ignored, and so are null entries.
        if (null != mDataList && position < mDataList.size()) {
            SingleFeeInfo info = mDataList.get(position);

            if (null != info) {
                String resId;
                String resType;

                // type = 1 使用当前页面的资源
                if (info.type == 1) {
                    resId = mResourceId;
                    resType = mResourceType;
                } else {
                    // 其余使用二维码信息中的资源
                    if (info.qrInfo != null) {
                        resId = info.qrInfo.resourceId;
                        resType = info.qrInfo.resourceType;
                    } else {
                        // With no QR info, the report gets "-1" for both values. createQrImg below
                        // is still called, with the null qrInfo.
                        resId = "-1";
                        resType = "-1";
                    }
                }

                // Final copies so the anonymous callback can capture them. The report runs with
                // them in both the success and the failure path.
                final String finalResourceId = resId;
                final String finalResourceType = resType;

                mQrManager.createQrImg(info.qrInfo, false, null, new ICallback() {
                    @Override
                    public void onSuccess(Object object) {
                        LogUtil.d(TAG, "qrUrl success");
                        // The callback may arrive after the context is gone, so the report is
                        // skipped when getContext() is null.
                        if (getContext() != null) {
                            PackageTools.reportSingleGetShortQR(getContext(), info, finalResourceId, finalResourceType, mSid, "success", true);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LogUtil.d(TAG, "qrUrl error is ", message);
                        if (getContext() != null) {
                            PackageTools.reportSingleGetShortQR(getContext(), info, finalResourceId, finalResourceType, mSid, message, false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getPackageResourceId() {
        return mPackageResourceId;
    }


    @Override
    public String getQrClickLogInfo(boolean isSingleClick) {
        // The JSON starts from SinglePayActivity.sLogInfo when it is non-empty, otherwise from an
        // empty object. A single click adds only priceid from mSinglePriceId. Any other click adds
        // payUserstatus, userstatus and priceid from mPriceId. Every missing value is written as
        // "-1". For example, a single click with an empty mSinglePriceId gives priceid "-1". If
        // sLogInfo is not valid JSON, the exception is caught and "" is returned.
        JSONObject jsonObject = null;
        String jsonStr = "";
        try {
            if (!TextUtils.isEmpty(SinglePayActivity.sLogInfo)) {
                jsonObject = new JSONObject(SinglePayActivity.sLogInfo);
            } else {
                jsonObject = new JSONObject();
            }

            // 单点
            if (isSingleClick) {
                if (!TextUtils.isEmpty(mSinglePriceId)) {
                    jsonObject.put("priceid", mSinglePriceId);
                } else {
                    jsonObject.put("priceid", "-1");
                }
            } else {
                if (!TextUtils.isEmpty(mPayUserStatus)) {
                    jsonObject.put("payUserstatus", mPayUserStatus);
                } else {
                    jsonObject.put("payUserstatus", "-1");
                }
                if (!TextUtils.isEmpty(mUserStatus)) {
                    jsonObject.put("userstatus", mUserStatus);
                } else {
                    jsonObject.put("userstatus", "-1");
                }
                if (!TextUtils.isEmpty(mPriceId)) {
                    jsonObject.put("priceid", mPriceId);
                } else {
                    jsonObject.put("priceid", "-1");
                }
            }
            if (!TextUtils.isEmpty(mSid)) {
                jsonObject.put("qrcodeid", mSid);
            } else {
                jsonObject.put("qrcodeid", "-1");
            }
            // Reached only when every put succeeded; otherwise jsonStr stays "".
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    @Override
    public void startPoll() {
        // mPollManager is created only in loadData, so calls made earlier are no-ops.
        if (mPollManager != null) {
            mPollManager.startPoll();
        }
    }

    @Override
    public void stopPoll() {
        if (mPollManager != null) {
            mPollManager.stopPayPoll();
        }
    }

    @Override
    public void onQrImageReady(Bitmap bitmap, boolean isUpdateFail) {
        // The view may already be detached when the QR callback fires.
        if (getPresenterView() == null) {
            return;
        }
        // A finishing activity gets no bitmap and starts no poll.
        if (getPresenterView().getSingleActivity() != null && !getPresenterView().getSingleActivity().isFinishing()) {
            // Polling starts only when isUpdateFail is true. The bitmap is passed on in both
            // cases.
            if (isUpdateFail) {
                startPoll();
            }
            getPresenterView().onPackageQRReady(bitmap, isUpdateFail);
        }
    }

    /**
     * Builds the click log for a price button. It uses the page-type code chosen in loadData, this
     * page's resource id as the page id, and mSid as the QR code id. extra is "-1" for package pay
     * and otherwise mTypeCode.
     */
    protected LogInfo getPriceLogInfo(String objectId) {
        LogInfo info = new LogInfo();
        info.setCurpagetype(mCurpageType);
        info.setCurpageid(mResourceId);
        info.setObjecttype("989727");
        info.setObjectid(objectId);
        info.setExtra(isPackagePay ? "-1" : mTypeCode);
        info.uniqueid = PackageTools.getFullSingleUniqueId();
        info.qrcodeid = mSid;
        info.elementid = "tag_price_ele";
        info.elementType = "BUTTON";
        return info;
    }
}
