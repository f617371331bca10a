/*
 * Drives the customer-exclusive gift screen by sending numbered requests through the
 * business-logic manager and routing their asynchronous replies back to the view. initDataInfo
 * sends request 6 (gift goods list) and request 7 (activity info) for one activity code, and
 * receiveGift sends request 8 with a parameter map and the product as its tag. onSuccess and
 * onFailure switch on the request code: 6 updates the list, 7 sets the background poster, and 8
 * hides the loading dialog and then either shows a success dialog and reloads the list a second
 * later, or shows an error toast. The main-thread Handler and the stored activity code are shared
 * between the claim path and that delayed reload, and onDestroy clears both the pending posts and
 * the dialog.
 */
package com.ju.component.member.ticket.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.member.dialog.GiftReceiveSuccessDialog;
import com.ju.component.member.entity.ActivityInfoListReply;
import com.ju.component.member.entity.GiftGoodsListReply;
import com.ju.component.member.entity.GiftReceiveReply;
import com.ju.component.member.entity.ProductInfo;
import com.ju.component.member.ticket.contract.ICustomerGiftContract;
import com.ju.component.member.ui.juui.R;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:会员中心——客户专享-礼品卡
 */
public class CustomerGiftPresenter extends BasePresenter<ICustomerGiftContract.ICustomerGiftView>
        implements ICustomerGiftContract.ICustomerGiftPresenter, ICallback {

    private static final String TAG = "CustomerGiftPresenter";
    private static final String LOGIC_NAME = "com.ju.component.member.member.MemberLogic";

    private String mLogicName;
    private GiftReceiveSuccessDialog mGiftReceiveSuccessDialog;
    /**
     * Runs the delayed list reload after a successful claim; onDestroy empties its queue so that
     * reload cannot fire after teardown.
     */
    private Handler mHandler;
    /**
     * Set only by initDataInfo and read by the delayed reload; if a claim succeeds before
     * initDataInfo has run, the reload sends a null code.
     */
    private String mActivityCode;

    public CustomerGiftPresenter(Context context, ICustomerGiftContract.ICustomerGiftView view) {
        super(context, view);
        mHandler = new Handler(Looper.getMainLooper());
        // Appending the instance hash code makes the logic name differ per presenter instance,
        // e.g. "...MemberLogic&_&12345".
        mLogicName = LOGIC_NAME + "&_&" + String.valueOf(hashCode());
    }

    @Override
    public void initialize() {

    }

    @Override
    public void initDataInfo(String activityCode) {
        this.mActivityCode = activityCode;
        // The two requests are sent back to back and their replies come back separately through
        // onSuccess or onFailure, with no ordering enforced here.
        try {
            // 6: gift goods list
            BusinessLogicManager.getInstance(getContext()).get(mLogicName,
                    new BusinessRequest(6,
                            activityCode, null, getmHandler(), this));
            // 7: activity info list
            BusinessLogicManager.getInstance(getContext()).get(mLogicName,
                    new BusinessRequest(7,
                            activityCode, null, getmHandler(), this));
        } catch (BusinessLogicException e) {
            // Both gets share one try block, so if the first one throws, request 7 is never sent.
            e.printStackTrace();
        }
    }

    @Override
    public void receiveGift(String activityCode, ProductInfo mProductInfo) {
        // A null product sends nothing and gives the view no feedback.
        if (mProductInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("timeStamp", String.valueOf(SystemTimeBean.Helper.currentTimeSeconds()));
        map.put("activityId", activityCode);
        map.put("productId", "" + mProductInfo.productId);
        map.put("productSaleDetailsId", "" + mProductInfo.productSaleDetailsId);
        map.put("productType", "" + mProductInfo.productType);
        // The product itself is passed as the request tag so that onSuccess can read it back to
        // build the success dialog.
        try {
            // 8: receive gift
            BusinessLogicManager.getInstance(getContext()).get(mLogicName,
                    new BusinessRequest(8,
                            map, mProductInfo, getmHandler(), this));
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    private void showReceiveGiftSuccessDialog(ProductInfo mProductInfo) {
        LogUtil.i(TAG, "showReceiveGiftSuccessDialog==", mProductInfo);
        // The dialog is created lazily once and then reused; setData replaces the picture and the
        // click listener on every success.
        if (null == mGiftReceiveSuccessDialog) {
            mGiftReceiveSuccessDialog = new GiftReceiveSuccessDialog(getContext());
        }
        mGiftReceiveSuccessDialog.setData(mProductInfo.productPic, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mGiftReceiveSuccessDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every queued callback and message, including a reload that has not
        // fired yet.
        mHandler.removeCallbacksAndMessages(null);
        if (mGiftReceiveSuccessDialog != null) {
            mGiftReceiveSuccessDialog.dismiss();
            mGiftReceiveSuccessDialog = null;
        }
    }

    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        // A reply that arrives after the context is gone is dropped before any view call.
        if (getContext() == null) {
            return;
        }
        int cmd = iRequest.getRequestCode();
        LogUtil.i(TAG, "onSuccess--", cmd);
        switch (cmd) {
            case 6://gift goods list
                if (o instanceof GiftGoodsListReply) {
                    GiftGoodsListReply tmpGoodsListReply = (GiftGoodsListReply) o;
                    getPresenterView().updateData(tmpGoodsListReply);
                } else {
                    // A reply of the wrong type is treated like a timeout: it shows the toast and
                    // passes null to updateData.
                    LogUtil.i(TAG, "data is duplicate");
                    JuToast.showToast(getContext(), R.string.member_uibase_sockettimeout, 2000);
                    getPresenterView().updateData(null);
                }
                break;
            case 8://receive gift
                // The loading dialog is hidden first, so it closes whatever the reply holds.
                getPresenterView().hideLoadingDialog();
                if (o instanceof GiftReceiveReply) {
                    GiftReceiveReply mGiftReceiveReply = (GiftReceiveReply) o;
                    // A non-empty resourceId is the only sign of success; an empty or null id
                    // takes the error-toast branch.
                    if (!TextUtils.isEmpty(mGiftReceiveReply.resourceId)) {
                        // The list is re-requested after 1000 ms using mActivityCode, not the
                        // activityCode that was passed to receiveGift.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //delay 1s to refresh
                                try {
                                    BusinessLogicManager.getInstance(getContext()).get(mLogicName,
                                            new BusinessRequest(6,
                                                    mActivityCode, null, getmHandler(), CustomerGiftPresenter.this));
                                } catch (BusinessLogicException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                        //show the success dialog for the received product
                        if (iRequest.getTag() instanceof ProductInfo) {
                            showReceiveGiftSuccessDialog((ProductInfo) iRequest.getTag());
                        }
                    } else {
                        String toastStr;
                        // The server's error description is preferred, and the timeout string is
                        // used when the reply carries no error object.
                        if (mGiftReceiveReply.error != null) {
                            toastStr = mGiftReceiveReply.error.errorDesc;
                        } else {
                            toastStr = getContext().getResources().getString(R.string.member_uibase_sockettimeout);
                        }
                        JuToast.showToast(getContext(), toastStr, 2000);
                    }
                } else {
                    LogUtil.i(TAG, "data is duplicate");
                    JuToast.showToast(getContext(), R.string.member_uibase_sockettimeout, 2000);
                }
                break;
            case 7://activity info list
                if (o instanceof ActivityInfoListReply) {
                    ActivityInfoListReply tmpActivityListReply = (ActivityInfoListReply) o;
                    // Only the first activity's poster is used; a null or empty list leaves the
                    // background unchanged.
                    if (tmpActivityListReply.activityList != null && tmpActivityListReply.activityList.size() > 0) {
                        getPresenterView().updateBackgound(tmpActivityListReply.activityList.get(0).activityPoster);
                    }
                } else {
                    // Unlike request 6, a bad reply here shows no toast.
                    LogUtil.i(TAG, "data is duplicate");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {

    }

    @Override
    public void onFailure(int type, String s, IRequest iRequest) {
        // A failed request 7 falls to the default case, so the background simply stays as it was.
        int cmd = iRequest.getRequestCode();
        LogUtil.i(TAG, "onFailure--", cmd);
        switch (cmd) {
            case 6://gift goods list
                getPresenterView().updateData(null);
                JuToast.showToast(getContext(), R.string.member_uibase_sockettimeout, 2000);
                break;
            case 8://receive gift
                getPresenterView().hideLoadingDialog();
                JuToast.showToast(getContext(), R.string.member_uibase_sockettimeout, 2000);
                break;
            default:
                break;
        }

    }
}
