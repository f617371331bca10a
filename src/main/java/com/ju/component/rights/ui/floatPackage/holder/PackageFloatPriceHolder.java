/*
 * Binds one package price card in a horizontal-focus list and switches it between a small card, a
 * collapsed normal card, a focused card and an expanded card that adds renewal rules. updateView
 * stores the package info, the total count and the QR parameter list; the focus, key and click
 * listeners set up in the constructor read these, so an item must be bound before it can take
 * focus. Gaining focus requests a QR bitmap from PackageQrManager, which answers through
 * onQrImageReady into setQrImg. Exposure tags are attached to the QR and float images and reported
 * through the hosting activity.
 */
package com.ju.component.rights.ui.floatPackage.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideDrawableUtils;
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

public class PackageFloatPriceHolder extends PriceFloatBaseHolder implements IPackageQrListener {

    private static final String TAG = "FolatPackagePriceHolder";

    /**
     * Adapter callback used for heights, scrolling, pay polling, float decisions and exposure
     * parameters; every use is null-checked.
     */
    private PackageFloatPriceAdapter.IPriceKeyListener mListener;

    /**
     * Main-looper handler that runs the delayed focus-loss work, so the posted runnables touch
     * views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by updatePriceView from giftTitle; setFocusCard reads it to bring the gift title back
     * after setNormalCard has hidden it.
     */
    private boolean showGift;
    private String mResourceId;
    /**
     * Total number of cards from updateView; the focus and key handlers compare the layout
     * position with mCount - 1 and mCount - 2 to spot the last two items.
     */
    private int mCount;

    //人民币单位显示
    private TextView mFinalPriceUnitYuanTv;
    private TextView mSmallFinalMoneyUnitYuanTv;
    private TextView mHoverFloatBg;
    private Context mContext;

    private RightsExposureContainerRelativeLayout mQrContainer;

    /**
     * Pixel heights read once in the constructor: the focused card height and the small card
     * height.
     */
    private int mFocusHeight;
    private int mSmallHeight;

    private RelativeLayout mBigPriceContainer;
    private ConstraintLayout mSmallPriceContainer;
    private TextView mSmallPurchasePrice;
    private TextView mSmallFinalPrice;
    private TextView mSmallPriceTitle;

    private RelativeLayout mBigPriceLayout;
    private RelativeLayout mPayMethodContainer;
    private LinearLayout mRenewalRules;

    private TextView mPriceTitle;
    private TextView mFinalPrice;
    private TextView mPurchasePrice;
    private RightsExposureImageView mQrImg;
    private UnifiedLoadingView mQrLoadingView;

    private RightsExposureImageView mQrFloatImg;

    /**
     * QR parameters supplied by the listener, indexed by layout position; createQrImage reads the
     * entry for this item's position.
     */
    private List<QRParamsInfo> mQrParamList;
    /**
     * Start offset of the slide-in animation for the renewal rules panel, which animates from this
     * value to 0.
     */
    private int mTransY;
    private TextView mRenewRuleTxt;

    private PackagePriceInfo mInfo;

    private ImageView mFirstLogo;
    private ImageView mSecondLogo;
    private ImageView mThirdLogo;

    private TextView mGiftTitle;

    private TextView mMarketPriceDesc;

    private TextView mPriceSubTitle;

    /**
     * Set once this card's QR image has been tagged for exposure; setFloatExposure then clears
     * that tag when the float layer takes over.
     */
    private boolean hasShowQrImg;
    /**
     * Builds the QR bitmap and reports it back through onQrImageReady, since this holder is passed
     * as the listener.
     */
    private PackageQrManager mQrManager;

    /**
     * Registers only when pointer control is supported and the layout has the hover background
     * view. The background shows while the pointer is over an unfocused card and hides on exit or
     * while the card has focus.
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl() && mHoverFloatBg != null) {
            itemView.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        LogUtil.d(TAG, "hover enter");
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
                    // Returning false leaves the hover event unconsumed, so default hover handling
                    // still runs.
                    return false;
                }
            });
        }
    }


    /**
     * Looks up every child view, caches the card heights, and wires click, focus and key handling.
     * It also creates a QR manager sized by dimen_231 with corner radius dimen_10, plus a logo
     * loader and a failure image.
     */
    public PackageFloatPriceHolder(View itemView, final PackageFloatPriceAdapter.IPriceKeyListener listener, V2PackageResponse packageResponse, String resourceId) {
        super(itemView);
        this.mListener = listener;
        this.mResourceId = resourceId;

        mContext = itemView.getContext();
        mSmallFinalMoneyUnitYuanTv = itemView.findViewById(R.id.small_final_money_unit_yuan_tv);
        mFinalPriceUnitYuanTv = itemView.findViewById(R.id.final_price_unit_yuan_tv);

        mBigPriceContainer = itemView.findViewById(R.id.big_price_card_container);
        mSmallPriceContainer = itemView.findViewById(R.id.small_price_card_container);
        mPayMethodContainer = itemView.findViewById(R.id.payment_method_rl);

        mSmallPriceTitle = itemView.findViewById(R.id.small_title_tv);
        mSmallFinalPrice = itemView.findViewById(R.id.small_final_price_tv);
        mSmallPurchasePrice = itemView.findViewById(R.id.small_purchase_price_tv);
        //文案增加删除线
        mSmallPurchasePrice.getPaint().setFlags(mSmallPurchasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mBigPriceLayout = itemView.findViewById(R.id.price_big_card_cl);
        mPriceTitle = itemView.findViewById(R.id.title_tv);
        mFinalPrice = itemView.findViewById(R.id.final_price_tv);
        mPurchasePrice = itemView.findViewById(R.id.purchase_price_tv);
        mPurchasePrice.getPaint().setFlags(mPurchasePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //显示“已减XX元”
        mMarketPriceDesc = itemView.findViewById(R.id.market_price_tv);

        mPriceSubTitle = itemView.findViewById(R.id.price_subtitle_tv);

        mRenewRuleTxt = itemView.findViewById(R.id.renewal_rules_tv);

        mQrImg = itemView.findViewById(R.id.qr_code_iv);
        mQrLoadingView = itemView.findViewById(R.id.qr_loading);

        mQrFloatImg = itemView.findViewById(R.id.qr_code_float_iv);

        mRenewalRules = itemView.findViewById(R.id.renewal_rules);

        mFirstLogo = itemView.findViewById(R.id.first_logo);
        mSecondLogo = itemView.findViewById(R.id.second_logo);
        mThirdLogo = itemView.findViewById(R.id.third_logo);
        mQrContainer = itemView.findViewById(R.id.qr_code_rl);

        mGiftTitle = itemView.findViewById(R.id.half_screen_gift_title);
        mHoverFloatBg = itemView.findViewById(R.id.half_screen_item_float_hover_bg);//hover浮层背景

        mFocusHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_375);
        mSmallHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_174);
        mTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_135);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the float image view along with the position and info, so the
                    // listener can act on the float view.
                    listener.priceItemClick(getLayoutPosition(), mInfo, mQrFloatImg);
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus gained: the order matters. The listener resets other items' heights before
                // this card turns into the focused card, the QR request starts before the float
                // decision, and mInfo must already be bound because it is read here.
                if (hasFocus) {
                    //卡片获取焦点时，隐藏hover背景
                    LogUtil.d(TAG, "priceView focus pos is ", getLayoutPosition());

                    mHoverFloatBg.setVisibility(View.GONE);

                    // Passing false to exposureTrace runs the exposure trace on the QR container
                    // with the flag off before the focused layout is built.
                    exposureTrace(false, mQrContainer);

                    if (listener != null) {
                        listener.resettViewHeight(getLayoutPosition());
                    }
                    createQrImage();
                    setFocusCard(false, mFocusHeight);
                    if (listener != null) {
                        boolean isShow = listener.showFloat(mInfo);
                        LogUtil.d(TAG, "isShow is ", isShow);
                        // The float image uses the focus URL and reports a show log, because
                        // isReport is true only on this path.
                        setQrFloatView(isShow, mInfo.floatFocusUrl, true);
                    }

                    if (listener != null) {
                        listener.priceItemChange(view, mInfo, getLayoutPosition());
                    }
                    // On the last card the listener is asked to scroll the list to its end; for
                    // example, with mCount 4 this fires at position 3.
                    if (getLayoutPosition() == mCount - 1) {
                        if (listener != null) {
                            listener.priceListScrollToEnd();
                        }
                    }
                    if (itemView.getContext() != null) {
                        // Rounds the gift title corners with radius dimen_15 while focused; on
                        // focus loss outside the list, radius dimen_0 is applied.
                        CornerManager.clipCorner(mGiftTitle, 2, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_15));
                    }
                } else {
                    // Focus lost: the decision runs 30 ms later, after the focus change has been
                    // dispatched, so listFocus tells whether focus went to another item in the
                    // list or left it.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                boolean listFocus = listener.listFocus();
                                // Focus moved to another item: hide the float, collapse to the
                                // normal card at dimen_294 height and stop payment polling for
                                // this card.
                                if (listFocus) {
                                    setQrFloatView(false, "", false);
                                    setNormalCard(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_294));
                                    listener.stopPayPoll();
                                } else {
                                    //焦点移出列表时，保持聚焦卡片样式
                                    if (mQrFloatImg.getVisibility() == View.VISIBLE) {
                                        setQrFloatView(true, mInfo.floatUnSelectedUrl, false);
                                    } else {
                                        setQrFloatView(false, "", false);
                                    }
                                    setFocusCard(true, mFocusHeight);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Asks the listener, 200 ms later, to reset the first
                                            // view using this card's position.
                                            listener.resetFirstView(getLayoutPosition());
                                        }
                                    }, 200);
                                    if (itemView.getContext() != null) {
                                        CornerManager.clipCorner(mGiftTitle, 2, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0));
                                    }
                                }
                            }
                        }
                    }, 30);
                }
                // Scales the card to 1.05 on focus and back to 1 on blur, for both branches above.
                ViewUtils.scaleView(view, hasFocus, 1.05f, 1f);
            }
        });

        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return itemOnKey(listener, keyEvent, view);
            }
        });

        // The QR size comes from the uisdk R class while the other dimensions come from this
        // module's R.
        int qrSize = itemView.getContext().getResources().getDimensionPixelOffset(com.ju.component.rights.uisdk.R.dimen.dimen_231);
        int qrRadius = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_10);
        mQrManager = new PackageQrManager(itemView.getContext(), this, qrSize, qrRadius);
        mQrManager.setLogoBitmapLoader(new AliLogoBitmapLoader(itemView.getContext()));
        mQrManager.setFailedResId(R.drawable.rights_icon_qr_failed_vip);
        initHoverListener();
    }

    /**
     * @param priceInfo  套餐信息
     * @param totalCount 套餐总数
     */
    @Override
    public void updateView(PackagePriceInfo priceInfo, int totalCount) {
        // A null info leaves the previous binding in place, including mInfo and mCount.
        if (priceInfo == null) {
            LogUtil.d(TAG, "priceInfo is null");
            return;
        }
        // mInfo is assigned first because getCurrentPageIdMap and both update methods read it.
        this.mInfo = priceInfo;
        this.mCount = totalCount;
        LogUtil.d(TAG, "priceInfo is ", priceInfo);
        //设置产品码
        mQrContainer.setProductCode(mInfo.productCode);
        //设置曝光页面页面id及相关参数记录
        mQrContainer.setExtendMap(getCurrentPageIdMap());
        if (mListener != null) {
            // Refreshed on each bind so createQrImage indexes the listener's current list.
            mQrParamList = mListener.getQrParamList();
            LogUtil.d(TAG, "mQrParamList is ", mQrParamList);
        }
        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
        // updatePriceView shows the big container and hides the small one; updateSmallView only
        // fills the small card's text, so it stays hidden until setSmallCard is called.
        updatePriceView();
        updateSmallView();
    }

    /**
     * Builds the exposure extension map for the page. An empty productCode is replaced with "1"
     * directly on mInfo, so later reads of productCode on this info also see "1".
     */
    private Map<String, String> getCurrentPageIdMap() {
        Map<String, String> valueMap = new HashMap<>();
        if (TextUtils.isEmpty(mInfo.productCode)) {
            mInfo.productCode = "1";
        }
        valueMap.put("productcode", mInfo.productCode);
        return RightsExposureHelper.getExposureExMap("PackageFloatActivity", valueMap);
    }

    /**
     * Fills the small card: the coupon price wins over qrPrice, and the original price shows with
     * a 元 suffix only when packagePurchase is non-empty.
     */
    private void updateSmallView() {
        mSmallPriceTitle.setText(mInfo.packageTitle);
        String finalPrice = "";
        if (!TextUtils.isEmpty(mInfo.couponAfterPrice)) {
            finalPrice = mInfo.couponAfterPrice;
        } else {
            finalPrice = mInfo.qrPrice;
        }
        setSmallFinalPrice(finalPrice);
        mSmallFinalPrice.setText(finalPrice);
        //原价显示为“XX元”
        if (!TextUtils.isEmpty(mInfo.packagePurchase)) {
            mSmallPurchasePrice.setText(mInfo.packagePurchase + "元");
            setSmallPurchasePrice(mInfo.packagePurchase, finalPrice);
            mSmallPurchasePrice.setVisibility(View.VISIBLE);
        } else {
            mSmallPurchasePrice.setVisibility(View.GONE);
        }
    }

    /**
     * Prices longer than four characters get the smaller text and their own margins. For example,
     * "129.9" (length 5) uses dimen_40 text with top margins dimen_13 and dimen_28, while "29.9"
     * (length 4) uses dimen_55 with dimen_12 and dimen_41. Empty or null input takes the
     * short-price branch.
     */
    private void setFinalPrice(String finalPrice) {
        RelativeLayout.LayoutParams finalPriceLayoutParams = (RelativeLayout.LayoutParams) mFinalPrice.getLayoutParams();
        RelativeLayout.LayoutParams unitYuanTvLayoutParams = (RelativeLayout.LayoutParams) mFinalPriceUnitYuanTv.getLayoutParams();
        if (!TextUtils.isEmpty(finalPrice) && finalPrice.length() > 4) {
            mFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40));
            finalPriceLayoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_13);
            unitYuanTvLayoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_28);
        } else {
            mFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_55));
            finalPriceLayoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_12);
            unitYuanTvLayoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_41);
        }
        // The changed LayoutParams are set back so the new margins take effect on the next layout.
        mFinalPrice.setLayoutParams(finalPriceLayoutParams);
        mFinalPriceUnitYuanTv.setLayoutParams(unitYuanTvLayoutParams);
    }

    /**
     * Moves the struck-through original price to line up with the final price's size: top margin
     * dimen_25 for long final prices and dimen_38 otherwise. An empty final price leaves the
     * margin unchanged.
     */
    private void setPurchasePrice(String finalPrice) {
        if (TextUtils.isEmpty(finalPrice)) {
            return;
        }
        RelativeLayout.LayoutParams purchaseLayoutParams = (RelativeLayout.LayoutParams) mPurchasePrice.getLayoutParams();
        if (finalPrice.length() > 4) {
            purchaseLayoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_25);
        } else {
            purchaseLayoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_38);
        }
        mPurchasePrice.setLayoutParams(purchaseLayoutParams);
    }

    /**
     * Same four-character rule for the small card: long prices use dimen_40 text and a dimen_6
     * bottom padding on the unit label, otherwise dimen_45 text and dimen_8.
     */
    private void setSmallFinalPrice(String finalPrice) {
        int padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8);
        if (!TextUtils.isEmpty(finalPrice) && finalPrice.length() > 4) {
            mSmallFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_40));
            padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
        } else {
            mSmallFinalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_45));
        }
        mSmallFinalMoneyUnitYuanTv.setPadding(0, 0, 0, padding);
    }

    /**
     * Text size depends only on the original price's length, while the bottom padding depends on
     * both lengths. Final "19.9" with purchase "199.00" takes the short-final, long-purchase
     * branch: text dimen_23 and padding dimen_7.
     */
    private void setSmallPurchasePrice(String purchasePrice, String finalPrice) {
        if (!TextUtils.isEmpty(purchasePrice) && purchasePrice.length() > 4) {
            mSmallPurchasePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_23));
        } else {
            mSmallPurchasePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_27));
        }

        int padding = 0;
        if (!TextUtils.isEmpty(finalPrice) && finalPrice.length() > 4) {
            if (!TextUtils.isEmpty(purchasePrice) && purchasePrice.length() > 4) {
                //两个都是超过4位数
                padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_5);
            } else {
                padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_3);
            }
        } else {
            if (!TextUtils.isEmpty(purchasePrice) && purchasePrice.length() > 4) {
                padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_7);
            } else {
                padding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6);
            }
        }
        mSmallPurchasePrice.setPadding(0, 0, 0, padding);
    }

    /**
     * Fills the big card from mInfo: title, final price with size rules, original price, the
     * saved-amount line, the subtitle, the gift title and the payment logos.
     */
    private void updatePriceView() {
        mBigPriceContainer.setVisibility(View.VISIBLE);
        mSmallPriceContainer.setVisibility(View.GONE);
        mPriceTitle.setText(mInfo.packageTitle);
        String finalPrice = "";
        if (!TextUtils.isEmpty(mInfo.couponAfterPrice)) {
            finalPrice = mInfo.couponAfterPrice;
        } else {
            finalPrice = mInfo.qrPrice;
        }
        setFinalPrice(finalPrice);
        mFinalPrice.setText(finalPrice);
        //原价显示为“XX元”
        if (!TextUtils.isEmpty(mInfo.packagePurchase)) {
            mPurchasePrice.setText(mInfo.packagePurchase + "元");
            setPurchasePrice(finalPrice);
            mPurchasePrice.setVisibility(View.VISIBLE);
        } else {
            mPurchasePrice.setVisibility(View.GONE);
        }

        //优惠券或市场价的已减金额描述
        String desc = "";
        String price = "";
        // A non-zero coupon value takes priority over marketPrice. For example, a coupon value of
        // 10 shows 券已减 followed by its String.valueOf text and 元. With no coupon and an empty
        // marketPrice, the line is hidden.
        if (mInfo.couponInfo != null && mInfo.couponInfo.couponValue != 0) {
            price = String.valueOf(mInfo.couponInfo.couponValue);
            desc = "券已减";
        } else if (!TextUtils.isEmpty(mInfo.marketPrice)) {
            price = mInfo.marketPrice;
            desc = "已减";
        }
        if (!TextUtils.isEmpty(price)) {
            mMarketPriceDesc.setText(desc + price + "元");
            mMarketPriceDesc.setVisibility(View.VISIBLE);
        } else {
            mMarketPriceDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mInfo.packageSubTitle)) {
            // The subtitle is parsed as HTML, so markup in packageSubTitle is rendered rather than
            // shown as text.
            mPriceSubTitle.setText(Html.fromHtml(mInfo.packageSubTitle));
            mPriceSubTitle.setVisibility(View.VISIBLE);
        } else {
            mPriceSubTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mInfo.giftTitle)) {
            mGiftTitle.setVisibility(View.VISIBLE);
            mGiftTitle.setText(mInfo.giftTitle);
            // Remembered so the focused layout can show the gift title again later.
            showGift = true;
        } else {
            mGiftTitle.setVisibility(View.GONE);
            showGift = false;
        }

        initPayLogo(mInfo.payImgType);
    }

    /**
     * 初始化支付图标
     */
    private void initPayLogo(List<V2PackageResponse.PayPlatformInfo> payPlatfrom) {
        if (mContext == null) {
            return;
        }
        if (payPlatfrom != null && payPlatfrom.size() > 0) {
            int size = payPlatfrom.size();
            if (size > 3) {
                size = 3;
            }
            setImgStatus(size);
            for (int i = 0; i < size; i++) {
                V2PackageResponse.PayPlatformInfo payPlatformInfo = payPlatfrom.get(i);
                if (payPlatformInfo == null) {
                    continue;
                }
                int payType = payPlatformInfo.payPlatform;
                // Copies the loop index into a local for the asynchronous callback below, which
                // then fills the slot matching the list order.
                int pos = i;
                String icon = payPlatformInfo.icon;
                if (!TextUtils.isEmpty(icon)) {
                    // Loads the icon asynchronously; a load failure passes null, so
                    // setPayImgResource falls back to a built-in logo chosen by payType.
                    GlideUtils.loadImageWithTarget(mContext, icon, 0, new ICustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(Drawable drawable) {
                        }

                        @Override
                        public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> glideAnimation) {
                            setPayImg(pos, drawable, payType);
                        }

                        @Override
                        public void onLoadFailed(Exception exception, Drawable drawable) {
                            setPayImg(pos, null, payType);
                        }
                    });
                } else {
                    setPayImg(i, null, payType);
                }
            }
        } else {
            setDefaultPayImg();
        }
    }


    /**
     * 按照返回的位置填充。
     */
    private void setPayImg(int pos, Drawable drawable, int payType) {
        // Positions outside 0 to 2 are ignored, matching the cap of three in initPayLogo.
        if (pos == 0) {
            setPayImgResource(mFirstLogo, drawable, payType);
        } else if (pos == 1) {
            setPayImgResource(mSecondLogo, drawable, payType);
        } else if (pos == 2) {
            setPayImgResource(mThirdLogo, drawable, payType);
        }
    }

    private void setImgStatus(int size) {
        // A size of 3 or more, which initPayLogo caps at 3, shows all three logo slots.
        if (size == 1) {
            mFirstLogo.setVisibility(View.VISIBLE);
            mSecondLogo.setVisibility(View.GONE);
            mThirdLogo.setVisibility(View.GONE);
        } else if (size == 2) {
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
     * A loaded drawable wins. Otherwise payType 3, 2 and 73 each map to a built-in logo drawable,
     * and any other type leaves the view's background unchanged.
     */
    private void setPayImgResource(View view, Drawable drawable, int payType) {
        if (drawable != null) {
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
     * 给支付方式控件默认数据
     */
    private void setDefaultPayImg() {
        // Used when no payment platforms are supplied: the first two slots get built-in logos and
        // the third is hidden.
        mFirstLogo.setVisibility(View.VISIBLE);
        mFirstLogo.setBackgroundResource(R.drawable.rights_wechat_pay_logo);
        mSecondLogo.setVisibility(View.VISIBLE);
        mSecondLogo.setBackgroundResource(R.drawable.rights_ali_pay_logo);
        mThirdLogo.setVisibility(View.GONE);
    }

    /**
     * Handles key-down events only. Returning true consumes the event; every other path returns
     * false so normal focus movement continues.
     */
    private boolean itemOnKey(final PackageFloatPriceAdapter.IPriceKeyListener listener, KeyEvent event, View view) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down on the last card: with no button below, the card shakes and the key is
            // consumed; with a button, the card keeps its focused layout while focus moves to the
            // button.
            if (getLayoutPosition() == mCount - 1) {
                if (listener != null) {
                    boolean hasBtn = listener.hasBtn();
                    if (!hasBtn) {
                        ViewUtils.beginShakeVerAnimation(view);
                        return true;
                    } else {
                        setFocusCard(true, mFocusHeight);
                    }
                }
            } else {
                // Down on the second-to-last card scrolls the list to its end first; for example,
                // with mCount 5 that is position 3. Every non-last card then collapses to the
                // normal height before focus leaves it.
                if (getLayoutPosition() == mCount - 2) {
                    if (listener != null) {
                        listener.priceListScrollToEnd();
                    }
                }
                setNormalCard(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_294));
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return false;
        }
        return false;
    }


    /**
     * Expands the focused card to show the automatic renewal rules. It returns false without
     * change when the rules view is missing or already showing, so it runs once until setFocusCard
     * or setNormalCard hides the rules again. The float is hidden when the 200 ms slide ends.
     */
    public boolean setBigFocusCard() {
        LogUtil.d(TAG, "setBigFocusCard");
        if (mRenewalRules == null || mRenewalRules.getVisibility() != View.GONE) {
            return false;
        } else {
            mRenewRuleTxt.setText(mInfo.autoPayRuleBg);
            mRenewalRules.setVisibility(View.VISIBLE);
            //实现动画效果
            ObjectAnimator animator = ObjectAnimator.ofFloat(mRenewalRules, "translationY", mTransY, 0f);
            animator.setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setQrFloatView(false, "", false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();

            ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
            // Both the item and the big container grow to dimen_495; mBigPriceLayout keeps its
            // height, unlike in setCardLayout.
            itemLayoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_495);
            itemView.setLayoutParams(itemLayoutParams);

            ViewGroup.LayoutParams layoutParams = mBigPriceContainer.getLayoutParams();
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_495);
            mBigPriceContainer.setLayoutParams(layoutParams);

            //样式适配自动扣费文案插入ui
            AutoTransition transition = new AutoTransition();
            transition.setDuration(200);
            // The 200 ms AutoTransition on the big container animates the layout changes made
            // before the next layout pass.
            TransitionManager.beginDelayedTransition(mBigPriceContainer, transition);

            //大按钮ui增加二维码文案曝光上报
            LogInfo logInfo = getExposureLogInfo("98126_007", "qr_pay_ele", mResourceId, false);
            RightsExposureHelper.setViewLogTag(mQrImg, logInfo, mInfo.productCode, mInfo.showts);
            exposureTrace(true, mQrContainer);
            return true;
        }
    }


    /**
     * Applies one height to the item, the big container and the inner big layout together, so the
     * three stay the same size.
     */
    private void setCardLayout(int height) {
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        itemLayoutParams.height = height;
        itemView.setLayoutParams(itemLayoutParams);

        ViewGroup.LayoutParams layoutParams = mBigPriceContainer.getLayoutParams();
        layoutParams.height = height;
        mBigPriceContainer.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams bigLayoutParams = mBigPriceLayout.getLayoutParams();
        bigLayoutParams.height = height;
        mBigPriceLayout.setLayoutParams(bigLayoutParams);
    }

    /**
     * Switches to the small card: the big container is hidden, and the item and small container
     * take mSmallHeight.
     */
    public void setSmallCard() {
        LogUtil.d(TAG, "setSmallCard");
        if (mBigPriceContainer.getVisibility() == View.VISIBLE) {
            mBigPriceContainer.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams itemLayoutParams = itemView.getLayoutParams();
        itemLayoutParams.height = mSmallHeight;
        itemView.setLayoutParams(itemLayoutParams);
        ViewGroup.LayoutParams layoutParams = mSmallPriceContainer.getLayoutParams();
        layoutParams.height = mSmallHeight;
        mSmallPriceContainer.setLayoutParams(layoutParams);
        if (mSmallPriceContainer.getVisibility() == View.GONE) {
            mSmallPriceContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param height      item的高度
     */
    private void setFocusCard(boolean isShowHover, int height) {
        LogUtil.d(TAG, "setFocusCard");
        if (mSmallPriceContainer.getVisibility() == View.VISIBLE) {
            mSmallPriceContainer.setVisibility(View.GONE);
        }

        setCardLayout(height);

        if (mBigPriceContainer.getVisibility() == View.GONE) {
            mBigPriceContainer.setVisibility(View.VISIBLE);
        }

        mQrContainer.setVisibility(View.VISIBLE);

        mQrImg.setVisibility(View.VISIBLE);

        mPriceSubTitle.setVisibility(View.VISIBLE);

        mRenewalRules.setVisibility(View.GONE);

        mPayMethodContainer.setVisibility(View.VISIBLE);

        if (showGift) {
            mGiftTitle.setVisibility(View.VISIBLE);
        } else {
            mGiftTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Collapsed big card: the QR area, loading spinner, subtitle, renewal rules, payment methods
     * and gift title are all hidden at the given height.
     */
    public void setNormalCard(int height) {
        LogUtil.d(TAG, "setNormalCard");
        if (mSmallPriceContainer.getVisibility() == View.VISIBLE) {
            mSmallPriceContainer.setVisibility(View.GONE);
        }
        mQrLoadingView.setVisibility(View.GONE);
        setCardLayout(height);

        if (mBigPriceContainer.getVisibility() == View.GONE) {
            mBigPriceContainer.setVisibility(View.VISIBLE);
        }

        mQrContainer.setVisibility(View.GONE);

        mPriceSubTitle.setVisibility(View.GONE);

        mRenewalRules.setVisibility(View.GONE);

        mPayMethodContainer.setVisibility(View.GONE);

        mGiftTitle.setVisibility(View.GONE);
    }

    /**
     * 设置聚焦的QrFloat图片
     */
    public void setQrFloatView(boolean isShow, String floatFocusUrl, boolean isReport) {
        if (!isShow) {
            mQrFloatImg.setVisibility(View.GONE);
            return;
        }
        mQrContainer.setVisibility(View.VISIBLE);
        mQrFloatImg.setVisibility(View.VISIBLE);

        if (mListener != null && isReport) {
            mListener.reportFloatShowLog(getLayoutPosition());
        }

        if (!TextUtils.isEmpty(floatFocusUrl)) {
            GlideUtils.loadImageWithTarget(itemView.getContext(), floatFocusUrl, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable drawable) {
                }

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (resource != null) {
                        mQrFloatImg.setBackground(resource);
                        // Animated GIF drawables must be started explicitly to play.
                        if (GlideDrawableUtils.isGifResource(resource)) {
                            GlideDrawableUtils.startGifAnimation(resource);
                        }
                    } else {
                        // A null resource or a failed load falls back to the built-in mask
                        // drawable, with the same corner clip and exposure as a successful load.
                        mQrFloatImg.setBackgroundResource(R.drawable.rights_renewal_mask);
                    }
                    if (itemView.getContext() != null) {
                        CornerManager.clipCorner(mQrFloatImg, 1, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
                    }
                    setFloatExposure();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable drawable) {
                    super.onLoadFailed(e, drawable);
                    mQrFloatImg.setBackgroundResource(R.drawable.rights_renewal_mask);
                    if (itemView.getContext() != null) {
                        CornerManager.clipCorner(mQrFloatImg, 1, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
                    }
                    setFloatExposure();
                }
            });

        } else {
            // An empty URL skips loading and uses the mask drawable directly.
            mQrFloatImg.setBackgroundResource(R.drawable.rights_renewal_mask);
            if (itemView.getContext() != null) {
                CornerManager.clipCorner(mQrFloatImg, 1, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
            }
            setFloatExposure();
        }
    }

    /**
     * When the QR image was tagged before, its data tag is cleared so only the float image carries
     * exposure info; the float info uses the per-position buy button parameters.
     */
    private void setFloatExposure() {//浮层曝光会打断二维码曝光，这里拼充
        if (hasShowQrImg) {
            mQrImg.setTag(IdHelp.getViewDataTag(), null);
        }
        LogInfo logInfo = getExposureLogInfo("9900", "qr_popup_ele", "二维码显示", true);
        RightsExposureHelper.setViewLogTag(mQrFloatImg, logInfo, mInfo.productCode, mInfo.showts);
        exposureTrace(true, mQrContainer);
    }

    /**
     * 生成二维码图片
     */
    private void createQrImage() {
        // Requires mQrParamList to be set by updateView and to hold an entry at this layout
        // position; the bitmap itself arrives through onQrImageReady.
        final int pos = getLayoutPosition();
        QRParamsInfo qrParamsInfo = mQrParamList.get(pos);
        mQrManager.createQrImg(qrParamsInfo, null, 0, new ICallback() {
            @Override
            public void onSuccess(Object o) {
                final Context context = itemView.getContext();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onQrImageReady(Bitmap qrImage, boolean isQrImageReady) {
        setQrImg(qrImage, isQrImageReady);
    }

    /**
     * A null bitmap shows the placeholder and keeps the loading spinner visible. With a bitmap,
     * exposure tagging and payment polling happen only when the flag is true: the tag is set only
     * while the float is hidden, and polling starts only while the QR image is visible.
     */
    public void setQrImg(Bitmap bmp, boolean isFromCache) {
        mQrLoadingView.setVisibility(View.GONE);
        if (bmp != null) {
            mQrImg.setImageBitmap(bmp);
            if (isFromCache) {
                if (mQrFloatImg.getVisibility() == View.GONE) {
                    hasShowQrImg = true;
                    //大按钮ui增加二维码图片曝光上报
                    LogInfo logInfo = getExposureLogInfo("98126_007", "qr_pay_ele", mResourceId, false);
                    RightsExposureHelper.setViewLogTag(mQrImg, logInfo, mInfo.productCode, mInfo.showts);
                    exposureTrace(true, mQrContainer);
                }
                if (mListener != null && mQrImg.getVisibility() == View.VISIBLE) {
                    mListener.startPayPoll();
                }
            }
        } else {
            mQrImg.setImageResource(R.drawable.rights_icon_package_vip);
            mQrLoadingView.setVisibility(View.VISIBLE);
        }

        if (itemView.getContext() != null) {
            CornerManager.clipCorner(mQrImg, 1, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    /**
     * Builds an exposure record for the current page. isFloat chooses the common parameters: the
     * per-position buy button values for the float, the bottom button values otherwise, and an
     * empty string with no listener.
     */
    private LogInfo getExposureLogInfo(String objectType, String elementId, String objectId, boolean isFloat) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype("1010");
        logInfo.setCurpageid(mResourceId);
        logInfo.setObjecttype(objectType);
        logInfo.setObjectid(objectId);
        logInfo.elementid = elementId;
        logInfo.elementType = "PIC_OR";
        logInfo.common_params = "";
        if (mListener != null) {
            if (isFloat) {
                logInfo.common_params = mListener.getBuyBtnCommonParam(getLayoutPosition());
            } else {
                logInfo.common_params = mListener.getBottomBtnCommonParam();
            }
        }
        return logInfo;
    }

    private void exposureTrace(boolean isExposure, IExposureExternalContainer qrContainer) {
        // Tracing works only when the item's context is a PackageFloatActivity; in any other
        // context the call does nothing.
        if (itemView.getContext() != null && itemView.getContext() instanceof PackageFloatActivity) {
            RightsExposureHelper.exposureTrace((PackageFloatActivity) itemView.getContext(), qrContainer, isExposure);
        }
    }
}
