/*
 * Detail-page component that connects the page to the shared RelayServiceManager so playback can
 * be handed to another device. On view creation it registers itself as the IRelayService, caches
 * the data manager and context, binds the relay service when the type code qualifies, and listens
 * for a voice relay broadcast. On destroy it undoes these steps. A relay, whether started by a
 * caller or by the broadcast, builds a JSON jump description from the current player info, checks
 * that it is valid JSON, and passes it to the manager. When the result says playback should not
 * continue here, the broadcast path finishes the UI.
 */
package com.ju.vod.component.relay_service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.feedback.toast.JuToast;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.utils.ResourceUtils;

public class RelayServiceComponent extends VideoDetailBaseComponent implements IRelayService {
    public static final String TAG = "RelayServiceComponent";

    /**
     * Lazily filled from the process-wide singleton, so every component shares one manager and its
     * bind state.
     */
    private RelayServiceManager mRelayServiceManager;
    private VideoDetailDataManager mDataManager;
    private Context mContext;

    private RelayServiceManager getRelayServiceManager() {
        if (mRelayServiceManager == null) {
            mRelayServiceManager = RelayServiceManager.getInstance();
        }
        return mRelayServiceManager;
    }

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(IRelayService.class, this);
        }
        // mDataManager and mContext must be set before bindRelayService and registerVoiceReceiver,
        // since the type-code check, getOceanId and receiver registration all read them.
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        if (videoDetailContext != null) {
            mDataManager = videoDetailContext.getVideoDetailDataManager();
        }
        if (manager != null) {
            mContext = mManager.getContext();
        }
        this.bindRelayService();
        registerVoiceReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        unRegisterVoiceReceiver();
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IRelayService.class);
        }
        this.unbindRelayService();
        super.onDestroy();
    }

    @Override
    public void bindRelayService() {
        // Binding is skipped entirely for type codes outside the accepted pair, so such pages
        // never touch the manager's binding.
        boolean needBindRelayService = needBindRelayService();
        LogUtil.i(TAG, "bindRelayService needBindRelayService:", needBindRelayService);
        if (!needBindRelayService) {
            return;
        }
        RelayServiceManager manager = getRelayServiceManager();
        if (manager != null) {
            String oceanId = getOceanId();
            LogUtil.i(TAG, "bindRelayService oceanId:", oceanId);
            // The ocean id must be set before bindService, which passes it to the bind call and to
            // the status report on success.
            manager.setOceanId(oceanId);
            manager.bindService();
        }
    }

    @Override
    public void reBindRelayService() {
        RelayServiceManager manager = getRelayServiceManager();
        // The manager itself ignores an empty id or one equal to the current id.
        if (needBindRelayService() && manager != null) {
            manager.reBindService(getOceanId());
        }
    }

    @Override
    public void unbindRelayService() {
        boolean canUnbindService = canUnbindService();
        LogUtil.i(TAG, "unbindRelayService canUnbindService:", canUnbindService);
        RelayServiceManager manager = getRelayServiceManager();
        // Unbinding only happens when canUnbindService allows it, leaving the shared binding in
        // place while getContentActivitySize reports a non-zero count.
        if (canUnbindService && manager != null) {
            manager.unbindService();
            manager.resetRelayStatus();
        }
    }

    @Override
    public boolean supportRelayService() {
        boolean support = false;
        RelayServiceManager manager = getRelayServiceManager();
        // Availability is whatever the last onAbilityAvailable callback reported; it reads false
        // before any bind and after a reset.
        if (manager != null && manager.isAbilityAvailable()) {
            support = true;
        }
        LogUtil.i(TAG, "supportRelayService:", support);
        return support;
    }

    @Override
    public void startRelay(String msg, boolean fromVoice, RelayServiceManager.StartRelayCallBack callBack) {
        LogUtil.i(TAG, "startRelay extraMsg:", msg, "formVoice:", fromVoice);
        // The toast is shown before the jump data is checked, so it appears even when the relay is
        // then abandoned.
        JuToast.showToast(ResourceUtils.getContext(), "正在寻找接力设备", 2000);
        RelayServiceManager manager = getRelayServiceManager();
        if (manager != null) {
            String jumpData = getRelayServiceTargetJson();
            // When the jump data is rejected, the relay stops here and callBack is never called.
            if (!JsonUtil1.isGoodJson(jumpData)) {
                LogUtil.e(TAG, "startRelay failed error jumpData");
                return;
            }
            LogUtil.d(TAG, "RelayServicePlayStatus jumpData", jumpData);
            manager.startRelay(jumpData, msg, fromVoice, callBack);
        }
    }

    /**
     * 注册接力的语音广播
     */
    private void registerVoiceReceiver() {
        if (mContext != null) {
            IntentFilter intentFilter = new IntentFilter("com.keylab.speech.relay");
            mContext.registerReceiver(mVoiceRelayServiceReceiver, intentFilter);
        } else {
            LogUtil.e(TAG, "registerVoiceReceiver failed");
        }
    }

    /**
     * 解注册接力的语音广播
     */
    private void unRegisterVoiceReceiver() {
        // Guarded by the same null check as registration; Android throws IllegalArgumentException
        // when unregistering a receiver that was never registered.
        if (mContext != null) {
            mContext.unregisterReceiver(mVoiceRelayServiceReceiver);
        }
    }

    private BroadcastReceiver mVoiceRelayServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored; the relay_aiot extra is passed on as the
            // message, and fromVoice true selects the voice relay call in the manager.
            if (intent == null || intent.getExtras() == null) {
                return;
            }
            String extraMsg = intent.getStringExtra("relay_aiot");
            startRelay(extraMsg, true, new RelayServiceManager.StartRelayCallBack() {
                @Override
                public void getRelayResult(boolean bindSuccess, boolean continuePlay, String extraMsg) {
                    LogUtil.i(TAG, "startRelayService getRelayResult bindSuccess:", bindSuccess, " continuePlay:", continuePlay, "extra:", extraMsg);
                    // finishUI runs whenever continuePlay is false, whatever bindSuccess says.
                    if (!continuePlay) { // 如果接力成功，该设备暂停播放
                        finishUI();
                        LogUtil.i(TAG, "RelayServicePlayStatus Play Pause");
                    }
                }
            });
        }
    };

    /**
     * 获取接力的Json数据
     */
    private String getRelayServiceTargetJson() {
        // Stays empty when no player info is available.
        String jumpData = "";
        BasePlayInfo playInfo = getPlayerVideoInfo();
        if (playInfo != null) {
            String id = playInfo.getProgramId();
            String videoId = playInfo.getmVideoId();
            String categoryId = playInfo.getCategoryId();
            // Episode is sent one-based and position in whole seconds: episode index 2 with
            // position 125400 gives episodePosition "3" and voiceStartPosition "125".
            String episodePosition = String.valueOf(playInfo.getEpisodeIndex() + 1);
            String voiceStartPosition = String.valueOf(playInfo.getPosition() / 1000);

            StringBuilder builder = new StringBuilder();
            builder.delete(0, builder.length());
            builder.append("{\"startupType\":4,");
            builder.append("\"startupUrl\":[{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"},");
            builder.append("{\"key\": \"packageName\",\"value\": \"com.fenmevik.tv.vod\",\"type\": \"String\"},");
            builder.append("{\"key\": \"superAppParam\",\"value\": {");
            builder.append("\"productCode\":").append("\"").append("1").append("\",");
            builder.append("\"typeCode\":").append("\"").append("1013").append("\",");
            builder.append("\"id\":").append("\"").append(id).append("\",");
            builder.append("\"categoryId\":").append("\"").append(categoryId).append("\",");
            builder.append("\"videoId\":").append("\"").append(videoId).append("\",");
            builder.append("\"episodePosition\":").append("\"").append(episodePosition).append("\",");
            builder.append("\"voiceStartPosition\":").append("\"").append(voiceStartPosition).append("\"");
            builder.append("},\"type\": \"String\"}]}");
            jumpData = builder.toString();
        }
        return jumpData;
    }

    /**
     * 从启动 Intent 获取 oceanId
     */
    private String getOceanId() {
        // Returns an empty string when the context is not an Activity or its intent is null; a
        // missing extra yields null from getStringExtra.
        String oceanId = "";

        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            Intent intent = activity.getIntent();
            if (intent != null) {
                oceanId = intent.getStringExtra("oceanId");
            } else {
                LogUtil.e(TAG, "getOceanId failed,empty intent");
            }
        } else {
            LogUtil.e(TAG, "getOceanId failed,empty mContext");
        }
        LogUtil.i(TAG, "getOceanId oceanId", oceanId);
        return oceanId;
    }

    /**
     * 目前的页面栈下，数量是否只存在当前的Activity页面
     */
    private boolean canUnbindService() {
        boolean unbind = false;
        Activity activity = getActivity();
        if (activity instanceof ContentDetailActivity) {
            int size = ((ContentDetailActivity) activity).getContentActivitySize();
            LogUtil.i(TAG, "canUnbindService contentActivitySize:", size);
            // Only a count of exactly zero allows unbinding; any activity that is not a
            // ContentDetailActivity also keeps the binding.
            if (size == 0) {
                unbind = true;
            }
        }
        return unbind;
    }

    /**
     * typeCode 为 1001 或 1013 时才绑定接力服务
     */
    private boolean needBindRelayService() {
        boolean needBind = false;
        if (mDataManager != null) {
            String typeCode = mDataManager.getTypeCode();
            LogUtil.i(TAG, "supportRelayService:", typeCode);
            if (TextUtils.equals("1001", typeCode)
                    || TextUtils.equals("1013", typeCode)) {
                needBind = true;
            }
        }
        return needBind;
    }
}
