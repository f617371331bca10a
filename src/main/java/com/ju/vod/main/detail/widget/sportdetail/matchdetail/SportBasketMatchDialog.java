/*
 * Shows a floating dialog with the details of one basketball match, split into tabs for an
 * optional AI prediction, team information, match statistics and player data. The caller passes
 * the match in through setLastDetailData before the dialog is created. onCreate binds the views
 * and, 350 ms later, builds the tab list and asks SportDetailModel for the match data, which comes
 * back through loadSportMatchDetail. showDetailView hands that data to the four child views and
 * picks the starting tab, and the nav bar's selection listener switches which child view is
 * visible. dismiss hides the root and resets state, and onStart rebuilds and reloads when the same
 * instance is shown again.
 */
package com.ju.vod.main.detail.widget.sportdetail.matchdetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.ElementFocusOnLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.entity.SportGuessWinnerData;
import com.ju.sysonline.detail.entity.SportInformation;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.sysonline.homepage.entity.DataRaceCard;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.navibar.JuNaviBar;
import com.ju.vod.common.detail.SpaceItemDecoration;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportAiPredictView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportInformationView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportPlayerDataView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportStatisticsView;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SportDetailModel callback, so the model's results arrive on this dialog's methods.
 * It also listens to focus changes on the scroll view.
 */
public class SportBasketMatchDialog extends JuFloatingDialog implements ISportDetailContract.CallBack,
        View.OnFocusChangeListener {

    private static final String TAG = "SportBasketMatchDialog";

    private View mRoot;
    /**
     * Content inside mDynamicView. Its measured height, compared with the scroll view's, decides
     * whether the scroll view may take focus.
     */
    private RelativeLayout mRlDynamic;
    private ScrollView mDynamicView;
    private UnifiedLoadingView mLoadingView;
    private TextView mTvNoData;

    private Activity mContext;
    /**
     * Match id sent with the match request and used as the parent and page id in focus reports. It
     * stays 0 unless setLastDetailData gets a non-null bean.
     */
    private long mSportId;
    /**
     * Set in initView from SystemTimeBean's clock and passed to the player data and AI prediction
     * views.
     */
    private long mCreateTime;
    private String mProductCode = "";
    private SportDetailModel mSportDetailModel;
    /**
     * Recommendation info of the tile that opened the dialog, or "-1"; passed on to the AI
     * prediction view.
     */
    private String mPreviousRecInfo;

    private JuNaviBar mNavBar;
    /**
     * Tab titles in display order. This order must match the position checks in onItemSelected and
     * the setSelection indexes in showDetailView.
     */
    private final List<SportMatchDetailTabItem> mTabInfos = new ArrayList<>();
    private SportStatisticsView mStatisticsView;
    private SportPlayerDataView mPlayerDataView;
    private SportInformationView mInformationView;
    private SportAiPredictView mAiPredictView;
    // 记录event_result
    private String mEventResult = "0";
    // 是否为某个浮层之后的浮层
    private int mIsReturnShow = 0;
    /**
     * Set by safeShow from elapsedRealtime. reportDisPlay measures the show duration from it, and
     * dismiss resets it to 0.
     */
    private long mShowTime;

    /**
     * Page type sent with both the display reports and the tab focus reports.
     */
    public static final String CUR_PAGE_TYPE = "98133";

    /**
     * Tile of the match. showDetailView shows no data while it is null, and it writes the
     * response's team info into it.
     */
    private ResponseSportDetailBean.TileDetailBean mTileDetail;
    /**
     * Whether the AI prediction tab comes first, which shifts every other tab index by one.
     * initView unboxes it, so setLastDetailData must run before onCreate.
     */
    private Boolean mHasPredictTab;
    /**
     * Builds the tabs and starts the match request; it is kept in a field so onStart can post it
     * again.
     */
    private Runnable mBuildTabsRunnable;

    public SportBasketMatchDialog(Activity context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        VodUtils.setTheme(context);
        this.mContext = context;
        LogUtil.i(TAG, "SportBasketMatchDialog: ");
    }

    /**
     * Consulted in dispatchKeyEvent to pull focus back to the nav bar.
     */
    private JuPointHoverControl mJuPointHoverControl = new JuPointHoverControl();
    /**
     * Main-looper handler, so the posted tab build touches views on the UI thread. dismiss removes
     * everything posted to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutInflater.from(getContext())
                .inflate(R.layout.vod_imp_dialog_sport_basket_match, null));
        // The model gets this dialog as its callback, so its responses come back to
        // loadSportMatchDetail. It must exist before initView posts the runnable that uses it.
        mSportDetailModel = new SportDetailModel(getContext(), this);
        initView();
    }

    //初始化页面元素
    private void initView() {
        setTitle(R.string.vod_imp_detail_matchdetail_text);
        mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        mRoot = findViewById(R.id.dialog_root);

        mDynamicView = findViewById(R.id.sv_dynamic);
        // The listener only toggles the scroll bar, which starts hidden and appears while the
        // scroll view has focus.
        mDynamicView.setOnFocusChangeListener(this);
        mDynamicView.setVerticalScrollBarEnabled(false);
        JuHoverHelper.bindHoverEventOnView(getContext(),mDynamicView);
        mRlDynamic = findViewById(R.id.rl_dynamic_container);

        mStatisticsView = findViewById(R.id.view_sport_statistics);
        mPlayerDataView = findViewById(R.id.view_sport_player);
        mInformationView = findViewById(R.id.view_sport_information);
        mAiPredictView = findViewById(R.id.view_sport_ai_predict);

        mTvNoData = findViewById(R.id.tv_matchdetail_no_data);
        mLoadingView = findViewById(R.id.loading_view);

        // The prediction support data is downloaded right away, without waiting for the match
        // response. With no tile, the id passed is empty.
        if (mAiPredictView != null && mHasPredictTab) {
            mAiPredictView.downloadMatchGuessSupport(mTileDetail != null ? mTileDetail.id : "");
        }

        mNavBar = findViewById(R.id.vod_sport_matchdetail_tabs);
        mNavBar.setItemViewTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_26));
        mNavBar.addItemDecoration(new SpaceItemDecoration((int) getContext().getResources().getDimension(R.dimen.dimen_18)));
        mNavBar.setItemStatusListener(new IItemStatusListener() {
            @Override
            public void onItemSelected(int position, Object o, View view) {
                LogUtil.i(TAG, "navBar onItemSelected.position:", position);
                // Positions follow mTabInfos. With the prediction tab, 0 is prediction, 1
                // information, 2 statistics and 3 players; without it, every other tab moves down
                // by one, so 0 is information.
                if (mHasPredictTab) {
                    if (position == 0) {
                        mDynamicView.scrollTo(0, 0);  //滚动到头部
                        showAiPreviewView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_predict));
                    } else if (position == 1) {
                        mDynamicView.scrollTo(0, 0);  //滚动到头部
                        showInformationView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_information));
                    } else if (position == 2) {
                        mDynamicView.scrollTo(0, 0);  //滚动到头部
                        showStatisticsView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_stattistics_title));
                    } else if (position == 3) {
                        // showPlayerDataView hides the scroll view, so the player list is scrolled
                        // to the top through its own view instead.
                        mPlayerDataView.scrollToTop();
                        showPlayerDataView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_player_data));
                    }
                } else {
                    if (position == 0) {
                        mDynamicView.scrollTo(0, 0);  //滚动到头部
                        showInformationView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_information));
                    } else if (position == 1) {
                        mDynamicView.scrollTo(0, 0);  //滚动到头部
                        showStatisticsView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_stattistics_title));
                    } else if (position == 2) {
                        mPlayerDataView.scrollToTop();
                        showPlayerDataView();
                        reportRequestFocus(getContext().getString(R.string.vod_imp_sport_player_data));
                    }
                }

                // After each selection, the player view's mark is cleared and, once layout has
                // run, the scroll view is checked again for whether it has anything to scroll.
                if (mPlayerDataView != null) {
                    mPlayerDataView.hideMark();
                }
                setScrollViewFocus();
            }

            @Override
            public void onItemActivated(int position, Object o, View view) {
                LogUtil.i(TAG, "navBar onItemActivated.position:", position);
            }
        });

        // Tabs and the match request start 350 ms after creation, and again when onStart shows
        // the dialog after a dismiss. dismiss removes this callback, so a dialog closed within
        // that window does not load.
        mBuildTabsRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared first because onStart posts this runnable again for a reshown dialog;
                // otherwise the same list would grow with each show.
                mTabInfos.clear();
                if (mHasPredictTab) {
                    mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_predict)));
                }
                mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_information)));
                mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_stattistics_title)));
                mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_player_data)));

                mNavBar.updateList(mTabInfos);

                // The request follows the tab update, so the setSelection calls in showDetailView
                // find the tabs already in the nav bar.
                mSportDetailModel.loadSportMatchDetail(mSportId, mProductCode,"basketballMatchDataV1", mHasPredictTab,false);
            }
        };
        mHandler.postDelayed(mBuildTabsRunnable, 350);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // dismiss hid the root and cleared the tabs; showing the same instance again rebuilds
        // them and loads the match.
        if (mRoot != null && mRoot.getVisibility() == View.GONE) {
            mRoot.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mBuildTabsRunnable, 350);
        }
    }

    /**
     * Must be called before the dialog is created. A null bean leaves the match id and product
     * code as they were, but still resets the previous rec info to "-1".
     */
    public void setLastDetailData(ResponseSportDetailBean.TileDetailBean tileDetail, TileShowBean columnShowBean, boolean havePredict) {
        if (columnShowBean != null) {
            mSportId = columnShowBean.getId();
            mProductCode = columnShowBean.getProductCode();
        }

        mHasPredictTab = havePredict;
        mTileDetail = tileDetail;
        setPreviousRecInfo(columnShowBean);
    }

    /**
     * Forwarded to the prediction view only while the dialog is showing.
     */
    public void onLoginActivityResult() {
        if (isShowing() && mAiPredictView != null) {
            mAiPredictView.onLoginActivityResult();
        }
    }

    /**
     * Falls back to "-1" when the bean or its log info is null. A non-null log info passes its rec
     * info on unchanged, even if that is null.
     */
    public void setPreviousRecInfo(TileShowBean data) {
        String recInfo = "-1";
        if (data != null) {
            LogInfo logInfo = data.getLogInfo();
            if (logInfo != null) {
                recInfo = logInfo.getRecInfo();
                LogUtil.d(TAG, "getPreviousRecInfo recInfo=", recInfo);
            }
        }
        mPreviousRecInfo = recInfo;
    }


    @Override
    public void safeShow() {
        super.safeShow();
        mShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBackPressed() {
        // Back first returns focus to the nav bar from the scroll view, the player view or the
        // prediction view. The dialog closes only when focus is elsewhere.
        if (mDynamicView.hasFocus()) {
            mNavBar.requestFocus();
            return;
        }
        if (mPlayerDataView.hasFocus()) {
            mNavBar.requestFocus();
            return;
        }
        if (mAiPredictView.hasFocus()) {
            mNavBar.requestFocus();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Report state is reset so the next show reports a first display again, with isreturnshow
        // 0.
        mNavBar.clear();
        mIsReturnShow = 0;
        mShowTime = 0L;
        mEventResult = "0";

        if (mPlayerDataView != null) {
            mPlayerDataView.onParentDestroy();
        }

        if (mHandler != null) {
            // Removes every callback and message posted to mHandler, not only the pending tab
            // build.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }

        super.dismiss();
    }

    /**
     * The contract's other callbacks are left empty; in this dialog, only loadSportMatchDetail
     * acts on a response.
     */
    @Override
    public void loadSportTabFirstDataSuccess(String tabId, ResponseSportDetailBean.TileDetailBean entity) {

    }

    @Override
    public void loadSportTabFirstDataError() {

    }

    @Override
    public void onSportRecommendResponse(List<ColumnShowBean> columnShowBeans, List<TemplateData> templateDataList, String pageType) {

    }

    @Override
    public void loadSportDetailDataSuccess(ResponseSportDetailBean entity) {

    }

    @Override
    public void loadSportDetailDataFailed(String failedReason, int nativeCode, String detailRetMsg, boolean success) {

    }

    @Override
    public void loadDynamicSportDetailSuccess(DynamicDetailResp dynamicDetailResp) {

    }

    @Override
    public void loadSportMatchDetail(SportMatchDetailResp sportMatchDetailResp) {
        // The loading view is hidden on success and on failure. An invalid response goes through
        // showDetailView(null), which shows the no-data view, and scroll view focus is recomputed
        // only when there is data.
        mLoadingView.setVisibility(View.GONE);
        if (sportMatchDetailResp == null || !sportMatchDetailResp.isBasketballMatchDataValid()) {
            showDetailView(null);
        } else {
            showDetailView(sportMatchDetailResp);
            setScrollViewFocus();
        }
    }

    @Override
    public void loadDynamicSportDetailFail() {

    }

    @Override
    public void loadNextPageDataSuccess(int position, ResponseSportDetailBean.TileDetailBean itemRspData, String currentPageId, boolean isShowLoading, String relatedId) {

    }

    /**
     * Hides the tabs and the content, and reports event result "0". It also makes the scroll view
     * unfocusable so focus cannot land on the hidden view.
     */
    private void showNoDataView() {
        mTvNoData.setVisibility(View.VISIBLE);
        mNavBar.setVisibility(View.GONE);
        mDynamicView.setVisibility(View.GONE);
        mPlayerDataView.setVisibility(View.GONE);
        reportDisPlay("0");
        mDynamicView.setFocusable(false);
    }

    private void showDetailView(SportMatchDetailResp sportMatchDetailResp) {
        // If any piece is missing — the response, its match data, valid basketball data, the tile
        // or the team info — the no-data view is shown instead.
        if (sportMatchDetailResp == null || sportMatchDetailResp.matchData == null || !sportMatchDetailResp.isBasketballMatchDataValid() || mTileDetail == null || sportMatchDetailResp.teamInfo == null) {
            LogUtil.e(TAG, "resp == null || resp.matchData == null || ", "!resp.isBasketballMatchDataValid() || mTileDetail == null || resp.teamInfo == null");
            showNoDataView();
            return;
        }
        mTvNoData.setVisibility(View.GONE);
        mNavBar.setVisibility(View.VISIBLE);

        //比赛统计
        mStatisticsView.setStatisticsData(mTileDetail, sportMatchDetailResp.matchData,judgefirstTeamIsHome(sportMatchDetailResp.teamInfo));
        //球员数据
        mPlayerDataView.setPlayerData(mNavBar, sportMatchDetailResp.teamInfo, sportMatchDetailResp.matchData.getPlayerData(), mSportId, mCreateTime, mContext);
        //AI预测
        SportGuessWinnerData sportGuessWinnerData = sportMatchDetailResp.matchData.getGuess();
        String predictionTab = "";
        if(sportGuessWinnerData != null){
            predictionTab = sportGuessWinnerData.getPredictionTabText();
        }
        mAiPredictView.setSportAi(mTileDetail, predictionTab, sportGuessWinnerData, mPreviousRecInfo, mContext, mCreateTime);
        //最近状态、对阵往绩
        mTileDetail.teamInfo = sportMatchDetailResp.teamInfo;
        // getSportInfomation may swap home and guest in the record lists in place before they are
        // shown.
        mInformationView.setInformationData(mTileDetail, getSportInfomation(sportMatchDetailResp.matchData.getConfrontationRecord(),sportMatchDetailResp.teamInfo));

        mNavBar.requestFocus();
        // Default tab: prediction at index 0 when present. Otherwise it is information (0) while
        // liveState is "1", and statistics (1) for any other liveState.
        if (mHasPredictTab) {
            showAiPreviewView();
            mNavBar.setSelection(0);
        } else {
            //比赛中的默认tab = 球队情况
            if (TextUtils.equals(mTileDetail.liveState, "1")) {
                showInformationView();
                mNavBar.setSelection(0);
            } else {
                //默认展示比赛统计
                showStatisticsView();
                mNavBar.setSelection(1);
            }
        }

        // Reports a display with event result "1" after the starting tab has been chosen.
        reportDisPlay("1");
    }

    /**
     * Returns the same object it receives, or null for null. When the first team is not of type 1,
     * all three record lists are swapped through changeTeamGuestHome.
     */
    private SportInformation getSportInfomation(SportInformation data, List<DataRaceCard.TeamInfoBean> teamInfo){
        if(data == null){
            return null;
        }
        boolean whetherToSwapAwayTeams = !judgefirstTeamIsHome(teamInfo);
        if(whetherToSwapAwayTeams){
            changeTeamGuestHome(data.getPast());
            changeTeamGuestHome(data.getHomePast());
            changeTeamGuestHome(data.getGuestPast());
        }
        return data;
    }

    /**
     * Swaps the home and guest name and score of each record in place, skipping null entries. For
     * example, home A 102 against guest B 98 becomes home B 98 against guest A 102, and a second
     * pass restores the original.
     */
    private void changeTeamGuestHome(List<SportInformation.Past> datas){
        if(datas != null && datas.size() > 0){
            for(int i = 0; i < datas.size(); i++){
                SportInformation.Past pastBean = datas.get(i);
                if(pastBean != null){
                    String teamName = pastBean.getHomeTeamName();
                    int score = pastBean.getHomeScore();
                    pastBean.setHomeTeamName(pastBean.getGuestTeamName());
                    pastBean.setHomeScore(pastBean.getGuestScore());

                    pastBean.setGuestTeamName(teamName);
                    pastBean.setGuestScore(score);
                }
            }
        }
    }

    /**
     * Returns true when the first team's teamType is 1. It also returns true when the list or its
     * first entry is missing, so the records are then left unswapped and the statistics view is
     * given true.
     */
    private boolean  judgefirstTeamIsHome(List<DataRaceCard.TeamInfoBean> teamInfo){
        if(teamInfo == null || teamInfo.size() <= 0 || teamInfo.get(0) == null){
            LogUtil.e(TAG,"teamInfo == null || teamInfo.size() <= 0 || teamInfo.get(0) == null");
            return true;
        }
        if(teamInfo.get(0).teamType == 1){
            return true;
        }
        return false;
    }

    /**
     * 设置scrollview是否可获取焦点
     */
    private void setScrollViewFocus() {
        // Posted so the check runs after layout, with measured heights. With content 600 against a
        // scroll view of 800 there is nothing to scroll, so the scroll view loses focusability;
        // with 1200 against 800 it becomes focusable.
        mRlDynamic.post(()-> {
            if (mRlDynamic != null && mDynamicView != null) {
                LogUtil.d(TAG, "setScrollViewFocus :", mRlDynamic.getMeasuredHeight(), "  , ", mDynamicView.getMeasuredHeight());
                if (mRlDynamic.getMeasuredHeight() <= mDynamicView.getMeasuredHeight()) {
                    mDynamicView.setFocusable(false);
                } else {
                    mDynamicView.setFocusable(true);
                }
            }
        });
    }

    /**
     * 比赛数据
     */
    private void showStatisticsView() {
        // Each show method leaves exactly one of the four child views visible. This method and
        // showInformationView also keep the scroll view visible, while the player and prediction
        // tabs hide it.
        mPlayerDataView.setVisibility(View.GONE);
        mDynamicView.setVisibility(View.VISIBLE);

        mStatisticsView.setVisibility(View.VISIBLE);
        mInformationView.setVisibility(View.GONE);
        mAiPredictView.setVisibility(View.GONE);
    }

    /**
     * 球员数据
     */
    private void showPlayerDataView() {
        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.GONE);
        mDynamicView.setVisibility(View.GONE);

        mPlayerDataView.setVisibility(View.VISIBLE);
        mAiPredictView.setVisibility(View.GONE);
    }

    /**
     * 球队情况
     */
    private void showInformationView() {
        mPlayerDataView.setVisibility(View.GONE);
        mDynamicView.setVisibility(View.VISIBLE);

        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.VISIBLE);
        mAiPredictView.setVisibility(View.GONE);
    }

    /**
     * AI预测
     */
    private void showAiPreviewView() {
        mPlayerDataView.setVisibility(View.GONE);
        mDynamicView.setVisibility(View.GONE);

        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.GONE);
        mAiPredictView.setVisibility(View.VISIBLE);
    }

    /**
     * The first report after a show stores its event result and sends isreturnshow 0; every later
     * one sends 1. Duration is measured from mShowTime, so a show at 10000 ms reported at 12500 ms
     * gives 2500. The same event goes to both VodLogReporterV2 and LogReportManager.
     */
    private void reportDisPlay(String event_result) {
        if (mIsReturnShow == 0) {
            mEventResult = event_result;
        }
        long duration = (SystemClock.elapsedRealtime() - mShowTime);
        VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .productcode("1")
                .component("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(duration)
                .eventresult(event_result)
                .extra("-1")
                .curpageid("-1")
                .parenttype("-1")
                .parentid("-1")
                .status("-1")
                .timeticks("-1")
                .isreturnshow(mIsReturnShow)
                .pageView(mRoot, "MatchDetailDialog", null)
                .build());
        LogReportManager.getInstance().report_200002(Product.VOD, CUR_PAGE_TYPE, "", duration, event_result);
        mIsReturnShow = 1;
    }

    /**
     * Reports focus on a tab to both reporters, with the tab title as column id and the match id
     * as both parent id and page id.
     */
    private void reportRequestFocus(String columnId) {
        LogReporter.getInstance().report(new ElementFocusOnLogInfo.Builder()
                .productcode("1")
                .component("-1")
                .userpkg("-1")
                .parenttype("15017")
                .parentid(String.valueOf(mSportId))
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(String.valueOf(mSportId))
                .objecttype("-1")
                .objectid("-1")
                .columnid(columnId)
                .extra("-1")
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .elementtype("OTHER")
                .elementView(mNavBar, "match_tab_ele", null)
                .build());
        LogReportManager.getInstance().report_202005(Product.VOD, "15017", String.valueOf(mSportId), CUR_PAGE_TYPE
                , String.valueOf(mSportId), "", "", columnId, "", "", "", "");
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (view == mDynamicView) {
            mDynamicView.setVerticalScrollBarEnabled(b);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining window focus after the first report sends the display again as a return show,
        // using the stored event result.
        if (hasFocus && mIsReturnShow == 1) {
            reportDisPlay(mEventResult);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // On a D-pad key down, when the hover control reports the temporary view under the current
        // focus's root as focused, focus moves to the nav bar and the key is consumed. Otherwise
        // normal dispatch runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (getCurrentFocus() != null
                            && mJuPointHoverControl.isTempViewFocued(getCurrentFocus().getRootView())) {
                        if (null != mNavBar) {
                            mNavBar.requestFocus();
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
