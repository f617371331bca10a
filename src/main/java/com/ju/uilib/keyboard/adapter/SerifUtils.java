package com.ju.uilib.keyboard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ju.lib.utils.file.ImageProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uicompilelib.R;

public class SerifUtils {

    /**
     * Uses baseline alignment for the image.
     */
    public static void setSerifI(Context context, TextView view, boolean isOnFocus) {
        setSerifI(context, view, isOnFocus, false);
    }

    public static void setSerifI(Context context, TextView view, boolean isOnFocus, boolean isUpperAlign) {
        String text = view.getText().toString();
        if (text.contains("I")) {
            float textSize = view.getTextSize()/ 4 * 3;
            //我们先取得原始图像,这里是从资源中取
            Bitmap beforeScal = ImageProcess.readBitMap(context, R.drawable.serif_i_normal);
            if (beforeScal != null) {
                // Scale factor to the target height: a text size of 40px gives a target of 30px,
                // so a 60px bitmap gets 0.5 and both of its sides are halved.
                float vs = textSize / (float) beforeScal.getHeight();
                Bitmap afterScal = Bitmap.createScaledBitmap(beforeScal, (int) (beforeScal.getWidth() * vs), (int) (beforeScal.getHeight() *vs), true);
                //将其设置到drawable里，让它显示，并设置范围要不找不到（这里有很多方法的，可以设置透明度什么的，很方便）
                Drawable drawable = new BitmapDrawable(afterScal);
                drawable.setBounds(0, 0, afterScal.getWidth(), afterScal.getHeight());
                SpannableString ss = new SpannableString(text);
                ImageSpan span = new ImageSpan(drawable, isUpperAlign? DynamicDrawableSpan.ALIGN_BOTTOM : DynamicDrawableSpan.ALIGN_BASELINE);
                int start = text.indexOf('I');
                int end = start + 1;
                ColorStateList stateList = view.getTextColors();
                int focusDefaultColor = -1;
                // Looks up the color for the focused and enabled state, with -1 as the fallback
                // when the list has no match.
                int color = stateList.getColorForState(new int[]{android.R.attr.state_focused,
                        android.R.attr.state_enabled}, focusDefaultColor);
                LogUtil.d("SerifUtils","color = " + Integer.toHexString(color));
                // SRC_ATOP keeps the bitmap's shape and paints its opaque pixels in the tint
                // color.
                span.getDrawable().setColorFilter(new PorterDuffColorFilter(isOnFocus && color != -1 ? color : context.getResources().getColor(R.color.color_E6FFFFFF), PorterDuff.Mode.SRC_ATOP));
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(ss);
            }
        }
    }
}
