/*
 * Implements a focusable card container that draws a poster background and shows a main and sub
 * title under the poster. The background is either an ImageView child or drawn directly in onDraw;
 * the device performance level and ProperUtils.isSameDispatchDraw decide which, and exactly one of
 * the two is used. Title changes go through TitleLayoutView, and updateLayout compares the
 * unfocused-title flag from before and after a change to grow or shrink the card's own layout
 * height. Every child added gets a bottom margin that matches the title's height offset. Ad
 * results can replace the main title with the ad text.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.SceneParamManager;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.view.card.title.TitleLayoutView;
import com.ju.view.playbean.IPlayBean;
import com.ju.view.playbean.PlayBeanHelper;
import com.ju.view.round.CornerManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public class FocusTitleRelativeLayout extends FocusAnmiReleativeLayout implements TitleChangeListener {
    private static final String TAG = "FocusTitleRelativeLayou";
    // ViewGroup 内部 mGroupFlags 中的裁剪子 view 标志位
    private static final int FLAG_CLIP_CHILDREN = 0x1;
    /**
     * Evaluated once per class load, so every instance uses the same performance decision for
     * background drawing and dispatch-draw support.
     */
    public static final boolean sHighLevelDevice = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
    /**
     * Background ImageView; null when the background is drawn directly in onDraw (high-performance
     * device with isSameDispatchDraw true).
     */
    public ImageView mIVBgView;
    /**
     * Drawable that onDraw paints directly when isSupportDispatchDraw is true; its own visible
     * flag is kept in step by setBgViewVisible.
     */
    public Drawable mIvBackground;


    /**
     * Remembered by updateBgCorner even when mIVBgView is null, so the last requested corner type
     * can still be read.
     */
    public GlideUtils.CornerType mIvBgCornerType = GlideUtils.CornerType.TOP;

    private Resources mResources;

    /**
     * Created in generateTitleLayout, which runs after the background view is added in init; code
     * that may run before that point checks it for null.
     */
    protected TitleLayoutView mTitleLayout;

    //本身的宽高
    private int mViewWidth;
    /**
     * A value of 0 means setPosterSize was never called; updateLayout then adjusts the current
     * layout height by a difference instead of rebuilding it from the poster size.
     */
    private int mViewHeight;
    /**
     * Mirrors the last value passed to setBgViewVisible; onDraw paints the background drawable
     * only while this is VISIBLE.
     */
    private int mIvBgVisiblity = View.VISIBLE;
    /**
     * Reflective handle on ViewGroup.mGroupFlags; it stays null if the lookup fails, and drawChild
     * then draws the title with normal clipping.
     */
    private Field mGroupFlagsField;


    /**
     * Tells setBgViewBackground and setBgViewDefBg whether the current background is the default
     * placeholder, so setBgViewDefBg can skip repeated work.
     */
    private BgType mCurBgType;

    public FocusTitleRelativeLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FocusTitleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FocusTitleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Pixel value of dimen_12, used both as the title's default-state argument and as the corner
     * radius in updateBgCorner.
     */
    private int dimen12;

    /**
     * Runs from every constructor. The order matters: the background view is added first so it
     * sits below the title, and mTitleLayout is still null at that point, so the addView override
     * gives the background a bottom margin of 0.
     */
    private void init(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        mResources = MdUiResourceManager.getResources(context);

        dimen12 = mResources.getDimensionPixelOffset(R.dimen.dimen_12);

        if (sHighLevelDevice) { //高配的时候才会置入这个高耗时的方案
            boolean sameDispatchDraw = ProperUtils.isSameDispatchDraw();
            LogUtil.i(TAG, "sHighLevelDevice=true isSameDispatchDraw =", sameDispatchDraw);
            // When isSameDispatchDraw is true on a high-performance device, no ImageView is
            // created and onDraw paints mIvBackground instead; isSupportDispatchDraw checks the
            // same pair of conditions.
            if (!sameDispatchDraw) {
                //这里强制置入ivbg
                mIVBgView = new ImageView(context);
                mIVBgView.setVisibility(View.VISIBLE);
                // Passes whatever background is already held; if it is null, the type is recorded
                // as TYPE_NULL, otherwise as TYPE_NOT_DEFAULT.
                setBgViewBackground(mIvBackground, mIvBackground == null ? BgType.TYPE_NULL : BgType.TYPE_NOT_DEFAULT);
                addView(mIVBgView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        } else {
            mIVBgView = new ImageView(context);
            mIVBgView.setVisibility(View.VISIBLE);
            setBgViewBackground(mIvBackground, mIvBackground == null ? BgType.TYPE_NULL : BgType.TYPE_NOT_DEFAULT);
            addView(mIVBgView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // Lookup failures are only logged, which leaves mGroupFlagsField null and turns off the
        // unclipped title drawing in drawChild.
        generateTitleLayout(context, attrs);
        try {
            Field testField = ViewGroup.class.getDeclaredField("mGroupFlags");
            testField.setAccessible(true);
            mGroupFlagsField = testField;
        } catch (NoSuchFieldException e) {
            LogUtil.e(TAG, "init error :", e.getMessage());
        }
    }

    /**
     * Builds the title view with fixed sizes and colours. Normal state allows one line with white
     * text; focused state allows two lines with a dark or accent colour. When supportTerseScale is
     * true, both the main text size and the view height use the larger dimens (40 and 85 instead
     * of 30 and 56). The title is attached here only when it is not added lazily on focus.
     */
    private void generateTitleLayout(Context context, AttributeSet attrs) {

        int titlePadding = mResources.getDimensionPixelOffset(R.dimen.dimen_10);
        int titlePaddingTopAndBottom = mResources.getDimensionPixelOffset(R.dimen.dimen_8);

        int subTitleSize = mResources.getDimensionPixelOffset(R.dimen.dimen_24);
        int mainTitleSize = mResources.getDimensionPixelOffset(R.dimen.dimen_30);
        int mainTitleSizeTerseScale = mResources.getDimensionPixelOffset(R.dimen.dimen_40);

        int titleViewHeight = mResources.getDimensionPixelOffset(R.dimen.dimen_56);
        int titleViewHeightTerseScale = mResources.getDimensionPixelOffset(R.dimen.dimen_85);

        int noTerseScale = 0;    // 不加此属性时默认支持极简UI
        try {
            // Any failure while reading the styleable falls through to the catch, so noTerseScale
            // keeps its default of 0 and the terse choice is left to the mode service.
            TypedArray a = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "CompositeCardView", R.styleable.CompositeCardView));
            if (a != null) {
                noTerseScale = a.getInt(R.styleable.CompositeCardView_noTerseScale, 0);
                LogUtil.d(TAG, "noTerseScale=", noTerseScale);
                a.recycle();
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "generateTitleLayout: ", e);
        }

        // Starts as GONE; updateLayout, showTitle and hideTitle later switch it based on whether
        // it has a title.
        mTitleLayout = new TitleLayoutView(context);
        mTitleLayout.setId(R.id.id_composite_title_layout_view);
        mTitleLayout.setVisibility(View.GONE);
        //默认文本占位
        mTitleLayout.replaceHolder = "   ";
        mTitleLayout.symbol = "|";

        // The normal attributes apply while the card is unfocused and the focused attributes apply
        // on focus; setFocusedTitleRows can later change only the focused line counts.
        TitleLayoutView.TitleState mainState = new TitleLayoutView.TitleState();
        mainState.mAttrNormal = new TitleLayoutView.TitleAttr();
        mainState.mAttrNormal.mMaxLines = 1;
        mainState.mAttrNormal.mIgnoreRoundCorner = true;//圆角交给外部
        mainState.mAttrNormal.mTextColor = mResources.getColor(R.color.color_ffffff);//都是写死的值
        if (supportTerseScale(noTerseScale)) {
            mainState.mAttrNormal.mTextSize = mainTitleSizeTerseScale;
        } else {
            mainState.mAttrNormal.mTextSize = mainTitleSize;//都是写死的值
        }
        mainState.mAttrFocused = new TitleLayoutView.TitleAttr();
        mainState.mAttrFocused.mMaxLines = 2;
        mainState.mAttrFocused.mIgnoreRoundCorner = true;//圆角交给外部
        mainState.mAttrFocused.mTextColor = mResources.getColor(R.color.color_323232);//都是写死的值
        if (supportTerseScale(noTerseScale)) {
            mainState.mAttrFocused.mTextSize = mainTitleSizeTerseScale;
        } else {
            mainState.mAttrFocused.mTextSize = mainTitleSize;//都是写死的值
        }

        TitleLayoutView.TitleState subState = new TitleLayoutView.TitleState();
        subState.mAttrNormal = new TitleLayoutView.TitleAttr();
        subState.mAttrNormal.mMaxLines = 1;
        subState.mAttrNormal.mIgnoreRoundCorner = true;//圆角交给外部
        subState.mAttrNormal.mTextColor = mResources.getColor(R.color.color_ffffff_60);//都是写死的值
        subState.mAttrNormal.mTextSize = subTitleSize;//都是写死的值
        subState.mAttrFocused = new TitleLayoutView.TitleAttr();
        subState.mAttrFocused.mMaxLines = 2;
        subState.mAttrFocused.mIgnoreRoundCorner = true;//圆角交给外部
        subState.mAttrFocused.mTextColor = mResources.getColor(R.color.color_167D8F);//都是写死的值
        subState.mAttrFocused.mTextSize = subTitleSize;//都是写死的值

        mTitleLayout.setPadding(titlePadding, titlePaddingTopAndBottom, titlePadding, titlePaddingTopAndBottom);

        if (supportTerseScale(noTerseScale)) {
            mTitleLayout.setSpecifyViewHeight(titleViewHeightTerseScale);
        } else {
            mTitleLayout.setSpecifyViewHeight(titleViewHeight);
        }

        // The main title gets the higher priority value (20 against 10); TitleLayoutView uses
        // these values to order the two titles.
        mainState.mPriority = 20;
        subState.mPriority = 10;

        mTitleLayout.setDefaultState(mainState, subState, dimen12);//圆角交给外部

        // On home-page contexts where ProperUtils allows it, attachment is deferred to onLayout or
        // to the title-update methods; everywhere else the title is attached right away.
        if (!acceptFocusAddTitleLayout()) {
            addTitleLayoutView();
        }
    }

    /**
     * Any noTerseScale value above 0 forces the normal sizes. For 0 or a negative value, the
     * choice follows the mode service: only mode type 2 turns on the larger terse sizes.
     */
    private boolean supportTerseScale(int noTerseScale) {
        if (noTerseScale > 0) {     // 如果显式指定了不是极简，则直接返回
            return false;
        }
        IModeService iModeService = MiddlewareApiImp.getServiceInternalUse(IModeService.class);
        return iModeService.getModeType() == 2;
    }

    /**
     * Changes only the focused-state line limits, and does nothing unless the title view and both
     * focused attribute objects exist.
     */
    public void setFocusedTitleRows(int mainTitleRows, int subTitleRows) {
        if (mTitleLayout != null
                && mTitleLayout.getMainTitleState() != null
                && mTitleLayout.getMainTitleState().mAttrFocused != null
                && mTitleLayout.getSubTitleState() != null
                && mTitleLayout.getSubTitleState().mAttrFocused != null) {
            mTitleLayout.getMainTitleState().mAttrFocused.mMaxLines = mainTitleRows;
            mTitleLayout.getSubTitleState().mAttrFocused.mMaxLines = subTitleRows;
        }
    }

    /**
     * Records the type, then stores the drawable used by onDraw. For TYPE_DEFAULT the stored
     * drawable comes from DefaultDrawable rather than from the argument, while the ImageView, when
     * present, always receives the argument.
     */
    private void setBgViewBackground(Drawable drawable, BgType curBgType) {
        mCurBgType = curBgType;
        if (mCurBgType != BgType.TYPE_DEFAULT) {
            mIvBackground = drawable;
        } else {
            mIvBackground = DefaultDrawable.getDrawable(getContext());
        }

        if (mIVBgView != null) {
            mIVBgView.setBackground(drawable);
        }

    }

    /**
     * All three background setters are final and send the drawable to the background layer instead
     * of this view's own background, each tagged as TYPE_NOT_DEFAULT.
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
     * Hides or shows both background paths. The ImageView's visibility is set, and the drawable's
     * visible flag is also updated, because onDraw checks that flag before painting.
     */
    public void setBgViewVisible(int visible) {
        if (mIVBgView != null) {
            ViewUtils.setVisibility(mIVBgView, visible);
        }
        mIvBgVisiblity = visible;
        if (mIvBackground != null) {
            if (visible == View.GONE || visible == View.INVISIBLE) {
                mIvBackground.setVisible(false, false);
            } else {
                mIvBackground.setVisible(true, false);
            }
        }
    }


    /**
     * Lazy title attachment is considered only for views whose context is the home page; elsewhere
     * this always returns false.
     */
    private boolean acceptFocusAddTitleLayout() {
        if (MiddlewareEnv.getInstance().isHomePageContext(this.getContext())) {
            return ProperUtils.isFocusAddTitleLayout();
        } else {
            return false;
        }
    }


    /**
     * Safe to call repeatedly: the indexOfChild check keeps the title from being added twice.
     */
    private void addTitleLayoutView() {
        if (indexOfChild(mTitleLayout) == -1) {
            //需要添加优先级，保证绘制的顺序
            addChildDrawPriority(mTitleLayout, FocusRelativeLayout.ChildDrawPriority.EQUAL_CARD_TITLE);
            // The title spans the card's width, sits at the bottom edge, and uses a zero bottom
            // margin; refreshChildBottomMargin skips the title, so this margin is never changed
            // later.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = 0;
            addView(mTitleLayout, lp);
        }
    }

    /**
     * 根据设备的实际效果决定是否调整绘制流程，返回boolean 属性交给外部做适配调整
     *
     * @return
     */
    public boolean isSupportDispatchDraw() {
        // True only on a high-performance device with isSameDispatchDraw true, which is exactly
        // the case in which init created no ImageView.
        return ProperUtils.isSameDispatchDraw() && sHighLevelDevice;
    }

    /**
     * Returns early if the placeholder is already set, so repeated calls do not reload the loading
     * drawable.
     */
    public void setBgViewDefBg() {
        if (mCurBgType == BgType.TYPE_DEFAULT) {
            return;
        }

        mCurBgType = BgType.TYPE_DEFAULT;
        setBgViewBackground(MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.loading_default), BgType.TYPE_DEFAULT);
    }

    /**
     * Stores the corner type and clips the ImageView with radius dimen12; when there is no
     * ImageView, only the field is updated.
     */
    public void updateBgCorner(GlideUtils.CornerType cornerType) {
        this.mIvBgCornerType = cornerType;
        if (mIVBgView != null) {
            CornerManager.clipCorner(mIVBgView, cornerType, dimen12);
        }
    }


    /**
     * Each addView overload passes the new child to refreshChildBottomMargin, so content added at
     * any time gets a margin that matches the current title height offset.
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

    //支持时先画底图，再画其余内容
    @Override
    protected void onDraw(Canvas canvas) {
        //调用titleextend offset
        int childCount = getChildCount();
        // Before every draw, pushes the current title height change to children that implement
        // ITitleExtendOffset; an exception from one child is ignored so the remaining children and
        // the draw itself still run.
        for (int index = 0; index < childCount; index++) {
            try {
                View child = getChildAt(index);
                if (child instanceof ITitleExtendOffset) {
                    setBottomOffset((ITitleExtendOffset) child);
                }
            } catch (Throwable throwable) {
                //ignore
            }
        }

        // This path replaces the missing ImageView. The drawable is painted before super.onDraw,
        // so it stays below everything else.
        if (isSupportDispatchDraw()) {//高配设备才会被置入这段逻辑，同前
            // Also requires a non-zero size, so a view that has not been laid out never paints the
            // drawable with empty bounds.
            if (mIvBgVisiblity == VISIBLE && mIvBackground != null && mIvBackground.isVisible() && getWidth() > 0 && getHeight() > 0) {
                //每次绘制前按当前宽高设置边界
                mIvBackground.setBounds(0, 0, getWidth(), getHeight());
                mIvBackground.draw(canvas);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Without a title the offset is 0. With one, a negative height change is clamped to 0; for
     * example, −8 becomes 0 and 12 stays 12.
     */
    protected void setBottomOffset(ITitleExtendOffset itemExtendOffset) {
        if (hasTitle()) {
            itemExtendOffset.setBottomOffset(Math.max(getTitleHeightChanged(), 0));//避免出现负值
        } else {
            itemExtendOffset.setBottomOffset(0);
        }
    }


    /**
     * In the lazy-attach case the title is added after the parent's layout pass;
     * addTitleLayoutView makes repeated layouts harmless.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        com.ju.lib.utils.trace.TraceUtil.begin("FocusTitleRelativeLayout.onLayout");
        super.onLayout(changed, l, t, r, b);

        if (acceptFocusAddTitleLayout()) {
            addTitleLayoutView();
        }
        com.ju.lib.utils.trace.TraceUtil.end();

    }


    /**
     * Only the title child is drawn with the clip-children flag cleared, so the title can draw
     * outside this view's bounds; all other children, and the title when the flag is already
     * clear, go through the normal drawChild call.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        try {
            com.ju.lib.utils.trace.TraceUtil.begin("FocusTitleRelativeLayout.drawChild");
            if (child == mTitleLayout) {
                if (mGroupFlagsField != null) {
                    try {
                        // Clears only the clip bit, draws the title, then writes back the saved
                        // flags so the other children are still clipped.
                        int flags = (int) mGroupFlagsField.get(this);
                        if ((flags & FLAG_CLIP_CHILDREN) == FLAG_CLIP_CHILDREN) {//临时取掉clip flag,绘制完成后恢复
                            mGroupFlagsField.set(this, flags & ~FLAG_CLIP_CHILDREN);//按位取反，&一下就去掉了
                            boolean result = super.drawChild(canvas, child, drawingTime);//不裁剪的绘制
                            mGroupFlagsField.set(this, flags);
                            return result;
                        }
                    } catch (IllegalAccessException e) {
                        LogUtil.e(TAG, "drawChild error :", e.getMessage());
                    }
                }
            }
            return super.drawChild(canvas, child, drawingTime);
        } finally {
            com.ju.lib.utils.trace.TraceUtil.end();
        }
    }

    /**
     * Adds the title height offset to positive heights while an unfocused title is shown, so
     * callers can pass the poster size alone. For example, a height of 200 with an offset of 56
     * becomes 256. MATCH_PARENT and WRAP_CONTENT are negative values and stay unchanged. The
     * params object passed in is modified directly.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (params == null) {
            LogUtil.d(TAG, "setLayoutParams-params null.");
        } else {
            LogUtil.d(TAG, "setLayoutParams-width:", params.width, " height： ", params.height);
        }

        if (hasUnFocusedTitle()) {
            if (params != null) {
                if (params.height > 0) {
                    params.height += getHeightOffset();
                }
            }
        }
        // updateLayout calls super.setLayoutParams directly, so the heights it already computed do
        // not get the offset added a second time.
        super.setLayoutParams(params);
    }


    @Override
    public void onMainTitleChanged(String newTitle) {
    }

    /**
     * Main title changes from the listener are ignored; only sub title changes reach the title
     * view.
     */
    @Override
    public void onSubTitleChanged(String newSubTitle) {
        showNewSubTitle(newSubTitle);
    }

    /**
     * Gives updateLayout a base size. When the height is above 0, updateLayout rebuilds the layout
     * size from these values plus the title extension, instead of adjusting the current height.
     */
    public void setPosterSize(int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
    }

    /**
     * Pushes all title texts and the visibility flags into the title view without resizing this
     * card. updateTitleShowStyle wraps this method and handles the resize.
     */
    public void updateTitleShowStyleWithoutUpdateLayout(int mainTitleVisible, int subTitleVisible,
                                                        String mainTitle, String subTitle,
                                                        String[] unFocusedSubTitle, String[] focusedSubTitle,
                                                        String categoryName,
                                                        String singleTitle, int singleTitleMaxRows) {

        mTitleLayout.setMainTitleText(mainTitle);
        mTitleLayout.setSubTitleText(subTitle);

        mTitleLayout.setSingleTitleText(singleTitle, singleTitleMaxRows);
        mTitleLayout.setUnFocusedSubTitleList(unFocusedSubTitle);
        mTitleLayout.setFocusedSubTitleText(focusedSubTitle);
        mTitleLayout.setCategoryName(categoryName);

        // In the lazy-attach case, the title is attached only when at least one of the two
        // visibility flags is 1 or 2.
        if (acceptFocusAddTitleLayout() && (isTitleFlagVisible(mainTitleVisible) || isTitleFlagVisible(subTitleVisible))) {
            addTitleLayoutView();
        }
        mTitleLayout.getTitleShowStyle().updateShowType(mainTitleVisible, subTitleVisible, mainTitle, subTitle, unFocusedSubTitle, focusedSubTitle, singleTitle);
        LogUtil.d(TAG, "updateTitleShowStyle mainTitleVisible=", mainTitleVisible,
                "subTitleVisible=", subTitleVisible,
                "mainTitle=", mainTitle, "subTitle=", subTitle, "singleTitle=", singleTitle,
                "titleShowType=", mTitleLayout.getTitleShowStyle().toString());
    }


    /**
     * Convenience overload with no unfocused or focused sub title lists.
     */
    public void updateTitleShowStyleWithoutUpdateLayout(int mainTitleVisible, int subTitleVisible
            , String mainTitle, String subTitle
            , String categoryName, String singleTitle, int singleTitleMaxRows) {
        updateTitleShowStyleWithoutUpdateLayout(mainTitleVisible, subTitleVisible, mainTitle, subTitle, null, null, categoryName, singleTitle, singleTitleMaxRows);
    }

    /**
     * Convenience overload with no sub title lists, an empty single title and a row count of 0.
     */
    public void updateTitleShowStyle(int mainTitleVisible, int subTitleVisible
            , String mainTitle, String subTitle, String categoryName) {
        this.updateTitleShowStyle(mainTitleVisible, subTitleVisible, mainTitle, subTitle, null, null, categoryName, "", 0);
    }

    /**
     * Reads the unfocused-title flag before the update so that updateLayout can compare the old
     * and new values and change the height only when the flag differs.
     */
    public void updateTitleShowStyle(int mainTitleVisible, int subTitleVisible,
                                     String mainTitle, String subTitle,
                                     String[] unFocusedSubTitle, String[] focusedSubTitle,
                                     String categoryName, String singleTitle, int singleTitleMaxRows) {
        int lastUnFocusedTitleFlag = mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag;
        updateTitleShowStyleWithoutUpdateLayout(mainTitleVisible, subTitleVisible, mainTitle, subTitle, unFocusedSubTitle, focusedSubTitle, categoryName, singleTitle, singleTitleMaxRows);
        updateLayout(lastUnFocusedTitleFlag);

    }

    /**
     * Only flag values 1 and 2 count as visible; any other value, such as 0, does not trigger lazy
     * attachment.
     */
    private boolean isTitleFlagVisible(int visibleFlag) {
        return visibleFlag == 1 || visibleFlag == 2;
    }

    /**
     * 扩展一个判断，是否能够显示标题
     *
     * @param component
     * @return
     */
    public boolean canDisplayNewTile(ItemBean component) {
        // The base check accepts any non-null item.
        return component != null;
    }

    /**
     * An empty text hides the title. When this view is a CompositeCardView whose template-data tag
     * holds column data, the ad text becomes the main title with that column's focus-visibility
     * flags. In all other cases it falls back to showNewTitle(true, adText).
     */
    private void showAdTitle(String adText) {
        boolean show = !TextUtils.isEmpty(adText);
        LogUtil.d(TAG, "showAdTitle-show:", show);
        if (!show) {
            showNewTitle(false, "");//除了显示没有其他设置
        } else {
            boolean updateTitlShowSuccess = false;
            if (this instanceof CompositeCardView) {
                Object templateDataObj = getTag(IdHelp.getTemplateDataTag());
                if (templateDataObj instanceof TemplateData) {
                    TemplateData templateData = (TemplateData) templateDataObj;
                    ColumnShowBean columnShowBean = templateData.getDataColumns();
                    if (columnShowBean != null) {
                        this.updateTitleShowStyle(columnShowBean.getMediaTitleFocusVisible(), columnShowBean.getMediaSubTitleFocusVisible(), adText, "", null, null, "", "", 0);
                        updateTitlShowSuccess = true;
                    }
                }

            }
            // Reached when the view is not a CompositeCardView, the tag is missing or not
            // TemplateData, or the column data is null.
            if (!updateTitlShowSuccess) {
                showNewTitle(true, adText);
            }
        }

    }

    //这里没有防御代码，需注意 调用前先判空，免得为null  进一步出错
    public void showNewTitle(boolean show, String title) {
        // The title must already have been created, because mTitleLayout is used without a null
        // check.
        LogUtil.d(TAG, "showNewTitle-show:", show, ", mainTitle:", title);
        // The title shows only when show is true and the text is not null, empty or whitespace;
        // for example, show=true with "  " still hides it.
        boolean doesShow = show && !(title == null || TextUtils.isEmpty(title.trim()));
        // The flag is captured before setDefaultShowStyle changes it; updateLayout needs the old
        // value to decide whether to resize.
        int lastUnFocusedTitleFlag = mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag;
        mTitleLayout.setDefaultShowStyle(doesShow);
        mTitleLayout.setMainTitleText(title);
        if (acceptFocusAddTitleLayout()) {
            addTitleLayoutView();
        }
        updateLayout(lastUnFocusedTitleFlag);
    }

    /**
     * 用来做集团内通标题展示用
     *
     * @param show
     * @param title
     */
    public void showNewTitleByJUTV(boolean show, String title) {
        showNewTitle(show, title);
        //设置标题后再重新布局一次标题
        mTitleLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting puts the extra title layout request after the current work on the UI
                // thread, so it runs once the new title text is in place.
                mTitleLayout.requestLayout();
            }
        });

    }

    //同时设置主标题、副标题和高亮区间
    //使用前请 判空，免得为null崩溃
    public void showNewTitleWithSubTitle(String mainTitle,
                                         String unfoucsedTitle,
                                         int titleFlag,
                                         List<Pair<Integer, String>> highlightSection) {
        // Highlights are set before the show style, so the new style is applied with them already
        // present.
        mTitleLayout.setHighlights(highlightSection);
        LogUtil.d(TAG, "showNewTitle-subTitle:", unfoucsedTitle, ", mainTitle:", mainTitle, " subTitleVisible", titleFlag);
        int lastUnFocusedTitleFlag = mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag;
        mTitleLayout.setShowStyle(mainTitle, unfoucsedTitle, titleFlag);
        updateLayout(lastUnFocusedTitleFlag);
    }

    /**
     * Sets the highlights, then follows the same path as showNewTitle(boolean, String).
     */
    @Deprecated
    public void showNewTitle(boolean show, String mainTitle, List<Pair<Integer, String>> highlightSection) {
        mTitleLayout.setHighlights(highlightSection);
        this.showNewTitle(show, mainTitle);
    }


    //未聚焦标题状态变化时调整自身高度
    private void updateLayout(int lastUnFocusedTitleFlag) {
        // Title visibility always follows whether any title is present. Resizing happens only when
        // the unfocused-title flag changed; otherwise only the focus box is refreshed.
        mTitleLayout.setVisibility(mTitleLayout.hasTitle() ? View.VISIBLE : View.GONE);
        LogUtil.d(TAG, " lastUnfocusedFlag=", lastUnFocusedTitleFlag, " mTitleLayout.getTitleShowStyle().hasUnFocusedTitle()=", mTitleLayout.getTitleShowStyle().hasUnFocusedTitle());
        if (mTitleLayout.getTitleShowStyle().differentUnFocusedTitle(lastUnFocusedTitleFlag)) {
            if (mTitleLayout.hasUnFocusedTitle()) {
                ViewGroup.LayoutParams thisLp = getLayoutParams();
                if (thisLp != null) {

                    // With a known poster size, the height is rebuilt from scratch. For example, a
                    // poster height of 200 plus an extension of 56 gives 256, and the width is
                    // reset to the poster width.
                    if (mViewHeight > 0) {
                        int newHeight = mViewHeight + mTitleLayout.needExtendHeight(mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag);
                        thisLp.width = mViewWidth;
                        thisLp.height = newHeight;
                    } else {
                        //海报尺寸没有初始化过，根据新旧扩展高度的差值调整
                        int newExtendHeight = mTitleLayout.needExtendHeight(mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag);
                        int oldExtendHeight = mTitleLayout.needExtendHeight(lastUnFocusedTitleFlag);
                        LogUtil.d(TAG, " newExtendHeight=", newExtendHeight, " oldExtendHeight", oldExtendHeight);
                        // Without a poster size, the height changes by the difference in
                        // extension. For example, a height of 300 with an old extension of 0 and a
                        // new one of 56 becomes 356.
                        int newHeight = thisLp.height + mTitleLayout.needExtendHeight(mTitleLayout.getTitleShowStyle().getShowStyle().unfocusedFlag) - mTitleLayout.needExtendHeight(lastUnFocusedTitleFlag);
                        thisLp.height = newHeight;
                    }
                    // Calls the super method to skip this class's setLayoutParams, which would add
                    // the offset again, then lets subclasses react and realigns the children's
                    // margins to the new offset.
                    super.setLayoutParams(thisLp);
                    refreshContentChangeByNewTitle();
                    refreshChildrenBottomMargin();
                } else {
                    LogUtil.d(TAG, "showNewTitle-thisLp null.");
                }
            } else {//hasUnFocusedTitle=false;
                ViewGroup.LayoutParams thisLp = getLayoutParams();
                if (thisLp != null) {
                    if (mViewHeight > 0) {
                        thisLp.width = mViewWidth;
                        thisLp.height = mViewHeight;
                    } else {
                        //海报尺寸没有初始化过，高度增量计算将继续使用旧的办法
                        int newHeight = thisLp.height - mTitleLayout.needExtendHeight(lastUnFocusedTitleFlag);
                        // Removes the old extension, for example 356 − 56 = 300, and keeps the
                        // current height when the result would be 0 or less.
                        if (newHeight > 0) {
                            thisLp.height = newHeight;
                        }
                    }
                    super.setLayoutParams(thisLp);
                    refreshContentChangeByNewTitle();
                    refreshChildrenBottomMargin();
                } else {
                    LogUtil.d(TAG, "showNewTitle-thisLp null.");
                }
            }
        } else {
            LogUtil.d(TAG, "same lastUnfocusedFlag post rect invalidate");
            // Fills mMyRect with the current drawing bounds before handleFocusBox runs, so the
            // focus box follows the unchanged size.
            super.getDrawingRect(mMyRect);
            handleFocusBox();
        }
    }

    /**
     * 针对局部刷新，专门写的支持接口
     *
     * @param newTitle
     */
    public void refreshMainTitle(String newTitle) {
        // Changes only the text; no style change, visibility change or resize happens here.
        if (mTitleLayout != null) {
            mTitleLayout.setMainTitleText(newTitle);
        }
    }


    public void setTitleBgState(int state) {
        // A state of 1 is the value that isTranslateTitleBgByUnFocused treats as true.
        mTitleLayout.titleBgState = state;
    }

    public boolean isTranslateTitleBgByUnFocused() {
        return mTitleLayout.titleBgState == 1;
    }


    //使用前请 判空，免得为null崩溃
    public void showNewSubTitle(String subTitle) {
        // Needs the title view to exist; updates only the sub title text without a resize.
        LogUtil.d(TAG, "showNewSubTitle-isShowingNewTitle:", mTitleLayout.hasUnFocusedTitle(), ", subTitle:", subTitle);
        mTitleLayout.setSubTitleText(subTitle);
    }


    /**
     * 适用于不需要动标题去 大小变换的seene 的海报适配
     *
     * @param gainFocus
     */
    public void onMyFocusChanged(boolean gainFocus) {
        // Updates the title's focus state with layout and then refreshes the play bean for the
        // same focus value.
        LogUtil.d(TAG, "onMyFocusChanged-isShowingNewTitle:", mTitleLayout.hasUnFocusedTitle(), ", gainFocus:", gainFocus);
        mTitleLayout.updateFocusState(gainFocus, true);
        renderPlayBean(gainFocus);
    }

    @Override
    protected ViewGroup.LayoutParams getPlayBeanLayoutParams() {
        // Places the play bean at the bottom right. The right margin depends on whether the view
        // is wider than tall. The bottom margin adds the title offset and, when a focused title
        // exists, the title height change. For example, an offset of 56, a change of 20 and a
        // dimen of 10 give 66.
        LayoutParams playParam = new LayoutParams(PlayBeanHelper.getWidth(), PlayBeanHelper.getHeight());
        playParam.addRule(ALIGN_PARENT_RIGHT);
        playParam.addRule(ALIGN_PARENT_BOTTOM);// 这里和卡片底部对齐
        int extendHeight = 0;
        if (hasUnFocusedTitle()) {
            extendHeight += getHeightOffset();
        }
        playParam.rightMargin = getWidth() > getHeight() ? //通过横竖屏区分margin
                mResources.getDimensionPixelSize(R.dimen.play_bean_right_margin) : mResources.getDimensionPixelSize(R.dimen.play_bean_right_margin_1);
        // Without a focused title only the offset is used, so an offset of 0 with a dimen of 10
        // gives a margin of −10.
        if (!hasFocusedTitle()) {
            playParam.bottomMargin = extendHeight - mResources.getDimensionPixelSize(R.dimen.play_bean_bottom_margin);
        } else {
            playParam.bottomMargin = extendHeight + getTitleHeightChanged() - mResources.getDimensionPixelSize(R.dimen.play_bean_bottom_margin_1);
        }
        return playParam;
    }


    /**
     * 焦点变化时更新标题状态，但不重新布局
     *
     * @param gainFocus
     */
    public void onMyFocusChangedWithoutReLayout(boolean gainFocus) {
        LogUtil.d(TAG, "onMyFocusChangedWithoutLayout-isShowingNewTitle:", mTitleLayout.hasUnFocusedTitle(), ", gainFocus:", gainFocus);
        // Same as onMyFocusChanged, except that the title's focus state is changed without a
        // layout pass.
        mTitleLayout.updateFocusStateWithoutLayout(gainFocus, true);
        renderPlayBean(gainFocus);
    }



    @Override
    public void updateView(final IShowInfo showInfo, AdEntity adEntity, final ICardViewCallback.IAdResultListener adResultListener) {
        // Wraps the caller's listener. The caller is notified first, then the title and the ad
        // poster margin are adjusted for the ad result.
        super.updateView(showInfo, adEntity, new ICardViewCallback.IAdResultListener() {
            @Override
            public void adRsult(boolean hasFilledAd, AdContentInfo adContent) {
                if (adResultListener != null) {
                    adResultListener.adRsult(hasFilledAd, adContent);
                }
                // An unfilled ad leaves the title and the margins unchanged.
                if (!hasFilledAd) {
                    return;
                }
                // Non-empty ad text takes over the title and returns early. Empty text hides the
                // title before the ad view margin is reset. A null adContent skips straight to the
                // margin update.
                if (adContent != null) {
                    String adText = adContent.getText();
                    adText = adText == null ? "" : adText;
                    if (!TextUtils.isEmpty(adText)) {
                        showAdTitle(adText);
                        return;
                    } else {
                        FocusTitleRelativeLayout.this.showNewTitle(false, "");
                    }
                }
                // Aligns the ad poster view with the other content: its bottom margin equals the
                // title offset while an unfocused title shows, and 0 otherwise.
                View adView = findViewById(R.id.id_ad_poster_view);
                int bottomMargin = hasUnFocusedTitle() ? getHeightOffset() : 0;
                ViewUtils.updateBottomMargin(adView, bottomMargin);
            }
        });
    }

    @Override
    public void updateViewOptAd(IShowInfo showInfo, AdEntity adEntity, final ICardViewCallback.IAdResultListener adResultListener) {
        try {
            TraceUtil.begin("updateViewOptAd");
            // A wrapping listener is passed only when hasAd reports an ad; otherwise the parent
            // receives null, so the caller's listener is not forwarded.
            super.updateViewOptAd(showInfo, adEntity, hasAd(adEntity) ? new ICardViewCallback.IAdResultListener() {
                @Override
                public void adRsult(boolean hasFilledAd, AdContentInfo adContent) {
                    if (adResultListener != null) {
                        adResultListener.adRsult(hasFilledAd, adContent);
                    }
                    if (!hasFilledAd) {
                        return;
                    }
                    if (adContent != null) {
                        String adText = adContent.getText();
                        adText = adText == null ? "" : adText;
                        if (!TextUtils.isEmpty(adText)) {
                            showAdTitle(adText);
                            return;
                        } else {
                            FocusTitleRelativeLayout.this.showNewTitle(false, "");
                        }
                    }
                    View adView = findViewById(R.id.id_ad_poster_view);
                    int bottomMargin = hasUnFocusedTitle() ? getHeightOffset() : 0;
                    ViewUtils.updateBottomMargin(adView, bottomMargin);
                }
            } : null);
        } finally {
            TraceUtil.end();
        }
    }

    @Override
    protected void syncTitleStatus(IShowInfo data) {
        // Copies this view's unfocused-title state into the show-info object when it is an
        // AbstractShowInfo; other types are ignored.
        if (data instanceof AbstractShowInfo) {
            ((AbstractShowInfo) data).syncUnFocusedTitleStatus(hasUnFocusedTitle());
        }
    }

    @Override
    protected Map<View, Float> getChildAlphaMap() {
        // Removes the title from the parent's map, so the title is left out of the parent's alpha
        // handling for the views in that map.
        Map<View, Float> map = super.getChildAlphaMap();
        map.remove(mTitleLayout);
        return map;
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
    }

    /**
     * Play beans and the title keep their own margins. Every other child gets the title offset, or
     * 0 when there is no unfocused title, so content ends above the title area.
     */
    private void refreshChildBottomMargin(View child) {
        if (child instanceof IPlayBean) {
            // 不需要刷新
            return;
        }
        if (child == null || child == mTitleLayout) {
            return;
        }
        int bottomMargin = hasUnFocusedTitle() ? getHeightOffset() : 0;
        ViewUtils.updateBottomMargin(child, bottomMargin);
    }

    protected void refreshChildrenBottomMargin() {
        // Goes through every child; an exception from one child is logged and the rest are still
        // updated.
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            try {
                View child = getChildAt(index);
                refreshChildBottomMargin(child);
            } catch (Throwable throwable) {
                LogUtil.e(TAG, "refreshChildrenBottomMargin(), Throwable", throwable);
            }
        }
    }

    /**
     * Both getters depend on mTitleLayout without a null check, so they need the title to exist.
     */
    protected int getTitleHeightChanged() {
        return mTitleLayout.getTitleHeightChanged();
    }

    public int getHeightOffset() {
        return mTitleLayout.getHeightOffset();
    }

    @Override
    public void setShowChildVIBackground(boolean showChildVIBg) {
        // After the parent updates its setting, the title gets the scene's gradient colours, if
        // the title exists.
        super.setShowChildVIBackground(showChildVIBg);
        if (mTitleLayout != null) {
            mTitleLayout.setChildGradientColors(SceneParamManager.getChildGradientColors());
        }
    }

    /**
     * Hook that updateLayout calls after it resizes the card; it does nothing here, and subclasses
     * can override it.
     */
    protected void refreshContentChangeByNewTitle() {

    }

    @Override
    protected void adjustFocusBoxHeight(Rect focusBoxRect) {
        // While any title exists, the focus box is stretched down by the title's extra draw
        // height.
        if (hasTitle() && focusBoxRect != null) {
            focusBoxRect.bottom += mTitleLayout.getExtraDownDrawHeight();
        }
    }

    /**
     * Both setters are passed to the title view and do nothing until it exists.
     */
    public void updateVerticalOffset(int verticalOffset) {
        if (mTitleLayout != null) {
            mTitleLayout.setVerticalOffset(verticalOffset);
        }
    }

    public void setExtraUpDrawHeight(int extraHeight) {
        if (mTitleLayout != null) {
            mTitleLayout.setExtraUpDrawHeight(extraHeight);
        }
    }

    /**
     * Forces the title visible, sets the texts, then updates the show style with both flags set to
     * 1 and no resize.
     */
    public void showTitle(String mainTitle, String subTitle) {
        mTitleLayout.setVisibility(VISIBLE);
        mTitleLayout.setMainTitleText(mainTitle);
        showNewSubTitle(subTitle);

        // Category and single title are empty and the row count is 0, so only the main and sub
        // titles are shown.
        updateTitleShowStyleWithoutUpdateLayout(1, 1, mainTitle, subTitle, "", "", 0);
    }

    public void hideTitle() {
        // Hides the title, clears both texts and resets the default style; the card's height is
        // not changed here.
        mTitleLayout.setVisibility(GONE);

        mTitleLayout.setMainTitleText("");
        showNewSubTitle("");
        mTitleLayout.setDefaultShowStyle(false);
    }

    /**
     * These three checks return false before the title view exists, so they are safe to call
     * during construction.
     */
    public boolean hasUnFocusedTitle() {
        return mTitleLayout != null && mTitleLayout.hasUnFocusedTitle();
    }

    public boolean hasTitle() {
        return mTitleLayout != null && mTitleLayout.hasTitle();

    }

    public boolean hasFocusedTitle() {
        return mTitleLayout != null && mTitleLayout.hasFocusedTitle();
    }

    /**
     * TYPE_NULL means no background, TYPE_DEFAULT means the loading placeholder, and
     * TYPE_NOT_DEFAULT means a background set from outside.
     */
    private enum BgType {
        TYPE_NULL,
        TYPE_DEFAULT,
        TYPE_NOT_DEFAULT
    }
}
