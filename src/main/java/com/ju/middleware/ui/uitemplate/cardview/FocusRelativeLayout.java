/*
 * Relative-layout card that draws a focus box over its children while it is focused or selected,
 * and can cover its own content with an ad poster. Each dispatchDraw refreshes mMyRect and shows
 * or hides the focus box. During long scrolling the box appears through a delayed message. The
 * same pass then re-sorts child drawing order by registered priority. Ads start from updateView or
 * updateViewOptAd: AdHelper returns content, Glide loads the chosen image into a MyTarget, and on
 * success the original children drop to alpha zero and the listener gets the result. mAlphaMap,
 * adTarget and mSVGAHelper are shared by these paths, and releaseRes cancels pending messages and
 * removes the ad views.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ju.common.system.PageStatus;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationController;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.adhelper.admanager.bean.MagicFocusBean;
import com.ju.lib.adhelper.floatad.FloatAdManager;
import com.ju.lib.adhelper.view.AdPosterView;
import com.ju.lib.utils.glide.api.GlideDrawableUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.ad.MagicRecommendedAnim;
import com.ju.middleware.ui.uitemplate.ad.SVGAHelper;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.base.template.IVisibleState;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.SceneParamManager;
import com.ju.middleware.ui.uitemplate.util.AdAnimUtil;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.ui.utils.ScrollStatusUtils;
import com.ju.middleware.utils.BitmapUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.card.border.FocusBoxView;
import com.ju.view.card.border.FocusBoxViewController;
import com.ju.view.card.title.TitleLayoutView;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.round.CornerManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FocusRelativeLayout extends RelativeLayout implements ICardView, IVisibleState, IExposureView {
    private final static String TAG = "FocusRelativeLayout";
    private final static String TAG_AD = "FRL-AD";

    /**
     * Flip timing: each scheduled flip waits 800 * 2 + 5000 = 6600 ms, and at most
     * MAX_AD_FLIP_ANIM_NUM flips are counted.
     */
    private static final long AD_ANIM_SINGLE_DURATION = 800;
    private static final long AD_SHOW_DURATION = 5 * 1000;

    private static final int MAX_AD_FLIP_ANIM_NUM = 3;

    /**
     * Priority registered per child view; children missing from the map draw at DEFAULT. Read by
     * resortDrawingOrder.
     */
    private HashMap<View, ChildDrawPriority> mChildDrawPriorities;
    /**
     * Child indices encoded as index plus priority times child count, sorted ascending and rebuilt
     * before each draw.
     */
    private LinkedList<Integer> mChildDrawOrderList;
    private Comparator<Integer> mDrawOrderComparator;

    /**
     * A higher priority always draws above a lower one. Within equal priority the original child
     * index order is kept, because the index is the low part of the encoded order.
     */
    public enum ChildDrawPriority {
        DEFAULT(0),
        EQUAL_CARD_TITLE(1),
        EQUAL_FOCUS_BOX(2),
        HIGHER_FOCUS_BOX(3);

        private final int mPriority;

        ChildDrawPriority(int priority) {
            mPriority = priority;
        }

        public int getPriority() {
            return mPriority;
        }
    }

    private IShowInfo mShowInfo;

    private Resources mResources;

    protected FocusBoxView mFocusBoxView;

    /**
     * Passed to the flip animation to pick its direction. Reset to false when a flip ad loads, and
     * toggled after each flip that runs while the page is visible.
     */
    private boolean isToShowAd;

    /**
     * Glide target of the latest ad poster load; onLoadCleared compares against it so a replaced
     * target's clear callback is ignored.
     */
    private MyTarget adTarget;

    private EventListener.IOtherEventListener mOtherEventListener = null;

    /**
     * Cards wider than LIMIT_DELAY_WIDTH pixels wait this many extra milliseconds for the delayed
     * focus box.
     */
    private static final int LARGE_WIDTH_DELAY_ADD_TIME = 100;
    private static final int LIMIT_DELAY_WIDTH = 800;
    protected boolean hasPreLoadPic = false;
    /**
     * When false, handleFocusBox always hides the box, whatever the focus state.
     */
    private boolean mIsShowBounds = true;
    /**
     * Focus border mode used by setRectPos: 2, 3 and 4 pick their own drawables, any other value
     * uses the default foreground drawable; non-zero values also hide the box's child VI.
     */
    protected int mIsRoundCorner = 0;

    /**
     * Each constructor runs init, so clipping, drawing order and hover binding are the same
     * however the view is created.
     */
    public FocusRelativeLayout(Context context) {
        super(context);
        init();
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Ad foreground widgets: a light background, a price tag and a cart icon, all created GONE and
     * made visible only when the ad text carries a price.
     */
    private ImageView mAdBackground;
    private TextView mAdTv;
    private ImageView mAdCartImg;

    /**
     * Kept from the last successful poster load so the flip callbacks in beginAdAnim can report
     * the ad again.
     */
    private ICardViewCallback.IAdResultListener mAdListener;
    private AdContentInfo mAdContentInfo;
    /**
     * Refreshed from getDrawingRect at every dispatchDraw and, while focused, enlarged in place by
     * setRectPos. The ad image is also loaded and zoomed to this size.
     */
    public Rect mMyRect;

    /**
     * Shows the box at once; the delayed handler message uses it after its own checks.
     */
    protected void showFocusBox(Rect rect) {
        if(mFocusBoxView!=null){
            mFocusBoxView.showFocusBox(rect);
        }
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener otherEventListener) {
        mOtherEventListener = otherEventListener;
    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        return mOtherEventListener;
    }

    /**
     * setClipChildren(false) lets the focus box paint outside the card's bounds. Enabling children
     * drawing order makes the framework call getChildDrawingOrder.
     */
    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
        mChildDrawPriorities = new HashMap<View, ChildDrawPriority>();
        mChildDrawOrderList = new LinkedList<Integer>();

        // Plain ascending numeric order of the encoded draw orders.
        mDrawOrderComparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs < rhs ? -1 : (lhs.equals(rhs) ? 0 : 1);
            }
        };
        mResources = MdUiResourceManager.getResources(getContext());
        mMyRect = new Rect();
        mFocusBoxViewController = new FocusBoxViewController(this);
        JuHoverHelper.bindHoverEventOnView(getContext(), this, true, ViewUtils.createHoverListener());
    }

    private FocusBoxViewController mFocusBoxViewController;

    /**
     * Created lazily on first focus, registered at EQUAL_FOCUS_BOX before insertion, and added at
     * index 0 with zero width and height. drawChild paints it directly, so the zero layout size
     * does not limit it.
     */
    private void addFocusBoxView() {
        mFocusBoxView = mFocusBoxViewController.getBoxView(SceneParamManager.getChildGradientColors());
        addChildDrawPriority(mFocusBoxView, ChildDrawPriority.EQUAL_FOCUS_BOX);
        super.addView(mFocusBoxView, 0, 0);
    }

    public void setShowChildVIBackground(boolean showChildVIBackground) {
        if (mFocusBoxViewController != null) {
            mFocusBoxViewController.setShowChildVIBackground(showChildVIBackground, SceneParamManager
                    .getChildGradientColors());
        }
    }

    public void setChildFocusBoxPendant(Drawable childFocusBoxPendant) {
        if (mFocusBoxViewController != null) {
            mFocusBoxViewController.setChildFocusBoxPendant(childFocusBoxPendant);
        }
    }

    /**
     * 设置焦点框的内子view是否隐藏
     */
    public void setFocusBoxHideChildVI(boolean focusBoxHideChildVI) {
        if (mFocusBoxViewController != null) {
            mFocusBoxViewController.setFocusBoxHideChildVI(focusBoxHideChildVI);
        }
    }

    /**
     * Any non-zero mode also tells the controller to hide the child VI; setting 0 leaves that
     * earlier choice unchanged.
     */
    public void setmIsRoundCorner(int mIsRoundCorner) {
        this.mIsRoundCorner = mIsRoundCorner;
        if (mIsRoundCorner != 0) {
            setFocusBoxHideChildVI(true);
        }
    }

    /**
     * Order matters: the drawing rect is refreshed first, then handleFocusBox may add the focus
     * box as a new child. Only after that is the draw order rebuilt, so it covers every child
     * before super draws them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            TraceUtil.begin("FocusRelativeLayout.dispatchDraw");
            super.getDrawingRect(mMyRect);
            try {
                TraceUtil.begin("FocusRelativeLayout.dispatchDraw FocusBox");
                handleFocusBox();
            } finally {
                TraceUtil.end();
            }

            try {
                TraceUtil.begin("FocusRelativeLayout.resortDrawingOrder");
                resortDrawingOrder();
            } finally {
                TraceUtil.end();
            }
            super.dispatchDraw(canvas);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Shows the box only when asked for focus and bounds are enabled, otherwise hides it and
     * cancels any delayed show. adjustFocusBoxHeight can change mMyRect before setRectPos expands
     * it for the border.
     */
    public void handleFocusBox(boolean hasFocus) {
        if (hasFocus && mIsShowBounds) {
            if (mFocusBoxView == null) {
                addFocusBoxView();
            }
            adjustFocusBoxHeight(mMyRect);
            setRectPos();
            postShowFocusBox();
        } else {
            hideFocusBox();
        }
    }

    protected void handleFocusBox() {
        handleFocusBox(hasFocus() || isSelected());
    }

    /**
     * Removing every message on mMainHanlder drops a delayed show posted during long scrolling, so
     * the box does not reappear after focus has gone; the title background is set back to normal.
     */
    private void hideFocusBox() {
        mMainHanlder.removeCallbacksAndMessages(null);
        if (mFocusBoxView != null) {
            mFocusBoxView.hideFocusBox();
        }
        TitleLayoutView titleLayoutView = (TitleLayoutView) findViewById(R.id
                .id_composite_title_layout_view);
        if (titleLayoutView != null) {
            titleLayoutView.drawTitleLayoutBgNormal();
        }
    }

    /**
     * During long scrolling the show waits the animation controller's focus delay, plus 100 ms for
     * cards wider than 800 px. For example, a delay of 150 on a 900 px card gives 250 ms.
     * Otherwise the box shows at once, and the title background is left as it is.
     */
    private void postShowFocusBox() {
        if (ScrollStatusUtils.isLongScrollStatus()) {
            //长滚动时延迟显示焦点框
            Message msg = Message.obtain(mMainHanlder);
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            // The bundle is kept and reused between posts; the handler reads the rect back under
            // RECT_KEY.
            mBundle.putParcelable(RECT_KEY, mMyRect);
            msg.setData(mBundle);
            msg.what = MSG_UPDATE_FOCUSBOX;
            int delayMillis = AnimationController.instance().getFocusDelay();
            if (getWidth() > LIMIT_DELAY_WIDTH) {
                delayMillis = delayMillis + LARGE_WIDTH_DELAY_ADD_TIME;
            }
            mMainHanlder.sendMessageDelayed(msg, delayMillis);
        } else {
            if (mFocusBoxView != null) {
                mFocusBoxView.showFocusBox(mMyRect);
            }
        }
    }

    /**
     * Empty hook; subclasses may change the rect before setRectPos grows it.
     */
    protected void adjustFocusBoxHeight(Rect rect) {

    }

    /**
     * The focus box is drawn straight onto the canvas instead of through super.drawChild, except
     * in CompositeCardView, which uses the normal path. Exceptions from other children are logged,
     * and that child is skipped for this frame.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            TraceUtil.begin("FocusRelativeLayout.drawChild child name:" + child.getClass().getName());
            if (child == mFocusBoxView && !(this instanceof CompositeCardView)) {
                mFocusBoxView.draw(canvas);
                return false;
            }
            try {
                return super.drawChild(canvas, child, drawingTime);
            } catch (Exception e) {
                LogUtil.e(TAG, e, "drawChild() Exception");
            }
            return false;
        } finally {
            TraceUtil.end();
        }
    }

    private Bundle mBundle;
    private static final String RECT_KEY = "Rect";

    /**
     * Runs on the main looper. Focus, selection and bounds are checked again at delivery, because
     * they may have changed during the delay. Only then is the title background switched to
     * selected and the box shown.
     */
    private final Handler mMainHanlder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_FOCUSBOX:
                    Rect rect = msg.getData().getParcelable(RECT_KEY);
                    if (hasFocus() || isSelected()) {
                        if (mIsShowBounds) {
                            TitleLayoutView titleLayoutView = (TitleLayoutView) findViewById(R.id
                                    .id_composite_title_layout_view);
                            if (titleLayoutView != null) {
                                titleLayoutView.drawTitleLayoutBgSelect();
                            }
                            showFocusBox(rect);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private static final int MSG_UPDATE_FOCUSBOX = 1001;

    /**
     * If the focus box view accepts the rect itself, nothing else happens. Otherwise a border
     * drawable is chosen by mIsRoundCorner and mMyRect is grown in place. Mode 2 uses fixed uneven
     * margins; other modes use one uniform offset.
     */
    protected void setRectPos() {
        if (mFocusBoxView != null) {
            if(mFocusBoxView.setRectPos(mMyRect)){
                return;
            }
        }
        // borderType 1 marks the default foreground drawable; below it decides whether the offset
        // comes from that drawable or from a dimension.
        int borderType = 0;
        Drawable d = null;
        if (mIsRoundCorner == 2) {
            borderType = 0;
            d = mResources.getDrawable(R.drawable.mdex_ui_actor_focus_poster);
        } else if (mIsRoundCorner == 3) {
            borderType = 0;
            d = mResources.getDrawable(R.drawable.mdex_ui_composite_card_view_title_bg_round);
        } else if (mIsRoundCorner == 4) {
            borderType = 0;
            if (DefaultDrawable.canClipCorner()) {
                d = mResources.getDrawable(R.drawable.welfare_edg_focus);
            } else {
                d = mResources.getDrawable(R.drawable.mdex_ui_welfare_edg_focus_right_corner);
            }
        } else {
            d = DefaultDrawable.getForgroundDrawable(getContext());
            borderType = 1;
        }

        int offset = 0;
        if (mIsRoundCorner == 2) {
            mMyRect.set(mMyRect.left - getDimen(R.dimen.dimen_14), mMyRect.top -
                    getDimen(R.dimen.dimen_12), mMyRect.right +
                    getDimen(R.dimen.dimen_14), mMyRect.bottom + getDimen(R.dimen.dimen_24));
        } else {
            if (borderType == 1) {
                offset = DefaultDrawable.getForegroundDrawableOffset(getContext());
            } else {
                // Like the mode 4 drawable, the fallback offset depends on whether corners can be
                // clipped.
                if (DefaultDrawable.canClipCorner()) {
                    offset = getDimen(R.dimen.dimen_38);
                } else {
                    offset = getDimen(R.dimen.dimen_37);
                }
            }
            // A positive custom offset overrides the computed one, so offset 38 turns rect
            // 0,0,300,200 into -38,-38,338,238; zero or negative keeps the computed value.
            if (mCustomOffset > 0) {
                offset = mCustomOffset;
            }
            mMyRect.set(mMyRect.left - offset, mMyRect.top - offset, mMyRect.right
                    + offset, mMyRect.bottom + offset);
        }
        // The border gets the expanded rect, so mMyRect holds the box bounds rather than the
        // drawing rect until the next dispatchDraw.
        mFocusBoxView.setDefaultBorder(d, mMyRect);
    }

    private int mCustomOffset;

    public void setCustomFocusRectOffset(int offset) {
        mCustomOffset = offset;
    }

    /**
     * Falls back to dimen_3 before the focus box exists.
     */
    protected int getFocusBoxLineWidth() {
        if (mFocusBoxView != null) {
            return mFocusBoxView.getLineWidth();
        }
        return getDimen(R.dimen.dimen_3);
    }

    /**
     * 添加带绘制顺序的子View,现在用于焦点框的正确绘制
     * <p/>
     * 注：子View顺序越大，则越能绘制在上层。
     */
    public void addChildDrawPriority(View child, ChildDrawPriority priority) {
        // Null children are ignored, and a second call for the same child replaces its priority;
        // the change applies at the next resortDrawingOrder.
        if (child == null) {
            return;
        }
        mChildDrawPriorities.put(child, priority);
    }

    /**
     * 去除某个child的绘制顺序
     */
    public void removeChildDrawPriority(View child) {
        mChildDrawPriorities.remove(child);
    }

    /**
     * If the list is shorter than the child count, for example after a child was added since the
     * last sort, it is rebuilt first. The modulo turns an encoded order back into a child index.
     * With three children and the focus box at index 0 with priority 2, orders 6, 1, 2 sort to 1,
     * 2, 6, so i = 0..2 return 1, 2, 0 and the box draws last.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (mChildDrawOrderList.size() < childCount) {
            LogUtil.e(TAG, "i=", i, " childCount=", childCount);
            resortDrawingOrder();
        }
        return mChildDrawOrderList.get(i) % childCount;
    }

    /**
     * Adding priority times childCount to the index puts every child of a higher priority after
     * all lower ones, since an index is always below childCount.
     */
    private void resortDrawingOrder() {
        mChildDrawOrderList.clear();
        int childCount = getChildCount();
        View tmp;
        ChildDrawPriority priority;
        int order;
        for (int i = 0; i < childCount; i++) {
            tmp = getChildAt(i);
            priority = mChildDrawPriorities.get(tmp);
            if (priority == null) {
                priority = ChildDrawPriority.DEFAULT;
            }
            order = i + priority.getPriority() * childCount;
            mChildDrawOrderList.add(order);
        }

        Collections.sort(mChildDrawOrderList, mDrawOrderComparator);
    }

    /**
     * getDimensionPixelOffset truncates the dimension to whole pixels.
     */
    protected int getDimen(int res) {
        return mResources.getDimensionPixelOffset(res);
    }

    /**
     * Removes any ad poster and restores child alpha before storing the new info, so a reused card
     * starts from its original look. syncTitleStatus is an empty hook here.
     */
    @Override
    public void updateView(IShowInfo showInfo) {
        resetOriginalView();
        mShowInfo = showInfo;
        syncTitleStatus(showInfo);
    }

    protected void syncTitleStatus(IShowInfo showInfo) {
    }

    /**
     * Only refreshes an existing poster view; without one it does nothing.
     */
    @Override
    public void updateView(boolean isReuse) {
        AdPosterView adPosterView = (AdPosterView) findViewById(R.id.id_ad_poster_view);
        if (adPosterView != null) {
            adPosterView.update();
        }
    }

    /**
     * Foreground ad widgets are removed each time. With no ad position id the listener gets a
     * failure at once and no request is made.
     */
    @Override
    public void updateView(IShowInfo showInfo, AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {
        updateView(showInfo);
        LogUtil.d(TAG, "CEXX-updateView-adPosId : ", adEntity);
        removeAdForeWidgets();
        if (!hasAd(adEntity)) {
            if (adResultListener != null) {
                adResultListener.adRsult(false, null);
            }
            return;
        }
        requestAdData(adEntity, adResultListener);
    }

    /**
     * An existing poster view is reused with its callback already set. A new one fills the card,
     * shows the default drawable until the image arrives and gets its expose callback. A fresh
     * hidden background view is added on every call. Off the main thread, the request is posted to
     * mHandlerForAd.
     */
    private void requestAdData(AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {
        View oldAdView = findViewById(R.id.id_ad_poster_view);
        AdPosterView adPosterView = null;
        if (oldAdView != null) {
            if (oldAdView instanceof AdPosterView) {
                adPosterView = (AdPosterView) oldAdView;
            }
        }

        setAdBackground();
        if (adPosterView == null) {
            adPosterView = new AdPosterView(getContext());
            adPosterView.setId(R.id.id_ad_poster_view);
            adPosterView.setComponentContext(HostComponentContextHolder.get());
            addView(adPosterView, -1, -1);
            adPosterView.setScaleType(ImageView.ScaleType.FIT_XY);
            adPosterView.setImageDrawable(DefaultDrawable.getDrawable(getContext()));

            initAdListener(adPosterView);
        }
        LogUtil.i(TAG_AD, "requestAdData: ", adEntity);

        if (ViewUtils.isMainThread()) {
            retrieveADData(adEntity, adPosterView, adResultListener);
        } else {
            AdPosterView finalAdPosterView = adPosterView;
            mHandlerForAd.post(() -> retrieveADData(adEntity, finalAdPosterView, adResultListener));
        }
    }

    /**
     * 重置视图并尝试显示广告
     *
     * @param showInfo         显示信息
     * @param adEntity         广告实体数据
     * @param adResultListener 广告结果监听器，用于处理广告加载结果
     */
    public void updateViewOptAd(IShowInfo showInfo, AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {
        LogUtil.d(TAG, "CEXX-updateViewOptAd-adPosId : ", adEntity);
        removeAdForeWidgets();
        resetOriginalView();
        if (!hasAd(adEntity)) {
            if (adResultListener != null) {
                adResultListener.adRsult(false, null);
            }
            return;
        }
        requestAdData(adEntity, adResultListener);
    }

    /**
     * 判断给定的广告实体是否包含有效的广告位ID
     *
     * @param adEntity 广告实体，包含广告位ID信息
     * @return 如果广告实体不为空且包含有效的广告位ID，则返回true；否则返回false
     */
    protected boolean hasAd(AdEntity adEntity) {
        return adEntity != null && !TextUtils.isEmpty(adEntity.adPosId);
    }

    /**
     * Added at full size but GONE; MyTarget shows it only with a price, and removeAdForeWidgets
     * takes it out again.
     */
    private void setAdBackground() {
        mAdBackground = new ImageView(getContext());
        mAdBackground.setImageDrawable(new ColorDrawable(Color.parseColor("#F5F5F5")));
        addView(mAdBackground, -1, -1);
        mAdBackground.setVisibility(View.GONE);
    }

    private AdPosterView mAdPosterView;
    /**
     * Shared with SVGAHelper and MagicRecommendedAnim. Each MSG_AD_ANIM flips only while the page
     * is visible, counting the flip and toggling the direction. A hidden page skips the flip but
     * keeps rescheduling until MAX_AD_FLIP_ANIM_NUM flips have run.
     */
    private Handler mHandlerForAd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == MSG_AD_ANIM) {
                if (PageStatus.sPageVisibile) {
                    beginAdAnim();
                    mCurrentAdFlipAnimNum++;
                    isToShowAd = !isToShowAd;
                }

                if (mCurrentAdFlipAnimNum < MAX_AD_FLIP_ANIM_NUM) {
                    sendAdAnimMessage();
                }
            }
        }
    };
    private int mCurrentAdFlipAnimNum = 0;

    /**
     * Returns quietly on null. A non-empty adCode takes the handleNewAd path. Otherwise a request
     * is built from the position id, the current size as width:height (such as 400:225) and an
     * optional topic id from the view tag. A null result counts as a failure.
     */
    @SuppressLint("CheckResult")
    private void retrieveADData(final AdEntity adEntity, final AdPosterView adPosterView, final ICardViewCallback.IAdResultListener adResultListener) {
        if (adEntity == null) {
            LogUtil.e(TAG, "retrieveADData() adEntity is NULL");
            return;
        }

        mAdPosterView = adPosterView;

        if (!TextUtils.isEmpty(adEntity.adCode)) {
            handleNewAd(adEntity, adResultListener, adPosterView);
            return;
        }

        AdContentRequestParam adContentRequestParam = new AdContentRequestParam();
        adContentRequestParam.setAdCode("ad_recmd");
        adContentRequestParam.setObjectId(adEntity.adPosId);
        adContentRequestParam.setAspectratio(getWidth() + ":" + getHeight());

        // The tag must be a String or absent; an empty or missing topic is not sent.
        final String topId = (String) getTag(IdHelp.getAdTopicTag());
        LogUtil.i(TAG, "CEXX-retrieveADData-topId:" + topId);
        if (!TextUtils.isEmpty(topId)) {
            adContentRequestParam.setTopicId(String.valueOf(topId));
        }
        adContentRequestParam.setCodeType(4);
        LogUtil.i(TAG, "CEXX-retrieveADData-adPosId:" + adEntity.adPosId + ",aspectratio:" + adContentRequestParam.getAspectratio());
        AdHelper.getInstance(getContext()).getAdContent(adContentRequestParam, new IAdHelper.OnLoadingListener() {
            @Override
            public void onResourceReady(AdContentInfo adInfo) {
                LogUtil.i(TAG_AD, "CEXX-onResourceReady-adPosId : " + adEntity.adPosId + ",adInfo : " + adInfo);
                if (adInfo == null) {
                    onLoadFailed();
                    return;
                }
                handleAdResourceReady(adInfo, adEntity, adPosterView, adResultListener);
            }

            @Override
            public void onLoadFailed() {
                LogUtil.i(TAG_AD, "CEXX-onLoadFailed-adPosId : " + adEntity.adPosId);
                handleAdFail(adResultListener);
            }
        });
    }

    /**
     * Select-type entities count as failures, so the original content stays. A normal float ad
     * plays only while the card is on screen; otherwise a not-shown log is reported. Either way
     * the poster image is still loaded. If FloatAdManager.getInstance returns null, no request is
     * made and the listener is not called.
     */
    private void handleNewAd(final AdEntity adEntity, final ICardViewCallback.IAdResultListener adResultListener, final AdPosterView adPosterView) {
        LogUtil.i(TAG, "handleNewAd() enter ", adEntity);
        FloatAdManager floatAdManager = FloatAdManager.getInstance(getContext());
        if (floatAdManager != null) {
            if (adEntity.isSelectType()) {
                LogUtil.i(TAG_AD, "handleNewAd() isSelectType, so show default bg");
                handleAdFail(adResultListener);
                return;
            }
            AdContentRequestParam requestParam = new AdContentRequestParam();
            requestParam.setNewArchitecture(true);
            requestParam.setAdCode(adEntity.adCode);
            requestParam.setObjectId(adEntity.adPosId);
            requestParam.setCodeType(5);
            requestParam.setNeedDownload(true);
            AdHelper.getInstance(getContext()).getAdContent(requestParam, new IAdHelper.OnLoadingListener() {
                @Override
                public void onResourceReady(AdContentInfo adInfo) {
                    if (adInfo == null) {
                        LogUtil.i(TAG_AD, "handleNewAd() onResourceReady adInfo is NULL");
                        handleAdFail(adResultListener);
                        return;
                    }

                    boolean isNormalFloatAd = adInfo.isNormalFloatAd();
                    boolean isViewOnScreen = isOnScreen();
                    LogUtil.i(TAG_AD, "handleNewAd() onResourceReady isNormalFloatAd = ", isNormalFloatAd, ", isOnScreen = ", isViewOnScreen, ", adInfo = ", adInfo);

                    if (isNormalFloatAd) {
                        if (isViewOnScreen) {
                            floatAdManager.playFloatAd(adInfo, FocusRelativeLayout.this);
                        } else {
                            reportFloatAdNotShowLog(adInfo.getAdCode(), "isViewOnScreen is false", adInfo.getPolicyId());
                        }
                    }

                    handleAdResourceReady(adInfo, adEntity, adPosterView, adResultListener);
                }

                @Override
                public void onLoadFailed() {
                    LogUtil.i(TAG_AD, "handleNewAd() onLoadFailed", adEntity);
                    handleAdFail(adResultListener);
                }
            });
        }
    }

    /**
     * Picks the image URL. Scale-transparent-3d and scale-trv ads use the scale path. Type 53
     * (magic) uses the main url parsed as JSON from the ad url. Every other ad uses the ad url
     * itself.
     */
    @SuppressLint("CheckResult")
    private void handleAdResourceReady(final AdContentInfo adInfo, final AdEntity adEntity, final AdPosterView adPosterView,
                                       final ICardViewCallback.IAdResultListener adResultListener) {
        LogUtil.d(TAG, "handleAdResourceReady()");
        if (adInfo == null) {
            return;
        }
        String adPosterUrl;
        MagicFocusBean.DetailEntity magicFocus = null;
        String magicUrl = null;
        if (adInfo.isValidScaleTransparent3d() || adInfo.isValidScaleTrv()) {
            adPosterUrl = adInfo.getScaleRecmdPath();
            LogUtil.d(TAG, "handleAdResourceReady() scale adPosterUrl = ", adPosterUrl);
        } else if (adInfo.getAdType() == 53) {
            LogUtil.d(TAG, "handleAdResourceReady() adType is 53, magic");
            MagicFocusBean magicFocusBean = null;
            try {
                magicFocusBean = new Gson().fromJson(adInfo.getAdUrl(), MagicFocusBean.class);
            } catch (Exception e) {
                LogUtil.e(TAG, e, "handleAdResourceReady() fromJson Exception");
            }
            // An unparsable or incomplete type 53 payload returns here without telling the
            // listener.
            if (magicFocusBean == null || magicFocusBean.main == null || TextUtils.isEmpty(magicFocusBean.main.url)) {
                LogUtil.w(TAG, "handleAdResourceReady() adType is 53, but is invalid");
                return;
            } else {
                adPosterUrl = magicFocusBean.main.url;
                magicUrl = adInfo.getAdUrl();
                magicFocus = magicFocusBean.focus;
            }
        } else {
            adPosterUrl = adInfo.getAdUrl();
            LogUtil.d(TAG, "handleAdResourceReady() normal adPosterUrl = ", adPosterUrl);
        }

        // CompositeCardView is skipped; other cards get a dimen_13 corner radius only when
        // clipping is supported.
        if (!(this instanceof CompositeCardView)) {
            CornerManager.clipCorner(adPosterView, 1, DefaultDrawable.canClipCorner() ? getDimen(R.dimen.dimen_13) : 0);
        }

        // adTarget is nulled before the old target is cleared, so the old target's onLoadCleared
        // sees it is stale and does not reset the card.
        MyTarget oldTarget = adTarget;
        adTarget = null;
        if (oldTarget != null) {
            GlideUtils.clear(getContext(), oldTarget);
        }
        clearPosterViewImage(adPosterView);

        // Stored for the poster's onExpose callback; a non-magic ad stores null, which keeps the
        // magic animation from starting.
        mMagicFocusBean = magicFocus;
        mMagicAdUrl = magicUrl;

        adTarget = new MyTarget(this, adPosterView, adInfo, adResultListener, adEntity.adPosId, adPosterUrl, adEntity.adShowType);
        // Requested at the current mMyRect size, which includes the focus offsets if the card was
        // focused at its last draw.
        GlideUtils.loadImageWithTarget(getContext(), adPosterUrl, 0, mMyRect.width(), mMyRect.height(), adTarget);
    }

    /**
     * Puts the card back: foreground widgets and the poster view are removed, child alpha is
     * restored, then the listener receives false.
     */
    private void handleAdFail(ICardViewCallback.IAdResultListener adResultListener) {
        LogUtil.i(TAG, "handleAdFail()");
        removeAdForeWidgets();
        resetOriginalView();
        if (adResultListener != null) {
            adResultListener.adRsult(false, null);
        }
    }

    /**
     * Clips only a poster that has already been through retrieveADData, using a dimen_12 radius.
     */
    protected void updateAdPosterCorner(GlideUtils.CornerType cornerType) {
        if (mAdPosterView != null) {
            LogUtil.i(TAG, "updateAdPosterCorner() cornerType = ", cornerType);
            CornerManager.clipCorner(mAdPosterView, cornerType, mResources.getDimensionPixelOffset(R.dimen.dimen_12));
        }
    }

    /**
     * onExpose first lets SVGAHelper react. On Lollipop and later it then starts the magic
     * animation when a magic focus bean is set and no ad widget cover is showing. The animator is
     * created once and reused.
     */
    private void initAdListener(AdPosterView adPosterView) {
        if (adPosterView == null) {
            return;
        }
        adPosterView.setCallBack(new AdPosterView.CallBack() {
            @Override
            public void onExpose(String extraMsg) {
                LogUtil.d(TAG, "initAdListener() onExpose is magic recommend ? ", mMagicFocusBean != null, ", extraMsg = ", extraMsg);
                if (mSVGAHelper != null) {
                    mSVGAHelper.handleOnExpose(FocusRelativeLayout.this);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mMagicFocusBean != null) {
                    if (TemplateEnv.isAdWidgetCoverShowing()) {
                        LogUtil.w(TAG, "initAdListener() onExpose sIsWidgetCoverShowing is true, so return");
                        return;
                    }
                    if (mMagicRecommendedAnim == null) {
                        LogUtil.i(TAG_AD, "initAdListener() mMagicRecommendedAnim is null, so create.");
                        mMagicRecommendedAnim = new MagicRecommendedAnim(getContext(), FocusRelativeLayout.this, mResources, mHandlerForAd);
                    }
                    mMagicRecommendedAnim.checkStartAnim(mMagicAdUrl, mMagicFocusBean, extraMsg);
                }
            }
        });
    }

    private static final int MSG_AD_ANIM = 1000;

    /**
     * Cancels any queued flip before queuing a new one, so at most one MSG_AD_ANIM is pending, due
     * after 6600 ms.
     */
    private void sendAdAnimMessage() {
        mHandlerForAd.removeMessages(MSG_AD_ANIM);
        mHandlerForAd.sendEmptyMessageDelayed(MSG_AD_ANIM, AD_ANIM_SINGLE_DURATION * 2 + AD_SHOW_DURATION);
    }

    private MagicFocusBean.DetailEntity mMagicFocusBean;
    private String mMagicAdUrl;

    private MagicRecommendedAnim mMagicRecommendedAnim;

    /**
     * Returns the drawable unchanged if its intrinsic size is unknown or already fits within w by
     * h. Otherwise each axis is scaled on its own to exactly w by h, so the aspect may change:
     * 600x400 into 300x300 uses factors 0.5 and 0.75. Any failure while creating the bitmap
     * returns the original.
     */
    static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        LogUtil.d(TAG, "zoomDrawable ", "w=", w, ", h=", h, ", width=", width, ", height=", height);
        if (width <= 0 || height <= 0) {
            return drawable;
        }
        if (width <= w && height <= h) {
            return drawable;
        }
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        // Covers a zero or negative target size, which would give a non-positive factor.
        if (scaleWidth <= 0 || scaleHeight <= 0) {
            return drawable;
        }
        matrix.postScale(scaleWidth, scaleHeight);
        try {
            Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
            return new BitmapDrawable(newbmp);
        } catch (Exception e) {
            return drawable;
        }
    }

    /**
     * Renders at intrinsic size; zoomDrawable calls it only after checking both sizes are
     * positive.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成 bitmap
    {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = BitmapUtils.createBitmap(drawable, width, height);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Builds the price tag at bottom left and the cart icon at bottom right, both GONE; MyTarget
     * decides whether they show.
     */
    private void setAdForeWidgets() {
        mAdTv = new TextView(getContext());
        mAdTv.setTextColor(Color.parseColor("#F1F1F1"));
        mAdTv.setBackground(mResources.getDrawable(R.drawable.tag_price));
        mAdTv.setIncludeFontPadding(false);
        mAdTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimen(R.dimen.dimen_28));
        mAdTv.setPadding(getDimen(R.dimen.dimen_10), 0, getDimen(R.dimen.dimen_12), 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, getDimen(R.dimen.dimen_34));
        params.setMargins(0, 0, 0, getDimen(R.dimen.dimen_12));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(mAdTv, params);
        mAdTv.setVisibility(View.GONE);

        mAdCartImg = new ImageView(getContext());
        mAdCartImg.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdCartImg.setImageDrawable(mResources.getDrawable(R.drawable.mdex_ui_cart));
        RelativeLayout.LayoutParams pams = new RelativeLayout.LayoutParams(getDimen(R.dimen.dimen_34), getDimen(R.dimen
                .dimen_34));
        pams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pams.setMargins(0, 0, getDimen(R.dimen.dimen_20), getDimen(R.dimen.dimen_10));
        addView(mAdCartImg, pams);
        mAdCartImg.setVisibility(View.GONE);
    }

    /**
     * Each reference is nulled after removal, so repeated calls do nothing.
     */
    private void removeAdForeWidgets() {
        if (mAdTv != null) {
            removeView(mAdTv);
            mAdTv = null;
        }

        if (mAdCartImg != null) {
            removeView(mAdCartImg);
            mAdCartImg = null;
        }

        if (mAdBackground != null) {
            removeView(mAdBackground);
            mAdBackground = null;
        }
    }

    /**
     * The poster view is removed only if the id belongs to an AdPosterView. SVGA state is then
     * reset and the child alpha saved by makeChildAlphaZero is restored.
     */
    private void resetOriginalView() {
        try {
            TraceUtil.begin("resetOriginalView");
            final View oldAdView = findViewById(R.id.id_ad_poster_view);
            if (oldAdView != null) {
                if (oldAdView instanceof AdPosterView) {
                    removeView(oldAdView);
                }
            }
            SVGAHelper.reset(this);
            resetOriginalViewAlpha();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Restores each saved alpha and empties the map; with nothing saved it does nothing.
     */
    public void resetOriginalViewAlpha() {
        if (mAlphaMap.size() > 0) {
            for (View v : mAlphaMap.keySet()) {
                v.setAlpha(mAlphaMap.get(v));
            }
            mAlphaMap.clear();
        }
    }

    /**
     * Leaves out the focus box, the ad poster view and the SVGA view, so these stay visible when
     * the other children are hidden.
     */
    protected Map<View, Float> getChildAlphaMap() {
        final int count = getChildCount();
        final Map<View, Float> map = new HashMap<View, Float>(count);
        View v = null;
        for (int i = 0; i < count; i++) {
            v = getChildAt(i);
            if (v != null) {
                if (v != mFocusBoxView) {
                    if (v.getId() != R.id.id_ad_poster_view && v.getId() != R.id.id_ad_svga_view) {
                        map.put(v, v.getAlpha());
                    }
                }
            }
        }
        return map;
    }

    /**
     * Replaces the saved snapshot, then makes those children transparent so the ad shows on top.
     */
    private void makeChildAlphaZero() {
        mAlphaMap.clear();
        mAlphaMap.putAll(getChildAlphaMap());
        if (mAlphaMap.size() > 0) {
            for (View v : mAlphaMap.keySet()) {
                if (v != null) {
                    v.setAlpha(0);
                }
            }
        }
    }

    /**
     * Alpha values saved by makeChildAlphaZero, used by resetOriginalViewAlpha to restore the
     * original look.
     */
    private final Map<View, Float> mAlphaMap = new HashMap<View, Float>();

    /**
     * Without SVGA info nothing happens. The first call creates the helper and adds its view.
     * Later calls start its animation only while the card is on screen, passing the current focus.
     */
    public void onDynamicCoverPosterBitmapReady(VideoEduViewInfo videoEduViewInfo) {
        AdContentInfo svgaAdContentInfo = SVGAHelper.getDynamicCoverSVGAContentInfo(videoEduViewInfo);
        if (svgaAdContentInfo == null) {
            return;
        }
        boolean isViewOnScreen = isOnScreen();
        LogUtil.i(TAG, "SVGAHelper======>>onDynamicCoverPosterBitmapReady() has ad, mSVGAHelper is null ?? ", mSVGAHelper == null,
                ", isOnScreen = ", isViewOnScreen, "------------->>", hashCode());

        if (mSVGAHelper == null) {
            mSVGAHelper = new SVGAHelper(getContext(), svgaAdContentInfo, mHandlerForAd);
            mSVGAHelper.addSVGAView(this);
        } else {
            if (isViewOnScreen) {
                mSVGAHelper.checkStartAnim(isFocused());
            } else {
                LogUtil.w(TAG, "SVGAHelper======>>onDynamicCoverPosterBitmapReady() is NOT OnScreen");
            }
        }
    }

    /**
     * Empty hook in this class.
     */
    @Override
    @SuppressLint("CheckResult")
    public void preLoadPoster(IShowInfo showInfo, boolean isReuseView) {

    }

    @Override
    public IShowInfo getShowInfo() {
        return mShowInfo;
    }

    /**
     * Cancels every pending message and runnable on both handlers, including anything posted
     * through mHandlerForAd by the helpers sharing it. It then removes the ad views, clears the
     * Glide target and drops the SVGA helper, so a new one is created next time.
     */
    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes: ");
        mHandlerForAd.removeCallbacksAndMessages(null);
        mMainHanlder.removeCallbacksAndMessages(null);
        clearAdWidget();
        hasPreLoadPic = false;
        if (mSVGAHelper != null) {
            mSVGAHelper.releaseRes(this);
            mSVGAHelper = null;
        }
    }

    /**
     * The target is cleared while it is still adTarget, so if the clear calls onLoadCleared, that
     * callback restores the card. The poster view is emptied and released before removal.
     */
    private void clearAdWidget() {
        clearAdTarget();

        AdPosterView adPosterView = (AdPosterView) findViewById(R.id.id_ad_poster_view);
        if (adPosterView != null) {
            adPosterView.setImageBitmap(null);
            adPosterView.setImageDrawable(null);
            adPosterView.release();
            removeView(adPosterView);
        }
        removeAdForeWidgets();

        SVGAHelper.reset(this);
    }

    private void clearAdTarget() {
        if (adTarget != null) {
            GlideUtils.clear(getContext(), adTarget);
            adTarget = null;
        }
    }

    private void clearPosterViewImage(AdPosterView adPosterView) {
        if (adPosterView != null) {
            adPosterView.setImageBitmap(null);
            adPosterView.setImageDrawable(null);
        }
    }

    /**
     * Visibility and page lifecycle callbacks here and below do nothing in this class.
     */
    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    @Override
    public void onPageReleased() {

    }

    @Override
    public void onPageReloaded() {

    }

    @Override
    public void onProgress(ICardViewCallback.IProgressData data) {
    }

    @Override
    public void onUnbindViewHolder() {

    }

    /**
     * Glide target for one ad poster load, holding that request's details. The layout is held by a
     * weak reference, but as a non-static inner class it also reaches the enclosing layout's
     * fields directly.
     */
    private class MyTarget extends ICustomTarget<Drawable> {
        private WeakReference<FocusRelativeLayout> wFr;
        private AdPosterView adPosterView;
        private AdContentInfo adInfo;
        private ICardViewCallback.IAdResultListener adResultListener;
        private String adPosId;
        private String adPosterUrl;
        private int homeAdShowType;

        public MyTarget(FocusRelativeLayout focusRelativeLayout, AdPosterView adPosterView, AdContentInfo adInfo,
                        ICardViewCallback.IAdResultListener adResultListener, String adPosId, String adPosterUrl,
                        int homeAdShowType) {
            wFr = new WeakReference<FocusRelativeLayout>(focusRelativeLayout);
            this.adPosterView = adPosterView;
            this.adInfo = adInfo;
            this.adResultListener = adResultListener;
            this.adPosId = adPosId;
            this.adPosterUrl = adPosterUrl;
            this.homeAdShowType = homeAdShowType;
        }

        /**
         * Drops the result if the poster view was removed after the request. GIFs and bitmaps hide
         * the original children and show the ad; bitmaps are first shrunk to mMyRect; any other
         * type fails. SVGA setup, foreground widgets, flip scheduling and the success callback
         * then follow in that order.
         */
        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            LogUtil.i(TAG_AD, "MyTarget onResourceReady, url=", adPosterUrl, ", homeAdShowType = ", homeAdShowType, ", resource = ", resource);

            FocusRelativeLayout focusRelativeLayout = wFr.get();
            // A cleared weak reference does not count as reused; loading goes on but the
            // foreground widgets are skipped.
            if (isTemplateReused(focusRelativeLayout)) {
                LogUtil.e(TAG, "MyTarget onResourceReady, isTemplateReused is true, adView is null !!");
                return;
            }

            try {
                if (GlideDrawableUtils.isGifResource(resource)) {
                    makeChildAlphaZero();
                    adPosterView.setImageDrawable(resource);
                    GlideDrawableUtils.startGifAnimation(resource);
                } else if (resource instanceof BitmapDrawable) {
                    Drawable adDrawable = zoomDrawable((BitmapDrawable) resource, mMyRect.width(), mMyRect.height());
                    makeChildAlphaZero();
                    adPosterView.setImageDrawable(adDrawable);
                } else {
                    LogUtil.e(TAG_AD, "MyTarget onResourceReady, NOT GifDrawable or GlideBitmapDrawable Error !!");
                    handleAdFail(adResultListener);
                    return;
                }

                boolean isSVGAType = SVGAHelper.isSVGAType(adInfo);
                boolean isSVGAHelperNull = (mSVGAHelper == null);
                LogUtil.i(TAG_AD, "SVGAHelper======>>isSVGAType = ", isSVGAType, ", isSVGAHelperNull = ", isSVGAHelperNull);
                if (isSVGAType && isSVGAHelperNull) {
                    mSVGAHelper = new SVGAHelper(getContext(), adInfo, mHandlerForAd);
                    mSVGAHelper.addSVGAView(FocusRelativeLayout.this);
                }
            } catch (Throwable t) {
                LogUtil.e(TAG_AD, "MyTarget onResourceReady: resource catch Throwable");
                handleAdFail(adResultListener);
                return;
            }


            TextView tV = null;
            ImageView cartView = null;
            ImageView bv = null;

            if (focusRelativeLayout != null) {
                focusRelativeLayout.setAdForeWidgets();
                tV = focusRelativeLayout.mAdTv;
                cartView = focusRelativeLayout.mAdCartImg;
                bv = focusRelativeLayout.mAdBackground;
            }

            String adText = adInfo.getText();
            if (!TextUtils.isEmpty(adText) && adText.contains(" ") && adText.startsWith("\uffe5") &&
                    !TextUtils.isEmpty(adText.substring(0, adText.indexOf(" ")))) {
                String price = adText.substring(0, adText.indexOf(" "));
                String other = adText.substring(adText.indexOf(" "));
                adInfo.setText(other);
                if (tV != null) {
                    tV.setText(price);
                }
                ViewUtils.setVisibility(tV, View.VISIBLE);
                ViewUtils.setVisibility(cartView, View.VISIBLE);
                ViewUtils.setVisibility(bv, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(tV, View.GONE);
                ViewUtils.setVisibility(cartView, View.GONE);
                ViewUtils.setVisibility(bv, View.GONE);
            }

            // Show type 1 is the flip ad: counter and direction are reset and the first flip is
            // queued 6600 ms later.
            boolean isFlipAd = (homeAdShowType == 1);
            AdAnimUtil.setIsFlipAdFlag(FocusRelativeLayout.this, isFlipAd);
            if (homeAdShowType == 1) {
                isToShowAd = false;
                mCurrentAdFlipAnimNum = 0;
                setCameraDistance();
                sendAdAnimMessage();
            }

            // Stored so beginAdAnim can report this ad again on each flip.
            adInfo.setHomeAdShowType(homeAdShowType);
            adPosterView.setAdContentInfo(adInfo);

            mAdContentInfo = adInfo;
            mAdListener = adResultListener;

            if (adResultListener != null) {
                adResultListener.adRsult(true, adInfo);
            }
        }

        /**
         * Removes the ad views, restores the original content and reports failure.
         */
        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            LogUtil.i(TAG_AD, "MyTarget-onLoadFailed-adPosId : " + adPosId);
            removeAdForeWidgets();
            resetOriginalView();
            if (adResultListener != null) {
                adResultListener.adRsult(false, null);
            }
        }

        /**
         * Ignored unless this is still the current target, so clearing a replaced target does not
         * undo a newer ad.
         */
        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG_AD, "onLoadCleared adPosId" + adPosId);
            if (adTarget != this) {
                return;
            }
            removeAdForeWidgets();
            resetOriginalView();
            if (adResultListener != null) {
                adResultListener.adRsult(false, null);
            }
        }

        /**
         * True when the layout still exists but its poster view is gone, meaning the card was
         * reset or reused after this load began.
         */
        private boolean isTemplateReused(FocusRelativeLayout focusRelativeLayout) {
            return focusRelativeLayout != null && focusRelativeLayout.findViewById(R.id.id_ad_poster_view) == null;
        }
    }

    /**
     * Any context that is not an Activity gives false.
     */
    public boolean isActivityFinshed() {
        if (getContext() instanceof Activity) {
            return ((Activity) getContext()).isFinishing();
        }
        return false;
    }

    /**
     * Read at each draw by handleFocusBox and by the delayed show message.
     */
    public void setmIsShowBounds(boolean mIsShowBounds) {
        this.mIsShowBounds = mIsShowBounds;
    }

    public boolean isShowBounds() {
        return mIsShowBounds;
    }

    /**
     * Counts the card as on screen if any part overlaps the dimen_1920 by dimen_1080 area: x =
     * -300 with width 400 counts, since -300 + 400 >= 0.
     */
    public boolean isOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int width = getWidth();
        int height = getHeight();
        if ((location[0] + width >= 0) && (location[1] + height >= 0) && !(location[0] > mResources.getDimension
                (R.dimen.dimen_1920)) && !(location[1] > mResources.getDimension(R.dimen.dimen_1080))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs one flip in the direction given by isToShowAd. The callbacks swap the poster view with
     * the original children and send the stored listener the matching result.
     */
    private void beginAdAnim() {
        AdAnimUtil.flipAnimatorX(FocusRelativeLayout.this, AD_ANIM_SINGLE_DURATION, isToShowAd, new AdAnimUtil.FlipAnimationListener() {
            @Override
            public void onShowAd() {
                if (mAdPosterView != null) {
                    mAdPosterView.setVisibility(View.VISIBLE);
                }
                makeChildAlphaZero();
                if (mAdListener != null && mAdContentInfo != null) {
                    mAdListener.adRsult(true, mAdContentInfo);
                }
            }

            @Override
            public void onShowOriginalView() {
                if (mAdPosterView != null) {
                    mAdPosterView.setVisibility(View.GONE);
                }
                resetOriginalViewAlpha();
                if (mAdListener != null) {
                    mAdListener.adRsult(false, null);
                }
            }
        });
    }

    /**
     * Failures while reporting are logged and swallowed.
     */
    private void reportFloatAdNotShowLog(String adCode, String errorMsg, String policyId) {
        LogUtil.i(TAG, "reportFloatAdNotShowLog() adCode = ", adCode, ", message = ", errorMsg, ", policyId = ", policyId);
        AdReportParam param = new AdReportParam();
        param.setFloatAdLog(true);
        param.setAdCode(adCode);
        param.setErrormsg(errorMsg);
        param.setPolicyId(policyId);
        try {
            AdHelper.getInstance(getContext()).reportLog(param);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportFloatAdNotShowLog ===>:exception");
        }
    }

    /**
     * setCameraDistance takes pixels, so the fixed distance is scaled by screen density.
     */
    private void setCameraDistance() {
        final int distance = 660000;
        setCameraDistance(distance * ScreenUtil.getScreenDensity(getContext()));
    }

    /**
     * Uses an empty string and the log info set through setLogInfo, which may still be null.
     */
    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this, "", logInfo);
    }

    LogInfo logInfo;

    public LogInfo getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(LogInfo logInfo) {
        this.logInfo = logInfo;
    }

    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper("FocusRelativeLayout");

    /**
     * The confirm-key helper gets the first chance; keys it does not handle go to RelativeLayout.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mOnKeyDownHelper.onKeyDown(keyCode, event, this)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private SVGAHelper mSVGAHelper;

    /**
     * The SVGA animation follows focus changes when a helper exists.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mSVGAHelper != null) {
            mSVGAHelper.onFocusChanged(gainFocus);
        }
    }

    public SVGAHelper getSVGAHelper() {
        return mSVGAHelper;
    }

    /**
     * Call once the poster has been drawn; passed on only when an SVGA helper exists.
     */
    public void onPosterDrawed() {
        if (mSVGAHelper != null) {
            mSVGAHelper.onPosterDrawn(this);
        }
    }
}
