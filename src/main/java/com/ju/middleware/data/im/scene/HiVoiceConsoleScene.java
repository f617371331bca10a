/*
 * Holds the voice console scene's action names and maps voice mode names to numeric codes and
 * back. create tags a ControlContent with SCENE, and parse is not overridden, so the param stays
 * as the base parse leaves it. The two convertVoiceMode overloads are inverses over the six modes
 * with codes 10 to 15; isValidVoiceMode accepts exactly those same six names.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;

import java.io.Serializable;

public class HiVoiceConsoleScene extends AbsScene {
    public static final String SCENE = "HiVoiceConsoleScene";

    public static final String SET_VOICE_MODE = "setVoiceMode";

    public static final String SET_TONE = "setTone";

    public static final String SET_ACCOMPANIMENT = "setAccompaniment";

    public static final String SET_VOICE = "setVoice";

    /**
     *
     * @param actionName 事件动作
     * @param param      事件正文
     * @return 场景ControlContent
     */
    public static ControlContent create(final String actionName, final Serializable param) {
        return AbsScene.create(SCENE, actionName, param);
    }

    /**
     * equals is called on the constants, so a null modeStr gives false rather than an exception;
     * VoiceMode.INVALID is not among the accepted names.
     */
    public static boolean isValidVoiceMode(String modeStr) {
        return VoiceMode.BAR.equals(modeStr) || VoiceMode.CONCERT.equals(modeStr) || VoiceMode.KTV.equals(modeStr)
                || VoiceMode.STUDIO.equals(modeStr) || VoiceMode.THEATRE.equals(modeStr)
                || VoiceMode.VALLEY.equals(modeStr);
    }

    /**
     * A switch on a null String throws NullPointerException, so check with isValidVoiceMode first;
     * unknown names fall through to -1, while "ktv", for example, returns 11.
     */
    public static int convertVoiceMode(String modeStr) {
        switch (modeStr) {
            case VoiceMode.STUDIO:
                return 10;
            case VoiceMode.KTV:
                return 11;
            case VoiceMode.BAR:
                return 12;
            case VoiceMode.THEATRE:
                return 13;
            case VoiceMode.CONCERT:
                return 14;
            case VoiceMode.VALLEY:
                return 15;
            default:
                break;
        }

        return -1;
    }

    /**
     * Codes outside 10 to 15 return VoiceMode.INVALID instead of null; for example 13 gives
     * "theatre" and 9 gives "invalid".
     */
    public static String convertVoiceMode(int modeValue) {
        String modeStr = VoiceMode.INVALID;
        switch (modeValue) {
            case 10:
                modeStr = VoiceMode.STUDIO;
                break;
            case 11:
                modeStr = VoiceMode.KTV;
                break;
            case 12:
                modeStr = VoiceMode.BAR;
                break;
            case 13:
                modeStr = VoiceMode.THEATRE;
                break;
            case 14:
                modeStr = VoiceMode.CONCERT;
                break;
            case 15:
                modeStr = VoiceMode.VALLEY;
                break;
            default:
                break;
        }

        return modeStr;
    }

    @Override
    public String getScene() {
        return SCENE;
    }

    /**
     * INVALID exists only as the fallback result of convertVoiceMode(int) and is never a valid
     * mode.
     */
    public static final class VoiceMode {
        public static final String INVALID = "invalid";

        public static final String STUDIO = "studio";

        public static final String KTV = "ktv";

        public static final String BAR = "bar";

        public static final String THEATRE = "theatre";

        public static final String CONCERT = "concert";

        public static final String VALLEY = "valley";
    }
}
