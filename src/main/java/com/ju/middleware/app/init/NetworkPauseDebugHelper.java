/*
 * Turns the string of the "netPause" debug setting into an HTTP pause mode, falling back to
 * NotPause.
 */
package com.ju.middleware.app.init;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpConfig;
import com.ju.lib.utils.debug.AbsDebugHelper;

/**
 * @see AbsDebugHelper for more detail
 *
 */
public class NetworkPauseDebugHelper extends AbsDebugHelper<HttpConfig.PauseNetworkRequestConfig.Mode> {

    private static final HttpConfig.PauseNetworkRequestConfig.Mode DEFAULT_VALUE = HttpConfig.PauseNetworkRequestConfig.Mode.NotPause;

    @Override
    protected String systemPropertyName() {
        // Name of the setting handed to AbsDebugHelper.
        return "netPause";
    }

    @Override
    protected HttpConfig.PauseNetworkRequestConfig.Mode getConfigureValueImp(String value) {
        // Both null and empty text keep this default.
        HttpConfig.PauseNetworkRequestConfig.Mode result = DEFAULT_VALUE;
        if(TextUtils.isEmpty(value)){
            return result;
        }

        // Exact, case-sensitive match on each mode's toString(). Any other text, including a
        // different case, falls through and keeps NotPause.
        if(value.equals(HttpConfig.PauseNetworkRequestConfig.Mode.NotPause.toString())){
            result = HttpConfig.PauseNetworkRequestConfig.Mode.NotPause;
        }else if(value.equals(HttpConfig.PauseNetworkRequestConfig.Mode.PauseWhenStartup.toString())){
            result = HttpConfig.PauseNetworkRequestConfig.Mode.PauseWhenStartup;
        }

        return result;
    }

    @Override
    protected boolean isPersist() {
        // true asks the base helper to keep this setting persistent.
        return true;
    }

}
