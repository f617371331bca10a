/*
 * Draws a music membership card onto a Canvas. onDraw checks the context, view and size, then
 * derives width and height scale factors against a 411 by 232 design layout. It then paints, in
 * order, the inherited background poster, a gradient title, a plain description, a gradient open
 * line and a rounded status badge. All steps share one Paint, so each sets the size, alignment,
 * shader or colour it needs, and flags it leaves alone carry over: the bold flag set for the title
 * also applies to the description and open line. setViewInfo must supply the text first, and long
 * strings are cut by getEllipsizeContent to a width scaled from the design.
 */
package com.ju.middleware.ui.card.draw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.comm.OptCommonDrawManager;
import com.ju.middleware.ui.uitemplate.bean.MusicVipViewInfo;

public class OptMusicVipCardDrawManager extends OptCommonDrawManager {
    private static final String TAG = "OptMusicVipCardDM";
    
    /**
     * Design-space size that every hard-coded coordinate refers to; a view 822 px wide gives a
     * width scale of 822 / 411 = 2.0.
     */
    private static final int sWidthDesign = 411;
    private static final int sHeightDesign = 232;

    private int mTitleTextSize;
    private int mDescTextSize; 
    private int mStatusTextSize; 
    private int mVipColorStart, mVipColorEnd;
    private int mNoVipColorStart, mNoVipColorEnd;
    private int mVipStatusTextColor;
    private int mDescTextColor;
    
    /**
     * Recomputed at the start of every onDraw, so the draw steps always use the scale of the
     * current size.
     */
    private float mHeightScale = 1f;
    private float mWidthScale = 1f;
    private int mBaseX;     //基准X坐标
    /**
     * Null until setViewInfo is called; each text step then logs and returns, leaving only the
     * background.
     */
    private MusicVipViewInfo mViewInfo;

    public OptMusicVipCardDrawManager(View view, Context context, Paint paint) {
        super(view, context, paint);
        Resources res = MdUiResourceManager.getContext(mContext).getResources();
        mTitleTextSize = res.getDimensionPixelSize(R.dimen.dimen_42);
        mDescTextSize = res.getDimensionPixelSize(R.dimen.dimen_30);
        mStatusTextSize = res.getDimensionPixelSize(R.dimen.dimen_24);
        mVipColorStart = res.getColor(R.color.style_music_vip_start);
        mVipColorEnd = res.getColor(R.color.style_music_vip_end);
        mNoVipColorStart = res.getColor(R.color.style_music_no_vip_start);
        mNoVipColorEnd = res.getColor(R.color.style_music_no_vip_end);
        mVipStatusTextColor = res.getColor(R.color.style_vip_status_text);
        mDescTextColor = res.getColor(R.color.style_color_ffffff);
        // Set once here because the paint is shared by every draw step and no step resets it.
        mPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas, int bottomOffset) {
        LogUtil.d(TAG, "onDraw");
        if (mContext == null || getTargetView() == null) {
            LogUtil.e(TAG, "onDraw|params is null, mContext=", mContext, ", getTargetView()=", getTargetView());
            return;
        }

        // The offset check runs before the negative clamp below, so a negative offset always
        // passes and is then treated as zero.
        if (mWidth <= 0 || mHeight <= 0 || mHeight < bottomOffset) {
            LogUtil.e(TAG, "onDraw|params error, mWidth = " + mWidth + ",mHeight = " + mHeight + ", bottomOffset =" + bottomOffset);
            return;
        }
        if (bottomOffset < 0) {
            bottomOffset = 0;
        }
        mRemainHeight = mHeight - bottomOffset;
        mWidthScale = mWidth * 1.f / sWidthDesign;
        mHeightScale = mHeight * 1.f / sHeightDesign;
        // Left margin of 24 design units, e.g. 48 px at a width scale of 2.0; title, description
        // and open line all start here.
        mBaseX = (int) (24 * mWidthScale);
        LogUtil.d(TAG, "onDraw|Design[w=", sWidthDesign, ", h=", sHeightDesign, "], Real=[w=", mWidth, ", h=", mHeight, "], scale=(", mWidthScale, ",", mHeightScale, ") mBaseX=", mBaseX);
        
        // The background goes first so the text and badge land on top of it.
        drawBgPoster(canvas);
        drawTitle(canvas);
        drawDescText(canvas);
        drawOpenText(canvas);
        drawStatus(canvas);
    }

    public void setViewInfo(MusicVipViewInfo viewInfo) {
        mViewInfo = viewInfo;
    }
    
    /**标题**/
    private void drawTitle(Canvas canvas) {
        LogUtil.d(TAG, "drawTitle");
        if (mViewInfo == null) {
            LogUtil.e(TAG, "drawTitle|The mViewInfo is null!");
            return;
        }
        String title = mViewInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The text size follows the height scale, while the wrap limit below follows the width
        // scale.
        mPaint.setTextSize(mTitleTextSize * mHeightScale);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setFakeBoldText(true);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        int textHeight = fontMetrics.bottom - fontMetrics.top;
        Rect rect = new Rect();
        mPaint.getTextBounds(title, 0, title.length(), rect);
        int textWidth = rect.right - rect.left;
        // 363 design units is the 411 width minus the 24-unit margin on each side.
        int maxWidth = (int) (mWidthScale * 363);
        if (textWidth > maxWidth) {
            title = getEllipsizeContent(title, maxWidth);
            // The gradient span is then set to the full limit, so the cut text and its ellipsis
            // lie inside the colour ramp.
            textWidth = maxWidth;
        }
        LogUtil.d(TAG, "drawTitleAndStatus|title=", title, ", textHeight=", textHeight, ", textWidth=", textWidth);
        //渐变文字
        float moveY = 85 * mHeightScale;
        // The gradient runs horizontally across the measured text width, and CLAMP keeps the end
        // colours past either edge.
        mPaint.setShader(new LinearGradient(mBaseX, moveY - textHeight / 2f, mBaseX + textWidth, moveY - textHeight / 2f, mVipColorStart, mVipColorEnd, Shader.TileMode.CLAMP));
        // The y value is the text baseline, at 85 design units.
        canvas.drawText(title, mBaseX, moveY, mPaint);
    }
    
    /**描述**/
    private void drawDescText(Canvas canvas) {
        LogUtil.d(TAG, "drawDescText");
        if (mViewInfo == null) {
            LogUtil.e(TAG, "drawTitleAndStatus|The mViewInfo is null!");
            return;
        }
        String desc = mViewInfo.getDesc();
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        mPaint.setTextSize(mDescTextSize * mHeightScale);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Clears the title's gradient so the plain colour set next is what gets painted.
        mPaint.setShader(null);
        mPaint.setColor(mDescTextColor);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        int textHeight = fontMetrics.bottom - fontMetrics.top;
        Rect rect = new Rect();
        mPaint.getTextBounds(desc, 0, desc.length(), rect);
        int textWidth = rect.right - rect.left;
        int maxWidth = (int) (mWidthScale * 363);
        if (textWidth > maxWidth) {
            desc = getEllipsizeContent(desc, maxWidth);
            textWidth = maxWidth;
        }
        LogUtil.d(TAG, "drawDescText|desc=", desc, ", textHeight=", textHeight, ", textWidth=", textWidth);
        float moveY = 132 * mHeightScale;
        canvas.drawText(desc, mBaseX, moveY, mPaint);
    }
    
    /**开通文案**/
    private void drawOpenText(Canvas canvas) {
        LogUtil.d(TAG, "drawOpenText");
        if (mViewInfo == null) {
            LogUtil.e(TAG, "drawTitleAndStatus|The mViewInfo is null!");
            return;
        }
        String open = mViewInfo.getOpenDesc();
        if (TextUtils.isEmpty(open)) {
            return;
        }
        // The shader and colour left by drawDescText are kept, but the gradient set below
        // overrides the colour.
        mPaint.setTextSize(mDescTextSize * mHeightScale);
        mPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        int textHeight = fontMetrics.bottom - fontMetrics.top;
        Rect rect = new Rect();
        mPaint.getTextBounds(open, 0, open.length(), rect);
        int textWidth = rect.right - rect.left;
        int maxWidth = (int) (mWidthScale * 363);
        if (textWidth > maxWidth) {
            open = getEllipsizeContent(open, maxWidth);
            textWidth = maxWidth;
        }
        LogUtil.d(TAG, "drawOpenText|open=", open, ", textHeight=", textHeight, ", textWidth=", textWidth);
        // Both y values are 0, which gives a purely horizontal ramp; the vertical position of a
        // horizontal gradient has no effect.
        mPaint.setShader(new LinearGradient(mBaseX, 0, mBaseX + textWidth, 0, mVipColorStart, mVipColorEnd, Shader.TileMode.CLAMP));
        float moveY = 208 * mHeightScale;
        canvas.drawText(open, mBaseX, moveY, mPaint);
    }
    
    /**状态
     * 矩形: left=279, right=279+108, top=178, height=37, 圆角半径20
     * 矩形的颜色: VIP与非VIP使用不同的渐变色
     * 文案: x=279+54, y=178+28
     */
    private void drawStatus(Canvas canvas) {
        LogUtil.d(TAG, "drawStatus");
        if (mViewInfo == null) {
            LogUtil.e(TAG, "drawStatus|The mViewInfo is null!");
            return;
        }
        String status = mViewInfo.getStatus();
        if (TextUtils.isEmpty(status)) {
            return;
        }
        // Badge box in design units scaled per axis; at a width scale of 2.0, left is 558 px and
        // the width is 216 px.
        float left = 279 * mWidthScale;
        float top = 178 * mHeightScale;
        float width = 108 * mWidthScale;
        float height = 37 * mHeightScale;
        float right = left + width;
        RectF rectF = new RectF(left, top, right, top + height);
        // Members get the VIP gradient and others the non-VIP one, both spanning the badge's full
        // width at its middle height.
        mPaint.setShader(new LinearGradient(left, top + height / 2f, right, top + height / 2f, mViewInfo.isVip() ? mVipColorStart : mNoVipColorStart, mViewInfo.isVip() ? mVipColorEnd : mNoVipColorEnd, Shader.TileMode.CLAMP));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFakeBoldText(false);
        // The corner radii scale separately per axis, so the corners become elliptical when the
        // two scales differ.
        canvas.drawRoundRect(rectF, 20 * mWidthScale, 20 * mHeightScale, mPaint);
        mPaint.setTextSize(mStatusTextSize * mHeightScale);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setShader(null);
        mPaint.setColor(mVipStatusTextColor);
        Rect rect = new Rect();
        mPaint.getTextBounds(status, 0, status.length(), rect);
        int textWidth = rect.right - rect.left;
        // The text limit of 80 design units leaves a margin inside the 108-unit badge.
        if (textWidth > 80 * mWidthScale) {
            status = getEllipsizeContent(status, Math.round(80 * mWidthScale));
        }
        // With centre alignment, x = left + 54 lands on the badge's horizontal middle; y 206 is
        // the baseline.
        canvas.drawText(status, left + 54 * mWidthScale, 206 * mHeightScale, mPaint);
    }
    
    /**
     * Builds the shortest prefix that fits with an ellipsis: characters are added one at a time
     * while the width of the next character plus the prefix so far plus "..." stays within
     * maxWidth. It always appends "...", even when the whole string fits, and it returns just
     * "..." for empty or null input. For example, with a limit of 100 px, 20 px per character and
     * a 15 px ellipsis, four characters fit (80 + 15 = 95) and a fifth would need 115.
     */
    private String getEllipsizeContent(String oContent, int maxWidth) {
        StringBuilder builder = new StringBuilder();
        float temLength = 0;
        float ellipsisLength = mPaint.measureText("...");
        if (!TextUtils.isEmpty(oContent)) {
            char[] word = oContent.toCharArray();
            for (int i = 0; i < word.length; i++) {
                String w = "" + word[i];
                temLength = mPaint.measureText(w);
                // Each character's width is added to the measured prefix width, rather than the
                // prefix and character being measured together.
                if (temLength + mPaint.measureText(builder.toString()) + ellipsisLength <= maxWidth) {
                    builder.append(word[i]);
                } else {
                    break;
                }
            }
        }
        return builder.append("...").toString();
    }
}
