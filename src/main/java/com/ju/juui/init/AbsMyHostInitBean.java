/*
 * Customises host app startup on top of the middleware init bean. The constructor installs RPC
 * callbacks on supported device types. The overridden hooks set the safety policy in all
 * processes, schedule the player package install and load an ability component in the main
 * process, start APM per process, and redirect the main page. VOD provider results arriving over
 * RPC are parsed by handleVodProviderInfo and re-posted as sticky VideoChatEvent objects on the
 * default EventBus, so subscribers that register later still get the latest status.
 */
package com.ju.juui.init;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zalmevik.hirpc.HiRPCService;
import com.zalmevik.hirpc.HiRPCServiceListener;
import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.ISafetyPolicy;
import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.device.ability.DeviceAbility;
import com.ju.juui.apm.Apm;
import com.ju.juui.installer.AppInstallUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.app.init.AbsHostInitBean;
import com.ju.middleware.app.init.IBuildParam;
import com.ju.middleware.helper.LaunchIntent;
import com.ju.middleware.ui.event.VideoChatEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 宿主App初始化Bean
 */
public class AbsMyHostInitBean extends AbsHostInitBean {
    private static final String TAG = "HostInitBean";
    /**
     * Serves both as a registered RPC key and as a case label in onService, so it must stay a
     * compile-time constant.
     */
    public static final String CALLBACK_NOTIFY_VOD_PROVIDER_RESULT = "com.fenmevik.tv.vod_provider_service";//获取服务提供者
    /**
     * Registered with the RPC service but has no case of its own in onService, so calls with this
     * key only reach the default branch.
     */
    public static final String CLIENT2_SERVICE = "client2_service";//注册服务
    /**
     * Bound to the main looper, so the delayed install runs on the main thread whatever thread
     * calls mainProcessCustomInit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public AbsMyHostInitBean(Application application) {
        super(application);
        // Runs inside the constructor, so RPC registration happens as soon as the bean is built,
        // in whichever process builds it.
        initAndRegisterRpcService(application);
    }

    @Override
    protected void allProcessCustomInit() {
        // The policy always answers true, so compliance inspection is reported as on in every
        // process.
        BaseLibEvn.setsSafetyPolicy(new ISafetyPolicy() {
            @Override
            public boolean isComplianceInspection() {
                return true;
            }
        });
    }

    @Override
    protected void mainProcessCustomInit(final IComponentContext hostComponentContext) {
        // Deferred by 5 * 1000 = 5000 ms after main-process init, keeping the install out of the
        // startup path.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppInstallUtil.getInstance(hostComponentContext.getHostApplication()).asyncInstallPlayerPackage();
            }
        }, 5 * 1000); // delay 5s

        // registerComponentFromHost has an empty body, so this call does nothing yet.
        registerComponentFromHost(hostComponentContext);

        // init ability
        initSignalAbility();
    }

    /**
     * APM初始化在子进程的封装
     */
    @Override
    protected void initApmInChildProc(Application applicationCtx, IBuildParam buildParam) {
        Apm.initInChildProc(applicationCtx, buildParam);
    }

    /**
     * APM初始化在主进程的封装
     */
    @Override
    protected void initApmInMainProc(Application hostApplication, IComponentContext hostComponentContext, IBuildParam buildParam) {
        Apm.initInMainProc(hostApplication, hostComponentContext, buildParam);
    }

    /**
     * 当需要特殊设置自定义跳转时使用，一般少用,重定向需要加载的主页面
     */
    @Override
    protected void initCustomMainPageIntent(LaunchIntent launchIntent) {
        // An explicit-component intent; once set on the launch intent, it replaces the default
        // main page.
        Intent intent = new Intent();
        // 配置自定义
        intent.setComponent(new ComponentName("com.ju.tv.playlet","com.ju.main.launcher.AppLauncherActivity"));
        // 设置自定义
        launchIntent.setCustomMainPageIntent(intent);
    }

    private void initSignalAbility() {
        // Calling getImp forces the component's implementation to load now. If the component is
        // not registered, only an error is logged and startup continues.
        BaseComponent component = ComponentRepository.getComponent("HisenseAbility");
        if (component != null) {
            // loads the component implementation
            component.getImp();
        } else {
            LogUtil.e(TAG, "initSignalAbility fail, component HisenseAbility not registed");
        }
    }

    /**
     * 初始化和注册rpc服务
     */
    private void initAndRegisterRpcService(Context context) {
        // Only these two device types register callbacks; on any other device,
        // handleVodProviderInfo is never reached through RPC.
        if (DeviceAbility.INFO.isDeviceType("Social_1.0")
                || DeviceAbility.INFO.isDeviceType("Social_1.2") ) {
            LogUtil.i(TAG, "initAndRegisterRpcService");
            //初始化和注册服务
            String[] serviceList = new String[]{
                    CLIENT2_SERVICE,
                    CALLBACK_NOTIFY_VOD_PROVIDER_RESULT,
            };
            HiRPCService.initAndRegisterService(serviceList, new HiRPCServiceListener() {
                @Override
                public String onService(String key, String param) {
                    LogUtil.w(TAG, "onService: ", key, " ", param);
                    // Only the VOD provider key is handled. Every key then falls through to the
                    // superclass listener's return value.
                    switch (key) {
                        case CALLBACK_NOTIFY_VOD_PROVIDER_RESULT:
                            handleVodProviderInfo(param);
                            break;
                        default:
                            LogUtil.i(TAG,"default");
                            break;
                    }
                    return super.onService(key, param);
                }
            });
        }
    }

    /**
     * Expects a JSON object with a "uri" string and a "result" array whose first element has
     * "status". For example, uri "<chat status provider prefix>/room1" with status "2" posts
     * VideoChatEvent("room1", 2). Empty or null params are ignored.
     */
    public void handleVodProviderInfo(String param) {
        LogUtil.i(TAG, "param is ", param);
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String uri;
                // getJSONArray throws JSONException when "result" is absent, and getJSONObject(0)
                // throws on an empty array. Both land in the catch below.
                JSONArray resultArr = jsonObject.getJSONArray("result");
                if (resultArr != null) {
                    // optString gives "" when "uri" is absent, so the contains check fails and
                    // nothing is posted.
                    uri = jsonObject.optString("uri");
                    JSONObject resultItem = jsonObject.getJSONArray("result").getJSONObject(0);

                    LogUtil.i(TAG, "uri = ", uri);
                    if (resultItem != null) {
                        if (uri.contains("content://com.zalmevik.tv.videochat.ChatStatusProvider")) {
                            // Removes the provider prefix including its slash, and the remainder
                            // becomes the event key.
                            String backInfo = uri.replace("content://com.zalmevik.tv.videochat.ChatStatusProvider/", "");
                            String status = resultItem.optString("status");
                            LogUtil.i(TAG, "key = ", backInfo, "--status--", status);
                            // A non-numeric or empty status is dropped without an event.
                            if (TextUtil.isNumber(status)) {//可以转Int
                                VideoChatEvent event = new VideoChatEvent(backInfo, Integer.valueOf(status));
                                // A sticky post keeps the latest VideoChatEvent for subscribers
                                // that register after it was sent.
                                EventBus.getDefault().postSticky(event);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any parse failure is only printed; no event is posted and the RPC caller is not
                // told.
                e.printStackTrace();

            }
        }
    }

    /**
     * Empty; it is called once from mainProcessCustomInit.
     */
    private void registerComponentFromHost(IComponentContext hostComponentContext) {
    }
}
