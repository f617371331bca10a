/*
 * Static helpers for the search screens: focus scaling and shake animations, title highlighting,
 * app-type code mapping, voice-hardware probing through system properties and a service query,
 * feedback-report parameters, and the result returned to a caller that picked an item for
 * projection. Most methods are stateless and read platform services, system properties or the
 * static fields of ReportGlobalValue on each call. Two pieces of static state exist: IS_NEW_TV,
 * computed once when the class is initialised, and mCurrentMode, written by setCurrentMode and
 * read back by getCurrentMode.
 */
package com.ju.component.search.unified.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.component.account.api.IAccountApi;
import com.ju.component.account.api.info.IInfo;
import com.ju.component.search.SearchApiImp;
import com.ju.component.search.imp.R;
import com.ju.component.search.old.common.ReportGlobalValue;
import com.ju.device.ability.Configurations;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class Utils {

    public static final long CONFIRM_KEY_INTERVAL = 200;
    private static final String TAG = "UniSearchUtils";
    private static final String ALL_KUGOU = "allKugou";


    /**
     * Holds "eduMode" after setCurrentMode(true) and null after setCurrentMode(false) or before
     * any call; getCurrentMode returns it as is.
     */
    private static String mCurrentMode;
    //调试开关
    public static final boolean DEBUG = false;

    /**
     * @return 是否是新TV
     */
    public static boolean isNewTV() {
        // Returns the value cached at class initialisation, so a change reported later by the
        // app-info service is not seen here.
        LogUtil.i(TAG, "isNewTV() : ", IS_NEW_TV);
        return IS_NEW_TV;
    }

    @SuppressWarnings("all")
    private static boolean isNewTVInternal() {
        // Both the service and its AppInfo are checked for null; if either is missing the app is
        // treated as not being the new TV.
        IAppInfoService appInfoService = SearchApiImp.getPlatService(IAppInfoService.class);
        if (appInfoService != null &&
                appInfoService.getAppInfo() != null) {
            return IAppInfoService.AppInfo.AppName.NewTv.equals(appInfoService.getAppInfo().appName);
        }

        return false;
    }

    /**
     * Evaluated once when Utils is first loaded, so the platform service must already be
     * obtainable through SearchApiImp by then, otherwise false is cached for the life of the
     * process.
     */
    private static final boolean IS_NEW_TV = isNewTVInternal();

    public static void shakeHorizontal(View view) {
        if (view == null) {
            return;
        }
        //get a TranslateAnimation with horizontal direction
        TranslateAnimation shake = new TranslateAnimation(0, 4, 0, 0);
        // The translation runs from 0 to 4 pixels on x, and CycleInterpolator(2) swings it back
        // and forth through two full cycles over the 500 ms, so the view wobbles by about 4 pixels
        // each way and ends where it started.
        shake.setInterpolator(new CycleInterpolator(2));
        shake.setDuration(500);// 设置动画播放时间为0.5秒
        view.startAnimation(shake);
    }

    public static void shakeVertical(View view) {
        if (view == null) {
            return;
        }
        //get a TranslateAnimation with vertical direction
        TranslateAnimation shake = new TranslateAnimation(0, 0, 0, 4);
        // Same two-cycle, 500 ms wobble as shakeHorizontal, but along y by about 4 pixels.
        shake.setInterpolator(new CycleInterpolator(2));
        shake.setDuration(500);// 设置动画播放时间为0.5秒
        view.startAnimation(shake);
    }

    /**
     * Focused cells are drawn 15% larger; unfocusing animates back to 1.0 rather than dividing, so
     * repeated calls never compound the scale.
     */
    public static final float SCALE_RATIO = 1.15f;

    public static final long SCALE_FASTER = 100;
    public static final long SCALE_MORE_FASTER = 50;


    /**
     * 搜索结果单元格放大缩小动画实现
     *
     * @param view       放大缩小的View
     * @param focusState 聚焦状态
     */
    public static void scaleFocus(View view, boolean focusState) {
        // Uses SCALE_MORE_FASTER (50 ms), the same duration as scaleFocusMoreFaster; only
        // scaleFocusFaster uses the 100 ms SCALE_FASTER.
        float scaleValue = focusState ? SCALE_RATIO : 1.0f;
        ViewCompat.animate(view).scaleY(scaleValue).scaleX(scaleValue).setDuration(SCALE_MORE_FASTER).start();
    }

    /**
     * 搜索结果单元格放大缩小动画实现
     *
     * @param view       放大缩小的View
     * @param focusState 聚焦状态
     */
    public static void scaleFocusMoreFaster(View view, boolean focusState) {
        float scaleValue = focusState ? SCALE_RATIO : 1.0f;
        ViewCompat.animate(view).scaleY(scaleValue).scaleX(scaleValue).setDuration(SCALE_MORE_FASTER).start();
    }

    /**
     * 搜索结果单元格放大缩小动画实现
     *
     * @param view       放大缩小的View
     * @param focusState 聚焦状态
     */
    public static void scaleFocusFaster(View view, boolean focusState) {
        float scaleValue = focusState ? SCALE_RATIO : 1.0f;
        ViewCompat.animate(view).scaleY(scaleValue).scaleX(scaleValue).setDuration(SCALE_FASTER).start();
    }

    public static CharSequence highlightTitle(String toHighlight) {
        return highlightTitle(toHighlight, 0);
    }

    /**
     * 高亮某几个字符或者某个词
     *
     * @param toHighlight 需要高亮的字符
     * @param highlightColor 高亮颜色
     * @return 高亮后的内容
     */
    public static CharSequence highlightTitle(String toHighlight, int highlightColor) {
        // The text is wrapped in one character on each side before parsing and subSequence(1,
        // length - 1) strips them again, so the result is just the parsed content of toHighlight
        // with tags handled by TextTagHandler; a null argument becomes the text "null" through
        // string concatenation.
        CharSequence titleCharSequence = Html.fromHtml("(" + toHighlight + ")", null, new TextTagHandler(highlightColor));
        return titleCharSequence.subSequence(1, titleCharSequence.length() - 1);
    }

    /**
     * 将appType转换为对应的productCode
     *
     * @param appType 应用类型
     * @return productCode，无对应时返回原值
     */
    public static int appTypeToProductCode(int appType) {

        // Each appType matches at most one branch, so mappings never chain: 4 becomes 3 and is
        // returned, it is not then remapped by the 3 to 5 branch; a value with no branch, such as
        // 1, comes back unchanged.
        try {
            if (appType == 4) {
                appType = Integer.parseInt("3");
            } else if (appType == 5) {
                appType = Integer.parseInt("4");
            } else if (appType == 3) {
                appType = Integer.parseInt("5");
            } else if (appType == 7) {
                appType = Integer.parseInt("14");
            } else if (appType == 9) {
                appType = Integer.parseInt("21");
            } else if (appType == 10) {
                appType = Integer.parseInt("8");
            } else if (appType == 12) {
                appType = Integer.parseInt("36");
            } else if (appType == 11) {
                appType = Integer.parseInt("31");
            } else if (appType == 13) {
                appType = Integer.parseInt("48");
            } else if (appType == 22) {
                appType = Integer.parseInt("70");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return appType;
    }

    /**
     * 是否支持语音功能
     *
     * @return true/false
     */

    public static boolean supportVoice(Context context) {
        // Encodes the outcome as -1 for no voice, 1 for supported and 2 for a dongle kit that is
        // supported but not plugged in; only the voice service check gates the rest.
        int supportType = -1;
        if (supportVoiceService(context)) {
            // Inner Bluetooth is tried first, then the dongle kit, then the remote-voice property;
            // the first that matches decides the type.
            if (supportInnerBT()) {
                supportType = 1;
            } else if (supportDongleKit()) {
                supportType = dongleKitInsert() ? 1 : 2;
            } else if (supportRemoteVoice()) {
                supportType = 1;
            }
            // On V3A only type 1 is cleared to -1, so type 2 from an unplugged dongle kit still
            // yields true there.
            if (supportType == 1 && Configurations.isV3A())
                supportType = -1;
        }
        LogUtil.i(TAG, "supportVoice, type=", supportType);
        // Any positive type counts as support, so both 1 and 2 return true.
        return supportType <= 0 ? false : true;
    }

    /**
     * 是否支持语音服务
     *
     * @return true/false
     */

    public static boolean supportVoiceService(Context context) {
        // True when at least one installed service resolves this action; nothing is started, the
        // package manager is only queried.
        Intent intent = new Intent("com.zalmevik.speech.core.STARTSERVICE");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        boolean result = services != null && !services.isEmpty();
        LogUtil.i(TAG, "supportVoiceService:", result);
        return result;
    }

    public static boolean supportDongleKit() {
        // Absent property reads as false, so devices without it report no dongle kit support.
        boolean support = SystemProperties.getBoolean("sys.btusb.supported", false);
        LogUtil.i(TAG, "support dongle kit:", support);
        return support;
    }

    public static boolean dongleKitInsert() {
        // Only a status of exactly 1 means inserted; an absent property reads as 0 and gives
        // false.
        boolean insert = SystemProperties.getInt("sys.btusb.status", 0) == 1;
        LogUtil.i(TAG, " dongle kit insert:", insert);
        return insert;
    }

    public static boolean supportInnerBT() {
        // Either property alone is enough: the boolean flag set to true or the settings property
        // equal to 1.
        boolean support = SystemProperties.getBoolean("BLUETOOTH.Supported", false)
                || SystemProperties.getInt("settings.bt_supported", 0) == 1;
        LogUtil.i(TAG, "supportBluetooth:", support);
        return support;
    }

    public static boolean supportRemoteBluetooth(boolean voiceSupported) {
        String remoteBluetoothSupported = SystemProperties.get("REMOTEBLUETOOTH.Supported");
        LogUtil.i(TAG, "supportBluetooth: supportVoice ", voiceSupported, ", remoteSupport:", remoteBluetoothSupported);
        // Only the exact string "false" disables remote Bluetooth; an absent, empty or other value
        // falls through and the caller's voiceSupported decides, so ("true", false) gives false
        // and (absent, true) gives true.
        if (TextUtils.equals("false", remoteBluetoothSupported)) {
            return false;
        }
        return voiceSupported;
    }

    public static boolean supportRemoteVoice() {
        // An absent property reads as -1 and gives false; any value of 0 or more is treated as
        // remote voice support.
        int normalType = SystemProperties.getInt("persist.his.furvoice.type", -1);
        LogUtil.i(TAG, "supportRemoteVoice:", normalType);
        return normalType > -1;
    }

    /**
     * Fills and returns the same map that was passed in, overwriting any existing src keys; index
     * and sequence are stored as they are, while an empty objectId or objectType is sent as "0".
     */
    public static HashMap<String, String> generateFeedbackMap(HashMap<String, String> result) {
        result.put("srcindex", ReportGlobalValue.index);
        result.put("srcobjectid", TextUtils.isEmpty(ReportGlobalValue.objectId) ? "0" : ReportGlobalValue.objectId);
        result.put("srcobjecttype", TextUtils.isEmpty(ReportGlobalValue.objectType) ? "0" : ReportGlobalValue.objectType);
        result.put("srcposition", String.valueOf(ReportGlobalValue.position));
        String searchKey = ReportGlobalValue.searchKey;
        // The search key is URL-encoded as UTF-8 so spaces and non-ASCII characters survive in the
        // report, e.g. "a b" becomes "a+b"; an empty or null key is stored unchanged and an
        // encoding failure falls back to the raw key.
        if (!TextUtils.isEmpty(searchKey)) {
            try {
                searchKey = URLEncoder.encode(ReportGlobalValue.searchKey, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                searchKey = ReportGlobalValue.searchKey;
                LogUtil.e(TAG, "generateFeedbackLogUrl UnsupportedEncodingException : ReportGlobalValue.searchKey = ", ReportGlobalValue.searchKey);
            }
        }
        result.put("srcsearchkey", searchKey);
        result.put("srcsequence", ReportGlobalValue.sequence);
        result.put("srctabindex", String.valueOf(ReportGlobalValue.tabIndex));
        return result;
    }


    public static boolean isViewRightAllCanBeSeen(Activity activity, View view) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        int width = size.x;
        int height = size.y;
        // The rectangle starts as the full screen but getLocalVisibleRect overwrites it; only its
        // boolean result is used below.
        Rect rect = new Rect(0, 0, width, height);

        int[] locationPos = new int[2];
        view.getLocationInWindow(locationPos);
        LogUtil.d(TAG, width + ";" + height + ";" + locationPos[0] + ";" + locationPos[1] + ";" + view.getWidth() + ";" + view.getHeight());
        // False here means the view is fully clipped, so no right-edge check is attempted.
        if (view.getLocalVisibleRect(rect)) {
            // This is the view's left x in the window; the right edge fits when left plus view
            // width does not exceed screen width, e.g. on a 1920-wide screen a 300-wide view at x
            // 1700 gives 1700 > 1620 and returns false.
            int right = locationPos[0];
            if (right > width - view.getWidth()) {
                LogUtil.i(TAG, "搜索的view最右边不完全可见");
                return false;
            } else {
                LogUtil.i(TAG, "搜索的view最右边完全可见");
                return true;

            }
        } else {
            LogUtil.d(TAG, "搜索的view不可见");
            return false;
        }
    }

    public static boolean isCinemaApp(Context context) {
        // Returns false for every context; the argument is not read.
        return false;
    }

    public static boolean isCinemaForProjection(String appType) {
        // Exact, case-sensitive match on the two strings; null gives false because equals is
        // called on the literals.
        return "projection".equals(appType)
                || "theaterprojection".equals(appType);
    }


    /**
     * 根据子类型编码获取appType，无对应时返回result
     */
    public static int getAppTypeBySubTypeCode(String typeCode, int result) {
        // The empty check comes first because switching on a null String throws
        // NullPointerException; null or empty returns the caller's fallback.
        if (TextUtils.isEmpty(typeCode)) {
            return result;
        }

        return ontainAppType(typeCode, result);
    }

    private static int ontainAppType(String typeCode, int result) {
        // Codes are matched as exact strings and several map to the same type, e.g. all four
        // 800311x codes give 9; "80044" gives 4, which appTypeToProductCode would then turn into
        // 3.
        switch (typeCode) {
            case "25002021":
                return 25;
            case "8003115":
            case "8003116":
            case "8003117":
            case "8003118":
                return 9;
            case "8003139":
                return 12;
            case "80042":
                return 1;
            case "80043":
                return 2;
            case "80044":
                return 4;
            case "80045":
                return 5;
            case "80046":
                return 3;
            case "80047":
                return 13;
            case "31002004":
                return 11;
            case "53008008":
                return 22;
            default:
                return result;
        }
    }

    /**
     * Never returns null: "" comes back when the account API, its info ability or the customer id
     * itself is missing.
     */
    public static String getCustomerId() {
        String customerId = "";
        IAccountApi accountService = SearchApiImp.getsAccountApi();
        if (accountService != null) {
            IInfo info = accountService.getInfoAbility();
            if (info != null) {
                customerId = info.getCustomerId();
            }
            return customerId != null ? customerId : "";
        }
        return customerId;
    }

    public static boolean isEduMode() {
        // Mode type 5 is treated as education mode; a missing mode service counts as not education
        // mode.
        IModeService modeService = SearchApiImp.getPlatService(IModeService.class);
        if (modeService == null) {
            LogUtil.w(TAG, "isEduMode: ");
            return false;
        }

        int mode = modeService.getModeType();
        LogUtil.i(TAG, "isEduMode modeType = ", mode);
        return mode == 5;
    }

    public static void setCurrentMode(boolean isEduMode) {
        if (isEduMode) {
            mCurrentMode = "eduMode";
        } else {
            mCurrentMode = null;
        }
    }

    /**
     * The activity is finished on both paths, so callers must not use it afterwards; an incomplete
     * bean yields RESULT_CANCELED with no data.
     */
    public static void setResultForProjection(Activity activity, TileShowBean showBean) {
        LogUtil.i(TAG, "setResultForProjection: ");
        if (showBean == null || showBean.getShowInfo() == null || showBean.getVodInfo() == null) {
            LogUtil.e(TAG, "setResultForProjection: tileShowBean error, tileShowBean=", showBean);
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }

        DataShowInfo showInfo = showBean.getShowInfo();
        DataVodInfo vodInfo = showBean.getVodInfo();

        String mediaId = getMediaId(showBean, vodInfo);
        LogUtil.i(TAG, "setResultForProjection: mediaId=", mediaId);

        Intent intent = new Intent();
        intent.putExtra("isFee", vodInfo.getIs_fee());//是否收费
        // 是否已经购买了--0--未购买 1--已购买
        int isBuy = hasRights(showBean.getProductCode(), vodInfo.getVipId());
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("posterUrl", showInfo.getFrontPic());
        // The cast lets the mark data travel as a Serializable intent extra; 1 is the argument
        // passed to Parser.getDataMark.
        intent.putExtra("leftTopMarkCorner", (Serializable) Parser.getDataMark(showInfo.markCorner, 1));
        intent.putExtra("typeCode", showBean.getTypeCode());
        intent.putExtra("isPointFee", showInfo.getIsPointFee());
        intent.putExtra("buyType", vodInfo.buyType);
        // Only the first VIP id is sent, as a string, or "" when there are none.
        intent.putExtra("vipId", getVipId(vodInfo.getVipId()));
        intent.putExtra("venderId", String.valueOf(vodInfo.getVenderId()));
        intent.putExtra("secondVenderId", String.valueOf(vodInfo.secondVender));
        // Title markers are stripped before sending; unlike removeHtmlTag, a null or empty title
        // is passed through unchanged instead of becoming "".
        intent.putExtra("title", formatTitle(showInfo.getTitle()));
        intent.putExtra("verticalPoster", showInfo.getPostPic());
        intent.putExtra("isPreSale", vodInfo.getIsPresale());

        LogUtil.i(TAG, "setResultForProjection: bundle=", intent);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    private static String formatTitle(String title) {
        return !TextUtils.isEmpty(title) ? title.replace("<start>", "").replace("</start>", "") : title;
    }

    /**
     * Picks the id in priority order: a non-zero media id on vodInfo, else a non-empty media id on
     * the bean, else the bean's own id; e.g. 0 and "" fall through to getId.
     */
    private static String getMediaId(TileShowBean showBean, DataVodInfo vodInfo) {
        String mediaId;
        long mediaIdL = vodInfo.getMediaId();
        if (mediaIdL != 0) {
            LogUtil.i(TAG, "getMediaId: mediaId=", mediaIdL);
            mediaId = String.valueOf(mediaIdL);
        } else {
            LogUtil.i(TAG, "getMediaId: showBean.getMediaId()=", showBean.getMediaId());
            if (!TextUtils.isEmpty(showBean.getMediaId())) {
                mediaId = showBean.getMediaId();
            } else {
                LogUtil.i(TAG, "getMediaId: showBean.getId()=", showBean.getId());
                mediaId = String.valueOf(showBean.getId());
            }
        }
        return mediaId;
    }

    private static String getVipId(int[] idList) {
        String vidId = "";

        if (idList != null && idList.length > 0) {
            // Only index 0 is used; a null or empty array leaves "".
            vidId = String.valueOf(idList[0]);
        }

        return vidId;
    }

    /**
     * Returns 0 without consulting MiddlewareEnv when vipIds is null or productCode is empty;
     * otherwise 1 or 0 from the VIP rights check.
     */
    public static int hasRights(String productCode, int[] vipIds) {
        int hasRights = 0;
        if (vipIds != null && !TextUtils.isEmpty(productCode)) {
            hasRights = MiddlewareEnv.getInstance().hasVipRights(productCode, vipIds) ? 1 : 0;
        }

        return hasRights;
    }

    /**
     * Same checks as hasRights but returns the boolean directly.
     */
    public static boolean vipStatus(String productCode, int[] vipIds) {
        boolean status = false;
        if (vipIds != null && !TextUtils.isEmpty(productCode)) {
            status = MiddlewareEnv.getInstance().hasVipRights(productCode, vipIds);
        }

        return status;
    }

    public static String getCurrentMode() {
        return mCurrentMode;
    }

    public static boolean isConfirmKey(int code) {
        // Centre, space, enter and numpad enter all count as confirm.
        return code == KeyEvent.KEYCODE_DPAD_CENTER
                || code == KeyEvent.KEYCODE_SPACE
                || code == KeyEvent.KEYCODE_ENTER
                || code == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public static void setBackground(final View view, String bgurl, MVPBaseActivity activity) {
        LogUtil.i(TAG, "bgurl is :", bgurl);
        // An empty URL changes nothing, so any existing background is kept.
        if (!TextUtils.isEmpty(bgurl)) {
            // Dimensions are read in pixels from resources and passed as the requested load size.
            int bgWidth = (int) activity.getResources().getDimension(R.dimen.dimen_960);
            int bgHeight = (int) activity.getResources().getDimension(R.dimen.dimen_540);
            // The load is skipped once the activity is finishing.
            if (!activity.isFinishing()) {
                GlideUtils.loadImageWithTarget(activity, bgurl, 0, bgWidth, bgHeight, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, GlideAnimation<? super Drawable> animation) {
                        ViewCompat.setBackground(view, drawable);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                        // Clearing the load also clears the background, so the view is left with
                        // no drawable from this request.
                        ViewCompat.setBackground(view, null);
                    }
                });
            }
        }
    }


    /**
     * Every occurrence of both markers is removed; null or empty input gives "" rather than null.
     */
    public static String removeHtmlTag(String str) {
        String startTag = "<start>";
        String endTag = "</start>";
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replace(startTag, "").replace(endTag, "");
    }

    public static void setText(TextView textView, String content) {
        // The markers are stripped before display; the TextView itself must be non-null.
        textView.setText(removeHtmlTag(content));
    }

    public static boolean canPerformConfirmKeyDown(View view, KeyEvent event) {
        // Accepts only the first down event of a press: up events, auto-repeats with a repeat
        // count above 0, and disabled or non-clickable views are all rejected.
        return event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0
                && view.isEnabled()
                && view.isClickable();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // Flags 0 asks only for basic package info; a package that is not installed throws
            // NameNotFoundException, which gives false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 抛异常说明应用没有安装
            return false;
        }
        if (packageInfo == null) {
            //没有安装
            LogUtil.i("app not installed, return false ");
            return false;
        } else {
            //安装了
            LogUtil.i("app installed, return ,true");
            return true;
        }
    }

    public static String formatLogStr(String str) {
        // Replaces a null or empty value with "-1" so the log field is never blank.
        return TextUtils.isEmpty(str) ? "-1" : str;
    }
}
