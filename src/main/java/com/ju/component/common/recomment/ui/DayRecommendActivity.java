/*
 * Shows a horizontal row of daily recommendation cards for a page id passed in the launch intent.
 * On create it wires the list, asks the presenter to load data, and binds a key listener for
 * focus. The presenter then calls back into showProgress, showSuccess or showFailed, which switch
 * between the loading, content and error views. Both outcomes record one page-show event. A static
 * isScrolling flag in JuPointControlHoverListener is cleared on create, on back and at scroll
 * idle, and is set while a touch scroll is running.
 */
package com.ju.component.common.recomment.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.imp.R;
import com.ju.component.common.recomment.logic.RecommendResponseBean;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.adapt.bean.RequestBean;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the view side of the day-recommend contract and also supplies page-show log data
 * through IPageShow.
 */
public class DayRecommendActivity extends MVPBaseActivity<IDayRecommendContact.IDayRecommendPresenter> implements IDayRecommendContact.IDayRecommendView, IPageShow<PageShowLogInfo> {
    private final String TAG = "DayRecommendActivity";
    private LinearLayout mContentLayout;
    private RecyclerView mContentView;
    HiSearchLinearLayoutManager mLayoutManager;
    private TextView mErrorView;
    private UnifiedLoadingView mLoadView;
    private DayRecommendAdpter mAdapter;
    /**
     * Page id from the intent's RequestBean, passed on to both page-show reports.
     */
    private String mCurpageId;
    /**
     * Stays null until report_200002 first runs, so getPageShowLogInfo returns null before then.
     */
    private PageShowLogInfo mPageShowLogInfo;
    /**
     * Guards report_200002 so that only the first load outcome of this instance is reported.
     */
    private boolean mHasReport = false;
    /**
     * Created lazily in bindTempViewKeyListener, which processHoverScroll relies on in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;
    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_day_recomment_activity);
        // Resets the shared static flag, since another screen may have left it set.
        JuPointControlHoverListener.isScrolling = false;
        mContentLayout =  findViewById(R.id.day_recomment_content);
        mContentView = findViewById(R.id.day_recomment_view);
        mErrorView = findViewById(R.id.error_tip);
        mLoadView =  findViewById(R.id.progress_layout);
        // Horizontal, not reversed; the dimen_96 margin is handed to the custom layout manager.
        mLayoutManager = new HiSearchLinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        mLayoutManager.setMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_96));
        mContentView.setLayoutManager(mLayoutManager);
        // Adds a right gap after every card except the last.
        mContentView.addItemDecoration(mDecoration);
        mContentView.setHasFixedSize(true);
        mAdapter = new DayRecommendAdpter();
        mContentView.setAdapter(mAdapter);
        // Scroll state changes feed the hover and focus state kept in JuPointControlHoverListener.
        mContentView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                processHoverScroll(recyclerView,newState);
            }
        });
        Intent intent = getIntent();
        // Without a RequestBean there is nothing to request, so the screen shows a two-second
        // error toast and closes, and the key listener is never bound.
        RequestBean mRequestBean = (RequestBean) intent.getSerializableExtra("RequestBean");
        if (mRequestBean == null) {
            ToastHelper.makeText(this, R.string.common_imp_app_networkorsystemerror, 2000).show();
            finish();
            return;
        }
        mCurpageId = mRequestBean.curpageId;
        LogUtil.i(TAG, "onCreate  requestBean = ",mRequestBean);
        // Loading starts here, and the presenter calls showProgress first.
        getPresenter().requstRecommend(mRequestBean);
        bindTempViewKeyListener();
    }
    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Example: with 5 items, positions 0 to 3 get a dimen_48 right offset and position 4
            // gets 0, so the row ends flush.
            int offset = parent.getChildAdapterPosition(view) ;
            int  leftCount = parent.getAdapter().getItemCount();
            if(offset == leftCount - 1){
                outRect.right = 0;
            }else{
                outRect.right = getResources().getDimensionPixelOffset(R.dimen.dimen_48);
            }
        }
    };
    /**
     * Only one hover control is created per activity, because of the null check.
     */
    private void bindTempViewKeyListener(){
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
            mJuPointHoverControl.bindTempViewKeyListener(getWindow().getDecorView(),
                (temp, v, event) -> {
                    int keyCode = event.getKeyCode();
                    switch (keyCode) {
                        // Any D-pad key moves focus onto the first fully visible card and is
                        // consumed, so the key's own movement does not happen.
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            //onKeyDown,让第一个完成可见的Item request touch focus
                            firstCompleteVisibleViewRequestFocus();
                            return true;
                        case KeyEvent.KEYCODE_BACK:
                            // Back only clears the scrolling flag and falls through to return
                            // false, so normal back handling still closes the screen.
                            JuPointControlHoverListener.isScrolling = false;
                            break;
                    }
                    return false;
                });
        }
    }

    /**
     * 处理响应焦点控制
     * @param recyclerView
     * @param newState
     */
    private void processHoverScroll(RecyclerView recyclerView,int newState) {
        // Apart from clearing isScrolling at idle, scroll states only drive the hover state in
        // touch mode and are ignored in key mode.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }
        // Dragging and settling both count as scrolling, and the list is made focusable so it can
        // take focus during the scroll.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            //开始滚动后,让scrollView的焦点为可获取焦点的状态 requestFocus
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //滚动停止
            JuPointControlHoverListener.isScrolling = false;
        }
    }

    /**
     * onKeyDown,让第一个完成可见的Item request touch focus
     */
    private void firstCompleteVisibleViewRequestFocus(){
        if (mContentView!= null && mLayoutManager != null) {
            int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            // -1 means no card is fully on screen, for example while still empty, so focus is left
            // where it is.
            if(firstVisibleItemPosition == -1){
                return;
            }
            // The view may still be null if the position is not laid out, so it is checked before
            // requesting focus.
            View firstChildView = mLayoutManager.findViewByPosition(firstVisibleItemPosition);
            LogUtil.d(TAG,"firstCompleteVisibleViewRequestFocus view=",firstChildView);
            if(firstChildView != null){
                boolean ret = firstChildView.requestFocus();
                LogUtil.d(TAG,"firstCompleteVisibleViewRequestFocus ret=",ret);
            }
        }
    }
    @Override
    protected IDayRecommendContact.IDayRecommendPresenter createPresenter(Context context) {
        // The presenter receives this activity as both its view and its context.
        return new DayRecommendPresenter(this);
    }


    @Override
    public void showFailed(int ret) {
        // Hides the loading and content views and shows only the error tip; the result is reported
        // as "0".
        mErrorView.setVisibility(View.VISIBLE);
        mLoadView.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);
        report_200002("0");
    }

    @Override
    public void showSuccess(RecommendResponseBean.Columns data) {
        mContentLayout.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        // A null payload leaves the adapter unchanged. Empty tiles give a null array, which the
        // adapter counts as 0 items.
        if(data!= null) {
            mAdapter.updateView(parse(data.tiles));
        }
        // Posted so it runs after the new items are laid out. The first card gets focus only if
        // position 0 has a bound holder by then.
        mContentLayout.post(new Runnable() {
            @Override
            public void run() {
                if(mContentView.getChildCount() > 0){
                    RecyclerView.ViewHolder viewHolder = mContentView.findViewHolderForAdapterPosition(0);
                    if(viewHolder instanceof DayRecommendAdpter.DayRecomentHolder){
                        DayRecommendAdpter.DayRecomentHolder holder = (DayRecommendAdpter.DayRecomentHolder) viewHolder;
                        holder.requstFocus();
                    }
                }
            }
        });
        // Reported as "1" even when data was null.
        report_200002("1");
    }

    /**
     * Wraps each DataTile in a TileShowBean, one to one and in order, so 3 tiles give 3 beans.
     * Null or zero-length input returns null, not an empty array.
     */
    public static TileShowBean[] parse(DataTile[] dataTiles){
        int length = (dataTiles != null) ? dataTiles.length : 0;
        TileShowBean[] dealItems = null;
        if(length> 0 ){
            dealItems = new TileShowBean[length];
            for(int i = 0;i < length;++i) {
                dealItems[i] = new TileShowBean(dataTiles[i]);
            }
        }
        return dealItems;
    }

    @Override
    public void showProgress() {
        // Shows only the loading view; called by the presenter before each request.
        mLoadView.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * 数据处理后上报200002
     */
    @Override
    public void report_200002(String eventresult) {
        // Later calls do nothing, so a success after a failure is not reported again.
        if(!mHasReport) {
            mHasReport = true;
            Map<String, String> map = new HashMap<>();
            // Extra page-activity fields handed to the builder together with this activity.
            map.put("productcode", "1");
            map.put("typecode", "8011");
            // The time since creation, based on the mCreateTime field of the base class, is used
            // as the show duration.
            long showduration = SystemClock.elapsedRealtime() - mCreateTime;
            mPageShowLogInfo = new PageShowLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .component("-1")
                .extra("-1")
                .curpageid(ReporterV2Utils.format(mCurpageId))
                .curpagetype(ReporterV2Utils.format("8011"))
                .eventresult(ReporterV2Utils.format(eventresult))
                .parentid("-1")
                .parenttype("-1")
                .productcode("8")
                .showduration(ReporterV2Utils.format(showduration))
                .status("-1")
                .userpkg("-1").timeticks("-1").vsessionid("-1").isreturnshow(0)
                .pageActivity(this,map).build();
            // The event goes to two reporters. The second recomputes the elapsed time, so its
            // duration can be slightly later than showduration.
            LogReporter.getInstance().report(mPageShowLogInfo);

            LogReportManager.getInstance(this).report_200002(
                    LogReportManager.transformProductCode("8"),
                    "8011",
                    mCurpageId,
                    SystemClock.elapsedRealtime() - mCreateTime,
                    eventresult);
        }
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        // Gives IPageShow the record built by the last report, or null if none has been built yet.
        return mPageShowLogInfo;
    }

    @Override
    public boolean isFirstResumeReport() {
        // Fixed flags for IPageShow: the first resume does not report, but returning to this page
        // does.
        return false;
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    @Override
    protected void onCustomDestroy() {
        // Removes the scroll listener before teardown so no hover updates run on a destroyed
        // screen.
        if(mContentView!= null) {
            mContentView.clearOnScrollListeners();
        }
        super.onCustomDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the window focus change to the Matrix trace proxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes every key event to the Matrix interceptor before normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }
}
