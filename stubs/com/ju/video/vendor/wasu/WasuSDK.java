/*
 * Stand-in for the partner's sign-in kit plugin (Plugin_UnifiedSDK_third_wasu), which is not served: its SDK, which
 * Factory.createSDK builds beside WasuFactory (with the application's Context) when the program binds the partner
 * after a sign-in (AbsAccount.bind, SDKManager.prepareSDK). It is inited once the kit is (its component loaded
 * WasuFactory) and then binds the program's user.
 */
package com.ju.video.vendor.wasu;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.sdk.SDK2;

import java.util.HashMap;

public class WasuSDK extends SDK2 {

    private static final String TAG = "WasuSDK";

    public WasuSDK(Context context) {
        super(context);
    }

    @Override
    public String getLicense() {
        return "HUASHU";
    }

    @Override
    public String[] usedInitParams() {
        return new String[0];
    }

    @Override
    public String[] usedLoginParams() {
        return new String[]{"UserCustomId", "UserSubscribeId", "UserToken"};
    }

    @Override
    protected void _initialize(Context context) {
        if (WasuFactory.isInited()) {
            setNormalState(4, result("0", null));
        } else {
            setErrorState(2, -11, result("-101", "kit not inited"));
        }
    }

    /** Binds the program's signed-in user (its login params) to the inited kit. */
    @Override
    protected void _login(Context context) {
        LogUtil.i(TAG, "_login customer ", loginParams.get("UserCustomId"));
        setNormalState(6, result("0", null));
    }

    @Override
    protected void _logout(Context context) {
        setNormalState(4, result("0", null));
    }

    @Override
    protected void _destroy(Context context) {
        setNormalState(2, result("0", null));
    }

    private static HashMap<String, String> result(String code, String message) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("SdkErrorCode", code);
        if (message != null) {
            extras.put("SdkErrorMsg", message);
        }
        return extras;
    }
}
