/*
 * An image view that, while selected, draws a focus shadow drawable around its bounds, with the
 * drawable and its margins chosen by the borderType attribute. The constructor reads borderType
 * before calling init, since init picks the drawable from it. Values 0 and 1 each select a
 * drawable; any other value leaves it null, so nothing extra is drawn. onDraw draws the image
 * first and then the shadow over it.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

/**
 * 圆形图片
 */

public class MyImageCircleView extends AppCompatImageView {

    private Drawable forgroundDrawable;

    private Bitmap mRawBitmap;
    private BitmapShader mShader;
    private Paint mPaintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix mMatrix = new Matrix();
    private Rect mRect;
    /**
     * Read from the borderType attribute and 0 when absent; only 0 and 1 have a drawable and
     * margins.
     */
    private int mBorderType;

    public MyImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, MdUiResourceManager.fetchStyleableIntArray(context, "com.ju.middleware.resource", "FocusView", R.styleable.FocusView));
        mBorderType = typedArray.getInteger(R.styleable.FocusView_borderType, 0);
        typedArray.recycle();
        LogUtil.d("MyImageCircleView", "mBorderType =", mBorderType);
        init();
    }

    public MyImageCircleView(Context context) {
        // Both shorter constructors chain to the three-argument one with default style 0; with no
        // attribute set, borderType becomes 0.
        this(context, null);
    }

    public MyImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void init() {
        LogUtil.d("MyImageCircleView", "mBorderType =", mBorderType);
        if (mBorderType == 0) {
            forgroundDrawable = MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_shadow_avatar_focused_360);
        } else if (mBorderType == 1) {
            forgroundDrawable = MdUiResourceManager.getResources(getContext()).getDrawable(R.drawable.mdex_ui_social_circle_focused);
        }
        mRect = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        super.getDrawingRect(mRect);
        if (isSelected() && forgroundDrawable != null) {
            {
                if (mBorderType == 0) {
                    // The bounds grow by fixed margins for each border type, larger at the bottom
                    // than at the top, so the shadow reaches further downward. The sizes are
                    // looked up again on every draw.
                    forgroundDrawable.setBounds(mRect.left - ((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_26)), mRect.top - (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_16), mRect.right + (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_26), mRect.bottom + (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_41));
                } else if (mBorderType == 1) {
                    forgroundDrawable.setBounds(mRect.left - ((int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_29)), mRect.top - (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_17), mRect.right + (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_29), mRect.bottom + (int) MdUiResourceManager.getResources(getContext()).getDimension(R.dimen.ad_dimen_42));
                }
                forgroundDrawable.draw(canvas);
            }
        }
    }


}
