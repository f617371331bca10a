/*
 * Renders a poster-style card from VideoEduViewInfo data. updateView copies the poster URL, corner
 * flags, mask colors and bottom text elements into an OptCommonCardViewInfo and gives the
 * left-bottom title to the nested draw manager. DynamicCoverDrawManager then paints the scaled
 * poster, the image corners at the top, a bottom shade, and either the focused related text or the
 * separate left and right bottom elements. Ad reporting follows the view's lifecycle through
 * AdReportHelper. updateView(boolean) reloads the poster when the view is not restoring.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ju.element.DrawElementUtils;
import com.ju.element.PlaceholderTextElement;
import com.ju.element.TextElement;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.middleware.ui.cardarray.VideoEduCenterElementBuilder;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.middleware.ui.element.UpdateTextElement;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.util.CornerUtils;
import com.ju.middleware.ui.utils.CornerMaskHelper;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

/**
 * 动态海报类型卡片视图
 */
public class DynamicCoverCardView extends OptBaseCardView {
    private static final String TAG = "DynamicCoverCardView";
    private Resources mResources;
    /**
     * Created in init and returned by getDrawManager; updateView also hands it the left-bottom
     * title, which is kept on the manager rather than in the card info.
     */
    private DynamicCoverDrawManager mDrawManager;
    /**
     * Last VideoEduViewInfo accepted by updateView; it stays null until such data arrives, and
     * both getLeftTopsCornerInfo and updateView(boolean) check for that.
     */
    private VideoEduViewInfo mViewInfo;
    /**
     * Filled by updateView and exposed through getCardViewInfo.
     */
    protected OptCommonCardViewInfo mOptDynamicCoverCardViewInfo;
    /** 广告上报辅助 */
    private AdReportHelper mAdReportHelper;
    /** 底部偏移 */
    private int mBottomOffset;

    public DynamicCoverCardView(Context context) {super(context);}

    public DynamicCoverCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicCoverCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        mResources = MdUiResourceManager.getResources(context);
        // Passes the base-class mPaint, so the manager draws with that same Paint object.
        mDrawManager = new DynamicCoverDrawManager(this, context,mPaint);
        mOptDynamicCoverCardViewInfo = new OptCommonCardViewInfo(context.getResources(), Color.WHITE);
        // The helper receives the update, visibility, attach, detach and release calls from the
        // matching methods below.
        mAdReportHelper = new AdReportHelper(this);
    }

    /**
     * 更新推荐数据
     *
     * @param data 展示数据
     * @param view 卡片位placeView放置地方
     */
    @Override
    public void updateView(IShowInfo data, View view) {
        // Only VideoEduViewInfo fills the card info; any other type goes straight to
        // super.updateView and leaves the fields from earlier data in place.
        if (data instanceof VideoEduViewInfo) {
            mViewInfo = (VideoEduViewInfo) data;
            mOptDynamicCoverCardViewInfo.setPosterUrl(mViewInfo.getPosterUrl());
            // The new-corner flag must be set before getLeftTopsCornerInfo runs on the next line,
            // because that method returns null unless the flag is on.
            mOptDynamicCoverCardViewInfo.setNewCornerMediaResources(VideoEduViewInfo.isNewCorner(mViewInfo));
            mOptDynamicCoverCardViewInfo.setLeftTopsCornerInfo(getLeftTopsCornerInfo());
            int[] maskColor = CornerMaskHelper.getMaskColor(mViewInfo, CornerMaskHelper.getDefaultMaskColor(mContext));
            mOptDynamicCoverCardViewInfo.setMaskColors(maskColor);

            //右下角元素
            mOptDynamicCoverCardViewInfo.rightBottomCornerElement = VideoEduCenterElementBuilder
                    .getRightBottomCornerElement(mViewInfo, mResources);

            // The right-bottom element's width is measured first and passed to both the subtitle
            // builder and the left-bottom corner builder, so each is built with that width known.
            int rightElementWidth = ElementArrayFactory.getRightTextElementWidth(mOptDynamicCoverCardViewInfo.rightBottomCornerElement);
            //左下角标题
            TextElement bottomTitle =
                    VideoEduCenterElementBuilder.handleSubTitle(mViewInfo, mResources, rightElementWidth);
            mDrawManager.setLeftBottomTitle(bottomTitle);
            //角标底部角标
            mOptDynamicCoverCardViewInfo.leftBottomElement = null;
            if (VideoEduViewInfo.isNewCorner(mViewInfo) && mViewInfo.getCornerInfo() != null) {
                mOptDynamicCoverCardViewInfo.leftBottomElement =
                        VideoEduCenterElementBuilder.createBottomTextCornerInfo(
                                mViewInfo.getCornerInfo().getLeftBottomMarkCorner(), mResources, 6, rightElementWidth);
            }

            //处理播放状态显示, 相关文案 和 角标底部角标和右下角文案的合成
            mOptDynamicCoverCardViewInfo.relatedTextElement =
                    VideoEduCenterElementBuilder.handleFocusedBottomElement(mOptDynamicCoverCardViewInfo.leftBottomElement,
                            mOptDynamicCoverCardViewInfo.rightBottomCornerElement);

            mAdReportHelper.update();
        }
        super.updateView(data);
    }

    private void setPosterUrl(String url) {
        mOptDynamicCoverCardViewInfo.setPosterUrl(url);
    }

    /**
     * 获取左上角新角标对象<br/>
     * 非新角标资源或没有左上角标时返回null.
     */
    private OptCardViewCornerInfo getLeftTopsCornerInfo() {
        // Depends on the flag and mViewInfo that updateView has already set. The array from
        // getCornerUrl supplies the icon URL at index 0 and the style at index 1, and both go to
        // getNewCornerInfo.
        if (mOptDynamicCoverCardViewInfo.isNewCornerMediaResources() && mViewInfo != null && mViewInfo.getCornerInfo() != null) {
            DataMarkCorner corner = mViewInfo.getCornerInfo().getLeftTopMarkCorner();
            if (corner == null) {
                return null;
            }
            String[] info = VideoEduCenterElementBuilder.getCornerUrl(corner, false, mViewInfo);
            return getNewCornerInfo(corner, info[0], info[1]);
        }
        return null;
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mOptDynamicCoverCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    /**
     * Adds cover-fill poster drawing and image corners at the top. The left-bottom title lives
     * here, and the focus state decides whether it or the corner text is shown.
     */
    public static class DynamicCoverDrawManager extends OptCommonDrawManager {
        private static final String TAG = "DynamicCoverDrawManager";
        Resources mResources;
        private final int mDimen1;
        private TextElement mLeftBottomTitle;

        DynamicCoverDrawManager(View targetView, Context ctx,Paint paint) {
            super(targetView, ctx,paint);
            mResources = MdUiResourceManager.getResources(ctx);
            // Read once and passed to every bottom element draw call.
            mDimen1 = mResources.getDimensionPixelOffset(R.dimen.dimen_1);
        }

        @Override
        public void onDraw(Canvas canvas, int bottomOffset) {
            if (mContext == null || this.getTargetView() == null) {
                LogUtil.e(TAG, "OptDrawManager----onDraw(),params error,mContext is null or view is null");
                return;
            }
            // A zero size, or an offset larger than the height, aborts the draw. A negative offset
            // passes this check and is clamped to zero below.
            if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
                LogUtil.e(TAG, "OptDrawManager----onDraw(),params error, mWidth = " + mWidth + ",mHeight = " + mHeight + ", bottomOffset =" + bottomOffset);
                return;
            }
            if (bottomOffset < 0) {
                bottomOffset = 0;
            }
            // Baseline height for the bottom elements; for example, a height of 300 with an offset
            // of 40 gives 260.
            mRemainHeight = mHeight - bottomOffset;

            //背景上绘制
            drawBgPoster(canvas);
            drawLeftTopCorner(canvas);
            drawRightTopCorner(canvas);

            // The top corners check for null themselves, but the shade and the bottom elements
            // read the card info directly, so drawing stops here without it.
            if (mOptCommonCardViewInfo == null) {
                return;
            }

            //阴影层
            drawBottomCornerShade(canvas);
            //焦点内容显示
            if (isShowPlayBean() && mIsFocus) {
                if (mOptCommonCardViewInfo.relatedTextElement != null) {
                    mOptCommonCardViewInfo.relatedTextElement.draw(canvas, mResources, mRemainHeight, mWidth, true, this.getTextPaint());
                }
            } else {
                drawLeftBottomElement(canvas);
                drawRightBottomElement(canvas);
            }
        }

        /**
         * 绘制左下角元素
         */
        private void drawLeftBottomElement(Canvas canvas) {
            // When focused or with no title set, the left side shows the corner text element; when
            // unfocused with a title, the title takes its place. Placeholder elements need their
            // own draw routine in both cases.
            if (mIsFocus || getLeftBottomTitle() == null) {
                if (mOptCommonCardViewInfo.leftBottomElement instanceof PlaceholderTextElement) {
                    DrawElementUtils.drawPlaceholderTextElement(canvas, (PlaceholderTextElement) mOptCommonCardViewInfo.leftBottomElement,
                            getTextPaint(), mWidth, mRemainHeight, mDimen1);
                } else {
                    DrawElementUtils.drawTextElement(canvas, mOptCommonCardViewInfo.leftBottomElement, this.getTextPaint(), mWidth, mRemainHeight, mDimen1);
                }
            } else {
                if (getLeftBottomTitle() instanceof PlaceholderTextElement) {
                    DrawElementUtils.drawPlaceholderTextElement(canvas, (PlaceholderTextElement) getLeftBottomTitle(),
                            getTextPaint(), mWidth, mRemainHeight, mDimen1);
                } else {
                    DrawElementUtils.drawTextElement(canvas, this.getLeftBottomTitle(), this.getTextPaint(), mWidth, mRemainHeight, mDimen1);
                }
            }
        }

        /**
         * 右下角画元素
         */
        private void drawRightBottomElement(Canvas canvas) {
            // Update text elements draw themselves; any other element goes through the shared text
            // drawing.
            if (mOptCommonCardViewInfo.rightBottomCornerElement instanceof UpdateTextElement) {
                ((UpdateTextElement) mOptCommonCardViewInfo.rightBottomCornerElement).drawUpdateTextElement(canvas, mWidth, mDimen1, mRemainHeight, getTextPaint());
            } else {
                DrawElementUtils.drawTextElement(canvas, mOptCommonCardViewInfo.rightBottomCornerElement, this.getTextPaint(), mWidth, mRemainHeight, mDimen1);
            }
        }

        /**
         * 绘制背景海报图
         *
         * @param canvas 画布
         */
        @Override
        public void drawBgPoster(Canvas canvas) {
            LogUtil.d(TAG, "drawBgPoster 2 mWidth=", mWidth, " mHeight=", mHeight);
            // No bitmap yet (or a recycled one) means the poster is skipped, while the corners and
            // text are still drawn.
            if (mPosterBitmap == null) {
                return;
            }
            if (mPosterBitmap.isRecycled()) {
                LogUtil.e(TAG, "mPosterBitmap isRecycled???");
                return;
            }

            Rect rect = new Rect(0, 0, mWidth, mHeight);

            final int bitmapWidth = mPosterBitmap.getWidth();
            final int bitmapHeight = mPosterBitmap.getHeight();
            float scale;
            // Picks the larger of the two scale factors so the bitmap covers the whole view. For
            // example, with a 400x300 view and an 800x400 bitmap, 300*800 > 400*400, so scale =
            // 300/400 = 0.75. The scaled bitmap is 600x300, and the X offset is (400-600)/2 =
            // -100.
            if (mHeight * bitmapWidth > mWidth * bitmapHeight) {
                scale = mHeight / (float) bitmapHeight;
            } else {
                scale = mWidth / (float) bitmapWidth;
            }
            float translateYExtra = (mHeight - bitmapHeight * scale) * 0.5f;
            float translateXExtra = (mWidth - bitmapWidth * scale) * 0.5f;
            matrix.setScale(scale, scale);
            // Offsets are rounded to whole pixels before translating the centered bitmap.
            matrix.postTranslate(Math.round(translateXExtra), Math.round(translateYExtra));
            LogUtil.d(TAG, "drawBgPoster 2 scale=", scale, "alpha=", mPaint.getAlpha());

            canvas.save();
            // The clip keeps the overflow of the scaled bitmap inside the view bounds.
            canvas.clipRect(rect);
            canvas.drawBitmap(mPosterBitmap, matrix, mPaint);
            canvas.restore();
        }

        @Override
        protected void loadPosterBitmap(Context context, String url, int width, int height, Drawable placeholder, PosterSimpleTarget simpleTarget) {
            // Loads at the requested size with no transformations, so the bitmap arrives unshaped
            // and drawBgPoster does the fitting.
            GlideUtils.loadImageWithTargetAsBitmap(context, url, placeholder, width, height, simpleTarget, new ITransformation[0]);
        }

        private void drawLeftTopCorner(Canvas canvas) {
            if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getLeftTopsCornerInfo() == null) {
                return;
            }
            drawCornerWithTypeImage(canvas, mOptCommonCardViewInfo.getLeftTopsCornerInfo(), 0);
        }

        private void drawRightTopCorner(Canvas canvas) {
            if (mOptCommonCardViewInfo == null || mOptCommonCardViewInfo.getRightTopCornerInfo() == null) {
                return;
            }
            drawCornerWithTypeImage(canvas, mOptCommonCardViewInfo.getRightTopCornerInfo(), 2);
        }

        /**
         * @param cornerType 角标位置
         */
        private void drawCornerWithTypeImage(Canvas canvas, OptCardViewCornerInfo cornerInfo, int cornerType) {
            if (cornerInfo == null || !cornerInfo.getVisible()) {
                return;
            }
            int mFocusVPadding = cornerInfo.getHoriMarginValue();
            int mFocusHPadding = cornerInfo.getOriMarginValue();
            int horiMarginValue = cornerInfo.getHoriMarginValue();
            int oriMarginValue = cornerInfo.getOriMarginValue();
            int imageWidth = cornerInfo.getImageWidthValue();
            int imageHeight = cornerInfo.getImageHeightValue();

            Bitmap cornerBitmap = null;

            // A corner of type 2 carries its own bitmap; any other type fetches a bitmap by the
            // position argument, which the callers pass as 0 for the left top and 2 for the right
            // top.
            if (cornerInfo.getCornerType() == 2) {
                cornerBitmap = cornerInfo.getImageBitmap();
            } else {
                cornerBitmap = getCornerBitmapByPosition(cornerType);
            }

            Rect rect = null;
            if (cornerBitmap != null) {
                // With new-corner resources the width keeps the bitmap's aspect ratio at the
                // configured height. For example, a 90x30 bitmap with an image height of 24 gives
                // scale 1.25 and a width of 72.
                if (mOptCommonCardViewInfo.isNewCornerMediaResources()) {
                    float height = cornerBitmap.getHeight();
                    float scale = height / imageHeight;//缩放比例
                    int realWidth = (int) (cornerBitmap.getWidth() / scale);
                    rect = getCornerBitmapRect(cornerType, realWidth, imageHeight, mFocusVPadding, mFocusHPadding,
                            horiMarginValue, oriMarginValue);
                } else {
                    rect = getCornerBitmapRect(cornerType, imageWidth, imageHeight, mFocusVPadding, mFocusHPadding,
                            horiMarginValue, oriMarginValue);
                }
            }

            if (cornerBitmap != null && rect != null) {
                drawImageBitmap(canvas, rect, cornerBitmap);
            }
        }

        /**
         * 底部阴影
         *
         * @param canvas 画布
         */
        @Override
        protected void drawBottomCornerShade(Canvas canvas) {
            // The shade is drawn only when some bottom content will sit on it: either corner
            // element, or the title while unfocused.
            if (mOptCommonCardViewInfo.rightBottomCornerElement != null ||
                    mOptCommonCardViewInfo.leftBottomElement != null || (!mIsFocus && getLeftBottomTitle() != null)) {
                super.drawBottomCornerShade(canvas);
            }
        }

        public TextElement getLeftBottomTitle() {
            return mLeftBottomTitle;
        }

        public void setLeftBottomTitle(TextElement mLeftBottomTitle) {
            this.mLeftBottomTitle = mLeftBottomTitle;
        }
    }


    @Override
    public void updateView(boolean isRestore) {
        super.updateView(isRestore);
        // The URLs start empty, so without view info the condition below fails and nothing
        // reloads.
        String posterUrl = "";
        String focusedPosterUrl = "";
        if (mViewInfo != null) {
            posterUrl = mViewInfo.getPosterUrl();
            focusedPosterUrl = mViewInfo.getFocusPosterUrl();
        }
        // A restore skips the reload. Otherwise both the poster and focus poster URLs must be
        // non-empty before the normal poster URL is set again and the manager reloads it.
        if (!isRestore && !TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(focusedPosterUrl)) {
            setPosterUrl(posterUrl);
            updatePoster();
        }
    }

    protected void updatePoster() {
        mDrawManager.updatePoster();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        mAdReportHelper.onVisible();
    }

    @Override
    public void onInVisible() {
        super.onInVisible();
        mAdReportHelper.onInVisible();
    }

    @Override
    public IShowInfo getShowInfo() {
        return mViewInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAdReportHelper.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAdReportHelper.onDetachedFromWindow();
    }

    @Override
    public void releaseRes() {
        super.releaseRes();
        mAdReportHelper.release();
    }

    /**
     * 获取新角标对象<br/>
     * 仅图片角标有效，否则返回null.
     */
    private OptCardViewCornerInfo getNewCornerInfo(DataMarkCorner corner, String iconUrl, String style) {
        if (corner == null) {
            return null;
        }

        OptCardViewCornerInfo info = null;
        // Only picture corners produce info; other formats return null, so drawLeftTopCorner draws
        // nothing.
        if ("pic".equals(corner.cornerFormat)) {
            info = createPicCornerInfo(corner, style);
            if (info != null) {
                info.setImageUrl(iconUrl);
                info.setCornerType(1);
            }
        }
        return info;
    }

    /**
     * 从corner中建立一个图片角标的cornerinfo<br/>
     *
     * @param corner       角标对象
     * @param borderStatus 角标边框样式
     */
    private OptCardViewCornerInfo createPicCornerInfo(DataMarkCorner corner, String borderStatus) {
        if (corner == null) {
            return null;
        }
        // An empty style argument falls back to the corner's own style. A bordered style puts
        // dimen_0 in both height slots, and any other style puts dimen_6 there.
        borderStatus = TextUtils.isEmpty(borderStatus) ? corner.style : borderStatus;
        int cornerHeightId =
                CornerUtils.isCornerBorder(borderStatus) ? R.dimen.dimen_0 : R.dimen.dimen_6;
        OptCardViewCornerInfo cornerInfo = new OptCardViewCornerInfo(mResources,
                R.dimen.dimen_0, R.dimen.dimen_35,
                R.color.color_88000000,
                R.dimen.dimen_24,
                R.color.color_FFFFFFFF,
                cornerHeightId, cornerHeightId,
                R.dimen.dimen_0,
                R.dimen.dimen_0);
        cornerInfo.setCornerType(1);
        return cornerInfo;
    }

    public void setBottomOffset(int offset) {
        mBottomOffset = offset;
    }

    @Override
    protected int getBottomOffset() {
        return mBottomOffset;
    }
}
