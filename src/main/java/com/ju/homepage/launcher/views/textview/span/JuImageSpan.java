/*
 * Image span that either shows a fixed drawable or fetches one from a URL and swaps it in once
 * loaded, and in both cases centres the drawable on the text line. Loading starts lazily from
 * getDrawable, which the text layout calls when it measures and draws the span. When the image
 * arrives, it is injected into the framework's private fields by reflection. The host TextView's
 * text is then reset so the span is measured and drawn again with the new image.
 */
package com.ju.homepage.launcher.views.textview.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;

public class JuImageSpan extends ImageSpan {

    private String url;
    private TextView tv;
    /**
     * Set once the loaded drawable has been installed. From then on, getDrawable stops starting
     * loads and just returns the installed drawable.
     */
    private boolean picShowed;
    /**
     * Height in pixels given to the loaded drawable. Its width stays at the drawable's intrinsic
     * width.
     */
    private int height;

    public JuImageSpan(Context context, String src, int height, TextView textView) {
        // 2 is the centre vertical alignment
        super(context, -1, 2);
        url = src;
        tv = textView;
        this.height = height;
    }

    public JuImageSpan(Drawable b, int w, int h) {
        super(b, ImageSpan.ALIGN_BOTTOM);
        if (b != null) {
            // The given width and height become the drawable's bounds, which getSize and draw both
            // read.
            b.setBounds(0, 0, w, h);
        }
    }

    @Override
    public Drawable getDrawable() {
        if(!picShowed && !TextUtils.isEmpty(url)) {
            GlideUtils.loadDrawableWithTarget(tv.getContext(), url, 0, 0, 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    resource.setBounds(0, 0, resource.getIntrinsicWidth(), height);
                    try {
                        // Swap the loaded drawable into the span and drop the cached reference
                        Field mDrawableField = ImageSpan.class.getDeclaredField("mDrawable");
                        mDrawableField.setAccessible(true);
                        mDrawableField.set(JuImageSpan.this, resource);
                        Field mDrawableRefField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                        mDrawableRefField.setAccessible(true);
                        // Clearing the cached reference makes the superclass fetch the drawable
                        // again, so it returns the newly set one instead of its earlier cached
                        // result.
                        mDrawableRefField.set(JuImageSpan.this, null);
                        picShowed = true;
                        // Setting the same text again makes the TextView run layout again, so the
                        // span's size is recomputed from the new bounds and the span is redrawn.
                        tv.setText(tv.getText());
                    } catch (IllegalAccessException e) {
                        LogUtil.d("JuImageSpan", e);
                    } catch (NoSuchFieldException e) {
                        LogUtil.d("JuImageSpan", e);
                    }
                }

                @Override
                public void onLoadCleared(Drawable drawable) {

                }
            });
        }
        return super.getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        if (b != null) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Places the drawable's vertical centre on the centre of the ascent–descent band.
            // Example: y=100, ascent -30, descent 10 give a band centre of 90. Bounds 0..40 have a
            // centre of 20, so transY=70 and the image spans 70 to 110.
            int transY = (int) (y + fm.ascent + (y + fm.descent - y - fm.ascent) / 2 - (b.getBounds().bottom + b.getBounds().top) / 2);
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
