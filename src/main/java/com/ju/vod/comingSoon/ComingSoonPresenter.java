/*
 * Fetches coming-soon pages and passes each result to the view, with meta as the paging cursor.
 * getComingSoonList turns meta into page parameters and sends a request with the scene code from
 * init. Both outcomes go through handleResult, which posts success or error to the view.
 * loadComingSoonData requests a page only for a meta it has not requested before, and setMeta,
 * getMeta and hasMoreComingSoonData hold the cursor the view pages with.
 */
package com.ju.vod.comingSoon;

import android.content.Context;
import android.text.TextUtils;

import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.comingSoon.ComingSoonBean;
import com.ju.sysonline.comingSoon.ComingSoonParam;
import com.ju.sysonline.comingSoon.ComingSoonResultResp;
import com.ju.vod.main.detail.vod.VodUtil;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ComingSoonPresenter extends BasePresenter<IComingSoonContract.IComingSoonView>
        implements IComingSoonContract.IComingSoonPresenter {
    private static final String TAG = "ComingSoonPresenter";
    private static final String LOGIC_NAME = "com.ju.vod.comingSoon.ComingSoonPresenter";
    private Context mContext;
    /**
     * Meta values already requested through loadComingSoonData. Entries stay for the presenter's
     * lifetime, so each non-empty meta is requested this way at most once, even if its request
     * failed.
     */
    private Set<String> mLoadingCommingSoonIdSet = new HashSet<>();
    private String mMeta;
    private String mSceneCode;

    public ComingSoonPresenter(Context context, IComingSoonContract.IComingSoonView iView) {
        super(context, iView, LOGIC_NAME);
        mContext = context;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void init(String sceneCode) {
        mSceneCode = sceneCode;
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void getComingSoonList(String meta) {
        String pageNum = "0";
        String pageSize = "0";
        String isSmart = "";
        if (!TextUtils.isEmpty(meta)) {
            Map<String, String> params = VodUtil.getParams(meta);
            pageNum = params.get("pageNum");
            pageSize = params.get("pageSize");
            isSmart = params.get("isSmart");
        }
        ComingSoonBean comingSoonBean = new ComingSoonBean();
        try {
            comingSoonBean.onCreate(getContext());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        ComingSoonParam comingSoonParam = new ComingSoonParam(pageNum, pageSize, isSmart, "0", "1", mSceneCode);
        comingSoonBean.request2(comingSoonParam, new AbsRequestBean.ICallback<ComingSoonResultResp>() {
            @Override
            public void onSuccess(ComingSoonResultResp data) {
                LogUtil.i(TAG, TAG, "getComingSoonList onSuccess");
                handleResult(data);
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, TAG, "getComingSoonList onFailure");
                handleResult(null);
            }
        });
    }

    /**
     * Delivery is posted to the base handler and dropped when the handler or the view is null.
     * Only a non-null response with resultCode 0 counts as success.
     */
    private void handleResult(ComingSoonResultResp data) {
        if (getmHandler() != null && getPresenterView() != null) {
            getmHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (data != null && data.resultCode == 0) {
                        getPresenterView().success(data);
                    } else {
                        getPresenterView().error();
                    }
                }
            });
        }
    }

    @Override
    public void loadComingSoonData(String callMeta) {
        // An empty meta is never recorded, so every call with an empty meta goes to the network.
        if (!mLoadingCommingSoonIdSet.contains(callMeta)) {
            addComingSoonLoadingRecord(callMeta);
            //调用网络加载数据
            getComingSoonList(callMeta);
        }
    }

    private void addComingSoonLoadingRecord(String loadingId) {
        if (!TextUtils.isEmpty(loadingId)) {
            mLoadingCommingSoonIdSet.add(loadingId);
        }
    }

    @Override
    public void setMeta(String meta) {
        mMeta = meta;
    }

    @Override
    public String getMeta() {
        return mMeta;
    }

    @Override
    public boolean hasMoreComingSoonData() {
        return !TextUtils.isEmpty(mMeta)
                && !"no_more_data".equals(mMeta);
    }
}
