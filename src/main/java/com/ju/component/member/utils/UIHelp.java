/*
 * Static UI helpers covering several tasks: focus scale animations on views, shake animations for
 * D-pad keys, and navigation to the account module's "/lrentrance" route for login or third-party
 * binding. They also cover a delayed "refresh_data" EventBus post, a device property check, and
 * background drawables from the platform drawable service. setViewListenerForAnim ties a view's
 * key events to beginShakeHorAnimaiton and beginShakeVerAnimation, which load the shake resources.
 * The login and bind helpers attach REQUEST_LOGIN or REQUEST_BIND_RESULT as the request code.
 */
package com.ju.component.member.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.ui.history.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;

import org.greenrobot.eventbus.EventBus;

public class UIHelp {

    private static final String TAG = "UIHelp";
    public static final int REQUEST_LOGIN = 100;
    public static final int REQUEST_BIND = 200;
    public static final int REQUEST_BIND_RESULT = 1003;

    public static final int ERROR_REQUEST = 1001;
    public static final int ERROR_CONTENT = 1002;

    /**
     * Duration in milliseconds shared by all the scale animations below.
     */
    public static final int DURATION_ANIMA = 250; //动画过度时间

    /**
     * Animates both axes to zoomScale when zoom is true and to normalScale otherwise, easing in
     * and out. A null view is ignored.
     */
    public static void scaleView(View v, boolean zoom, float zoomScale, float normalScale) {
        if (v != null) {
            ViewCompat.animate(v).scaleX(zoom ? zoomScale : normalScale)
                    .scaleY(zoom ? zoomScale : normalScale)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    /**
     * The fixed-scale variants use 1.06 for regular items and 1.02 for large posters, and
     * setViewSmall returns to 1. None of them sets an interpolator, so the animator's default
     * applies.
     */
    public static void setViewBigger(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1.06f)
                    .scaleY(1.06f)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    public static void setBigPosterViewBigger(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1.02f)
                    .scaleY(1.02f)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    public static void setViewSmall(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1f)
                    .scaleY(1f)
                    .setDuration(DURATION_ANIMA)
                    .start();
        }
    }

    /**
     * 获取水平移动动画
     *
     * @param mContext
     * @return
     */
    public static Animation getShakeAnimation(Context mContext) {
        return AnimationUtils.loadAnimation(mContext, R.anim.member_shake_x);
    }

    public static Animation getVerticalShakeAnimation(Context mContext) {
        return AnimationUtils.loadAnimation(mContext, R.anim.member_shake_y);
    }

    /**
     * Both shake starters ignore a null view and load the animation from the view's own context on
     * each call.
     */
    public static void beginShakeHorAnimaiton(View mView) {
        if (mView == null)
            return;
        mView.startAnimation(getShakeAnimation(mView.getContext()));
    }

    public static void beginShakeVerAnimation(View mView) {
        if (mView == null)
            return;
        mView.startAnimation(getVerticalShakeAnimation(mView.getContext()));
    }

    /**
     * 启动App
     *
     * @param context
     */

    public static void commonSartAppUtil(Context context, String pair) {
        // When the device-type check passes, the three-argument StartAppUtil.startApp is called
        // with false; otherwise the two-argument form is used.
        if (CheckTVType.afterVidda4()) {
            StartAppUtil.startApp(context, pair, false);
        } else {
            StartAppUtil.startApp(context, pair);
        }
    }

    /**
     * Launches the account route from the Fragment's Activity with history shown, the license code
     * and REQUEST_LOGIN. The Fragment must be attached for getActivity to return that Activity.
     */
    public static void showLogin(Fragment context, boolean isFromScreen) {
        JuUriRequest juUriRequest = new JuUriRequest(context.getActivity(),
                "AccountUI",
                "/lrentrance");
        juUriRequest.putExtra("isShowHistory", true);
        juUriRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
        juUriRequest.activityRequestCode(REQUEST_LOGIN).start();
    }

    /*显示酷狗绑定提示窗口*/
    public static void showKugouBind(Context context, ThirdBindInfoReply reply) {
        // Delegates with isStartForResult set to false, so no request code is set.
        showKugouBind(context, reply, false);
    }

    /**
     * 显示酷狗绑定提示窗口
     *
     * @param context
     * @param reply
     * @param isStartForResult 是否需要通过startActivityForResult方式进入帐号
     */
    public static void showKugouBind(Context context, ThirdBindInfoReply reply, boolean isStartForResult) {
        if (null == context) return;
        JuUriRequest juUriRequest = new JuUriRequest(context,
                "AccountUI",
                "/lrentrance");
        // A non-null reply selects flow type 1 and a null reply selects flow type 3; the reply's
        // contents are never read.
        if (reply != null) {
            //绑定
            juUriRequest.putExtra("thirdFlowType", 1);
        } else {
            juUriRequest.putExtra("thirdFlowType", 3);
        }
        // This is the same third-login type value that showLogin sends when jumpToThirdPage is
        // true.
        juUriRequest.putExtra("thirdLoginType", 2012);
        if (isStartForResult) {
            //需要结果时使用请求码1003
            juUriRequest.activityRequestCode(REQUEST_BIND_RESULT).start();
        } else {
            juUriRequest.start();
        }
    }

    public static void showLogin(Context context, boolean jumpToThirdPage) {
        JuUriRequest juUriRequest = new JuUriRequest(context,
                "AccountUI",
                "/lrentrance");
        // When true, the third-login type is added instead of isShowHistory. The license code and
        // REQUEST_LOGIN are sent in both cases.
        if (jumpToThirdPage == true) {
            // 能看到第三方登录页面
            juUriRequest.putExtra("thirdLoginType", 2012);
        } else {
            juUriRequest.putExtra("isShowHistory", true);
        }
        juUriRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
        juUriRequest.activityRequestCode(REQUEST_LOGIN).start();
    }

    /**
     * 为视图设置按键监听，按下checkCode中的方向键时播放抖动动画
     *
     * @param obj
     * @param checkCode
     */
    public static void setViewListenerForAnim(View obj, final int... checkCode) {
        // Replaces any key listener already set on obj. Only ACTION_DOWN of a D-pad direction
        // listed in checkCode is consumed: up and down shake the view vertically, left and right
        // horizontally. Other keys, unlisted directions and key-up events return false, so normal
        // focus handling proceeds. For example, setViewListenerForAnim(v, KEYCODE_DPAD_LEFT)
        // shakes on left but lets right move focus.
        obj.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    for (int code : checkCode) {
                        if (keyCode == code) {
                            switch (code) {
                                case KeyEvent.KEYCODE_DPAD_DOWN:
                                    beginShakeVerAnimation(v);
                                    return true;
                                case KeyEvent.KEYCODE_DPAD_LEFT:
                                    beginShakeHorAnimaiton(v);
                                    return true;
                                case KeyEvent.KEYCODE_DPAD_RIGHT:
                                    beginShakeHorAnimaiton(v);
                                    return true;
                                case KeyEvent.KEYCODE_DPAD_UP:
                                    beginShakeVerAnimation(v);
                                    return true;
                                // A listed code that isn't a direction falls through to the next
                                // listed code and finally returns false.
                                default:
                                    break;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 延迟指定时间后发送刷新数据的消息
     *
     * @param time
     */
    public static void delaySendRefreshMyData(int time) {
        // time is the delay in milliseconds. The one-second tick does nothing; only onFinish has
        // an effect.
        CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The event is the plain String "refresh_data", so subscribers must accept a
                // String and compare its value.
                EventBus.getDefault().post("refresh_data");
            }
        };
        countDownTimer.start();
    }

    public static boolean isPanasonic() {
        String brand = DeviceConfig.getProp("ro.product.brand");
        String Toshiba = DeviceConfig.getProp("ro.tv.toshiba.support");
        String fe = DeviceConfig.getFeatureCode();
        // Returns true if the brand property equals either listed name, the support property is
        // "1", or the feature code equals one of the four listed values.
        return "Panasonic".equals(brand)
                || "Toshiba".equals(brand)
                || "1".equals(Toshiba)
                || "86100300900000600000060b".equals(fe)
                || "86100300900000300000060c".equals(fe)
                || "861003000001004000000613".equals(fe)
                || "86100300900001200000060b".equals(fe);
    }

    public static Drawable getBgDrawable(Context context) {
        // Both drawable getters look up IDrawableService through PlatformContext on every call.
        return PlatformContext.getInstance().getPlatService(IDrawableService.class).getUnifiedBgDrawable(context);
    }

    public static Drawable getDrawable(IDrawableService.BgEnum type) {
        return PlatformContext.getInstance().getPlatService(IDrawableService.class).getBg(type);
    }


}
