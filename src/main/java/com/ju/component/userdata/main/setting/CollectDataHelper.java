/*
 * Moves old settings into the setting store the first time init runs, and applies per-version
 * cleanup on later upgrades. onCreate reads music preferences, the vod_clarity row of MetaConfigs
 * in the platform database, and the player display and skip preferences. Each value found is
 * written through saveSettingInfo, which hands a SettingInfo to SettingManager.setOne. Each source
 * is skipped when its service, key or value is absent, so only values that were actually stored
 * are carried over. onUpgrade walks the versions one step at a time up to DATA_VERSION.
 */
package com.ju.component.userdata.main.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.userdata.UserDataApiImp;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.component.userdata.main.setting.option.SettingOptionManager;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.data.vod.MetaConfigs;
import com.ju.sysmember.entity.SettingInfo;

import java.util.List;

/**
 * 旧数据收集
 */
public class CollectDataHelper extends AbsCollectDataHelper {
    private static final String TAG = "ud-CollectDataHelper";

    private static final String SP_FILE_MUSIC_SHARED = "MusicSharePreferenceUtil";
    private static final String SP_PLAY_STATE = "musicPlayState";
    private static final String SP_FILE_CAROUSEL_COMMON = "lib_lb_sp_name_carousel_common";
    private static final String SP_KEY_AUTO_PLAY = "lib_lb_sp_key_auto_play";
    private static final String SP_MUSIC_PLAY_MODE = "music_play_mode";
    private static final String SP_MUSIC_PLAY_QUALITY = "music_play_quality";
    private static final String SP_MUSIC_PLAY_EFFECT = "music_play_effect";
    private static final String PLAYER_SKIP_TAIL = "player_skip";
    private static final String PLAYER_DISPLAY_SIZE = "player_screen";

    /**
     * Clarity codes accepted from vod_clarity: a value equal to one of them is saved unchanged as
     * the passback, and any other value is dropped.
     */
    private static final String AUTO = "99";
    private static final String STREAM_8K = "61";
    private static final String _4K = "51";
    private static final String ZREAL = "81";
    private static final String BD = "41";
    private static final String FHD = "31";
    private static final String HD = "21";
    private static final String SD = "11";

    /**
     * Old int values stored under music_play_mode; only MV is compared against.
     */
    public static class Mode {
        public static final int MV = 0;
        public static final int SINGER = 1;
        public static final int ALBUM = 2;
    }

    /**
     * Old music quality ints that collectMusicQualityOldData maps onto new passback values.
     */
    public static class Quality {
        public static final int STANDARD = 0;
        public static final int HIGH = 1;
        public static final int PERFECT = 2;
        public static final int AUDITION = 3;
    }

    /**
     * Old effect ints read by collectMusicEffectOldData.
     */
    public static class Effect {
        public static final int NONE = 0;
        public static final int CLEAR_VOICE = 1;
        public static final int DYNAMIC_BASS = 2;
        public static final int HIFI_LIVE = 3;
        public static final int WYF = 4;
    }

    /**
     * 新版本号，有变化时需要++
     */
    private static final int DATA_VERSION = 2;

    /**
     * Kept for the SettingManager and SettingOptionManager lookups made while saving and deleting.
     */
    private Context mContext;


    /**
     * DATA_VERSION goes to the base class, which compares it with the stored version in init.
     */
    public CollectDataHelper(Context context) {
        super(context, DATA_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate() {
        LogUtil.i(TAG, "onCreate");
        collectOldData();
    }

    /**
     * Music, clarity, then display and skip are collected in turn; each part returns early on its
     * own missing data without stopping the parts after it.
     */
    private void collectOldData() {
        LogUtil.i(TAG, "collectOldData start...");
        long start = SystemClock.elapsedRealtime();
        //mv/音乐播放模式和顺序
        collectMusicOldData();
        // 画质
        collectClarityOldData();
        //显示比例、跳片头片尾收集
        collectOtherOldData();
        long time = SystemClock.elapsedRealtime() - start;
        LogUtil.i(TAG, "collectOldData end, cost time:", time);
    }

    /**
     * Reads the first MetaConfigs row named vod_clarity through the platform IDataService; a
     * missing service, an empty result or an empty value skips clarity migration.
     */
    private void collectClarityOldData() {
        IDataService juOrm = UserDataApiImp.getPlatService(IDataService.class);
        if (null == juOrm) {
            LogUtil.e(TAG, "IDataService is null");
            return;
        }
        List<MetaConfigs> metaConfigs = juOrm.query(
                QueryBuilder.create(MetaConfigs.class)
                        .whereEquals("name", "vod_clarity"));
        if (null == metaConfigs || metaConfigs.size() <= 0) {
            LogUtil.e(TAG, "collectClarityOldData, metaConfigs is null.");
            return;
        }
        String value = metaConfigs.get(0).getValue();
        if (TextUtils.isEmpty(value)) {
            LogUtil.e(TAG, "collectClarityOldData, vod_clarity is null");
            return;
        }
        LogUtil.i(TAG, "IDataService vod_clarity is ", value);
        // The chain only filters: a value equal to one of the listed codes, for example BD, is
        // saved as that same code under videoPlay/2, and an unlisted value saves nothing.
        if (TextUtils.equals(value, AUTO)) {
            saveSettingInfo("videoPlay", "2", AUTO);
        } else if (TextUtils.equals(value, STREAM_8K)) {
            saveSettingInfo("videoPlay", "2", STREAM_8K);
        } else if (TextUtils.equals(value, _4K)) {
            saveSettingInfo("videoPlay", "2", _4K);
        } else if (TextUtils.equals(value, ZREAL)) {
            saveSettingInfo("videoPlay", "2", ZREAL);
        } else if (TextUtils.equals(value, BD)) {
            saveSettingInfo("videoPlay", "2", BD);
        } else if (TextUtils.equals(value, FHD)) {
            saveSettingInfo("videoPlay", "2", FHD);
        } else if (TextUtils.equals(value, HD)) {
            saveSettingInfo("videoPlay", "2", HD);
        } else if (TextUtils.equals(value, SD)) {
            saveSettingInfo("videoPlay", "2", SD);
        }
    }

    private void collectOtherOldData() {
        ISharedPreferenceService preferenceService = UserDataApiImp.getPlatService(ISharedPreferenceService.class);
        if (preferenceService == null) {
            LogUtil.i(TAG, "collectOtherOldData ISharedPreferenceService is null !");
            return;
        }
        // The preferences file and the key inside it share the name player_screen.
        SharedPreferences displaySp = preferenceService.getHostSp(PLAYER_DISPLAY_SIZE, Context.MODE_PRIVATE);
        boolean displayHasSet = displaySp.contains(PLAYER_DISPLAY_SIZE);
        if (displayHasSet) {
            String display = displaySp.getString(PLAYER_DISPLAY_SIZE, "");
            if (!TextUtils.isEmpty(display)) {
                LogUtil.i(TAG, "collectOtherOldData display is ", display);
                // Only an exact "0" is kept as 0; any other non-empty value is saved as 1.
                if (TextUtils.equals(display, "0")) {
                    saveSettingInfo("videoPlay", "1", "0");
                } else {
                    saveSettingInfo("videoPlay", "1", "1");
                }
            } else {
                LogUtil.i(TAG, "collectOldData  player_screen is null ,not need collect ! ");
            }
        } else {
            LogUtil.i(TAG, "collectOtherOldData display has NOT SET ");
        }

        // The skip setting follows the same pattern, with player_skip as both the file name and
        // the key.
        SharedPreferences skipSp = preferenceService.getHostSp(PLAYER_SKIP_TAIL, Context.MODE_PRIVATE);
        boolean skipHasSet = skipSp.contains(PLAYER_SKIP_TAIL);
        if (skipHasSet) {
            String skip = skipSp.getString(PLAYER_SKIP_TAIL, "");
            if (!TextUtils.isEmpty(skip)) {
                LogUtil.i(TAG, "collectOtherOldData skip is ", skip);
                // Only an exact "1" is saved as 1; any other non-empty value becomes 0.
                if (TextUtils.equals(skip, "1")) {
                    saveSettingInfo("videoPlay", "4", "1");
                } else {
                    saveSettingInfo("videoPlay", "4", "0");
                }
            } else {
                LogUtil.i(TAG, "collectOldData  player_skip is null ,not need collect ! ");
            }
        } else {
            LogUtil.i(TAG, "collectOtherOldData skip has NOT SET! ");
        }
    }

    private void collectMusicOldData() {
        ISharedPreferenceService preferenceService = UserDataApiImp.getPlatService(ISharedPreferenceService.class);
        if (preferenceService == null) {
            LogUtil.i(TAG, "collectMusicOldData ISharedPreferenceService is null !");
            return;
        }
        // All three music values come from this one host preferences file.
        SharedPreferences sharedPreferences = preferenceService.getHostSp(SP_FILE_MUSIC_SHARED, Context.MODE_PRIVATE);

        //音乐播放模式 mv/audio
        collectMusicPlayBgOldData(sharedPreferences);
        // 音乐播放模式 优先听再看/先听歌
        collectMusicMvFirstOldData(sharedPreferences);
        //音质品质
        collectMusicQualityOldData(sharedPreferences);
    }

    private void collectMusicPlayBgOldData(SharedPreferences sharedPreferences) {
        // contains is checked first, because getBoolean would otherwise return the default true
        // and create a setting that was never stored.
        boolean playBgHasSet = sharedPreferences.contains(SP_PLAY_STATE);
        if (playBgHasSet) {
            boolean playBg = sharedPreferences.getBoolean(SP_PLAY_STATE, true);
            LogUtil.i(TAG, "collectMusicOldData playState is ", playBg);
            saveSettingInfo("music", "6", playBg ? "1" : "0");
        } else {
            LogUtil.i(TAG, "collectMusicOldData playState has NOT SET!");
        }
    }

    private void collectMusicMvFirstOldData(SharedPreferences sharedPreferences) {
        boolean firstMvHasSet = sharedPreferences.contains(SP_MUSIC_PLAY_MODE);
        if (firstMvHasSet) {
            int firstMv = sharedPreferences.getInt(SP_MUSIC_PLAY_MODE, -1);
            LogUtil.i(TAG, "collectMusicOldData firstMv is ", firstMv);
            // -1 is the getInt default and is treated as no value; MV (0) becomes "1", and any
            // other mode, such as SINGER, becomes "0".
            if (firstMv != -1) {
                saveSettingInfo("music", "5", firstMv == Mode.MV ? "1" : "0");
            }
        } else {
            LogUtil.i(TAG, "collectMusicOldData firstMv has NOT SET! ");
        }
    }

    private void collectMusicQualityOldData(SharedPreferences sharedPreferences) {
        boolean qualityHasSet = sharedPreferences.contains(SP_MUSIC_PLAY_QUALITY);
        if (qualityHasSet) {
            int quality = sharedPreferences.getInt(SP_MUSIC_PLAY_QUALITY, -1);
            LogUtil.i(TAG, "collectMusicOldData quality is ", quality);
            // STANDARD and AUDITION both become 3, HIGH becomes 2 and PERFECT becomes 1; an
            // unlisted value such as 4 saves nothing.
            if (quality >= 0) {
                if (quality == CollectDataHelper.Quality.STANDARD) {
                    saveSettingInfo("music", "7", "3");
                } else if (quality == CollectDataHelper.Quality.HIGH) {
                    saveSettingInfo("music", "7", "2");
                } else if (quality == CollectDataHelper.Quality.PERFECT) {
                    saveSettingInfo("music", "7", "1");
                } else if (quality == CollectDataHelper.Quality.AUDITION) {
                    saveSettingInfo("music", "7", "3");
                }
            }
        } else {
            LogUtil.i(TAG, "collectMusicOldData quality has NOT SET!");
        }
    }

    /**
     * Maps old effects onto music/8: NONE to 0, HIFI_LIVE to 1, CLEAR_VOICE to 2, DYNAMIC_BASS to
     * 3 and WYF to 4; negative or unlisted values save nothing.
     */
    private void collectMusicEffectOldData(SharedPreferences sharedPreferences) {
        boolean effectHasSet = sharedPreferences.contains(SP_MUSIC_PLAY_EFFECT);
        if (effectHasSet) {
            int effect = sharedPreferences.getInt(SP_MUSIC_PLAY_EFFECT, -1);

            LogUtil.i(TAG, "collectMusicOldData effect is ", effect);
            if (effect >= 0) {
                if (effect == CollectDataHelper.Effect.WYF) {
                    saveSettingInfo("music", "8", "4");
                } else if (effect == CollectDataHelper.Effect.DYNAMIC_BASS) {
                    saveSettingInfo("music", "8", "3");
                } else if (effect == CollectDataHelper.Effect.CLEAR_VOICE) {
                    saveSettingInfo("music", "8", "2");
                } else if (effect == CollectDataHelper.Effect.HIFI_LIVE) {
                    saveSettingInfo("music", "8", "1");
                } else if (effect == CollectDataHelper.Effect.NONE) {
                    saveSettingInfo("music", "8", "0");
                }
            }
        } else {
            LogUtil.i(TAG, "collectMusicOldData effect has NOT SET!");
        }
    }

    /**
     * Steps from oldVersion toward newVersion one version at a time. Only the step from 1 does any
     * work, so an upgrade from 1 to 2 calls upToDbVersion2 once, and an upgrade starting at 2 or
     * above does nothing here.
     */
    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        LogUtil.i(TAG, "onUpgrade, oldVersion:", oldVersion, ", newVersion:", newVersion);
        int version = oldVersion;
        for (; version < newVersion; version++) {
            if (version == 1) {
                upToDbVersion2();
            }
        }
    }

    /**
     * 版本2的升级，待升级的版本
     */
    private void upToDbVersion2() {
        // Removes the setting stored under contentType music with programId 8.
        deleteSettingInfo("music", "8");
    }

    /**
     * Builds the same identity fields as saveSettingInfo but with no passback, and lets the option
     * selected by programId delete it; the result is only logged.
     */
    private void deleteSettingInfo(String contentType, String programId) {
        SettingInfo info = new SettingInfo();
        info.setProductCode("TVUserSetting");
        info.setContentType(contentType);
        info.setProvider("Hisense");
        info.setProgramId(programId);

        int result = SettingOptionManager.getInstance(mContext, info.getProgramId())
                .delete(info);
        LogUtil.d(TAG, "deleteSettingInfo contentType: ", contentType,
                " , programId: ", programId,
                ", result:", result);
    }

    @Override
    public void onDowngrade(int oldVersion, int newVersion) {
        LogUtil.i(TAG, "onDowngrade, oldVersion:", oldVersion, ", newVersion:", newVersion);
    }

    /**
     * All migrated values share one productCode and provider; contentType and programId select the
     * setting, and passback carries its value.
     */
    private void saveSettingInfo(String contentType, String programId, String passback) {
        SettingParam settingParam = new SettingParam(2);
        SettingInfo info = new SettingInfo();
        info.setProductCode("TVUserSetting");
        info.setContentType(contentType);
        info.setProvider("Hisense");
        info.setProgramId(programId);
        info.setPassback(passback);
        settingParam.settingInfo = info;
        LogUtil.d(TAG, "saveSettingInfo programId: ", programId,
                " , passback: ", passback);
        // Going through setOne means registered setting listeners are also called when the write
        // returns 0.
        SettingManager.getInstance(mContext).setOne(settingParam);
    }

}
