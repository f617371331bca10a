/*
 * Loads and shows the template rows of one tab page for the current sidebar channel, one page at a
 * time. Column requests go through the business-logic layer and are keyed by a signature built
 * from tab, sidebar and the paging cursor (metaInfo). onSuccess checks each response against the
 * current sidebar state. handleData then runs on TemplateThread to filter, adjust and split off
 * stub templates, and preloadAndUpdate passes the result to the UI thread. An empty cursor marks
 * the data as over, after which a bottom template may be requested once. Sidebar switches reset
 * template flags, pending requests and stubs, and mNaviBarEntity keeps a snapshot that page
 * release restores.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.base.utils.AndroidFixLeakUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.frame.mvp.presenter.BasePresenter;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.StartUpHelper;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsRequestParam;
import com.ju.homepage.launcher.contentview.datasource.entity.ColumnsResp;
import com.ju.homepage.launcher.contentview.datasource.entity.CustomBottomParam;
import com.ju.homepage.launcher.contentview.datasource.entity.SideBarResp;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.IAsyncUpdate;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.TemplateThread;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.entity.PageState;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template.BaseStubTemplate;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template.StubTemplateFactory;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template.StubTemplateHelper;
import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.JumpUtil;
import com.ju.homepage.util.LogReportUtil;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.util.ToastUtil;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.HomePgExContentNotFullhLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.diaolog.OfflineCounterUtil;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.newsidebar.SideBarItemEntity;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.async.IDelayInit;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateTitle;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.homepage.entity.DataEduType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Presenter that also acts as a stub-template host: stubs call update and request back into it,
 * and it answers business-layer callbacks through onSuccess and onFailure.
 */
public class TemplateRecyclerViewPresenter extends BasePresenter<TemplateRecyclerViewContract.IView> implements TemplateRecyclerViewContract.IPresenter, ICallback, IStubTemplateHost {
    private static final String TAG = TemplateRecyclerViewPresenter.class.getSimpleName();
    /**
     * Request signature mapped to a finished flag. The flag is false while in flight and true
     * after an accepted response. Any entry blocks a repeat request. Failures remove the entry so
     * the page can be retried, and sidebar switches or page release clear the whole map.
     */
    private final ConcurrentHashMap<String, Boolean> mRequests = new ConcurrentHashMap<>();
    private final PageParamEntity mPageParam;
    private final NavChannelData mNavChannelData;
    /**
     * Replaced on every sidebar switch. metaInfo is the paging cursor sent with each column
     * request, and isOver stops further loads once the cursor comes back empty.
     */
    private SideBarEntity mSideBarEntity = new SideBarEntity();
    private final StubTemplateHelper mStubTemplateHelper;
    /**
     * Set only after the view confirms an update, so isDataOver() reflects the last batch actually
     * applied rather than the last one received.
     */
    private boolean
            mIsDataOver;
    private DataEduType mDataEduType;
    /**
     * needLoadBottomTemplate needs strictly more rows than this, e.g. 51 rows qualify and 50 do
     * not.
     */
    private static final int
        SHOW_BOTTOM_ITEM_MIN_COUNT = 50;
    /**
     * In terse mode the bar drops to this value, e.g. 6 rows qualify there but not in normal mode.
     */
    private static final int
        SHOW_BOTTOM_ITEM_MIN_COUNT_IN_TERSE = 5;//简洁模式下显示到底的条目数量

    /**保存Tab相关统计信息**/
    private TemplateRecyclerViewPresenter.TemplateState mTemplateState = new TemplateRecyclerViewPresenter.TemplateState();

    /**
     * Per-batch template flags. processTemplates and filterLayeredImage fill a fresh instance off
     * the UI thread, and setTemplateState folds it into mTemplateState on the UI thread.
     */
    private static class TemplateState {
        boolean mHasLoadedFriendTemplate;//已经加载过好友调漏
        boolean mHasFullScreenTemplate;//影视全屏调漏
        boolean mHasLayeredImageTemplate;//分层图
        boolean mHasBigTemplate;//有大调漏

        public TemplateState() {
            mHasLoadedFriendTemplate = false;
            mHasFullScreenTemplate = false;
            mHasLayeredImageTemplate = false;
            mHasBigTemplate = false;
        }

        /**
         * Called on every sidebar switch, so friend, full-screen, layered-image and big-template
         * flags never carry over between channels.
         */
        public void reset() {
            mHasLoadedFriendTemplate = false;
            mHasFullScreenTemplate = false;
            mHasLayeredImageTemplate = false;
            mHasBigTemplate = false;
        }
    }
    //第一次，加载到底
    //加载中 loading
    //已经展示
    private int mBottomTemplateStatus = 0;


    /**
     * Copies tab id, index, label and type name into the NavChannelData sent with every column and
     * bottom request. The channel fields are filled in later by updateSideBar.
     */
    public TemplateRecyclerViewPresenter(Context context, PageParamEntity entity, TemplateRecyclerViewContract.IView mView) {
        super(context, mView, "com.ju.homepage.launcher.contentview.datasource.JuMainPageLogic", 1, Looper.getMainLooper());
        this.mPageParam = entity;
        mNavChannelData = new NavChannelData();
        mNavChannelData.setNavId(String.valueOf(entity.tabId));
        mNavChannelData.setNavIndex(String.valueOf(entity.index));
        mNavChannelData.setNavName(entity.label);
        mNavChannelData.setTabTypeName(entity.tabTypeName);
        mStubTemplateHelper = new StubTemplateHelper(entity.label);
    }

    @Override
    protected void onDestroy() {
        // Stub templates hold views and callbacks into this presenter, so they are released with
        // it.
        mStubTemplateHelper.releaseStubTemplates();
    }

    @Override
    public void initialize() {
    }

    /**
     * Builds a "not full" message from the tab and sidebar identifiers and sends it through both
     * the data reporter and the system report manager.
     */
    @Override
    public void report() {
        String errorMsg = "not full. tabName=" + mPageParam.label + ", sideBarName=" + mSideBarEntity.sideBarName + ", tabId = "
                + mPageParam.tabId + ", channelId = " + mSideBarEntity.sideBarId;
        HomePgExContentNotFullhLogInfo logInfo = new HomePgExContentNotFullhLogInfo.Builder()
                .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                .extramessage(LogReportUtil.getExceptionReportExtra())
                .exceptionmessage(errorMsg)
                .operationname("supperApp")
                .build();
        LogReporter.getInstance().report(logInfo);
        SystemReportManager.getInstance(getContext()).reportExceptionLogInfo("083", "010", "supperApp", errorMsg, null);
    }

    @Override
    public void updateSidebarEntity(SideBarItemEntity sidebarItemEntity) {
        // updateSideBar empties the cursor and clears isOver, so the following load always asks
        // for the first page of the new channel.
        updateSideBar(sidebarItemEntity);
        loadColumnsData(false);
    }

    @Override
    public void updateNaviBarData(SideBarItemEntity sidebarItemEntity, ArrayList<TemplateWrapper> wrappers, PageState pageState, IAsyncUpdate asyncUpdate, boolean sync) {
        // With no preloaded rows the page falls back to a network load of the first page, passing
        // the caller's callback through.
        if (wrappers == null || wrappers.isEmpty()) {
            updateSideBar(sidebarItemEntity);
            loadColumnsData(false, asyncUpdate);
            return;
        }
        updateSideBar(sidebarItemEntity);
        // Applying the cursor before cloning makes the snapshot include the cursor and isOver,
        // which resetSidebarInfo later restores on page release.
        updateMetaInfo(sidebarItemEntity.mMetaInfo);
        mNaviBarEntity = SideBarEntity.clone(mSideBarEntity);
        LogUtil.i(TAG, "updateNaviBarData, mNaviBarEntity = ", mNaviBarEntity);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Always treated as a first page (append false). isDataOver comes from the cursor
                // applied just above.
                handleData(wrappers, false, mSideBarEntity.metaInfo, pageState, asyncUpdate, sync);
            }
        };
        // When sync is set, the data is processed on the calling thread; otherwise it goes to
        // TemplateThread.
        if (sync) {
            runnable.run();
        } else {
            TemplateThread.getInstance().execute(runnable);
        }
    }

    /**
     * A null entity keeps the previous sidebar fields but still resets flags, requests and stubs.
     * Because the request map is cleared, late responses for the old sidebar are turned away by
     * the sidebar-id check in isDataInvalid rather than by the map.
     */
    private void updateSideBar(SideBarItemEntity sidebarItemEntity) {
        if (sidebarItemEntity != null) {
            mSideBarEntity = new SideBarEntity();
            mSideBarEntity.sideBarId = sidebarItemEntity.mId;
            mSideBarEntity.sideBarName = sidebarItemEntity.mLabel;
            mSideBarEntity.sideBarType = sidebarItemEntity.mType;
            mSideBarEntity.metaInfo = "";
            mSideBarEntity.isOver = false;
            LogUtil.i(TAG, "updateSideBarInfo:", " sideBarId:", mSideBarEntity.sideBarId, ",sideBarName:", mSideBarEntity.sideBarName);
            mNavChannelData.setChannelName(sidebarItemEntity.mLabel);
            mNavChannelData.setChannelId(String.valueOf(sidebarItemEntity.mId));
            mNavChannelData.setNavType(String.valueOf(sidebarItemEntity.mType));
            mDataEduType = sidebarItemEntity.mDataEduType;
        }
        mTemplateState.reset();
        clearRequests();
        mStubTemplateHelper.releaseStubTemplates();
    }

    @Override
    public void loadColumnsData(boolean forceRefresh) {
        loadColumnsData(forceRefresh, null);
    }

    /**
     * Returns quietly when the view is released, the page is offline, the data is over, or the
     * same signature is already pending or done. In those cases the callback is not invoked. Each
     * page of a sidebar session is therefore requested at most once.
     */
    public void loadColumnsData(boolean forceRefresh, IAsyncUpdate asyncUpdateCallback) {
        LogUtil.i(TAG, "loadColumnsData: "
                , "tabId=", mPageParam.tabId
                , ",sideBarId=", mSideBarEntity.sideBarId
                , ",metaInfo=", mSideBarEntity.metaInfo
                , ",callback=", asyncUpdateCallback
                , ",isOver=", mSideBarEntity.isOver);

        if (getPresenterView().isReleased()) {
            return;
        }
        if (mPageParam.isOffline) {
            return;
        }
        if (mSideBarEntity.isOver) {
            return;
        }
        String signature = ColumnsRequestParam.getSignature(mPageParam.tabId, mSideBarEntity.sideBarId, mSideBarEntity.metaInfo);
        if (hasRequest(signature)) {
            return;
        }
        // Recorded before the request is sent, so a second call made while this one is in flight
        // is dropped.
        putRequest(signature, false);
        ColumnsRequestParam param = new ColumnsRequestParam(mPageParam.tabId, mSideBarEntity.sideBarId, mSideBarEntity.metaInfo);
        param.tabTypeName = mPageParam.tabTypeName;
        param.tabType = mPageParam.type;
        param.sideBarType = mSideBarEntity.sideBarType;
        // On a forced refresh the server receives the ids of the last columns shown; otherwise an
        // empty list is sent.
        param.columnIdList = forceRefresh ? getLastFiveColumnIdListStr() : "";
        param.navChannelData = mNavChannelData;
        param.dataEduType = mDataEduType;
        param.finishCallback = asyncUpdateCallback;
        // Request code 2 is dispatched to handleColumnSuccess in onSuccess. Results arrive on the
        // presenter handler, which was built on the main looper.
        BusinessRequest request = new BusinessRequest(
                2,
                param, null, getmHandler(), this);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    private boolean hasRequest(String param) {
        return mRequests.containsKey(param);
    }

    private boolean hasRequestFinish(String signature) {
        // A missing entry counts as not finished, as does an in-flight entry.
        Boolean aBoolean = mRequests.get(signature);
        return aBoolean != null && aBoolean;
    }

    private void putRequest(String param, boolean isFinish) {
        mRequests.put(param, isFinish);
    }

    private void removeStartRequest(String param) {
        mRequests.remove(param);
    }

    private void clearRequests() {
        mRequests.clear();
    }

    /**
     * 往前找最近五个栏目的id 注意这里是真正的columnId 不是templateId
     */
    private String getLastFiveColumnIdListStr() {
        // Scans from the last row backwards and stops once five distinct column ids are collected,
        // so duplicates do not use up a slot. For example, rows with ids x,y,y,z yield the three
        // ids z, y and x. The ids are joined in HashSet order, not row order.
        int index = 5;
        Set<String> set = new HashSet<>(index);
        List<TemplateWrapper> list = getPresenterView().getAdapterData();

        if (list == null || list.size() == 0) {
            return "";
        }

        for (int i = list.size() - 1; i >= 0; i--) {
            TemplateWrapper wrapper = list.get(i);
            if (wrapper != null && wrapper.mTemplate != null) {
                set.add(wrapper.mTemplate.getColumnId());
            }
            if (set.size() >= index) {
                break;
            }
        }
        return setToString(set);
    }

    /**
     * Null gives null and an empty set gives "". A set {a, b} gives "a,b" in the set's iteration
     * order.
     */
    private String setToString(Set<String> columnIds) {
        if (columnIds == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        boolean first = true;

        for (String str : columnIds) {
            if (!first) {
                buffer.append(","); //以","做为分隔符
            } else {
                first = false;
            }
            buffer.append(str);
        }
        return buffer.toString();
    }

    /**
     * 请求到底模板
     */
    private void requestBottomTemplate() {
        LogUtil.i(TAG, "getBottom");
        CustomBottomParam param = new CustomBottomParam();
        param.tabId = mPageParam.tabId;
        param.sideBarId = mSideBarEntity.sideBarId;
        param.navChannelData = mNavChannelData;
        param.dataEduType = mDataEduType;
        // Footer callback that scrolls the view back to the top when it still exists.
        param.callbackToTop = new TileShowBean.IFooterCallback() {
            @Override
            public void exec() {
                LogUtil.i(TAG, "to head click");
                if (getPresenterView() != null) {
                    getPresenterView().backToTop();
                }
            }
        };
        // Footer callback that opens search when the network is up and shows the offline dialog
        // when it is not.
        param.callbackSearch = new TileShowBean.IFooterCallback() {
            @Override
            public void exec() {
                if (UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
                    LogUtil.i(TAG, "search click");
                    if (getContext() != null) {
                        JumpUtil.jumpToSearch(getContext(), mPageParam.tabTypeName, mPageParam.tabId, "8003_" + "8003198");
                    }
                } else {
                    OfflineCounterUtil.showOfflineDialog(getContext());
                }
            }
        };
        // Request code 201 is handled in onSuccess, which shows the result only while the status
        // is still 1.
        BusinessRequest request = new BusinessRequest(
                201,
                param, null, getmHandler(), this);
        try {
            logicGet(request);
            // Marked as loading only after logicGet returns, so a thrown request leaves the status
            // at 0 and a later update may try again.
            mBottomTemplateStatus = 1;
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Normally runs on TemplateThread. A null list becomes empty, so an empty page still reaches
     * the UI and the callbacks. Each batch gets its own TemplateState and stub list, which are
     * merged on the UI thread only after the view-released checks pass.
     */
    private void handleData(ArrayList<TemplateWrapper> wrappers, boolean append,
                            String metaInfo, PageState pageState, IAsyncUpdate asyncUpdateCallback, boolean sync) {
        try {
            DebugUtil.begin("handleData");
            AndroidUtil.logAndEcho(TAG, "handleData append=", append, ",metaInfo=", metaInfo, ",sync=", sync);
            if (wrappers == null) {
                wrappers = new ArrayList<>();
            }
            TemplateRecyclerViewPresenter.TemplateState state = new TemplateRecyclerViewPresenter.TemplateState();
            ArrayList<BaseStubTemplate> stubTemplates = new ArrayList<>();
            ArrayList<TemplateWrapper> models = processTemplates(wrappers, append, state, stubTemplates);
            filterLayeredImage(models, state);
            // An empty next-page cursor means this batch is the last, which drives the bottom
            // template and last-row marking.
            preloadAndUpdate(models, append, pageState, state, stubTemplates, TextUtils.isEmpty(metaInfo), asyncUpdateCallback, sync);
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * Marks the first row when the list is replaced or the adapter is empty. It also flags the row
     * right below a full-screen template, which sits at adapter position 0. index = 1 -
     * adapterSizeNow: a replace gives index 1 (the second new row); an append to a one-row adapter
     * gives index 0 (the first appended row); larger adapters give a negative index and nothing is
     * marked.
     */
    private void checkTemplatePosition(boolean append, ArrayList<TemplateWrapper> wrappers, TemplateRecyclerViewPresenter.TemplateState state, boolean isDataOver) {
        int beforeAdapterSize = getPresenterView().getAdapterSize();
        LogUtil.i(TAG, "checkTemplatePosition size=", beforeAdapterSize, ",append=" + append, mPageParam);
        int adapterSizeNow = append ? beforeAdapterSize : 0;
        if ((beforeAdapterSize == 0 || !append) && wrappers.size() > 0) {
            wrappers.get(0).isFirstRow = true;
        }
        if (state.mHasFullScreenTemplate) {
            int index = 1 - adapterSizeNow;
            if (index >= 0 && index < wrappers.size()) {
                wrappers.get(index).isBelowFullScreenTemplate = true;
            }
        }
    }

    /**
     * Runs after the view has updated, so needLoadBottomTemplate sees the new adapter size. The
     * last row is flagged only when no bottom template will follow it.
     */
    private void checkTemplatePositionBottom(boolean append, ArrayList<TemplateWrapper> wrappers, TemplateRecyclerViewPresenter.TemplateState state, boolean isDataOver) {
        if (isDataOver && !needLoadBottomTemplate(isDataOver)) {
            if (wrappers.size() > 0) {
                wrappers.get(wrappers.size() - 1).isLastRow = true;
            }
        }
    }

    /**
     * @param pageState SideBarResp随框架加载返回的状态
     */
    private void preloadAndUpdate(ArrayList<TemplateWrapper> wrappers, boolean append, PageState pageState, TemplateRecyclerViewPresenter.TemplateState state,
                                  ArrayList<BaseStubTemplate> stubTemplates, boolean isDataOver, IAsyncUpdate asyncUpdateCallback, boolean sync) {
        // The view-released check repeats before preloading, after preloading and inside the UI
        // runnable, because preloading takes time and the runnable runs later. Each released path
        // reports failure to the callback so the caller is not left waiting.
        if (getPresenterView().isReleased()) {
            callbackUpdateFail(asyncUpdateCallback, pageState);
            return;
        }
        // View holders are inflated ahead of time only when async templates are on; otherwise the
        // adapter creates them as usual.
        ArrayList<RecyclerView.ViewHolder> viewHolders = StaticSceneUtil.isAsyncTemplateOpen() ? getPresenterView().preloadViewHolder(wrappers, !append, sync) : null;
        AndroidFixLeakUtil.clearRunQueuesBeforeAndroidM();
        if (getPresenterView().isReleased()) {
            callbackUpdateFail(asyncUpdateCallback, pageState);
            return;
        }
        AndroidUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtil.logAndEcho(TAG, "preloadAndUpdate");
                if (getPresenterView().isReleased()) {
                    callbackUpdateFail(asyncUpdateCallback, pageState);
                    return;
                }
                // On a first-page replace, the launcher releases the full-screen container tied to
                // this view's parent before new rows arrive.
                if (!append && getContext() instanceof LauncherActivity && getPresenterView() instanceof View) {
                    ViewParent parent = ((View) getPresenterView()).getParent();
                    if (parent instanceof View) {
                        ((LauncherActivity) getContext()).releaseFullScreenContainer((View) parent);
                    }
                }
                // Preloaded holders go into the recycled pool so the adapter reuses them, and
                // holders that deferred setup finish it here on the main thread.
                if (viewHolders != null && viewHolders.size() != 0) {
                    for (RecyclerView.ViewHolder holder : viewHolders) {
                        getPresenterView().putRecyclerViewPool(holder);
                        if (holder instanceof ItemBridgeAdapter.ViewHolder) {
                            ItemBridgeAdapter.ViewHolder viewHolder = (ItemBridgeAdapter.ViewHolder) holder;
                            if (viewHolder.getViewHolder() instanceof IDelayInit) {
                                ((IDelayInit) viewHolder.getViewHolder()).delayInitOnMainThread();
                            }
                        }
                    }
                }
                // The state is merged before updateRecyclerView because checkTemplatePosition and
                // filterLayeredImage on later batches read mTemplateState.
                setTemplateState(state, append);
                mStubTemplateHelper.addStubTemplates(stubTemplates);
                updateRecyclerView(wrappers, append, pageState, asyncUpdateCallback, isDataOver, sync);
                // A replaced list starts without a bottom template, so one may be requested again
                // once the new data is over.
                if (!append) {
                    mBottomTemplateStatus = 0;
                }
            }
        }, getmHandler());
    }

    private void callbackUpdateFail(IAsyncUpdate update, PageState pageState) {
        if (update != null) {
            update.onUpdateOver(false, pageState);
        }
    }

    /**
     * In sync mode, startup data (when present) replaces the given rows, and its md5 is carried in
     * a new PageState. The third view argument is true whenever there is a page state or sync is
     * set.
     */
    private void updateRecyclerView(final ArrayList<TemplateWrapper> wrappers, final boolean append, PageState pageState,
                                    final IAsyncUpdate asyncUpdateCallback, final boolean isDataOver, final boolean sync) {
        AndroidUtil.logAndEcho(TAG, "updateRecyclerView sync=", sync, ",append=", append);
        AndroidUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<TemplateWrapper> updateWrappers = wrappers;
                PageState updatePageState = pageState;
                if (sync) {
                    SideBarResp sideBarResp = StartUpHelper.getStartUpData();
                    if (sideBarResp != null) {
                        updateWrappers = sideBarResp.templateWrappers;
                        updatePageState = new PageState();
                        updatePageState.md5 = sideBarResp.md5;
                    }
                }
                checkTemplatePosition(append, updateWrappers, mTemplateState, isDataOver);
                final PageState finalPageState = updatePageState;
                final ArrayList<TemplateWrapper> finalWrappers = updateWrappers;
                getPresenterView().updateRecyclerView(updateWrappers, append, updatePageState != null
                        || sync, new TemplateRecyclerViewContract.IUpdated() {
                    @Override
                    public void onUpdated(final boolean hasUpdated) {
                        checkTemplatePositionBottom(append, finalWrappers, mTemplateState, isDataOver);
                        LogUtil.i(TAG, "handleData updateView end append=", append);
                        if (asyncUpdateCallback != null) {
                            asyncUpdateCallback.onUpdateOver(true, finalPageState);
                            if (!append) {
                                asyncUpdateCallback.onFirstScreenTemplateLoaded(mTemplateState.mHasBigTemplate);
                            }
                        }
                        afterUpdateView(isDataOver, wrappers);
                        mIsDataOver = isDataOver;
                    }
                });
            }
        }, getmHandler());
    }

    /**
     * On append, the full-screen, layered-image and friend flags are OR-merged, so a flag set by
     * any earlier page stays set; e.g. full-screen true on page one and false on page two stays
     * true. mHasBigTemplate keeps its first-page value. A non-append batch replaces the state
     * entirely.
     */
    private void setTemplateState(TemplateRecyclerViewPresenter.TemplateState state, boolean append) {
        if (mTemplateState != null && append) {
            mTemplateState.mHasFullScreenTemplate = mTemplateState.mHasFullScreenTemplate | state.mHasFullScreenTemplate;
            mTemplateState.mHasLayeredImageTemplate = mTemplateState.mHasLayeredImageTemplate | state.mHasLayeredImageTemplate;
            mTemplateState.mHasLoadedFriendTemplate = mTemplateState.mHasLoadedFriendTemplate | state.mHasLoadedFriendTemplate;
        } else {
            mTemplateState = state;
        }
    }

    private void afterUpdateView(boolean isDataOver, ArrayList<TemplateWrapper> wrappers) {
        // Stubs collected during processing are inflated only after the rows are in the adapter,
        // so the positions they were given match.
        mStubTemplateHelper.inflateStubTemplates();
        if (needLoadBottomTemplate(isDataOver)) {
            LogUtil.i(TAG, "afterUpdateView loadBottom");
            requestBottomTemplate();
        }
    }

    private boolean needLoadBottomTemplate(boolean isDataOver) {
        int size = getPresenterView().getAdapterSize();
        // Example: status 0, data over and 51 rows gives true; 50 rows gives false unless terse
        // mode is on, where 6 or more rows are enough.
        return mBottomTemplateStatus == 0 && isDataOver && (size > SHOW_BOTTOM_ITEM_MIN_COUNT || (size > SHOW_BOTTOM_ITEM_MIN_COUNT_IN_TERSE && ModeServerHelper.isTerseMode()));
    }

    /**
     * 处理首个分层图，对最新存在分层图模板，后续分层图模板的分层图不显示
     */
    private void filterLayeredImage(ArrayList<TemplateWrapper> wrappers, TemplateRecyclerViewPresenter.TemplateState state) {
        // Reads mTemplateState, which still holds the previously applied pages because the new
        // batch merges later. Within one row, count rises before the check, so the fourth and
        // later layered images are cleared: five layered items keep the first three. Count still
        // reaches 5, so the flag is set.
        for (int i = 0; i < wrappers.size(); i++) {
            TemplateWrapper wrapper = wrappers.get(i);
            if (wrapper == null || wrapper.mTemplateData == null || wrapper.mTemplateData.getItemBeanList() == null) {
                continue;
            }
            ArrayList<ItemBean> itemBeanList = wrapper.mTemplateData.getItemBeanList();
            int count = 0;
            for (int j = 0; j < itemBeanList.size(); j++) {
                IShowInfo showInfo = itemBeanList.get(j).showInfo;
                if (showInfo instanceof VideoEduViewInfo) {
                    VideoEduViewInfo videoEduViewInfo = (VideoEduViewInfo) showInfo;
                    if (videoEduViewInfo.layeredImage != null) {
                        count++;
                    }
                    //超过3个分层图或者有分层图些模板，则直接将图片置空
                    if (count > 3 || mTemplateState.mHasLayeredImageTemplate) {
                        videoEduViewInfo.layeredImage = null;
                    }
                }
            }
            if (count > 0) {
                state.mHasLayeredImageTemplate = true;
            }
        }
        LogUtil.i(TAG, "filterLayeredImage", state.mHasLayeredImageTemplate);
    }

    /**
     * A null template or any visibility other than 1 drops the row.
     */
    private boolean isTemplateInvisible(ColumnShowBean wrapper) {
        return wrapper == null || wrapper.getVisible() != 1;
    }

    private ArrayList<TemplateWrapper> processTemplates(ArrayList<TemplateWrapper> totalWrappers,
                                                        boolean append, TemplateRecyclerViewPresenter.TemplateState state, ArrayList<BaseStubTemplate> stubTemplates) {
        try {
            DebugUtil.begin("processTemplates");
            // A first page discards the stubs of the previous list before new ones are collected.
            if (!append) {
                mStubTemplateHelper.releaseStubTemplates();
            }
            final int size = totalWrappers.size();
            LogUtil.i(TAG, "processTemplates:", size, ",noDuplicate:", size, ",append:", append);
            ArrayList<TemplateWrapper> result = new ArrayList<>();
            for (TemplateWrapper wrapper : totalWrappers) {
                // The null check covers the template only; each wrapper itself must be non-null.
                if (isTemplateInvisible(wrapper.mTemplate)) {
                    continue;
                }
                if (wrapper.mTemplate.getTemplateId() == 85) {//好友调漏 额外处理下
                    // Checks mTemplateState so the praise note is shown on at most one friend row
                    // across all pages, while the batch state records that this batch used it.
                    boolean needInsertLikeColumn = !mTemplateState.mHasLoadedFriendTemplate;
                    if (needInsertLikeColumn) {
                        state.mHasLoadedFriendTemplate = true;
                        wrapper.mTemplate.setIsShowPraiseNote(1);
                    }
                }
                if (wrapper.mTemplate.getTemplateId() == 108) {
                    boolean needFilterMovieFullScreenTemplate = TemplateFilterUtils.needFilterMovieFullScreenTemplate(mPageParam.isSupportSidebar,
                            mPageParam.hasLeftBar == 1, append || result.size() > 0);
                    if (needFilterMovieFullScreenTemplate) {
                        continue;
                    }
                    state.mHasFullScreenTemplate = true;
                }
                // The factory gets the row's target index. A returned stub replaces the row in the
                // list, and the stub later inserts it through update.
                BaseStubTemplate stubTemplate = StubTemplateFactory.getStubTemplate(wrapper, mPageParam, append, result.size(), mSideBarEntity.sideBarId, this);
                if (stubTemplate == null) {
                    result.add(wrapper);
                } else {
                    stubTemplates.add(stubTemplate);
                }
            }
            // processSignalTemplate runs before processFirstTemplate, so the big-template check
            // sees any template id the signal handling rewrote.
            if (!append && result.size() > 0) {
                processSignalTemplate(result);
                processFirstTemplate(result.get(0), state);
            }
            LogUtil.i(TAG, "processTemplates: append = ", append,
                    ",type = ", mPageParam.type,
                    ",label = ", mPageParam.label,
                    ",tabTypeName = ", mPageParam.tabTypeName,
                    ",mHasFullScreenTemplate = ", state.mHasFullScreenTemplate,
                    ",templatesIn:", totalWrappers.size(),
                    ",templatesOut:", result.size());
            return result;
        } finally {
            DebugUtil.end();
        }
    }

    /**
     * The flag set here for ids 108, 195 and 163 is passed to onFirstScreenTemplateLoaded after a
     * first-page update.
     */
    private void processFirstTemplate(TemplateWrapper wrapper, TemplateRecyclerViewPresenter.TemplateState state) {
        if (wrapper.mTemplate != null) {
            int templateId = wrapper.mTemplate.getTemplateId();
            switch (templateId) {
                case 108:
                case 195:
                case 163:
                    state.mHasBigTemplate = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 信号源页面的首个模板按磁贴数量调整模板id
     */
    private void processSignalTemplate(ArrayList<TemplateWrapper> result) {
        // Applies only to tab types 3 and 34 on the named device type. Id 172 leaves the page
        // untouched. For id 81 the target becomes the second row, or a placeholder row with id 7
        // and no items is appended when there is none.
        if ((3L == mPageParam.type
                || 34L == mPageParam.type)
                && DeviceAbility.INFO.isDeviceType("Vidaa6")) {
            TemplateWrapper wrapper = result.get(0);
            final int tileMinCount;
            int columnTemplateId = wrapper.mTemplate.getTemplateId();
            switch (columnTemplateId) {
                case 172: //跳过2位信号单图模板.
                    return;
                case 81:
                    if (result.size() >= 2) {
                        wrapper = result.get(1);
                    } else {
                        wrapper = new TemplateWrapper();
                        wrapper.mTemplate = new ColumnShowBean();
                        wrapper.mTemplate.setIsMoreSignal(1);
                        wrapper.mTemplate.setTemplateId(7);
                        wrapper.mTemplateData = new TemplateData(new TemplateTitle("", 0), new ArrayList<ItemBean>(), wrapper.mTemplate);
                        result.add(wrapper);
                    }
                    break;
            }
            wrapper.mTemplate.setIsMoreSignal(1);
            ColumnShowBean columnShowBean = wrapper.mTemplate;
            if (columnShowBean == null) {
                columnShowBean = new ColumnShowBean();
                wrapper.mTemplate = columnShowBean;
            }

            // Type 34 needs 8 tiles and becomes id 18; type 3 needs 4 tiles and becomes id 7.
            // Fewer tiles, or none, fall back to 1001: e.g. type 3 with 3 tiles gives 1001, as
            // does the tile-less placeholder.
            boolean isShortSignal = 34L == mPageParam.type;
            TileShowBean[] tiles = columnShowBean.getTiles();
            if (isShortSignal) {
                tileMinCount = 8;
            } else {
                tileMinCount = 4;
            }
            if (tiles == null || tiles.length < tileMinCount) {
                wrapper.mTemplate.setTemplateId(1001); //more模板id.
            } else {
                if (isShortSignal) {
                    wrapper.mTemplate.setTemplateId(18);
                } else {
                    wrapper.mTemplate.setTemplateId(7);
                }
            }
        }
    }

    @Override
    public void onReloadPageView() {
        LogUtil.i(TAG, "onReloadPageView, mSideBarEntity = ", mSideBarEntity);
        // Stub templates are reloaded as they are; sidebar and request state stay unchanged.
        mStubTemplateHelper.reloadStubTemplates();
    }

    /**
     * Clears pending signatures, restores the sidebar snapshot taken in updateNaviBarData, drops
     * first-page stubs and allows a new bottom request.
     */
    @Override
    public void onReleasePageView(int releaseType) {
        clearRequests();
        resetSidebarInfo();
        mStubTemplateHelper.releaseFirstPageStubTemplates();
        mBottomTemplateStatus = 0;
    }

    private SideBarEntity mNaviBarEntity;

    /**
     * Without a snapshot this yields a default entity with sideBarId -1 and an empty cursor.
     */
    private void resetSidebarInfo() {
        mSideBarEntity = SideBarEntity.clone(mNaviBarEntity);
    }

    @Override
    public void update(TemplateWrapper wrapper, int position, ViewOperation operation, boolean async) {
        try {
            int stubPosition = mStubTemplateHelper.getStubPosition(position);
            LogUtil.i(TAG, "update operation=", operation, ",position=", position, ",stubPosition=", stubPosition);
            getPresenterView().updateRecyclerView(wrapper, stubPosition, operation, async);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLoadTemplateDataCount() {
        return mStubTemplateHelper.getInvisibleStubTemplatesCount() + getPresenterView().getAdapterSize();
    }

    @Override
    public boolean hasFullScreenTemplate() {
        return mTemplateState.mHasFullScreenTemplate;
    }

    @Override
    public boolean isDataOver() {
        return mIsDataOver;
    }

    @Override
    public SideBarEntity getSidebarEntity() {
        return mSideBarEntity;
    }

    /**
     * Marks the signature finished so a repeated response is rejected, and moves the cursor
     * forward before handing off. The next loadColumnsData therefore asks for the following page
     * even while this one is still being processed. A request with a non-empty cursor was a
     * load-more, so its rows are appended.
     */
    private void handleColumnSuccess(final ColumnsResp resp, final ColumnsRequestParam requestParam) {
        putRequest(requestParam.signature, true);
        updateMetaInfo(resp.metaInfo);
        TemplateThread.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                handleData(resp.templateWrappers, !TextUtils.isEmpty(requestParam.metaInfo), resp.metaInfo, null, requestParam.finishCallback, false);
            }
        });
    }

    /**
     * A null or empty cursor ends paging for this sidebar until updateSideBar resets it.
     */
    private void updateMetaInfo(String metaInfo) {
        mSideBarEntity.metaInfo = metaInfo;
        if (TextUtils.isEmpty(metaInfo)) {
            mSideBarEntity.isOver = true;
        }
    }

    @Override
    public void onProgress(Object o, IRequest iRequest) {
    }

    @Override
    public void onSuccess(Object o, IRequest iRequest) {
        // Responses are dispatched by request code. A rejected column response still completes its
        // callback with failure so the caller is not left waiting.
        if (iRequest == null) {
            return;
        }
        if (iRequest.getParam() != null) {
            LogUtil.i(TAG, "onSuccess() requestCode :", iRequest.getRequestCode(), ", param : ", iRequest.getParam());
        }
        switch (iRequest.getRequestCode()) {
            case 2:
                if (isDataInvalid(o, iRequest)) {//数据无效
                    LogUtil.i(TAG, "dataInvalid, do not need to update UI...");
                    if ((iRequest.getParam() instanceof ColumnsRequestParam)&& ((ColumnsRequestParam) iRequest.getParam()).finishCallback != null) {
                        ((ColumnsRequestParam) iRequest.getParam()).finishCallback.onUpdateOver(false,null);
                    }
                    return;
                }
                ColumnsResp resp = (ColumnsResp) o;
                ColumnsRequestParam param = (ColumnsRequestParam) iRequest.getParam();
                handleColumnSuccess(resp, param);
                break;
            case 201:
                if (!(o instanceof TemplateWrapper)) {
                    LogUtil.i(TAG, "onSuccess(), but data is not TemplateWrapper");
                    return;
                }
                TemplateWrapper bottom = (TemplateWrapper) o;
                // A response that arrives after a reset or a second delivery is ignored unless the
                // status is still 1.
                if (mBottomTemplateStatus == 1) {
                    ArrayList<TemplateWrapper> models = new ArrayList<>();
                    models.add(bottom);
                    // The bottom row is appended after all data rows.
                    getPresenterView().updateRecyclerView(models, true, false, null);
                    mBottomTemplateStatus = 2;//接口刷回来，状态变为已展示
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: parameter type, response type, the duplicate code, an already-finished
     * signature, sidebar id, then cursor. For example, a reply for sidebar 5 that arrives after
     * switching to 7 is dropped, as is a load-more reply whose cursor no longer matches because
     * paging moved on or was reset.
     */
    private boolean isDataInvalid(Object resp, IRequest iRequest) {
        if (!(iRequest.getParam() instanceof ColumnsRequestParam)) {
            LogUtil.e(TAG, "onSuccess,param invalid");
            return true;
        }
        if (!(resp instanceof ColumnsResp)) {
            LogUtil.i(TAG, "onSuccess, but data is not ColumnsData");
            return true;
        }

        ColumnsResp response = (ColumnsResp) resp;
        if (response.code == 1) {
            LogUtil.e(TAG, "onSuccess,code=DUPLICATE");
            return true;
        }
        ColumnsRequestParam requestParam = (ColumnsRequestParam) iRequest.getParam();

        if (hasRequestFinish(requestParam.signature)) {
            LogUtil.i(TAG, "onSuccess, but data is already loaded.", requestParam.signature);
            return true;
        }

        if (requestParam.sideBarId != mSideBarEntity.sideBarId) {
            LogUtil.i(TAG, "param sidebarId = ", requestParam.sideBarId
                    , ",  current id = ", mSideBarEntity.sideBarId
                    , ", NOT equal, so return");
            return true;
        }

        if (!TextUtils.equals(requestParam.metaInfo, mSideBarEntity.metaInfo)) {//loadmore的地方,sidebar还是原来的sidebar才需要刷新进内存。
            LogUtil.i(TAG, "requestParam.metaInfo=", requestParam.metaInfo
                    , ",mSideBarEntity.metaInfo=", mSideBarEntity.metaInfo);
            return true;
        }
        return false;
    }

    @Override
    public void onFailure(int i, String s, IRequest iRequest) {
        // Removing the signature lets the same page be requested again.
        if (iRequest == null || iRequest.getParam() == null) {
            return;
        }
        LogUtil.i(TAG, "onFailure() requestCode :", iRequest.getRequestCode(), ", param : ", iRequest.getParam(), ", errorMsg:", s, ",errorCode:", i);
        if (iRequest.getParam() instanceof ColumnsRequestParam) {
            ColumnsRequestParam param = (ColumnsRequestParam) iRequest.getParam();
            removeStartRequest(param.signature);
            TemplateRecyclerViewContract.IView iView = getPresenterView();
            if (iView != null && iView.isVisible()) {
                // The toast appears only for this error code, when the view is visible, already
                // has rows, and still shows the sidebar that made the request.
                if (-949501 == i) {
                    if (iView.getAdapterData() != null && iView.getAdapterData().size() != 0) {
                        if (param.sideBarId == mSideBarEntity.sideBarId) {//只有加载更多的错误才做提示.
                            ToastUtil.showToastAfterMove(getContext(), R.string.homepage_net_disconnect_tips, 3500);
                        }
                    }
                }
            }
            if (param.finishCallback != null) {
                param.finishCallback.onUpdateOver(false,null);
            }
        }
    }

    @Override
    public void request(int requestCode, Object params, Object metaData, ICallback callback) {
        BusinessRequest request = new BusinessRequest(requestCode, params, metaData, getmHandler(), callback);
        try {
            logicGet(request);
        } catch (BusinessLogicException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paging and identity state for one sidebar channel. sideBarId defaults to -1 until a sidebar
     * is applied.
     */
    static class SideBarEntity implements Cloneable {
        final static long DEFAULT_ID = -1;
        long sideBarId = DEFAULT_ID;
        String sideBarName;
        long sideBarType;
        String metaInfo;
        boolean isOver;

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public String toString() {
            return "SideBarEntity{" +
                    "sideBarId=" + sideBarId +
                    ", sideBarName='" + sideBarName + '\'' +
                    ", sideBarType=" + sideBarType +
                    ", metaInfo='" + metaInfo + '\'' +
                    ", isOver=" + isOver +
                    '}';
        }

        /**
         * A null input or a clone failure both yield a fresh default entity instead of null.
         */
        public static SideBarEntity clone(SideBarEntity entity) {
            if (entity != null) {
                try {
                    return (SideBarEntity) entity.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            return new SideBarEntity();
        }
    }
}
