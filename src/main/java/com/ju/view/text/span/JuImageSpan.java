/*
 * Shows an inline image in TextView text. With a url, the span starts from an unsized transparent
 * placeholder, and each getDrawable call asks Glide for the image until the first load succeeds.
 * When the image arrives, reflection puts it in ImageSpan's drawable field and clears the cached
 * reference, then the text is set again so the line is laid out anew. draw centres the drawable on
 * the text's ascent-descent band.
 */
package com.ju.view.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;

import java.lang.reflect.Field;

public class JuImageSpan extends ImageSpan {
    private String url;
    private TextView tv;
    private boolean picShowed = false;
    private int height = 0;

    public JuImageSpan(Context context, String url, int height, TextView tv) {
        // The placeholder has no bounds, so it reserves no width before the image loads.
        super(new ColorDrawable(0x00000000), 2);
        this.url = url;
        this.tv = tv;
        this.height = height;
    }
    public JuImageSpan(Drawable d, int width, int height) {
        super(d);
        // No url is set, so getDrawable never starts a load for this span.
        d.setBounds(0, 0, width, height);
    }

    @Override
    public Drawable getDrawable() {
        if(!picShowed) {
            if (!TextUtils.isEmpty(url)) {
                GlideUtils.loadDrawableWithTarget(tv.getContext(), url, 0, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        // The width is the image's own and the height is the one given to the
                        // constructor.
                        resource.setBounds(0, 0, resource.getIntrinsicWidth(), height);
                        //更改到ImageSpan的私有属性mDrawable
                        try {
                            Field f = ImageSpan.class.getDeclaredField("mDrawable");
                            f.setAccessible(true);
                            f.set(JuImageSpan.this, resource);

                            Field d = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                            d.setAccessible(true);
                            // Without this, the cached placeholder would keep being used for size
                            // and drawing.
                            d.set(JuImageSpan.this, null);
                            picShowed = true;
                            // Setting the same text again makes the TextView lay out and measure
                            // the span anew.
                            tv.setText(tv.getText());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
            }
        }
        return super.getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // With y 100, ascent -40, descent 10 and bounds 0..30, the text centre 85 minus the
        // drawable centre 15 gives 70, so the image spans 70..100.
        int transY =(int) (((y + y + fm.ascent + fm.descent) / 2) - (b.getBounds().bottom + b.getBounds().top) / 2);
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
