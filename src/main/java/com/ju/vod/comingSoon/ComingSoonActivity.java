/*
 * Shows a three-column grid of coming-soon items that fills page by page from the presenter. The
 * presenter calls success or error, which switch between the loading view, the error layout and
 * the grid. success parses the first column of each page into ItemBeans, appends them to mList and
 * hands the whole list to the adapter again. When the selected card is within the last rows, the
 * next page is requested with the stored meta cursor. Adapter focus changes update
 * mCurrentPosition and mCurrentView for key handling, and page-show events 200002 are reported on
 * first data, on error and when window focus returns.
 */
package com.ju.vod.comingSoon;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.OnChildSelectedListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.sysonline.comingSoon.ComingSoonResultResp;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodDeviceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.ju.vod.utils.VodPointControlUtils;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComingSoonActivity extends MVPBaseActivity<IComingSoonContract.IComingSoonPresenter>
        implements IComingSoonContract.IComingSoonView, ComingSoonListAdapter.MyItemListener {
    private static final String TAG = "ComingSoonActivity";
    private VodExposureVerticalGridView mVerticalGridView;
    private UnifiedLoadingView mLoadingView;
    private LinearLayout mErrorLl;
    private JuToolBar mTitleTv;
    /**
     * Every item appended so far, in arrival order. It is cleared once before the first request
     * and given whole to the adapter on each success.
     */
    private List<ItemBean> mList = new ArrayList<>();
    private ComingSoonListAdapter mComingSoonListAdapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Position and view of the last card that gained focus. onMyOptFocusChangeListener sets them,
     * and each key event passes them to SportUtils.
     */
    private int mCurrentPosition = 0;
    private View mCurrentView = null;
    private Parser mParser;
    /**
     * Template parsed from the first column of the most recent page. The adapter renders all items
     * with it, so each new page replaces it.
     */
    private TemplateData mTemplateData;
    /**
     * Set once the delayed exposure restart has been scheduled, so later pages do not schedule it
     * again.
     */
    private boolean mStartTrace;
    /**
     * Page keys attached to the grid's exposure views and to every page-show report.
     */
    private Map<String, String> mExtendPageMap = new HashMap<>();
    /**
     * Skips the window-focus gain of the first display, so only a return to this page is reported
     * again.
     */
    private  boolean isFirstEnter = true;

    /**
     * Result code of the last page-show report. It is sent again as a return show when window
     * focus comes back.
     */
    private String showResult;
    private String mSceneCode;
    /**
     * Makes sure the successful show is reported only for the first page that yields items.
     */
    private boolean mIsFirstPageData = true;

    @Override
    protected ComingSoonPresenter createPresenter(Context context) {
        return new ComingSoonPresenter(this, this);
    }

    /**
     * A key press switches to remote mode: touch mode goes off and center alignment goes on.
     * SportUtils gets the first chance to consume the key. Otherwise, when the pointer-control
     * helper says a direction key needs handling, focus goes to the first child whose top is below
     * the grid's top edge, and that request's result is returned. If no such child exists, normal
     * dispatch runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        JuHoverHelper.sTouchMode = false;
        VodDeviceUtils.setRecyclerViewAlignCenter(mVerticalGridView, true);
        if (SportUtils.handleEvent(mVerticalGridView, mCurrentView, event, mCurrentPosition, mList.size())) {
            return true;
        }
        if (VodPointControlUtils.getInstance().needHandleDirectionKey(mVerticalGridView, event)) {
            if (mVerticalGridView != null) {
                for (int i = 0; i < mVerticalGridView.getChildCount(); i++) {
                    View view = mVerticalGridView.getChildAt(i);
                    if (view != null && view.getTop() > 0) {
                        return view.requestFocusFromTouch();
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hover enter or move turns center alignment off so the grid is not re-aligned under the
     * pointer; other generic motions only set touch mode.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        JuHoverHelper.sTouchMode = true;
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE) {
            VodDeviceUtils.setRecyclerViewAlignCenter(mVerticalGridView, false);
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        VodUtils.setTheme(this);
        JuPointControlHoverListener.isScrolling = false;
        setContentView(R.layout.vod_imp_activity_coming_soon);
        initView();
        getInitData();
        mParser = new Parser(this);
        getPresenter().init(mSceneCode);
        mList.clear();
        getPresenter().getComingSoonList("");
        // The same map reaches the grid here and every page-show report through pageActivity.
        mExtendPageMap.put("subtypecode", "8003138");
        mExtendPageMap.put("typecode", "8003");
        mVerticalGridView.setExtendViewMap(mExtendPageMap);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isFirstEnter) {
            report200002(showResult, false);
        }
        isFirstEnter = false;
    }

    /**
     * When tileShowBean is set, its next scene code is sent with every list request; otherwise
     * mSceneCode stays null.
     */
    private void getInitData() {
        if (tileShowBean != null) {
            mSceneCode = tileShowBean.getNextSceneCode();
        }
    }

    private void initView() {
        mVerticalGridView = findViewById(R.id.vertical_gridView);
        mLoadingView = findViewById(R.id.launcher_loading_progress);
        mErrorLl = findViewById(R.id.layout_error);
        mTitleTv = findViewById(R.id.title_tv);
        mTitleTv.setTitle(ResourceUtils.getString(R.string.vod_imp_coming_soon));
        RecyclerView.LayoutManager lay = mVerticalGridView.getLayoutManager();
        // Horizontal scrolling is turned off only when the grid uses the leanback
        // GridLayoutManager.
        if (lay instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) lay;
            layoutManager.setSupportHorizontalScroll(false);
        }
        // ContentChildSelectListener assumes this same column count of three when it turns
        // positions into rows.
        mVerticalGridView.setNumColumns(3);
        mVerticalGridView.setHorizontalMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_48));
        mVerticalGridView.setVerticalMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_48));
        mVerticalGridView.setItemAnimator(null);
        mVerticalGridView.setOnChildSelectedListener(new ContentChildSelectListener());
        // The adapter is created once and keeps mCreateTime, which it writes into each bound
        // item's show timestamp.
        if (mComingSoonListAdapter == null) {
            mComingSoonListAdapter = new ComingSoonListAdapter(this, mCreateTime);
            mComingSoonListAdapter.setMyItemListener(this);
            mVerticalGridView.setAdapter(mComingSoonListAdapter);
        }
    }

    @Override
    public void success(ComingSoonResultResp vodSearchResult) {
        if (getPresenter() != null) {
            String meta = vodSearchResult.meta;
            LogUtil.i(TAG, "recommendData success meta = ", meta);
            // meta is the paging cursor: more data exists when it is non-empty and not
            // no_more_data.
            boolean hasMoreRecommends = !TextUtils.isEmpty(meta) && !"no_more_data".equals(meta);
            boolean relatedIsEmpty = true;
            if (vodSearchResult.columns != null && vodSearchResult.columns.size() > 0) {
                relatedIsEmpty = false;
            }
            LogUtil.i(TAG, "relatedIsEmpty ", relatedIsEmpty, "hasMoreRecommends ", hasMoreRecommends);
            if (relatedIsEmpty) {
                //请求首页数据为空，但是此时 hasMoreRecommends = true 说明 后面还有数据，需要去请求更多数据
                if (hasMoreRecommends) {
                    getPresenter().loadComingSoonData(meta);
                }
            } else {
                addList(vodSearchResult);
                // The cursor is stored only for pages with columns, so paging reads the cursor of
                // the last such page.
                getPresenter().setMeta(meta);
                mLoadingView.setVisibility(View.GONE);
                mErrorLl.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.VISIBLE);
                mVerticalGridView.setVisibility(View.VISIBLE);
                mComingSoonListAdapter.setData(mList, mTemplateData);
                startTrace();
            }
        }
    }

    /**
     * Runs at most once per activity, for the first page that shows items. onCustomDestroy clears
     * the pending runnable.
     */
    private void startTrace() {
        if (mHandler != null && !mStartTrace) {
            mStartTrace = true;
            // 延时发送 停止追踪和开始追踪
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExposureManager.stopTrace(ComingSoonActivity.this, mVerticalGridView);
                    ExposureManager.startTrace(ComingSoonActivity.this, mVerticalGridView);
                }
            }, 100L);
        }
    }

    /**
     * A page that fails to parse is skipped without a report. The first parsed page reports result
     * 1 together with a full show duration.
     */
    private void addList(ComingSoonResultResp vodSearchResult) {
        ArrayList<ItemBean> itemBeanList = getItemBeanList(vodSearchResult);
        if (itemBeanList != null) {
            if (mIsFirstPageData) {
                report200002("1", true);
                mIsFirstPageData = false;
            }
            mList.addAll(itemBeanList);
        }
    }

    /**
     * Only the first column of the response is parsed, and its template replaces mTemplateData. A
     * null response, null columns, an empty parse or any exception returns null, which addList
     * treats as no items.
     */
    public ArrayList<ItemBean> getItemBeanList(ComingSoonResultResp data) {
        try {
            if (null == data || null == data.columns) {
                LogUtil.i(TAG, "setData data is empty");
                return null;
            }
            List<ColumnShowBean> columnShowBeanList = ColumnShowBean.parse(data.columns);
            if (columnShowBeanList == null || columnShowBeanList.size() == 0) {
                LogUtil.i(TAG, "setData columnShowBeanList==null or size == 0");
                return null;
            }
            mTemplateData = mParser.parse(columnShowBeanList.get(0));
            return mTemplateData.getItemBeanList();
        } catch (Exception e) {
            LogUtil.i(TAG, "getItemBeanList: e:", e);
            return null;
        }
    }

    @Override
    public void error() {
        report200002("0", true);
        mTitleTv.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mErrorLl.setVisibility(View.VISIBLE);
        mVerticalGridView.setVisibility(View.GONE);
    }

    /**
     * With shouldEnd true, showduration is elapsedRealtime minus mCreateTime and isreturnshow is
     * 0; with false they are -1 and 1. For example, mCreateTime 5000 and now 8200 give 3200. The
     * same event goes to both reporters, and showResult keeps the result for onWindowFocusChanged.
     */
    private void report200002(String enentResult, boolean shouldEnd) {
        showResult = enentResult;
        long now = android.os.SystemClock.elapsedRealtime();
        long showduration = (shouldEnd) ? (now - mCreateTime) : -1;
        int isreturn = (shouldEnd) ? 0 : 1;
        PageShowLogInfo pageShowLogInfo = new PageShowLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("8003_8003138")
                .curpageid("-1")
                .showduration(showduration)
                .eventresult(enentResult)
                .timeticks("-1")
                .vsessionid("-1")
                .parenttype("-1")
                .parentid("-1")
                .extra("-1")
                .userpkg("-1")
                .status("-1")
                .component("vod")
                .pageActivity(this, "ComingSoonActivity", mExtendPageMap)
                .isreturnshow(isreturn)
                .build();
        VodLogReporterV2.report200002(pageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.VOD, "8003_8003138", "", showduration, enentResult);
    }

    @Override
    public void onMyOptFocusChangeListener(View view, boolean hasFocus, int position) {
        if (hasFocus) {
            this.mCurrentPosition = position;
            this.mCurrentView = view;
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        JuPointControlHoverListener.isScrolling = false;
        mHandler.removeCallbacksAndMessages(null);
        ExposureManager.stopTrace(ComingSoonActivity.this, mVerticalGridView);
    }

    private class ContentChildSelectListener implements OnChildSelectedListener {

        @Override
        public void onChildSelected(ViewGroup parent, View view, int position, long id) {

            int rowCount = (int) Math.ceil(mComingSoonListAdapter.getItemCount() / 3.0);
            int currentRow = (int) Math.ceil((position + 1) / 3.0);
            LogUtil.i(TAG, "****** method exe:onChildSelected:", position, ",mMeta:", getPresenter().getMeta(),
                    ",totalCount:", mComingSoonListAdapter.getItemCount(),
                    "row:", rowCount, "currentRow:", currentRow);
            if (getPresenter().hasMoreComingSoonData() && currentRow >= rowCount - 3) {
                getPresenter().loadComingSoonData(getPresenter().getMeta());
            }
        }
    }
}
