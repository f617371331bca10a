/*
 * Drives one price card that shows a compact layout while unfocused and a taller layout with a
 * payment QR code once focused. Focus changes swap the two layouts, resize and scale the item, and
 * report the move to the IUnionPriceListener. The QR image is requested through PackageQrManager
 * and shown in onQrImageReady, and a successful image is reused for up to ten minutes. A click
 * opens an animated renewal-rules panel, and setRenewViewGone closes it. updateView must bind a
 * SingleUnionPriceInfo before the card gains focus, because the focus path reads mInfo.
 */
package com.ju.component.rights.ui.singleunion.holder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IPackageQrListener;
import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.singleunion.SingleUnionPriceAdapter;
import com.ju.component.rights.ui.tools.PackageQrManager;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.ui.view.QrSmallView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.LogInfo;

public class SingleUnionHolder extends RecyclerView.ViewHolder implements IPackageQrListener {
    private static final String TAG = "SingleUnionHolder";
    //二维码有效时长，期间不重新生成
    private static final long QR_VALID_TIME = 600000L;
    private SingleUnionPriceAdapter.IUnionPriceListener mListener;
    private PackageQrManager mQrManager;
    private TextView mPriceTitle, mPriceFinalUnit, mPriceFinal, mPricePurChase,
            mPriceDesc, mRenewalTv;//大view
    private TextView mSmallPriceTitle, mSmallPriceFinalUnit, mSmallPriceFinal, mSmallPricePurChase;//小view
    private TextView mHoverFloatBg;//hover时背景
    private LinearLayout mRenewalContainer;//续费view
    private RelativeLayout mBigPriceContainer, mSmallPriceContainer;//大小view各自父布局
    private RelativeLayout mCardContainer;
    private QrSmallView mQrSmallView;
    /**
     * Set by updateView and read by nearly every other method.
     */
    private SingleUnionPriceInfo mInfo;
    //二维码生成成功时间
    private long mQrTimeStart;
    //标识是否展示阿里logo
    private boolean isShowAliLogo;
    //卡片数量
    private int mCount;
    //展示时间戳
    private String mShowTs;
    //卡片大小，获焦后的卡片高度
    private int mFocusHeight;
    //卡片大小，失去焦点后的卡片高度
    private int mSmallHeight;

    public SingleUnionHolder(View itemView, SingleUnionPriceAdapter.IUnionPriceListener listener,
                             String showTs) {
        super(itemView);
        mListener = listener;
        mShowTs = showTs;
        mCardContainer = itemView.findViewById(R.id.single_union_card_container);
        mHoverFloatBg = itemView.findViewById(R.id.single_union_item_float_hover_bg);
        mBigPriceContainer = itemView.findViewById(R.id.single_union_focus_layout);
        //大card
        mPriceTitle = itemView.findViewById(R.id.single_union_price_title_focus);
        mPriceFinal = itemView.findViewById(R.id.single_union_price_final_focus);
        mPriceFinalUnit = itemView.findViewById(R.id.single_union_price_final_unit_focus);
        mPricePurChase = itemView.findViewById(R.id.single_price_purchase_focus);

        // Strikes through the original price, so it reads as the price before the discount.
        mPricePurChase.getPaint().setFlags(mPricePurChase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceDesc = itemView.findViewById(R.id.single_union_price_subtitle);
        mQrSmallView = itemView.findViewById(R.id.single_union_price_qr_view);
        mRenewalContainer = itemView.findViewById(R.id.single_union_renewal_container);
        mRenewalTv = itemView.findViewById(R.id.single_union_renewal_rules_tv);

        //小card
        mSmallPriceContainer = itemView.findViewById(R.id.single_union_small_layout);
        mSmallPriceTitle = itemView.findViewById(R.id.single_union_price_title_small);
        mSmallPriceFinal = itemView.findViewById(R.id.single_union_price_final_small);
        mSmallPriceFinalUnit = itemView.findViewById(R.id.single_union_price_final_unit_small);
        mSmallPricePurChase = itemView.findViewById(R.id.single_price_purchase_small);
        mSmallPricePurChase.getPaint().setFlags(mPricePurChase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //卡片获焦与未获焦时的高度
        mFocusHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_414);
        mSmallHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_264);
        // Every card starts at the unfocused height with a fixed width; the focus and renewal
        // paths change only the height.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_642), mSmallHeight));

        //默认展示小的view，获焦后展示大的view
        setSmallView();
        mSmallPriceContainer.setBackgroundResource(R.color.color_1fffffff);

        // On focus this hides the hover overlay. Unless the listener asks for scale-only, it swaps
        // the layouts; in the scale-only case it clears that request through setScaleView(false).
        // In every case, including when there is no listener, the card scales to 1.05 while
        // focused and returns to 1.0 when focus leaves.
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mHoverFloatBg.setVisibility(View.GONE);
                }
                if (mListener != null) {
                    if (!mListener.onlyScaleView()) {
                        buildFocusEvent(view, hasFocus);
                    } else {
                        //只缩放视图，不切换大view
                        mListener.setScaleView(false);
                    }
                }
                ViewUtils.scaleView(view, hasFocus, 1.05f, 1.0f);
            }
        });
        //点击后展开续费规则
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The renewal panel opens only for items with a non-empty autoPayRuleBg; for any
                // other item a click does nothing.
                if (mInfo == null || TextUtils.isEmpty(mInfo.autoPayRuleBg)) {
                    return;
                }
                setBigFocusCard();
            }
        });
        int itemQrWh = itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_305);
        int labelWh = itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_10);
        // The QR side and label sizes come from dimensions. This holder is passed as the
        // IPackageQrListener, and its onQrImageReady updates the QR view.
        mQrManager = new PackageQrManager(itemView.getContext(), this
                , itemQrWh, labelWh);
        mQrManager.setFailedResId(R.drawable.rights_icon_qr_failed_vip);
        initHoverListener();
    }

    private void initHoverListener() {
        // The hover overlay is wired only when PaymentUtil reports pointer control and the overlay
        // view exists.
        if (!PaymentUtil.supportPointControl() || mHoverFloatBg == null) {
            return;
        }
        itemView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                // Enter and move events show the overlay only on unfocused cards, and exit hides
                // it. Returning false leaves the hover event unconsumed.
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
                return false;
            }
        });
    }

    /**
     * On gaining focus the card switches to the large layout and grows to mFocusHeight. It closes
     * the renewal panel, shows the QR view and starts or reuses the QR image, and shows the QR
     * float when autoPayRuleBg is set. It then notifies the listener and, on the last row, asks
     * for a scroll to the end; with mCount 3, only position 2 triggers that scroll. On losing
     * focus it shrinks to mSmallHeight and returns to the small layout.
     */
    private void buildFocusEvent(View view, boolean hasFocus) {
        if (hasFocus) {
            int pos = getLayoutPosition();
            if (mSmallPriceContainer.getVisibility() == View.VISIBLE) {
                mSmallPriceContainer.setVisibility(View.GONE);
            }
            if (mBigPriceContainer.getVisibility() == View.GONE) {
                mBigPriceContainer.setVisibility(View.VISIBLE);
            }
            mBigPriceContainer.setBackgroundResource(R.drawable.rights_single_half_union_focus_bg);
            setCardLayout(mFocusHeight);
            mRenewalContainer.setVisibility(View.GONE);
            //大view显示二维码
            mQrSmallView.setVisibility(View.VISIBLE);
            createQrImage(pos);
            mPriceDesc.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mInfo.autoPayRuleBg)) {
                mQrSmallView.showQrFloat(mInfo);
            }
            if (mListener != null) {
                mListener.onItemChange(view, pos, mInfo);
            }
            //最后一个item获焦时列表滑到底
            if (getLayoutPosition() == mCount - 1) {
                if (mListener != null) {
                    mListener.priceListScrollToEnd();
                }
            }
        } else {
            setCardLayout(mSmallHeight);
            setSmallView();
        }
    }

    /**
     * Closes an open renewal panel and puts the card back to the focused height. It returns true
     * only when the panel was visible, so callers know whether anything changed.
     */
    public boolean setRenewViewGone() {
        LogUtil.d(TAG, "setRenewViewGone");
        if (mRenewalContainer != null && mRenewalContainer.getVisibility() == View.VISIBLE) {
            mRenewalContainer.setVisibility(View.GONE);
            setLayoutParams(itemView, mFocusHeight);
            return true;
        }
        return false;
    }


    /**
     * Besides switching layouts, this turns off QR exposure tracing and hides the QR, the subtitle
     * and the renewal panel, so an unfocused card shows only the compact price.
     */
    private void setSmallView() {
        if (mBigPriceContainer.getVisibility() == View.VISIBLE) {
            mBigPriceContainer.setVisibility(View.GONE);
        }
        if (mSmallPriceContainer.getVisibility() == View.GONE) {
            mSmallPriceContainer.setVisibility(View.VISIBLE);
        }
        mSmallPriceContainer.setBackgroundResource(R.color.color_1fffffff);
        mRenewalContainer.setVisibility(View.GONE);
        mPriceDesc.setVisibility(View.GONE);
        mQrSmallView.exposureTrace(false);
        mQrSmallView.setVisibility(View.GONE);
    }


    /**
     * Opens the renewal panel only if it is hidden and returns true in that case. Opening it
     * pauses QR exposure and reports the float click.
     */
    public boolean setBigFocusCard() {
        if (mRenewalContainer != null && mRenewalContainer.getVisibility() == View.GONE) {
            mRenewalContainer.setVisibility(View.VISIBLE);
            startAnimation();
            mQrSmallView.updateExposureStatus(false);
            mQrSmallView.reportFloatClickLog();
            return true;
        }
        return false;
    }

    /**
     * Slides the renewal panel from the dimen_n_135 offset to 0 over 200 ms and dismisses the QR
     * float when the slide ends. It also sets the card to the taller dimen_525 height and animates
     * the large container's layout changes with a 200 ms AutoTransition.
     */
    private void startAnimation() {
        int startHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_135);
        ObjectAnimator ofHeight = ObjectAnimator.ofFloat(mRenewalContainer, "translationY", startHeight, 0);
        ofHeight.setDuration(200);
        ofHeight.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mQrSmallView.dismissFloat();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ofHeight.start();
        setLayoutParams(itemView, itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_525));

        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(200);
        TransitionManager.beginDelayedTransition(mBigPriceContainer, autoTransition);

    }

    private void setLayoutParams(View view, int h) {
        ViewGroup.LayoutParams paramsFrame = view.getLayoutParams();
        paramsFrame.height = h;
        view.setLayoutParams(paramsFrame);
    }

    /**
     * For example, if a QR succeeded at time t, refocusing at t plus 5 minutes only re-enables
     * exposure, while refocusing at t plus 11 minutes requests a new image. Because updateView
     * sets mQrTimeStart to 0 for a new item, the first focus always requests one. A missing
     * listener, item or QR parameters goes straight to onQrImageReady with failure, which shows
     * the failed state.
     */
    private void createQrImage(int pos) {
        LogUtil.d(TAG, "createQrImage pos is ", pos, " qrTimeStart is ", mQrTimeStart);
        if ((System.currentTimeMillis() - mQrTimeStart) < QR_VALID_TIME) {
            mQrSmallView.updateExposureStatus(true);
            return;
        }
        if (mListener != null && mInfo != null) {
            QRParamsInfo qrParamsInfo = mListener.getQrParamsInfo(mInfo.priceSid);
            if (qrParamsInfo != null) {
                // The callback here only logs; the QR view itself is updated in onQrImageReady.
                mQrManager.createQrImg(qrParamsInfo, null, 0, new ICallback() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.d("createQrImg onSuccess");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        LogUtil.d("createQrImg onFailure");
                    }
                });
            } else {
                onQrImageReady(null, false);
            }
        } else {
            onQrImageReady(null, false);
        }
    }


    private void setCardLayout(int cardHeight) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = cardHeight;
        itemView.setLayoutParams(params);
    }

    /**
     * The count is stored even when priceInfo is null, but the views are then left unchanged. A
     * different info object, compared by identity, resets the QR timestamp so a recycled holder
     * does not reuse the previous item's code.
     */
    public void updateView(SingleUnionPriceInfo priceInfo, int count) {
        LogUtil.d(TAG, "updateView info is ", priceInfo, "count is ", count);
        this.mCount = count;
        if (priceInfo == null) {
            return;
        }
        if (this.mInfo != priceInfo) {
            mQrTimeStart = 0;
        }
        this.mInfo = priceInfo;
        this.isShowAliLogo = priceInfo.showAliLogo;
        updatePriceView(mPriceTitle, mPriceFinal, mPriceFinalUnit,
                mPricePurChase, mPriceDesc, mRenewalTv);
        // The small card has no subtitle or renewal text, so null is passed and updatePriceView
        // skips those views.
        updatePriceView(mSmallPriceTitle, mSmallPriceFinal, mSmallPriceFinalUnit,
                mSmallPricePurChase, null, null);
        mQrSmallView.showAliLogo(isShowAliLogo);
        mQrSmallView.setType(priceInfo.payImgType);
        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mShowTs);
    }

    /**
     * Fills one set of price texts from mInfo and hides the original price when it is empty. The
     * renewal text falls back to the rights_renewal_rules string when autoPayRuleDesc is empty.
     */
    private void updatePriceView(TextView priceTitle, TextView priceFinal, TextView priceFinalUnit,
                                 TextView pricePurChase, TextView priceDesc, TextView renewalTv) {
        priceTitle.setText(getPriceTitle());
        if (TextUtils.isEmpty(mInfo.qrPurchasePrice)) {
            pricePurChase.setVisibility(View.GONE);
        } else {
            pricePurChase.setVisibility(View.VISIBLE);
            pricePurChase.setText(mInfo.qrPurchasePrice);
        }
        priceFinal.setText(mInfo.qrPrice);
        if (priceDesc != null) {
            priceDesc.setText(mInfo.goodsSubTitle);
        }
        String ruleDesc = mInfo.autoPayRuleDesc;
        LogUtil.d(TAG, "setBigFocusCard, ruleDesc is ", ruleDesc);
        if (TextUtils.isEmpty(ruleDesc)) {
            ruleDesc = itemView.getContext().getResources().getString(R.string.rights_renewal_rules);
        }
        if (renewalTv != null) {
            renewalTv.setText(ruleDesc);
        }
        updatePurchaseTxtUi(priceFinal, priceFinalUnit, pricePurChase, mInfo);
    }

    /**
     * Picks the price text size and top margins. With no original price it uses dimen_74 and
     * margins dimen_0 and dimen_43. With an original price and a qrPrice of up to three
     * characters, such as "9.9", it uses dimen_60 with 6 and 37. With a longer price, such as
     * "199.9", it uses dimen_48 with 4 and 24. An empty qrPrice leaves everything unchanged.
     */
    private void updatePurchaseTxtUi(TextView priceFinal, TextView priceFinalUnit,
                                     TextView pricePurChase, SingleUnionPriceInfo info) {
        if (info != null && !TextUtils.isEmpty(info.qrPrice)) {
            int priceLength = info.qrPrice.length();
            LogUtil.d(TAG, "updatePurchaseTxtUi length is ", priceLength);
            int priceTopMargin;
            int priceUnitTopMargin;
            if (TextUtils.isEmpty(info.qrPurchasePrice)) {
                LogUtil.d(TAG, "updatePurchaseTxtUi has no discount price");
                priceFinal.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.dimen_74));
                priceTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_0);
                priceUnitTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_43);
            } else if (priceLength <= 3) {
                priceFinal.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.dimen_60));
                priceTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_6);
                priceUnitTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_37);
            } else {
                priceFinal.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext()
                        .getResources().getDimensionPixelOffset(R.dimen.dimen_48));
                priceTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_4);
                priceUnitTopMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24);

            }
            ViewGroup.LayoutParams finalParams = priceFinal.getLayoutParams();
            if (finalParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) finalParams).topMargin = priceTopMargin;
                priceFinal.setLayoutParams(finalParams);
            }
            ViewGroup.LayoutParams finalUnitParams = priceFinalUnit.getLayoutParams();
            if (finalUnitParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) finalUnitParams).topMargin = priceUnitTopMargin;
                priceFinalUnit.setLayoutParams(finalUnitParams);
            }
            // The original price shares the unit's top margin so the two stay aligned.
            ViewGroup.LayoutParams pricePurChaseParams = pricePurChase.getLayoutParams();
            if (pricePurChaseParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) pricePurChaseParams).topMargin = priceUnitTopMargin;
                pricePurChase.setLayoutParams(pricePurChaseParams);
            }
        }
    }

    /**
     * A success starts the ten-minute reuse window and sets the exposure log parameters, and the
     * image is then set either way, null on failure. The QR view is shown only if this card is
     * still the listener's current position, so a late result for a card that has lost focus stays
     * hidden.
     */
    @Override
    public void onQrImageReady(Bitmap bitmap, boolean isSuccess) {
        LogUtil.d(TAG, "onQrImageReady success is ", isSuccess);
        if (isSuccess) {
            mQrTimeStart = System.currentTimeMillis();
            mQrSmallView.setLogParams(getExposureLogInfo(), mInfo.productCode, mShowTs);
        }
        mQrSmallView.setQrImg(bitmap, isSuccess);
        if (mListener != null && mListener.getCurrentPos() == getLayoutPosition()) {
            mQrSmallView.setVisibility(View.VISIBLE);
        } else {
            mQrSmallView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the page fields from the item's logInfo when one is present, then adds fixed parent,
     * object and element identifiers for the QR element.
     */
    private LogInfo getExposureLogInfo() {
        LogInfo logInfo = new LogInfo();
        if (mInfo != null && mInfo.logInfo != null) {
            logInfo.setCurpagetype(mInfo.logInfo.getCurpagetype());
            logInfo.setCurpageid(mInfo.logInfo.getCurpageid());
            logInfo.setObjectid(mInfo.logInfo.getObjectid());
            logInfo.setExtra(mInfo.logInfo.getExtra());
            logInfo.common_params = mInfo.commonParams;
        }
        logInfo.setParenttype("-1");
        logInfo.setParentid("-1");
        logInfo.setObjecttype("98126_007");
        logInfo.elementid = "qr_pay_ele";
        logInfo.elementType = "PIC_OR";
        return logInfo;
    }

    /**
     * Returns an empty title when no item is bound, so setText never receives a missing item's
     * title.
     */
    private String getPriceTitle() {
        if (mInfo == null) {
            return "";
        }
        return mInfo.title;
    }
}
