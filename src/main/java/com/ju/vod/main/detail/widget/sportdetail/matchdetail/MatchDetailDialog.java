/*
 * Shows a floating dialog of match details for one sports tile, with tabs for AI prediction
 * (optional), information, events, statistics and lineup (optional). The caller passes data
 * through setLastDetailData before showing. onCreate then posts a delayed task that builds the tab
 * list and asks SportDetailModel to load the match, and the model answers through
 * loadSportMatchDetail, which fills every sub-view and picks the first tab. Tab positions map to
 * sub-views differently depending on whether the prediction tab occupies slot 0. dismiss hides the
 * root and cancels pending work, and onStart re-posts the build task when the dialog is shown
 * again.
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
import com.ju.sysonline.detail.entity.SportMatchDetailResp;
import com.ju.view.list.IItemStatusListener;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.navibar.JuNaviBar;
import com.ju.vod.common.detail.SpaceItemDecoration;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.bean.DynamicDetailResp;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportAiPredictView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportEventView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportInformationView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportLineupView;
import com.ju.vod.main.detail.widget.sportdetail.matchdetail.view.SportStatisticsView;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the contract callbacks, only loadSportMatchDetail does any work; the other callbacks are left
 * empty.
 */
public class MatchDetailDialog extends JuFloatingDialog implements ISportDetailContract.CallBack, View.OnFocusChangeListener {
    private static final String TAG = "MatchDetailDialog";
    /**
     * Page type sent with both the page-show report and the tab-focus report.
     */
    public static final String CUR_PAGE_TYPE = "98133";

    private ScrollView mDynamicView;
    private JuNaviBar mNavBar;
    /**
     * Rebuilt on each run of mBuildTabsRunnable; its order must match the position mapping in
     * setHasPredictSelectView and setSelectView.
     */
    private final List<SportMatchDetailTabItem> mTabInfos = new ArrayList<>();
    private SportEventView mEventView;
    private SportInformationView mInformationView;
    private SportStatisticsView mStatisticsView;
    private SportAiPredictView mAiPredictView;
    private SportLineupView mLineupView;
    private View mRoot;
    private long mSportId;
    private ResponseSportDetailBean.TileDetailBean mTileDetail;
    private String mProductCode = "";
    /**
     * Boxed, but unboxed in initView, in the tab selection listener and in the build task, so
     * setLastDetailData must run before the dialog is first created.
     */
    private Boolean mHasPredictTab;
    /**
     * 0 until the first page-show report, then 1 so later reports count as returns; dismiss sets
     * it back to 0.
     */
    private int mIsReturnShow = 0;
    /**
     * elapsedRealtime taken in safeShow; reportDisPlay measures show duration from it on the same
     * clock.
     */
    private long mShowTime;
    private UnifiedLoadingView mLoadingView;
    private long mCreateTime;
    private TextView mTvNoData;
    private RelativeLayout mRlDynamic;
    /**
     * Result of the first page-show report ("1" data shown, "0" no data), replayed when window
     * focus returns.
     */
    private String mEventResult = "0";
    private Activity mContext;
    private SportDetailModel mSportDetailModel;
    private String mPreviousRecInfo;
    private boolean mHasLineup;
    /**
     * Main-looper handler whose callbacks dismiss clears all at once, which cancels a tab build
     * still waiting to run.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so onStart can re-post the same build-and-load task when a dismissed dialog
     * is shown again.
     */
    private Runnable mBuildTabsRunnable;
    private JuPointHoverControl mJuPointHoverControl = new JuPointHoverControl();

    public MatchDetailDialog(Activity context) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        VodUtils.setTheme(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(LayoutInflater.from(getContext()).inflate(R.layout.vod_imp_dialog_sport_matchdetail, null));
        // Created with this dialog as callback, and before initView, because the build task posted
        // there calls into the model.
        mSportDetailModel = new SportDetailModel(getContext(), this);

        initView();
    }

    private void initView() {
        setTitle(R.string.vod_imp_detail_matchdetail_text);
        // Creation time, later handed to the AI predict view in showDetailView.
        mCreateTime = SystemTimeBean.Helper.currentTimeMillis();
        mRoot = findViewById(R.id.dialog_root);
        mDynamicView = (ScrollView) findViewById(R.id.sv_dynamic);
        mDynamicView.setOnFocusChangeListener(this);
        mDynamicView.setVerticalScrollBarEnabled(false);
        JuHoverHelper.bindHoverEventOnView(getContext(), mDynamicView);
        mRlDynamic = (RelativeLayout) findViewById(R.id.rl_dynamic_container);
        mEventView = (SportEventView) findViewById(R.id.view_sport_event);
        mInformationView = (SportInformationView) findViewById(R.id.rv_sport_information_view);
        mStatisticsView = (SportStatisticsView) findViewById(R.id.view_sport_statistics);
        mLineupView = (SportLineupView) findViewById(R.id.sport_lineup_view);
        mAiPredictView = (SportAiPredictView) findViewById(R.id.view_sport_ai_predict);
        mLoadingView = findViewById(R.id.loading_view);
        mTvNoData = findViewById(R.id.tv_matchdetail_no_data);
        // The guess-support download starts as soon as the view exists, using an empty id when no
        // tile detail was set.
        if (mAiPredictView != null && mHasPredictTab) {
            mAiPredictView.downloadMatchGuessSupport(mTileDetail != null ? mTileDetail.id : "");
        }
        mNavBar = findViewById(R.id.vod_sport_matchdetail_tabs);
        mNavBar.setItemViewTextSize(getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_26));
        mNavBar.addItemDecoration(new SpaceItemDecoration((int) getContext().getResources().getDimension(R.dimen.dimen_18)));
        mNavBar.setItemStatusListener(new IItemStatusListener() {
            @Override
            public void onItemSelected(int position, Object data, View parent) {
                LogUtil.i(TAG, "navBar onItemSelected.postion:", position, "  mHasPredictTab = ", mHasPredictTab);
                // The prediction tab, when present, sits at position 0 and shifts every other tab
                // by one, so the two mappings must not be swapped.
                if (mHasPredictTab){
                    setHasPredictSelectView(position);
                }else {
                    setSelectView(position);
                }
                // The new sub-view changes the content height, so whether the scroll view may take
                // focus is checked again.
                setScrollViewFocus();
            }

            @Override
            public void onItemActivated(int position, Object data, View parent) {
                LogUtil.i(TAG, "navBar onItemActivated.postion:", position);
            }
        });
        mBuildTabsRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a rerun from onStart does not append duplicate tabs. With both
                // optional tabs the list is predict, information, event, statistics, lineup (5);
                // with neither it is information, event, statistics (3).
                mTabInfos.clear();
                if (mHasPredictTab) {
                    mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_predict)));
                }
                mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_information)));
                mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_event)));
                mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_stattistics_title)));
                if (mHasLineup){
                    mTabInfos.add(new SportMatchDetailTabItem(getContext().getString(R.string.vod_imp_sport_team_information)));
                }
                mNavBar.updateList(mTabInfos);
                // Loading starts only after the tabs exist; the result comes back through
                // loadSportMatchDetail.
                mSportDetailModel.loadSportMatchDetail(mSportId, mProductCode, "matchDetail", mHasPredictTab, mHasLineup);
            }
        };
        // Delayed 350 ms; if the dialog is dismissed first, dismiss removes this post and the load
        // never starts.
        mHandler.postDelayed(mBuildTabsRunnable, 350);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // In this class only dismiss hides the root, so a GONE root marks a reopened dialog. The
        // first start relies on the post made in initView.
        if (mRoot != null && mRoot.getVisibility() == View.GONE) {
            mRoot.setVisibility(View.VISIBLE);
            mHandler.postDelayed(mBuildTabsRunnable, 350);
        }
    }

    /**
     * Positions 0 to 3 always map to a view here; position 4 maps to lineup only when mHasLineup
     * is set, and any other position changes nothing. For example, position 2 shows events.
     */
    private void setHasPredictSelectView(int position){
        if (position == 0) {
            showAiPreviewView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_predict));
        } else if (position == 1) {
            showInformationView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_information));
        } else if (position == 2) {
            showEventView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_event));
        } else if (position == 3) {
            showStatisticsView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_stattistics_title));
        } else if (mHasLineup && (position == 4)) {
            showTeamFormationView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_team_information));
        }
    }

    /**
     * Same mapping without the prediction tab, shifted down by one: position 1 shows events, and
     * position 3 shows lineup only when mHasLineup is set.
     */
    private void setSelectView(int position){
        if (position == 0) {
            showInformationView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_information));
        } else if (position == 1) {
            showEventView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_event));
        } else if (position == 2) {
            showStatisticsView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_stattistics_title));
        } else if (mHasLineup && (position == 3)) {
            showTeamFormationView();
            reportRequestFocus(getContext().getString(R.string.vod_imp_sport_team_information));
        }
    }

    /**
     * A null showBean keeps the previous id and product code, and a null configData keeps the
     * previous lineup flag. mTileDetail is still overwritten, and a null value later sends
     * showDetailView to the no-data view.
     */
    public void setLastDetailData(ResponseSportDetailBean.TileDetailBean configData,TileShowBean showBean, boolean hasPredictView){
        if (showBean != null){
            mSportId = showBean.getId();
            mProductCode = showBean.getProductCode();
        }

        if (configData != null) {
            mHasLineup = configData.hasLineup == 1;
        }
        mHasPredictTab = hasPredictView;
        mTileDetail = configData;
        setPreviousRecInfo(showBean);

    }

    /**
     * Forwarded only while the dialog is showing.
     */
    public void onLoginActivityResult() {
        if (isShowing() && mAiPredictView != null) {
            mAiPredictView.onLoginActivityResult();
        }
    }

    /**
     * Falls back to "-1" when the bean or its log info is null; a non-null log info is used as-is,
     * even if its rec info is null.
     */
    public void setPreviousRecInfo(TileShowBean model){
        if (model != null){
            LogInfo info = model.getLogInfo();
            if (info != null){
                mPreviousRecInfo = info.getRecInfo();
                LogUtil.d(TAG,"getPreviousRecInfo recInfo=",mPreviousRecInfo);
                return;
            }
        }
        mPreviousRecInfo = "-1";
    }

    @Override
    public void safeShow() {
        super.safeShow();
        mShowTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onBackPressed() {
        // Back pressed while the content or predict view has focus returns focus to the tab bar;
        // only a back press from the tab bar closes the dialog.
        if (mDynamicView.hasFocus()) {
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
        // Resets reporting state so the next show is counted as a first display again. Hiding the
        // root is what onStart checks to rebuild the tabs.
        mNavBar.clear();
        mDynamicView.scrollTo(0, 0);
        mIsReturnShow = 0;
        mShowTime = 0;
        mEventResult = "0";
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }
        super.dismiss();
    }

    @Override
    public void loadSportDetailDataSuccess(ResponseSportDetailBean responseSportDetailBean) {
    }

    @Override
    public void loadSportMatchDetail(SportMatchDetailResp sportMatchDetailResp) {
        // The loading view is hidden on both paths. Only valid data triggers the scroll-focus
        // check; otherwise the null argument forces the no-data view.
        mLoadingView.setVisibility(View.GONE);
        if (sportMatchDetailResp != null && sportMatchDetailResp.isVaild()) {
            showDetailView(sportMatchDetailResp);
            setScrollViewFocus();
        }else {
            showDetailView(null);
        }
    }

    @Override
    public void loadSportDetailDataFailed(String code, int pageNum, String msg, boolean isPullUp) {

    }

    @Override
    public void loadNextPageDataSuccess(int pageNum, ResponseSportDetailBean.TileDetailBean tileDetailBean, String nextPage, boolean pullupAnimator, String liveState) {

    }

    @Override
    public void onSportRecommendResponse(List<ColumnShowBean> list, List<TemplateData> list1, String s) {

    }

    @Override
    public void loadDynamicSportDetailSuccess(DynamicDetailResp dynamicDetailResp) {
    }

    @Override
    public void loadDynamicSportDetailFail() {
    }

    @Override
    public void loadSportTabFirstDataSuccess(String tabId, ResponseSportDetailBean.TileDetailBean data) {
    }

    @Override
    public void loadSportTabFirstDataError() {
    }

    /**
     * Hides the tab bar and content, reports the page as shown without data ("0"), and keeps the
     * scroll view from taking focus.
     */
    private void showNoDataView() {
        mTvNoData.setVisibility(View.VISIBLE);
        mNavBar.setVisibility(View.GONE);
        mDynamicView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.GONE);
        reportDisPlay("0");
        mDynamicView.setFocusable(false);
    }

    private void showDetailView(SportMatchDetailResp sportDetailResp) {
        // A valid response still leads to the no-data view when no tile detail was set through
        // setLastDetailData.
        if (sportDetailResp == null || !sportDetailResp.isVaild() || mTileDetail == null){
            showNoDataView();
            return;
        }
        mTvNoData.setVisibility(View.GONE);
        mNavBar.setVisibility(View.VISIBLE);
        // Events and statistics are both built from the dynamic section; information and lineup
        // come from their own sections.
        mEventView.setEventData(mTileDetail, sportDetailResp.tileDetail.getDynamic());
        mStatisticsView.setStatisticsData(mTileDetail, sportDetailResp.tileDetail.getDynamic());
        mInformationView.setInformationData(mTileDetail, sportDetailResp.tileDetail.getInformation());
        mLineupView.setLineupData(mTileDetail,sportDetailResp.tileDetail.getLineup());

        // Guess data and the prediction tab text come only from the dynamic section; both stay
        // null and empty when it is absent.
        SportGuessWinnerData sportGuessWinnerData = null;
        String dynamicTip = "";
        if (sportDetailResp.tileDetail.getDynamic() != null) {
            sportGuessWinnerData = sportDetailResp.tileDetail.getDynamic().getGuess();
            if (sportGuessWinnerData != null) {
                dynamicTip = sportGuessWinnerData.getPredictionTabText();
            }
        }

        mAiPredictView.setSportAi(mTileDetail, dynamicTip, sportGuessWinnerData, mPreviousRecInfo, mContext, mCreateTime);

        // The initial tab follows the tab order built in the runnable: prediction at 0 when
        // present; otherwise live state "1" selects information at 0, and any other state selects
        // events at 1.
        mNavBar.requestFocus();
        if(mHasPredictTab) {
            showAiPreviewView();
            mNavBar.setSelection(0);
        } else if (TextUtils.equals(mTileDetail.liveState, "1")) { //进行中
            showInformationView();
            mNavBar.setSelection(0);
        } else { //已结束
            showEventView();
            mNavBar.setSelection(1);
        }
        reportDisPlay("1");
    }

    /**
     * Posted so the heights are read after layout. The scroll view is focusable only when its
     * content is taller than the view itself; for example, content 800 with a 600 viewport makes
     * it focusable, while 500 does not.
     */
    private void setScrollViewFocus(){
        mRlDynamic.post(() -> {
            if (mRlDynamic != null && mDynamicView != null) {
                LogUtil.d(TAG,"setScrollViewFocus :",mRlDynamic.getMeasuredHeight(),"  , ",mDynamicView.getMeasuredHeight());
                if (mRlDynamic.getMeasuredHeight() <= mDynamicView.getMeasuredHeight()){
                    mDynamicView.setFocusable(false);
                }else {
                    mDynamicView.setFocusable(true);
                }
            }
        });
    }

    /**
     * Events, statistics, information and lineup are all shown inside the scroll view, so each of
     * these methods makes it visible and hides the other views.
     */
    private void showEventView() {
        mDynamicView.setVisibility(View.VISIBLE);
        mEventView.setVisibility(View.VISIBLE);
        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.GONE);
        mAiPredictView.setVisibility(View.GONE);
        mLineupView.setVisibility(View.GONE);
    }

    private void showStatisticsView() {
        mDynamicView.setVisibility(View.VISIBLE);
        mEventView.setVisibility(View.GONE);
        mStatisticsView.setVisibility(View.VISIBLE);
        mInformationView.setVisibility(View.GONE);
        mAiPredictView.setVisibility(View.GONE);
        mLineupView.setVisibility(View.GONE);
    }

    private void showInformationView() {
        mDynamicView.setVisibility(View.VISIBLE);
        mEventView.setVisibility(View.GONE);
        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.VISIBLE);
        mAiPredictView.setVisibility(View.GONE);
        mLineupView.setVisibility(View.GONE);
    }

    /**
     * Hides the scroll view entirely and shows the predict view on its own, which is why
     * onBackPressed checks the predict view's focus separately.
     */
    private void showAiPreviewView() {
        mDynamicView.setVisibility(View.GONE);
        mEventView.setVisibility(View.GONE);
        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.GONE);
        mAiPredictView.setVisibility(View.VISIBLE);
        mLineupView.setVisibility(View.GONE);
    }

    private void showTeamFormationView() {
        mDynamicView.setVisibility(View.VISIBLE);
        mEventView.setVisibility(View.GONE);
        mStatisticsView.setVisibility(View.GONE);
        mInformationView.setVisibility(View.GONE);
        mAiPredictView.setVisibility(View.GONE);
        mLineupView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first call records its result; later calls during the same showing keep the stored
     * value. Duration is elapsed time since safeShow. For example, a first call with "1" stores
     * "1" and sends isreturnshow 0, and each later call sends isreturnshow 1.
     */
    private void reportDisPlay(String eventResult) {
        if(mIsReturnShow == 0){
            mEventResult = eventResult;
        }
        long duration = SystemClock.elapsedRealtime() - mShowTime;
        VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .productcode("1")
                .component("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(duration)
                .eventresult(eventResult)
                .extra("-1")
                .curpageid("-1")
                .parenttype("-1")
                .parentid("-1")
                .status("-1")
                .timeticks("-1")
                .isreturnshow(mIsReturnShow)
                .pageView(mRoot,"MatchDetailDialog",null)
                .build());
        // The same display event is also sent through the legacy report manager with the same
        // duration and result.
        LogReportManager.getInstance().report_200002(Product.VOD, CUR_PAGE_TYPE, "", duration, eventResult);
        // Marks every later report as a return show until dismiss resets it.
        mIsReturnShow = 1;
    }

    /**
     * Sent on each tab switch, with parent type 15017 and the sport id used as both parent id and
     * page id.
     */
    private void reportRequestFocus(String columnId) {//column_id为tab的标题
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
                .elementView(mNavBar,"match_tab_ele",null)
                .build());

        LogReportManager.getInstance().report_202005(Product.VOD, "15017", String.valueOf(mSportId), CUR_PAGE_TYPE,
                String.valueOf(mSportId), "", "", columnId, "", "", "", "");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == mDynamicView) {
            // The scroll bar is shown only while the scroll view holds focus.
            mDynamicView.setVerticalScrollBarEnabled(hasFocus);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires only after the first page-show report, so the initial focus gain does not report
        // twice, and regaining focus later reports a return show.
        if (hasFocus && mIsReturnShow == 1) {
            reportDisPlay(mEventResult);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On a D-pad key press, if the hover control reports that the focused view's root holds a
        // temporary hover focus, focus moves to the tab bar and the key is consumed; otherwise the
        // key is handled as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    View focusView = getCurrentFocus();
                    if (focusView != null && mJuPointHoverControl.isTempViewFocued(focusView.getRootView())) {
                        if (mNavBar != null) {
                            mNavBar.requestFocus();
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
