/*
 * Device-specific IInitPlat whose steps are driven by a caller. firstInit checks the cached Tlkg
 * permission, resets low-delay audio paths and adjusts audio latency. secondInit re-checks the
 * permission and brings up voice interaction, TileManager, AppTransitionManagerWrapper and
 * AppSwitchMonitor, and initFinally notifies AbilityManager's content provider. Both permission
 * checks share the int "hisingpermission" in the main shared preferences, where 1 means granted.
 * The asynchronous KaraokeChecker callback writes that 1, so a later first check can post support
 * at once.
 */
package com.ju.homepage.init.tvplatform.init;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ralnenix.karaoke.check.KaraokeChecker;
import com.fenmevik.tv.TvManager;
import com.ju.device.ability.Configurations;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.todo.GlobalConstant;
import com.ju.homepage.data.source.todo.TileManager;
import com.ju.homepage.init.AppSwitchMonitor;
import com.ju.homepage.init.tvplatform.hisensesdk.AppTransitionManagerWrapper;
import com.ju.homepage.launcher.others.componentrely.carousel.sing.HiSingPermission;
import com.ju.homepage.util.BusinessUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceInteractionLogic;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.TlkgSupportEvent;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.video.util.Device;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

public class InitHisensePlat implements IInitPlat {

    private static final String TAG = "InitHisensePlat";
    private Context mContext;
    /**
     * Only bindVoiceService uses this handler, so voice setup runs on the thread of the handler's
     * looper.
     */
    private Handler mHandler;

    public InitHisensePlat(Context context, Handler handler) {
        mContext = context.getApplicationContext();
        mHandler = handler;
    }

    @Override
    public void initBase() {
    }

    @Override
    public void firstInit() {
        firstInitCheckTlkgPermission();
        initNanoRemoteControl();
        initAudioSetting();
    }

    /**
     * bindVoiceService only posts to the handler, so the managers after it are set up without
     * waiting for voice init.
     */
    @Override
    public void secondInit() {
        secondInitCheckTlkgPermission();
        bindVoiceService();
        // 初始化tuilemanager
        initTileManager();
        initAppTransitionManager();
        initAppSwitchMonitor();
    }

    @Override
    public void initFinally() {
        // The KaraokeChecker callback also calls this when permission is newly granted, so the
        // provider can be notified more than once.
        AbilityManager.getInstance().notifyContentProvider();
    }

    /**
     * When the first Configurations check fails, no property is read. The result is then true only
     * for a low-memory configuration that matches neither of the two excluded configurations.
     */
    @Override
    public boolean startSourceIsLauncher() {
        boolean isLauncher = false;
        if (!Configurations.isVidaa6()) {
            if (Configurations.isLowMemoryConfiguration() && !Configurations.isVidda4() && !Configurations.isVidaa5()) {
                isLauncher = true;
            } else {
                isLauncher = false;
                LogUtil.d(TAG, "startSourceIsLauncher() not vidaa6, isLauncher false");
            }
            return isLauncher;
        }

        // 以下只针对vidaa6项目
        int startSource = 0;
        // SystemProperties.get returns an empty string for an unset key, which leaves startSource
        // at 0.
        String startSourceString = SystemProperties.get("persist.sys.start_source");
        String lastStartSourceString = "";
        if (!TextUtils.isEmpty(startSourceString)) {
            startSourceString = startSourceString.trim();
            try {
                startSource = Integer.parseInt(startSourceString);
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "startSourceIsLauncher startSource is ", startSourceString);
                startSource = 0;
            }
        }

        // A zero, negative, unset or unparsable start_source falls back to
        // persist.sys.last_source. A positive start_source is compared as trimmed text, not as the
        // parsed number: "2304" gives true, but "02304" parses to 2304 and still gives false. For
        // example, "abc" fails to parse and becomes 0, so the answer depends on whether
        // last_source trims to "2562".
        if (startSource <= 0) {
            lastStartSourceString = SystemProperties.get("persist.sys.last_source");
            if (!TextUtils.isEmpty(lastStartSourceString)) {
                lastStartSourceString = lastStartSourceString.trim();
            }
            isLauncher = "2562".equals(lastStartSourceString);
        } else {
            isLauncher = "2304".equals(startSourceString);
        }

        LogUtil.i(TAG, "startSourceIsLauncher() startSource : ",
                startSource <= 0 ? lastStartSourceString : startSourceString, "isLauncher ", isLauncher);

        return isLauncher;
    }

    /**
     * Disables low-latency output only on the is668MTK9632 configuration. A null AudioManager
     * skips the call, and any exception is printed without stopping init.
     */
    private void initAudioSetting() {
        if (Configurations.is668MTK9632()) {
            LogUtil.i(TAG, "is668 系列");
            try {
                AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.setParameters("AudioOutputLowLatency=disable");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void firstInitCheckTlkgPermission() {
        if (Configurations.afterVidda4()
                && !Configurations.isHi3751v351()) {
            firstCheckTlkgPermission();
        }
    }

    /**
     * This uses the same gate as the first check, so both checks run on the same devices.
     */
    private void secondInitCheckTlkgPermission() {
        if (Configurations.afterVidda4()
                && !Configurations.isHi3751v351()) {
            secondCheckTlkgPermission();
        }
    }

    private void initTileManager() {
        TileManager.getInstance(mContext).init();
    }

    private void initAppTransitionManager() {
        AppTransitionManagerWrapper.getInstance(mContext);
    }

    private void initAppSwitchMonitor() {
        AppSwitchMonitor.getInstance().init(mContext);
    }

    /**
     * The voice instance is requested later on the handler's thread, and only when DeviceAbility
     * reports function 0 as supported; the value getINSTANCE returns is not kept.
     */
    private void bindVoiceService() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (DeviceAbility.INFO.isFuncSuport(0)) {
                    VoiceInteractionLogic.getINSTANCE(mContext);
                }
            }
        });
    }

    private void initNanoRemoteControl() {

    }

    /**
     * Does nothing when isHcVersion is false. Otherwise it reads the cached permission, which
     * defaults to 0 when never stored. A stored 1 posts TlkgSupportEvent(true) and the EventBus
     * HiSingPermission event without querying again. The audio resets below run whatever the
     * permission value is.
     */
    private void firstCheckTlkgPermission() {
        LogUtil.i(TAG, "firstCheckTlkgPermission");
        if(!GlobalConstant.isHcVersion(mContext)){
            LogUtil.i(TAG, "firstCheckTlkgPermission isHcVersion false.");
            return;
        }
        int permission = BusinessUtil.getMainSharedPrefsInt(mContext,"hisingpermission", 0);
        LogUtil.i(TAG, "tlkgCheckPermission.start: ", permission);


        if (permission == 1) {
            HomePageApiImp.getPlatService(IEventDistributionService.class)
                    .postEvent(new TlkgSupportEvent(true));
            EventBus.getDefault().post(new HiSingPermission());
        }

        // The two checks are independent, so a device matching both runs both resets.
        if (DeviceAbility.INFO.isDeviceType("Mstar") || Device.isMSD848()) {
            resetLowDelayChannel();
        }
        if (Device.isT963()){
            resetLowDelayChannelT963();
        }
        LogUtil.i(TAG, "firstCheckTlkgPermission end");
    }

    /**
     * Sends one direct-mode parameter; a missing AudioManager or any Throwable is only logged.
     */
    private void resetLowDelayChannelT963() {
        LogUtil.i(TAG, " resetLowDelayChannel T963>>>");
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (null != audioManager) {
                audioManager.setParameters("direct-mode=0");
            }else {
                LogUtil.e(TAG, " resetLowDelayChannel audioManager is null");
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, " resetLowDelayChannel T963 >>>>reset KTV mode  error", e.getMessage());
        }
    }

    /**
     * The steps run in order: disable KTV mode through TvManager, reset the output path, then send
     * DualAudioOff. A Throwable at any step, including a null AudioManager or a missing method,
     * skips the remaining steps and is logged. For MSD848 the path reset is a single parameter.
     */
    private void resetLowDelayChannel() {
        LogUtil.i(TAG, " resetLowDelayChannel>>>");
        try {
            boolean isSuccess = TvManager.getInstance().getSystemManager(mContext).setKtvModeEnable(false);

            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            Class<?> audioSystemClass = Class.forName("android.media.AudioSystem");

            if (Device.isMSD848()) {
                LogUtil.i(TAG, "resetLowDelayChannel>>> AudioOutputLowLatency=disable");
                audioManager.setParameters("AudioOutputLowLatency=disable");
            }else {
                // AudioSystem is hidden, so its device connection state is reset via reflection
                if (Build.VERSION.SDK_INT >= 23) {
                    // API level 23 and above use the four-parameter signature with two empty
                    // strings; lower levels use the three-parameter form with one. Passing the
                    // Class object as receiver works only for a static method; otherwise invoke
                    // throws and the catch logs it.
                    Method setDeviceConnectionStateMethod
                            = audioSystemClass.getMethod("setDeviceConnectionState",
                            int.class, int.class, String.class, String.class);
                    int DEVICE_OUT_DEFAULT = 1;

                    int result = (int) setDeviceConnectionStateMethod.invoke(audioSystemClass,
                            16777216, DEVICE_OUT_DEFAULT, "", "");
                    LogUtil.i(TAG, " isMstar >>>>setDeviceConnectionSatate >= 23 ", result);

                } else {
                    Method setDeviceConnectionStateMethod
                            = audioSystemClass.getMethod("setDeviceConnectionState",
                            int.class, int.class, String.class);
                    int DEVICE_OUT_DEFAULT = 1;

                    int result = (int) setDeviceConnectionStateMethod.invoke(audioSystemClass,
                            8388608, DEVICE_OUT_DEFAULT, "");
                    LogUtil.i(TAG, " isMstar >>>>setDeviceConnectionSatate < 23 ", result);
                }
            }

            audioManager.setParameters("DualAudioOff");

            LogUtil.i(TAG, " isMstar >>>>reset KTV mode", isSuccess);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.e(TAG, " isMstar >>>>reset KTV mode  error", e.getMessage());
        }
    }

    /**
     * Unlike the first check, a stored 1 posts only TlkgSupportEvent. Any other value starts an
     * asynchronous KaraokeChecker query: true posts both events, stores 1 and notifies the content
     * provider, and false stores 0. A synchronous Throwable also stores 0. Because the query is
     * asynchronous, the end log can appear before the callback runs.
     */
    private void secondCheckTlkgPermission() {
        LogUtil.i(TAG, "secondCheckTlkgPermission");
        if(!GlobalConstant.isHcVersion(mContext)){
            LogUtil.i(TAG, "secondCheckTlkgPermission isHcVersion false.");
            return;
        }

        int permission = BusinessUtil.getMainSharedPrefsInt(mContext,"hisingpermission", 0);
        LogUtil.i(TAG, "tlkgCheckPermission.start :", permission);


            if(permission == 1){
                HomePageApiImp.getPlatService(IEventDistributionService.class)
                        .postEvent(new TlkgSupportEvent(true));
            }else{
                try{
                    KaraokeChecker.getInstance(mContext).getCanSongAsync(new KaraokeChecker.canSongListener() {
                        @Override
                        public void onUpdate(boolean canSong) {
                            LogUtil.i(TAG, "tlkgCheckPermission KaraokeChecker: ", canSong);
                            if (canSong) {
                                HomePageApiImp.getPlatService(IEventDistributionService.class)
                                        .postEvent(new TlkgSupportEvent(true));
                                EventBus.getDefault().post(new HiSingPermission());
                                BusinessUtil.putMainSharedPrefsInt(mContext,"hisingpermission", 1);

                                AbilityManager.getInstance().notifyContentProvider();
                            }else{
                                BusinessUtil.putMainSharedPrefsInt(mContext,"hisingpermission", 0);
                            }

                        }
                    });
                }catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil.e(TAG, "tlkgCheckPermission KaraokeChecker error : ", e.getMessage());
                    BusinessUtil.putMainSharedPrefsInt(mContext,"hisingpermission", 0);
                }

            }

        LogUtil.i(TAG, "secondCheckTlkgPermission end");
    }
}
