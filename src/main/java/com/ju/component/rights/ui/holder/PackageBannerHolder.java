/*
 * Renders one price-package card in a D-pad or pointer-driven list and moves it between three
 * looks: focused and tall, selected but unfocused and tall, or small. Each look draws a remote
 * background image from the bound PackagePriceInfo when one is given, and otherwise a local
 * drawable whose set depends on isNew. Binding a card with a focus image starts a 1000 ms timer on
 * the main-thread handler. If no remote image arrives before the timer fires, the card switches to
 * local drawables for good. Key, focus and hover callbacks report position changes to the
 * IPriceKeyListener, which scrolls the list, moves focus to buttons or switches tabs.
 */
package com.ju.component.rights.ui.holder;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.adapter.PackagePriceAdapter;
import com.ju.component.rights.ui.entity.PackagePriceInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.component.rights.ui.utils.ViewUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;

public class PackageBannerHolder extends PriceBaseHolder{
    private static final String TAG = "PackageBannerHolder";

    /**
     * What the delayed handler message means: no remote background arrived within the timeout
     * started in updateView.
     */
    private static final int MSG_FULL_IMG_LOAD_FAILED = 1;

    private FrameLayout mCardContainer;

    private boolean isNew;
    private int mTabPosition;
    private int mTabCount;

    private static final int CARD_BG_FOCUS_TYPE = 1;
    private static final int CARD_BG_NORMAL_TYPE = 2;
    private static final int CARD_BG_DEFAULT_TYPE = 3;

    /**
     * The state last requested; image callbacks that finish later compare their own type against
     * it, so a stale image cannot replace the current look.
     */
    private int mCardType = CARD_BG_NORMAL_TYPE;
    private TextView mHoverFloatBg;

    /**
     * While true, loadDiffStatusCardBg uses local drawables even when a URL is present.
     */
    private boolean hasOutTimeLoad;
    private boolean isFocused;
    private int mFocusHeight;
    private int mSmallHeight;

    private String mCardBgFocus;
    private String mCardBgNormal;
    private String mCardBgDefault;

    private PackagePriceInfo mInfo;
    /**
     * Item count from the last bind; compared with getLayoutPosition to find the first,
     * second-to-last and last cards.
     */
    private int mCount;

    /**
     * Uses the main looper, so the timeout handling below changes views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FULL_IMG_LOAD_FAILED:
                    LogUtil.d(TAG, "MSG_FULL_IMG_LOAD_FAILED ");
                    // Cleared again when updateView binds a new item; until then every later
                    // state change for this holder uses local drawables.
                    hasOutTimeLoad = true;
                    // 远程图片加载失败，直接使用本地背景
                    mCardBgFocus = "";
                    mCardBgNormal = "";
                    mCardBgDefault = "";

                    // Reapplies a local drawable for whichever look is current. For example, a
                    // small card with isNew false gets rights_package_banner_unfocus_bg.
                    if (mCardType == CARD_BG_FOCUS_TYPE) {
                        if (isNew) {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_banner_new_focus_bg);
                        } else {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_banner_focus_bg);
                        }
                    } else if (mCardType == CARD_BG_NORMAL_TYPE) {
                        if (isNew) {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_banner_new_unfocus_selected_bg);
                        } else {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_banner_unfocus_selected_bg);
                        }
                    } else if (mCardType == CARD_BG_DEFAULT_TYPE) {
                        if (isNew) {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_banner_new_unfocus_bg);
                        } else {
                            mCardContainer.setBackgroundResource(R.drawable.rights_package_banner_unfocus_bg);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * isNew selects a different set of dimension resources for the card heights and widths.
     */
    public PackageBannerHolder(View view, PackagePriceAdapter.IPriceKeyListener listener, int tabPosition, int tabCount, boolean isNew) {
        super(view);
        this.isNew = isNew;
        mTabPosition = tabPosition;
        mTabCount = tabCount;
        mCardContainer = view.findViewById(R.id.package_banner_item_container);
        mHoverFloatBg = view.findViewById(R.id.package_banner_float_hover_bg);
        mFocusHeight = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_230);
        mSmallHeight = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_180);

        int width = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1261);
        int innerWidth = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1242);
        if (isNew) {
            mFocusHeight = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_222);
            mSmallHeight = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_156);

            width = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1208);
            innerWidth = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_1164);
        }

        // The item slot always keeps the focused height; only the inner container's height changes
        // between mFocusHeight and mSmallHeight in setCardLayout.
        view.setLayoutParams(new ViewGroup.LayoutParams(width, mFocusHeight));
        mHoverFloatBg.setLayoutParams(new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.priceItemClick(v, getLayoutPosition(), mInfo);
                }
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isFocused = hasFocus;
                if (hasFocus) {
                    LogUtil.d(TAG, "priceView focus pos is ", getLayoutPosition());
                    // The hover overlay is hidden once the card has focus, matching the hover
                    // handler, which never shows it on a focused card.
                    mHoverFloatBg.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.resetLastView(getLayoutPosition());
                    }

                    setFocusCard();
                    if (listener != null) {
                        listener.priceItemChange(v, mInfo, getLayoutPosition());
                    }

                    // Reaching the last card asks the listener to scroll fully to the end.
                    if (getLayoutPosition() == mCount - 1) {
                        if (listener != null) {
                            listener.priceListScrollToEnd();
                        }
                    }
                } else {
                    // On touch-capable devices focus can leave without a D-pad key, so itemOnKey
                    // may not have restyled the card. The check runs 30 ms later and asks the
                    // listener whether focus stayed in the list: if so the card shrinks, otherwise
                    // it becomes the selected card.
                    if (PaymentUtil.supportTouch()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    if (listener.listFocus()) {
                                        // 聚焦在其他商品上
                                        setCardSmall();
                                    } else {
                                        // 遥控器状态下聚焦到按钮
                                        setUnSelectedCard();
                                    }
                                }
                            }
                        }, 30);
                    }
                }

                // Grows the card to 1.04x on focus and restores 1.0x on loss.
                ViewUtils.scaleView(v, hasFocus, 1.04f, 1.0f);
            }
        });
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return itemOnKey(listener, event, v);
            }
        });
        initHoverListener();
    }

    /**
     * Registered only when pointer control is supported. The hover overlay appears on enter and
     * move unless the card is focused. Returning false leaves the event unconsumed.
     */
    private void initHoverListener() {
        if (PaymentUtil.supportPointControl() && mHoverFloatBg != null) {
            itemView.setOnHoverListener(new View.OnHoverListener() {
                @Override
                public boolean onHover(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                        LogUtil.d(TAG, "hover enter");
                        if (mCardType == CARD_BG_FOCUS_TYPE) {
                            mHoverFloatBg.setVisibility(View.GONE);
                        } else {
                            mHoverFloatBg.setVisibility(View.VISIBLE);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                        LogUtil.d(TAG, "hover exit");
                        mHoverFloatBg.setVisibility(View.GONE);
                    } else if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                        if (mCardType == CARD_BG_FOCUS_TYPE) {
                            mHoverFloatBg.setVisibility(View.GONE);
                        } else {
                            mHoverFloatBg.setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Only ACTION_DOWN is handled. Returning true consumes the key; returning false lets normal
     * focus search move to the next view.
     */
    private boolean itemOnKey(PackagePriceAdapter.IPriceKeyListener listener, KeyEvent event, View v) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Down on the last card: when the listener has buttons below, the card takes the selected
        // look and focus moves on. Otherwise the card shakes and the key is consumed. With a null
        // listener the key passes through unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (getLayoutPosition() == (mCount - 1)) {
                if (listener != null) {
                    listener.priceOnKey(false);
                    if (listener.hasBtn()) {
                        setUnSelectedCard();
                    } else {
                        ViewUtils.beginShakeVerAnimation(v);
                        return true;
                    }
                }
            } else {
                // With count 5, position 3 pre-scrolls to the end and position 0 notifies
                // firstPriceDown. In every non-last case the card then shrinks because focus is
                // leaving it.
                if (getLayoutPosition() == mCount - 2) {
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
            // Up on the first card hands control to the listener and consumes the key; elsewhere
            // the card shrinks before focus moves up.
            if (getLayoutPosition() == 0) {
                if (listener != null) {
                    listener.priceOnKey(true);
                }
                return true;
            } else {
                setCardSmall();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left and right are always consumed, so focus never leaves the card sideways; they
            // only switch tabs or shake.
            actionToLeft(v, listener);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            actionToRight(v, listener);
            return true;
        }
        return false;
    }

    private void actionToLeft(View v, PackagePriceAdapter.IPriceKeyListener listener) {
        LogUtil.d(TAG, "actionToLeft tabPosition is ", mTabPosition);
        // On tab 0 the card shakes horizontally; otherwise it asks for the previous tab, with true
        // marking a leftward move.
        if ((mTabPosition - 1) < 0) {
            ViewUtils.beginShakeHorAnimaiton(v);
        } else {
            if (listener != null) {
                listener.tabToOther(mTabPosition - 1, true);
            }
        }
    }

    private void actionToRight(View v, PackagePriceAdapter.IPriceKeyListener listener) {
        LogUtil.d(TAG, "actionToRight tabPosition is ", mTabPosition, "  tabCount is ", mTabCount);
        // With tabCount 3, position 2 is the last tab and shakes; a lower position asks for the
        // next tab with false.
        if (mTabPosition == mTabCount - 1) {
            ViewUtils.beginShakeHorAnimaiton(v);
        } else {
            if (listener != null) {
                listener.tabToOther(mTabPosition + 1, false);
            }
        }
    }

    @Override
    public void setUnSelectedCard() {
        LogUtil.d(TAG, "setUnSelectedCard");
        int defaultRes = R.drawable.rights_package_banner_unfocus_selected_bg;
        if (isNew) {
            defaultRes = R.drawable.rights_package_banner_new_unfocus_selected_bg;
        }

        // mCardType is set before loading so any pending image for a different look is ignored
        // when it completes.
        mCardType = CARD_BG_NORMAL_TYPE;
        loadDiffStatusCardBg(mCardBgNormal, CARD_BG_NORMAL_TYPE, defaultRes);
    }

    private void setFocusCard() {
        LogUtil.d(TAG, "setFocusCard");
        int defaultRes = R.drawable.rights_package_banner_focus_bg;
        if (isNew) {
            defaultRes = R.drawable.rights_package_banner_new_focus_bg;
        }

        mCardType = CARD_BG_FOCUS_TYPE;
        loadDiffStatusCardBg(mCardBgFocus, CARD_BG_FOCUS_TYPE, defaultRes);
        setCardLayout(mFocusHeight);
    }

    /**
     * Edits the container's existing layout params in place, so the container must already have
     * params, as it does after inflation.
     */
    private void setCardLayout(int height) {
        ViewGroup.LayoutParams layoutParams = mCardContainer.getLayoutParams();
        layoutParams.height = height;
        mCardContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void setCardSmall() {
        LogUtil.d(TAG, "setCardSmall");
        int defaultRes = R.drawable.rights_package_banner_unfocus_bg;
        if (isNew) {
            defaultRes = R.drawable.rights_package_banner_new_unfocus_bg;
        }
        // Small look: default background and the reduced height.
        mCardType = CARD_BG_DEFAULT_TYPE;
        loadDiffStatusCardBg(mCardBgDefault, CARD_BG_DEFAULT_TYPE, defaultRes);
        setCardLayout(mSmallHeight);
    }

    /**
     * An empty URL, or a timeout already recorded, applies the local drawable at once without
     * starting a load.
     */
    private void loadDiffStatusCardBg(String url, int type, int defaultRes) {
        if (TextUtils.isEmpty(url) || hasOutTimeLoad) {
            mCardContainer.setBackgroundResource(defaultRes);
        } else {
            loadBgUrl(url, type, defaultRes);
        }
    }

    @Override
    public void updateView(PackagePriceInfo info, int count, boolean firstCard, boolean reqButtonFocus, boolean listFocus) {
        // mInfo and mCount are stored before the null check, so a null bind leaves getPriceInfo
        // and click callbacks with null.
        mInfo = info;
        mCount = count;
        if (info == null) {
            LogUtil.d(TAG, "priceInfo is null");
            return;
        }

        mCardBgFocus = info.cardBgFocus;
        mCardBgNormal = info.cardBgNormal;
        mCardBgDefault = info.cardBgDefault;
        // Clears any timeout state carried over from the item previously bound to this recycled
        // holder.
        hasOutTimeLoad = false;

        // The timer is armed only when a focus image exists, and any earlier pending message is
        // removed first so at most one is queued.
        if (!TextUtils.isEmpty(mCardBgFocus)) {
            if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
                mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
            }
            mHandler.sendEmptyMessageDelayed(MSG_FULL_IMG_LOAD_FAILED, 1000);
        }
        LogUtil.d(TAG, "priceInfo is ", info.toString());

        // The first card starts tall with the selected look; all others start small.
        if (firstCard) {
            setFirstCardLayout();
        } else {
            setCardSmall();
        }

        setViewLogTag();
    }

    private void setFirstCardLayout() {
        setCardLayout(mFocusHeight);

        int defaultRes = R.drawable.rights_package_banner_unfocus_selected_bg;
        if (isNew) {
            defaultRes = R.drawable.rights_package_banner_new_unfocus_selected_bg;
        }
        mCardType = CARD_BG_NORMAL_TYPE;
        loadDiffStatusCardBg(mCardBgNormal, CARD_BG_NORMAL_TYPE, defaultRes);
    }

    /**
     * Loads into a target bound to the container. A successful load of any type cancels the
     * pending timeout, but the drawable is applied only if its type is still current. For example,
     * a normal image that lands after focus has switched the card to the focus look is dropped.
     */
    private void loadBgUrl(String url, int type, int defaultRes) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.loadImageWithTarget(itemView.getContext(), url, 0, new SimpleTestTarget<Drawable>(mCardContainer) {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (mHandler.hasMessages(MSG_FULL_IMG_LOAD_FAILED)) {
                        mHandler.removeMessages(MSG_FULL_IMG_LOAD_FAILED);
                    }
                    if (type == mCardType) {
                        mCardContainer.setBackground(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (type == mCardType) {
                        mCardContainer.setBackgroundResource(defaultRes);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    @Override
    public PackagePriceInfo getPriceInfo() {
        return mInfo;
    }

    @Override
    public boolean setBigFocusCard(boolean bigFocus) {
        return true;
    }

    @Override
    public void setViewLogTag() {
        if (mInfo != null) {
            RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
        }
    }
}
