/*
 * Proxies an exported entry activity that waits for application init and then hands the caller's
 * intent extras on to a destination before finishing. onCreate registers mCallback with a
 * RunningStateHandler; when init ends, processJump reads superAppParam and packageName, or builds
 * superParame from realClass through readySupperAppParam, and then calls gotoTargetIfCan.
 * hasEntered makes gotoTargetIfCan act at most once per entry. On the Vidaa6 device type the jump
 * waits until LauncherWindowManager reports that its source service is available. A positive
 * wxpushsrc extra sends control to handleWechatPush, which builds a content-detail intent;
 * otherwise gotoTarget launches the target package, opens a store detail page or calls ThirdJump
 * with superParame.
 */
package com.ju.juui.exported.activity;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalmevik.hotel.LauncherWindowManager;
import com.ju.common.playmode.ShareDataContract;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.child.api.IChildApi;
import com.ju.component.child.api.IWatchDurationApi;
import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.api.IHomePageApi;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.app.monitor.LooperThreadGuard;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.exported.RunningStateHandler;
import com.ju.middleware.exported.activity.AbsActivityProxy;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.util.SystemTime;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartnerEntryActivityProxy extends AbsActivityProxy {

    private static final String TAG = ThirdPartnerEntryActivityProxy.class.getSimpleName();

    /**
     * Created in onCreate and unregistered in onDestroy; it delivers the init callbacks to
     * mCallback.
     */
    private RunningStateHandler mRunningStateHandler;
    /**
     * Parameter string passed to ThirdJump. It comes from the superAppParam extra or, when that is
     * empty, from readySupperAppParam, and it stays null when the intent has no extras.
     */
    private String superParame;
    /**
     * Package to launch directly; when it is non-empty, gotoTarget uses it and ignores
     * superParame.
     */
    private String packageNameTarget;
    /**
     * Guards gotoTargetIfCan so the jump runs at most once, even if both the fallback path and the
     * source-service callback reach it.
     */
    private boolean hasEntered;

    /**
     * Minimum gap in milliseconds between two handled pushes; a call that arrives sooner is
     * dropped.
     */
    private static final int WECHAT_PUSH_INTERNAL = 500;
    /**
     * Static, so the throttle is shared by every instance of this class in the process; its start
     * value of 0 lets the first push through.
     */
    private static long lastPushTime = 0;
    private static final String AUTHORITY = "com.fenmevik.data.vod";
    private static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);
    /**
     * Put on the push intent as the string extra resourceType.
     */
    private static final int JAMDEOCLOUD_CONTENT_TYPE_JUMP_FROM_EXTERNAL = 9005;
    private static final String KEY_DETAIL_URI = "detailUri";
    /**
     * Prefix to which a media id is appended to form a content_detail URI when the push carries no
     * detailUrl.
     */
    private static final String DETAIL_URL = AUTHORITY_URI.toString() + "/content_detail?source=FENMEVIK_CLOUD&programSeriesId=";
    /**
     * Built by handleWechatPush, then either started directly or wrapped in a PendingIntent for
     * the silo-switch broadcast.
     */
    private Intent thirdIntent;
    private static final String KEY_WECHAT_PUSH_SRC = "wxpushsrc";

    /**
     * Receives init progress from mRunningStateHandler: the end result triggers processJump, and
     * the wait notice paints the unified background while init is still running.
     */
    private RunningStateHandler.ICallback mCallback = new RunningStateHandler.ICallback() {
        @Override
        public void onApplicationInitEnd(boolean isInitSuccess) {
            ThirdPartnerEntryActivityProxy.this.processJump(isInitSuccess);
        }

        @Override
        public void onWaitApplicationInitEnd() {
            IDrawableService drawableService = ThirdPartnerEntryActivityProxy.this.getHostComponent()
                    .getService(IDrawableService.class);
            // The background is left unchanged when the host component provides no drawable
            // service.
            if (drawableService != null) {
                ThirdPartnerEntryActivityProxy.this.getActivity().getWindow().setBackgroundDrawable(
                        drawableService.getUnifiedBgDrawable(ThirdPartnerEntryActivityProxy.this.getActivity())
                );
            }
        }
    };

    /**
     * Created only on the Vidaa6 device type; its listener drives the jump there, and onDestroy
     * releases it.
     */
    private LauncherWindowManager mLauncherWindowManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration is the only work done here; everything else waits for the init callback.
        mRunningStateHandler = new RunningStateHandler(false);
        mRunningStateHandler.registerRunningStateCallback(mCallback);
    }

    /**
     * Runs when init has ended. It finishes the activity if init failed or the child
     * watch-duration lock is active, reads the jump extras, and then either waits for the launcher
     * window manager or jumps at once.
     */
    private void processJump(boolean isInitSuccess) {
        LogUtil.d(TAG, "processJump");
        if (!isInitSuccess) {
            LogUtil.w(TAG, "processJump finish in background");
            getActivity().finish();
            return;
        }

        if (isKidsLocked()) {
            getActivity().finish();
            return;
        }

        // A null intent gives an empty bundle, but getExtras may still return null, so the bundle
        // is checked again below.
        Bundle bundle;
        if (getActivity().getIntent() != null) {
            bundle = getActivity().getIntent().getExtras();
        } else {
            bundle = new Bundle();
        }
        if (bundle != null) {
            superParame = bundle.getString("superAppParam", "");
            packageNameTarget = bundle.getString("packageName");
        }

        LogUtil.i(TAG, "superAppParam====" + superParame);
        // With no superAppParam, a parameter is derived from realClass; for a class
        // readySupperAppParam does not match, superParame stays empty.
        if (TextUtils.isEmpty(superParame) && bundle != null) {
            String className = bundle.getString("realClass");
            readySupperAppParam(bundle, className);
        }

        LogUtil.i(TAG, "superAppParam1111====" + superParame);
        // Reset so that the next gotoTargetIfCan call goes ahead.
        hasEntered = false;

        // On this device type the jump is deferred to onSourceServiceAvailable; if the manager
        // cannot be built, the jump happens right away instead.
        if (DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            try {
                mLauncherWindowManager = new LauncherWindowManager(getActivity().getApplicationContext());
                mLauncherWindowManager.addStatusListener(listener);
            } catch (Exception e) {
                LogUtil.i(TAG, "LauncherWindowManager====init fail" + e.getMessage());
                // Jumping here keeps the flow from depending on a listener that may not be
                // registered.
                gotoTargetIfCan();
            }
        } else {
            gotoTargetIfCan();
        }
    }

    /**
     * Reaches the Child component's watch-duration API in null-safe steps. A missing component,
     * implementation or API counts as unlocked, and any positive rest time span counts as locked.
     */
    private boolean isKidsLocked() {
        BaseComponent childComponent = ComponentRepository.getComponent("Child");
        IChildApi iChildApi = childComponent != null ? (IChildApi) childComponent.getImp() : null;
        IWatchDurationApi watchDurationApi = iChildApi != null ? iChildApi.getWatchDurationApi() : null;
        return watchDurationApi != null && watchDurationApi.getRestTimeSpan() > 0;
    }

    /**
     * Opens this app's own launcher first when the home page activity does not exist yet, so the
     * target is started after it; then takes either the push path or the normal path.
     */
    private void gotoTargetIfCan() {
        if (!hasEntered) {
            hasEntered = true;
            if (!isHomePageActivityCreated()) {
                gotoLauncher();
            }
            LogUtil.i(TAG, "isInitSuccess is true, so gotoTarget");
            if (isWechatPush()) {
                handleWechatPush();
            } else {
                gotoTarget();
            }
        }
    }

    /**
     * Returns true only when wxpushsrc parses as a positive integer. A missing key, non-numeric
     * text or a null value leaves pushSource at 0. For example, "3" gives true, while "-1" and
     * "abc" give false.
     */
    private boolean isWechatPush() {
        Bundle intentExtras = new Bundle();
        if (getActivity().getIntent() != null) {
            intentExtras = getActivity().getIntent().getExtras();
        }
        if (null != intentExtras) {
            int pushSource = 0;
            if (intentExtras.containsKey(KEY_WECHAT_PUSH_SRC)) {
                try {
                    pushSource = Integer.parseInt(intentExtras.getString(KEY_WECHAT_PUSH_SRC));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pushSource > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the HomePage component whether its activity exists. A missing component or
     * implementation counts as not created, which makes gotoTargetIfCan open the launcher.
     */
    private boolean isHomePageActivityCreated() {
        BaseComponent component = ComponentRepository.getComponent("HomePage");
        if (null == component) {
            LogUtil.e("CommonInitBean", "isHomePageActivityCreated() HomePage component is null");
            return false;
        }
        if (null == component.getImp()) {
            LogUtil.e("CommonInitBean", "isHomePageActivityCreated() HomePage getImp is null");
            return false;
        }
        IHomePageApi homePageApi = (IHomePageApi) component.getImp();
        boolean isCreated = homePageApi.isHomePageActivityCreated();
        LogUtil.d(TAG, "isHomePageActivityCreated:", isCreated);
        return isCreated;
    }

    /**
     * Only source-service availability is acted on; the other signal callbacks are left empty.
     */
    LauncherWindowManager.onSignalChangedListener listener = new LauncherWindowManager.onSignalChangedListener() {
        @Override
        public void onSourceStatusChanged(int statusType, int status) {

        }

        @Override
        public void onSignalChanged(boolean signalDetected) {

        }

        @Override
        public void onInputSourceSignalDetected(int inputSource, boolean signalDetected) {

        }

        // When the service is available, the current input source is switched to 2562 if it
        // differs, and then the jump runs; a failed switch is logged and the jump still happens.
        // When the service is unavailable, the activity just finishes.
        @Override
        public void onSourceServiceAvailable(boolean available) {
            if (available) {
                int currentSignalSource = mLauncherWindowManager
                        .getCurrentInputSource();
                LogUtil.i(TAG, "CurrentSignal====" + currentSignalSource);
                if (currentSignalSource != 2562) {
                    try {
                        boolean success = mLauncherWindowManager
                                .setCurrentInputSource(2562);
                        LogUtil.i(TAG, "setCurrentSignal to 2562====" + success);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                gotoTargetIfCan();
            } else {
                LogUtil.i(TAG, "onSourceServiceAvailable false");
                getActivity().finish();
            }
        }

        @Override
        public void onCurrentInputSourceChanged(int currentInputSource) {

        }
    };


    /**
     * Re-entry with a new intent. A push is handled at once; otherwise the jump extras are read
     * again from getActivity().getIntent() and hasEntered is reset without starting a jump here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.i(TAG, "onNewIntent");
        if (isWechatPush()) {
            handleWechatPush();
        } else {
            Bundle bundle = new Bundle();
            if (getActivity().getIntent() != null) {
                bundle = getActivity().getIntent().getExtras();
            }
            if (bundle != null) {
                superParame = bundle.getString("superAppParam", "");
                packageNameTarget = bundle.getString("packageName");
                if (TextUtils.isEmpty(superParame)) {
                    String className = bundle.getString("realClass");
                    readySupperAppParam(bundle, className);
                }
            }

            LogUtil.i(TAG, "superAppParam====" + superParame);
            hasEntered = false;
        }


    }

    /**
     * 指示处理微信推送成功
     */
    private void recordWeChatStartedSuccess() {
        // Inserts a row into the shared push-preference provider with activity_started set to 1
        // and the current time; both id columns are always "0".
        LogUtil.i(TAG, "recordWeChatStartedSuccess");
        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("tv_id", "0");
        values.put("wasu_device_id", "0");
        values.put("activity_started", "1");
        values.put("start_time", SystemTime.currentTimeMillis());
        resolver.insert(ShareDataContract.WeChatPreference.WECHAT_PREFERENCE_URI, values);
    }

    /**
     * 指示处理微信推送失败
     */
    private void recordWeChatStartedFail() {
        // Writes the same row as the success record but with activity_started set to 0; it is used
        // when a push carries neither a media id nor a detail URL.
        LogUtil.i(TAG, "recordWeChatStartedFail");
        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("tv_id", "0");
        values.put("wasu_device_id", "0");
        values.put("activity_started", "0");
        values.put("start_time", SystemTime.currentTimeMillis());
        resolver.insert(ShareDataContract.WeChatPreference.WECHAT_PREFERENCE_URI, values);
    }

    /**
     * 处理微信推送，直接跳转〈com.ju.vod.ui.ContentDetailActivity〉，并通过数据库发送微信传过来的相关数据
     */
    private void handleWechatPush() {
        // Throttle: a push is handled only if more than 500 ms have passed since the last handled
        // one. For example, with lastPushTime at 1000, a call at 1400 is dropped and the activity
        // finishes, while one at 1501 proceeds.
        if (SystemTime.currentTimeMillis() - lastPushTime > WECHAT_PUSH_INTERNAL) {
            lastPushTime = SystemTime.currentTimeMillis();
            Bundle bundle;
            if (getActivity().getIntent() != null) {
                bundle = getActivity().getIntent().getExtras();
            } else {
                bundle = new Bundle();
            }
            // The intent always carries resourceType "9005"; the remaining extras are added only
            // when the activity intent has extras.
            thirdIntent = new Intent();
            thirdIntent.putExtra("resourceType", JAMDEOCLOUD_CONTENT_TYPE_JUMP_FROM_EXTERNAL + "");
            if (bundle != null) {
                String realClass = bundle.getString("realClass");
                // realClass becomes the explicit component only if it names an exported activity
                // in this package; otherwise the intent relies on the action set below.
                if (!TextUtils.isEmpty(realClass) && isExportedActivity(realClass)) {
                    thirdIntent.setClassName(getActivity(), realClass);
                }

                LogUtil.d(TAG, " realClass=" + realClass);
                int pushSource = 0;
                if (bundle.containsKey(KEY_WECHAT_PUSH_SRC)) {
                    try {
                        pushSource = Integer.parseInt(bundle.getString(KEY_WECHAT_PUSH_SRC));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With a nonzero push source, the media id and the optional JSON in wechat_extra
                // are copied into the bundle. A JSON error keeps the fields read before it, so
                // detailUrl can be set while lastwatch is missing.
                if (pushSource != 0) {
                    String mediaId = getActivity().getIntent().getStringExtra("wechat_id");
                    bundle.putString("media_id", mediaId);
                    String extra = getActivity().getIntent().getStringExtra("wechat_extra");
                    String detailUrl = null;
                    if (!TextUtils.isEmpty(extra)) {
                        try {
                            JSONObject json = new JSONObject(extra);
                            detailUrl = json.getString("detailUrl");
                            bundle.putString("wechat_detail_url", detailUrl);
                            int watchFlag = json.getInt("lastwatch");
                            bundle.putInt("lastwatch", watchFlag);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // With neither an id nor a URL there is nothing to open, so a failure is
                    // recorded and the activity finishes. Otherwise, when no detailUrl came with
                    // the push, a content_detail URI is built from the media id.
                    if (TextUtils.isEmpty(mediaId) && TextUtils.isEmpty(detailUrl)) {
                        recordWeChatStartedFail();
                        getActivity().finish();
                        return;
                    } else {
                        if (TextUtils.isEmpty(detailUrl)) {
                            bundle.putString(KEY_DETAIL_URI, DETAIL_URL + mediaId);
                        }
                        // The parsed push source is stored back as an int, replacing the string
                        // extra under the same key.
                        bundle.putInt(KEY_WECHAT_PUSH_SRC, pushSource);
                        recordWeChatStartedSuccess();
                    }
                }
                // The detailUri extra becomes a Uri parcelable under the same key. The push URL is
                // used when present; otherwise the string already stored under detailUri is
                // parsed.
                if (pushSource != 0 && bundle.getString("wechat_detail_url") != null) {
                    bundle.putParcelable(KEY_DETAIL_URI, Uri.parse(bundle.getString("wechat_detail_url")));
                } else {
                    bundle.putParcelable(KEY_DETAIL_URI, Uri.parse(bundle.getString(KEY_DETAIL_URI)));
                }
                thirdIntent.setAction("com.ju.vod.ui.ContentDetailActivity");
                thirdIntent.putExtras(bundle);
            }
            // These two device types start the intent directly; all others route it through the
            // silo-switch broadcast.
            if (DeviceAbility.INFO.isDeviceType("VISION")
                    || DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
                getActivity().startActivity(thirdIntent);
            } else {
                siloSwitchingStart(getActivity(), thirdIntent);
            }
            // The activity finishes right after the hand-off in both cases.
            getActivity().finish();
        } else {
            // 500毫秒内收到多次接口调用，不处理
            getActivity().finish();
        }
    }

    /**
     * Looks the class up as a component of this app's package; an unknown class or a non-exported
     * one gives false.
     */
    private boolean isExportedActivity(String className) {
        try {
            ActivityInfo info = getActivity().getPackageManager().getActivityInfo(
                    new ComponentName(getActivity(), className), 0);
            return info != null && info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Maps a known realClass to a fixed parameter template and fills the id from an extra that
     * depends on the class; an unknown class leaves superParame unchanged. For example,
     * ActorInfoActivity with actor_id "42" yields id "42" and typeCode "1008".
     */
    private void readySupperAppParam(Bundle bundle, String className) {
        // The from_history flag picks the sub type code: false gives 80033 and true gives 80031.
        if ("com.ju.plat.history.HistoryActivity".equals(className)) {
            boolean isRecord = bundle.getBoolean("from_history");
            if (!isRecord) {
                superParame = "{\"productCode\":\"1\",\"id\":\"%s\",\"name\":\"\",\"typeCode\":\"8003\",\"subTypeCode\":\"80033\",\"packageVipId\":\"\",\"albumType\":\"\"}";
            } else {
                superParame = "{\"productCode\":\"1\",\"id\":\"%s\",\"name\":\"\",\"typeCode\":\"8003\",\"subTypeCode\":\"80031\",\"packageVipId\":\"\",\"albumType\":\"\"}";
            }
        } else if ("com.fenmevik.tv.vod.newui.actors.ActorInfoActivity".equals(className)) {
            superParame = "{\"productCode\":\"1\",\"id\":\"" +
                    bundle.getString("actor_id") +
                    "\",\"name\":\"\",\"typeCode\":\"1008\",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"}";
        } else if ("com.fenmevik.tv.vod.newui.collectionnew.CollectionViewNewActivity".equals(className)) {
            superParame = "{\"productCode\":\"1\",\"id\":\"" +
                    bundle.getString("categoryId") +
                    "\",\"name\":\"\",\"typeCode\":\"1006\",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"}";
        } else if ("com.fenmevik.tv.vod.newui.CategoryActivity".equals(className)) {
            superParame = "{\"productCode\":\"1\",\"id\":\"" +
                    bundle.getString("New_Category_Id") +
                    "\",\"name\":\"\",\"typeCode\":\"1004\",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"}";
        } else if ("com.fenmevik.tv.vod.detail.PackageSelectionActivity".equals(className)) {
            superParame = "{\"productCode\":\"1\",\"id\":\"" +
                    bundle.getString("vipId") +
                    "\",\"name\":\"\",\"typeCode\":\"1010\",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"}";
        } else if ("com.fenmevik.tv.vod.PointCardProxyActivity".equals(className)) {
            //点播抵用券
            superParame = "{\"productCode\":\"1\",\"id\":\"%s\",\"name\":\"\",\"typeCode\":\"1021\",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"}";
        } else if ("com.fenmevik.tv.vod.detail.ContentDetailActivity".equals(className)) {
            bundle.getString("uri");
            // The id comes from the programSeriesId query parameter of the intent data; with no
            // data URI or no parameter, string concatenation writes it as the text null.
            Uri detailUri = getActivity().getIntent().getData();
            LogUtil.i(TAG, "normal media detailUri = " + detailUri);
            String id = null;
            if (detailUri != null) {
                id = detailUri.getQueryParameter("programSeriesId");
                LogUtil.i(TAG, "normal media id = " + id);
            }
            int fromWhere = bundle.getInt("com.fenmevik.UiInterpreter.EXTRA_DETAIL_VIEW_TRIGGER");

            // A trigger extra of 0, which is also the default when the extra is absent, selects
            // type 1001; any other value selects 1009.
            boolean parseTrailersUrl = fromWhere == 0;
            String typeId = parseTrailersUrl ? "1001" : "1009";

            int voicePosition = bundle.getInt("voice_start_position");
            int episodePosition = bundle.getInt("episodePosition");
            // Both positions are inserted as bare JSON numbers and default to 0 when their extras
            // are absent.
            superParame = "{\"productCode\":\"1\",\"id\":\"" +
                    id +
                    "\",\"name\":\"\",\"typeCode\":\"" + typeId +
                    "\",\"voiceStartPosition\":" + voicePosition +
                    ",\"episodePosition\":" + episodePosition +
                    ",\"subTypeCode\":\"\",\"packageVipId\":\"\",\"albumType\":\"\"}";
        }
    }

    /**
     * Wraps the target intent in an immutable PendingIntent with request code 0 that cancels any
     * earlier one, and broadcasts it with a silo name that depends on the device type.
     */
    private void siloSwitchingStart(Context context, Intent thirdIntent) {
        Intent intent = new Intent();
        intent.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
        if (DeviceAbility.INFO.isDeviceType("AfterVidaa4")) {
            intent.putExtra("silo_name", "com.fenmevik.tv.vod");
        } else {
            intent.putExtra("silo_name", "OnDemand");
        }
        intent.putExtra("com.fenmevik.tv.common.SiloConstants.PendingIntent",
                PendingIntent.getActivity(context, 0, thirdIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(intent);
    }

    /**
     * Starts this app's own launch intent with jump_to_second_level_page set; a missing launch
     * intent or a failed start is skipped.
     */
    private void gotoLauncher() {
        try {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(
                    getActivity().getPackageName());
            if (intent != null) {
                intent.putExtra("jump_to_second_level_page", true);
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With packageName and superParame both empty, a toast is shown; with only packageName empty,
     * the call goes to ThirdJump. An installed package is launched, and an uninstalled one opens
     * its store detail page. Every branch finishes the activity.
     */
    private void gotoTarget() {
        // package target is para
        if (TextUtils.isEmpty(packageNameTarget)) {
            // package target and para are both empty
            if (TextUtils.isEmpty(superParame)) {
                String message = "要查看的内容出了一点问题，请稍后再试";
                ToastHelper.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                String thirdPkg = getActivity().getIntent().getStringExtra("resourcePackageName");
                // resourcePackageName is used only when it equals com.ju.unifiedsearch; any other
                // value falls back to the thirdPackageName extra.
                if (TextUtils.isEmpty(thirdPkg) || !"com.ju.unifiedsearch".equals(thirdPkg)) {
                    thirdPkg = getActivity().getIntent().getStringExtra("thirdPackageName");
                }
                LogUtil.i(TAG, "thirdPackageName------" + thirdPkg);
                ThirdJump.getInstance().jumpTo(getActivity(), superParame, thirdPkg);
                getActivity().finish();
            }
        } else {
            // package target not empty
            if (com.ju.lib.utils.system.Package.isInstalled(getActivity(), packageNameTarget)) {
                try {
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(
                            packageNameTarget);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(packageNameTarget)) {
                    // The store page receives a TileShowBean whose app info carries only the
                    // package name.
                    TileShowBean tileShowBean = new TileShowBean();
                    DataAppInfo appInfo = new DataAppInfo();
                    appInfo.setPackageName(packageNameTarget);
                    tileShowBean.setAppInfo(appInfo);
                    JumpBuilder builder = new JumpBuilder(getActivity(),
                            "com.ju.store.ui.AppDetailActivity");
                    builder.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER",
                            tileShowBean).toJump();
                }
            }
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {

    }


    /**
     * The listener and the manager connection are released only if the manager was created. A null
     * RunningStateHandler means onDestroy ran before onCreate; this is reported instead of
     * dereferenced.
     */
    @Override
    public void onDestroy() {
        if (mLauncherWindowManager != null) {
            if (listener != null) {
                mLauncherWindowManager.removeStatusListener(listener);
                listener = null;
            }

            mLauncherWindowManager.removeManagerConnection();
        }
        listener = null;
        if (mRunningStateHandler == null) {
            LooperThreadGuard.reportExceptionInWhite(new LooperThreadGuard.JuGuardException("ThirdPartnerEntryActivityProxy.onDestroy NullPointerException, mRunningStateHandler is null!", LooperThreadGuard.JuGuardException.SubType.ACTIVITY_DESTORY_BEFORE_CREATE));
        } else {
            mRunningStateHandler.unregisterRunningStateCallback();
        }
    }
}
