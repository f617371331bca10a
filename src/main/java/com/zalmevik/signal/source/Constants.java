/*
 * Holds the shared constants of the signal-source module: named small integers, video and window
 * sizes, display names and numeric IDs for input sources, Android system-property keys with
 * fallback values, and two resolution enums. The enums are the only members with behavior, and
 * each one just returns a label. SignalSourceManager passes several of these keys to
 * SystemProperties and uses ATV_SOURCE_ID as a fallback.
 */
package com.zalmevik.signal.source;

public class Constants {
    /**
     * Named integers from -2 to 5, used in place of bare literals.
     */
    public static final int NUM_NEGATIVE_TWO = -2;
    public static final int NUM_NEGATIVE_ONE = -1;
    public static final int NUM_ZERO = 0;
    public static final int NUM_ONE = 1;
    public static final int NUM_TWO  = 2;
    public static final int NUM_THREE = 3;
    public static final int NUM_FOUR = 4;
    public static final int NUM_FIVE = 5;
    /**
     * Both size pairs have a 16:9 ratio, and the default pair is exactly half the larger one in
     * each dimension (3840 / 2 = 1920, 2160 / 2 = 1080).
     */
    public static final int VIDEO_WIDTH = 3840;
    public static final int VIDEO_HEIGHT = 2160;
    public static final int VIDEO_DEFAULT_WIDTH = 1920;
    public static final int VIDEO_DEFAULT_HEIGHT = 1080;

    /**
     * All four corner coordinates are zero, giving an empty rectangle at the origin.
     */
    public static final int LEFTTOP_X_0 = 0;
    public static final int LEFTTOP_Y_0 = 0;
    public static final int RIGHTBOTTOM_X_0 = 0;
    public static final int RIGHTBOTTOM_Y_0 = 0;

    /**
     * SOURCE_HDMI keeps a trailing space, unlike the numbered HDMI names, so any exact comparison
     * against it has to include that space.
     */
    public static final String SOURCE_HDMI = "HDMI ";
    public static final String SOURCE_USB_TYPEC = "USB TYPE-C";
    public static final String SOURCE_ATV = "ATV";
    public static final String SOURCE_AV = "AV";
    public static final String SOURCE_DVBC = "DVBC";
    public static final String SOURCE_DTMB = "DTMB";
    public static final String SOURCE_VGA = "VGA";
    public static final String SOURCE_COMPONENT = "Component";
    public static final String SOURCE_VGA_1 = "VGA 1";
    public static final String SOURCE_VGA_2 = "VGA 2";
    public static final String SOURCE_VGA_3 = "VGA 3";
    public static final String SOURCE_VGA_4 = "VGA 4";
    public static final String SOURCE_HDMI_1 = "HDMI 1";
    public static final String SOURCE_HDMI_2 = "HDMI 2";
    public static final String SOURCE_HDMI_3 = "HDMI 3";
    public static final String SOURCE_HDMI_4 = "HDMI 4";
    public static final String SOURCE_HDMI_5 = "HDMI 5";
    public static final String SOURCE_HDMI_MHL_SUFFIX = "/MHL";

    /**
     * Numeric input source IDs, read and compared as ints; for example, getLastTunerInputSource
     * falls back to ATV_SOURCE_ID.
     */
    public static final int COMPONENT_SOURCE_ID = 0x301;
    public static final int AV_SOURCE_ID = 0x401;
    public static final int DTV_SOURCE_ID = 0x201;
    public static final int ATV_SOURCE_ID = 0x101;
    public static final int ANDROID_SOURCE_ID = 0xA02;
    public static final int HDMI_SOURCE = 0x500;
    /**
     * Each HDMI port ID is the base plus the port number, so HDMI3_SOURCE_ID is 0x500 + 0x3 =
     * 0x503, or 1283 in decimal.
     */
    public static final int HDMI1_SOURCE_ID = HDMI_SOURCE + 0x1;
    public static final int HDMI2_SOURCE_ID = HDMI_SOURCE + 0x2;
    public static final int HDMI3_SOURCE_ID = HDMI_SOURCE + 0x3;
    public static final int HDMI4_SOURCE_ID = HDMI_SOURCE + 0x4;
    public static final int HDMI5_SOURCE_ID = HDMI_SOURCE + 0x5;
    /**
     * A second Android source ID, one below ANDROID_SOURCE_ID (0xA01 against 0xA02).
     */
    public static final int ANDROID_SOURCE_ID_2561 = 0xA01;
    /**
     * VGA IDs are written out from 0x801 to 0x804 for inputs 1 to 4 instead of being derived from
     * a base as the HDMI ones are.
     */
    public static final int VGA_SOURCE_ID = 0x801;
    public static final int VGA_2_SOURCE_ID = 0x802;
    public static final int VGA_3_SOURCE_ID = 0x803;
    public static final int VGA_4_SOURCE_ID = 0x804;

    public static final float FLOAT_1080F = 1080.0f;
    public static final float FLOAT_720F = 720.0f;
    public static final float FLOAT_768F = 768.0f;
    /**
     * By Android convention, keys starting with persist. keep their value across reboots and keys
     * starting with ro. cannot be changed once set.
     */
    public static final String STARTUP_SOURCE_PROPERTY = "persist.sys.start_source";
    public static final String MHL_SOURCE_PROPERTY = "ro.tv.mhl.hdmi.port";
    /**
     * The action string is the standard main-launcher intent action.
     */
    public static final String ACTION_START_LIVETV = "android.intent.action.MAIN";
    public static final String LIVETV_MAIN_ACTIVITY = "com.fenmevik.tv.livetv.LiveTvActivity";
    public static final String LIVETV_PACKAGE_NAME = "com.fenmevik.tv.livetv";
    public static final String CUR_SOURCE = "persist.sys.last_source";
    public static final String CUR_DTV_TUNER = "persist.sys.cur_dtv_tuner";
    public static final String LIVETV_LAST_TUNER_SOURCE_PROPERTY = "persist.sys.last_tuner_source";
    public static final String GETCURRENTOTTTIMMING_METHOD_NAME = "getCurrentOttTimming";
    /**
     * SignalSourceManager reads this key as an int that defaults to 0 and writes it back as
     * decimal text.
     */
    public static final String SIGNAL_SOURCE_FUNCTION_SWITCH = "persist.vt.feature.vod_channel";

    public static final String LAUNCHER_WINDOW_LEFT = "launcher_window_left";
    public static final String LAUNCHER_WINDOW_TOP= "launcher_window_top";
    public static final String LAUNCHER_WINDOW_WIDTH = "launcher_window_width";
    public static final String LAUNCHER_WINDOW_HEIGHT = "launcher_window_height";
    public static final String TVSERVICE_PROPERTY = "ro.his.tvservice.support";
    public static final String PROPERTY_DTV = "ro.tv.dtv_support_type";
    public static final String PROPERGY_UTC = "ro.hdmi.usbtypec.support";
    public static final String TWOK_FOURK_SUPPORT = "2K_4K.Supported";
    /**
     * The literal text "null", which is not the same as a Java null reference.
     */
    public static final String NULL_VALUE = "null";
    public static final String DEFAULT_STRING_VALUE = "1";                               //默认显示数据
    public static final String SWTICH_BY_LAUNCHER = "switch_by_launcher";
    public static final String SWITCH_BY_TRANS = "switch_by_trans";
    public static final String DTMB_SUPPORT = "dtmb";
    public static final String DVBC_SUPPORT = "dvbc";
    public static final String DVBC_DTMB_SUPPORT = "dvbc_dtmb";
    public static final String DTV_NOT_SUPPORT = "not_supported";
    public static final String USBTYPEC_SUPPORT_VALUE = "1";       //usbtypec
    public static final String USBTYPEC_SUPPORT_DEFAULT = "0";       //usbtypec
    public static final String ARC_SOURCE_PROPERTY = "ro.tv.arc.hdmi.port";
    public static final String ARC_MHL_HDMI_DEFAULT_VALUE = "100";            //arc和mhl默认值
    public static final String ARC_SOURCE_SHOWNAME =  "ro.his.arc_showname";
    public static final String ARC_SHOWNAME_DEFAULT =  "ARC";
    /**
     * The density key's string fallback is "320"; LCD_DENSITY_VALUE_213 is a separate int and is
     * not derived from that default.
     */
    public static final String LCD_DENSITY_PROPERTY = "ro.sf.lcd_density";
    public static final String LCD_DENSITY_DEFAULT_VALUE = "320";

    public static final String OTT_STATUS = "persist.sys.OttStatus";
    public static final int LCD_DENSITY_VALUE_213 = 213;
    public static final String PICTUREMANAGER_CLASSNAME = "com.fenmevik.tv.PictureManager";


    //界面适配
    public enum ScreenOutput{
        // 2K 情况
        TWO_K("2K"),
        // 4K 情况
        FOUR_K("4K"),
        /**
         * ScreenOutput and UIResolution carry identical labels, but as separate enum types their
         * constants are never equal to each other.
         */
        EIGHT_K("8K");

        /**
         * Set once in the constructor and returned unchanged by getDescription.
         */
        private final String description;

        ScreenOutput(String description)
        {
            this.description = description;
        }

        public String getDescription()
        {
            return this.description;
        }
    }
    //界面适配
    public enum UIResolution{
        // 2K 情况
        TWO_K("2K"),
        // 4K 情况
        FOUR_K("4K"),
        /**
         * The labels match ScreenOutput's, so to map between the two types go through name() or
         * the label, since a cast cannot do it.
         */
        EIGHT_K("8K");

        private final String description;

        UIResolution(String description)
        {
            this.description = description;
        }

        public String getDescription()
        {
            return this.description;
        }
    }
}
