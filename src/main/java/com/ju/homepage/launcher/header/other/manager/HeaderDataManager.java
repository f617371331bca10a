/*
 * Holds one shared instance that formats the current time for the header, either as HH:mm or in a
 * date pattern read from string resources. getInstance stores a weak reference to the application
 * context and builds both formats, and getFormatTime builds any format still missing on first use.
 * release only drops the context reference, so formats already built keep working. The device type
 * is computed once, when the instance is created.
 */
package com.ju.homepage.launcher.header.other.manager;

import android.content.Context;
import android.net.Uri;

import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.header.other.utils.HeaderUtils;
import com.ju.video.util.SystemTime;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

public class HeaderDataManager {

    public static final String TAG = "HeaderDataManager";

    /**
     * Holder class: the JVM creates the instance once, in a thread-safe way, when this class is
     * first used.
     */
    private static class SingletonHolder {
        public static HeaderDataManager sInstance = new HeaderDataManager();
    }

    private static final  String URI = "content://provider.zalmevik.com/systemconfig/";
    private static final Uri uri= Uri.parse(URI);
    private WeakReference<Context> mContextRef;
    /**
     * Time-only format (HH:mm).
     */
    private SimpleDateFormat mFalseDataFormat;
    /**
     * Date format taken from the string resources.
     */
    private SimpleDateFormat mTrueDataFormat;
    /**
     * Read once at construction through HeaderUtils.getDeviceType, which also records the feature
     * code that HeaderUtils.isV4SettingsBox checks.
     */
    private int  mDeviceType = HeaderUtils.getDeviceType();
    public int getDeviceType() {
        return  mDeviceType;
    }

    private  HeaderDataManager() {

    }

    private void init() {
        if (mFalseDataFormat == null) {
            mFalseDataFormat = new SimpleDateFormat("HH:mm");
        }
        // The resource pattern needs a live context; if none is held yet, the date format stays
        // null and getFormatTime retries building it.
        if ((mTrueDataFormat == null)
                && (mContextRef != null)
                && (mContextRef.get() != null)) {
            mTrueDataFormat = new SimpleDateFormat(mContextRef.get().getResources()
                    .getString(R.string.homepage_header_true_data_format));
        }
    }

    public void release() {
        SingletonHolder.sInstance.mContextRef = null;
    }

    /**
     * Returns the current time as HH:mm when timeOnly is true, otherwise in the resource date format
     * (empty if no context is available).
     */
    public String getFormatTime(boolean timeOnly) {
        long currentTime ;
        // Devices reporting the Social_1.2 ability use the Java clock; all others read the time
        // from SystemTime.
        if(DeviceAbility.INFO.isDeviceType("Social_1.2")){
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = SystemTime.currentTimeMillisFromHiSDK();
        }
        if (timeOnly) {
            if (mFalseDataFormat == null) {
                mFalseDataFormat = new SimpleDateFormat("HH:mm");
            }
            return mFalseDataFormat.format(currentTime);
        } else {
            Context context;
            if (mTrueDataFormat == null) {
                if(mContextRef != null) {
                    context = mContextRef.get();
                }else{
                    context = null;
                }
                // Without a context the resource pattern can't be read, so an empty string is
                // returned instead of a date.
                if(context == null) {
                    return "";
                }
                mTrueDataFormat = new SimpleDateFormat(context.getResources()
                        .getString(R.string.homepage_header_true_data_format));
            }
            return mTrueDataFormat.format(currentTime);
        }
    }

    public static HeaderDataManager getInstance(Context context) {
        if(context != null) {
            // Replaces the context only when none is held or the weak referent was cleared; a
            // different context passed while the first is alive is ignored.
            if((SingletonHolder.sInstance.mContextRef == null) || (SingletonHolder.sInstance.mContextRef.get() == null)) {
                SingletonHolder.sInstance.mContextRef = new WeakReference<>(context.getApplicationContext());
                SingletonHolder.sInstance.init();
            }
        }
        return SingletonHolder.sInstance;
    }

}
