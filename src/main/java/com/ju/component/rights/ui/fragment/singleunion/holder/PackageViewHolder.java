/*
 * Renders a priced package or single-title card in the single-union list and switches it between
 * three looks. The looks are focused, unfocused and "leave", where leave means focus moved away
 * from this card. updateView binds the title, prices, discount mark, subtitle and auto-renew text,
 * and picks the card look by position. onItemViewFocusChange then swaps the card height, price
 * text sizes, subtitle visibility and background. Remote backgrounds load through Glide and are
 * applied only if they still match the current focus state. A 1000 ms Handler timeout falls back
 * to local drawables when no image arrives in time. The leave state lives in a view tag set by
 * onItemLeave and cleared on focus gain.
 */
package com.ju.component.rights.ui.fragment.singleunion.holder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.SingleUnionPriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.fragment.singleunion.ISingleUnionItemChangeListener;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.round.CornerManager;

public class PackageViewHolder extends SingleUnionBaseViewHolder {
    private static final String TAG = "rights-PackageViewHolder";
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_PACKAGE = 1;
    private static final int MSG_FULL_IMG_LOAD_FAILED = 1;
    private static final int CARD_BG_FOCUS_TYPE = 1;
    private static final int CARD_BG_NORMAL_TYPE = 2;
    private static final int CARD_BG_DEFAULT_TYPE = 3;
    private final TextView mPackageTitle2;

    private final TextView mFinalPriceTv;
    private final TextView mFinalPriceUnitTv;
    private final RelativeLayout mSingleCardContainer;
    private final TextView mFinalOPTv;
    private final RelativeLayout mAutoPayTipLayout;
    private final TextView mAutoPayTipDescTv;
    private final TextView mSubTitleTv;
    private final RelativeLayout mTitleSubTitleLayout;
    private final TextView mLeftMarkTv;

    private String mCardBgFocus;
    private String mCardBgNormal;
    private String mCardBgDefault;
    private boolean isFocused;
    private TextView mHoverFloatBg;

    private final int mFocusHeight;
    private final int mSmallHeight;
    private boolean hasOutTimeLoad;

    /**
     * Holds the last card-background type passed to loadBg (CARD_BG_FOCUS_TYPE,
     * CARD_BG_NORMAL_TYPE or CARD_BG_DEFAULT_TYPE). The timeout handler and the hover listener
     * read it.
     */
    private int mType;

    // Falls back to the local drawables when the background images did not load in time
    private final Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FULL_IMG_LOAD_FAILED) {
                LogUtil.d(TAG, "MSG_FULL_IMG_LOAD_FAILED ");
                // Setting the flag makes setCardBg ignore any remote image that arrives later. The
                // URLs are cleared so that later state changes load only local drawables.
                hasOutTimeLoad = true;
                mCardBgFocus = "";
                mCardBgNormal = "";
                mCardBgDefault = "";
                // loadBg(int) keeps mType, so the fallback matches the look in effect: the leave
                // look gets the selected drawable, and the others get the plain item drawable.
                if (mType == CARD_BG_NORMAL_TYPE) {
                    loadBg(R.drawable.rights_package_item_new_selected_bg);
                } else {
                    loadBg(R.drawable.rights_single_union_item_bg);
                }
                // The title block is hidden while remote backgrounds are expected and is shown
                // again once the card falls back to local drawables.
                mTitleSubTitleLayout.setVisibility(View.VISIBLE);
            }

        }
    };

    public PackageViewHolder(View itemView, ISingleUnionItemChangeListener listener) {
        super(itemView,listener);

        mPackageTitle2 = itemView.findViewById(R.id.package_name2);

        mFinalPriceTv = itemView.findViewById(R.id.package_single_total);
        mFinalPriceUnitTv = itemView.findViewById(R.id.package_single_total_unit);
        mSingleCardContainer = itemView.findViewById(R.id.single_card_container);
        mFinalOPTv = itemView.findViewById(R.id.package_final_origin_price);
        // Adds the strike-through flag to the existing paint flags so the original price is drawn
        // crossed out.
        mFinalOPTv.getPaint().setFlags(mFinalOPTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mAutoPayTipLayout = itemView.findViewById(R.id.auto_pay_tip_layout);
        mAutoPayTipDescTv = itemView.findViewById(R.id.auto_pay_tip_desc);
        mSubTitleTv = itemView.findViewById(R.id.sub_title);
        mTitleSubTitleLayout = itemView.findViewById(R.id.title_subtitle_layout);
        mLeftMarkTv = itemView.findViewById(R.id.left_mark_tv);
        mHoverFloatBg = itemView.findViewById(R.id.single_item_float_hover_bg);

        CornerManager.clipCorner(mSingleCardContainer, GlideUtils.CornerType.ALL, itemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_8));
        // Software layers are set only above API 23, on the title, original price, mark and card
        // container.
        if (Build.VERSION.SDK_INT > 23) {
            mPackageTitle2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mFinalOPTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mLeftMarkTv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mSingleCardContainer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The row starts at the dimen_1208 × dimen_156 size. mSmallHeight below uses the same
        // dimen_156, so the unfocused height equals the initial one.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mItemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_1208), mItemView.getContext().getResources()
                .getDimensionPixelOffset(R.dimen.dimen_156));
        mItemView.setLayoutParams(lp);

        mFocusHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_222);
        mSmallHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_156);

        initHoverListener();
    }

    private void initHoverListener() {
        if (!PaymentUtil.supportPointControl()) {
            return;
        }
        // The listener returns false, so hover events are never consumed and default hover
        // handling still runs.
        itemView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    LogUtil.d(TAG,"hover enter");
                    // mType is compared with TYPE_PACKAGE, whose value 1 equals
                    // CARD_BG_FOCUS_TYPE. So the float layer stays hidden while the focus
                    // background is the last one loaded, and shows for the other two.
                    if (mType == TYPE_PACKAGE) {
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else {
                        mHoverFloatBg.setVisibility(View.VISIBLE);
                    }
                }else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT){
                    LogUtil.d(TAG,"hover exit");
                    mHoverFloatBg.setVisibility(View.GONE);
                }else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE){
                    if (mType == TYPE_PACKAGE) {
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else {
                        mHoverFloatBg.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void updateView(SingleUnionPriceInfo info, int index) {
        LogUtil.i(TAG, "updateView");
        this.mInfo = info;
        // The info is stored as the view's plain tag even when it is null. The leave flag uses a
        // separate keyed tag, so it is not affected.
        mItemView.setTag(info);

        if (this.mInfo == null) {
            LogUtil.e(TAG, "updateView, info is null.");
            return;
        }
        // The background and card height are decided first. The other steps only fill in text and
        // visibility for this item.
        updateBg(info, index);
        updatePrice(this.mInfo);
        updateTitle(this.mInfo);
        updateSubTitle(this.mInfo, index);
        updateMark(this.mInfo);
        updateSlideView(this.mInfo);
        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
    }

    private void updateBg(SingleUnionPriceInfo info, int position) {
        // Remote backgrounds are used only when all three URLs are present. If any one is empty,
        // all three are cleared and the card uses local drawables with the title block visible.
        if (TextUtils.isEmpty(info.actFocusBgV772) || TextUtils.isEmpty(info.actBgV772) || TextUtils
                .isEmpty(info.actLeftFocusBgV772)) {
            mCardBgFocus = "";
            mCardBgNormal = "";
            mCardBgDefault = "";
            mTitleSubTitleLayout.setVisibility(View.VISIBLE);
        } else {
            hasOutTimeLoad = false;
            mCardBgFocus = info.actFocusBgV772;
            mCardBgNormal = info.actLeftFocusBgV772;
            mCardBgDefault = info.actBgV772;
            mTitleSubTitleLayout.setVisibility(View.GONE);
            // Any pending timeout from an earlier bind is cancelled before the new 1000 ms one
            // starts. Otherwise an old timeout could mark this bind's images as late.
            if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
                mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
            }
            mHandler.sendEmptyMessageDelayed(MSG_FULL_IMG_LOAD_FAILED, 1000);
        }

        // The first item is drawn in the leave look and every other item starts unfocused.
        if (position == 0) {
            setLeaveCard();
        } else {
            setUnFocusCard();
        }
    }

    private void updateMark(SingleUnionPriceInfo info) {
        if (!TextUtils.isEmpty(info.discountDesc)) {
            mLeftMarkTv.setText(info.discountDesc);
            mLeftMarkTv.setBackgroundResource(R.drawable.rights_shap_package_left_mark_other);
            mLeftMarkTv.setVisibility(View.VISIBLE);
        } else {
            mLeftMarkTv.setVisibility(View.GONE);
        }
    }

    private void updateTitle(SingleUnionPriceInfo info) {
        mPackageTitle2.setText(info.title);
    }

    private void updateSubTitle(SingleUnionPriceInfo info, int position) {
        // The subtitle is visible only on the first item, and only for package-type items with a
        // non-empty goodsSubTitle. In all other cases the text is cleared, so the focus logic in
        // updateTitle(boolean, ...) will not show it.
        int visibility = position == 0 ? View.VISIBLE : View.GONE;

        if (info.packageUiType == TYPE_PACKAGE) {//包月
            if (!TextUtils.isEmpty(info.goodsSubTitle)) {
                mSubTitleTv.setText(info.goodsSubTitle);
                mSubTitleTv.setVisibility(visibility);
            } else {
                mSubTitleTv.setText("");
                mSubTitleTv.setVisibility(View.GONE);
            }
        } else {//单片
            mSubTitleTv.setText("");
            mSubTitleTv.setVisibility(View.GONE);
        }
    }

    private void updatePrice(SingleUnionPriceInfo info) {
        mFinalPriceTv.setText(info.qrPrice);

        //刷新原价金额
        if (TextUtils.isEmpty(info.qrPurchasePrice)) {
            mFinalOPTv.setVisibility(View.GONE);
        } else {
            mFinalOPTv.setText(info.qrPurchasePrice);
            mFinalOPTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean setBigFocusCard() {
        LogUtil.d(TAG, "setBigFocusCard");

        // The tip expands only when it is currently GONE; otherwise the method returns false and
        // nothing changes.
        if (mAutoPayTipLayout != null && mAutoPayTipLayout.getVisibility() == View.GONE) {
            mAutoPayTipLayout.setVisibility(View.VISIBLE);

            // The tip slides from the base class's mTransY offset back to 0 over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mAutoPayTipLayout, "translationY", mTransY, 0);
            animator.setDuration(200);
            animator.start();

            // The row grows from its current height to dimen_367 over 100 ms. Each frame writes
            // the new height into the layout params and asks the listener to scroll, so the
            // growing row stays in view.
            final ValueAnimator anim = ValueAnimator.ofInt(itemView.getHeight(), itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_367));
            anim.setDuration(100);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                    if (lp != null) {
                        lp.height = h;
                        itemView.setLayoutParams(lp);
                        if (mListener != null) {
                            mListener.scrollCurrentPosition(itemView);
                        }
                    }
                }
            });
            anim.start();

            return true;
        }
        return false;
    }

    @Override
    public boolean setNormalFocusCard(boolean isLeaveCard) {
        LogUtil.d(TAG, "setNormalFocusCard");
        // This reverses setBigFocusCard without animation, and only if the tip is visible. The
        // height returns to mFocusHeight for a leave card or to mSmallHeight otherwise. The layout
        // params must already be set, which the constructor ensures.
        if (mAutoPayTipLayout != null && mAutoPayTipLayout.getVisibility() == View.VISIBLE) {
            mAutoPayTipLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = isLeaveCard ? mFocusHeight : mSmallHeight;
            itemView.setLayoutParams(lp);
            return true;
        }
        return false;
    }

    /**
     * 设置自动续费说明，autoPayRuleDesc 为空时使用默认文案
     * @param info
     */
    private void updateSlideView(SingleUnionPriceInfo info) {
        // The localized default text is used unless the info carries a non-empty autoPayRuleDesc.
        String defaultText = mAutoPayTipDescTv.getContext().getString(R.string.rights_single_union_auto_pay_tip_desc);

        if (info != null && !TextUtils.isEmpty(info.autoPayRuleDesc)) {
            defaultText = info.autoPayRuleDesc;
        } else {
            LogUtil.i(TAG, "updateSlideView, invalid autoPayRuleDesc:", info);
        }
        mAutoPayTipDescTv.setText(defaultText);

    }

    @Override
    public void onItemViewFocusChange(View v, boolean hasFocus, int position, SingleUnionPriceInfo info) {
        super.onItemViewFocusChange(v, hasFocus, position, info);
        if (hasFocus) {
            mHoverFloatBg.setVisibility(View.GONE);
        }
        // isFocused is updated before the backgrounds change, because setCardBg compares late
        // Glide results against it.
        isFocused = hasFocus;
        updateUi(v, hasFocus, position, info);
    }

    /**
     * The row and the inner card container get the same height, so the background fills the whole
     * row.
     */
    private void setCardLayout(int height) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = height;
        itemView.setLayoutParams(lp);
        ViewGroup.LayoutParams cardLp = mSingleCardContainer.getLayoutParams();
        cardLp.height = height;
        mSingleCardContainer.setLayoutParams(cardLp);
    }

    private void updateUi(View v, boolean hasFocus, int index, SingleUnionPriceInfo info) {
        updateBg(hasFocus);
        updateLeftPrice(hasFocus);
        updateTitle(hasFocus, info);
    }

    private void updateTitle(boolean hasFocus, SingleUnionPriceInfo info) {
        if (info.packageUiType == PackageViewHolder.TYPE_PACKAGE) {
            mPackageTitle2.setSelected(hasFocus);
            if (hasFocus) {
                if (!TextUtils.isEmpty(mSubTitleTv.getText())) {
                    mSubTitleTv.setVisibility(View.VISIBLE);
                }
            } else {
                // On focus loss the subtitle stays visible only in the leave state, and only when
                // updateSubTitle left text in it.
                if (isLeaveState()) {
                    if (!TextUtils.isEmpty(mSubTitleTv.getText())) {
                        mSubTitleTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    mSubTitleTv.setVisibility(View.GONE);
                }
            }
        } else {
            // 单片error数据
            LogUtil.i(TAG, "updateUi, invalid packageUiType:", info.packageUiType);
        }
    }

    private void updateBg(boolean hasFocus) {
        if (hasFocus) {
            setFocusCard();
            // Gaining focus clears the leave flag, so this card leaves the leave look when it
            // later loses focus, unless onItemLeave sets the flag again.
            mItemView.setTag(R.id.rights_single_union_item_view_focus_leave, false);
        } else {//失去焦点
            if (isLeaveState()) {
                setLeaveCard();
            } else {
                setUnFocusCard();
            }
        }
    }

    private void updateLeftPrice(boolean hasFocus) {
        if (hasFocus) {
            setPriceTextSize(true);
        } else {
            // The large font is used when focused and in the leave state; the smaller set is used
            // for plain unfocused cards.
            setPriceTextSize(isLeaveState());
        }
    }

    private boolean isLeaveState(){
        Object isLeave = mItemView.getTag(R.id.rights_single_union_item_view_focus_leave);
        // Returns true only for a Boolean true tag. A missing tag, or a tag of any other type,
        // counts as not leaving.
        return isLeave instanceof Boolean ? (boolean) isLeave : false;
    }

    private void setPriceTextSize(boolean isLargeFont) {

        mFinalPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                  mFinalPriceTv.getContext().getResources().getDimensionPixelOffset(
                                          isLargeFont ? R.dimen.dimen_68 : R.dimen.dimen_50));
        mFinalPriceUnitTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                      mFinalPriceTv.getContext().getResources().getDimensionPixelOffset(
                                              isLargeFont ? R.dimen.dimen_27 : R.dimen.dimen_24));

        mFinalOPTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                               mFinalPriceTv.getContext().getResources().getDimensionPixelOffset(
                                       isLargeFont ? R.dimen.dimen_27 : R.dimen.dimen_24));
    }

    @Override
    public void onItemLeave() {
        super.onItemLeave();
        LogUtil.d(TAG, "onItemLeave");
        // Only the flag is set here. The leave look is applied by the next focus-loss update,
        // which reads this tag through isLeaveState.
        mItemView.setTag(R.id.rights_single_union_item_view_focus_leave, true);
    }

    private void setFocusCard() {
        setCardLayout(mFocusHeight);
        loadBg(CARD_BG_FOCUS_TYPE, mCardBgFocus, R.drawable.rights_single_union_item_bg);
    }

    public void setUnFocusCard() {
        setCardLayout(mSmallHeight);
        loadBg(CARD_BG_DEFAULT_TYPE, mCardBgDefault, R.drawable.rights_single_union_item_bg);
    }

    private void setLeaveCard() {
        // setNormalFocusCard(true) collapses an open auto-pay tip to mFocusHeight. If the tip is
        // already hidden, it returns false and the current height is kept.
        setNormalFocusCard(true);
        loadBg(CARD_BG_NORMAL_TYPE, mCardBgNormal, R.drawable.rights_package_item_new_selected_bg);
    }

    private void loadBg(int type, String url, int defaultRes) {
        // The type is recorded before loading so that the timeout handler knows which look is in
        // effect.
        mType = type;
        if (TextUtils.isEmpty(url)) {
            mSingleCardContainer.setBackgroundResource(defaultRes);
        } else {
            loadBgUrl(url, mType);
        }
    }

    private void loadBg(int defaultRes) {
        loadBg(mType,"",defaultRes);
    }

    private void loadBgUrl(String url, final int type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The requested type is captured with the callback. The result can then be checked against
        // the focus state at arrival time, not at request time.
        GlideUtils.loadImageWithTarget(itemView.getContext(), url, 0, new SimpleTestTarget<Drawable>(mSingleCardContainer) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                LogUtil.d(TAG,"loadBgUrl isfocused is ",isFocused," type is ",type);
                setCardBg(type,resource);
            }
        });
    }

    private void setCardBg(int type, Drawable resource) {
        // Any image that arrives cancels the pending fallback timeout, even if that image is then
        // discarded below.
        if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
            mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
        }
        LogUtil.d(TAG,"setCardBg, type:",type,", isFocused:",isFocused,", hasOutTimeLoad:",hasOutTimeLoad);
        // A late image is applied only if the timeout has not fired and its type still fits the
        // focus state: the focus image only while focused, the normal and default images only
        // while unfocused. Example: a focus image requested while focused arrives after focus is
        // lost, so type 1 with isFocused false matches no branch and the image is dropped.
        if (isFocused && type == CARD_BG_FOCUS_TYPE) {
            if (!hasOutTimeLoad) {
                mSingleCardContainer.setBackground(resource);
                LogUtil.d(TAG,"setCardBg1");
            }
        } else if (!isFocused && type == CARD_BG_NORMAL_TYPE) {
            if (!hasOutTimeLoad) {
                mSingleCardContainer.setBackground(resource);
                LogUtil.d(TAG,"setCardBg2");
            }
        } else if (!isFocused && type == CARD_BG_DEFAULT_TYPE) {
            if (!hasOutTimeLoad) {
                mSingleCardContainer.setBackground(resource);
                LogUtil.d(TAG,"setCardBg3");
            }
        }
    }
}
