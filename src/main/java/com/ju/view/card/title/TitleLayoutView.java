/*
 * Draws a card title bar as a custom Android View: a main title, an optional sub title and an
 * optional category label, word-wrapped by width with an ellipsis on the last allowed line, over a
 * stateful or gradient background. onDraw picks the focused or unfocused strings from the shared
 * TitleShowStyle and works out extra heights above and below the view. For unfocused titles those
 * heights come from the TitleReuseManager cache when present; otherwise getEnableExtralPadding
 * computes them. It then grows the draw rect, paints the background, shifts the canvas and draws
 * each line. One splitter, syncTitleLine, cuts text into lines and passes each to a callback, so
 * the same code both counts lines for heights and draws them. Callers must supply title states
 * through setDefaultState before drawing, because every draw and measure path skips a title whose
 * state is null.
 */
package com.ju.view.card.title;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;
import com.ju.view.card.utils.JuDefaultDrawable;
import com.ju.view.card.utils.JuScrollStatusUtils;
import com.ju.view.card.utils.TitleReuseManager;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: title bar
 * 1、draw text by autowrap（sync）
    * 1.1 unfocus title;
    * 1.2 main title and sub title real height;
    * 1.3 focused title;
 * 2、background by focus and scroll state
 */
public class TitleLayoutView extends View {
    private static final String TAG = "TitleLayoutView";
    /**
     * Background state sets; a negative attribute id means "not selected", so STATE_NORMAL clears
     * the selected look on a stateful drawable.
     */
    private static final int[] STATE_NORMAL = new int[] { -android.R.attr.state_selected };
    private static final int[] STATE_SELECTED = new int[] { android.R.attr.state_selected };
    private static final int[] STATE_HOVERED = new int[] { android.R.attr.state_hovered };

    /**
     * Receives each wrapped line: lineNum starts at 1, drawX is the line's left edge and text is
     * the line content, possibly ending in the ellipsis.
     */
    public interface TitleSplitLineTask {
        void onOneLineSplited(final int lineNum, final float drawX, final String text);
    }
    /**
     * Draws the symbol glyph for a line; drawX is the centre of the symbol because the symbol
     * paint is centre-aligned.
     */
    public interface DrawSymbolTask{
        void drawSymbol(final int lineNum,final float drawX, final String text);
    }
    /**
     * Text attributes for one focus state of one title, shared by measuring and drawing.
     */
    public static class TitleAttr {
        public int mMaxLines;
        public int mTextSize;
        public int mTextColor;
        // when has theme background and corner, title paint ignore bottom round radius change.
        public boolean mIgnoreRoundCorner = false;
        /**
         * Hash is the hash of the decimal digits of maxLines, color and size joined as a string,
         * for example 2, 0, 30 gives "2030"; mIgnoreRoundCorner takes part only in equals.
         */
        @Override
        public int hashCode() {
            // All-zero attributes fall back to the identity hash.
            if (mMaxLines == 0 && mTextColor == 0 && mTextSize == 0) return super.hashCode();
            StringBuffer hashCodeBuf = new StringBuffer();
            hashCodeBuf.append(mMaxLines);
            hashCodeBuf.append(mTextColor);
            hashCodeBuf.append(mTextSize);

            return hashCodeBuf.toString().hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) return false;
            if (!(obj instanceof TitleAttr)) return false;

            TitleAttr objTitleAttr = (TitleAttr) obj;
            // Two attributes are equal only when all four fields match.
            return mMaxLines == objTitleAttr.mMaxLines
                    && mTextColor == objTitleAttr.mTextColor
                    && mTextSize == objTitleAttr.mTextSize
                    && mIgnoreRoundCorner == objTitleAttr.mIgnoreRoundCorner;
        }
    }

    /**
     * Pairs the unfocused and focused attributes of one title with a priority that decides whether
     * the focused titles are drawn at all.
     */
    public static class TitleState {
        public TitleAttr mAttrNormal; // not focused
        public TitleAttr mAttrFocused;// focused
        public int mPriority; // compared with the other title's priority when drawing focused titles
        @Override
        public int hashCode() {
            // With no attributes and priority zero the identity hash is used; otherwise the nested
            // hashes and the priority are joined as text and hashed.
            if (mAttrNormal == null && mAttrFocused == null && mPriority == 0) return super.hashCode();
            StringBuffer hashCodeBuf = new StringBuffer();
            if (mAttrNormal != null)
                hashCodeBuf.append(mAttrNormal.hashCode());
            if (mAttrFocused != null)
                hashCodeBuf.append(mAttrFocused.hashCode());
            hashCodeBuf.append(mPriority);

            return hashCodeBuf.toString().hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) return false;
            if (!(obj instanceof TitleState)) return false;

            TitleState objTitleState = (TitleState) obj;
            // Priority is compared first; each attribute then counts as equal when both are null
            // or equals holds.
            if (mPriority != objTitleState.mPriority) return false;
            boolean ret_attr_normal = true;
            if (mAttrNormal != null)
                ret_attr_normal = mAttrNormal.equals(objTitleState.mAttrNormal);
            else
                ret_attr_normal = (objTitleState.mAttrNormal == null);
            boolean ret_attr_focused = true;
            if (mAttrFocused != null)
                ret_attr_focused = mAttrFocused.equals(objTitleState.mAttrFocused);
            else
                ret_attr_focused = (objTitleState.mAttrFocused == null);

            return ret_attr_normal && ret_attr_focused;
        }
    }

    private Paint mMeasurePaint; // for measure text height and split text into lines
    private Paint mDrawPaint; // for draw text

    /**
     * Background used for both focus states unless a focus gradient is enabled; chosen by theme in
     * setTitleLayoutBackground.
     */
    private Drawable mTitleLayoutBg;
    private Paint mCategoryPaint;
    /**
     * Vertical gap between the main title block and the sub title block, used both when measuring
     * and when drawing.
     */
    private int mTitleSpacing;
    /**
     * Lifts focused text upward by this amount from the first-line position.
     */
    private int mFocusedTextTopPadding;
    /**
     * Bottom corner radius; it counts as padding in height maths unless mIgnoreRoundCorner is set,
     * and it shapes mSelectedDrawable.
     */
    private int mRadius = 0;
    private Resources mResources;
    private int dimen10;
    private int dimen5;
    private int dimen2;
    private int dimen12;

    private final Rect mDrawRect = new Rect(0, 0, 0, 0); // scene's draw rect
    /**
     * Used only by the focused-only layout in getEnableExtralPadding when the downward offset is
     * not positive.
     */
    private int mExtraUpDrawHeight; // extra draw height beyond the view height
    /**
     * Height for a single title, set by callers; getSpecifyViewHeight returns it in most cases.
     */
    private int mSpecifyViewHeight; // scene self's height.
    /**
     * Height used when the unfocused style shows two titles, read once from dimen_92.
     */
    private int mSpecifyViewHeightByDouble; // height with two titles

    private boolean mIsFocus = false;
    private TitleState mMainTitleState; // main title attr and priority
    private String mMainTitleText = "";
    private String mSubTitleText = "";

    private TitleState mSubTitleState; // sub title attr and priority
    private String mCategoryName = "";

    private final String ELLIPSIS = "...";

    private String mSingleTitleText = "";
    /**
     * Character index in the single title where the symbol sits; zero turns symbol drawing off
     * because drawTitle requires a value above zero.
     */
    private int symbolPos = 0;
    private static final int DEFAULT_SYMBOL_POS = 0;
    /**
     * Placeholder text the symbol replaces; its length bounds the no-break range and the symbol's
     * centre index.
     */
    public String replaceHolder;
    public String symbol = "";
    /**
     * Shifts the draw rect and the text vertically, and also serves as the base downward extra
     * height for focused text.
     */
    private int verticalOffset = 0;

    private Paint mSymbolPaint;
    private boolean isShowFocusBackground;
    /**
     * Colors last applied to mSelectedDrawable, compared each draw to avoid resetting unchanged
     * colors.
     */
    private int[] mChildFocusColors;
    private int[] mChildTitleFocusColors;
    private GradientDrawable mSelectedDrawable;
    /**
     * Picks hovered or normal background state when not focused or during long scroll.
     */
    public int titleBgState = TITLE_BG_STATE_DEFAULT;
    public static final int TITLE_BG_STATE_DEFAULT = 0;
    public static final int TITLE_BG_STATE_HOVERED = 1;
    private final TitleShowStyle titleShowStyle = new TitleShowStyle();
    private int mNormalColor;
    /**
     * Set to true whenever a text setter stores a new value.
     */
    public boolean hasChanged = true;
    /**
     * Two gradient colors pushed into mSelectedDrawable; drawTitleLayoutBg reads index 0 and 1, so
     * any array set here needs at least two entries.
     */
    private int[] mSceneGradientColors = new int[]{-1,-1};

    public TitleLayoutView(final Context context) {
        this(context, null);
    }

    public TitleLayoutView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayoutView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void init(final Context context, AttributeSet attrs, int defStyleAttr) {
        // Resolves all dimensions once; mMeasurePaint gets a default size, but each split call
        // resets it to the size it needs.
        mResources = ResourceUtil.getResources(context);

        mDrawPaint = new Paint();
        mMeasurePaint = new Paint();
        initCategoryPaint();
        dimen10 = mResources.getDimensionPixelOffset(R.dimen.dimen_10);
        mTitleSpacing = mResources.getDimensionPixelOffset(R.dimen.dimen_3);
        mFocusedTextTopPadding = mResources.getDimensionPixelOffset(R.dimen.dimen_2);
        dimen5 = mResources.getDimensionPixelOffset(R.dimen.dimen_5);
        dimen2 = mResources.getDimensionPixelOffset(R.dimen.dimen_2);
        dimen12 = mResources.getDimensionPixelOffset(R.dimen.dimen_12);
        mMeasurePaint.setTextSize(mResources.getDimensionPixelOffset(R.dimen.dimen_30));
        mSpecifyViewHeightByDouble = mResources.getDimensionPixelOffset(R.dimen.dimen_92);

        mNormalColor = mResources.getColor(R.color.color_26FFFFFF);
    }


    /**
     * Left-aligned category paint; its text width also narrows the first line of a sub title in
     * the splitter.
     */
    private void initCategoryPaint() {
        mCategoryPaint = new Paint();
        mCategoryPaint.setAntiAlias(true);
        mCategoryPaint.setTextSize(mResources.getDimensionPixelOffset(R.dimen.dimen_21));
        mCategoryPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Created lazily because only focused titles with a symbol need it.
     */
    private Paint getSymbolPaint(){
        if (null == mSymbolPaint){
            mSymbolPaint = new Paint();
            mSymbolPaint.setAntiAlias(true);
            mSymbolPaint.setTextSize(mResources.getDimensionPixelOffset(R.dimen.dimen_27));
            mSymbolPaint.setColor(mResources.getColor(R.color.color_66000000));
            mSymbolPaint.setTextAlign(Paint.Align.CENTER);
        }
        return mSymbolPaint;
    }

    /**
     * The parent's height spec is ignored: height is always exactly getSpecifyViewHeight, which
     * may be 0 when the show style has no unfocused title.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getSpecifyViewHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // If the given bounds differ from the specified height, the bottom becomes top plus that
        // height; the top stays where the parent put it.
        super.layout(l, t, r, b - t != getSpecifyViewHeight() ? t + getSpecifyViewHeight() : b);
    }

    /**
     * Drawing runs in fixed order: choose strings, compute extra heights, build the draw rect,
     * paint the background, then draw text on a shifted canvas; each TraceUtil.begin is closed in
     * a finally.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        try {
            TraceUtil.begin("TitleLayoutView.onDraw");
            /**
             * @Description: before draw, prepare some data.
             * 1. extra up/down draw heights, reused from TitleReuseManager when unfocused and cached.
             * 2. draw rect according to extra draw height and vertical offset.
             **/
            final String mainTitleFocuesd = getFocusedMainTitleText(); // focused title
            final String mainTitleNormal = getUnFocusedMainTitleText(); // normal title
            final String subTitleFocuesd;
            final String subTitleNormal;
            // A legal sub title list takes precedence over the single sub title string.
            if(titleShowStyle.isSubTitleListLegal()) {
                subTitleFocuesd = getFocusedSubTitleListString();
                subTitleNormal = getUnFocusedSubTitleListString();
            } else {
                subTitleFocuesd = getFocusedSubTitleText();
                subTitleNormal = getUnFocusedSubTitleText();
            }
            final String categoryName = getCategoryName();
            int extraUpDrawHeight = 0;
            int extraDownDrawHeight = 0;
            try {
                TraceUtil.begin("TitleLayoutView.onDraw calculateExtraDrawHeight");
                if(mIsFocus) { // focused
                    // Focused heights are always recomputed, never read from the cache.
                    final int[] extraHeight = getEnableExtralPadding(true, mainTitleFocuesd, subTitleFocuesd, mainTitleNormal,
                            subTitleNormal, categoryName);
                    extraUpDrawHeight = extraHeight[0];
                    extraDownDrawHeight = extraHeight[1];
                } else { // unfocused
                    // Cache lookup is keyed by the unfocused main and sub strings, focus false,
                    // the show style and the measured width.
                    int[] currTitleExtraDrawHeight = TitleReuseManager.getTitleExtraDrawHeight(mainTitleNormal,
                            subTitleNormal, false, titleShowStyle, getMeasuredWidth());
                    if (currTitleExtraDrawHeight == null) {
                        final int[] extraHeight = getEnableExtralPadding(false, mainTitleFocuesd, subTitleFocuesd, mainTitleNormal,
                                subTitleNormal, categoryName);
                        String finalSubTitleNormal = subTitleNormal;
                        String finalMainTitleNormal = mainTitleNormal;
                        // Stores the newly computed heights so other views with the same unfocused
                        // text and width can reuse them.
                        saveReuseTitleBean(extraHeight,false,finalMainTitleNormal,finalSubTitleNormal);
                        extraUpDrawHeight = extraHeight[0];
                        extraDownDrawHeight = extraHeight[1];
                    } else {
                        extraUpDrawHeight = currTitleExtraDrawHeight[0];
                        extraDownDrawHeight = currTitleExtraDrawHeight[1];
                        LogUtil.d(TAG,"reload unfocus and UpDrawHeight :", extraUpDrawHeight,", extraDownDrawHeight:"
                                , extraDownDrawHeight, ", Title: ", mainTitleNormal);
                    }
                }
            } finally {
                TraceUtil.end();
            }

            // Example: view rect 0..100, extra up 20, extra down 30, offset 0 gives a draw rect
            // from -20 to 130, 150 high.
            mDrawRect.set(0, 0, 0, 0);
            getDrawingRect(mDrawRect);
            int drawYOffset = 0;
            int height = extraUpDrawHeight;
            // A positive extra up height moves the top of the draw rect above the view.
            drawYOffset = -height; // extra height is top offset
            mDrawRect.set(mDrawRect.left, mDrawRect.top + drawYOffset + verticalOffset, mDrawRect.right,
                    mDrawRect.bottom + extraDownDrawHeight + verticalOffset);
            try {
                TraceUtil.begin("TitleLayoutView.onDraw drawTitleLayoutBg");
                drawTitleLayoutBg(canvas, mDrawRect);
            } finally {
                TraceUtil.end();
            }

            canvas.save();
            try {
                TraceUtil.begin("TitleLayoutView.onDraw drawTitlesByFocusState");
                // Shifts the canvas so that text y = 0 lines up with the draw rect's top; the
                // background was drawn with the rect already offset, so it is not shifted again.
                canvas.translate(0, drawYOffset + verticalOffset);
                drawTitlesByFocusState(canvas, mDrawRect.height(), mainTitleFocuesd, subTitleFocuesd, mainTitleNormal,
                        subTitleNormal, categoryName);
            } finally {
                TraceUtil.end();
            }
            // Restoring keeps the translation from leaking into drawing done after this view.
            canvas.restore();
        } finally {
            TraceUtil.end();
        }
    }

    private String getUnFocusedMainTitleText() {
        // Which texts the unfocused main title shows is decided by TitleShowStyle from the main,
        // sub and single titles.
        return titleShowStyle.getUnFocusedMainTitleText(getMainTitleText() , getSubTitleText(), getSingleTitleText());
    }

    private String getUnFocusedSubTitleText() {
        return titleShowStyle.getUnFocusedSubTitleText(getSubTitleText());
    }

    private String getFocusedMainTitleText() {
        return titleShowStyle.getFocusedMainTitleText(getMainTitleText(),getSingleTitleText(), getSubTitleText());
    }

    public String getMainTitleText() {
        return mMainTitleText;
    }

    public void setMainTitleText(String mainTitleText) {
        // Null becomes the empty string; redraw happens only when the text really changes.
        if (null == mainTitleText) mainTitleText = "";
        LogUtil.d(TAG, "setMainTitleText mainTitleText=", mainTitleText, " mMainTitleText=", mMainTitleText);
        if (!TextUtils.equals(mMainTitleText, mainTitleText)) {
            mMainTitleText = mainTitleText;
            hasChanged = true;
            invalidate();
        }
    }

    public String getFocusedSubTitleText() {
        return titleShowStyle.getFocusedSubTitleText(getSubTitleText());
    }

    private String getSubTitleText() {
        return mSubTitleText;
    }

    public void setSubTitleText(String subTitleText) {
        if (null == subTitleText) subTitleText = "";

        if (!TextUtils.equals(mSubTitleText, subTitleText)) {
            mSubTitleText = subTitleText;
            hasChanged = true;
            invalidate();
        }
    }

    /**
     * Space-joined sub title lists for focused and unfocused states, used only when the style
     * reports the list as legal.
     */
    private String mFocusedSubTitleStrings = "";
    private String mUnFocusedSubTitleStrings = "";
    public String getUnFocusedSubTitleListString() {
        return titleShowStyle.getUnFocusedSubTitleText(mUnFocusedSubTitleStrings);
    }

    public String getFocusedSubTitleListString(){
        return titleShowStyle.getFocusedSubTitleText(mFocusedSubTitleStrings);
    }

    public void setUnFocusedSubTitleList(String[] subTitleList) {
        // A null or empty array leaves the stored text unchanged; otherwise entries are joined
        // with spaces, for example {"A","B"} gives "A B".
        if (subTitleList == null || subTitleList.length == 0) return;
        String result = TextUtils.join(" ", subTitleList);
        if(!TextUtils.equals(mUnFocusedSubTitleStrings, result)){
            mUnFocusedSubTitleStrings = result;
            hasChanged = true;
            invalidate();
        }
    }

    public void setFocusedSubTitleText(String[] subTitleList) {
        if (subTitleList == null || subTitleList.length == 0) return;
        String result = TextUtils.join(" ", subTitleList);
        if(!TextUtils.equals(mFocusedSubTitleStrings, result)){
            mFocusedSubTitleStrings = result;
            hasChanged = true;
            invalidate();
        }
    }

    public int getRadius() {
        return mRadius;
    }

    /**
     * Only stores the radius; no redraw or relayout is triggered.
     */
    public void setRadius(int radius) {
        if (mRadius != radius) {
            mRadius = radius;
        }
    }

    /**
     * @param extraHeight means bigger than measured height
     */
    public void setExtraUpDrawHeight(int extraHeight) {
        // Only stores the value; it takes effect at the next height calculation.
        if (mExtraUpDrawHeight != extraHeight) {
            mExtraUpDrawHeight = extraHeight;
        }
    }

    /**
     * preset self's height(normal height)
     */
    public final void setSpecifyViewHeight(int height) {
        // Non-positive heights are ignored, so the previous height stays.
        if (height > 0 && mSpecifyViewHeight != height) {
            mSpecifyViewHeight = height;
        }
    }

    /**
     * Checks run in order: a focused view whose style makes the focused layout smaller than the
     * unfocused one uses the single height; then a two-title unfocused style uses the double
     * height; then any unfocused title uses the single height; otherwise the view collapses to 0.
     */
    private final int getSpecifyViewHeight() {
        if (mIsFocus && titleShowStyle.focusedSmallUnFocused()) {
            return mSpecifyViewHeight;
        }
        if(TitleShowStyle.hasDoubleTitle(titleShowStyle.getShowStyle().unfocusedFlag)) {
            return mSpecifyViewHeightByDouble;
        }
        if(TitleShowStyle.hasUnFocusedTitle(titleShowStyle.getShowStyle().unfocusedFlag)) {
            return mSpecifyViewHeight;
        }
        return 0;
    }

    public void setTitleLayoutBackground(Drawable backGround) {
        // Stores any drawable that differs by reference, so passing null clears an existing
        // background; no redraw is requested.
        boolean needUpdate = (null == mTitleLayoutBg && null != backGround) || (null != mTitleLayoutBg && mTitleLayoutBg != backGround);
        if (needUpdate) mTitleLayoutBg = backGround;
    }

    /**
     * @Description：1、set whether is on focus state
     * 2、relayout and redraw when needFlushUi is set
     */
    public void updateFocusState(final boolean isFocus, final boolean needFlushUi) {
        // Nothing happens when the focus is unchanged; otherwise the focus is stored and, if
        // asked, the view is relaid out and redrawn, since its height may depend on focus.
        boolean changed = mIsFocus != isFocus;
        if (changed) {
            mIsFocus = isFocus;

            if (needFlushUi) refreshUI();
        }
    }

    private void saveReuseTitleBean(final int[] extraHeight, final boolean isFocus, final String title,String subTitle){
        // Snapshot of text, focus, style and width that forms the cache entry for
        // TitleReuseManager.
        TitleDrawBean titleDrawBean = new TitleDrawBean();
        titleDrawBean.setExtraDrawHeight(extraHeight);
        titleDrawBean.setFocus(isFocus);
        titleDrawBean.setTitleShowStyle(getTitleShowStyle());
        String finalMainTitleText = title;
        String finalSubTitleText = subTitle;
        titleDrawBean.setTitle(finalMainTitleText);
        titleDrawBean.setSubTitle(finalSubTitleText);
        titleDrawBean.setWidth(getMeasuredWidth());
        TitleReuseManager.putTitleBean(titleDrawBean);
    }

    /**
     * @Description：1、set whether is on focus state
     * 2、only invalidate, no relayout
     */
    public void updateFocusStateWithoutLayout(final boolean isFocus, final boolean refreshUI) {
        // Same as updateFocusState but only redraws, so the measured height stays as it was.
        boolean changed = mIsFocus != isFocus;
        if (changed) {
            mIsFocus = isFocus;

            if (refreshUI) invalidate();
        }
    }

    public TitleState getMainTitleState() {
        return mMainTitleState;
    }

    /**
     * @Description: can't invalidate by this function, should use {@link #refreshUI()} correspondingly
     */
    private void setMainTitleState(TitleState mainTitleState) {
        // Replaces the state only on value inequality; passing null when a state is set clears it.
        boolean changed = (null == mMainTitleState && null != mainTitleState) || (null != mMainTitleState && !mMainTitleState.equals(mainTitleState));
        if (changed) mMainTitleState = mainTitleState;
    }

    public TitleState getSubTitleState() {
        return mSubTitleState;
    }

    private void setSubTitleState(TitleState subTitleState) {
        boolean changed = (null == mSubTitleState && null != subTitleState) || (null != mSubTitleState && !mSubTitleState.equals(subTitleState));
        if (changed) mSubTitleState = subTitleState;
    }

    /**
     * Zero when the show style has no title at all.
     */
    public int getTitleHeightChanged() {
        int heightChanged = 0;
        if (!hasTitle()) {
            return heightChanged;
        }
        return getFocusedTitleHeightChanged();
    }

    private int getFocusedTitleHeightChanged() {
        int heightChanged = 0;
        // Focused-only titles compute their height; a style with unfocused titles gets a fixed
        // dimen12.
        boolean focusedTitle = !hasUnFocusedTitle() && hasFocusedTitle();
        if (focusedTitle && mIsFocus) {
            final String mainTitleFocuesd = getFocusedMainTitleText();
            final String mainTitleNormal = getUnFocusedMainTitleText();
            final String subTitleFocuesd;
            final String subTitleNormal;
            if(titleShowStyle.isSubTitleListLegal()) {
                subTitleFocuesd = getFocusedSubTitleListString();
                subTitleNormal = getUnFocusedSubTitleListString();
            } else {
                subTitleFocuesd = getFocusedSubTitleText();
                subTitleNormal = getUnFocusedSubTitleText();
            }
            // Example with a positive offset: specified height 60, offset 20, cached up height 10
            // gives 60 - 20 + 10 = 50.
            if(verticalOffset > 0) {
                int[] currTitleExtraDrawHeight = TitleReuseManager.getTitleExtraDrawHeight(getFocusedMainTitleText(),
                        subTitleFocuesd, mIsFocus, titleShowStyle, getMeasuredWidth());
                if(currTitleExtraDrawHeight != null && currTitleExtraDrawHeight.length > 0) {
                    heightChanged = getSpecifyViewHeight() - verticalOffset + currTitleExtraDrawHeight[0];
                } else {
                    int[] extraHeight = getEnableExtralPadding(true, mainTitleFocuesd, subTitleFocuesd, mainTitleNormal,
                            subTitleNormal, getCategoryName());
                    if (extraHeight.length > 0) {
                        heightChanged = getSpecifyViewHeight() - verticalOffset + extraHeight[0];
                    } else {
                        // Falls back to dimen12 when no extra heights are available.
                        heightChanged = dimen12;
                    }
                }
            } else {
                heightChanged = dimen12;
            }
        } else if(hasUnFocusedTitle()) {
            heightChanged = dimen12;
        }
        return heightChanged;
    }

    /**
     * @Description: calculate by current state and ui information.
     * - scenes view divide into 2 types according to function arg's flag;
     *    * focus mode: focused title text + top/bottom padding + corner
     *    * normal mode: normal title text + top/bottom padding + corner
     */
    public final int getExtraDownDrawHeight() {
        final String mainTitleFocuesd = getFocusedMainTitleText();
        final String mainTitleNormal = getUnFocusedMainTitleText();
        final String subTitleFocuesd;
        final String subTitleNormal;
        if(titleShowStyle.isSubTitleListLegal()) {
            subTitleFocuesd = getFocusedSubTitleListString();
            subTitleNormal = getUnFocusedSubTitleListString();
        } else {
            subTitleFocuesd = getFocusedSubTitleText();
            subTitleNormal = getUnFocusedSubTitleText();
        }
        // Looks up the cache with the focused strings and the current focus state; the result's
        // second entry is the downward extra height.
        int[] currTitleExtraDrawHeight = TitleReuseManager.getTitleExtraDrawHeight(mainTitleFocuesd,
                subTitleFocuesd, mIsFocus, titleShowStyle, getMeasuredWidth());
        if(currTitleExtraDrawHeight != null && currTitleExtraDrawHeight.length > 1) {
            LogUtil.d(TAG, "getExtraDownDrawHeight reload");
            return currTitleExtraDrawHeight[1] + verticalOffset;
        }
        final int[] extraHeight = getEnableExtralPadding(mIsFocus, mainTitleFocuesd, subTitleFocuesd, mainTitleNormal, subTitleNormal, getCategoryName());
        // On a cache miss the heights are recomputed for the current focus, and the vertical
        // offset is added to the downward part.
        return extraHeight[1] + verticalOffset;
    }

    private final void refreshUI() {
        // Relayout is needed because getSpecifyViewHeight depends on focus and style; invalidate
        // then redraws.
        requestLayout();
        invalidate();
    }

    /**
     * Returns {extra height above the view, extra height below it}; each can be negative, which
     * pulls that edge of the draw rect inward.
     */
    private int[] getEnableExtralPadding(final boolean isFocus, final String mainTitleFocuesd, final String subTitleFocuesd, final String mainTitleNormal,
            final String subTitleNormal, final String categoryName) {
        LogUtil.d(TAG, "calculateExtraDrawHeight focus:", isFocus, ", title :", mainTitleFocuesd);
        int upDrawHeight = 0;
        int downDrawHeight = 0;
        final int iAttrGrdViewHeight = getSpecifyViewHeight();

        if(!isFocus) { // unfocused
            // Unfocused text only overflows downward; for example text 130 high in a 100-high view
            // gives {0, 30}.
            int unfocusedDrawHeight = calculateUnFocusedDrawHeight(mainTitleNormal, subTitleNormal);
            if (unfocusedDrawHeight > iAttrGrdViewHeight) { // text is taller than the view
                downDrawHeight = unfocusedDrawHeight - iAttrGrdViewHeight;
            }
            upDrawHeight = 0;
        } else { // draw focused text
            downDrawHeight = verticalOffset;
            if(titleShowStyle.focusedSmallUnFocused()) {
                // When the focused layout is smaller, the downward offset becomes the single
                // height minus the double height, which is negative when the single height is
                // below dimen_92.
                downDrawHeight = mSpecifyViewHeight - mSpecifyViewHeightByDouble;
            }
            final int[] focusedDrawHeight = calculateFocusedDrawHeight(mainTitleFocuesd, subTitleFocuesd,
                    categoryName);
            // A zero or negative width gives no extra height rather than a failure.
            if (null == focusedDrawHeight || focusedDrawHeight.length < 2) { // calculate failed
                return new int[]{0, 0};
            }
            int focusedRealHeight = focusedDrawHeight[0];

            // Styles that also show unfocused titles grow only by the text overflow; a negative
            // offset moves to the top instead, for example offset -32 with overflow 10 gives {32,
            // -22}.
            if(titleShowStyle.hasUnFocusedTitle() || !titleShowStyle.hasFocusedTitle()) {
                int overflowHeight = 0;
                if (focusedRealHeight > iAttrGrdViewHeight) {
                    overflowHeight = focusedRealHeight - iAttrGrdViewHeight;
                }
                if(downDrawHeight >= 0) {
                    upDrawHeight = 0;
                    downDrawHeight = overflowHeight;
                } else {
                    // a negative offset is moved to the top
                    upDrawHeight = -downDrawHeight;
                    downDrawHeight = overflowHeight + downDrawHeight;
                }
                return new int[]{upDrawHeight, downDrawHeight};
            }

            // Focused-only style with a positive offset: a view taller than the text gets up =
            // -offset, for example offset 20, view 100, text 80 gives up -20; otherwise text 150
            // gives up 150 - 100 - 20 = 30.
            if(downDrawHeight > 0) {
                if (iAttrGrdViewHeight > focusedRealHeight) {
                    // focus height less then ui display area
                    upDrawHeight = -downDrawHeight;
                } else {
                    upDrawHeight = focusedRealHeight - iAttrGrdViewHeight - downDrawHeight;
                }
            } else {
                // With no positive offset the rect starts mExtraUpDrawHeight from the top and
                // spans the larger of view and text height, for example extra 40, view 100, text
                // 150 gives {-60, 110}, a rect from 60 to 210.
                upDrawHeight = mExtraUpDrawHeight - iAttrGrdViewHeight;

                downDrawHeight = Math.max(iAttrGrdViewHeight, focusedRealHeight) - mExtraUpDrawHeight;
            }
        }
        return new int[] { upDrawHeight, downDrawHeight };
    }

    public boolean hasUnFocusedTitle() {
        return titleShowStyle.hasUnFocusedTitle();
    }

    public boolean hasFocusedTitle() {
        return titleShowStyle.hasFocusedTitle();
    }

    public int getHeightOffset() {
        return needExtendHeight(titleShowStyle.getShowStyle().unfocusedFlag);
    }

    /**
     * Height minus dimen12 for the given unfocused flag, for example double height 92 and dimen12
     * 12 give 80; no unfocused title gives 0.
     */
    public int needExtendHeight(int type) {
        int realHeight = 0;
        if(TitleShowStyle.hasDoubleTitle(type)) {
            realHeight = mSpecifyViewHeightByDouble - dimen12;
        } else if(TitleShowStyle.hasUnFocusedTitle(type)) {
            realHeight = mSpecifyViewHeight - dimen12;
        }
        return realHeight;
    }

    private int calculateUnFocusedDrawHeight(final String mainTitleText, final String subTitleText) {
        // The smaller horizontal padding is used on both sides, so text is centred in a symmetric
        // band.
        int availableLayoutWidth = getMeasuredWidth() - Math.min(getPaddingLeft(), getPaddingRight()) * 2;
        // A view that is not yet measured reports no text height.
        if (availableLayoutWidth <= 0) return 0;
        int drawHeight = 0;

        if (null != mMainTitleState && null != mMainTitleState.mAttrNormal && !TextUtils.isEmpty(mainTitleText)) {
            float titleHeight = getTitleHeight(mainTitleText, "", mMeasurePaint, mMainTitleState.mAttrNormal.mTextSize,
                    availableLayoutWidth, mMainTitleState.mAttrNormal.mMaxLines);
            drawHeight += (int) titleHeight;
            // Vertical padding is the largest of the top and bottom paddings and the radius,
            // counted for both top and bottom; the radius is left out when the attribute ignores
            // round corners.
            int maxValue = mMainTitleState.mAttrNormal.mIgnoreRoundCorner ? getMaxValue(getPaddingBottom(), getPaddingTop())
                    : getMaxValue(getPaddingBottom(), getPaddingTop(), mRadius);
            drawHeight += (maxValue) * 2;
        }
        // The sub title height is added even when the main title is empty; it includes the gap
        // between titles.
        if (null != mSubTitleState && null != mSubTitleState.mAttrNormal && !TextUtils.isEmpty(subTitleText)) {
            float titleHeight = getTitleHeight(subTitleText, getCategoryName(), mMeasurePaint, mSubTitleState.mAttrNormal.mTextSize,
                    availableLayoutWidth, mSubTitleState.mAttrNormal.mMaxLines);
            drawHeight += mTitleSpacing + (int) titleHeight;
        }

        return drawHeight;
    }

    private int[] calculateFocusedDrawHeight(final String mainTitleText, final String subTitleText, final String categoryName) {
        // Returns {total height, total line count}, or null when there is no usable width; a view
        // offset vertically before measuring uses its parent's width.
        int availableLayoutWidth = getHasVerticalOffsetViewWidth(getMeasuredWidth()) - Math.min(getPaddingLeft(), getPaddingRight()) * 2;
        if (availableLayoutWidth <= 0) return null;

        int drawHeight = 0;
        int drawOffsetY = 0;

        if (null != mMainTitleState && null != mMainTitleState.mAttrFocused && !TextUtils.isEmpty(mainTitleText)) {
            int mainTitleLines = mainTitleFocusedMaxLines();
            int[] mainTitleHeightConfigByLines = getTitleHeightWithLines(mainTitleText, "", mMeasurePaint, mMainTitleState.mAttrFocused.mTextSize,
                    availableLayoutWidth, mainTitleLines);
            if (null != mainTitleHeightConfigByLines && mainTitleHeightConfigByLines.length >= 2) {
                drawHeight += mainTitleHeightConfigByLines[0];
                drawOffsetY += mainTitleHeightConfigByLines[1];
            }
            // top and bottom padding
            drawHeight += (mMainTitleState.mAttrFocused.mIgnoreRoundCorner ? getMaxValue(getPaddingBottom(), getPaddingTop())
                    : getMaxValue(getPaddingBottom(), getPaddingTop(), mRadius)) * 2;

            // The sub title is measured only inside the main-title branch, so an empty main title
            // yields zero height.
            if (null != mSubTitleState && null != mSubTitleState.mAttrFocused && !TextUtils.isEmpty(subTitleText)) {
                drawHeight += mTitleSpacing;
                int[] subTitleHeightConfigByLines = getTitleHeightWithLines(subTitleText, categoryName, mMeasurePaint,
                        mSubTitleState.mAttrFocused.mTextSize, availableLayoutWidth, subTitleFocusedMaxLines());
                if (null != subTitleHeightConfigByLines && subTitleHeightConfigByLines.length >= 2) {
                    drawHeight += subTitleHeightConfigByLines[0];
                    drawOffsetY += subTitleHeightConfigByLines[1];
                }
            }
        }

        return new int[] { drawHeight, drawOffsetY };
    }

    private int getHasVerticalOffsetViewWidth(int measureWidth) {
        // Only an offset view with no measured width falls back to the parent's current width.
        if(verticalOffset > 0 && measureWidth <= 0) {
            ViewParent parent = getParent();
            if(parent instanceof ViewGroup) {
                measureWidth = ((ViewGroup) parent).getWidth();
            }
        }
        return measureWidth;
    }

    public void setChildGradientColors(int[] childGradientColors){
        // The array is stored by reference, and at the next focused draw it becomes the gradient
        // colors.
        mSceneGradientColors = childGradientColors;
    }

    private void drawTitleLayoutBg(final Canvas canvas, final Rect rect) {
        if (null == mTitleLayoutBg) {
            return;
        }
        changeLayoutBgState();
        // An unfocused view with no unfocused title draws its background with empty bounds, so
        // nothing is visible.
        if(!mIsFocus && !hasUnFocusedTitle()) {
            mTitleLayoutBg.setBounds(new Rect(0, 0, 0, 0));
            mTitleLayoutBg.draw(canvas);
            return;
        }
        if (mIsFocus && isShowFocusBackground && mSelectedDrawable != null) {
            mSelectedDrawable.setBounds(rect);
            int[] colors = mSceneGradientColors;
            // Pushes new scene colors into the gradient only when they differ from the last ones
            // applied.
            if (mChildFocusColors != null && (mChildFocusColors[0] != colors[0] || mChildFocusColors[1] != colors[1])) {
                mChildFocusColors = colors;
                mSelectedDrawable.setColors(colors);
            }
            // A forced select always shows the scene colors; during a long scroll without it, the
            // gradient is flattened to the normal color.
            if (mFocusSelect) {
                mChildFocusColors = colors;
                mSelectedDrawable.setColors(colors);
            } else if (JuScrollStatusUtils.isLongScrollStatus()) {
                mChildFocusColors = new int[]{mNormalColor, mNormalColor};
                mSelectedDrawable.setColors(mChildFocusColors);
            }
            mSelectedDrawable.draw(canvas);
        } else {
            mTitleLayoutBg.setBounds(rect);
            mTitleLayoutBg.draw(canvas);
        }
    }

    /**
     * Order of priority: a forced select shows selected; a long scroll shows hovered or normal
     * even if focused; otherwise focus shows selected.
     */
    private void changeLayoutBgState() {
        if (mTitleLayoutBg.isStateful()) {
            if (mFocusSelect) {
                mTitleLayoutBg.setState(STATE_SELECTED);
            } else if (JuScrollStatusUtils.isLongScrollStatus()) {
                mTitleLayoutBg.setState(titleBgState == TITLE_BG_STATE_HOVERED ?
                        STATE_HOVERED : STATE_NORMAL);
            } else {
                mTitleLayoutBg.setState(mIsFocus ? STATE_SELECTED :
                        (titleBgState == TITLE_BG_STATE_HOVERED ? STATE_HOVERED : STATE_NORMAL));
            }
        }
    }

    /**
     * Forces the selected look and focused text even during long scrolling; cleared by
     * drawTitleLayoutBgNormal or by the next unfocused text draw.
     */
    private boolean mFocusSelect;
    public void drawTitleLayoutBgSelect(){
        if (!mFocusSelect) {
            mFocusSelect = true;
            invalidate();
        }
    }

    public void drawTitleLayoutBgNormal(){
        mFocusSelect = false;
        invalidate();
    }

    private void drawTitlesByFocusState(Canvas canvas, int height, final String mainTitleFocuesd, final String subTitleFocuesd,
            final String mainTitleNormal, final String subTitleNormal, final String categoryName) {
        // During a long scroll a focused view draws its unfocused text unless selection was
        // forced.
        if (mIsFocus && (!JuScrollStatusUtils.isLongScrollStatus() || mFocusSelect)) {
            drawTitlesOnFocused(canvas, height, mainTitleFocuesd, subTitleFocuesd, categoryName);
        } else {
            drawTitlesOnNotFocus(canvas, height, mainTitleNormal, subTitleNormal, categoryName);
            // Drawing unfocused text ends any forced selection.
            mFocusSelect = false;
        }
    }

    private void drawTitlesOnNotFocus(Canvas canvas, int height, final String mainTitleText, final String subTitleText,
            final String categoryName) {
        // Nothing is drawn without an unfocused title in the style, a normal attribute set or main
        // text.
        if (!hasUnFocusedTitle() || null == mMainTitleState || null == mMainTitleState.mAttrNormal
                || TextUtils.isEmpty(mainTitleText)) {
            return;
        }

        // The draw paint is reset each time because the highlight and title paths change its color
        // and size.
        mDrawPaint.reset();
        mDrawPaint.setAntiAlias(true);
        final int iAttrGrdViewHeight = getSpecifyViewHeight();
        int availableLayoutWidth = getMeasuredWidth() - Math.min(getPaddingLeft(), getPaddingRight()) * 2;
        if (availableLayoutWidth <= 0) return;

        boolean hasSubTitle = !TextUtils.isEmpty(subTitleText)
                && null != mSubTitleState && null != mSubTitleState.mAttrNormal;
        float mainTitleHeight = getTitleHeight(mainTitleText, "", mMeasurePaint, mMainTitleState.mAttrNormal.mTextSize,
                availableLayoutWidth, mMainTitleState.mAttrNormal.mMaxLines);
        float subTitleHeight = hasSubTitle
                ? getTitleHeight(subTitleText, categoryName, mMeasurePaint, mSubTitleState.mAttrNormal.mTextSize,
                        availableLayoutWidth, mSubTitleState.mAttrNormal.mMaxLines)
                : 0;
        float subTitleSpacing = hasSubTitle ? 1.0f * mTitleSpacing : 0f;
        // First-line y depends on whether the draw rect is taller than the view; see
        // getFirstLineY.
        float drawY = getFirstLineY(height, iAttrGrdViewHeight, mainTitleHeight, subTitleHeight, subTitleSpacing,
                mMainTitleState.mAttrNormal.mIgnoreRoundCorner);
        // draw main title
        {
            mDrawPaint.setTextSize(mMainTitleState.mAttrNormal.mTextSize);
            mDrawPaint.setColor(mMainTitleState.mAttrNormal.mTextColor);

            Paint.FontMetrics fontMetrics = mDrawPaint.getFontMetrics();
            float baseline_top = fontMetrics.top;
            // Font top is negative, so the baseline sits below drawY by the ascent and the glyph
            // tops land on drawY.
            float drawTop = drawY - baseline_top;

            mDrawPaint.setTextAlign(Paint.Align.LEFT);
            // draws at padding left.
            float drawX = Math.min(getPaddingLeft(), getPaddingRight());
            boolean isMainTitle = true;
            drawTitle(canvas, mDrawPaint, mMeasurePaint, mainTitleText, "", mMainTitleState.mAttrNormal.mMaxLines,
                    availableLayoutWidth, drawX, drawTop, isMainTitle);
        }
        // draw sub title
        if (hasSubTitle) {
            mDrawPaint.setTextSize(mSubTitleState.mAttrNormal.mTextSize);
            mDrawPaint.setColor(mSubTitleState.mAttrNormal.mTextColor);

            Paint.FontMetrics fontMetrics = mDrawPaint.getFontMetrics();
            float baseline_top = fontMetrics.top;
            // The sub title starts below the measured main-title block plus the gap.
            float subTitleY = drawY + mainTitleHeight + mTitleSpacing;
            float drawTop = subTitleY - baseline_top;
            // draws at padding left.
            float drawX = Math.min(getPaddingLeft(), getPaddingRight());
            // The category label is drawn first, at the sub title's left edge; the splitter pushes
            // the first sub title line to its right.
            drawCategoryName(categoryName, drawX, subTitleY, canvas);
            boolean isMainTitle = false;
            drawTitle(canvas, mDrawPaint, mMeasurePaint, subTitleText, categoryName, mSubTitleState.mAttrNormal.mMaxLines,
                    availableLayoutWidth, drawX, drawTop, isMainTitle);
        }

    }

    private void drawTitlesOnFocused(Canvas canvas, int height, final String mainTitleText, final String subTitleText,
            final String categoryName) {
        // Focused drawing needs only main text and focused attributes; the show style is not
        // checked here.
        if (null == mMainTitleState || null == mMainTitleState.mAttrFocused || TextUtils.isEmpty(mainTitleText)) {
            return;
        }

        mDrawPaint.reset();
        mDrawPaint.setAntiAlias(true);
        final int iAttrGrdViewHeight = getSpecifyViewHeight();
        int availableLayoutWidth = getMeasuredWidth() - Math.min(getPaddingLeft(), getPaddingRight()) * 2;
        if (availableLayoutWidth <= 0) return;

        final int mainTitleDrawLines = mainTitleFocusedMaxLines();
        final int subTitleDrawLines = subTitleFocusedMaxLines();

        float mainTitleHeight = getTitleHeight(mainTitleText, "", mMeasurePaint, mMainTitleState.mAttrFocused.mTextSize,
                availableLayoutWidth, mainTitleDrawLines);
        boolean hasSubTitle;
        if (null == mSubTitleState || null == mSubTitleState.mAttrFocused
                || TextUtils.isEmpty(subTitleText)) {
            hasSubTitle = false;
        } else {
            hasSubTitle = true;
        }
        float subTitleHeight = hasSubTitle
                ? getTitleHeight(subTitleText, categoryName, mMeasurePaint, mSubTitleState.mAttrFocused.mTextSize,
                        availableLayoutWidth, subTitleDrawLines)
                : 0;
        float subTitleSpacing = hasSubTitle ? 1.0f * mTitleSpacing : 0f;
        // The focused block is lifted by mFocusedTextTopPadding compared with the unfocused
        // layout.
        float drawY = getFirstLineY(height, iAttrGrdViewHeight, mainTitleHeight, subTitleHeight, subTitleSpacing,
                mMainTitleState.mAttrFocused.mIgnoreRoundCorner) - mFocusedTextTopPadding;
        mDrawPaint.setTextAlign(Paint.Align.LEFT);

        float drawX;

        drawX = Math.min(getPaddingLeft(), getPaddingRight());

        // titles are only drawn when the sub title doesn't outrank the main title
        boolean singleLine = !(hasSubTitle && mMainTitleState.mPriority < mSubTitleState.mPriority);
        if (singleLine) {
            // draw main title
            mDrawPaint.setTextSize(mMainTitleState.mAttrFocused.mTextSize);
            // Text color comes from the fixed child-title colors when the focus gradient is
            // enabled, otherwise from the focused attribute.
            mDrawPaint.setColor(getMainTitleFocusedColor());

            Paint.FontMetrics fontMetrics = mDrawPaint.getFontMetrics();
            float baseline_top = fontMetrics.top;
            float drawTop = drawY - baseline_top;

            boolean isMainTitle = true;
            drawTitle(canvas, mDrawPaint, mMeasurePaint, mainTitleText, "", mainTitleDrawLines, availableLayoutWidth,
                    drawX, drawTop, isMainTitle);

            // draw sub title
            if (hasSubTitle) {
                mDrawPaint.setTextSize(mSubTitleState.mAttrFocused.mTextSize);
                mDrawPaint.setColor(getSubTitleFocusedColor());

                Paint.FontMetrics subFontMetrics = mDrawPaint.getFontMetrics();
                float subBaselineTop = subFontMetrics.top;
                float subTitleY = drawY + mainTitleHeight + subTitleSpacing;
                float subDrawTop = subTitleY - subBaselineTop;

                drawCategoryName(categoryName, drawX, subTitleY, canvas);
                boolean isSubMainTitle = false;
                drawTitle(canvas, mDrawPaint, mMeasurePaint, subTitleText, categoryName, subTitleDrawLines, availableLayoutWidth,
                        drawX, subDrawTop, isSubMainTitle);
            }
        }

    }

    /**
     * When the draw rect is no taller than the view, the text block is centred: view 100, main 40,
     * gap 3 and sub 30 give (100 - 73) / 2 = 13.5; otherwise text starts at the top padding.
     */
    private float getFirstLineY(final int originHeight, final int iAttrGrdViewHeight, final float mainTitleHeight,
                                final float subTitleHeight, final float offsetSub2Main, final boolean ignorePriority) {
        if (originHeight <= iAttrGrdViewHeight) {
            // center of vertical
            final float totalHeight = subTitleHeight > 0 ? mainTitleHeight + offsetSub2Main + subTitleHeight :
                    mainTitleHeight;
            return (iAttrGrdViewHeight * 1.0f - totalHeight) / 2;
        }

        // start below the top padding (and corner radius unless ignored)
        final int maxRadius = ignorePriority ? getMaxValue(getPaddingBottom(), getPaddingTop()) :
                getMaxValue(getPaddingBottom(), getPaddingTop(), mRadius);
        return maxRadius;

    }


    private void drawTitle(final Canvas canvas, final Paint drawPaint, final Paint measurePaint, final String title, final String categoryName,
            final int maxLines, final float availableLayoutWidth, final float drawX, final float drawTop, final boolean isMainTitle) {
        if (null == canvas || null == drawPaint || null == measurePaint || TextUtils.isEmpty(title)
                || availableLayoutWidth <= 0) {
            return;
        }
        try {
            TraceUtil.begin("TitleLayoutView.drawTitle title: " + title + ", isMainTitle :" + isMainTitle);
            syncExecuteTitleSplitLineTask(title, categoryName, measurePaint, drawPaint.getTextSize(), availableLayoutWidth,
                    maxLines, new TitleSplitLineTask() {

                        @Override
                        public void onOneLineSplited(int lineNum, float lineX, String lineVal) {
                            // Each line's baseline is the first baseline plus (lineNum - 1) font
                            // spacings of the draw paint.
                            float tempDrawTop = drawTop + (lineNum - 1) * drawPaint.getFontSpacing();
                            // A highlighted line has already been drawn in segments, so plain
                            // drawing is skipped.
                            if (needHighlight(canvas, drawPaint, lineNum, lineVal, lineX, tempDrawTop, isMainTitle)) {
                                return;
                            }
                            canvas.drawText(lineVal, lineX, tempDrawTop, drawPaint);
                        }
                    }, drawX, mIsFocus && getTitleShowStyle().getShowStyle().focusedFlag == 3 && symbolPos > 0 ?
                            new DrawSymbolTask() {
                                @Override
                                public void drawSymbol(int lineNum, float drawX, String lineVal) {
                                    Paint paint = getSymbolPaint();
                                    // Moves the smaller symbol font down by half the size
                                    // difference so it sits centred in the text line, then raises
                                    // it by dimen2.
                                    float tempDrawTop = drawTop + (lineNum - 1) * drawPaint.getFontSpacing() -
                                            (drawPaint.getTextSize() - paint.getTextSize())/2;
                                    canvas.drawText(lineVal, drawX, tempDrawTop - dimen2, paint);
                                }
                            } : null);

        } finally {
            TraceUtil.end();
        }
    }

    private boolean needHighlight(final Canvas canvas, final Paint drawPaint, final int lineNum, final String lineVal, final float
            drawX, final float tempDrawTop, final boolean isMainTitle) {
        // Highlights apply only to the first line of the unfocused main title; any other case
        // returns false so the caller draws normally.
        if (mIsFocus || lineNum != 1 || !isMainTitle || null == mHighlights || mHighlights.size() == 0 || TextUtils.isEmpty(lineVal))
            return false;

        int color = drawPaint.getColor();
        int textLength = lineVal.length();
        // A trailing ellipsis is not counted, so a highlight that runs into it stops the loop.
        if (lineVal.endsWith(ELLIPSIS) && textLength > ELLIPSIS.length()) textLength -= ELLIPSIS.length();
        float startX = drawX;
        int lastPos = 0;
        for (Pair<Integer, String> pair : mHighlights) {

            if (isInvalidData(pair)) continue;
            LogUtil.d(TAG, " first=", pair.first, " second=", pair.second);
            // Highlights are taken in list order; one that goes past the visible length ends the
            // loop and one that starts before the last drawn end is skipped.
            if (pair.first + pair.second.length() > textLength) break;

            if (pair.first < lastPos) continue;
            // Example: line "Hello world" with (6, "world") draws "Hello " in the base color, then
            // "world" in the highlight color, leaving lastPos 11.
            String pre = lineVal.substring(lastPos, pair.first);

            drawPaint.setColor(color);

            canvas.drawText(pre, startX, tempDrawTop, drawPaint);

            startX += drawPaint.measureText(pre);

            lastPos = pair.first;

            updateHighLightColor();
            int hcolor = mHighLightColor;
            drawPaint.setColor(hcolor);
            // The highlight string itself is drawn, not the matching part of the line.
            canvas.drawText(pair.second, startX, tempDrawTop, drawPaint);

            startX += drawPaint.measureText(pair.second);
            lastPos = pair.first + pair.second.length();
        }
        // Any text after the last highlight, including an ellipsis, is drawn in the base color.
        if (lastPos < lineVal.length()) {
            String everything = lineVal.substring(lastPos);
            drawPaint.setColor(color);
            canvas.drawText(everything, startX, tempDrawTop, drawPaint);
        }

        return true;
    }

    private void updateHighLightColor() {
        // The color is chosen by theme once and cached; after that it is not re-read.
        if (mHighLightColor == 0) {
            if (ThemeUtils.isLightTheme()) mHighLightColor = mResources.getColor(R.color.light_style_selected);
            else mHighLightColor = mResources.getColor(R.color.style_selected);
        }
    }

    private boolean isInvalidData(Pair<Integer, String> pair) {
        return pair == null || pair.first == null || pair.second == null;
    }

    private void drawCategoryName(final String categoryName, final float drawX, final float drawY, Canvas canvas) {
        if (TextUtils.isEmpty(categoryName)) {
            return;
        }
        // The pill is the label width plus dimen10; the text sits dimen5 in from its left edge.
        float categoryWidth = this.mCategoryPaint.measureText(categoryName, 0, categoryName.length()) + dimen10;
        mCategoryPaint.setColor(mResources.getColor(R.color.color_1D8E96));
        // Averaging the font tops and bottoms of the title paint and the category paint lines up
        // the label with the title line, so mDrawPaint must already have the sub title size when
        // this runs.
        float baseLine = (mDrawPaint.getFontMetrics().top + mCategoryPaint.getFontMetrics().top) / 2;
        float baseLineDown = (mDrawPaint.getFontMetrics().bottom + mCategoryPaint.getFontMetrics().bottom) / 2;
        float realDrawY = drawY - baseLine;
        canvas.drawRoundRect(new RectF(drawX, drawY, drawX + categoryWidth, realDrawY + baseLineDown),
                dimen5, dimen5, mCategoryPaint);
        mCategoryPaint.setColor(mResources.getColor(R.color.color_6FEAFF));
        canvas.drawText(categoryName, drawX + dimen5, realDrawY, mCategoryPaint);
    }

    private int[] getTitleHeightWithLines(final String title, final String categoryName, Paint measurePaint, final float textSize,
                                         final float availableLayoutWidth, final int maxLines) {
        if (TextUtils.isEmpty(title) || null == measurePaint || availableLayoutWidth <= 0) {
            return null;
        }
        // The map serves as a mutable counter that the anonymous callback can update.
        final HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        final String lineKey = "key_use_lines";
        hashMap.put(lineKey, 0);
        syncExecuteTitleSplitLineTask(title, categoryName, measurePaint, textSize, availableLayoutWidth, maxLines,
                new TitleSplitLineTask() {

                    @Override
                    public void onOneLineSplited(int lineNum, float lineX, String lineVal) {
                        Integer usedLineNum = hashMap.get(lineKey);
                        hashMap.put(lineKey, usedLineNum + 1);
                    }
                }, 0);
        // reset paint
        measurePaint.reset();
        measurePaint.setTextSize(textSize);
        // One full line height plus a font spacing for each extra line, for example 2 lines,
        // bottom-top 36 and spacing 40 give 76.
        float height = measurePaint.getFontMetrics().bottom - measurePaint.getFontMetrics().top
                + (hashMap.get(lineKey) - 1) * measurePaint.getFontSpacing();
        return new int[]{(int) height, hashMap.get(lineKey)};
    }

    /**
     * height of the lines the title really uses
     */
    private float getTitleHeight(final String title, final String subTitle, Paint measurePaint, final float textSize,
                                final float availableLayoutWidth, final int maxLines) {
        int[] resArr = getTitleHeightWithLines(title, subTitle, measurePaint, textSize, availableLayoutWidth, maxLines);
        return resArr != null && resArr.length > 1 ? resArr[0] : 0;
    }

    private int syncExecuteTitleSplitLineTask(String title, String categoryName, Paint measurePaint, final float textSize,
            final float availableLayoutWidth, final int maxLines, TitleSplitLineTask task, final float drawX) {
        return syncExecuteTitleSplitLineTask(title,categoryName,measurePaint,textSize,availableLayoutWidth,maxLines,
                task,drawX,null);
    }

    private int syncExecuteTitleSplitLineTask(String title, String categoryName, Paint measurePaint, final float textSize,
            final float availableLayoutWidth, final int maxLines, TitleSplitLineTask task, final float drawX,
                                              DrawSymbolTask drawSymbolTask) {
        // Returns 0 without calling the task for empty text, a missing paint or task, or no width.
        if (TextUtils.isEmpty(title) || null == measurePaint || null == task || availableLayoutWidth <= 0)
            return 0;

        // The paint is reset so earlier colors or alignment do not change the measured widths.
        measurePaint.reset();
        measurePaint.setTextSize(textSize);
        int lastLine = 1;
        int start = 0;
        int end = title.length();
        int step = 3;
        float availableLayoutWidth_first = availableLayoutWidth;
        // With a category label, the first line loses the label width and two dimen10 gaps, for
        // example 300 - 60 - 20 = 220.
        if (!TextUtils.isEmpty(categoryName)) {
            availableLayoutWidth_first -= this.mCategoryPaint.measureText(categoryName, 0, categoryName.length());
            availableLayoutWidth_first = availableLayoutWidth_first - dimen10 - dimen10;
        }
        lastLine = syncTitleLine(title, measurePaint, availableLayoutWidth, maxLines, task, drawX, step, start, end,
                lastLine, availableLayoutWidth_first, drawSymbolTask);


        return lastLine;
    }

    /**
     * Greedy line breaking: each line grows three characters at a time until it reaches the width
     * or the text end, then shrinks one character at a time until it fits, adding an ellipsis on
     * the last allowed line when text remains.
     */
    private int syncTitleLine(final String title, Paint measurePaint, final float availableLayoutWidth, final int maxLines,
                               TitleSplitLineTask task, final float drawX, int step, int start, int end, int lastLine,
                               float availableLayoutWidth_first, DrawSymbolTask drawSymbolTask) {
        // Ends after maxLines lines; any text left after the last line is dropped behind the
        // ellipsis.
        while (lastLine <= maxLines) {
            int currentShow = start;
            float measuredWidth = measurePaint.measureText(title, start, currentShow);
            // Only the first line uses the narrower width that leaves room for the category label.
            float maxShowWidth = lastLine == 1 ? availableLayoutWidth_first : availableLayoutWidth;
            while (measuredWidth < maxShowWidth && currentShow < end) {
                currentShow += step;
                // The last step is clamped to the text end so substring never goes past it.
                if (currentShow > end) currentShow = end;
                measuredWidth = measurePaint.measureText(title, start, currentShow);
            }
            String txt = title.substring(start, currentShow);
            measuredWidth = measurePaint.measureText(txt);

            // if 需要打省略号为true，表示这一行要打省略号（包含maxline和最大文字限制两种）,其它情况不打
            boolean needHandleEllipsis = needHandleEllipsis(lastLine, maxLines, measuredWidth, maxShowWidth, currentShow,
                    end);
            // Trimming goes on while the text plus any ellipsis is too wide, but never past the
            // line start, so one very wide character still yields an empty line.
            if (measuredWidth > maxShowWidth || needHandleEllipsis) {
                do {
                    currentShow = Math.max(start, currentShow - 1);
                    if (canSubString(currentShow, title.length())) {
                        // Keeps the symbol placeholder from being split across the break on the
                        // second line.
                        currentShow = replaceEndPos(drawSymbolTask, lastLine, currentShow);
                        txt = title.substring(start, currentShow);
                        if (needHandleEllipsis) txt += ELLIPSIS;

                        measuredWidth = measurePaint.measureText(txt);
                    }
                } while (measuredWidth > maxShowWidth && currentShow > start);
            }

            // draw txt
            if (1 == lastLine) {
                // first line starts after the category label
                int adjustDrawX = (int) (drawX + availableLayoutWidth - availableLayoutWidth_first);
                task.onOneLineSplited(lastLine, adjustDrawX, txt);
                drawSymbolTask(drawSymbolTask, measurePaint, lastLine, adjustDrawX, start, currentShow, txt);
            } else {
                task.onOneLineSplited(lastLine, drawX, txt);
                drawSymbolTask(drawSymbolTask, measurePaint, lastLine, drawX, start, currentShow, txt);
            }
            // Stops once all text is used; the returned value is then that line's number, or
            // maxLines + 1 when text was left over.
            if (currentShow == end) break;
            start = currentShow;
            lastLine += 1;
        }
        return lastLine;
    }

    private int replaceEndPos(DrawSymbolTask drawSymbolTask, int lastLine, int currentShow) {
        // On the second line, a break falling inside the placeholder moves back to its start, for
        // example symbolPos 10 and a 3-character placeholder move breaks 11 to 13 to 10.
        if(drawSymbolTask != null &&
                lastLine == 2 &&
                currentShow > symbolPos &&
                currentShow <= symbolPos + replaceHolder.length()) {
            currentShow = symbolPos;
        }
        return currentShow;
    }

    private void drawSymbolTask(DrawSymbolTask drawSymbolTask, Paint measurePaint, int lastLine, float drawX,
            int start, int currentShow, String txt) {
        if(drawSymbolTask == null) {
            return;
        }
        // The symbol anchors on the placeholder's middle, for example symbolPos 10 and length 3
        // give index 12; it is drawn only on the line whose range covers that index.
        int currentShowIndex = symbolPos + replaceHolder.length() / 2 + 1;
        if(currentShow >= currentShowIndex && currentShowIndex > start) {
            int symbolDrawCenterX = getSymbolDrawCenterX(measurePaint, txt, start, currentShowIndex);
            drawSymbolTask.drawSymbol(lastLine, drawX + symbolDrawCenterX, symbol);
        }
    }

    /**
     * Returns the symbol's x centre relative to the line start, or 0 when the expected character
     * before it is not a space or indexing fails.
     */
    private int getSymbolDrawCenterX(Paint measurePaint, String txt, int start, int currentShowIndex) {
        try {
            float drawSymbolAddX;
            // When the anchor index equals the line length, the symbol sits one space width after
            // the text before symbolPos.
            if (txt.length() == currentShowIndex) {
                float placeholderWidth = measurePaint.measureText(" ");
                String lastOnePre = txt.substring(0, Math.max(0, symbolPos - start));
                LogUtil.d(TAG, "last one pre", lastOnePre);
                float lastShowWidth = measurePaint.measureText(lastOnePre);
                char shouldBlank = txt.charAt(txt.length() - 1);
                if (shouldBlank == ' ') {
                    drawSymbolAddX = lastShowWidth + placeholderWidth;
                } else {
                    return 0;
                }
            } else if (currentShowIndex > start) {
                float replaceHolderWidth = measurePaint.measureText(replaceHolder);
                String pre = txt.substring(0, Math.max(0, symbolPos - start));
                char shouldBlank = txt.charAt(currentShowIndex - start - 1);
                float lastShowWidth = measurePaint.measureText(pre);
                if (shouldBlank == ' ') {
                    drawSymbolAddX = lastShowWidth + replaceHolderWidth / 2;
                } else {
                    return 0;
                }
            } else if(currentShowIndex == start) {
                //检查第一个字符
                float fristWidth = measurePaint.measureText(" ");
                char shouldBlank = txt.charAt(0);
                LogUtil.d(TAG,"first one");
                if (shouldBlank == ' ') {
                    drawSymbolAddX = fristWidth / 2;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
            return (int) drawSymbolAddX;
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }
        return 0;
    }

    /**
     * Returns Integer.MIN_VALUE for no values, otherwise the largest value.
     */
    private int getMaxValue(int... values) {
        int maxValue = Integer.MIN_VALUE;
        if (null == values || values.length == 0) return maxValue;

        maxValue = values[0];
        for (int v : values) {
            if (v > maxValue) {
                maxValue = v;
            }
        }
        return maxValue;
    }

    /**
     * @Description: category name
     */
    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(final String categoryName) {
        String realCategoryName = categoryName;
        // Null becomes the empty string; a change redraws but does not set hasChanged.
        String finalRealCategoryName = realCategoryName == null ? "" : realCategoryName;
        if (!TextUtils.equals(mCategoryName, finalRealCategoryName)) {
            mCategoryName = finalRealCategoryName;
            invalidate();
        }
    }

    /**
     * Sets both title states and the extra up height, then picks a background by theme; nothing is
     * redrawn, so callers follow with a refresh.
     */
    public void setDefaultState(final TitleState mainTitleState, final TitleState subTitleState, final int extraUpDrawHeight) {
        setMainTitleState(mainTitleState);
        setSubTitleState(subTitleState);
        setExtraUpDrawHeight(extraUpDrawHeight);
        setTitleLayoutBackground();
    }

    private void setTitleLayoutBackground() {
        // pick background by whether corners can be clipped and by theme
        if (JuDefaultDrawable.canClipCorner()) {
            setRadius(mResources.getDimensionPixelSize(R.dimen.dimen_12));
            if(ThemeUtils.isLightTheme()){
                setTitleLayoutBackground(mResources.getDrawable(R.drawable.composite_card_view_title_bg_light));
            }else {
                setTitleLayoutBackground(mResources.getDrawable(R.drawable.composite_card_view_title_bg));
            }
        } else {
            setRadius(0);
            if(ThemeUtils.isLightTheme()){
                setTitleLayoutBackground(mResources.getDrawable(R.drawable.composite_card_view_title_bg_low_version_light));
            }else {
                setTitleLayoutBackground(mResources.getDrawable(R.drawable.composite_card_view_title_bg_low_version));
            }
        }
    }

    public void setIsChildShowFocusBackground(boolean isFocusChildShowBg, int[] childFocusColors) {
        isShowFocusBackground = isFocusChildShowBg;
        // The gradient is created only once; later calls change only the flag, and the colors
        // passed then are ignored.
        if(isShowFocusBackground && mSelectedDrawable == null) {
            // GradientDrawable radii run in x,y pairs from the top-left corner clockwise, so the
            // top corners are square and the bottom ones use mRadius as it was at creation.
            float[] radii = new float[8];
            radii[0] = 0;
            radii[1] = 0;
            radii[2] = 0;
            radii[3] = 0;
            radii[4] = mRadius;
            radii[5] = mRadius;
            radii[6] = mRadius;
            radii[7] = mRadius;
            mSelectedDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, childFocusColors);
            mSelectedDrawable.setCornerRadii(radii);
            mSelectedDrawable.setColors(childFocusColors);
            mChildFocusColors = childFocusColors;
        }
    }

    private int[] getChildTitleColors() {
        // Main and sub title colors for the focus gradient, read from resources once.
        if(mChildTitleFocusColors == null) {
            mChildTitleFocusColors = new int[2];
            mChildTitleFocusColors[0] = mResources.getColor(R.color.color_FFFFFF);
            mChildTitleFocusColors[1] = mResources.getColor(R.color.color_ffffff_60);
        }
        return mChildTitleFocusColors;
    }

    /**
     * Outside backgrounds are dropped; the view paints its own through mTitleLayoutBg.
     */
    @Override
    public void setBackground(Drawable background) {
        //empty background
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        //empty background
    }

    public void setVerticalOffset(int vertical) {
        // Stored without redraw; it changes the draw rect, the focused extra heights and
        // getTitleHeightChanged.
        verticalOffset = vertical;
    }

    /**
     * Selection is ignored so that only focus and mFocusSelect drive the selected background.
     */
    @Override
    public void setSelected(boolean selected) {
        // selected state is ignored
    }

    public String getSingleTitleText() { return mSingleTitleText; }

    public void setSingleTitleText(String singleTitleText) {
        setSingleTitleText(singleTitleText, DEFAULT_SYMBOL_POS);
    }

    public void setSingleTitleText(String singleTitleText, int symbolPos) {
        // Stores text and symbol position without redrawing; a position of 0 turns the symbol off.
        mSingleTitleText = singleTitleText;
        this.symbolPos = symbolPos;
    }

    public boolean hasTitle() {
        return titleShowStyle.hasTitle();
    }

    public TitleShowStyle getTitleShowStyle() {
        return titleShowStyle;
    }

    public void setDefaultShowStyle(final boolean meetCondition) {
        // Chooses one of two preset show styles; neither a relayout nor a redraw follows.
        if(!meetCondition) {
            titleShowStyle.setShowStyle(TitleShowStyle.ShowStyle.STYLE_END);
        } else {
            titleShowStyle.setShowStyle(TitleShowStyle.ShowStyle.STYLE_14);
        }
    }

    public void setShowStyle(String unfocusMain,String unfocusSub, int focused) {
        // Updates the style first, then the texts, whose setters redraw only when a text changed.
        titleShowStyle.updateShowType(2,focused, unfocusMain, unfocusSub, "");
        setMainTitleText(unfocusMain);
        setSubTitleText(unfocusSub);
    }

    /**
     * <br> 高亮的内容使用 mMainTitleText，所以这里别写错了。
     * <br> list 中 Object 的 first 表示在 mMainTitleText 中开始的位置 second 表示高亮的 substring
     */
    private List<Pair<Integer, String>> mHighlights;

    private int mHighLightColor = 0;


    public void setHighlights(List<Pair<Integer, String>> highlights) {
        this.mHighlights = highlights;
    }

    public void isLastRow(boolean isLastRow){
        // For focused flag 4 on the last row, max rows becomes 2, which limits each focused title
        // to one line; -1 removes the limit.
        if(getTitleShowStyle().getShowStyle().focusedFlag == 4
                && isLastRow) {
            titleShowStyle.setFocusedMaxRows(2);
        } else {
            titleShowStyle.setFocusedMaxRows(-1);
        }
    }

    /**
     * Returns 0 without focused attributes, which means the splitter draws no lines.
     */
    private int mainTitleFocusedMaxLines() {
        if(null != mMainTitleState && null != mMainTitleState.mAttrFocused) {
            int focusedMainTitleMaxLines = mMainTitleState.mAttrFocused.mMaxLines;
            // limit to one line when focused max rows are set
            if(titleShowStyle.getFocusedMaxRows() > 0) {
                focusedMainTitleMaxLines = 1;
            }
            return focusedMainTitleMaxLines;
        }
        return 0;
    }

    private int subTitleFocusedMaxLines() {
        int focusedTitleMaxLines = 0;
        if(null != mSubTitleState && null != mSubTitleState.mAttrFocused) {
            focusedTitleMaxLines = mSubTitleState.mAttrFocused.mMaxLines;
            // limit to one line when focused max rows are set
            if(titleShowStyle.getFocusedMaxRows() > 0) {
                focusedTitleMaxLines = 1;
            }
        }
        return focusedTitleMaxLines;
    }

    private boolean canSubString(int currentShow, int allLength){
        return currentShow >= 0 && currentShow <= allLength;
    }

    private boolean needHandleEllipsis(int lastLine, int maxLines, float currentShowWidth, float maxShowWidth, int currentShow, int end){
        // An ellipsis is needed only on the last allowed line when it is too wide, or exactly full
        // with text left over.
        return lastLine == maxLines && (currentShowWidth > maxShowWidth || (currentShowWidth == maxShowWidth && currentShow < end));
    }

    /**
     * Uses the second child color when the focus gradient is enabled; otherwise it reads the sub
     * title's focused attribute, which callers check beforehand.
     */
    private int getSubTitleFocusedColor(){
        if(isShowFocusBackground){
            return getChildTitleColors()[1];
        }else {
            return mSubTitleState.mAttrFocused.mTextColor;
        }
    }

    private int getMainTitleFocusedColor(){
        if(isShowFocusBackground){
            return getChildTitleColors()[0];
        }else {
            return mMainTitleState.mAttrFocused.mTextColor;
        }
    }
}
