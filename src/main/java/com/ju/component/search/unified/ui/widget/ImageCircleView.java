/*
 * An ImageView that draws its bitmap, or a solid colour, as a circle sized to the smaller side of
 * the view, and draws a focus drawable on top while selected. The current drawable is turned into
 * a bitmap and wrapped in a BitmapShader, which is rebuilt only when the bitmap changes. The
 * shader is scaled so the bitmap fills a min-by-min square. Any other drawable type falls back to
 * normal ImageView drawing.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.component.search.imp.R;

/**
 * @Desc: 自定义圆形View
 */
public class ImageCircleView extends AppCompatImageView {

    private BitmapShader mShader;
    private Paint mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix mMatrix = new Matrix();
    private Bitmap mRawBitmap;
    private Drawable forgroundDrawable;

    public ImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ImageCircleView(Context context) {
        this(context, null);
        init();
    }

    public ImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    private void init() {
        forgroundDrawable = getResources().getDrawable(R.drawable.search_cmp_focus_portrait);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        if (bitmap != null) {
            int min = Math.min(getWidth(), getHeight());
            // The shader is reused while the same bitmap object is shown. A ColorDrawable yields a
            // new bitmap on each call, so its shader is rebuilt on every draw.
            if (mShader == null || !bitmap.equals(mRawBitmap)) {
                mRawBitmap = bitmap;
                mShader = new BitmapShader(mRawBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            }
            if (mShader != null) {
                //设置缩放比例
                float scale = min * 1.0f / bitmap.getWidth();
                float scaleY = min * 1.0f / bitmap.getHeight();
                mMatrix.setScale(scale, scaleY);
                mShader.setLocalMatrix(mMatrix);
            }
            //设置shader
            mPaintBitmap.setShader(mShader);
            //画圆
            float radius = min / 2.0f;
            canvas.drawCircle(radius, radius, radius, mPaintBitmap);
        } else {
            super.onDraw(canvas);
        }
        if (isSelected()&& forgroundDrawable!=null) {
            int width = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_23);
            int offsetX = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_10);
            // The overlay reaches width past every edge and is moved left by offsetX.
            forgroundDrawable.setBounds(-width - offsetX, -width, getWidth() + width - offsetX, getHeight() + width);
            forgroundDrawable.draw(canvas);
        }
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof ColorDrawable) {
            // Creates a bitmap the size of the drawable's bounds, filled with its colour including
            // alpha.
            Rect bounds = drawable.getBounds();
            int width = bounds.right - bounds.left;
            int height = bounds.bottom - bounds.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color));
            return bitmap;
        }
        return null;
    }

}
