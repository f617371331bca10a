/*
 * Fetches related-video recommendations for a video id and parses them for Task callbacks. The
 * third param chooses between two scene setups. Params are id, tabId and isPureRelated; only id is
 * required.
 */
package com.ju.lb.manager.task;

import android.text.TextUtils;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.model.RelatedRecommendation;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 读取相关视频推荐列表任务类<br/>
 */
public class TaskGetRelatedRecommendation extends Task<RelatedRecommendation> {

    private final String TAG = "TaskGetRelatedRecommendation";

    public TaskGetRelatedRecommendation(String tag) {
        super(tag);
    }

    @Override
    protected RelatedRecommendation doInBackground(String... params) {
        final String id = (params == null || params.length <= 0) ? "" : params[0];
        if (TextUtils.isEmpty(id)) {
            //没有视频ID，终止执行
            LogUtil.e(TAG, "no id when read related recommendation.");
            return null;
        }

        // A missing tabId defaults to "" and is sent only in the non-pure branch.
        final String tabId = (params == null || params.length <= 1) ? "" : params[1];

        final String isPureRelated = (params == null || params.length <= 2) ? "false" : params[2];

        //读取推荐列表参数
        HashMap<String, String> param = getParams();
        param.put("id", id);

        // Only the exact string "true" selects the pure branch; "TRUE", "1" or a missing flag give
        // productCode "6", sceneCode "lunbo" and the tabId.
        if ("true".equals(isPureRelated)) {
            //纯相关接口
            param.put("productCode", "1");
            param.put("sceneCode", "vodPureRelatedRec");
        } else {
            //相关接口
            param.put("productCode", "6");
            param.put("sceneCode", "lunbo");
            param.put("tabId", tabId);
        }

        try {
            //相关推荐读取的结果
            String jsonData = LBApiManager.getRelatedRecommendation(param);
            LogUtil.d(TAG, "read recommend column: ", jsonData);
            //解析相关推荐列表
            RelatedRecommendation relatedRecommendation = RelatedRecommendation.create(jsonData);

            return relatedRecommendation;

        } catch (Throwable e) {
            // A failed request or parse returns null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取参数<br/>
     *
     * @return 参数
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        return params;
    }
}
