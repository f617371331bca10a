/*
 * Runs a template whose content is a full-screen background play view (LBBgPlayView) that sits
 * inside a shared full-screen FrameLayout from the hosting context, together with three shade
 * views drawn over it. The container is fetched by two keys: the parent's hash and this holder's
 * hash. It is attached in delayInitOnMainThread, emptied in onPageReleased, and attached again
 * when the page goes invisible from status 3. Visibility of the container and the play view
 * follows the page-top and visible status. Turning them on waits 500 ms on the main looper, while
 * hiding happens at once. Pager transforms fade the container's alpha.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.lb.LBBgPlayView;
import com.ju.middleware.ui.uitemplate.base.async.IDelayInit;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.cardview.IFullScreenContainerProvider;
import com.ju.middleware.ui.uitemplate.cardview.IHomePageScroll;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateOneHundredEight;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class TemplateOneHundredEightHolder extends BaseViewHolder implements IHomePageScroll, IDelayInit {
    public OptTemplateOneHundredEight mOptBaseTemplate;

    private static final String TAG = "TemplateOneHundredEightHolder";
    /**
     * Bound to the main looper, so the delayed visibility runnable always runs on the UI thread,
     * whatever thread posted it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reads page-top and visible status again when it runs, not when it was posted, because either
     * may change during the 500 ms delay. If either is now false, the run hides the views instead.
     */
    private final Runnable mRunnableForPlayViewVisible = new Runnable() {
        @Override
        public void run() {
            boolean isPlayViewVisible = isPageTop() && isVisibleStatus();
            LogUtil.d(TAG, "mRunnableForPlayViewVisible-isPlayViewVisible:", isPlayViewVisible);
            updateViewState(isPlayViewVisible, false);
        }
    };
    /**
     * Found by id in the template view and never replaced. It is anchored into the full-screen
     * container and receives the page lifecycle calls.
     */
    private final LBBgPlayView mFullCarouselView;
    private IFullScreenContainerProvider mFullScreenContainerProvider;
    /**
     * Holders under the same parent get the same first key, and the holder's own hash is the
     * second key when the container is requested.
     */
    private final String mTagInContainer;

    private FrameLayout mFullScreenContainer;

    private View mTopBgView;
    private View mDesBgView;
    private View mContainerBg;

    public TemplateOneHundredEightHolder(View view, ViewGroup parent) {
        super(view);
        mOptBaseTemplate = (OptTemplateOneHundredEight) view;
        mFullCarouselView = view.findViewById(R.id.template_full_play_view);
        mTagInContainer = String.valueOf(parent.hashCode());
        LogUtil.d(TAG, "TemplateOneHundredEightHolder mTagInContainer=", mTagInContainer, ",this=", this);
        // When the context is not a provider, the provider field stays null, so
        // addToFullScreenContainer returns early and no container is ever used.
        if (view.getContext() instanceof IFullScreenContainerProvider) {
            mFullScreenContainerProvider = (IFullScreenContainerProvider) view.getContext();
            // On the apple channel the three shade views are never created, and
            // addToFullScreenContainer skips them under the same check.
            if (isAppleChannel()) {
                return;
            }
            // Drawables are read through MdUiResourceManager rather than straight from the
            // context.
            Resources resources = MdUiResourceManager.getResources(view.getContext());
            mTopBgView = new View(view.getContext());
            mTopBgView.setBackground(resources.getDrawable(R.drawable.mdex_ui_movie_top_bg));
            mTopBgView.setFocusable(false);
            mTopBgView.setId(R.id.mdex_ui_movie_shade_top);

            mDesBgView = new View(view.getContext());
            mDesBgView.setBackground(resources.getDrawable(R.drawable.mdex_ui_movie_des_bg));
            mDesBgView.setFocusable(false);
            mDesBgView.setId(R.id.mdex_ui_movie_shade_des);

            mContainerBg = new View(view.getContext());
            mContainerBg.setBackground(resources.getDrawable(R.drawable.mdex_ui_lb_bg_play_view_bg));
            mContainerBg.setId(R.id.mdex_ui_movie_shade_bottom);
        }
    }

    @Override
    public CompositeCardView[] getCards() {
        // An empty array rather than null, because this template has no composite cards and its
        // only content view is the carousel.
        return new CompositeCardView[0];
    }

    @Override
    public void delayInitOnMainThread() {
        LogUtil.d(TAG, "delayInitOnMainThread");
        addToFullScreenContainer();
    }

    /**
     * Can run more than once, from deferred init and again after release, so every add goes
     * through the guarded addView helper.
     */
    private void addToFullScreenContainer() {
        if (mFullScreenContainerProvider == null) {
            return;
        }
        // The provider may return null, and then nothing is attached and the carousel gets no
        // anchor.
        mFullScreenContainer = mFullScreenContainerProvider.obtainFullScreenContainer(mTagInContainer, String.valueOf(this.hashCode()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LogUtil.d(TAG, "addToFullScreenContainer mFullScreenContainer=", mFullScreenContainer);
        if (mFullScreenContainer != null) {
            if (!isAppleChannel()) {
                Resources resources = MdUiResourceManager.getResources(mFullScreenContainer.getContext());
                // Children added later are drawn on top in a FrameLayout. Sizes: the top shade is
                // full width by dimen_224, the description shade is dimen_814 wide by full height,
                // and the bottom background is full width by dimen_650, pinned to the bottom.
                addView(mFullScreenContainer, mTopBgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelOffset(R.dimen.dimen_224)));
                addView(mFullScreenContainer, mDesBgView, new ViewGroup.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dimen_814), ViewGroup.LayoutParams.MATCH_PARENT));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelOffset(R.dimen.dimen_650));
                params.gravity = Gravity.BOTTOM;
                addView(mFullScreenContainer, mContainerBg, params);
            }
            // Runs on every channel, even when no shade views were added.
            mFullCarouselView.setAnchorParentView(mFullScreenContainer, 0);
        }
    }

    private void addView(ViewGroup container, View view, ViewGroup.LayoutParams params) {
        // Skips null views (the apple channel) and views that already have a parent. Adding a view
        // that already has a parent makes ViewGroup.addView throw IllegalStateException, so repeat
        // attaches do nothing.
        if (view != null && container != null && view.getParent() == null) {
            container.addView(view, params);
        }
    }

    private void removeFromFullScreenContainer() {
        LogUtil.d(TAG, "removeFromFullScreenContainer mFullScreenContainer=", mFullScreenContainer);
        if (mFullScreenContainer != null) {
            // Clears every child of the container, so the shade views lose their parent and can be
            // added again on the next attach.
            mFullScreenContainer.removeAllViews();
        }
    }

    @Override
    public void onPageReloaded() {
        super.onPageReloaded();
        LogUtil.d(TAG, "onPageReloaded ");
    }

    @Override
    public void onPageReleased() {
        super.onPageReleased();
        LogUtil.d(TAG, "onPageReleased");
        removeFromFullScreenContainer();
        if (mFullCarouselView != null) {
            mFullCarouselView.onPageReleased();
        }
    }

    @Override
    public void preload() {
        LogUtil.d(TAG, "preload()");
    }

    @Override
    public void preloadBgFirst() {

    }

    @Override
    public void load() {
        LogUtil.d(TAG, "load() mIsPageReleased = ", isVisibleStatus());
        // When the status is visible, the views are shown at once with the background scale. The
        // carousel data is bound after this either way.
        if (isVisibleStatus()) {
            updateViewState(true, true);
        }

        if (mTemplateData != null && mTemplateData.getItemBeanList() != null) {
            loadCarouselView(mTemplateData);
        }
    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes: isReleased=");
        updateViewState(false, false);
        if (mFullCarouselView != null) {
            mFullCarouselView.releaseRes();
        }
    }

    @Override
    public View getFirstLayout() {
        return mFullCarouselView;
    }

    @Override
    public void updateCardViewShowInfo() {

    }

    private void loadCarouselView(TemplateData data) {
        LogUtil.d(TAG, "loadCarouselView");
        // An empty column id, or the same column already shown, skips setData, so calling load()
        // again does not reset the carousel.
        if (TextUtils.isEmpty(data.getColumnId())) {
            return;
        }

        if (mFullCarouselView == null || mFullCarouselView.isSameColumn(data.getColumnId())) {
            return;
        }

        LogUtil.d(TAG, "loadCarouselView !isSameColumn");
        mFullCarouselView.setData(data, mNavChannelData, mDataEduType, isAppleChannel());
        // Key dispatch and grid marking are set only after new data is bound.
        mOptBaseTemplate.setKeyDispatch(mFullCarouselView, 1);
        RowColumnGrid.markGridItem(mFullCarouselView);
    }

    private boolean isAppleChannel() {
        // With no template environment set, the holder acts as a non-apple channel.
        return mTemplateEnv != null ? mTemplateEnv.isAppleChannel() : false;
    }

    @Override
    public void handleTransformer(boolean isPreSlide, int pos, float posOffset, float posOffsetPix, float slideOffset) {
        if (mFullScreenContainer == null) {
            return;
        }
        // Alpha follows the slide offset directly, so the container fades with the swipe.
        // handleTransformerOver then sets it to exactly 1 or 0.
        mFullScreenContainer.setAlpha(slideOffset);
    }

    @Override
    public void onHolderSelected() {
        LogUtil.d(TAG, "onHolderSelected ");
        if (isPageTop()) {
            updateViewState(true, true);
        }
    }

    @Override
    public void onScrollChanged() {
        LogUtil.d(TAG, "onScrollChanged");
        // The scroll path passes isOnScrolled, which sends the call to displayPlayViewByScrolled.
        updateViewState(isPageTop(), true, true);
    }

    @Override
    public void handleTransformerOver(boolean slideOut) {
        if (mFullScreenContainer != null) {
            mFullScreenContainer.setAlpha(slideOut ? 1 : 0);
        }
    }

    @Override
    public void onSetTemplateEnv() {
        LogUtil.d(TAG, "onSetTemplateEnv-mTemplateEnv:", mTemplateEnv);
        super.onSetTemplateEnv();
        if (mFullCarouselView != null) {
            mFullCarouselView.setTemplateEnv(mTemplateEnv);
        }
    }

    private void updateViewState(boolean isVisible, boolean withBgScale) {
        updateViewState(isVisible, withBgScale, false);
    }

    private void updateViewState(boolean isVisible, boolean withBgScale, boolean isOnScrolled) {
        LogUtil.d(TAG, "isVisibleStatus-isVisible:", isVisible, " isVisibleStatus() is ", isVisibleStatus(), " byScrolled", isOnScrolled);
        // The caller's flag is ANDed with the visible status, so a request to show cannot win
        // while the page is not visible. Example: onHolderSelected at the page top with an
        // invisible status sets the container GONE and calls displayPlayView(false, true).
        isVisible = isVisible && isVisibleStatus();
        ViewUtils.setVisibility(mFullScreenContainer, isVisible ? View.VISIBLE : View.GONE);
        if (mFullCarouselView != null) {
            if (isOnScrolled) {
                mFullCarouselView.displayPlayViewByScrolled(isVisible, withBgScale);
            } else {
                mFullCarouselView.displayPlayView(isVisible, withBgScale);
            }
        } else {
            LogUtil.d(TAG, "updateViewState:  mFullCarouselView == null");
        }
    }

    /**
     * Hides only the container and leaves the play view's display state as it is.
     */
    public void goneFullScreenContainer() {
        ViewUtils.setVisibility(mFullScreenContainer, View.GONE);
    }

    private void doVisibleStatusChanged() {
        boolean isVisible = isPageTop() && isVisibleStatus();
        if (isVisible) {
            // Showing goes through the runnable after 500 ms, and that run checks the conditions
            // again. Hiding is applied at once without background scale.
            mHandler.postDelayed(mRunnableForPlayViewVisible, 500);
        } else {
            updateViewState(false, false);
        }
    }

    @Override
    public void onPageVisible(int oldStatus) {
        super.onPageVisible(oldStatus);
        LogUtil.d(TAG, "onPageVisible fromStatus=", oldStatus);
        doVisibleStatusChanged();
    }

    @Override
    public void onPageInvisible(int oldStatus) {
        // coming back from the released state: re-attach the full screen views
        if (oldStatus == 3) {
            LogUtil.d(TAG, "onPageRelease->invisible");
            addToFullScreenContainer();
        }
        super.onPageInvisible(oldStatus);
        LogUtil.d(TAG, "onPageInvisible fromStatus=", oldStatus);
        // Also runs after the possible re-attach, so the views stay hidden unless the page is at
        // the top and visible.
        doVisibleStatusChanged();
    }
}
