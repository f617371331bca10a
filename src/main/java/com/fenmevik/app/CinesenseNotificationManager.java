package com.fenmevik.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 
 * CinesenseNotificationManager provides support for displaying Cinesense notifications.
 * 
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class CinesenseNotificationManager {

    /**
     * Flag to create the notification if it does not exist.
     */
    public static final int FLAG_CREATE_IF_NOT_EXISTS = 0x00000001;
    public static final String CINESENSE_NOTIFICATION_SERVICE = "CinesenseNotificationManagerService";

    private static ICinesenseNotificationManager sService;
    private static IBinder.DeathRecipient mDeathRecipient = null;

    private static final int MAX_SIZE_NITOFICATION_BITMAP = 182160;
    private static String TAG = "CinesenseNotificationManager";
    private Context mContext;

    static {
        mDeathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.w(TAG, "CinesenseNotificationManagerService binder died");
                sService = null;
            }
        };
    }

    /**
     * Returns a reference to a service implementing the ICinesenseNotificationManager
     * interface.
     * 
     * @return Service reference, or null if it is not available.
     */
    private static ICinesenseNotificationManager getService() {
        if (sService != null) {
            return sService;
        }

        IBinder b = null;
        try {

            Class smClass = Class.forName("android.os.ServiceManager");
            Method getService = smClass.getMethod("getService", String.class);
            Object smObject = new Object();
            b = (IBinder) getService.invoke(smObject, CINESENSE_NOTIFICATION_SERVICE);

        } catch (Exception e) {
            Log.w(TAG, "getService: cannot get service " + CINESENSE_NOTIFICATION_SERVICE, e);
        }

        if (b != null) {
            try {
                b.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                Log.e(TAG, "getService exception", e);
                return null;
            }
        } else {
            return null;
        }
        sService = ICinesenseNotificationManager.Stub.asInterface(b);
        return sService;
    }

    /**
     * Initializes an instance of CinesenseNotificationManager.
     * 
     * @param context
     *            Required context information for the notification calls.
     * 
     */
    public CinesenseNotificationManager(Context context) {
        mContext = context;
    }

    /**
     * Add a notification.
     * 
     * @param id
     *            Id of notification to add.
     * @param notification
     *            Reference to notification object.
     * @return true if successful, false otherwise
     * 
     */
    public boolean addNotification(int id, CinesenseNotification notification) {
        return addNotification(null, id, notification);
    }

    /**
     * Add a notification.
     * 
     * @param tag
     *            Optional tag for notification.
     * @param id
     *            Id of notification to add.
     * @param notification
     *            Reference to notification object.
     * @return true if successful, false otherwise
     * 
     */
    public boolean addNotification(String tag, int id, CinesenseNotification notification) {
        boolean bRet = false;

        if (mContext == null) {
            Log.e(TAG, "addNotification invalid context");
            return bRet;
        }

        ICinesenseNotificationManager service = getService();
        if (service == null) {
            Log.e(TAG, "addNotification failed to get service");
            return bRet;
        }

        if (null != notification) {
            if (null != notification.toastImage) {
                notification.toastImage = scaleBitMap(notification.toastImage);
            }
            if (null != notification.dialogImage) {
                notification.dialogImage = scaleBitMap(notification.dialogImage);
            }
        }

        ApplicationInfo pkgInfo = mContext.getApplicationInfo();
        try {
            bRet = service.addNotification(pkgInfo, tag, id, notification);
        } catch (RemoteException e) {
            Log.e(TAG, "addNotification exception", e);
        }
        return bRet;
    }

    /**
     * Update notification information.
     * 
     * @param id
     *            Id of notification to update.
     * @param notification
     *            Reference to notification object.
     * @return true if successful, false otherwise.
     * 
     */
    public boolean updateNotification(int id, CinesenseNotification notification) {
        return updateNotification(null, id, notification, 0);
    }

    /**
     * Update notification information.
     * 
     * @param id
     *            Id of notification to update.
     * @param notification
     *            Reference to notification object.
     * @param flags
     *            Optional flags for update.
     * @return true if successful, false otherwise.
     * 
     */
    public boolean updateNotification(int id, CinesenseNotification notification, int flags) {
        return updateNotification(null, id, notification, flags);
    }

    /**
     * Update notification information.
     * 
     * @param tag
     *            Optional tag for notification.
     * @param id
     *            Id of notification to update.
     * @param notification
     *            Reference to notification object.
     * @return true if successful, false otherwise.
     * 
     */
    public boolean updateNotification(String tag, int id, CinesenseNotification notification) {
        return updateNotification(tag, id, notification, 0);
    }

    /**
     * Update notification information.
     * 
     * @param tag
     *            Optional tag for notification.
     * @param id
     *            Id of notification to update.
     * @param notification
     *            Reference to notification object.
     * @param flags
     *            Optional flags for update.
     * @return true if successful, false otherwise.
     * 
     */
    public boolean updateNotification(String tag, int id, CinesenseNotification notification, int flags) {
        boolean bRet = false;

        if (mContext == null) {
            Log.e(TAG, "updateNotification invalid context");
            return bRet;
        }

        ICinesenseNotificationManager service = getService();
        if (service == null) {
            Log.e(TAG, "updateNotification failed to get service");
            return bRet;
        }

        if (null != notification) {
            if (null != notification.toastImage) {
                notification.toastImage = scaleBitMap(notification.toastImage);
            }
            if (null != notification.dialogImage) {
                notification.dialogImage = scaleBitMap(notification.dialogImage);
            }
        }

        ApplicationInfo pkgInfo = mContext.getApplicationInfo();
        try {
            bRet = service.updateNotification(pkgInfo, tag, id, notification, flags);
        } catch (RemoteException e) {
            Log.e(TAG, "updateNotification exception", e);
        }
        return bRet;
    }

    /**
     * Cancel a notification.
     * 
     * @param id
     *            Id of notification to cancel.
     * @return true if successful, false otherwise.
     * 
     */
    public boolean cancelNotification(int id) {
        return cancelNotification(null, id);
    }

    /**
     * Cancel a notification.
     * 
     * @param tag
     *            Optional tag for notification.
     * @param id
     *            Id of notification to cancel.
     * @return true if successful, false otherwise.
     * 
     */
    public boolean cancelNotification(String tag, int id) {
        boolean bRet = false;

        if (mContext == null) {
            Log.e(TAG, "cancelNotification invalid context");
            return bRet;
        }

        ICinesenseNotificationManager service = getService();
        if (service == null) {
            Log.e(TAG, "cancelNotification failed to get service");
            return bRet;
        }

        ApplicationInfo pkgInfo = mContext.getApplicationInfo();
        try {
            bRet = service.cancelNotification(pkgInfo, tag, id);
        } catch (RemoteException e) {
            Log.e(TAG, "cancelNotification exception", e);
        }
        return bRet;
    }

    /**
     * Cancel all notifications for this application.
     * 
     * @return true if successful, false otherwise.
     * 
     */
    public boolean cancelAllNotifications() {
        boolean bRet = false;

        if (mContext == null) {
            Log.e(TAG, "cancelAllNotifications invalid context");
            return bRet;
        }

        ICinesenseNotificationManager service = getService();
        if (service == null) {
            Log.e(TAG, "cancelAllNotifications failed to get service");
            return bRet;
        }

        ApplicationInfo pkgInfo = mContext.getApplicationInfo();
        try {
            bRet = service.cancelAllNotifications(pkgInfo);
        } catch (RemoteException e) {
            Log.e(TAG, "cancelAllNotifications exception", e);
        }
        return bRet;
    }

    /**
     * Check to see if notification exists.
     * 
     * @param id
     *            Id of notification to check.
     * @return true if notification exists or false otherwise.
     * 
     */
    public boolean notificationExists(int id) {
        return notificationExists(null, id);
    }

    /**
     * Check to see if notification exists.
     * 
     * @param tag
     *            Optional tag for notification.
     * @param id
     *            Id of notification to check.
     * @return true if notification exists or false otherwise.
     * 
     */
    public boolean notificationExists(String tag, int id) {
        boolean bRet = false;

        if (mContext == null) {
            Log.e(TAG, "notificationExists invalid context");
            return bRet;
        }

        ICinesenseNotificationManager service = getService();
        if (service == null) {
            Log.e(TAG, "notificationExists failed to get service");
            return bRet;
        }

        ApplicationInfo pkgInfo = mContext.getApplicationInfo();
        try {
            bRet = service.notificationExists(pkgInfo, tag, id);
        } catch (RemoteException e) {
            Log.e(TAG, "notificationExists exception", e);
        }
        return bRet;
    }

    // Return a scaled BitMap based on the max allowed size.
    private static Bitmap scaleBitMap(Bitmap src) {
        Bitmap bitmap = null;

        if (null == src) {
            return bitmap;
        }

        int width = src.getWidth();
        int height = src.getHeight();
        if ((0 >= width) || (0 >= height)) {
            return bitmap;
        }

        float iRatio = (float) MAX_SIZE_NITOFICATION_BITMAP / (float) (width * height);

        // if under max size, return same bitmap
        if (iRatio > 1.0f) {
            return src;
        }

        Log.i(TAG, "decoding with ratio " + iRatio + " width = " + width + " height = " + height);

        float sideRatio = (float) Math.sqrt(iRatio);
        int decodeWidth = Math.max(1, (int) (width * sideRatio));
        int decodeHeight = Math.max(1, (int) (height * sideRatio));

        try {
            bitmap = Bitmap.createScaledBitmap(src, decodeWidth, decodeHeight, true);
            Log.i(TAG, "scaleBitMap: new " + bitmap.getWidth() + ", " + bitmap.getHeight());
        } catch (OutOfMemoryError err) {
            bitmap = null;
            Log.e(TAG, "OUT OF MEMORY: " + err);
        }
        return bitmap;
    }
}
