/*
 * Launches an app on a TV in one of two ways: by starting its activity directly, or by sending a
 * silo-switch broadcast. The route depends on a caller tag and on the TV model. A lazily created
 * singleton keeps a weak reference to the application context, a Handler, and the product name,
 * which it reads from the system properties through reflection. startAppWithCheck turns the
 * product name into a platform number of 3, 4 or 0 by substring matching. It then either starts
 * the component and fires the caller's PendingIntent later, or broadcasts the silo name,
 * PendingIntent and component name.
 */
package com.zalmevik.appswitch;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * it use broadcast to launch the app
 * <br />
 */
public class AppBroadcastSender {

    private static final String TAG = AppBroadcastSender.class.getSimpleName();

    // 跳转应用
    private static final String SILO_SWITCH_INTENT = "com.fenmevik.tv.policy.SILO_SWITCH_EVENT";
    private static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";

    /**
     * System property key whose value becomes mProductName, the string getTvVidaaVersion searches
     * for model codes.
     */
    private static final String TV_PRODUCE_NAME = "Product.Name";
    /**
     * Extra keys put on every silo-switch broadcast; the receiver reads the PendingIntent, target
     * silo and component from them.
     */
    private static final String PENDING_INTENT_EXTRA =
            "com.fenmevik.tv.common.SiloConstants.PendingIntent";
    private static final String SILO_NAME_EXTRA = "silo_name";
    private static final String SILO_COMPONENT_NAME_EXTRA = "silo_component_name";

    /**
     * Holds the application context weakly; getInstance reinitializes the singleton once this is
     * null or its referent has been collected.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Created in init on the thread that first initializes the singleton, so the delayed
     * PendingIntent send runs on that thread's Looper.
     */
    private Handler mHandler;
    /**
     * Set by init; it is "" when reflection fails quietly, and it keeps its previous value if init
     * catches an exception.
     */
    private String mProductName;


    /**
     * Substring patterns that map a product name to 3; this list is searched before
     * VIDAA4_PLUS_TVS.
     */
    private static final List<String> VIDAA3X_TVS = Arrays.asList("K300U", "K5500U", "K5500US", "55N3600U", "EC520UA",
            "EC620UA", "EC660US", "EC760UC", "K700U", "K7100UC", "H1600Y", "55N72U", "55N71UC", "K3500", "K3100",
            "N2600", "MU5010", "75XT900X3DUC", "K7900A", "K7900UA", "K680", "K600", "K370", "XT800", "910", "920",
            "K720", "LT100K6900A", "LT100K6900B", "LT100K6900C", "PX530", "PX530", "PX530 plus");
    /**
     * Substring patterns that map to 4, but entries also present in VIDAA3X_TVS (K7900UA, MU5010,
     * N2600) still yield 3 because that list wins.
     */
    private static final List<String> VIDAA4_PLUS_TVS = Arrays.asList("K7900UA", "EC880UCQ", "EX700", "K8900UD", "L6",
            "LN60D", "PX9900", "V1UCZ", "MU9600U", "U9A", "L5", "NU8800U", "NU7700U", "U8AC", "U7A", "MU9600X3DUC",
            "MU8600UC", "MU7000U", "V1UC", "V1U", "EC780UC", "E7CY", "M5000U", "M5600UC", "N5700U", "M5010U", "EC720US",
            "EC20US", "EC750US", "N3700U", "MU5010", "M5000", "H268U", "EX500C", "E7U", "E7C", "EC550UA", "EC680US",
            "N3000U", "N6000U", "EC5000U","N61U","N51U","E5U","A69","A65","A66","A55","A36","A35","N2600");
    private static final List<String> VISSION_TVS = Arrays.asList("K681", "K380", "XT810", "K220", "XT900", "K280",
            "L288", "K610", "K360");


    /**
     * Private so the only instance is the one SingletonHolder creates.
     */
    private AppBroadcastSender() {

    }

    /**
     * The nested class is loaded on first access to instance, which gives lazy creation without
     * extra locking.
     */
    private static class SingletonHolder {
        public static AppBroadcastSender instance = new AppBroadcastSender();
    }

    /**
     * Synchronized so two threads cannot both see a missing context and run init twice; a null
     * context returns the instance unchanged, possibly never initialized.
     */
    public static synchronized AppBroadcastSender getInstance(Context context) {
        if (context != null && (SingletonHolder.instance.mContextRef == null ||
                SingletonHolder.instance.mContextRef.get() == null)) {
            // Stores the application context rather than the caller's, so an Activity passed in is
            // not retained past its lifetime.
            SingletonHolder.instance.mContextRef = new WeakReference<Context>(context.getApplicationContext());
            SingletonHolder.instance.init();
        }
        return SingletonHolder.instance;
    }

    private void init() {
        // new Handler() binds to the calling thread's Looper and throws if that thread has none.
        mHandler = new Handler();
        try {
            // A failure here only logs a warning; startAppWithCheck still runs with whatever
            // mProductName holds.
            mProductName = getSystemPropertyValue(mContextRef.get(), TV_PRODUCE_NAME);
        } catch (Exception e) {
          Log.w(TAG, "cannt get TV product name");
        }
    }

    private Context getContext() {
        if (mContextRef != null) {
            return mContextRef.get();
        }
        return null;
    }

    /**
     * Calls android.os.SystemProperties.get(String) reflectively and returns its result, or ""
     * when the class or method cannot be found or reached or the call throws.
     */
    private String getSystemPropertyValue(Context mContext, String key)
            throws IllegalArgumentException {
        String value = "";
        try {
            // Loads the class through the context's class loader, so the method needs a live
            // context.
            ClassLoader cl = mContext.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl
                    .loadClass(SYSTEM_PROPERTIES_CLASS);

            // 参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;

            Method get = SystemProperties.getMethod("get", paramTypes);
            // setAccessible lets the call through if the reflected method is not publicly
            // accessible.
            get.setAccessible(true);

            // 参数
            Object[] params = new Object[1];
            params[0] = key;
            // get is static, so Method.invoke ignores the receiver; passing the Class object works
            // as well as null.
            value = (String)get.invoke(SystemProperties, params);
        } catch (IllegalArgumentException iAE) {
            Log.e(TAG, "Exception on get() with key = " + key, iAE);
            // Only this exception propagates to the caller; init catches it and logs a warning.
            throw iAE;
        } catch (ClassNotFoundException cNFE) {
            Log.e(TAG, "Exception on get() with key = " + key, cNFE);
        } catch (NoSuchMethodException nSME) {
            Log.e(TAG, "Exception on get() with key = " + key, nSME);
        } catch (IllegalAccessException iAE) {
            Log.e(TAG, "Exception on get() with key = " + key, iAE);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "Exception on get() with key = " + key, e);
        }
        return value;
    }

    /**
     * Returns 3 on the first VIDAA3X_TVS entry contained in the name, otherwise 4 on the first
     * VIDAA4_PLUS_TVS entry, otherwise 0.
     */
    private int getTvVidaaVersion(String mProductName) {
        Log.i(TAG, "TV Vidaa Version is " + mProductName);
        for (String vidaaTv : VIDAA3X_TVS) {
            // contains, not equals, so "55K7900UA" matches the "K7900UA" entry and returns 3.
            if (mProductName.contains(vidaaTv)) {
                return 3;
            }
        }
        for (String vidaaTv : VIDAA4_PLUS_TVS) {
            if (mProductName.contains(vidaaTv)) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * Returns true once a launch has been started or broadcast; returns false only when the
     * context is gone or tagBy is negative, since every non-negative tag reaches a branch that
     * returns true.
     */
    public boolean startAppWithCheck(final String pkgName, final PendingIntent pendingIntent, String componentName, final int tagBy) {
        // Assumes getInstance has already stored a context reference.
        Context context = mContextRef.get();
        if (null == context) {
            Log.w(TAG, "context is null return");
            return false;
        }
        Log.i(TAG, "startAppWithCheck:" + pkgName + " comp:" + componentName + "idx:" + tagBy);
        if (pendingIntent != null) {
            Log.i(TAG, "pendingIntent:" + pendingIntent.toString());
        }

        // Tag 0 picks the route from the TV model; tags 1 to 3 open the app market silo, and
        // higher tags open the package's own silo.
        if (tagBy == 0) {
            // Version 0 means the product name matched neither list, so the app is started
            // directly instead of through a broadcast.
            if (getTvVidaaVersion(mProductName) == 0) {
                Log.i(TAG, "The current version of the  TV is Vision");

                Intent intent = new Intent();
                intent.setClassName(pkgName, componentName);
                // FLAG_ACTIVITY_NEW_TASK is required because the stored context is the application
                // context, not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Fires the caller's PendingIntent 1500 ms after starting the activity; a send
                // failure is logged and the method has already returned true.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(pendingIntent != null){
                            try {
                                pendingIntent.send();
                            } catch (Exception e) {
                                Log.w(TAG,"send pending intent fail:" + e.getMessage());
                            }
                        }
                    }
                }, 1500);
                return true;
            } else {
                // Here the version is 3 or 4, because 0 was handled above.
                Intent intent = new Intent(SILO_SWITCH_INTENT);
                // Version 4 targets the package's own silo; version 3 targets the AppCenter silo.
                if (3 < getTvVidaaVersion(mProductName)) {
                    Log.i(TAG, "The current version of the Vidaa TV is lower than Vidaa3");
                    intent.putExtra(SILO_NAME_EXTRA, pkgName);
                } else {
                    Log.i(TAG, "The current version of the Vidaa TV is higher than Vidaa3");
                    intent.putExtra(SILO_NAME_EXTRA, "AppCenter");
                }
                // The PendingIntent is passed inside the broadcast for the receiver to fire; it
                // may be null.
                intent.putExtra(PENDING_INTENT_EXTRA, pendingIntent);
                intent.putExtra(SILO_COMPONENT_NAME_EXTRA, componentName);
                // Sent to the current process's user only.
                context.sendBroadcastAsUser(intent, Process.myUserHandle());
                return true;
            }
        } else if (tagBy <= 3) {
            // start app market but not to the app details page
            Intent intent = new Intent(SILO_SWITCH_INTENT);
            // Tags 1, 2 and 3 all target AppCenter regardless of pkgName.
            intent.putExtra(SILO_NAME_EXTRA, "AppCenter");
            intent.putExtra(PENDING_INTENT_EXTRA, pendingIntent);
            intent.putExtra(SILO_COMPONENT_NAME_EXTRA, componentName);
            context.sendBroadcastAsUser(intent, Process.myUserHandle());
            return true;
        } else if (tagBy > 3) {
            // start to app details page
            Intent intent = new Intent(SILO_SWITCH_INTENT);
            // Tags above 3 target the package's silo, as version-4 TVs do for tag 0.
            intent.putExtra(SILO_NAME_EXTRA, pkgName);
            intent.putExtra(PENDING_INTENT_EXTRA, pendingIntent);
            intent.putExtra(SILO_COMPONENT_NAME_EXTRA, componentName);
            context.sendBroadcastAsUser(intent, Process.myUserHandle());
            return true;
        }

        // Reached only for negative tags.
        return false;
    }
}
