/*
 * Drives the activity button of one single-union price item. It reads the item's marketing
 * settings and shows either a coupon label or a downloaded activity image. A click becomes a page
 * jump or a coupon-dialog request, followed by a click report when log data exists.
 * setCouponListener must run first to supply the TextView, listener and Context.
 * loadActBtnPic(SingleUnionPriceInfo) then stores the item and its mktSettingInfo, which
 * onFocusChange, onClick and the two is*Btn checks all read. The settings' mktUrlType picks the
 * behaviour: -999 is a coupon button, 0 or 1 an activity button, and any other value neither.
 */
package com.ju.component.rights.ui.fragment.singleunion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.round.CornerManager;

/**
 *  处理 活动按钮的逻辑。
 */
public class ActBtnHelper {
    private final static String TAG = "rights-ActBtnHelper";
    /**
     * The coupon label and the activity image are both drawn onto this view, and it is also the
     * view bound to the click report. It is null until setCouponListener runs, and loadActBtnPic
     * uses it without a check.
     */
    private TextView mIvActBtn;
    private Context mContext;
    private ISingleUnionItemChangeListener mListener;
    /**
     * Marketing settings of the current item, taken from mUnionInfo.mktSettingInfo. When it is
     * null the button is neither kind, so focus changes do nothing and clicks only report.
     */
    private SingleUnionPriceInfo.MktSettingInfo mActivityInfo;
    private SingleUnionPriceInfo mUnionInfo;

    /**
     * For an activity button, swaps the image between mktFocusImg and mktImg as focus moves. For a
     * coupon button it only reapplies the label and background.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        if(mActivityInfo != null) {
            loadActBtnPic(hasFocus ? mActivityInfo.mktFocusImg : mActivityInfo.mktImg);
        }
    }

    /**
     * Clicks without bound item data do nothing, not even a report.
     */
    public void onClick(View v) {
        if (mUnionInfo == null) {
            LogUtil.i(TAG, "mUnionInfo == null");
            return;
        }
        LogInfo logInfo = mUnionInfo.logInfo;
        SingleUnionPriceInfo.JumpInfo jumpInfo = mUnionInfo.jumpInfo;
        LogUtil.i(TAG, "jumpInfo is ",jumpInfo);
        if(mActivityInfo != null){//只有活动，菜单页面。
            if(isActivityBtn()) {//活动pageJump
                // Starts empty, so a missing logInfo or a failed serialization leaves
                // payEntryParams out of the jump extras.
                String payEntryParams = "";
                if(logInfo != null){
                    try {
                        payEntryParams = JsonUtil.serialize(logInfo);
                    }catch (Exception e){
                        LogUtil.d(TAG, "e = ", e);
                        payEntryParams = "";
                    }
                }
                // Uses the clicked view's own Context, not the one given to setCouponListener.
                buildPageJump(v.getContext(),jumpInfo ,mActivityInfo.mktUrl , mActivityInfo.mktUrlType, payEntryParams);
            }else if (isCouponBtn()){//显示用券dialog
                if(mListener != null){
                    mListener.showCouponDialog(mActivityInfo);
                }
            }
        }
        // Reached for activity, coupon and plain buttons alike; report202000 itself skips when
        // logInfo is null.
        report202000(logInfo ,mUnionInfo.productCode);
    }
    /**
     * Routes on mktUrlType first. For 0, jumpInfo.typeCode picks the target, and any unlisted code
     * hands mktUrl to StartAppUtil. For 1, mktUrl opens as an H5 page. A null jumpInfo cancels
     * every jump, the H5 case included. Example: mktUrlType 0 with typeCode "1010" opens the
     * package route using jumpInfo's id, productCode, resourceType and vipCode.
     */
    private void buildPageJump(Context context, SingleUnionPriceInfo.JumpInfo jumpInfo, String mktUrl , int mktUrlType, String payEntryParams){
        if(jumpInfo == null){
            return;
        }
        String typeCode = jumpInfo.typeCode;
        if(mktUrlType == 0 ){//pageJump
            if ("1010".equals(typeCode)) {//打开包月页面
                String vipId = jumpInfo.id;
                String productCode = jumpInfo.productCode;
                jumpToPackageVip(context, vipId,
                        jumpInfo.resourceType, productCode, jumpInfo.vipCode, payEntryParams);
            } else if ("8027".equals(typeCode)) {//打开BosTool
                String h5Url = jumpInfo.h5Url;
                // An empty h5Url drops the click silently; mktUrl is not used in its place.
                if (!TextUtils.isEmpty(h5Url)) {
                    JumpToBosToolPage(context, h5Url, payEntryParams);
                }
            } else {
                if(context != null) {
                    StartAppUtil.startApp(context , mktUrl);
                }
            }
        } else if( mktUrlType == 1){//打开H5
            JumpToBosToolPage(context ,mktUrl , payEntryParams);
        }
    }

    /**
     * Builds a second-page click log from the item's LogInfo. elementType, extra and
     * content_params are copied only when non-empty, while the page, object and common fields are
     * passed through as they are.
     */
    private void report202000(LogInfo logInfo, String productCode) {
        if(logInfo == null){
            return;
        }
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        if (!TextUtils.isEmpty(logInfo.elementType)) {
            builder.elementtype(logInfo.elementType);
        }
        if (!TextUtils.isEmpty(logInfo.getExtra())) {
            builder.extra(logInfo.getExtra());
        }
        if (!TextUtils.isEmpty(logInfo.content_params)) {
            builder.content_params(logInfo.content_params);
        }
        SecondPageClickLogInfo logInfo2 = builder
                .curpagetype(logInfo.getCurpagetype())
                .curpageid(logInfo.getCurpageid())
                .objecttype(logInfo.getObjecttype())
                .objectid(logInfo.getObjectid())
                .productcode(productCode)
                .common_params(logInfo.common_params)
                .elementView(mIvActBtn, logInfo.elementid, null)
                .build();
        LogReporter.getInstance().report(logInfo2);
    }

    /**
     * Opens the RightsUI /vipPackage route. vipId and productCode are always put, even when null,
     * while resource, package_vip_id and payEntryParams are added only when non-empty. A null
     * context skips the jump.
     */
    private void jumpToPackageVip(Context context, String vipId, String resource, String productCode, String packageVipId, String payEntryParams) {
        if(context != null) {
            JuUriRequest juUriRequest = new JuUriRequest(context, "RightsUI", "/vipPackage");
            juUriRequest.putExtra("vipId", vipId);
            juUriRequest.putExtra("productCode", productCode);
            if (!TextUtils.isEmpty(resource)) {
                juUriRequest.putExtra("resource", resource);
            }
            if (!TextUtils.isEmpty(packageVipId)) {
                juUriRequest.putExtra("package_vip_id", packageVipId);
            }
            if (!TextUtils.isEmpty(payEntryParams)) {
                juUriRequest.putExtra("payEntryParams", payEntryParams);
            }
            juUriRequest.start();
        }
    }

    /**
     * Opens the Common BosTool route with the given URL and NOT_POLLING_SSO set to true;
     * payEntryParams is added only when non-empty.
     */
    private void JumpToBosToolPage(Context context, String h5Url, String payEntryParams) {
        if(context!= null) {
            JuUriRequest request = new JuUriRequest(context, "Common", "/Common/BosTool");
            request.putExtra("h5url", h5Url);
            if (!TextUtils.isEmpty(payEntryParams)) {
                request.putExtra("payEntryParams", payEntryParams);
            }
            request.putExtra("NOT_POLLING_SSO", true);
            request.start();
        }
    }



    /**
     * This check and isActivityBtn never both hold, since -999 is neither 0 nor 1.
     */
    public boolean isCouponBtn() {
        if(mActivityInfo == null) {
            return false;
        }
        return mActivityInfo.mktUrlType == -999;
    }

    public boolean isActivityBtn() {
        if(mActivityInfo == null) {
            return false;
        }
        return mActivityInfo.mktUrlType == 0 || mActivityInfo.mktUrlType == 1;
    }

    /**
     * Binds a new item and shows its unfocused image. A null item is ignored and keeps the
     * previous binding. An item without mktSettingInfo clears mActivityInfo, so the button stops
     * acting.
     */
    public void loadActBtnPic(SingleUnionPriceInfo info) {
        if(info == null) {
            return;
        }
        this.mUnionInfo = info;
        mActivityInfo = info.mktSettingInfo;
        if(mActivityInfo != null) {
            loadActBtnPic(mActivityInfo.mktImg);
        }
    }
    /**
     * imgAddr matters only for activity buttons. The image arrives asynchronously through Glide
     * and becomes the background. A failed load falls back to the same selector drawable the
     * coupon button uses.
     */
    private void loadActBtnPic(String imgAddr) {
        if(isCouponBtn()){
            mIvActBtn.setText("用券观看");
            mIvActBtn.setBackgroundResource(com.ju.component.rights.juui.R.drawable.rights_selector_r8_new_vip_btn);
        } else if(isActivityBtn()) {//活动
            // Clears any coupon label left from an earlier item bound to this helper.
            mIvActBtn.setText("");
            GlideUtils.loadImageWithTarget(mIvActBtn.getContext(), imgAddr, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    mIvActBtn.setBackground(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mIvActBtn.setBackgroundResource(com.ju.component.rights.juui.R.drawable.rights_selector_r8_new_vip_btn);
                }

                @Override
                public void onLoadCleared(Drawable placeholderDrawable) {
                }
            });
        }
        // Corner clipping runs for every kind, including neither, but only once setCouponListener
        // has supplied a Context.
        if(mContext != null) {
            CornerManager.clipCorner(mIvActBtn, 1, mContext.getResources().getDimensionPixelSize(com.ju.component.rights.juui.R.dimen.dimen_8));
        }
    }


    /**
     * Must be called before loadActBtnPic or onFocusChange, because both use mIvActBtn without a
     * null check.
     */
    public void setCouponListener(TextView actBtnAnim, ISingleUnionItemChangeListener listener, Context mContext) {
        this.mContext = mContext;
        mIvActBtn = actBtnAnim;
        mListener = listener;
    }
}
