/*
 * Mirrors the focused card's background into a shared full-screen FrameLayout, which it gets from
 * the host context when that context implements IFullScreenContainerProvider. Focus gains, page
 * visibility, holder selection and scroll changes all end in updateBg. updateBg cancels any
 * pending work on a main-thread Handler and posts a new task 200 ms later. That task re-checks
 * page-top and visibility, picks mShowIndex from the focused card, and hands that item's
 * TileShowBean to FullScreenBgHelper. goneFullScreen hides the container and resets mShowIndex to
 * -1, and the container is fetched only in delayInitOnMainThread or when onPageInvisible gets
 * status 3.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.async.IDelayInit;
import com.ju.middleware.ui.uitemplate.cardview.IFullScreenContainerProvider;
import com.ju.middleware.ui.uitemplate.cardview.IHomePageScroll;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateAutoLayout;
import com.ju.middleware.ui.uitemplate.template.t195.FullScreenBgHelper;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

/**
 * 全屏背景的Holder
 *
 * 使用的模板：195
 */
public class FullScreenBgViewHolder extends TemplateAutoLayoutHolder implements IHomePageScroll, IDelayInit {
    private static final String TAG = "FullScreenBgViewHolder";

    /**
     * Built for template 195, as the class javadoc says; it draws into whatever container updateBg
     * passes it.
     */
    private final FullScreenBgHelper mFullBgHelper;

    private IFullScreenContainerProvider mFullScreenContainerProvider;

    /**
     * 全屏背景容器
     */
    private FrameLayout mFullScreenContainer;

    /**
     * 当前显示的Index
     */
    private int mShowIndex = -1;

    /**
     * Taken from the parent container's hashCode, so holders created under the same container send
     * the same first key to the provider; the holder's own hashCode is the second key.
     */
    private final String mTagInContainer;

    /**
     * Only this holder posts to this Handler, so removeCallbacksAndMessages(null) drops exactly
     * its pending background updates.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public FullScreenBgViewHolder(OptTemplateAutoLayout view, ViewGroup container) {
        super(view);
        // The container is used only for its hashCode and is not kept.
        mTagInContainer = String.valueOf(container.hashCode());
        // Without a provider, mFullScreenContainer stays null, and every step guarded by a
        // container null check is skipped.
        if (view.getContext() instanceof IFullScreenContainerProvider) {
            mFullScreenContainerProvider = (IFullScreenContainerProvider) view.getContext();
        }
        mFullBgHelper = new FullScreenBgHelper(195);
        // 监听TemplateAutoLayout的焦点变化，更新背景图
        view.setOnCardFocusChangedListener(new OptTemplateAutoLayout.OnCardFocusChangedListener() {
            @Override
            public void onCardFocusChanged(View v, boolean hasFocus, TileShowBean bean, int index) {
                // Only gaining focus triggers an update; losing focus leaves the current
                // background as it is.
                if (hasFocus) {
                    boolean isTop = isPageTop();
                    LogUtil.d(TAG, "onCardFocusChangedListener hasFocus true isTop"
                            , isTop, " index", index);
                    if (!isTop) {
                        return;
                    }
                    // Passes reAnimation = true only when the focused card has no TileShowBean.
                    updateBg(bean == null);
                }
            }
        });
    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, " releaseRes", " mTagInContainer=", mTagInContainer);
        // Pending updates are cancelled after the helper is released, so a queued task cannot draw
        // into the container after release.
        super.releaseRes();
        mFullBgHelper.releaseRes();
        mHandler.removeCallbacksAndMessages(null);
        goneFullScreen();
    }

    @Override
    public void onPageVisible(int scrollIdle) {
        LogUtil.d(TAG, "onPageVisible fromStatus=", scrollIdle, " mTagInContainer=", mTagInContainer);
        super.onPageVisible(scrollIdle);
        updateBg(false);
    }

    @Override
    public void onPageInvisible(int fromStatus) {
        LogUtil.d(TAG, "onPageInvisible fromStatus=", fromStatus, " mTagInContainer=", mTagInContainer);
        // With status 3 the container is fetched again from the provider first, so the hide below
        // acts on the container the provider currently returns.
        if (fromStatus == 3) {
            // 重新从全屏容器提供者获取容器
            addToFullScreenContainer();
        }
        goneFullScreen();
        // Cancelling after the hide stops an already posted update from making the container
        // visible again.
        mHandler.removeCallbacksAndMessages(null);

        super.onPageInvisible(fromStatus);
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        LogUtil.d(TAG, "onPageReleased  mTagInContainer=", mTagInContainer);
        if (mFullScreenContainer != null) {
            // Only the container's children are cleared; the reference stays, so a later updateBg
            // can fill it again.
            mFullScreenContainer.removeAllViews();
        }
    }

    @Override
    public void delayInitOnMainThread() {
        addToFullScreenContainer();
    }

    @Override
    public void handleTransformer(boolean show, int position, float scale,
                                  float positionOffset, float actionEasingAlpha) {
        // During a transition the container's alpha tracks the eased alpha given by the caller.
        if (mFullScreenContainer != null) {
            mFullScreenContainer.setAlpha(actionEasingAlpha);
        }
    }

    @Override
    public void onHolderSelected() {
        if (!isVisibleStatus()) {
            return;
        }
        if (mFullScreenContainer != null) {
            updateBg(false);
        }
    }

    @Override
    public void onScrollChanged() {
        scrollIdle();
    }

    @Override
    public void handleTransformerOver(boolean showPip) {
        if (mFullScreenContainer != null) {
            LogUtil.d(TAG, "handleTransformerOver show", showPip
                    , " alpha=", mFullScreenContainer.getAlpha());
            // When the transition ends, alpha snaps to fully shown (1) or hidden (0), whatever
            // eased value was last set.
            mFullScreenContainer.setAlpha(showPip ? 1 : 0);
        }
    }

    private void addToFullScreenContainer() {
        if (mFullScreenContainerProvider == null) {
            return;
        }
        // The provider is asked for a MATCH_PARENT container keyed by the parent-container tag and
        // this holder's hashCode.
        mFullScreenContainer = mFullScreenContainerProvider.obtainFullScreenContainer(
                mTagInContainer, String.valueOf(hashCode()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LogUtil.d(TAG, "addToFullScreenContainer hasCode_", hashCode(), " mTagInContainer=", mTagInContainer);
    }

    private void scrollIdle() {
        // 刷新可见性
        if (mFullScreenContainer != null) {
            boolean isTop = isPageTop();
            // The background is shown only when the page is at top and the holder is visible;
            // otherwise it is hidden and mShowIndex is reset.
            boolean canShow = isTop && isVisibleStatus();
            if (canShow) {
                LogUtil.d(TAG, " scrollIdle show true");
                updateBg(false);
            } else {
                goneFullScreen();
            }
        }
    }

    private void updateBg(final boolean reAnimation) {
        // Debounces updates: three focus moves inside 200 ms give a single update, for the last
        // move.
        mHandler.removeCallbacksAndMessages(null);
        // 延迟更新，并获取当前获得焦点的Index
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isPageTop()) {
                        LogUtil.d(TAG, "Page is not top");
                        return;
                    }
                    if (!isVisibleStatus()) {
                        LogUtil.d(TAG, "View is not visible");
                        return;
                    }
                    if (!view.hasFocus()) {
                        LogUtil.d(TAG, "Lost focus, mShowIndex", mShowIndex);
                        // With no focus the last index is kept; after a reset to -1 it falls back
                        // to card 0.
                        if (mShowIndex < 0) {
                            mShowIndex = 0;
                        }
                    } else {
                        // The focused card is looked up only in the first template; otherwise
                        // mShowIndex keeps its previous value.
                        if (mTemplateView != null && mTemplateView.mCards != null && mTemplateView.mCards.length > 0
                                && mTemplateView.isFirsTemplate()) {
                            // The first focused card wins; if none has focus, mShowIndex stays
                            // unchanged.
                            for (int i = 0; i < mTemplateView.mCards.length; i++) {
                                if (mTemplateView.mCards[i] != null) {
                                    if (mTemplateView.mCards[i].hasFocus()) {
                                        LogUtil.d(TAG, "Selected position", i);
                                        mShowIndex = i;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    ItemBean itemBean = getItemBean(mShowIndex);
                    if (itemBean != null) {
                        // The container is made visible only after the helper has been given a
                        // bean for the resolved index.
                        mFullBgHelper.updateData(itemBean.getTag(), mFullScreenContainer, reAnimation);
                        ViewUtils.setVisibility(mFullScreenContainer, View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "Error in updateBg: ", e);
                }
            }
        }, 200);
    }

    private void goneFullScreen() {
        if (mFullScreenContainer != null) {
            ViewUtils.setVisibility(mFullScreenContainer, View.GONE);
            // mShowIndex is reset only when a container exists.
            mShowIndex = -1;
        }
    }

}
