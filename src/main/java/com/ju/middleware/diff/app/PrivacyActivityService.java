/*
 * Started by AbsPluginModeApplicationDiff.onCreate on API 34 and above. Each start command
 * launches the user agreement privacy activity in a new task and then stops the service.
 */
package com.ju.middleware.diff.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ju.lib.utils.log.LogUtil;

/**
 * A service implementation for starting the UserAgreementPrivacyActivity on demand
 */
public class PrivacyActivityService extends Service {
    private static final String TAG = "PrivacyDialogService";
    
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "Starting privacy dialog service");
        Intent privacyActivityIntent = new Intent();
        privacyActivityIntent.setClassName(this.getPackageName(),
                "com.ju.main.shelter.dialog.UserAgreementPrivacyActivity");
        privacyActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(privacyActivityIntent);
        stopSelf();
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so the
        // activity is not launched again.
        return START_NOT_STICKY;
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported and always returns null.
        return null;
    }
}
