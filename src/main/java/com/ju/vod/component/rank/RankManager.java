/*
 * Loads rank list content for each rank tab and caches it for the tab UI. startLoadRankContent
 * requests one rank through RankRequestModule, parses the first returned column into ItemBean
 * objects stored in mContentMap under the rank id, keeps any valid JSON jump parameter in
 * mJumpParamMap, and reports the outcome through RequestCallback. getDataByTabId later reads the
 * cached list and appends the jump parameter to it.
 */
package com.ju.vod.component.rank;

import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.data_manager.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankManager {
    public final static String TAG = "RankManager";

    private Map<String, String> mJumpParamMap = new HashMap<>();
    private Map<String,List<ItemBean>> mContentMap = new HashMap<>();

    //只维护一种Parser
    private Parser mParser = new Parser(JuApplication.sContext);
    private String programId;
    private String categoryId;
    private String productCode;
    //上次请求的TabId
    private String mLoadingRankId = null;
    public RankManager(String programId, String categoryId, String productCode) {
        this.programId = programId;
        this.categoryId = categoryId;
        this.productCode = productCode;
    }

    public void startLoadRankContent(final String rankId, final RequestCallback callback) {
        // Only the most recently requested id is blocked; mLoadingRankId is never cleared, so
        // asking again for the same id is ignored even after its request finished, until another
        // id is requested in between. A null id is never blocked.
        if(rankId!=null && rankId.equals(mLoadingRankId)){
            LogUtil.e(TAG,"startLoadRankContent",rankId,"is loading");
            return;
        }
        mLoadingRankId = rankId;

        RankRequestModule.startLoadRankContent(rankId,programId, categoryId, productCode, new AbsRequestBean.ICallback<RelatedRecommendEntity>() {
            @Override
            public void onSuccess(RelatedRecommendEntity data) {
                // Success needs at least one column; a null or empty response is reported as
                // failure and nothing is cached.
                if (data != null && data.columns != null && data.columns.size() > 0) {
                    LogUtil.d(TAG, "startLoadRankContent categoryJumpParam=", data.categoryJumpParam);
                    // The jump parameter is stored only when it is non-empty, well-formed JSON;
                    // otherwise any earlier value for this rank stays.
                    if (!TextUtils.isEmpty(data.categoryJumpParam) && JsonUtil1.isGoodJson(data.categoryJumpParam)) {
                        mJumpParamMap.put(rankId, data.categoryJumpParam);
                    }
                    LogUtil.d(TAG, "startLoadRankContent content=", JsonUtil.serialize(data.columns));

                    List<ColumnShowBean> columnShowBeans = ColumnShowBean.parse(data.columns);
                    // If ColumnShowBean.parse returns null, nothing is cached but the callback
                    // still reports true.
                    if (columnShowBeans != null) {
                        try {
                            if(mParser!=null) {
                                // Only the first column is parsed. A parse exception stores
                                // nothing and the callback reports false.
                                ArrayList<ItemBean> itemBeans = mParser.parse(columnShowBeans.get(0)).getItemBeanList();
                                // The new list replaces any earlier one for this rank, including a
                                // jump parameter that getDataByTabId had appended to the old list.
                                mContentMap.put(rankId,itemBeans);
                            }
                        } catch (JuPlatException e) {
                            e.printStackTrace();
                            if(callback!=null) {
                                callback.onFinish(false);
                            }
                            return;
                        }
                    }
                    if(callback!=null) {
                        callback.onFinish(true);
                    }
                } else {
                    //内容为空  默认加载失败
                    if(callback!=null) {
                        callback.onFinish(false);
                    }
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception ex) {
                if(callback!=null) {
                    callback.onFinish(false);
                }
            }
        });
    }


    /**
     * Returns the stored list itself, or null before a successful load. With a jump parameter the
     * string is appended to that same list once: three ItemBeans come back as four elements with a
     * String last, and later calls see the String at the end and add nothing.
     */
    public List getDataByTabId(String tabId){
        List urls = mContentMap.get(tabId);
        if(urls!=null && urls.size()>0 && hasJumpParam(tabId) && !(urls.get(urls.size() -1) instanceof String)){
            urls.add(getJumpParam(tabId));
        }
        return urls;
    }

    public String getJumpParam(String tabId){
        return mJumpParamMap.get(tabId);
    }

    public boolean hasJumpParam(String tabId){
       // Because only non-empty values are ever stored, this is true exactly when a jump parameter
       // was saved for the tab.
       return mJumpParamMap.containsKey(tabId)&& !TextUtils.isEmpty(mJumpParamMap.get(tabId));
    }
}
