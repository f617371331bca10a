/*
 * Fetches and parses the channel product configuration with no input, delivering it through the
 * Task base under this task's tag.
 */
package com.ju.lb.manager.task;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.scene.channel.config.ChannelProductConfig;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 读取频道产品配置<br/>
 */
public class TaskGetChannelProductConfig extends Task<ChannelProductConfig> {

    private final static String TAG = "TaskGetChannelProductConfig";

    public TaskGetChannelProductConfig(String tag) {
        super(tag);
    }

    @Override
    protected ChannelProductConfig doInBackground(String... params) {
        //产品配置
        ChannelProductConfig config = null;
        // Any failure in the request or parsing leaves config null, which callbacks receive as
        // failure.
        try {
            //读取并解析产品配置
            config = ChannelProductConfig.create(LBApiManager.getProductConfig(getParams()));
        } catch (Throwable e) {
            LogUtil.w(TAG, "doInBackground: ", e);
        }
        return config;
    }

    /**
     * 获取参数<br/>
     *
     * @return 参数
     */
    private HashMap<String, String> getParams() {
        // Sent empty; params passed to doInBackground are ignored.
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
