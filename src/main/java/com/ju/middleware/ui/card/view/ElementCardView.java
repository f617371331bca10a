/*
 * Renders a card by turning its show-info bean into an element array from ElementArrayFactory,
 * then adds overlays around that drawing: a front gif and a special poster in an image view
 * supplied by the gif listener, an element gif placed beside the card in its parent, a layered
 * poster drawable, a scrolling VIP benefit list and an ad report helper. Each bean update goes
 * through updateElementView, which first calls releaseResView(false) to drop the previous overlays
 * and then rebuilds them in a fixed order. mShowInfo, viewInfoWithElements and mIsGif carry state
 * between the update, focus and visibility callbacks. onVisible and onInVisible pause and resume
 * the gifs, the scrolling and the event-bus registration, and releaseRes tears all of it down. A
 * static EventReceiver holds the card weakly and calls updateView again when a matching refresh
 * event arrives.
 */
package com.ju.middleware.ui.card.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.element.UIElement;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.beans.LayeredImage;
import com.ju.jurapple.anim.drawable.LayeredDrawable;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.helper.unifiedtool.UnifiedForMatUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.bean.BenifitInfo;
import com.ju.middleware.ui.adapt.eventbus.ElementViewRefreshEvent;
import com.ju.middleware.ui.adapt.view.SmoothScrollBenifitLayout;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.draw.ElementDrawManager;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.middleware.ui.element.GifImageElement;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.KidCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.RightsVipViewInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.CardViewInfoUpdaterFactory;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.ICardViewInfoUpdater;
import com.ju.middleware.ui.uitemplate.cardview.IGifListener;
import com.ju.middleware.ui.uitemplate.cardview.IGifSupporter;
import com.ju.middleware.ui.uitemplate.cardview.ITitleExtendOffset;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeNotifier;
import com.ju.middleware.ui.uitemplate.cardview.gif.GifHelper;
import com.ju.middleware.ui.uitemplate.cardview.imp.AdReportHelper;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.EventBusUtils;
import com.ju.sysonline.homepage.entity.DataLayeredImage;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.view.round.CornerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Draws its content through ElementDrawManager and implements the title, gif-view and
 * bottom-offset hooks so that a host can supply the title listener, the gif image view and the
 * offset.
 */
public class ElementCardView extends OptBaseCardView implements TitleChangeNotifier, IGifSupporter, ITitleExtendOffset {
    private static final String TAG = "ElementCardView";
    /**
     * A single receiver exists for the life of the view, so every register and unregister call
     * passes the same object. It refers back to this view only through a weak reference.
     */
    private final EventReceiver mEventReceiver = new EventReceiver(this);

    public ElementCardView(Context context) {
        super(context);
    }

    public ElementCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElementCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Owns the layeredDrawable slot that onDraw, onLayout, onSizeChanged and the focus handling
     * read. When the slot is null, all layered-poster work is skipped.
     */
    private ElementDrawManager mDrawManager;
    private Resources mResources;
    private IVipListListener mListener;
    private GifHelper mGifHelper;
    /**
     * Kept separate from mGifHelper so that the element gif and the front gif can load and be
     * released on their own.
     */
    private GifHelper mElementGifHelper;
    /**
     * Holds the factory result for the current bean and is returned by getCardViewInfo. It is null
     * when the factory threw an exception or returned nothing.
     */
    private ICardViewInfo viewInfoWithElements;
    private SmoothScrollBenifitLayout mScrollBenifitLayout;
    private IShowInfo mShowInfo;
    private ImageView mElementGifView;
    private IGifListener mGifListener;
    private ImageView mGifView;
    private TitleChangeListener mTitleChangeListener;
    /**
     * Becomes true only when the special poster image has arrived. releaseResView clears it, and
     * focus changes animate mGifView only while it is true.
     */
    private boolean mSpecialPosterReady;
    /**
     * Is true after a front gif load has started. It is passed to the element factory, and it
     * makes focus changes skip the poster and layered animations.
     */
    private boolean mIsGif;
    /**
     * Is reused by the info-update runnable to pass the card's current width and height to the
     * updater.
     */
    private OptCommonCardViewInfo mOptCommonCardViewInfo;
    private AdReportHelper mAdReportHelper;
    /**
     * Is created lazily and reused, so that removeCallbacks can cancel a pending post of the same
     * instance.
     */
    private Runnable mInfoUpdateRunnable = null;
    private int mBottomOffset;
    private boolean mIsSmallView;

    @Override
    public ICardViewInfo getCardViewInfo() {
        return viewInfoWithElements;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    /**
     * mPaint comes from the base class. The draw manager and the element factory use
     * MdUiResourceManager resources, while OptCommonCardViewInfo is built from the context's own
     * resources.
     */
    @Override
    protected void init(Context context) {
        mDrawManager = new ElementDrawManager(this, context, mPaint);
        mResources = MdUiResourceManager.getResources(context);
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(context.getResources(), -1);
    }

    public void setVipListListener(IVipListListener listener) {
        mListener = listener;
    }

    /**
     * Cancels and drops the old updater before installing the new one, so two updaters never
     * listen at once. A null argument just clears the field.
     */
    private void setCardViewInfoUpdater(ICardViewInfoUpdater updater) {
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.cancel();
            mCardViewInfoUpdater = null;
        }
        mCardViewInfoUpdater = updater;
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.registerEventBus();
        }
    }

    /**
     * After the base handling, postInvalidate queues a redraw of the whole card; unlike
     * invalidate, it can be called from any thread.
     */
    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        postInvalidate();
    }

    //卡片刷新接口
    @Override
    public void updateView(IShowInfo bean, View baseCardView) {
        try {
            // Registration happens before the null check, so the receiver is registered even when
            // no bean is given.
            EventBusUtils.register(mEventReceiver);
            TraceUtil.begin("ElementCardView.updateView");
            if (bean == null) {
                LogUtil.e(TAG, "updateView(IShowInfo, View)---bean == null, return");
                return;
            }
            // Runs before updateElementView so the ad helper is bound to the new bean before the
            // elements are rebuilt.
            updateAdReportHelper(bean);
            updateElementView(bean);
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    public void updateView(IShowInfo bean, AdEntity info, ICardViewCallback.IAdResultListener adResultListener) {
        // This overload passes the ad entity to the base and does not touch the ad report helper.
        super.updateView(bean, info, adResultListener);
        EventBusUtils.register(mEventReceiver);
        if (bean == null) {
            LogUtil.e(TAG, "updateView(IShowInfo, View)---bean == null, return");
            return;
        }
        updateElementView(bean);
    }

    /**
     * Builds a layered drawable only on Lollipop or later, for VideoEduViewInfo beans and when
     * AnimationController supports layered images. Otherwise the slot stays null, because
     * releaseResView has just cleared it.
     */
    private void initLayeredDrawable(IShowInfo bean) {
        //透明海报适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && bean instanceof VideoEduViewInfo && AnimationController.instance().supportLayeredImage()) {
            VideoEduViewInfo viewInfo = ((VideoEduViewInfo) bean);
            // The null check on the slot stops a rebuild within one update. The layers are copied
            // into a new LayeredImage, foreground first and then background.
            if (viewInfo.layeredImage != null && mDrawManager.layeredDrawable == null) {
                mDrawManager.layeredDrawable = new LayeredDrawable(this);
                LayeredImage layeredImage = new LayeredImage();
                //前景
                if (viewInfo.layeredImage.foreground != null) {
                    for (int i = 0; i < viewInfo.layeredImage.foreground.size(); i++) {
                        layeredImage.foreground.add(convert2UIData(viewInfo.layeredImage.foreground.get(i)));
                    }
                }
                //后景
                if (viewInfo.layeredImage.background != null) {
                    for (int i = 0; i < viewInfo.layeredImage.background.size(); i++) {
                        layeredImage.background.add(convert2UIData(viewInfo.layeredImage.background.get(i)));
                    }
                }
                mDrawManager.layeredDrawable.updateData(layeredImage);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            TraceUtil.begin("ElementCardView.onDraw");
            // The outline and focus-box logic runs only while a layered drawable exists. Plain
            // cards go straight to the base drawing.
            if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
                // 透明海报有透明渐变区域的时候不显示描边
                if (mIsFocus && mDrawManager.layeredDrawable.isReady()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setClipToOutline(false);
                    }
                    // The parent is invalidated only while it still shows bounds. After it is
                    // switched off the check fails, so the parent is not invalidated again on
                    // every frame.
                    if (getParent() instanceof FocusRelativeLayout
                        && ((FocusRelativeLayout) getParent()).isShowBounds()) {
                        try{
                            TraceUtil.begin("ElementCardView.onDraw.FocusRelativeLayout invalidate");
                            ((FocusRelativeLayout) getParent()).setmIsShowBounds(false);
                            ((FocusRelativeLayout) getParent()).invalidate();
                        }finally {
                            TraceUtil.end();
                        }
                    }
                } else {
                    // Covers an unfocused card and a layered drawable that is not ready yet.
                    // Clipping and the parent's bounds flag are restored without invalidating the
                    // parent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setClipToOutline(true);
                    }
                    if (getParent() instanceof FocusRelativeLayout) {
                        ((FocusRelativeLayout) getParent()).setmIsShowBounds(true);
                    }
                }
            }
            super.onDraw(canvas);
        }finally {
            TraceUtil.end();
        }
    }

    private void updateElementView(IShowInfo bean) {
        try {
            TraceUtil.begin("updateElementView");
            // Passing false drops the gif views, the layered drawable and the flags from the
            // previous bean but keeps the event-bus registration and the info updater.
            releaseResView(false);
            // Stops a runnable posted for the previous bean from running against the new one.
            if(mInfoUpdateRunnable != null){
                removeCallbacks(mInfoUpdateRunnable);
            }
            LogUtil.d(TAG, "updateElementView " + bean);
            ViewUtils.setVisibility(this, VISIBLE);
            ViewUtils.setVisibility(mGifView, View.GONE);
            initLayeredDrawable(bean);
            // show types 6015 and 6016 skip the front gif
            boolean isMovie = ((bean instanceof AbstractShowInfo
                && (((AbstractShowInfo) bean).getShowType() == 6016
                || ((AbstractShowInfo) bean).getShowType() == 6015)));
            if(!isMovie){
                // Must run before the factory call, because loadGifFirst sets mIsGif, which the
                // factory receives, and may rewrite a KidCardViewInfo poster URL.
                loadGifFirst(bean);
            }
            // Only labels trace sections; for example, a show type of 51 gives "showType51".
            String showTypeExtend = "showType";
            if(bean instanceof AbstractShowInfo){
                try {
                    // Any exception from the factory is logged and treated like an unsupported
                    // bean. Beans that are not AbstractShowInfo skip this block, so
                    // viewInfoWithElements is left as it was.
                    viewInfoWithElements = ElementArrayFactory.create(mContext, ((AbstractShowInfo) bean), mTitleChangeListener,getMeasuredHeight(),mIsGif);
                    showTypeExtend += ((AbstractShowInfo) bean).getShowType();
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                    viewInfoWithElements = null;
                }
                // The early return leaves mShowInfo unchanged and skips the gif, special-poster
                // and base-update steps below.
                if(viewInfoWithElements == null) {
                    LogUtil.e(TAG, "Not supported ShowInfo " + bean.getClass());
                    return;
                }
            }
            if (bean instanceof RightsVipViewInfo) {
                setVipList((RightsVipViewInfo) bean);
            }
            TraceUtil.begin("handleGifElement-"+showTypeExtend);
            // Depends on viewInfoWithElements, so it must follow the factory call.
            handleGifElement();
            TraceUtil.end();
            handleSpecialPoster(bean);

            // Set before the updater block because the posted runnable reads mShowInfo when it
            // runs.
            mShowInfo = bean;
            // For show type 51 the updater is created once and kept. While it is enabled, the base
            // updateView is skipped, and the runnable posted afterwards passes the size and the
            // bean to the updater instead.
            if (mShowInfo instanceof AbstractShowInfo
                && ((AbstractShowInfo) mShowInfo).getShowType() == 51) {
                if (mCardViewInfoUpdater == null) {
                    setCardViewInfoUpdater(CardViewInfoUpdaterFactory.getCardViewInfoUpdater(this, 51));
                }
                if (mCardViewInfoUpdater != null && mCardViewInfoUpdater.isEnabled()) {
                    post(getInfoUpdateRunnable());
                    return;
                }
            }
            TraceUtil.begin("updateView-"+showTypeExtend);
            super.updateView(bean);
            TraceUtil.end();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Copies each field of the data layer into a UI layer, using setClip for the clip value. A
     * null entry in either layer list throws NullPointerException here.
     */
    private LayeredImage.JuLayer convert2UIData(DataLayeredImage.JuLayer juLayer) {
        LayeredImage.JuLayer layer = new LayeredImage.JuLayer();
        layer.src = juLayer.src;
        layer.pivotX = juLayer.pivotX;
        layer.pivotY = juLayer.pivotY;
        layer.repeat = juLayer.repeat;
        layer.scaleX = juLayer.scaleX;
        layer.scaleY = juLayer.scaleY;
        layer.width = juLayer.width;
        layer.height = juLayer.height;
        layer.type = juLayer.type;
        layer.required = juLayer.required;
        layer.setClip(juLayer.clip);
        return layer;
    }

    private void handleGifElement() {
        if (viewInfoWithElements instanceof ElementArray) {
            ElementArray arr = ((ElementArray)viewInfoWithElements);
            // Asks for the first gif element of state 2 when focused and state 1 otherwise. It
            // returns silently when there is none or when the URL is not a gif.
            GifImageElement gif = arr.getFirstStateGifElement(mIsFocus ? 2 : 1);
            if(gif == null){
                return;
            }
            String url = gif.getUrl();
            if(GifHelper.isGifUrl(url)){
                LogUtil.d(TAG, "has GifImageElement");
                // The view is created once per bean. It is sized, given margins, scaled,
                // corner-clipped and added to the parent only when the parent is a
                // CompositeCardView. In any other parent it stays detached, but the gif is still
                // loaded into it.
                if(mElementGifView == null){
                    mElementGifView = new ImageView(getContext());
                    UIElement.Margin margin = gif.getMargin();
                    // 只有 CompositeCardView 的时候才向外扩展
                    if (getParent() instanceof CompositeCardView) {
                        mElementGifView.setLayoutParams(new ViewGroup.MarginLayoutParams(gif.getWidth(), gif.getHeight()));
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mElementGifView.getLayoutParams();
                        // The element's margins are applied to the new view within the parent, not
                        // within this card.
                        lp.setMargins(margin.getMarginStart(), margin.getMarginTop(), margin.getMarginEnd(), margin.getMarginBottom());
                        mElementGifView.setScaleType(ImageView.ScaleType.FIT_XY);
                        GifHelper.setGifViewLayerType(mElementGifView);
                        final int gifRoundRadius = gif.getRoundRadius();
                        if (gifRoundRadius > 0) {
                            CornerManager.clipCorner(mElementGifView, gif.getClipType(), gifRoundRadius);
                        }
                        ViewParent parent = getParent();
                        if (parent != null) {
                            ViewGroup viewGroup = (ViewGroup) parent;
                            viewGroup.addView(mElementGifView);
                        }
                    }
                }
                // The helper is created once and reused. releaseElementGif releases it but keeps
                // the instance.
                if(mElementGifHelper == null){
                    mElementGifHelper = new GifHelper(this);
                }
                mElementGifHelper.loadGifImage(mResources, mContext, mElementGifView, url);
            }
        }
    }

    //设置会员列表
    private void setVipList(RightsVipViewInfo bean) {
        if (bean == null) {
            LogUtil.e(TAG, "setVipList bean is null");
            return;
        }
        // The layout is created once and handed to the listener on every update, so the host
        // receives the same instance each time.
        if(mScrollBenifitLayout == null){
            mScrollBenifitLayout = new SmoothScrollBenifitLayout(mContext);
        }
        if (mListener != null) {
            mListener.addVipListView(mScrollBenifitLayout);
        }
        // Each VipInfo becomes one BenifitInfo: its name plus the vip_validity string filled with
        // the invalid date formatted by formatTime2ymd. With an empty or null list, the layout is
        // handed over but gets no new data.
        if (bean.vipInfos != null && bean.vipInfos.size() > 0) {
            List<BenifitInfo> list = new ArrayList<>();
            for (DataTile.VipInfo vipCodeInfo : bean.vipInfos) {
                String date = String.format(MdUiResourceManager.getResources(mContext).getString(R.string.vip_validity), UnifiedForMatUtil.formatTime2ymd(vipCodeInfo.invalidDate));
                list.add(new BenifitInfo(vipCodeInfo.vipName, date));
            }
            mScrollBenifitLayout.setScrollCount(1);
            mScrollBenifitLayout.setListLayoutParams(MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_249), MdUiResourceManager.getResources(mContext).getDimensionPixelOffset(R.dimen.dimen_56));
            mScrollBenifitLayout.setType(2);
            mScrollBenifitLayout.setData(list);
            // During preload the list does not scroll; onVisible starts it later.
            if (!isPreload()) {
                mScrollBenifitLayout.startScroll();
            }
        }
    }

    /**
     * Only VideoEduViewInfo and KidCardViewInfo supply a type code. Any other bean compares "" and
     * yields false, as does a null mShowInfo.
     */
    private boolean isVipcard() {
        if(mShowInfo == null){
            return false;
        }
        String typeCode = "";
        if (mShowInfo instanceof VideoEduViewInfo) {
            VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) mShowInfo;
            typeCode = videoEduViewInfo.getTypeCode();
        }else if(mShowInfo instanceof KidCardViewInfo){
            KidCardViewInfo kidCardViewInfo = (KidCardViewInfo) mShowInfo;
            typeCode = kidCardViewInfo.getTypeCode();
        }
        return "2005".equals(typeCode);
    }

    @Override
    public void updateView(IShowInfo bean) {
        EventBusUtils.register(mEventReceiver);
        if(bean instanceof AbstractShowInfo){
            updateElementView(bean);
            // Stores the bean even when updateElementView returned early, so later event refreshes
            // still see it.
            mShowInfo = bean;
        }
        super.updateView(bean);
    }

    @Override
    public void updateView(boolean isFocus) {
        super.updateView(isFocus);
        // Gif cards and cards for which isVipcard is true ignore focus animation entirely.
        if (mIsGif || isVipcard()) {
            return;
        }
        // The special poster animates only after its image has loaded. Until then, onResourceReady
        // starts the animation itself if the card is already focused.
        if(ViewUtils.isViewVisible(mGifView) && mSpecialPosterReady){
            mGifView.startAnimation(getSpecialPosterAnimation(isFocus));
        }
        if (isFocus) {
            if (mDrawManager.layeredDrawable != null) {
                mDrawManager.layeredDrawable.startAnimation();
            }
        } else {
            if (mDrawManager.layeredDrawable != null) {
                mDrawManager.layeredDrawable.stopAnimation();
            }
        }
    }

    @Override
    public void setGifListener(IGifListener listener) {
        mGifListener = listener;
    }

    @Override
    public void setTitleChangeListener(TitleChangeListener listener) {
        mTitleChangeListener = listener;
    }

    // special poster ===Begin
    private void handleSpecialPoster(IShowInfo bean) {
        // Does nothing when the URL is empty. The poster shares mGifView with the front gif and
        // asks the listener for a view when none is held.
        if (bean != null && !TextUtils.isEmpty(bean.getSpecialPosterUrl())) {
            LogUtil.d(TAG, "updateView, getSpecialPosterUrl==: ", bean.getSpecialPosterUrl(), "+++", mGifView);
            if (mGifListener != null && mGifView == null) {
                mGifView = mGifListener.onGifNeeded();
            }
            if (mGifView == null) {
                return;
            }
            ViewParent viewParent = mGifView.getParent();
            // Raises the view's draw priority in a FocusRelativeLayout parent (HIGHER_FOCUS_BOX);
            // releaseGifView removes it again.
            if (viewParent instanceof FocusRelativeLayout) {
                ((FocusRelativeLayout) viewParent).addChildDrawPriority(mGifView, FocusRelativeLayout.ChildDrawPriority.HIGHER_FOCUS_BOX);
            }
            ViewUtils.setVisibility(mGifView, View.VISIBLE);
            mGifView.setBackgroundResource(0);
            GlideUtils.loadImageWithTarget(mContext, bean.getSpecialPosterUrl(), 0, new ICustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    LogUtil.e(TAG, "onLoadCleared");
                    // mGifView may have been released and nulled before Glide calls back, so both
                    // callbacks check for it first.
                    if (mGifView == null) {
                        return;
                    }
                    mGifView.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    if (mGifView == null) {
                        return;
                    }
                    mGifView.setImageDrawable(resource);
                    // A focus change that came before the image arrived was skipped because
                    // mSpecialPosterReady was still false, so the animation starts here instead.
                    if (mIsFocus) {
                        mGifView.startAnimation(OptBaseCardView.getSpecialPosterAnimation(true));
                    }
                    mSpecialPosterReady = true;
                }
            });
        }
    }

    @Override
    public void onVisible() {
        // Re-registers the receiver and the updater that onInVisible unregistered, then resumes
        // both gif views and the scrolling list.
        registerEventBus();
        GifHelper.onVisible(mGifView, isPreload());
        GifHelper.onVisible(mElementGifView, isPreload());
        if (mScrollBenifitLayout != null) {
            mScrollBenifitLayout.startScroll();
        }
        LogUtil.i("GIF", "onVisible: ", this);
        if (mAdReportHelper != null) {
            mAdReportHelper.onVisible();
        }
    }

    protected void updatePoster() {
        mDrawManager.updatePoster();
    }

    @Override
    protected int getBottomOffset() {
        return mBottomOffset;
    }

    @Override
    public void setBottomOffset(int offset) {
        mBottomOffset = offset;
    }

    // special poster ===End
    @Override
    public void onInVisible() {
        // Mirrors onVisible: it unregisters from the event bus, pauses both gifs, stops scrolling
        // and tells the ad helper.
        unregisterEventBus();
        GifHelper.onInVisible(mGifView);
        GifHelper.onInVisible(mElementGifView);
        if (mScrollBenifitLayout != null) {
            mScrollBenifitLayout.stopScroll();
        }
        LogUtil.i("GIF", "onInVisible: ", this);
        if (mAdReportHelper != null) {
            mAdReportHelper.onInVisible();
        }
    }

    private void loadGifFirst(IShowInfo bean) {
        // With an empty front URL nothing changes and mIsGif stays false from releaseResView. A
        // non-gif URL sets mIsGif false explicitly.
        String gifUrl = GifHelper.getFrontUrl(bean);
        LogUtil.i(TAG, "gif = " + gifUrl);
        if (!TextUtils.isEmpty(gifUrl)) {
            if (GifHelper.isGifUrl(gifUrl)) {
                loadGifImage(gifUrl, false);
            } else {
                mIsGif = false;
            }
            // Rewrites the poster URL on the bean itself before the factory reads it: the vertical
            // URL for vertical cards, and otherwise its own URL again.
            if (bean instanceof KidCardViewInfo) {
                KidCardViewInfo kidCardViewInfo = (KidCardViewInfo) bean;
                if (kidCardViewInfo.isVertical()) {
                    kidCardViewInfo.setPosterUrl(kidCardViewInfo.getVerticalPosterUrl());
                } else {
                    kidCardViewInfo.setPosterUrl(bean.getPosterUrl());
                }
            }
        }
    }

    private void loadGifImage(String gifUrl, boolean needHideCard) {
        // mIsGif becomes true only once a gif view is available. Without a listener-supplied view
        // the card is not treated as a gif.
        if (mGifListener != null && mGifView == null) {
            mGifView = mGifListener.onGifNeeded();
        }
        if (mGifView == null) {
            LogUtil.w(TAG, "loadGifImage mGifView is null, return");
            return;
        }
        mIsGif = true;
        // The only shown caller passes false, so the card stays visible while its gif loads.
        if (needHideCard) {
            ViewUtils.setVisibility(this, View.GONE);
        }
        if (mGifHelper == null) {
            mGifHelper = new GifHelper(this);
        }
        mGifHelper.loadGifImage(mResources, mContext, mGifView, gifUrl);
    }



    /**
     * With false, only the view resources from the current bean are dropped. With true, the card
     * also leaves the event bus, and the updater and any pending runnable are cancelled. Nulling
     * layeredDrawable lets initLayeredDrawable build a new one on the next update.
     */
    public void releaseResView(boolean releaseHelper) {
        mIsGif = false;
        mSpecialPosterReady = false;
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            mDrawManager.layeredDrawable = null;
        }

        releaseGifView();
        if (mGifHelper != null) {
            mGifHelper.release();
        }

        releaseElementGif();
        if (mScrollBenifitLayout != null) {
            mScrollBenifitLayout.setVisibility(GONE);
            mScrollBenifitLayout.stopScroll();
        }

        if (releaseHelper) {
            unregisterEventBus();
            if (mCardViewInfoUpdater != null) {
                mCardViewInfoUpdater.cancel();
                mCardViewInfoUpdater = null;
            }
            if (mInfoUpdateRunnable != null) {
                removeCallbacks(mInfoUpdateRunnable);
                mInfoUpdateRunnable = null;
            }
        }
    }

    /**
     * Removes the element gif view from the parent the card has at release time and nulls it, so
     * handleGifElement creates a new view for the next bean.
     */
    private void releaseElementGif() {
        if(mElementGifView != null){
            GifHelper.releaseGif(mContext, mElementGifView);
            ViewParent parent = getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(mElementGifView);
            }
            mElementGifView = null;
        }
        if(mElementGifHelper != null){
            mElementGifHelper.release();
        }
    }

    /**
     * The view came from the gif listener and is not detached from its parent here; it is
     * released, its draw priority is removed and the reference is dropped, so the next use asks
     * the listener again.
     */
    public void releaseGifView() {
        if (mGifView != null) {
            GifHelper.releaseGif(mContext, mGifView);
            LogUtil.i("GIF", "releaseResView: ", this);
            ViewParent viewParent = mGifView.getParent();
            if (viewParent instanceof FocusRelativeLayout) {
                ((FocusRelativeLayout) viewParent).removeChildDrawPriority(mGifView);
            }
            mGifView = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            // Keeps the layered drawable the size of the view; for example, left 100 and right 400
            // give a width of 300 from origin 0.
            mDrawManager.layeredDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            // Setting bounds here as well as in onLayout covers size changes that arrive while a
            // drawable exists.
            mDrawManager.layeredDrawable.setBounds(0, 0, w, h);
        }
    }

    private void registerEventBus() {
        // The updater has its own subscriptions, so it is registered together with the receiver.
        EventBusUtils.register(mEventReceiver);
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.registerEventBus();
        }
    }

    private void unregisterEventBus() {
        EventBusUtils.unregister(mEventReceiver);
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.unregisterEventBus();
        }
    }

    @Override
    public void releaseRes() {
        // Also releases the ad report helper, which releaseRes(boolean) leaves untouched.
        releaseRes(true);
        if (mAdReportHelper != null) {
            mAdReportHelper.release();
            mAdReportHelper = null;
        }
    }

    @SuppressWarnings("unused")
    public void releaseRes(boolean releaseHelper) {
        // Releases this card's views before the base resources.
        releaseResView(releaseHelper);
        super.releaseRes();
    }

    private Runnable getInfoUpdateRunnable() {
        if (mInfoUpdateRunnable == null) {
            mInfoUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    // Before layout, getWidth and getHeight return 0, so the measured sizes from
                    // the base class are used; for example, width 0 with mMeasuredWidth 300 sends
                    // 300.
                    int width = (getWidth() == 0) ? mMeasuredWidth : getWidth();
                    int height = (getHeight() == 0) ? mMeasuredHeight : getHeight();
                    mOptCommonCardViewInfo.setWidth(width);
                    mOptCommonCardViewInfo.setHeight(height);
                    // The updater can be cancelled and nulled between the post and the run, so it
                    // is checked again here.
                    if (mCardViewInfoUpdater != null) {
                        mCardViewInfoUpdater.update(mOptCommonCardViewInfo, mShowInfo);
                    }
                }
            };
        }
        return mInfoUpdateRunnable;
    }

    @Override
    public void updateView(OptCommonCardViewInfo optCardViewInfo, String title, String status) {
        // Stores the status on the current VideoEduViewInfo. An empty title leaves the title text
        // unchanged, and a missing title view ends the call quietly.
        super.updateView(null);
        // 主动刷新标题
        if (mShowInfo instanceof VideoEduViewInfo){
            ((VideoEduViewInfo) mShowInfo).setUserStatus(status);
        }

        if (!TextUtils.isEmpty(title)) {
            TextView view = findTitleView();
            if (view == null) {
                return;
            }
            view.setText(title);
        }
    }

    /**
     * Walks up to the nearest CompositeCardView ancestor, then scans its parent's direct children
     * for the first TextView tagged "cardTitle". It returns null when there is no such ancestor,
     * no grandparent ViewGroup or no tagged view.
     */
    private TextView findTitleView() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof CompositeCardView) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent != null && parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent.getParent();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view = viewGroup.getChildAt(i);
                if (view instanceof TextView) {
                    Object tag = view.getTag();
                    if (tag instanceof String && "cardTitle".equals(tag)) {
                        return (TextView) view;
                    }
                }
            }

        }

        return null;
    }

    /**
     * Lets the host attach the benefit list layout; it is called on every VIP bean update.
     */
    public interface IVipListListener {
        void addVipListView(SmoothScrollBenifitLayout layout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwards attach and detach to the ad helper only after one was created for an ad bean.
        if (mAdReportHelper != null) {
            mAdReportHelper.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdReportHelper != null) {
            mAdReportHelper.onDetachedFromWindow();
        }
    }

    @Override
    public IShowInfo getShowInfo() {
        return mShowInfo;
    }

    /**
     * Returns the nearest FocusRelativeLayout ancestor, or null with a warning when the card is
     * not inside one.
     */
    private FocusRelativeLayout getFocusRelativeLayout() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof FocusRelativeLayout) {
                return (FocusRelativeLayout) parent;
            }
            parent = parent.getParent();
        }
        LogUtil.w(TAG, "getFocusRelativeLayout() NOT find");
        return null;
    }

    /**
     * Acts only for VideoEduViewInfo beans with ad content. The helper is created once, and the
     * focus layout is captured at that moment, so a card not yet attached gives it null.
     */
    private void updateAdReportHelper(IShowInfo bean) {
        if (!(bean instanceof VideoEduViewInfo)) {
            return;
        }
        if (((VideoEduViewInfo) bean).mAdContent == null) {
            return;
        }
        LogUtil.i(TAG, "updateAdReportHelper() title=", bean.getTitle(), ", url=", bean.getPosterUrl());
        if (mAdReportHelper == null) {
            LogUtil.i(TAG, "updateAdReportHelper() ======= new AdReportHelper =========");
            mAdReportHelper = new AdReportHelper(this);
            mAdReportHelper.setFocusRelativeLayout(getFocusRelativeLayout());
        }
        // Each ad bean update re-runs the attach step before update, even on a reused helper.
        mAdReportHelper.onAttachedToWindow();
        mAdReportHelper.update();
    }

    /**
     * Static and weakly linked, so a subscribed receiver does not keep a discarded card alive;
     * once the card is collected, events are ignored. Handlers run on the main thread.
     */
    public static class EventReceiver {

        WeakReference<ElementCardView> weakReference;
        public EventReceiver(ElementCardView host) {
            weakReference = new WeakReference<>(host);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent event) {
            ElementCardView host = weakReference.get();
            if (host == null) {
                return;
            }
            final IShowInfo showInfo = host.mShowInfo;
            LogUtil.i(TAG, "updateCornerMark view : ");
            //view 不可见，则不需要更新
            if (host.getVisibility() != View.VISIBLE) {
                if (showInfo instanceof AbstractShowInfo) {
                    LogUtil.i(TAG, "updateCornerMark view : ", ((AbstractShowInfo) showInfo).getShowType());
                }
                return;
            }

            //满足条件更新
            boolean correctInstance = host.viewInfoWithElements instanceof ElementArray;
            // Refreshes only cards whose element array has a related rights corner element, by
            // running a full updateView with the stored bean.
            boolean condition2 = correctInstance && ((ElementArray) host.viewInfoWithElements).hasRelatedRightsCornerElement();
            if (condition2) {
                host.updateView(showInfo);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateCardView(ElementViewRefreshEvent event) {
            ElementCardView host = weakReference.get();
            if (host == null) {
                return;
            }
            final IShowInfo showInfo = host.mShowInfo;
            ArrayList<Integer> showTypeList = event.getShowTypeList();
            LogUtil.i(TAG, "updateCardView view showType List: ", showTypeList);
            //view 不可见，则不需要更新
            if (host.getVisibility() != View.VISIBLE) {
                if (showInfo instanceof AbstractShowInfo) {
                    LogUtil.i(TAG, "updateCardView view : ", ((AbstractShowInfo) showInfo).getShowType());
                }
                return;
            }

            //满足条件更新
            boolean condition1 = showInfo instanceof AbstractShowInfo;
            // Refreshes when the event's list contains the card's show type; for example, a list
            // of 51 and 6015 refreshes a show-type-51 card. A null list refreshes nothing.
            boolean condition2 = condition1 && showTypeList != null && showTypeList.contains(((AbstractShowInfo) showInfo).getShowType());
            if (condition1 && condition2) {
                host.updateView(showInfo);
            }
        }
    }

}
