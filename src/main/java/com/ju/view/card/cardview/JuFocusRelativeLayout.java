/*
 * A RelativeLayout card container that draws a focus box around itself and can carry a title strip
 * along its bottom edge. Each dispatchDraw resets mMyRect from the drawing rect. handleFocusBox
 * then shows or hides a FocusBoxView that is created on first use, either at once or through
 * mMainHanlder after a delay during long scrolling. resortDrawingOrder then ranks the children so
 * that getChildDrawingOrder draws them by ChildDrawPriority. When isSupportTitle returns true
 * during construction, a background ImageView and a bottom-aligned TitleLayoutView are added, and
 * title changes grow or shrink this view's height and the other children's bottom margins by the
 * title's extra height.
 */
package com.ju.view.card.cardview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.view.R;
import com.ju.view.card.border.FocusBoxView;
import com.ju.view.card.border.FocusBoxViewController;
import com.ju.view.card.title.TitleChangeListener;
import com.ju.view.card.title.TitleLayoutView;
import com.ju.view.card.utils.JuDefaultDrawable;
import com.ju.view.card.utils.JuScrollStatusUtils;
import com.ju.view.round.CornerManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("deprecation")
public class JuFocusRelativeLayout extends RelativeLayout implements TitleChangeListener {

    private static final String TAG = "FocusRelativeLayout";

    /**
     * Message code posted by postShowFocusBox; mMainHanlder acts only on this code.
     */
    private static final int MSG_UPDATE_FOCUSBOX = 1001;
    /**
     * Upper bound in pixels on the outset that setRectPos applies around the default border
     * drawable when corners can be clipped.
     */
    private static final int LIMIT_OFFSET = 36;
    /**
     * Values of mIsRoundCorner that setRectPos checks to pick a dedicated border drawable; any
     * other value, including 0, uses the default foreground drawable.
     */
    private static final int ACTOR_TYPE_FOCUS = 2;
    private static final int CHILD_SEARCH_TYPE_FOCUS = 3;
    private static final int VIP_SHOP_TYPE_FOCUS = 4;
    /**
     * Views wider than this many pixels get LARGE_WIDTH_DELAY_ADD_TIME added to the delayed focus
     * box show.
     */
    private static final int LIMIT_DELAY_WIDTH = 800;
    private static final int LARGE_WIDTH_DELAY_ADD_TIME = 100;
    // lowest bit of ViewGroup.mGroupFlags
    private static final int FLAG_CLEAR_TRANSFORMATION = 0x1;

    public Resources mResources;

    /**
     * Reused for every draw: dispatchDraw refills it from getDrawingRect, then
     * adjustFocusBoxHeight and setRectPos enlarge it in place before it reaches the focus box.
     */
    public Rect mMyRect;

    public TitleLayoutView mTitleLayout;
    public ImageView mIVBgView;
    /**
     * Records what the background image view currently shows, so setBgViewDefBg can skip reloading
     * a default it already set.
     */
    private enum BgType {
        TYPE_NULL,              //没有背景图形
        TYPE_DEFAULT,           //默认背景
        TYPE_NOT_DEFAULT        //非默认背景
    }

    private BgType mCurBgType;
    public int dimen12;

    /**
     * Poster size from setPosterSize. When mViewHeight is above 0, updateLayout sets an absolute
     * size from these values instead of adjusting the current height.
     */
    public int mViewWidth, mViewHeight;

    /**
     * Reflected handle on ViewGroup's mGroupFlags. It stays null when titles are unsupported or
     * the lookup fails, and drawChild then draws the title the normal way.
     */
    public Field mGroupFlagsField;
    private final static String LAUNCHER_ACTIVITY = "com.ju.main.launcher.LauncherActivity";
    /**
     * Set on the first global layout after cancelClipParent registers its listener; after that,
     * cancelClipParent returns at once.
     */
    public boolean haveClip = false;
    /**
     * When false, handleFocusBox hides the box even while focused, and a pending delayed show does
     * nothing.
     */
    private boolean mIsShowBounds = true;

    /**
     * Selects the border style in setRectPos; setmIsRoundCorner also hides the child VI for any
     * non-zero value.
     */
    protected int mIsRoundCorner = 0;
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JuFocusRelativeLayout(Context context) {
        super(context);
        init();
        initTitleLayout(context, null);
    }

    public JuFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initTitleLayout(context, attrs);
    }

    public JuFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initTitleLayout(context, attrs);
    }

    /**
     * Must run before initTitleLayout, which reads mResources and registers the title in
     * mChildDrawPriorities. Child clipping is turned off because setRectPos pushes the box rect
     * past this view's own bounds, and enabling the drawing order makes the framework call
     * getChildDrawingOrder.
     */
    private void init() {
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
        mChildDrawPriorities = new HashMap<>();
        mChildDrawOrderList = new LinkedList<>();
        // Plain ascending numeric order of the encoded draw orders built in resortDrawingOrder.
        mDrawOrderComparator = new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                return lhs < rhs ? -1 : (lhs.equals(rhs) ? 0 : 1);
            }
        };
        mResources = ResourceUtil.getResources(getContext());
        mMyRect = new Rect();
        mFocusBoxViewController = new FocusBoxViewController(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The acceptance overlay is painted after the layout's own content, reusing one
        // anti-aliased paint.
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
    }

    /**
     * Does nothing unless isSupportTitle returns true. Because constructors call it, an override
     * of isSupportTitle runs before subclass field initializers. The background image view is
     * added before the title so it sits at a lower child index.
     */
    private void initTitleLayout(Context context, AttributeSet attrs) {
        if (isSupportTitle()) {
            // setWillNotDraw(false) lets onDraw run for this group.
            setWillNotDraw(false);
            dimen12 = mResources.getDimensionPixelOffset(R.dimen.dimen_12);
            mIVBgView = new ImageView(context);
            mIVBgView.setVisibility(VISIBLE);
            setBgViewBackground(null, BgType.TYPE_NULL);
            addView(mIVBgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            generateTitleLayout(context, attrs);
            // If mGroupFlags cannot be found, the failure is only logged and mGroupFlagsField
            // stays null.
            try {
                //noinspection JavaReflectionMemberAccess
                mGroupFlagsField = ViewGroup.class.getDeclaredField("mGroupFlags");
                mGroupFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                LogUtil.e(TAG, "error :", e.getMessage());
            }
        }
    }

    /**
     * When mIVBgView has not been created, the type is still recorded but the drawable is not
     * shown anywhere.
     */
    private void setBgViewBackground(Drawable drawable, BgType type){
        mCurBgType = type;

        if (mIVBgView != null) {
            mIVBgView.setBackground(drawable);
        }
    }

    public void setPosterSize(int width, int height){
        mViewWidth = width;
        mViewHeight = height;
    }

    /**
     * All three background setters are final and route the drawable to mIVBgView rather than to
     * this layout, so the background can be corner-clipped through updateBgCorner.
     */
    @Override
    public final void setBackgroundResource(int resid) {
        setBgViewBackground(mResources.getDrawable(resid), BgType.TYPE_NOT_DEFAULT);
    }

    @Override
    public final void setBackground(Drawable background) {
        setBgViewBackground(background, BgType.TYPE_NOT_DEFAULT);
    }

    @Override
    public final void setBackgroundDrawable(Drawable background) {
        setBgViewBackground(background, BgType.TYPE_NOT_DEFAULT);
    }

    /**
     * The early return avoids reloading the same default drawable on repeated calls.
     */
    public void setBgViewDefBg() {
        if(mCurBgType == BgType.TYPE_DEFAULT) {
            return;
        }
        mCurBgType = BgType.TYPE_DEFAULT;
        setBgViewBackground(ResourceUtil.getResources(getContext()).getDrawable(R.drawable.loading_default), BgType.TYPE_DEFAULT);
    }

    /**
     * Builds two title states, a main title (priority 20) and a secondary title (priority 10).
     * Each has a one-line unfocused look and a two-line focused look, and text size and strip
     * height follow supportTerseScale.
     */
    private void generateTitleLayout(Context context, AttributeSet attrs) {
        int paddingHor = mResources.getDimensionPixelOffset(R.dimen.dimen_10);
        int paddingVer = mResources.getDimensionPixelOffset(R.dimen.dimen_8);
        int giveAtLastSpace = mResources.getDimensionPixelOffset(R.dimen.dimen_16);
        int title24 = mResources.getDimensionPixelOffset(R.dimen.dimen_24);
        int title30 = mResources.getDimensionPixelOffset(R.dimen.dimen_30);
        int title40 = mResources.getDimensionPixelOffset(R.dimen.dimen_40);
        int titleHeight60 = mResources.getDimensionPixelOffset(R.dimen.dimen_60);
        int titleHeight85 = mResources.getDimensionPixelOffset(R.dimen.dimen_85);
        int noTerseScale = 0;
        try {
            // Any failure reading the styled attribute is logged, and noTerseScale keeps 0.
            final TypedArray a = context.obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context, "CompositeCardView", R.styleable.CompositeCardView));
            if (null != a) {
                noTerseScale = a.getInt(R.styleable.CompositeCardView_noTerseScale, 0);
                LogUtil.d(TAG, "noTerseScale=", noTerseScale);
                a.recycle();
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "generateTitleLayout: ", e);
        }

        mTitleLayout = new TitleLayoutView(context);
        mTitleLayout.setId(R.id.id_composite_title_layout_view);
        mTitleLayout.setVisibility(GONE);
        mTitleLayout.replaceHolder = "   ";
        mTitleLayout.symbol = "|";
        com.ju.view.card.title.TitleLayoutView.TitleState normal = new com.ju.view.card.title.TitleLayoutView.TitleState();
        normal.mAttrNormal = new com.ju.view.card.title.TitleLayoutView.TitleAttr();
        normal.mAttrNormal.mMaxLines = 1;
        normal.mAttrNormal.mIgnoreRoundCorner = true;
        normal.mAttrNormal.mTextColor = mResources.getColor(R.color.color_FFFFFF);
        // supportTerseScale returns false in this class, so the 30 size and the 60 height are used
        // unless it is overridden.
        if(supportTerseScale(noTerseScale)){
            normal.mAttrNormal.mTextSize = title40;
        } else {
            normal.mAttrNormal.mTextSize = title30;
        }
        normal.mAttrFocused = new com.ju.view.card.title.TitleLayoutView.TitleAttr();
        normal.mAttrFocused.mMaxLines = 2;
        normal.mAttrFocused.mIgnoreRoundCorner = true;
        normal.mAttrFocused.mTextColor = mResources.getColor(R.color.color_323232);
        if(supportTerseScale(noTerseScale)){
            normal.mAttrFocused.mTextSize = title40;
        } else {
            normal.mAttrFocused.mTextSize = title30;
        }


        com.ju.view.card.title.TitleLayoutView.TitleState title = new com.ju.view.card.title.TitleLayoutView.TitleState();
        title.mAttrNormal = new com.ju.view.card.title.TitleLayoutView.TitleAttr();
        title.mAttrNormal.mMaxLines = 1;
        title.mAttrNormal.mIgnoreRoundCorner = true;
        title.mAttrNormal.mTextColor = mResources.getColor(R.color.color_ffffff_60);
        title.mAttrNormal.mTextSize = title24;
        title.mAttrFocused = new com.ju.view.card.title.TitleLayoutView.TitleAttr();
        title.mAttrFocused.mMaxLines = 2;
        title.mAttrFocused.mIgnoreRoundCorner = true;
        title.mAttrFocused.mTextColor = mResources.getColor(R.color.color_323232_60);
        title.mAttrFocused.mTextSize = title24;

        mTitleLayout.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        if(supportTerseScale(noTerseScale)){
            mTitleLayout.setSpecifyViewHeight(titleHeight85);
        }else{
            mTitleLayout.setSpecifyViewHeight(titleHeight60);
        }
        normal.mPriority = 20;//主标题优先绘制
        title.mPriority = 10;
        mTitleLayout.setDefaultState(normal, title,giveAtLastSpace);

        // Priority 1 draws the title above DEFAULT children but below the focus box.
        addChildDrawPriority(mTitleLayout, ChildDrawPriority.EQUAL_CARD_TITLE);

        // Full width and wrap height, pinned to the bottom edge with no margin; other children are
        // lifted above it by refreshChildBottomMargin.
        final LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = 0;
        addView(mTitleLayout, layoutParams);
    }

    /**
     * Requires mIVBgView. dimen12 is read only in initTitleLayout, so it is 0 when titles are
     * unsupported.
     */
    public void updateBgCorner(GlideUtils.CornerType cornerType) {
        CornerManager.clipCorner(mIVBgView,cornerType,dimen12);
    }

    /**
     * Each addView overload refreshes the new child's bottom margin, so a child added after an
     * unfocused title appears starts above the title band.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        refreshChildBottomMargin(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        refreshChildBottomMargin(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        refreshChildBottomMargin(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        refreshChildBottomMargin(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        refreshChildBottomMargin(child);
    }

    /**
     * The title is excluded because it occupies the bottom band itself. With an unfocused title
     * and a height offset of 60, every other child gets a bottom margin of 60; otherwise the
     * margin is 0.
     */
    private void refreshChildBottomMargin(View child) {
        if (child != null && child != mTitleLayout) {
            updateBottomMargin(child, hasUnFocusedTitle() ? getHeightOffset() : 0);
        }
    }

    /**
     * Only MarginLayoutParams are changed. The equality check skips setLayoutParams, which
     * requests a new layout, when the margin is already correct.
     */
    private void updateBottomMargin(View view, int bottomMargin) {
        if (null == view) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (!(lp instanceof MarginLayoutParams)) {
            return;
        }
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) lp;
        if (marginLayoutParams.bottomMargin == bottomMargin) {
            return;
        }
        marginLayoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(lp);
    }

    /**
     * Requires mTitleLayout, which exists only when isSupportTitle returned true during
     * construction.
     */
    public int getHeightOffset() {
        return mTitleLayout.getHeightOffset();
    }

    public FocusBoxView mFocusBoxView;
    private FocusBoxViewController mFocusBoxViewController;
    private LinkedList<Integer> mChildDrawOrderList;
    private Comparator<Integer> mDrawOrderComparator;
    private HashMap<View, ChildDrawPriority> mChildDrawPriorities;
    private Bundle mBundle;

    /**
     * The box view is created once with the current gradient colors, given the highest built-in
     * priority so it draws above the title, and added through the superclass overload with a width
     * and height of 0.
     */
    private void addFocusBoxView() {
        mFocusBoxView = mFocusBoxViewController.getBoxView(getChildGradientColors());
        addChildDrawPriority(mFocusBoxView, ChildDrawPriority.EQUAL_FOCUS_BOX);
        super.addView(mFocusBoxView, 0, 0);
    }

    /**
     * The same gradient colors go to both the focus box controller and the title so their
     * backgrounds match.
     */
    public void setShowChildVIBackground(boolean show, int[] gradientColors) {
        if (mFocusBoxViewController != null) {
            mFocusBoxViewController.setShowChildVIBackground(show, gradientColors);
        }
        if(mTitleLayout != null) {
            mTitleLayout.setChildGradientColors(gradientColors);
        }
    }

    public void setChildFocusBoxPendant(Drawable pendantDrawable) {
        if (mFocusBoxViewController != null) {
            mFocusBoxViewController.setChildFocusBoxPendant(pendantDrawable);
        }
    }

    public void setFocusBoxHideChildVI(boolean hide) {
        if (mFocusBoxViewController != null) {
            mFocusBoxViewController.setFocusBoxHideChildVI(hide);
        }
    }

    /**
     * Any non-zero style also tells the focus box to hide the child VI.
     */
    public void setmIsRoundCorner(int mIsRoundCorner) {
        this.mIsRoundCorner = mIsRoundCorner;
        if (this.mIsRoundCorner != 0) {
            setFocusBoxHideChildVI(true);
        }
    }

    /**
     * Order matters: the rect is refreshed before handleFocusBox reads it, and the draw order is
     * rebuilt before super.dispatchDraw calls getChildDrawingOrder. Each TraceUtil.begin is paired
     * with an end in a finally block, so trace sections stay balanced if drawing throws.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            TraceUtil.begin("FocusRelativeLayout.dispatchDraw");
            getDrawingRect(mMyRect);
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
     * Runs on every dispatchDraw. Focus, selection or hover shows the box; otherwise it is hidden.
     * The rect is grown for the title before setRectPos adds the border outset.
     */
    protected void handleFocusBox() {
        if ((hasFocus() || isSelected() || isHovered()) && mIsShowBounds) {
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

    /**
     * Removing every queued message cancels a delayed show, so the box cannot reappear after focus
     * is lost. The title background is also reset to its normal look.
     */
    private void hideFocusBox() {
        mMainHanlder.removeCallbacksAndMessages(null);
        if (mFocusBoxView != null) {
            mFocusBoxView.hideFocusBox();
        }
        TitleLayoutView titleLayoutView =  findViewById(R.id.id_composite_title_layout_view);
        if(titleLayoutView!= null) {
            titleLayoutView.drawTitleLayoutBgNormal();
        }
    }

    /**
     * During long scrolling the show is delayed. For example, a focus delay of 200 on a 900 px
     * wide view gives 200 + 100 = 300 ms. Otherwise the box is shown at once with the current
     * rect.
     */
    private void postShowFocusBox(){
        if (JuScrollStatusUtils.isLongScrollStatus()){
        //画框
        Message message = Message.obtain(mMainHanlder);
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putParcelable("Rect", mMyRect);
        message.setData(mBundle);
        message.what = MSG_UPDATE_FOCUSBOX ;
        int delay = AnimationController.instance().getFocusDelay();
        if (getWidth() > LIMIT_DELAY_WIDTH) {
            delay += LARGE_WIDTH_DELAY_ADD_TIME;
        }
        mMainHanlder.sendMessageDelayed(message, delay);
    } else {
        //画框
        mFocusBoxView.showFocusBox(mMyRect);
    }
}

     /**
      * Runs on the main looper. At delivery it checks focus or selection and mIsShowBounds again,
      * so hover alone does not show a delayed box. mFocusBoxView is set, because the message is
      * only posted after handleFocusBox has created it.
      */
     public final Handler mMainHanlder = new Handler(Looper.getMainLooper()) {//发消息

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_FOCUSBOX) {
                Rect r = msg.getData().getParcelable("Rect");
                if ((hasFocus() || isSelected())) {
                    if (mIsShowBounds) {
                        TitleLayoutView titleLayoutView = findViewById(R.id.id_composite_title_layout_view);
                        if (titleLayoutView != null) {
                            titleLayoutView.setChildGradientColors(getChildGradientColors());
                            titleLayoutView.drawTitleLayoutBgSelect();
                        }
                        mFocusBoxView.showFocusBox(r);
                    }
                }
            }
        }
    };

    /**
     * Only the title gets the special path, and only when the reflected field exists. Every other
     * child goes straight to the superclass.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            TraceUtil.begin("FocusRelativeLayout.drawChild");
        if (isSupportTitle() && child == mTitleLayout && mGroupFlagsField != null) {
            try {
                final int globalGroupFlags = ((Integer) mGroupFlagsField.get(this));
                final boolean hasGroupMask = (globalGroupFlags & FLAG_CLEAR_TRANSFORMATION) == FLAG_CLEAR_TRANSFORMATION;

                // The lowest group flag bit is cleared only while the title is drawn, then the
                // saved value is written back, so other children see the flags unchanged.
                if (hasGroupMask) {
                    mGroupFlagsField.set(this, globalGroupFlags & ~FLAG_CLEAR_TRANSFORMATION);
                    final boolean more = super.drawChild(canvas, child, drawingTime);
                    mGroupFlagsField.set(this, globalGroupFlags);
                    return more;
                }
            } catch (IllegalAccessException e) {
                LogUtil.e(TAG, "drawChild error :", e.getMessage());
            }
        }
        // An exception while drawing a child is logged and reported as false instead of
        // propagating out of the draw pass.
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "drawChild() Exception");
            return false;
        }
    } finally {
        TraceUtil.end();
    }
    }

    /**
     * With titles supported and an unfocused title present, a positive height grows by
     * getHeightOffset() plus getAdditionalHeight(). For example, 300 with an offset of 60 becomes
     * 360. MATCH_PARENT and WRAP_CONTENT are negative and stay unchanged.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (!isSupportTitle()) {
            super.setLayoutParams(params);
            return;
        }
        if (params == null) {
            LogUtil.d(TAG, "setLayoutParams-params null.");
        } else {
            LogUtil.d(TAG, "setLayoutParams-width:", params.width, " height： ", params.height);
        }
        int addHeight = hasUnFocusedTitle() ?  getHeightOffset() + getAdditionalHeight() : 0;
        if (hasUnFocusedTitle() && params != null && params.height > 0) {
            params.height = params.height + addHeight;
        }
        super.setLayoutParams(params);
    }

    /**
     * Only subtitle changes are applied; main title changes are ignored by the empty override
     * below.
     */
    @Override
    public void onSubTitleChanged(String subTitle) {
        showNewSubTitle(subTitle);
    }

    @Override
    public void onMainTitleChanged(String mainTitle) {
    }

    public void showNewSubTitle(String subTitle) {
        LogUtil.d(TAG, "showNewSubTitle-isShowingNewTitle:", mTitleLayout.hasUnFocusedTitle(), ", subTitle:", subTitle);
        mTitleLayout.setSubTitleText(subTitle);
    }

    public void updateTitleShowStyle(int mainTitleVisible, int subTitleVisible,
                                     String mainTitle, String subTitle, String categoryName){
        updateTitleShowStyle(mainTitleVisible, subTitleVisible, mainTitle, subTitle, categoryName, "", false);
    }

    /**
     * The previous unfocused flag is captured before the style changes, so updateLayout can tell
     * whether the height must change.
     */
    public void updateTitleShowStyle(int mainTitleVisible, int subTitleVisible,
                                        String mainTitle, String subTitle, String categoryName,String singleTitle, boolean showSinglePlayCount){
        int lastUnfocusedTitle = mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag; //记录之前的flag;
        updateTitleShowStyleWithoutUpdateLayout( mainTitleVisible, subTitleVisible,
                 mainTitle, subTitle, categoryName,singleTitle,showSinglePlayCount);
        updateLayout(lastUnfocusedTitle);
    }

    /**
     * A title counts as shown only if titleVisible is true and the text is non-blank after
     * trimming; for example, "  " hides it.
     */
    public void showNewTitle(boolean titleVisible, String showTitle) {
        LogUtil.d(TAG, "showNewTitle-show:", titleVisible, ", mainTitle:", showTitle);
        boolean show = titleVisible && showTitle != null && !TextUtils.isEmpty(showTitle.trim());
        int lastUnfocusedTitle = mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag; //记录之前的flag;
        mTitleLayout.setDefaultShowStyle(show);
        mTitleLayout.setMainTitleText(showTitle);
        updateLayout(lastUnfocusedTitle);
    }

    /**
     * Highlights are set before the style, so the new style sees them.
     */
    public void showNewTitleWithSubTitle(String newTitle ,String subTitle, int subTitleVisible, List<Pair<Integer, String>> highlights){
        mTitleLayout.setHighlights(highlights);
        LogUtil.d(TAG, "showNewTitle-subTitle:", subTitle, ", mainTitle:", newTitle,  " subTitleVisible", subTitleVisible);
        int lastUnfocusedTitle = mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag; //记录之前的flag;
        mTitleLayout.setShowStyle(newTitle,subTitle,subTitleVisible);
        updateLayout(lastUnfocusedTitle);
    }

    /**
     * Resizes this view only when the unfocused-title flag changed. With a flag the height grows
     * by the title's extension; without one it returns to the poster height or drops the old
     * extension. When the flag is unchanged, only the focus box rect is refreshed.
     */
    public void updateLayout(int lastUnfocusedTitle) {
        mTitleLayout.setVisibility(mTitleLayout.hasTitle()?VISIBLE:GONE);
        LogUtil.d(TAG, " lastUnfocusedFlag=",lastUnfocusedTitle, " mTitleLayout.getTitleShowStyle().hasUnFocusedTitle()=",mTitleLayout.getTitleShowStyle().hasUnFocusedTitle());
        if (mTitleLayout.getTitleShowStyle().differentUnFocusedTitle(lastUnfocusedTitle)) {
            if (mTitleLayout.hasUnFocusedTitle()) {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    // With a poster size, the size is absolute; for example, a poster height of
                    // 300 plus an extension of 60 gives 360. Without one, the height shifts by the
                    // difference: 360 plus a new extension of 90 minus an old one of 60 gives 390.
                    if (mViewHeight > 0) {
                        int newHeight = mViewHeight + mTitleLayout.needExtendHeight(mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag);
                        lp.width = mViewWidth;
                        lp.height = newHeight;
                    } else {
                        int newExtendHeight = mTitleLayout.needExtendHeight(mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag);
                        int lastExtendHeight = mTitleLayout.needExtendHeight(lastUnfocusedTitle);
                        LogUtil.d(TAG, " newExtendHeight=" ,  newExtendHeight, " oldExtendHeight" , lastExtendHeight);
                        lp.height = lp.height + mTitleLayout.needExtendHeight(mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag) - mTitleLayout.needExtendHeight(lastUnfocusedTitle);
                    }
                    // super.setLayoutParams is used because this class's override would add the
                    // title offset a second time.
                    super.setLayoutParams(lp);
                    refreshContentChangeByNewTitle();
                    refreshChildrenBottomMargin();
                } else {
                    LogUtil.d(TAG, "showNewTitle-thisLp null.");
                }

            } else {
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    if (mViewHeight > 0) {
                        lp.width = mViewWidth;
                        lp.height = mViewHeight;
                    } else {
                        // The guard keeps non-positive results out. A WRAP_CONTENT height of -2
                        // minus 60 gives -62, so lp.height is left unchanged.
                        int newHeight = lp.height - mTitleLayout.needExtendHeight(lastUnfocusedTitle);
                        if (newHeight > 0) {
                            lp.height = newHeight;
                        }
                    }
                    super.setLayoutParams(lp);

                    refreshContentChangeByNewTitle();
                    refreshChildrenBottomMargin();
                } else {
                    LogUtil.d(TAG, "showNewTitle-thisLp null.");
                }
            }
        } else {
            // The size is unchanged, but the text may differ, so the focus box rect and visibility
            // are recomputed at once.
            LogUtil.d(TAG, "same lastUnfocusedFlag post rect invalidate");
            getDrawingRect(mMyRect);
            handleFocusBox();
        }
    }

    /**
     * Adds nothing in this class, so setLayoutParams grows the height by the title offset alone.
     */
    private int getAdditionalHeight(){
        return 0;
    }

    public void refreshMainTitle(String mainTitle){
        if(mTitleLayout != null){
            mTitleLayout.setMainTitleText(mainTitle);
        }
    }

    /**
     * Returns an empty array here. It feeds the focus box when the box is created and the title
     * background when a delayed show arrives.
     */
    public int[] getChildGradientColors(){
        return new int[]{};
    }

    public void setTitleBgState(int titleBgState) {
        mTitleLayout.titleBgState = titleBgState;
    }

    /**
     * A titleBgState of 1 is the only value that counts as true.
     */
    public boolean isTranslateTitleBgByUnFocused() {
        return mTitleLayout.titleBgState == 1;
    }

    /**
     * Hook called after updateLayout resizes this view; empty here.
     */
    public void refreshContentChangeByNewTitle() {

    }

    /**
     * Each child is handled in its own try block, so a failure on one child is logged and the
     * others are still updated.
     */
    public void refreshChildrenBottomMargin() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            try {
                final View child = getChildAt(i);
                refreshChildBottomMargin(child);
            } catch (Throwable t) {
                LogUtil.e(TAG, "refreshChildrenBottomMargin(), Throwable", t);
            }
        }
    }

    /**
     * Constructors read this to decide whether the background view, the title and the mGroupFlags
     * reflection are set up. Most title methods need the resulting mTitleLayout.
     */
    public boolean isSupportTitle() {
        return false;
    }

    /**
     * Changes only the title text and show type, not this view's size. Callers that need a resize
     * record the old unfocused flag first and then call updateLayout.
     */
    public void updateTitleShowStyleWithoutUpdateLayout(int mainTitleVisible, int subTitleVisible,
                                                        String mainTitle, String subTitle,
                                                        String categoryName , String singleTitle, boolean showSinglePlayCount) {
        mTitleLayout.setMainTitleText(mainTitle);
        mTitleLayout.setSubTitleText(subTitle);
        mTitleLayout.setSingleTitleText(singleTitle,0);
        mTitleLayout.setCategoryName(categoryName);
        mTitleLayout.getTitleShowStyle().updateShowType(mainTitleVisible, subTitleVisible, mainTitle, subTitle,
                singleTitle);
        LogUtil.d(TAG, "updateTitleShowStyle mainTitleVisible=", mainTitleVisible, "subTitleVisible=", subTitleVisible, "mainTitle=", mainTitle, "subTitle=", subTitle, "singleTitle=", singleTitle,
                "titleShowType=", mTitleLayout.getTitleShowStyle().toString());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending delayed focus box shows are dropped so none runs after detachment.
        mMainHanlder.removeCallbacksAndMessages(null);
    }

    /**
     * 设置焦点框位置和大小，子类可复写
     */
    protected void setRectPos() {
        // When the box view positions itself and returns true, none of the default border logic
        // below runs.
        if (mFocusBoxView != null && mFocusBoxView.setRectPos(mMyRect)) {
            return;
        }

        boolean isDefaultCorner = false;
        int dimen = 0;
        Drawable borderDrawable;
        if (mIsRoundCorner == ACTOR_TYPE_FOCUS) {
            borderDrawable = mResources.getDrawable(R.drawable.actor_focus_poster);
        } else if (mIsRoundCorner == CHILD_SEARCH_TYPE_FOCUS) {
            borderDrawable = mResources.getDrawable(R.drawable.composite_card_view_title_bg_round);
        } else if (mIsRoundCorner == VIP_SHOP_TYPE_FOCUS) {
            if (JuDefaultDrawable.canClipCorner()){
                borderDrawable = mResources.getDrawable(R.drawable.welfare_edg_focus);
            } else {
                borderDrawable = mResources.getDrawable(R.drawable.welfare_edg_focus_right_corner);
            }

        } else{
            borderDrawable = JuDefaultDrawable.getForgroundDrawable(getContext());
            isDefaultCorner = true;
        }

        // The actor style has an uneven outset. For dimensions of 14, 12 and 24 px, a rect of
        // 0,0,300,200 becomes -14,-12,314,224.
        if (mIsRoundCorner == ACTOR_TYPE_FOCUS) {
            mMyRect.set(mMyRect.left - getDimen(R.dimen.dimen_14), mMyRect.top - getDimen(R.dimen.dimen_12),
                    mMyRect.right + getDimen(R.dimen.dimen_14), mMyRect.bottom + getDimen(R.dimen.dimen_24));
        } else {
            // For other styles the outset is uniform. dimen_36 is capped at 36 px only for the
            // default drawable, and dimen_35 is used when corners cannot be clipped. For example,
            // an outset of 36 turns 0,0,300,200 into -36,-36,336,236.
            if (JuDefaultDrawable.canClipCorner()) {
                dimen = getDimen(R.dimen.dimen_36);
                if (isDefaultCorner) {
                    if (dimen > LIMIT_OFFSET) {
                        dimen = LIMIT_OFFSET;
                    }
                }
            } else {
                dimen = getDimen(R.dimen.dimen_35);
            }

            mMyRect.set(mMyRect.left - dimen, mMyRect.top - dimen, mMyRect.right + dimen,
                    mMyRect.bottom + dimen);
        }

        mFocusBoxView.setDefaultBorder(borderDrawable, mMyRect);
    }

    /**
     * get focus box line width
     */
    protected int getFocusBoxLineWidth() {
        // Before the box exists, the dimen_3 size stands in as the line width.
        return mFocusBoxView != null ? mFocusBoxView.getLineWidth() : getDimen(R.dimen.dimen_3);
    }

    /**
     * draw order
     */
    public enum ChildDrawPriority {
        /**
         * Any child without a registered priority is treated as DEFAULT.
         */
        DEFAULT(0),
        /**
         * {@link TitleLayoutView}
         */
        EQUAL_CARD_TITLE(1),
        /**
         * {@link FocusBoxView}
         */
        EQUAL_FOCUS_BOX(2),
        /**
         * 高于 {@link FocusBoxView}
         */
        HIGHER_FOCUS_BOX(3);
        private final int mPriority;

        ChildDrawPriority(int priority) {
            mPriority = priority;
        }

        public int getPriority() {
            return mPriority;
        }
    }

    /**
     * add one child draw order
     *
     * @param child    child view
     * @param priority draw child in priority order
     */
    public void addChildDrawPriority(View child, ChildDrawPriority priority) {
        // Keyed by view identity, so registering the same child again replaces its priority. A
        // null child is ignored.
        if (child == null) {
            return;
        }
        mChildDrawPriorities.put(child, priority);
    }

    /**
     * remove one child draw priority
     */
    public void removeChildDrawPriority(View child) {
        // Entries stay in the map until removed here.
        mChildDrawPriorities.remove(child);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The list is rebuilt when children were added or removed since the last dispatchDraw. The
        // framework consults this method only because children drawing order is enabled in init().
        if (mChildDrawOrderList.size() != childCount) {
            LogUtil.e(TAG, "i=", i, " childCount=", childCount);
            resortDrawingOrder();
        }
        // Entries are encoded as priority times childCount plus the child index, so the remainder
        // recovers the index; with 3 children, 6 % 3 gives child 0.
        i = mChildDrawOrderList.get(i);
        return i % childCount;
    }

    /**
     * Encodes each child as index + childCount × priority and sorts ascending. For example, with 3
     * children (focus box at index 0, priority 2; background at 1, priority 0; title at 2,
     * priority 1), the codes 6, 1 and 5 sort to 1, 5, 6, so the drawing order is background,
     * title, focus box.
     */
    private void resortDrawingOrder() {
        mChildDrawOrderList.clear();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            ChildDrawPriority priority = mChildDrawPriorities.get(child);
            if (priority == null) {
                priority = ChildDrawPriority.DEFAULT;
            }
            int drawOrder = i;
            //priority decides the order first, child index breaks ties
            drawOrder += childCount * priority.getPriority();
            mChildDrawOrderList.add(drawOrder);
        }
        Collections.sort(mChildDrawOrderList, mDrawOrderComparator);
    }

    protected int getDimen(int res) {
        return mResources.getDimensionPixelOffset(res);
    }

    /**
     * 在启动器页面中，布局完成后取消父布局的裁切
     */
    public void cancelClipParent(View view) {
        if (view == null || haveClip) {
            return;
        }
        if (!(view.getContext() instanceof Activity)) {
            return;
        }
        ComponentName componentName = ((Activity) getContext()).getComponentName();
        if (componentName != null) {
            String activity = componentName.getClassName();
            if(TextUtils.equals(activity, LAUNCHER_ACTIVITY)) {
                final ViewTreeObserver so = view.getViewTreeObserver();
                so.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The flag is set and the listener removed on the first callback, so
                        // parent clipping is turned off once per layout instance.
                        haveClip = true;
                        ViewTreeObserver vTreeObserver = view!=null?view.getViewTreeObserver():null;
                        if (vTreeObserver != null) {
                            vTreeObserver.removeGlobalOnLayoutListener(this);
                        }
                        notClipView((ViewGroup) view.getParent());
                    }
                });
            }
        }
    }

    /**
     * Turns off clipping up the parent chain and stops at a parent tagged with the not_clip_string
     * resource or whose parent is not a ViewGroup. The tagged group itself is still unclipped.
     */
    private void notClipView(ViewGroup viewGroup) {
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        if (!mResources.getString(R.string.not_clip_string).equals(viewGroup.getTag())
                && viewGroup.getParent() instanceof ViewGroup) {
            notClipView((ViewGroup) viewGroup.getParent());
        }
    }

    public boolean isActivityFinshed() {
        boolean isFinshed = false;
        // A context that is not an Activity counts as not finishing.
        if (getContext() instanceof Activity) {
            isFinshed = ((Activity) getContext()).isFinishing();
        }
        return isFinshed;
    }

    public void setmIsShowBounds(boolean showBounds) {
        mIsShowBounds = showBounds;
    }

    public boolean isShowBounds(){
        return mIsShowBounds;
    }

    /**
     * Returns false when the view lies wholly to the left of or above the screen, or starts beyond
     * the dimen_1920 and dimen_1080 sizes; a partly visible view counts as on screen.
     */
    private boolean isOnScreen() {
        int width = getWidth();
        int height = getHeight();
        int[] location = new int[2];
        getLocationOnScreen(location);
        if ((location[0] + width < 0) || (location[1] + height < 0)
                || (location[0] > mResources.getDimension(R.dimen.dimen_1920))
                || (location[1] > mResources.getDimension(R.dimen.dimen_1080))) {
            return false;
        }
        return true;
    }

    /**
     * whether the title uses the larger text size and height
     */
    public boolean supportTerseScale (int noTerseScale) {
        // Returns false here, so the smaller title text size and height are used regardless of
        // noTerseScale.
        return false;
    }

    protected int getTitleHeightChanged() {
        return mTitleLayout.getTitleHeightChanged();
    }


    /**
     * adjust focus box height, add extra title height if exist
     *
     * @param targetRect rect to be adjusted
     */
    protected void adjustFocusBoxHeight(Rect targetRect) {
        // Extends only the bottom edge, by the title's extra draw height below the card, and only
        // when a title is present.
        if (hasTitle() && targetRect != null) {
            targetRect.bottom += mTitleLayout.getExtraDownDrawHeight();
        }
    }

    public void updateVerticalOffset(int verticalOffset) {
        if (mTitleLayout != null) {
            mTitleLayout.setVerticalOffset(verticalOffset);
        }
    }

    public void setExtraUpDrawHeight(int extraUpDrawHeight) {
        if (mTitleLayout != null) {
            mTitleLayout.setExtraUpDrawHeight(extraUpDrawHeight);
        }
    }

    /**
     * Clears the texts and the default style without calling updateLayout, so this view keeps its
     * current height.
     */
    public void hideTitle() {
        mTitleLayout.setVisibility(GONE);
        mTitleLayout.setMainTitleText("");
        showNewSubTitle("");
        mTitleLayout.setDefaultShowStyle(false);
    }

    /**
     * Marks both titles visible (1, 1) without resizing; the category and single title are set to
     * empty strings.
     */
    public void showTitle(String title, String subTitle) {
        mTitleLayout.setVisibility(VISIBLE);
        mTitleLayout.setMainTitleText(title);
        showNewSubTitle(subTitle);
        updateTitleShowStyleWithoutUpdateLayout(1, 1, title, subTitle, "", "" , false);
    }

    public boolean hasUnFocusedTitle() {
        // Returns false when titles are unsupported, unlike the methods that use mTitleLayout
        // directly.
        return mTitleLayout != null ? mTitleLayout.hasUnFocusedTitle() : false;
    }

    public boolean hasTitle() {
        return mTitleLayout != null ? mTitleLayout.hasTitle() : false;
    }

    public boolean hasFocusedTitle() {
        return mTitleLayout != null ? mTitleLayout.hasFocusedTitle() : false;
    }
}
