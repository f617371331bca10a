/*
 * Image view that, whenever a bitmap or drawable is set, resizes its own layout params so the
 * image shows at a fixed height with its width scaled to keep the source aspect ratio. The target
 * height starts from the dimen_28 resource and can be changed with setImageHeight, which only
 * affects images set afterwards. Both overrides run the same sizing steps and then pass the image
 * to the superclass.
 */
package com.ju.vod.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ju.vod.imp.R;
import com.ju.vod.utils.ResourceUtils;

public class VodIconView extends AppCompatImageView {

    /**
     * Target height applied to each later image; read once when the view is constructed.
     */
    private int mImageHeight = ResourceUtils.getDimen(R.dimen.dimen_28);

    public VodIconView(@NonNull Context context) {
        super(context);
    }

    public VodIconView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodIconView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageHeight(int height) {
        this.mImageHeight = height;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            int width = bm.getWidth();
            int height = bm.getHeight();
            // Resizing is skipped when the view has no layout params yet or the image reports no
            // positive size, so the image keeps whatever size the layout already had.
            if (params != null && width > 0 && height > 0) {
                params.width = width;
                params.height = height;
                // When the natural height already equals the target, the params object is still
                // overwritten with the natural size, but setLayoutParams is not called.
                if (params.height != mImageHeight) {
                    // scale width proportionally to the fixed image height
                    params.width = (int) (mImageHeight * 1f / params.height * params.width);
                    params.height = mImageHeight;

                    setLayoutParams(params);
                }
            }
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            ViewGroup.LayoutParams params = getLayoutParams();
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Drawables without an intrinsic size report -1 here and so skip resizing.
            if (params != null && width > 0 && height > 0) {
                params.width = width;
                params.height = height;
                if (params.height != mImageHeight) {
                    // scale width proportionally to the fixed image height
                    params.width = (int) (mImageHeight * 1f / params.height * params.width);
                    params.height = mImageHeight;

                    setLayoutParams(params);
                }
            }
        }
        super.setImageDrawable(drawable);
    }
}
