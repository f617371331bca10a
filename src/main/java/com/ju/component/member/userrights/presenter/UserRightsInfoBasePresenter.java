/*
 * Base presenter shared by the user-rights list pages. It holds the left-menu entry, a show
 * timestamp taken at construction, a main-looper Handler and a recommendation request bean.
 * Subclasses override initialize to load their own list and then call updateVew, showErrorUi or
 * requestRecommend. updateVew and showErrorUi post to the main thread and do nothing once the view
 * is gone. requestRecommend fetches recommendation columns and turns them, through getItemList and
 * getRecommendInfos, into viewType 4 cards, with a heading card from getRecommendTitle placed in
 * front. Reporting LogInfo on each tile gets page type "typeCode_subTypeCode" and the entry's
 * scene code.
 */
package com.ju.component.member.userrights.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.netBean.MemberRecommendBean;
import com.ju.component.member.netParam.MemberRecommendParam;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.userrights.fragment.IUserRightsInfoContract;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.ArrayList;
import java.util.List;

public class UserRightsInfoBasePresenter extends BasePresenter<IUserRightsInfoContract.IUserRigthsInfoView> implements IUserRightsInfoContract.IUserRightsInfoPresenter {
    protected static final String TAG = "UserRightsInfoBasePresenter";
    protected UserRightsLeftInfo mLeftInfo;
    /**
     * Milliseconds at construction, written as showts into every tile this presenter reports.
     */
    protected long mShowTs;
    /**
     * Network callbacks may arrive off the UI thread, so all view calls are posted through this
     * main-looper handler.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private MemberRecommendBean mRecommendBean = new MemberRecommendBean();

    public UserRightsInfoBasePresenter(Context context, IUserRightsInfoContract.IUserRigthsInfoView view,UserRightsLeftInfo leftInfo) {
        super(context,view);
        mLeftInfo = leftInfo;
        try {
            mRecommendBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        mShowTs = SystemTimeBean.Helper.currentTimeMillis();
    }

    @Override
    public void initialize() {

    }

    @Override
    protected void onDestroy() {

    }

    /**
     * Same as the two-argument form with offLine false.
     */
    protected void showErrorUi(final boolean isNet) {
        showErrorUi(isNet, false);

    }


    protected void showErrorUi(final boolean isNet, final boolean offLine) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The view may be detached by the time the runnable runs; the null check drops the
                // update then.
                if (getPresenterView() != null) {
                    getPresenterView().showErrorView(isNet, offLine);
                }
            }
        });

    }

    /**
     * Every list update is followed by updateRecordHeader, so the header refreshes whenever the
     * list changes.
     */
    protected void updateVew(final List<UserRightsCardInfo> showInfos, final boolean hasRecommend) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(getPresenterView() != null){
                    getPresenterView().updateView(showInfos,hasRecommend);
                    getPresenterView().updateRecordHeader();
                }
            }
        });
    }

    /**
     * Sends no request; it only logs and shows the error view with the given isNet flag.
     */
    protected void requestRecommend(boolean isNet) {
        List<UserRightsCardInfo> cardInfos = new ArrayList<>();
            LogUtil.d(TAG, "requestRecommend is liveProgram no recommend");
            showErrorUi(isNet);
    }

    protected  void requestRecommend(final String title,String subtypeCode,final  String elementId, final boolean recommendFlag) {
        LogUtil.d(TAG, "requestCommonRecommend,subtypeCode = ", subtypeCode);
        if (getContext() == null) {
            return;
        }
        final List<UserRightsCardInfo> cards = new ArrayList<>();
        // On WeiDuanJU with recommendFlag false, only the plain heading (viewType 6) is shown and
        // nothing is requested.
        if(MemberUtils.isWeiDuanJU()){
            if(!recommendFlag){
                UserRightsCardInfo titles = getRecommendTitle(title, false);
                cards.add(titles);
                updateVew(cards, true);
                return;
            }
        }
            MemberRecommendParam recommendParam = new MemberRecommendParam();
            recommendParam.targetType = 1;
            recommendParam.resourceType = 1;
        // Scene choice: WeiDuanJU always uses NewTvHistoryGuessULike. Otherwise "97006060" selects
        // JUUISinglePointRec and "8003224" selects vodMultiUnlockRec, and any other code leaves
        // sceneCode as the parameter default. subtypeCode must be non-null on this branch because
        // equals is called on it.
        if(MemberUtils.isWeiDuanJU()){
            recommendParam.sceneCode = "NewTvHistoryGuessULike";
        } else{
            if (subtypeCode.equals("97006060")) {
                recommendParam.sceneCode = "JUUISinglePointRec";
            } else if (subtypeCode.equals("8003224")) {
                recommendParam.sceneCode = "vodMultiUnlockRec";
            }
        }
            recommendParam.area = UserRecordUtils.getArea();
            DynamicParamResp dynamicParamResp = PlatformContext.getInstance().getAreaInfo();
            // Area, region and ISP codes are copied only when the platform has area info with a
            // param block.
            if (dynamicParamResp != null && dynamicParamResp.param != null) {
                recommendParam.areaCode = dynamicParamResp.param.areaCode;
                recommendParam.regionCode = dynamicParamResp.param.regionCode;
                recommendParam.ispCode = dynamicParamResp.param.ispCode;
            }
            mRecommendBean.request2(recommendParam, new AbsRequestBean.ICallback<ActivityResourceResp>() {
                @Override
                public void onSuccess(ActivityResourceResp resp) {
                    // If any cards result, the heading is viewType 5 with the recommendation
                    // suffix. For example, "您暂未购买单片" with 3 items gives 4 cards, the first reading
                    // "您暂未购买单片，为您推荐以下精彩内容". Any other success outcome shows just the plain heading
                    // as viewType 6. Either way the list is posted with hasRecommend true.
                    if (resp != null && resp.resultCode == 0 && resp.columns != null && resp.columns.size() > 0) {
                        List<DataColumns> dataColumns = resp.columns;
                        List<UserRightsCardInfo> movieList = getItemList(getContext(), dataColumns, 1,elementId);
                        LogUtil.d(TAG, "movieList is ", movieList);
                        if (movieList != null && movieList.size() > 0) {
                            UserRightsCardInfo info = getRecommendTitle(title, true);
                            cards.add(info);
                            cards.addAll(movieList);
                        } else {
                            UserRightsCardInfo info = getRecommendTitle(title, false);
                            cards.add(info);
                        }
                    } else {
                        UserRightsCardInfo info = getRecommendTitle(title, false);
                        cards.add(info);
                    }
                    updateVew(cards, true);
                }

                @Override
                public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
                    // A transport failure shows the network error view instead of any heading.
                    showErrorUi(true);
                }
            });
    }



    /**
     * Returns null without a context. recommendFlag picks viewType 5 and adds the suffix;
     * otherwise the card is viewType 6 with the bare title.
     */
    protected UserRightsCardInfo getRecommendTitle(String title, boolean recommendFlag) {
        if (getContext() == null) {
            return null;
        }
        UserRightsCardInfo info = new UserRightsCardInfo();
        if (recommendFlag) {
            info.viewType = 5;
        } else {
            info.viewType = 6;
        }
        info.title = recommendFlag ? title + "，为您推荐以下精彩内容" : title;
        return info;
    }


    /**
     * Returns null only without a context. Otherwise it flattens the item beans of every parsed
     * column through MemberUtils.getItemBeans with one Parser, then wraps them as recommendation
     * cards in order.
     */
    protected List<UserRightsCardInfo> getItemList(Context context, List<DataColumns> columns, int sourceType,String elementId) {
        if (context == null) {
            return null;
        }
        List<UserRightsCardInfo> movieList = new ArrayList<>();
        Parser parser = new Parser(context);
        for (ColumnShowBean showBean : ColumnShowBean.parse(columns)) {
            showBean.updateOtherInfo();
        }
        List<ColumnShowBean> columnShowBeans = ColumnShowBean.parse(columns);
        List<ItemBean> itemBeans = new ArrayList<>();
        for (ColumnShowBean columnShowBean : columnShowBeans) {
            List<ItemBean> beans = MemberUtils.getItemBeans(columnShowBean, parser);
            itemBeans.addAll(beans);
        }
        List<UserRightsCardInfo> cardInfos = getRecommendInfos(itemBeans, sourceType,elementId);
        movieList.addAll(cardInfos);
        return movieList;
    }

    /**
     * A null list yields an empty list and null items are skipped. Every other item becomes a
     * viewType 4 card holding its ItemBean, and an item without a TileShowBean tag still becomes a
     * card, but with no id.
     */
    protected List<UserRightsCardInfo> getRecommendInfos(List<ItemBean> itemBeans, int recommendType,String elementId) {
        List<UserRightsCardInfo> cardInfoList = new ArrayList<>();
        if (itemBeans == null) {
            return cardInfoList;
        }
        int itemBeanSize = itemBeans.size();
        for (int i = 0; i < itemBeanSize; i++) {
            ItemBean itemBean = itemBeans.get(i);
            if (itemBean == null) {
                continue;
            }
            UserRightsCardInfo cardInfo = new UserRightsCardInfo();
            TileShowBean showBean = itemBean.getTag();
            if (showBean != null) {
                showBean.setShowts(String.valueOf(mShowTs));
                if (showBean.getLogInfo() != null) {
                    LogInfo logInfo = showBean.getLogInfo();
                    if (mLeftInfo != null) {
                        logInfo.setCurpagetype(mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode);
                        // An empty sceneCode leaves the tile's existing curpageid untouched.
                        if (!TextUtils.isEmpty(mLeftInfo.sceneCode)) {
                            logInfo.setCurpageid(mLeftInfo.sceneCode);
                        }

                    }
                } else {
                    // Tiles lacking log info get a new one with original "0", while
                    // SingleRecordListPresenter's purchased cards use "3".
                    LogInfo logInfo = getTileLoginfo(showBean.getTypeCode(), String.valueOf(showBean.getId()), "0");
                    if (mLeftInfo != null) {
                        if (!TextUtils.isEmpty(mLeftInfo.sceneCode)) {
                            logInfo.setCurpageid(mLeftInfo.sceneCode);
                        }
                    }
                    showBean.setLogInfo(logInfo);
                }
                // elementid and elementType are set only when a non-empty elementId is passed.
                if (!TextUtils.isEmpty(elementId)) {
                    showBean.getLogInfo().elementid = elementId;
                    showBean.getLogInfo().elementType = ReportElementTypeHelper.getElementType(showBean.getTypeCode(), showBean.getSubTypeCode(), showBean.getProductCode());
                }
                cardInfo.id = String.valueOf(showBean.getId());
                // validType is not set anywhere in this method, so the extra reflects the card's
                // default validType.
                showBean.getLogInfo().setExtra(MemberUtils.getLogType(cardInfo.validType));

            }
            cardInfo.viewType = 4;
            cardInfo.itemBean = itemBean;
            cardInfoList.add(cardInfo);
        }
        return cardInfoList;
    }

    /**
     * Builds a fresh LogInfo with page type from the left entry when present, plus object type,
     * object id and original. curpageid is left for callers to set.
     */
    protected LogInfo getTileLoginfo(String type,String id,String original){
        LogInfo info = new LogInfo();
        if (mLeftInfo != null) {
            info.setCurpagetype(mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode);
        }
        info.setObjecttype(type);
        info.setObjectid(id);
        info.setOriginal(original);
        return info;
    }

}
