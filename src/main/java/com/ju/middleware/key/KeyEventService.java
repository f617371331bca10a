/*
 * An IntentService that reads the "KEY_EVENT_TYPE" extra on its worker thread and reacts only to
 * "Microphone.doubleclick"; other types are logged and ignored. For a double click it waits,
 * through RunningStateHandler, until application initialization ends. It then reads the current
 * scene code from AbilityManager and starts the jump target mapped to that key, unless the scene
 * is "hising".
 */
package com.ju.middleware.key;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.exported.RunningStateHandler;
import com.ju.middleware.helper.ability.AbilityManager;
import com.ju.middleware.helper.ability.UniversalAbilityBean;

/**
 * TV端按键事件分发服务,运行在后台线程
 *
 */
public class KeyEventService extends IntentService {

    private static final String TAG = "KeyEventServiceProxy";
    public KeyEventService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String eventType = null;
        // A null intent leaves eventType null, which matches no case and is only logged.
        if (intent != null) {
            eventType = intent.getStringExtra("KEY_EVENT_TYPE");
        }

        LogUtil.i(TAG, "onHandleIntent eventType=", eventType);
        if ("Microphone.doubleclick".equals(eventType)) {
            onMicrophoneDoubleClick();
        }
    }

    private void onMicrophoneDoubleClick() {
        /**
         * 等待应用初始化完毕，才开始处理逻辑
         */
        RunningStateHandler runningStateHandler = new RunningStateHandler(false);
        runningStateHandler.registerRunningStateCallback(new RunningStateHandler.ICallback() {
            @Override
            public void onWaitApplicationInitEnd() {
                LogUtil.i(TAG, "onWaitApplicationInitEnd");
            }

            @Override
            public void onApplicationInitEnd(boolean isTimeout) {
                // Stays empty if the ability bean or its status is missing. Because empty is not
                // "hising", the jump still happens in that case.
                String sceneCode = "";
                UniversalAbilityBean universalAbilityBean = AbilityManager.getInstance().getAbilityListBean();
                if (universalAbilityBean != null && universalAbilityBean.getJuuiStatus() != null) {
                    sceneCode = universalAbilityBean.getJuuiStatus().getSceneCode();
                }
                LogUtil.i(TAG, "onApplicationInitEnd sceneCode =", sceneCode);
                // 当前处于 hising 场景时不跳转
                if (!TextUtils.equals("hising", sceneCode)) {
                    // The jump string is looked up with the same event key that selected this
                    // path, then started with this service as the context.
                    String juri = KeyEventServiceUtil.getJumpString("Microphone.doubleclick");
                    StartAppUtil.startApp(KeyEventService.this, juri);
                }
            }
        });
    }
}
