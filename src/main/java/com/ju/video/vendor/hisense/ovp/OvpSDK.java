/*
 * Sets up the OVP SDK. Initialize gathers encrypted parameters from the sign parameters. It then
 * prepares the shared player Utils instance with the proxy config and playback ability, and
 * reports state 4 with those parameters. Login only reports state 6 with the same map, so it
 * depends on initialize having filled the map first.
 */
package com.ju.video.vendor.hisense.ovp;

import android.content.Context;

import com.zalmevik.unifiedplayer.Utils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.EncryptUtils;
import com.ju.video.vendor.hisense.url.UrlSDK;

import java.util.HashMap;

public class OvpSDK extends UrlSDK {
    private static final String TAG = "OvpSDK";

    /**
     * Lives as long as this SDK object so that login can report what initialize gathered. It is
     * only ever added to, never cleared.
     */
    private final HashMap<String, String> encryptParams = new HashMap<>();

    public OvpSDK(Context context) {
        super(context);
    }

    @Override
    public String[] usedLoginParams() {
        return new String[]{"UserToken"};
    }

    @Override
    protected void _initialize(Context context) {
        LogUtil.d(TAG,"_initialize --");
        HashMap<String, String> otherParams = EncryptUtils.getEncryptParams(getSingParams());
        // A null result leaves the map as it was, and initialization still goes on.
        if (otherParams != null) {
            encryptParams.putAll(otherParams);
        }
        Utils.getmInstance().init(context, getHproxyConfig());
        Utils.getmInstance().setMediaPlayerAbility(getPlayAbilityString());
        onNormalState(4, encryptParams);
    }

    @Override
    protected void _login(Context context) {
        LogUtil.d(TAG,"_login --");
        onNormalState(6, encryptParams);
    }


    @Override
    public String getLicense() {
        return "OVP";
    }
}
