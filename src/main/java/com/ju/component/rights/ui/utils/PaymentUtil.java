/*
 * Static helpers for the rights payment UI. They sign request parameters, fetch and cache
 * order-polling intervals, cap how often a dialog may show per day, and provide formatting,
 * device-capability, animation and main-thread utilities. The polling-policy fetch and its retries
 * share sHandler, sRetryCount and sPollTimeBean. getPollPolicy and the handler keep rescheduling
 * each other every five seconds until a matching scene is stored or the retry count reaches its
 * limit. The daily dialog cap keeps its state in stored values under a timestamp key and a count
 * key.
 */
package com.ju.component.rights.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.api.base.ICallback;
import com.ju.component.rights.baseui.R;
import com.ju.component.rights.log.RLog;
import com.ju.component.rights.ui.context.RightsModuleTools;
import com.ju.component.rights.ui.entity.PayPollTimeResp;
import com.ju.component.rights.ui.netParam.PayPollTimeParam;
import com.ju.component.rights.ui.netbean.PayPollTimeBean;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentUtil {
    private static final String TAG = "PaymentUtil";
    public static final String MIGU_PLATFORM_ID = "10007";
    public static final String KUGOU_PLATFORM_ID = "2012";
    public static final String MIGU_VERDER_ID = "1023";
    /**
     * One message code is used both to schedule a poll-policy retry and to recognise that retry in
     * handleMessage.
     */
    private static final int MSG_REGET_POLL_POLICY = 101;
    /**
     * A single bean is reused by every getPollPolicy run; each run calls onCreate on it before
     * request2.
     */
    private static PayPollTimeBean sPollTimeBean = new PayPollTimeBean();
    private static final long TIME_FIVE_SECONDS = 5 * 1000;
    /**
     * Consecutive retries without success. It is reset to zero when a matching scene is found,
     * when the component context is null, and when the limit is hit.
     */
    private static int sRetryCount = 0;
    /**
     * The handler is bound to the main looper, so retry messages and runOnMainThread posts run on
     * the UI thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_REGET_POLL_POLICY) {
                ++sRetryCount;
                // The count is incremented before the test. Messages one through nine trigger
                // another getPollPolicy; the tenth brings the count to 10, stops the chain and
                // resets it.
                if (sRetryCount < 10) {
                    if (RightsModuleTools.getInstance().getComponentContext() != null) {
                        PaymentUtil.getPollPolicy();
                    } else {
                        // With no component context no retry is made. The reset lets a later
                        // failure start a fresh series of retries.
                        sRetryCount = 0;
                        LogUtil.i(TAG, "getpolicy context is null");
                    }
                } else {
                    sRetryCount = 0;
                    LogUtil.i(TAG, "getpolicy count is max");
                }
            }
        }
    };

    /**
     * 根据请求参数构建json参与签名
     *
     * @param paranmsmap
     * @return
     */
    public static Map<String, String> getSignParameters(Map<String, String> paranmsmap) {
        // Keys are sorted ascending and empty values are dropped, so the signed string does not
        // depend on map order. For example, {b=2, a=1, c=""} gives "a=1&b=2", and the JSON gets a
        // and b plus "sign". The result always has a single "Json" entry. A null input yields an
        // empty JSON object with no sign.
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsons = new JSONObject();
        String _sign = null;
        if (paranmsmap != null) {
            StringBuilder beforesing = new StringBuilder();
            List<String> keyList = new ArrayList<String>(paranmsmap.keySet());
            Collections.sort(keyList);
            for (int i = 0; i < keyList.size(); i++) {
                String key = keyList.get(i);
                String value = paranmsmap.get(key);
                // An empty or null value is left out of both the JSON body and the string that is
                // signed, though it is still logged below.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        jsons.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // "&" is added only between pairs, never before the first one.
                    beforesing.append(beforesing.length() <= 0 ? "" : "&");
                    beforesing.append(key).append("=").append(value);
                }
                Log.i("PayUtil", "key=" + key + "--value=" + value);
            }

            try {
                // If encryption throws, the exception is caught and the JSON is sent without a
                // "sign" field.
                _sign = HiCloudKey.encypt(beforesing.toString(), HiCloudKey.getPublicKey());
                jsons.put("sign", _sign);
            } catch (UnsupportedEncodingException e) {
                Log.i("PayUtil", "UnsupportedEncodingException=" + e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.i("PayUtil", "post sign=" + _sign);
        }
        map.put("Json", jsons.toString());
        return map;
    }

    /**
     * 是否是院线应用(com.jhk.tv.cinema)
     * @param context
     * @return
     */
    public static boolean isYuanxian(Context context) {
        if (context == null) {
            return false;
        }

        // Exact package-name match. A null context returned false above.
        return "com.jhk.tv.cinema".equals(context.getPackageName());
    }

    /**
     * 时间格式转换
     * @param value
     * @param formatter
     * @return
     */
    public static String formatTime(long value, String formatter) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds and is scaled to milliseconds here; for example, value 60
        // becomes 60000 ms. The pattern is applied in the default locale and time zone, with a new
        // formatter per call.
        calendar.setTimeInMillis(value * 1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter);
        return simpleDateFormat.format(calendar.getTime());
    }
    /**
     * 生成MD5
     * @param origin
     * @return
     */
    public static String encodeMD5(String origin) {
        // The string is encoded as UTF-8 bytes, MD5-digested and converted to hex by
        // Md5.toHexString. It returns null if the algorithm or encoding is unavailable.
        try {
            byte[] srcBytes = origin.getBytes("UTF-8");
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(srcBytes);
            byte[] bytes = md5.digest();
            return Md5.toHexString(bytes);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前屏模式
     * @return
     */
    public static int getModeType() {
        // 0 is returned when no IModeService is registered.
        int modeType = 0;
        if(RightsModuleTools.getInstance().getPlatService(IModeService.class)!= null){
            modeType = RightsModuleTools.getInstance().getPlatService(IModeService.class).getModeType();
        }
        return modeType;
    }

    /**
     * 获取轮询策略
     * {@link PayPollTimeBean}
     */
    public static void getPollPolicy() {
        LogUtil.i(TAG, "getPollPolicy");
        // Without an account token no request is made. A retry is scheduled five seconds out, and
        // any pending one is removed first so at most one is queued.
        if (TextUtils.isEmpty(RightsAccountApi.getInstance().getToken())) {
            LogUtil.i(TAG, "context is null");
            if (sHandler.hasMessages(MSG_REGET_POLL_POLICY)) {
                sHandler.removeMessages(MSG_REGET_POLL_POLICY);
            }
            sHandler.sendEmptyMessageDelayed(MSG_REGET_POLL_POLICY,
                    TIME_FIVE_SECONDS);
            return;
        }
        // The request runs on the shared executor, not on the calling thread.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // A JuSysException from onCreate is only printed, and the request is still sent.
                try {
                    sPollTimeBean.onCreate(RightsModuleTools.getInstance().getComponentContext().getApplication());
                } catch (JuSysException e) {
                    e.printStackTrace();
                }
                // Scene "1" is the only scene this code requests.
                String scenes = "1";
                PayPollTimeParam pollTimeParam = new PayPollTimeParam(scenes);
                sPollTimeBean.request2(pollTimeParam, new AbsRequestBean.ICallback<PayPollTimeResp>() {
                    @Override
                    public void onSuccess(PayPollTimeResp resp) {
                        boolean findSuccess = false;
                        if (resp != null &&
                                resp.pageParams != null && resp.pageParams.length > 0) {
                            for (int i = 0; i < resp.pageParams.length; i++) {
                                PayPollTimeResp.PageParams item = resp.pageParams[i];
                                // Only entries with this scene code are stored. Their four
                                // intervals are saved under "interval", "orderInterval",
                                // "orderStatusInterval" and "maxTimes". If several entries match,
                                // the last one written wins.
                                if ("STATIC_BOS_ORDER_POLLING".equals(item.sceneCode)) {
                                    sRetryCount = 0;
                                    if (RightsModuleTools.getInstance().getComponentContext() != null && RightsModuleTools.getInstance().getComponentContext().getApplication() != null) {
                                        RightsUtils.setIntValue(RightsModuleTools.getInstance().getComponentContext().getApplication(),
                                                "interval", item.payStatusInterval);
                                        RightsUtils.setIntValue(RightsModuleTools.getInstance().getComponentContext().getApplication(),
                                                "orderInterval", item.orderInterval);
                                        RightsUtils.setIntValue(RightsModuleTools.getInstance().getComponentContext().getApplication(),
                                                "orderStatusInterval", item.orderStatusInterval);
                                        RightsUtils.setIntValue(RightsModuleTools.getInstance().getComponentContext().getApplication(),
                                                "maxTimes",
                                                item.payStatusMaxTimes);
                                    }
                                    findSuccess = true;
                                }
                            }
                            // The response had entries but none with the polling scene code, so
                            // the same five-second retry is used.
                            if (!findSuccess) {
                                if (sHandler.hasMessages(MSG_REGET_POLL_POLICY)) {
                                    sHandler.removeMessages(MSG_REGET_POLL_POLICY);
                                }
                                sHandler.sendEmptyMessageDelayed(MSG_REGET_POLL_POLICY,
                                        TIME_FIVE_SECONDS);
                            }
                        } else {
                            // A null response or one without pageParams is treated like a failure
                            // and retried.
                            if (sHandler.hasMessages(MSG_REGET_POLL_POLICY)) {
                                sHandler.removeMessages(MSG_REGET_POLL_POLICY);
                            }
                            sHandler.sendEmptyMessageDelayed(MSG_REGET_POLL_POLICY,
                                    TIME_FIVE_SECONDS);
                        }
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                        // A network or parse failure replaces any pending retry with one five
                        // seconds out.
                        if (sHandler.hasMessages(MSG_REGET_POLL_POLICY)) {
                            sHandler.removeMessages(MSG_REGET_POLL_POLICY);
                        }
                        sHandler.sendEmptyMessageDelayed(MSG_REGET_POLL_POLICY,
                                TIME_FIVE_SECONDS);
                    }
                });
            }
        });
    }

    /**
     * Decides asynchronously whether a dialog may be shown today. If the timestamp stored under
     * timeKey falls on today, it answers true only while totalNum exceeds the count stored under
     * numKey. Otherwise it starts a new day by storing now and a count of 0, and answers true. It
     * never increments the count itself. For example, with totalNum 3 and a same-day count of 2 it
     * answers true; with a count of 3 it answers false.
     */
    private static void callDisplayEvent(final Context context, final int totalNum,
                                         final ICallback<Boolean> callback, final String timeKey, final String numKey) {
        // A null context or a non-positive limit answers false at once when a callback is given.
        if (context == null || totalNum <= 0) {
            LogUtil.d(TAG, "displayAccountDialog context is ", context, " totalNum is ", totalNum);
            if (callback != null) {
                callback.onSuccess(false);
                return;
            }
        }
        // Stored values are read off the calling thread, and the callback is invoked from the
        // executor thread.
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                long oldTime = RightsUtils.getLongValue(context, timeKey, 0L);
                int usedNum = RightsUtils.getIntValue(context, numKey, 0);
                LogUtil.d(TAG, "oldTime is ", oldTime, " usedNum is ", usedNum);
                // An oldTime of 0 means no day has been recorded yet, so it takes the new-day
                // branch.
                if (oldTime > 0 && isSameDay(oldTime)) {
                    if (totalNum > usedNum) {
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(false);
                        }
                    }
                } else {
                    long nowTime = SystemTimeBean.Helper.currentTimeMillis();
                    RightsUtils.setLongValue(context, timeKey, nowTime);
                    RightsUtils.setIntValue(context, numKey, 0);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            }
        });
    }

    /**
     * 支持购买框展示次数
     * @param context
     * @param totalNum
     * @param callback
     */
    public static void displayAccountDialog(final Context context, final int totalNum
            , final ICallback<Boolean> callback) {
        // The dialog's timestamp and count are kept under these two fixed keys.
        callDisplayEvent(context, totalNum, callback, "accountDialogTime", "accountDialogNum");
    }

    /**
     * 字符串转Double，失败返回0
     * @param doubleValue
     * @return
     */
    public static double string2Double(String doubleValue) {
        // This overload falls back to 0 on null, empty or unparsable input.
        return string2Double(doubleValue, 0);
    }

    /**
     * 生成Double
     * @param doubleValue
     * @param defaultValue
     * @return
     */
    public static double string2Double(String doubleValue, double defaultValue) {
        // Parsing errors keep defaultValue; for example, "1.5" gives 1.5 and "abc" gives
        // defaultValue.
        if (doubleValue != null && !TextUtils.isEmpty(doubleValue)) {
            try {
                defaultValue = Double.parseDouble(doubleValue);
            } catch (NumberFormatException e) {
                // 解析失败时返回默认值
            }
        }
        return defaultValue;
    }

    /**
     * True only for exactly eleven digits starting with "1"; "12345678901" passes, while
     * "2345678901" and "1234567890a" fail.
     */
    public static boolean isNormalPhoneValid(String number) {
        return !TextUtils.isEmpty(number) && TextUtils.isDigitsOnly(number) && number.length() == 11 && number.startsWith("1");
    }

    /**
     * A valid number keeps its first three and last four digits with "****" between them, so
     * "12345678901" becomes "123****8901". Any other input, null included, is returned unchanged.
     */
    public static String formatNickName(String number) {
        return isNormalPhoneValid(number) ? number.substring(0, 3) + "****" + number.substring(number.length() - 4) : number;
    }

    /**
     * If colorString fails to parse, defaultColor is tried. If that fails too, the recursion ends
     * on "#ffffff", which always parses.
     */
    public static int string2Color(String colorString, String defaultColor) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            return string2Color(defaultColor, "#ffffff");
        }
    }


    /**
     * 是否是音乐应用(com.ju.music)
     * @param context
     * @return
     */
    public static boolean isCookerMusic(Context context) {
        // Exact package-name match. A null context gives false.
        if (context == null) {
            return false;
        }
        return "com.ju.music".equals(context.getPackageName());
    }

    /**
     * 发送购买成功广播
     * @param context
     */
    public static void sendSuccessBroadcast(Context context) {
        // A null context sends nothing. Otherwise an intent with this action is broadcast to any
        // registered receivers.
        if (context != null) {
            RLog.i("send single buyed success");
            context.sendBroadcast(new Intent("com.ju.rights.single.buyed"));
        }
    }

    /**
     * 是否支持触屏
     * @return
     */
    public static boolean supportTouch() {
        // userContext guards the getApplication call. Touch counts as supported if capability 2 is
        // reported, if the app is the music package, or if supportPointControl is true.
        boolean userContext = (RightsModuleTools.getInstance().getComponentContext() != null) && RightsModuleTools.getInstance().getComponentContext().getApplication() != null;
        return DeviceAbility.INFO.isFuncSuport(2) || userContext && isCookerMusic(RightsModuleTools.getInstance().getComponentContext().getApplication()) || supportPointControl();
    }

    /**
     * 是否支持遥控
     * @return
     */
    public static boolean supportPointControl() {
        // Capability flag 6 from DeviceAbility. supportTouch also returns true whenever this does.
        return DeviceAbility.INFO.isFuncSuport(6);
    }

    /**
     * 移动动画设置
     * @param fromXDelta
     * @param fromYDelta
     * @param toXDelta
     * @param toYDelta
     * @param duration
     * @param imageView
     * @param animationListener
     */
    public static void setAnimation(float fromXDelta, float fromYDelta, float toXDelta, float toYDelta, long duration, final View imageView, Animation.AnimationListener animationListener) {
        // TranslateAnimation takes fromX, toX, fromY, toY, so the arguments are reordered here
        // relative to this method's parameters.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        // The view shrinks to 2% of its size around its own centre while it moves, giving a
        // fly-away effect over the same duration.
        Animation scaleAnimation = new ScaleAnimation(1.0F, 0.02F, 1.0F, 0.02F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(duration);
        // false lets each child keep its own interpolator. Both children start together because
        // neither has a start offset.
        AnimationSet animationSet = new AnimationSet(false);
        if (animationListener != null) {
            animationSet.setAnimationListener(animationListener);
        }

        animationSet.addAnimation(scaleAnimation);
        // The view stays shrunk and moved after the animation ends instead of snapping back.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        imageView.startAnimation(animationSet);
    }

    /**
     * Calendar field 6 is DAY_OF_YEAR, read in the default time zone, and the year and
     * day-of-year numbers are compared.
     */
    public static boolean isSameDay(long oldTime) {
        // "Now" comes from SystemTimeBean.Helper, the same clock callDisplayEvent uses when
        // storing its timestamp, so both compare against one time source. The same day-of-year in
        // different years gives false.
        long nowTime = SystemTimeBean.Helper.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(oldTime);
        int oldDay = calendar.get(6);
        int oldYear = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(nowTime);
        int nowDay = calendar.get(6);
        int nowYear = calendar.get(Calendar.YEAR);
        LogUtil.d(TAG, "oldDay is ", oldDay, " nowDay is ", nowDay);
        return oldDay == nowDay && oldYear == nowYear;
    }

    /***************
     * framework 6.0及以上  getContext
     * framework 6.0以下    getActivity
     ***************/
    public static Context getContext(Fragment fg) {
        // From API 23 the fragment's own context is returned, otherwise its activity. fg must not
        // be null.
        if (Build.VERSION.SDK_INT >= 23) {
            return fg.getContext();
        } else {
            return fg.getActivity();
        }
    }

    /**
     * An empty pageType always gives "". Otherwise the extra type is appended with "_" when
     * present. For example, ("vip","tv") gives "vip_tv", ("vip",null) gives "vip", and (null,"tv")
     * gives "".
     */
    public static String getCurPageType(String pageType, String extraPageType) {
        if (TextUtils.isEmpty(pageType)) {
            pageType = "";
        } else if (!TextUtils.isEmpty(extraPageType)) {
            pageType = pageType + "_" + extraPageType;
        }
        return pageType;
    }

    /**
     * The background comes straight from the platform's drawable service for the given enum value.
     */
    public static Drawable getDrawable(IDrawableService.BgEnum bgEnum) {
        IDrawableService drawableService = RightsModuleTools.getInstance().getPlatService(IDrawableService.class);
        return drawableService.getBg(bgEnum);
    }

    /**
     * 当前线程是否主线程
     *
     * @return
     */
    public static boolean isMainThread() {
        // Compares the current thread with the thread of the main looper.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 在主线程执行runnable
     * @param runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        // A null runnable is only logged. On the main thread the runnable runs synchronously; from
        // any other thread it is queued on sHandler, behind any pending messages.
        if (runnable == null) {
            LogUtil.e(TAG, "runOnMainThread, runnable is null.");
        } else if (isMainThread()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    /**
     * "" is returned when the area service, its info or its param is missing. Otherwise the stored
     * regionCode is returned as is.
     */
    public static String getRegionCode() {
        IAreaInfoService areaInfoService = RightsModuleTools.getInstance().getPlatService(IAreaInfoService.class);
        if (areaInfoService != null) {
            DynamicParamResp areaInfo = areaInfoService.getInfo();
            if (areaInfo != null && areaInfo.param != null) {
                return areaInfo.param.regionCode;
            }
        }

        return "";
    }


    /**
     * A null context gives false, before any resources are read.
     */
    public static boolean isMainArea(Context context, float oldX, float oldY) {
        if (context == null) {
            return false;
        }

        // The bounds come from dimension resources, so they scale with screen density.
        int pointMinX = context.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        int pointMaxX = context.getResources().getDimensionPixelOffset(R.dimen.dimen_690);
        int pointMinY = context.getResources().getDimensionPixelOffset(R.dimen.dimen_48);
        int pointMaxY = context.getResources().getDimensionPixelOffset(R.dimen.dimen_1032);

        // The comparisons are strict, so a point exactly on an edge counts as outside the area.
        return oldX > pointMinX && oldX < pointMaxX && oldY > pointMinY && oldY < pointMaxY;
    }
}
