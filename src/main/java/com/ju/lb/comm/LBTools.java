/*
 * Static helpers shared by the package. They identify the app and device from the package name,
 * meta-data and system properties, and look up vendor ids. They keep a lazily filled,
 * landscape-ordered screen-size cache that getDensity and getViewport read. They move D-pad focus,
 * read or write framework fields by reflection, and run small focus animations. They also parse
 * jump-URL and tile JSON, pick a clock with a server fallback, test channel playback error codes
 * and range-check action, product and scene ids. The static caches are filled on first use and
 * nothing here resets them.
 */
package com.ju.lb.comm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.model.LBData;
import com.ju.lb.model.LinkData;
import com.ju.lb.scene.channel.Channel;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.util.SystemTime;
import com.ju.video.util.Tools;
import com.ju.videoview.VideoViewResManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LBTools {

    private static final String TAG = "LBTools2";

    // 产品类型标识，按包名确定。
    private static String APP_PRODUCT_TYPE;

    // 2019年8月26日 23:38:00，GMT+8
    private static final long T_2019_08_26_23_38 = 1566833880000L;

    // 屏幕窗口尺寸信息，以横屏状态为准，[0] 为 w 与 h 中大的，[1] 为 w 与 h 中小的。
    private static int[] WINDOW_SIZE;
    /**
     * Filled in the same pass as WINDOW_SIZE by getWindowSize; it stays 0 until that pass runs.
     */
    private static float DENSITY;
    /**
     * Landscape-ordered full-screen rect, for example (0, 0, 1920, 1080), set by getWindowSize and
     * null until then.
     */
    private static Rect FULL_SCREEN;

    // 设备型号信息缓存
    private static String sDeviceMsg;

    /**
     * Maps vendor id strings to upper-case names. The ids differ in length and one key is not
     * numeric, so lookups need the exact string. Only read after the static block fills it.
     */
    private static final Map<String, String> VENDOR_STRS_ALL;
    static {

        VENDOR_STRS_ALL = new HashMap<>();
        VENDOR_STRS_ALL.put("1001", "SOHU");
        VENDOR_STRS_ALL.put("1002", "IQIYI");
        VENDOR_STRS_ALL.put("1007", "YOUKU");
        VENDOR_STRS_ALL.put("1008", "VOOLE");
        VENDOR_STRS_ALL.put("1011", "TENCENT");
        VENDOR_STRS_ALL.put("1015", "WASU");
        VENDOR_STRS_ALL.put("1016", "IFENG");
        VENDOR_STRS_ALL.put("1017", "SKGARDEN");
        VENDOR_STRS_ALL.put("1018", "WANGSU");
        VENDOR_STRS_ALL.put("1020", "CIBN");
        VENDOR_STRS_ALL.put("1006", "PPTV");
        VENDOR_STRS_ALL.put("1030", "OVP");
        VENDOR_STRS_ALL.put("1040", "WASUTV");
        VENDOR_STRS_ALL.put("1042", "HUNAN_LVIE");
        VENDOR_STRS_ALL.put("10013", "JIANGXI_LVIE");
        VENDOR_STRS_ALL.put("10008", "CQ_LIVE");
        VENDOR_STRS_ALL.put("10011", "HUBEI_LIVE");
        VENDOR_STRS_ALL.put("0000", "HISENSE");
        VENDOR_STRS_ALL.put("special3rd", "special3rd");
        VENDOR_STRS_ALL.put("10022", "BST_LIVE");

    }


    /**
     * Resolves the product type once from the package name and caches it, so later calls skip the
     * branch even when given a different context. Unlisted packages map to "0". A null context
     * before the cache is filled leaves the field empty, and the final fallback still returns "0",
     * so the result is never empty.
     */
    public static String getAppProductType(Context context) {
        if(context != null && TextUtils.isEmpty(APP_PRODUCT_TYPE)) {
        	String packageName = context.getPackageName();
        	LogUtil.i(TAG, "getAppProductType-packageName:", packageName);
			if("com.fenmevik.tv.vod".equals(packageName)) {
				APP_PRODUCT_TYPE = "0";
			}else if("com.zalmevik.playerplugin".equals(packageName)){
				APP_PRODUCT_TYPE = "6";
			}else if("com.jhk.tv.cinema".equals(packageName)){
				APP_PRODUCT_TYPE = "9";
			}  else {
				APP_PRODUCT_TYPE = "0";
			}
        }

        LogUtil.i(TAG, "getAppProductType-APP_PRODUCT_TYPE:", APP_PRODUCT_TYPE);

        return !TextUtils.isEmpty(APP_PRODUCT_TYPE) ? APP_PRODUCT_TYPE : "0";
    }

    /**
     * Every category is unsupported when the product type is "6"; otherwise all ids except 7 pass,
     * so category 3 gives true and category 7 gives false.
     */
    public static boolean isSupportCategoryBought(Context context,
            int categoryId) {
		if ("6".equals(getAppProductType(context))) {
			return false;
		} else {
			return categoryId != 7;
		}
    }

    /**
     * Lower-cased name for a known id, else an empty string; a null id also gives an empty string
     * because the map holds no null key.
     */
    public static final String getVendorStrById(String id) {
        return VENDOR_STRS_ALL.containsKey(id) ? VENDOR_STRS_ALL.get(id).toLowerCase() : "";
    }

    /**
     * Same lookup, keeping the stored upper-case spelling.
     */
    public static final String getVendorOriginStrById(String id) {
        return VENDOR_STRS_ALL.containsKey(id) ? VENDOR_STRS_ALL.get(id) : "";
    }

    /**
     * Null-tolerant equality: a null side matches when the other side is null or not valid, so
     * null equals an invalid LinkData. Two non-null values defer to LinkData.equals.
     */
    public static final boolean equals(LinkData d1, LinkData d2) {
        if (d1 == null) {
            return !(d2 != null && d2.isValid());
        } else if (d2 == null) {
            return !d1.isValid();
        } else {
            return d1.equals(d2);
        }
    }

    /**
     * Same rule as the LinkData overload, applied to LBData.
     */
    public static final boolean equals(LBData d1, LBData d2) {
        if (d1 == null) {
            return !(d2 != null && d2.isValid());
        } else if (d2 == null) {
            return !d1.isValid();
        } else {
            return d1.equals(d2);
        }
    }

    /**
     * Logs and returns false unless the context is an Activity; a null context also fails because
     * instanceof is false for null.
     */
    public static final boolean checkActivity(Context context) {
        if (!(context instanceof Activity)) {
            LogUtil.e(TAG, "context is not Activity, do nothing: " + context);
            return false;
        }

        return true;
    }

    /**
     * Stricter than checkActivity: it also fails, with a log line, when the Activity is finishing.
     */
    public static final boolean checkFinishedActivity(Context context) {
        if (!(context instanceof Activity)) {
            LogUtil.e(TAG, "context is not Activity:", context);
            return false;
        }

        if (((Activity) context).isFinishing()) {
            LogUtil.e(TAG, "activity is finishing, do nothing.");
            return false;
        }

        return true;
    }

    /**
     * Same outcome as checkFinishedActivity, without logging.
     */
    public static boolean isValidActivity(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            return !((Activity)context).isFinishing();
        }

        return false;
    }

    /**
     * Computes the display size once and caches it together with the density and the full-screen
     * rect. The larger side always goes into [0], so a portrait 1080x1920 report is stored as
     * {1920, 1080}. The same array is returned on every call, so writing into it changes the
     * cache.
     */
    public static final int[] getWindowSize(Context context) {
        if (WINDOW_SIZE == null) {
            WINDOW_SIZE = new int[2];
            DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(context);
            DENSITY = metrics.density;
            if (metrics.widthPixels >= metrics.heightPixels) {
                WINDOW_SIZE[0] = metrics.widthPixels;
                WINDOW_SIZE[1] = metrics.heightPixels;
            } else {
                WINDOW_SIZE[0] = metrics.heightPixels;
                WINDOW_SIZE[1] = metrics.widthPixels;
            }
            FULL_SCREEN = new Rect(0, 0, WINDOW_SIZE[0], WINDOW_SIZE[1]);
        }
        return WINDOW_SIZE;
    }

    @Deprecated
    public static final float getDesity(Context context) {
        return getDensity(context);
    }

    /**
     * Runs the window-size pass on first use so DENSITY is filled; that first call needs a usable
     * context.
     */
    public static final float getDensity(Context context) {
        if (WINDOW_SIZE == null) {
            getWindowSize(context);
        }
        return DENSITY;
    }

    /**
     * Shrinks the landscape screen by the inset on each side: on 1920x1080 with inset (10, 20, 30,
     * 40) the result is (10, 20, 1890, 1040). A null inset returns a copy of FULL_SCREEN, which
     * getWindowSize must already have filled.
     */
    public static final Rect getViewport(Context context, Rect inset) {
        if (inset == null) {
            return new Rect(FULL_SCREEN);
        } else {
            int[] size = getWindowSize(context);
            Rect viewport = new Rect(0, 0, size[0], size[1]);
            viewport.left = inset.left;
            viewport.top = inset.top;
            viewport.right -= inset.right;
            viewport.bottom -= inset.bottom;
            return viewport;
        }
    }

    /**
     * Maps the package name to a silo label. The first package check is made before the TV-type
     * check; on TVs where that check is true every other package returns its own name. Elsewhere,
     * unknown packages fall back to "AppCenter".
     */
    public static final String getMySiloName(Context context) {
        String packageName = context.getPackageName();
        if ("com.fenmevik.tv.livetv".equals(packageName)) {
            return "LiveTV";
        } else if(CheckTVType.afterVidda4()){                  // 后 Vidda4 电视
            return context.getPackageName();
        } else if ("com.fenmevik.tv.vod".equals(packageName)) {
            return "OnDemand";
        } else if ("com.zalmevik.hicloud.edca".equals(packageName)) {//教育
            return "Education";
        } else if ("com.zalmevik.appcenter".equals(packageName)) {//应用中心
            return "AppCenter";
        } else if ("com.zalmevik.tv.gamecenter".equals(packageName)) {//游戏中心
            return "GameCenter";
        } else if ("com.zalmevik.hitv.shopping".equals(packageName)) {//商品购物
        	return "Shopping";
        } else {
            return "AppCenter";
        }
    }

    /**
     * Moves focus inside parent for the four D-pad arrow keys using FocusFinder. It returns true
     * only when a next view was found and accepted focus. Other key codes, a hidden parent or no
     * focused descendant give false, which leaves the event to the caller.
     */
    public static final boolean handleArrowKeys(ViewGroup parent, KeyEvent event) {
        if (parent == null || !parent.isShown()) {
            return false;
        }

        View currentFocused = parent.findFocus();
        if (currentFocused == null) {
            return false;
        }

        View nextFocused = null;
        FocusFinder finder = FocusFinder.getInstance();
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                nextFocused = finder.findNextFocus(parent, currentFocused, View.FOCUS_UP);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                nextFocused = finder.findNextFocus(parent, currentFocused, View.FOCUS_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                nextFocused = finder.findNextFocus(parent, currentFocused, View.FOCUS_LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                nextFocused = finder.findNextFocus(parent, currentFocused, View.FOCUS_RIGHT);
                break;
        }

        if (nextFocused != null) {
            return nextFocused.requestFocus();
        } else {
            return false;
        }
    }

    /**
     * Reflective handle to the framework's internal group-flags field, looked up on first use and
     * only below API 21.
     */
    private static Field VIEWGROUP_mGroupFlags;
    /**
     * From API 21 on, uses the public getter. Before that, tests bit 0x2 of the reflected field.
     * Any reflection failure is printed and yields false.
     */
    public static final boolean getClipPadding(ViewGroup v) {
        boolean clipToPadding = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clipToPadding = v.getClipToPadding();
        } else {
            try {
                if (VIEWGROUP_mGroupFlags == null) {
                    VIEWGROUP_mGroupFlags = Tools.getField("android.view.ViewGroup", "mGroupFlags");
                }
                // ViewGroup 内部的 FLAG_CLIP_TO_PADDING 标志位
                clipToPadding = (VIEWGROUP_mGroupFlags.getInt(v) & 0x2) == 0x2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return clipToPadding;
    }

    public static final boolean getClipChildren(ViewGroup v) {
        return v.getClipChildren();
    }

    /**
     * Reflective handles to the view's attach info and its scroll-changed flag, resolved lazily
     * and shared by getScrolling and setScrolling.
     */
    private static Field VIEW_mAttachInfo, ATTACHINFO_mViewScrollChanged;
    /**
     * A null view or any exception yields false, including a detached view whose attach info is
     * null.
     */
    public static final boolean getScrolling(View view) {
        boolean scrolling = false;

        if (view == null) {
            return scrolling;
        }

        try {
            if (VIEW_mAttachInfo == null) VIEW_mAttachInfo = Tools.getField("android.view.View", "mAttachInfo");
            if (ATTACHINFO_mViewScrollChanged == null) ATTACHINFO_mViewScrollChanged = Tools.getField("android.view.View$AttachInfo", "mViewScrollChanged");
            Object attachInfo = VIEW_mAttachInfo.get(view);
            scrolling = ATTACHINFO_mViewScrollChanged.getBoolean(attachInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scrolling;
    }

    /**
     * Writes the same flag and returns true only when the write succeeded.
     */
    public static final boolean setScrolling(View view, boolean scroll) {
        if (view == null) {
            return false;
        }

        try {
            if (VIEW_mAttachInfo == null) VIEW_mAttachInfo = Tools.getField("android.view.View", "mAttachInfo");
            if (ATTACHINFO_mViewScrollChanged == null) ATTACHINFO_mViewScrollChanged = Tools.getField("android.view.View$AttachInfo", "mViewScrollChanged");
            Object attachInfo = VIEW_mAttachInfo.get(view);
            ATTACHINFO_mViewScrollChanged.setBoolean(attachInfo, scroll);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static Field RECYCLERVIEW_mDispatchScrollCounter;
    /**
     * True while the reflected counter is above zero; a null recycler or a failure reads as false.
     */
    public static final boolean getIsDispatchingScroll(RecyclerView recycler) {
        boolean dispatchingScroll = false;

        if (recycler == null) {
            return false;
        }

        try {
            if (RECYCLERVIEW_mDispatchScrollCounter == null)
                RECYCLERVIEW_mDispatchScrollCounter = Tools.getField("androidx.recyclerview.widget.RecyclerView", "mDispatchScrollCounter");
            dispatchingScroll = RECYCLERVIEW_mDispatchScrollCounter.getInt(recycler) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dispatchingScroll;
    }

    /**
     * Reads the package_version meta-data entry. A null context, absent meta-data or a lookup
     * failure is caught and leaves the value empty, so only an exact "SuperApp" string returns
     * true.
     */
    public static boolean isSuperApp(Context context) {
        ApplicationInfo applicationInfo;
        String metaDataPackageVersion = "";
        try {
            applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            metaDataPackageVersion = applicationInfo.metaData
                    .getString("package_version");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        LogUtil.i(TAG, "isSuperApp-metaDataPackageVersion : " + metaDataPackageVersion);
        boolean isSuperApp = "SuperApp".equals(metaDataPackageVersion);
        LogUtil.i(TAG, "isSuperApp-isSuperApp : " + isSuperApp);
        return isSuperApp;
    }

    /**
     * Exact package-name match; a null context is logged and gives false.
     */
    public static boolean isJuTvApp(Context context) {
        if(context == null){
            LogUtil.i(TAG, "isJuTvApp-context is null.");
            return false;
        }
        String pkgName = context.getPackageName();
        return "com.jhk.tv.jutv".equals(pkgName);
    }

    /**
     * Always decodes with the 16-bit RGB_565 config.
     */
    public static Bitmap getImageFromResource(int res, Context context) {
		Bitmap bitmap = decodeBitmapFromResource(context, res, false);
		return bitmap;
	}

    /**
     * Decodes a raw resource from VideoViewResManager's Resources, using ARGB_8888 when is32Bit is
     * true and RGB_565 otherwise. The stream is closed in finally. A missing resource is printed
     * and returns null. is32Bit is a boxed Boolean, so null throws on unboxing and is not caught
     * here.
     */
    public static Bitmap decodeBitmapFromResource(Context context, int res, Boolean is32Bit) {
		BitmapFactory.Options opt = null;
		opt = new BitmapFactory.Options();

		Bitmap bitmap = null;
		Resources resources;
        InputStream is = null;
		try {
            if (is32Bit) {
                opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            } else {
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            resources = VideoViewResManager.getResources(context);
            is = resources.openRawResource(res);
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
		return bitmap;
	}

    /**
     * Shortcut for the packageName entry of a jump URL.
     */
    public static String getPackageNameByStartupUrl(String startupUrl){
        return parseValueFromJumpUrl(startupUrl, "packageName");
    }

    /**
     * Expects a JSON object whose startupUrl array holds key/value objects. For
     * {"startupUrl":[{"key":"packageName","value":"x"}]} and key packageName it returns "x",
     * taking the first matching entry. Empty input, malformed JSON, a missing array or a match
     * without a value all return an empty string.
     */
    public static String parseValueFromJumpUrl(String jumpUrl, String key){
        String result = "";
        if(TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(key)){
            return result;
        }

        try{
            JSONObject jsonStartupUrl = new JSONObject(jumpUrl);
            JSONArray jsonArray = jsonStartupUrl.getJSONArray("startupUrl");
            for(int i = 0; i < jsonArray.length(); i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String keyName = jsonObject.optString("key");
                if(key.equals(keyName)){
                    return jsonObject.getString("value");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Animates to 110% over 100 ms. Below API 21 it also asks the parent to lay out and redraw
     * after starting the animation.
     */
    public static void scaleBigger(View view) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
            } else {
                ViewCompat.animate(view).scaleX(1.1f).scaleY(1.1f).setDuration(100).start();
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.requestLayout();
                    parent.invalidate();
                }
            }
        }
    }

    /**
     * Returns the scale to 100% over the same 100 ms.
     */
    public static void scaleSmaller(View view) {
        if (view != null) {
            ViewCompat.animate(view).scaleX(1f).scaleY(1f).setDuration(100).start();
        }
    }

    /**
     * Shifts the view up to 4 px sideways. CycleInterpolator(2) runs two full back-and-forth
     * cycles within 500 ms, ending back at the start.
     */
    public static void shakeHoriAnimation(View view) {
        if (view == null) return;
        Animation slideIn = new TranslateAnimation(0.0f, 4.0f, 0.0f, 0.0f);
        slideIn.setInterpolator(new CycleInterpolator(2.0f));
        slideIn.setDuration(500);
        view.startAnimation(slideIn);
    }

    /**
     * Vertical counterpart with the same offset, cycles and duration.
     */
    public static void shakeVerAnimation(View view) {
        if (view == null) return;
        Animation slideIn = new TranslateAnimation(0.0f, 0.0f, 0.0f, 4.0f);
        slideIn.setInterpolator(new CycleInterpolator(2.0f));
        slideIn.setDuration(500);
        view.startAnimation(slideIn);
    }

    /**
     * Wraps a serialized tile in a LinkData with jump set to 1. Empty input returns null. A parse
     * failure is printed and still returns the LinkData, with jumpTile not assigned.
     */
    public static LinkData createLinkDataByDataTileStr(String dataTileStr) {
        if (TextUtils.isEmpty(dataTileStr)) {
            return null;
        }
        LinkData linkData = new LinkData();
        linkData.jump = 1;
        try {
            linkData.jumpTile = JsonUtil.parse(dataTileStr, DataTile.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkData;
    }

    /**
     * Empty string when the JSON object is null or has no typeCode.
     */
    public static String parseTypeCodeFromDataTileJSONObject(JSONObject dataTileJSON) {
        if (dataTileJSON != null) {
            return dataTileJSON.optString("typeCode", "");
        }
        return "";
    }

    /**
     * Reads channel.categoryId, giving -1 when the tile, the channel object or the id is missing.
     */
    public static int parseCategoryIdFromDataTileJSONObject(JSONObject dataTileJSON) {
        int categoryId = -1;
        if (dataTileJSON != null) {
            JSONObject channel = dataTileJSON.optJSONObject("channel");
            if (channel != null) {
                categoryId = channel.optInt("categoryId", -1);
            }
        }
        return categoryId;
    }

    /**
     * Reads the top-level id, defaulting to -1.
     */
    public static int parseChannelIdFromDataTileJSONObject(JSONObject dataTileJSON) {
        int channelId = -1;
        if (dataTileJSON != null) {
            channelId = dataTileJSON.optInt("id", -1);
        }
        return channelId;
    }



    /**
     * 获取系统的当前时间ms
     * 由于电视的系统时间有被修改过的可能，这里需要加个策略
     * 如果获取到的时间不晚于 2019.8.26 23:38，认为该时间是系统时间被修改了，
     * 此时应该获取服务器的时间。否则使用系统当前时间
     * */
    public static long getMyCurrentTimeMillis() {

        long times;
        // The comparison below is strict, so a local clock exactly equal to the constant also
        // takes the server branch.
        long localTime = System.currentTimeMillis();

        //对系统时间进行判断
        if(localTime > T_2019_08_26_23_38){
            times = localTime;
            LogUtil.i(TAG, "getMyCurrentTimeMillis-localTime:", localTime);
        }else{//获取服务器的时间
            times = SystemTime.currentTimeMillis();
            LogUtil.i(TAG, "getMyCurrentTimeMillis-serverTime:", times);
        }

        return times;
    }

    /**
     * Compares the ro.product.device property with a fixed device name. A missing property reads
     * as empty and fails the match. It is read on every call, not cached.
     */
    public static boolean isV551(){
        String strDevice = "Hi3751V551";

        String strCur = SystemProperties.get("ro.product.device", "");

        boolean isV551 = TextUtils.equals(strDevice, strCur);

        LogUtil.d(TAG, "isV551:",
                isV551 + ",strDevice:", strDevice,
                ", strCur:", strCur);

        return isV551;
    }

    /**
     * 返回数字处理后的字符串(不小于1万以"万"为单位显示，1000到9999之间非整千的显示为整千加"+")
     */
    public static String countToStr(long num) {
        // Below 10000, values from 1000 up are floored to the thousand and marked "+" unless
        // already whole: 1234 gives "1000+", 5000 gives "5000", 999 gives "999". From 10000 to
        // below 1000000, the thousands count is shown in units of ten thousand, with one decimal
        // only when it is nonzero: 12345 gives "1.2万" and 20000 gives "2万". From 1000000 up the
        // decimal is dropped: 1500000 gives "150万". Negative numbers take the first branch and
        // print unchanged.
        String str;
        if (num < 10000) {
            if (num >= 1000 && num % 1000 != 0) {
                str = num / 1000 * 1000 + "+";
            } else {
                str = num + "";
            }
        } else if (num < 1000000) {
            if ((num / 1000) % 10 == 0) {
                str = (num / 1000) / 10 + "万";
            } else {
                str = (num / 1000) / 10f + "万";
            }
        } else {
            str = (num / 10000) + "万";
        }
        return str;
    }


    /**
     * @return 系统属性 ro.product.hisense.model 的值
     */
    public static String getDeviceMsg(){
        // Cached only once non-empty; an empty or null property result is fetched again on the
        // next call.
        if(TextUtils.isEmpty(sDeviceMsg)){
            sDeviceMsg = DeviceConfig.getProp("ro.product.hisense.model");
        }
        return sDeviceMsg;
    }

    /** 显示直播回看页
     * */
    public static void startLiveTimeShiftActivty(Channel channel, long lastSavedPosition, boolean has4KAuth, boolean isAdreno306){
        LogUtil.d(TAG, "startLiveTimeShiftActivty-channel:",channel);

        // Forwards to the callback registered in LBDataManager; with none registered the call does
        // nothing.
        if(LBDataManager.getJuTvCallback() != null) {
            LBDataManager.getJuTvCallback().jutvliveStartLiveTimeShiftActivty(channel, lastSavedPosition, has4KAuth, isAdreno306);
        }
    }

    /** 判断 JuTv 频道的错误码是否以 9999 开头
     * */
    public static boolean isJuTvLiveError_9999(LBData dataTile, ErrorInfo errInfo){

        // Only channels whose isJuTv is true are checked. Other data, a null ErrorInfo or a null
        // code give false. The match is by prefix, so "99991" counts as well as "9999".
        boolean result = false;
        if(dataTile!=null && (dataTile instanceof Channel) && ((Channel)dataTile).isJuTv()) {
            String what = errInfo!=null && errInfo.what!=null ? errInfo.what : "";
            result = what.startsWith("9999");
        }

        return result;
    }



    /** 判断 JuTv 频道的错误码是否以 9998 开头
     * */
    public static boolean isJuTvLiveError_9998(LBData dataTile, ErrorInfo errInfo){

        // Same guard as the 9999 check, with a 9998 prefix.
        boolean result = false;
        if(dataTile!=null && (dataTile instanceof Channel) && ((Channel)dataTile).isJuTv()) {
            String what = errInfo!=null && errInfo.what!=null ? errInfo.what : "";
            result = what.startsWith("9998");
        }

        return result;
    }

    /** 判断华数直播频道的错误码是否以 0205 开头
     * */
    public static boolean isJuTvWasuLiveError_0205(LBData dataTile, ErrorInfo errInfo){

        // Applies only to channels whose isJuTvWasuLive is true, matching the code by prefix.
        boolean result = false;
        if(dataTile!=null && (dataTile instanceof Channel) && ((Channel)dataTile).isJuTvWasuLive()) {
            String what = errInfo!=null && errInfo.what!=null ? errInfo.what : "";
            result = what.startsWith("0205");
        }

        return result;
    }

    /**
     * 判断华数直播频道的错误码是否为 10401101 或 212
     */
     public static boolean isJuTvWasuLiveError_NeedCheck(LBData dataTile, ErrorInfo errInfo){
         // These are exact matches, not prefixes, so "104011010" would not count. The channel
         // guard is the same as in the prefix check above.
         boolean result = false;
         if(dataTile !=null && (dataTile instanceof Channel) && ((Channel) dataTile).isJuTvWasuLive()){
             String what = errInfo !=null && errInfo.what !=null? errInfo.what : "";

             if(what.equals("10401101")){
                 result = true;
             }else if(what.equals("212")){
                 result = true;
             }
         }
         return result;
     }

    /** 始终返回 false，不再对 0199 或 50099 错误码做特殊处理。
     * */
    public static boolean isJuTvWasuLiveError_0199_50099(LBData dataTile, ErrorInfo errInfo) {
        return false;
    }

    /**
     * Accepts only 0 through 3, the same set as isValidEndAction.
     */
    public static final boolean isValidClickAction(int action) {
        return action == 0
                || action == 1
                || action == 2
                || action == 3;
    }

    public static final boolean isValidEndAction(int action) {
        return action == 0
                || action == 1
                || action == 2
                || action == 3;
    }

    public static final boolean isValidFocusAction(int action) {
        return action == 0
                || action == 1;
    }

    /**
     * Inclusive range: 1 and 42 pass, 0 and 43 fail.
     */
    public static final boolean isValidProduct(int productId) {
        return productId >= 1
                && productId <= 42;
    }

	public static final boolean isValidScene(int sceneId) {
        return sceneId >= 1
                && sceneId <= 22;
    }

}
