/*
 * Shows a user's watch history as a list of cards, and requests recommendations when the service
 * returns no history. On first entry it can show a cached list at once; when that cache holds
 * exactly 16 items it then fetches the full list and appends the entries past position 16. Later
 * reloads always fetch from the history service. Login events from that service trigger a reload,
 * and two flags coordinate this with page-return calls so the reload runs either at once or when
 * the page comes back. Deletions call the service synchronously on a pool thread and report
 * results through runnables posted to mHandler.
 */
package com.ju.component.member.history.fragment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.member.api.IMemberApi;
import com.ju.component.member.base.sidebar.entity.UserRecordBarInfo;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.DeleteInfo;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.history.api.IRecordDeleteListener;
import com.ju.component.member.history.fragment.IUserRecordContract;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.utils.MThreadPoolUtil;
import com.ju.component.member.utils.MemberDateUtils;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.userdata.api.IFunction;
import com.ju.component.userdata.api.IUserDataCallBack;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;
import com.ju.sysonline.homepage.entity.DataEduInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordListPresenter extends UserRecordListBasePresenter {

    private static final String TAG = "HistoryRecordListPresenter";
    /**
     * Set when reGetRecordData runs before a login event has arrived; tells the deferred listener
     * to reload as soon as LOGIN comes.
     */
    private boolean pageBack;
    /**
     * Set when a LOGIN event arrives while no page return is pending, so the next reGetRecordData
     * reloads; both flags are cleared whenever either path reloads, so one login drives one
     * reload.
     */
    private boolean dataReady;

    public HistoryRecordListPresenter(Context context, IUserRecordContract.IUserRecordView view, UserRecordBarInfo barInfo,
                                      boolean autoCreateExtraData, int pageType, int line) {
        super(context, view, barInfo, autoCreateExtraData, pageType, line);
        // Which listener is registered depends on login state at construction: the init listener
        // if already HiLogin, otherwise the deferred one. Each listener unregisters itself on its
        // first LOGIN event.
        if (PlatformContext.getInstance().getsUserDataApi() != null
                && PlatformContext.getInstance().getsUserDataApi().history() != null) {
            if (PlatformContext.getInstance().isHiLogin()) {
                PlatformContext.getInstance().getsUserDataApi().history()
                        .register(mHistoryInitDataChangeListener);
            } else {
                PlatformContext.getInstance().getsUserDataApi().history()
                        .register(mHistoryDataChangeListener);
            }
        }
    }

    /**
     * Used when the presenter was created while HiLogin. On LOGIN it detaches itself, reloads from
     * the service without the cache, and posts the header refresh to mHandler; other action codes
     * are ignored.
     */
    private IFunction.OnDataChangeListener mHistoryInitDataChangeListener = new IFunction.OnDataChangeListener() {

        @Override
        public void onChange(IFunction.ActionCode actionCode, Object o) {
            if (actionCode == IFunction.ActionCode.LOGIN) {
                if (PlatformContext.getInstance().getsUserDataApi() != null
                        && PlatformContext.getInstance().getsUserDataApi().history() != null) {
                    PlatformContext.getInstance().getsUserDataApi().history()
                            .unregister(mHistoryInitDataChangeListener);
                }
                LogUtil.d(TAG, "mHistoryInitDataChangeListener");
                getHistoryRecord(false);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getPresenterView() != null) {
                            getPresenterView().updateRecordHeader();
                        }
                    }
                });
            }
        }
    };

    /**
     * Used when the presenter was created while not HiLogin. A LOGIN event reloads at once only if
     * the page has already come back (pageBack); otherwise it records dataReady so reGetRecordData
     * reloads later.
     */
    private IFunction.OnDataChangeListener mHistoryDataChangeListener = new IFunction.OnDataChangeListener() {

        @Override
        public void onChange(IFunction.ActionCode actionCode, Object o) {
            if (actionCode == IFunction.ActionCode.LOGIN) {
                if (PlatformContext.getInstance().getsUserDataApi() != null
                        && PlatformContext.getInstance().getsUserDataApi().history() != null) {
                    PlatformContext.getInstance().getsUserDataApi().history()
                            .unregister(mHistoryDataChangeListener);
                }
                LogUtil.d(TAG, "OnDataChangeListener pageBack is ", pageBack, " dataReady is ", dataReady);
                if (pageBack) {
                    pageBack = false;
                    dataReady = false;
                    getHistoryRecord(false);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getPresenterView() != null) {
                                getPresenterView().updateRecordHeader();
                            }
                        }
                    });
                } else {
                    dataReady = true;
                }
            }
        }
    };

    /**
     * When not HiLogin, drops both listeners and registers only the deferred one again; this
     * reinstates the deferred listener after it removed itself on an earlier LOGIN.
     */
    @Override
    public void checkDataChangeListener() {
        if (!PlatformContext.getInstance().isHiLogin()) {
            if (PlatformContext.getInstance().getsUserDataApi() != null
                    && PlatformContext.getInstance().getsUserDataApi().history() != null) {
                PlatformContext.getInstance().getsUserDataApi().history()
                        .unregister(mHistoryInitDataChangeListener);
                PlatformContext.getInstance().getsUserDataApi().history()
                        .unregister(mHistoryDataChangeListener);
                PlatformContext.getInstance().getsUserDataApi().history()
                        .register(mHistoryDataChangeListener);
            }
        }
    }

    @Override
    public void initialize() {
        // The only call that allows the cache path; every reload passes false.
        getHistoryRecord(true);
    }

    /**
     * Does nothing unless mLeftInfo, its historyGetParam and the history service are all present.
     * The cache is used only when isUseCache is true and the static
     * UserRecordFragment.isFirstEnter is still set, and that flag is cleared here. A missing
     * member api, a non-ArrayList cache or an empty cache each fall back to a service fetch.
     */
    private void getHistoryRecord(boolean isUseCache) {

        LogUtil.d(TAG, "UserRecordFragment.isFirstEnter is  ", UserRecordFragment.isFirstEnter);

        if (mLeftInfo != null && mLeftInfo.historyGetParam != null
                && PlatformContext.getInstance().getsUserDataApi() != null
                && PlatformContext.getInstance().getsUserDataApi().history() != null) {
            if (UserRecordFragment.isFirstEnter && isUseCache) {
                UserRecordFragment.isFirstEnter = false;
                IMemberApi memberApi = PlatformContext.getInstance().getMemberApi();
                if (memberApi != null) {

                    Object historyObject = memberApi.getCacheHistory();
                    if (historyObject instanceof ArrayList) {
                        ArrayList<TileShowBean> historyCacheInfo = (ArrayList<TileShowBean>) historyObject;
                        LogUtil.d(TAG, "userCache size is ", historyCacheInfo.size(), "getCacheListInfo historyinfo is ", historyCacheInfo);
                        if (historyCacheInfo.size() > 0) {

                            // Cards are built from position 0 of the cache.
                            List<MemberCardInfo> list = getHistoryData(historyCacheInfo, 0);
                            //默认展示16个，有16个需要显示查看更多
                            if (historyCacheInfo.size() < 16) {
                                // With 10 cached items the title status is reset and nothing more
                                // is fetched. With exactly 16, the reset is left to
                                // updateCacheListInfo after the full list arrives. A cache larger
                                // than 16 gets neither the reset nor the fetch.
                                resetHistoryTitleStatus();
                            }
                            updateUi(list, true, false);
                            if (historyCacheInfo.size() == 16) {
                                updateCacheListInfo();
                            }
                        } else {
                            getHistoryListInfo();
                        }
                    } else {
                        getHistoryListInfo();
                    }
                } else {
                    getHistoryListInfo();
                }
            } else {
                getHistoryListInfo();
            }
        }
    }

    /**
     * Relies on getHistoryRecord's null checks, since it dereferences mLeftInfo.historyGetParam
     * and the history service directly. It sets sceneCode to 19 on the shared param before the
     * async fetch. A non-list or empty result requests recommendations instead.
     */
    private void getHistoryListInfo() {
        mLeftInfo.historyGetParam.sceneCode = 19;
        PlatformContext.getInstance().getsUserDataApi().history().asyncGet(mLeftInfo.historyGetParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object object) {
                if (object instanceof ArrayList) {
                    List<TileShowBean> historyinfo = (ArrayList<TileShowBean>) object;
                    LogUtil.d(TAG, "getHistoryListInfo historyinfo is ", historyinfo);
                    if (historyinfo.size() > 0) {
                        List<MemberCardInfo> list = getHistoryData(historyinfo, 0);
                        resetHistoryTitleStatus();
                        updateUi(list, true, false);
                    } else {
                        requestRecommend(false);
                    }
                } else {
                    //无历史数据，调用推荐
                    requestRecommend(false);
                }
            }
        });
    }

    /**
     * Runs after 16 cached cards were shown and passes true as the third updateUi argument, where
     * the other calls pass false. It builds cards only from index 16 on. If the service returns 16
     * or fewer entries, only the title status is reset; a non-list result changes nothing.
     */
    private void updateCacheListInfo() {
        mLeftInfo.historyGetParam.sceneCode = 19;
        PlatformContext.getInstance().getsUserDataApi().history().asyncGet(mLeftInfo.historyGetParam, new IUserDataCallBack() {
            @Override
            public void onHandleResult(Object object) {
                if (object instanceof ArrayList) {
                    List<TileShowBean> historyinfo = (ArrayList<TileShowBean>) object;
                    LogUtil.d(TAG, "updateCacheListInfo size is ",
                            historyinfo.size(), "historyinfo is ", historyinfo);
                    if (historyinfo.size() > 16) {
                        List<MemberCardInfo> list = getHistoryData(historyinfo, 16);
                        resetHistoryTitleStatus();
                        updateUi(list, true, true);
                    } else {
                        resetHistoryTitleStatus();
                    }
                }
            }
        });
    }

    /**
     * 根据历史记录数据生成所需的卡片数据
     *
     * @param historyInfos 历史记录数据
     * @param startPos     开始偏移位置
     */
    private List<MemberCardInfo> getHistoryData(List<TileShowBean> historyInfos, int startPos) {
        // Returns null, not an empty list, for null or empty input.
        List<MemberCardInfo> list = null;
        if (historyInfos != null && historyInfos.size() > 0) {
            list = new ArrayList<>();
            buildCardInfo(historyInfos, list, startPos);
        }
        return list;
    }

    /**
     * For each entry from startPos, an extra card from getHistoryTileInfo is added first when that
     * call returns non-null; it is computed from today's stamp, this week's stamp and the watch
     * time. The item card follows. Null entries, and entries without history info, are skipped.
     * The card index is the source position i + 1, so with startPos 16 the first card's index is
     * 17.
     */
    private void buildCardInfo(List<TileShowBean> historyInfos, List<MemberCardInfo> list, int startPos) {
        int size = historyInfos.size();
        // Both stamps are read once before the loop, so every entry is compared against the same
        // day and week.
        long nowDay = MemberDateUtils.getTodayStamp();
        long nowWeek = MemberDateUtils.getWeekStamp();

        for (int i = startPos; i < size; i++) {
            final TileShowBean multiShowInfo = historyInfos.get(i);
            if (multiShowInfo == null) {
                continue;
            }

            DataHistoryInfo historyInfo = multiShowInfo.getHistoryInfo();
            if (historyInfo == null) {
                continue;
            }
            // Mutates the source bean: it sets the click source and replaces the show info with
            // the history title and poster, which are read back below for the log info.
            multiShowInfo.setClickFrom(1);
            DataShowInfo dataShowInfo = new DataShowInfo();
            dataShowInfo.setTitle(historyInfo.getTitle());
            dataShowInfo.setFrontPic(historyInfo.getPoster_url());
            multiShowInfo.setShowInfo(dataShowInfo);

            String mProductCode = UserRecordUtils.getProductCode(historyInfo.getProduct(), "");
            String mContentCode = historyInfo.getContentType();

            long playTime = historyInfo.getDate_watched();

            long endTime = nowDay;
            MemberCardInfo markInfo = getHistoryTileInfo(endTime, nowWeek, playTime);
            if (markInfo != null) {
                list.add(markInfo);
            }
            DataEduInfo eduInfo = historyInfo.getEduInfo();
            List<String> vipIds = historyInfo.getVipIds();
            String dataMarkCorner = historyInfo.getDataMarkCorner();
            String objId = historyInfo.getProgram_id();

            MemberCardInfo memberCardInfo = buildMarkInfo(dataMarkCorner, mProductCode, vipIds, objId, multiShowInfo.getTypeCode());

            memberCardInfo.type = 1004;

            memberCardInfo.bgUrl = historyInfo.getPoster_url();
            memberCardInfo.index = i + 1;
            memberCardInfo.productCode = mProductCode;
            memberCardInfo.title = historyInfo.getTitle();
            memberCardInfo.pageType = mLeftInfo.pageType;

            updateAiMark(eduInfo, memberCardInfo, mProductCode, mContentCode);

            memberCardInfo.original = "3";
            String passback = historyInfo.getPassback();
            memberCardInfo.commonParams = getCommonParams(passback);
            boolean isHideSubTitle = hideSubTitle(passback);
            boolean isHideProgress = isHideProgress(historyInfo.getContentType(), historyInfo.getProduct());
            LogUtil.d(TAG, "isHideSubTitle is ", isHideSubTitle, " hideProgress is ", isHideProgress);
            // Either flag blanks the progress and date text. For example, a passback marked as
            // trailer, or product 3 with content type 21005, gives progress 0 and an empty
            // movieDate.
            if (isHideSubTitle || isHideProgress) {
                memberCardInfo.progress = 0;
                memberCardInfo.movieDate = "";
            } else {
                memberCardInfo.progress = historyInfo.getLast_percentage();
                memberCardInfo.movieDate = MdToolsAdapt.getHistoryText(historyInfo, getContext(), false, true, true);
            }

            // For education-segment or interactive-media content, the logged object id becomes the
            // episode id when one is present; otherwise the program id is kept.
            String showObjId = objId;
            if (needUpdateObjId(mProductCode, mContentCode)) {
                if (multiShowInfo.getHistoryInfo() != null
                        && !TextUtils.isEmpty(multiShowInfo.getHistoryInfo().getEpisode_id())) {
                    showObjId = multiShowInfo.getHistoryInfo().getEpisode_id();
                }
            }
            String showTitle = multiShowInfo.getShowInfo() == null ? "" : multiShowInfo.getShowInfo().getTitle();
            String showUrl = multiShowInfo.getShowInfo() == null ? "" : multiShowInfo.getShowInfo().getFrontPic();
            multiShowInfo.setLogInfo(getTileLoginfo(multiShowInfo.getTypeCode(), showObjId, memberCardInfo.original, memberCardInfo.index,
                    -1, multiShowInfo.getSubTypeCode(), multiShowInfo.getProductCode(), showTitle, showUrl,
                    memberCardInfo.commonParams, "观看历史_历史记录"));

            multiShowInfo.setShowts(String.valueOf(mShowTs));
            // The item bean carries the source bean as its tag; deleteOneHistory later reads the
            // history info back from that tag.
            memberCardInfo.itemBean = getHistoryItemBean(multiShowInfo);
            list.add(memberCardInfo);
        }
    }

    /**
     * Only with fitness-train support and non-null edu info does this set the AI corner flag and
     * clear rightMark, overriding what buildMarkInfo produced.
     */
    private void updateAiMark(DataEduInfo eduInfo, MemberCardInfo memberCardInfo,
                              String mProductCode, String mContentCode) {
        if (memberCardInfo == null) {
            return;
        }
        if (LinkTvAbility.supportFitnessTrain() && eduInfo != null) {
            memberCardInfo.needShowAiCorner = getNeedShowAiCorner(eduInfo.getIsFitness(),
                    mProductCode, mContentCode);
            memberCardInfo.rightMark = null;
        }
    }

    private boolean needUpdateObjId(String productCode, String contentCode) {
        // 教育分段或互动媒体内容上报时使用剧集id
        if (UserRecordUtils.isEduSegment(productCode, contentCode)
                || UserRecordUtils.isInterMedia(productCode, contentCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only for product code "31", content code "2001" and a nonzero fitness value; for
     * example, isFitness 1 with product "31" and content "2000" gives false.
     */
    private boolean getNeedShowAiCorner(int isFitness, String mProductCode, String mContentCode) {
        if (isFitness != 0
                && "31".equals(mProductCode)
                && "2001".equals(mContentCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the subtitle when the parsed passback asks to hide it or marks the item as a trailer;
     * an empty passback or a null parse result gives false.
     */
    private boolean hideSubTitle(String passback) {
        if (!TextUtils.isEmpty(passback)) {
            PassBack passBack = JsonUtil.parse(passback, PassBack.class);
            return (passBack != null && (passBack.isHideSubTitle() || passBack.getIsTrailer()));
        }
        return false;
    }

    /**
     * Defaults to "-1" when the passback is empty or parses to null; otherwise returns the parsed
     * common_params field.
     */
    private String getCommonParams(String passback) {
        String commonParam = "-1";
        if (!TextUtils.isEmpty(passback)) {
            PassBack passBackParam = JsonUtil.parse(passback, PassBack.class);
            if (passBackParam != null) {
                commonParam = passBackParam.getCommon_params();
            }
        }
        return commonParam;
    }

    /**
     * Examples: product 3 with "21005" hides the progress. Product 0 with "2001" hides it because
     * the content type is all digits. Product 0 with an empty content type shows it, and product 5
     * with "2001" also shows it.
     */
    private boolean isHideProgress(String contentType, int product) {
        // 特定产品与内容类型不展示进度
        if (product == 3 && TextUtils.equals("21005", contentType)) {
            return true;
        }
        return !TextUtils.isEmpty(contentType) && TextUtils.isDigitsOnly(contentType) && product == 0;
    }

    private ItemBean getHistoryItemBean(TileShowBean showBean) {
        ItemBean itemBean = new ItemBean();
        itemBean.setTag(showBean);
        return itemBean;
    }

    /**
     * Runs on the pool thread and sets sceneCode 14 on the presenter's shared historyDeleteParam,
     * so the value stays on that object. Success means syncDelete returned 0; res stays -1 when
     * the history service is absent. If mLeftInfo is null, the listener is never told anything.
     */
    @Override
    public void deleteAllHistory(IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteAllHistory");
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (mLeftInfo != null) {
                    HistoryParam deleteParam = mLeftInfo.historyDeleteParam;
                    deleteParam.sceneCode = 14;
                    int res = -1;
                    if (PlatformContext.getInstance().getsUserDataApi() != null
                            && PlatformContext.getInstance().getsUserDataApi().history() != null) {
                        res = PlatformContext.getInstance().getsUserDataApi()
                                .history().syncDelete(deleteParam);
                    }
                    deleteAllCallback(listener, res == 0);
                }
            }
        });

    }

    /**
     * Builds a fresh param with constructor argument 12 from the card's tagged history info.
     * languageMode is 1 in kids-English mode and 0 otherwise. The local list is updated through
     * deleteHistoryInfo only after a 0 result, still on the pool thread and before the callback is
     * posted. If the card lacks its tag or history info, nothing is reported.
     */
    @Override
    public void deleteOneHistory(MemberCardInfo item, int position, IRecordDeleteListener listener) {
        LogUtil.d(TAG, "deleteOneHistory pos is ", position);
        MThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {

                if (item != null && item.itemBean != null
                        && item.itemBean.getTag() != null
                        && item.itemBean.getTag().getHistoryInfo() != null) {
                    int res = -1;
                    DeleteInfo deleteInfo = null;
                    DataHistoryInfo selectHistoryInfo = item.itemBean.getTag().getHistoryInfo();
                    HistoryParam deleteParam = new HistoryParam(12);
                    deleteParam.languageMode = MemberUtils.isKidsEnglishMode() ? 1 : 0;
                    deleteParam.dataHistoryInfo = selectHistoryInfo;
                    if (PlatformContext.getInstance().getsUserDataApi() != null
                            && PlatformContext.getInstance().getsUserDataApi().history() != null) {
                        res = PlatformContext.getInstance().getsUserDataApi().history().syncDelete(deleteParam);
                    }
                    if (res == 0) {
                        deleteInfo = deleteHistoryInfo(item, position);
                    }

                    deleteOneHistoryCallback(listener, res == 0, deleteInfo);
                }
            }
        });
    }

    /**
     * Posts to mHandler. On success it passes mRecordList with the position and resetView from
     * deleteInfo, which default to 0 and false when deleteInfo is null. On failure the listener is
     * not called and the loading view is hidden instead.
     */
    protected void deleteOneHistoryCallback(final IRecordDeleteListener listener, final boolean success, final DeleteInfo deleteInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    if (listener != null) {
                        int delPos = 0;
                        boolean resetView = false;
                        if (deleteInfo != null) {
                            delPos = deleteInfo.position;
                            resetView = deleteInfo.resetView;
                        }
                        listener.onDeleteOne(mRecordList, success, delPos, resetView);
                    }
                } else {
                    if (getPresenterView() != null) {
                        getPresenterView().showLoadingView(false);
                    }
                }
            }
        });
    }

    /**
     * Both listeners are unregistered because either may still be registered, depending on login
     * state and whether LOGIN has fired; the base class cleans up afterwards.
     */
    @Override
    public void destroy() {
        LogUtil.d(TAG, "destroy");
        if (PlatformContext.getInstance().getsUserDataApi() != null
                && PlatformContext.getInstance().getsUserDataApi().history() != null) {
            PlatformContext.getInstance().getsUserDataApi().history()
                    .unregister(mHistoryDataChangeListener);
            PlatformContext.getInstance().getsUserDataApi().history()
                    .unregister(mHistoryInitDataChangeListener);
        }
        super.destroy();
    }

    /**
     * Counterpart to the deferred listener. If a login has already arrived (dataReady), it reloads
     * now and refreshes the header directly rather than through mHandler. Otherwise it sets
     * pageBack so the next LOGIN event reloads.
     */
    @Override
    public void reGetRecordData() {
        LogUtil.d(TAG, "reGetRecordData pageBack is ", pageBack, " dataReady is ", dataReady);
        if (dataReady) {
            dataReady = false;
            pageBack = false;
            getHistoryRecord(false);
            if (getPresenterView() != null) {
                getPresenterView().updateRecordHeader();
            }
        } else {
            pageBack = true;
        }
    }
}
