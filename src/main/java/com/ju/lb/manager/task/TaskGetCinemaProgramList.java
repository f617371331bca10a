/*
 * Fetches the carousel program tiles for one channel and flattens the first column of the response
 * into a list for Task callbacks. Params are token, channelId, channelType and subType in that
 * order. Only channelId is required; the others are logged when empty and still sent as empty
 * strings.
 */
package com.ju.lb.manager.task;

import android.text.TextUtils;

import com.ju.lb.manager.LBApiManager;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataSideBar;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 读取轮播节目单<br/>
 */
public class TaskGetCinemaProgramList extends Task<ArrayList<DataTile>> {

    private final String TAG = "TaskGetCinemaProgramList";

    public TaskGetCinemaProgramList(String tag) {
        super(tag);
    }

    @Override
    protected ArrayList<DataTile> doInBackground(String... params) {
        final String token = (params == null || params.length <= 0) ? "" : params[0];
        // Unlike most tasks here, an empty token does not stop the request; it is passed on as ""
        // to the API call.
        if (TextUtils.isEmpty(token)) {
            //没有token，仅记录日志
            LogUtil.e(TAG, "no token when read cinema program list.");
        }

        final String channelId = (params == null || params.length <= 1) ? "" : params[1];
        if (TextUtils.isEmpty(channelId)) {
            //没有channelId，终止执行
            LogUtil.e(TAG, "no channelId when read cinema program list.");
            return null;
        }

        //频道类型
        final String channelType = (params == null || params.length <= 2) ? "" : params[2];
        if (TextUtils.isEmpty(channelType)) {
            //没有channelType，仅记录日志
            LogUtil.e(TAG, "no channelType when read cinema program list.");
        }

        //二级分类ID
        final String subType = (params == null || params.length <= 3) ? "" : params[3];
        if (TextUtils.isEmpty(subType)) {
            //没有subType，仅记录日志
            LogUtil.e(TAG, "no subType when read cinema program list.");
        }

        // A failed request or parse returns null, as a missing channelId does; an empty list
        // means no programs.
        ArrayList<DataTile> tileArrayList = new ArrayList<>();

        try {
            JSONObject objectParam = new JSONObject();
            // channelType and subType travel as one JSON string under "param", e.g. channelType
            // "1" with no subType gives an object with channelType "1" and subType "".
            objectParam.put("channelType", channelType);
            objectParam.put("subType", subType);

            HashMap<String, String> param = new HashMap<>();
            param.put("param", objectParam.toString());
            param.put("columnId", "0");
            param.put("id", String.valueOf(channelId));
            param.put("sceneCode", "JUUICinemaProgramList");

            //轮播节目单的读取
            String jsonData = LBApiManager.getCinemaProgramlist(token, param);
            LogUtil.d(TAG, "read cinema program list: " + jsonData);
            DataSideBar dataSideBar = JsonUtil.parse(jsonData, DataSideBar.class);
            if (dataSideBar != null && dataSideBar.columns != null
                    && dataSideBar.columns.length > 0) {
                //目前只用第一个元素
                DataColumns dataColumn = dataSideBar.columns[0];
                if (dataColumn != null && dataColumn.tiles != null
                        && dataColumn.tiles.length > 0) {
                    // Null tiles are skipped, so tiles [a, null, b] in the first column give [a,
                    // b]; later columns are ignored.
                    for (DataTile dataTile : dataColumn.tiles) {
                        if (dataTile != null) {
                            tileArrayList.add(dataTile);
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception, including one from building the JSON parameter, yields null rather
            // than the partly filled list.
            return null;
        }
        return tileArrayList;
    }
}
