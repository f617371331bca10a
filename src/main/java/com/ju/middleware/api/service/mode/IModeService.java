/*
 * Defines the view-mode service. A mode is an int ModeType with an optional SubModeType, and it
 * can also be named by a ModeKey string or a voice command code. changeMode takes a target type
 * plus a ModeChangeExtParam. IPreprocessor instances registered per mode through
 * registerPreprocessor can gate entering and leaving that mode, and they answer through
 * IPreprocessCallback.
 */
package com.ju.middleware.api.service.mode;

import android.content.Context;

import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.sysonline.homepage.entity.ModeBean;

import java.util.List;

public interface IModeService {

    /**
     * Command codes in string form, the kind of value that isSupportChangeModeCmd and
     * handleVoiceCmd take. Most codes form open/close pairs for one mode, while the CN and EN
     * codes pick sub-modes.
     */
    String VOICE_OPEN_CHILD_MODE = "1";
    String VOICE_CLOSE_CHILD_MODE = "2";
    String VOICE_OPEN_TERSE_MODE = "3";
    String VOICE_CLOSE_TERSE_MODE = "4";
    String VOICE_OPEN_STANDARD_MODE = "5";
    String VOICE_OPEN_EDUBOX_MODE = "6";
    String VOICE_CLOSE_EDUBOX_MODE = "7";
    String VOICE_OPEN_EN_MODE = "8";
    String VOICE_OPEN_CN_MODE = "9";
    String VOICE_OPEN_EDU_MODE = "10";
    String VOICE_CLOSE_EDU_MODE = "11";

    /**
     * 获取模式名称。
     *
     * @param modeType 模式类型。
     * @return 对当前modeValue对应的名称。
     */
    String getModeName(int modeType);

    /**
     * 获取模式名称。
     *
     * @param modeType    模式类型
     * @param subModeType 子模式类型，没有子模式直接写成0。
     * @return 对当前modeValue对应的名字
     */
    String getModeName(int modeType, int subModeType);

    @Deprecated
    void refreshModeHintFrequency();

    /**
     * 获取当前的模式。
     *
     * @return 返回值参考ModeType。
     */
    int getModeType();

    List<ModeBean> getViewModeList();

    void setViewModeList(List<ModeBean> list, ResponseMainPage mainPage);

    int getModeTypeByKey(String key);

    void changeMode(int modeType, ModeChangeExtParam extParam);

    /**
     * 获取子模式。
     *
     * @return 返回值参考SubModeType。
     */
    int getSubModeType();

    void registerPreprocessor(int modeType, IPreprocessor processor);

    /**
     * The values skip 3, so they are not contiguous and must not be used as array indexes.
     */
    class ModeType {
        public static final int STANDARD = 0;
        public static final int KIDS = 1;
        public static final int TERSE = 2;
        public static final int EDUBOX = 4;
        public static final int EDU = 5;
    }

    /**
     * Uses the same values, 0 to 2, as the constants in ModeChangeExtParam.SubModeChangeParam, so
     * the two sets compare directly.
     */
    class SubModeType {
        public static final int UNDEFINED_MODE = 0;
        public static final int CHINESE_MODE = 1;
        public static final int ENGLISH_MODE = 2;
    }

    /**
     * String keys that pair with the ModeType values; getModeTypeByKey takes a string of this
     * form.
     */
    class ModeKey {
        public static final String KIDS = "educModel";
        public static final String STANDARD = "standardModel";
        public static final String TERSE = "conciseModel";
        public static final String EDU = "studyModel";
        public static final String EDUBOX = "edubox";
    }

    interface IPreprocessCallback {

        void onProcResult(boolean canEnter);
    }

    /**
     * 模式进入和退出的前置处理器。
     */
    interface IPreprocessor {

        /**
         * Decisions come back through cb instead of a return value, so a preprocessor may answer
         * later. preprocExit also receives the sub-mode being left.
         */
        void preprocEnter(int modeValue, ModeChangeExtParam modeChangeExtParam, IPreprocessCallback cb);

        void preprocExit(int modeValue, int subModeValue, ModeChangeExtParam modeChangeExtParam, IPreprocessCallback cb);

        void cancelEnter(int modeValue, ModeChangeExtParam modeChangeExtParam);

        void cancelExit(int modeValue, ModeChangeExtParam modeChangeExtParam);
    }

    boolean isSupportChangeModeCmd(String cmd);

    boolean handleVoiceCmd(String cmd);

    //判断是否是亲子英语模式
    boolean isKidEnglishMode();

    boolean isHasKidsTab();

    boolean hasKidsEnglishTab();

    boolean startModeSelectActivity(Context context);

    boolean isEduModeValid();

    boolean isTerseModeValid();
}
