/*
 * Renders one price package as a row of the package float page, with a limited-time coupon panel
 * and an auto-pay panel that holds a QR code, prices, a gift line and up to three payment logos.
 * The constructor finds the views and builds a PackageQrManager with this holder as its
 * IPackageQrListener. updateView stores the price info, reads the QR parameter list from the
 * listener, sets exposure tags, requests the QR image, fills in the texts and picks which panel is
 * visible. The QR bitmap comes back through onQrImageReady into setQrImg, which reads mInfo and
 * may ask the listener to start payment polling, so updateView has to run first.
 */
package com.ju.component.rights.ui.floatPackage.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.entity.V2PackageResponse;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.exposure.RightsExposureImageView;
import com.ju.component.rights.ui.floatPackage.activity.PackageFloatActivity;
import com.ju.component.rights.ui.floatPackage.adapter.PackageFloatPriceAdapter;
import com.ju.component.rights.ui.holder.PriceFloatBaseHolder;
import com.ju.component.rights.ui.tools.AliLogoBitmapLoader;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.round.CornerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides binding data, the holder is the QR listener for its own PackageQrManager, so QR results
 * for this row come back into the same instance.
 */
public class PackageFloatCouponHolder extends PriceFloatBaseHolder implements IPackageQrListener {
    private static final String TAG = "PackageFloatCouponHolder";

    private Context mContext;
    private V2PackageResponse mV2PackageResponse;
    /**
     * Used as both the current page id and the object id in the QR exposure LogInfo.
     */
    private String mResourceId;//标识点位来源
    /**
     * When true, updateView hides the bottom button through the listener and switches from the
     * coupon panel to the auto-pay panel.
     */
    private boolean hasShowAuto;//是否显示自动续费页面

    //优惠券视图
    private RelativeLayout mCouponContainer;
    private TextView mCouponTitle;
    private TextView mCouponPrice;
    private TextView mCouponSubTitle;
    private TextView mCouponTips;
    private TextView mCouponAutoPayRule;
    //支付视图
    private RightsExposureContainerRelativeLayout mQrContainer;
    private TextView mYuanTv;
    private RelativeLayout mAutoPayContainer;
    private RightsExposureImageView mQrImg;

    private TextView mAutoPayTitle;//icon标题
    private TextView mFinalPrice;//最终价格
    private TextView mPurchasePrice;//购买金额
    private TextView mMarketPriceDesc;//市场价格-优惠
    private TextView mAutoPayRule;//优惠规则
    private ImageView mFirstLogo;//支付icon1
    private ImageView mSecondLogo;//支付icon2
    private ImageView mThirdLogo;//支付icon3
    private RelativeLayout mAutoPayGiftContainer; //自动续费赠送会员container
    private TextView mAutoPayGiftTitle;//自动续费赠送会员title


    //数据
    private PackagePriceInfo mInfo;
    private List<QRParamsInfo> mQrParamList;
    //监听
    private PackageFloatPriceAdapter.IPriceKeyListener mListener;
    private PackageQrManager mQrManager;
    private UnifiedLoadingView mQrLoadingView;

    /**
     * The row starts with the coupon panel visible and the auto-pay panel gone. The QR manager is
     * sized from dimen_286 with a dimen_12 corner, the same radius setQrImg clips to.
     */
    public PackageFloatCouponHolder(View itemView, PackageFloatPriceAdapter.IPriceKeyListener listener, V2PackageResponse response,
                                    String resourceId, boolean hasShowAuto) {
        super(itemView);
        this.mResourceId = resourceId;
        this.hasShowAuto = hasShowAuto;
        mListener = listener;
        mV2PackageResponse = response;
        mContext = itemView.getContext();
        //优惠券
        mCouponContainer = (RelativeLayout) itemView.findViewById(R.id.limit_time_coupon_container);
        mCouponTitle = (TextView) itemView.findViewById(R.id.limited_time_preferential_title_tv);
        mCouponPrice = (TextView) itemView.findViewById(R.id.limited_time_preferential_price_tv);
        mCouponSubTitle = (TextView) itemView.findViewById(R.id.limited_time_preferential_subtitle_tv);
        mCouponTips = (TextView) itemView.findViewById(R.id.coupon_tips_tv);
        mCouponAutoPayRule = (TextView) itemView.findViewById(R.id.coupon_auto_pay_rule_tv);

        //支付
        mQrContainer = (RightsExposureContainerRelativeLayout) itemView.findViewById(R.id.qr_code_rl);
        mYuanTv = (TextView) itemView.findViewById(R.id.yuan_tv);
        mAutoPayContainer = (RelativeLayout) itemView.findViewById(R.id.auto_pay_container);
        mQrImg = (RightsExposureImageView) itemView.findViewById(R.id.qr_code_iv);
        mQrLoadingView = (UnifiedLoadingView) itemView.findViewById(R.id.qr_loading);

        mAutoPayTitle = (TextView) itemView.findViewById(R.id.auto_pay_title_tv);
        mFinalPrice = (TextView) itemView.findViewById(R.id.final_price_tv);
        mPurchasePrice = (TextView) itemView.findViewById(R.id.purchase_price_tv);
        // The strike-through flag is ORed into the existing paint flags, so the flags already set
        // on the paint are kept.
        mPurchasePrice.getPaint().setFlags(mPurchasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        mMarketPriceDesc = (TextView) itemView.findViewById(R.id.market_price_desc_tv);
        mAutoPayRule = (TextView) itemView.findViewById(R.id.auto_pay_rule_tv);
        mFirstLogo = (ImageView) itemView.findViewById(R.id.first_logo);
        mSecondLogo = (ImageView) itemView.findViewById(R.id.second_logo);
        mThirdLogo = (ImageView) itemView.findViewById(R.id.third_logo);

        //自动续费赠送会员
        mAutoPayGiftContainer = (RelativeLayout) itemView.findViewById(R.id.auto_pay_gift_rl);
        mAutoPayGiftTitle = (TextView) itemView.findViewById(R.id.auto_pay_gift_title);
        mCouponContainer.setVisibility(View.VISIBLE);
        mAutoPayContainer.setVisibility(View.GONE);

        int qrSize = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_286);
        int qrCorner = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12);
        // Passing this as the listener is what routes finished QR images to onQrImageReady below.
        mQrManager = new PackageQrManager(itemView.getContext(), this, qrSize, qrCorner);
        mQrManager.setLogoBitmapLoader(new AliLogoBitmapLoader(itemView.getContext()));

        // 错误码二维码图片
        mQrManager.setFailedResId(R.drawable.rights_icon_qr_failed_vip);
    }

    @Override
    public void updateView(PackagePriceInfo info, int priceType) {
        // Both the response from the constructor and the new info are required; otherwise only a
        // log is written and the views keep their previous content.
        if (null != mV2PackageResponse && info != null) {
            mInfo = info;
            LogUtil.d(TAG, "updateView priceInfo is ", mInfo);

            //qr码参数列表
            if (null != mListener) {
                // createQrImage indexes this list by the holder's layout position, so it has to
                // hold an entry for every row position.
                mQrParamList = mListener.getQrParamList();
                LogUtil.d(TAG, "mQrParamList is ", mQrParamList);
            }

            // This receives productCode before getCurrentPageIdMap runs on the next line; that
            // method replaces an empty code with "1", so the log tag set next and the QR tag set
            // in setQrImg see "1" instead.
            mQrContainer.setProductCode(mInfo.productCode);
            mQrContainer.setExtendMap(getCurrentPageIdMap());
            RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
            //二维码
            createQrImage();
            //限时优惠
            mCouponTitle.setText(mV2PackageResponse.halfScreenPromotionDesc);
            mCouponPrice.setText(info.marketPrice);
            mCouponSubTitle.setText(mV2PackageResponse.title + info.packageTitle + "使用");
            //tips
            mCouponTips.setText(mV2PackageResponse.halfScreenCouponTip);
            //自动续费规则
            mCouponAutoPayRule.setText(mInfo.autoPayRuleBg);
            //商品名称
            mAutoPayTitle.setText(mInfo.packageTitle);
            //最终价格
            String finalPrice = "";
            // The coupon price wins over the QR price: couponAfterPrice "" and qrPrice "25" give
            // "25", while couponAfterPrice "19.9" gives "19.9".
            if (!TextUtils.isEmpty(mInfo.couponAfterPrice)) {
                finalPrice = mInfo.couponAfterPrice;
            } else {
                finalPrice = mInfo.qrPrice;
            }
            // Size and top margin are chosen from the same string that is then displayed, so both
            // follow its length.
            setFinalPrice(finalPrice);
            mFinalPrice.setText(finalPrice);
            //购买金额
            if (!TextUtils.isEmpty(mInfo.packagePurchase)) {
                mPurchasePrice.setText(mInfo.packagePurchase + "元");
                // The purchase price padding also depends on the final price length, so it is
                // passed along.
                setPurchasePrice(mInfo.packagePurchase,finalPrice);
                mPurchasePrice.setVisibility(View.VISIBLE);
            } else {
                mPurchasePrice.setVisibility(View.GONE);
            }
            //优惠金额
            String m = "";
            // The discount text uses the coupon value when a coupon exists and its value is
            // non-zero, and otherwise uses marketPrice. For example, couponValue 5 gives "券已减5元".
            // With no coupon and marketPrice "10" it gives "券已减10元". When neither is present the
            // line is hidden.
            if (null != mInfo.couponInfo && mInfo.couponInfo.couponValue != 0) {
                m = String.valueOf(mInfo.couponInfo.couponValue);
            } else if (!TextUtils.isEmpty(mInfo.marketPrice)) {
                m = mInfo.marketPrice;
            }
            if (!TextUtils.isEmpty(m)) {
                mMarketPriceDesc.setText("券已减" + m + "元");
                mMarketPriceDesc.setVisibility(View.VISIBLE);
            } else {
                mMarketPriceDesc.setVisibility(View.GONE);
            }

            //优惠规则
            mAutoPayRule.setText(mInfo.autoPayRuleBg);

            // With hasShowAuto set but no listener, neither panel's visibility changes here, so
            // the constructor's coupon-first state remains.
            if (hasShowAuto) {
                if (null != mListener) {
                    mListener.dealBottomBtnView(false);
                    showAutoPayView();
                }
            } else {
                mAutoPayContainer.setVisibility(View.GONE);
                mCouponContainer.setVisibility(View.VISIBLE);
            }

            // Logo loading is asynchronous; icons may arrive after updateView returns.
            initPayLogo(mInfo.payImgType);

            // The gift row is shown only for a non-empty giftTitle and hidden otherwise, so a
            // recycled row does not keep an earlier gift.
            if (!TextUtils.isEmpty(mInfo.giftTitle)) {
                mAutoPayGiftContainer.setVisibility(View.VISIBLE);
                mAutoPayGiftTitle.setText(mInfo.giftTitle);
            } else {
                mAutoPayGiftContainer.setVisibility(View.GONE);
            }

        } else {
            LogUtil.d(TAG, "priceInfo is null");
        }
    }

    /**
     * This has a side effect: an empty productCode on the shared mInfo is overwritten with "1"
     * before being put under "productcode".
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> ext = new HashMap<>();
        if(TextUtils.isEmpty(mInfo.productCode)) {
            mInfo.productCode = "1";
        }
        ext.put("productcode", mInfo.productCode);
        return RightsExposureHelper.getExposureExMap("PackageFloatActivity", ext);
    }



    /**
     * Strings of at most four characters, or empty ones, get the large style. "19.9" gets dimen_55
     * text and a dimen_21 top margin, while "199.9" gets dimen_43 and dimen_31.
     */
    private void setFinalPrice(String finalPrice){
        //最终价格
        RelativeLayout.LayoutParams finalPriceParams = (RelativeLayout.LayoutParams) mFinalPrice.getLayoutParams();

        // The cast above requires mFinalPrice to sit in a RelativeLayout; any other parent's
        // params would make it throw.
        if (TextUtils.isEmpty(finalPrice) || finalPrice.length() <= 4){
            mFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.dimen_55));
            finalPriceParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_21);
        } else{
            mFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.dimen_43));
            finalPriceParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_31);
        }
        // Setting the params again is what applies the changed topMargin to the layout.
        mFinalPrice.setLayoutParams(finalPriceParams);
    }

    /**
     * Text size follows the purchase price length alone, while bottom padding follows both
     * lengths. Short final with short purchase gives dimen_6, short final with long purchase gives
     * dimen_7, long final with short purchase gives dimen_4, and both long gives dimen_6. For
     * example, final "19.9" with purchase "128.0" gets dimen_23 text and dimen_7 padding.
     */
    private void setPurchasePrice(String purchasePrice,String finalPrice) {
        if (TextUtils.isEmpty(purchasePrice) || purchasePrice.length() <= 4){
            mPurchasePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.dimen_27));
        }else {
            mPurchasePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.dimen_23));
        }

        //底部边距
        int marginBottom = 0;
        if (TextUtils.isEmpty(finalPrice) || finalPrice.length() <= 4){
            if (TextUtils.isEmpty(purchasePrice) || purchasePrice.length() <= 4){
                marginBottom = itemView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.dimen_6);
            }else {
                marginBottom = itemView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.dimen_7);
            }
        }else {
            if (TextUtils.isEmpty(purchasePrice) || purchasePrice.length() <= 4){
                marginBottom = itemView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.dimen_4);
            }else {
                marginBottom = itemView.getContext()
                        .getResources().getDimensionPixelSize(R.dimen.dimen_6);
            }
        }
        // Despite the variable name, the value is applied as bottom padding, not as a layout
        // margin.
        mPurchasePrice.setPadding(0,0,0,marginBottom);
    }

    /**
     * 显示自动续费UI
     */
    public void showAutoPayView() {
        // Public so it can be triggered from outside as well as from updateView when hasShowAuto
        // is set.
        mCouponContainer.setVisibility(View.GONE);
        mAutoPayContainer.setVisibility(View.VISIBLE);

        // A visible QR image is also what startPayPoll checks before polling can begin.
        if (mQrImg.getVisibility() == View.GONE) {
            mQrImg.setVisibility(View.VISIBLE);
        }

        // Reports the QR container as a first visit only when the host context is
        // PackageFloatActivity.
        exposureTrace(true,mQrContainer);
    }

    private void createQrImage() {
        // The layout position selects this row's QR parameters. The bitmap itself is delivered to
        // onQrImageReady, and the ICallback passed here only receives success or failure.
        int pos = getLayoutPosition();
        QRParamsInfo qrParamsInfo = mQrParamList.get(pos);
        mQrManager.createQrImg(qrParamsInfo, null, 0, new ICallback() {
            @Override
            public void onSuccess(Object o) {
                Context context = itemView.getContext();
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    public void onQrImageReady(Bitmap bitmap, boolean shouldStartPoll) {
        setQrImg(bitmap, shouldStartPoll);
    }

    /**
     * A null bitmap shows the package placeholder and brings the loading view back. A bitmap is
     * shown, gets a fresh exposure tag and may start polling. Both paths end with corner clipping.
     * This reads mInfo, so it assumes updateView has already run.
     */
    public void setQrImg(Bitmap bitmap, boolean shouldStartPoll) {
        //设置二维码
        mQrLoadingView.setVisibility(View.GONE);
        if (null != bitmap) {
            mQrImg.setImageBitmap(bitmap);
            RightsExposureHelper.setViewLogTag(mQrImg, getExposureLogInfo(), mInfo.productCode, mInfo.showts);
            if (shouldStartPoll) {
                startPayPoll();
            }
        } else {
            //加载失败
            mQrImg.setImageResource(R.drawable.rights_icon_package_vip);
            mQrLoadingView.setVisibility(View.VISIBLE);
        }

        if (null != itemView.getContext()) {
            CornerManager.clipCorner(mQrImg, 1, itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    /**
     * 开始轮询
     */
    private void startPayPoll() {
        // Polling needs both a listener to do it and a visible QR image, which showAutoPayView
        // guarantees.
        if (null != mListener && mQrImg.getVisibility() == View.VISIBLE) {
            mListener.startPayPoll();
        }
    }

    /**
     * 设置支付方式
     */
    private void initPayLogo(List<V2PackageResponse.PayPlatformInfo> imgList) {
        // At most three entries are used; with five platforms only the first three slots are
        // filled. A null or empty list falls back to the two default logos.
        if (null == mContext) {
            return;
        }
        if (null != imgList && imgList.size() > 0) {
            int counter = imgList.size();
            if (counter > 3) {
                counter = 3;
            }
            // Visibility is set for all slots before any image is loaded, so slots show even while
            // their icons are still loading.
            setImgStatus(counter);
            for (int i = 0; i < counter; i++) {
                V2PackageResponse.PayPlatformInfo dataBean = imgList.get(i);
                // A null entry is skipped, but its slot was already made visible above and keeps
                // whatever background it had.
                if (null == dataBean) {
                    continue;
                }
                // The slot index and pay type are captured per iteration, so each asynchronous
                // Glide callback updates its own slot even if callbacks arrive out of order.
                final int pos = i;
                final int payType = dataBean.payPlatform;
                final ICustomTarget<Drawable> target = new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        setPayImg(pos, resource, payType);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        setPayImg(pos, null, payType);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                };
                String url = dataBean.icon;
                // An empty icon URL goes straight to the bundled fallback for the pay type; a
                // failed load reaches the same fallback through onLoadFailed.
                if (!TextUtils.isEmpty(url)) {
                    GlideUtils.loadImageWithTarget(mContext, url, 0, target);
                } else {
                    setPayImg(pos, null, payType);
                }
            }
        } else {
            setDefaultPayImg();
        }
    }

    /**
     * 设置支付图标
     */
    private void setPayImg(int position, Drawable drawable, int payType) {
        // Only slots 0 to 2 exist; initPayLogo's cap of three keeps positions inside this range.
        if (position == 0) {
            setPayImgResource(mFirstLogo, drawable, payType);
        } else if (position == 1) {
            setPayImgResource(mSecondLogo, drawable, payType);
        } else if (position == 2) {
            setPayImgResource(mThirdLogo, drawable, payType);
        }
    }

    /**
     * 设置支付图标状态
     */
    private void setImgStatus(int counter) {
        // Callers pass 1 to 3; any other count, including 0, falls to the last branch and shows
        // all three slots.
        if (counter == 1) {
            mFirstLogo.setVisibility(View.VISIBLE);
            mSecondLogo.setVisibility(View.GONE);
            mThirdLogo.setVisibility(View.GONE);
        } else if (counter == 2) {
            mFirstLogo.setVisibility(View.VISIBLE);
            mSecondLogo.setVisibility(View.VISIBLE);
            mThirdLogo.setVisibility(View.GONE);
        } else {
            mFirstLogo.setVisibility(View.VISIBLE);
            mSecondLogo.setVisibility(View.VISIBLE);
            mThirdLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置支付logo资源
     */
    private void setPayImgResource(View view, Drawable drawable, int payType) {
        // A downloaded drawable takes priority. Without one, pay types 3, 2 and 73 each map to a
        // bundled logo. Any other type leaves the view's background unchanged.
        if (null != drawable) {
            view.setBackground(drawable);
        } else if (payType == 3) {
            view.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
        } else if (payType == 2) {
            view.setBackgroundResource(R.drawable.rights_ali_pay_logo);
        } else if (payType == 73) {
            view.setBackgroundResource(R.drawable.rights_yun_pay_logo);
        }
    }

    /**
     * 设置默认支付图标
     */
    private void setDefaultPayImg() {
        // Used when no platform list is given: two bundled logos are shown and the third slot is
        // hidden.
        mFirstLogo.setVisibility(View.VISIBLE);
        mFirstLogo.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
        mSecondLogo.setVisibility(View.VISIBLE);
        mSecondLogo.setBackgroundResource(R.drawable.rights_ali_pay_logo);
        mThirdLogo.setVisibility(View.GONE);
    }

    /**
     * A new LogInfo is built on every call. common_params comes from the listener's bottom button
     * parameter, or is "" when there is no listener.
     */
    private LogInfo getExposureLogInfo() {
        LogInfo exposureLogInfo = new LogInfo();
        exposureLogInfo.setCurpagetype("1010");
        exposureLogInfo.setCurpageid(mResourceId);
        exposureLogInfo.setObjecttype("98126_007");
        exposureLogInfo.setObjectid(mResourceId);
        exposureLogInfo.elementid = "qr_pay_ele";
        exposureLogInfo.elementType = "PIC_OR";
        exposureLogInfo.common_params = null != mListener ? mListener.getBottomBtnCommonParam() : "";
        return exposureLogInfo;
    }

    /**
     * Exposure is reported only when the holder's context is a PackageFloatActivity; in any other
     * host this does nothing.
     */
    private void exposureTrace(boolean isFirstVisit,IExposureExternalContainer container){
        if(null != itemView.getContext() && itemView.getContext() instanceof PackageFloatActivity){
            PackageFloatActivity activity = (PackageFloatActivity) itemView.getContext();
            RightsExposureHelper.exposureTrace(activity, container,isFirstVisit);
        }
    }

}
