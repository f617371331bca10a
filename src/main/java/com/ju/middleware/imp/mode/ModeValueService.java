/*
 * Reports whether the device is in kids mode by reading the stored mode type. It reads the startup
 * preferences that ModeService writes, and falls back to the SPUtils store only when the key is
 * missing there.
 */
package com.ju.middleware.imp.mode;

import android.content.Context;
import android.content.SharedPreferences;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.mode.IModeValueService;
import com.ju.middleware.helper.SharePreferenceUtil;
import com.ju.uilib.loading.SPUtils;

/**
 * 模式值获取
 */
public class ModeValueService implements IModeValueService {

    public static final int SP_VAL_MODE_TYPE_KIDS = 1;
    public static final String SP_KEY_MODE_TYPE = "KEY_MODE_TYPE";

    private Context mContext;

    public ModeValueService(Context context) {
        mContext = context;
    }


    @Override
    public boolean isKidsMode() {
        boolean isKidsMode = false;

        SharedPreferences mPf = SharePreferenceUtil.getStartUpSp();

        int curMode = 0;
        // With the key absent from both stores, curMode stays 0; only a stored value of 1 means
        // kids mode.
        if (mPf.contains(SP_KEY_MODE_TYPE)) {
            curMode = mPf.getInt(SP_KEY_MODE_TYPE, 0);
        } else if (SPUtils.contains(mContext, SP_KEY_MODE_TYPE)) {
            curMode = (int) SPUtils.get(mContext, SP_KEY_MODE_TYPE, 0);
            LogUtil.e("ModeValueService", "read modeType from SPUtils curMode=" + curMode);
        }
        isKidsMode = curMode == SP_VAL_MODE_TYPE_KIDS;

        return isKidsMode;
    }
}
