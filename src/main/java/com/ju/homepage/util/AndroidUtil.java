/*
 * Static helpers for the home page: package lookups, network state, system property access with
 * typed parsing and defaults, thread checks, posting work after a number of handler passes, shell
 * echo output, debug StrictMode setup, and a dimension lookup through the component environment.
 * Every typed property reader goes through getProp, which falls back to the default when the
 * property is empty or the read throws. The typed variants then either return a caller-given
 * default or null. echoSerial queues its writes on a lazily built single-thread executor, while
 * echo starts a new thread on each call.
 */
package com.ju.homepage.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentContext;
import com.ju.common.logic.module.systeminfo.entity.NetworkInformation;
import com.ju.homepage.BuildAdapter;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.api.HomePageEnv;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.JuThreadFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AndroidUtil {
    private static final String TAG = "AndroidUtil";

    /**
     * Fixed once at class load: any non-empty value of this property turns on StrictMode in
     * initStrictMode, whatever the value says.
     */
    private static boolean sStrictMode = !TextUtils.isEmpty(getProp("homepage.debug.strict", ""));

    private static boolean sSerialOutPut = Boolean.FALSE;

    /**
     * Single-thread pool behind echoSerial, created on first use; volatile for the double-checked
     * creation.
     */
    private static volatile ThreadPoolExecutor mExecutorService;

    /**
     * Returns null when the package is not found or the lookup throws anything; flags 0 asks for
     * no extra data.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return pInfo;
    }

    /**
     * 判断包名所对应的应用是否安装
     *
     * @return true:已安装
     */
    public static boolean isInstalled(Context pContext, String pPackageName) {

        // A null or empty name gives false without asking the package manager.
        if (TextUtils.isEmpty(pPackageName)) {
            return false;
        }

        PackageInfo info = null;
        try {
            // Only NameNotFoundException is caught; it is logged and leaves info null, so the
            // method returns false.
            info = pContext.getPackageManager().getPackageInfo(pPackageName,
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "e.getMessage(): " + e.getMessage());
        }
        if (info != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取app的版本号
     */
    public static String getAppBuildCode(Context context) {
        // Returns the versionName of the app's own package, not a numeric code; the empty string
        // when the lookup fails.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "get versionName error");
        }
        return "";
    }

    /**
     * 得到网络信息
     */
    public static NetworkInformation getNetInfo(Context pContext) {
        // With no active network it returns NetworkInformation(-1). Otherwise the name and fourth
        // argument are always null, and the type is -1 when not connected. SSID and RSSI are
        // filled in only for a connected Wi-Fi network, and the signal level stays 0 in every
        // other case.
        ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        LogUtil.i("SystemInformationQuery", "CONNECTIVITY_ACTION");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return new NetworkInformation(-1);
        }
        // Enabled is true only when the network is both available and connected.
        Boolean enabled = new Boolean(networkInfo.isAvailable() && networkInfo.isConnected() ? true : false);
        Boolean name = null;
        Integer type;
        String ssid = null;
        int signalLevel = 0;

        if (networkInfo.isConnected()) {
            type = networkInfo.getType();

            //wifi 网络
            if (type == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManage = (WifiManager) pContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo currentWifi = wifiManage.getConnectionInfo();
                if (currentWifi != null) {
                    ssid = currentWifi.getSSID();
                    signalLevel = currentWifi.getRssi();
                    // Strips the surrounding quotes the SSID may carry: "\"Home\"" (length 6)
                    // becomes "Home", while a bare pair of quotes (length 2) is left as is.
                    if (ssid.length() > 2 && ssid.charAt(0) == '"' && ssid.charAt(ssid.length() - 1) == '"') {
                        ssid = ssid.substring(1, ssid.length() - 1);
                    }

                }
            }
        } else {
            LogUtil.i("SystemInformationQuery", "当前没有网络连接，请确保你已经打开网络 ");
            // A network that is active but not connected reports type -1, the same value used when
            // there is no active network.
            type = -1;
        }
        return new NetworkInformation(name, enabled, type, null, ssid, signalLevel);
    }

    /**
     * Compares Thread objects; isOnUiThread compares thread ids and gives the same answer.
     */
    public static final boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 获取SystemProperty里面的属性值
     *
     * @param key          类型，比如：persist.sys.town.name
     * @param defaultValue 类型的默认值
     * @return 类型的当前值
     */
    public static String getProp(String key, String defaultValue) {
        // An empty result counts as missing, so the default is returned, as it is when the read
        // throws.
        try {
            String value = SystemProperties.get(key, defaultValue);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "error = ", e.getMessage());
        }
        return defaultValue;
    }

    /**
     * 设置SystemProperty里面的属性值
     *
     * @param key       类型，比如：persist.sys.town.name
     * @param propValue 类型的值
     * @return 是否设置成功
     */
    public static boolean setProp(String key, String propValue) {
        // True whenever set does not throw; the value is not read back to confirm it.
        try {
            SystemProperties.set(key, propValue);
        } catch (Exception e) {
            LogUtil.i(TAG, "error = ", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * 获取SystemProperty里面的int值
     *
     * @param key          类型，比如：persist.sys.town.name
     * @param defaultValue 类型的默认值
     * @return 类型的当前值
     */
    public static int getIntProp(int defaultValue, String key) {
        // Note the argument order: default first, then key. An empty property gives the default,
        // and so does an unparsable one such as "12a", because the NumberFormatException is caught
        // and logged.
        try {
            String prop = getProp(key, "");
            if (!TextUtils.isEmpty(prop)) {
                return Integer.parseInt(prop);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return defaultValue;
    }

    /**
     * 获取SystemProperty里面的int值
     *
     * @param key 类型，比如：persist.sys.town.name
     * @return 类型的当前值， 返回Null表示，没有取慢
     */
    public static Integer getIntProp(String key) {
        // Null means the property is empty or is not a valid int.
        try {
            String prop = getProp(key, "");
            if (!TextUtils.isEmpty(prop)) {
                return Integer.parseInt(prop);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return null;
    }

    /**
     * 获取SystemProperty里面的Boolean值
     *
     * @param key          类型，比如：persist.sys.town.name
     * @param defaultValue 类型的默认值
     * @return 类型的当前值
     */
    public static boolean getBooleanProp(boolean defaultValue, String key) {
        // Boolean.parseBoolean does not throw; any value other than a case-insensitive "true" (for
        // example "1") yields false, and only an empty property gives the default.
        try {
            String prop = getProp(key, "");
            if (!TextUtils.isEmpty(prop)) {
                return Boolean.parseBoolean(prop);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return defaultValue;
    }

    /**
     * 获取SystemProperty里面的Boolean值
     *
     * @param key 类型，比如：persist.sys.town.name
     * @return 类型的当前值，没取到，就返回null
     */
    public static Boolean getBooleanProp(String key) {
        // Null only when the property is empty; any other value parses to true or false.
        try {
            String prop = getProp(key, "");
            if (!TextUtils.isEmpty(prop)) {
                return Boolean.parseBoolean(prop);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return null;
    }

    /**
     * 获取SystemProperty里面的Long值
     *
     * @param key          类型，比如：persist.sys.town.name
     * @param defaultValue 类型的默认值
     * @return 类型的当前值
     */
    public static long getLongProp(long defaultValue, String key) {
        // Same rules as getIntProp with long range: an empty or unparsable value gives the
        // default.
        try {
            String prop = getProp(key, "");
            if (!TextUtils.isEmpty(prop)) {
                return Long.parseLong(prop);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return defaultValue;
    }

    /**
     * 获取SystemProperty里面的Long值
     *
     * @param key 类型，比如：persist.sys.town.name
     * @return 类型的当前值，没取到，就返回null
     */
    public static Long getLongProp(String key) {
        // Null when the property is empty or is not a valid long.
        try {
            String prop = getProp(key, "");
            if (!TextUtils.isEmpty(prop)) {
                return Long.parseLong(prop);

            }
        } catch (Exception e) {
            LogUtil.i(TAG, e);
        }

        return null;
    }

    /**
     * Looper.myLooper -> Main Looper
     */
    public static void useMainLooper() {

        // Reflects into Looper's static sThreadLocal and stores the main looper for the calling
        // thread, so Looper.myLooper() on this thread then returns the main looper. Being static,
        // the field ignores the instance passed to get. Failures are printed and otherwise
        // ignored.
        try {
            Class<?> clazz = Looper.class;
            Field field = clazz.getDeclaredField("sThreadLocal");
            field.setAccessible(true);
            ThreadLocal sThreadLocal = (ThreadLocal) field.get(Looper.getMainLooper());
            if (sThreadLocal != null) {
                sThreadLocal.set(Looper.getMainLooper());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wrapper reposts itself until its own countdown reaches zero. With count 3, the first
     * pass leaves 2 and reposts, the second leaves 1 and reposts, and the third reaches 0 and runs
     * the target. A count of 1 or less runs it on the first pass. The wrapper is returned so the
     * caller can remove it from the handler to cancel.
     */
    public static Runnable doAfterFrame(final Handler mHandler, final Runnable runnable, final int count) {
        Runnable tmp = new Runnable() {
            int mCountDown = count;

            @Override
            public void run() {
                --mCountDown;
                if (mCountDown > 0) {
                    mHandler.post(this);
                } else {
                    runnable.run();
                }
            }
        };
        mHandler.post(tmp);
        return tmp;
    }

    /**
     * Only logs; nothing is echoed despite the name.
     */
    public static void logAndEcho(String tag, Object... params) {
        LogUtil.i(tag, params);
    }

    /**
     * One worker and an unbounded queue mean tasks start one at a time in submission order. With
     * that queue, DiscardPolicy drops a task only if the executor refuses it, such as after
     * shutdown.
     */
    private static void echoSerial(final String content) {
        if (mExecutorService == null) {
            synchronized (AndroidUtil.class) {
                if (mExecutorService == null) {
                    JuThreadFactory threadFactory = new JuThreadFactory("EchoThread");
                    mExecutorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // content is passed as a positional argument so the shell never parses it
                    String[] cmds = {"sh", "-c", "echo \"$1\" > /dev/ttyS0", "sh", content};
                    // The process is not waited on, so the next queued write can start before this
                    // one finishes.
                    Runtime.getRuntime().exec(cmds);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call starts its own thread, which waits for the shell to exit; calls are not ordered
     * against each other.
     */
    public static void echo(final String s, final String dev) {
        JuThread juThread = new JuThread(new Runnable() {
            @Override
            public void run() {
                Process process = null;
                try {
                    // Built only for the log line; the command actually run is the array below.
                    String cmd = "echo " + "'" + s + "' > " + dev;
                    LogUtil.i(TAG, "command=", cmd);
                    // text and target are passed as positional arguments so the shell never parses them
                    String[] command = {"sh", "-c", "echo \"$1\" > \"$2\"", "sh", s, dev};
                    process = Runtime.getRuntime().exec(command);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (process != null) {
                    try {
                        process.waitFor();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "AndroidUtil");
        juThread.start();
    }

    /**
     * Does nothing unless the debug property was set when the class loaded; violations are
     * detected in full but only logged.
     */
    public static void initStrictMode() {
        if (sStrictMode) {
            LogUtil.i(TAG, "enable StrictMode");
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder()
                            .detectAll()
                            .penaltyLog()
                            .build()
            );
            StrictMode.setThreadPolicy(
                    new StrictMode.ThreadPolicy.Builder()
                            .detectAll()
                            .penaltyLog()
                            .build()
            );
        }
    }

    /**
     * 是否主线程
     */

    public static boolean isOnUiThread() {
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    /**
     * 在主线程执行
     */
    public static void runOnUiThread(Runnable runnable, Handler uiHandler) {
        // Runs synchronously when already on the main thread. Otherwise it posts, which reaches
        // the UI thread only if uiHandler is bound to the main looper.
        if (isOnUiThread()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    /**
     * 获取整个apk的versionName
     *
     * @param context     当期的context
     * @param packageName 目标包名
     */
    public static String getpkgVersionName(Context context, String packageName) {
        // Returns the empty string when the package is not found; the GET_CONFIGURATIONS flag does
        // not affect versionName.
        String verionName = "";
        PackageInfo sysInfo;
        try {
            sysInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            if (sysInfo != null) {
                verionName = sysInfo.versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verionName;
    }

    public static boolean isNewTv() {
        return BuildAdapter.isNewTv();
    }

    /**
     * True only for the four D-pad arrow keys; a null event and the center key give false.
     */
    public static boolean isDirectionKey(KeyEvent keyEvent) {
        if (keyEvent == null) {
            return false;
        }
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return false;
    }

    /**
     * Walks the env holder, then the component context, then the application. If any step is null
     * it returns the resource id itself unchanged rather than a dimension value.
     */
    public static int getDimenByAppContext(int id) {
        ComponentEnvHolder<HomePageEnv> componentEnvHolder = HomePageApiImp.getsEnvHolder();
        if (componentEnvHolder == null) {
            return id;
        }

        IComponentContext componentContext = componentEnvHolder.getComponentContext();
        if (componentContext == null) {
            return id;
        }

        Application mApplication = componentContext.getApplication();
        if (mApplication == null) {
            return id;
        }

        return ResourceUtil.getDimen(mApplication, id);
    }
}
