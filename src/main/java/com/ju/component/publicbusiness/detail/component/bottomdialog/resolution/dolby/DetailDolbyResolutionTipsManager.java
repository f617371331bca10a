/*
 * Saves the chosen Dolby audio and picture types in shared preferences, tracks what this screen
 * supports, and decides which Dolby guide tip to offer. The constructor loads the saved types, so
 * a type that is already saved suppresses its tip. The setSupport* and record* methods then update
 * the flags that getGuideTipType reads. getRecordDolbyStream reads the saved types again and
 * attaches a Stream flagged for dolby or hdr to the play info. The fitness flag is static, so it
 * applies to every instance and disables both Dolby stream lookups.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.dolby;

import android.text.TextUtils;

import com.ju.component.publicbusiness.PublicBusinessResManager;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.model.Stream;

public class DetailDolbyResolutionTipsManager {
    private static final String DOLBY_AUDIO_RECORD_TYPE = "vodDolbyAudioRecordType";
    private static final String DOLBY_PIC_RECORD_TYPE = "vodDolbyPicRecordType";
    private static final String VOD_TENCENT_DOLBY_PIC = "vod_tencent_dolby_pic";
    public static final int DOLBY_AUDIO_NOT_SUPPORT = -1;
    public static final int DOLBY_AUDIO = 1;
    public static final int DOLBY_AUDIO_ATOMS = 2;

    private static final String TAG = "DetailDolbyResolutionTipsManager";
    public static final int DOLBY_TYPE_VISION = 0;
    public static final int DOLBY_TYPE_ATOMS = 1;
    public static final int DOLBY_TYPE_VISION_ATOMS = 2;
    /**
     * A value of -1 means nothing is recorded. initRecordDolbyResolution only loads saved values
     * into these fields while they are still -1.
     */
    private int mDolbyPicType = -1;
    private int mDolbyAudioType = -1;
    private boolean mIsSupportDolbyAtoms = false;
    private boolean mIsSupportDolbyPic = false;
    private boolean mHasRecordDolbyAudio = false;
    private boolean mHasRecordDolbyPic = false;
    private boolean mTipsIsShowing = false;
    private static boolean sIsFitnessModel = false;

    public static void setFitnessMode(boolean isFitness) {
        sIsFitnessModel = isFitness;
    }

    public DetailDolbyResolutionTipsManager() {
        initRecordDolbyResolution();
    }

    public void setSupportDolbyAtoms(boolean mIsSupportDolbyAtoms) {
        this.mIsSupportDolbyAtoms = mIsSupportDolbyAtoms;
    }

    public void setSupportDolbyPic(boolean mIsSupportDolbyPic) {
        this.mIsSupportDolbyPic = mIsSupportDolbyPic;
    }

    public void recordDolbyAudio(boolean recordDolbyAudio, int dolbyAudioType) {
        LogUtil.i(TAG, "recordDolbyAudio hasRecordDolbyAudio:", recordDolbyAudio, "dolbyAudioType:", dolbyAudioType);
        mHasRecordDolbyAudio = recordDolbyAudio;
        // A type of 0 is saved as -1, so on the next load it counts as not recorded. For example,
        // recordDolbyAudio(true, 0) saves -1, and a new instance then leaves mHasRecordDolbyAudio
        // false.
        if (dolbyAudioType == 0) {
            dolbyAudioType = -1;
        }
        mDolbyAudioType = dolbyAudioType;
        SharedPreferencesUtils.applyInt(PublicBusinessResManager.getApplicationContext(null), DOLBY_AUDIO_RECORD_TYPE, mDolbyAudioType);
    }

    public void recordDolbyPic(boolean recordDolbyPic, int dolbyPicType) {
        LogUtil.i(TAG, "recordDolbyPic hasRecordDolbyPic:", recordDolbyPic, "dolbyPicType:", dolbyPicType);
        // Picture counts as recorded only for type 1. Type 2 is still saved but leaves the flag
        // false, so the vision tip can still be offered.
        mHasRecordDolbyPic = recordDolbyPic && dolbyPicType == 1;
        if (dolbyPicType == 0) {
            dolbyPicType = -1;
        }
        mDolbyPicType = dolbyPicType;
        SharedPreferencesUtils.applyInt(PublicBusinessResManager.getApplicationContext(null), DOLBY_PIC_RECORD_TYPE, mDolbyPicType);
    }

    public void recordDolbyStreamPic(boolean recordDolbyPic) {
        LogUtil.d(TAG, "recordDolbyPic hasRecordDolbyPic:", recordDolbyPic);
        SharedPreferencesUtils.applyBoolean(PublicBusinessResManager.getApplicationContext(null), VOD_TENCENT_DOLBY_PIC, recordDolbyPic);
    }

    /**
     * In fitness mode this returns false whatever value is saved.
     */
    public static boolean getRecordDolbyStreamPic() {
        return !sIsFitnessModel && SharedPreferencesUtils.getBoolean(PublicBusinessResManager.getApplicationContext(null), VOD_TENCENT_DOLBY_PIC, false);
    }

    public void clearTips() {
        if (mTipsIsShowing) {
            ToastHelper.cancelToast();
            mTipsIsShowing = false;
        }
    }

    /**
     * Returns -1 when no picture type has been saved.
     */
    public static int getRecordDolbyPicType() {
        return SharedPreferencesUtils.getInt(PublicBusinessResManager.getApplicationContext(null), DOLBY_PIC_RECORD_TYPE, -1);
    }

    public static int getRecordDolbyAudioType() {
        return SharedPreferencesUtils.getInt(PublicBusinessResManager.getApplicationContext(null), DOLBY_AUDIO_RECORD_TYPE, -1);
    }

    private void initRecordDolbyResolution() {
        if (mDolbyAudioType == -1) {
            mDolbyAudioType = getRecordDolbyAudioType();
        }
        // Audio counts as recorded for any saved value other than -1. The picture check below is
        // stricter and needs exactly 1.
        mHasRecordDolbyAudio = mDolbyAudioType != -1;
        if (mDolbyPicType == -1) {
            mDolbyPicType = getRecordDolbyPicType();
        }
        mHasRecordDolbyPic = mDolbyPicType == 1;
        LogUtil.d(TAG, "initRecordDolbyResolution mDolbyAudioType:", mDolbyAudioType, "mDolbyPicType:", mDolbyPicType);
    }

    /**
     * Returns null only for null input. In fitness mode the input comes back without a record
     * stream being set.
     */
    public BasePlayInfo getRecordDolbyStream(BasePlayInfo basePlayInfo) {
        if (basePlayInfo == null) {
            return null;
        }
        if (sIsFitnessModel) {
            LogUtil.d(TAG, "getRecordDolbyStream failed,FitnessModel");
            return basePlayInfo;
        }
        int dolbyAudioType = getRecordDolbyAudioType();
        int dolbyPicType = getRecordDolbyPicType();
        Stream stream = new Stream("");
        // Dolby audio is flagged only when a type is saved and getCurrentSpeed() is not 80.
        if (dolbyAudioType != -1 && basePlayInfo.getCurrentSpeed() != 80) {
            stream.dolby = true;
        }
        // Saved picture types 1, 2, 3 and 100 set hdr to 1. A value of -1 or any other value
        // leaves hdr unset.
        if (isDolbyPic(dolbyPicType)) {
            stream.hdr = 1;
        }
        LogUtil.d(TAG, "prepareDolbyStream recordDolbyAudioType:", dolbyAudioType, "recordDolbyPicType:", dolbyPicType, "stream:", stream);
        // Resolutions "71" and "91" get no recorded Dolby stream
        basePlayInfo.setRecordDolbyStream(TextUtils.equals(basePlayInfo.getResolution(), "71") || TextUtils.equals(basePlayInfo.getResolution(), "91") ? null : stream);
        return basePlayInfo;
    }

    /**
     * Clears the flags but not mDolbyAudioType, mDolbyPicType or the saved preferences, so
     * getGuideTipType can offer tips again until record* or a new instance restores the recorded
     * flags.
     */
    public void resetStatus() {
        mIsSupportDolbyAtoms = false;
        mIsSupportDolbyPic = false;
        mHasRecordDolbyAudio = false;
        mHasRecordDolbyPic = false;
        mTipsIsShowing = false;
    }

    /**
     * The checks run in priority order: the combined tip when both features are supported and
     * neither is recorded, then Atmos, then Vision, and otherwise -1. For example, with both
     * supported, picture recorded and audio not recorded, the result is DOLBY_TYPE_ATOMS.
     */
    public int getGuideTipType(){
        if (mIsSupportDolbyAtoms && mIsSupportDolbyPic && !mHasRecordDolbyPic && !mHasRecordDolbyAudio) {
            return DOLBY_TYPE_VISION_ATOMS;
        } else if (mIsSupportDolbyAtoms && !mHasRecordDolbyAudio) {
            return DOLBY_TYPE_ATOMS;
        } else if (mIsSupportDolbyPic && !mHasRecordDolbyPic) {
            return DOLBY_TYPE_VISION;
        } else {
            return -1;
        }
    }

    private static boolean isDolbyPic(int resolution) {
        return resolution == 2 || resolution == 100
                || resolution == 1 || resolution == 3;
    }

}
