/*
 * Loads the channel category list for a token and narrows it to categories whose second-level AI
 * channels the server fills in. doInBackground reads params as token, then product type. It
 * fetches all categories and passes a non-empty result to getAllChannelsAI. That method clears the
 * channels of AI categories, refetches them in one request by id, and removes every category left
 * with no channels. The result reaches callbacks through the Task base under this task's tag.
 */
package com.ju.lb.manager.task;

import android.text.TextUtils;

import com.ju.lb.manager.LBApiManager;
import com.ju.lb.scene.channel.Category;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取所有频道列表接口任务类<br/>
 */
public class TaskGetCategoryList extends Task<ArrayList<Category>> {

    private final String TAG = "TaskGetCategoryList";

    public TaskGetCategoryList(String tag) {
        super(tag);
    }

    @Override
    protected ArrayList<Category> doInBackground(String... params) {
        // An absent or empty token returns null, which the base reports to callbacks as failure.
        final String token = (params == null || params.length <= 0) ? "" : params[0];
        if (TextUtils.isEmpty(token)) {
            //没有token，终止执行
            LogUtil.e(TAG, "no token when read category list.");
            return null;
        }

        //频道类型，默认为"0"
        final String productType = (params == null || params.length <= 1) ? "0" : params[1];
        LogUtil.i(TAG, "productType:", productType);

        ArrayList<Category> categoriesAll = null;
        try {
            //读取所有频道列表
            categoriesAll = getAllChannels(token, productType);
            // getAllChannels yields an empty list rather than null on any error. An empty list
            // skips the AI step and is returned as is, so callbacks then see success with no
            // categories.
            if (categoriesAll != null && categoriesAll.size() != 0) {
                //读取所有AI频道列表
                categoriesAll = getAllChannelsAI(categoriesAll, productType);
                return categoriesAll;
            }
        } catch (Throwable e) {
            // If getAllChannelsAI throws, the list may already be partly changed, so null is
            // returned below and reported as failure.
            LogUtil.w(TAG, "doInBackground: ", e);
            categoriesAll = null;
        }

        return categoriesAll;
    }

    /**
     * 读取所有频道列表接口
     */
    private ArrayList<Category> getAllChannels(String token, String productType) {
        // Every failure path below only logs, so the caller gets this list, left empty when the
        // request, body read or parse fails or Category.create returns null.
        ArrayList<Category> categoriesAll = new ArrayList<>();
        try {
            HiResponse response = LBApiManager.getAllChannels(token, getParams(productType));
            if (response.isSuccessful()) {
                //返回结果
                String jsonData = response.getBody().string();
                ArrayList<Category> categories = Category.create(2, new JSONObject(jsonData));
                if (categories != null) {
                    categoriesAll.addAll(categories);
                }

            } else {
                //网络请求失败
                int code = response.getCode();
                LogUtil.d(TAG, "read category code: ", code);
            }

        } catch (HttpException e) {
            LogUtil.w(TAG, "getAllChannels: ", e);

        } catch (JSONException e) {
            LogUtil.w(TAG, "getAllChannels: ", e);

        } catch (Throwable e) {
            LogUtil.w(TAG, "getAllChannels: ", e);
        }

        return categoriesAll;
    }

    /**
     * 读取页面所有AI频道列表
     */
    public ArrayList<Category> getAllChannelsAI(ArrayList<Category> mCategoryList, String productType) {
        //AI频道
        ArrayList<Category> mCategoryAIList = new ArrayList<>();

        // AI categories have their channels emptied first, so one the second request does not
        // return ends up with no channels and is dropped below.
        for (Category category : mCategoryList) {
            //判断是否是AI频道（一级）
            if (category != null && category.isAICategory()) {
                if (category.channels != null) {
                    category.channels.clear();
                }
                mCategoryAIList.add(category);
            }
        }

        //调用接口读取二级AI
        int cacheSize = mCategoryAIList == null ? 0 : mCategoryAIList.size();
        if (cacheSize > 0) {
            // Builds the ids parameter as a bracketed comma list, e.g. AI ids 3 and 8 give
            // "[3,8]".
            StringBuffer stringBuffer = new StringBuffer("[");
            Category category = null;
            for (int i = 0; i < cacheSize; i++) {
                category = mCategoryAIList.get(i);
                if (i == 0)
                    stringBuffer.append(category.id);
                else
                    stringBuffer.append(",").append(category.id);
            }
            stringBuffer.append("]");

            //读取所有AI频道列表
            HashMap<String, String> param = new HashMap<>();
            param.put("ids", stringBuffer.toString());
            param.put("ProductType", productType);

            List<Category> categoryListAI = Category.create(2, LBApiManager.getAllChannelsAI(param));

            if (categoryListAI != null && categoryListAI.size() > 0) {
                //将二级AI频道列表放置到一级列表
                for (Category categoryAI : categoryListAI) {
                    for (Category categoryOne : mCategoryAIList) {
                        // A match replaces the AI category's channels with those returned; the
                        // same Category objects sit in mCategoryList, so the full list sees the
                        // change.
                        if (categoryAI.id == categoryOne.id) {
                            categoryOne.channels.clear();
                            categoryOne.channels.addAll(categoryAI.channels);
                        }
                    }
                }
            }
        }

        //清除二级频道为空的一级频道
        for (int i = mCategoryList.size() - 1; i >= 0; i--) {
            // Runs backward for index removal and drops every category, AI or not, whose channels
            // list is empty; the list passed in is changed in place and returned.
            if (mCategoryList.get(i).channels.size() == 0)
                mCategoryList.remove(i);
        }

        LogUtil.i(TAG, "categoriesAll size:", mCategoryList.size());

        return mCategoryList;
    }

    /**
     * 参数
     */
    private HashMap<String, String> getParams(String productType) {
        HashMap<String, String> params = new HashMap<>();
        // lastUpdateTime is always sent as "0".
        params.put("lastUpdateTime", String.valueOf(0));
        //频道类型
        params.put("ProductType", productType);
        return params;
    }
}
