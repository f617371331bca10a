/*
 * A TextView that paints its text with a linear gradient between two colours taken from XML
 * attributes. The constructor only records the colours, and onLayout builds the shader and
 * attaches it once the view has a real size.
 */
package com.ju.component.common.shortvideo.player.bufferview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.component.common.imp.R;

public class VideoGradientTextView extends AppCompatTextView {
    private LinearGradient mGradient;
    private int mStartColor;
    private int mEndColor;

    public VideoGradientTextView(Context context){
        this(context,null);
    }

    public VideoGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoGradientTextView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.common_imp_video_gradient_textView);
        if (array == null) return;
        // -1 is the int value of opaque white, so white for either attribute counts as unset and
        // no gradient is made.
        int startColor = array.getColor(R.styleable.common_imp_video_gradient_textView_gradient_start_color, -1);
        int endColor = array.getColor(R.styleable.common_imp_video_gradient_textView_gradient_end_color, -1);
        if(startColor != -1 && endColor != -1){
            mStartColor = startColor;
            mEndColor = endColor;
            // Width and height are still 0 during construction, so this gradient is not put on the
            // paint; being non-null only tells onLayout that a gradient is wanted.
            mGradient = new LinearGradient(0,0,getWidth(),getHeight(),startColor,endColor, Shader.TileMode.CLAMP);
        }
        // The TypedArray is returned to the pool after the colours are read.
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The gradient is rebuilt only when the bounds change and runs diagonally from (0,0) to
        // (width,height); in a 300x60 view it goes from the top-left to the bottom-right corner,
        // and CLAMP holds the end colours past both ends.
        if(changed && mGradient != null){
            mGradient = new LinearGradient(0,0,getWidth(),getHeight(),mStartColor,mEndColor, Shader.TileMode.CLAMP);
            getPaint().setShader(mGradient);
        }
    }
}
