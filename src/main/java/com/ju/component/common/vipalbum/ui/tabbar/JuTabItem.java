/*
 * Draws one tab of the bar as a custom View whose look depends on the bound JuTabBean and on focus
 * and selection. updateTabItem must run before drawing or focus handling, because both dereference
 * the bean. It picks VIP or regular background and underline drawables and resets the text to the
 * idle style. Callers then pass focus changes to onFocusChange, which switches the paint between
 * focused, selected and idle styles and schedules a redraw. onDraw layers a focus background, then
 * either a picture or the tab name, then an underline for a selected but unfocused tab.
 */
package com.ju.component.common.vipalbum.ui.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;

public class JuTabItem extends View {
    private static final String TAG = "JuTabItem";
    private JuTabBean mJuTabBean;
    TextPaint mTextPaint;
    private RectF mTextRectF;

    private Context mContext;

    /**
     * Volatile so a value written on one thread is seen by onDraw on the UI thread.
     */
    private volatile Drawable mPicDrawable;
    /**
     * While this is true and no picture is set, onDraw draws neither picture nor text.
     */
    private volatile boolean misPicLoading = false;
    private volatile Drawable backgroundDrawable;

    private volatile Drawable lineDrawable;

    public JuTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JuTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JuTabItem(Context context) {
        this(context, null);
        initView(context);
    }

    private void initView(Context context) {
        LogUtil.i(TAG, "initView");
        this.mContext = context;
        setBackgroundColor(Color.TRANSPARENT);
        // Starts with the VIP focus background; updateTabItem replaces it to match each bound
        // bean.
        backgroundDrawable = JHKStyleHelper.getInstance(getContext()).getVipButtonFocusedBackground(context.getResources().getDimensionPixelOffset(R.dimen.dimen_34));


        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(8);
        mTextPaint.setTextSize(50);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Placeholder bounds only; onDraw resets them before every text draw.
        mTextRectF = new RectF(200, 200, 800, 600);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is whatever the parent's spec offers, while height is always dimen_70, so text
        // size changes never resize the tab.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_70);
        setMeasuredDimension(width, height);
    }

    public void updateTabItem(JuTabBean tabBean) {
        mJuTabBean = tabBean;
        lineDrawable = getLineDrawable(tabBean);
        LogUtil.i(TAG, "updateTabItem = ", tabBean);
        if (mJuTabBean.isVip()) {
            backgroundDrawable = JHKStyleHelper.getInstance(getContext()).getVipButtonFocusedBackground(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        } else {
            backgroundDrawable = JHKStyleHelper.getInstance(getContext()).getButtonFocusedBackground(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_34));
        }

        updateTextStyle(false, false);
        // postInvalidate rather than invalidate, so this may be called off the UI thread.
        postInvalidate();
    }

    private Drawable getLineDrawable(JuTabBean juTabBean) {
        if (juTabBean.isVip()) {
            return JHKStyleHelper.getInstance(getContext()).getTabLineVipBackground();
        } else {
            return JHKStyleHelper.getInstance(getContext()).getTabLineBackground();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.i(TAG, "onDraw", mJuTabBean, misPicLoading, hasFocus(), isSelected(), mPicDrawable);
        // The background fills the whole view and is drawn only while focused.
        if (hasFocus()) {
            if (backgroundDrawable != null) {
                backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
                backgroundDrawable.draw(canvas);
            }
        }
        if (mPicDrawable != null) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Picture height is the text line height plus 4 px, and width keeps the drawable's
            // aspect ratio: a line height of 60 and a 200x100 drawable give 64 tall by 128 wide,
            // centred both ways.
            int picHeight = ((int) (fontMetrics.bottom - fontMetrics.top) + 4);
            int picWidth = (int) Math.ceil(((float) picHeight * mPicDrawable.getIntrinsicWidth() / mPicDrawable.getIntrinsicHeight()));
            int left = (getWidth() - picWidth) / 2;
            int top = (getHeight() - picHeight) / 2;
            mPicDrawable.setBounds(left, top, left + picWidth, top + picHeight);
            mPicDrawable.draw(canvas);
        } else if (!misPicLoading) {
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30);
            mTextRectF.set(padding, 0, getWidth() - padding, getHeight());
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // Baseline offset that centres the text vertically: with top -46 and bottom 12 the
            // line is 58 tall, dy = 29 - 12 = 17, so the baseline sits 17 px below the rect's
            // centre.
            float dy = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float textBaseY = mTextRectF.centerY() + dy;
            canvas.drawText(mJuTabBean.getName(), mTextRectF.centerX(), textBaseY, mTextPaint);
        }
        // The underline is 2 x dimen_25 wide and 4 px tall, centred on the bottom edge, and shown
        // only when selected without focus.
        if (!hasFocus() && isSelected()) {
            if (lineDrawable != null) {
                int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_25);
                lineDrawable.setBounds(getWidth() / 2 - padding, getHeight() - 4, getWidth() / 2 + padding, getHeight());
                lineDrawable.draw(canvas);
            }
        }
    }

    /**
     * Reads isSelected as it is at call time, so selection should be set before focus changes are
     * passed in.
     */
    public void onFocusChange(boolean hasFocus) {
        LogUtil.i(TAG, "onFocusChange", mJuTabBean.getName(), hasFocus, isSelected());
        if (hasFocus) {
            updateTextStyle(true, true);
        } else if (isSelected()) {
            updateTextStyle(false, true);
        } else {
            updateTextStyle(false, false);
        }

        postInvalidate();
    }

    private void updateTextStyle(boolean isFocus, boolean isSelected) {
        if (isFocus) {
            // 设置渐变文字时需要取消 shader
            mTextPaint.setShader(null);
            mTextPaint.setColor(mJuTabBean.isVip() ? Color.BLACK : Color.WHITE);
            mTextPaint.setAlpha(255);
        } else if (isSelected) {
            setTextGradient();
        } else {
            mTextPaint.setShader(null);
            mTextPaint.setColor(Color.WHITE);
            // Idle text is white at alpha 178, since 255 * 0.7 = 178.5 is truncated.
            mTextPaint.setAlpha((int) (255 * 0.7f));
        }
    }

    private void setTextGradient() {
        if (mJuTabBean.isVip()) {
            int[] gradient = JHKStyleHelper.getInstance(getContext()).getTabTextVipColor();
            // The gradient runs horizontally from x 0 over text size times character count, e.g.
            // 50 * 4 = 200 px for a four-character name, with the end colour clamped beyond that.
            LinearGradient lg = new LinearGradient(0, 0,
                    mTextPaint.getTextSize() * mJuTabBean.getName().length(),
                    0,
                    gradient, null, Shader.TileMode.CLAMP);
            mTextPaint.setShader(lg);
        } else {
            int[] gradient = JHKStyleHelper.getInstance(getContext()).getTabTextColor();
            LinearGradient lg = new LinearGradient(0, 0,
                    mTextPaint.getTextSize() * mJuTabBean.getName().length(),
                    0,
                    gradient, null, Shader.TileMode.CLAMP);
            mTextPaint.setShader(lg);
        }
        mTextPaint.setAlpha(255);
    }

    /**
     * Only changes the paint, so it shows on the next draw; it also scales the picture height and
     * the gradient length.
     */
    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
    }

}
