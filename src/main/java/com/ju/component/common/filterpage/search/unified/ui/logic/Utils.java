/*
 * Static helpers for the unified search screen, with no state beyond constants. gotoThirdApp
 * starts third-party playback: it goes through JumpBuilder when the info carries a launch URL, and
 * otherwise hands off to the private per-package intent builders. The other helpers cover package
 * checks, short view animations, keyword highlighting through TextTagHandler, device capability
 * checks from system properties, and view geometry for animations.
 */
package com.ju.component.common.filterpage.search.unified.ui.logic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.ju.component.common.filterpage.search.unified.business.entity.ThirdLoadInfo;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.uilib.widget.ToastHelper;

import java.util.List;

/**
 * 统一搜索工具类
 */
public class Utils {

    private static final String TAG = "UniSearchUtils";

    // ---------------------------三方包名-----------------------------
    private static final String TENCENT_PACKAGE_NAME = "com.ktcp.video";
    private static final String YOUKU_PACKAGE_NAME = "com.cibn.tv";
    private static final String IQIYI_PACKAGE_NAME = "com.hisensecpa.tv";
    private static final String PPTV_PACKAGE_NAME = "com.pptv.tvsports.preinstall";

    // ******************************************** 跳转 *********************************************/

    /**
     * 跳转至第三方应用
     *
     * @param context
     * @param info
     * @return
     */
    public static boolean gotoThirdApp(Context context, ThirdLoadInfo info) {
        if (info == null) { // 第三方信息为空则不跳转
            return false;
        }

        // A launch URL takes priority, and the package name is consulted only when the URL is null
        // or empty.
        if (!TextUtils.isEmpty(info.getLaunch_third_url())) {
            // The jump carries a tile bean titled with the media title and the launch URL as an
            // extra. NEW_TASK lets it start from a context that is not an activity.
            JumpBuilder builder = new JumpBuilder(context, "4005");

            TileShowBean tileShowBean = new TileShowBean();
            DataShowInfo showInfo = new DataShowInfo();
            showInfo.setTitle(info.getMediaTitle());
            tileShowBean.setShowInfo(showInfo);
            tileShowBean.setTypeCode("1017");

            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tileShowBean);
            builder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.putExtra("video_jump_param", info.getLaunch_third_url());
            // If the jump cannot be resolved, the user sees a toast and the method returns false.
            if (!builder.toJump()) {
                ToastHelper.makeText(context, " ActivityNotFound", Toast.LENGTH_LONG).show();
                return false;
            }
            LogUtil.e(TAG, "jump to third:", info.getLaunch_third_url());
            return true;
        } else {
            // The package name must exactly equal one of the four constants, and any other name
            // returns false with no toast.
            final String packageName = info.getPackage_name();
            if (TENCENT_PACKAGE_NAME.equals(packageName)) {
                return openTencent(context, info);
            } else if (YOUKU_PACKAGE_NAME.equals(packageName)) {
                return openYouku(context, info);
            } else if (IQIYI_PACKAGE_NAME.equals(packageName)) {
                return openIQiyi(context, info);
            } else if (PPTV_PACKAGE_NAME.equals(packageName)) {
                return openPPTV(context, info);
            }
            return false;
        }
    }

    // ******************************************** 应用 *********************************************/

    /**
     * 判断第三方应用是否需要更新
     */
    public static boolean isAppNeedUpdate(Context context, String packageName, String versionCodeName) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            PackageInfo appInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            // For example, an installed versionCode of 120 against "121" returns true, and against
            // "120" returns false. A non-numeric or null version string throws, and the catch
            // turns that into false.
            if (appInfo.versionCode >= Integer.valueOf(versionCodeName)) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "isAppNeedUpdate: UpdateNameNotFound:", packageName);
            return false;
        }
    }

    /**
     * 是否安装第三方
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageInfo packageInfo;
        try {
            // A package that is not installed throws NameNotFoundException and returns false
            // before the null check.
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (packageInfo == null) {
            LogUtil.i("app not installed, return false ");
            return false;
        } else {
            LogUtil.i("app installed, return ,true");
            return true;
        }
    }

    /**
     * 启动app
     *
     * @param packageName
     * @return
     */
    public static boolean startApp(Context context, String packageName) {
        boolean statusValue = false;
        try {
            // Any exception from looking up or starting the launch intent is caught, and the
            // method returns false.
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(mainIntent);
            statusValue = true;
        } catch (Exception e) {
            statusValue = false;
        }
        return statusValue;
    }

    /**
     * 腾讯视频
     *
     * @param context
     * @param clickInfo
     * @return
     */
    private static boolean openTencent(Context context, ThirdLoadInfo clickInfo) {
        String url = null;
        try {
            final Intent intent = new Intent();
            final String tencentUrl = clickInfo.getUrl();
            // The cover id is appended with '&', so the base URL is expected to carry a query
            // already: "x?a=1" with cover id "c9" gives "x?a=1&cover_id=c9".
            url = tencentUrl + "&cover_id=" + clickInfo.getCover_id();
            intent.setData(Uri.parse(url));
            intent.setAction("com.tencent.qqlivetv.open");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(TENCENT_PACKAGE_NAME);
            // Resolving the intent first means a missing target activity shows the failure toast
            // and returns false, instead of throwing from startActivity.
            final List<ResolveInfo> appList = context.getPackageManager()
                    .queryIntentActivities(intent, 0);
            final boolean isExists = appList.size() > 0;
            if (!isExists) {
                ToastHelper.makeText(context, R.string.common_imp_unified_search_jump_failed, 2000).show();
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.i("openTencent", "error! uri:", url);
            ToastHelper.makeText(context, R.string.common_imp_unified_search_jump_failed, 2000).show();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 优酷视频
     *
     * @param context
     * @param clickInfo
     * @return
     */
    private static boolean openYouku(Context context, ThirdLoadInfo clickInfo) {
        String youkuUrl = null;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(YOUKU_PACKAGE_NAME);
            final String url = clickInfo.getUrl();

            // The id is appended with '?', so the base URL is expected to have no query: "base"
            // with id "7" gives "base?id=7".
            youkuUrl = url + "?id=" + clickInfo.getId();
            intent.setData(Uri.parse(youkuUrl));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.i("openYouku", "error! uri:", youkuUrl);
            ToastHelper.makeText(context, R.string.common_imp_unified_search_jump_failed, 2000).show();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 爱奇艺
     *
     * @param context
     * @param clickInfo
     * @return
     */
    private static boolean openIQiyi(Context context, ThirdLoadInfo clickInfo) {
        LogUtil.i("vvv", "info:", clickInfo.toString());
        String url = null;
        try {
            // The action is built from the info's package name plus ".action.ACTION_DETAIL", and
            // no explicit package is set on the intent.
            final String url1 = clickInfo.getPackage_name() + ".action.ACTION_DETAIL";
            final Intent intent = new Intent(url1);

            final Bundle bundle = new Bundle();
            // The play info is a JSON string filled with the info's video, episode and channel
            // ids, in that order, and passed under the "playInfo" extra.
            url = String.format("{\"videoId\":\"%s\",\"episodeId\":\"%s\",\"chnId\":\"%s\",\"customer\":\"hisense\"}",
                    clickInfo.getVideoId(), clickInfo.getEpisodeId(), clickInfo.getChnId());
            bundle.putString("playInfo", url);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.i("openIQiyi", "error! uri:", url);
            ToastHelper.makeText(context, R.string.common_imp_unified_search_jump_failed, 2000).show();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * PPTV
     *
     * @param context
     * @param clickInfo
     * @return
     */
    private static boolean openPPTV(Context context, ThirdLoadInfo clickInfo) {
        String url = null;
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(PPTV_PACKAGE_NAME);

            // The stored URL is passed unchanged as the intent data.
            intent.setData(Uri.parse(clickInfo.getUrl()));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil.i("openPPTV", "error! uri:", url);
            ToastHelper.makeText(context, R.string.common_imp_unified_search_jump_failed, 2000).show();
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 横向抖动
     *
     * @param v
     */
    public static void shakeHorizontal(View v) {
        if (v == null) return;
        //CycleInterpolator允许你制定循环的次数,以正弦曲线为路径循环。
        final TranslateAnimation shake = new TranslateAnimation(0f, 4.f, 0f, 0f);
        // Translating from 0 to 4 px through CycleInterpolator(2) runs two sine cycles, so over
        // 500 ms the view swings between -4 and +4 px twice and ends back at 0.
        shake.setInterpolator(new CycleInterpolator(2));
        shake.setDuration(500);
        v.startAnimation(shake);
    }

    /**
     * 纵向抖动
     *
     * @param v
     */
    public static void shakeVertical(View v) {
        if (v == null) return;
        //CycleInterpolator允许你制定循环的次数,以正弦曲线为路径循环。
        final TranslateAnimation shake = new TranslateAnimation(0f, 0f, 0f, 4.f);
        // Same two-cycle, 4 px, 500 ms shake as shakeHorizontal, applied along the y axis.
        shake.setInterpolator(new CycleInterpolator(2));
        shake.setDuration(500);
        v.startAnimation(shake);
    }

    /**
     * 缩放动画
     *
     * @param v
     * @param focused
     */
    public static void scaleFocus(View v, boolean focused) {
        // Elevation 1 while focused lets the view scaled to 1.1 draw over its neighbours;
        // unfocused, it animates back to 1 over 250 ms.
        ViewCompat.setElevation(v, focused ? 1f : 0f);
        float scale = focused ? 1.1f : 1f;
        ViewCompat.animate(v)
                .scaleY(scale)
                .scaleX(scale)
                .setDuration(250)
                .start();
    }

    /**
     * 关键字高亮
     */
    public static CharSequence highlightTitle(String keyword){
        // A null colour makes TextTagHandler keep its default colour.
        return Utils.highlightTitle(keyword, null);
    }

    /**
     * 关键字高亮
     */
    public static CharSequence highlightTitle(String keyword, String color){
        StringBuilder builder = new StringBuilder();
        builder.append("(").append(keyword).append(")");

        Spanned spanned = Html.fromHtml(builder.toString(), null, new TextTagHandler(color));
        // An empty keyword parses to "()", so subSequence(1, 1) returns an empty sequence.
        return spanned.subSequence(1, spanned.length() - 1);
    }

    /**
     * 查询当前设备是否支持语音服务，即当前设备有没有安装语音app
     *
     * @param context
     * @return
     */
    public static boolean supportVoiceService(Context context) {
        boolean support = false;
        Intent intent = new Intent("com.zalmevik.speech.core.STARTSERVICE");
        // The device counts as supporting voice only if at least one installed service answers
        // this action.
        List<ResolveInfo> mathcIntents = context.getPackageManager().queryIntentServices(intent, 0);

        if (mathcIntents != null && !mathcIntents.isEmpty()) {
            support = true;
        } else {
            support = false;
        }

        LogUtil.i(TAG, "supportVoiceService:", support);
        return support;
    }

    /**
     * 是否支持 dongle kit
     */
    public static boolean supportDongleKit() {
        // A missing property reads as false.
        boolean value = SystemProperties.getBoolean("sys.btusb.supported", false);
        LogUtil.i(TAG, "support dongle kit:", value);
        return value;
    }

    /**
     * 是否插入 dongle kit
     */
    public static boolean dongleKitInsert() {
        // Only a status value of exactly 1 counts as inserted, and a missing property reads as 0,
        // which returns false.
        boolean value = SystemProperties.getInt("sys.btusb.status", 0) == 1 ? true : false;
        LogUtil.i(TAG, " dongle kit insert:", value);
        return value;
    }

    /**
     * 是否支持蓝牙
     */
    public static boolean supportBluetooth() {
        boolean support = false;
        // Either property alone is enough to mark Bluetooth as supported.
        if (SystemProperties.getBoolean("BLUETOOTH.Supported", false)
                || SystemProperties.getInt("settings.bt_supported", 0) == 1) {
            support = true;
        }
        String remoteBluetoothSupport = SystemProperties.get("REMOTEBLUETOOTH.Supported");
        LogUtil.i(TAG, "supportBluetooth:", support, ",remoteSupport:", remoteBluetoothSupport);

        // 遥控器蓝牙属性明确为"false"时视为不支持
        if (!TextUtils.equals("false", remoteBluetoothSupport)) {
            // Any remote property value other than the exact text "false", including an absent
            // one, leaves the result of the two checks above.
            return support;
        }
        return false;
    }

    /**
     * 判断View是否在屏幕上
     * 注意：有极特殊情况，该判断未涉及到，如左对齐，且文本很短，但宽度设置过大，那么right将很大
     */
    public static boolean isOnScreen(Context context, View view) {
        // A null view counts as on screen. Otherwise the visible rect must overlap the 1920 by
        // 1080 dimension bounds: left 1900 and right 2100 against an edge of 1920 counts as on
        // screen.
        if (view != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            LogUtil.i(TAG, "isOnScreen, ", view.getClass().getSimpleName(), ", Rect:" + rect);

            int screenRightEdge = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
            int screenBottomEdge = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1080);

            if (rect.left < screenRightEdge && rect.top < screenBottomEdge && rect.right > 0 && rect.bottom > 0) {
                return true;
            }

            return false;
        }
        return true;
    }

    /**
     * url参数组装
     *
     * @param sb
     * @param key
     * @param value
     */
    public static void addUrlParam(StringBuilder sb, String key, String value) {
        // '&' is always prepended, so sb must already hold a '?' and a first parameter: "a?x=1"
        // with k and v becomes "a?x=1&k=v".
        sb.append('&').append(key).append('=').append(value);
    }

    /**
     * 获取动画startRect, endRect
     */
    public static Rect getRect(View v) {
        Rect rect = new Rect();
        // The result is the visible part of the view in global coordinates, clipped by its
        // parents.
        v.getGlobalVisibleRect(rect);
        return rect;
    }

    /**
     * 获取动画startRect, endRect
     */
    public static RectF getRectF(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // Unlike getRect, this uses the view's screen position plus its full width and height,
        // with no clipping to the visible area.
        RectF rectF = new RectF(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
        return rectF;
    }
}
