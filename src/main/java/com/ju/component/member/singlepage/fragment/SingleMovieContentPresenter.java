/*
 * Requests the movie tiles for the entry held in mLeftInfo and shows them, falling back to a
 * recommendation list when that request fails, returns a nonzero resultCode or yields no cards.
 * initialize sends the first request through mMovieBean, and every fallback path leads to
 * requestRecommend. requestRecommend either posts one fixed card for a special subtype or asks
 * mRecommendBean for columns. Every list reaches the view through updateUi, flagged false for
 * movie results and true for recommendation results.
 */
package com.ju.component.member.singlepage.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.netParam.MemberRecommendParam;
import com.ju.component.member.singlepage.entity.SingleMovieLeftInfo;
import com.ju.component.member.singlepage.entity.SingleMovieTileInfo;
import com.ju.component.member.singlepage.netbean.SingleMovieBean;
import com.ju.component.member.singlepage.netparam.SingleMovieParam;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

public class SingleMovieContentPresenter extends SingleMovieBasePresenter {
    private static final String TAG ="SingleMovieContentPresenter";

    private SingleMovieBean mMovieBean = new SingleMovieBean();

    /**
     * Both request beans get onCreate with the context here, before initialize can send anything
     * through them; a JuSysException is only printed, so the presenter is still built.
     */
    public SingleMovieContentPresenter(Context context, ISingleMovieContract.ISingleTicketView view, SingleMovieLeftInfo info) {
        super(context,view);
        mLeftInfo = info;
        try {
            mMovieBean.onCreate(context);
            mRecommendBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void requestSingleData() {

    }

    @Override
    public void initialize() {
        // Without left info no request is sent and the view is never updated; this guard also
        // keeps requestRecommend and requestCommonRecommend, which read mLeftInfo unchecked, from
        // running with null.
        if (mLeftInfo == null) {
            LogUtil.d(TAG, "mLeftInfo is null");
            return;
        }
        String sceneCode = mLeftInfo.sceneCode;
        String pageCode = mLeftInfo.pageCode;
        SingleMovieParam param = new SingleMovieParam(sceneCode);
        // liveFilterType becomes 1 only for this one subtype code; otherwise it stays 0, and the
        // mapper still writes that 0 into the request JSON.
        if (TextUtils.equals(mLeftInfo.subTypeCode, "97006055")) {
            param.liveFilterType = 1;
        }
        // A null or empty pageCode stays null, so the mapper leaves the field out.
        if (!TextUtils.isEmpty(pageCode)) {
            param.pageCode = pageCode;
        }
        mMovieBean.request2(param, new AbsRequestBean.ICallback<SingleMovieTileInfo>() {
            @Override
            public void onSuccess(SingleMovieTileInfo result) {
                // A null result, a nonzero resultCode and an empty tile list take the same
                // recommendation fallback as a network failure.
                if (result == null || result.resultCode != 0) {
                    requestRecommend();
                    return;
                }
                List<DataTile> tiles = result.tiles;
                if (tiles == null || tiles.size() <= 0) {
                    requestRecommend();
                    return;
                }
                List<MemberCardInfo> movieList = buildData(tiles, false);
                hasAddTitle = false;
                if (movieList != null && movieList.size() >0) {
                    updateUi(movieList, false);
                } else {
                    requestRecommend();
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "data request error");
                requestRecommend();
            }
        });
    }

    private void requestRecommend() {
        List<MemberCardInfo> list = new ArrayList<>();
        // This subtype never asks for recommendations: it gets one card of type 1003 and uiType 1
        // with the fallback title, posted with isRecommend false; the title stays unset if the
        // context is gone.
        if (TextUtils.equals(mLeftInfo.subTypeCode, "97006055")) {
            LogUtil.d(TAG, "requestRecommend is liveProgram no recommend");
            MemberCardInfo recommendItem = new MemberCardInfo();
            if (getContext() != null) {
                recommendItem.title = getContext().getResources().getString(R.string.member_single_movie_recommend_null_title);
            }
            recommendItem.type = 1003;
            recommendItem.uiType = 1;
            list.add(recommendItem);
            updateUi(list,false);
            return;
        }
        requestCommonRecommend();
    }

    /**
     * retList and info are built once and captured by the callback. Each successful path with a
     * live context adds info exactly once, either as a uiType 2 header followed by the items or as
     * a lone uiType 1 fallback card, and posts with isRecommend true. A network failure here shows
     * the error UI and posts no list.
     */
    private void requestCommonRecommend() {
        MemberRecommendParam param = new MemberRecommendParam();
        param.targetType = 1;
        param.resourceType = mLeftInfo.resourceType;
        param.sceneCode = mLeftInfo.recommendSceneCode;
        List<MemberCardInfo> retList = new ArrayList<>();
        MemberCardInfo info = new MemberCardInfo();
        info.type = 1003;
        info.typeCode = mLeftInfo.subTypeCode ;
        mRecommendBean.request2(param, new AbsRequestBean.ICallback<ActivityResourceResp>() {
            @Override
            public void onSuccess(ActivityResourceResp resp) {
                // Once the context is gone the response is dropped and no view update is posted.
                if (getContext() == null) {
                    return;
                }
                if (resp == null || resp.resultCode != 0) {
                    setRecommendTitle(retList, info);
                    updateUi(retList,true);
                    return;
                }
                List columnsBeans = resp.columns;
                if (columnsBeans == null || columnsBeans.size() <= 0) {
                    setRecommendTitle(retList, info);
                    updateUi(retList,true);
                    return;
                }
                // The fifth argument joins the fixed prefix and the subtype with an underscore, so
                // subTypeCode "12" gives "97006_12"; mShowTs is passed as its decimal string.
                List<MemberCardInfo> list = MemberUtils.getItemList(getContext(), columnsBeans, String.valueOf(mShowTs), 2, "97006" + "_" +mLeftInfo.subTypeCode, mLeftInfo.sceneCode, false,0);
                if (list != null && list.size() >0) {
                    if (getContext() != null) {
                        info.title = getContext().getResources().getString(R.string.member_single_movie_recommend_title);
                    }
                    info.uiType = 2;
                    retList.add(info);
                    retList.addAll(list);
                    updateUi(retList,true);
                } else {
                    setRecommendTitle(retList, info);
                    updateUi(retList, true);
                }
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                showErrorUi();
            }
        });
    }

    /**
     * The title is set only while a context exists, but the card is added either way, so a lost
     * context yields a fallback card without a title.
     */
    private void setRecommendTitle( List<MemberCardInfo> retList, MemberCardInfo info) {
        if (getContext() != null) {
            info.title = getContext().getResources().getString(R.string.member_single_movie_recommend_null_title);
        }
        info.uiType = 1;
        retList.add(info);
    }


    /**
     * The update is posted to mHandler rather than run in the caller, and getPresenterView is
     * looked up only when the message runs.
     */
    private void updateUi(List<MemberCardInfo> list ,boolean isRecommend) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().updateView(list,isRecommend);
            }
        });
    }
}
