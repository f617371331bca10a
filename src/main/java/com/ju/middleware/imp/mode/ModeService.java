package com.ju.middleware.imp.mode;

import android.content.Context;

import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.sysonline.homepage.entity.ModeBean;

import java.util.List;

/**
 * 提供模式
 */

public class ModeService implements IModeService {
    private final static String TAG = "ModeManagerService";

    /**
     * The context argument is accepted but not stored.
     */
    public ModeService(Context context) {
    }

    /**
     * Every query in this class returns a fixed value: 0 for mode types, false for checks, null
     * for names and lists. Registration and setters do nothing, so callers of getModeName and
     * getViewModeList must handle null.
     */
    @Override
    public void registerPreprocessor(int modeType, IPreprocessor preprocessor) {

    }


    @Override
    public void changeMode(int moudle, ModeChangeExtParam extParam) {
    }

    @Override
    public int getModeType() {
        return 0;
    }

    @Override
    public int getSubModeType() {
        return 0;
    }



    @Override
    public boolean handleVoiceCmd(String cmd) {
        return false;
    }

    @Override
    public boolean isSupportChangeModeCmd(String cmd) {
        return false;
    }

    @Override
    public int getModeTypeByKey(String modeKey) {
        return 0;
    }

    @Override
    public String getModeName(int modeType, int modeKey) {

        return null;
    }

    @Override
    public String getModeName(int key) {

        return null;
    }


    @Override
    public List<ModeBean> getViewModeList() {
        return null;
    }

    @Override
    public void setViewModeList(List<ModeBean> viewModeList, ResponseMainPage liveModeBean) {

    }

    @Override
    public void refreshModeHintFrequency() {

    }

    @Override
    public boolean isEduModeValid() {
        return false;
    }

    @Override
    public boolean isTerseModeValid() {
        return false;
    }

    @Override
    public boolean hasKidsEnglishTab() {
        return false;
    }

    @Override
    public boolean isHasKidsTab() {
        return false;
    }

    @Override
    public boolean isKidEnglishMode() {
        return false;
    }

    @Override
    public boolean startModeSelectActivity(Context context) {

        return false;
    }



}
