/*
 * Builds and shows custom toasts through ToastHelper: a plain text toast, two countdown layouts
 * with text and an image, and gradient-styled VIP toasts. Each public entry point swaps the
 * caller's context for the application context, inflates a layout and fills its views. It then
 * hands the view, a toast string and a duration to a ToastHelper.CustomBuilder, runs
 * JuAcceptanceManager.drawAcceptance on the view, and shows the toast with the optional dismiss
 * listener. The VIP variants first collect their inputs in a VipToastConfig and share
 * showVipToastWithConfig, which also picks a screen position from the location type and can start
 * a ticking countdown label.
 */
package com.ju.feedback.toast;

import android.app.Application;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.feedback.ColorStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.widget.ToastHelper;
import com.ju.uilib.widget.ToastHelper.OnDismissListener;
import com.ju.view.R;

public class JuToast {
    /**
     * Milliseconds per countdown step: VIP countdown durations and the CountDownTimer total are
     * step counts multiplied by this, and it is also the tick interval.
     */
    private static final int PER_SECOND = 700;
    /**
     * Text longer than this many characters switches showDefaultToast to its multi-line padding; a
     * 26-character string qualifies, a 25-character one does not.
     */
    public static final int ONE_LINE_LENGTH = 25;
    /**
     * Any text containing this newline also gets the multi-line padding, whatever its length.
     */
    private static final String LINE_BREAK_STR = "\n";
    // 全屏的toast类型
    public static final int FULL_SCREEN_TYPE = 17;//Gravity.CENTER
    // 右侧小屏的toast类型
    public static final int RIGHT_SMALL_SCREEN_TYPE = 18;

    /**
     * Pairs each toast kind with an int code, DEFAULT with 0 and COUNTDOWN with 1, read back
     * through getType.
     */
    public enum ToastType {
        DEFAULT(0), COUNTDOWN(1);

        private int type;

        ToastType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 默认样式toast
     * @param context
     * @param text
     * @param toastLength
     */
    public static void showToast(Context context, String text, int toastLength) {
        // Delegates with no dismiss listener; a null context or empty text makes showDefaultToast
        // do nothing.
        showDefaultToast(context, text, toastLength, null);
    }

    /**
     * 默认样式toast
     * @param context
     * @param strId
     * @param toastLength
     */
    public static void showToast(Context context, int strId, int toastLength) {
        // The string is resolved on the caller's context before showDefaultToast's null check
        // runs, so this overload needs a non-null context.
        showDefaultToast(context, context.getString(strId), toastLength, null);
    }

    /**
     * 默认样式toast
     * @param context
     * @param text
     * @param toastLength
     * @param listener
     */
    public static void showToast(Context context, String text, int toastLength, OnDismissListener listener) {
        // Same as the listener-less text form, except the listener is passed through to
        // ToastHelper for the dismiss callback.
        showDefaultToast(context, text, toastLength, listener);
    }

    /**
     * 默认样式toast
     * @param context
     * @param strId
     * @param toastLength
     * @param listener
     */
    public static void showToast(Context context, int strId, int toastLength, OnDismissListener listener) {
        // Like the other resource-id overload, strId is resolved first, so context must be
        // non-null here.
        showDefaultToast(context, context.getString(strId), toastLength, listener);
    }

    /**
     * 默认样式Toast
     * @param context
     * @param text
     * @param toastLength
     * @param listener
     */
    public static void showDefaultToast(Context context, String text, int toastLength, OnDismissListener listener) {
        // A null context or null or empty text returns without showing anything and without any
        // signal to the caller.
        if (null == context || TextUtils.isEmpty(text)) {
            return;
        }

        // From here on everything except the dimension lookups runs on the application context.
        Context appContext = getApplicationContext(context);

        ToastHelper.CustomBuilder customBuilder = new ToastHelper.CustomBuilder(appContext);
        ViewGroup customToastView = (ViewGroup) ResourceUtil.inflate(appContext, R.layout.uicompat_layout_unified_toast,null);
        TextView contentTextView = customToastView.findViewById(R.id.text_toast);
        // Multi-line case: more than 25 characters or any newline. For example a 30-character
        // single line or "a\nb" both get the larger padding, while a short one-line string keeps
        // the layout's own padding.
        if (text.length() > ONE_LINE_LENGTH || text.contains(LINE_BREAK_STR)) {
            // 尺寸按调用方传入的context获取
            int padding20 = ResourceUtil.getDimen(context, "dimen_20", R.dimen.dimen_20);
            int padding25 = ResourceUtil.getDimen(context, "dimen_25", R.dimen.dimen_25);
            contentTextView.setPadding(padding20, padding25, padding20, padding25);
            // TextView.setLineHeight exists only from API 28, so older systems keep the extra
            // padding but use the default line spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                contentTextView.setLineHeight(ResourceUtil.getDimen(context, "dimen_40", R.dimen.dimen_40));
            }
        }
        contentTextView.setText(text);
        customBuilder.setToastView(customToastView);
        customBuilder.setDuration(toastLength);
        customBuilder.setToastString(text);
        // Runs on the view after it is fully populated and just before the toast is shown.
        JuAcceptanceManager.drawAcceptance(appContext, customToastView);

        // The duration is whatever the caller passed, used unchanged.
        ToastHelper.makeCustomToastView(appContext, customBuilder, listener).show();
    }

    /**
     * 带图标及文字倒计时Toast
     * @param context
     * @param firstText
     * @param drawable
     * @param secondText
     * @param thirdText
     */
    public static void showCountDownToast(Context context, String firstText,
                                          Drawable drawable, String secondText,
                                          String thirdText,OnDismissListener listener) {
        // Only the context is checked. A null string or drawable leaves the matching view empty.
        // Duration is fixed at 5000 ms, and firstText becomes the toast string.
        if (null == context) {
            return;
        }
        // The parameter is reassigned, so the inflation, builder and toast below all use the
        // application context.
        context = getApplicationContext(context);
        ToastHelper.CustomBuilder customBuilder =
                new ToastHelper.CustomBuilder(context);
        ViewGroup count_down_toast = (ViewGroup) ResourceUtil.inflate(context,
                R.layout.count_down_toast,null);
        // All four ids must exist in count_down_toast; a layout that lacks one gives null here and
        // the setText or setImageDrawable call below would throw.
        TextView tvOne = count_down_toast.findViewById(R.id.count_down_tv_01);
        ImageView imgView = count_down_toast.findViewById(R.id.count_down_img);
        TextView tvTwo = count_down_toast.findViewById(R.id.count_down_tv_02);
        TextView tvThree = count_down_toast.findViewById(R.id.count_down_tv_03);
        tvOne.setText(firstText);
        imgView.setImageDrawable(drawable);
        tvTwo.setText(secondText);
        tvThree.setText(thirdText);

        customBuilder.setToastView(count_down_toast);
        customBuilder.setToastString(firstText);
        customBuilder.setDuration(5000);
        JuAcceptanceManager.drawAcceptance(context, count_down_toast);
        ToastHelper.makeCustomToastView(context, customBuilder, listener).show();
    }

    /**
     * 带图标及文字倒计时Toast
     *
     * @param context
     * @param firstText
     * @param secondText
     * @param drawable
     * @param thirdText
     */
    public static void showTextCountDownToast(Context context, String firstText,
                                              String secondText,
                                              Drawable drawable,
                                              String thirdText,OnDismissListener listener) {
        // Same flow as showCountDownToast but with a different layout and ids. Here secondText goes to
        // count_down_tv_01 and becomes the toast string.
        if (null == context) {
            return;
        }
        context = getApplicationContext(context);
        ToastHelper.CustomBuilder customBuilder =
                new ToastHelper.CustomBuilder(context);
        ViewGroup count_down_toast = (ViewGroup) ResourceUtil.inflate(context,
                R.layout.count_down_text_toast, null);
        // In this layout count_down_tv takes firstText, count_down_tv_01 secondText and
        // count_down_tv_02 thirdText, and all four ids must be present in count_down_text_toast.
        TextView tvOne = count_down_toast.findViewById(R.id.count_down_tv);
        TextView tvTwo = count_down_toast.findViewById(R.id.count_down_tv_01);
        ImageView imgView = count_down_toast.findViewById(R.id.count_down_img);
        TextView tvThree = count_down_toast.findViewById(R.id.count_down_tv_02);
        tvOne.setText(firstText);
        tvTwo.setText(secondText);
        imgView.setImageDrawable(drawable);
        tvThree.setText(thirdText);

        customBuilder.setToastView(count_down_toast);
        customBuilder.setToastString(secondText);
        customBuilder.setDuration(5000);
        JuAcceptanceManager.drawAcceptance(context, count_down_toast);
        ToastHelper.makeCustomToastView(context, customBuilder, listener).show();
    }

    /**
     * Returns an Application unchanged and otherwise asks the context for its application context;
     * a null context would throw here, which is why every caller checks for null first.
     */
    private static Context getApplicationContext(Context context) {
        if (context instanceof Application) {
            return context;
        }
        return context.getApplicationContext();
    }

    /**
     * Paints the text with the VIP gradient that ColorStyleUtils computes for this TextView by
     * installing it as the paint's shader. Empty text returns before touching the view, so its
     * shader and text stay as they were.
     */
    private static void setVipTextStyle(final TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        LinearGradient linearGradient = ColorStyleUtils.getVipGradient(tv);
        tv.getPaint().setShader(linearGradient);
        tv.setText(text);
    }

    /**
     * Builds, but does not start, a timer lasting countDown steps of PER_SECOND ms that rewrites
     * countDownTv on each tick. With countDown 3 it runs 2100 ms and ticks every 700 ms.
     */
    private static CountDownTimer createCountDownTimer(final TextView countDownTv, int countDown) {
        return new CountDownTimer(countDown * PER_SECOND, PER_SECOND) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division plus one turns remaining time into a whole step count: 1400 ms
                // left gives 2 + 1, shown as "3s", while 1399 ms left gives "2s".
                long curTime = millisUntilFinished / PER_SECOND;
                if (countDownTv != null) {
                    countDownTv.setText((curTime + 1) + "s");
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }
    /**
     * Maps a location type to a gravity and pixel offsets read from dimension resources. Every
     * result uses Gravity.BOTTOM; RIGHT_SMALL_SCREEN_TYPE adds a horizontal offset and a larger
     * bottom offset, while FULL_SCREEN_TYPE and any unknown value share x offset 0 with the
     * dimen_95 offset. A null context is logged and yields null, which the caller treats as
     * keeping the builder's default position.
     */
    private static ToastLocation getLocationByType(Context context,int type){
        if (context == null){
            LogUtil.e("JuToast", "getLocationByType context is null");
            return null;
        }
        switch (type){
            case FULL_SCREEN_TYPE:
                return new ToastLocation(Gravity.BOTTOM, 0,
                        ResourceUtil.getDimen(context, "dimen_95", R.dimen.dimen_95));
            case RIGHT_SMALL_SCREEN_TYPE:
                return new ToastLocation(Gravity.BOTTOM,
                        ResourceUtil.getDimen(context, "dimen_446", R.dimen.dimen_446),
                        ResourceUtil.getDimen(context, "dimen_519", R.dimen.dimen_519));
            default:
                return new ToastLocation(Gravity.BOTTOM, 0,
                        ResourceUtil.getDimen(context, "dimen_95", R.dimen.dimen_95));
        }
    }

    /**
     * Holder for a toast gravity and its x and y offsets in pixels, as passed to
     * CustomBuilder.setGravity. The field named Gravity shadows the android.view.Gravity class
     * name inside this type.
     */
    public static class ToastLocation{
        public int Gravity;
        public int xOffset;
        public int yOffset;

        public ToastLocation(int gravity, int xOffset, int yOffset) {
            Gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }
    }

    /**
     * Mutable set of inputs for showVipToastWithConfig. Defaults mean nothing is shown: a null
     * logo or icon and an empty title or iconText leave the matching views untouched, and
     * countDown stays -1 so no countdown runs unless a caller sets a positive value.
     */
    private static class VipToastConfig {
        public Context context;
        public int countDown; // 当值 < 0 时，不启用倒计时
        /**
         * Default 2000 ms, but each public VIP method overwrites it with a passed length or a
         * derived countdown length.
         */
        public int duration = 2000;
        public OnDismissListener listener;
        public Drawable logo;
        public String title;
        public Drawable icon;
        public String iconText;
        public int location = FULL_SCREEN_TYPE; // 默认使用底部位置

        public VipToastConfig(Context context) {
            // Normalized to the application context at construction, so the null check has to
            // happen in the caller before this runs.
            this.context = getApplicationContext(context);
            countDown = -1;
        }
    }

    /**
     * Fills whichever optional views the chosen layout contains, then positions and shows the
     * toast. Each part is skipped when its input is absent or the layout lacks its view id, so one
     * method serves all the VIP layouts. The config is modified on the way: a positive countDown
     * rewrites config.duration.
     */
    private static void showVipToastWithConfig(VipToastConfig config, int layoutId) {
        if (config.context == null) return;
        
        ViewGroup toastView = (ViewGroup) ResourceUtil.inflate(config.context, layoutId, null);
        
        // 设置Logo
        if (config.logo != null) {
            ImageView logoView = toastView.findViewById(R.id.toast_logo);
            if (logoView != null) {
                logoView.setImageDrawable(config.logo);
                // Visibility is set only here, so without a logo the view keeps whatever
                // visibility the layout gives it; the icon below follows the same rule.
                logoView.setVisibility(View.VISIBLE);
            }
        }
        
        // 设置标题
        if (!TextUtils.isEmpty(config.title)) {
            TextView textView = toastView.findViewById(R.id.toast_text);
            if (textView != null) {
                // The title goes through setVipTextStyle, so it is drawn with the gradient shader
                // rather than a plain color.
                setVipTextStyle(textView, config.title);
            }
        }
        
        // 设置图标
        if (config.icon != null) {
            ImageView iconView = toastView.findViewById(R.id.toast_icon);
            if (iconView != null) {
                iconView.setImageDrawable(config.icon);
                iconView.setVisibility(View.VISIBLE);
            }
        }
        
        // 设置图标文字
        if (!TextUtils.isEmpty(config.iconText)) {
            TextView iconTextView = toastView.findViewById(R.id.toast_icon_text);
            if (iconTextView != null) {
                setVipTextStyle(iconTextView, config.iconText);
            }
        }
        
        // 设置倒计时
        if (config.countDown > 0) {
            // Only a positive countDown gets here; the default -1 and 0 skip the label, the timer
            // and the duration rewrite.
            TextView countDownView = toastView.findViewById(R.id.toast_count_down);
            if (countDownView != null) {
                // 限制倒计时范围在2-5秒之间
                int countdownSeconds = Math.min(Math.max(config.countDown, 2), 5);
                // countDown 1 shows 2s and countDown 8 shows 5s. The toast duration follows the
                // clamped value.
                config.duration = countdownSeconds * PER_SECOND;
                // The label shows the starting count right away, in the same gradient, before the
                // first timer tick rewrites it.
                setVipTextStyle(countDownView, countdownSeconds + "s");
                // 启动倒计时
                createCountDownTimer(countDownView, countdownSeconds).start();
            }
        }
        
        // 处理显示位置
        Context context = config.context;
        // Null only for a null context; in that case the builder keeps its default gravity.
        ToastLocation location = getLocationByType(context, config.location);    
        // 显示Toast
        ToastHelper.CustomBuilder toastBuilder = new ToastHelper.CustomBuilder(context);
        toastBuilder.setToastView(toastView);
        // The title becomes the toast string even when it is null or empty and the view shows only
        // a logo or icon.
        toastBuilder.setToastString(config.title);
        // This is the caller's toastLength for the plain VIP forms, or the clamped countdown
        // length times PER_SECOND when a countdown label was set up.
        toastBuilder.setDuration(config.duration);
        
        // 设置显示位置
        if (location != null) {
            toastBuilder.setGravity(location.Gravity, location.xOffset, location.yOffset);
        }
        
        JuAcceptanceManager.drawAcceptance(context, toastView);
        ToastHelper.makeCustomToastView(context, toastBuilder, config.listener).show();
    }

    /**
     * Vip Toast
     * @param context
     * @param text
     * @param toastLength
     * @param listener
     * @param location
     */
    public static void showVipToast(Context context, String text, int toastLength, 
                                  OnDismissListener listener, int location) {
        // A null context returns silently; the location chooses both the layout below and the
        // position in showVipToastWithConfig.
        if (context == null) return;
        
        VipToastConfig config = new VipToastConfig(context);
        config.title = text;
        config.duration = toastLength;
        config.listener = listener;
        config.location = location;
        
        // 获取布局ID，根据location选择不同布局
        int layoutId = R.layout.uicompat_layout_unified_toast_vip;
        // Any value other than FULL_SCREEN_TYPE, not only RIGHT_SMALL_SCREEN_TYPE, selects the
        // small layout, while getLocationByType positions unknown values like the full-screen
        // case. So location 0 gives the small layout at the full-screen position.
        if (location != JuToast.FULL_SCREEN_TYPE) {
            layoutId = R.layout.uicompat_layout_unified_toast_small_vip;
        }
        
        showVipToastWithConfig(config, layoutId);
    }

    /**
     * 带Logo的文字Toast，可指定显示位置
     * @param context
     * @param logo
     * @param text
     * @param toastLength
     */
    public static void showVipToastWithLogo(Context context, Drawable logo, String text, 
                                           int toastLength, OnDismissListener listener, int location) {
        if (context == null) return;
        
        VipToastConfig config = new VipToastConfig(context);
        config.logo = logo;
        config.title = text;
        config.duration = toastLength;
        config.listener = listener;
        config.location = location;
        
        int layoutId = R.layout.logo_text_toast_vip;
        // Same layout rule as showVipToast: only FULL_SCREEN_TYPE keeps the full-size layout.
        if (location != JuToast.FULL_SCREEN_TYPE) {
            layoutId = R.layout.logo_text_toast_small_vip;
        }
        
        showVipToastWithConfig(config, layoutId);
    }

    /**
     * 带Logo文字，可指定显示位置
     *
     * @param context
     * @param logo
     * @param countDown
     * @param text
     * @param listener
     * @param location
     */
    public static void showVipToastWithLogoCountDown(Context context, Drawable logo, String text,
                                                    int countDown, OnDismissListener listener, int location) {
        if (context == null) return;
        
        VipToastConfig config = new VipToastConfig(context);
        config.logo = logo;
        config.title = text;
        config.countDown = countDown;
        config.listener = listener;
        config.location = location;
        // Preliminary duration from the unclamped count: countDown 4 gives 2800 ms.
        // showVipToastWithConfig replaces it when it finds the countdown view, so countDown 10
        // ends as 5 × 700 = 3500 ms; with countDown 0 or below it stays at this product.
        config.duration = config.countDown * PER_SECOND;
        
        int layoutId = R.layout.logo_text_count_down_toast_vip;
        if (location != JuToast.FULL_SCREEN_TYPE) {
            layoutId = R.layout.logo_text_count_down_toast_small_vip;
        }
        
        showVipToastWithConfig(config, layoutId);
    }

    /**
     * 带Logo文字icon文字倒计时，可指定显示位置
     *
     * @param context
     * @param logo
     * @param title
     * @param iconDrawable
     * @param iconText
     * @param countDown
     * @param listener
     * @param location
     */
    public static void showVipToastWithLogoIconTextCountDown(Context context, Drawable logo, String title,
                                                           Drawable iconDrawable, String iconText, int countDown,
                                                           OnDismissListener listener, int location) {
        if (context == null) return;
        
        VipToastConfig config = new VipToastConfig(context);
        config.logo = logo;
        config.title = title;
        config.icon = iconDrawable;
        config.iconText = iconText;
        config.countDown = countDown;
        config.listener = listener;
        config.location = location;
        // Same duration rule as showVipToastWithLogoCountDown; this layout can show logo, title,
        // icon and icon text together with the countdown.
        config.duration = config.countDown * PER_SECOND;
        
        int layoutId = R.layout.logo_text_icon_text_count_down_toast_vip;
        if (location != JuToast.FULL_SCREEN_TYPE) {
            layoutId = R.layout.logo_text_icon_text_count_down_toast_small_vip;
        }
        
        showVipToastWithConfig(config, layoutId);
    }


    public static void cancelToast() {
        // Delegates straight to ToastHelper with no state of its own to reset.
        ToastHelper.cancelToast();
    }
}
