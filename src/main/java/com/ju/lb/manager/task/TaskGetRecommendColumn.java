/*
 * Fetches and parses the recommendation column whose id is the first param, for delivery through
 * the Task base.
 */
package com.ju.lb.manager.task;

import android.text.TextUtils;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.model.RecommendColumn;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;

/**
 * 读取精品推荐列表任务类<br/>
 */
public class TaskGetRecommendColumn extends Task<RecommendColumn> {

    private final String TAG = "TaskGetRecommendColumn";

    public TaskGetRecommendColumn(String tag) {
        super(tag);
    }

    @Override
    protected RecommendColumn doInBackground(String... params) {
        final String columnId = (params == null || params.length <= 0) ? "" : params[0];
        // An absent or empty column id returns null without a request.
        if (TextUtils.isEmpty(columnId)) {
            //没有栏目ID，终止执行
            LogUtil.e(TAG, "no columnId when read recommend column.");
            return null;
        }

        //读取栏目参数
        HashMap<String, String> param = getParams();
        // columnId is the only parameter added to the otherwise empty map from getParams.
        param.put("columnId", columnId);

        try {
            //精品推荐读取的结果
            String jsonData = LBApiManager.getRecommendColumn(param);
            LogUtil.d(TAG, "read recommend column: ", jsonData);
            //解析精品推荐列表
            RecommendColumn recommendColumn = RecommendColumn.create(jsonData);
            return recommendColumn;

        } catch (Throwable e) {
            // A request or parse failure falls through to null, reported to callbacks as failure.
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
