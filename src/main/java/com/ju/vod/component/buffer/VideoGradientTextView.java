/*
 * Text view that paints its glyphs with a two-colour linear gradient. The constructor reads the
 * start colour, end colour and direction from the vod_imp_video_gradient_textView styleable. On
 * each layout pass where the bounds changed, onLayout builds a LinearGradient from the measured
 * size and installs it as the paint's shader. No gradient is applied when setOpenGradient(false)
 * was called or when either colour is -1, the default used when the attribute is missing.
 */
package com.ju.vod.component.buffer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.vod.imp.R;

/**
 * VideoGradientTextView
 * <p>
 * <p>繁加視頻播放器-渐变文本显示</p>
 */

public class VideoGradientTextView extends AppCompatTextView {
    private static final String TAG = "VideoGradientTextView";

    /**
     * 自上而下渐变
     */
    public static final int TOP_BOTTOM = 0X01;
    /**
     * 由下到上渐变
     */
    public static final int BOTTOM_TOP = 0X02;
    /**
     * 自左到右渐变
     */
    public static final int LEFT_RIGHT = 0X03;
    /**
     * 由右到左渐变
     */
    public static final int RIGHT_LEFT = 0X04;
    /**
     * 自左上到右下渐变
     */
    public static final int TOPLEFT_BOTTOMRIGHT = 0X05;


    /**
     * Holds one of the five direction constants above. It defaults to TOPLEFT_BOTTOMRIGHT when not
     * set in XML, and any value outside 1 to 4 also gets the diagonal gradient.
     */
    private int mGradientDirection;

    /**
     * Both colours are -1 when the attribute is absent, and onLayout then skips the gradient.
     */
    private int mStartColor;
    private int mEndColor;

    /**
     * Holds the gradient built by the last getGradient call; each call replaces it.
     */
    private LinearGradient mGradient;

    /**
     * When false, onLayout returns before touching the paint, so any shader installed earlier
     * stays in place. The setter only stores the flag and does not trigger a layout.
     */
    private boolean mOpenGradient = true;

    public void setOpenGradient(boolean openGradient) {
        this.mOpenGradient = openGradient;
    }


    public VideoGradientTextView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors chain to the three-argument one with defStyleAttr 0, so init runs
     * once whichever constructor is used.
     */
    public VideoGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context      context
     * @param attributeSet attributeSet
     */
    private void init(Context context, AttributeSet attributeSet) {
        //获取自定义xml配置
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.vod_imp_video_gradient_textView);
        if (typedArray == null) {
            return;
        }
        mStartColor = typedArray.getColor(R.styleable.vod_imp_video_gradient_textView_gradient_start_color, -1);
        mEndColor = typedArray.getColor(R.styleable.vod_imp_video_gradient_textView_gradient_end_color, -1);
        mGradientDirection = typedArray.getInt(R.styleable.vod_imp_video_gradient_textView_gradient_direction, TOPLEFT_BOTTOMRIGHT);
        // The TypedArray is recycled after the three reads and must not be used afterwards.
        typedArray.recycle();
    }

    public VideoGradientTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    /**
     * 颜色渐变
     *
     * @param direction  渐变方向
     * @param startColor 开始的颜色
     * @param endColor   结束的颜色
     * @return 线性渐变对象
     */
    private LinearGradient getGradient(int direction, int startColor, int endColor) {

        // Coordinates are in the view's own pixels, taken from the measured size, and CLAMP
        // extends the end colours past the line's ends. Example: LEFT_RIGHT on a 300 by 60 view
        // runs from (0,0) to (300,0), so the colour changes only horizontally.
        switch (direction) {

            case TOP_BOTTOM:
                //自上而下颜色渐变x0,y0和y1将会是相同的
                mGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case BOTTOM_TOP:
                //由下到上颜色渐变
                mGradient = new LinearGradient(0, getMeasuredHeight(), 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case LEFT_RIGHT:
                //自左到右颜色渐变
                mGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case RIGHT_LEFT:
                //由右到左颜色渐变
                mGradient = new LinearGradient(getMeasuredWidth(), 0, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            // Covers TOPLEFT_BOTTOMRIGHT and any unrecognised direction value.
            default:
                //自左上到右下颜色渐变
                mGradient = new LinearGradient(0, 0, getMeasuredWidth(), getMeasuredHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                break;
        }
        return mGradient;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measurement has already happened by this point, so getGradient can rely on
        // getMeasuredWidth and getMeasuredHeight.
        super.onLayout(changed, left, top, right, bottom);
        if (!mOpenGradient) {
            return;
        }
        // The gradient is rebuilt only when the bounds changed, so it keeps matching the view
        // size. A relayout with unchanged bounds keeps the previous shader.
        if (changed && mStartColor != -1 && mEndColor != -1) {
            Shader shader = getGradient(mGradientDirection, mStartColor, mEndColor);
            getPaint().setShader(shader);
        }
    }
}
