/*
 * Loads the member's current grade and the list of rights activities for a grade level, and passes
 * the results to the view. getCurentGradleInfo requests the base info, shows it, and then calls
 * getLevelRightsDescList for the returned levelCode. Activity lists are cached per level in
 * mRightsMap, and a non-empty cached list is shown without a request unless reGet is true. Every
 * network callback posts its view calls through a main-looper Handler. The loading indicator is
 * only toggled when needShow is true, and destroy empties the cache.
 */
package com.ju.component.member.accountmanager.fragment.graderights;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.member.accountmanager.fragment.entity.HomePageListReply;
import com.ju.component.member.accountmanager.fragment.entity.VipActivityInfo;
import com.ju.component.member.accountmanager.fragment.netbean.RightsGradeBean;
import com.ju.component.member.accountmanager.fragment.netparam.HomePageParam;
import com.ju.component.member.global.Global;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.basecinfo.bean.UserGradleInfoBean;
import com.ju.sysmember.basecinfo.param.BaseInfoParam;
import com.ju.sysmember.basecinfo.resp.BaseInfoReply;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GradeRightsPresenter extends BasePresenter<IGradeRightsContract.IGradeRightsView> implements IGradeRightsContract.IGradeRightsPresenter {

    private static final String TAG = "juui7-GradeRightsPresenter";
    private static final int ACTIVITY_CATEGORY = 2;

    private Context mContext;

    /**
     * Bound to the main looper, so view methods posted here from the request callbacks run on the
     * main thread, whichever thread the callback arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private UserGradleInfoBean mUserGradleInfoBean = new UserGradleInfoBean();
    private RightsGradeBean mHomeBean = new RightsGradeBean();
    /**
     * Cache keyed by the level as text, so level 3 is stored under "3". It is filled only by
     * successful replies and emptied in destroy.
     */
    private ConcurrentHashMap<String, List<VipActivityInfo>> mRightsMap = new ConcurrentHashMap<>();


    public GradeRightsPresenter(Context context, IGradeRightsContract.IGradeRightsView presenterView) {
        super(context, presenterView);
        mContext = context;
        // Each onCreate has its own try block, so an exception from the first is only printed and
        // the second bean is still initialized.
        try {
            mUserGradleInfoBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        try {
            mHomeBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "onDestroy()");
    }

    @Override
    public void initialize() {

    }

    /**
     * 根据level取VipActivityInfo
     *
     * @param needShow   是否显示loading
     * @param reGet      是否忽略缓存重新获取
     */
    @Override
    public void getLevelRightsDescList(final int level, boolean reGet, final boolean needShow, int reuquestMode) {
        if (needShow) {
            getPresenterView().showLoading(true);
        }

        // 缓存中有非空数据时直接展示，否则重新请求
        if (!reGet && mRightsMap.containsKey(String.valueOf(level)) && mRightsMap.get(String.valueOf(level)) != null) {
            List<VipActivityInfo> activityList = mRightsMap.get(String.valueOf(level));
            LogUtil.i(TAG, "getLevelRightsDescList : ", + level, " ; " );
            // An empty cached list is not shown: control falls through to a fresh request, and the
            // loading indicator shown above stays on until that reply arrives.
            if (activityList != null  && activityList.size() > 0){
                if (needShow) {
                    getPresenterView().showLoading(false);
                }
                getPresenterView().onShowRightsDescData(level, activityList, reuquestMode);
                return;
            }
        }

        // The request carries the fixed activity category, the level as text and the current
        // customer id.
        HomePageParam homePageParam = new HomePageParam();
        homePageParam.activityCategory = ACTIVITY_CATEGORY;
        homePageParam.vipLevel = String.valueOf(level);
        homePageParam.customerId = Global.getCustomId();
        LogUtil.i(TAG, "getLevelRightsDescList  : " + JsonUtil1.toJson(homePageParam));

        mHomeBean.request2(homePageParam, new AbsRequestBean.ICallback<HomePageListReply>() {
            @Override
            public void onSuccess(final HomePageListReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needShow) {
                            getPresenterView().showLoading(false);
                        }
                        // Loading is hidden before this check, so a null reply or null list
                        // reports failure without leaving the indicator on screen.
                        if (data ==null || data.activityList == null){
                            LogUtil.i(TAG, "getLevelRightsDescList onSuccess, getRightsDescFail.");
                            getPresenterView().getRightsDescFail();
                            return;
                        }

                        List<VipActivityInfo> activityList = data.activityList;
                        // An empty list is cached as well, but the cache check above skips empty
                        // lists, so the next call for this level requests again.
                        mRightsMap.put(String.valueOf(level), activityList);
                        LogUtil.i(TAG, "getLevelRightsDescList onSuccess, onShowRightsDescData.");
                        getPresenterView().onShowRightsDescData(level, activityList, reuquestMode);

                    }
                });
                LogUtil.i(TAG, "getLevelRightsDescList onSuccess ");
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                LogUtil.i(TAG, "getLevelRightsDescList onFailure " + trace, e);

                // On failure the view hides loading (if it was shown) and gets getRightsDescFail,
                // so it is not left waiting.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (needShow) {
                            getPresenterView().showLoading(false);
                        }
                        getPresenterView().getRightsDescFail();
                    }
                });

            }
        });
    }

    /**
     * 获取用户当前等级信息
     */
    @Override
    public void getCurentGradleInfo(final boolean reGet, final boolean showLoading, final int reuquestMode) {
        // The grade request uses a default BaseInfoParam and shows no loading itself. showLoading
        // only applies to the rights request chained after a successful reply.
        BaseInfoParam param = new BaseInfoParam();
        mUserGradleInfoBean.request2(param, new AbsRequestBean.ICallback<BaseInfoReply>() {
            @Override
            public void onSuccess(final BaseInfoReply data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenterView().onShowCurrentGradleInfo(data);
                        // Chains into the rights load for the user's own level, passing reGet,
                        // showLoading and reuquestMode through unchanged. On failure this chained
                        // load is never made.
                        getLevelRightsDescList(data.levelCode, reGet, showLoading, reuquestMode);
                    }
                });

                LogUtil.i(TAG, "getCurentGradleInfo onSuccess : " + JsonUtil1.toJson(data));
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getPresenterView().onFailureGradleInfo();
                    }
                });
                LogUtil.i(TAG, "getCurentGradleInfo onFailure " + trace, e);

            }
        });
    }

    @Override
    public void destroy() {
        // Unlike onDestroy, which only logs, destroy drops the cached lists before the base
        // teardown.
        mRightsMap.clear();
        super.destroy();
    }
}
