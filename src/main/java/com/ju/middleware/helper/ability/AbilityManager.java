/*
 * Keeps, as one shared instance, the current UI status and capability flags that are reported as
 * JSON. Setters record scene codes, area codes, HiSing playback state, background state and
 * similar values. Most of them call notifyContentProvider only when the value actually changed,
 * while the three HiSing playback setters and setDetailVoiceWakeFree notify on every call.
 * getAbilityListBean builds a UniversalAbilityBean from the stored fields and from capability
 * answers queried on demand from the mode service, the device version ability service, the
 * component repository and shared preferences; getAbilityJson serializes it with Gson. Until init
 * supplies a context, the mode-based abilities report "0" and the run mode reports standard.
 */
package com.ju.middleware.helper.ability;

import android.content.ContentResolver;
import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.sysonline.ability.entity.DeviceVersionAbility;

public class AbilityManager {
    private static final String TAG = "AbilityManager";

    /**
     * Written by setSceneCode and setDetailVoiceWakeFree, and reported as the status scene code.
     */
    private String mSceneCode;
    private String mUserPackages;
    /**
     * While this is non-empty, setSceneCode skips its duplicate check. Only a setSceneCode call
     * with the NONE code ("") clears it.
     */
    private String mVoiceWakeFree;
    private String mHiSingPlayState4Split;//HiSing播放歌曲时，是否显示左右声道，是否有升、降调图标
    private String mHiSingTuneIsShowing;//HiSing播放歌曲时，是否点击了升、降调图标（调音图标）
    /**
     * Compared with incoming beans only by id and index, and sent as a nested Gson JSON string in
     * the status.
     */
    private SceneCodeValueBean mSceneCodeValueBean;
    /**
     * Media playback scene code, kept apart from mSceneCode with its own duplicate check in
     * setMediaPlaySceneCode.
     */
    private String mMediaPlaySceneCode;
    private SceneCodeValueBean mMediaSceneCodeValueBean;

    private String mBackground;
    private String mHiSingMediaType;//HiSing类型
    /**
     * The initial "0" equals StatusValue.HiSingPlayState.STATE_OUT_PLAY.
     */
    private String mHiSingPlayState = "0";//HiSing正在播放状态，1表示正在播放，0表示未在播放
    private String mAreaCode;
    //VIP权益状态
    private String mVipRight;
    //返回归属片头页密码
    private String mEnterPassword;
    /**
     * Ability flags are reported as the strings "0" and "1", not as booleans.
     */
    private static final String ABILITY_NO = "0";
    private static final String ABILITY_SUPPORT = "1";
    private static final String HISING_COMPONENT_NAME = "HiSing";
    /**
     * These int values are the ones read from shared preferences under the HISING_PERMISSION key.
     */
    public static final int HAS_HISINGPERMISSION = 1;
    public static final int NOHISING_PERMISSION = 0;
    public static final String HISING_PERMISSION = "hisingpermission";
    /**
     * Null until init fetches it; every mode-based check treats null as unsupported.
     */
    private IModeService mModeManagerService;
    /**
     * Starts at SpeechControlValue.NORMAL.
     */
    private String mSpeechControlStatus = "0";
    private String mRegionCode;
    private String mIspCode;
    /**
     * Cached by getDeviceLevel after the first non-empty answer from the plugin ability service.
     */
    private String mDeviceLevel;
    private String mProductCode;
    /**
     * mProductCode, mMediaId, mIsSport and mTitle form one media slot. setCurMeidaInfo writes it,
     * clearCurMediaInfo resets it, and getAiAbilityJson reads it.
     */
    private String mMediaId;
    private boolean mIsSport;
    private String mTitle;

    /**
     * 上报的状态值
     **/
    public class StatusValue {
        /**
         * 场景code值
         */
        public class SceneCodeValue {
            /**
             * 校内搜索
             */
            public static final String EDUC = "educ";
            //ai展示
            public static final String AI_SHOW = "aiShow";
            /**
             * 电影搜索详情
             */
            public static final String CINEMA_SEARCH = "cinema_search";
            /**
             * 教育
             */
            public static final String EDU = "edu";
            /**
             * HiSing出唱页
             */
            public static final String HISING_PAGE = "hising";
            /**
             * 校内知识点搜索
             */
            public static final String EDU_KNOWLEDGE_POINTS_SEARCH = "knowledge_point_search";

            /**
             * hiting
             */
            public static final String HITING = "hiting";

            /**
             * 音乐页
             */
            public static final String MUSIC_PAGE = "music";
            //点播详情页
            public static final String VOD_DETAIL = "vodDetail";

            public static final String VOICE_WAKE_FREE_DETAIL = "voice_wake_free_detail";

            /**
             * 健身
             */
            public static final String FITNESS_SEARCH = "viewFitnessMode";

            /**
             * Passing this empty code to setSceneCode also clears the voice wake-free status.
             */
            public static final String NONE = "";
        }

        /**
         * HiSing播放状态
         */
        public class HiSingPlayState {
            //播放状态尚未初始化
            public static final String STATE_NOT_INIT = "-1";
            //播放状态为停止（播放结束）状态
            public static final String STATE_OUT_PLAY = "0";
            public static final String STATE_IN_PLAY = "1";
            public static final String STATE_RESUME_PLAY = "2";
            public static final String STATE_PAUSE_PLAY = "3";
        }

        /**
         * Values for the background status; setBackground stores any string it gets without
         * checking it against these.
         */
        public class BackgroundValue {
            //------------ media player lifecycle ------------//
            public static final String PLAY = "play";
            public static final String PAUSE = "pause";
            public static final String STOP = "stop";
            public static final String FRONT = "front";
        }

        /**
         * 设置简单语音界面模式
         */
        public class SpeechControlValue {
            /**
             * NORMAL is the initial value of mSpeechControlStatus.
             */
            public static final String NORMAL = "0";
            //在多屏搜索时，语音星球隐藏
            public static final String HIDE = "1";
            //在屏端搜索时，语音星球显示
            public static final String SCREEN_SEARCH = "2";
        }

        /**
         * 右上角多模可选择的运行模式，或者运行模式值
         */
        public class RunModeValue {
            /**
             * getRunModeStatus maps mode types 1, 2, 4 and 5 to KIDS, TERSE, EDUBOX and EDU; every
             * other type gives STANDARD.
             */
            public static final String STANDARD = "standard";
            public static final String KIDS = "kids";
            public static final String TERSE = "terse";
            public static final String EDUBOX = "edubox";
            public static final String EDU = "edu";
        }


        /**
         * 右上角亲儿模式的子模式，或者运行模式值
         */
        public class RunSubModeValue {
            /**
             * getRunSubModeStatus returns UNDEFINED on every call.
             */
            public static final String UNDEFINED = "undefined";
            public static final String CHINESE = "chinese";
            public static final String ENGLISH = "english";
        }

    }

    /**
     * Shape of the JSON held in the global setting "aiclientinfo", which isSupportCommandWakeup
     * parses; only commandwakeup is read in this class.
     */
    public static class AiClientInfo {
        public String commandwakeup;
        public String farswitch;
        public String vodchild;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private AbilityManager() {

    }

    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile AbilityManager sInstance;

    /**
     * The outer check avoids the lock once the instance exists. The inner check under the class
     * lock stops two threads that both saw null from creating two instances.
     */
    public static AbilityManager getInstance() {
        if (sInstance == null) {
            synchronized (AbilityManager.class) {
                if (sInstance == null) {
                    sInstance = new AbilityManager();
                }
            }
        }
        return sInstance;
    }

    private IComponentContext mComponentContext;

    public void init(IComponentContext context) {
        // The first non-null context wins; later calls return here, so the stored context is never
        // replaced.
        if (mComponentContext != null) {
            return;
        }

        if (context == null) {
            return;
        }

        // Checked again under the lock, so two callers that race past the first check do not both
        // assign.
        synchronized (this) {
            if (mComponentContext == null && context != null) {
                mComponentContext = context;
            }
        }

        // Reads the stored context, not the argument, so the service comes from the context that
        // won.
        mModeManagerService = mComponentContext.getService(IModeService.class);
    }

    /**
     * A new bean is built on each call. The ability part is queried live, and HiSing permission
     * reads the component repository and preferences every time. The status part copies fields set
     * earlier through the setters.
     */
    public UniversalAbilityBean getAbilityListBean() {
        UniversalAbilityBean universalAbilityBean = new UniversalAbilityBean();
        UniversalAbilityBean.AbilityBean abilityBean = new UniversalAbilityBean.AbilityBean();
        abilityBean.setHichangSupportType(mHiSingMediaType);
        abilityBean.setHising(getHiSingAbility());
        abilityBean.setKids(getKidsAbility());
        abilityBean.setKidsSubMode(getKidsSubModeAbility());
        abilityBean.setTerse(getTerseAbility());
        abilityBean.setEdu(getEduAbility());
        abilityBean.setEdubox(getEduboxAbility());
        // Always reported as supported, with no check behind it.
        abilityBean.setKsongbasekugou(ABILITY_SUPPORT);
        universalAbilityBean.setJuuiAbility(abilityBean);

        UniversalAbilityBean.StatusBean statusBean = new UniversalAbilityBean.StatusBean();
        statusBean.setSpeechControl(mSpeechControlStatus);
        statusBean.setRunMode(getRunModeStatus());
        statusBean.setRunSubMode(getRunSubModeStatus());
        statusBean.setSceneCode(mSceneCode);
        statusBean.setUserPackages(mUserPackages);

        statusBean.setAreaCode(mAreaCode);
        statusBean.setRegionCode(mRegionCode);
        statusBean.setIspCode(mIspCode);
        statusBean.setMediaPlaySceneCode(mMediaPlaySceneCode);

        statusBean.setBackground(mBackground);
        statusBean.setHiSingPlayState(mHiSingPlayState);
        statusBean.setHiSingPlayState4Split(mHiSingPlayState4Split);
        statusBean.setHiSingTuneIsShowing(mHiSingTuneIsShowing);
        statusBean.setDetailVoiceWakeFree(mVoiceWakeFree);
        // A fixed value sent on every call, whatever the state.
        statusBean.setKugoupid("200081");

        // The scene code value is sent as a JSON string inside the outer JSON, so it ends up
        // encoded twice. With no bean it becomes "", while the media variant below becomes null.
        if (mSceneCodeValueBean != null) {
            try {
                Gson gson = new Gson();
                statusBean.setSceneCodeValue(gson.toJson(mSceneCodeValueBean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            statusBean.setSceneCodeValue("");
        }
        if (mMediaSceneCodeValueBean != null) {
            try {
                Gson gson = new Gson();
                statusBean.setMediaPlaySceneCodeValue(gson.toJson(mMediaSceneCodeValueBean));
            } catch (Exception e) {
                // A failure here sets the media value to null, while a failure above leaves the
                // scene code value unset.
                statusBean.setMediaPlaySceneCodeValue(null);
                e.printStackTrace();
            }
        } else {
            statusBean.setMediaPlaySceneCodeValue(null);
        }
        statusBean.setVipRight(mVipRight);
        statusBean.setEnterPassword(mEnterPassword);
        universalAbilityBean.setJuuiStatus(statusBean);

        UniversalAbilityBean.DeviceBean deviceBean = new UniversalAbilityBean.DeviceBean();
        String deviceLevel = getDeviceLevel();
        // An empty level leaves the device field unset instead of writing "".
        if (!TextUtils.isEmpty(deviceLevel)) {
            deviceBean.setDeviceLevel(deviceLevel);
        }
        universalAbilityBean.setJuuiDevice(deviceBean);

        return universalAbilityBean;
    }

    /**
     * Returns "" if Gson throws, and logs the whole JSON on every call.
     */
    public String getAbilityJson() {
        UniversalAbilityBean abilityBean = getAbilityListBean();
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(abilityBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "getAbilityJson() json = ", json);
        return json;
    }

    private String getKidsAbility() {
        // Gives "1" only when the mode service exists and reports a kids tab; getTerseAbility and
        // getEduAbility follow the same pattern.
        if (mModeManagerService != null && mModeManagerService.isHasKidsTab()) {
            return ABILITY_SUPPORT;
        } else {
            return ABILITY_NO;
        }
    }

    private String getEduboxAbility() {
        return ABILITY_NO;
    }

    private String getTerseAbility() {
        if (mModeManagerService != null && mModeManagerService.isTerseModeValid()) {
            return ABILITY_SUPPORT;
        } else {
            return ABILITY_NO;
        }
    }

    private String getEduAbility() {
        if (mModeManagerService != null && mModeManagerService.isEduModeValid()) {
            return ABILITY_SUPPORT;
        } else {
            return ABILITY_NO;
        }
    }

    private String getKidsSubModeAbility() {
        return ABILITY_NO;
    }

    /**
     * 根据HiSing权限判断能力
     */
    private String getHiSingAbility() {
        // Any result other than HAS_HISINGPERMISSION, including an unexpected value stored in
        // preferences, is reported as "0".
        int hisingPermission = getHiSingPermission(mComponentContext);
        return hisingPermission == HAS_HISINGPERMISSION ?
                ABILITY_SUPPORT : ABILITY_NO;
    }

    /**
     * HiSing,VA权限字段
     */
    public static int getHiSingPermission(IComponentContext context) {
        // The KSong item can only deny: false returns NOHISING_PERMISSION at once. True, a missing
        // item or any missing service falls through to the plugin and preference checks below.
        if (context != null) {
            IDeviceVersionAbilityService platService = context.getService(IDeviceVersionAbilityService.class);
            if (platService != null) {
                DeviceVersionAbility deviceVersionAbility = platService.getDeviceVersionAbility();
                if (deviceVersionAbility != null) {
                    DeviceVersionAbility.AbilityItem kSong = deviceVersionAbility.getAbility("KSong");
                    if (kSong != null) {
                        boolean supportKg = kSong.getAbilityValue();
                        LogUtil.i(TAG, "getHiSingPermission getAbilityValue supportKg: ", supportKg);
                        if (!supportKg) {
                            return NOHISING_PERMISSION;
                        }
                    } else {
                        LogUtil.e(TAG, "getHiSingPermission kSong == null");
                    }
                } else {
                    LogUtil.e(TAG, "getHiSingPermission deviceVersionAbility == null");
                }
            } else {
                LogUtil.e(TAG, "getHiSingPermission platService == null");
            }
        } else {
            LogUtil.e(TAG, "getHiSingPermission componentContext == null");
        }

        // Without a HiSing plugin whose state is not -1, permission is denied whatever else holds.
        boolean hasHising = hasPlugin(HISING_COMPONENT_NAME);
        if (!hasHising) {
            LogUtil.e(TAG, "getHiSingPermission no hising component");
            return NOHISING_PERMISSION;
        }
        // A V1A device is granted permission once the plugin is present, even with a null context.
        if (DeviceAbility.INFO.isDeviceType("V1A")) {
            LogUtil.i(TAG, "getHiSingPermission V1A always has permission.");
            return HAS_HISINGPERMISSION;
        }
        // From here on the context is needed for the host application's preferences.
        if (context == null) {
            LogUtil.e(TAG, "getHiSingPermission, componentContext is null");
            return NOHISING_PERMISSION;
        }
        Context app = context.getHostApplication();
        // Vidaa6 reads the flag through SharedPreferencesUtils, and other devices read the
        // "main_start" file; both give NOHISING_PERMISSION when the key was never written.
        // Example: a device that is neither V1A nor Vidaa6, with the plugin but no stored key,
        // gets 0, so getHiSingAbility reports "0".
        if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            //Vidaa6device
            int result = SharedPreferencesUtils.getInt(app, HISING_PERMISSION, NOHISING_PERMISSION);
            LogUtil.e(TAG, "getHiSingPermission TYPE_VIDAA6 -- ", result);
            return result;
        }
        int result = app.getSharedPreferences("main_start", Context.MODE_PRIVATE).getInt(HISING_PERMISSION, NOHISING_PERMISSION);
        LogUtil.e(TAG, "getHiSingPermission main_start -- ", result);
        return result;
    }

    /**
     * True only when the repository holds extra info with plugin info whose state is anything but
     * -1. A missing entry counts as no plugin.
     */
    private static boolean hasPlugin(String pluginName) {
        ExtraInfo extraInfo = ComponentRepository.getExtraInfo(pluginName);
        LogUtil.i(TAG, "extraInfo: ", extraInfo);
        if (extraInfo != null) {
            ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
            if (pluginInfo != null) {
                LogUtil.i(TAG, "pluginInfo: ", pluginInfo.pluginName, "--", pluginInfo.pluginState, " ", pluginInfo.pluginVerValue);
                if (pluginInfo.pluginState != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getRunModeStatus() {
        if (mModeManagerService == null) {
            return StatusValue.RunModeValue.STANDARD;
        }
        String therunMode = StatusValue.RunModeValue.STANDARD;
        // mode types: 1 kids, 2 terse, 4 edubox, 5 edu
        int modeType = mModeManagerService.getModeType();
        // Example: mode type 3 or 0 matches no branch and stays standard.
        if (modeType == 1) {
            therunMode = StatusValue.RunModeValue.KIDS;
        } else if (modeType == 2) {
            therunMode = StatusValue.RunModeValue.TERSE;
        } else if (modeType == 4) {
            therunMode = StatusValue.RunModeValue.EDUBOX;
        } else if (modeType == 5) {
            therunMode = StatusValue.RunModeValue.EDU;
        }
        return therunMode;
    }

    private String getRunSubModeStatus() {
        return StatusValue.RunSubModeValue.UNDEFINED;
    }

    public void setSpeechControlStatus(String speechControlStatus) {
        // TextUtils.equals treats two nulls as equal, so setting null twice notifies only once.
        if (!TextUtils.equals(mSpeechControlStatus, speechControlStatus)) {
            this.mSpeechControlStatus = speechControlStatus;
            notifyContentProvider();
        }
    }

    public void setSceneCode(String sceneCode, SceneCodeValueBean sceneCodeValueBean) {
        // While a wake-free status is held, every call passes and notifies again. Otherwise a call
        // repeating both the code and the bean (compared by id and index) is dropped.
        if (!TextUtils.isEmpty(mVoiceWakeFree)) {
            //存在免唤醒状态时总是更新场景码
        } else if (TextUtils.equals(sceneCode, mSceneCode) && isSceneCodeValueBeanEquals(sceneCodeValueBean, mSceneCodeValueBean)) {
            return;
        }

        LogUtil.i(TAG, "setSceneCode new code ", sceneCode);
        // NONE ends the wake-free state, so the next identical call is dropped again.
        if (StatusValue.SceneCodeValue.NONE.equals(sceneCode)) {
            mVoiceWakeFree = null;
        }
        this.mSceneCode = sceneCode;
        this.mSceneCodeValueBean = sceneCodeValueBean;
        notifyContentProvider();
    }

    public void setUserPackages(String userPackages) {
        if (TextUtils.equals(userPackages, mUserPackages)) {
            return;
        }
        LogUtil.i(TAG, "setUserPackages()");

        this.mUserPackages = userPackages;
        notifyContentProvider();
    }

    @Deprecated
    public void setAreaCode(String areaCode) {
        // Changes only the area code; region and ISP codes keep their old values.
        if (TextUtils.equals(areaCode, mAreaCode)) {
            return;
        }
        LogUtil.i(TAG, "setAreaCode-areaCode:", areaCode);

        this.mAreaCode = areaCode;
        notifyContentProvider();
    }

    /**
     * 上报代表地区，区域，运营商的code
     *
     * @param areaCode   大区
     * @param regionCode 区域
     * @param ispCode    运营商
     */
    public void setAreaCode(String areaCode, String regionCode, String ispCode) {
        // Notifies when any one of the three codes differs, and then overwrites all three
        // together.
        if (TextUtils.equals(areaCode, mAreaCode) && TextUtils.equals(regionCode, mRegionCode)
                && TextUtils.equals(ispCode, mIspCode)) {
            return;
        }
        LogUtil.i(TAG, "setAreaCode-areaCode:", areaCode, ",regionCode:", regionCode, ",ispCode:", ispCode);

        this.mAreaCode = areaCode;
        this.mRegionCode = regionCode;
        this.mIspCode = ispCode;
        notifyContentProvider();
    }

    public void setVipRight(String vipRight) {
        if (TextUtils.equals(vipRight, mVipRight)) {
            return;
        }
        LogUtil.i(TAG, "setVipRight:", vipRight);

        this.mVipRight = vipRight;
        notifyContentProvider();
    }

    public void setEnterPassword(String password) {
        if (TextUtils.equals(password, mEnterPassword)) {
            return;
        }
        // The new value is kept out of the log.
        LogUtil.i(TAG, "setEnterPassword()");

        this.mEnterPassword = password;
        notifyContentProvider();
    }

    public void setmHiSingMediaType(String mHiSingMediaType) {
        LogUtil.i(TAG, "setHiSingMediaType:", mHiSingMediaType);

        // Stored with no change check and no notification; it only shows up in the next
        // getAbilityListBean result.
        this.mHiSingMediaType = mHiSingMediaType;
    }


    /**
     * 这个场景码是媒体播放中上报的场景码
     */
    public void setMediaPlaySceneCode(String sceneCode, SceneCodeValueBean sceneCodeValueBean) {
        // The duplicate check looks only at the media fields and never touches mSceneCode.
        if (TextUtils.equals(sceneCode, mMediaPlaySceneCode) && isSceneCodeValueBeanEquals(sceneCodeValueBean, mMediaSceneCodeValueBean))
            return;
        LogUtil.i(TAG, "setMediaPlaySceneCode()");

        this.mMediaPlaySceneCode = sceneCode;
        this.mMediaSceneCodeValueBean = sceneCodeValueBean;
        notifyContentProvider();
    }

    public String getBackground() {
        return mBackground;
    }

    /**
     * 上报界面是否在后台
     */
    public void setBackground(String background) {
        if (TextUtils.equals(background, mBackground)) {
            return;
        }
        LogUtil.i(TAG, "---setBackground--", mBackground);

        this.mBackground = background;
        notifyContentProvider();
    }

    public void setDetailVoiceWakeFree(String sceneCode, String detailVoiceWakeFreeStatus, SceneCodeValueBean sceneCodeValueBean) {
        LogUtil.i(TAG, "setDetailVoiceWakeFree()");
        // Overwrites the scene code, the wake-free status and the bean every time and always
        // notifies. A non-empty status then makes setSceneCode skip its duplicate check until NONE
        // arrives.
        mSceneCode = sceneCode;
        mVoiceWakeFree = detailVoiceWakeFreeStatus;
        mSceneCodeValueBean = sceneCodeValueBean;
        notifyContentProvider();
    }

    /**
     * 上报HiSing的状态是否在播放
     */
    public void setHiSingPlayState(String HiSingPlayState) {
        LogUtil.i(TAG, "---setHiSingPlayState--oldState", mHiSingPlayState, "  newState:", HiSingPlayState);
        // This and the next two HiSing setters store and notify on every call, even for an
        // unchanged value.
        this.mHiSingPlayState = HiSingPlayState;
        notifyContentProvider();
    }

    /**
     * 上报HiSing播放歌曲时，是否显示左右声道，是否有升、降调图标
     */
    public void setHiSingPlayState4Split(String hiSingPlayState4Split) {
        LogUtil.i(TAG, "---setHiSingPlayState4Split--oldState", mHiSingPlayState4Split, "  newState:", hiSingPlayState4Split);
        this.mHiSingPlayState4Split = hiSingPlayState4Split;
        notifyContentProvider();
    }

    /**
     * 上报HiSing播放歌曲时，是否显示出点击了升、降调图标（调音图标）
     */
    public void setHiSingTuneIsShowing(String tuneIsShowing) {
        LogUtil.i(TAG, "---setHiSingTuneIsShowing--oldState", mHiSingTuneIsShowing, "  newState:", tuneIsShowing);
        this.mHiSingTuneIsShowing = tuneIsShowing;
        notifyContentProvider();
    }

    public void notifyContentProvider() {
        // Every change notification in this class passes through here with the stored context,
        // which is still null before init.
        AbilityManagerDiff.notifyContentProvider(mComponentContext);
    }


    /**
     * Null-safe: two nulls are equal, and exactly one null is not. Only id and index are compared,
     * so beans that differ in other fields count as duplicates.
     */
    private boolean isSceneCodeValueBeanEquals(SceneCodeValueBean codeValueBean0, SceneCodeValueBean codeValueBean1) {
        if (codeValueBean0 == null) {
            return codeValueBean1 == null;
        }
        if (codeValueBean1 == null) {
            return false;
        }
        return TextUtils.equals(codeValueBean0.getId(), codeValueBean1.getId()) &&
                TextUtils.equals(codeValueBean0.getIndex(), codeValueBean1.getIndex());
    }

    private String getDeviceLevel() {
        // The service is asked again until it gives a non-empty value, which is then cached. A
        // null or empty answer, or an exception, gives "" and is retried on the next call.
        if (TextUtils.isEmpty(mDeviceLevel)) {//fetch devicelevel first
            try {
                IDevicePluginAbilityService pluginService = HostComponentContextHolder.get().getService(IDevicePluginAbilityService.class);
                if (pluginService != null)
                    mDeviceLevel = pluginService.getDeviceAbilityType();
            } catch (Exception e) {
                LogUtil.i(TAG, "getDeviceAbilityType error, e:", e);
            }
        }
        return mDeviceLevel != null ? mDeviceLevel : "";
    }


    public void setCurMeidaInfo(String productCode, String mediaId, boolean isSport, String msg) {
        // Replaces the media slot without notifying.
        mProductCode = productCode;
        mMediaId = mediaId;
        mIsSport = isSport;
        mTitle = msg;
    }

    public void clearCurMediaInfo(String productCode, String mediaId) {
        // Clears only when both ids match the current slot, so a late clear for earlier media does
        // not wipe newer info. The title resets to "", not null.
        if (TextUtils.equals(mediaId, mMediaId) && TextUtils.equals(productCode, mProductCode)) {
            mProductCode = null;
            mMediaId = null;
            mIsSport = false;
            mTitle = "";
        }
    }

    /**
     * 上报给ai课程的id
     */
    public String getAiAbilityJson() {
        // Before any setCurMeidaInfo the ids are null and isSport is false. Returns null if Gson
        // throws.
        AiAbilityBean bean = new AiAbilityBean();
        bean.setMediaId(mMediaId);
        bean.setProductCode(mProductCode);
        bean.setTitle(mTitle);
        bean.setSport(mIsSport);
        try {
            return new Gson().toJson(bean);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }

    public boolean isFuncSuport(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "isFuncSuport context is null");
            return false;
        }

        boolean support = isSupportCommandWakeup(context);
        // The property defaults to "0" when unset.
        String prop = SystemProperties.get("speech.core.info.cloudver", "0");

        LogUtil.d(TAG, "isFuncSuport prop", prop, "wakeup", support);
        // Only an exact "7.4.0" counts. Example: with commandwakeup absent and the property
        // "7.4.1", the result is false.
        if (support || "7.4.0".equals(prop)) {
            return true;
        }
        return false;
    }

    private boolean isSupportCommandWakeup(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "isSupportCommandWakeup context is null");
            return false;
        }

        try {
            ContentResolver resolver = context.getContentResolver();
            // A missing or unparsable setting, a null parse result or any exception gives false.
            String aiclientinfo = Settings.Global.getString(resolver, "aiclientinfo");
            AiClientInfo info = JsonUtil.parse(aiclientinfo, AiClientInfo.class);
            if (info != null) {
                LogUtil.i(TAG, "isSupportCloseRemoteVoice commandwakeup", info.commandwakeup);
                // Only the string "1" means support; any other value counts as unsupported.
                return "1".equals(info.commandwakeup);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "exception");
        }
        return false;
    }
}
