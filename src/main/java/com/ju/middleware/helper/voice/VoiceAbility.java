/*
 * Answers whether the voice entry can be shown by combining a package-manager query for a speech
 * service, Bluetooth or dongle-kit support, a device exclusion check and a child-mode flag read
 * from global system settings. A lazily created singleton carries the voice type between calls.
 * isFollowupSupported adds the score-request permission from ISystemParamService on top of that
 * result.
 */
package com.ju.middleware.helper.voice;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.imp.hisense.BlueToothAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.param.ISystemParamService;

import java.util.List;

public class VoiceAbility {
    private static final String TV_SETTING_MARK_CHILDMODE_SUPPORT ="vodchild";
    private static final String TAG = "VoiceAbility";

    private  static final int VOICE_TYPE_SHOW_VOICE = 1;
    private  static final int VOICE_TYPE_SHOW_BUY_KIT = 2;
    private static volatile VoiceAbility sInstance;
    private int mVoiceType = -1;
    private  VoiceAbility() {

    }
    /**
     * Double-checked locking: the volatile field ensures other threads see a fully constructed
     * instance once it is published.
     */
    public static VoiceAbility getInstance() {
        if (null == sInstance) {
            synchronized (VoiceAbility.class) {
                if (null == sInstance) {
                    sInstance = new VoiceAbility();
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否支持语音服务
     */
    public boolean supportVoiceService() {
        Context context = HostComponentContextHolder.get().getHostApplication();
        Intent intent = new Intent("com.zalmevik.speech.core.STARTSERVICE");
        final List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(intent, 0);
        // True when at least one installed service resolves the start-service action.
        final boolean ret = (services != null && !services.isEmpty());
        LogUtil.i(TAG,"supportVoiceService:",ret);
        return ret;
    }


    /**
     * 语音是否可用（排除特定机型，并依据系统设置中的儿童模式标记）
     */
    public boolean isXunFeiEnable() {
        // Either voice type lets the method continue, including the buy-kit case when a supported
        // dongle is not plugged in; with the service present but neither Bluetooth nor dongle
        // support, mVoiceType keeps its previous value.
        if (supportVoiceService()) {
            if (BlueToothAbility.supportBluetooth()) {
                mVoiceType = VOICE_TYPE_SHOW_VOICE;
            } else if (BlueToothAbility.supportDongleKit()) {
                if (BlueToothAbility.dongleKitInsert()) {
                    mVoiceType = VOICE_TYPE_SHOW_VOICE;
                } else {
                    mVoiceType = VOICE_TYPE_SHOW_BUY_KIT;
                }
            }
        }

        //默认不显示语音入口
        if (mVoiceType < 0) {
            // mVoiceType is only ever set and never reset to -1, so once any call has set it, this
            // return is skipped on every later call.
            return false;
        }
        boolean childSupport = true;

        // The listed device types and one specific feature code report false before any setting is
        // read.
        if (DeviceAbility.INFO.isDeviceType("K700") ||
                DeviceAbility.INFO.isDeviceType("N3000") ||
                TextUtils.equals("86100300900000200000060b", DeviceAbility.INFO.getFeatureCode())) {

            childSupport = false;
            return childSupport;
        }

        Context context = HostComponentContextHolder.get().getHostApplication();
        String childMode = null;
        try {
            childMode = Settings.Global.getString(context.getContentResolver(), TV_SETTING_MARK_CHILDMODE_SUPPORT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d(TAG, "childMode support:", childMode);
        // Only the exact string "1" enables voice; a missing setting or a failed read leaves null,
        // which gives false.
        childSupport = "1".equals(childMode);
        return childSupport;
    }

    /**
     * 语音可用且允许请求评分时才支持
     */
    public boolean isFollowupSupported() {
        boolean isVoiceSupport = VoiceAbility.getInstance().isXunFeiEnable();
        ISystemParamService paramService = HostComponentContextHolder.get().getService(ISystemParamService.class);
        boolean isOnePointTV =  paramService.canRequestScore();
        // Both conditions are required; for example, voice enabled but canRequestScore() false
        // gives false.
        boolean pass = isVoiceSupport && isOnePointTV;
        return pass;
    }
}
