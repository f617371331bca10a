/*
 * Renders one package price card and moves it between three looks: small, selected and focused,
 * each with its own height, visible views and background. updateView binds a PackagePriceInfo,
 * first rewriting its coupon price fields, then filling prices, titles, corner mark and tail
 * before picking the selected or small look. Focus, key and hover listeners set up in the
 * constructor drive later look changes and report to the adapter's IPriceKeyListener. A
 * main-thread Handler sequences delayed work: the price swap animation, a one-second background
 * image fallback and the start of the shared TimeUpdateManager countdown, whose text returns
 * through onChange.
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
import com.ju.component.rights.ui.adapter.PackagePriceAdapter;
import com.ju.component.rights.ui.api.IPriceAnimListener;
import com.ju.component.rights.ui.api.ITimeUpdateListener;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.tools.TimeUpdateManager;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.UnifiedForMatUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.view.round.CornerManager;

import java.util.List;
import java.util.regex.Matcher;

/**
 * 套餐显示item
 */
public class PackageNewPriceHolder extends PriceBaseHolder implements ITimeUpdateListener{
    
    private static final String TAG = "PackageNewPriceHolder";
    
    /**
     * Message codes for mHandler; several methods post and remove them so pending work is dropped
     * when the card changes look before it runs.
     */
    private static final int MSG_ANIMATION_START = 1;
    private static final int MSG_ANIMATION_DELAY = 2;
    private static final int MSG_FULL_IMG_LOAD_FAILED = 3;
    private static final int MSG_TIME_UPDATE = 4;
    
    /**
     * Root card view whose height and background change with each look; setCardLayout resizes it
     * together with itemView.
     */
    private FrameLayout mCardContainer;
    
    private RelativeLayout mLeftPriceContainer; // 左侧左边
    private RelativeLayout mRightPriceContainer; // 右侧布局
    
    private TextView mLeftMarkNew;
    private TextView mHoverFloatBg;
    
    private TextView mLeftPrice;
    private TextView mLeftMarketPrice;
    
    private TextView mLeftMarketSubTitlePrice;
    private TextView mLeftMarketSubTitlePriceLow;
    private TextView mCouponTimeTxt; // 倒计时
    
    private TextView mLeftPurchase;
    private TextView mLeftSubTitle;
    
    private TextView mRightPackageTitle;
    private TextView mRightPackageSubTitle;
    private TextView mRightPackageSmallTitle;
    
    private ImageView mSlideImg;
    
    private LinearLayout mLeftMarketSubTitle;
    
    private RelativeLayout mLeftPriceContainerSmall;   // 小图左侧布局
    private TextView mLeftPriceSmall;   // 小图左侧
    private TextView mLeftSubTitleSmall;    // 小图
    
    /**
     * Heights read from dimension resources in the constructor: mFocusHeight for selected and
     * focused cards, mSmallHeight for small unselected cards.
     */
    private int mFocusHeight;
    private int mSmallHeight;
    
    private int mPriceWidth;
    private int mMarkRadio;
    
    /**
     * Item count passed to updateView; compared with getLayoutPosition to find the last and
     * second-to-last items for key handling and scrolling.
     */
    private int mCount;
    
    private boolean displayMarketDesc; // 是否展示市场价文案
    
    private boolean mMarketCouponDone; // 优惠券请求是否完成
    
    /**
     * Current background look, holding one of the CARD_BG_* values; the image timeout handler uses
     * it to pick a local drawable and the hover listener uses it to hide the hover layer on the
     * focused look.
     */
    private int mType;
    
    /**
     * Records which CARD_SUB_VIEW_* layout updateSelectedUiPriceSubTitle chose for the area under
     * the main price; here it is only logged.
     */
    private int mPriceSubViewType;
    
    /**
     * Layout choices for the price area under the main price on the large card, set by
     * updateSelectedUiPriceSubTitle.
     */
    private static final int CARD_SUB_VIEW_GONE = 1;
    
    private static final int CARD_SUB_VIEW_DISCOUNT = 2;
    
    private static final int CARD_SUB_VIEW_DESC = 3;
    
    private static final int CARD_SUB_VIEW_COUPON = 4;
    
    /**
     * Background looks: focused, selected without focus, and small; passed along with each image
     * request so setCardBg can check the result against the current focus state.
     */
    private static final int CARD_BG_FOCUS_TYPE = 1;
    private static final int CARD_BG_NORMAL_TYPE = 2;
    private static final int CARD_BG_DEFAULT_TYPE = 3;
    
    private PackagePriceAdapter.IPriceKeyListener mListener;
    
    private PackagePriceInfo mInfo;
    
    private boolean isAnimation; // 动画状态，避免多次触发
    /**
     * Start offset for the tail image slide-in in setBigFocusCard.
     */
    private int mTransY;
    
    private boolean isFocused;  // 是否获取焦点
    
    private boolean hasDiscount; // 是否含有特惠价: 临时变量，用于平滑切换动画
    private boolean hasPriceAnimDone; // 价格动画是否完成展示
    
    /**
     * Once true, setCardBg ignores any image that arrives late; updateView resets it on every
     * bind.
     */
    private boolean hasOutTimeLoad; // 是否图片加载超过1s
    
    private boolean payToWasu;
    
    /**
     * Set by updateOldDiscountPrice from qrPrice and consumed once by dealAfterCouponAnim, which
     * clears it after use.
     */
    private String mOldDiscountPrice; // 老特惠价
    
    private String mPackageDisplayTitle; // 展示展示的标题
    
    /**
     * Treated as an end time in seconds and compared with SystemTimeBean's current seconds; a
     * value above 0 means a countdown is shown and the coupon badge takes its long width.
     */
    private long mLeftUiTime; // 倒计时
    
    private IPriceAnimListener mAnimListener;
    
    /**
     * Per-look background URLs; an empty value means the local drawable is used. The timeout
     * handler clears all three so later look changes also use local drawables.
     */
    private String mCardBgFocus;   // 选中且获取焦点
    private String mCardBgNormal;  // 选中未获取焦点
    private String mCardBgDefault; // 未选中
    
    /**
     * priceSid of the bound info; lets updateTime tell whether TimeUpdateManager is already
     * counting for this card.
     */
    private String mPriceHolderSid;

    /**
     * Offsets for the two price texts in initAnim: the main price slides in from mPriceTransY, the
     * daily price slides out to mMarketPriceTransY.
     */
    private int mPriceTransY;
    private int mMarketPriceTransY;
    
    private boolean mMarketHasDisplay; // 市场价是否已展示
    
    private int mCouponLongWidth, mCouponShortWidth; // 优惠券大小
    
    private int mTabPosition; // 标签位置
    
    private int mTabCount; // tab数量
    
    /**
     * Bound to the main looper so posted work runs on the UI thread, where all the view changes
     * below happen.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ANIMATION_START:
                    startPriceAnim();
                    break;
                case MSG_ANIMATION_DELAY:
                    initAnim();
                    break;
                case MSG_FULL_IMG_LOAD_FAILED:
                    // 加载失败
                    LogUtil.d(TAG, "MSG_FULL_IMG_LOAD_FAILED ");
                    // Reached when no image reached setCardBg within the second armed by
                    // updateView, since setCardBg removes this message on any arrival. The card
                    // falls back to the local drawable for its current mType, clears every URL so
                    // later looks also use local drawables, and shows the right container that a
                    // full-card image had hidden.
                    hasOutTimeLoad = true;
                    mCardBgFocus = mCardBgNormal = mCardBgDefault = "";
                    if (mType == 1) {
                        mCardContainer.setBackgroundResource(payToWasu ? R.drawable.rights_package_item_new_wasu_focused_bg
                                : R.drawable.rights_package_item_new_focused_bg);
                    } else if (mType == 2) {
                        mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_selected_bg);
                    } else if (mType == 3) {
                        mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_unfocus_bg);
                    }
                    mRightPriceContainer.setVisibility(View.VISIBLE);
                    break;
                // Posted rather than run inline by updateTime (after 100 ms) and
                // updateTimeAfterCoupon (at once); each request removes the pending one, and
                // mLeftUiTime is read when the message runs, so the manager gets the latest end
                // time.
                case MSG_TIME_UPDATE:
                    TimeUpdateManager manager = TimeUpdateManager.getInstance();
                    manager.init(mLeftUiTime, PackageNewPriceHolder.this, mPriceHolderSid);
                    break;
            }
        }
    };
    
    /**
     * Installed only when PaymentUtil reports pointer control and the hover layer exists. Entering
     * or moving over the card shows the hover layer unless the card is in the focused look (mType
     * 1); leaving hides it. Returning false leaves the event unconsumed, so the view's normal
     * hover handling still runs.
     */
    private void initHoverListener() {
        if (!PaymentUtil.supportPointControl() || mHoverFloatBg == null) {
            return;
        }
        itemView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                    LogUtil.d(TAG, "hover enter");
                    if (mType == 1) {
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else {
                        mHoverFloatBg.setVisibility(View.VISIBLE);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                    LogUtil.d(TAG, "hover exit");
                    mHoverFloatBg.setVisibility(View.GONE);
                } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                    if (mType == 1) {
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
     * Looks up every child view, reads dimension resources, sizes itemView to full width and small
     * height, and installs click, focus, key and hover listeners. The listener, tab position and
     * tab count stay fixed for the holder's lifetime, while the callbacks read mInfo and mCount as
     * set by the latest updateView.
     */
    public PackageNewPriceHolder(View itemView, PackagePriceAdapter.IPriceKeyListener listener, int tabPosition, int tabCount, IPriceAnimListener animListener) {
        super(itemView);
        this.mListener = listener;
        this.mAnimListener = animListener;
        this.mTabPosition = tabPosition;
        this.mTabCount = tabCount;
        
        mCardContainer = itemView.findViewById(R.id.new_price_card_container);
        
        mLeftPriceContainer = itemView.findViewById(R.id.new_price_left_container);
        mRightPriceContainer = itemView.findViewById(R.id.new_price_right_container);
        
        mLeftMarkNew = itemView.findViewById(R.id.new_price_left_mark);
        mHoverFloatBg = itemView.findViewById(R.id.package_item_float_hover_bg);
        
        if (Build.VERSION.SDK_INT > 23) {
            mLeftMarkNew.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        
        mLeftPrice = itemView.findViewById(R.id.new_left_price);
        mLeftMarketPrice = itemView.findViewById(R.id.new_left_mark_price);
        mLeftMarketSubTitle = itemView.findViewById(R.id.new_left_market_subtitle_container);
        mLeftMarketSubTitlePrice = itemView.findViewById(R.id.new_left_market_subtitle);
        mLeftMarketSubTitlePriceLow = itemView.findViewById(R.id.new_left_market_subtitle_low);
        
        mCouponTimeTxt = itemView.findViewById(R.id.coupon_left_time);
        
        mLeftPurchase = itemView.findViewById(R.id.new_left_purchase_price);
        // mLeftPurchase is always struck through, so its flag is set once here; views whose strike
        // state depends on the data toggle it on every bind instead.
        mLeftPurchase.getPaint().setFlags(mLeftPurchase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mLeftSubTitle = itemView.findViewById(R.id.new_left_subtitle);
        
        mRightPackageTitle = itemView.findViewById(R.id.new_right_package_title);
        mRightPackageSmallTitle = itemView.findViewById(R.id.new_right_package_small_title);
        mRightPackageSubTitle = itemView.findViewById(R.id.new_right_package_subtitle);
        mSlideImg = itemView.findViewById(R.id.new_tab_slide_img);
        
        mLeftPriceContainerSmall = itemView.findViewById(R.id.new_price_left_container_small);
        mLeftPriceSmall = itemView.findViewById(R.id.new_left_price_small);
        mLeftSubTitleSmall = itemView.findViewById(R.id.new_left_subtitle_small);
        
        mFocusHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_222);
        mSmallHeight = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_156);
        mPriceWidth = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1208);
        mMarkRadio = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        float density = itemView.getContext().getResources().getDisplayMetrics().density;
        LogUtil.d(TAG, "density is ", density);

        mCouponLongWidth = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_270);
        mCouponShortWidth = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_166);
        mTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_140);
        mPriceTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_78);
        
        mMarketPriceTransY = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_78);
        
        // Every card starts in the small size; setFirstSelectedCard and setFocusCard grow it
        // later.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(mPriceWidth, mSmallHeight));
        
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.priceItemClick(v, getLayoutPosition(), mInfo);
                }
            }
        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // isFocused is read by setCardBg, so image loads that finish after this point are
                // applied only if they match the new focus state.
                isFocused = hasFocus;
                if (hasFocus) {
                    LogUtil.d(TAG, "priceView focus pos is ", getLayoutPosition());
                    // On focus gain the hover layer is hidden, the adapter resets the previously
                    // enlarged card, this card takes the focused look, and only then is the change
                    // reported; the last item also asks the list to scroll to its end.
                    mHoverFloatBg.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.resetLastView(getLayoutPosition());
                    }
                    // 切换为bigview
                    setFocusCard();
                    if (listener != null) {
                        listener.priceItemChange(v, mInfo, getLayoutPosition());
                    }
                    
                    if (getLayoutPosition() == (mCount - 1)) { // 倒数第一个滚动到底部
                        if (listener != null) {
                            listener.priceListScrollToEnd();
                        }
                    }
                } else {
                    // Losing focus drops any pending animation-start message. On touch builds, 30
                    // ms later the card checks whether the list still holds focus; if focus has
                    // left the list, the card returns to the selected look unless it is small
                    // (mType 3), and the adapter updates its QR float view.
                    if (mHandler.hasMessages(MSG_ANIMATION_START)) {
                        mHandler.removeMessages(MSG_ANIMATION_START);
                    }
                    if (PaymentUtil.supportTouch()) { // 触摸版
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null && !listener.listFocus()) {
                                    // 恢复大卡
                                    if (mType != 3) { // 不是未选中的
                                        setUnSelectedCard();
                                        listener.setQrFloatViewStatus();
                                    }
                                }
                            }
                        }, 30);
                    }
                }
                // Scales the card to 1.04 on focus gain and back to 1.0 on loss through ViewUtils.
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
     * Only key-down events are handled; returning true consumes the key. Down on the last item
     * calls priceOnKey(false), then either returns to the selected look when the adapter reports a
     * button below (returning false so focus can move there) or shakes and consumes the key. Down
     * on other items and Up on non-first items shrink this card and return false, so normal focus
     * search moves to the neighbour. Up on the first item and Left or Right are always consumed.
     */
    private boolean itemOnKey(PackagePriceAdapter.IPriceKeyListener listener, KeyEvent event, View v) {
        // 动作分发
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (getLayoutPosition() == (mCount - 1)) {    // 最后一个item
                // 重置状态为未获取焦点状态
                if (listener != null) {
                    listener.priceOnKey(false);
                    if (listener.hasBtn()) {
                        setUnSelectedCard();
                    } else { // 到底部了，播放抖动动画
                        ViewUtils.beginShakeVerAnimation(v);
                        return true;
                    }
                }
            } else {
                // Before focus moves on, the second-to-last item asks the list to scroll fully and
                // the first item notifies the adapter; both then shrink like any other item.
                if (getLayoutPosition() == (mCount - 2)) { // 倒数第二个
                    if (listener != null) {
                        listener.priceListScrollToEnd();
                    }
                } else if (getLayoutPosition() == 0) {
                    if (listener != null) {
                        listener.firstPriceDown();
                    }
                }
                setCardSmall();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (getLayoutPosition() == 0) { // 第一个item向上
                actionFirstUp(listener);
                return true;
            }
            setCardSmall();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // 切换tab 到上一个
            actionToLeft(v, listener);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // 切换tab 到下一个
            actionToRight(v, listener);
            return true;
        }
        return false;
    }
    
    /**
     * Reports the upward exit with priceOnKey(true); when a focus-only subtitle exists, the plain
     * subtitle is put back because setFocusCard had replaced it.
     */
    private void actionFirstUp(PackagePriceAdapter.IPriceKeyListener listener) {
        if (listener != null) {
            listener.priceOnKey(true);
        }
        if (mInfo != null && !TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitle));
        }
    }
    
    /**
     * 按键事件，切换到左侧的前一个tab页
     * @param listener
     */
    private void actionToLeft(View v, PackagePriceAdapter.IPriceKeyListener listener) {
        // Position 0 has no tab to its left, so the card shakes; otherwise, for example at
        // position 2, tab 1 is requested with true, while actionToRight passes false.
        LogUtil.d(TAG, "actionToLeft tabPosition is ", mTabPosition);
        if (mTabPosition - 1 < 0) {
            ViewUtils.beginShakeHorAnimaiton(v);
        } else if (listener != null){
            listener.tabToOther(mTabPosition - 1, true);
        }
    }
    
    /**
     * 按键事件，切换到后一个tab页
     * @param v
     * @param listener
     */
    private void actionToRight(View v, PackagePriceAdapter.IPriceKeyListener listener) {
        // With mTabCount 3, position 2 is the last tab and shakes; position 1 requests tab 2.
        LogUtil.d(TAG, "actionToRight tabPosition is ", mTabPosition, "  tabCount is ", mTabCount);
        if (mTabPosition == (mTabCount - 1)) {
            ViewUtils.beginShakeHorAnimaiton(v);
        } else if (listener != null){
            listener.tabToOther(mTabPosition + 1, false);
        }
    }
    
    /**
     * 恢复大卡
     */
    @Override
    public void setUnSelectedCard() {
        // Selected-but-unfocused look: collapses a showing tail first, applies the normal
        // background (local drawable when there is no URL), shows the large price and title views,
        // restores the plain subtitle and refreshes the countdown. Height is not set here; the
        // card keeps what setFocusCard or setNormalFocusCard left.
        LogUtil.d(TAG, "setUnSelectedCard");
        setNormalFocusCard();
        mType = CARD_BG_NORMAL_TYPE;
        if (TextUtils.isEmpty(mCardBgNormal)) {
            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_selected_bg);
        } else {
            loadBgUrl(mCardBgNormal, mType);
        }
        showSelectedUi(true);
        if (!TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitle));
        }
        updateTime();
    }
    
    /**
     * 设置获取焦点状态
     */
    private void setFocusCard() {
        // Focused look: itemView and container take mFocusHeight, the background is the focus URL
        // or a local drawable chosen by payToWasu, and the large views appear. updateLeftMarketUi
        // may start the price animation from here; the subtitle switches to its focus variant, the
        // tail image is hidden, then the countdown is refreshed.
        LogUtil.d(TAG, "setFocusCard");
        setCardLayout(mFocusHeight);
        mType = CARD_BG_FOCUS_TYPE; // 获取焦点背景
        if (TextUtils.isEmpty(mCardBgFocus)) { // 未获取到背景，取默认
            if (payToWasu) {
                mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_wasu_focused_bg);
            } else {
                mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_focused_bg);
            }
        } else {
            loadBgUrl(mCardBgFocus, mType);
        }
        // 展示余下的View
        showSelectedUi(true);
        
        // 优惠券区域展示UI
        updateLeftMarketUi();
        
        // 刷新副标题文案
        if (!TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
            mRightPackageSubTitle.setText(Html.fromHtml(mInfo.packageSubTitleFocus));
        }

        if (mSlideImg != null) {
            mSlideImg.setVisibility(View.GONE); // 重置状态文案
        }
        updateTime();
    }
    
    /**
     * With displayMarketDesc false the market badge is GONE. When it is true but coupon data is
     * not done, the badge is INVISIBLE so it keeps its space. Once done, the first focus that
     * finds the price animation not yet shown marks it shown before running startPriceAnim, so
     * refocusing does not replay it; the badge is then shown only when marketPrice is non-empty.
     */
    private void updateLeftMarketUi() {
        LogUtil.d(TAG, "updateLeftMarketUi displayMarketDesc is ", displayMarketDesc, " mMarketCouponDone is ", mMarketCouponDone,
                " hasPriceAnimDone is ", hasPriceAnimDone);
        if (displayMarketDesc) {
            if (mMarketCouponDone) { // 优惠券信息已经获取
                // 价格动画未展示过，启动动画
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
                mLeftMarketSubTitle.setVisibility(View.INVISIBLE);
            }
        } else {
            mLeftMarketSubTitle.setVisibility(View.GONE);
        }
    }
    
    /**
     * 设置大卡尾巴
     * @param isLast
     */
    @Override
    public boolean setBigFocusCard(boolean isLast) {
        // Adds the tail image below the focused card and returns whether anything changed: false
        // when there is no tail view or it is already showing. Otherwise the tail slides in over
        // 200 ms from mTransY, itemView grows to the taller dimension while the container keeps
        // its height, and for the last item itemView is shifted by an offset with an animated
        // layout transition.
        LogUtil.d(TAG, "setBigFocusCard isLast is ", isLast);
        if (mSlideImg == null || mSlideImg.getVisibility() != View.GONE) {
            return false;
        }
        mSlideImg.setVisibility(View.VISIBLE);
        ObjectAnimator mShowAnim = ObjectAnimator.ofFloat(mSlideImg, "translationY", mTransY, 0f);
        mShowAnim.setDuration(200);
        mShowAnim.start();
        ViewGroup.LayoutParams oriParams = itemView.getLayoutParams();
        oriParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_349);
        itemView.setLayoutParams(oriParams);
        if (isLast) {
            itemView.setTranslationY(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_n_15));
            AutoTransition autoTransition = new AutoTransition();
            autoTransition.setDuration(200);
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, autoTransition);
        }
        return true;
    }
    
    /**
     * 设置恢复为小尾巴
     */
    @Override
    public boolean setNormalFocusCard() {
        // Reverse of setBigFocusCard: returns false unless the tail is visible, then hides it,
        // sets itemView back to mFocusHeight and, for the last item, clears the offset with a
        // zero-length transition.
        LogUtil.d(TAG, "setNormalFocusCard");
        if (mSlideImg == null || mSlideImg.getVisibility() != View.VISIBLE) {
            return false;
        }
        mSlideImg.setVisibility(View.GONE);
        ViewGroup.LayoutParams oriParams = itemView.getLayoutParams();
        oriParams.height = mFocusHeight;
        itemView.setLayoutParams(oriParams);
        if (getLayoutPosition() == (mCount - 1)) {
            itemView.setTranslationY(0f);
            AutoTransition autoTransition = new AutoTransition();
            autoTransition.setDuration(0);
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, autoTransition);
        }
        return true;
    }
    
    /**
     * itemView and mCardContainer get the same height so the background fills the row; widths stay
     * as they were.
     */
    private void setCardLayout(int height) {
        ViewGroup.LayoutParams oriParams = itemView.getLayoutParams();
        oriParams.height = height;
        itemView.setLayoutParams(oriParams);
        
        ViewGroup.LayoutParams oriChildParams = mCardContainer.getLayoutParams();
        oriChildParams.height = height;
        mCardContainer.setLayoutParams(oriChildParams);
    }
    
    /**
     * 设置小卡
     */
    @Override
    public void setCardSmall() {
        // Small look. A pending delayed swap is cancelled and isAnimation cleared; without the
        // reset, the flag set by startPriceAnim before posting would make every later
        // startPriceAnim return early. The card then shrinks, takes the default background,
        // switches to the small views, shows only the main price, and collapses a visible tail,
        // resetting the last item's offset.
        LogUtil.d(TAG, "setCardSmall");
        if (mHandler.hasMessages(MSG_ANIMATION_DELAY)) {
            mHandler.removeMessages(MSG_ANIMATION_DELAY);
            isAnimation = false;
        }
        mType = CARD_BG_DEFAULT_TYPE;
        setCardLayout(mSmallHeight);
        if (TextUtils.isEmpty(mCardBgDefault)) {
            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_unfocus_bg);
        } else {
            loadBgUrl(mCardBgDefault, mType);
        }
        showSelectedUi(false);
        mLeftPrice.setVisibility(View.VISIBLE);
        if (mLeftMarketPrice != null) {
            mLeftMarketPrice.setVisibility(View.GONE);
        }
        if (mSlideImg != null && mSlideImg.getVisibility() == View.VISIBLE) {
            // 重置状态文案
            mSlideImg.setVisibility(View.GONE);
            if (getLayoutPosition() == (mCount - 1)) {
                itemView.setTranslationY(0f);
                AutoTransition autoTransition = new AutoTransition();
                autoTransition.setDuration(0);
                TransitionManager.beginDelayedTransition((ViewGroup) itemView, autoTransition);
            }
        }
    }
    
    @Override
    public void setCouponShowDone() {
        // Marks coupon data ready, so updateLeftMarketUi shows the badge on the next focus.
        mMarketCouponDone = true;
    }
    
    /**
     * 设置市场展示状态
     * @param hasDisplay
     */
    @Override
    public void setMarketDisplayStatus(boolean hasDisplay) {
        // Read only by onChange, to pick the short badge background once the countdown ends.
        mMarketHasDisplay = hasDisplay;
    }
    
    /**
     * 更新动画展示状态
     */
    @Override
    public void updateAnimStatus() {
        // Marks the price animation as shown for this card and reports priceId to the animation
        // listener; updateHolderStatus and updatePriceAnimStatus set the same flag from outside.
        LogUtil.d(TAG, "updateAnimStatus hasPriceAnimDone is ", hasPriceAnimDone);
        hasPriceAnimDone = true;
        if (mAnimListener != null && mInfo != null) {
            mAnimListener.updatePriceAnimStatus(mInfo.priceId);
        }
    }

    @Override
    public void updatePriceAnimStatus(boolean animStatus) {
        hasPriceAnimDone = animStatus;
    }

    /**
     * Delayed variant: the daily price shows first and the swap starts after a 350 ms pause.
     */
    public void startPriceAnim() {
        startPriceAnim(false);
    }

    /**
     * Picks one of four badge backgrounds: coupon or no coupon (a coupon exists or one was already
     * received) crossed with long or short (countdown active when mLeftUiTime is above 0). For
     * example, a coupon with mLeftUiTime 0 uses the short coupon background.
     */
    private void updateCouponUi() {
        LogUtil.d(TAG, "updateCouponUi  isMarketHasDisplay is ", mMarketHasDisplay, " mLeftUiTime is ", mLeftUiTime);
        if (mInfo.couponInfo != null || isCouponAfterStatus()) {
            if (mLeftUiTime > 0) {
                mLeftMarketSubTitle.setBackgroundResource(R.drawable.rights_package_coupon_long_bg);
            } else {
                mLeftMarketSubTitle.setBackgroundResource(R.drawable.rights_package_coupon_short_bg);
            }
        } else {
            if (mLeftUiTime > 0) {
                mLeftMarketSubTitle.setBackgroundResource(R.drawable.rights_package_no_coupon_long_bg);
            } else {
                mLeftMarketSubTitle.setBackgroundResource(R.drawable.rights_package_no_coupon_short_bg);
            }
        }
    }

    @Override
    public void startPriceAnim(boolean isCoupon) {
        mMarketCouponDone = true;
        if (isAnimation || !displayMarketDesc) {
            return;
        }

        if (mInfo != null) {
            updateCouponUi();
            mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
        }

        if (mHandler.hasMessages(MSG_ANIMATION_DELAY)) {
            mHandler.removeMessages(MSG_ANIMATION_DELAY);
        }

        if (isCoupon) {
            initAnim();
            return;
        }

        isAnimation = true;
        mLeftPrice.setVisibility(View.INVISIBLE);
        mLeftMarketPrice.setVisibility(View.VISIBLE);
        // The badge is made INVISIBLE rather than GONE when a market price exists, so its space is
        // kept and initAnim can reveal it without a layout jump.
        if (mInfo != null && TextUtils.isEmpty(mInfo.marketPrice)) {
            mLeftMarketSubTitle.setVisibility(View.GONE);
        } else {
            mLeftMarketSubTitle.setVisibility(View.INVISIBLE);
        }
        mHandler.sendEmptyMessageDelayed(MSG_ANIMATION_DELAY, 350);
    }
    
    /**
     * Swaps the two price texts over 600 ms: the daily price slides away to mMarketPriceTransY
     * while the main price slides in from mPriceTransY to its rest place. Both stay visible while
     * it runs; at the end only the main price remains, isAnimation clears, and the struck-through
     * purchase price is shown when packagePurchase is set.
     */
    private void initAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator price = ObjectAnimator.ofFloat(mLeftMarketPrice, "translationY", 0, mMarketPriceTransY);
        ObjectAnimator priceQr = ObjectAnimator.ofFloat(mLeftPrice, "translationY", mPriceTransY, 0);

        animatorSet.playTogether(price, priceQr);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimation = true;
                mLeftPrice.setVisibility(View.VISIBLE);
                mLeftMarketPrice.setVisibility(View.VISIBLE);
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
                if (mInfo != null && !TextUtils.isEmpty(mInfo.packagePurchase)) {
                    mLeftPurchase.setVisibility(View.VISIBLE);
                } else {
                    mLeftPurchase.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.setDuration(600);
        animatorSet.start();
    }
    
    /**
     * 动态更新状态
     * @param priceId
     * @param mShowList
     */
    @Override
    public void updateHolderStatus(int priceId, List<Integer> mShowList) {
        // The flag becomes true only when priceId is in mShowList; a null list or a missing id
        // sets it false, so a reused holder does not keep the state of the item it showed before.
        LogUtil.d(TAG, "updateHolderStatus priceId is ", priceId, " hasPriceAnimDone is ", hasPriceAnimDone);
        if (mShowList != null && mShowList.contains(priceId)) {
            hasPriceAnimDone = true;
        } else {
            hasPriceAnimDone = false;
        }
    }
    
    /**
     * 更新UI
     * @param priceInfo
     * @param count
     * @param isSelected
     */
    @Override
    public void updateView(PackagePriceInfo priceInfo, int count, boolean isSelected, boolean marketCoupon, boolean isMarketHasDisplay) {
        // count and both coupon flags are stored before the null check, so a null info still
        // updates them.
        mInfo = priceInfo;
        mCount = count;
        mMarketCouponDone = marketCoupon;
        mMarketHasDisplay = isMarketHasDisplay;
        if (mInfo == null) {
            LogUtil.d(TAG, "priceInfo is null");
            return;
        }
        
        mPriceHolderSid = mInfo.priceSid;
        
        LogUtil.d(TAG, "priceInfo is ", mInfo);
        payToWasu = mInfo.payToWasu;
        
        // Without a full-card image, the per-look URLs are used with no timeout and the right
        // container stays visible.
        if (TextUtils.isEmpty(mInfo.cardFullBgFocus)) {
            // 未下发整张图位
            mCardBgFocus = mInfo.cardBgFocus;
            mCardBgNormal = mInfo.cardBgNormal;
            mCardBgDefault = mInfo.cardBgDefault;
            // Reset so that this item's remote backgrounds load after an earlier item's timeout.
            hasOutTimeLoad = false;
            mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
            
            mRightPriceContainer.setVisibility(View.VISIBLE);
        } else { 
            // With a full-card image, the right container is hidden and a one-second timeout is
            // armed; if no image reaches setCardBg before then, the handler switches to local
            // drawables and shows the container again.
            hasOutTimeLoad = false;
            // 后台下发了整张位
            mCardBgFocus = mInfo.cardFullBgFocus;
            mCardBgNormal = mInfo.cardFullBgNormal;
            mCardBgDefault = mInfo.cardFullBgDefault;
            
            // 隐藏右侧容器
            mRightPriceContainer.setVisibility(View.GONE); // 此处为当前背景位置的view是否展示
            
            if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
                mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
            }
            mHandler.sendEmptyMessageDelayed(MSG_FULL_IMG_LOAD_FAILED, 1000);
        }
        
        // 1、设置左侧价格信息
        setLeftPriceView();
        
        // 2、设置title
        updatePackageTitle(mInfo);
        
        // 3、设置副标题
        updatePackageSubTitle(mInfo);
        
        // 4、左上标识
        updateLeftMarkUi();
        
        // 5、底线
        updateSlideView(mInfo);
        
        // 6、设置底层背景
        if (isSelected) {
            setFirstSelectedCard(); // 默认选中
        } else {
            setCardSmall();
        }
        
        setViewLogTag();
    }
    
    /**
     * Chooses the countdown end: the coupon end time when a coupon exists or was received, else
     * the activity end time when there is a market price; with neither, mLeftUiTime keeps its
     * previous value. The badge width is then set from the result.
     */
    private void updateUiLeftTime(PackagePriceInfo info) {
        if (info == null) {
            return;
        }
        
        if (info.couponInfo != null || isCouponAfterStatus()) {
            mLeftUiTime = info.couponLeftTime;
        } else if (!TextUtils.isEmpty(info.marketPrice)){
            mLeftUiTime = info.actLeftTime;
        }
        
        LogUtil.d(TAG, "updateUiLeftTime  mLeftUiTime is ", mLeftUiTime);

        updateCouponContainer();
    }
    
    /**
     * Returns early when TimeUpdateManager already counts for this card's sid, so refocusing does
     * not restart it. With an end time, the remaining seconds are shown at once (an end 1000 s
     * after now gives timeConvert(1000)) and the manager start is posted 100 ms later; with none,
     * destroy is called on the shared manager instance.
     */
    private void updateTime() {
        String timeHolderSid = TimeUpdateManager.getInstance().getSid();
        if (!TextUtils.isEmpty(timeHolderSid) && timeHolderSid.equals(mPriceHolderSid)) { // 已经在同一个holder上生效
            return;
        }
        if (mLeftUiTime > 0) {
            long mShowTime = mLeftUiTime - SystemTimeBean.Helper.currentTimeSeconds();
            mCouponTimeTxt.setText(UnifiedForMatUtil.timeConvert(mShowTime));
            if (mHandler.hasMessages(MSG_TIME_UPDATE)) {
                mHandler.removeMessages(MSG_TIME_UPDATE);
            }
            mHandler.sendEmptyMessageDelayed(MSG_TIME_UPDATE, 100);
        } else {
            TimeUpdateManager.getInstance().destroy();
        }
    }

    @Override
    public void updateTimeAfterCoupon() {
        if (mLeftUiTime > 0) {
            long mShowTime = mLeftUiTime - SystemTimeBean.Helper.currentTimeSeconds();
            mCouponTimeTxt.setText(UnifiedForMatUtil.timeConvert(mShowTime));

            if (mHandler.hasMessages(MSG_TIME_UPDATE)) {
                mHandler.removeMessages(MSG_TIME_UPDATE);
            }
            mHandler.sendEmptyMessage(MSG_TIME_UPDATE);
        } else {
            TimeUpdateManager.getInstance().destroy();
        }
    }

    @Override
    public void updateLeftMarkUi() {
        if (mInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mInfo.cardLeftNewMark)) {
            String showMarkUi = mInfo.cardLeftNewMark;
            if (showMarkUi.contains("$")) {
                int mNewPrice = mInfo.finalPrice * 10;
                if (isCouponAfterStatus()) {
                    mNewPrice = mInfo.priceAfterCoupon * 10;
                }
                int mOldPrice = mInfo.price;
                if (mOldPrice > 0) {
                    double result = (double) mNewPrice / mOldPrice;
                    String mathResult = PaymentTools.getMarkMathResult(result);
                    if (TextUtils.isEmpty(mathResult)) { // 压根没有这个标
                        mLeftMarkNew.setVisibility(View.GONE);
                        return;
                    } else {
                        // quoteReplacement("$") yields an escaped dollar, so the replaceAll
                        // pattern matches the literal character and the computed text is inserted
                        // verbatim.
                        showMarkUi = mInfo.cardLeftNewMark.replaceAll(Matcher.quoteReplacement("$"), Matcher.quoteReplacement(mathResult));
                    }
                }
            }
            mLeftMarkNew.setVisibility(View.VISIBLE);
            mLeftMarkNew.setText(showMarkUi);

            if (!TextUtils.isEmpty(mInfo.cardLeftNewMarkBgFrom) && !TextUtils.isEmpty(mInfo.cardLeftNewMarkBgTo)) {
                int mFrom = Color.parseColor(mInfo.cardLeftNewMarkBgFrom);
                int mTo = Color.parseColor(mInfo.cardLeftNewMarkBgTo);
                int mTextColor = TextUtils.isEmpty(mInfo.cardLeftNewMarkTextColor)
                        ? mLeftMarkNew.getCurrentTextColor() : Color.parseColor(mInfo.cardLeftNewMarkTextColor);

                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] {mFrom, mTo});
                float[] mRadio = new float[] {mMarkRadio, mMarkRadio, 0, 0, mMarkRadio, mMarkRadio, 0, 0};
                drawable.setCornerRadii(mRadio);

                mLeftMarkNew.setTextColor(mTextColor);
                mLeftMarkNew.setBackground(drawable);
                CornerManager.clipCorner(mLeftMarkNew, GlideUtils.CornerType.RIGHT_BOTTOM, mMarkRadio);
            } else {
                mLeftMarkNew.setBackgroundResource(R.drawable.rights_shap_package_left_mark_other);
            }
        } else {
            mLeftMarkNew.setVisibility(View.GONE);
        }
    }

    /**
     * The subtitle is parsed as HTML and hidden when empty.
     */
    private void updatePackageSubTitle(PackagePriceInfo info) {
        if (!TextUtils.isEmpty(info.packageSubTitle)) {
            mRightPackageSubTitle.setVisibility(View.VISIBLE);
            mRightPackageSubTitle.setText(Html.fromHtml(info.packageSubTitle));
        } else {
            mRightPackageSubTitle.setVisibility(View.GONE);
        }
    }
    
    /**
     * A non-empty display title overrides the title. The same text goes into both the large and
     * the small title view, and showSelectedUi keeps only one of them visible.
     */
    private void updatePackageTitle(PackagePriceInfo info) {
        String mTitle = info.packageTitle;
        mPackageDisplayTitle = info.packageDisplayTitle;
        if (!TextUtils.isEmpty(mPackageDisplayTitle)) {
            mTitle = mPackageDisplayTitle;
        }
        mRightPackageTitle.setText(mTitle); // 获取焦点展示
        mRightPackageSmallTitle.setText(mTitle); // 非获取焦点展示
    }
    
    /**
     * An empty URL leaves the tail background unchanged. "-1" selects the local drawable. Any
     * other value loads through GlideUtils, falling back to the local drawable on a null result or
     * a failure.
     */
    private void updateSlideView(PackagePriceInfo info) {
        if (info == null || mSlideImg == null || TextUtils.isEmpty(info.autoPayRuleBg)) {
            return;
        }
        
        if ("-1".equals(info.autoPayRuleBg)) {
            mSlideImg.setBackgroundResource(R.drawable.rights_package_slide_bg);
            return;
        }
        
        GlideUtils.loadImageWithTarget(itemView.getContext(), info.autoPayRuleBg, 0, new ICustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                if (resource != null) {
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
    
    /**
     * Unlike setCardLayout, this builds new params at full width and focus height, replacing every
     * field of the previous params rather than only the height.
     */
    private void setFirstCardLayout() {
        ViewGroup.LayoutParams oriParams = new ViewGroup.LayoutParams(mPriceWidth, mFocusHeight);
        itemView.setLayoutParams(oriParams);
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mPriceWidth, mFocusHeight);
        mCardContainer.setLayoutParams(params);
    }
    
    /**
     * 第一次进入切换为选中状态
     */
    private void setFirstSelectedCard() {
        // Selected look on first bind: full size, normal background, large views and countdown.
        // Unlike setUnSelectedCard it leaves the tail and the subtitle text alone.
        setFirstCardLayout();
        mType = CARD_BG_NORMAL_TYPE;
        if (TextUtils.isEmpty(mCardBgNormal)) {
            mCardContainer.setBackgroundResource(R.drawable.rights_package_item_new_selected_bg);
        } else {
            loadBgUrl(mCardBgNormal, mType);
        }
        showSelectedUi(true);
        updateTime();
    }
    
    /**
     * 展示展示选中的UI
     */
    private void showSelectedUi(boolean isSelected) {
        // Large and small views are toggled in opposite directions. The subtitle is hidden on the
        // small card; on the large card it is forced visible only when a focus variant exists,
        // otherwise it keeps the state updatePackageSubTitle gave it.
        if (isSelected) {
            mLeftPriceContainer.setVisibility(View.VISIBLE);
            mRightPackageTitle.setVisibility(View.VISIBLE);
            mLeftPriceContainerSmall.setVisibility(View.GONE);
            mRightPackageSmallTitle.setVisibility(View.GONE);

            if (mInfo != null && !TextUtils.isEmpty(mInfo.packageSubTitleFocus)) {
                mRightPackageSubTitle.setVisibility(View.VISIBLE);
            }
        } else {
            mRightPackageSubTitle.setVisibility(View.GONE);
            mLeftPriceContainer.setVisibility(View.GONE);
            mRightPackageTitle.setVisibility(View.GONE);
            // 展示小卡
            mRightPackageSmallTitle.setVisibility(View.VISIBLE);
            mLeftPriceContainerSmall.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Any arrival cancels the timeout. The image is applied only if no timeout has fired and the
     * requested look matches the current focus state: focus images only while focused, normal and
     * default images only while unfocused. For example, a focus image that lands after focus moved
     * away is dropped.
     */
    private void setCardBg(int type, Drawable resource) {
        if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
            mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
        }
        if (isFocused && type == CARD_BG_FOCUS_TYPE) {
            if (!hasOutTimeLoad) {
                mCardContainer.setBackground(resource);
            }
        } else if (!isFocused && type == CARD_BG_NORMAL_TYPE) {
            if (!hasOutTimeLoad) {
                mCardContainer.setBackground(resource);
            }
        } else if (!isFocused && type == CARD_BG_DEFAULT_TYPE) {
            if (!hasOutTimeLoad) {
                mCardContainer.setBackground(resource);
            }
        }
    }
    
    /**
     * An empty URL starts no load. The type captured when the request is made reaches setCardBg,
     * so a late result is checked against the look it was requested for.
     */
    private void loadBgUrl(String mUrl, int type) {
        if (!TextUtils.isEmpty(mUrl)) {
            GlideUtils.loadImageWithTarget(itemView.getContext(), mUrl, 0, new SimpleTestTarget<Drawable>(mCardContainer) {
                @Override
                public void onResourceReady(Drawable glideDrawable, GlideAnimation<? super Drawable> glideAnimation) {
                    LogUtil.d(TAG, "loadBgUrl isfocused is ", isFocused, " type is ", type);
                    setCardBg(type, glideDrawable);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }
    
    /**
     * Rewrites fields of mInfo itself, so the changes remain on the info object for later calls
     * and rebinds. The coupon-after state takes priority; with only a coupon, missing purchase and
     * daily prices come from packageDiscount, a missing market price from the coupon value, and
     * the badge counts as done.
     */
    private void updateRealCouponInfo() {
        if (mInfo == null) {
            return;
        }
        if (isCouponAfterStatus()) {
            LogUtil.d(TAG, "updateRealCouponInfo  after coupon");
            updateCouponAfterInfo();
        } else if (mInfo.couponInfo != null) {
            // 这里处理全价-特惠价换显效果
            if (TextUtils.isEmpty(mInfo.packagePurchase)) {
                mInfo.packagePurchase = mInfo.packageDiscount;
            }
            if (TextUtils.isEmpty(mInfo.dailyPrice)) {
                mInfo.dailyPrice = mInfo.packageDiscount;
            }
            // 当前事优惠券，市场价设置为优惠券
            if (TextUtils.isEmpty(mInfo.marketPrice)) {
                mInfo.marketPrice = String.valueOf(mInfo.couponInfo.couponValue);
            }
            mMarketCouponDone = true;
        }
    }
    
    /**
     * Order matters: the purchase and daily prices copy qrPrice before qrPrice is overwritten with
     * couponAfterPrice. The market price becomes couponValueNoRec when empty, or is combined with
     * it through PackageTools when a coupon exists; an exception leaves it unchanged. The coupon
     * end time switches to couponNoRecLeftTime only when isHiLogin is true, the value is 0 or more
     * and the device is not a low device.
     */
    private void updateCouponAfterInfo() {
        if (TextUtils.isEmpty(mInfo.packagePurchase)) {
            mInfo.packagePurchase = mInfo.qrPrice; // 将二维码价格赋值
        }

        if (TextUtils.isEmpty(mInfo.dailyPrice)) {
            mInfo.dailyPrice = mInfo.qrPrice;
        } else if (mInfo.couponInfo != null) { // 存在优惠券，全价显示发券后价格
            mInfo.dailyPrice = mInfo.qrPrice;
        }

        if (TextUtils.isEmpty(mInfo.marketPrice) && !TextUtils.isEmpty(mInfo.couponValueNoRec)) {
            // 原来没有市场价，改为发券前价格
            mInfo.marketPrice = mInfo.couponValueNoRec;
        } else if (mInfo.couponInfo != null && !TextUtils.isEmpty(mInfo.marketPrice) && !TextUtils.isEmpty(mInfo.couponValueNoRec)){
            try {
                String result = PackageTools.mathAddCouponAfterPrice(mInfo.marketPrice, mInfo.couponValueNoRec);
                LogUtil.d(TAG, "updateRealCouponInfo result is ", result);
                mInfo.marketPrice = result;
            } catch (Exception e) {
                LogUtil.d(TAG, e, "afterPrice error:");
            }
        }

        mInfo.qrPrice = mInfo.couponAfterPrice;
        if (RightsAccountApi.getInstance().isHiLogin() && mInfo.couponNoRecLeftTime >= 0 && !PaymentTools.isLowDevice()) {
            mInfo.couponLeftTime = mInfo.couponNoRecLeftTime;
        }
    }
    
    @Override
    public void setLeftPriceView() {
        if (mInfo == null) {
            return;
        }
        LogUtil.d(TAG, "setLeftPriceView");
        
        // 1、更新优惠券相关信息
        updateRealCouponInfo();
        updateUiLeftTime(mInfo);
        
        updateLeftPrice();
        
        hasDiscount = false;
        
        if (!TextUtils.isEmpty(mInfo.packagePurchase)) {
            mLeftPurchase.setText(mInfo.packagePurchase + "元");
            hasDiscount = true;
        }
        
        // 底部描述UI
        updateLeftPriceNewSubTitle();
        
        setCouponUi(mInfo);
        
        updateSelectedUiPriceSubTitle(mInfo);
        
        updateLeftPriceLayout();
        
        // 恢复状态
        mLeftMarketSubTitlePriceLow.setVisibility(View.GONE);
        mLeftMarketSubTitlePriceLow.setText("");
    }
    
    @Override
    public void updateLeftPriceNewSubTitle() {
        if (mInfo == null) {
            return;
        }
        if (mInfo.renewTime > 0) {
            // 折合日均价格 = leftPrice / renewTime / 100
            try {
                double mTemp = mInfo.finalPrice;
                if (isCouponAfterStatus()) {
                    mTemp = mInfo.priceAfterCoupon;
                }
                
                mTemp = mTemp / mInfo.renewTime / 100;
                if (mTemp >= 0.01) {
                    String mPrice = PaymentTools.getSubTitleMathResult(mTemp);
                    if (mInfo.totalFeeType == 0) {
                        // 天
                        mInfo.priceNewSubTitle = "约" + mPrice + "元/天";
                        mLeftSubTitle.setText(mInfo.priceNewSubTitle);
                        updateNoFocusPriceSubTitle(mInfo);
                    } else if (mInfo.totalFeeType == 1) {
                        // 月
                        mInfo.priceNewSubTitle = "约" + mPrice + "元/月";
                        mLeftSubTitle.setText(mInfo.priceNewSubTitle);
                        updateNoFocusPriceSubTitle(mInfo);
                    }
                } else {
                    mInfo.priceNewSubTitle = "";
                    updateNoFocusPriceSubTitle(mInfo);
                }
            } catch (Exception e) {
                LogUtil.d(TAG, e, "buildNewPriceSubTitle error is ");
            }
        } else {
            updateNoFocusPriceSubTitle(mInfo);
        }
    }

    /**
     * 更新为qr真实的控件宽度，避免切换导致抖动
     */
    private void updateLeftPriceLayout() {
        // Measures both price texts with their own paints and gives the narrower view the wider
        // width, so swapping them does not shift the layout; a 120 px main price and a 90 px daily
        // price give the daily view 120 px. Equal widths change nothing, and the step is skipped
        // while the badge is off.
        LogUtil.d(TAG, "updateLeftPriceLayout displayMarketDesc is ", displayMarketDesc);
        if (!displayMarketDesc) {
            return;
        }

        String mPriceText = mLeftPrice.getText().toString();

        int priceWidth = Math.round(mLeftPrice.getPaint().measureText(mPriceText));
        String marketText = mLeftMarketPrice.getText().toString();
        int marketWidth = Math.round(mLeftMarketPrice.getPaint().measureText(marketText));

        LogUtil.d(TAG, "updateLeftPriceLayout priceWidth is ", priceWidth, " marketPriceWidth is ", marketWidth);

        if (priceWidth > marketWidth) {
            RelativeLayout.LayoutParams priceLayoutParams = new RelativeLayout.LayoutParams(priceWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            priceLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.new_left_price);
            priceLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            mLeftMarketPrice.setLayoutParams(priceLayoutParams);
        } else if (priceWidth < marketWidth) {
            RelativeLayout.LayoutParams priceLayoutParams = new RelativeLayout.LayoutParams(marketWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            priceLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            mLeftPrice.setLayoutParams(priceLayoutParams);
        }
    }
    
    /**
     * Small-card subtitle priority: the daily subtitle, plain; else the purchase price, struck
     * through; else hidden. The strike flag is set or cleared each time because the view is reused
     * across binds.
     */
    private void updateNoFocusPriceSubTitle(PackagePriceInfo info) {
        LogUtil.d(TAG, "updateNoFocusPriceSubTitle ");
        if (!TextUtils.isEmpty(info.priceNewSubTitle)) {
            LogUtil.d(TAG, "updateNoFocusPriceSubTitle priceNewSubTitle");
            mLeftSubTitleSmall.setVisibility(View.VISIBLE);
            mLeftSubTitleSmall.setText(info.priceNewSubTitle);
            mLeftSubTitleSmall.setPaintFlags(mLeftSubTitleSmall.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else if (!TextUtils.isEmpty(info.packagePurchase)) {
            LogUtil.d(TAG, "updateNoFocusPriceSubTitle packagePurchase");
            mLeftSubTitleSmall.setVisibility(View.VISIBLE);
            mLeftSubTitleSmall.setText(info.packagePurchase + "元");
            mLeftSubTitleSmall.getPaint().setFlags(mLeftSubTitleSmall.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mLeftSubTitleSmall.setVisibility(View.GONE);
        }
    }
    
    /**
     * Large-card layout under the main price. With a daily price and the badge on, the subtitle is
     * hidden and the purchase view is shown unless it equals the daily price. With a computed
     * daily subtitle both are shown; with only a purchase price it appears struck through in the
     * subtitle view; otherwise both are hidden.
     */
    private void updateSelectedUiPriceSubTitle(PackagePriceInfo info) {
        LogUtil.d(TAG, "updateSelectedUiPriceSubTitle displayMarketDesc is ", displayMarketDesc, " info.dailyPrice is ", info.dailyPrice);
        if (!TextUtils.isEmpty(info.dailyPrice)) {
            mLeftMarketPrice.setText(info.dailyPrice);
        }
        if (!TextUtils.isEmpty(info.dailyPrice) && displayMarketDesc) {
            // 展示市场价文案
            mPriceSubViewType = CARD_SUB_VIEW_COUPON;
            if (!hasCouponDiscount(info)) {
                mLeftPurchase.setVisibility(View.VISIBLE);
            }
            mLeftSubTitle.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(info.priceNewSubTitle)) {
            LogUtil.d(TAG, "updateSelectedUiPriceSubTitle priceNewSubTitle");
            // 计算过直接显示
            mPriceSubViewType = CARD_SUB_VIEW_DESC;
            
            mLeftPurchase.setVisibility(View.VISIBLE);
            
            mLeftSubTitle.setVisibility(View.VISIBLE);
            mLeftSubTitle.setPaintFlags(mLeftSubTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else if (!TextUtils.isEmpty(info.packagePurchase)) { 
            mPriceSubViewType = CARD_SUB_VIEW_DISCOUNT;
            
            mLeftSubTitle.setVisibility(View.VISIBLE);
            mLeftSubTitle.setText(info.packagePurchase + "元");
            mLeftSubTitle.getPaint().setFlags(mLeftSubTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mLeftPurchase.setVisibility(View.GONE);
        } else {
            mPriceSubViewType = CARD_SUB_VIEW_GONE;
            
            mLeftSubTitle.setVisibility(View.GONE);
            
            mLeftPurchase.setVisibility(View.GONE);
        }
        LogUtil.d(TAG, "updateSelectedUiPriceSubTitle mPriceSubViewType is ", mPriceSubViewType);
    }
    
    /**
     * With a market price the badge is filled. When coupon data is done the badge and main price
     * show; when not, the badge is held invisible with the daily price in the main price's place
     * awaiting the swap, and the purchase view is hidden when it equals the daily price.
     * displayMarketDesc is set for coupon cards, the first item (position 1 with a banner above,
     * else 0) and positions the adapter marks; without a market price it is cleared.
     */
    private void setCouponUi(PackagePriceInfo info) {
        LogUtil.d(TAG, "setCouponUi  marketPrice is ", info.marketPrice, " mMarketCouponDone is ", mMarketCouponDone);
        if (!TextUtils.isEmpty(info.marketPrice)) {

            updateCouponUi();
            mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
            
            if (mMarketCouponDone) { // 已经完成优惠券UI刷新
                mLeftMarketSubTitle.setVisibility(View.VISIBLE);
                
                mLeftPrice.setVisibility(View.VISIBLE);
                mLeftMarketPrice.setVisibility(View.GONE);
            } else {
                mLeftMarketSubTitle.setVisibility(View.INVISIBLE);
                mLeftPrice.setVisibility(View.INVISIBLE);
                mLeftMarketPrice.setVisibility(View.VISIBLE);
                if (hasCouponDiscount(info)) { // 特惠价 & 市场价，统一使用市场价文案
                    mLeftPurchase.setVisibility(View.GONE);
                }
            }
            int pos = getLayoutPosition();
            boolean isCouponShow = false;
            boolean hasBanner = false;
            if (mListener != null) {
                isCouponShow = mListener.isCouponShow(pos);
                hasBanner = mListener.hasBanner() == true ? true : false;
            }
            if ((info.couponInfo != null || isCouponAfterStatus()) || (pos == (hasBanner ? 1 : 0)) || isCouponShow) {
                displayMarketDesc = true;
            } else {
                displayMarketDesc = false;
            }
        } else {
            mLeftMarketSubTitle.setVisibility(View.GONE);
            displayMarketDesc = false;
        }
    }

    /**
     * True only when the purchase price is non-empty and equals the daily price, for example both
     * "30".
     */
    private boolean hasCouponDiscount(PackagePriceInfo info) {
        return info != null && !TextUtils.isEmpty(info.packagePurchase) && info.packagePurchase.equals(info.dailyPrice); 
    }

    @Override
    public void showMarketCoupon(boolean isFirst) {
        if (mLeftMarketSubTitle == null || TextUtils.isEmpty(mInfo.marketPrice)) {
            return;
        }
        if (isFirst) {
            updateCouponUi();
            mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
            mLeftMarketSubTitle.setVisibility(View.VISIBLE);
            mLeftPrice.setVisibility(View.VISIBLE);
            mLeftMarketPrice.setVisibility(View.GONE);
            mLeftSubTitle.setVisibility(View.GONE);
        }
        
        displayMarketDesc = true;
    }

    @Override
    public void updateItemData() {
        if (mInfo == null || mLeftMarketSubTitlePriceLow == null) {
            return;
        }
        LogUtil.d(TAG, "updateItemData hasPriceAnimDone is ", hasPriceAnimDone);
        if (!TextUtils.isEmpty(mInfo.oldMarketPrice)) {
            mLeftMarketSubTitlePriceLow.setText(mInfo.oldMarketPrice);
            hasPriceAnimDone = true;
        } else {
            mLeftMarketSubTitlePriceLow.setText("");
        }
        updateLeftMarkUi();
        updateLeftPriceNewSubTitle();
        LogUtil.d(TAG, "updateItemData info is ", mInfo);
    }

    @Override
    public void startCouponAnim() {
        if (mLeftMarketPrice == null) {
            return;
        }

        if (needStartAnim()) {
            dealCouponAnim();
            return;
        }
        dealAfterCouponAnim();
    }
    
    /**
     * Over 600 ms the old market price text slides down 45 px while the new one slides in from 45
     * px above. At the end the old text is hidden and oldMarketPrice cleared, so needStartAnim is
     * false next time; the main and daily prices are refreshed and widths matched before
     * startPriceAnim(true) swaps them.
     */
    private void dealCouponAnim() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator lowPrice = ObjectAnimator.ofFloat(mLeftMarketSubTitlePriceLow, "translationY", 0, 45);
        ObjectAnimator highPrice = ObjectAnimator.ofFloat(mLeftMarketSubTitlePrice, "translationY", -45, 0);

        animatorSet.playTogether(lowPrice, highPrice);
        animatorSet.addListener(new AnimatorListenerAdapter() {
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
                updateLeftPrice();
                mLeftMarketPrice.setText(mInfo.dailyPrice);
                updateLeftPriceLayout();

                // 切换拼接特惠价
                startPriceAnim(true);
            }
        });
        animatorSet.setDuration(600);
        animatorSet.start();
    }
    
    /**
     * Does nothing without a purchase price. The struck purchase text is set only if this bind has
     * not set it already. The price saved by updateOldDiscountPrice is used once as the outgoing
     * daily text, falling back to the purchase price; the badge is shown, the animation marked
     * shown, and the prices are swapped.
     */
    private void dealAfterCouponAnim() {
        LogUtil.d(TAG, "dealAfterCouponAnim hasPriceAnimDone is ", hasPriceAnimDone);
        if (!TextUtils.isEmpty(mInfo.packagePurchase)) {
            if (!hasDiscount) {
                mLeftPurchase.setText(mInfo.packagePurchase + "元");
            }
            hasDiscount = true;
            displayMarketDesc = true;
            if (!TextUtils.isEmpty(mOldDiscountPrice)) {
                mLeftMarketPrice.setText(mOldDiscountPrice);
                mOldDiscountPrice = "";
            } else {
                mLeftMarketPrice.setText(mInfo.packagePurchase);
            }
            // 展示市场价
            if (!TextUtils.isEmpty(mInfo.marketPrice)) {
                mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
                mLeftMarketSubTitle.setVisibility(View.VISIBLE);
                mLeftSubTitle.setVisibility(View.GONE);
            }
            updateLeftPrice();
            hasPriceAnimDone = true;
            updateLeftPriceLayout();
            
            startPriceAnim(true);
        }
    }
    
    /**
     * Shows the coupon-after price once a coupon was received, otherwise qrPrice, in both the
     * large and the small price view.
     */
    public void updateLeftPrice() {
        if (mInfo == null) {
            return;
        }
        if (isCouponAfterStatus()) {
            mLeftPrice.setText(mInfo.couponAfterPrice);
            mLeftPriceSmall.setText(mInfo.couponAfterPrice);
        } else {
            // 更新展示
            mLeftPrice.setText(mInfo.qrPrice);
            mLeftPriceSmall.setText(mInfo.qrPrice);
        }
    }
    
    /**
     * True only when the listener reports a received coupon and this item has a coupon-after
     * price.
     */
    private boolean isCouponAfterStatus() {
        return mListener != null && mListener.isCouponReceive() && !TextUtils.isEmpty(mInfo.couponAfterPrice);
    }
    
    /**
     * Makes both the old and the new market text visible so dealCouponAnim can show them moving
     * together.
     */
    private void setLeftMarketInfo() {
        updateCouponUi();
        mLeftMarketSubTitlePrice.setText(mInfo.marketPrice);
        mLeftMarketSubTitlePrice.setVisibility(View.VISIBLE);
        mLeftMarketSubTitlePriceLow.setVisibility(View.VISIBLE);
        
        mLeftMarketSubTitle.setVisibility(View.VISIBLE);
    }
    
    /**
     * All three must be non-empty: the low text set by updateItemData, oldMarketPrice and
     * marketPrice.
     */
    private boolean needStartAnim() {
        return !TextUtils.isEmpty(mLeftMarketSubTitlePriceLow.getText().toString()) && !TextUtils.isEmpty(mInfo.oldMarketPrice) && !TextUtils.isEmpty(mInfo.marketPrice);
    }

    @Override
    public PackagePriceInfo getPriceInfo() {
        return mInfo;
    }
    
    @Override
    public boolean hasDiscount() {
        return mInfo != null && !TextUtils.isEmpty(mInfo.packagePurchase);
    }

    @Override
    public void updateOldDiscountPrice() {
        mOldDiscountPrice = mInfo.qrPrice;
    }

    @Override
    public void setViewLogTag() {
        if (mInfo != null) {
            RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
        }
    }

    @Override
    public void onChange(String content) {
        if (TextUtils.isEmpty(content)) {
            mLeftUiTime = 0;
            updateCouponContainer();
            if (mMarketHasDisplay) {
                mLeftMarketSubTitle.setBackgroundResource(R.drawable.rights_package_coupon_short_bg);
            } else {
                mLeftMarketSubTitle.setBackgroundResource(R.drawable.rights_package_no_coupon_short_bg);
            }
        } else {
            mCouponTimeTxt.setText(content);
        }
    }
    
    /**
     * Long badge width while a countdown is active, short otherwise; the existing params object is
     * changed and set back so the view lays out again.
     */
    private void updateCouponContainer() {
        ViewGroup.LayoutParams params = mLeftMarketSubTitle.getLayoutParams();
        if (mLeftUiTime > 0) {
            params.width = mCouponLongWidth;
        } else {
            params.width = mCouponShortWidth;
        }

        mLeftMarketSubTitle.setLayoutParams(params);
    }
}
