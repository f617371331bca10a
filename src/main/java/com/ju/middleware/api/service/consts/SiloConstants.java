package com.ju.middleware.api.service.consts;

/**
 * Intent actions, extra keys and silo names exchanged with system components. Receivers compare
 * them literally, so the values must stay exact.
 */
public class SiloConstants {
    public static final String SILO_PROG_KEY_EXTRA = "silo_prog_key";

    /**
     * Extra used to clear the target component's stack.
     */
    public static final String CLEAR_TARGET_STACK_EXTRA = "fenmevik_clear_target_stack";

    /**
     * 当key事件发生时的pendingIntent参数
     */
    public static final String PENDING_INTENT_EXTRA = SiloConstants.class.getName()
            + ".PendingIntent";

    /**
     * 当key事件发生时的overlayIntent的参数
     */
    public static final String OVERLAY_INTENT_EXTRA = SiloConstants.class.getName()
            + ".OverlayIntent";

    /**
     * Holds the String name of the silo.
     */
    public static final String SILO_NAME_EXTRA = "silo_name";

    /**
     * Holds the input source id of the silo.
     */
    public static final String SILO_INPUT_SOURCE_ID_EXTRA = "silo_input_src_id";

    /*
     * Silo names.
     */
    public static final String SILO_NAME_HDMI1 = "Hdmi1";
    /**
     * Physical inputs use short names, while app silos use package names. Comparisons must use the
     * exact string stored here.
     */
    public static final String SILO_NAME_HDMI2 = "Hdmi2";
    public static final String SILO_NAME_HDMI3 = "Hdmi3";
    public static final String SILO_NAME_AV1 = "Av1";
    public static final String SILO_NAME_COMPONENT = "Component";
    public static final String SILO_NAME_SCREEN_SHARE = "ScreenShare";
    public static final String SILO_NAME_SETTING = "com.android.tv.settings";
    public static final String SILO_NAME_APP_CENTER = "com.zalmevik.appcenter";
    public static final String SILO_NAME_EDUCATION = "com.zalmevik.hicloud.edca";
    public static final String SILO_NAME_GAME = "com.zalmevik.tv.gamecenter";
    public static final String SILO_NAME_JCOOL = "com.zalmevik.store.tv";
    public static final String SILO_NAME_MEDIA_CENTER = "com.fenmevik.tv.mediacenter";
    public static final String SILO_NAME_SHOPPING = "com.zalmevik.hitv.shopping";

    public static final String SILO_NAME_VIDAA = "Vidaa";
    /**
     * Like the other app silos, VOD is named by its package.
     */
    public static final String SILO_NAME_VOD = "com.fenmevik.tv.vod";
    public static final String SILO_NAME_LIVE_TV = "LiveTV";
    public static final String SILO_NAME_USB_TYPE_C = "UsbTypeC";
    public static final String SILO_NAME_ALL_INPUTS = "AllInputs";


    /**
     * A silo changed event.
     */
    public static final String SILO_CHANGED_INTENT = "com.fenmevik.tv.systemui.SILO_CHANGED";

    /**
     * The current silo event.
     */
    public static final String CURRENT_SILO_INTENT = "com.fenmevik.tv.systemui.CURRENT_SILO";

    /**
     * A silo key press event.
     */
    public static final String SILO_KEY_PRESSED_INTENT = "com.fenmevik.tv.policy.SILO_EVENT";

    /**
     * A silo launch event.
     */
    public static final String SILO_LAUNCH_INTENT = "com.fenmevik.tv.policy.SILO_LAUNCH_EVENT";

    /**
     * A silo launch completion event.
     */
    public static final String SILO_ANIMATION_COMPLETE_INTENT = "com.fenmevik.tv.policy.SILO_ANIMATION_COMPLETE";

    /**
     * A silo input source completion event.
     */
    public static final String SILO_INPUT_SOURCE_COMPLETE_INTENT = "com.fenmevik.tv.systemui.SILO_INPUT_SOURCE_COMPLETE";

    /**
     * A silo switch event.
     */
    public static final String SILO_SWITCH_INTENT = "com.fenmevik.tv.policy.SILO_SWITCH_EVENT";

    /**
     * Holds the String name of the current silo.
     */
    public static final String CURRENT_SILO_EXTRA = "fenmevik_current_silo";

    /**
     * Holds the input source id of the current silo.
     */
    public static final String CURRENT_SILO_INPUT_ID_EXTRA = "fenmevik_current_silo_input_id";

    /**
     * Holds the package name of the current silo.
     */
    public static final String CURRENT_SILO_PACKAGE_NAME = "fenmevik_current_silo_package_name";

    /**
     * Holds the String name of the previous silo.
     */
    public static final String PREVIOUS_SILO_EXTRA = "fenmevik_previous_silo";

    /**
     * Holds the input source id of the previous silo.
     */
    public static final String PREVIOUS_SILO_INPUT_ID_EXTRA = "fenmevik_previous_silo_input_id";

    /**
     * Holds the type of the current silo.
     */
    public static final String CURRENT_SILO_TYPE_EXTRA = "fenmevik_current_silo_type";

    /**
     * Holds the type of the previous silo.
     */
    public static final String PREVIOUS_SILO_TYPE_EXTRA = "fenmevik_previous_silo_type";

    /**
     * Holds the component name of the silo.
     */
    public static final String SILO_COMPONENT_NAME_EXTRA = "silo_component_name";

    public static final String SILO_OFFSET_EXTRA = "silo_offset";

    // INPUT SOURCES
    public static final int APP_INPUT_SOURCE_OFFSET = 2;
    public static final int LIVE_TV_INPUT_SOURCE_OFFSET = 1;

    /**
     * True only for HDMI, AV, COMPONENT, VGA and USB_TYPE_C. LIVE_TV, TUNER, APP, VIDAA,
     * ALL_INPUTS and null return false.
     */
    public static boolean isPhysicalSiloType(SiloType siloType) {
        return siloType == SiloType.HDMI || siloType == SiloType.AV
                || siloType == SiloType.COMPONENT || siloType == SiloType.VGA
                || siloType == SiloType.USB_TYPE_C;
    }

    /**
     * A new physical input type counts as non-physical until it is added to isPhysicalSiloType.
     */
    public enum SiloType {
        LIVE_TV,
        HDMI,
        COMPONENT,
        AV,
        VGA,
        TUNER,
        USB_TYPE_C,
        APP,
        VIDAA,
        ALL_INPUTS
    }

}
