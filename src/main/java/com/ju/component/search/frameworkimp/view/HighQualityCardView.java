package com.ju.component.search.frameworkimp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;
import android.view.View;

import com.ju.component.search.frameworkimp.ICardLifeCycleListener;
import com.ju.component.search.frameworkimp.R;
import com.ju.component.search.frameworkimp.bean.CustomerCardUI;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.bean.SearchCornerInfo;
import com.ju.component.search.frameworkimp.utils.TextUtil;
import com.ju.component.search.frameworkimp.utils.ViewUtil;
import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuSplitLineSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.element.UIElement;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.middleware.ui.element.UpdateTextElement;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.uilib.optutils.OptCardViewCornerInfo;
import com.ju.view.round.CornerManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Layout geometry comes from the width, height and CustomerCardUI handed to updateView, not from
 * measured size. Only the background fill uses the view's real width and height.
 */
public class HighQualityCardView extends OptBaseCardView {

    public HighQualityCardView(Context context) {
        super(context);
    }

    public HighQualityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighQualityCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HighQualityCardDrawManager mDrawManager;

    private ICardLifeCycleListener mListener;

    /**
     * Static, so one instance is shared by every card. It is built lazily on the first init and
     * stored in mNetResource for any URL whose load fails, so that URL resolves to a faint pixel
     * instead of staying missing.
     */
    private static Bitmap  defaultBitmap;

    @Override
    protected void init(Context context) {
        // Created first because getDrawManager, onDraw and updatePoster all dereference it. It
        // shares the base class's mPaint.
        mDrawManager = new HighQualityCardDrawManager(this, context, mPaint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int    radius     = (int) getResources().getDimension(R.dimen.dimen_12);
            // On API 21 and above, passes this view and a radius read from dimen_12 to
            // CornerManager.clipCorner.
            CornerManager.clipCorner(this, 1, radius);
        }

        // The null check means the pixel is created only once per loaded class, whichever card
        // initializes first.
        if(defaultBitmap == null){
            defaultBitmap = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#1Affffff"));
            // Fills the single pixel with white at alpha 0x1A. When used as a poster,
            // drawBgPoster1's scale matrix stretches this pixel over the whole poster area.
            canvas.drawRect(0,0,1,1,paint);
        }
        // Renders the view through a hardware layer.
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }


    @Override
    public void updateView(IShowInfo showInfo, AdEntity adEntity, ICardViewCallback.IAdResultListener adResultListener) {
        super.updateView(showInfo, adEntity, adResultListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mListener is only set by the six-argument updateView, so attach and detach events before
        // that call are not forwarded.
        if (mListener != null) {
            mListener.onDetachedFromWindow(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mListener != null) {
            mListener.onAttachedFromWindow(this);
        }
    }

    @Override
    public void updateView(IShowInfo showInfo) {
        super.updateView(showInfo);
    }

    /**
     * Does nothing until updateView has supplied data. The bitmap arrives later through the Glide
     * callback, which triggers a redraw.
     */
    public void updatePoster() {
        if (mDrawManager != null && mDrawManager.mUIData != null) {
            mDrawManager.loadNetResource(mDrawManager.mUIData.posterUrl);
        }
    }

    /**
     * Passes the data to the manager, then stores the lifecycle listener. invalidate runs last so
     * the next draw sees the new data.
     */
    public void updateView(int width, int height, CustomerCardUI cardUI, HighQualityCardUiData uiData,
            ICardLifeCycleListener listener, IShowInfo showInfo) {
        mDrawManager.updateData(width, height, cardUI, uiData, showInfo);
        mListener = listener;
        invalidate();
    }

    /**
     * Returns the corner info built by the most recent updateData, or null before the first one.
     */
    public SearchCornerInfo getSearchConnerInfo() {
        return mDrawManager.searchCornerInfo;
    }

    @Override
    public void updateView(boolean z) {
        super.updateView(z);
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The manager's onDraw does not read the mode argument, so 0 has no effect on what is
        // drawn.
        mDrawManager.onDraw(canvas, 0);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        // Always null for this card.
        return null;
    }

    /**
     * Owns all state needed to paint the card. Sizes come from updateData, and bitmaps from
     * mNetResource, which the Glide callbacks fill asynchronously.
     */
    public static class HighQualityCardDrawManager extends OptCommonDrawManager {
        private static final String   TAG            = HighQualityCardDrawManager.class.getSimpleName();
        private final        Paint    mBgPaint       = new Paint();
        /**
         * Reassigned from mNetResource on every poster draw, so it holds whichever poster bitmap
         * was last looked up.
         */
        public Bitmap mMPosterBitmap;
        private final        Context  mContext;
        private final        TextPaint mTitlePaint    = new TextPaint();
        private final        TextPaint mMessageLinePaint = new TextPaint();
        private final        Paint    mSpitLinePaint = new Paint();
        /**
         * mLeftMargin is used on both sides of the text column: its x start is posterWidth +
         * mLeftMargin and its width is cardWidth − posterWidth − 2·mLeftMargin.
         */
        private final        int      mLeftMargin;
        /**
         * Height of the title band. The title is centred vertically in it and the divider is drawn
         * at this y.
         */
        private final        int      mTitleHeight;
        private final        int      mDimen1;
        private final        int      mDimen8;
        private final        int      updateBgMargin;
        private final        int      updateBgColor;
        private final        int      updateBgSize;
        private final        int      updateTextColor;
        private final        int      updateTextSize;
        private final        int      updatePostTextSize;
        private final        int      mRadius;
        private final        int      mCornerHeight;
        private final        int      mDimen12;
        private              Paint    posterPaint    = new Paint();

        /**
         * Null until updateData runs. onDraw returns early while it is null.
         */
        private HighQualityCardUiData mUIData;

        private SearchCornerInfo searchCornerInfo;
        private int      cardWidth;
        private int      cardHeight;
        private CustomerCardUI customerUI;
        /**
         * Keyed by URL and shared by the poster and network-type corners. Entries are written from
         * Glide callbacks, read during drawing and cleared by onReleaseRes.
         */
        HashMap<String, Bitmap> mNetResource   = new HashMap<String, Bitmap>();
        IShowInfo               viewInfo;

        HighQualityCardDrawManager(View view, Context context, Paint paint) {
            super(view, context, paint);
            mContext = context;
            mTitlePaint.setColor(Color.WHITE);
            mTitlePaint.setAntiAlias(true);
            // Title text size comes from dimen_32. The message paint's size is not set here but in
            // updateData, from CustomerCardUI.messageSize.
            mTitlePaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_32));
            mMessageLinePaint.setColor(mContext.getResources().getColor(R.color.search_frameworkimp_color_white_60));
            mMessageLinePaint.setAntiAlias(true);
            mBgPaint.setColor(mContext.getResources().getColor(R.color.search_frameworkimp_color_white_10));
            posterPaint.setAntiAlias(true);
            mSpitLinePaint.setColor(mContext.getResources().getColor(R.color.search_frameworkimp_color_white_20));
            mSpitLinePaint.setStrokeWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_1));
            mLeftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_24);
            mTitleHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_101);
            Resources resources = mContext.getResources();
            mDimen1 = resources.getDimensionPixelOffset(R.dimen.dimen_1);
            mDimen8 = resources.getDimensionPixelOffset(R.dimen.dimen_8);
            updateBgMargin = resources.getDimensionPixelOffset(R.dimen.dimen_6);
            updateBgColor = resources.getColor(R.color.search_frameworkimp_color_052c33);
            updateBgSize = resources.getDimensionPixelOffset(R.dimen.dimen_24);
            updateTextColor = resources.getColor(R.color.search_frameworkimp_color_3ce2ff);
            updateTextSize = resources.getDimensionPixelOffset(R.dimen.dimen_20);
            updatePostTextSize = resources.getDimensionPixelOffset(R.dimen.dimen_22);
            mRadius = resources.getDimensionPixelSize(R.dimen.dimen_4);
            mCornerHeight = resources.getDimensionPixelSize(R.dimen.search_frameworkimp_corner_shader_height);
            mDimen12 = resources.getDimensionPixelSize(R.dimen.dimen_12);

        }

        @Override
        public void onReleaseRes() {
            super.onReleaseRes();
            // After this, posters and network corners draw nothing until updatePoster or
            // updateData loads them again.
            mNetResource.clear();
        }

        void updateData(int width, int height, CustomerCardUI cardUI, HighQualityCardUiData uiData, IShowInfo showInfo) {
            mUIData = uiData;
            cardWidth = width;
            cardHeight = height;
            customerUI = cardUI;
            viewInfo = showInfo;
            // Strips HTML tags only for a non-empty title, storing the plain result back into the
            // shared uiData object.
            if(!TextUtils.isEmpty(mUIData.title)) {
                mUIData.title = TextUtil.removeHtmlTag(mUIData.title.toString());
            }
            // Must be set before checkMessageLine2 runs, because that method measures with this
            // paint.
            mMessageLinePaint.setTextSize(cardUI.messageSize);
            Resources resources = mContext.getResources();
            // A fresh object each call, so corners from the previous data are dropped rather than
            // merged.
            searchCornerInfo = new SearchCornerInfo();
            //加载左上角
            searchCornerInfo.setLeftTopMarkCorner(SearchCornerInfo.getNewCornerInfo(resources, uiData.leftTopMarkCorner));
            //加载右下角
            searchCornerInfo.setRightBottomMarkCorner(uiData.rightBottomMarkCorner, SearchCornerInfo.getNewCornerInfo(resources, uiData.rightBottomMarkCorner));
            searchCornerInfo.setRightTopMarkCorner(SearchCornerInfo.getNewCornerInfo(resources, uiData.rightTopMarkCorner));
            searchCornerInfo.setLeftBottomMarkCorner(SearchCornerInfo.getNewCornerInfo(resources, uiData.leftBottomMarkCorner));
            //加载资源图片
            prepareCorner(searchCornerInfo.getLeftTopMarkCorner());
            // Each corner whose type is 1 and that has a URL starts a download here. Corner
            // drawing finds the bitmap in mNetResource once it arrives.
            prepareCorner(searchCornerInfo.getRightTopMarkCorner());
            prepareCorner(searchCornerInfo.getRightBottomCornerInfo());
            prepareCorner(searchCornerInfo.getLeftBottomMarkCorner());

            if(!TextUtils.isEmpty(mUIData.msgLine2)){
                try {
                    mUIData.msgLine2 = checkMessageLine2(mUIData.msgLine2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * checkMessageLine2
         * @param message
         * @return
         */
        private  CharSequence checkMessageLine2(CharSequence message) {
            // Same text column width as drawMessages. For example, cardWidth 600, posterWidth 200
            // and margin 24 give 600 − 200 − 48 = 352.
            int drawWidth = cardWidth - customerUI.posterWidth - (mLeftMargin * 2);
            // Only a SpannableString is trimmed. Any other CharSequence is returned unchanged.
            if (message instanceof SpannableString) {
                SpannableString smsStr = (SpannableString) message;
                String textStr = message.toString();
                int end = message.length();
                // Tries ever shorter prefixes [0, end) until one is strictly narrower than
                // drawWidth. The first fitting prefix is the longest that fits on tag boundaries.
                while (end >= 0) {
                    int spanWidth = measureSpanWidth(smsStr, 0, end);
                    // Plain spaces are left out of the text width. The widths of split-line and
                    // space spans in the prefix are added instead.
                    int baseTextWidth = (int) mMessageLinePaint.measureText(textStr.substring(0, end).replace(" ", ""));
                    if ((baseTextWidth + spanWidth) < drawWidth) {
                        // If the whole message fits, the original object is returned untouched.
                        // Otherwise the fitting prefix is rebuilt with its spans.
                        return end == message.length() ? message : rebuildMessageLine2(smsStr, end);
                    }
                    end--;
                    // Steps back to the last run of three spaces before end. For "AB   CD   EF"
                    // (length 12), the next candidate end is 7 ("AB   CD"), then 2 ("AB"). With no
                    // such run, end jumps to 0.
                    end = getNextTagEnd(smsStr, end);
                }
            }
            return message;
        }

        /**
         * rebuildMessageLine2
         * @param smsStr
         * @param end
         * @return
         */
        private CharSequence rebuildMessageLine2(SpannableString smsStr, int end) {
            // sTextEnd marks where the trailing plain text starts after the last span. It stays 0
            // when the prefix has no spans.
            int sTextEnd = 0;
            int start = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only spans overlapping the kept prefix [0, end) are carried into the rebuilt text.
            CharacterStyle[] spans = smsStr.getSpans(0, end, CharacterStyle.class);
            for (int i = 0; i < spans.length; i++) {
                int index = smsStr.getSpanStart(spans[i]);
                LogUtil.i(TAG, "rebuildMessageLine2 ", start, index, end, smsStr.subSequence(start, index).toString());
                // Text between the previous position and this span's start is appended only when
                // it is longer than one character. A shorter gap is dropped and only the span goes
                // in.
                if (index - start > 1) {
                    builder.appendString(smsStr.subSequence(start, index).toString());
                    builder.appendSpan(spans[i]);
                } else {
                    builder.appendSpan(spans[i]);
                }
                // Skips exactly one character at each span's start, the character the span is
                // attached to. Copying resumes after it.
                start = index + 1;
                sTextEnd = start;
            }
            // Appends whatever plain text remains after the last span, up to the cut-off end.
            builder.appendString(smsStr.subSequence(sTextEnd, end).toString());
            return builder.build();
        }

        /**
         * getNextTagEnd
         * @param smsStr
         * @param end
         * @return
         */
        private int getNextTagEnd(SpannableString smsStr, int end) {
            // Searches only the text before end. A result of 0 covers both "no three-space run"
            // and "run at index 0".
            String seekStr = smsStr.toString().substring(0, end);
            int index = seekStr.lastIndexOf("   ");
            LogUtil.i(TAG, "getNextTagEnd ", seekStr, index, end);
            if (index >= 0) {
                return index;
            }
            return 0;
        }

        /**
         * measureSpanWidth
         * @param smsStr
         * @param start
         * @param end
         * @return
         */
        private  int measureSpanWidth(SpannableString smsStr, int start, int end) {
            int spanWidth = 0;
            // Spans of any other CharacterStyle type add nothing to the width.
            CharacterStyle[] spans = smsStr.getSpans(start, end, CharacterStyle.class);
            for (int i = 0; i < spans.length; i++) {
                CharacterStyle span = spans[i];
                if (span instanceof JuSplitLineSpan) {
                    // Each span is sized against the full string range with the message paint, not
                    // just the prefix being tested.
                    spanWidth += ((JuSplitLineSpan) span).getSize(mMessageLinePaint, smsStr, 0, smsStr.length(), null);
                } else if (span instanceof JuSpaceSpan) {
                    spanWidth += ((JuSpaceSpan) span).getSize(mMessageLinePaint, smsStr, 0, smsStr.length(), null);
                }
            }
            return spanWidth;
        }

        public void loadNetResource(String url) {
            // Loads the URL as a Bitmap. The target is bound to the card view so its callbacks can
            // redraw it.
            GlideUtils.loadImageWithTargetAsBitmap(mContext, url, 0, 0, 0, new SimpleTestTarget<Bitmap>(getTargetView()) {
                @Override
                public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    //成功回调
                    LogUtil.i(TAG, "onResourceReady = ");
                    // Stores the bitmap under its URL and invalidates, so the next onDraw picks it
                    // up for the poster or any corner using that URL.
                    mNetResource.put(url, bitmap);
                    View view = getTargetView();
                    if (view != null) {
                        view.invalidate();
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) { //失败回调
                    super.onLoadFailed(e, errorDrawable);
                    // A failed load still gets an entry: the shared translucent pixel. The poster
                    // or image corner then draws that faint pixel instead of nothing.
                    mNetResource.put(url, defaultBitmap);
                    View view = getTargetView();
                    if (view != null) {
                        view.invalidate();
                    }
                }

                // Left empty, so a cleared load does not remove the cached bitmap from
                // mNetResource.
                @Override
                public void onLoadCleared(Drawable placeholder) { //原始View被删除时的回调
                }
            });
        }

        /**
         * 绘制前对于远程角标图片相关处理.
         *
         * @param cornerInfo
         * @return
         */
        private OptCardViewCornerInfo prepareCorner(OptCardViewCornerInfo cornerInfo) {
            //网络图片类型的角标，开始异步加载图片，加载完成后重绘
            if (cornerInfo != null
                    && cornerInfo.getCornerType() == 1
                    && !TextUtils.isEmpty(cornerInfo.getImageUrl())) {
                // Type 1 marks a network-image corner. Type 2 corners carry their own bitmap and
                // text corners need no loading.
                loadNetResource(cornerInfo.getImageUrl());
            }
            return cornerInfo;
        }

        @Override
        public void onDraw(Canvas canvas, int mode) {
            //渲染
            View view = getTargetView();
            // Guards against drawing before updateData. Without it, mUIData and customerUI would
            // be dereferenced while null.
            if (mContext == null || view == null || mUIData == null) {
                LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
                return;
            }
            // Order matters: each step paints over the previous ones. The poster covers the
            // background and corners, title, divider and messages go on top.
            drawBackground(canvas);
            //绘制左侧海报
            drawBgPoster1(canvas);
            //绘制角标
            drawCorners(canvas, viewInfo);
            //绘制标题区域
            drawTitle(canvas);
            //绘制中间分割线
            drawLine(canvas);
            //绘制msg
            drawMessages(canvas);
        }

        private void drawLine(Canvas canvas) {
            // The line spans the text column. For example, posterWidth 200, margin 24 and
            // cardWidth 600 draw from x=224 to 224+352=576, ending one margin before the right
            // edge.
            int lineStartLeft = customerUI.posterWidth + mLeftMargin;
            int lineStartRight = cardWidth - customerUI.posterWidth - (mLeftMargin * 2);
            int lineStartTop = mTitleHeight;
            canvas.drawLine(lineStartLeft, lineStartTop, lineStartLeft + lineStartRight, lineStartTop, mSpitLinePaint);
        }

        private void drawBackground(Canvas canvas) {
            View view = getTargetView();
            if(view!=null){
                // Fills the view's real bounds, not cardWidth/cardHeight, with the white_10
                // colour.
                canvas.drawRect(new Rect(0,0, view.getWidth(), view.getHeight()), mBgPaint);
            }
        }

        /**
         * 绘制msg
         *
         * @param canvas
         */
        private void drawMessages(Canvas canvas) {
            // Lines stack downward, each starting at the running drawHeight. An empty line returns
            // 0 and adds no gap, so the next line moves up.
            int negitveMargin = customerUI.messageTopMargin;
            int marginHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_40);//适配偏移量
            int drawHeight = negitveMargin;
            drawHeight += drawMessages(canvas, mUIData.msgLine1, drawHeight, customerUI.firstBottom, 1);
            drawHeight += drawMessages(canvas, mUIData.msgLine2, drawHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_14), 1);
            if (cardHeight - drawHeight > marginHeight) {
                drawHeight += drawMessages(canvas, mUIData.msgLine3, drawHeight, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_14), 2);
            }

            if (cardHeight - drawHeight > marginHeight) {
                drawMessages(canvas, mUIData.msgLine4, drawHeight, 0, 1);
            }

        }

        /**
         * 绘制4个角落的角标
         *
         * @param canvas
         */
        private void drawCorners(Canvas canvas, IShowInfo showInfo) {
            // Null until the first updateData, so corners and their shade are skipped before then.
            if (searchCornerInfo == null) {
                return;
            }
            //绘制角标的遮罩层
            drawBottomCornerShade(canvas);

            //获取左上角
            OptCardViewCornerInfo leftTopMarkCorner = searchCornerInfo.getLeftTopMarkCorner();
            //获取右上角
            OptCardViewCornerInfo rightTopMarkCorner = searchCornerInfo.getRightTopMarkCorner();
            //获取右下角的角标数据
            DataMarkCorner rightBottomMarkCorner = searchCornerInfo.getRightBottomMarkCorner();
            //获取右下角
            OptCardViewCornerInfo rightBottomCornerInfo = searchCornerInfo.getRightBottomCornerInfo();
            //获取左下角
            OptCardViewCornerInfo leftBottomMarkCorner = searchCornerInfo.getLeftBottomMarkCorner();
            //开始绘制左上角
            drawCornerWithTypeImage(canvas, leftTopMarkCorner, 0, null, null);
            //开始绘制右上角
            if (leftTopMarkCorner == null) {
                // Positions are 0 left-top, 1 left-bottom, 2 right-top and 3 right-bottom. A
                // right-top corner is drawn only when there is no left-top corner info at all.
                drawCornerWithTypeImage(canvas, rightTopMarkCorner, 2, null, null);
            }
            //开始绘制右下角
            drawCornerWithTypeImage(canvas, rightBottomCornerInfo, 3, rightBottomMarkCorner, showInfo);
            //开始绘制左下角
            if (rightBottomCornerInfo == null) {
                // Likewise, left-bottom is drawn only when right-bottom corner info is absent.
                // Only the right-bottom call passes showInfo and the data corner.
                drawCornerWithTypeImage(canvas, leftBottomMarkCorner, 1, null, null);
            }
        }

        private void drawTitle(Canvas canvas) {
            // An empty title skips drawing but still leaves the divider at mTitleHeight.
            if (TextUtils.isEmpty(mUIData.title)) {
                return;
            }
            canvas.save();
            int titleWidth = (this.cardWidth - customerUI.posterWidth) - (mLeftMargin * 2);
            // At most two lines, ellipsized at the end and measured with the title paint.
            StaticLayout staticLayout = createLayout(mTitlePaint, mUIData.title, titleWidth, 2, 1);
            if (staticLayout == null) {
                canvas.restore();
                return;
            }
            // Centres the layout in the title band. For example, band 101 and layout height 41
            // give a top of (101 − 41) / 2 = 30.
            canvas.translate(customerUI.posterWidth + mLeftMargin, (mTitleHeight - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
            canvas.restore();
        }

        /**
         * 绘制msg 并返回绘制的msg的高度
         *
         * @param canvas      画布
         * @param msg         文本
         * @param margin      上边距
         * @param marginForOptimizeLine  优化行距
         * @param maxLine     最多行数
         * @return 绘制多行后的总高度
         */
        private int drawMessages(Canvas canvas, CharSequence msg, int margin, int marginForOptimizeLine, int maxLine) {
            // Empty text takes no vertical space, so the next line starts where this one would
            // have.
            if (TextUtils.isEmpty(msg)) {
                return 0;
            }
            int drawX = customerUI.posterWidth + mLeftMargin;
            int drawWidth = cardWidth - customerUI.posterWidth - (mLeftMargin * 2);
            // Line-spacing multiplier 1.1. maxLines caps the height and the last visible line is
            // ellipsized.
            StaticLayout staticLayout = createLayout(mMessageLinePaint, msg, drawWidth, maxLine, 1.1f);
            if(staticLayout !=null) {
                canvas.save();
                canvas.translate(drawX, margin);
                staticLayout.draw(canvas);
                canvas.restore();
                // The caller's running y advances by the drawn height plus the extra gap. If
                // createLayout fails, 0 is returned and nothing is drawn.
                return staticLayout.getHeight() + marginForOptimizeLine;
            }
            return 0;
        }

        /**
         * StaticLayout(CharSequence source, int bufstart, int bufend,
         * TextPaint paint, int outerwidth,
         * Alignment align, TextDirectionHeuristic textDir,
         * float spacingmult, float spacingadd,
         * boolean includepad,
         * @TextUtils.TruncateAt TextUtils.TruncateAt ellipsize,
         * int ellipsizedWidth, int maxLines) {
         */
        public  StaticLayout createLayout(TextPaint paint, CharSequence msg, int width, int maxLines, float space) {
            StaticLayout layout = null;

            try {
                // Looks up the 13-argument StaticLayout constructor by reflection, because it
                // accepts both an ellipsize width and maxLines.
                Constructor<StaticLayout> constructor = StaticLayout.class.getConstructor(new Class[]{CharSequence.class,
                        //bufstart
                        int.class,
                        //bufend
                        int.class,
                        TextPaint.class,
                        //outerwidth
                        int.class,
                        Layout.Alignment.class,
                        TextDirectionHeuristic.class,
                        //space mult
                        float.class,
                        //space add
                        float.class,
                        //includepad
                        boolean.class,
                        TextUtils.TruncateAt.class,
                        int.class,
                        int.class});
                constructor.setAccessible(true);
                // Lays out the whole text left-aligned with first-strong LTR direction, adding 1px
                // spacing, no font padding, and end ellipsis at the same width.
                layout = constructor.newInstance(msg, 0, msg.length()
                        , paint
                        , width
                        , Layout.Alignment.ALIGN_NORMAL
                        , TextDirectionHeuristics.FIRSTSTRONG_LTR
                        , space, 1f,
                        false, TextUtils.TruncateAt.END, width, maxLines);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Null when any reflection step fails. Every caller checks for null and then draws
            // nothing for that text.
            return layout;
        }

        /**
         * 绘制背景
         *
         * @param canvas
         */
        public void drawBgPoster1(Canvas canvas) {
            // Looked up on every draw because the bitmap arrives asynchronously. Until then
            // nothing is drawn and the background shows through.
            mMPosterBitmap = mNetResource.get(mUIData.posterUrl);
            if (mMPosterBitmap == null || mMPosterBitmap.isRecycled()) {
                LogUtil.e(TAG, "mPosterBitmap isRecycled???");
                return;
            }

            Matrix matrix = new Matrix();
            // The poster area is the poster column minus its paddings, with height taken from the
            // full card height.
            int posterDrawWidth = customerUI.posterWidth - (customerUI.posterPaddingL + customerUI.posterPaddingR);
            int posterDrawHeight = cardHeight - (customerUI.posterPaddingT + customerUI.posterPaddingB);
            // Width and height are scaled separately, so the image is stretched to fill the area.
            // For example, an area 180 wide and a bitmap 360 wide give a width scale of 0.5.
            float mWidthScale = posterDrawWidth * 1.0f / mMPosterBitmap
                    .getWidth();
            float mHeightScale = posterDrawHeight * 1.0f / mMPosterBitmap.getHeight();
            matrix.reset();
            matrix.setScale(mWidthScale, mHeightScale);
            canvas.save();
            canvas.translate(customerUI.posterPaddingL, customerUI.posterPaddingT);
            // Rounded corners are used only with a non-zero radius and when
            // ViewUtil.supportRoundCorner allows. The bitmap is then painted through a clamped
            // shader inside a rounded rectangle.
            if (customerUI.posterRadiusX != 0 && ViewUtil.supportRoundCorner()) {
                RectF mViewPortRect = new RectF(0, 0, posterDrawWidth, posterDrawHeight);
                BitmapShader bitmapShader = new BitmapShader(mMPosterBitmap,
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                bitmapShader.setLocalMatrix(matrix);
                posterPaint.setShader(bitmapShader);
                canvas.drawRoundRect(mViewPortRect, customerUI.posterRadiusX, customerUI.posterRadiusX, posterPaint);
            } else {
                // Square fallback: draws the bitmap through the same scale matrix, at the padding
                // offset applied by translate.
                canvas.drawBitmap(mMPosterBitmap, matrix, null);
            }
            canvas.restore();
        }

        /**
         * @param canvas
         * @param cornerInfo
         * @param position
         */
        private void drawCornerWithTypeImage(Canvas canvas, OptCardViewCornerInfo cornerInfo, final int position, DataMarkCorner rightBottomDataCorner, IShowInfo showInfo) {
            // A corner that is null or not visible draws nothing, including no update-text
            // element.
            if (cornerInfo == null || !cornerInfo.getVisible()) {
                return;
            }
            final float fontSize = cornerInfo.getTextSizeValue();
            final int leftMarginLT = cornerInfo.getHoriMarginValue();
            final int topMarginLT = cornerInfo.getOriMarginValue();

            // Each margin is read from the same getter as its LT counterpart, so horizontal and
            // vertical margins are shared by every position.
            final int leftMarginRB = cornerInfo.getHoriMarginValue();
            final int bottomMarginRB = cornerInfo.getOriMarginValue();

            final int mimgWidth = cornerInfo.getImageWidthValue();
            final int mimgHeight = cornerInfo.getImageHeightValue();
            final int textHoriPadding = cornerInfo.getTextHoriPaddingValue();
            final int textOriPadding = cornerInfo.getTextoriPaddingValue();
            //1 查角标类型，以便开始处理
            Bitmap resImg = null;
            String resStr = null;
            // Mutates the shared base text paint, so size (and later colour) carry over between
            // corners drawn in sequence.
            getTextPaint().setTextSize(fontSize);
            // Type 2 uses the bitmap held by the corner info and type 1 uses the downloaded
            // bitmap, which is null until loaded. Any other type is text.
            if (cornerInfo.getCornerType() == 2) {
                resImg = cornerInfo.getImageBitmap();
            } else if (cornerInfo.getCornerType() == 1) {
                resImg = mNetResource.get(cornerInfo.getImageUrl());
            } else {
                // The text corner's string goes through measureTitle, limited to
                // getCornerMaxWidth. Its result is what gets drawn.
                resStr = measureTitle(getCornerMaxWidth(position), (int) getTextPaint().getTextSize(), cornerInfo.getText(), getTextPaint());
            }
            //如果角标是图片(无论是加载的图片类型还是混合类型),那么开始处理图片
            if (resImg != null) {
                int newWidth = resImg.getWidth();
                int newHeight = resImg.getHeight();
                // Scales the image to the configured height while keeping its aspect ratio. For
                // example, 120x40 with height 20 gives h = 2, so the target is 60x20.
                float h = (float) newHeight / mimgHeight;
                float w = (float) newWidth / h;
                int width = (int) w;
                int height = mimgHeight;
                //2 获取绘制Bitmap的目标区域
                Rect drawArea = getCornerBitmapRect(position, width, height, leftMarginLT, topMarginLT, leftMarginRB, bottomMarginRB);
                //3 开始绘制
                if (drawArea != null) {
                    drawImageBitmap(canvas, drawArea, resImg);
                }
            }

            UpdateTextElement updateElement = null;
            if(showInfo instanceof AbstractShowInfo){
                // Built only when showInfo is an AbstractShowInfo, which among the drawCorners
                // calls can happen only for position 3 (right-bottom).
                updateElement = UpdateTextElement.Builder.build(PlatComponentContextHolder.get().getApplication().getResources(),rightBottomDataCorner,(AbstractShowInfo) showInfo);
            }
            // When an update-text element exists, it is drawn instead of the text corner. An image
            // already drawn for this corner stays.
            if (updateElement != null) {
                updateElement.setWidth(0);
                updateElement.setHeight(mCornerHeight);
                UIElement.Margin margin = updateElement.getMargin();
                margin.setPosition(getNewPosition(position));
                int marginstart = mDimen12;
                // dimen_12 margins on three sides and dimen_8 on the fourth, around an element
                // with width 0 and height mCornerHeight.
                margin.setMargin(marginstart, marginstart, marginstart + 0, mDimen8);
                updateElement.setTextColor(cornerInfo.getTextColorValue());
                updateElement.setTextSize(updatePostTextSize);
                updateElement.drawUpdateTextElement(canvas, customerUI.posterWidth, mDimen1, cardHeight, getTextPaint());
            } else if (resStr != null && !TextUtils.isEmpty(resStr)) {
                //自定义角标画法
                Rect drawArea = getCornerTextRect(position, cornerInfo.getText(), fontSize, leftMarginLT, topMarginLT, leftMarginRB, bottomMarginRB, textHoriPadding, textOriPadding, getTextPaint());
                getTextPaint().setColor(cornerInfo.getTextColorValue());
                // x comes from updateTextPaintAlign for this position and rectangle, and y from
                // the rectangle's text baseline.
                canvas.drawText(resStr, updateTextPaintAlign(getTextPaint(), position, drawArea, textHoriPadding), getBaseLine(drawArea, getTextPaint()), getTextPaint());
            }
        }

        // 角标位置转换为UpdateTextElement使用的位置值
        private static int getNewPosition(int position) {
            // Translates this class's 0 to 3 corner positions into UpdateTextElement position
            // values.
            switch (position) {
                case 0:
                    return 10;
                case 2:
                    return 9;
                case 1:
                    return 6;
                case 3:
                    return 5;
            }
            LogUtil.e(TAG, "getNewPosition old = ", position);
            // Any other position is logged and mapped to 0.
            return 0;
        }

        @Override
        protected int getCornerMaxWidth(int position) {
            // Every position gets the same limit: poster width minus one left margin.
            int maxWidth = customerUI.posterWidth - mLeftMargin;
            return maxWidth;
        }

        @Override
        protected Rect getCornerTextRect(int position, String text, float fontSize, int leftMarginLT, int topMarginLT, int leftMarginRB, int bottomMarginRB, int textHoriPadding, int textOriPadding, Paint textPaint) {
            // An empty text yields no rectangle.
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            int posterWidth = customerUI.posterWidth;
            int cardHeight = this.cardHeight;
            Rect targetRect = null;
            // Sets the paint's size before measuring so the bounds match the size the text is
            // drawn with.
            textPaint.setTextSize(fontSize);
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            int bitmapWidth = bounds.width();
            int bitmapHeight = bounds.height();
            // Rectangles hug the poster's corners but use the card height for bottom positions.
            // For example, with text 50x16, paddings 6/4, margin 10 and posterWidth 200, position
            // 2 gives (128, 10, 190, 34). An unknown position returns null.
            switch (position) {
                case 0:
                    targetRect = new Rect(leftMarginLT, topMarginLT, leftMarginLT + bitmapWidth + textHoriPadding * 2, topMarginLT + bitmapHeight + textOriPadding * 2);
                    break;
                case 2:
                    targetRect = new Rect(posterWidth - leftMarginRB - bitmapWidth - textHoriPadding * 2, topMarginLT,
                            (posterWidth - leftMarginRB), topMarginLT + bitmapHeight + textOriPadding * 2);
                    break;
                case 1:
                    targetRect = new Rect(leftMarginLT, cardHeight - bottomMarginRB - bitmapHeight - textOriPadding * 2, leftMarginLT + bitmapWidth + textHoriPadding * 2, cardHeight - bottomMarginRB);
                    break;
                case 3:
                    targetRect = new Rect((posterWidth - leftMarginRB) - bitmapWidth - textHoriPadding * 2,
                            cardHeight - bottomMarginRB - bitmapHeight - textOriPadding * 2,
                            (posterWidth - leftMarginRB), (cardHeight - bottomMarginRB));
                    break;
                default:
                    break;
            }
            return targetRect;
        }

        @Override
        public Rect getCornerBitmapRect(int position, int width, int height, int leftMarginLT, int topMarginLT, int leftMarginRB, int bottomMarginRB) {
            // Records the image height in the inherited mRemainHeight before computing the
            // rectangle.
            this.mRemainHeight = height;
            int posterWidth = customerUI.posterWidth;
            int cardHeight = this.cardHeight;
            Rect targetRect = null;
            // Same anchoring as the text rectangles but with the image size. An unknown position
            // leaves the rectangle null, so drawCornerWithTypeImage skips drawing.
            switch (position) {
                case 0:
                    targetRect = new Rect(leftMarginLT, topMarginLT, leftMarginLT + width, topMarginLT + height);
                    break;
                case 2:
                    targetRect = new Rect(posterWidth - leftMarginRB - width, topMarginLT, (posterWidth - leftMarginRB), topMarginLT + height);
                    break;
                case 1:
                    targetRect = new Rect(leftMarginLT, cardHeight - bottomMarginRB - height, leftMarginLT + width, cardHeight - bottomMarginRB);
                    break;
                case 3:
                    targetRect = new Rect(posterWidth - leftMarginRB - width, cardHeight - bottomMarginRB - height, (posterWidth - leftMarginRB), cardHeight - bottomMarginRB);
                    break;
            }
            return targetRect;
        }

        /**
         * 绘制底部角标的遮罩
         *
         * @param canvas
         */
        @Override
        protected void drawBottomCornerShade(Canvas canvas) {
            // The shade is drawn when either bottom corner info exists, whether or not that corner
            // is visible.
            if (searchCornerInfo == null ||
                    (searchCornerInfo.getLeftBottomMarkCorner() == null && searchCornerInfo.getRightBottomCornerInfo() == null)) {
                return;
            }
            int left = 0;
            int right = customerUI.posterWidth;
            // The shade band spans the poster width and rises dimen_72 above posterHeight. It uses
            // posterHeight, unlike the bottom corners, which use cardHeight.
            float top = customerUI.posterHeight - mContext.getResources().getDimension(R.dimen.dimen_72);
            int bottom = customerUI.posterHeight;
            drawShader(canvas, left, top, bottom, right);
        }

    }
}
