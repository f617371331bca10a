/*
 * Service base that remembers an intent naming itself, so stopSelfCustom can stop the service
 * through stopService.
 */
package com.ju.middleware.mvp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ju.lib.utils.log.LogUtil;

public abstract class AbsService extends Service {

    private Intent mIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null start intent, as on a sticky restart, is replaced by an explicit intent for the
        // runtime class; other intents are copied.
        mIntent = intent != null ? new Intent(intent) : new Intent(this, getClass());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding records the intent too; returning null means clients get no binder.
        mIntent = new Intent(intent);
        return null;
    }

    /**
     * 服务关闭
     */
    public void stopSelfCustom() {
        // Before any start or bind there is no intent to stop with, so this only logs.
        if(mIntent != null) {
            stopService(mIntent);
        } else {
            LogUtil.i("AbsService", "[stopSelfCustom] but mIntent = null !", this);
        }

    }

}
