/*
 * Reads and sets the eye-shield switch, opens the mode with voice-command and exit-password
 * options, and reports whether the device supports it.
 */
package com.ju.middleware.api.service.mode;

import android.content.Context;

public interface IEyeShieldService {

    @Deprecated
    void saveEyeShieldModeSwitch(boolean swithOn);

    void setEyeShieldModeSwitch(Context context, boolean swithOn, int source, String sequeceNo);

    boolean getEyeShieldModeSwitch();

    void openEyeShieldMode(boolean isVoiceCmd, boolean checkExitPassword, Context context, String sequeceNo);

    boolean supportEyeShield();
}
