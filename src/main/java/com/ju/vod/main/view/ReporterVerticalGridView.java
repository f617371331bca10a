/*
 * Feeds an exposure-reporting system: the grid tells the exposure manager which view groups hold
 * views to count, and it owns the reporter that turns those exposures into log events. Setup is
 * one-shot through either init or initSportReport. Both set the same flag, so whichever runs first
 * wins, and it attaches a scroll listener and builds the reporter. While a scroll settles,
 * continuous exposure is switched on, and when scrolling goes idle it is switched off. Key events
 * and smooth scrolls pass through a helper that may take over the scroll animation.
 */
package com.ju.vod.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageRecommendExposureLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.recycler.JuRecyclerViewHelper;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.template.SportDetailHeaderTemplate;
import com.ju.vod.main.detail.template.SportRecomTemplate;
import com.ju.vod.main.detail.vod.reproter.DetailVideoExposureReporter;
import com.ju.vod.main.detail.widget.sportdetail.view.SportLiveRoomView;
import com.ju.vod.main.utils.VodExposureUtils;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReporterVerticalGridView extends VerticalGridView implements IExposureExternalContainer, IExposureViewGroup {

    /**
     * The helper is bound to this grid. setPlayPageInterpolator tunes it, smoothScrollBy asks it
     * first, and dispatchKeyEvent shows it every key.
     */
    private final JuRecyclerViewHelper mHelper = new JuRecyclerViewHelper(this);

    public static final String TAG = "ActorReporterVerticalGridView";
    private IExposureReporter mReporter;
    /**
     * This map is read only by initSportReport. setExtendViewMap also pushes it into a sport
     * reporter that already exists, so the call order of those two methods does not matter for the
     * sport reporter.
     */
    private Map<String, String> mExtendViewMap;

    public ReporterVerticalGridView(Context context) {
        super(context);
    }

    public ReporterVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReporterVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Until this is called, the helper keeps its own default interpolator and duration.
     */
    public void setPlayPageInterpolator() {
        initJuRecyclerViewHelper();
    }

    private void initJuRecyclerViewHelper() {
        mHelper.setInterpolator(JuRecyclerViewHelper.DefaultInterpolator_VIDEO);
        mHelper.setDurationFactor(0.8f);
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        // The helper returns false when it does not run the scroll, and the stock leanback
        // animation then handles it.
        if (!mHelper.smoothScrollBy(dx, dy, interpolator)) {
            super.smoothScrollBy(dx, dy, interpolator);
        }
    }

    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        // Returns null, not an empty list, when the grid is hidden or detached, so callers must
        // check for null.
        if (getVisibility() == View.VISIBLE && isAttachedToWindow()) {
            ArrayList<IExposureViewGroup> resList = VodExposureUtils.getAllExposureContainerView(this);
            // Puts this grid first if the container search did not find it, so the grid's own
            // children are reported along with nested groups.
            if (!resList.contains(this)) {
                resList.add(0, this);
            }
            LogUtil.d(TAG, "findExposeViewGroupList()", this, "tag=", getTag());
            ArrayList<IExposureViewGroup> list = new ArrayList<>();
            // Without an adapter, only the container-search result is returned.
            if (getAdapter() == null) {
                return resList;
            }
            int count = getAdapter().getItemCount();
            // Walks every adapter position, but findViewHolderForAdapterPosition gives null for
            // positions with no laid-out holder, so only bound rows add groups. For example, with
            // 50 items and 6 bound rows, 44 iterations do nothing.
            for (int i = 0; i < count; i++) {
                // A failure in one row, such as a bad cast inside the add methods, is logged and
                // skipped so that the other rows are still collected.
                try {
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView instanceof SportDetailHeaderTemplate) {
                            addHeaderViewList(list, itemView);
                        } else if (itemView instanceof SportRecomTemplate) {
                            addSportRecomViewList(list, itemView);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
            }
            // Nested groups go after the ones found by the utility, and the two lists are not
            // merged by identity here.
            resList.addAll(list);
            return resList;
        }
        LogUtil.e(TAG, "findExposeViewGroupList()  --null");
        return null;
    }

    /**
     * Expects the template's first child to be a ViewGroup whose second child, at index 1, is the
     * exposure group. Any other layout adds nothing.
     */
    private void addSportRecomViewList(ArrayList<IExposureViewGroup> list, View itemView) {
        if (list == null || itemView == null) {
            return;
        }
        SportRecomTemplate itemView1 = (SportRecomTemplate) itemView;

        if (itemView1 == null || itemView1.getChildCount() <= 0) {
            return;
        }
        View childAt = itemView1.getChildAt(0);
        if (childAt == null || !(childAt instanceof ViewGroup)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) childAt;
        if (viewGroup.getChildCount() > 1) {
            View childAt1 = viewGroup.getChildAt(1);
            if (childAt1 instanceof IExposureViewGroup) {
                list.add((IExposureViewGroup) childAt1);
            }
        }
    }

    /**
     * Looks up fixed ids inside a header row and adds each matching view that can report exposure.
     */
    private void addHeaderViewList(ArrayList<IExposureViewGroup> list, View itemView) {
        View sport_live_room_view = itemView.findViewById(R.id.ll_sport_function);
        if (sport_live_room_view instanceof IExposureViewGroup) {
            list.add((IExposureViewGroup) sport_live_room_view);
        }
        // The report grid is searched only when the live-room view really is a SportLiveRoomView.
        View sport_reporter_gridview = itemView.findViewById(R.id.sport_live_room_view);
        if ((sport_reporter_gridview instanceof SportLiveRoomView)) {
            View gridView = sport_reporter_gridview.findViewById(R.id.sport_report_gridview);
            if (gridView instanceof IExposureViewGroup) {
                list.add((IExposureViewGroup) gridView);
            }
        }
        View sport_detail_series_list = itemView.findViewById(R.id.sport_detail_series_list);
        if (sport_detail_series_list instanceof IExposureViewGroup) {
            list.add((IExposureViewGroup) sport_detail_series_list);
        }
        // The cast assumes this id names a ViewGroup. If it does not, the exception reaches the
        // caller's try block and the rest of this row is lost.
        ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.sport_container_view);
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt != null && childAt instanceof SportRecomTemplate) {
                    addSportRecomViewList(list, childAt);
                    // Only the first recommendation template is used, and returning here means the
                    // team-name group below is added only for headers that have no such template.
                    return;
                }
            }
        }
        ArrayList<IExposureView> teamNameList = new ArrayList<>();
        View left_team_name = itemView.findViewById(R.id.left_team_name);
        if (left_team_name instanceof IExposureView) {
            teamNameList.add((IExposureView) left_team_name);
        }
        View right_team_name = itemView.findViewById(R.id.right_team_name);
        if (right_team_name instanceof IExposureView) {
            teamNameList.add((IExposureView) right_team_name);
        }
        // Wraps the team-name views in an anonymous group so the manager treats them like any
        // other group. The group is added even when neither name view matched.
        list.add(new IExposureViewGroup() {
            @Override
            public ArrayList<IExposureView> findExposeViewList() {
                return teamNameList;
            }
        });

    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    private boolean mIsInit;
    private JuPointHoverControl mJuPointHoverControl;

    /**
     * One-shot: a second call, or any initSportReport after this, is ignored.
     */
    public void init(String curPageName, Map<String, String> extendViewMap) {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        setListener();
        initReporter(curPageName, extendViewMap);
    }

    private void setListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == SCROLL_STATE_IDLE) {
                    // Continuous exposure is on while a fling settles and off at idle. Dragging
                    // leaves it unchanged, and 11 is passed through as given.
                    ExposureManager.changeContinuousState((Activity) getContext(), ReporterVerticalGridView.this, 11, false);
                } else if (newState == SCROLL_STATE_SETTLING) {
                    ExposureManager.changeContinuousState((Activity) getContext(), ReporterVerticalGridView.this, 11, true);
                }

                // Outside touch mode, the only work is clearing the shared scrolling flag at idle.
                if (newState == SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                // The rest runs in touch mode only. The hover control is created on the first
                // scroll event and reused after that.
                if (!JuHoverHelper.sTouchMode) {
                    return;
                }
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        JuPointControlHoverListener.isScrolling = true;
                        // During a drag or a settle, the static scrolling flag is raised and the
                        // hover control is told about the scrolling grid.
                        mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);

                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        JuPointControlHoverListener.isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public void initReporter(String curPageName, Map<String, String> extendViewMap) {
        // The page map, built from the page name and the caller's map, is kept by the reporter and
        // attached as element-view data on every report.
        Map<String, String> pageExtendViewMap = VodExposureUtil.getExposureMap(curPageName, extendViewMap);
        // Per the reporter's javadoc, 20 is the queued-exposure threshold and 120000 the upper
        // limit on the interval between reports. Event code 208005 is the only one its doReport
        // sends.
        ActorDetailReporter reporter = new ActorDetailReporter(20, 120000, ActorDetailReporter.EVENTCODE_208005);
        reporter.setContainerView(this);
        reporter.setPageExtendViewMap(pageExtendViewMap);
        setReporter(reporter);
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        return VodExposureUtils.getAllExposureView(this);
    }

    /**
     * The sport-page alternative to init. It shares the same flag, so only one of the two ever
     * runs.
     */
    public void initSportReport() {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        setListener();
        DetailVideoExposureReporter reporter;
        // Debug builds use a threshold of 10 and an interval of 30000, so reports go out sooner
        // than the 20 and 120000 used otherwise.
        if (ExposureHelper.DEBUG) {
            reporter = new DetailVideoExposureReporter(10, 30000, 208004);
        } else {
            reporter = new DetailVideoExposureReporter(20, 120000, 208004);
        }
        reporter.setContainerView(this);
        reporter.setProduct("1");
        // Reads mExtendViewMap as it is now, which is null if setExtendViewMap has not been called
        // yet. That call will update the reporter later.
        reporter.setPageInfo("JuDetailActivity", mExtendViewMap);
        setReporter(reporter);
    }

    public void setExtendViewMap(Map<String, String> extendViewMap) {
        this.mExtendViewMap = extendViewMap;
        // The map reaches the reporter only after initSportReport. After init, it is stored but
        // nothing reads it.
        if (mReporter instanceof DetailVideoExposureReporter) {
            ((DetailVideoExposureReporter) mReporter).setPageInfo("JuDetailActivity", extendViewMap);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper sees every key event, but its result is ignored, and super alone decides the
        // return value.
        mHelper.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Formats card exposures as JSON rows and sends them as second-page recommendation events.
     */
    public static class ActorDetailReporter extends AbsJuExposureReporter<CardExposureInfo> {
        static final int EVENTCODE_208005 = 208005; // 二级页推荐位 event
        private Map<String, String> mPageExtendViewMap;

        /**
         * @param coreSize       上报曝光对列中产生最大曝光条数阈值
         * @param intervalSize   曝光上报间隔-上报间隔时间上限
         * @param eventCode      曝光事件event
         */
        ActorDetailReporter(int coreSize, int intervalSize, int eventCode) {
            super(coreSize, intervalSize, eventCode);
        }

        @Override
        protected String formatOneData(HashMap<String, String> oneText, CardExposureInfo cardExposureInfo) {
            CardExposureLog attr = cardExposureInfo.getData();
            oneText.put("navid", attr.navid);
            oneText.put("channelid", attr.channelid);
            oneText.put("channelrequestid", attr.channelrequestid);
            oneText.put("rowindex", attr.rowindex);
            oneText.put("columnid", attr.columnid);
            oneText.put("posindex", attr.posindex);
            oneText.put("productcode", attr.productCode);
            oneText.put("objecttype", attr.objecttype);
            oneText.put("objectid", attr.objectid);
            oneText.put("original", attr.original);
            oneText.put("algid", attr.algid);
            oneText.put("recinfo", attr.recInfo);
            oneText.put("curpagetype", attr.curpagetype);
            oneText.put("curpageid", attr.curpageid);
            oneText.put("parenttype", attr.parenttype);
            oneText.put("parentid", attr.parentid);
            oneText.put("showts", attr.showts);
            oneText.put("elementid", VodLogReportUtils.formatString(attr.elementid));
            oneText.put("elementtype", VodLogReportUtils.formatString(attr.elementtype));
            oneText.put("extendviewmsg", VodLogReportUtils.formatString(attr.extendviewmsg));
            oneText.put("content_params", VodLogReportUtils.formatString(attr.content_params));
            String result = null;
            try {
                JSONObject object = new JSONObject(oneText);
                result = object.toString();
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "formatOneData", result);
            }
            return result;
        }

        @Override
        public void doReport(String data, View eleView) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport", data);
            }
            // EVENTCODE comes from the constructor. Any code other than 208005 is only logged with
            // a warning, so nothing is sent.
            if (EVENTCODE == EVENTCODE_208005) {//曝光 二级页
                AbsLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                        .addition(VodLogReportUtils.getAddition())
                        .columnlist(data)
                        .userpkg("-1")
                        .component("-1")
                        .elementView(eleView, "parentEleId", mPageExtendViewMap)
                        .pageHashCode(mPageHashCode)
                        .build();

                // The same data goes to two reporters, and the second one gets the first log's
                // sequence id so the two records can be matched.
                LogReporter.getInstance().report(logInfo);
                LogReportManager.getInstance().report_208005(data, Product.VOD, logInfo.getSeqIdString());
            } else {
                LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
            }
        }

        public void setPageExtendViewMap(Map<String, String> pageExtendViewMap) {
            this.mPageExtendViewMap = pageExtendViewMap;
        }
    }
}
