/*
 * Image view that, while selected, draws a focus drawable over itself with bounds pushed past its
 * drawing rect, using one of two offset sets chosen by the circle_friend attribute. Selecting
 * forces a redraw so the frame appears. updateSpeciView scales the view between 1.0 and 1.1 around
 * its bottom-center point, growing on focus and shrinking back when focus is lost.
 */
package com.ju.middleware.ui.uitemplate.cardview.special;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.ju.lib.adhelper.view.AdAppCompatImageView;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.IJuBabyView;

public class SideImageCircleView extends AdAppCompatImageView implements IJuBabyView {

    String TAG = "SideImageCircleView";

    private Bitmap mRawBitmap;

    private BitmapShader mShader;

    private Paint mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix  mMatrix;

    private  Drawable forgroundDrawable;

    private Rect mRect;

    private boolean isFriend;

    {
        mMatrix = new Matrix();
    }

    public SideImageCircleView(Context context) {
        this(context, null);
    }

    public SideImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyle){
        // Loaded through MdUiResourceManager resources; onDraw checks it for null before use.
        forgroundDrawable = MdUiResourceManager.getResources(context).getDrawable(R.drawable.mdex_ui_small_together_focus);
        mRect = new Rect();

        TypedArray styledAttrs = context.obtainStyledAttributes(
                attributeSet,
                MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "SideImageCircleView", R.styleable.SideImageCircleView),
                defStyle,
                0);
        // Defaults to false when the attribute is absent, which selects the wider offset set in
        // onDraw.
        isFriend = styledAttrs.getBoolean(R.styleable.SideImageCircleView_circle_friend,false);
        styledAttrs.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing rect includes the scroll offset, so the frame follows scrolled content.
        super.getDrawingRect(mRect);
        if(this.isSelected() && forgroundDrawable != null){
            if(isFriend){
                // Example: a drawing rect of 0,0,100,100 gives frame bounds -23,-18,122,127,
                // reaching further below than above.
                forgroundDrawable.setBounds(mRect.left - 23,mRect.top - 18,mRect.right + 22,mRect.bottom + 27);
            }else{
                // The other set reaches slightly further: the same rect gives -25,-19,124,129.
                forgroundDrawable.setBounds(mRect.left - 25,mRect.top - 19,mRect.right + 24,mRect.bottom + 29);
            }
            forgroundDrawable.draw(canvas);
        }
    }

    @Override
    public void setSelected(boolean isSelect){
        super.setSelected(isSelect);
        if (isSelect){
            invalidate();
        }
    }

    @Override
    public void updateSpeciView(boolean hasFocus) {
        if(hasFocus){
            // The pivot is half the width and the full height, so the view grows upward and
            // sideways from its bottom edge.
            Animation animation=new ScaleAnimation(1, 1.1f, 1,1.1f,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,1f);

            animation.setDuration(350);
            // Holds the final scale after the 350 ms run instead of snapping back; the unfocus
            // animation below starts at 1.1 to match.
            animation.setFillAfter(true);
           this.startAnimation(animation);
        }else{
            Animation animation=new ScaleAnimation(1.1f, 1, 1.1f,1,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,1f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            this.startAnimation(animation);
        }
    }
}
