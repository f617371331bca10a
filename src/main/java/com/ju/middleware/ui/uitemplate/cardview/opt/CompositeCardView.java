/*
 * Hosts one child card layout at a time, together with the update strategy that drives it, and
 * chooses the pair from an integer item type. preloadStrategy looks for a per-type
 * StrategyLoaderImp first and otherwise a cached StrategyLoader. The loader creates and adds the
 * child once, then writes mCurrentLayout and mCurrentStrategy, and switchLayout hides the previous
 * child. Data, focus, visibility, attach and release calls are then passed on to mCurrentStrategy.
 * onDraw clips corners on the child, GIF view, background and ad poster. The card also adds on
 * demand a GIF view, a countdown view, a focus-box pendant drawable and an ad exposure helper.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ad.FeedsAdReportHelper;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.adapt.view.SmoothScrollBenifitLayout;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.ElementCardView;
import com.ju.middleware.ui.card.view.JkdCardView;
import com.ju.middleware.ui.card.view.PicLBAnimCardView;
import com.ju.middleware.ui.card.view.RightsVipView;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.CardViewInfoUpdaterFactory;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.IGifListener;
import com.ju.middleware.ui.uitemplate.cardview.IGifSupporter;
import com.ju.middleware.ui.uitemplate.cardview.ITitleExtendOffset;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeNotifier;
import com.ju.middleware.ui.uitemplate.cardview.gif.GifHelper;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCenterCardView;
import com.ju.middleware.ui.uitemplate.cardview.playbean.IPlayBeanCard;
import com.ju.middleware.ui.uitemplate.cardview.utils.SceneParamManager;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.uitemplate.view.GifImageView;
import com.ju.middleware.ui.uitemplate.view.banner.BannerImageView;
import com.ju.middleware.ui.utils.IExposureViewGroup;
import com.ju.middleware.ui.utils.TemplateStatusUtils;
import com.ju.sysonline.homepage.entity.ActCountDownInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;

import java.util.ArrayList;

/**
 * Acts as the gif, VIP-list, poster-drawn and banner listener of its own children, so loaders pass
 * this instance to the views they create.
 */
public class CompositeCardView extends FocusTitleRelativeLayout implements RightsVipView.IVipListListener, IGifListener, OptBaseCardView.OnPosterDrawedListener, PicLBAnimCardView.IPicLBAnimListener {

    private static final int LIMIT_TITLE_AND_SUBTITLE_SINGLE = 3;
    private static final String TAG = "CompositeCardView";
    /**
     * Types whose child layout is removed and whose loader is released in onUnbindViewHolder, and
     * whose focus and clip flags are restored in releaseRes, so a view of these types is not kept
     * for reuse.
     */
    private static final ArrayList<Integer> NO_CACHE_TYPES = new ArrayList<>();

    static {
        NO_CACHE_TYPES.add(6021);
        NO_CACHE_TYPES.add(6001);
    }

    /**
     * Mirrors the attach callbacks; setFeedsAdHelper hands it to a new FeedsAdReportHelper, which
     * may be created while the card is already attached.
     */
    private boolean isAttachedToWindow = false;
    /**
     * One shared instance is changed in place by setVodDetailType and setCanKeyEnable and passed
     * to every loader and factory call, so those setters must run before the load that should see
     * them.
     */
    private final ICompositeCardViewCreator.CompositeCardViewInfo mViewInfo = new ICompositeCardViewCreator.CompositeCardViewInfo();
    /**
     * Loader caches keyed by item type. One loader may sit under several keys, as 31 and 56 share
     * a single loader.
     */
    private SparseArray<StrategyLoader> mStrategyLoaderMap;
    private SparseArray<StrategyLoaderImp> mStrategyLoaderImpMap;
    /**
     * Child and strategy in use. Loaders and the external preloadStrategy overload write them,
     * every forwarding method reads them, and both may be null.
     */
    private View mCurrentLayout;
    private ICompositeViewUpdateStrategy mCurrentStrategy;
    private TemplateEnv mTemplateEnv;
    private boolean mIsAutoShowFocusBg;
    private boolean mIsAutoShowPendant;
    /**
     * Single element loader shared by all element-card types; it is never put in
     * mStrategyLoaderMap, so each lookup reaches it through the fallback paths.
     */
    private StrategyLoader mElementLoader;
    private final Context mContext;
    /**
     * Last pendant drawable that loaded. It is reused only while the scene URL still equals
     * sPendantUrl, which PendantTarget sets only after a successful load.
     */
    private Drawable sChildPendantDrawable;
    private String sPendantUrl;
    private Resources mResources;
    /**
     * Corner radius in pixels taken from dimen_12, passed to every clip call in this class.
     */
    private int radius12;

    /**
     * Type from the last preloadStrategy call; it drives NO_CACHE_TYPES handling, corner rules,
     * round style and the drawChild class check.
     */
    private int itemType;
    private PendantTarget sPendantTarget;
    /**
     * Set by onVisible and onInVisible; switchLayout reads it to decide whether a newly shown
     * strategy gets onVisible.
     */
    private boolean mIsVisiable;
    /**
     * Kept so updateView can apply the focused look again to new data on a focused card.
     */
    private boolean mHasFocus;

    /**
     * Zero means the inherited focus box height. A positive value replaces the focus rect bottom
     * in adjustFocusBoxHeight(Rect).
     */
    private int mFocusBoxHeight = 0;
    private GifImageView mGifView;
    private FeedsAdReportHelper mAdReportHelper;
    /**
     * When false, onDraw skips the automatic corner rules; releaseRes sets it back to true so a
     * recycled card starts with automatic corners.
     */
    private boolean mAutoRoundCorner = true;
    private IShowInfo showInfo;

    private CountDownView mCountDownView;
    /**
     * Stored by updateViewWithAd; canShowPlayBean falls back to its tag when the show info is not
     * an AbstractShowInfo.
     */
    private ItemBean mItemBean;

    /**
     * setWillNotDraw(false) is required because a ViewGroup skips onDraw by default, and the
     * corner logic runs there. With clipping of children and padding turned off, children and
     * focus effects can draw past the card bounds.
     */
    public CompositeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFocusable(true);
        mContext = context;
        setClipChildren(false);
        setClipToPadding(false);
        mResources = MdUiResourceManager.getResources(getContext());
        radius12 = mResources.getDimensionPixelOffset(R.dimen.dimen_12);
    }

    public void setCurrentStrategy(ICompositeViewUpdateStrategy strategy) {
        mCurrentStrategy = strategy;
    }

    public void setCurrentLayout(View view) {
        mCurrentLayout = view;
    }

    /**
     * Current layout and strategy are saved before the loader overwrites them, so switchLayout can
     * hide the old child afterwards. Example: a card showing type 2 is reloaded as type 29; the
     * WorksStrategyLoader adds its view, and the type-2 view goes GONE and gets onInVisible.
     * Reloading the same type finds the cached view, so old and new are the same and nothing is
     * hidden.
     */
    public void preloadStrategy(int type) {
        try {
            TraceUtil.begin("CompositeCardView.preloadStrategy");
            LogUtil.d(TAG, "preloadStrategy-type:", type);
            itemType = type;
            View currentLayout = mCurrentLayout;
            ICompositeViewUpdateStrategy currentStrategy = mCurrentStrategy;
            // A StrategyLoaderImp takes precedence; in this class only type 6012 creates one, and
            // every other type returns null here.
            StrategyLoaderImp loaderImp = getStrategyLoaderImp(type);
            if (loaderImp != null) {
                loaderImp.load(getContext(), type, mViewInfo, this);
            } else {
                StrategyLoader loader = getStrategyLoader(type);
                if (loader != null) {
                    loader.load(getContext(), type, mViewInfo);
                }
            }
            switchLayout(currentLayout, currentStrategy, mCurrentLayout, mCurrentStrategy);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Installs a layout and strategy built by the caller instead of a cached loader. The layout is
     * added as a child, so it must not already have a parent. If either argument is null, the
     * current pair is cleared and the old child is only hidden, not removed. Loader caches are not
     * touched.
     */
    public void preloadStrategy(int type, View currentLayout, ICompositeViewUpdateStrategy currentStrategy) {
        itemType = type;
        View oldLayout = mCurrentLayout;
        ICompositeViewUpdateStrategy oldStrategy = mCurrentStrategy;
        if (currentLayout == null || currentStrategy == null) {
            mCurrentLayout = null;
            mCurrentStrategy = null;
        } else {
            addView(currentLayout);
            currentStrategy.findStrategyViewTraversal(currentLayout, type);
            mCurrentLayout = currentLayout;
            mCurrentStrategy = currentStrategy;
        }
        switchLayout(oldLayout, oldStrategy, mCurrentLayout, mCurrentStrategy);
    }

    /**
     * The new child gets the template env and show type. A poster listener is set only when none
     * exists, so one set elsewhere is kept. The old child is hidden and its strategy told it is
     * invisible only when it differs from the new one.
     */
    private void switchLayout(View oldLayout, ICompositeViewUpdateStrategy oldStrategy, View newLayout, ICompositeViewUpdateStrategy newStrategy) {
        if (newLayout != null) {
            if (newLayout instanceof OptBaseCardView) {
                OptBaseCardView optCard = (OptBaseCardView) newLayout;
                if (optCard.getOnPosterDrawedListener() == null) {
                    optCard.setOnPosterDrawedListener(this);
                }
                optCard.setTemplateEnv(mTemplateEnv);
                optCard.setShowType(itemType);
            } else if (newLayout instanceof JkdCardView) {
                ((JkdCardView) newLayout).setTemplateEnv(mTemplateEnv);
            }
            newLayout.setVisibility(VISIBLE);
        }
        //清理旧的资源
        if (oldLayout != null && oldLayout != newLayout) {
            LogUtil.d(TAG, "****** preloadStrategy param print————>", oldLayout, "\n", newLayout);
            oldLayout.setVisibility(GONE);
            if (oldStrategy != null)
                oldStrategy.onInVisible();
            // The new strategy gets onVisible only when the card is visible at that moment, so a
            // hidden card does not start work in it.
            if (this.mIsVisiable && newStrategy != null)
                newStrategy.onVisible();
        }
    }

    public void setIsSmallView(boolean isSmallView) {
        if (null != mCurrentStrategy) {
            mCurrentStrategy.setIsSmallView(isSmallView);
        }
    }

    /**
     * The base class is updated first, then the strategy with the current layout. If the card is
     * focused, the focused state is sent again so the new content shows as focused. Without a
     * strategy only the base class updates.
     */
    public void updateView(IShowInfo info) {
        showInfo = info;
        super.updateView(showInfo);
        if (null != mCurrentStrategy) {
            mCurrentStrategy.updateView(mContext, mCurrentLayout, showInfo);
            if (mHasFocus) {
                mCurrentStrategy.focusStateChanged(mContext, showInfo, true);
            }
        }
    }

    /**
     * Same order as updateView but also passes the ad poster views to the strategy; each
     * TraceUtil.begin is matched by an end, the outer one in finally.
     */
    private void updateViewWithAd(IShowInfo info, View adPosterViews) {
        try {
            TraceUtil.begin("CompositeCardView.updateViewWithAd  1-" + (info != null ? info.getTitle() : ""));
            showInfo = info;
            TraceUtil.begin("updateView");
            super.updateView(showInfo);
            TraceUtil.end();
            if (null != mCurrentStrategy) {
                mCurrentStrategy.updateView(mContext, mCurrentLayout, showInfo, adPosterViews);
                if (mHasFocus) {
                    mCurrentStrategy.focusStateChanged(mContext, showInfo, true);
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Kept for older callers: abTestKey and titleTextForShow are ignored.
     */
    @Deprecated
    public void updateViewWithAd(ItemBean itemBean, View adPosterViews, String abTestKey, TextView titleTextForShow) {
        updateViewWithAd(itemBean, adPosterViews);
    }

    /**
     * itemBean must be non-null because its show info is read first. The countdown and border
     * updates run only while TemplateStatusUtils reports template focus. Ad content info on the
     * tag is cleared before the AdEntity is built, so content from an earlier binding is not
     * reused. It is stored again only when the listener reports success.
     */
    public void updateViewWithAd(final ItemBean itemBean, View adPosterViews) {
        try {
            TraceUtil.begin("CompositeCardView.updateViewWithAd 2");
            updateViewWithAd(itemBean.getShowInfo(), adPosterViews);
            mItemBean = itemBean;
            if (TemplateStatusUtils.isTemplateFocus()) {
                updateCountDownView(itemBean);
            }
            if (TemplateStatusUtils.isTemplateFocus()) {
                updateChildBorderParams(itemBean);
            }
            //Ad
            TileShowBean bean = itemBean.getTag();
            AdEntity adEntity = null;
            ICardViewCallback.IAdResultListener adResultListener = null;
            if (bean != null) {
                bean.setAdContentInfo(null);
                adEntity = bean.buildAdEntity();
            }
            // A listener is created only when hasAd accepts the entity; otherwise null goes to
            // updateViewOptAd.
            if (hasAd(adEntity)) {
                adResultListener = new ICardViewCallback.IAdResultListener() {
                    @Override
                    public void adRsult(boolean isSuccess, AdContentInfo adContentInfo) {
                        if (isSuccess && itemBean != null && itemBean.getTag() != null) {
                            itemBean.getTag().setAdContentInfo(adContentInfo);
                        }
                    }
                };
            }
            updateViewOptAd(showInfo, adEntity, adResultListener);
        } finally {
            TraceUtil.end();
        }
    }

    //更新描边
    private void updateChildBorderParams(ItemBean itemBean) {
        try {
            TraceUtil.begin("updateChildBorderParams");
            boolean setPendant = false;
            if (!mIsAutoShowPendant) {
                setTemplateShowPendant(itemBean.getIsShowPendant() == 1);
                setPendant = itemBean.getIsShowPendant() == 1;
                if (getParent() != null && getParent() instanceof FocusRelativeLayout) {
                    ((FocusRelativeLayout) getParent()).setChildFocusBoxPendant(setPendant ? sChildPendantDrawable : null);
                }
            }
            if (!mIsAutoShowFocusBg) {
                setTemplateFocusBackground(itemBean.getIsShowFocusBackground() == 1);
                if (getParent() != null && getParent() instanceof FocusRelativeLayout) {
                    ((FocusRelativeLayout) getParent()).setShowChildVIBackground(itemBean.getIsShowFocusBackground() == 1);
                }
            }
            // On Lollipop and newer, an education item with a layered image hides the child VI in
            // the focus box when the animation controller supports layered images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && showInfo instanceof VideoEduViewInfo) {
                if (AnimationController.instance().supportLayeredImage() && ((VideoEduViewInfo) showInfo).layeredImage != null) {
                    setFocusBoxHideChildVI(true);
                }
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Base class first, then the stored flag, then the strategy with the current show info, then
     * onMyFocusChanged; updateView depends on the stored flag.
     */
    public void focusChanged(boolean isHasFocus) {
        LogUtil.d(TAG, "focusChanged-isHasFocus:", isHasFocus);
        super.updateView(isHasFocus);
        mHasFocus = isHasFocus;
        if (null != mCurrentStrategy) {
            mCurrentStrategy.focusStateChanged(mContext, showInfo, isHasFocus);
        }
        onMyFocusChanged(isHasFocus);
    }

    @Override
    public void renderPlayBean(ViewGroup parentView, boolean needRequstScaleToFull) {
        super.renderPlayBean(parentView, needRequstScaleToFull);
    }

    /**
     * Resets the card for reuse: focus box height, background visible again after onPosterDrawed
     * hid it, title background state and automatic corners. The strategy is released before the
     * base class. The GIF and countdown views are only hidden, not removed, and the ad helper is
     * released and dropped. Any exception is printed and swallowed, so release never throws to the
     * caller.
     */
    public void releaseRes() {
        try {
            showInfo = null;
            resetFocusBoxHeight();
            setBgViewVisible(View.VISIBLE);
            setTitleBgState(0);
            //循环复用reset
            mAutoRoundCorner = true;
            if (null != mCurrentStrategy) {
                mCurrentStrategy.release();
            }

            super.releaseRes();
            boolean isMTypeCardView = NO_CACHE_TYPES.contains(itemType);
            if (isMTypeCardView) {
                resetStatus();
            }
            ViewUtils.setVisibility(mGifView, GONE);
            ViewUtils.setVisibility(mCountDownView, GONE);

            if (null != mAdReportHelper) {
                mAdReportHelper.release();
                mAdReportHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restores the bounds, focus and clip flags the constructor set, for NO_CACHE_TYPES cards
     * whose child may have changed them.
     */
    private void resetStatus() {
        setmIsShowBounds(true);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Passed on to the strategy only when one exists; the same holds for onPageReleased below.
     */
    public void onPageReloaded() {
        if (null != mCurrentStrategy) {
            LogUtil.i(TAG, "onPageReloaded: ", mCurrentStrategy);
            mCurrentStrategy.onPageReloaded();
        }
    }

    public void onPageReleased() {
        if (null != mCurrentStrategy) {
            LogUtil.i(TAG, "onPageReleased: ", mCurrentStrategy);
            mCurrentStrategy.onPageReleased();
        }
    }

    /**
     * For NO_CACHE_TYPES the child is removed and its cached loader cleared, so the next load of
     * that type builds a fresh view. mCurrentLayout and mCurrentStrategy keep their references
     * until the next preloadStrategy. The element loader is not in the map and is not released
     * here.
     */
    public void onUnbindViewHolder() {
        if (null != mCurrentStrategy) {
            LogUtil.i(TAG, "onUnbindViewHolder: ", mCurrentStrategy);
            mCurrentStrategy.onUnbindViewHolder();
        }

        boolean cleanResourceAfterUsed = CompositeCardView.NO_CACHE_TYPES.contains(itemType);
        if (cleanResourceAfterUsed && mCurrentLayout != null) {
            removeView(mCurrentLayout);
            StrategyLoader loader = mStrategyLoaderMap != null ? mStrategyLoaderMap.get(itemType) : null;
            if (loader != null) {
                loader.release();
            }
        }
    }

    /**
     * ElementCardViewStrategy gets the item type because one element strategy instance serves
     * every element-card type.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttachedToWindow = true;
        if (null != mCurrentStrategy) {
            if (mCurrentStrategy instanceof ElementCardViewStrategy) {
                ((ElementCardViewStrategy) mCurrentStrategy).attachToWindow(itemType);
            } else {
                mCurrentStrategy.attachToWindow();
            }
        }
        if (mAdReportHelper != null) {
            mAdReportHelper.onAttachedToWindow();
        }
    }

    /**
     * The pendant target and drawable are dropped, so the next setTemplateShowPendant loads the
     * drawable again. The ad helper is detached and set to null, so setFeedsAdHelper must run
     * again before ad reporting resumes.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttachedToWindow = false;
        if (null != mCurrentStrategy) {
            if (mCurrentStrategy instanceof ElementCardViewStrategy) {
                ((ElementCardViewStrategy) mCurrentStrategy).detachFromWindow(itemType);
            } else {
                mCurrentStrategy.detachFromWindow();
            }
        }
        if (sPendantTarget != null) {
            sPendantTarget = null;
            sChildPendantDrawable = null;
        }
        if (mAdReportHelper != null) {
            mAdReportHelper.onDetachedFromWindow();
            mAdReportHelper = null;
        }
    }

    public void onVisible() {
        mIsVisiable = true;
        if (null != mCurrentStrategy) {
            mCurrentStrategy.onVisible();
        }
    }

    public void onInVisible() {
        try {
            TraceUtil.begin("CompositeCardView-onInVisible");
            mIsVisiable = false;
            if (null != mCurrentStrategy) {
                mCurrentStrategy.onInVisible();
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Order of precedence: first the strategy's title bottom offset, clamped at 0 when negative.
     * Then a special-corner strategy that does its own background clipping, then custom corners
     * when automatic rounding is off. Last come the default rules. Example: a card with an
     * unfocused title and shown bounds clips ALL corners when unfocused and
     * isTranslateTitleBgByUnFocused is true, but TOP when focused.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrentStrategy instanceof ITitleExtendOffset) {
            if (hasTitle()) {
                int offsetBottom = getTitleHeightChanged();
                ((ITitleExtendOffset) mCurrentStrategy).setBottomOffset(Math.max(offsetBottom, 0));
            } else {
                ((ITitleExtendOffset) mCurrentStrategy).setBottomOffset(0);
            }
        }
        if (mCurrentStrategy instanceof ISpecialCorners && !((ISpecialCorners) mCurrentStrategy).autoClipCorner()) {
            setSpecialCorner((ISpecialCorners) mCurrentStrategy);
            super.onDraw(canvas);
            return;
        }

        //支持自定义描角
        if (!mAutoRoundCorner) {
            historyCorner();
            super.onDraw(canvas);
            return;
        }

        if (hasUnFocusedTitle()) {
            if (isShowBounds()) {
                clipCorner(mHasFocus || !isTranslateTitleBgByUnFocused() ? GlideUtils.CornerType.TOP : GlideUtils.CornerType.ALL);
            } else {
                resetClipCorner();
            }
        } else {
            // Without an unfocused title, only a focused card that has a title clips TOP; every
            // other case with shown bounds clips ALL.
            if (isShowBounds()) {
                clipCorner(mHasFocus && hasTitle() ? GlideUtils.CornerType.TOP :
                        GlideUtils.CornerType.ALL);
            } else {
                resetClipCorner();
            }

        }
        super.onDraw(canvas);
    }

    /**
     * With automatic rounding off, only types 6021 and 6032 have their clipping reset; other types
     * keep whatever corners were last applied.
     */
    private void historyCorner() {
        boolean cleanCorner = itemType == 6021 || itemType == 6032;
        if (cleanCorner) {
            LogUtil.i(TAG, "historyCorner");
            resetClipCorner();
        }
    }

    /**
     * Applies one corner type and radius12 to the layout outline (Lollipop and newer), the child's
     * own clipper, the GIF view, the layout, the background and the ad poster, so all layers share
     * the same corners.
     */
    protected void clipCorner(GlideUtils.CornerType type) {
        if (mCurrentLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentLayout.setClipToOutline(true);
        }
        if (mCurrentLayout instanceof ICardViewClipCorner) {
            ((ICardViewClipCorner) mCurrentLayout).clipCorner(type, radius12);
        }
        CornerManager.clipCorner(mGifView, type, radius12);
        CornerManager.clipCorner(mCurrentLayout, type, radius12);
        updateBgCorner(type);

        updateAdPosterCorner(type);
    }

    /**
     * Turns outline clipping off on the child. The background and ad poster get the ALL type
     * instead of losing their corners.
     */
    private void resetClipCorner() {
        if (mCurrentLayout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCurrentLayout.setClipToOutline(false);
        }
        if (mCurrentLayout instanceof ICardViewClipCorner) {
            ((ICardViewClipCorner) mCurrentLayout).resetClipCorner(radius12);
        }
        CornerManager.clipCorner(mGifView, 1, radius12);
        updateBgCorner(GlideUtils.CornerType.ALL);

        updateAdPosterCorner(GlideUtils.CornerType.ALL);
    }

    /**
     * The strategy picks the type for the GIF view, background and ad poster; the child layout is
     * not clipped here.
     */
    private void setSpecialCorner(ISpecialCorners strategy) {
        GlideUtils.CornerType type = strategy.bgCornerType();
        CornerManager.clipCorner(mGifView, type, radius12);
        updateBgCorner(type);
        updateAdPosterCorner(type);
    }

    /**
     * Tiles with a non-empty ad position id are skipped; tiles with no tag or no ad id load their
     * background at once through the strategy. A missing strategy or bean makes this a no-op.
     */
    public void preloadBgPic(ItemBean itemBean) {
        if (mCurrentStrategy == null || itemBean == null) {
            return;
        }
        TileShowBean bean = itemBean.getTag();
        if (bean == null || TextUtils.isEmpty(bean.getAdPosId())) {
            mCurrentStrategy.loadBgImmediate(mContext, itemBean.showInfo);
        }
    }

    /**
     * Same guard as preloadBgPic, but asks the strategy for the small background.
     */
    public void preloadBgPicFirst(ItemBean itemBean) {
        if (mCurrentStrategy == null || itemBean == null) {
            return;
        }
        TileShowBean bean = itemBean.getTag();
        if (bean == null || TextUtils.isEmpty(bean.getAdPosId())) {
            mCurrentStrategy.loadBgImmediateSmallBg(mContext, itemBean.showInfo);

        }
    }

    /**
     * Replaces only the reference read by setIsRoundStyle, updateView and canShowPlayBean; nothing
     * is redrawn or passed to the strategy.
     */
    public void updateShowInfo(IShowInfo showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * The GIF view is created once and reused. It is inserted at index 0 so it draws beneath the
     * other children, and it is moved here if another parent holds it.
     */
    @Override
    public ImageView onGifNeeded() {
        if (mGifView == null) {
            mGifView = new GifImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mGifView.setLayoutParams(layoutParams);
            mGifView.setScaleType(ImageView.ScaleType.FIT_XY);
            GifHelper.setGifViewLayerType(mGifView);
        }
        ViewParent parent = mGifView.getParent();
        if (parent == null) {
            addView(mGifView, 0);
        } else if (parent != this) {
            ((ViewGroup) parent).removeView(mGifView);
            addView(mGifView, 0);
        }
        return mGifView;
    }

    /**
     * Once the child reports its poster drawn, the placeholder background is hidden; releaseRes
     * makes it visible again.
     */
    @Override
    public void onPosterDrawed() {
        //隐藏
        setBgViewVisible(View.INVISIBLE);
        super.onPosterDrawed();
    }

    /**
     * Round style is applied just before the children draw, so it follows the current item type
     * and show info.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        TraceUtil.begin("CompositeCardView.dispatchDraw");
        setIsRoundStyle();
        super.dispatchDraw(canvas);
        TraceUtil.end();
    }

    /**
     * Needs show info; types 31 and 56 turn bounds off and types 64 and 65 pass 4 to
     * setmIsRoundCorner. Nothing here undoes these for other types.
     */
    private void setIsRoundStyle() {
        if (showInfo == null) {
            return;
        }
        if (itemType == 31 ||
                itemType == 56) {
            setmIsShowBounds(false);
        } else if (itemType == 64 ||
                itemType == 65) {
            setmIsRoundCorner(4);
        }
    }

    /**
     * Only starts login when no user is logged in; otherwise nothing happens beyond the log line.
     * processConcern behaves the same.
     */
    public void processPraise() {
        LogUtil.i(TAG, " processPraise()");
        if (!MdToolsAdapt.isLogin()) {
            MdToolsAdapt.loginOn(mContext);
        }

    }

    public void processConcern() {
        LogUtil.i(TAG, " processConcern()");
        if (!MdToolsAdapt.isLogin()) {
            MdToolsAdapt.loginOn(mContext);
        }
    }

    /**
     * The countdown view is created lazily and appended after all current children so it draws on
     * top. Elevation 1 raises it over siblings with lower elevation. It is hidden when the
     * activity flag is 0 and also when its own updateView returns false.
     */
    private void updateCountDownView(ItemBean itemBean) {
        try {
            TraceUtil.begin("updateCountDownView");
            if (!needShowCountDown(itemBean)) {
                if (mCountDownView != null) {
                    mCountDownView.setVisibility(GONE);
                }
                return;
            }
            if (mCountDownView == null) {
                mCountDownView = new CountDownView(getContext());
                int postion = getChildCount();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                addView(mCountDownView, postion, params);
                mCountDownView.setVisibility(View.GONE);
                LogUtil.d(TAG, "---- new CountDownView = ");
            }
            LogUtil.i(TAG, "---- itemBean.type = ", itemBean.type, " ; itemType = ", itemType);
            boolean needShow = mCountDownView.updateView(itemBean);
            if (needShow) {
                ViewCompat.setElevation(mCountDownView, 1);
                mCountDownView.setVisibility(View.VISIBLE);
            } else {
                mCountDownView.setVisibility(View.GONE);
            }
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * False for a missing bean, tag or countdown info. Example: actFlag 0 gives false, while any
     * non-zero flag gives true.
     */
    private boolean needShowCountDown(ItemBean itemBean) {
        if (itemBean == null || itemBean.getTag() == null) {
            return false;
        }
        ActCountDownInfo actInfo = itemBean.getTag().getActCountDownInfo();
        if (actInfo == null) {
            return false;
        }
        return actInfo.getActFlag() != 0;
    }

    /**
     * Takes effect only for views created after this call, because loaders read mViewInfo when
     * they build a view.
     */
    public void setVodDetailType(boolean isVodDetailType) {
        mViewInfo.isVodDetailType = isVodDetailType;
    }

    /**
     * Stored in the shared mViewInfo for the factory; like setVodDetailType, it must precede the
     * load.
     */
    public void setCanKeyEnable(boolean canKeyTop, boolean canKeyDown, boolean canKeyLeft, boolean canKeyRight) {
        mViewInfo.canKeyTop = canKeyTop;
        mViewInfo.canKeyDown = canKeyDown;
        mViewInfo.canKeyLeft = canKeyLeft;
        mViewInfo.canKeyRight = canKeyRight;
    }

    /**
     * Sized from dimen_249 wide with a dimen_115 top margin and centered. The view is detached
     * from any earlier parent first, because addView rejects a view that already has a parent.
     */
    @Override
    public void addVipListView(SmoothScrollBenifitLayout smoothScrollBenifitLayout) {
        ViewParent parent = smoothScrollBenifitLayout.getParent();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mResources.getDimensionPixelOffset(R.dimen.dimen_249), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mResources.getDimensionPixelOffset(R.dimen.dimen_115);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        smoothScrollBenifitLayout.setLayoutParams(layoutParams);
        smoothScrollBenifitLayout.setVisibility(VISIBLE);
        if (parent != null) {
            ((ViewGroup) parent).removeView(smoothScrollBenifitLayout);
        }
        addView(smoothScrollBenifitLayout);
    }

    /**
     * The banner fills the card and, like the VIP list, is detached from any earlier parent before
     * it is added.
     */
    @Override
    public void addPicLBAnimView(BannerImageView bannerImageView) {
        ViewParent parent = bannerImageView.getParent();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerImageView.setLayoutParams(layoutParams);
        bannerImageView.setVisibility(VISIBLE);
        if (parent != null) {
            ((ViewGroup) parent).removeView(bannerImageView);
        }
        addView(bannerImageView);
    }

    /**
     * The env is stored even when there is no title layout, but it reaches child cards only at the
     * next switchLayout.
     */
    public void setTemplateEnv(TemplateEnv templateEnv, boolean last) {
        mTemplateEnv = templateEnv;
        if (mTitleLayout == null) {
            LogUtil.e(TAG, " mTitleLayout == null lastRow=", last);
            return;
        }
        mTitleLayout.isLastRow(last);
    }

    /**
     * In auto mode updateChildBorderParams stops using the per-item focus-background flag.
     */
    public void setAutoShowFocusBackground(boolean isAutoShow) {
        mIsAutoShowFocusBg = isAutoShow;
        setTemplateFocusBackground(isAutoShow);
    }

    /**
     * Without a title layout nothing is applied; the gradient colors from SceneParamManager are
     * used only on Lollipop and newer.
     */
    public void setTemplateFocusBackground(boolean show) {
        if (mTitleLayout == null) {
            LogUtil.e(TAG, " mTitleLayout == null isShowFocusBackground=", show);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTitleLayout.setIsChildShowFocusBackground(show, SceneParamManager.getChildGradientColors());
        }
        setShowChildVIBackground(show);
    }

    public void setAutoShowPendant(boolean isAutoShow) {
        mIsAutoShowPendant = isAutoShow;
        setTemplateShowPendant(isAutoShow);
    }

    /**
     * Three outcomes: the cached drawable is reused when the scene URL is unchanged, a new load
     * starts for a non-empty URL, or only an error is logged. Hiding clears only this card's
     * pendant; updateChildBorderParams clears the parent's.
     */
    public void setTemplateShowPendant(boolean show) {
        if (show) {
            String currentUrl = SceneParamManager.getChildPendantPicUrl();
            if (sChildPendantDrawable != null && currentUrl != null && currentUrl.equals(sPendantUrl)) {
                LogUtil.d(TAG, "reuse old child pendant drawable");
                updateChildPendant();
            } else {
                if (!TextUtils.isEmpty(sPendantUrl) && !sPendantUrl.equals(currentUrl)) {
                    LogUtil.d(TAG, "update pendant url , old url = " + sPendantUrl + ",currentUrl = " + currentUrl);
                }

                if (!TextUtils.isEmpty(currentUrl)) {
                    LogUtil.d(TAG, "create pendantDrawable");
                    sPendantTarget = new PendantTarget(currentUrl);
                    // The load is sized from dimen_58 and dimen_46 and scaled with
                    // FitXYTransformation; the drawable is applied later in
                    // PendantTarget.onResourceReady.
                    GlideUtils.loadDrawableWithTarget(mContext, currentUrl, 0, mResources.getDimensionPixelSize(R.dimen.dimen_58),
                            mResources.getDimensionPixelSize(R.dimen.dimen_46), sPendantTarget, new FitXYTransformation(mContext));
                } else {
                    LogUtil.e(TAG, "without childPendantPicUrl");
                }
            }
        } else {
            setChildFocusBoxPendant(null);
        }
    }

    /**
     * Pushes the same drawable, possibly null, to this card and to a parent FocusRelativeLayout,
     * so both focus boxes match.
     */
    private void updateChildPendant() {
        setChildFocusBoxPendant(sChildPendantDrawable);
        if (getParent() != null && getParent() instanceof FocusRelativeLayout) {
            ((FocusRelativeLayout) getParent()).setChildFocusBoxPendant(sChildPendantDrawable);
        }
    }

    /**
     * Never returns null: a cached loader is returned first, then a newly created one, then the
     * shared element loader. Example: the first call with 29 creates a WorksStrategyLoader under
     * key 29, and later calls hit the cache. A type that matches no case and no external factory
     * gets the element loader.
     */
    public StrategyLoader getStrategyLoader(int type) {
        if (mStrategyLoaderMap == null) {
            mStrategyLoaderMap = new SparseArray<StrategyLoader>();
        }
        StrategyLoader loader = mStrategyLoaderMap.get(type);
        if (loader != null) {
            return loader;
        }
        loader = createStrategyLoader(type);
        if (loader == null) {
            loader = createElementStrategyLoader();
        }
        return loader;
    }

    /**
     * Each create helper registers its own loader in mStrategyLoaderMap; the element paths do not
     * register.
     */
    private StrategyLoader createStrategyLoader(int type) {
        StrategyLoader strategyLoader = null;
        switch (type) {
            case 2:
            case 12:
            case 21:
            case 22:
            case 23:
            case 26:
            case 27:
            case 34:
            case 45:
            case 54:
            case 62:
            case 65:
            case 68:
            case 80:
            case 6001:
            case 6008:
            case 6009:
            case 6013:
            case 6021:
            case 6025:
            case 6031:
            case 6032:
            case 6034:
            case 6035:
            case 7102:
            case 7103:
            case 7104:
            case 7105:
            case 8301:
            case 8993:
            case 8997:
                strategyLoader = createSingleStrategyLoader(type);
                break;
            case 29:
                strategyLoader = createSingleWorksStrategyLoader(type);
                break;
            case 31:
            case 56:
                strategyLoader = createDynamicStrategyLoader();
                break;
            case 8999:
                strategyLoader = createLbAnimStrategyLoader(type);
                break;
            default:
                strategyLoader = createDefaultStrategyLoader(type);
        }
        return strategyLoader;
    }

    private StrategyLoader createVideoEduCenterStrategyLoader() {
        VideoEduCenterStrategyLoader loader = new VideoEduCenterStrategyLoader();
        mStrategyLoaderMap.put(6008, loader);
        return loader;
    }

    private StrategyLoader createLbAnimStrategyLoader(int type) {
        LbAnimStrategyLoader loader = new LbAnimStrategyLoader();
        mStrategyLoaderMap.put(type, loader);
        return loader;
    }

    /**
     * One loader and so one child view serves both 31 and 56, so switching between them reuses the
     * view.
     */
    private StrategyLoader createDynamicStrategyLoader() {
        StrategyLoader loader = new StrategyLoader();
        mStrategyLoaderMap.put(31, loader);
        mStrategyLoaderMap.put(56, loader);
        return loader;
    }

    private StrategyLoader createSingleWorksStrategyLoader(int type) {
        WorksStrategyLoader loader = new WorksStrategyLoader();
        mStrategyLoaderMap.put(type, loader);
        return loader;
    }
    /**
     * 6030 gets a plain loader, ElementArrayFactory types get the shared element loader, and types
     * with a factory strategy get a plain loader. Anything else returns null, and
     * getStrategyLoader falls back to the element loader.
     */
    private StrategyLoader createDefaultStrategyLoader(int type) {
        StrategyLoader strategyLoader = null;
        if (type == 6030) {
            strategyLoader = createSingleStrategyLoader(type);
        } else {
            if (ElementArrayFactory.isExternalElementCard(type)) {
                LogUtil.d(TAG, "isExternalElementCard type=", type);
                strategyLoader = createElementStrategyLoader();
            } else if (CompositeCardViewFactory.hasExternalStrategy(type)) {
                LogUtil.d(TAG, "isExternalStrategyLoader type=", type);
                strategyLoader = createSingleStrategyLoader(type);
            }
        }
        return strategyLoader;
    }

    /**
     * Requires mStrategyLoaderMap to exist already; getStrategyLoader creates it before any create
     * helper runs.
     */
    private StrategyLoader createSingleStrategyLoader(int type) {
        StrategyLoader strategyLoader = new StrategyLoader();
        mStrategyLoaderMap.put(type, strategyLoader);
        return strategyLoader;
    }

    /**
     * A miss is not cached as null, so types other than 6012 run the switch on every
     * preloadStrategy call.
     */
    public StrategyLoaderImp getStrategyLoaderImp(int type) {
        if (mStrategyLoaderImpMap == null) {
            mStrategyLoaderImpMap = new SparseArray<StrategyLoaderImp>();
        }
        StrategyLoaderImp loaderImp = mStrategyLoaderImpMap.get(type);
        if (loaderImp != null) {
            return loaderImp;
        }
        loaderImp = createStrategyLoaderImp(type);
        return loaderImp;
    }

    private StrategyLoaderImp createStrategyLoaderImp(int type) {
        StrategyLoaderImp strategyLoader = null;
        switch (type) {
            // 苹果动态封面
            case 6012:
                strategyLoader = createDynamicCoverStrategyLoaderImp(type);
                break;
            default:
                break;
        }
        return strategyLoader;
    }

    private StrategyLoaderImp createDynamicCoverStrategyLoaderImp(int type) {
        DynamicCoverCardViewStrategy.DynamicCoverCardViewStrategyLoaderImp strategyLoader = new DynamicCoverCardViewStrategy.DynamicCoverCardViewStrategyLoaderImp();
        mStrategyLoaderImpMap.put(type, strategyLoader);
        return strategyLoader;
    }

    /**
     * False sends onDraw to historyCorner; releaseRes sets it back to true.
     */
    public void autoRoundCorner(boolean isRound) {
        mAutoRoundCorner = isRound;
    }

    /**
     * Returns null unless the child is an exposure group that is visible and attached, so hidden
     * or detached children report no exposure views.
     */
    public ArrayList<IExposureView> findExposureViewList() {
        if (mCurrentLayout instanceof IExposureViewGroup
                && mCurrentLayout.getVisibility() == VISIBLE
                && mCurrentLayout.isAttachedToWindow()) {
            IExposureViewGroup exposureViewGroup = (IExposureViewGroup) mCurrentLayout;
            return exposureViewGroup.findExposureViewList();
        }
        return null;
    }

    private StrategyLoader createElementStrategyLoader() {
        if (mElementLoader == null) {
            mElementLoader = new ElementCardViewStrategyLoaderImp();
        }
        return mElementLoader;
    }

    // 当前类型的加载器与子卡片类不一致时不绘制该子卡片
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            TraceUtil.begin("CompositeCardView.drawChild");
            if (isSupportDispatchDraw()) {
                if (child instanceof OptBaseCardView) {
                    if (null != mStrategyLoaderMap && mStrategyLoaderMap.get(itemType) != null &&
                            !child.getClass().getName().equals(mStrategyLoaderMap.get(itemType).getViewClassName())) {
                        LogUtil.i(TAG, "Not same itemType, disable draw");
                        return false;
                    }
                }
                return super.drawChild(canvas, child, drawingTime);
            }
            return super.drawChild(canvas, child, drawingTime);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * The positive height is written as the absolute rect bottom, not an offset. Example: with 300
     * the rect becomes left, top, right, 300 whatever its previous bottom was.
     */
    @Override
    protected void adjustFocusBoxHeight(Rect rect) {
        if (mFocusBoxHeight > 0) {
            rect.set(rect.left, rect.top, rect.right, mFocusBoxHeight);
        } else {
            super.adjustFocusBoxHeight(rect);
        }
    }

    /**
     * Invalidates the focus box so the new height shows at its next draw; releaseRes puts it back
     * to 0.
     */
    protected void adjustFocusBoxHeight(int focusBoxHeight) {
        mFocusBoxHeight = focusBoxHeight;
        if (mFocusBoxView != null) {
            mFocusBoxView.invalidate();
        }
    }

    private void resetFocusBoxHeight() {
        mFocusBoxHeight = 0;
    }

    public ICompositeViewUpdateStrategy getCurrentStrategy() {
        return mCurrentStrategy;
    }

    /**
     * Returns 0 unless the current strategy is a DynamicCoverCardViewStrategy.
     */
    public int getAppleAdPlayPosition() {
        if (mCurrentStrategy instanceof DynamicCoverCardViewStrategy) {
            return ((DynamicCoverCardViewStrategy) mCurrentStrategy).getPlayPosition();
        }
        return 0;
    }

    /**
     * The ad helper gets every visibility change of this card or its ancestors while it exists.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mAdReportHelper != null) {
            mAdReportHelper.onVisibilityChanged(visibility);
        }
    }

    /**
     * Any earlier helper is released before the new one is made; the attach flag tells the new
     * helper whether the card is already on a window.
     */
    public void setFeedsAdHelper(ItemBean itemBean) {
        LogUtil.i(TAG, " setFeedsAdHelper()====");
        if (mAdReportHelper != null) {
            mAdReportHelper.release();
        }
        mAdReportHelper = new FeedsAdReportHelper(this);
        mAdReportHelper.setViewInfo(itemBean, isAttachedToWindow);
    }

    /**
     * Holds one view and strategy pair per loader, created on the first load and reused later. The
     * view is added and wired as title, gif and VIP listener only when both factory results are
     * non-null. Every load call writes the pair into mCurrentLayout and mCurrentStrategy, whether
     * or not creation happened.
     */
    public class StrategyLoader {
        public View mView;
        public ICompositeViewUpdateStrategy mStrategy;

        public void load(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo viewInfo) {
            try {
                TraceUtil.begin("CompositeCardView$StrategyLoader.load");
                if (mView == null) {
                    mStrategy = CompositeCardViewFactory.create(type, viewInfo);
                    mView = CompositeCardViewFactory.create(context, type, viewInfo);
                    if (mView != null && mStrategy != null) {
                        if (mView instanceof TitleChangeNotifier) {
                            ((TitleChangeNotifier) mView).setTitleChangeListener(CompositeCardView.this);
                        }
                        if (mView instanceof IGifSupporter) {
                            ((IGifSupporter) mView).setGifListener(CompositeCardView.this);
                        }
                        if (mView instanceof RightsVipView) {
                            ((RightsVipView) mView).setVipListListener(CompositeCardView.this::addVipListView);
                        }
                        addView(mView);
                        mStrategy.findStrategyViewTraversal(mView, type);
                    }
                }
                mCurrentLayout = mView;
                mCurrentStrategy = mStrategy;
            } finally {
                TraceUtil.end();
            }
        }

        /**
         * An empty string when no view exists, so drawChild never finds a match for it.
         */
        public String getViewClassName() {
            return mView != null ? mView.getClass().getName() : "";
        }

        /**
         * Drops references only; the caller removes the view from the card, as onUnbindViewHolder
         * does.
         */
        public void release() {
            mView = null;
            mStrategy = null;
        }
    }

    /**
     * Adds its view with match-parent params and wires no listeners, unlike the base loader.
     */
    private class WorksStrategyLoader extends StrategyLoader {
        @Override
        public void load(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo viewInfo) {
            if (mView == null) {
                mStrategy = CompositeCardViewFactory.create(type, viewInfo);
                mView = CompositeCardViewFactory.create(getContext(), type, viewInfo);
                if (mView != null && mStrategy != null) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    addView(mView, params);
                    mStrategy.findStrategyViewTraversal(mView, type);
                }
            }
            mCurrentLayout = mView;
            mCurrentStrategy = mStrategy;
        }
    }

    /**
     * Like the base loader, but wires the banner listener instead of title, gif and VIP listeners.
     */
    private class LbAnimStrategyLoader extends StrategyLoader {
        @Override
        public void load(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo viewInfo) {
            if (mView == null) {
                mStrategy = CompositeCardViewFactory.create(type, viewInfo);
                mView = CompositeCardViewFactory.create(getContext(), type, viewInfo);
                if (mView != null && mStrategy != null) {
                    if (mView instanceof PicLBAnimCardView) {
                        ((PicLBAnimCardView) mView).setPicLBAnimListener(CompositeCardView.this::addPicLBAnimView);
                    }
                    addView(mView);
                    mStrategy.findStrategyViewTraversal(mView, type);
                }
            }
            mCurrentLayout = mView;
            mCurrentStrategy = mStrategy;
        }
    }

    /**
     * Reads the outer mViewInfo instead of the viewInfo parameter; from preloadStrategy they are
     * the same object. The info updater is set again on every load with the current type, even
     * when the view is reused.
     */
    private class VideoEduCenterStrategyLoader extends StrategyLoader {
        public VideoEduCardViewStrategy mVideoEduCardViewStrategy;
        public VideoEduCenterCardView mVideoEduCenterCardView;

        @Override
        public void load(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo viewInfo) {
            if (mVideoEduCenterCardView == null) {
                View view = CompositeCardViewFactory.create(getContext(), type, mViewInfo);
                ICompositeViewUpdateStrategy strategy = CompositeCardViewFactory.create(type, mViewInfo);
                mVideoEduCenterCardView = view instanceof VideoEduCenterCardView ? (VideoEduCenterCardView) view : null;
                mVideoEduCardViewStrategy = strategy instanceof VideoEduCardViewStrategy ? (VideoEduCardViewStrategy) strategy : null;
                if (mVideoEduCenterCardView != null && mVideoEduCardViewStrategy != null) {
                    LogUtil.d(TAG, "preloadStrategy-isShowingNewTitle:", hasUnFocusedTitle());
                    // In this class refreshContentChangeByNewTitle is empty, so the call does
                    // nothing.
                    refreshContentChangeByNewTitle();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mVideoEduCenterCardView.setLayoutParams(params);
                    mVideoEduCenterCardView.setGifListener(CompositeCardView.this);
                    addView(mVideoEduCenterCardView);
                    mVideoEduCardViewStrategy.findStrategyViewTraversal(mVideoEduCenterCardView, type);
                }
            }
            if (mVideoEduCenterCardView != null && mVideoEduCardViewStrategy != null) {
                mVideoEduCenterCardView.setCardViewInfoUpdater(
                        CardViewInfoUpdaterFactory.getCardViewInfoUpdater(mVideoEduCenterCardView, type));
            }
            mCurrentLayout = mVideoEduCenterCardView;
            mCurrentStrategy = mVideoEduCardViewStrategy;
        }

        @Override
        public String getViewClassName() {
            return mVideoEduCenterCardView != null ? mVideoEduCenterCardView.getClass().getName() : super.getViewClassName();
        }
    }

    /**
     * Captures the requested URL; sPendantUrl is updated only after the drawable is applied, so a
     * failed load leaves the old URL and drawable in place.
     */
    private class PendantTarget extends ICustomTarget<Drawable> {
        String mPendantUrl;

        PendantTarget(String picUrl) {
            mPendantUrl = picUrl;
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.e(TAG, "PendantTarget|onLoadFailed, ", e);
        }

        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            LogUtil.d(TAG, "setPicUrl" + " ready resource = " + resource);
            sChildPendantDrawable = resource;
            updateChildPendant();
            sPendantUrl = mPendantUrl;
        }

        /**
         * A cleared load removes the drawable from this card and its parent focus box.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared mPendantUrl = " + mPendantUrl);
            sChildPendantDrawable = null;
            updateChildPendant();
        }
    }

    // 外接元素卡片（ElementArrayFactory）的加载器
    public class ElementCardViewStrategyLoaderImp extends StrategyLoader {
        /**
         * These fields hide the base loader's mView and mStrategy, so getViewClassName is
         * overridden to report this view's class.
         */
        public ElementCardView mView;
        public ICompositeViewUpdateStrategy mStrategy;

        @Override
        public void load(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo viewInfo) {
            // On reuse the traversal runs again with the new type, because one loader serves every
            // element type.
            if (mView == null) {
                mView = new ElementCardView(context);
                mStrategy = new ElementCardViewStrategy();

                if (mView instanceof IGifSupporter) {
                    ((IGifSupporter) mView).setGifListener(CompositeCardView.this);
                }

                addView(mView);
                mStrategy.findStrategyViewTraversal(mView, type);

                mView.setTitleChangeListener(CompositeCardView.this);
                mView.setVipListListener(CompositeCardView.this::addVipListView);
            } else if (mStrategy != null) {
                mStrategy.findStrategyViewTraversal(mView, type);
            }

            setCurrentLayout(mView);
            setCurrentStrategy(mStrategy);
        }

        @Override
        public String getViewClassName() {
            return mView != null ? mView.getClass().getName() : super.getViewClassName();
        }

    }

    /**
     * preloadStrategy reads mCurrentLayout and mCurrentStrategy after this call. The new pair
     * reaches switchLayout only if the implementation sets them, for example through
     * setCurrentLayout and setCurrentStrategy.
     */
    public interface StrategyLoaderImp {
        void load(Context context, int type, ICompositeCardViewCreator.CompositeCardViewInfo viewInfo, CompositeCardView compositeCardView);
    }

    /**
     * Order of checks: a strategy that implements IPlayBeanCard decides first, type 4 is always
     * false, and an AbstractShowInfo decides next. Otherwise the stored bean's show info must have
     * showPlayBean equal to 1. Example: a plain show info with showPlayBean 0 returns false, as
     * does a missing bean.
     */
    public boolean canShowPlayBean() {
        if (mCurrentStrategy instanceof IPlayBeanCard) {
            return ((IPlayBeanCard) mCurrentStrategy).canShowPlayBean();
        }
        if (4 == itemType) {
            return false;
        }
        if (showInfo instanceof AbstractShowInfo) {
            return ((AbstractShowInfo) showInfo).canShowBean();

        } else {
            if (mItemBean == null) {
                return false;
            }
            TileShowBean bean = mItemBean.getTag();
            if (bean == null) {
                return false;
            }
            DataShowInfo entity = bean.getShowInfo();
            if (entity == null) {
                return false;
            }
            return (entity.showPlayBean == 1);
        }
    }

    /**
     * The strategy decides when it implements IPlayBeanCard; otherwise the inherited type is used.
     */
    @Override
    public int playBeanType() {
        if (mCurrentStrategy instanceof IPlayBeanCard) {
            return ((IPlayBeanCard) mCurrentStrategy).playBeanType();
        }
        return super.playBeanType();
    }

    /**
     * Passed on only when a listener is set; otherwise the event is dropped.
     */
    public void onChildFocused(View child, TileShowBean item) {
        if (listener != null) {
            listener.onChildFocused(child, item);
        }
    }

    public void setOnChildFocusChangedListener(OnChildFocusChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Passed on only when a template listener is set; the event code goes through unchanged.
     */
    public void notifyTemplate(CompositeCardView itemview, TileShowBean tileShowBean, int event) {
        if (templateListener != null) {
            templateListener.templateReceiver(itemview, tileShowBean, event);
        }
    }

    public void setTemplateListener(BaseViewHolder.OnTemplateListener templateListener) {
        this.templateListener = templateListener;
    }

    OnChildFocusChangedListener listener;
    BaseViewHolder.OnTemplateListener templateListener;

    public interface OnChildFocusChangedListener {
        void onChildFocused(View view, TileShowBean item);
    }

    /**
     * Empty here, so the call in VideoEduCenterStrategyLoader has no effect in this class.
     */
    @Override
    protected void refreshContentChangeByNewTitle() {
    }
}
