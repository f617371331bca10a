/*
 * Keeps the Dolby picture and audio types the user last recorded, both in fields and in shared
 * preferences, and decides which Dolby guide tip applies to the current video. Callers report what
 * the video and device support through the two support setters, record choices through
 * recordDolbyAudio and recordDolbyPic, and then ask getGuideTipType which guide to show. The
 * constructor loads the saved types, so a new instance starts from earlier choices.
 * getRecordDolbyStream turns the saved types into a template Stream attached to a play info. The
 * static fitness-mode flag is shared by all instances and turns off both that stream and the
 * stored picture-stream flag.
 */
package com.ju.vod.component.resolution;

import android.text.TextUtils;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.JuApplication;

/**
 * @Depiction 处理杜比资源清晰角标和杜比清晰度播放记录逻辑的类
 */
public class DolbyResolutionTipsManager {

    private static final String TAG = "DolbyResolutionTipsManager";

    //视频资源和设备支持杜比音频
    public static final int DOLBY_AUDIO = 1;
    //视频资源和设备支持杜比全景声
    public static final int DOLBY_AUDIO_ATOMS = 2;
    //当前设备不支持杜比音频，显示暂不支持杜比声音
    public static final int DOLBY_AUDIO_NOT_SUPPORT = -1;

    //引导类型：杜比视界
    public static final int DOLBY_TYPE_VISION = 0;
    //引导类型：杜比全景声
    public static final int DOLBY_TYPE_ATOMS = 1;
    //引导类型：杜比视界和杜比全景声
    public static final int DOLBY_TYPE_VISION_ATOMS = 2;

    /**
     * Picture and audio types last recorded, with -1 meaning none; the constructor fills them from
     * preferences.
     */
    private int mDolbyPicType = -1;
    private int mDolbyAudioType = -1;

    //杜比音效角标
    private boolean mIsSupportDolbyAtoms = false;
    //杜比视界角标
    private boolean mIsSupportDolbyPic = false;
    //是否已记录杜比音效
    private boolean mHasRecordDolbyAudio = false;
    /**
     * True only when picture type 1 was recorded; getGuideTipType reads this flag and
     * mHasRecordDolbyAudio to skip guides already acted on.
     */
    private boolean mHasRecordDolbyPic = false;
    //是否正在显示弹框标志位
    private boolean mTipsIsShowing = false;

    /**
     * Static, so setFitnessMode affects every instance and the static getters alike.
     */
    private static boolean sIsFitnessModel;

    /**
     * Preference key for the boolean written by recordDolbyStreamPic and read by
     * getRecordDolbyStreamPic.
     */
    private static final String VOD_TENCENT_DOLBY_PIC = "vod_tencent_dolby_pic";

    //记录杜比图像清晰度
    private static final String DOLBY_PIC_RECORD_TYPE = "vodDolbyPicRecordType";
    //记录杜比音效清晰度
    private static final String DOLBY_AUDIO_RECORD_TYPE = "vodDolbyAudioRecordType";

    public DolbyResolutionTipsManager() {
        initRecordDolbyResolution();
    }

    public static void setFitnessMode(boolean isFitnessMode) {
        sIsFitnessModel = isFitnessMode;
    }

    public void setSupportDolbyAtoms(boolean supportDolbyAtoms) {
        mIsSupportDolbyAtoms = supportDolbyAtoms;
    }

    public void setSupportDolbyPic(boolean supportDolbyPic) {
        mIsSupportDolbyPic = supportDolbyPic;
    }

    //记录杜比音效类型
    public void recordDolbyAudio(boolean hasRecordDolbyAudio, int dolbyAudioType) {
        LogUtil.i(TAG, "recordDolbyAudio hasRecordDolbyAudio:", hasRecordDolbyAudio, "dolbyAudioType:", dolbyAudioType);
        mHasRecordDolbyAudio = hasRecordDolbyAudio;
        // A type of 0 is saved as -1, the value the getters return when nothing is saved, so 0 and
        // unset read back alike; the flag is kept exactly as passed.
        mDolbyAudioType = dolbyAudioType == 0 ? -1 : dolbyAudioType;
        SharedPreferencesUtils.applyInt(JuApplication.sContext, DOLBY_AUDIO_RECORD_TYPE, mDolbyAudioType);
    }

    //记录杜比图像类型
    public void recordDolbyPic(boolean hasRecordDolbyPic, int dolbyPicType) {
        LogUtil.i(TAG, "recordDolbyPic hasRecordDolbyPic:", hasRecordDolbyPic, "dolbyPicType:", dolbyPicType);
        // Unlike audio, only picture type 1 counts as recorded; for example (true, 3) saves 3 but
        // leaves the flag false, so the vision guide can still appear.
        mHasRecordDolbyPic = hasRecordDolbyPic && dolbyPicType == 1;
        mDolbyPicType = dolbyPicType == 0 ? -1 : dolbyPicType;
        SharedPreferencesUtils.applyInt(JuApplication.sContext, DOLBY_PIC_RECORD_TYPE, mDolbyPicType);
    }

    //记录视频流杜比图像
    public void recordDolbyStreamPic(boolean hasRecordDolbyPic) {
        LogUtil.d(TAG, "recordDolbyPic hasRecordDolbyPic:", hasRecordDolbyPic);
        SharedPreferencesUtils.applyBoolean(JuApplication.sContext, VOD_TENCENT_DOLBY_PIC, hasRecordDolbyPic);
    }

    //判断是否有杜比图像
    public static boolean getRecordDolbyStreamPic() {
        // In fitness mode the saved flag is ignored and false is returned.
        if (sIsFitnessModel) {
            return false;
        }
        return SharedPreferencesUtils.getBoolean(JuApplication.sContext, VOD_TENCENT_DOLBY_PIC, false);
    }

    public void clearTips() {
        // The toast is cancelled only when this manager has marked one as showing.
        if (mTipsIsShowing) {
            ToastHelper.cancelToast();
            mTipsIsShowing = false;
        }
    }

    public static int getRecordDolbyPicType() {
        return SharedPreferencesUtils.getInt(JuApplication.sContext, DOLBY_PIC_RECORD_TYPE, -1);
    }

    public static int getRecordDolbyAudioType() {
        return SharedPreferencesUtils.getInt(JuApplication.sContext, DOLBY_AUDIO_RECORD_TYPE, -1);
    }

    //首次判断用户是否有记录音效类型
    private void initRecordDolbyResolution() {
        // The fields start at -1, so on construction the saved values are loaded; audio counts as
        // recorded for any saved type other than -1, but picture only for type 1.
        if (mDolbyAudioType == -1) {
            mDolbyAudioType = getRecordDolbyAudioType();
        }
        mHasRecordDolbyAudio = mDolbyAudioType != -1;
        if (mDolbyPicType == -1) {
            mDolbyPicType = getRecordDolbyPicType();
        }
        mHasRecordDolbyPic = mDolbyPicType == 1;
        LogUtil.d(TAG, "initRecordDolbyResolution mDolbyAudioType:", mDolbyAudioType, "mDolbyPicType:", mDolbyPicType);
    }

    /**
     * 获取已设置过的杜比流
     */
    public BasePlayInfo getRecordDolbyStream(BasePlayInfo currentPlaySetInfo) {
        // A null input gives null; in fitness mode the info is returned without a recorded stream
        // being set.
        if (currentPlaySetInfo == null) {
            return null;
        }
        if (sIsFitnessModel) {
            LogUtil.d(TAG, "getRecordDolbyStream failed,FitnessModel");
            return currentPlaySetInfo;
        }
        int recordDolbyAudioType = DolbyResolutionTipsManager.getRecordDolbyAudioType();
        int recordDolbyPicType = DolbyResolutionTipsManager.getRecordDolbyPicType();
        // Template stream with an empty name; only its dolby and hdr flags carry the recorded
        // choices.
        Stream dolbyStream = new Stream("");
        //开启杜比音效
        if (recordDolbyAudioType != DOLBY_AUDIO_NOT_SUPPORT &&
                currentPlaySetInfo.getCurrentSpeed() != 80) {
            // Any saved audio type other than -1 sets dolby unless the current speed is 80; for
            // example, saved type 2 at speed 100 sets it, but at speed 80 it does not.
            dolbyStream.dolby = true;
        }
        if (isDolbyPic(recordDolbyPicType)) {
            // hdr becomes 1 when the saved picture type is 1, 2, 3 or 100, as decided by
            // isDolbyPic.
            dolbyStream.hdr = 1;
        }
        LogUtil.d(TAG, "prepareDolbyStream recordDolbyAudioType:", recordDolbyAudioType,
                "recordDolbyPicType:", recordDolbyPicType, "stream:", dolbyStream);
        //清晰度为"71"或"91"时不记录杜比流
        currentPlaySetInfo.setRecordDolbyStream(TextUtils.equals(currentPlaySetInfo.getResolution(),
                "71") || TextUtils.equals(currentPlaySetInfo.getResolution(),
                "91") ? null : dolbyStream);
        // The caller's own object is returned after being changed in place.
        return currentPlaySetInfo;
    }

    /**
     * Clears the support and recorded flags but leaves mDolbyPicType, mDolbyAudioType and the
     * saved preferences untouched.
     */
    public void resetStatus() {
        mIsSupportDolbyAtoms = false;
        mIsSupportDolbyPic = false;
        mHasRecordDolbyAudio = false;
        mHasRecordDolbyPic = false;
        mTipsIsShowing = false;
    }

    /**
     * 获取需要引导类型
     */
    public int getGuideTipType() {
        // The checks run in order, so the combined guide wins when both are supported and neither
        // is recorded; for example, with both supported and vision recorded, the result is
        // DOLBY_TYPE_ATOMS, and -1 means no guide.
        if (mIsSupportDolbyAtoms && mIsSupportDolbyPic && !mHasRecordDolbyPic && !mHasRecordDolbyAudio) {
            return DOLBY_TYPE_VISION_ATOMS;
        } else if (mIsSupportDolbyAtoms && !mHasRecordDolbyAudio) {
            return DOLBY_TYPE_ATOMS;
        } else if (mIsSupportDolbyPic && !mHasRecordDolbyPic) {
            return DOLBY_TYPE_VISION;
        }
        return -1;
    }

    private static boolean isDolbyPic(int type) {
        // True for 1, 2, 3 or 100 and false for anything else, including -1.
        boolean isDolbyAtoms = type == 2 || type == 100;
        boolean isDolbyVision = type == 1 || type == 3;
        return isDolbyAtoms || isDolbyVision;
    }
}
