/*
 * Binds one PackagePriceInfo to a package price card in a D-pad driven list and moves the card
 * among three looks: focused (tall, focus background, right price area, optional coupon line),
 * selected but unfocused (normal background), and small (short, left price and small title only).
 * updateView stores the data and derives discount and coupon flags through setLeftPriceView and
 * setCouponUi. It then lays the card out as first-selected or small. After that, the focus, key
 * and hover listeners installed in the constructor switch looks and report to IPriceKeyListener.
 * Fields such as mType, hasDiscount, displayMarketDesc and hasPriceAnimDone are state shared by
 * every switch. A main-looper Handler runs the delayed price swap and a one-second fallback for
 * remote full-card backgrounds, while startCouponAnim, showMarketCoupon and updateItemData animate
 * price changes after a coupon is received.
 */
package com.ju.component.rights.ui.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.adapter.PackagePriceAdapter.IPriceKeyListener;
import com.ju.component.rights.ui.api.IPriceAnimListener;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.round.CornerManager;

import java.util.List;
import java.util.regex.Matcher;

public class PackagePriceHolder extends PriceBaseHolder {

    private static final String TAG = "PackagePriceHolder";
    /**
     * Which right-side description dealItemDesc chose: one text line, two text lines split at a
     * literal backslash-n, or a remote image whose URL swaps between focus and normal variants.
     */
    private static final int DESC_TYPE_ONE_TXT = 1;
    private static final int DESC_TYPE_TWO_TXT = 2;
    private static final int DESC_TYPE_IMG = 3;
    /**
     * Values of mType, the card's current look. setFocusCard, setUnSelectedCard,
     * setFirstSelectedCard and setCardSmall each set it before choosing a background; the timeout
     * handler, the hover listener and the focus-loss check read it.
     */
    private static final int CARD_BG_FOCUS_TYPE = 1;
    private static final int CARD_BG_NORMAL_TYPE = 2;
    private static final int CARD_BG_DEFAULT_TYPE = 3;
    /**
     * Message codes for mHandler: startPriceAnim posts MSG_ANIMATION_DELAY for the 350 ms wait
     * before initAnim, and updateView posts MSG_FULL_IMG_LOAD_FAILED for the 1000 ms background
     * fallback.
     */
    private static final int MSG_ANIMATION_START = 1;
    private static final int MSG_ANIMATION_DELAY = 2;
    private static final int MSG_FULL_IMG_LOAD_FAILED = 3;

    /**
     * Mirrors the item view's focus. The focus listener writes it before setFocusCard runs, and
     * loadBgUrl compares it with the image type when a download arrives.
     */
    private boolean isFocused;
    /**
     * Data of the bound item, replaced on each updateView. setLeftPriceView writes qrPrice into it
     * and dealCouponAnim clears oldMarketPrice in it, so those changes reach anyone else holding
     * the same object.
     */
    private PackagePriceInfo mInfo;
    private FrameLayout mCardContainer;

    private RelativeLayout mLeftPriceContainer;
    private TextView mLeftPrice;
    private TextView mLeftMarketPrice;
    private LinearLayout mLeftMarketSubTitle;
    private TextView mLeftMarketSubTitleLeft;
    private TextView mLeftMarketSubTitlePrice;
    private TextView mLeftMarketSubTitlePriceLow;
    private TextView mLeftPurchase;
    private TextView mLeftSubTitle;
    private TextView mLeftMarkNew;
    private TextView mHoverFloatBg;

    private RelativeLayout mRightPriceContainer;
    private TextView mRightPackageTitle;
    private TextView mRightPackageTitleSmall;
    private ImageView mRightPackageDescImg;
    private TextView mRightPackageDescSingle;
    private TextView mRightPackageDescDouble;
    private TextView mRightPackageSubTitle;
    private LinearLayout mRightAliRcmdContainer;
    private ImageView mRightAliRecommendImage;
    private ImageView mSlideImg;
    /**
     * Keeps its previous value when cardDescTitle and the normal description URL are both empty,
     * because dealItemDesc assigns it only in the other cases.
     */
    private int mDescType;
    /**
     * Set when the full-background timeout fires. Until the next updateView it blocks every late
     * image in loadBgUrl, and it lets the right price area and small title show again.
     */
    private boolean hasOutTimeLoad;
    /**
     * Remote background URLs for the focused, selected and small looks, taken from either the
     * full-card set or the plain set in updateView; an empty value makes that look use its local
     * drawable.
     */
    private String mCardBgFocus;
    private String mCardBgNormal;
    private String mCardBgDefault;
    private String mDescImgFocus;
    private String mDescImgNormal;
    /**
     * qrPrice captured by updateOldDiscountPrice; dealAfterCouponAnim shows it once as the
     * outgoing price and then clears it.
     */
    private String mOldDiscountPrice;

    private boolean isVertical;
    /**
     * Card heights in pixels for the focused and small looks; dimen_230 is also the height used by
     * setNormalFocusCard and setFirstCardLayout.
     */
    private int mFocusHeight;
    private int mSmallHeight;
    /**
     * Corner radius for the top-left and bottom-right corners of the new-mark badge.
     */
    private int mMarkRadio;
    private int mType;
    /**
     * Animation offsets in pixels: mTransY is where the slide image starts in setBigFocusCard,
     * mPriceTransY is where the final price starts in initAnim, and mMarketPriceTransY is where
     * the daily price ends.
     */
    private int mTransY;
    private int mPriceTransY;
    private int mMarketPriceTransY;
    private boolean payToWasu;
    /**
     * True from the moment a delayed swap is queued, or the swap animator starts, until the
     * animator ends. startPriceAnim returns early while it is set, and setCardSmall clears it when
     * it cancels a queued swap.
     */
    private boolean isAnimation;
    /**
     * Whether this item's price swap has already played. updateLeftMarketUi plays the swap on
     * focus only while this is false; updateHolderStatus restores it from a list of positions.
     */
    private boolean hasPriceAnimDone;
    /**
     * True when packagePurchase is non-empty. It controls whether the struck-through original
     * price shows and how setLeftPriceContainer lays out the left price area.
     */
    private boolean hasDiscount;
    private IPriceKeyListener mListener;
    /**
     * Item count from updateView, used to spot the last and second-to-last positions in key and
     * focus handling.
     */
    private int mCount;
    /**
     * Tab index and tab total, used to bound left and right key moves between tabs.
     */
    private int mTabPosition;
    private int mTabCount;
    private String mPackageDisplayTitle;
    /**
     * Whether the coupon reduction has finished showing. While it is false, the coupon line stays
     * INVISIBLE and the daily price stands in for the final price.
     */
    private boolean mMarketCouponDone;
    /**
     * Chooses the coupon label: 券已减 when true, 已减 otherwise.
     */
    private boolean isMarketHasDisplay;
    /**
     * Set in setCouponUi, showMarketCoupon and dealAfterCouponAnim; each path that turns the
     * market line on also clears displayPriceDesc, so the focused look shows one line or the
     * other.
     */
    private boolean displayMarketDesc;
    private boolean displayPriceDesc;
    private IPriceAnimListener mAnimListener;

    /**
     * 处理价格动画及全图背景加载超时
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so each case can touch the card's views directly.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ANIMATION_START:
                    startPriceAnim();
                    break;
                // Second half of startPriceAnim(false): after the 350 ms wait, the swap animator
                // starts.
                case MSG_ANIMATION_DELAY:
                    initAnim();
                    break;
                // Fires 1000 ms after updateView asked for a full-card background that no load has
                // arrived for. Clearing the three URLs makes every later state change use the
                // local drawables. hasOutTimeLoad stops images that arrive late from being
                // applied. The drawable chosen follows the current mType, and the right price
                // area, or the small title in the small state, hidden while the full image was
                // expected, is shown again.
                case MSG_FULL_IMG_LOAD_FAILED:
                    hasOutTimeLoad = true;
                    mCardBgFocus = "";
                    mCardBgNormal = "";
                    mCardBgDefault = "";
                    if (mType == CARD_BG_FOCUS_TYPE) {
                        if (payToWasu || isVertical) {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_wasu_focused_bg);
                        } else {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_focused_bg);
                        }
                    } else if (mType == CARD_BG_NORMAL_TYPE) {
                        mCardContainer.setBackgroundResource(R.drawable.rights_package_item_selected_bg);
                    } else if (mType == CARD_BG_DEFAULT_TYPE) {
                        mCardContainer.setBackgroundResource(R.drawable.rights_package_item_unfocus_bg);
                    }
                    if (mType == CARD_BG_DEFAULT_TYPE) {
                        mRightPackageTitleSmall.setVisibility(View.VISIBLE);
                    } else {
                        mRightPriceContainer.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Caches the views and fixed pixel sizes, starts the item at the small height with the
     * unfocused background, and installs click, focus, key and hover handling.
     */
    public PackagePriceHolder(View itemView, final IPriceKeyListener listener, int tabPosition, int tabCount,
                              boolean isVertical, IPriceAnimListener animListener) {
        super(itemView);
        mListener = listener;
        mAnimListener = animListener;
        mTabPosition = tabPosition;
        mTabCount = tabCount;
        this.isVertical = isVertical;
        mCardContainer = itemView.findViewById(R.id.price_card_container);

        mLeftPriceContainer = itemView.findViewById(R.id.left_price_container);
        mLeftMarkNew = itemView.findViewById(R.id.price_left_mark_new);
        mHoverFloatBg = itemView.findViewById(R.id.package_item_float_hover_bg);

        if (Build.VERSION.SDK_INT > 23) {
            mLeftMarkNew.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mLeftPrice = itemView.findViewById(R.id.left_price);
        mLeftMarketPrice = itemView.findViewById(R.id.left_mark_price);
        mLeftMarketSubTitle = itemView.findViewById(R.id.left_market_subtitle_container);
        mLeftMarketSubTitleLeft = itemView.findViewById(R.id.left_market_subtitle_left);
        mLeftMarketSubTitlePrice = itemView.findViewById(R.id.left_market_subtitle);
        mLeftMarketSubTitlePriceLow = itemView.findViewById(R.id.left_market_subtitle_low);
        mLeftPurchase = itemView.findViewById(R.id.left_purchase_price);
        // Adds strike-through to the paint flags already on the original-price view, keeping the
        // others.
        mLeftPurchase.getPaint().setFlags(mLeftPurchase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mLeftSubTitle = itemView.findViewById(R.id.left_subtitle);

        mRightPriceContainer = itemView.findViewById(R.id.price_right_container);
        mRightPackageTitle = itemView.findViewById(R.id.right_package_title);
        mRightPackageTitleSmall = itemView.findViewById(R.id.right_package_title_small);
        mRightPackageSubTitle = itemView.findViewById(R.id.right_package_subtitle);
        mRightPackageDescImg = itemView.findViewById(R.id.price_right_desc);
        mRightPackageDescSingle = itemView.findViewById(R.id.right_package_desc_single);
        mRightPackageDescDouble = itemView.findViewById(R.id.right_package_desc_double);
        mRightAliRcmdContainer = itemView.findViewById(R.id.ali_recommend_container);
        mRightAliRecommendImage = itemView.findViewById(R.id.ali_recommend_pic);

        mSlideImg = itemView.findViewById(R.id.tab_slide_img);

        mFocusHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230);
        mSmallHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_116);

        mMarkRadio = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8);

        mTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_152);

        mPriceTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_78);

        mMarketPriceTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_78);

        // The starting size is the small height. The width is chosen by orientation, dimen_1000
        // for vertical and dimen_1261 otherwise, the same widths that setFirstCardLayout uses.
        if (isVertical) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemView.getContext()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_1000),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_116));
            itemView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemView.getContext()
                    .getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_1261),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_116));
            itemView.setLayoutParams(params);
        }

        mCardContainer.setBackgroundResource(R.drawable.rights_package_item_unfocus_bg);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the layout position and the current data; mInfo is null if updateView was
                // last given null.
                if (null != listener) {
                    listener.priceItemClick(v, getLayoutPosition(), mInfo);
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus gain the hover overlay is hidden, the listener's resetLastView runs
                // before setFocusCard, and priceItemChange reports the new selection afterwards.
                isFocused = hasFocus;
                if (hasFocus) {
                    LogUtil.d(TAG, "priceView focus pos is ", getLayoutPosition());
                    if (null != mHoverFloatBg) {
                        mHoverFloatBg.setVisibility(View.GONE);
                    }

                    if (null != listener) {
                        listener.resetLastView(getLayoutPosition());
                    }

                    //焦点
                    setFocusCard();
                    if (null != listener) {
                        listener.priceItemChange(v, mInfo, getLayoutPosition());
                    }
                    // Example: with mCount 5, focusing position 4 asks the listener to scroll to
                    // the end.
                    if (getLayoutPosition() == mCount - 1) {
                        if (null != listener) {
                            listener.priceListScrollToEnd();
                        }
                    }
                } else {
                    // On focus loss any queued MSG_ANIMATION_START is dropped, so it cannot fire
                    // on a card that no longer has focus.
                    if (mHandler.hasMessages(MSG_ANIMATION_START)) {
                        mHandler.removeMessages(MSG_ANIMATION_START);
                    }
                    if (PaymentUtil.supportTouch()) {
                        //焦点取消后，延时检查列表焦点并设置未选中状态
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (null != listener && !listener.listFocus() && mType != CARD_BG_DEFAULT_TYPE) {
                                    setUnSelectedCard();
                                    //更新二维码浮层状态
                                    listener.setQrFloatViewStatus();
                                }
                            }
                        }, 30);
                    }
                }
                // Scales the card to 1.04 on focus and back to 1.0 on loss, after the state switch
                // above.
                ViewUtils.scaleView(v, hasFocus, 1.04f, 1.0f);
            }
        });
        itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return itemOnKey(listener, event, v);
            }
        });
        initHoverListener();
    }

    /**
     * 初始化鼠标悬停监听
     */
    private void initHoverListener() {
        // Hover handling is installed only when pointer control is supported and the overlay
        // exists. The overlay shows on enter and move unless the card is focused, and hides on
        // exit. Returning false leaves hover events to other handlers.
        if (!PaymentUtil.supportPointControl() || null == mHoverFloatBg) {
            return;
        }
        itemView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    LogUtil.d(TAG, "hover enter");
                    if (mType == CARD_BG_FOCUS_TYPE) {
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else {
                        mHoverFloatBg.setVisibility(View.VISIBLE);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    LogUtil.d(TAG, "hover exit");
                    mHoverFloatBg.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    if (mType == CARD_BG_FOCUS_TYPE) {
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
     * 按键点击处理
     */
    private boolean itemOnKey(IPriceKeyListener listener, KeyEvent event, View v) {
        // Only key-down is handled; every other action returns false so default handling sees it.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Down key. On the last item, priceOnKey(false) is sent. With no button below, the card
        // shakes and the key is consumed; otherwise the card takes the selected look and the key
        // passes on, so focus can leave the list. On other items the card shrinks before focus
        // moves on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (getLayoutPosition() == mCount - 1) {
                if (null != listener) {
                    listener.priceOnKey(false);
                    if (!listener.hasBtn()) {
                        ViewUtils.beginShakeVerAnimation(v);
                        return true;
                    } else {
                        setUnSelectedCard();
                    }
                }
            } else if (getLayoutPosition() == mCount - 2) {
                if (null != listener) {
                    listener.priceListScrollToEnd();
                }
                setCardSmall();
            } else {
                // firstPriceDown is sent only for position 0 when it is neither the last item nor
                // the second-to-last.
                if (getLayoutPosition() == 0 && null != listener) {
                    listener.firstPriceDown();
                }
                setCardSmall();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // Up on the first item is consumed and handled by actionFirstUp; on any other item the
            // card shrinks and the key passes on.
            if (getLayoutPosition() == 0) {
                actionFirstUp(listener);
                return true;
            }
            setCardSmall();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            actionToLeft(v, listener);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            actionToRight(v, listener);
            return true;
        }
        return false;
    }

    /**
     * 第一个按上键，切换到优惠券界面和套餐类型
     */
    private void actionFirstUp(IPriceKeyListener listener) {
        // Reports an up press at the top, then puts back the unfocused subtitle when a focused
        // variant exists and could have replaced it.
        if (null != listener) {
            listener.priceOnKey(true);
        }
        if (null != mInfo && !TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitle));
        }
    }

    /**
     * 按左键处理
     */
    private void actionToLeft(View v, IPriceKeyListener listener) {
        LogUtil.d(TAG, "actionToLeft tabPosition is ", mTabPosition);
        // Example: mTabPosition 0 has no tab to its left, so the card shakes; mTabPosition 2 asks
        // for tab 1, passing true.
        if (mTabPosition - 1 < 0) {
            ViewUtils.beginShakeHorAnimaiton(v);
        } else {
            if (null != listener) {
                listener.tabToOther(mTabPosition - 1, true);
            }
        }
    }

    /**
     * 按右键处理
     */
    private void actionToRight(View v, IPriceKeyListener listener) {
        LogUtil.d(TAG, "actionToRight tabPosition is ", mTabPosition, "  tabCount is ", mTabCount);
        // Example: with mTabCount 3, position 2 is the last tab and shakes; position 1 asks for
        // tab 2, passing false.
        if (mTabPosition == mTabCount - 1) {
            ViewUtils.beginShakeHorAnimaiton(v);
        } else {
            if (null != listener) {
                listener.tabToOther(mTabPosition + 1, false);
            }
        }
    }

    /**
     * 设置未选择状态
     */
    @Override
    public void setUnSelectedCard() {
        // First hides the slide image and restores the focused height, then applies the normal
        // background and the normal description image. It reads mInfo directly, so it relies on
        // updateView having bound non-null data.
        LogUtil.d(TAG, "setUnSelectedCard");
        setNormalFocusCard();
        mType = CARD_BG_NORMAL_TYPE;
        if (TextUtils.isEmpty(mCardBgNormal)) {
            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_selected_bg);
        } else {
            loadBgUrl(mCardBgNormal, mType);
        }

        //设置图片
        if (mDescType == DESC_TYPE_IMG && !TextUtils.isEmpty(mDescImgNormal)) {
            GlideUtils.loadImageView(itemView.getContext(), mDescImgNormal, 0, mRightPackageDescImg);
        }
        if (!TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitle));
        }
    }

    private void setFocusCard() {
        // Sets the full height on both the item and its container. It applies the focus
        // background, which is a local drawable chosen by payToWasu or isVertical when there is no
        // URL. It then shows the price subtitle or the market line per the flags from setCouponUi,
        // plus the focus variants of the description image and subtitle.
        LogUtil.d(TAG, "setFocusCard");
        setCardLayout(mFocusHeight);
        //UI换设置
        mType = CARD_BG_FOCUS_TYPE;
        if (TextUtils.isEmpty(mCardBgFocus)) {
            if (payToWasu || isVertical) {
                mCardContainer.setBackgroundResource(R.drawable.rights_package_item_wasu_focused_bg);

            } else {
                mCardContainer.setBackgroundResource(R.drawable.rights_package_item_focused_bg);
            }
        } else {
            loadBgUrl(mCardBgFocus, mType);
        }
        if (displayPriceDesc) {
            mLeftSubTitle.setVisibility(View.VISIBLE);
        } else {
            mLeftSubTitle.setVisibility(View.GONE);
        }
        // Can start the price swap on the first focus after the coupon has been shown.
        updateLeftMarketUi();

        //设置图片
        if (mDescType == DESC_TYPE_IMG && !TextUtils.isEmpty(mDescImgFocus)) {
            GlideUtils.loadImageView(itemView.getContext(), mDescImgFocus, 0, mRightPackageDescImg);
        }
        if (!TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitleFocus));
        }

        //有全图背景且未超时时隐藏右侧价格区域
        if (!TextUtils.isEmpty(mInfo.cardFullBgFocus) && !hasOutTimeLoad) {
            mRightPriceContainer.setVisibility(View.GONE);
        } else {
            mRightPriceContainer.setVisibility(View.VISIBLE);
        }
        mRightPackageTitleSmall.setVisibility(View.GONE);
        // Without a discount, the left price area is widened and centered in the focused look;
        // setCardSmall narrows it again.
        if (!hasDiscount) {
            setLeftPriceContainer(false);
        }
        if (null != mSlideImg) {
            mSlideImg.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新营销券UI处理
     */
    private void updateLeftMarketUi() {
        if (null == mLeftMarketSubTitle) {
            return;
        }
        if (!displayMarketDesc) {
            mLeftMarketSubTitle.setVisibility(View.GONE);
            return;
        }

        //显示“已减”
        if (mMarketCouponDone) {
            //显示完成，直接开始动画
            if (!hasPriceAnimDone) {
                updateAnimStatus();
                startPriceAnim();
            }
            if (!TextUtils.isEmpty(mInfo.marketPrice)) {
                mLeftMarketSubTitle.setVisibility(View.VISIBLE);
            } else {
                mLeftMarketSubTitle.setVisibility(View.GONE);
            }
        } else {
            //显示未完成，直接设置透明不消失
            mLeftMarketSubTitle.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 显示滑动图并增高卡片，最后一项时使用过渡动画
     */
    @Override
    public boolean setBigFocusCard(boolean isLast) {
        // Acts only while the slide image is hidden. It slides the image in from mTransY over 200
        // ms and raises the item, but not its container, to dimen_382. On the last item an
        // AutoTransition animates the change, which needs itemView to be a ViewGroup. Returns
        // false when the card was already big.
        LogUtil.d(TAG, "setBigFocusCard isLast is ", isLast);
        if (null != mSlideImg && mSlideImg.getVisibility() == View.GONE) {
            mSlideImg.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mSlideImg, "translationY", mTransY, 0);
            animator.setDuration(200);
            animator.start();
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_382);
            itemView.setLayoutParams(params);
            if (isLast) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(200);
                TransitionManager.beginDelayedTransition((ViewGroup) itemView, transition);
            }
            return true;
        }
        return false;
    }

    /**
     * 隐藏滑动图并恢复卡片高度
     */
    @Override
    public boolean setNormalFocusCard() {
        // Reverse of setBigFocusCard, acting only while the slide image is visible: hides it and
        // sets the item height back to dimen_230. Returns false when there was nothing to undo.
        LogUtil.d(TAG, "setNormalFocusCard");
        if (null != mSlideImg && mSlideImg.getVisibility() == View.VISIBLE) {
            mSlideImg.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230);
            itemView.setLayoutParams(params);
            return true;
        }
        return false;
    }

    private void setCardLayout(int height) {
        // Sets one height on both the item and its card container by editing their existing
        // params, so widths and other settings stay.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);

        params = mCardContainer.getLayoutParams();
        params.height = height;
        mCardContainer.setLayoutParams(params);
    }

    /**
     * Gives the card its short height and default background, and shows only the left price, plus
     * the struck original price when discounted. The small title shows too, unless a full-card
     * background is still expected.
     */
    @Override
    public void setCardSmall() {
        LogUtil.d(TAG, "setCardSmall");
        // A swap queued by startPriceAnim(false) set isAnimation before posting. Dropping the
        // message without clearing the flag would make every later startPriceAnim return early.
        if (mHandler.hasMessages(MSG_ANIMATION_DELAY)) {
            mHandler.removeMessages(MSG_ANIMATION_DELAY);
            isAnimation = false;
        }
        setCardLayout(mSmallHeight);
        mType = CARD_BG_DEFAULT_TYPE;
        //UI换设置
        if (TextUtils.isEmpty(mCardBgDefault)) {
            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_unfocus_bg);
        } else {
            loadBgUrl(mCardBgDefault, mType);
        }

        mLeftSubTitle.setVisibility(View.GONE);
        if (null != mLeftMarketSubTitle) {
            mLeftMarketSubTitle.setVisibility(View.GONE);
        }
        mRightPriceContainer.setVisibility(View.GONE);
        // While a full-card background is still expected, the small title stays hidden; the
        // timeout handler shows it if the image never arrives.
        if (!TextUtils.isEmpty(mInfo.cardFullBgFocus) && !hasOutTimeLoad) {
            mRightPackageTitleSmall.setVisibility(View.GONE);
        } else {
            mRightPackageTitleSmall.setVisibility(View.VISIBLE);
        }

        // Undoes a half-finished swap: the final price is shown and the daily price is hidden.
        mLeftPrice.setVisibility(View.VISIBLE);
        if (null != mLeftMarketPrice) {
            mLeftMarketPrice.setVisibility(View.GONE);
        }
        if (hasDiscount) {
            mLeftPurchase.setVisibility(View.VISIBLE);
        } else {
            mLeftPurchase.setVisibility(View.GONE);
        }
        // Without a discount the small look uses the narrow, right-aligned left area.
        if (!hasDiscount) {
            setLeftPriceContainer(true);
        }
        if (null != mSlideImg) {
            mSlideImg.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the next focus or bind show the market line instead of holding it INVISIBLE.
     */
    @Override
    public void setCouponShowDone() {
        mMarketCouponDone = true;
    }

    @Override
    public void setMarketDisplayStatus(boolean isMarketHasDisplay) {
        this.isMarketHasDisplay = isMarketHasDisplay;
    }

    /**
     * Marks the swap as played here and reports priceId to mAnimListener, so the listener can
     * track which prices have animated.
     */
    @Override
    public void updateAnimStatus() {
        hasPriceAnimDone = true;
        if (null != mAnimListener && null != mInfo) {
            mAnimListener.updatePriceAnimStatus(mInfo.priceId);
        }
    }

    /**
     * Delayed variant, used on focus: the card waits 350 ms in its daily-price state before the
     * animator runs.
     */
    public void startPriceAnim() {
        startPriceAnim(false);
    }

    /**
     * Swaps the daily price out and the final price in. Does nothing while a swap is running or
     * queued, when views are missing, or when this card is not set to show the market line. With
     * isNow the animator starts at once; otherwise the card first shows the daily price and an
     * INVISIBLE or GONE coupon line, then initAnim runs after 350 ms.
     */
    @Override
    public void startPriceAnim(boolean isNow) {
        // Set before the guards, so even a skipped call counts the coupon as shown for later focus
        // and bind handling.
        mMarketCouponDone = true;
        if (isAnimation || null == mLeftMarketPrice || !displayMarketDesc || null == mLeftMarketSubTitle
                || null == mLeftMarketSubTitleLeft || null == mLeftMarketSubTitlePrice) {
            return;
        }
        if (null != mInfo) {
            //设置内容
            if (isMarketHasDisplay) {
                mLeftMarketSubTitleLeft.setText("券已减");
            } else {
                mLeftMarketSubTitleLeft.setText("已减");
            }
            mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
        }
        // Removing any queued swap before posting keeps at most one delayed initAnim pending.
        if (mHandler.hasMessages(MSG_ANIMATION_DELAY)) {
            mHandler.removeMessages(MSG_ANIMATION_DELAY);
        }
        if (isNow) {
            initAnim();
        } else {
            isAnimation = true;
            mLeftPrice.setVisibility(View.GONE);
            mLeftMarketPrice.setVisibility(View.VISIBLE);
            if (null == mInfo || !TextUtils.isEmpty(mInfo.marketPrice)) {
                mLeftMarketSubTitle.setVisibility(View.INVISIBLE);
            } else {
                mLeftMarketSubTitle.setVisibility(View.GONE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_DELAY, 350);
        }
    }

    /**
     * Over 600 ms the daily price moves from 0 to mMarketPriceTransY while the final price moves
     * from mPriceTransY to 0, with both visible during the run. At the end only the final price
     * stays, isAnimation is cleared, and the struck original price shows if hasDiscount.
     */
    private void initAnim() {
        if (null == mLeftMarketPrice || null == mLeftMarketSubTitle) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mLeftMarketPrice, "translationY", 0, mMarketPriceTransY),
                ObjectAnimator.ofFloat(mLeftPrice, "translationY", mPriceTransY, 0));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimation = true;
                mLeftPrice.setVisibility(View.VISIBLE);
                mLeftMarketPrice.setVisibility(View.VISIBLE);
                // mInfo.marketPrice is read when the animator starts, so it reflects whatever data
                // is bound at that moment.
                if (TextUtils.isEmpty(mInfo.marketPrice)) {
                    mLeftMarketSubTitle.setVisibility(View.GONE);
                } else {
                    mLeftMarketSubTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimation = false;
                mLeftPrice.setVisibility(View.VISIBLE);
                mLeftMarketPrice.setVisibility(View.GONE);
                mLeftPrice.clearAnimation();
                mLeftMarketPrice.clearAnimation();
                if (hasDiscount) {
                    mLeftPurchase.setVisibility(View.VISIBLE);
                } else {
                    mLeftPurchase.setVisibility(View.GONE);
                }
            }
        });
        set.setDuration(600);
        set.start();
    }

    @Override
    public void updateHolderStatus(int position, List<Integer> marketAnimList) {
        // Example: with marketAnimList [0, 2], position 2 counts as already animated and position
        // 1 does not. A null list clears the flag.
        if (null != marketAnimList && marketAnimList.contains(position)) {
            hasPriceAnimDone = true;
        } else {
            hasPriceAnimDone = false;
        }
    }

    @Override
    public void updateView(PackagePriceInfo info, int count, boolean isFirst, boolean animDone,
                           boolean isMarketHasDisplay) {
        // count, animDone and isMarketHasDisplay are stored before the null check, so a null info
        // still resets them.
        mInfo = info;
        mCount = count;
        mMarketCouponDone = animDone;
        this.isMarketHasDisplay = isMarketHasDisplay;
        if (null == info) {
            LogUtil.d(TAG, "priceInfo is null");
            return;
        }
        payToWasu = info.payToWasu;
        mDescImgFocus = info.cardDescFocusUrl;
        mDescImgNormal = info.cardDescUrl;
        // Without a full-card background the plain URLs are used and any pending timeout is
        // cancelled. With one, the right price area is hidden until the image loads, and a fresh
        // 1000 ms timeout replaces any earlier one.
        if (TextUtils.isEmpty(info.cardFullBgFocus)) {
            mCardBgFocus = info.cardBgFocus;
            mCardBgNormal = info.cardBgNormal;
            mCardBgDefault = info.cardBgDefault;
            // Reset so that this item's remote backgrounds load after an earlier item's timeout.
            hasOutTimeLoad = false;
            mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
            mRightPriceContainer.setVisibility(View.VISIBLE);
        } else {
            hasOutTimeLoad = false;
            mCardBgFocus = info.cardFullBgFocus;
            mCardBgNormal = info.cardFullBgNormal;
            mCardBgDefault = info.cardFullBgDefault;
            mRightPriceContainer.setVisibility(View.GONE);
            //启动定时器，一秒后全图仍未加载则回退到默认背景
            if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
                mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
            }
            mHandler.sendEmptyMessageDelayed(MSG_FULL_IMG_LOAD_FAILED, 1000);
        }
        LogUtil.d(TAG, "priceInfo is ", info.toString());
        // Must run before the state switch at the end, because it sets hasDiscount,
        // displayPriceDesc and displayMarketDesc, which setFirstSelectedCard and setCardSmall
        // read.
        setLeftPriceView(info, isFirst);
        String title = info.packageTitle;
        // The assignment inside the check also stores the display title; when that is empty,
        // packageTitle is used for both the big and the small title.
        if (!TextUtils.isEmpty(mPackageDisplayTitle = info.packageDisplayTitle)) {
            title = mPackageDisplayTitle;
        }
        mRightPackageTitle.setText(title);
        mRightPackageTitleSmall.setText(title);

        if (!TextUtils.isEmpty(info.packageSubTitle)) {
            mRightPackageSubTitle.setVisibility(View.VISIBLE);
            mRightPackageSubTitle.setText(Html.fromHtml(info.packageSubTitle));
        } else {
            mRightPackageSubTitle.setVisibility(View.GONE);
        }
        setPackageDescView(info);
        setAliRecommendPic(info);
        updateSlideView(info);
        updateLeftMarkUi();
        // The first item gets the tall selected look without focus; every other item starts small.
        if (isFirst) {
            setFirstSelectedCard();
        } else {
            setCardSmall();
        }
        setViewLogTag();
    }

    /**
     * Shows the badge from cardLeftNewMark. Each '$' in the text is replaced by
     * PaymentTools.getMarkMathResult of ten times the final price divided by the original price.
     * Once a coupon is received and couponAfterPrice exists, priceAfterCoupon stands in for the
     * final price.
     */
    @Override
    public void updateLeftMarkUi() {
        if (null == mInfo) {
            return;
        }
        if (TextUtils.isEmpty(mInfo.cardLeftNewMark)) {
            mLeftMarkNew.setVisibility(View.GONE);
            return;
        }
        /*
         * 根据最终价格与原价计算折扣值，替换角标中的"$"
         */
        String markDiscount = mInfo.cardLeftNewMark;
        if (markDiscount.contains("$")) {
            // Example: finalPrice 30 and price 60 give calcPrice 300 and a ratio of 5.0 passed to
            // getMarkMathResult.
            int calcPrice = mInfo.finalPrice * 10;
            if (isCouponAfterStatus()) {
                calcPrice = mInfo.priceAfterCoupon * 10;
            }
            // Avoids dividing by a zero or negative price; the mark text is kept as given, '$'
            // included.
            if (mInfo.price <= 0) {
                markDiscount = mInfo.cardLeftNewMark;
            } else {
                String percent = PaymentTools.getMarkMathResult((double) calcPrice / (double) mInfo.price);
                // An empty result hides the badge rather than showing text with '$' unfilled.
                if (TextUtils.isEmpty(percent)) {
                    mLeftMarkNew.setVisibility(View.GONE);
                    return;
                }
                // Matcher.quoteReplacement('$') yields an escaped dollar sign, which as a regex
                // pattern matches a literal '$'; quoting percent keeps any '$' or backslash in it
                // literal in the replacement.
                String replaceTxt = Matcher.quoteReplacement(percent);
                markDiscount = mInfo.cardLeftNewMark.replaceAll(Matcher.quoteReplacement("$"), replaceTxt);
            }

        }

        mLeftMarkNew.setVisibility(View.VISIBLE);
        mLeftMarkNew.setText(markDiscount);
        // Custom colors need both gradient ends, and Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse. When either end is missing, the
        // local badge drawable is used.
        if (!TextUtils.isEmpty(mInfo.cardLeftNewMarkBgFrom) && !TextUtils.isEmpty(mInfo.cardLeftNewMarkBgTo)) {
            int fromColor = Color.parseColor(mInfo.cardLeftNewMarkBgFrom);
            int toColor = Color.parseColor(mInfo.cardLeftNewMarkBgTo);
            int textColor = TextUtils.isEmpty(mInfo.cardLeftNewMarkTextColor)
                    ? mLeftMarkNew.getCurrentTextColor() : Color.parseColor(mInfo.cardLeftNewMarkTextColor);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{fromColor, toColor});
            // GradientDrawable reads radii as x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top-left and bottom-right corners are rounded.
            float[] arr = new float[8];
            arr[0] = mMarkRadio;// 左上角两个角
            arr[1] = mMarkRadio;
            arr[2] = 0;// 右上角两个角
            arr[3] = 0;

            arr[4] = mMarkRadio;// 右下角两个角
            arr[5] = mMarkRadio;

            arr[6] = 0;// 左下角两个角
            arr[7] = 0;
            gradientDrawable.setCornerRadii(arr);
            mLeftMarkNew.setTextColor(textColor);
            mLeftMarkNew.setBackground(gradientDrawable);
            CornerManager.clipCorner(mLeftMarkNew, GlideUtils.CornerType.RIGHT_BOTTOM, mMarkRadio);
        } else {
            mLeftMarkNew.setBackgroundResource(R.drawable.rights_shap_package_left_mark_other);
        }
    }

    /**
     * Sets the slide image background from autoPayRuleBg. The value '-1' selects the local
     * drawable; a URL loads remotely, falling back to the local drawable on failure or a null
     * image. An empty value leaves the view's current background.
     */
    private void updateSlideView(PackagePriceInfo info) {
        if (null == info) {
            return;
        }
        if (null == mSlideImg || TextUtils.isEmpty(info.autoPayRuleBg)) {
            return;
        }
        if ("-1".equals(info.autoPayRuleBg)) {
            mSlideImg.setBackgroundResource(R.drawable.rights_package_slide_bg);
        } else {
            GlideUtils.loadImageWithTarget(itemView.getContext(), info.autoPayRuleBg, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (null != resource) {
                        mSlideImg.setBackground(resource);
                    } else {
                        mSlideImg.setBackgroundResource(R.drawable.rights_package_slide_bg);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    mSlideImg.setBackgroundResource(R.drawable.rights_package_slide_bg);
                }
            });
        }
    }

    /**
     * The container shows only after a non-null image arrives, and hides when there is no URL or
     * the load fails; a null image leaves its visibility as it was. Expects non-null info, which
     * updateView checks before calling.
     */
    private void setAliRecommendPic(PackagePriceInfo info) {
        if (null == mRightAliRcmdContainer || null == mRightAliRecommendImage) {
            return;
        }
        if (TextUtils.isEmpty(info.aliRecommendImage)) {
            mRightAliRcmdContainer.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImageWithTarget(itemView.getContext(), info.aliRecommendImage, 0,
                    new SimpleTestTarget<Drawable>(mRightAliRecommendImage) {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (null != resource) {
                                mRightAliRcmdContainer.setVisibility(View.VISIBLE);
                                mRightAliRecommendImage.setBackground(resource);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mRightAliRcmdContainer.setVisibility(View.GONE);
                        }
                    });
        }

    }

    /**
     * Gives the item and its container the focused height and the full width for the orientation.
     * Unlike setCardLayout, it builds new params, replacing any params set on the views before.
     */
    private void setFirstCardLayout() {
        ViewGroup.LayoutParams params;
        if (isVertical) {
            params = new ViewGroup.LayoutParams(itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_1000),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230));
        } else {
            params = new ViewGroup.LayoutParams(itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_1261),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230));
        }
        itemView.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams;
        if (isVertical) {
            frameParams = new FrameLayout.LayoutParams(itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_1000),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230));
        } else {
            frameParams = new FrameLayout.LayoutParams(itemView.getContext().getResources()
                    .getDimensionPixelOffset(R.dimen.dimen_1261),
                    itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230));
        }
        mCardContainer.setLayoutParams(frameParams);
    }

    /**
     * Tall layout with the normal background, used for the first item at bind time. It leaves the
     * slide image and the market line as setLeftPriceView left them, and shows the price subtitle
     * when displayPriceDesc is set.
     */
    private void setFirstSelectedCard() {
        //UI设置
        setFirstCardLayout();
        mType = CARD_BG_NORMAL_TYPE;
        if (TextUtils.isEmpty(mCardBgNormal)) {
            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_selected_bg);
        } else {
            loadBgUrl(mCardBgNormal, mType);
        }

        //有全图背景且未超时时隐藏右侧价格区域
        if (!TextUtils.isEmpty(mInfo.cardFullBgFocus) && !hasOutTimeLoad) {
            mRightPriceContainer.setVisibility(View.GONE);
        } else {
            mRightPriceContainer.setVisibility(View.VISIBLE);
        }
        mRightPackageTitleSmall.setVisibility(View.GONE);

        if (displayPriceDesc) {
            mLeftSubTitle.setVisibility(View.VISIBLE);
        } else {
            mLeftSubTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitle));
        }

        if (!hasDiscount) {
            setLeftPriceContainer(false);
        }
    }

    //异步加载PackageUI的接口图
    private void loadBgUrl(String url, final int type) {
        // Any successful load cancels the full-background timeout, even for a plain image. The
        // image is applied only when it fits the current focus: a focus image while focused, any
        // other type while unfocused, and never after the timeout has fired. An empty URL loads
        // nothing.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageWithTarget(itemView.getContext(), url, 0,
                    new SimpleTestTarget<Drawable>(mCardContainer) {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
                                mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
                            }

                            if (isFocused && type == CARD_BG_FOCUS_TYPE) {
                                if (!hasOutTimeLoad) {
                                    mCardContainer.setBackground(resource);
                                }
                            } else if (!isFocused && type != CARD_BG_FOCUS_TYPE) {
                                if (!hasOutTimeLoad) {
                                    mCardContainer.setBackground(resource);
                                }
                            } else if (!isFocused && type == CARD_BG_DEFAULT_TYPE) {
                                if (!hasOutTimeLoad) {
                                    mCardContainer.setBackground(resource);
                                }
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
    }

    /**
     * true gives a narrow, right-aligned area (dimen_135 vertical, dimen_170 otherwise) with a
     * dimen_15 left margin. false gives a wide, centered area (dimen_262 or dimen_330) with no
     * margin. The new params carry no RelativeLayout rules, so any rules set before are dropped.
     */
    private void setLeftPriceContainer(boolean hasDiscount) {
        if (hasDiscount) {
            RelativeLayout.LayoutParams params;
            if (isVertical) {
                params = new RelativeLayout.LayoutParams(itemView.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_135), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new RelativeLayout.LayoutParams(itemView.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_170), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_15);
            mLeftPriceContainer.setLayoutParams(params);
            mLeftPriceContainer.setGravity(Gravity.RIGHT);
        } else {
            RelativeLayout.LayoutParams params;
            if (isVertical) {
                params = new RelativeLayout.LayoutParams(itemView.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_262), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new RelativeLayout.LayoutParams(itemView.getContext().getResources()
                        .getDimensionPixelOffset(R.dimen.dimen_330), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.leftMargin = 0;
            mLeftPriceContainer.setLayoutParams(params);
            mLeftPriceContainer.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Shows qrPrice, or the coupon price once a coupon is received and couponAfterPrice exists. In
     * that case couponAfterPrice is written into mInfo.qrPrice, so later reads of qrPrice, such as
     * the size check below and updateOldDiscountPrice, see the coupon price.
     */
    @Override
    public void setLeftPriceView() {
        if (mInfo == null) {
            return;
        }
        if (isCouponAfterStatus()) {
            mInfo.qrPrice = mInfo.couponAfterPrice;
            mLeftPrice.setText(mInfo.couponAfterPrice);
        } else {
            mLeftPrice.setText(mInfo.qrPrice);
        }
        setPriceSize(mLeftPrice, mInfo.qrPrice);
    }

    private boolean isCouponAfterStatus() {
        // Reads mInfo without a null check; both callers check it first.
        return mListener != null && mListener.isCouponReceive()
                && !TextUtils.isEmpty(mInfo.couponAfterPrice);
    }

    /**
     * Fills the left area from info and derives the flags the state switches read: hasDiscount
     * from packagePurchase, displayPriceDesc from priceSubTitle, then displayMarketDesc in
     * setCouponUi. isFirst is only logged.
     */
    private void setLeftPriceView(PackagePriceInfo info, boolean isFirst) {
        if (null == info) {
            return;
        }
        setLeftPriceView();

        if (null != mLeftMarketPrice) {
            mLeftMarketPrice.setText(info.dailyPrice);
        }
        setPriceSize(mLeftMarketPrice, info.dailyPrice);

        LogUtil.d(TAG, "setLeftPriceView isFirst is ", isFirst);
        if (!TextUtils.isEmpty(info.packagePurchase)) {
            mLeftPurchase.setVisibility(View.VISIBLE);
            // The original price gets the 元 suffix and is drawn struck through.
            mLeftPurchase.setText(info.packagePurchase + "元");
            hasDiscount = true;
        } else {
            hasDiscount = false;
            mLeftPurchase.setVisibility(View.GONE);
        }

        // The price subtitle starts hidden; setFocusCard or setFirstSelectedCard show it when
        // displayPriceDesc is set.
        mLeftSubTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(info.priceSubTitle)) {
            displayPriceDesc = true;
            mLeftSubTitle.setText(info.priceSubTitle);
        } else {
            displayPriceDesc = false;
        }
        // Clears any old market price left from the previous binding, so needStartAnim sees empty
        // text until updateItemData fills it.
        if (null != mLeftMarketSubTitlePriceLow) {
            mLeftMarketSubTitlePriceLow.setVisibility(View.GONE);
            mLeftMarketSubTitlePriceLow.setText("");
        }
        setCouponUi(info);
    }

    /**
     * 设置营销券减免信息的显示状态
     */
    private void setCouponUi(PackagePriceInfo info) {
        // Without a market price or its views, the market line is hidden and disabled, and
        // displayPriceDesc keeps the value set above.
        if (null == mLeftMarketSubTitle || null == info || TextUtils.isEmpty(info.marketPrice)
                || null == mLeftMarketSubTitleLeft) {
            if (null != mLeftMarketSubTitle) {
                mLeftMarketSubTitle.setVisibility(View.GONE);
            }
            displayMarketDesc = false;
            return;
        }
        if (isMarketHasDisplay) {
            mLeftMarketSubTitleLeft.setText("券已减");
        } else {
            mLeftMarketSubTitleLeft.setText("已减");
        }
        if (null != mLeftMarketSubTitlePrice) {
            // Called from updateView, mInfo is the same object as info here.
            mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
        }
        if (mMarketCouponDone) {
            mLeftMarketSubTitle.setVisibility(View.VISIBLE);
            mLeftPrice.setVisibility(View.VISIBLE);
            mLeftMarketPrice.setVisibility(View.GONE);
        } else {
            mLeftMarketSubTitle.setVisibility(View.INVISIBLE);
            mLeftPrice.setVisibility(View.GONE);
            if (null != mLeftMarketPrice) {
                mLeftMarketPrice.setVisibility(View.VISIBLE);
            }
            if (hasCouponDiscount(info)) {
                mLeftPurchase.setVisibility(View.GONE);
            }
        }
        mLeftSubTitle.setVisibility(View.GONE);
        int position = getLayoutPosition();
        boolean isCouponPlace = false;
        boolean hasBanner = false;
        if (null != mListener) {
            isCouponPlace = mListener.isCouponShow(position);
            hasBanner = mListener.hasBanner();
        }
        // The market line goes to the first content position (1 when hasBanner, 0 otherwise) or to
        // positions the listener marks with isCouponShow, and there it turns off the price
        // subtitle. Example: with a banner, position 1 enables it, and position 0 does not unless
        // isCouponShow(0).
        if (position == (hasBanner ? 1 : 0) || isCouponPlace) {
            displayPriceDesc = false;
            displayMarketDesc = true;
        } else {
            displayMarketDesc = false;
        }
    }

    /**
     * True only when there is a discount and the struck original price is the same non-empty
     * string as the daily price.
     */
    private boolean hasCouponDiscount(PackagePriceInfo info) {
        if (info == null) {
            return false;
        }
        return hasDiscount && !TextUtils.isEmpty(info.packagePurchase) && info.packagePurchase.equals(info.dailyPrice);
    }

    /**
     * Enables the market line for later focus whenever marketPrice exists. With isNow it also
     * shows the line at once, with the 已减 label and the final price. It reads mInfo.marketPrice
     * directly, so data must be bound first.
     */
    @Override
    public void showMarketCoupon(boolean isNow) {
        if (null == mLeftMarketSubTitle || TextUtils.isEmpty(mInfo.marketPrice)) {
            return;
        }
        if (isNow) {
            mLeftMarketSubTitleLeft.setText("已减");
            mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
            mLeftMarketSubTitle.setVisibility(View.VISIBLE);
            mLeftPrice.setVisibility(View.VISIBLE);
            mLeftMarketPrice.setVisibility(View.GONE);
            mLeftSubTitle.setVisibility(View.GONE);
        }
        displayPriceDesc = false;
        displayMarketDesc = true;
    }

    //价格超过4位或竖版时使用小字号
    private void setPriceSize(TextView priceTxt, String txt) {
        if ((TextUtils.isEmpty(txt) || txt.length() <= 4) && !isVertical) {
            if (null != priceTxt) {
                priceTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_60));
            }
        } else {
            if (null != priceTxt) {
                priceTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_45));
            }
        }
    }

    private void setPackageDescView(PackagePriceInfo info) {
        if (null == info) {
            return;
        }
        dealItemDesc(info);
    }

    /**
     * A two-line description is marked by a literal backslash followed by n in the data, not by a
     * real newline; each such pair becomes a line break in the double view. With no text, the
     * normal description image is used if it has a URL, otherwise nothing shows.
     */
    private void dealItemDesc(PackagePriceInfo info) {
        if (null == info) {
            return;
        }
        String text = info.cardDescTitle;
        if (!TextUtils.isEmpty(text)) {
            //判断是否有换行符
            if (text.contains("\\n")) {
                LogUtil.d(TAG, "two line");
                //两行
                String displayText = text.replace("\\n", "\n");
                mRightPackageDescDouble.setText(displayText);
                mDescType = DESC_TYPE_TWO_TXT;
                mRightPackageDescDouble.setVisibility(View.VISIBLE);
                mRightPackageDescSingle.setVisibility(View.GONE);
            } else {
                LogUtil.d(TAG, "single line");
                //单行
                mDescType = DESC_TYPE_ONE_TXT;
                mRightPackageDescSingle.setText(text);
                mRightPackageDescDouble.setVisibility(View.GONE);
                mRightPackageDescSingle.setVisibility(View.VISIBLE);
            }
            mRightPackageDescImg.setVisibility(View.GONE);
        } else {
            mRightPackageDescDouble.setVisibility(View.GONE);
            mRightPackageDescSingle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDescImgNormal)) {
                //设置图片
                mDescType = DESC_TYPE_IMG;
                GlideUtils.loadImageView(itemView.getContext(), mDescImgNormal, 0, mRightPackageDescImg);
                mRightPackageDescImg.setVisibility(View.VISIBLE);
            } else {
                mRightPackageDescImg.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void updateItemData() {
        if (null == mInfo || null == mLeftMarketSubTitlePriceLow) {
            return;
        }
        if (!TextUtils.isEmpty(mInfo.oldMarketPrice)) {
            mLeftMarketSubTitlePriceLow.setText(mInfo.oldMarketPrice);
            hasPriceAnimDone = true;
        } else {
            mLeftMarketSubTitlePriceLow.setText("");
        }
        updateLeftMarkUi();
        LogUtil.d(TAG, "updateItemData info is ", mInfo);
    }

    /**
     * Uses the two-step animation when an old market price waits in the low line and a new one
     * exists; otherwise it applies the coupon result directly through dealAfterCouponAnim.
     */
    @Override
    public void startCouponAnim() {
        if (null == mLeftMarketPrice) {
            return;
        }
        if (needStartAnim()) {
            dealCouponAnim();
        } else {
            dealAfterCouponAnim();
        }
    }

    /**
     * Over 600 ms the old market price moves down from 0 to 45 px while the new one moves from -45
     * px to 0. At the end the old value is cleared from both the view and mInfo, so a repeat call
     * takes the dealAfterCouponAnim path. The left prices are then refreshed before an immediate
     * swap.
     */
    private void dealCouponAnim() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(mLeftMarketSubTitlePriceLow, "translationY", 0, 45),
                ObjectAnimator.ofFloat(mLeftMarketSubTitlePrice, "translationY", -45, 0));

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setLeftMarketInfo();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLeftMarketSubTitlePrice.setVisibility(View.VISIBLE);
                mLeftMarketSubTitlePriceLow.setVisibility(View.GONE);
                mLeftMarketSubTitlePrice.clearAnimation();
                mLeftMarketSubTitlePriceLow.clearAnimation();
                mInfo.oldMarketPrice = "";
                mLeftMarketSubTitlePriceLow.setText("");
                setLeftPriceView();
                mLeftMarketPrice.setText(mInfo.dailyPrice);
                setPriceSize(mLeftMarketPrice, mInfo.dailyPrice);
                startPriceAnim(true);
            }
        });
        set.setDuration(600);
        set.start();
    }

    @Override
    public void updatePriceAnimStatus(boolean isDone) {
        hasPriceAnimDone = isDone;
    }

    /**
     * Does nothing when packagePurchase is empty. A card without a discount first gets the struck
     * price text and the narrow layout. The daily price view then shows the previous price, either
     * the one saved by updateOldDiscountPrice or else packagePurchase, so the immediate swap moves
     * from it to the refreshed final price.
     */
    private void dealAfterCouponAnim() {
        if (!TextUtils.isEmpty(mInfo.packagePurchase)) {
            if (!hasDiscount) {
                mLeftPurchase.setText(mInfo.packagePurchase + "元");
                setLeftPriceContainer(true);
            }
            hasDiscount = true;
            displayMarketDesc = true;
            if (!TextUtils.isEmpty(mOldDiscountPrice)) {
                setPriceSize(mLeftMarketPrice, mOldDiscountPrice);
                mLeftMarketPrice.setText(mOldDiscountPrice);
                // Cleared after one use, so a later call falls back to packagePurchase.
                mOldDiscountPrice = "";
            } else {
                mLeftMarketPrice.setText(mInfo.packagePurchase);
                // The size follows qrPrice, not the packagePurchase text being shown.
                setPriceSize(mLeftMarketPrice, mInfo.qrPrice);
            }

            if (!TextUtils.isEmpty(mInfo.marketPrice)) {
                if (null != mLeftMarketSubTitlePrice) {
                    mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
                }
                if (null != mLeftMarketSubTitle) {
                    mLeftMarketSubTitle.setVisibility(View.VISIBLE);
                }

            }
            setLeftPriceView();
            displayPriceDesc = false;
            // Marked done so a later focus does not replay the swap.
            hasPriceAnimDone = true;
            startPriceAnim(true);
        }
    }

    /**
     * Shows the label plus both the new and the old market value, so both lines are visible while
     * dealCouponAnim moves them.
     */
    private void setLeftMarketInfo() {
        if (isMarketHasDisplay) {
            mLeftMarketSubTitleLeft.setText("券已减");
        } else {
            mLeftMarketSubTitleLeft.setText("已减");
        }
        mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
        mLeftMarketSubTitlePrice.setVisibility(View.VISIBLE);
        mLeftMarketSubTitlePriceLow.setVisibility(View.VISIBLE);
        mLeftMarketSubTitle.setVisibility(View.VISIBLE);
    }


    /**
     * Checks the low line's text, which updateItemData fills and which setLeftPriceView and
     * dealCouponAnim clear, together with the data fields and views.
     */
    private boolean needStartAnim() {
        return null != mLeftMarketSubTitlePriceLow && !TextUtils.isEmpty(
                mLeftMarketSubTitlePriceLow.getText().toString())
                && null != mLeftMarketSubTitlePrice && null != mLeftMarketSubTitle
                && null != mLeftMarketSubTitleLeft && !TextUtils.isEmpty(mInfo.oldMarketPrice)
                && !TextUtils.isEmpty(mInfo.marketPrice);
    }

    @Override
    public PackagePriceInfo getPriceInfo() {
        return mInfo;
    }

    @Override
    public boolean hasDiscount() {
        return hasDiscount;
    }

    /**
     * Must run before setLeftPriceView writes couponAfterPrice into qrPrice; otherwise it captures
     * the coupon price instead of the previous one.
     */
    @Override
    public void updateOldDiscountPrice() {
        mOldDiscountPrice = mInfo.qrPrice;
    }

    /**
     * Called at the end of updateView; attaches logInfo, productCode and showts to the item view
     * through RightsExposureHelper when data is bound.
     */
    @Override
    public void setViewLogTag() {
        if (null != mInfo) {
            RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
        }
    }
}
