/*
 * Supplies the startup SharedPreferences for the ILBAdapter interface by delegating to
 * SharePreferenceUtil.getStartUpSp().
 */
package com.ju.middleware.app.init.task.lbtask;

import android.content.SharedPreferences;

import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.videoview.ILBAdapter;

public class LBAdapterImp implements ILBAdapter {

    @Override
    public SharedPreferences getStartUpSp() {
        return SharePreferenceUtil.getStartUpSp();
    }
}
