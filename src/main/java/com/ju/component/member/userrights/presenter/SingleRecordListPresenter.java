/*
 * Loads and shows the user's purchased single titles, or paid episodes when the left entry's
 * subtype code is "8003224", in the user-rights screen. The constructor prepares a SingleMovieBean
 * and sets isEpisodes. initialize then checks login and network and requests the purchase list.
 * Each returned tile becomes a card carrying a purchased or expired state. An empty list or a
 * non-zero result code falls back to the base class's requestRecommend with a "not purchased"
 * heading, and a transport failure shows the network error view. All view updates go through
 * base-class helpers that post to the main thread.
 */
package com.ju.component.member.userrights.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.singlepage.entity.SingleMovieTileInfo;
import com.ju.component.member.singlepage.netbean.SingleMovieBean;
import com.ju.component.member.singlepage.netparam.SingleMovieParam;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.userrights.fragment.IUserRightsInfoContract;
import com.ju.component.member.utils.MemberUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.ArrayList;
import java.util.List;

public class SingleRecordListPresenter extends UserRightsInfoBasePresenter {
    private static final String TAG = "SingleRecordListPresenter";
    private SingleMovieBean mMovieBean = new SingleMovieBean();
    private boolean isEpisodes;//是否是更多剧集

    public SingleRecordListPresenter(Context context,IUserRightsInfoContract.IUserRigthsInfoView view, UserRightsLeftInfo leftInfo) {
        super(context,view, leftInfo);
        // A failure to set up the request bean is only printed, and construction still goes on.
        try {
            mMovieBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // subtypeCode "8003224" switches the prompts and headings in initialize from purchased
        // titles to paid episodes; the base class maps the same code to the vodMultiUnlockRec
        // recommendation scene.
        if(leftInfo != null && leftInfo.subTypeCode.equals("8003224")){
            isEpisodes = true;
        }
    }

    @Override
    public void initialize() {
        if (mLeftInfo == null) {
            LogUtil.d(TAG, "mLeftInfo is null");
            return;
        }
        // When the user is not logged in, no request is sent: a single viewType 7 card holding the
        // login prompt is shown, with hasRecommend set to true.
        if (!PlatformContext.getInstance().isHiLogin()) {
            LogUtil.d(TAG, "requestRecommend not login");
            List<UserRightsCardInfo> dataInfo = new ArrayList<>();
            UserRightsCardInfo info = new UserRightsCardInfo();
            info.viewType = 7;
            if(isEpisodes){
                info.title = "您暂未登录\n登录后查看付费剧集";
            }else{
                info.title = "您暂未登录\n登录后查看已购单片";
            }
            dataInfo.add(info);
            updateVew(dataInfo,true);
            return;
        }
        // When offline, the error view is shown with isNet false and offLine true.
        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            showErrorUi(false,true);
            return;
        }
        // This heading is used only if the purchase request yields no cards; it becomes the title
        // of the recommendation block.
        String title = "";
        if(isEpisodes){
            title = "您暂未购买付费剧集";
        }else{
            title = "您暂未购买单片";
        }
        String sceneCode = mLeftInfo.sceneCode;
        String pageCode = mLeftInfo.pageCode;
        SingleMovieParam singleMovieParam = new SingleMovieParam(sceneCode);
        // pageCode overrides the parameter only when non-empty; otherwise the SingleMovieParam
        // default stays.
        if(!TextUtils.isEmpty(pageCode)){
            singleMovieParam.pageCode = pageCode;
        }
        final String recommendTitle = title;
        mMovieBean.request2(singleMovieParam, new AbsRequestBean.ICallback<SingleMovieTileInfo>() {
            @Override
            public void onSuccess(SingleMovieTileInfo singleMovieTileInfo) {
                // A null response or a non-zero resultCode is handled like an empty list. Passing
                // recommendFlag true makes requestRecommend send its request even on the WeiDuanJU
                // path.
                if (singleMovieTileInfo == null || singleMovieTileInfo.resultCode != 0) {
                    requestRecommend(recommendTitle,mLeftInfo.subTypeCode, "content_recommand_ele",true);
                    return;
                }
                if (singleMovieTileInfo != null && singleMovieTileInfo.tiles != null && singleMovieTileInfo.tiles.size() > 0) {
                    List<DataTile> dataTileList = singleMovieTileInfo.tiles;
                    List<UserRightsCardInfo> showBeans = buildData(dataTileList);
                    // buildData returns null when no tile parses to a show bean, so that case also
                    // falls back to recommendations.
                    if (showBeans == null || showBeans.size() <= 0) {
                        requestRecommend(recommendTitle,mLeftInfo.subTypeCode, "content_recommand_ele",true);
                    } else {
                        updateVew(showBeans,false);
                    }

                } else {
                    requestRecommend(recommendTitle,mLeftInfo.subTypeCode, "content_recommand_ele",true);
                }
            }

            @Override
            public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                LogUtil.d(TAG, "data request error");
                // A transport failure shows the network error view rather than recommendations.
                showErrorUi(true);
            }
        });
    }


    /**
     * Parses the tiles into TileShowBeans, skips null beans and converts each remaining bean with
     * getSingleInfo. If any cards result, it appends a trailing viewType 2 card that carries only
     * the validity note as subTitle. For example, 3 parsed beans give 4 cards.
     */
    protected List<UserRightsCardInfo> buildData(List<DataTile> tiles) {

        List<TileShowBean> dataBeans = TileShowBean.parse(tiles);
        if (dataBeans == null || dataBeans.size() == 0) {
            LogUtil.i(TAG, "tiles is null");
            return null;
        }
        int dataBeanSize = dataBeans.size();
        List<UserRightsCardInfo> gruidCardList = new ArrayList<UserRightsCardInfo>();
        TileShowBean tileInfo = null;
        UserRightsCardInfo singleInfo = null;
        for (int i = 0; i < dataBeanSize; i++) {
            tileInfo = dataBeans.get(i);
            if (tileInfo == null) {
                continue;
            }
            singleInfo = getSingleInfo(tileInfo);
            gruidCardList.add(singleInfo);
        }

        if (gruidCardList != null && gruidCardList.size() > 0) {
            UserRightsCardInfo info = new UserRightsCardInfo();
            info.subTitle = "仅展示有效期内和过期一个月内的内容";
            info.viewType = 2;
            gruidCardList.add(info);
        }
        return gruidCardList;
    }

    /**
     * The card state comes from the VIP expiry compared with the current time in seconds. With
     * invalidDateEpoch 1000 and a current time of 2000, the card is expired (validType 2, buy
     * prompt). Otherwise it is purchased (validType 1) and shows the formatted expiry date.
     * Without VIP info, no status is set.
     */
    protected UserRightsCardInfo getSingleInfo(TileShowBean showBean) {
        if (getContext() == null) {
            return null;
        }
        UserRightsCardInfo info = new UserRightsCardInfo();
        info.viewType = 2;
        long currentTime = SystemTimeBean.Helper.currentTimeSeconds();
        if (showBean.getVipInfo() != null) {
            long invalidTime = showBean.getVipInfo().invalidDateEpoch;
            // Equal timestamps count as still valid, because only a strictly earlier expiry is
            // treated as expired.
            if (invalidTime < currentTime) {
                info.buyedStatus = "已过期";
                info.validDesc = "点击立即购买 ＞";
                info.validType = 2;
            } else {
                info.buyedStatus = "已购买";
                info.validDesc = MemberUtils.formatTime2ymd(invalidTime);
                info.validType = 1;
            }
        }
        if (showBean != null) {
            ItemBean itemBean = new ItemBean();
            // showts is the presenter's construction time in milliseconds, so every card built by
            // one presenter shares it.
            showBean.setShowts(String.valueOf(mShowTs));
            LogInfo logInfo = showBean.getLogInfo();
            // Existing log info is stamped with page type "typeCode_subTypeCode" and the scene id.
            // A tile without log info gets a fresh one from getTileLoginfo; both cases set
            // original "3".
            if (logInfo != null) {
                if (mLeftInfo != null) {
                    logInfo.setCurpagetype(mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode);
                    logInfo.setCurpageid(mLeftInfo.sceneCode);
                }
                logInfo.setOriginal("3");
            } else {
                logInfo = getTileLoginfo(showBean.getTypeCode(), String.valueOf(showBean.getId()), "3");
                logInfo.setCurpageid(mLeftInfo.sceneCode);
                showBean.setLogInfo(logInfo);
            }
            logInfo.elementid = "content_recommand_ele";
            logInfo.elementType = ReportElementTypeHelper.getElementType(showBean.getTypeCode(), showBean.getSubTypeCode(), showBean.getProductCode());
            // The extra is derived from validType, so this line must run after the status branch
            // above.
            logInfo.setExtra(MemberUtils.getLogType(info.validType));
            itemBean.setTag(showBean);
            info.itemBean = itemBean;
            info.id = String.valueOf(showBean.getId());
            info.productCode = showBean.getProductCode();
            if (showBean.getShowInfo() != null) {
                info.title = showBean.getShowInfo().getTitle();
            }
        }
        return info;
    }

    @Override
    protected void onDestroy() {

    }
}
