/*
 * Static helpers shared by the account login screens: intent and bundle keys, request and product
 * codes, short view animations, color parsing, a router call that opens the login entry, device
 * and installed-package checks, and drawable builders. Access to the Account component goes
 * through getComponent, which looks up an implementation in ComponentRepository. getsAccountApi
 * and getAccountActionApi build on it, and notifyBindDialog forwards through the action ability
 * only when one is present. The only state is the public static sSendMsgTime.
 */
package com.ju.component.account.ui.login.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemProperties;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.component.ComponentRepository;
import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.action.IAction;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;

public class AccountUiHelp {
    public static final String PHONE_NUM = "phone_num";
    public static final String PLATFORM = "platform";
    public static final String TITLE_NAME = "title";
    /**
     * Codes overlap across purposes: 5 serves both FIRST_BIND_PHONE_NUMBER and CHANGE_PSW, and 6
     * serves both REQUESTCODE_KUGOU_BIND_RECORDS and WITHDRAW_AGREE, so a receiver can only tell
     * them apart by which screen set them.
     */
    public static final int FIRST_BIND_PHONE_NUMBER = 5;
    public static final int RESET_PHONE_NUMBER_AFTER_CHECK = 1;
    public static final int CHANGE_PSW = 5;
    public static final int SET_PASSWORD_DIRECTLY = 4;
    public static final int REQUESTCODE_ACCOUNT_RECORDS = 2;
    public static final int REQUESTCODE_KUGOU_BIND_RECORDS = 6;
    public static final int WITHDRAW_AGREE = 6;
    /**
     * Same value as the literal request code that showLogin passes, so checks against
     * REQUEST_LOGIN match that request.
     */
    public static final int REQUEST_LOGIN = 100;
    public static final int REQUEST_OTHER_LOGIN = 101;
    public static final int REQUEST_ACCOUNT_LIMIT = 200;
    public static final String ACCOUNT_HISTORY_TIME = "accountDialogTime";
    public static final String ACCOUNT_HISTORY_DIALOG_NUM = "accountDialogNum";
    public static final String WITHDRAW_USER_PROTOCOL = "withdraw_user_protocol";//注销协议页
    public static final String BUNDLE_KEY_FRAGMENT_PURPOSE = "purpose";
    public static final String BUNDLE_KEY_NEW_PHONE_NUMBER = "new_phone_number";
    public static final String BUNDLE_KEY_AUTH_CODE = "auth_code";
    public static final String BUNDLE_KEY_OLD_AUTH_CODE = "old_auth_code";
    public static final String BUNDLE_KEY_BUSINESS_DECS = "desc";
    public static final String THIRD_RPC_LOGIN_JUMP = "thirdRpcLoginJump";
    public static final String THIRD_RPC_LOGIN_JUMP_ACTION = "thirdRpcLoginJumpAction";
    public static final int LOGIN = 1001;
    public static final int LOGINHISTORY = 1002;
    public static final String ELEMENT_LOGIN = "agree_login_ele";
    public static final String ELEMENT_QUIT = "agree_quit_ele";
    public static final String ELEMENT_AGREE = "agree_dckty_ele";
    public static final String ELEMENT_DISAGREE = "agree_dckbty_ele";
    public static final String VIP_HISTORY_RESPONSE = "vip_history_response";
    private static final String TAG = "AccountUiHelp";
    public static final String VIP_PRODUCT_CODE_EDUC = "educ";
    public static final String VIP_PRODUCT_CODE_LIVETV = "livetv";
    public static final String VIP_PRODUCT_CODE_EDU_LIVE = "edulive";
    public static final String VIP_PRODUCT_CODE_KNOWLEDGE = "knowledge";
    public static final String VIP_PRODUCT_CODE_FITNESS = "fitness";
    public static final String VIP_PRODUCT_CODE_HC = "hc";
    public static final String VIP_PRODUCT_CODE_HITING = "hiting";
    public static final String VIP_PRODUCT_CODE_HIEDU = "HIEDU";
    public static final String VIP_PRODUCT_CODE_HIVOD = "HIVOD";
    public static final String ACCOUNT_LOGIN_TYPECODE = "989739";
    public static int sSendMsgTime;

    /**
     * Animates both scale axes to big when bool is true and to small otherwise, over 250 ms with
     * ease-in-out timing, starting from the view's current scale; a null view is ignored.
     */
    public static void scaleView(View view, boolean bool, float big, float small) {
        if (null != view) {
            float scaleSize = (bool) ? big : small;
            ViewCompat.animate(view).scaleX(scaleSize).scaleY(scaleSize).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).start();
        }
    }

    /**
     * If color cannot be parsed, the call repeats with defaultColor as input and white as its
     * fallback, and white always parses, so the recursion stops within two extra calls. Example:
     * ("bad", "#000000") gives opaque black, while ("bad", "worse") gives opaque white.
     */
    public static int string2Color(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return string2Color(defaultColor, "#ffffff");
        }
    }

    /**
     * Opens the /lrentrance page of the AccountUI route with the history list enabled and the
     * license code attached, as an activity request with code 100; with a null activity it only
     * logs.
     */
    public static void showLogin(Activity activity) {
        if (null != activity) {
            JuUriRequest request = new JuUriRequest(activity, "AccountUI", "/lrentrance");
            request.putExtra("isShowHistory", true);
            request.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
            request.activityRequestCode(100);
            request.start();
        } else {
            LogUtil.i("showLogin   activity is error");
        }
    }

    /**
     * Returns early while another animation on the view is still running, so repeated triggers do
     * not restart the shake. CycleInterpolator(2) turns the fraction into a sine of two full
     * periods over 500 ms, so the x offset swings between -4 and +4 px and ends back at 0.
     */
    public static void beginShakeHorAnimaiton(View view) {
        if (view == null)
            return;
        Animation animation = view.getAnimation();
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            return;
        }
        Animation shakeAnim = new TranslateAnimation(0, 4, 0, 0);
        shakeAnim.setInterpolator(new CycleInterpolator(2));
        shakeAnim.setDuration(500);
        view.startAnimation(shakeAnim);
    }

    /**
     * Same guard and timing as the horizontal shake, but the 4 px swing is on the y axis.
     */
    public static void beginShakeVerAnimation(View view) {
        if (view == null)
            return;
        Animation animation = view.getAnimation();
        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            return;
        }
        Animation shakeAnim = new TranslateAnimation(0, 0, 0, 4);
        shakeAnim.setInterpolator(new CycleInterpolator(2));
        shakeAnim.setDuration(500);
        view.startAnimation(shakeAnim);
    }

    /**
     * True when the brand property matches either of two names, when the second system property is
     * "1", or when the device feature code equals one of the four listed strings; any other value,
     * including an empty property, gives false.
     */
    public static boolean isPanasonic() {
        String MANUFACTURER = SystemProperties.get("ro.product.brand");
        String overseaTv = SystemProperties.get("ro.tv.toshiba.support");
        String mFeatureCode = DeviceConfig.getFeatureCode();
        return "Panasonic".equals(MANUFACTURER) || "Toshiba".equals(MANUFACTURER) || "1".equals(overseaTv) || "86100300900000600000060b".equals(mFeatureCode) || "86100300900000300000060c".equals(mFeatureCode)
                || "861003000001004000000613".equals(mFeatureCode)
                || "86100300900001200000060b".equals(mFeatureCode);
    }

    /**
     * Looks the fixed package up with signature info. A NameNotFoundException is logged and leaves
     * packageInfo null, so the result is true exactly when the lookup succeeds.
     */
    public static boolean isJuuiExist(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.fenmevik.tv.vod", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, e, "e.getMessage(): ");
        }
        return packageInfo != null;
    }

    /**
     * Broadcasts the fixed home action carrying the isToHome flag; a null context sends nothing.
     */
    public static void sendToHomeFlagBroadcast(Context context, boolean isToHome) {
        if (null != context) {
            Intent it = new Intent("com.zalmevik.safty.action.home");
            it.putExtra("isToHome", isToHome);
            context.sendBroadcast(it);
        }
    }

    /**
     * Colors are spread evenly because positions are null, CLAMP repeats the end colors past the
     * edges, and LinearGradient needs at least two colors. The width is estimated as text size
     * times character count, not measured: size 20 px with 5 characters gives a 100 px gradient.
     * invalidate makes the view redraw with the new shader.
     */
    public static void setTextGradient(TextView leftHintTV, int[] textGradient) {
        TextPaint paint = leftHintTV.getPaint();
        float textWidth = leftHintTV.getTextSize() * leftHintTV.getText().length();
        Shader mShader = new LinearGradient(0, 0, textWidth, 0, textGradient, null, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
        //重绘文字
        leftHintTV.invalidate();
    }

    /**
     * styleId is an index into the AccountBaseTheme styleable, resolved against the context's
     * theme. Returns null for a null context or an unset attribute, and the TypedArray is recycled
     * before returning.
     */
    public static Drawable getAccountIcon(Context context, int styleId) {
        if (context != null) {
            TypedArray typedArray = context.obtainStyledAttributes(com.ju.component.account.ui.R.styleable.AccountBaseTheme);
            if (typedArray != null) {
                Drawable drawable = typedArray.getDrawable(styleId);
                typedArray.recycle();
                return drawable;
            }
        }
        return null;
    }

    /**
     * StateListDrawable uses the first entry whose states match, in the order added. Focused or
     * selected views show focusDrawable, and any other unfocused view shows unFocusDrawable, so
     * some entry always matches.
     */
    public static StateListDrawable getViewStateDrawable(Drawable focusDrawable, Drawable unFocusDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        //获取焦点 背景
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, focusDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, focusDrawable);
        //失去焦点 背景
        stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, unFocusDrawable);
        return stateListDrawable;
    }

    /**
     * Does nothing when the Account component exposes no action ability.
     */
    public static void notifyBindDialog(int deviceId, int order) {
        IAction iAction = getAccountActionApi();
        if (iAction != null) {
            iAction.notifyBindDialog(deviceId, order);
        }
    }

    public static IAccountApi getsAccountApi() {
        return getComponent("Account");
    }

    /**
     * Calls getsAccountApi twice: one repository lookup for the null check and another to fetch
     * the ability.
     */
    public static IAction getAccountActionApi() {
        if (null != getsAccountApi()) {
            return getsAccountApi().getActionAbility();
        }
        return null;
    }

    /**
     * Unchecked cast: R is inferred from the assignment target, so a type mismatch surfaces as a
     * ClassCastException at the caller, not here.
     */
    public static <R> R getComponent(String api) {
        return (R) ComponentRepository.getComponent(api).getImp();
    }

    /**
     * Values in FlowType, FinishType and PageType are unique only within their own group; for
     * example, 1 is OUT_BIND, ACTION_BACK and PAGE_HISTORY.
     */
    public static class FlowType {
        public static final int OUT_BIND = 1;
        public static final int CHANGE_BIND = 2;
        public static final int FIRST_BIND = 3;
    }

    public static class FinishType {
        public static final int ACTION_BACK = 1;
        public static final int ACTION_REPLAY = 2;
        public static final int ACTION_LOGIN = 3;
        public static final int ACTION_SCAN_BACK = 4;
    }

    public static class PageType {
        public static final int PAGE_HISTORY = 1;
        public static final int PAGE_SCAN = 2;
    }
}
