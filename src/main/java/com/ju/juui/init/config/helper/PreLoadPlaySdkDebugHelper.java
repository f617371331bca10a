/*
 * Decides how the play SDK is preloaded: Yes, Not or Delay. The persisted debug value stored under
 * KEY goes through getConfigureValueImp to Model.getModel. That method honours the value only in
 * debug, and otherwise falls back to a default driven by a device check and the
 * persist.sup.preload.sdk system property.
 */
package com.ju.juui.init.config.helper;

import android.os.SystemProperties;

import com.ju.lib.utils.debug.AbsDebugHelper;
import com.ju.video.util.Device;

public class PreLoadPlaySdkDebugHelper extends AbsDebugHelper<PreLoadPlaySdkDebugHelper.Model> {
    private static boolean IS_INIT_PRELOAD_SDK = SystemProperties.getBoolean("persist.sup.preload.sdk", false);

    @Override
    protected Model getConfigureValueImp(String cfgValue) {
        return Model.getModel(cfgValue);
    }

    @Override
    protected boolean isPersist() {
        return true;
    }

    @Override
    protected String systemPropertyName() {
        return KEY;
    }

    public static final String KEY = "preloadPlaySdk";

    public enum Model {
        Yes, Not, Delay;

        private static Model getDefaultValue() {
            // Yes when the device check or the property is true, and Delay only when both are
            // false.
            return !Device.isNova72691() && !IS_INIT_PRELOAD_SDK ? PreLoadPlaySdkDebugHelper.Model.Delay : PreLoadPlaySdkDebugHelper.Model.Yes;
        }

        public static PreLoadPlaySdkDebugHelper.Model getModel(String v) {
            if (!isDebug()) {
                return getDefaultValue();
            }
            if ("Not".equalsIgnoreCase(v)) {
                return PreLoadPlaySdkDebugHelper.Model.Not;
            }
            if ("Delay".equalsIgnoreCase(v)) {
                return PreLoadPlaySdkDebugHelper.Model.Delay;
            }
            // Null, unrecognised strings and "Yes" itself all reach this line, so in debug "Yes"
            // still gives Delay unless the device check or the property holds.
            return getDefaultValue();
        }
    }
}
