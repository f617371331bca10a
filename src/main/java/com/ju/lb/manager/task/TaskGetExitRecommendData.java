/*
 * Fetches the exit-recommendation column and parses it for Task callbacks. The area, region and
 * ISP codes from LBSdkConfigManager go in as parameters; params passed to doInBackground are
 * ignored.
 */
package com.ju.lb.manager.task;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.manager.LBSdkConfigManager;
import com.ju.lb.model.RecommendColumn;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 读取退出推荐数据列表<br/>
 */
public class TaskGetExitRecommendData extends Task<RecommendColumn> {

    private static final String TAG = "TaskGetExitRecommendData";

    public TaskGetExitRecommendData(String tag) {
        super(tag);
    }

    @Override
    protected RecommendColumn doInBackground(String... params) {
        //推荐数据
        RecommendColumn recommendColumn = null;

        //接口参数
        HashMap<String, String> param = new HashMap<>();
        // The SDK config codes are read when the task runs, not when it is built, so values set
        // before execution are used.
        param.put("sceneCode", "channelExitRec");
        param.put("areaCode", LBSdkConfigManager.getCityCode());
        param.put("regionCode", LBSdkConfigManager.getRegionCode());
        param.put("ispCode", LBSdkConfigManager.getIspCode());
        param.put("resourceType", "1");

        try {
            //接口读取的推荐列表
            String jsonData = LBApiManager.getExitRecommendData(param);
            LogUtil.d(TAG, "doInBackground-jsonData:", jsonData);
            //解析推荐数据
            recommendColumn = RecommendColumn.create(jsonData);

        } catch (Throwable e) {
            // A failed request or parse leaves recommendColumn null, reported as failure.
            e.printStackTrace();
        }

        return recommendColumn;
    }
}
