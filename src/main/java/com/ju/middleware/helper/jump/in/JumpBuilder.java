/*
 * Wraps an Android Intent in a fluent builder and launches it, either through a registered router
 * or as a plain activity start. Extras build up through chained putExtra calls. A Serializable
 * stored under JU_PARAMS is also kept in a JumpBean, which toJump or toJumpForResult hands to
 * JumpUtil under a fresh UUID; that key travels as the LARGE_DATA_KEY extra. Before launch the
 * intent is stamped with FROM_JUMP_BUILDER, and a package selection target also gets a
 * PackageFromInfo. JumpRouter is tried first when the intent names no package or this app's own
 * package. Otherwise the action may be pinned to this app's own prefixed activity, a cross-package
 * jump may be blocked in one host app, and the activity is started, with failures logged and
 * reported.
 */
package com.ju.middleware.helper.jump.in;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.PageJumpFailLogInfo;
import com.ju.middleware.api.R;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.router.JuUriRequest;
import com.ju.uilib.widget.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 页面跳转封装
 */
public class JumpBuilder {
    /**
     * 判断全局跳转使用的标记
     */
    public static final String FROM_JUMP_BUILDER = "FROM_JUMP_BUILDER";
    /**
     * Extra name carrying the UUID key under which initJump registered the JumpBean with JumpUtil.
     */
    public static final String LARGE_DATA_KEY = "LARGE_DATA_KEY";
    private final String TAG = "JumpBuilderTAG";
    /**
     * Passing this key to putExtra(String, Serializable) also records the value in jumpBean; a
     * TileShowBean value additionally becomes mTileShowBean.
     */
    public static final String JU_PARAMS = "JU_ACTIVITY_SERIALIZABLE_PARAMETER";
    public static final String JU_STRING_PARAMS = "JU_ACTIVITY_STRING_PARAMETER";
    public static final String KEY_VERTICAL_PAGE = "vertical";
    /**
     * Created lazily on the first JU_PARAMS extra; if none was added it stays null and initJump
     * registers nothing.
     */
    private JumpBean jumpBean;
    /**
     * True when the target is the package selection page; set by both constructors and by
     * setAction, and read by initPackageInfo.
     */
    private boolean mIsPackageSelect;
    private boolean isSmallScreen;//小屏幕页面，强制使用下弹效果
    /**
     * The last TileShowBean passed as JU_PARAMS; it feeds PackageFromInfo and the failure report
     * message, and may stay null.
     */
    private TileShowBean mTileShowBean;

    /**
     * Holder for the JU_PARAMS values that initJump registers with JumpUtil under a random key.
     */
    public static class JumpBean {
        public HashMap<String, Serializable> jumpMap = new HashMap<>();
    }

    private Context context;

    private Intent intent;

    /**
     * 使用Activity
     */
    public JumpBuilder(Context context, Class<?> clazz) {
        this.context = context;
        this.intent = new Intent(context, clazz);
        // Here package selection is recognised by the exact target class name, while the
        // action-based constructor and setAction compare against an action string.
        mIsPackageSelect = TextUtils.equals(clazz.getName(),"com.fenmevik.tv.vod.detail.PackageSelectionActivity");
    }

    /**
     * 使用action
     */
    public JumpBuilder(Context context, String action) {
        this.context = context;
        this.intent = new Intent(action);
        mIsPackageSelect = TextUtils.equals(action,"com.ju.vod.ui.PackageSelectionActivity");
    }

    /**
     * @param isSmallScreen 。小屏幕页面，强制使用下弹效果
     */
    public void setIsSmallScreen(boolean isSmallScreen) {
        this.isSmallScreen = isSmallScreen;
    }

    public JumpBuilder putExtra(String key, Serializable value) {
        if (JU_PARAMS.equals(key)) {
            if (jumpBean == null) {
                jumpBean = new JumpBean();
            }
            if(value instanceof TileShowBean){
                mTileShowBean = (TileShowBean) value;
            }
            jumpBean.jumpMap.put(key, value);
        } else {
            intent.putExtra(key, value);
        }
        // Runs for every key, so a JU_PARAMS value is carried both as an intent extra and inside
        // jumpBean.
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Returns true when the router accepted the request or startActivity returned without
     * throwing, and false when the jump was blocked or startActivity threw. Order matters here.
     * Extras and PackageFromInfo are added before the router copies the intent's extras. NEW_TASK
     * is added for a non-Activity context before either launch path reads the flags.
     */
    public boolean toJump() {
        initJump();//初始化跳转参数
        initPackageInfo();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LogUtil.i(TAG, "toJump is not activity");
        }
        if (toRouterJump()) {
            return true;
        }
        {
            // Runs only when no route was found, so pinning the package here lets an action served
            // by this app pass the block check that follows.
            setJumpIntentPackage();
        }
        String pkgName = context != null ? context.getPackageName() : null;
        // Blocks when the running app is one specific host package, the intent has an action, and
        // the intent is not pinned to the running app's package. For example, an action that
        // setJumpIntentPackage could not match keeps a null package and is blocked there.
        if (TextUtils.equals("com.jhk.tv.cinema", pkgName) && !TextUtils.isEmpty(intent.getAction()) && !TextUtils.equals(pkgName, intent.getPackage())) {
            ToastHelper.makeText(context, "拦截跳转请求:" + intent.getAction(), 2000).show();
            LogUtil.e(TAG, "toJump, 拦截跳转请求:", intent.getAction());
            return false;
        } else {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                LogUtil.e(TAG,"toJump  errror aciton = ",getIntent().getAction());
                // The failure message combines the action with the tile's log info; it is sent
                // both as a page-jump-fail log record and through SystemReportManager.
                String msg = "action=" + getIntent().getAction() + ",\tloginfo="+ SystemReportManager.getLogInfo_099008(mTileShowBean);
                LogReporter.getInstance().report(
                        new PageJumpFailLogInfo.Builder()
                                .productcode("8")
                                .component("middleware")
                                .jumptype("3")
                                .failuretype("1")
                                .detailmessage(msg)
                                .extraObjMethod(new SystemReportManager.DefaultExtraObj())
                                .build()
                );
                SystemReportManager.getInstance().reportException_099008("3","1",msg);
                return false;
            }
        }
    }


    /**
     * Unlike toJump, a non-Activity context is refused at once with false, since only an Activity
     * offers startActivityForResult. The router attempt, package pin and block check then follow
     * the same order as in toJump.
     */
    public boolean toJumpForResult(int requestCode) {
        initJump();//初始化跳转参数
        initPackageInfo();
        if (!(context instanceof Activity)) {
            LogUtil.e(TAG, "context not support for startActivityForResult ");
            return false;
        }
        if (toRouterJumpForResult(requestCode)) {
            return true;
        }
        {
            setJumpIntentPackage();
        }
        String pkgName = context != null ? context.getPackageName() : null;
        if (TextUtils.equals("com.jhk.tv.cinema", pkgName) && !TextUtils.isEmpty(intent.getAction()) && !TextUtils.equals(pkgName, intent.getPackage())) {
            ToastHelper.makeText(context, "拦截跳转请求:" + intent.getAction(), 2000).show();
            LogUtil.e(TAG, "toJumpForResult, 拦截跳转请求:", intent.getAction());
            return false;
        } else {
            try {
                ((Activity) context).startActivityForResult(intent, requestCode);
                // Small-screen pages slide in from below: one device type uses the down-to-down
                // animation and all others use down-to-up. It is applied right after the start
                // call, as overridePendingTransition requires.
                if (isSmallScreen) {
                    if (DeviceAbility.INFO.isDeviceType("U9GPro")) {
                        ((Activity) context).overridePendingTransition(R.anim.activity_down_to_down, 0);
                    } else {
                        ((Activity) context).overridePendingTransition(R.anim.activity_down_to_up, 0);
                    }
                } else {
                    LogUtil.i(TAG, "is not SmallScreen");
                }
                LogUtil.i(TAG, "toJumpForResult from acitivyt requestCode =  ", requestCode);
                return true;
            } catch (Exception e) {
                // Failures on this path are only logged, not sent to the report channels used by
                // toJump.
                LogUtil.e(TAG, "toJumpForResult  error  action = ", intent.getAction());
                return false;
            }
        }
    }


    /**
     * Each call hands jumpBean to JumpUtil.addJumpInfo under a new random UUID, and the intent
     * keeps only the latest key.
     */
    private void initJump() {
        if (jumpBean != null) {
            String key = UUID.randomUUID().toString();
            JumpUtil.getInstance().addJumpInfo(key, jumpBean);
            intent.putExtra(LARGE_DATA_KEY, key);
        }

        // Stamped before both launch paths, so the router, which copies the intent's extras,
        // passes it on as well.
        intent.removeExtra(FROM_JUMP_BUILDER);
        intent.putExtra(FROM_JUMP_BUILDER, true);
    }
    /**
     * Adds PackageFromInfo only when all three hold: the target is the package selection page, a
     * TileShowBean was passed as JU_PARAMS, and the context is an Activity.
     */
    private void initPackageInfo() {
        // 套餐页
        // 跳转添加PackageFromInfo:
        if (mIsPackageSelect && mTileShowBean!=null && (context instanceof Activity)) {
            PackageFromInfo info = new PackageFromInfo(context, mTileShowBean.getLogInfo());
            intent.putExtra("PackageFromInfo",info);
        }
    }

    public JumpBuilder setAction(String action) {
        LogUtil.i(TAG, "setAction  action = ", action);
        intent.setAction(action);
        // Re-evaluated on every action change, so setting a different action clears the package
        // selection mark even when the builder was created for that class.
        mIsPackageSelect = TextUtils.equals(action,"com.ju.vod.ui.PackageSelectionActivity");
        return this;
    }


    /**
     * The route is looked up by the action with the own prefix stripped, while the request
     * receives the prefixed form. For example, "x.OPEN" with or without the prefix looks up
     * "x.OPEN" and launches with the prefix in front. Returns false when the check fails or no
     * route is registered, leaving the plain start to the caller.
     */
    private boolean toRouterJump() {
        if (!checkBeforeRouter()) {
            return false;
        }
        String actionNormal = REVERT_ACTION(intent.getAction());
        String actionNew = ADJUST_ACTION(actionNormal);
        JuUriRequest request = JumpRouter.build(context, intent, actionNormal, actionNew);
        if (request != null) {
            request.start();
            return true;
        }
        return false;
    }

    /**
     * Passes only for a non-null context and an intent with no package or this app's own package,
     * so a jump pinned to another app never uses the router.
     */
    private boolean checkBeforeRouter() {
        if (context == null) return false;
        boolean check = TextUtils.isEmpty(intent.getPackage()) ||
                TextUtils.equals(intent.getPackage(), context.getPackageName());
        if (!check) {
            return false;
        }
        return true;
    }

    /**
     * Same lookup as toRouterJump, but the request also carries the request code, and small-screen
     * pages here always get the down-to-up animation whatever the device type.
     */
    private boolean toRouterJumpForResult(int requestCode) {
        if (!checkBeforeRouter()) {
            return false;
        }
        String actionNormal = REVERT_ACTION(intent.getAction());
        String actionNew = ADJUST_ACTION(actionNormal);
        JuUriRequest request = JumpRouter.build(context, intent, actionNormal, actionNew);
        if (request != null) {
            request.activityRequestCode(requestCode).start();
            if (isSmallScreen) {
                ((Activity) context).overridePendingTransition(R.anim.activity_down_to_up, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * 看看在app自身中有没有注册相同action的页面，有的话，则设置相应的包名
     */
    private void setJumpIntentPackage() {
        if (context == null) return;
        if (!TextUtils.isEmpty(intent.getPackage()) || TextUtils.isEmpty(intent.getAction()))
            return;
        long start = System.currentTimeMillis();
        // The query uses the prefixed action. Only when an activity of this app answers to it are
        // both the action and the package rewritten; otherwise the intent keeps its original
        // action and no package.
        String reflectAction = ADJUST_ACTION(intent.getAction());
        final Intent checkIntent = new Intent(reflectAction);
        // Activities of other apps may match too; they are skipped, and the loop stops at the
        // first match belonging to this app.
        List<ResolveInfo> info = context.getPackageManager().queryIntentActivities(checkIntent, 0);
        for (ResolveInfo resolveInfo : info) {
            if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.applicationInfo != null) {
                if (TextUtils.equals(resolveInfo.activityInfo.applicationInfo.packageName, context.getPackageName())) {
                    intent.setAction(reflectAction);
                    intent.setPackage(context.getPackageName());
                    break;
                }
            }
        }
        long cast = System.currentTimeMillis() - start;
        LogUtil.d(TAG, "setJumpIntentPackage cast :", cast);
    }

    /**
     * 去掉 action 的前缀，还原原始 action
     */
    private static String REVERT_ACTION(String action) {
        boolean isNormalAction = (!TextUtils.isEmpty(action) && action.startsWith("com.ju.tv.playletSS"));
        if (isNormalAction) {
            action = action.substring("com.ju.tv.playletSS".length());
        }
        return action;
    }

    /**
     * 新起 action
     * 除VIEW/MAIN外，给尚未带前缀的action加上自有前缀
     */
    public static String ADJUST_ACTION(String action) {
        boolean isNotNormalAction = (!TextUtils.isEmpty(action) && !"android.intent.action.VIEW".equals(action) && !"android.intent.action.MAIN".equals(action));
        boolean shouldResetAction = isNotNormalAction && (!action.startsWith("com.ju.tv.playletSS"));
        if (shouldResetAction) {
            action = "com.ju.tv.playletSS" + action;
        }
        return action;
    }

    /**
     * From here on, each overload passes the value straight to the intent and returns this for
     * chaining; only the Serializable overload treats JU_PARAMS specially.
     */
    public JumpBuilder putExtra(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, char value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, byte value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, float value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, int[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, short value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, Bundle value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, byte[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, char[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, float[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, short[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, double[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, String value[]) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, boolean value[]) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, CharSequence value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, Parcelable[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public JumpBuilder putExtra(String key, CharSequence[] value) {
        intent.putExtra(key, value);
        return this;
    }

    /**
     * Extras copied in bulk skip the JU_PARAMS handling even when they contain that key, so they
     * never reach jumpBean.
     */
    public JumpBuilder putExtras(Intent src) {
        intent.putExtras(src);
        return this;
    }

    public JumpBuilder putExtras(Bundle extras) {
        intent.putExtras(extras);
        return this;
    }

    public JumpBuilder putIntegerArrayListExtra(String key,
                                                ArrayList<Integer> value) {
        intent.putIntegerArrayListExtra(key, value);
        return this;
    }

    public JumpBuilder putParcelableArrayListExtra(String key,
                                                   ArrayList<? extends Parcelable> value) {
        intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    public JumpBuilder putStringArrayListExtra(String key,
                                               ArrayList<String> value) {
        intent.putStringArrayListExtra(key, value);
        return this;
    }

    public JumpBuilder putCharSequenceArrayListExtra(String key,
                                                     ArrayList<CharSequence> value) {
        intent.putCharSequenceArrayListExtra(key, value);
        return this;
    }

    /**
     * Replaces any flags set earlier; for a non-Activity context, toJump still adds NEW_TASK
     * later, at launch time.
     */
    public JumpBuilder setFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    public JumpBuilder addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /**
     * Returns the live intent, so changes made through it show up in the launch; after toJump it
     * also carries the extras and the action and package rewrites added there.
     */
    public Intent getIntent() {
        return intent;
    }

}
