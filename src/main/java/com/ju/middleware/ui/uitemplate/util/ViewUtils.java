/*
 * Static helpers for Android views in UI templates: focus scale and shake animations, background
 * and margin or size setters that skip null or unchanged input, voice-command tags that move focus
 * when spoken text matches, focus-based text colors, and checks for screen, orientation,
 * resolution and the foreground app. The helpers keep no state of their own except the SDK level
 * captured at class load and a lazily filled 4K flag. The nested image-request listener keeps a
 * static map of failed image URLs, guarded by a lock. A background handler drains that map every
 * five minutes and sends a report only when more than 16 distinct URLs failed in that window.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.device.ability.DeviceAbility;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_exception.LoadImageExLogInfo;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.syscommon.bean.SystemTimeBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ViewUtils {

    /**
     * Captured once at class load, so the SDK checks below compare against this value instead of
     * reading Build each time.
     */
    public final static int CURRENT_SDK_INT = Build.VERSION.SDK_INT;

    /**
     * Plays a short vertical shake. CycleInterpolator(2) runs the 4-pixel offset through two sine
     * cycles within 500 ms, so the view swings up to 4 pixels either side of its place and ends
     * back where it started.
     */
    public static void beginShakeVerAnimation(View view) {
        if(view==null){
            return;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 4);
        translateAnimation.setInterpolator(new CycleInterpolator(2));
        translateAnimation.setDuration(500);
        view.startAnimation(translateAnimation);
    }


    /**
     * A null view or context does nothing. The drawable is resolved through the context's
     * resources, and setBackground is used from API 16, where it exists, instead of
     * setBackgroundDrawable.
     */
    public static void setBackground(View view, int resID, Context context) {
        if (view != null && context != null) {
            if (CURRENT_SDK_INT >= 16) {
                view.setBackground(context.getResources().getDrawable(resID));
            } else {
                view.setBackgroundDrawable(context.getResources().getDrawable(resID));
            }
        }
    }

    /**
     * Same as the resource variant but takes a ready drawable; a null drawable leaves the current
     * background in place instead of clearing it.
     */
    public static void setBackground(View view, Drawable background) {
        if (view != null && background != null) {
            if (CURRENT_SDK_INT >= 16) {
                view.setBackground(background);
            } else {
                view.setBackgroundDrawable(background);
            }
        }
    }
    /**
     * Focus scale depends on width. A focused view up to 500 px wide grows to 1.1, one of 501 to
     * 1000 px grows to 1.05, and a wider one grows to 1.01; an unfocused view returns to 1.0, all
     * over 250 ms. For example, a 700 px card scales to 1.05, about 35 px wider. The view must not
     * be null, because it is used without a check.
     */
    public static void beginScaleAnimate(View view, boolean isOnFocused) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation 1 while focused lets the enlarged view draw over its siblings on API 21
            // and up; 0 restores normal drawing order when focus leaves.
            ViewCompat.setElevation(view, isOnFocused ? 1 : 0);
        } else {
            // Older versions have no elevation, so only a layout pass is requested when focus
            // arrives.
            if (isOnFocused) {
                view.requestLayout();
            }
        }
        float scaleValue = 1.0f;
        if(isOnFocused) {
            if(view.getWidth()>500) {
                if(view.getWidth() > 1000){
                    scaleValue = 1.01f;
                }else{
                    scaleValue = 1.05f;
                }
            }else{
                scaleValue = 1.1f;
            }
        }
        ViewCompat.animate(view).scaleX(scaleValue).scaleY(scaleValue).setDuration(250).start();
    }

    /**
     * 处理控件的语音事件
     *
     * @param view
     * @param needTtsFocusView 需要语音成功会焦点的View
     *
     */
    public static void handleTemplateTitleVoiceEvent(TextView view, final View needTtsFocusView) {
        // Nothing is registered for a null view, a null focus target or empty text, because the
        // title's own text becomes the voice command.
        if (needTtsFocusView == null || view == null || TextUtils.isEmpty(view.getText().toString())) {
            return;
        }

        // Titles that are hidden or gone get no voice tag.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        VoiceUtils.setVoiceTag(view, (view.getText().toString()), new VoiceAction.TagViewVoiceMessageListener() {
            @Override
            public void onTagViewVoiceMessage(View view, VoiceMessage message) {
                // When the command is recognised, the separate target view takes focus instead of
                // the title, and a fixed string is posted on the default EventBus for subscribers
                // to that string event.
                if (null != needTtsFocusView) {
                    needTtsFocusView.requestFocus();
                    EventBus.getDefault().post("LAUNCHER_ACTIVITY_CONTENT_CLICK_FLAG");
                }
            }
        });
    }

    /**
     * Fixed 1.1 scale with elevation 1. scaleViewSmaller resets both, so a view scaled up here
     * should be scaled back through that method.
     */
    public static void scaleViewBigger(View view) {
        if (view == null) {
            return;
        }
        if (CURRENT_SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(1f);
        }
        ViewCompat.animate(view).setDuration(250).scaleY(1.1f).scaleX(1.1f).start();
    }

    /**
     * Restores scale 1.0 and elevation 0 over 250 ms; both scaleView overloads use it as their
     * unfocused branch.
     */
    public static void scaleViewSmaller(View view) {
        if (view == null) {
            return;
        }

        if (CURRENT_SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(0f);
        }

        ViewCompat.animate(view).setDuration(250).scaleY(1.0f).scaleX(1.0f).start();
    }

    public static void scaleView(View view, boolean isFocus) {
        if (isFocus) {
            scaleViewBigger(view);
        } else {
            scaleViewSmaller(view);
        }
    }

    /**
     * Like scaleViewBigger, but with a factor chosen by the caller. A scale below 1 shrinks the
     * view, and scaleViewSmaller still returns it to 1.0.
     */
    public static void scaleViewBigger(View view,float scale) {
        if (view == null) {
            return;
        }
        if (CURRENT_SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(1f);
        }
        ViewCompat.animate(view).setDuration(250).scaleY(scale).scaleX(scale).start();
    }
    public static void scaleView(View view, boolean isFocus,float scale) {
        if (isFocus) {
            scaleViewBigger(view,scale);
        } else {
            scaleViewSmaller(view);
        }
    }

    /**
     * Takes the title from the item's show info. If any link of that chain is null, it passes an
     * empty string, which the String overload then replaces with the default phrase.
     */
    public static void handleCarousVoiceEvent(View view, ItemBean itemBean) {
        if (view == null) {
            Log.d("CEXX", "CEXX-handleCarousVoiceEvent-view is null");
            return;
        }
        String title = "";
        if (itemBean != null && itemBean.getShowInfo() != null && itemBean.getShowInfo().getTitle() != null) {
            title = itemBean.getShowInfo().getTitle();
        }
        Log.d("CEXX", "CEXX-handleCarousVoiceEvent-title : " + title);
        handleCarousVoiceEvent(view, title);
    }

    public static void handleCarousVoiceEvent(View view, String title) {
        if (view == null) {
            Log.d("CEXX", "CEXX-handleCarousVoiceEvent-view is null");
            return;
        }
        Log.d("CEXX", "CEXX-handleCarousVoiceEvent-title : " + title);

        // An empty or null title is replaced by a localised default phrase read through
        // MdUiResourceManager, so the view always gets exactly one voice command.
        if (TextUtils.isEmpty(title)) {
            title = MdUiResourceManager.getResources(view.getContext()).getString(R.string.i_want_to_watch_carousel);
        }
        List<String> cmdList = new ArrayList<>();
        cmdList.add(title);

        Log.d("CEXX", "CEXX-handleCarousVoiceEvent-cmdList:" + cmdList);


        // The listener's own view parameter hides the outer one, so focus and the key event go to
        // whichever view the voice library hands back.
        VoiceUtils.setVoiceTag(view, cmdList, new VoiceAction.TagViewVoiceMessageListener() {
            @Override
            public void onTagViewVoiceMessage(View view, VoiceMessage message) {
                Log.d("CEXX", "CEXX-handleCarousVoiceEvent-message:" + message);


                if (null != view) {
                    view.requestFocus();
                    // Only a CarouselView receives a synthetic DPAD_CENTER down event, so that its
                    // key handling acts as a press; other views are only focused. No matching up
                    // event is sent.
                    if (view instanceof CarouselView) {
                        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
                        view.dispatchKeyEvent(keyEvent);//模拟按下确认键触发点击事件
                    }
                }
            }
        });
    }

    /**
     * Image-load listener that batches failures. Each failed String model is stored under its own
     * key, so repeats of one URL count once. The first entry of a window keeps the full stack
     * trace, and later entries keep only the exception's simple class name.
     */
    public static class GlideRequestReportManager implements IRequestListener{
        final static String TAG = "GlideLoadException";
        /**
         * Window length in milliseconds: 5 × 60 × 1000 = 300000.
         */
        static final  int REPORT_TIME = 5 * 60 * 1000;//5min
        static final int MESSAGE_LOOP = 1;
        /**
         * Maps each failed URL to its error text. Access is synchronized on the map itself,
         * because onException runs on the caller's thread while the report handler reads and
         * clears the map on the background thread.
         */
        static HashMap<String,String> sErrorLists = new HashMap<String,String>();
        static HandlerThread sReportThread;
        static Handler sHandler;
        static{
            Log.e(TAG, "static method");
            // The handler thread starts the first time the class is used, with 5 passed as its
            // thread priority.
            sReportThread = new HandlerThread("GlideDrawableReportThread", 5);
            sReportThread.start();
            sHandler = new Handler(sReportThread.getLooper()){
                @Override
                public void handleMessage(Message msg) {
                    if(msg.what == MESSAGE_LOOP){
                        synchronized (sErrorLists) {
                        Log.e(TAG, "ErrorLists:"+sErrorLists.size());
                        // A report is sent only when more than 16 URLs failed in the window; with
                        // 16 or fewer, the entries are dropped unreported by the clear below.
                        if(sErrorLists.size() > 16) {
                            try {
                                Map<String,String> map = new HashMap<>();
                                map.put("eventcode", "000899");
                                map.put("productcode", "8");
                                map.put("errorName", "LoadPicError");
                                // Two reports carry the same data. The first uses the whole map as
                                // its exception message plus the fixed codes and the time and
                                // process fields that extraMsg adds. extraMsg adds those fields to
                                // the same map in place, so the second call receives them too.
                                LogReporter.getInstance().report(new LoadImageExLogInfo.Builder()
                                        .exceptionmessage(sErrorLists.toString())
                                        .extramessage(extraMsg(map))
                                        .operationname("supperApp").productcode("8")
                                        .build());

                                SystemReportManager.getInstance(MiddlewareEnv.getInstance().getAppContext()).reportExceptionLogInfo("000","899","supperApp",sErrorLists.toString(),map);

                            }catch (Exception e){
                                Log.e(TAG, "error");
                            }
                        }
                        // The map is cleared on every tick, whether or not a report went out, so
                        // each window counts only its own failures.
                        sErrorLists.clear();
                        }
                        // Each tick schedules the next one on the same handler. The static block
                        // sends the first one, so ticks run every five minutes from class load.
                        Message message = Message.obtain();
                        message.what = MESSAGE_LOOP;
                        sHandler.sendMessageDelayed(message,REPORT_TIME);
                    }
                    super.handleMessage(msg);
                }};
            Message message = Message.obtain();
            message.what = MESSAGE_LOOP;
            sHandler.sendMessageDelayed(message,REPORT_TIME);
        }

        /**
         * Adds elapsed realtime, system time, wall-clock time, the process id and a fresh random
         * id to the given map in place, then returns the map's toString, so the caller's map keeps
         * these entries.
         */
        private static String extraMsg(Map<String,String> map){
            map.put("realElapseTime", String.valueOf(SystemClock.elapsedRealtime()));
            map.put("realTime", String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
            map.put("randomId", UUID.randomUUID().toString());
            map.put("localTime", String.valueOf(System.currentTimeMillis()));
            map.put("processId",String.valueOf(android.os.Process.myPid()));
            return map.toString();
        }

        @Override
        public boolean onException(Exception e, Object model,
                                   ITarget target, boolean isFirstResource) {
            // Only String models are batched; any other model is only logged.
            if (model instanceof String) {
                synchronized (sErrorLists) {
                    // An empty map means this is the window's first failure, so only it keeps the
                    // full stack trace. The size check caps the map at 60 entries. While the map
                    // is below 60, a URL that fails again has its text overwritten with the short
                    // class name.
                    if (sErrorLists.isEmpty()) {
                        sErrorLists.put((String) model, ViewUtils.getStackTraceStringUrl(e));
                    } else if (sErrorLists.size() < 60) {
                        sErrorLists.put((String) model, e != null ? e.getClass().getSimpleName() : "");
                    }
                }
            } else {
                Log.e(TAG, "LoadException: obj" + model + "|Exception:" + ViewUtils.getStackTraceStringUrl(e));
            }
            Log.e(TAG, "LoadException: Url" + model + "|Exception:" + ViewUtils.getStackTraceStringUrl(e));
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model,
                                       ITarget target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }

    }


    /**
     * 判断activity是否被destroyed
     *
     * @param activity
     * @return
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // A null or finishing activity counts as destroyed, so callers can skip UI work before the
        // activity is fully gone.
        if (activity == null || activity.isFinishing()) {
            return true;
        }

        //api 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // isDestroyed exists only from API 17; on older versions only the finishing check
            // above applies.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 按单一英文字符截取字符串
     *
     * @param srcString
     * @param maxSubLength
     * @return
     */
    public static String subStringFasten(String srcString, int maxSubLength) {
        // Empty or null input returns null, not an empty string.
        if (TextUtils.isEmpty(srcString))
            return null;
        // Counts width in half units: characters 1 to 255 add 1, and every other character,
        // including NUL, adds 2. The string is cut before the character that pushes the total past
        // twice maxSubLength. For example, with maxSubLength 2 the limit is 4: "ab中文" reaches 2
        // after "ab", 4 after "中" and 6 at "文", giving "ab中".
        int length = 0;
        for (int i = 0; i < srcString.length(); i++) {
            char c = srcString.charAt(i);
            if (c > 0 && c < 256)
                // byte length
                length++;
            else
                // utf-8 language
                length += 2;

            if (length > maxSubLength * 2) {
                srcString = srcString.substring(0, i);
                break;
            }
        }
        return srcString;
    }

    /**
     * True only for the one fixed page id paired with one of the listed sub-page ids; an empty or
     * null id returns false before any comparison. The two methods below follow the same rule with
     * their own id sets.
     */
    public static boolean isLauncherSpecialSubPage(String pageId, String subPageId) {
        return (!TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(subPageId)) &&
                ("8003".equals(pageId) && ("80040".equals(subPageId)
                        || "80036".equals(subPageId)
                        || "80035".equals(subPageId)
                        || "80037".equals(subPageId)
                        || "80038".equals(subPageId)
                        || "80039".equals(subPageId)));
    }

    public static boolean isAppSpecialSubPage(String pageId, String subPageId) {
        return  (!TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(subPageId)) &&
                ("4004".equals(pageId) && ("10".equals(subPageId)
                        || "28".equals(subPageId)));
    }

    public static boolean isMySpecialSubPage(String pageId, String subPageId) {
        return (!TextUtils.isEmpty(pageId) && !TextUtils.isEmpty(subPageId)) &&
                ("97006".equals(pageId)
                        && ("97006023".equals(subPageId)
                        || "97006024".equals(subPageId)
                        || "97006025".equals(subPageId)));
    }

    public static boolean isAppVisibleToUser(Context context) {

        if(context==null){
            LogUtil.i("ViewUtils","context is null");
            return false;
        }
        // The app counts as visible when this context's package equals the package found on top;
        // the empty string returned when nothing is found never equals a package name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(activityManager==null){
            LogUtil.i("ViewUtils","manager is null");
            return false;
        }
        return TextUtils.equals(context.getPackageName(), getCurrentTopPackage(activityManager));
    }

    /**
     * Returns an empty string when no top package is found. From API 21 it scans the running
     * processes; below that it reads the top task.
     */
    private static String getCurrentTopPackage(ActivityManager activityManager){
        String packageName = "";
        if (CURRENT_SDK_INT >= 21) {

            Field field = null;
            try {
                // processState is read by reflection. If the lookup fails, the field stays null
                // and the getInt call below throws; that exception is swallowed, so no process
                // matches and the result stays empty.
                field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

            if(processes==null|| 0 == processes.size()){
                return packageName;
            }

            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // A process qualifies only if it is in the foreground, has reason code 0, and its
                // reflected processState is 1 or 2. The first package of the first qualifying
                // process is taken and the loop stops.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND&& process.importanceReasonCode==0) {
                    Integer state = null;
                    try {
                        state = field.getInt(process);
                    } catch (Exception e) {
                    }
                    if (state != null && (state == 2||state==1)) {

                        if(process.pkgList!=null&&process.pkgList.length>0){
                            packageName = process.pkgList[0];
                        }

                        break;
                    }
                }
            }

            LogUtil.i("ViewUtils", "1packageName is ", packageName);
        } else {
            try {
                // Any failure, such as an empty task list or a missing top activity, is swallowed
                // and leaves the empty result.
                List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(HomeUtil.getRunningTasksMaxNum(1));

                packageName = runningTasks.get(0).topActivity.getPackageName();
                LogUtil.i("ViewUtils", "2packageName is ", packageName);
            } catch (Exception e) {
            }
        }
        LogUtil.i("ViewUtils", "3packageName is ", packageName);
        return packageName;
    }

    /**
     * Builds a ColorStateList driven by focus from color strings; Color.parseColor throws
     * IllegalArgumentException for text it cannot parse.
     */
    public static void setTextColorSelector(TextView targetView, String focusColor, String unfocusColor) {
        // The minus sign negates the attribute, so the first set matches any state without focus
        // and gets the unfocus color; the sets are matched in order and the first match wins.
        int[][] textViewcolors = {new int[]{-android.R.attr.state_focused},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected}};
        int[] textViewColorsStats = new int[]{Color.parseColor(unfocusColor), Color.parseColor(focusColor), Color.parseColor(focusColor)};
        ColorStateList SubTextViewColorStateList = new ColorStateList(textViewcolors, textViewColorsStats);
        targetView.setTextColor(SubTextViewColorStateList);
    }

    /**
     * Same selector built from ready color ints, so no parsing can fail.
     */
    public static void setTextColorSelector(TextView targetView, int focusColor, int unfocusColor) {
        int[][] textViewcolors = {new int[]{-android.R.attr.state_focused},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected}};
        int[] textViewColorsStats = new int[]{unfocusColor, focusColor,  focusColor};
        ColorStateList SubTextViewColorStateList = new ColorStateList(textViewcolors, textViewColorsStats);
        targetView.setTextColor(SubTextViewColorStateList);
    }

    /**
     * utc is in seconds and is multiplied by 1000 for Date, so 1700000000 becomes 1700000000000
     * ms. The result is formatted in the device's default time zone with Chinese locale symbols,
     * and an invalid pattern makes SimpleDateFormat throw.
     */
    public static String getDateFromUTC(long utc, String formatString) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.CHINA);
        return sdf.format(new Date(utc * 1000));
    }

    /**
     * Only views whose layout params support margins are changed. All four margins are
     * overwritten, then a relayout is requested, because the params were changed in place.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams)v.getLayoutParams()).setMargins(l, t, r, b);
        v.requestLayout();
    }

    /**
     * 获取异常信息
     * @param t
     * @return
     */
    public static String getStackTraceStringUrl(Throwable t){
        // Null gives an empty string. Otherwise the trace that printStackTrace writes for t,
        // causes included, is returned as one string.
        if (t == null){
            return "";
        }

        Throwable root = t;
        while (root != null){
            root = root.getCause();
        }

        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result, false);
        t.printStackTrace(printWriter);
        printWriter.flush();
        return result.toString();
    }
    /**
     * 1080p的检测方法
     * @param context
     * @return
     */
    public static boolean check1080P(Context context) {
        // Integer division of dimen_40, read as a pixel offset, by 40. It is true only when the
        // dimension resolves to 40 through 79 pixels: 40 gives 1 and true, 80 gives 2 and false,
        // and 26 gives 0 and false.
        int val = MdUiResourceManager.getResources(context).getDimensionPixelOffset(R.dimen.dimen_40);
        return 1 == val / 40;
    }
    /**
     * 判断横竖屏
     * @param activity
     * @return
     */
    public static boolean isVertical(Activity activity) {
        // A null activity, a failure in ScreenUtil or a square screen all give false; only a width
        // strictly below the height gives true.
        if (activity == null) {
            return false;
        }

        boolean isVertical = false;
        try {
            int width = ScreenUtil.getScreenWidth(activity);
            int height = ScreenUtil.getScreenHeight(activity);
            LogUtil.i("LauncherProxyImp", "width is ", width, "  height is ", height);
            isVertical =  width < height;
        } catch (Exception e) {
            LogUtil.e("LauncherProxyImp", e);
        }

        return isVertical;
    }


    /**
     * @param context
     * @return TRUE 竖屏
     */
    public static boolean isPortrait(Context context) {
        // Delegates to the device-ability library, unlike isVertical, which compares the screen
        // sizes itself.
        return DeviceAbility.STATUS.isPortrait(context);
    }


    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * A null view or an unchanged visibility leaves the view untouched.
     */
    public static void setVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    /**
     * Changes only the bottom margin, and only when the params support margins and the value
     * differs. setLayoutParams then triggers the relayout, so an unchanged value costs no layout
     * pass. The top and left variants below follow the same steps.
     */
    public static void updateBottomMargin(View view, int bottomMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams.bottomMargin == bottomMargin) {
            return;
        }
        marginLayoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }

    public static void updateTopMargin(View view, int topMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams.topMargin == topMargin) {
            return;
        }
        marginLayoutParams.topMargin = topMargin;
        view.setLayoutParams(layoutParams);
    }

    public static void updateLeftMargin(View view, int leftMargin) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (marginLayoutParams.leftMargin == leftMargin) {
            return;
        }
        marginLayoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Every LayoutParams has a height, so no margin check is needed; constants such as
     * MATCH_PARENT are accepted as values too.
     */
    public static void updateHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (layoutParams.height == height) {
            return;
        }

        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }


    /**
     * True when the calling thread is the thread that owns the main looper.
     */
    public static boolean isMainThread() {
        Looper mLooper = Looper.getMainLooper();
        Thread mThread = mLooper.getThread();
        return mThread == Thread.currentThread();
    }

    /**
     * Appends the target's simple class name, so tag "Foo" with a Bar instance gives "Foo_Bar". An
     * anonymous class has an empty simple name and gives "Foo_", and a null target returns the tag
     * unchanged.
     */
    public static String getTag(String tag, Object target) {
        if (target != null) {
            return String.format("%s_%s", tag, target.getClass().getSimpleName());
        }
        return tag;
    }

    /**
     * Returns only the simple class name, or an empty string for a null target or an anonymous
     * class.
     */
    public static String getTag(Object target){
        String tag = "";
        if (target != null){
            tag = target.getClass().getSimpleName();
        }
        return tag;
    }
    /**
     * 获取此容量集合的初始容量。
     *
     * @param size 此容量集合的预期元素数。
     * @return 此集合的初始容量。
     */
    public static int getInitialCapacity(int size) {
        // Uses 0.75, the default load factor of java.util.HashMap.
        return getInitialCapacity(size, 0.75f);
    }

    /**
     * 获取此容量集合的初始容量。
     *
     * @param size       此容量集合的预期元素数。
     * @param loadFactor 加载因子
     * @return 此集合的初始容量。
     */
    public static int getInitialCapacity(int size, float loadFactor) {
        // Returns size / loadFactor + 1, truncated, so a hash map created with it stays under its
        // resize threshold for size entries: 12 at 0.75 gives 12 / 0.75 + 1 = 17. A zero or
        // negative size, or a load factor that is not positive, returns size unchanged.
        if (size > 0 && !(loadFactor <= 0.0f)) {
            return (int) (size / loadFactor + 1.0F);
        }
        return size;
    }
    //对分辨率进行缓存
    private static Boolean sIs4K = null;
    public static boolean is4K() {
        if(sIs4K != null) return sIs4K;

        IAppInfoService service = MiddlewareApiImp.getService(IAppInfoService.class);
        if (service != null && service.getAppInfo() != null) {
            sIs4K = IAppInfoService.AppInfo.is4KUI(service.getAppInfo().viddaSystem);
        } else {
            sIs4K = false;
        }
        return sIs4K;
    }

    /**
     * Each call builds a new hover listener with its own control proxy, created with a null first
     * argument and no key-listener binding, so nothing is shared between callers.
     */
    public static JuPointControlHoverListener createHoverListener(){
        JuPointControlHoverListener listener = new JuPointControlHoverListener(true);
        listener.setmHoverControlProxy(new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener));
        return listener;
    }

    /**
     * True only when the view is attached, has a nonzero size, and its whole on-screen rectangle
     * lies within 0 to dimen_1920 horizontally and 0 to dimen_1080 vertically. With those bounds
     * at 1920 and 1080, a view at x 1800 that is 200 wide ends at 2000 and returns false.
     */
    public static boolean isInScreen(View item) {
        if (item == null) {
            return false;
        }

        if (!item.isAttachedToWindow()) {
            return false;
        }

        int[] location = new int[2];
        item.getLocationOnScreen(location);

        // The bounds come from dimension resources, so they follow the current resource scaling
        // rather than metrics read from the display.
        int maxValue = item.getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
        int maxHeight = item.getResources().getDimensionPixelOffset(R.dimen.dimen_1080);

        int width = item.getWidth();
        int height = item.getHeight();

        return (location[1] + height <= maxHeight && location[1] >= 0
                && location[0] >= 0 && location[0] + width <= maxValue
                && width > 0 && height > 0);
    }


}
