/*
 * Paints a points-store product card directly onto a canvas for a host view: a downloaded top
 * image, a bottom fill, a level-limit badge, the product name and a stock or points row.
 * onUpdateView stores the measured size and card data and starts an async bitmap load whose
 * callbacks store the image and invalidate the view. onDraw then paints every layer from these
 * fields, all through the one shared Paint. When the name is too wide and the card has focus, each
 * onDraw shifts the name left and posts a handler message that only invalidates, so drawing and
 * scrolling feed each other until the name has fully passed.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.bean.OptPointProductCardViewInfo;
import com.ju.middleware.ui.uitemplate.bean.MyPointProductViewInfo;

/**
 * 积分中心
 */

public class OptPointProductDrawManager extends AbsDrawManager {

    /**
     * Card data from the last onUpdateView; each draw method rereads it and returns early when it
     * or its product info is null.
     */
    private OptPointProductCardViewInfo mCardViewInfo;

    private Context mContext;
    protected int mWidth;
    protected int mHeight;
    protected Paint mPaint;
    /**
     * Set only by the image-load callbacks; while null, drawTopBgAndBottomBg skips the top area
     * and paints only the bottom fill.
     */
    private Bitmap mTopCardBitmap;//顶部背景图

    protected boolean isHasFocus;

    private int mDelayTime = 200;
    private int mSpeed = 1;

    /**
     * Current x of the product name's left edge; startMarquee moves it left and resets it to
     * dimen_24, the resting position also set in the constructor.
     */
    private int mProductTitleAxisX = -1;
    private int mProductTitleWidth = 0;
    /**
     * Recomputed on every drawProductTitle call; startMarquee reads it, so scrolling can only
     * begin after at least one draw has measured the name.
     */
    private boolean needEllipsize = false;
    private int marqueeCount = 1;
    /**
     * Blank space between the scrolling name and its trailing copy, set to half the view width in
     * onUpdateView.
     */
    private int marqueeGap = 0;

    /**
     * True once a scroll pass has finished; onDraw then stops calling startMarquee, so the name
     * rests until focus triggers a new pass.
     */
    private boolean isEnd = false;

    private static final int MSG_MARQUEEN = 1;
    private static final int MSG_MARQUEEN_STOP = 2;

    private static final String TAG = "OptPointProductDrawManager";

    /**
     * handleMessage ignores msg.what, so any message sent here, stop or step, just causes a redraw
     * on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };


    /**
     * The paint passed in is reused and mutated by every draw method, so each one sets the size,
     * color and style it needs before drawing.
     */
    public OptPointProductDrawManager(View view, Context context, Paint paint) {
        super(view);
        mContext = context;
        mPaint = paint;
        // 跑马灯文案起始点，需可调
        mProductTitleAxisX = getDimen(R.dimen.dimen_24);
        // 跑马灯速度
        mSpeed = Math.max(1, getDimen(R.dimen.dimen_1));
    }


    @Override
    public boolean canUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {

        // The instanceof test is also false for a null cardViewInfo, so a null argument is
        // rejected here too.
        if (!(cardViewInfo instanceof OptPointProductCardViewInfo)) {
            LogUtil.e(TAG, "updateView() error cardViewInfo is null");
            return false;
        }

        if (getTargetView() == null) {
            LogUtil.e(TAG, "updateView() error view is null");
            return false;
        }
        if (viewMeasuredWidth <= 0 || viewMeasuredHeight <= 0) {
            LogUtil.e(TAG, "updateView() error---viewMeasuredwidth =", viewMeasuredWidth, ",viewMeasuredheight = ", viewMeasuredHeight);
            return false;
        }

        return true;
    }


    @Override
    public void onUpdateView(ICardViewInfo cardViewInfo, int viewMeasuredWidth, int viewMeasuredHeight) {
        LogUtil.d(TAG, "updateView width is ", viewMeasuredWidth, " height is ", viewMeasuredHeight);
        mWidth = viewMeasuredWidth;
        mHeight = viewMeasuredHeight;
        // Example: a view measured 600 pixels wide leaves a 300-pixel gap between the scrolling
        // name and its copy.
        marqueeGap = viewMeasuredWidth / 2;
        if (cardViewInfo instanceof OptPointProductCardViewInfo) {

            mCardViewInfo = ((OptPointProductCardViewInfo) cardViewInfo);
            // Without a background URL no load starts and mTopCardBitmap keeps its old value,
            // which may be null.
            if (mCardViewInfo.getMyPointProductViewInfo() != null && !TextUtils.isEmpty(mCardViewInfo.getMyPointProductViewInfo().getBgUrl())) {
                try {
                    MySimpleTarget canvasTarget = new MySimpleTarget(getTargetView());
                    // Requests a bitmap as wide as the view and as tall as the dimen_210 top area,
                    // the same rectangle drawTopBgAndBottomBg later draws it into.
                    loadImageWithTargetAsBitmap(MdUiResourceManager.getResources(mContext).getDrawable(R.drawable.loading_default), mWidth, getDimen(R.dimen.dimen_210), mCardViewInfo.getMyPointProductViewInfo().getBgUrl(), canvasTarget);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.e(TAG, "updateView(), cardViewInfo.getPosterUrl() is empty");
            }


        } else {
            LogUtil.e(TAG, "onUpdateView(), cardViewInfo is invalid");
        }


    }

    private void loadImageWithTargetAsBitmap(Drawable defaultDrawable, int width, int height, String url, MySimpleTarget target) {
        LogUtil.d(TAG, "loadImageWithTargetAsBitmap width=", width, ",height=", height, ", poster=", url);
        GlideUtils.loadImageWithTargetAsBitmap(mContext, url, defaultDrawable, width, height, target);
    }


    @Override
    public void updateView(boolean needCache) {

    }

    @Override
    public void onDraw(Canvas canvas, int bottomOffset) {
        // Checks run from cheapest to data-dependent; after onReleaseRes zeroes the size, the
        // second check stops all drawing.
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw(),params error,mContext is null or view is null");
            return;
        }

        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw(),params error, mWidth = ", mWidth, ",mHeight = ", mHeight, ", bottomOffset =", bottomOffset);
            return;
        }
        if (mCardViewInfo == null || mCardViewInfo.getMyPointProductViewInfo() == null) {
            LogUtil.e(TAG, "onDraw(), cardViewInfo is invalid");
            return;
        }
        // Order matters: the backgrounds are painted first so the badge, title and bottom row are
        // drawn over them.
        drawTopBgAndBottomBg(canvas);
        drawRightTopCorner(canvas);//右上角
        drawProductTitle(canvas);//商品详情
        drawRest(canvas);

        // Runs after drawProductTitle has refreshed needEllipsize and the title width, so each
        // frame computes the next step from current measurements.
        if (isHasFocus && !isEnd){
            startMarquee();
        }

    }

    private void drawPointLayout(Canvas canvas, MyPointProductViewInfo cardViewInfo) {
        if (null == cardViewInfo) {
            LogUtil.e(TAG, "drawPointLayout(), cardViewInfo is invalid");
            return;
        }
        // 积分图标 24*30
        Bitmap pointBt = createBitmap(R.drawable.mdex_ui_ic_point);
        // Icon box sits dimen_22 above the bottom edge, dimen_30 tall and spanning dimen_24 to
        // dimen_54 horizontally.
        Rect pointRect = new Rect(
                getDimen(R.dimen.dimen_24),//left
                mHeight - getDimen(R.dimen.dimen_22) - getDimen(R.dimen.dimen_30),//top
                getDimen(R.dimen.dimen_54),//right
                mHeight - getDimen(R.dimen.dimen_22) //bottom
        );
        drawImageBitmap(canvas, pointRect, pointBt);
        // 积分数量 24*36
        String price = cardViewInfo.getPoints();
        mPaint.setTextSize(getDimen(R.dimen.dimen_36));
        mPaint.setColor(getColor(R.color.color_F97333));
        Paint.FontMetrics fm = mPaint.getFontMetrics();

        // Centers the text vertically in pointRect. Example: top 100, height 30, fm.top -30,
        // fm.bottom 8 gives 115 + 19 - 8 = 126 as the baseline.
        float pointTextY = pointRect.top + pointRect.height() / 2f + (fm.bottom - fm.top) / 2f - fm.bottom;// 基线中间点的y轴计算公式
        // Measured while the paint still has the 36 size, so the width matches the points text
        // just drawn and places the label after it.
        Rect pointValueRect = this.getFontBounds(price);
        canvas.drawText(price, pointRect.right + getDimen(R.dimen.dimen_6), pointTextY, mPaint);
        // 积分 22*22
        String integral = getString(R.string.world_cup_integral);
        mPaint.setColor(getColor(R.color.color_f1f1f1));
        mPaint.setTextSize(getDimen(R.dimen.dimen_22));
        Paint.FontMetrics fm1 = mPaint.getFontMetrics();
        float baseLineInt = pointRect.top + pointRect.height() / 2f + (fm1.bottom - fm1.top) / 2f - fm1.bottom;//计算基线
        canvas.drawText(integral, pointRect.right + pointValueRect.width() + getDimen(R.dimen.dimen_6) + getDimen(R.dimen.dimen_7) * 2, baseLineInt, mPaint);
        // 原价 22*22
        if (!TextUtils.isEmpty(cardViewInfo.getPrice()) && !"null".equals(cardViewInfo.getPrice())) {
            mPaint.setStrikeThruText(true);
            String originalPrice = String.format("%s元", cardViewInfo.getPrice());
            float length = mPaint.measureText(originalPrice);
            canvas.drawText(originalPrice, mWidth - getDimen(R.dimen.dimen_24) - length, baseLineInt, mPaint);
        }
        // Reset even when no price was drawn, so later text drawn with the shared paint is never
        // struck through.
        mPaint.setStrikeThruText(false);
    }

    // 绘制商品详情
    private void drawProductTitle(Canvas canvas) {

        if (mCardViewInfo == null || mCardViewInfo.getMyPointProductViewInfo() == null) {

            LogUtil.e(TAG, "drawProductTitle(), cardViewInfo is invalid");
            return;
        }
        MyPointProductViewInfo cardViewInfo = mCardViewInfo.getMyPointProductViewInfo();
        String productTitle = cardViewInfo.getProductName();
        // Category cards and empty names draw no title; needEllipsize then keeps its last value.
        if (cardViewInfo.isCategory() || TextUtils.isEmpty(productTitle)) {
            return;
        }
        // 商品详情 30*30
        mPaint.setTextSize(getDimen(R.dimen.dimen_30));
        mPaint.setColor(getColor(R.color.color_f1f1f1));
        Rect productTitleRect = this.getFontBounds(productTitle);
        mProductTitleWidth = productTitleRect.width();
        // The name must fit the width minus dimen_24; a wider one is either scrolled with focus or
        // cut with "..." without it.
        needEllipsize = (mProductTitleWidth > (mWidth - getDimen(R.dimen.dimen_24)));
        int titleY = getDimen(R.dimen.dimen_226);

        if (needEllipsize) {
            if (isHasFocus) {
                // 需要省略而且有焦点时需要先改为marquee模式,使用跑马灯绘制文案
                canvas.drawText(productTitle, mProductTitleAxisX, titleY + productTitleRect.height(), mPaint);
            } else {
                // 无焦点且需要省略时则正常显示省略文案
                canvas.drawText(getEllipsizeContent(productTitle, mWidth - getDimen(R.dimen.dimen_24)), mProductTitleAxisX, titleY + productTitleRect.height(), mPaint);
            }
        } else {
            canvas.drawText(productTitle, mProductTitleAxisX, titleY + productTitleRect.height(), mPaint);
        }
        // Adds a trailing copy placed one title width plus marqueeGap to the right, times
        // marqueeCount, so text follows as the first copy scrolls out.
        if (!isEnd && needEllipsize) {
            for (int i = 0; i < marqueeCount; i++) {
                canvas.drawText(productTitle, mProductTitleAxisX + (productTitleRect.width() + marqueeGap) * marqueeCount, titleY + productTitleRect.height(), mPaint);
            }
        }
    }

    // 主动省略文案
    private String getEllipsizeContent(String productTitle, int maxContentWidth) {
        // Adds characters one at a time and stops at the first one that would push text plus "..."
        // past maxContentWidth. Example: limit 100, "..." 12 wide, characters 20 wide: four fit
        // (80 + 12 = 92), a fifth would make 112, so four characters plus "..." are returned.
        StringBuilder mStringBuilder = new StringBuilder();
        float ellipsizeWidth = mPaint.measureText("...");
        if (!TextUtils.isEmpty(productTitle)) {
            char[] chars = productTitle.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                String ch = "" + chars[i];
                float chWidth = mPaint.measureText(ch);
                if (mPaint.measureText(mStringBuilder.toString()) + chWidth + ellipsizeWidth <= maxContentWidth) {
                    mStringBuilder.append(chars[i]);
                } else {
                    break;
                }
            }
        }
        // Always appended, so an empty title yields just "...".
        mStringBuilder.append("...");
        return mStringBuilder.toString();
    }

    /**
     * 绘制其他部分
     *
     * @param canvas
     */
    private void drawRest(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getMyPointProductViewInfo() == null) {
            LogUtil.e(TAG, "drawRest(), cardViewInfo is invalid");
            return;
        }
        MyPointProductViewInfo itemVo = mCardViewInfo.getMyPointProductViewInfo();

        if (itemVo.isCategory()) {
            return;
        }
        LogUtil.i(TAG, "getStockStateCode", itemVo.getStockStateCode());
        // Code 0 is drawn as sold out, 1 as remaining stock with the points row, and any other
        // value as just the points row.
        switch (itemVo.getStockStateCode()) {
            case 0:
                // 已抢光
                String hasBeenStolen = getString(R.string.my_point_product_loot_all);
                mPaint.setTextSize(getDimen(R.dimen.dimen_36));
                mPaint.setColor(getColor(R.color.color_F97333));
                canvas.drawText(hasBeenStolen, getDimen(R.dimen.dimen_24), mHeight - getDimen(R.dimen.dimen_21), mPaint);
                break;
            case 1:
                // 剩余XX件
                if (TextUtils.isEmpty(itemVo.getCurrentStock())) {
                    // Returns before drawing the mask or the points row, so a card with stock code
                    // 1 and no count shows neither.
                    return;
                }
                Bitmap countBt = createBitmap(R.drawable.mdex_ui_bg_stock_mask);
                // A dimen_40-tall strip along the bottom of the dimen_210 top image, used as the
                // backing for the stock text.
                Rect countRect = new Rect(0, getDimen(R.dimen.dimen_210) - getDimen(R.dimen.dimen_40), mWidth, getDimen(R.dimen.dimen_210));
                if (null != countBt) {
                    drawImageBitmap(canvas, countRect, countBt);
                }

                // 积分图标 24*30
                drawPointLayout(canvas, itemVo);
                // 仅剩XX件 22*22
                mPaint.setColor(getColor(R.color.color_565656));
                mPaint.setTextSize(getDimen(R.dimen.dimen_22));
                String leftCount = String.format(getString(R.string.mdex_ui_my_point_product_left), itemVo.getCurrentStock());
                Rect leftRect = this.getFontBounds(leftCount);
                int textPadding = getDimen(R.dimen.dimen_24);
                // Right-aligns the whole string dimen_24 from the right edge, measured with the 22
                // size just set.
                int leftCount_x = mWidth - leftRect.width() - textPadding;
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                float leftCount_y = countRect.top + countRect.height() / 2f + (fm.bottom - fm.top) / 2f - fm.bottom;// 基线中间点的y轴计算公式

                // 分段绘制，库存数量单独着色
                float unit_x = leftCount_x;
                // Takes the first two characters of the formatted string as the width of the
                // leading word, so that string needs at least two characters or substring throws.
                float count_x = unit_x + mPaint.measureText(leftCount.substring(0, 2));
                float unit2_x = count_x + mPaint.measureText(itemVo.getCurrentStock());
                // Draws the string in three pieces, so the count can take its own color; the
                // literal words drawn here stand apart from the formatted resource text, which
                // only sets the width.
                canvas.drawText("仅剩", unit_x, leftCount_y, mPaint);
                mPaint.setColor(getColor(R.color.color_F97333));
                canvas.drawText(itemVo.getCurrentStock(), count_x, leftCount_y, mPaint);
                mPaint.setColor(getColor(R.color.color_565656));
                canvas.drawText("件", unit2_x, leftCount_y, mPaint);
                break;
            default:
                // 有货
                // 积分图标 24*30
                drawPointLayout(canvas, itemVo);
                break;
        }
    }

    // 绘制等级限制标识
    private void drawRightTopCorner(Canvas canvas) {
        if (mCardViewInfo == null || mCardViewInfo.getMyPointProductViewInfo() == null) {

            LogUtil.e(TAG, "drawRightTopCorner(), cardViewInfo is invalid");
            return;
        }
        MyPointProductViewInfo cardViewInfo = mCardViewInfo.getMyPointProductViewInfo();
        // Only drawn when a level limit is present and the card is not a category.
        if (cardViewInfo.isCategory() || TextUtils.isEmpty(cardViewInfo.getLevelLimitation())) {
            return;
        }
        // BT_5文字25*14
        String memberLimit = String.format("%s%s", cardViewInfo.getLevelLimitationName(), getString(R.string.individual_center_level));
        mPaint.setTextSize(getDimen(R.dimen.dimen_22));

        int rectRoudens = getDimen(R.dimen.dimen_5);
        int rectRightMargin = getDimen(R.dimen.dimen_8);
        Rect tagRect = this.getFontBounds(memberLimit);
        // Badge is the text bounds plus dimen_5 padding on each side, inset dimen_8 from the top
        // and right edges, so its width follows the level name.
        RectF rightTopRect = new RectF(mWidth - (tagRect.width() + rectRoudens * 2) - rectRightMargin,
                rectRightMargin,
                mWidth - rectRightMargin,
                rectRightMargin + tagRect.height() + rectRoudens * 2);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#00c1e1"));
        float radis = getDimen(R.dimen.dimen_3);
        canvas.drawRoundRect(rightTopRect, radis, radis, mPaint);
        // 绘制文本
        mPaint.setColor(Color.WHITE);
        // Text starts one padding width inside the badge and is centered vertically with the same
        // baseline formula used for the points row.
        float dx = rightTopRect.left + rectRoudens;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float dy = rightTopRect.top + rightTopRect.height() / 2f + (fm.bottom - fm.top) / 2f - fm.bottom;// 基线中间点的y轴计算公式
        canvas.drawText(memberLimit, dx, dy, mPaint);
    }


    // 获取文本的rect
    private Rect getFontBounds(String text) {
        // Uses the text's tight ink bounds, which can differ from measureText; the layout here
        // relies on these bounds for widths and heights.
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    // 绘制顶图和底色
    private void drawTopBgAndBottomBg(Canvas canvas) {
        if (mTopCardBitmap != null) {
            // Fixed height dimen_210; the bottom fill starts at the same value so the two areas
            // meet without overlap.
            Rect topRect = new Rect(0, 0, mWidth, getDimen(R.dimen.dimen_210));
            drawImageBitmap(canvas, topRect, mTopCardBitmap);
        }
        // 底图
        Rect bottomRect = new Rect(0, getDimen(R.dimen.dimen_210), mWidth, mHeight);
        mPaint.setColor(getColor(R.color.color_394A64_46));
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bottomRect, mPaint);
    }

    private Bitmap createBitmap(int resId) {
        // Decodes the drawable through the middleware resource set rather than the context's own
        // resources, matching the other resource getters.
        return new ResourceIdBean(MdUiResourceManager.getResources(mContext), resId).getDrawableBitmap();
    }

    private void drawImageBitmap(Canvas canvas, Rect rect, Bitmap bitmap) {
        LogUtil.i(TAG, "drawImageBitmap rect=", rect);
        super.drawImageBitmap(canvas, rect, bitmap, mPaint);
    }

    /**
     * 必须销毁掉
     */
    @Override
    public void onReleaseRes() {
        // Zeroing the size makes onDraw return early until onUpdateView runs again.
        mWidth = 0;
        mHeight = 0;
        mTopCardBitmap = null;
        if (mCardViewInfo != null) {
            mCardViewInfo.clear();
        }

        if (mHandler != null) {
            // A null token removes every pending message, so no redraw from the scroll loop
            // arrives after release.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 焦点状态改变,是否开启跑马灯
     *
     * @param hasFocus
     */
    public void focusStateChanged(boolean hasFocus) {
        // Stored first because startMarquee checks isHasFocus; on focus loss the name returns to
        // its resting position.
        isHasFocus = hasFocus;
        if (hasFocus) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    // 获取尺寸
    public int getDimen(int id) {
        // Every dimension read goes through MdUiResourceManager and is rounded to whole pixels.
        return MdUiResourceManager.getResources(mContext).getDimensionPixelSize(id);
    }

    public int getColor(int id) {
        return MdUiResourceManager.getResources(mContext).getColor(id);
    }

    public String getString(int id) {
        return MdUiResourceManager.getResources(mContext).getString(id);
    }

    public Drawable getDrawable(int id) {
        return MdUiResourceManager.getResources(mContext).getDrawable(id);
    }

    // 开启跑马灯
    private void startMarquee() {
        // Does nothing unless the card has focus and the name is too wide; each call moves the
        // name by mSpeed and posts one message, whose redraw leads onDraw to call this again.
        if (mHandler != null && isHasFocus && needEllipsize) {
            mProductTitleAxisX -= mSpeed;
            // Loop ends once the name and its copies have gone past. Example: if dimen_24 is 24
            // pixels, name width 600, gap 300 and count 1, the bound is -(-24 + 600 + 300) = -876.
            if (mProductTitleAxisX <= -(-getDimen(R.dimen.dimen_24) + mProductTitleWidth * marqueeCount + marqueeCount * marqueeGap)) {
                mProductTitleAxisX = getDimen(R.dimen.dimen_24);
                // Setting isEnd stops onDraw from continuing the loop; the last message only
                // redraws the name at its resting position.
                isEnd = true;
                mHandler.sendEmptyMessageDelayed(mDelayTime, MSG_MARQUEEN_STOP);
            } else {
                isEnd = false;
                mHandler.sendEmptyMessageDelayed(mDelayTime, MSG_MARQUEEN);
            }
        }
    }

    // 停止跑马灯
    private void stopMarquee() {
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            // Moves the name back to its start even mid-scroll; the message then redraws without
            // focus, so the cut-off text is shown.
            mProductTitleAxisX = getDimen(R.dimen.dimen_24);
            mHandler.sendEmptyMessage(MSG_MARQUEEN_STOP);//防止invalidate停在中间
        }
    }


    /**
     * Glide target whose callbacks store the loaded or fallback bitmap in mTopCardBitmap for
     * drawTopBgAndBottomBg.
     */
    private class MySimpleTarget extends SimpleTestTarget<Bitmap> {

        public MySimpleTarget(View view) {
            super(view);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable placeholder) {
            super.onLoadFailed(e, placeholder);
            if (mCardViewInfo != null) {
                // On failure the card's default background is used in place of the downloaded
                // image, and the view is redrawn to show it.
                mTopCardBitmap = mCardViewInfo.getDefaultBg();
                invalidate();
            }
            LogUtil.d(TAG, "MySimpleTarget, onLoadFailed(", e, ", ", placeholder, ")");
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            LogUtil.d(TAG, "onResourceReady");
            mTopCardBitmap = resource;
            invalidate();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            LogUtil.e(TAG, "onLoadCleared");
            // Clears the released bitmap and falls back to the default background; no invalidate
            // is issued, so it appears on the next redraw.
            mTopCardBitmap = null;
            if (mCardViewInfo != null) {
                mTopCardBitmap = mCardViewInfo.getDefaultBg();
            }
        }
    }

}
