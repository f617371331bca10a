/*
 * Loads the live concert list for the single-ticket page once a bound account is available.
 * initialize checks mLeftInfo, shows the loading view and reads the hidden account. With a token
 * and a user id it requests one page of tiles; otherwise it shows the error view. A successful
 * response becomes cards through buildData and is posted to the view, while an empty or missing
 * result becomes a single no-data card.
 */
package com.ju.component.member.singlepage.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.netParam.SingleMovieKgParam;
import com.ju.component.member.singlepage.entity.SingleMovieKgTileInfo;
import com.ju.component.member.singlepage.entity.SingleMovieLeftInfo;
import com.ju.component.member.singlepage.netbean.SingleMovieKgBean;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.video.account.entity.ThirdBindInfoReplay;

import java.util.ArrayList;
import java.util.List;

public class SingleMovieConcertPresenter extends SingleMovieBasePresenter {
    private static final String  TAG = "SingleMovieConcertPresenter";
    private SingleMovieKgBean mKgMovieBean;
    private ThirdBindInfoReplay mThirdReply;
    private int mPageNum = 1;
    private List<MemberCardInfo> preList;
    protected boolean changeType;

    /**
     * mLeftInfo must be set here because buildData and the log code read it. A failure in onCreate
     * is only printed, so the presenter is still built.
     */
    public SingleMovieConcertPresenter(Context context, ISingleMovieContract.ISingleTicketView presenterView, SingleMovieLeftInfo leftInfo) {
        super(context, presenterView);
        mKgMovieBean = new SingleMovieKgBean();
        this.mLeftInfo = leftInfo;
        try {
            mKgMovieBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void initialize() {
        if (mLeftInfo == null){
            LogUtil.d(TAG, "mLeftInfo is null");
            return;
        }
        getKgSingleMovieData();
    }

    private void getKgSingleMovieData() {
        LogUtil.d(TAG, "getKgSingleMovieData()");
        if (getPresenterView() != null) {
            getPresenterView().showLoadingView(true);
        }
        mThirdReply = MemberUtils.getHiddenAccount();
        LogUtil.i(TAG, "mThirdReply = ", mThirdReply);
        // A missing reply, token or user id each lead to the error view without any request being
        // sent.
        if (mThirdReply == null || TextUtils.isEmpty(mThirdReply.thirdAccessToken) || TextUtils.isEmpty(mThirdReply.thirdUserId)) {
            // 如果三方账号信息为空，则说明未绑定
            showErrorUi();
        } else {
            // 绑定了之后获取对应信息
            requestSingleData();
        }
    }

    @Override
    public void requestSingleData() {
        SingleMovieKgParam kgParam = new SingleMovieKgParam();
        // If mThirdReply is not set yet, as before initialize, the account params stay unset on
        // the request.
        if (mThirdReply != null) {
            kgParam.kugouToken = mThirdReply.thirdAccessToken;
            kgParam.kugouUserId = mThirdReply.thirdUserId;
        }
        // Asks for a page size of 30; no further pages are requested here.
        kgParam.pageSize = 30;
        mKgMovieBean.request2(kgParam, new AbsRequestBean.ICallback<SingleMovieKgTileInfo>() {
            @Override
            public void onSuccess(SingleMovieKgTileInfo singleMovieKgTileInfo) {
                // Without a context no strings can be loaded, so the response is dropped and the
                // view is left as it was.
                if (getContext() == null) {
                    return;
                }
                List<MemberCardInfo> showData;
                if (singleMovieKgTileInfo != null) {
                    List<DataTile> tiles = singleMovieKgTileInfo.tiles;
                    if (tiles != null && tiles.size() > 0) {
                        // Built as live tiles, so finished shows follow the expired title and
                        // running or upcoming ones move to the front.
                        List<MemberCardInfo> ttList = buildData(tiles, true);
                        // Cleared right after building, so the next response can add the expired
                        // title again.
                        hasAddTitle = false;
                        // buildData yields null when the tiles parse to nothing, and that case is
                        // shown the same way as an empty response.
                        if(ttList == null || ttList.size() <= 0) {
                            String message = getContext().getResources().getString(R.string.member_single_movie_recommend_null_title);
                            showNoDataView(message);
                        } else {
                            showData = ttList;
                            updateUi(showData, false);
                        }
                    } else {
                        // 展示空页面
                        String message = getContext().getResources().getString(R.string.member_single_movie_recommend_null_title);
                        showNoDataView(message);
                    }
                } else {
                    // 展示空页面
                    String message = getContext().getResources().getString(R.string.member_single_movie_recommend_null_title);
                    showNoDataView(message);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "data request error");
                // Any request failure ends on the error view.
                showErrorUi();
            }
        });
    }

    /**
     * Replaces the list with one card carrying the message, type 1003 and uiType 1, tagged with
     * the page subtype when mLeftInfo is present.
     */
    private void showNoDataView(String message) {
        LogUtil.d(TAG, "showNoDataView str = ", message);
        List<MemberCardInfo> showData = new ArrayList<>();
        MemberCardInfo nullData = new MemberCardInfo();
        nullData.title = message;
        if (mLeftInfo != null) {
            nullData.typeCode = mLeftInfo.subTypeCode;
        }
        nullData.type = 1003;
        nullData.uiType = 1;
        showData.add(nullData);
        updateUi(showData,false);
    }

    /**
     * Posts to the main-thread handler so updateView runs on the main thread; isRecommend is false
     * on every path in this class.
     */
    private void updateUi(final List<MemberCardInfo> showData,final boolean isRecommend) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                getPresenterView().updateView(showData, isRecommend);
            }
        });
    }
}
