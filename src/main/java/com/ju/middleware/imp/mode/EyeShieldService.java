/*
 * Switches the TV's eye-protection mode on or off and keeps the user's switch in the host
 * preferences. openEyeShieldMode first checks the system properties that gate support, then tries
 * three routes in order. It sends a JSON TV method call; if that gives no reply it uses a
 * synchronous RPC on devices whose linktv property starts with "1.0"; otherwise it makes an
 * asynchronous SystemManager call. After a successful switch-on, showOpenEyeShieldDialog shows a
 * toast, but only while this app's package is the foreground one, which getCurrentTopPackage works
 * out.
 */
package com.ju.middleware.imp.mode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmevik.hirpc.HiRPCService;
import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.mode.IEyeShieldService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.R;
import com.ju.uilib.widget.ToastHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * 护眼模式服务
 */
public class EyeShieldService implements IEyeShieldService {
    private static final String TAG = "EyeShieldService";

    /**
     * Boolean key for the user's switch, stored in the host preference file "ju" that getPlatSP
     * returns.
     */
    private static final String SP_CFG_KEY_EYE_SHIELD = "middleware_eye_shield";
    private static final String SP_CFG_FILE = "ju";

    /**
     * Read once when the class loads; getCurrentTopPackage uses it to choose between scanning
     * processes and reading the task list.
     */
    public static final int CURRENT_SDK_INT = Build.VERSION.SDK_INT;

    /**
     * Holds the linktv property after the first isSocialNova call. An absent property is stored as
     * "" rather than null, so the property is read at most once per process.
     */
    private static String sLinkTv = null;

    /**
     * 开启护眼模式（向不同的服务发消息）
     * @param open 是否开启护眼模式
     * @param fromSettingsPage 为true时以值2下发（退出儿童/教育模式）
     */
    @Override
    public void openEyeShieldMode(final boolean open, boolean fromSettingsPage, final Context context, String msg) {
        LogUtil.i(TAG, "openEyeShieldMode|isOpen=", open, ", exitChildOrEduMode=", fromSettingsPage);

        // This check comes before every route, so an unsupported device gets no TV call and no
        // toast.
        if(!supportEyeShield()){
            LogUtil.e(TAG, "openEyeShieldMode|This device cannot support EyeShieldMode!");
            return;
        }

        // The later routes run only when this one returns false, that is on an empty reply or an
        // exception. fromSettingsPage reaches only this route; the fallbacks send just open/close.
        boolean isSuccess = openEyeShieldModeNew(open, fromSettingsPage, context);
        if (isSuccess) {
            if (open) {
                showOpenEyeShieldDialog(msg, context);
            }
            return;
        }

        // M2项目
        if (isSocialNova()) {
            String result = open ? "1" : "0";//eyeshield 护眼 =0 关闭
            try {
                LogUtil.i(TAG, "M2-isSocialNova");
                // The reply is ignored and success is assumed when no exception is thrown. The
                // method returns here even on failure, so the SystemManager route is never tried
                // on these devices.
                HiRPCService.invokeSync("com_zalmevik_novmessagetransfer_setEyeShieldMode", result);
                LogUtil.i(TAG, "M2-isSocialNova|success");
                if (open) {
                    showOpenEyeShieldDialog(msg, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e(TAG, "M2-isSocialNova|Exception");
            }
            return;
        }

        try {
            LogUtil.i(TAG, "M3-setEyeShieldMode By SystemManager");
            final SystemManager manager = TvManager.getInstance().getSystemManager(context);
            // setEyeShieldMode runs inside the listener callback, so this method returns before
            // the mode is set and the toast may appear later. Each call adds a new listener.
            manager.addManagerStateListener(new IManagerStateListener() {
                @Override
                public void onServiceAvailable() {
                    LogUtil.i(TAG, "M3-setEyeShieldMode|onServiceAvailable");
                    final boolean result = manager.setEyeShieldMode(open);
                    LogUtil.i(TAG, "M3|result=", result);
                    if (open && result) {
                        showOpenEyeShieldDialog(msg, context); // 开启护眼
                    }
                }
                @Override
                public void onServiceUnavailable() {
                    LogUtil.e(TAG, "M3-setEyeShieldMode|onServiceUnavailable");
                }
            });
        } catch (Exception e){
            LogUtil.e(TAG, "M3|exception");
            e.printStackTrace();
        } catch (Error error){
            LogUtil.e(TAG, "M3|error");
            error.printStackTrace();
        }
    }

    /**
     * 开启护眼模式（新接口）
     * @param fromSettingsPage 为true时以值2下发
     * @return 接口有返回结果时为true
     */
    private boolean openEyeShieldModeNew(boolean open, boolean fromSettingsPage, Context context) {

        boolean result = false;
        try {
            LogUtil.d(TAG, "M1-openEyeShieldModeNew|open=", open, ", exitChildOrEduMode=", fromSettingsPage);

            SystemManager manager = TvManager.getInstance().getSystemManager(context);
            if (manager != null) {
                JSONObject object = new JSONObject();
                // fromSettingsPage takes precedence over open. For example, open=true with
                // fromSettingsPage=false sends 1, open=false sends 0, and fromSettingsPage=true
                // sends 2 whatever open is.
                object.put("bEyeshieldOfChildren", fromSettingsPage ? 2 : (open ? 1 : 0));
                String ret = manager.invokeTvMethod("hsTVSetEyeshieldOfChildren", object.toString());
                LogUtil.i(TAG, "M1-openEyeShieldModeNew|result=", ret);
                // The reply is not parsed: any non-empty string counts as success, while null or
                // "" makes the caller fall back.
                if(!TextUtils.isEmpty(ret)){
                    result = true;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            LogUtil.i(TAG, "M1-openEyeShieldModeNew exception");
            result = false;
        }catch (Error error){
            error.printStackTrace();
            result = false;
        }
        return result;

    }


    /**
     * 当前护眼的值(获取用户切换护眼的值)
     */
    @Override
    public boolean getEyeShieldModeSwitch() {
        SharedPreferences sp = getPlatSP(SP_CFG_FILE, Context.MODE_PRIVATE);
        // When nothing has been stored yet, the switch reads as on.
        boolean isOpen = sp.getBoolean(SP_CFG_KEY_EYE_SHIELD, true);
        LogUtil.d(TAG, "getEyeShieldModeSwitch :", isOpen);
        return isOpen;
    }

    /**
     * 当前护眼的值(用户切换护眼的值)
     */
    @Override
    public void setEyeShieldModeSwitch(Context context, boolean isOpen, int videoSource, String msg) {
        if (context == null)
            return;

        // The choice is stored before the source check, so it is kept even when the hardware is
        // left untouched.
        saveEyeShieldModeSwitch(isOpen);
        LogUtil.d(TAG, "setEyeShieldModeSwitch :", isOpen);
        // 仅信源1或5时同步开关护眼模式
        if (videoSource == 1 || videoSource == 5) {
            openEyeShieldMode(isOpen, false, context, msg);
        }
    }

    @Override
    public void saveEyeShieldModeSwitch(boolean isOpen){
        SharedPreferences sp = getPlatSP(SP_CFG_FILE, Context.MODE_PRIVATE);
        // commit() writes synchronously, so a getEyeShieldModeSwitch call right after sees the new
        // value.
        sp.edit().putBoolean(SP_CFG_KEY_EYE_SHIELD, isOpen).commit();
    }

    /**
     * 获取SP
     */
    public SharedPreferences getPlatSP(String name, int mode){
        ISharedPreferenceService sps = MiddlewareApiImp.getService(ISharedPreferenceService.class);
        return sps.getHostSp(name, mode);
    }

    /**
     * 是否支持护眼模式
     */
    @Override
    public boolean supportEyeShield(){
        String eyeShield = SystemProperties.get("ro.his.eyesheild", "");
        LogUtil.i(TAG, "supportEyeShield: ", eyeShield);

        // Only an exact "0" disables support, so an absent property ("") counts as supported.
        // Examples: "" on a non-laser device gives true, "0" gives false, and any value on a laser
        // device gives false.
        return !"0".equals(eyeShield) && (!isLaserTV());
    }

    // 判断是否是激光电视
    private boolean isLaserTV() {
        // The default "0" makes an absent property mean not laser; only an exact "1" means laser.
        String laser_tv = SystemProperties.get("ro.hisense.product.laser4k", "0");
        LogUtil.i(TAG, "isLaserTV: ", laser_tv);
        return "1".equals(laser_tv);
    }

    /**
     * 显示开启护眼模式的弹窗
     */
    private void showOpenEyeShieldDialog(String msg, Context context) {
        // Support and context are checked again because this is also reached from the asynchronous
        // listener callback.
        if (context == null || !supportEyeShield()) {
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            LogUtil.i(TAG, "showOpenEyeShieldDialog() tip is empty");
            return;
        }

        // A switch made while another app is in front shows no toast at all.
        boolean isAppVisibleToUser = isAppVisibleToUser(context);
        LogUtil.i(TAG, "showOpenEyeShieldDialog() isAppVisibleToUser = ", isAppVisibleToUser);
        if (!isAppVisibleToUser) {
            return;
        }
        try {
            // The layout and icon come through MdApiResManager, and any failure while building or
            // showing the toast is swallowed after printing the stack trace.
            View view = MdApiResManager.inflate(MiddlewareEnv.getInstance().getAppContext(), R.layout.eye_shield_mode_switch, null);
            TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);
            tvMsg.setText(msg);
            ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            ivLogo.setBackground(MdApiResManager.getResources(context).getDrawable(R.drawable.icon_eye_protection));
            ToastHelper.CustomBuilder builder = new ToastHelper.CustomBuilder(context);
            builder.setToastView(view);
            // The toast sits in the top end corner with no offset, with a duration value of 5000
            // passed to ToastHelper.
            builder.setGravity(Gravity.TOP | Gravity.END, 0, 0);
            builder.setDuration(5000);
            ToastHelper.makeCustomToastView(context, builder).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSocialNova(){
        if(sLinkTv == null ){
            sLinkTv = SystemProperties.get("ro.product.linktv", "");
        }
        // True only for a non-empty value starting with "1.0": for example "1.0.2" gives true and
        // "2.0" gives false.
        return !TextUtils.isEmpty(sLinkTv) && sLinkTv.startsWith("1.0");
    }

    public boolean isAppVisibleToUser(Context context) {
        if (context == null) {
            LogUtil.i("ViewUtils", "context is null");
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            LogUtil.i("ViewUtils", "manager is null");
            return false;
        }
        String packageName = context.getPackageName();
        String topActivityPackageName = getCurrentTopPackage(manager);
        // A top package of "" never matches a real package name, so any failure in the lookup
        // reads as not visible.
        return TextUtils.equals(packageName, topActivityPackageName);
    }

    /**
     * Return the current top package.
     * <p>Add permission {@code <uses-permission android:name="android.permission.GET_TASKS" />}</p>
     *
     * @return the top package
     */
    private String getCurrentTopPackage(ActivityManager activityManager) {

        String packageName = "";

        // From API 21 on, the code finds the top package by scanning running processes rather than
        // asking for the top task.
        if (CURRENT_SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
            Field processStateField = null;
            try {
                // processState is a hidden field read by reflection. If the lookup fails, the
                // field stays null, every getInt below throws and is swallowed, no process
                // matches, and "" is returned.
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            if (list == null || list.size() == 0) return "";
            for (ActivityManager.RunningAppProcessInfo process : list) {
                // Only processes with foreground importance and an importance reason code of 0 are
                // considered.
                if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || process.importanceReasonCode != 0) continue;
                Integer state = null;
                try {
                    state = processStateField.getInt(process);
                } catch (Exception e) {
                }
                // processState 为 1 或 2 的前台进程
                if (state != null && (state == 2 || state == 1)) {
                    if (process.pkgList != null && process.pkgList.length > 0) {
                        packageName = process.pkgList[0];
                    }
                    break;
                }
            }

            LogUtil.i("ViewUtils", "1packageName is ", packageName);
        } else {
            try {
                // Before API 21, the package of the top task's top activity is used; any
                // exception, such as an empty task list, leaves "".
                ActivityManager.RunningTaskInfo ratinfo = activityManager.getRunningTasks(1).get(0);
                packageName = ratinfo.topActivity.getPackageName();
                LogUtil.i("ViewUtils", "2packageName is ", packageName);
            } catch (Exception e) {

            }
        }

        LogUtil.i("ViewUtils", "3packageName is ", packageName);
        return packageName;
    }
}
