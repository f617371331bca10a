/*
 * Implements IDiskService by keeping the context passed to the constructor and handing it to
 * JuDataProcess.initJuDataProcess whenever initJuDataProcess is called.
 */
package com.ju.middleware.imp.disk;

import android.content.Context;

import com.ju.middleware.api.service.system.disk.IDiskService;
import com.ju.middleware.imp.disk.imp.JuDataProcess;

public class DiskService implements IDiskService {

    private Context mHostApplication;

    public DiskService(Context applicationContext) {
        this.mHostApplication = applicationContext;
    }

    @Override
    public void initJuDataProcess() {
        JuDataProcess.initJuDataProcess(mHostApplication);
    }
}
