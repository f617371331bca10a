/*
 * Provides the base RelativeLayout for one content template on a key-driven screen: it styles an
 * optional title, sets padding, routes key events, tags child views with their data, and reports
 * how long the template stayed on screen. Subclasses supply the title view, the carousel and key
 * interception through overridable hooks. The host injects data, parameters, environment,
 * listeners and a key dispatcher through setters. Exposure timing starts in isInScreen, which
 * records an entry time, and ends in prepareToReport, which posts a report when the stay exceeded
 * two seconds. Attach, detach, visibility, global layout, scroll and environment status changes
 * all drive those two methods.
 */
package com.ju.middleware.ui.uitemplate.base.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.listener.BaseCardListeners;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.frame.mvp.util.ViewTagUtil;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.adapt.drawable.TextIconDrawable;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.uitemplate.factory.ExposureFactory;
import com.ju.middleware.ui.uitemplate.factory.creator.IExposureReportCreator;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.view.ITemplatePartner;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.video.util.SystemTime;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class OptBaseTemplate extends RelativeLayout implements ITemplate, KeyDispatcher {

    /**
     * Status values compared with TemplateEnv.getVisibleStatus() and passed to
     * onVisibleStatusChanged; isPreload treats TEMPLATE_VISIBLE as the preload state.
     */
    public static final String TEMPLATE_PREFERENCE = "templateReference";
    public final static int TEMPLATE_VISIBLE = 1;
    public final static int TEMPLATE_INVISIBLE = 2;

    private static final String TAG = "OptBaseTemplate";
    protected TemplateEnv mTemplateEnv;
    private TextView mTemplateIdTextView;
    protected TemplateParameter mParameter;
    /**
     * True while the layout and scroll listeners are not registered; starting at true lets the
     * first regeistOberver call add them exactly once.
     */
    private boolean mIsReleased = true;
    private boolean mIsAttachedToWindow = false;
    protected TextView mTitleView;
    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already
     * valid here and in the two dimensions below.
     */
    protected final Resources mPlatResources = MdUiResourceManager.getResources(getContext());
    /**
     * Screen width and height in pixels; isInScreen rejects any template whose on-screen rectangle
     * extends past them.
     */
    private final int dimen1920 = mPlatResources.getDimensionPixelOffset(R.dimen.ad_dimen_1920);
    private final int dimen1080 = mPlatResources.getDimensionPixelOffset(R.dimen.ad_dimen_1080);
    protected TemplateData mTemplateData;
    protected BaseCardListeners mListeners;
    private int mIconWidth;
    /**
     * Bottom padding used by every setTemplatePadding call; init sets it to zero and nothing else
     * in this class changes it.
     */
    private int mBttmPadding;
    /**
     * Last handler in the key listener chain, consulted only when deliverKeyEvent and the card
     * listeners did not consume the key.
     */
    private ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper("OptBaseTemplate");

    /**
     * Hook for subclasses that contain a carousel; the base returns null, so
     * CarouselKeyDownListener forwards nothing for it.
     */
    protected CarouselView getCarouselView() {
        return null;
    }

    /**
     * Holds the template weakly so a carousel that outlives the template does not keep it in
     * memory.
     */
    public static class CarouselKeyDownListener implements CarouselView.OnCarouselKeyDownListener {
        WeakReference<OptBaseTemplate> templateWeakReference;

        public CarouselKeyDownListener(OptBaseTemplate template) {
            templateWeakReference = new WeakReference<OptBaseTemplate>(template);
        }

        @Override
        public boolean onCarouselKeyDown(View view, boolean isout, int keyCode, KeyEvent keyEvent) {
            LogUtil.i(TAG, "onCarouselKeyDown isout=" + isout + " keyEvent.getAction()=" + keyEvent.getAction());
            // Keys that stay inside the carousel are reported as consumed here; only keys leaving
            // it go on to the template's key routing.
            if (!isout)
                return true;
            OptBaseTemplate template = templateWeakReference.get();
            if (template != null && template.getCarouselView() != null) {
                return template.deliverKeyEvent(template.getCarouselView(), keyEvent);
            }
            return false;
        }
    }

    /**
     * 紧凑模式
     */
    public static boolean isTerseMode() {
        // The service may be absent, in which case the normal (non-terse) title styling is used.
        IModeService modeService = MiddlewareApiImp.getServiceInternalUse(IModeService.class);
        if (modeService == null) {
            return false;
        }
        // Terse mode is detected only by mode type 2; any other value, including an unset one,
        // counts as normal mode.
        return modeService.getModeType() == 2;
    }


    public OptBaseTemplate(Context context) {
        super(context);
        init();
    }

    /**
     * Called once from the constructor, before any data or parameter is set.
     */
    private void init() {
        if (Build.VERSION.SDK_INT < 21) {
            // Before API 21 custom drawing order must be switched on for getChildDrawingOrder to
            // take effect; on newer versions this override is not enabled here.
            this.setChildrenDrawingOrderEnabled(true);
        }
        mBttmPadding = 0;
        mIconWidth = (int) mPlatResources.getDimension(R.dimen.dimen_54);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TraceUtil.begin("OptBaseTemplate.onMeasure");
        // Title styling and padding are reapplied on every measure pass, so changes to terse mode
        // or to the parameter take effect on the next layout.
        setBaseAttrs();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TraceUtil.end();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        IVerifyService verifyManager = MiddlewareApiImp.getService(IVerifyService.class);
        // The menu key is diverted only when the template's audit flag equals the verify service's
        // current mode; otherwise all keys follow normal dispatch.
        if (mTemplateData != null && verifyManager != null && mTemplateData.getAuditFlag() == verifyManager.getVerifyMode()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                verifyManager.handleMenuKey(getContext(), event, mTemplateData.getColumnId());
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // On a changed layout the parent stops clipping this template and its siblings to its
        // bounds and padding, so content drawn outside them stays visible.
        if (changed) {
            ViewGroup superParent = ((ViewGroup) getRootVerticalView());
            superParent.setClipToPadding(false);
            superParent.setClipChildren(false);
        }
    }

    /**
     * Fetches the title view lazily from the subclass; a title icon URL that arrived before the
     * view existed is applied once the view is found.
     */
    private void setBaseAttrs() {
        if (mTitleView == null) {
            try {
                mTitleView = getTitleView();
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, "setBaseAttrs: get title error---->" + e.getMessage() + this);
            }
            // mTitleIconUrl is non-empty only when updateTitleIcon ran earlier without a title
            // view.
            if (!TextUtils.isEmpty(mTitleIconUrl)) {
                updateTitleIcon(mTitleIconUrl);
            }
        }
        if (mTitleView != null){
            if(isTerseMode()){
                LogUtil.d(TAG,"isTerseMode");
                mTitleView.setTypeface(Typeface.DEFAULT);
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPlatResources.getDimensionPixelSize(R.dimen.dimen_54));
            }else{
                mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPlatResources.getDimensionPixelSize(R.dimen.ju_template_title_text_size));
            }
        }
        // The first template passes true, which leaves the top padding at zero.
        setTemplatePadding(isFirsTemplate());
        this.setClipChildren(false);
        this.setClipToPadding(false);
    }

    public boolean isFirsTemplate() {
        return mParameter != null && mParameter.isFirsTemplate();
    }

    public boolean isBelowFullScreen() {
        return mParameter != null && mParameter.isBelowFullScreen();
    }

    /**
     * With belowFullScreen false, the top padding depends on whether a visible title exists; below
     * a full-screen template the two top-margin dimensions are used in the opposite pairing from
     * the normal case. Left and right padding always come from template_config_padding.
     */
    protected void setTemplatePadding(boolean belowFullScreen) {
        boolean hasTitle = mTitleView != null && mTitleView.getVisibility() == View.VISIBLE;
        int heightPadding = 0;
        if (!belowFullScreen) {
            if (isBelowFullScreen()) {
                if (mTemplateData != null) {
                    LogUtil.d(TAG, "isBelowFullScreen", mTemplateData.mTemplateId, " title = ", mTemplateData.getTitle());
                }
                heightPadding = hasTitle ? mPlatResources.getDimensionPixelOffset(R.dimen.template_config_without_title_top_margin) : mPlatResources.getDimensionPixelOffset(R.dimen.template_config_title_top_margin);
                // Clamps a negative dimension so the top padding is never below zero.
                heightPadding = Math.max(heightPadding, 0);
            } else {
                heightPadding = hasTitle ? mPlatResources.getDimensionPixelOffset(R.dimen.template_config_title_top_margin) : mPlatResources.getDimensionPixelOffset(R.dimen.template_config_without_title_top_margin);
            }
        }
        int dimensionPixelOffset = mPlatResources.getDimensionPixelOffset(R.dimen.template_config_padding);
        setTemplatePadding(dimensionPixelOffset, heightPadding, dimensionPixelOffset);
    }

    protected void setTemplatePadding(int left, int top, int right) {
        setPadding(left, top, right, mBttmPadding);
    }

    /**
     * Returns 0 when no data has been set yet.
     */
    public int getTemplateId() {
        if (mTemplateData == null) {
            return 0;
        }
        return mTemplateData.getTempLateId();
    }

    /**
     * Setting data also recomputes the tab and sidebar ids from the first tile that carries log
     * info.
     */
    @Override
    public void setTemplateData(TemplateData data) {
        mTemplateData = data;
        calculateTabSidebarId();
    }

    public void setNavChannelData(NavChannelData navChannelData) {
        // A null argument is ignored, so earlier channel data is kept.
        if (navChannelData != null) {
            mNavChannelData = navChannelData;
        }
    }

    @Override
    public void setListener(BaseCardListeners listeners) {
        mListeners = listeners;
    }

    public BaseCardListeners getListener() {
        return mListeners;
    }

    /**
     * Empty hook in the base class; subclasses override it to mark a view's key behaviour.
     */
    public void setKeyDispatch(View v, int status) {
    }

    @Override
    public Map<Integer, ICardView> createView() {
        return null;
    }

    @Override
    public void updateView() {

    }

    @Override
    public void setKeyDispatcher(KeyDispatcher dispatcher) {
        mKeyDispatcher = dispatcher;
    }

    @Override
    public void setParameter(TemplateParameter parameter) {
        mParameter = parameter;
    }

    @Override
    public void releaseRes() {
        LogUtil.i(TAG, "releaseRes");
    }

    /**
     * A second row exists only when totalLength exceeds firstLength; then the views are tagged as
     * part of a two-row layout, otherwise as one row.
     */
    public void setKeyDispatchByPosition(View view, int position, int firstLength, int totalLength) {
        if (totalLength > firstLength) {
            setKeyDispatchByPositionTwoLine(view, position, firstLength, totalLength);
        } else {
            setKeyDispatchByPositionOneLine(view, position, firstLength);
        }
    }

    public void setTemplateEnv(TemplateEnv env) {
        if (env == null) {
            return;
        }
        mTemplateEnv = env;
        // The observer is created and registered only if none is registered yet. After a detach,
        // onAttachedToWindow registers it again with the current env.
        if (mVisibleStatusObserver == null) {
            mVisibleStatusObserver = new MyVisibleStatusObserver(this);
            mTemplateEnv.addVisibleStatusObserver(mVisibleStatusObserver);
        }
    }

    /**
     * Stores a marker under the view's own id as the tag key: 15 for a single item, or 14, 13 and
     * 12 for the first, last and middle items of a row. With length 3, positions 0, 1, 2 get 14,
     * 12, 13. A length of 0 tags nothing.
     */
    private void setKeyDispatchByPositionOneLine(View view, int position, int length) {
        int tag = view.getId();
        if (length == 1) {
            if (position == 0) {
                view.setTag(tag, 15);
            }
        } else if (length >= 2) {
            if (position == 0) {
                view.setTag(tag, 14);
            } else if (position == length - 1) {
                view.setTag(tag, 13);
            } else {
                view.setTag(tag, 12);
            }
        }
    }

    /**
     * Same scheme for two rows: the first row uses 11 (single) or 10, 9, 8 (first, last, middle);
     * the second row uses 7 or 6, 5, 4. For firstLength 2 and totalLength 5, positions 0 to 4 get
     * 10, 9, 6, 4, 5.
     */
    private void setKeyDispatchByPositionTwoLine(View view, int position, int firstLength,
                                                 int totalLength) {
        int tag = view.getId();
        if (position < firstLength) {
            if (firstLength == 1) {
                if (position == 0) {
                    view.setTag(tag, 11);
                }
            } else if (firstLength >= 2) {
                if (position == 0) {
                    view.setTag(tag, 10);
                } else if (position == firstLength - 1) {
                    view.setTag(tag, 9);
                } else {
                    view.setTag(tag, 8);
                }
            }
        } else {
            // Second-row items are counted from firstLength, so position firstLength is the first
            // item of that row.
            int secondLength = totalLength - firstLength;
            if (secondLength == 1) {
                if (position == firstLength) {
                    view.setTag(tag, 7);
                }
            } else if (secondLength >= 2) {
                if (position == firstLength) {
                    view.setTag(tag, 6);
                } else if (position == totalLength - 1) {
                    view.setTag(tag, 5);
                } else {
                    view.setTag(tag, 4);
                }
            }
        }
    }

    /**
     * Swaps the focused child with the last drawing slot so it is drawn on top. With 4 children
     * and child 1 focused, slot 1 draws child 3 and slot 3 draws child 1; all other slots keep
     * their index.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View v = getFocusedChild();
        if (v == null) {
            return i;
        }
        int focusedChildIndex = indexOfChild(v);
        // If the focused child is already last, the natural order already draws it on top.
        if (focusedChildIndex == childCount - 1) {
            return i;
        }
        if (i == focusedChildIndex) {
            return childCount - 1;
        } else if (i == childCount - 1) {
            return focusedChildIndex;
        } else {
            return i;
        }
    }


    /**
     * A new listener is returned on each call; it handles only ACTION_DOWN and tries
     * deliverKeyEvent, then the card listeners' key listener, then the confirm-key helper,
     * stopping at the first that consumes the key.
     */
    public View.OnKeyListener getKeyListener() {
        return new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                boolean res = deliverKeyEvent(view, keyEvent);
                if (!res && mListeners != null && mListeners.getOnKeyEventListener() != null) {
                    res = mListeners.getOnKeyEventListener().onKey(view, keyCode, keyEvent);
                }
                if (!res) {
                    res = mOnKeyDownHelper.onKeyDown(keyCode, keyEvent, view);
                }
                return res;
            }
        };
    }


    //复写deliverKeyEvent() 用户实现将事件向下或者向上传递
    public boolean deliverKeyEvent(View view, KeyEvent event) {
        // BACK resets the view's scale to 1 and hands the key to the injected dispatcher with
        // direction 5; without a dispatcher getKeyDispatcher throws, and the key is reported as
        // not consumed.
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                ViewCompat.setScaleX(view, 1);
                ViewCompat.setScaleY(view, 1);
                getKeyDispatcher().deliverKeyEvent(view, 5, this, event);
            } catch (JuPlatException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            // Other keys are mapped to a direction and offered to the subclass hook; only a result
            // of 1 consumes the key.
            int keyDirect = UnifiedViewTool.getKeyDirect(keyCode);
            // 当返回值为1时是拦截
            int shouldDoSthNow = interceptOrDispatchKeyEvent(keyCode, keyDirect, view);
            if (shouldDoSthNow == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base returns -1, so in the base class only BACK is ever consumed by deliverKeyEvent.
     */
    protected int interceptOrDispatchKeyEvent(int keyCode, int keyDirect, View view) {
        return -1;
    }

    @Override
    public void deliverKeyEvent(View view, int keyDirect, KeyDispatcher dispatcher, KeyEvent event) {
    }

    /**
     * Receives environment status changes; holding the template weakly lets the template be
     * collected while the env still lists the observer.
     */
    private static class MyVisibleStatusObserver implements TemplateEnv.IVisibleStatusObserver {

        private WeakReference<OptBaseTemplate> mRef;

        public MyVisibleStatusObserver(OptBaseTemplate template) {
            mRef = new WeakReference<>(template);
        }

        @Override
        public void onVisibleStatusChanged(int oldStatus, int newStatus) {
            OptBaseTemplate template = null;
            if (mRef != null) {
                template = mRef.get();
            }
            if (template == null) {
                LogUtil.e(TAG, "MyVisibleStatusObserver.onVisibleStatusChanged template is null");
                return;
            }
            // Moving from visible to invisible status leaves the preload state, so isInScreen can
            // now measure the template and start timing; the opposite move ends the current
            // exposure.
            if (TEMPLATE_VISIBLE == oldStatus && TEMPLATE_INVISIBLE == newStatus) {
                template.isInScreen();
            } else if (TEMPLATE_INVISIBLE == oldStatus && TEMPLATE_VISIBLE == newStatus) {
                template.prepareToReport();
            }
        }
    }



    /**
     * After any layout pass, a template that was counted as on screen but no longer fits the
     * screen ends its exposure.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            LogUtil.d(TAG, "onGlobalLayout isPreload=", isPreload(), ",this=", this);
            if (!isInScreen() && mIsInscreen) {
                prepareToReport();
            }
        }
    };

    /**
     * Same check on scroll, since scrolling moves the template without a new layout of it.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public void onScrollChanged() {
            LogUtil.d(TAG, "onScrollChanged isPreload=", isPreload(), ",this=", this);
            if (!isInScreen() && mIsInscreen) {
                prepareToReport();
            }
        }
    };

    /**
     * True between the moment isInScreen starts timing and the moment prepareToReport ends the
     * exposure.
     */
    private boolean mIsInscreen;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttachedToWindow = true;
        LogUtil.d(TAG, "onAttachedToWindow isPreload=", isPreload(), ",this=", OptBaseTemplate.this);
        // Checks position at once so a template attached already inside the screen starts timing.
        isInScreen();
        regeistOberver();
        // Re-registers the observer that a previous detach removed, provided an env was set
        // earlier.
        if (mTemplateEnv != null && mVisibleStatusObserver == null) {
            mVisibleStatusObserver = new MyVisibleStatusObserver(this);
            mTemplateEnv.addVisibleStatusObserver(mVisibleStatusObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the exposure before mIsAttachedToWindow is cleared, because prepareToReport does
        // nothing for a detached template.
        prepareToReport();
        unRegeistOberver();
        // Only this view's observer is removed from the env. The field is cleared so the observer
        // is registered again on the next attach.
        if (mTemplateEnv != null && mVisibleStatusObserver != null) {
            mTemplateEnv.removeVisibleStatusObserver(mVisibleStatusObserver);
            mVisibleStatusObserver = null;
        }
        mIsAttachedToWindow = false;
    }

    /**
     * Length of the last exposure in milliseconds, read by mRunnableLogReport when it runs.
     */
    private long mDuration;
    private long mTimeBefore;

    /**
     * Both methods do nothing when the newer exposure path is used; the mIsReleased flag keeps
     * repeated calls from adding or removing the listeners twice.
     */
    private void unRegeistOberver() {
        if (useNewExpose()) {
            return;
        }
        if (mIsReleased) {
            return;
        }
        mIsReleased = true;
        this.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
        this.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
    }

    public void regeistOberver() {
       if (useNewExpose()) {
            return;
        }
        if (!mIsReleased) {
            return;
        }
        mIsReleased = false;
        this.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        this.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        LogUtil.d(TAG, "onVisibilityChanged isPreload=", isPreload(), ",this=", OptBaseTemplate.this);
        // Becoming visible may start timing; any other visibility ends a running exposure.
        if (visibility == View.VISIBLE) {
            isInScreen();
        } else {
            if (mIsInscreen) {
                prepareToReport();
            }
        }
    }

    /**
     * Runs on the UI thread after prepareToReport posts it; a report needs both template data and
     * channel data.
     */
    private Runnable mRunnableLogReport = new Runnable() {
        @Override
        public void run() {
            if (mTemplateData == null || mNavChannelData == null) {
                return;
            }
            // isNoReportExposeLog将影响模版的当前图片上报，所以在上报前校验
            if(mTemplateData.getDataColumns() != null && mTemplateData.getDataColumns().isNoReportExposeLog){
                LogUtil.d(TAG, "===== mRunnableLogReport() isNoReportExposeLog is true. id = ", mTemplateData.getDataColumns().getColumnId());
                return;
            }
            // The reporter is chosen by the hosting context's class name and may be null, in which
            // case nothing is reported.
            IExposureReportCreator.IExposureReporter exposureReporter = ExposureFactory.create(getContext().getClass().getName());
            if (exposureReporter != null) {
                exposureReporter.onExposure(getContext(), mTemplateData, mNavChannelData, mDuration);
            }
        }
    };

    /**
     * Subclasses return true to switch off all of the exposure logic in this class.
     */
    protected boolean useNewExpose() {
        return false;
    }

    /**
     * 离屏上报
     */
    private void prepareToReport() {
        if (useNewExpose()) {
            return;
        }
        if (mTemplateData == null || !mIsAttachedToWindow) {
            return;
        }
        if (mIsInscreen) {
            mIsInscreen = false;
        } else {
            return;
        }
        long time = SystemTime.currentTimeMillis();
        // Example: timing started at 1000 ms and the template left at 3500 ms, so the duration is
        // 2500 ms and a report is posted; a 1500 ms stay is dropped.
        mDuration = time - mTimeBefore;
        if (mDuration > 2000) {
            //单个模版曝光时长超过2s
            post(mRunnableLogReport);
        }
    }

    /**
     * Returns whether the whole template lies within the 1920 by 1080 bounds with a positive size,
     * and starts timing on the first such check after an exposure ended. Returning false does not
     * end a running exposure; the callers do that.
     */
    private boolean isInScreen() {
        if (useNewExpose()) {
            return false;
        }
        boolean isPreload = isPreload();
        LogUtil.d(TAG, "isInScreen isPreload=", isPreload);
        // A template in the preload state never counts as on screen.
        if (isPreload) {
            mIsInscreen = false;
            return false;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        int width = getWidth();
        int height = getHeight();

        // Example: at y = 900 with height 200 the bottom is 1100, beyond 1080, so the template is
        // treated as off screen.
        if ((location[1] + height > dimen1080) || (location[1] < 0) || (location[0] < 0) || (location[0] + width > dimen1920)
                || width <= 0 || height <= 0)
            return false;
        // Keeps the original entry time when an exposure is already running, so repeated checks do
        // not restart the clock.
        if (!mIsInscreen) {
            mIsInscreen = true;
            mTimeBefore = SystemTime.currentTimeMillis();
        }
        return true;
    }

    /**
     * True only when an env is set and its status is TEMPLATE_VISIBLE.
     */
    private boolean isPreload() {
        return mTemplateEnv != null && mTemplateEnv.getVisibleStatus() == TEMPLATE_VISIBLE;
    }


    public NavChannelData getNavChannelData() {
        return mNavChannelData;
    }

    private KeyDispatcher mKeyDispatcher;
    private String mTitleIconUrl;
    private MyVisibleStatusObserver mVisibleStatusObserver;
    private NavChannelData mNavChannelData;

    /**
     * Hook for subclasses that have a title; the base returns null, which leaves title styling and
     * icons unused.
     */
    protected TextView getTitleView() {
        return null;
    }

    public int getViewTypeTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_view_type_tag");
    }

    public int getViewIdTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_id");
    }

    protected int getTemplateIdTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_template_tag_id");
    }

    public int getTemolateChildPositonTag() {
        return ViewTagUtil.getViewTagValue("R.id.middleware_view_tag_view_position");
    }

    /**
     * Does nothing until template data is set; then stores the item, its show type, card view id,
     * template id, template data and channel data on the view, so code reading the view later can
     * find its data. Channel data may still be null here.
     */
    public void setItemViewTag(View view, ItemBean itemBean) {
        if (mTemplateData == null) {
            return;
        }
        if (view == null) {
            LogUtil.i(TAG, "setItemViewDataTag() view is null");
            return;
        }
        if (itemBean == null) {
            LogUtil.i(TAG, "setItemViewDataTag() bean is null");
            return;
        }
        view.setTag(IdHelp.getViewDataTag(), itemBean);
        view.setTag(getViewTypeTag(), itemBean.getShowType());
        view.setTag(getViewIdTag(), itemBean.getCardViewId()); //卡片View唯一Id
        view.setTag(getTemplateIdTag(), mTemplateData.getTempLateId());
        view.setTag(IdHelp.getTemplateDataTag(), mTemplateData);
        view.setTag(IdHelp.getNavDataTag(), mNavChannelData);
    }

    @Override
    public void getKeyEvent(View child, int keyCode, KeyEvent event) {
        LogUtil.i(TAG, "OptBaseTemplate getEvent+" + event.getKeyCode());
        // Moves focus to the first view of the template, falling back to the dynamic first view
        // when the static one is missing.
        View firstView = this.findViewById(R.id.first_view);
        if (firstView == null) {
            firstView = findViewById(R.id.middleware_first_dynamic_view);
        }
        if(firstView != null)firstView.requestFocus();
    }

    /**
     * Throws instead of returning null so deliverKeyEvent can fall back when no dispatcher was
     * injected.
     */
    private KeyDispatcher getKeyDispatcher() throws JuPlatException {
        if (mKeyDispatcher == null) {
            throw new JuPlatException(0, "mKeyDispatcher is null");
        }
        return mKeyDispatcher;
    }

    public TemplateParameter getParameter() throws JuPlatException {
        if (mParameter == null) {
            throw new JuPlatException(0, "mParameter is null");
        }
        return mParameter;
    }

    /**
     * Subclasses override this to name another ancestor; onLayout casts the result to ViewGroup.
     */
    public ViewParent getRootVerticalView() {
        return this.getParent();
    }

    @Override
    public void notifyTemplateVisible(int status) {

    }

    public View.OnClickListener getClickListener() {
        if (mListeners == null) {
            return null;
        }
        return mListeners.getOnClickListener();
    }

    public void setVoiceTag(View view, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            VoiceUtils.setVoiceTag(view, tag);
        }
    }

    public void setVoiceTag(View view, String voiceIdPrefix, String voiceId) {
        VoiceUtils.setVoiceTag(view, voiceIdPrefix, voiceId);
    }

    /**
     * 更新标题icon，存在可异步调用场景
     */
    public void updateTitleIcon(String url) {
        // When the title view does not exist yet, the URL is kept and applied later by
        // setBaseAttrs during measure.
        if (mTitleView == null) {
            mTitleView = getTitleView();
        }
        if (mTitleView == null) {
            LogUtil.i(TAG, "updateTitleIcon  mTitleView == null");
            mTitleIconUrl = url;
            return;
        }
        // Clears the pending URL because it is being applied now.
        mTitleIconUrl = null;
        // An empty URL removes the icon and clears the stored URL tag.
        if (TextUtils.isEmpty(url)) {
            mTitleView.setTag(ViewTagUtil.getViewTagValue("R.string.title_vod_setting"), "");
            mTitleView.setCompoundDrawables(null, null, null, null);
            return;
        }

        mTitleView.setCompoundDrawablePadding((int) mPlatResources.getDimension(R.dimen.dimen_12));
        mTitleView.setTag(ViewTagUtil.getViewTagValue("R.string.title_vod_setting"), url);

        // The first-template flag decides how TextIconDrawable places the icon; the icon is loaded
        // asynchronously as a square of mIconWidth pixels.
        boolean belowFull = mParameter != null && mParameter.isFirsTemplate();
        GlideUtils.loadImageWithTarget(getContext(), url, 0, mIconWidth, mIconWidth, new TextIconDrawable(url, mTitleView, belowFull));
    }

    private String mTabId;
    private String mSidebarId;

    /**
     * Takes the nav id and channel id from the first tile that has log info; if no tile has it,
     * the earlier values are kept.
     */
    private void calculateTabSidebarId() {
        if (mTemplateData == null) {
            return;
        }
        ColumnShowBean showBean = mTemplateData.getDataColumns();
        if (showBean == null || showBean.getTiles() == null || showBean.getTiles().length == 0) {
            return;
        }
        for (TileShowBean tileShowBean : showBean.getTiles()) {
            if (tileShowBean != null && tileShowBean.getLogInfo() != null) {
                mTabId = tileShowBean.getLogInfo().getNavid();
                mSidebarId = tileShowBean.getLogInfo().getChannelid();
                break;
            }
        }
        LogUtil.i(TAG, "calculateTabSidebarId() mTabId = ", mTabId, ", mSidebarId = ", mSidebarId);
    }

    /**
     * Shows or removes a centred label with the template id, depending on template data being set
     * and the log switch in ProperUtils.
     */
    public void handleTemplateIdTextView() {
        if (mTemplateData != null && ProperUtils.isOpenTemplateLog2()) {
            if (mTemplateIdTextView == null) {
                mTemplateIdTextView = new TextView(getContext());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(CENTER_IN_PARENT);
                mTemplateIdTextView.setLayoutParams(lp);
                int dimensionPixelOffset = mPlatResources.getDimensionPixelOffset(R.dimen.dimen_6);
                mTemplateIdTextView.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
                mTemplateIdTextView.setBackgroundColor(mPlatResources.getColor(R.color.color_42C5FF));
                mTemplateIdTextView.setTextSize(mPlatResources.getDimension(R.dimen.dimen_30));
                mTemplateIdTextView.setTextColor(mPlatResources.getColor(R.color.color_080702));
            }
            // The label is removed from any current parent before being added again, since Android
            // does not let a view be added while it still has a parent.
            ViewParent parent = mTemplateIdTextView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mTemplateIdTextView);
            }
            mTemplateIdTextView.setText(String.format("TemplateId<%d>", mTemplateData.mTemplateId));
            addView(mTemplateIdTextView);
        } else {
            // With the switch off or no data, the label is removed and dropped so the next enable
            // builds a new one.
            if (mTemplateIdTextView != null) {
                ViewParent parent = mTemplateIdTextView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mTemplateIdTextView);
                }
                mTemplateIdTextView = null;
            }
        }
    }

    /**
     * Walks from the view up through its ancestors and allows focus as soon as any
     * ITemplatePartner among them accepts the key direction; reaching a non-View parent means no.
     */
    private boolean isFocusInAllowed(View v, int keyDirect) {
        LogUtil.d(TAG, "isFocusInAllowed : view=", v, ", direction=", keyDirect);
        if (v == null) {
            return false;
        }
        if (v instanceof ITemplatePartner) {
            ITemplatePartner templatePartner = (ITemplatePartner) v;
            if (templatePartner.isGainTemplateFocusAllowed(keyDirect)) {
                return true;
            }
        }
        ViewParent parent = v.getParent();
        if (parent instanceof View) {
            return isFocusInAllowed((View) parent, keyDirect);
        }
        return false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // In touch or hover mode, focus is not handed to any descendant when the template itself
        // is asked to take focus.
        if(JuHoverHelper.sTouchMode){
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
