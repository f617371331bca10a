/*
 * Exposes the personalized ad switch as a SettingInfo record, and reports local storage. get
 * builds a fixed record tagged with product code, content type, provider and program id "15", and
 * puts the switch string read by AdSettingUtils into its passback. set accepts only a record with
 * program id "15" and passes its passback to AdSettingUtils.save.
 */
package com.ju.component.userdata.main.setting.option;

import android.content.Context;

import com.ju.component.userdata.main.utils.Orm;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysmember.entity.SettingInfo;

public class AdSettingOption extends AbsSettingOption<SettingInfo, SettingInfo>{

    private static final String TAG = "ud-AdSettingOption";

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile AdSettingOption sInstance = null;

    public static AdSettingOption getInstance(Context context){
        if (sInstance == null){
            // Locks on Orm.class, the same monitor the other option singletons use, so their first
            // creations run one at a time.
            synchronized (Orm.class){
                if (sInstance == null){
                    sInstance = new AdSettingOption(context);
                }
            }
        }
        return sInstance;
    }

    private AdSettingOption(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    public int getStorageType() {
        return StorageType.LOCAL;
    }

    /**
     * 从广告服务获取个性化广告开关信息
     */
    @Override
    public SettingInfo get(SettingInfo settingInfo) {
        SettingInfo settingInfo1 = new SettingInfo();
        settingInfo1.setProductCode("TVUserSetting");
        settingInfo1.setContentType("ad");
        settingInfo1.setProvider("Hisense");
        settingInfo1.setProgramId("15");
        String adSwitch = AdSettingUtils.getAdSwitch(mContext);
        LogUtil.i(TAG,"get, adSwitch:",adSwitch);
        // An empty string here means the switch could not be read.
        settingInfo1.setPassback(adSwitch);
        return settingInfo1;
    }

    /**
     * 将个性化广告开关写入广告服务
     */
    @Override
    public int set(SettingInfo settingInfo) {
        LogUtil.i(TAG, "=========> set, info:", settingInfo);
        String programId = settingInfo.getProgramId();
        // Any other program id is rejected with -1 without touching the ad service.
        if ("15".equals(programId)){
            return AdSettingUtils.save(mContext, settingInfo.getPassback());
        }
        LogUtil.e(TAG,"=========> set, error.");
        return -1;
    }
}
