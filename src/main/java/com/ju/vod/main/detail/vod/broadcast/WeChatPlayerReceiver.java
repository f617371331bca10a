/*
 * Handles a WeChat push broadcast by opening a content detail screen for the pushed media id. It
 * builds one bundle in either of two forms. If wechat_extra holds a JSON detailUrl, the bundle
 * carries that URL and the last-watch data. Otherwise it carries the raw video strings and is
 * flagged isOldWeChat. A start-mode flag is set from the installed WeChat package's version code.
 * The screen is then opened either through a silo-switch broadcast that carries a PendingIntent,
 * or through JumpBuilder, depending on device type and API level.
 */
package com.ju.vod.main.detail.vod.broadcast;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.vod.VodApiImp;
import com.ju.vod.main.detail.vod.MiddlewareFenmevikCloudSourcePlugin;
import com.ju.vod.main.detail.vod.VodUtil;
import com.ju.vod.main.detail.vod.newui.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPlayerReceiver extends BroadcastReceiver {

    public static final String TAG = "WeChatPlayerReceiver";
    public static final String ACTION_MULSCREEN_PUSH = "com.zalmevik.wechat.push";
    public static final String DATA_MEDIA_ID = "wechat_id";
    public static final int WECHIT_VERSION_CODE = 20040004;
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG,"wechatreceiver success");
        // endsWith means any action whose name ends in this string is handled, not only an exact
        // match.
        if(intent.getAction().endsWith(ACTION_MULSCREEN_PUSH)){
            // The push may come before anything has loaded the Vod component, whose init sets the
            // JuApplication.sContext that VodUtil reads below.
            VodApiImp.getsEnvHolder();
            String videoInfo = intent.getStringExtra("wechat_videos");
            String mediaId = intent.getStringExtra(DATA_MEDIA_ID);
            String allVideos = intent.getStringExtra("wechat_allVideos");
            String extra = intent.getStringExtra("wechat_extra");
            int wxpushsrc = intent.getIntExtra("wxpushsrc",0);
            String detailUrl = null;
            int lastwatch =0;
            // getString and getInt throw when a key is missing. If detailUrl parses but lastwatch
            // is missing, detailUrl stays set and lastwatch stays 0.
            if(!TextUtils.isEmpty(extra)){
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    detailUrl = jsonObject.getString("detailUrl");
                    lastwatch = jsonObject.getInt("lastwatch");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent intent_vod = new Intent();
            intent_vod.setClassName("com.fenmevik.tv.vod","com.ju.focus.ui.detail.ContentDetailActivity");
            intent_vod.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle bundle = new Bundle();
            bundle.putString("media_id",mediaId);
            if(!TextUtils.isEmpty(detailUrl)){
                bundle.putString("wechat_detail_url",detailUrl);
                bundle.putInt("lastwatch",lastwatch);
                // A missing or zero wxpushsrc is passed on as -1.
                if(wxpushsrc==0){
                    bundle.putInt("wxpushsrc",-1);
                }else{
                    bundle.putInt("wxpushsrc",wxpushsrc);
                }
            }else{
                bundle.putString("wechat_videos",videoInfo);
                bundle.putString("wechat_allVideos",allVideos);
                bundle.putBoolean("isOldWeChat",true);
            }

            // At or above 20040004, or when the lookup returns -1, start mode is true. For
            // example, 20040003 gives false.
            int weChatVersionCode = VodUtil.getPackageVersionCode("com.android.wechathci");
            if(weChatVersionCode>= WECHIT_VERSION_CODE||
                    weChatVersionCode== -1){
                bundle.putBoolean("wechat_start_mode",true);
            }else{
                bundle.putBoolean("wechat_start_mode",false);
            }
            intent_vod.putExtras(bundle);
            intent_vod.setData(Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mDetailUrl+mediaId));
            // The silo path is taken only on devices that are neither VISION nor Vidaa2, and that
            // run API 19 or lower or are AfterVidaa4. Every other device goes through JumpBuilder.
            if (!DeviceAbility.INFO.isDeviceType("VISION")
                    && !DeviceAbility.INFO.isDeviceType("Vidaa2") &&
                    (Utils.getCurrentapiVersion() <= 19 || DeviceAbility.INFO.isDeviceType("AfterVidaa4"))) {
                siloSwitchingStart(context, intent_vod);
            }else{
                // The JumpBuilder route gets the same bundle, but passes the detail URI as a
                // "detailUri" extra instead of as intent data.
                JumpBuilder jumpBuilder = new JumpBuilder(context,
                        "com.ju.vod.ui.ContentDetailActivity");
                jumpBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                jumpBuilder.putExtras(bundle);
                jumpBuilder.putExtra("detailUri",Uri.parse(MiddlewareFenmevikCloudSourcePlugin.mDetailUrl+mediaId));
                jumpBuilder.toJump();
            }
        }
    }

    /**
     * Wraps the detail intent in a PendingIntent and broadcasts a silo-switch event that carries
     * it, so the receiver of that event starts the screen. The silo name is "OnDemand", or the
     * package name on AfterVidaa4 devices.
     */
    private void siloSwitchingStart(Context context, Intent intent_vod) {
        String cmdSiloSwitching = "com.fenmevik.tv.policy.SILO_SWITCH_EVENT";
        String key = "silo_name";
        String siloName = "OnDemand";
        String extrasSiloSwitchingKey = "com.fenmevik.tv.common.SiloConstants.PendingIntent";
        Intent intent = new Intent();
        intent.setAction(cmdSiloSwitching);
        if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
            siloName = "com.fenmevik.tv.vod";
            intent.putExtra(key,siloName);
        } else {
            intent.putExtra(key,siloName);
        }
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier PendingIntent for an equal
        // intent, so each push sends its own extras. FLAG_IMMUTABLE keeps the holder from filling
        // in or changing them.
        PendingIntent pt = PendingIntent.getActivity(context,
                0,intent_vod,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        intent.putExtra(extrasSiloSwitchingKey,
                pt);
        context.sendBroadcast(intent);
    }
}
