/*
 * Fetches the static carousel system parameters with fixed productCode and sceneCode values and
 * maps the JSON onto StaticSecondParams for Task callbacks; params passed to doInBackground are
 * ignored.
 */
package com.ju.lb.manager.task;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.model.StaticSecondParams;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 读取轮播静态系统参数<br/>
 *
 */
public class TaskGetStaticSecondParamsData extends Task<StaticSecondParams> {

    private final String TAG = "TaskGetStaticSecondParamsData";

    public TaskGetStaticSecondParamsData(String tag) {
        super(tag);
    }

    @Override
    protected StaticSecondParams doInBackground(String... params) {
        //参数数据
        StaticSecondParams staticParams = null;

        //接口参数
        HashMap<String, String> param = new HashMap<>();
        param.put("productCode", "0");
        param.put("sceneCode", "STATIC_CAROUSEL_SYSPARAMS");

        try {
            //接口读取的参数数据
            String jsonData = LBApiManager.getStaticSecondParams(param);
            LogUtil.d(TAG, "TaskGetStaticSecondParamsData-jsonData:", jsonData);
            //解析参数数据
            staticParams = JsonUtil1.fromJson(jsonData, StaticSecondParams.class);
            LogUtil.d(TAG, "TaskGetStaticSecondParamsData-staticSecondParams:", staticParams);

        } catch (Exception e) {

            // Only Exception is caught here, so an Error from the request or parsing propagates
            // out of doInBackground instead of returning null.
            e.printStackTrace();
        }

        return staticParams;
    }
}
