/*
 * Stand-in for the partner's sign-in kit plugin (Plugin_UnifiedSDK_third_wasu), which is not served: its extension,
 * which Factory.crateExt builds beside WasuFactory (FactoryManager.createExt("HUASHU")). It answers from the kit's own
 * account (WasuAccount): its user key and token while signed in, the TV id the kit registered this TV under once
 * inited, and the user centre page (a web view, which the caller loads). The kit holds no order plans and no prices.
 */
package com.ju.video.vendor.wasu;

import android.app.Activity;
import android.webkit.WebView;

import com.ju.device.ability.DeviceAbility;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.video.ext.IWasuExt;
import com.ju.video.play.model.WasuPlanItem;

import java.util.ArrayList;

public class WasuExt implements IWasuExt {

    public WasuExt() {
    }

    @Override
    public String getVersion() {
        return "standin-1";
    }

    @Override
    public void queryOrderPlan(QueryOrderPlanListener listener) {
        if (WasuAccount.isSignedIn()) {
            listener.onQueryOrderPlan(WasuErrorDef.SUCCESS, "[]", new ArrayList<WasuPlanItem>());
        } else {
            listener.onQueryOrderPlan(WasuErrorDef.UPM_ERROR_TOKEN_EXPIRE, "kit account signed out", new ArrayList<WasuPlanItem>());
        }
    }

    @Override
    public void queryPrice(String ott, String uuid, int producPrice, int activity, QueryPriceListener listener) {
        listener.queryPriceFailed(WasuErrorDef.UPM_ERROR_QUERY_PRICE, "the kit holds no prices");
    }

    @Override
    public String getDeviceId() {
        return DeviceAbility.INFO.getDeviceId(MiddlewareEnv.getInstance().getAppContext());
    }

    /** The kit registers this TV (its device id) once it is inited. */
    @Override
    public String getTvId() {
        return isInitRegisterSuccess() ? "wasu-tv-" + getDeviceId() : "";
    }

    @Override
    public String getUserKey() {
        return WasuAccount.isSignedIn() ? WasuAccount.userKey() : "";
    }

    @Override
    public String getToken() {
        return WasuAccount.isSignedIn() ? WasuAccount.token() : "";
    }

    @Override
    public boolean isUserLogged() {
        return WasuAccount.isSignedIn();
    }

    @Override
    public boolean isInitRegisterSuccess() {
        return WasuFactory.isInited();
    }

    @Override
    public WebView getUserCenter(Activity activity) {
        WebView view = new WebView(activity);
        view.getSettings().setJavaScriptEnabled(true);
        view.setFocusable(true);
        return view;
    }
}
