/*
 * Maps the auto-play flag held by LBContext onto a SettingInfo record. get ignores its argument
 * and returns a fresh record with fixed product code, content type, provider and program id "3".
 * Its passback is "1" when auto-play is on and "0" when it is off. set accepts only program id "3"
 * and turns auto-play on exactly when the passback is "1".
 */
package com.ju.component.userdata.main.setting.option;

import android.content.Context;

import com.ju.component.userdata.main.utils.Orm;
import com.ju.lb.LBContext;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

public class LbAutoPlayOption extends AbsSettingOption<SettingInfo, SettingInfo> {

    private static final String TAG = "ud-LbAutoPlayOption";

    private static volatile LbAutoPlayOption sInstance = null;

    private static final int MAX_COUNT = 1;

    public static LbAutoPlayOption getInstance(Context context){
        if (sInstance == null){
            // Uses the same double-checked creation, locked on Orm.class, as the other options.
            synchronized (Orm.class){
                if (sInstance == null){
                    sInstance = new LbAutoPlayOption(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getStorageType() {
        return StorageType.LOCAL;
    }


    private LbAutoPlayOption(Context context) {
        super(context.getApplicationContext());
    }

    /**
     * 从 LBContext 获取自动播放设置
     */
    @Override
    public SettingInfo get(SettingInfo settingInfo) {
        SettingInfo settingInfo1 = new SettingInfo();
        settingInfo1.setProductCode("TVUserSetting");
        settingInfo1.setContentType("videoPlay");
        settingInfo1.setProvider("Hisense");
        settingInfo1.setProgramId("3");
        settingInfo1.setPassback(LBContext.isAutoPlay()? "1" : "0");
        return settingInfo1;
    }

    @Override
    public int set(SettingInfo settingInfo) {
        LogUtil.i(TAG, "=========> set, info:", settingInfo);
        String programId = settingInfo.getProgramId();
        if ("3".equals(programId)){
            // Any passback other than "1", including null or "true", turns auto-play off.
            LBContext.setAutoPlay("1".equals(settingInfo.getPassback()));
            return 0;
        }
        // Other program ids return -1 and leave the flag unchanged.
        return -1;
    }
}
