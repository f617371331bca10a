/*
 * Static helpers for the membership screens. They build prices and day counts as rows of digit
 * images inside a LinearLayout, map coupon digits to drawables, format second-based timestamps,
 * and build colored text in which each "|" separator is drawn as a vertically centered divider
 * image. showPriceView and showDaysView both take digits from the least significant end and insert
 * each image at index 0, so the row reads left to right, and both use setPriceImg for the digit
 * images. The dimension and toast helpers read the static JuApplication.sContext, so it must be
 * set before they are called.
 */
package com.ju.component.common.membership.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ju.component.common.JuApplication;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ViewUtils {

    private static final String TAG = ViewUtils.class.getSimpleName();

    public static void setViewBackgroud(View view, Drawable drawable) {
        if (view != null)
            view.setBackground(drawable);
    }

    public static void clearViewBackgroud(View view) {
        if (view != null)
            view.setBackground(null);
    }

    /**
     * Treats price as hundredths: the two lowest digits go after the decimal-point image, so 1234
     * becomes 1,2,.,3,4 and 5 becomes 0,.,0,5. Existing children are removed first, so calling it
     * again replaces the row instead of appending to it.
     */
    public static void showPriceView(Context context, int price, LinearLayout layout, int digitWidth, int digitHeight, int rmbWidth, int rmbHeight, int pointWidth, int pointHeight, boolean isShowRmb) {

        // A negative price is shown as 0.00 rather than as garbage digits from the remainder of a
        // negative number.
        if (price < 0) {
            price = 0;
        }
        layout.removeAllViews();
        layout.setVisibility(View.VISIBLE);
        int i = 0;
        // The do-while places at least one digit, and the i < 3 condition pads with leading zeros
        // until three digits exist, which guarantees a digit before the point.
        do {
            int p = price % 10;
            price /= 10;
            ImageView normalPriceImage = new ImageView(context);
            setPriceImg(normalPriceImage, p);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(digitWidth, digitHeight);
            // Inserting at index 0 puts each higher-order digit to the left of the ones already
            // added.
            layout.addView(normalPriceImage, 0, params);
            i++;

            // The point is inserted after the second digit, so it lands between the hundredths
            // part and the whole part.
            if (i == 2) {
                ImageView pointImage = new ImageView(context);
                pointImage.setImageResource(R.drawable.common_imp_vod_old_price_decimal_point);
                LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(pointWidth, pointHeight);
                layout.addView(pointImage, 0, pointParams);
            }
        } while (price > 0 || i < 3);
        // Added after the loop at index 0, so the currency symbol is leftmost, ahead of all digits
        // and the point.
        if (isShowRmb) {
            ImageView normalPriceImage = new ImageView(context);
            normalPriceImage.setImageResource(R.drawable.common_imp_vod_old_price_rmb);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rmbWidth, rmbHeight);
            layout.addView(normalPriceImage, 0, params);
        }
    }

    /**
     * Uses the same digit walk as showPriceView, with no padding, point or symbol, and it does not
     * change the layout's visibility. A value of 0 or below shows a single "0" image.
     */
    public static void showDaysView(Context context, int price, LinearLayout layout, int daysWidth, int daysHeight) {

        if (price < 0) {
            price = 0;
        }
        layout.removeAllViews();
        do {
            int p = price % 10;
            price /= 10;
            ImageView normalPriceImage = new ImageView(context);
            setPriceImg(normalPriceImage, p);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(daysWidth, daysHeight);
            layout.addView(normalPriceImage, 0, params);
        } while (price > 0);
    }

    /**
     * Values outside 0..9 leave the image unset; both callers pass price % 10 of a non-negative
     * price, so they only ever pass 0..9.
     */
    private static void setPriceImg(ImageView iv, int p) {
        if (p == 0) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_0);
        } else if (p == 1) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_1);
        } else if (p == 2) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_2);
        } else if (p == 3) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_3);
        } else if (p == 4) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_4);
        } else if (p == 5) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_5);
        } else if (p == 6) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_6);
        } else if (p == 7) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_7);
        } else if (p == 8) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_8);
        } else if (p == 9) {
            iv.setImageResource(R.drawable.common_imp_vod_old_price_9);
        }
    }

    /**
     * 计算优惠券金额图片id
     */
    public static int getCouponPriceImage(String str) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string. Numbers
        // outside 0..9 fall through to the zero image.
        switch (Integer.parseInt(str)) {
            case 0:
                return R.drawable.common_imp_shop_coupon_my_0;
            case 1:
                return R.drawable.common_imp_shop_coupon_my_1;
            case 2:
                return R.drawable.common_imp_shop_coupon_my_2;
            case 3:
                return R.drawable.common_imp_shop_coupon_my_3;
            case 4:
                return R.drawable.common_imp_shop_coupon_my_4;
            case 5:
                return R.drawable.common_imp_shop_coupon_my_5;
            case 6:
                return R.drawable.common_imp_shop_coupon_my_6;
            case 7:
                return R.drawable.common_imp_shop_coupon_my_7;
            case 8:
                return R.drawable.common_imp_shop_coupon_my_8;
            case 9:
                return R.drawable.common_imp_shop_coupon_my_9;
            default:
                return R.drawable.common_imp_shop_coupon_my_0;
        }
    }

    public static int getDimensionPixelOffset(int resId) {
        // Resolves the dimension against the application context, not a caller's context.
        return JuApplication.sContext.getResources()
                .getDimensionPixelOffset(resId);
    }

    /**
     * 获取本地时间
     */
    public static String getDateFromUTC(long time, String formart) {
        // The input is in seconds and is scaled to milliseconds, so time 60 becomes 60000 ms.
        // Locale.CHINA only affects locale-dependent pattern parts such as month or weekday names;
        // the time zone is the device default.
        SimpleDateFormat sdf = new SimpleDateFormat(formart, Locale.CHINA);
        return sdf.format(new Date(time * 1000));
    }

    /**
     * 按"|"分段着色，并用分割线图片替换分隔符
     */
    public static SpannableStringBuilder getSpannableString(Context context, String str, int color, int widthDivider, int heightDivider) {
        // Null or empty input gives an empty builder, so callers can set the result without a null
        // check.
        if (TextUtils.isEmpty(str))
            return new SpannableStringBuilder();
        // With no separator, the whole string becomes one colored span.
        if (!str.contains("|")) {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
            spanStr.setSpan(new ForegroundColorSpan(color), 0, str.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanStr;
        } else {
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            // String.split drops trailing empty strings, so "a|" yields no trailing divider, while
            // "|b" yields a leading empty segment and therefore a divider at the start.
            String[] stringArr = str.split("\\|");
            for (int i = 0, len = stringArr.length; i < len; i++) {
                String s = stringArr[i];
                if (i > 0) {
                    // The "|" character stays in the text and is only drawn as the divider image.
                    // For "A|B", A is colored over 0..1, the image covers 1..2 and B is colored
                    // over 2..3.
                    spanStr.append("|");
                    Drawable dividerDrawable = context.getResources().getDrawable(R.drawable.common_imp_filter_hint_divider);//获取分割线资源
                    // ImageSpan takes its size from the drawable bounds, so without these bounds
                    // the divider would take no space.
                    dividerDrawable.setBounds(0, 0, widthDivider, heightDivider);//边界
                    ImageSpan customImageSpan = new CustomImageSpan(dividerDrawable);//创建分割线的自定义ImageSpan对象,使分割线垂直居中
                    spanStr.setSpan(customImageSpan, spanStr.length() - 1, spanStr.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);//用分割线替换分隔符
                }
                spanStr.append(s);
                // The color range is computed from the current end, so it covers only the segment
                // just appended and not the divider before it.
                spanStr.setSpan(new ForegroundColorSpan(color),
                        spanStr.length() - s.length(), spanStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanStr;
        }
    }

    /**
     * 自定义ImageSpan
     */
    public static class CustomImageSpan extends ImageSpan {
        public CustomImageSpan(@NonNull Drawable d) {
            super(d);
        }

        /**
         * 实现ImageSpan垂直居中
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Aligns the drawable's center with the text's center, y + (ascent + descent) / 2,
            // where ascent is negative. For y=100, ascent=-30, descent=10 and bounds 0..20, transY
            // = 90 - 10 = 80, so the image spans 80..100. The top and bottom parameters are not
            // used.
            int transY = ((y + fm.descent + y + fm.ascent) / 2) - ((b.getBounds().bottom + b.getBounds().top) / 2);//计算y方向的位移
            // Save and restore keep the translation from shifting whatever is drawn on the canvas
            // afterwards.
            canvas.save();//保存画布状态
            canvas.translate(x, transY);//绘制图片位移一段距离
            b.draw(canvas);//绘制Drawable对象
            canvas.restore();//恢复画布状态
        }
    }


    /**
     * Both overloads use the application context, so they can be called without an Activity.
     */
    public static void showToast(int resId, int duration) {
        ToastHelper.makeText(JuApplication.sContext, resId, duration).show();
    }

    public static void showToast(String text, int duration) {
        ToastHelper.makeText(JuApplication.sContext, text, duration).show();
    }

    /**
     * 根据density判断是否4K
     */
    public static boolean is4KDpi(Context context) {
        // Returns true only when density is exactly 4.0; a null context, resources or display
        // metrics gives false. Density and pixel height are logged on each check that reaches the
        // metrics.
        boolean is4k = false;
        if (context != null) {
            Resources res = context.getResources();
            if (res != null && res.getDisplayMetrics() != null) {
                LogUtil.d(TAG, "is4KDpi density:" + res.getDisplayMetrics().density, ", height=", Integer.valueOf(res.getDisplayMetrics().heightPixels));
                if (res.getDisplayMetrics().density == 4f) {
                    is4k = true;
                }
            }
        }
        return is4k;
    }
}
