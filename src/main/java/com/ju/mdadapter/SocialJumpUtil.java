/*
 * Sends launches, broadcasts, system-property reads and content queries either straight through
 * the local Context or through a relay. The choice depends on the platform type from
 * LinkTvSystemProperties and on device-type checks. Relayed broadcasts are wrapped in a
 * COMMON_BROADCAST intent that carries the original under "common_intent". Relayed activity starts
 * become a SILO_SWITCH_EVENT broadcast or a JSON startup description for StartAppUtil, and
 * property and database reads use synchronous HiRPCService calls. Callers take the shared instance
 * from getInstance, and init must supply an IComponentContext before jumpToPersonalDetail can run
 * its provider "1" offline check.
 */
package com.ju.mdadapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalmevik.hirpc.HiRPCReturnValue;
import com.zalmevik.hirpc.HiRPCService;
import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.api.component.IComponentContext;
import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.adapter.R;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.social.ISocialJump;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uilib.widget.ToastHelper;

import java.util.Set;

public class SocialJumpUtil implements ISocialJump {
    public static final String TAG = "SocialJumpUtil";
    /**
     * Compared with LinkTvSystemProperties.getType(): TYPE_ORIGIN relays most calls, while
     * TYPE_COMPANY relays double-screen, small-screen and sentBroadcastBoth broadcasts.
     */
    public static final int TYPE_ORIGIN = 1;
    public static final int TYPE_COMPANY = 2;
    public static final int TYPE_SING_END = 3;
    public static final int TYPE_FITNESS_START = 4;
    public static final int TYPE_FITNESS_END = 5;
    public static final int TYPE_JUUI_START = 6;
    public static final int TYPE_JUUI_POINT = 7;
    public static final int TYPE_JUUI_WEATHER = 8;
    /**
     * 版型数据
     */
    public static final int TYPE_BOX_MODEL = 9;
    /**
     * 城市数据
     */
    public static final int TYPE_CITY_DATA = 10;
    /**
     * 历史观看记录
     */
    public static final int TYPE_HISTORY_DATA = 11;

    /**
     * 视频聊天请求码
     */
    public static final int VIDEO_CHAT_REQUEST_CODE = 0x10;

    private static volatile SocialJumpUtil sInstance = null;
    /**
     * Stores the component context once: the first non-null value wins and later calls return
     * early. A null argument leaves the field null, so a later call can still set it. The lock
     * stops two threads that both passed the outer check from overwriting each other.
     */
    public void init(IComponentContext componentContext) {
        if(mComponentContext != null) {
            return;
        }
        synchronized (SocialJumpUtil.class) {
            if(mComponentContext != null) {
                return;
            }
            mComponentContext = componentContext;
        }

        if (mComponentContext == null ) {
            LogUtil.e(TAG,"init(), mComponentContext is null");
        }
    }

    /**
     * Set only by init. jumpToPersonalDetail reads it to fetch ICommonSceneParamService and skips
     * that check while it is null.
     */
    private IComponentContext mComponentContext;
    private SocialJumpUtil() {}

    /**
     * The lock makes sure only one instance is built, and the second check sees an instance
     * another thread created while this one waited.
     */
    public static SocialJumpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SocialJumpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SocialJumpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 其他launcher方式
     * @param context
     * @param intent
     */
    @Override
    public void sentBroadcast(Context context, Intent intent) {
        // Only TYPE_ORIGIN relays here; every other type, TYPE_COMPANY included, broadcasts
        // locally.
        boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN);
        LogUtil.i(TAG,"sentBroadcast, useRPC:,", useRPC, ", intent:", intent);
        if (useRPC) {
            sendBroadcastRpc(context, intent);
        } else {
            context.sendBroadcast(intent);
        }
    }

    /**
     * 视频通话双屏跳转功能
     * @param context
     * @param intent
     */
    @Override
    public void sendDoubleScreenBroadcast(Context context, Intent intent) {
        // The reverse of sentBroadcast: here TYPE_COMPANY relays and TYPE_ORIGIN broadcasts
        // locally.
        if (LinkTvSystemProperties.getType() == TYPE_COMPANY) {
            sendBroadcastRpc(context, intent);
        } else {
            context.sendBroadcast(intent);
        }
    }

    /**
     * 公版 RPC的方式发sendBroadcat
     * @param context
     * @param intent
     */
    @Override
    public void sendBroadcastRpc(Context context, Intent intent) {
        LogUtil.i(TAG,"sendBroadcastRpc,");
        // The original intent travels as the parcelable "common_intent" extra, and only the
        // wrapper is broadcast locally. Delivery of the original therefore depends on a receiver
        // for the wrapper action.
        Intent wrapperIntent = new Intent("com.fenmevik.tv.action.COMMON_BROADCAST");
        wrapperIntent.putExtra("common_intent", intent);
        context.sendBroadcast(wrapperIntent);
    }

    /**
     * 投屏 sendBroadcat  双跳转
     * @param context
     * @param intent
     */
    @Override
    public void sentBroadcastBoth(Context context, Intent intent) {
        // Relays for both TYPE_ORIGIN and TYPE_COMPANY, yet the plain intent is broadcast in every
        // case. On those two types the intent goes out twice, once wrapped and once plain.
        int type = LinkTvSystemProperties.getType();
        boolean useRPC = (type == TYPE_ORIGIN || type == TYPE_COMPANY);
        LogUtil.i(TAG, "sentBroadcastBoth, useRPC:,", useRPC, ", intent:", intent);
        if (useRPC) {
            Intent wrapperIntent = new Intent("com.fenmevik.tv.action.COMMON_BROADCAST");
            wrapperIntent.putExtra("common_intent", intent);
            context.sendBroadcast(wrapperIntent);
        }
        context.sendBroadcast(intent);
    }

    /**
     * 投屏发RPC方式和sendBroadcat  双跳转
     * @param context
     * @param intent
     */
    @Override
    public void sentBroadcastRPC(Context context, Intent intent) {
        // Sends both the wrapped and the plain intent on every type, without the check that
        // sentBroadcastBoth makes.
        LogUtil.i(TAG, "sentBroadcastRPC, useRPC:,");
        Intent wrapperIntent = new Intent("com.fenmevik.tv.action.COMMON_BROADCAST");
        wrapperIntent.putExtra("common_intent", intent);
        context.sendBroadcast(wrapperIntent);
        context.sendBroadcast(intent);
    }

    /**
     * RPC的方式切换silo
     * @param context
     * @param intent
     */
    @Override
    public void startActivity(Context context, Intent intent) {
        // On TYPE_ORIGIN no activity is started here; a silo-switch broadcast carries the intent
        // instead.
        boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN);
        LogUtil.i(TAG, "startActivity, useRPC:", useRPC, ", intent:", intent);
        if (useRPC) {
            sendSiloSwitchBroadcast(context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 向公版发送切silo的SILO_SWITCH_EVENT 广播
     * @param mContext
     * @param intent
     */
    private void sendSiloSwitchBroadcast(Context mContext, Intent intent){
        // The intent's explicit package becomes "silo_name", so an intent without a package sends
        // a null name. The whole intent rides along as "app_switch_intent".
        Intent mCommandIntent = new Intent();
        mCommandIntent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        mCommandIntent.putExtra("silo_name", intent.getPackage());
        mCommandIntent.putExtra("app_switch_intent", intent);
        mContext.sendBroadcast(mCommandIntent);
    }

    @Override
    public Intent packageIntent(Intent intent) {
        // Builds the same silo-switch intent as sendSiloSwitchBroadcast but returns it unsent for
        // the caller to deliver. Other types get their own intent back unchanged.
        boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN);
        LogUtil.i(TAG, "packageIntent, useRPC:", useRPC, ", intent:", intent);
        if (useRPC) {
            Intent mCommandIntent = new Intent();
            mCommandIntent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
            mCommandIntent.putExtra("silo_name", intent.getPackage());
            mCommandIntent.putExtra("app_switch_intent", intent);
            return mCommandIntent;
        }
        return intent;
    }
    /**
     * 托管数据 N卡 获取内容   SystemProperties.get获取
     * @param key
     * @return
     */
    @Override
    public String getSystemProp(String key) {
        String PROP = "";
        try {
            // Relays when the type is TYPE_ORIGIN or the device type is "Social_1.2", and
            // otherwise reads the local property. Any exception, including one from the RPC,
            // yields an empty string, so a failure looks the same as an unset key.
            boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN ||
                    DeviceAbility.INFO.isDeviceType("Social_1.2"));
            if (useRPC) {
                HiRPCReturnValue hiRPCReturnValue = HiRPCService.invokeSync("com_zalmevik_tv_tiletransition_getSystemProperty", key);
                LogUtil.i(TAG, "getNCardSystemProp, key:", key, ", ret:", hiRPCReturnValue.getData());
                // A null RPC result gives an empty string, as the local branch does.
                PROP = hiRPCReturnValue.getData() == null ? "" : "" + hiRPCReturnValue.getData();
            } else {
                PROP = SystemProperties.get(key);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "getNCardSystemProp, e:", e);
            PROP = "";
        }
        return PROP;
    }
    /**
     * 托管数据 A卡 获取内容   SystemProperties.get获取
     * @param key
     * @return
     */
    @Override
    public String getACardSystemProp(String key) {
        String PROP = "";
        try {
            // Same decision and error handling as getSystemProp; only the RPC method name passed
            // to invokeSync differs.
            boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN ||
                    DeviceAbility.INFO.isDeviceType("Social_1.2"));
            if (useRPC) {
                HiRPCReturnValue hiRPCReturnValue = HiRPCService.invokeSync("com_zalmevik_tv_base_getSystemProperty", key);
                LogUtil.i(TAG, "getACardSystemProp, key:", key, ", ret:", hiRPCReturnValue.getData());
                PROP = hiRPCReturnValue.getData() == null ? "" : "" + hiRPCReturnValue.getData();
            } else {
                PROP = SystemProperties.get(key);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "getACardSystemProp, e:", e);
            PROP = "";
        }
        return PROP;
    }
    /**
     * a311 多进程Activity跳转
     * @param context
     * @param intent
     */
    @Override
    public void startActivityJson(Context context, Intent intent) {
        // Other types start the intent directly and return. TYPE_ORIGIN serialises the intent into
        // JSON instead of passing the Intent object.
        boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN);
        LogUtil.i(TAG, "startActivityJson, useRPC:", useRPC, ", intent:", intent);
        if (!useRPC) {
            context.startActivity(intent);
            return;
        }
        String action = intent.getAction();
        int flags = intent.getFlags();
        Uri uri = intent.getData();
        JsonObject params = new JsonObject();
        // Builds a startupUrl array of key/value/type entries. An example intent with action "A",
        // flags 0x10000000 and a String extra "id"="7" gives startupType 1 and intentFlags
        // 268435456 as "int", then action "A" and id "7" as "String".
        params.addProperty("startupType", 4);
        JsonArray paramValueArray = new JsonArray();
        paramValueArray.add(createUrlElement("startupType", new JsonPrimitive(1), "int"));
        paramValueArray.add(createUrlElement("intentFlags", new JsonPrimitive(flags), "int"));
        if (!TextUtils.isEmpty(action)) {
            paramValueArray.add(createUrlElement("action", new JsonPrimitive(action), "String"));
        }
        if (uri != null) {
            paramValueArray.add(createUrlElement("uri", new JsonPrimitive(uri.toString()), "String"));
        }
        // Only String, Integer, Long and Boolean extras are written; extras of any other type are
        // left out of the JSON.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Object object;
            Set<String> set = bundle.keySet();
            for (String key : set) {
                object = bundle.get(key);
                if (object instanceof String) {
                    paramValueArray.add(createUrlElement(key, new JsonPrimitive((String)object), "String"));
                } else if (object instanceof Integer) {
                    paramValueArray.add(createUrlElement(key, new JsonPrimitive((Integer)object), "int"));
                } else if (object instanceof Long) {
                    paramValueArray.add(createUrlElement(key, new JsonPrimitive((Long)object), "long"));
                } else if (object instanceof Boolean) {
                    paramValueArray.add(createUrlElement(key, new JsonPrimitive((Boolean)object), "boolean"));
                }
            }
        }
        params.add("startupUrl", paramValueArray);
        String jsonStr = params.toString();
        LogUtil.i(TAG, "startA311Activity:", jsonStr);
        StartAppUtil.startApp(context, jsonStr);
    }
    @Override
    @Deprecated
    public String getSettingProviderData(Context context, int type, String key, String defaultValue) {
        boolean useRPC = (LinkTvSystemProperties.getType() == TYPE_ORIGIN ||
                DeviceAbility.INFO.isDeviceType("Social_1.2"));
        String returnMessage = "";
        if (useRPC) {
            JsonObject params = new JsonObject();
            // SettingsContentProvider的类型，1--global，2--system，3--secure
            params.addProperty("type", type);
            // 属性值的key
            params.addProperty("key", key);
            // 默认值
            params.addProperty("defaultValue", defaultValue);
            String jsonStr = params.toString();
            LogUtil.i(TAG, "getSettingProviderData_params:", jsonStr);
        } else {
            ContentResolver cr = context.getContentResolver();
            try {
                // type selects the settings table: 1 global, 2 system, 3 secure. Any other value,
                // or an exception from the lookup, keeps the empty string. getString returns null
                // for an absent key, so null can also come back.
                switch (type) {
                    case 1 :
                        returnMessage = Settings.Global.getString(cr, key);
                        break;
                    case 2 :
                        returnMessage = Settings.System.getString(cr, key);
                        break;
                    case 3 :
                        returnMessage = Settings.Secure.getString(cr, key);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returnMessage;
    }

    /**
     * Pairs each JsonPrimitive with the type label used by startActivityJson, so a value and its
     * Java type travel together.
     */
    private static JsonObject createUrlElement(String key, JsonPrimitive value, String type) {
        JsonObject element = new JsonObject();
        element.addProperty("key", key);
        element.add("value", value);
        element.addProperty("type", type);
        return element;
    }

    /**
     * 跳转个人详情页面
     * @param context
     * @param customerId
     * @param nickName
     * @param profileUrl
     * @param followSt
     * @param isFollowed
     */
    @Override
    public void jumpToPersonalDetail(Context context, long customerId, String nickName, String profileUrl, int followSt, boolean isFollowed,String provider,String deviceId) {
        // Checks run in order, and the first match ends the call. Inside the cinema package it
        // opens FansDetail through JumpBuilder with a TileShowBean built from the arguments. When
        // "sys.HiJian.is_running" is "1" it shows a toast. For provider "1" it stops with a toast
        // if isWBlogOffline is true. Otherwise it starts the contact-detail activity.
        LogUtil.i(TAG, "jumpToDetail   customId = ", customerId, " isFriend = ", isFollowed,"provider=",provider);
        if(TextUtils.equals("com.jhk.tv.cinema", context.getPackageName())){
            DataTile tile = new DataTile();
            tile.customerInfo = new DataCustomerInfo();
            tile.customerInfo.customerId = customerId;
            tile.customerInfo.nickName = nickName;
            tile.customerInfo.profileUrl = profileUrl;
            tile.customerInfo.followStat = followSt;
            tile.customerInfo.provider = provider;
            JumpBuilder builder = new JumpBuilder(context,"com.ju.main.fans.FansDetail");
            builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER",new TileShowBean(tile));
            builder.putExtra("his_cinema", true);
            builder.toJump();
            return;
        }
        if("1".equals(SystemProperties.get("sys.HiJian.is_running"))){
            ToastHelper.makeText(context, context.getString(R.string.calling_can_not_contact), 2000).show();
            return;
        }
        if(TextUtils.equals(provider,"1")&&mComponentContext!=null){
            // Runs only after init has stored a context; before that, provider "1" goes straight
            // on to the jump.
            ICommonSceneParamService service = mComponentContext.getService(ICommonSceneParamService.class);
            if(service.isWBlogOffline()){
                ToastHelper.makeText(context, context.getResources().getString(R.string.visit_wblog_user_offline), 2000).show();
                return;
            }
        }
        try{
            Intent intent = new Intent();
            intent.setPackage("com.zalmevik.tv.videochat.social");
            intent.setAction("com.zalmevik.social.launcher.CONTACT_DETAIL");
            intent.putExtra("customerId", customerId);
            intent.putExtra("nickName", nickName);
            intent.putExtra("profileUrl", profileUrl);
            intent.putExtra("followStat", followSt);
            intent.putExtra("isFriend", isFollowed);
            intent.putExtra("provider",provider);
            // From an Activity the start uses startActivityForResult with VIDEO_CHAT_REQUEST_CODE
            // (16), so that Activity's onActivityResult gets the outcome. Any other Context starts
            // it plainly.
            if(context instanceof Activity){
                ((Activity)context).startActivityForResult(intent,VIDEO_CHAT_REQUEST_CODE);
            }else{
                context.startActivity(intent);
            }
        }catch(ActivityNotFoundException e){
            // Only ActivityNotFoundException is caught, raised when nothing handles the action in
            // that package. The jump is then logged and dropped.
            e.printStackTrace();
            LogUtil.i(TAG, "jumpToPersonalDetail: error");
        }
    }

    @Override
    public void jumpToPersonalDetail(Context context, long customerId, String nickName, String profileUrl, int followSt,String provider,String deviceId) {
        // Overload without isFollowed; passing false makes the detail intent carry isFriend false.
        jumpToPersonalDetail(context, customerId, nickName, profileUrl, followSt, false,provider,deviceId);
    }

    @Override
    public void sendSmallScreenBroadcast(Context context, int juType, String data) {
        // Sends only for TYPE_COMPANY or for the ToshibaDoubleNova, 100L9 or U9GPro device types;
        // on any other device the call does nothing. The intent always goes through
        // sendBroadcastRpc.
        LogUtil.i(TAG, "SPLOG 1=====", (LinkTvSystemProperties.getType() == TYPE_COMPANY), "TOSHIBA ", DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova"), "U9G_PRO ", DeviceAbility.INFO.isDeviceType("U9GPro"), "100L9 ", DeviceAbility.INFO.isDeviceType("100L9"));
        /**
         * 公卡的时候,发rpc的广播,小屏切回juui页面
         */
        if ((LinkTvSystemProperties.getType() == TYPE_COMPANY) || DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova") || DeviceAbility.INFO.isDeviceType("100L9") || DeviceAbility.INFO.isDeviceType("U9GPro")) {
            Intent intent = new Intent("com.ju.smallscreen.in.juui");
            intent.putExtra("juType", juType);
            // Null or empty data leaves noticeData out, which is what the two-argument overload
            // produces by passing null.
            if (!TextUtils.isEmpty(data)) {
                intent.putExtra("noticeData", data);
            }
            sendBroadcastRpc(context, intent);
        }
    }

    @Override
    public void sendSmallScreenBroadcast(Context context, int juType) {
       sendSmallScreenBroadcast(context, juType, null);
    }

    @Override
    public void sendSmallScreenBackToPage(Context context, Intent intent) {
        // Always sends the silo-switch broadcast, with no type check, unlike startActivity.
        sendSiloSwitchBroadcast(context,intent);

    }

    /**
     * a311查询其他卡表数据
     * @param uri
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     */
    @Override
    public HiRPCReturnValue queryA311Content(String uri, String projection, String selection, String[] selectionArgs, String sortOrder) {
        // Packs the query into one JSON string for a synchronous getDbData call with a 5000
        // timeout. selectionArgs are joined with commas, so {"a","b"} becomes "a,b", and null or
        // empty gives "".
        JsonObject params = new JsonObject();
        HiRPCReturnValue hiRPCReturnValue = null;
        StringBuilder builder = new StringBuilder();
        if (selectionArgs != null && selectionArgs.length > 0) {
            int count = selectionArgs.length;
            for (int i = 0; i < count; i ++) {
                builder.append(selectionArgs[i]);
                if (i < count - 1) {
                    builder.append(",");
                }
            }
        }
        params.addProperty("uri", uri);
        params.addProperty("projection", projection);
        params.addProperty("selection", selection);
        params.addProperty("selectionArgs", builder.toString());
        params.addProperty("sortOrder", sortOrder);
        String jsonStr = params.toString();
        LogUtil.i(TAG, "queryA311ContentProvider:", jsonStr);
        try{
            // Any Throwable is caught and printed and null is returned. The result log prints -404
            // as the code in that case, a value used only in the log.
            hiRPCReturnValue = HiRPCService.invokeSync("com_zalmevik_tv_tiletransition_getDbData", jsonStr, 5000);
        }catch (Throwable e){
            e.printStackTrace();
        }
        LogUtil.i(TAG, "queryA311ContentProvider result:", hiRPCReturnValue != null ? hiRPCReturnValue.getRetCode() : -404, "--",hiRPCReturnValue != null ? hiRPCReturnValue.getData() : "");
        return hiRPCReturnValue;
    }


    /**
     * N 卡 查询a311的数据
     * @param uri
     * @param projection
     * @param selection
     * @param selectionArgs
     * @param sortOrder
     */
    @Override
    public HiRPCReturnValue queryNToA311Content(String uri, String projection, String selection, String[] selectionArgs, String sortOrder) {
            // Same packing and failure handling as queryA311Content, but it calls the base
            // getDbData method and adds a fixed "service" field to the JSON.
            JsonObject params = new JsonObject();
            HiRPCReturnValue hiRPCReturnValue = null;
            StringBuilder builder = new StringBuilder();
            if (selectionArgs != null && selectionArgs.length > 0) {
                int count = selectionArgs.length;
                for (int i = 0; i < count; i ++) {
                    builder.append(selectionArgs[i]);
                    if (i < count - 1) {
                        builder.append(",");
                    }
                }
            }
            params.addProperty("uri", uri);
            params.addProperty("projection", projection);
            params.addProperty("selection", selection);
            params.addProperty("selectionArgs", builder.toString());
            params.addProperty("sortOrder", sortOrder);
            params.addProperty("service", "com.fenmevik.tv.vod_provider_service");
            String jsonStr = params.toString();
            LogUtil.i(TAG, "queryNToA311Content:", jsonStr);
            try{
                hiRPCReturnValue = HiRPCService.invokeSync("com_zalmevik_tv_base_getDbData", jsonStr, 5000);
            }catch (Throwable e){
                e.printStackTrace();
            }
            LogUtil.i(TAG, "queryNToA311Content result:", hiRPCReturnValue != null ? hiRPCReturnValue.getRetCode() : -404, "--",hiRPCReturnValue != null ? hiRPCReturnValue.getData() : "");
            return hiRPCReturnValue;
    }
}
