/*
 * Draws one navigation-bar tab as a custom list item: a rounded gradient background when focused,
 * a hover background when hovered or touched, a remote image or else an optional left icon plus
 * title, and an underline when selected but not focused. Binding (onBindData, then updateTabItem)
 * builds the drawables, picks horizontal padding from the mode, prefetches every state's image and
 * calls updateDrawStateForFocus. The focus and selection callbacks call that same method to
 * restyle the text paint and switch the image stream. Images come from fetchPic as RxJava
 * Observables, served from the optional helper cache or loaded with Glide, and async results are
 * kept only if the same data is still bound. onMeasure sizes the view from the data and mode and
 * sets the background bounds, and onDraw paints background, content and line in that order.
 */
package com.ju.view.navibar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.view.R;
import com.ju.view.base.SubjectWithError;
import com.ju.view.list.JuListItemView;
import com.ju.view.navibar.data.AbsJuNaviItemData;
import com.ju.view.navibar.data.IJuNaviItemData;
import com.ju.view.recycler.Item;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 导航栏视图
 */
public class JuNaviItemView extends JuListItemView<IJuNaviItemData, Item<IJuNaviItemData>> {
    private static final String TAG = "JuNaviItemView_TAG";
    private static final int SHORT_ITEM_COUNT = 2; // 标题不超过该长度的短导航项使用默认水平间距
    /**
     * Shared title paint; its colour, shader, alpha and bold flag are rewritten on each state
     * change, and its size also feeds the width measured in getTabRealWidth.
     */
    protected TextPaint mTextPaint;
    /**
     * Text area, recomputed by drawLeftIcon on every draw before drawText reads its left edge and
     * vertical centre.
     */
    protected RectF mTextRectF;
    /**
     * When non-null it replaces the underline position that drawLine would otherwise compute.
     */
    protected Rect mLineRectF = null; // 下划线的绘制位置
    private int dimen4;
    private int dimen10;
    private int dimen16;
    private int dimenHeight;
    /**
     * Fixed width of the underline, which drawLine centres horizontally.
     */
    private int lineWidth;
    /**
     * Overwritten for each bound item in updateTabItem; it is also the left text inset and the
     * margin removed twice when the title is ellipsized.
     */
    private int dimen_h_padding; // 导航项水平间距
    /**
     * Also used as the view height for every non-default mode in onMeasure.
     */
    private int mPicHeight; // 导航项图片高度
    private int dimen_34; // 背景圆角
    private int dimen_24; // 左侧图标的左边距
    /**
     * Currently bound data; async callbacks compare against it by identity to drop results meant
     * for an earlier item.
     */
    private IJuNaviItemData mJuTabBean;
    /**
     * Focus flag used for drawing, set in onFocusChanged or setFocused; it can differ from
     * hasFocus().
     */
    private boolean mHasFocus;
    /**
     * Image for the current state; when it is a BitmapDrawable it is drawn instead of the left
     * icon and title.
     */
    private Drawable mPicDrawable;
    private Drawable lineDrawable;
    private Drawable backgroundDrawable;
    /**
     * Subscription for the state image load, disposed before each new load and on rebind so an
     * older request cannot replace the image.
     */
    private Disposable mSubscribe;
    private Context mContext;
    /**
     * Reset to half the measured height in onMeasure.
     */
    private int mRadius;
    /**
     * Icon drawn left of the title, and only while the item has focus.
     */
    private Drawable mLeftIconDrawable;
    private int dimen_icon_width;
    private int dimen_icon_margin;
    /**
     * Optional image cache; without it every fetch goes to Glide and nothing is stored.
     */
    private IJuNaviHelper mJuNaviHelper;
    private Drawable hoverBackgroundDrawable;
    /**
     * True from a touch down until its up, or until shortly after a cancel; drawBackground then
     * shows the hover background.
     */
    private boolean mIsTouched;
    /**
     * 模式： 默认，二级，三级
     */
    private int mMode;
    /**
     * While true, updateDrawStateForFocus leaves styles alone and onMeasure leaves background
     * bounds alone, so bounds set by updateDrawStateForAnimation survive relayout.
     */
    private boolean mBlockFocusState;
    /**
     * Pending reset posted on ACTION_CANCEL and removed again on the next ACTION_DOWN.
     */
    private Runnable mTouchRunnable;

    /**
     * Each constructor ends in initView, so the paint and all sizes exist before any data is
     * bound.
     */
    public JuNaviItemView(Context context) {
        super(context);
        initView(context);
    }

    public JuNaviItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JuNaviItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Resolves every dimension once up front; being focusable in touch mode lets a touch also give
     * the item focus.
     */
    private void initView(Context context) {
        this.setFocusableInTouchMode(true);
        this.mContext = context;
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);// 抗锯齿
        mTextPaint.setTextSize(ResourceUtil.getDimen(this.mContext, "dimen_38", R.dimen.dimen_38));
        mTextPaint.setTextAlign(Paint.Align.LEFT);// 左对齐
        mTextRectF = new RectF(0, 0, 0, 0);
        dimen4 = ResourceUtil.getDimen(this.mContext, 4, R.dimen.dimen_4);
        dimen10 = ResourceUtil.getDimen(this.mContext, 10, R.dimen.dimen_10);
        dimen16 = ResourceUtil.getDimen(this.mContext, 16, R.dimen.dimen_16);
        dimenHeight = ResourceUtil.getDimen(this.mContext, 66, R.dimen.dimen_66);
        lineWidth = ResourceUtil.getDimen(this.mContext, 36, R.dimen.dimen_36);
        dimen_h_padding = ResourceUtil.getDimen(this.mContext, 30, R.dimen.dimen_30);
        mPicHeight = ResourceUtil.getDimen(this.mContext, 56, R.dimen.dimen_56);
        dimen_34 = ResourceUtil.getDimen(this.mContext, 34, R.dimen.dimen_34);
        dimen_24 = ResourceUtil.getDimen(this.mContext, 24, R.dimen.dimen_24);
        dimen_icon_width = ResourceUtil.getDimen(this.mContext, 48, R.dimen.dimen_48);
        dimen_icon_margin = ResourceUtil.getDimen(this.mContext, 7, R.dimen.dimen_7);
        // Starting radius only; onMeasure replaces it with half the real height.
        mRadius = ResourceUtil.getDimen(this.mContext, 34, R.dimen.dimen_34);
        setBackgroundColor(Color.TRANSPARENT);
        setIgnoreScaleFocus(true);
    }


    @Override
    public void setSelected(boolean selected) {
        // Restyles right after the selection flag changes, using the view's real focus rather than
        // mHasFocus, so a focused item keeps its focus style and an unfocused one switches between
        // selected and normal.
        super.setSelected(selected);
        updateDrawStateForFocus(hasFocus());
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Clearing the data means the next onBindData is not skipped by its identity check, even
        // for the same object, and pending image callbacks see a mismatch and discard their
        // result.
        this.mJuTabBean = null;
        mHasFocus = false;
        setItemData(null);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        LogUtil.d("JuNaviItemView", "onFocusChanged mData = ", mHasFocus, mJuTabBean, direction,
                previouslyFocusedRect, isSelected());
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Styles come from gainFocus before mHasFocus is updated; the draw requested by invalidate
        // runs later, by which time mHasFocus holds the new value.
        updateDrawStateForFocus(gainFocus);
        mHasFocus = gainFocus;
    }

    @Override
    public void onBindData(IJuNaviItemData data) {
        // Rebinding the same object, or null, does nothing and keeps the current look.
        if (mJuTabBean == data || data == null) {
            return;
        }
        // Cancels any in-flight image load for the previous item before switching to the new one.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            LogUtil.d(TAG, "onBindData: old", data.hashCode(), data, mJuTabBean);
        }
        this.mJuTabBean = data;
        updateTabItem(mJuTabBean);
        // 设置 voiceTag
        if (!TextUtils.isEmpty(data.getVoiceTag())) {
            VoiceUtils.setVoiceTag(this, data.getVoiceTag());
        }
        // Focusability follows the data's focusable field only for AbsJuNaviItemData; other data
        // types leave it as it was.
        if (data instanceof AbsJuNaviItemData) {
            AbsJuNaviItemData landingAbsJuNaviItemData = (AbsJuNaviItemData) data;
            this.setFocusable(landingAbsJuNaviItemData.focusable);
        }
    }

    /**
     * update navi item data
     *
     * @param data
     */
    public void setJuTabBean(IJuNaviItemData data) {
        // Only swaps the reference; unlike updateTabItem nothing is rebuilt, restyled or redrawn.
        mJuTabBean = data;
    }

    /**
     * set item focus
     *
     * @param hasFocus
     */
    public void setFocused(boolean hasFocus) {
        LogUtil.d(TAG, "setFocused: " + hasFocus, isSelected());
        // Sets only the drawing flag, with no restyle or invalidate; the next draw picks it up.
        this.mHasFocus = hasFocus;
    }

    public boolean getFocusState() {
        return this.mHasFocus;
    }

    /**
     * update tab item data
     *
     * @param bean tab item data
     */
    public void updateTabItem(final IJuNaviItemData bean) {
        // bean must be non-null. Every state-dependent drawable is rebuilt, the current focus
        // state is reapplied and layout is requested because the width may change.
        this.mJuTabBean = bean;
        lineDrawable = getLineDrawable(bean);
        backgroundDrawable = createBackgroundDrawable(bean);
        hoverBackgroundDrawable = createHoverBackgroundDrawable();
        mPicDrawable = null;
        // Mode 2 forces dimen_36 and mode 1 forces dimen_24 whatever the data says. In mode 0 the
        // data's value is kept unless it is 0 or the title has one or two characters, which gives
        // dimen_30. E.g. a mode 0 title of nine characters with data padding 40 keeps 40, while a
        // two-character title gets dimen_30.
        dimen_h_padding = bean.getTabItemHPadding(getContext());
        if (mMode == 2) {
            dimen_h_padding = ResourceUtil.getDimen(mContext, "dimen_36", R.dimen.dimen_36);
        } else if (mMode == 1) {
            dimen_h_padding = ResourceUtil.getDimen(mContext, "dimen_24", R.dimen.dimen_24);
        } else if (0 == dimen_h_padding ||
                !TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().length() <= SHORT_ITEM_COUNT) {
            dimen_h_padding = ResourceUtil.getDimen(mContext, "dimen_30", R.dimen.dimen_30);
        }
        // Warms the cache with every state's image so a later state switch can be served from it;
        // the loaded drawables are not used here.
        prepareImage(bean.getPicUrl());
        prepareImage(bean.getFocusImageUrl());
        prepareImage(bean.getSelectImageUrl());
        // The left icon is prefetched the same way, but only for AbsJuNaviItemData with a
        // non-empty icon url.
        if (bean instanceof AbsJuNaviItemData) {
            AbsJuNaviItemData absJuNaviItemData = (AbsJuNaviItemData) bean;
            if (!TextUtils.isEmpty(absJuNaviItemData.mLeftIcon)) {
                Observable<String> observable = Observable.just(absJuNaviItemData.mLeftIcon);
                prepareImage(observable);
            }
        }
        // Uses the stored flag, so a rebound item that already has focus shows the new data's
        // focus style at once.
        updateDrawStateForFocus(mHasFocus);
        LogUtil.d("JuNaviItemView", "updateTabItem mData = ", mHasFocus, this.mJuTabBean);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first, then overrides the size once data is bound: width from
        // getTabRealWidth, height from the data, replaced by mPicHeight in any non-zero mode or by
        // dimenHeight when mode 0 data reports 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mJuTabBean != null) {
            int tabRealWidth = getTabRealWidth(getContext(), mTextPaint);
            int mTabHeight = mJuTabBean.getTabItemHeight(getContext(), mTextPaint);
            if (mMode != 0) {
                mTabHeight = mPicHeight;
            } else if (mTabHeight == 0) {
                mTabHeight = dimenHeight;
            }
            mRadius = mTabHeight / 2;
            setMeasuredDimension(tabRealWidth, mTabHeight);
            // The background is inset by half of paddingHor on each side; mode 1 uses a negative
            // value, so it extends past the view, and mode 2 shrinks it. With dimen4 = 4 and
            // dimen16 = 16 on a 200 px tab, mode 1 gives left -4 and right 204, mode 2 gives 8 and
            // 192; Math.max keeps the right edge from going negative.
            if (backgroundDrawable != null && !isBlockFocusState()) {
                int paddingHor = 0;
                if (mMode == 1) {
                    paddingHor = -2 * dimen4;
                } else if (mMode == 2) {
                    paddingHor = dimen16;
                }
                backgroundDrawable.setBounds(paddingHor / 2, 0, Math.max(tabRealWidth - paddingHor / 2, 0), mTabHeight);
            }
            // Same bounds rule for the hover background, so the focus and hover backgrounds line
            // up.
            if (hoverBackgroundDrawable != null && !isBlockFocusState()) {
                int paddingHor = 0;
                if (mMode == 1) {
                    paddingHor = -2 * dimen4;
                } else if (mMode == 2) {
                    paddingHor = dimen16;
                }
                hoverBackgroundDrawable.setBounds(paddingHor / 2, 0, Math.max(tabRealWidth - paddingHor / 2, 0), mTabHeight);
            }
        }
    }

    private void prepareImage(Observable<String> observable) {
        // A null stream is ignored. Each emitted url is fetched only for its side effect of
        // filling the cache; the subscription is not kept, so a rebind does not cancel it.
        if (observable == null) {
            return;
        }
        observable.flatMap(new Function<String, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(String s) {
                return fetchPic(s);
            }
        }).subscribe(new SubjectWithError(null));
    }

    @Override
    public void onHoverChanged(boolean hovered) {
        LogUtil.d("JuNaviItemView", "onHoverChanged", hovered, getData());
        if (!hovered) { // reset touch state when hover ends
            mIsTouched = false;
        }
        // Redraws so drawBackground shows or drops the hover background.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the view has a width; the fixed order keeps content and line
        // above the background.
        if (getWidth() <= 0) {
            return;
        }
        drawBackground(canvas);
        drawContent(canvas);
        drawLine(canvas);
    }

    protected void drawContent(Canvas canvas) {
        // A loaded bitmap image replaces the title and icon completely; any other drawable type
        // falls back to text.
        if (mPicDrawable instanceof BitmapDrawable) {
            drawImage(canvas);
        } else {
            drawLeftIcon(canvas);
            drawText(canvas);
        }
    }

    protected void drawBackground(Canvas canvas) {
        LogUtil.d("JuNaviItemView", "drawBackground = ", mHasFocus, hasFocus(), isHovered(), mIsTouched, getData());
        // Focus wins over hover and touch; an item that is none of these gets no background, even
        // when selected.
        if (mHasFocus) {
            if (backgroundDrawable != null) {
                backgroundDrawable.draw(canvas);
            }
        } else if (isHovered() || mIsTouched) {
            if (hoverBackgroundDrawable != null) {
                hoverBackgroundDrawable.draw(canvas);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        LogUtil.d(TAG, "dispatchTouchEvent", ev);
        // Touch flags only feed drawBackground; the event always continues to the base class.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mIsTouched = true;
            // cancel the pending touch state reset on touch down
            if (getHandler() != null) {
                getHandler().removeCallbacks(mTouchRunnable);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (getHandler() != null) {
                mTouchRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mIsTouched = false;
                        invalidate();
                    }
                };
                getHandler().postDelayed(mTouchRunnable, 200);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A normal release clears the highlight at once.
            mIsTouched = false;
            invalidate();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * block focus state, not allow current item to display focus status
     */
    public void blockFocusState() {
        // Does not redraw; styles already applied stay until the block is released and the state
        // is reapplied.
        mBlockFocusState = true;
    }

    /**
     * release block focus state, allow current item to display focus status
     */
    public void releaseBlockFocusState() {
        // Does not restyle by itself; the next focus or selection change, or a direct
        // updateDrawStateForFocus call, refreshes the look.
        mBlockFocusState = false;
    }

    /**
     * is block focus state
     *
     * @return
     */
    public boolean isBlockFocusState() {
        return mBlockFocusState;
    }

    /**
     * update draw state for animation
     *
     * @param colors update colors
     * @param bounds update bounds
     */
    public void updateDrawStateForAnimation(final int[] colors, final Rect bounds) {
        // Acts only when the focus background is a GradientDrawable, which
        // createBackgroundDrawable returns on every bind. Bounds set here outlive the next measure
        // only while the focus state is blocked.
        if (backgroundDrawable instanceof GradientDrawable) {
            backgroundDrawable.setBounds(bounds);
            ((GradientDrawable) backgroundDrawable).setColors(colors);
            invalidate();
        }
    }

    /**
     * update draw state for animation
     *
     * @param bounds update bounds
     */
    public void updateDrawStateForAnimation(final Rect bounds) {
        // Gives both backgrounds the same bounds, so whichever one is drawn moves with the
        // animation.
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(bounds);
            invalidate();
        }
        if (hoverBackgroundDrawable != null) {
            hoverBackgroundDrawable.setBounds(bounds);
            invalidate();
        }
    }

    /**
     * update draw state for focus status
     *
     * @param hasFocus navi item focus status
     */
    public void updateDrawStateForFocus(boolean hasFocus) {
        // Read once into a local so the image callbacks compare against the data bound when this
        // call was made.
        final IJuNaviItemData data = mJuTabBean;
        if (data == null) {
            return;
        }
        if (mBlockFocusState) { // block item focus status
            return;
        }
        // States are checked in the order focus, selected, normal, and each sets the text colours
        // and swaps the image stream. Only focus loads the left icon; in other states the icon
        // stays set, but drawLeftIcon draws it only while mHasFocus is true.
        if (hasFocus) { // focus status
            updateTextStyle(true, true);
            updateItemImageView(data, getFocusImageUrl());
            updateItemLeftIcon(data);
        } else if (isSelected()) { // highlight status
            updateTextStyle(false, true);
            updateItemImageView(data, getSelectImageUrl());
        } else { // normal status
            updateTextStyle(false, false);
            updateItemImageView(data, getNormalImageUrl());
        }
        invalidate();
    }

    private void updateTextStyle(boolean focus, boolean selected) {
        updateItemTextColor(mJuTabBean, focus, selected);
    }

    protected void drawLine(Canvas canvas) {
        // The underline appears only on a selected item without focus.
        if (!mHasFocus && isSelected()) {
            if (lineDrawable != null) {
                // A preset rectangle wins; otherwise the line is centred horizontally and
                // lineWidth wide.
                if (mLineRectF != null) {
                    lineDrawable.setBounds(mLineRectF);
                } else {
                    int x = (getWidth() - lineWidth) / 2;
                    // In non-default modes with a title the line sits dimen10 below the vertically
                    // centred text: with height 56, text bounds 30 high and dimen10 = 10, its top
                    // is (56 + 30) / 2 + 10 = 53 and it is dimen4 tall. Otherwise it lies flush
                    // with the bottom edge.
                    if (mMode != 0 && mJuTabBean.getTitle() != null) {
                        Rect textBounds = new Rect();
                        mTextPaint.getTextBounds(mJuTabBean.getTitle(), 0, mJuTabBean.getTitle().length(), textBounds);
                        int h = (getHeight() + textBounds.height()) / 2 + dimen10;
                        lineDrawable.setBounds(x, h, x + lineWidth, h + dimen4);
                    } else {
                        lineDrawable.setBounds(x, getHeight() - dimen4, x + lineWidth, getHeight());
                    }
                }
                lineDrawable.draw(canvas);
            }
        }
    }

    private void drawText(Canvas canvas) {
        if ((mJuTabBean != null) && (mJuTabBean.getTitle() != null)) {
            // Ellipsizes to the width left after subtracting the horizontal padding on both sides.
            String text = TextUtils.ellipsize(mJuTabBean.getTitle(), mTextPaint, getWidth() - dimen_h_padding * 2,
                    TextUtils.TruncateAt.END).toString();

            // Baseline for vertical centring: with font top -40 and bottom 10 the height is 50 and
            // offsetY is 25 - 10 = 15, so in a 66 px tall rect the baseline is 33 + 15 = 48;
            // flooring keeps it on a whole pixel.
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
            float offsetY = fontTotalHeight / 2 - fontMetrics.bottom;
            float newY = mTextRectF.centerY() + offsetY;
            newY = (float) Math.floor(newY);
            // Starts at mTextRectF.left, which drawLeftIcon set earlier in the same draw.
            canvas.drawText(text, mTextRectF.left, newY, mTextPaint);
        }
    }

    private void drawImage(Canvas canvas) {
        Bitmap bitmap = ((BitmapDrawable) mPicDrawable).getBitmap();
        // A recycled or missing bitmap clears mPicDrawable, so later draws fall back to the title.
        if (bitmap != null && !bitmap.isRecycled()) {
            int imageHeight = mPicHeight;
            // 保持图片宽高比
            int imageWidth = (int) Math.ceil((float) imageHeight * mPicDrawable.getIntrinsicWidth() / mPicDrawable.getIntrinsicHeight());
            // With mPicHeight 56 and a 200 x 100 image the width is ceil(56 * 200 / 100) = 112,
            // and the image is centred both ways.
            int left = (getWidth() - imageWidth) / 2;
            int top = (getHeight() - imageHeight) / 2;
            mPicDrawable.setBounds(left, top, left + imageWidth, top + imageHeight);
            mPicDrawable.draw(canvas);
        } else {
            mPicDrawable = null;
        }
    }

    private void drawLeftIcon(Canvas canvas) {
        // Always sets mTextRectF, so it has to run before drawText; the title starts at
        // dimen_h_padding unless a focused item's left icon bitmap is drawn.
        int textWidth = dimen_h_padding;
        if (mHasFocus && mJuTabBean instanceof AbsJuNaviItemData) {
            if (mLeftIconDrawable != null) {
                if (mLeftIconDrawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) mLeftIconDrawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // The icon is a square dimen_icon_width on a side, vertically centred and
                        // dimen_24 from the left. With height 66, icon 48, dimen_24 = 24, margin 7
                        // and padding 30, its top is 9, its right edge 72, and the text starts at
                        // 30 + 72 + 7 = 109.
                        int imageWidth = getHeight();
                        int leftTopPadding = (imageWidth - dimen_icon_width) / 2;
                        mLeftIconDrawable.setBounds(dimen_24, leftTopPadding,
                                dimen_24 + dimen_icon_width, leftTopPadding + dimen_icon_width);
                        mLeftIconDrawable.draw(canvas);
                        textWidth += mLeftIconDrawable.getBounds().right + dimen_icon_margin;
                        mTextRectF.set(textWidth, 0, getWidth(), getHeight());
                        return;
                    }
                }
                // An icon that is not a usable bitmap keeps the plain padding.
                mTextRectF.set(textWidth, 0, getWidth(), getHeight());
                return;
            }
        }
        mTextRectF.set(textWidth, 0, getWidth(), getHeight());
    }


    /**
     * A cached icon is used at once; otherwise it is loaded and kept only if the same data is
     * still bound when it arrives. Data without an icon url clears the icon.
     */
    private void updateItemLeftIcon(IJuNaviItemData data) {
        if (data instanceof AbsJuNaviItemData) {
            AbsJuNaviItemData absData = (AbsJuNaviItemData) data;
            if (!TextUtils.isEmpty(absData.mLeftIcon)) {
                mLeftIconDrawable = getCache(absData.mLeftIcon);
                if (mLeftIconDrawable != null) {
                    return;
                }
                // This subscription is not stored, so a rebind does not cancel it; the identity
                // check covers that case. Errors are ignored and leave the icon unset.
                fetchPic(absData.mLeftIcon).subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        if (data == mJuTabBean) {
                            mLeftIconDrawable = drawable;
                            postInvalidate();
                        } else {
                            mLeftIconDrawable = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
                return;
            }
        }
        mLeftIconDrawable = null;
    }

    private void updateItemImageView(final IJuNaviItemData data, Observable<String> observable) {
        // A null stream clears the image; an empty stream, which the url getters return when
        // nothing is bound, completes without emitting and keeps the current image.
        if (observable != null) {
            LogUtil.d(TAG, "updateItemImageView begin", mJuTabBean.hashCode(), data.hashCode(), mJuTabBean, data);
            // Disposing first means only the newest state's request can set the image.
            if (mSubscribe != null && !mSubscribe.isDisposed()) {
                mSubscribe.dispose();
            }
            mSubscribe = observable.flatMap(new Function<String, ObservableSource<BitmapDrawable>>() {
                @Override
                public ObservableSource<BitmapDrawable> apply(final String url) {
                    return fetchPic(url);
                }
            }).subscribe(new Consumer<Drawable>() {
                @Override
                public void accept(Drawable drawable) {
                    // The identity check discards results that arrive after a rebind or recycle;
                    // postInvalidate may be called from any thread.
                    if (data == mJuTabBean) {
                        mPicDrawable = drawable;
                    } else {
                        mPicDrawable = null;
                    }
                    postInvalidate();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) {
                    LogUtil.d(TAG,"updateItemImageView", e.getMessage());
                }
            });
        } else {
            mPicDrawable = null;
        }
    }

    /**
     * load navi pic from cache or glide
     *
     * @param url
     * @return
     */
    private Observable<BitmapDrawable> fetchPic(final String url) {
        // Cache hits emit at once. Misses start a Glide load only on subscribe, and each ready
        // resource is stored in the cache and then emitted.
        BitmapDrawable pic = getCache(url);
        if (pic != null) {
            return Observable.just(pic);
        }
        return Observable.create(new ObservableOnSubscribe<BitmapDrawable>() {
            @Override
            public void subscribe(final ObservableEmitter<BitmapDrawable> observableEmitter) {
                GlideUtils.loadImageWithTarget(mContext, url, -1, new ICustomTarget<BitmapDrawable>() {
                            @Override
                            public void onResourceReady(BitmapDrawable resource, GlideAnimation glideAnimation) {
                                // Stored before emitting so other views sharing the helper can
                                // reuse it.
                                addCache(url, resource);
                                observableEmitter.onNext(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable dl) {

                            }
                        }
                );
            }
        });
    }

    /**
     * update navi item text color
     *
     * @param data
     * @param focus
     * @param highlight
     */
    private void updateItemTextColor(final IJuNaviItemData data, boolean focus, boolean highlight) {
        // Defaults for plain IJuNaviItemData: theme type 0 and white.
        int naviThemeType = 0;
        int naviThemeColor = Color.WHITE;
        if (data instanceof AbsJuNaviItemData) {
            AbsJuNaviItemData bean = (AbsJuNaviItemData) data;
            naviThemeType = bean.naviThemeType;
            naviThemeColor = bean.naviThemeColor;
        }
        // Types 0 and 1 share the normal style, 2 uses the vod style and 3 the vip style; any
        // other type leaves the paint as it was.
        switch (naviThemeType) {
            case 0:
            case 1:
                setNormalButtonTextColor(data, focus, highlight);
                break;

            case 2:
                setVodButtonTextColor(data, focus, highlight);
                break;

            case 3:
                setVipButtonTextColor(data, focus);
                break;
        }
        if (naviThemeType == 1) {  // 只有类型 1 时考虑指定颜色
            if (naviThemeColor != -1 && !focus && highlight) { // 带指定颜色才生效
                mTextPaint.setShader(null); // 清除渐变
                // Replaces the gradient the normal style set just above; -1 means no colour was
                // given.
                mTextPaint.setColor(naviThemeColor);
                mTextPaint.setAlpha(255);
            }
        }
    }

    /**
     * update vip button text color
     *
     * @param data
     * @param hasFocus
     */
    private void setVipButtonTextColor(final IJuNaviItemData data, boolean hasFocus) {
        // Focus gives a solid vip colour; every other state, selected or not, gets the vip
        // gradient.
        if (hasFocus) {
            mTextPaint.setShader(null);
            mTextPaint.setColor(CommonStyleUtils.getTabVipColor(mContext));
            mTextPaint.setAlpha(255);
        } else {
            LinearGradient linearGradient = getTextShader(data, CommonStyleUtils.getTabTextVipColor(mContext));
            mTextPaint.setShader(linearGradient);
            mTextPaint.setAlpha(255);
        }
    }

    /**
     * update vod navi button text color
     *
     * @param data
     * @param focus
     * @param selected
     */
    private void setVodButtonTextColor(final IJuNaviItemData data, boolean focus, boolean selected) {
        // Unlike the vip style, only the selected unfocused state gets the gradient; the normal
        // state is plain white.
        if (focus) {
            mTextPaint.setShader(null);
            mTextPaint.setColor(CommonStyleUtils.getTabVipColor(mContext));
            mTextPaint.setAlpha(255);
        } else {
            if (selected) {
                LinearGradient linearGradient = getTextShader(data, CommonStyleUtils.getTabTextVipColor(mContext));
                mTextPaint.setShader(linearGradient);
                mTextPaint.setAlpha(255);
            } else {
                mTextPaint.setShader(null);
                mTextPaint.setColor(Color.WHITE);
                mTextPaint.setAlpha(255);
            }
        }
    }

    /**
     * update normal navi button text color
     *
     * @param data
     * @param hasFocus
     * @param selected
     */
    private void setNormalButtonTextColor(IJuNaviItemData data, boolean hasFocus, boolean selected) {
        // Focused text is plain white; selected text gets the theme gradient and, in non-default
        // modes, bold; normal text is white, dimmed to alpha 205 of 255 in non-default modes.
        if (hasFocus) {
            mTextPaint.setShader(null);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setFakeBoldText(false);
            mTextPaint.setAlpha(255);
        } else {
            if (selected) {
                LinearGradient linearGradient = getTextShader(data, CommonStyleUtils.getTabTextColor(mContext));
                mTextPaint.setShader(linearGradient);
                if (mMode != 0) {
                    mTextPaint.setFakeBoldText(true);
                }
                mTextPaint.setAlpha(255);
            } else {
                mTextPaint.setShader(null);
                mTextPaint.setFakeBoldText(false);
                mTextPaint.setColor(Color.WHITE);
                if (mMode == 0) {
                    mTextPaint.setAlpha(255);
                } else {
                    mTextPaint.setAlpha(205);
                }
            }
        }
    }

    /**
     * get text shader
     *
     * @param colors
     * @return
     */
    private LinearGradient getTextShader(IJuNaviItemData data, int[] colors) {
        // The gradient runs left to right from x 0 over an estimated width of text size times
        // character count, e.g. size 38 and 4 characters give 152 px. An empty title gives a
        // zero-length gradient, and a null title spans the whole view width.
        LinearGradient linearGradient = null;
        if (data.getTitle() != null) {
            if (TextUtils.isEmpty(getItemTitle(data))) {
                linearGradient = new LinearGradient(0, 0, 0, 0, colors, null, Shader.TileMode.CLAMP);
            } else {
                float textWidth = mTextPaint.getTextSize() * getItemTitle(data).length();
                linearGradient = new LinearGradient(0, 0, textWidth, 0, colors, null, Shader.TileMode.CLAMP);
            }
        } else {
            float textWidth = getWidth();
            linearGradient = new LinearGradient(0, 0, textWidth, 0, colors, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    private String getItemTitle(final IJuNaviItemData data) {
        // Returns an empty string for null data, otherwise the title as is, which may be null.
        if (data == null) {
            return "";
        }
        return data.getTitle();
    }

    /**
     * update text size for navi item view
     *
     * @param fontSize
     */
    public void setTextSize(float fontSize) {
        // Non-positive sizes are ignored; no layout is requested here, so the width follows on the
        // next measure.
        if (fontSize > 0) {
            mTextPaint.setTextSize(fontSize);
        }
    }

    /**
     * get normal state pic path
     *
     * @return
     */
    public Observable<String> getNormalImageUrl() {
        // Returns an empty stream when nothing is bound, so updateItemImageView gets a stream that
        // emits nothing.
        if (mJuTabBean == null) {
            return Observable.empty();
        }
        return mJuTabBean.getPicUrl();
    }

    /**
     * get select state pic path
     *
     * @return
     */
    public Observable<String> getSelectImageUrl() {
        if (mJuTabBean == null) {
            return Observable.empty();
        }
        return mJuTabBean.getSelectImageUrl();
    }

    /**
     * get focus state pic path
     *
     * @return
     */
    public Observable<String> getFocusImageUrl() {
        if (mJuTabBean == null) {
            return Observable.empty();
        }
        return mJuTabBean.getFocusImageUrl();
    }

    /**
     * get line drawable
     *
     * @return
     */
    private Drawable getLineDrawable(IJuNaviItemData data) {
        int naviThemeType = 0; // type 0: 默认下划线， type 1：导航项自带颜色的下划线
        int naviThemeColor = -1; // 下划线的颜色
        if (data instanceof AbsJuNaviItemData) {
            AbsJuNaviItemData bean = (AbsJuNaviItemData) data;
            naviThemeType = bean.naviThemeType;
            naviThemeColor = bean.naviThemeColor;
        }
        // Type 1 without a colour uses the default line; with a colour it becomes a solid bar with
        // equal gradient stops and a 2 px corner radius. Types 2 and 3 use the vip line, and any
        // other type uses the default.
        if (naviThemeType == 1) {
            Drawable lineDrawable;
            if (naviThemeColor == -1) {
                lineDrawable = CommonStyleUtils.getTabLineBackground(mContext);
            } else {
                GradientDrawable mDrawable = new GradientDrawable();
                mDrawable.setColors(new int[]{naviThemeColor, naviThemeColor});
                mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                mDrawable.setCornerRadius(2);
                lineDrawable = mDrawable;
            }
            return lineDrawable;
        } else if (naviThemeType == 3 || naviThemeType == 2) {
            return CommonStyleUtils.getTabLineVipBackground(mContext);
        }
        return CommonStyleUtils.getTabLineBackground(mContext);
    }

    /**
     * get background drawable
     *
     * @param data
     * @return
     */
    private Drawable createBackgroundDrawable(IJuNaviItemData data) {
        // A new drawable per bind, so animation changes to its colours or bounds stay with this
        // item; corners use dimen_34.
        int[] colors = getBackgroundColor(data);

        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColors(colors);
        mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mDrawable.setCornerRadius(dimen_34);
        return mDrawable;
    }

    private Drawable createHoverBackgroundDrawable() {
        // The hover background uses two fixed colour resources and does not depend on the data.
        int[] colors = new int[]{ResourceUtil.getColor(mContext, "color_white_30", R.color.color_white_30),
                ResourceUtil.getColor(mContext, "color_white_20", R.color.color_white_20)};

        GradientDrawable mDrawable = new GradientDrawable();
        mDrawable.setColors(colors);
        mDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mDrawable.setCornerRadius(dimen_34);
        return mDrawable;
    }

    /**
     * get background color
     *
     * @param object
     * @return
     */
    public int[] getBackgroundColor(IJuNaviItemData object) {
        // -1 marks an unset colour. As an int it is also opaque white, so white cannot be given as
        // a custom stop.
        int naviColorStart = -1;
        int naviColorEnd = -1;
        int naviType = 0;
        if (object instanceof AbsJuNaviItemData) {
            AbsJuNaviItemData bean = (AbsJuNaviItemData) object;
            naviType = bean.naviThemeType;
            naviColorStart = bean.naviFocusBgColorStart;
            naviColorEnd = bean.naviFocusBgColorEnd;
        }
        int[] colors;

        // Type 3 always uses the vip colours; otherwise both custom stops must be set, or the
        // theme focus colours are used.
        if (naviType == 3) {
            colors = new int[]{ResourceUtil.getColor(mContext, "style_vip_start", R.color.style_vip_start),
                    ResourceUtil.getColor(mContext, "style_vip_end", R.color.style_vip_end)};
        } else if (naviColorStart == -1 || naviColorEnd == -1) {
            colors = CommonStyleUtils.getThemeFocusColor(mContext);
        } else {
            colors = new int[]{naviColorStart, naviColorEnd};
        }
        return colors;
    }

    /**
     * get tab item real width
     *
     * @param mContext
     * @param mTextPaint
     * @return
     */
    public int getTabRealWidth(Context mContext, Paint mTextPaint) {
        // Uses the data's own width if it is non-zero; otherwise, for a non-null title, measured
        // text width plus padding on both sides. The result is clamped at 0 and capped by a
        // positive max width. E.g. text of 100 px with padding 30 gives 160, and a max of 150
        // gives 150; a null title with data width 0 gives 0.
        if (mJuTabBean == null) {
            return 0;
        }
        int itemTabWidth = mJuTabBean.getTabItemWidth(getContext(), this.mTextPaint);
        if (itemTabWidth == 0 && mJuTabBean.getTitle() != null) {
            int textWidth = 0;
            if (!TextUtils.isEmpty(getItemTitle(mJuTabBean))) {
                textWidth = (int) mTextPaint.measureText(getItemTitle(mJuTabBean));
            }
            itemTabWidth = textWidth + dimen_h_padding * 2;
        }
        if (itemTabWidth < 0) {
            itemTabWidth = 0;
        }
        if (mJuTabBean.getTabItemMaxWidth(getContext()) > 0) {
            return Math.min(itemTabWidth, mJuTabBean.getTabItemMaxWidth(getContext()));
        }
        return itemTabWidth;
    }

    public IJuNaviItemData getJuTabBean() {
        return mJuTabBean;
    }

    public void addCache(String url, BitmapDrawable pic) {
        // Only the first drawable stored for a url is kept; without a helper nothing is cached.
        if (mJuNaviHelper != null) {
            if (!mJuNaviHelper.containedCache(url)) {
                mJuNaviHelper.addCache(url, pic);
            }
        }
    }

    /**
     * get cache
     *
     * @param url
     * @return
     */
    public BitmapDrawable getCache(String url) {
        // Returns null without a helper, which makes every fetch go to Glide.
        if (mJuNaviHelper != null) {
            return mJuNaviHelper.getCache(url);
        } else {
            return null;
        }
    }

    public void setImageCacheContainer(IJuNaviHelper cacheHelper) {
        // Set this before binding so the prefetch in updateTabItem can fill the cache.
        mJuNaviHelper = cacheHelper;
    }

    /**
     * set navi item style
     *
     * @param style
     */
    public void setDetailStyle(int style) {
        // Stores the mode and resizes text for modes 1 and 2; other values keep the current size.
        // Padding is chosen from the mode only in updateTabItem, so set it before binding.
        mMode = style;
        if (mMode == 1) {
            if (mTextPaint != null) {
                mTextPaint.setTextSize(ResourceUtil.getDimen(mContext, "dimen_30", R.dimen.dimen_30));
            }
        } else if (mMode == 2) {
            if (mTextPaint != null) {
                mTextPaint.setTextSize(ResourceUtil.getDimen(mContext, "dimen_34", R.dimen.dimen_34));
            }
        }
    }

}
