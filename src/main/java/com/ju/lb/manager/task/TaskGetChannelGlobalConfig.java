/*
 * Reads the channel global configuration for a token and parses it. It stores the config's
 * boot-tips flag in LBDataManager before the Task base hands the config to callbacks.
 */
package com.ju.lb.manager.task;

import android.text.TextUtils;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.scene.channel.config.ChannelGlobalConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 读取频道全局配置接口任务类<br/>
 */
public class TaskGetChannelGlobalConfig extends Task<ChannelGlobalConfig> {

    private final String TAG = "TaskGetChannelGlobalConfig";

    public TaskGetChannelGlobalConfig(String tag) {
        super(tag);
    }

    @Override
    protected ChannelGlobalConfig doInBackground(String... params) {
        final String token = (params == null || params.length <= 0) ? "" : params[0];
        // An absent or empty token returns null without a request.
        if (TextUtils.isEmpty(token)) {
            //没有token，终止执行
            LogUtil.e(TAG, "no token when read channel global config.");
            return null;
        }

        ChannelGlobalConfig channelGlobalConfig = null;
        try {
            //读取频道全局配置的结果
            String jsonData = LBApiManager.getSystemParameter(token, getParams());
            LogUtil.d(TAG, "read channel global config: ", jsonData);
            //解析频道全局配置
            channelGlobalConfig = ChannelGlobalConfig.create(jsonData);

            // If the LBDataManager call throws, the already parsed config is still returned, since
            // the catch only prints the trace.
            if (channelGlobalConfig != null) {
                //开机进入直播开关显示
                LBDataManager.setBootEnterSwitchDisplay(channelGlobalConfig.isShowBootTips());
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return channelGlobalConfig;
    }

    /**
     * 获取参数<br/>
     * <br/>
     * @return 参数
     */
    private HashMap<String, String> getParams() {
        // No extra query parameters are added; the map is sent empty.
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
