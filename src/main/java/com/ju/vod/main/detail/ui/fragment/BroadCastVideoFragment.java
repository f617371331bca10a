/*
 * Shows a video view supplied by the broadcast presenter at a fixed 1920x1080-resource size and
 * serves as that presenter's view. The presenter from initPresenter drives the fragment through
 * the IBroadcastView callbacks, which either forward to the VideoFrameLayoutContainer or do
 * nothing. initViews relies on the presenter already being set, because it attaches
 * mPresenter.getVideoView() to the container before sizing it and posting a HideBroadCastTipView
 * event. Key events go straight to the container. Payment screens report back through
 * onActivityResult, which turns request codes 1 and 3 and their extras into presenter calls for
 * success, failure, re-query or a restarted single payment.
 */
package com.ju.vod.main.detail.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.middleware.ui.player.interfaces.PlayerRelatedCallbackInfo;
import com.ju.vod.common.detail.HideBroadCastTipView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.ContentDetailBaseFragment;
import com.ju.vod.main.detail.extension.detail.ContentDetailContract;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.vod.main.detail.focus.business.detail.entity.SinglePayParamBean;
import com.ju.vod.main.detail.ui.mvp.BroadCastVideoPrisenter;
import com.ju.vod.main.detail.vod.bean.SingleDetailRelatedPackageInfo;

import org.greenrobot.eventbus.EventBus;

public class BroadCastVideoFragment extends ContentDetailBaseFragment<ContentDetailContract.IBroadcastPresenter> implements ContentDetailContract.IBroadcastView, ContentDetailContract.OnSeriesItemClickListener, VoiceAction.IResponable {
    private static final String TAG = "BroadCastVideoFragment";
    /**
     * Key of the string extra read from the returned Intent in onActivityResult. Its values
     * TRADE_SUCCESS and SUCCESS count as paid, and ALREADY_BUY_AFTER_LOGIN counts as already
     * bought.
     */
    public static final String PAY_RESULT = "payResult";
    private VideoFrameLayoutContainer mVideoViewContainer;
    private FrameLayout mFrameLayout;

    @Override
    public ContentDetailContract.IBroadcastPresenter initPresenter() {
        return new BroadCastVideoPrisenter(getContext(), this);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.vod_imp_fragment_broad_cast_video;
    }

    @Override
    public void initViews(View view) {
        LogUtil.i(TAG, "initViews");
        mFrameLayout = view.findViewById(R.id.broad_cast_layout);
        mVideoViewContainer = view.findViewById(R.id.broad_cast_video_view);
        // The presenter owns the video view and the container only hosts it, so
        // removeVideoViewFromContainer and reAddVideoViewToContainer can later detach and
        // re-attach the same presenter view.
        mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        mVideoViewContainer.setDetailPresenter(getPresenter());
        mFrameLayout.setVisibility(View.VISIBLE);
        mFrameLayout.setBackgroundColor(getResources().getColor(R.color.vod_imp_color_000000));
        setVideoLayoutFullScreen();
        // Posted on the default EventBus once the video layout is in place, so that any subscriber
        // can hide its broadcast tip view.
        EventBus.getDefault().post(new HideBroadCastTipView());
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // The container's handled flag is returned unchanged, so the fragment consumes exactly the
        // keys the container consumes.
        return mVideoViewContainer.dispatchKeyEvent(event);
    }

    @Override
    public void changePauseStatusView() {

    }

    @Override
    public void removeVideoViewFromContainer() {
        LogUtil.i(TAG, "removeVideoViewFromContainer");
        mVideoViewContainer.removeVideoView();
    }

    @Override
    public void reAddVideoViewToContainer() {
        // The presenter's view is re-attached only when the container currently holds none, so a
        // call while a view is still attached leaves it as it is.
        if (mVideoViewContainer.getVideoView() == null) {
            LogUtil.i(TAG, "reAddVideoViewToContainer");
            mVideoViewContainer.setVideoView(mPresenter.getVideoView());
        }
    }

    @Override
    public void refreshDataButtonClick() {
        if(mPresenter != null){
            // Re-runs presenter initialisation with the fragment's original argument bundle, so a
            // refresh reloads the same content.
            mPresenter.init(getArguments());
        }
    }

    @Override
    public void showErrorDialog() {
        showErrorTipForOffline();
    }

    @Override
    public void showPreviewCompleteView() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setVideoLayoutFullScreen() {
        LogUtil.i(TAG, "setVideoLayoutFullScreen");
        // Both sizes are read as pixel sizes from dimension resources, so the actual pixel values
        // depend on the resource set chosen for the device.
        int width = getResources().getDimensionPixelSize(R.dimen.dimen_1920);
        int height = getResources().getDimensionPixelSize(R.dimen.dimen_1080);
        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(width, height);
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        mVideoViewContainer.setLayoutParams(layoutParams);
        // The container receives the same width and height as its layout params, so its internal
        // full-screen sizing matches the laid-out size.
        mVideoViewContainer.setFullScreen(width, height);
    }

    @Override
    public void showPlayErrorTip(String positiveBtnText, String tipText) {
        // The button text and tip text are joined with no separator into a single tip string.
        showErrorTip(positiveBtnText + tipText);
    }

    @Override
    public void setProductCode(String productCode) {
        if(mVideoViewContainer != null) {
            mVideoViewContainer.setProductCode(productCode);
        }
    }

    @Override
    public void showVideoNeedPayTip(boolean showToast) {
        LogUtil.i(TAG,"showVideoNeedPayTip showToast:",showToast);
        // The flag is logged in every case, but the two-second toast appears only when it is true.
        if(showToast) {
            showToast(R.string.vod_imp_need_pay_can_watch, 2000);
        }
    }

    @Override
    public void showVideoNeedLoginTip() {
        showToast(R.string.vod_imp_need_login_can_watch, 2000);
    }

    @Override
    public void setPlayerListener(PlayerRelatedCallbackInfo callbackInfo) {
        if(mVideoViewContainer != null){
            mVideoViewContainer.setPlayerListener(callbackInfo);
        }
    }

    @Override
    public void configurationBackgroundImage(String url) {

    }

    @Override
    public void onPlayingIndexUpdated(int mPlayingItemIndex) {

    }

    @Override
    public void setShortScreen() {

    }

    @Override
    public void onItemViewClick(View view) {

    }

    @Override
    public void onPositionChange(int position, int totalDuration) {

    }

    @Override
    public void hidePlayerBottomView() {
        if(mVideoViewContainer != null){
            mVideoViewContainer.hidePlayerBottomView();
        }
    }

    @Override
    public void onViewStop() {
        super.onViewStop();
        if(mVideoViewContainer != null) {
            // The container's views are reset on every stop. The null check covers a stop that
            // arrives after onDestroyView has cleared the field.
            mVideoViewContainer.resetAllViews(true,true);
        }
        LogUtil.i(TAG,"onViewStop fragmentIndex = ",getFragmentIndex());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");
        if(mPresenter != null) {
            // The presenter is destroyed first, then the container is told its parent is going
            // away.
            mPresenter.destroy();
        }
        if (mVideoViewContainer != null) {
            mVideoViewContainer.onParentDestroy();
            // Clearing the field turns the null-checked callbacks (setProductCode,
            // setPlayerListener, hidePlayerBottomView, onViewStop) into no-ops after destruction.
            mVideoViewContainer = null;
        }
    }


    @Override
    public void onViewHiddenChange(boolean hidden) {
        super.onViewHiddenChange(hidden);
        LogUtil.i(TAG,"onViewHiddenChange = ",hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG,"requestCode = ",requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 treats RESULT_OK with payResult TRADE_SUCCESS, SUCCESS or
        // ALREADY_BUY_AFTER_LOGIN as paid. Any other value, including a missing extra, counts as
        // fail or cancel. RESULT_OK with null data changes nothing, and any other result code
        // counts as fail or cancel.
        if(requestCode == 1){
            if(resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String payResult = data.getStringExtra(PAY_RESULT);//支付宝支付： 'SUCCESS'为成功  微信支付：TRADE_SUCCESS 为成功  已购买：ALREADY_BUY_AFTER_LOGIN
                    LogUtil.i(TAG, "payResult = ", payResult);
                    if("TRADE_SUCCESS".equals(payResult) || "SUCCESS".equals(payResult) || "ALREADY_BUY_AFTER_LOGIN".equals(payResult)){
                        mPresenter.updatePaySuccessStatus();
                    }else {
                        mPresenter.updatePayFailOrCancelStatus();
                    }
                }
            }else {
                mPresenter.updatePayFailOrCancelStatus();
            }
        }else if(requestCode == 3) {
            if(resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String payResult = data.getStringExtra(PAY_RESULT);//支付宝支付： 'SUCCESS'为成功  微信支付：TRADE_SUCCESS 为成功  已购买：ALREADY_BUY_AFTER_LOGIN
                    String platformId = data.getStringExtra("platformId");
                    String tradeNum = data.getStringExtra("tradeNum");
                    boolean vipPackagePay = data.getBooleanExtra("vipPackagePay",false);
                    boolean h5SinglePay = data.getBooleanExtra("h5SinglePay",false);
                    String h5SinglePayProgramId = data.getStringExtra("h5SinglePayProgramId");
                    // The H5 single-pay branch ignores payResult. It restarts payment only when
                    // the presenter is on a single detail and the stored bean id is non-empty and
                    // equals the returned program id. For example, bean id "A" with extra "A"
                    // calls startPay, while extra "B" does nothing.
                    if(h5SinglePay){
                        LogUtil.i(TAG,"h5SinglePay programId = ",h5SinglePayProgramId);
                        // With no pending single-payment bean there is nothing to compare the
                        // program id with, so the result is dropped.
                        if(mPresenter.getSinglePayParamBean() == null){
                            return;
                        }
                        SinglePayParamBean singlePayParamBean = mPresenter.getSinglePayParamBean();
                        LogUtil.i(TAG, "h5SinglePay detail programId = ", singlePayParamBean.id);
                        if(mPresenter.isSingleDetail() && !TextUtils.isEmpty(singlePayParamBean.id) && singlePayParamBean.id.equals(h5SinglePayProgramId)){
                            mPresenter.startPay();
                        }
                    }else {
                        // ALREADY_BUY_AFTER_LOGIN is tested next to isPaySuccess because that
                        // helper does not include it.
                        if (isPaySuccess(payResult) || "ALREADY_BUY_AFTER_LOGIN".equals(payResult)) {
                            LogUtil.i(TAG, "pay success vipPackagePay = ", vipPackagePay);
                            if(vipPackagePay) {
                                if ("ALREADY_BUY_AFTER_LOGIN".equals(payResult)) {
                                    // Already bought after login: if the detail itself is already
                                    // bought, the success status is applied. Otherwise only the
                                    // VIP side is owned, so a toast chosen by isPointDetail is
                                    // shown and the presenter re-queries the price and buys.
                                    if (mPresenter.isDetailBuyed()) {
                                        showToast(R.string.vod_imp_single_already_buy, 2000);
                                        mPresenter.updatePaySuccessStatus();
                                    } else {
                                        if(mPresenter.isPointDetail()){
                                            showToast(R.string.vod_imp_vip_already_buy_for_single_point, 2000);
                                        }else {
                                            showToast(R.string.vod_imp_vip_already_buy_for_single, 2000);
                                        }
                                        mPresenter.queryPriceAndBuy();
                                    }
                                } else {
                                    // A fresh VIP package purchase shows a toast naming the
                                    // package's VIP name and marks success. If the bean or its
                                    // package info is null, nothing further happens.
                                    SinglePayParamBean singlePayParamBean = mPresenter.getSinglePayParamBean();
                                    if (singlePayParamBean != null && singlePayParamBean.singleDetailRealtedPackageInfo != null) {
                                        SingleDetailRelatedPackageInfo packageInfo = singlePayParamBean.singleDetailRealtedPackageInfo;
                                        showToast(getString(R.string.vod_imp_give_single_coupon_tip, packageInfo.getPackageVipName()), 2000);
                                        mPresenter.updatePaySuccessStatus();
                                    }
                                }
                            } else {
                                // A successful purchase that is not a VIP package makes the
                                // presenter request the bought resources for the single detail.
                                mPresenter.requestSingleDetailBuyedResourcesAfterBuy();
                            }
                        } else {
                            // On failure the status is always updated. The failure is reported,
                            // with code "0", the raw payResult, platformId and tradeNum, only when
                            // the presenter says the resource is not already bought.
                            mPresenter.updatePayFailOrCancelStatus();
                            if (!mPresenter.isBuyedResource()) {
                                mPresenter.reportPayFailed("0", payResult, "ACME", platformId, tradeNum);
                            }
                        }
                    }
                }
            } else {
                mPresenter.updatePayFailOrCancelStatus();
            }
        }else {
            // Any other request code is only logged.
            LogUtil.i(TAG,"requestCode=",requestCode);
        }
    }

    /**
     * Only the two paid strings count here, and a null payResult yields false.
     * ALREADY_BUY_AFTER_LOGIN is left to callers to test separately.
     */
    private boolean isPaySuccess(String payResult) {
        return "TRADE_SUCCESS".equals(payResult) || "SUCCESS".equals(payResult);
    }

    @Override
    public void onSeriesItemClick(ContentSourceItem sourceItem, int position, boolean update) {

    }

    @Override
    public VoiceAction.IRespondAction getRespondAction() {
        return null;
    }
}
