/*
 * Binds one single-charge price option to a RecyclerView card and drives how the card reacts to
 * focus and pointer hover. updateView fills the texts, sizes the price by its length and records
 * which price info and VIP mark the card holds. Gaining focus enlarges the card, shows the
 * description and mark, and asks for a payment QR code for that position. The QR request goes to a
 * PackageQrManager that was given this holder as its listener, and the finished image comes back
 * through onQrImageReady, which stamps the QR time and the exposure log fields. Losing focus
 * shrinks the card and hides the QR view again.
 */
package com.ju.component.rights.ui.singlecharge.holder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleChargePriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.singlecharge.SingleChargePriceAdapter;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.QrSmallView;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;

public class SingleChargeHolder extends RecyclerView.ViewHolder implements IPackageQrListener {
    private static final String TAG = "SingleChargeHolder";
    /**
     * Longest discounted-price text, in characters, that still gets the middle font size in
     * updatePurchaseTxtUi.
     */
    private static final int DEFAULT_VALUE = 3;
    private TextView mPriceTitle;
    private TextView mPriceTitleTip;
    private TextView mPriceDesc;
    private TextView mPricePurChase;
    private TextView mPriceDiscount;
    private TextView mPriceDiscountUnit;
    private TextView mHoverFloatBg;
    private QrSmallView mQrSmallView;
    /**
     * Item total from the adapter; only the card at position mCount - 1 shows the title tip.
     */
    private int mCount;
    private SingleChargePriceAdapter.ISegmentPriceListener mListener;
    private String mShowTs;
    /**
     * Time in ms of the last successful QR image; 0 means none, so the next focus always generates
     * one.
     */
    private long mQrTimeStart;
    private SingleChargePriceInfo mInfo;
    private ImageView mVipMark;
    /**
     * Focused and unfocused card heights, swapped in by setCardLayout.
     */
    private int mFocusHeight;
    private int mSmallHeight;
    /**
     * Set once the current mark image has loaded, so later focus only shows it instead of loading
     * again; cleared when the mark string changes.
     */
    private boolean hasLoadMark;
    private String mVipMarkString;
    private PackageQrManager mQrManager;
    /**
     * Copied from the bound info so onQrImageReady can pass it to the QR view.
     */
    private boolean isShowAliLogo;
    public SingleChargeHolder(View itemView, SingleChargePriceAdapter.ISegmentPriceListener listener, String ts, int count) {
        super(itemView);
        mCount = count;
        mListener = listener;
        mShowTs = ts;
        mVipMark = itemView.findViewById(R.id.single_price_mark);
        mPriceTitle = itemView.findViewById(R.id.single_price_title);
        mPriceTitleTip = itemView.findViewById(R.id.single_price_title_tip);
        mPricePurChase = itemView.findViewById(R.id.single_price_purchase);
        mPriceDiscountUnit = itemView.findViewById(R.id.single_price_discount_unit);
        mPriceDiscount = itemView.findViewById(R.id.single_price_discount);
        mPriceDesc = itemView.findViewById(R.id.single_price_subtitle);
        mQrSmallView = itemView.findViewById(R.id.single_price_qr_view);
        mHoverFloatBg = itemView.findViewById(R.id.single_charge_item_float_hover_bg);
        // Adds the strike-through flag to the purchase price while keeping its other paint flags.
        mPricePurChase.getPaint().setFlags(mPricePurChase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mFocusHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_414);
        mSmallHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_361);
        // Every card starts at the small height, with a fixed width from its own dimension.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_642), itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_361)));
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the hover overlay is dropped, and the position is read once because
                // both the QR request and the listener callback need it.
                if (hasFocus) {
                    mHoverFloatBg.setVisibility(View.GONE);
                    int pos = getLayoutPosition();
                    // 放大背景，显示二维码
                    setCardLayout(mFocusHeight);
                    // 显示二维码
                    mQrSmallView.setVisibility(View.VISIBLE);
                    createQrImage(pos);
                    mPriceDesc.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(mVipMarkString)) {
                        loadVipMark(mVipMarkString);
                    } else {
                        mVipMark.setVisibility(View.GONE);
                    }
                    if (mListener != null) {
                        mListener.onItemChange(v, pos, mInfo);
                    }
                } else {
                    // 缩小背景，隐藏二维码
                    setCardLayout(mSmallHeight);
                    mPriceDesc.setVisibility(View.GONE);
                    // With a mark, INVISIBLE keeps its layout space while unfocused; without one,
                    // GONE removes it.
                    if (!TextUtils.isEmpty(mVipMarkString)) {
                        mVipMark.setVisibility(View.INVISIBLE);
                    } else {
                        mVipMark.setVisibility(View.GONE);
                    }
                    mQrSmallView.exposureTrace(false);
                    mQrSmallView.setVisibility(View.GONE);
                }
                ViewUtils.scaleView(v, hasFocus, 1.05f, 1.00f);
            }
        });

        int qrWidth = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_305);
        int qrMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        // The holder passes itself as the IPackageQrListener, so QR results reach onQrImageReady;
        // the QR is sized by the dimen_305 width and dimen_10 margin.
        mQrManager = new PackageQrManager(itemView.getContext(), this, qrWidth, qrMargin);
        mQrManager.setFailedResId(R.drawable.rights_icon_qr_failed_vip);

        initHoverListener();
    }

    private void initHoverListener() {
        // The hover overlay is only wired when PaymentUtil reports pointer support and the layout
        // has the overlay view.
        if(PaymentUtil.supportPointControl() && mHoverFloatBg != null) {
            itemView.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        LogUtil.d(TAG, "hover enter");
                        // Hover shows the overlay only on an unfocused card; move events repeat
                        // the check because focus can change while the pointer stays inside.
                        if (itemView.hasFocus()) {
                            mHoverFloatBg.setVisibility(View.GONE);
                        } else {
                            mHoverFloatBg.setVisibility(View.VISIBLE);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                        LogUtil.d(TAG, "hover exit");
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                        if (itemView.hasFocus()) {
                            mHoverFloatBg.setVisibility(View.GONE);
                        } else {
                            mHoverFloatBg.setVisibility(View.VISIBLE);
                        }
                    }
                    // Returning false leaves the hover event unconsumed, so other hover handling
                    // still runs.
                    return false;
                }
            });
        }
    }

    /**
     * Reuses the current QR if it was made less than 600000 ms (10 minutes) ago: with mQrTimeStart
     * at 1,000,000 and now at 1,300,000 the gap is 300,000, so only the exposure status is
     * refreshed; at 1,700,000 the gap is 700,000 and a new image is requested.
     */
    private void createQrImage(int pos) {
        LogUtil.d(TAG, "createQrImage pos is ", pos, " qrTimeStart is ", mQrTimeStart);
        // 二维码10分钟内有效，不重复生成
        if (System.currentTimeMillis() - mQrTimeStart < 600000L) {
            mQrSmallView.updateExposureStatus(true);
        } else {
            if (mListener != null) {
                // The adapter supplies the QR parameters for this position; with no listener or no
                // parameters, onQrImageReady(null, false) is called directly so the QR view still
                // gets a failed result.
                QRParamsInfo info = mListener.getQrParamsInfo(pos);
                if (info != null) {
                    LogUtil.d(TAG, "createQrImage start");
                    // This callback is left empty; the image itself is delivered through
                    // onQrImageReady.
                    mQrManager.createQrImg(info, null, 0, new ICallback() {
                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                        }
                    });
                } else {
                    onQrImageReady(null,false);
                }
            } else {
                onQrImageReady(null,false);
            }
        }
    }

    /**
     * Only the height changes; setLayoutParams is what makes the new height take effect.
     */
    private void setCardLayout(int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);
    }

    public void updateView(SingleChargePriceInfo info) {
        // A null info leaves the card as it was.
        if (info == null) {
            LogUtil.d(TAG, "updateView info is null");
            return;
        }
        LogUtil.d(TAG, "updateView info is ", info);
        // A different info object resets the QR timestamp so the next focus builds a QR for it;
        // rebinding the same object keeps the existing QR.
        if (mInfo != info) {
            mQrTimeStart = 0;
        }
        mInfo = info;
        isShowAliLogo = info.isShowAliLogo;
        mPriceTitle.setText(info.priceTitle);
        if (TextUtils.isEmpty(info.pricePurchase)) {
            mPricePurChase.setVisibility(View.GONE);
        } else {
            mPricePurChase.setVisibility(View.VISIBLE);
            mPricePurChase.setText(info.pricePurchase);
        }
        mPriceDiscount.setText(info.priceDicount);
        mPriceDesc.setText(info.priceDesc);
        updatePurchaseTxtUi(info);
        // A changed mark string forces a reload on the next focus.
        if (!TextUtils.equals(mVipMarkString, info.vipMark)) {
            hasLoadMark = false;
        }
        mVipMarkString = info.vipMark;
        // The mark stays invisible after binding; the focus handler reveals it through
        // loadVipMark.
        if (!TextUtils.isEmpty(mVipMarkString)) {
            mVipMark.setVisibility(View.INVISIBLE);
        } else {
            mVipMark.setVisibility(View.GONE);
        }
        int position = getLayoutPosition();
        // For example, with mCount 4 only position 3 shows the title tip.
        if (mCount - 1 == position) {
            mPriceTitleTip.setVisibility(View.VISIBLE);
        } else {
            mPriceTitleTip.setVisibility(View.GONE);
        }
        if (mInfo != null) {
            // Tags the item view with the log info, product code and show ts used for exposure
            // reporting.
            RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mShowTs);
        }
    }

    private void loadVipMark(String vipMark) {
        LogUtil.d(TAG, "loadVipMark vipMark is ", vipMark);
        // A cached load only toggles visibility; otherwise Glide loads the string as an image and
        // the mark is hidden on a null resource or a failure.
        if (hasLoadMark) {
            mVipMark.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadImageWithTarget(itemView.getContext(), vipMark,
                    0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (resource != null) {
                                // The load counts as done only after a non-null drawable arrives.
                                hasLoadMark = true;
                                mVipMark.setVisibility(View.VISIBLE);
                                mVipMark.setBackground(resource);
                            } else {
                                mVipMark.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mVipMark.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
    }

    // ui适配处理，根据实际价的长度去调整实际价的字体大小
    private void updatePurchaseTxtUi(SingleChargePriceInfo priceInfo) {
        // Nothing changes when the discounted price text is empty, so the previous sizes stay.
        if (priceInfo == null || TextUtils.isEmpty(priceInfo.priceDicount)) {
            return;
        }
        int length = priceInfo.priceDicount.length();
        LogUtil.d(TAG, "updatePurchaseTxtUi length is ", length);
        int priceDiscountTopMargin;
        int unitTopMargin;
        int purchaseTopMargin;
        // No original price gets the largest text, dimen_74, with margins 0/43/43; otherwise
        // length decides, e.g. "99" (2 chars, at most 3) gets dimen_60 with 6/37/37 and "1299" (4
        // chars) gets dimen_48 with 4/24/24.
        if (TextUtils.isEmpty(priceInfo.pricePurchase)) {
            LogUtil.d(TAG, "updatePurchaseTxtUi has no discount price");
            mPriceDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_74));
            priceDiscountTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0);
            unitTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_43);
            purchaseTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_43);
        } else if (length <= DEFAULT_VALUE) {
            mPriceDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_60));
            priceDiscountTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_6);
            unitTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_37);
            purchaseTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_37);
        } else {
            mPriceDiscount.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_48));
            priceDiscountTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_4);
            unitTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);
            purchaseTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);
        }
        ViewGroup.LayoutParams priceLp = mPriceDiscount.getLayoutParams();
        // Margins are applied only when the params are RelativeLayout ones; any other type is left
        // untouched.
        if (priceLp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) priceLp).topMargin = priceDiscountTopMargin;
            mPriceDiscount.setLayoutParams(priceLp);
        }
        ViewGroup.LayoutParams unitLp = mPriceDiscountUnit.getLayoutParams();
        if (unitLp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) unitLp).topMargin = unitTopMargin;
            mPriceDiscountUnit.setLayoutParams(unitLp);
        }
        ViewGroup.LayoutParams purchaseLp = mPricePurChase.getLayoutParams();
        if (purchaseLp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) purchaseLp).topMargin = purchaseTopMargin;
            mPricePurChase.setLayoutParams(purchaseLp);
        }
    }

    @Override
    public void onQrImageReady(Bitmap image, boolean isSuccess) {
        LogUtil.d(TAG, "onQrImageReady success is ", isSuccess);
        // The Ali logo flag and the platform types are set on every result, success or failure.
        mQrSmallView.showAliLogo(isShowAliLogo);
        if (mInfo != null) {
            mQrSmallView.setType(mInfo.payPlatformInfos);
        }
        // Only a success starts the 10-minute reuse window and attaches the exposure log params.
        if (isSuccess) {
            mQrTimeStart = System.currentTimeMillis();
            mQrSmallView.setLogParams(getExposureLogInfo(), mInfo.productCode, mShowTs);
        }
        mQrSmallView.setQrImg(image, isSuccess);
        // The QR view is shown only if this card is still the adapter's current position, since
        // the image may arrive after focus has moved on.
        if (mListener != null && mListener.getCurrentPos() == getLayoutPosition()) {
            mQrSmallView.setVisibility(View.VISIBLE);
        } else {
            mQrSmallView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new LogInfo using the resource id as both page and object id, copies parent fields,
     * extra and common params from the info's log info when present, then sets the fixed type and
     * element codes.
     */
    private LogInfo getExposureLogInfo() {
        LogInfo logInfo = new LogInfo();
        if (mInfo != null) {
            logInfo.setCurpageid(mInfo.resourceId);
            logInfo.setObjectid(mInfo.resourceId);
            if (mInfo.logInfo != null) {
                logInfo.setParenttype(mInfo.logInfo.getParenttype());
                logInfo.setParentid(mInfo.logInfo.getParentid());
                logInfo.setExtra(mInfo.logInfo.getExtra());
                logInfo.common_params = mInfo.logInfo.common_params;
            }
        }
        logInfo.setObjecttype("98126_007");
        logInfo.setCurpagetype("98137");
        logInfo.elementid = "qr_pay_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }




}
