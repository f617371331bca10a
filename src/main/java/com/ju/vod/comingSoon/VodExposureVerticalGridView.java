/*
 * A leanback vertical grid that also serves as an exposure container: on its first non-null
 * adapter it installs a scroll listener and an ActorDetailReporter, which the exposure framework
 * reaches through getReporter. The scroll listener toggles ExposureManager's continuous state
 * while the list settles and manages the static hover scrolling flag, so hover views are ignored
 * while a touch-mode scroll is moving. The reporter turns each CardExposureLog into a JSON string
 * in formatOneData and sends the data given to doReport as a 208005 event. setExtendViewMap only
 * has an effect after setAdapter, because before that no reporter exists and the map is dropped.
 */
package com.ju.vod.comingSoon;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.logreport.AbsJuExposureReporter;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.ExposureUtils;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.view.exposure.IExposureReporter;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VodExposureVerticalGridView extends VerticalGridView implements IExposureExternalContainer {
    private static final String TAG = "VodExposureVerticalGridView";

    /**
     * 上报常量
     */
    private static final int NUMS_DEBUG = 5;
    /**
     * Passed as nums and delay to the reporter; the debug pair (5 and 30000) replaces this pair
     * (20 and 120000) when ExposureHelper.DEBUG is set.
     */
    private static final int NUMS = 20;
    private static final int REPORT_DELAY_DEBUG = 30000;
    private static final int REPORT_DELAY = 120000;


    /**
     * Guards the one-time setup in setAdapter, so swapping adapters neither adds a second scroll
     * listener nor replaces the reporter along with any extend-view map already set on it.
     */
    private boolean mHasInit = false;

    /**
     * Null until the first non-null adapter is set, unless setReporter is called directly.
     */
    private IExposureReporter mReporter;

    /**
     * Created lazily on the first scroll state change seen in touch mode and reused afterwards.
     */
    private JuPointHoverControl mJuPointHoverControl;


    public VodExposureVerticalGridView(Context context) {
        this(context, null);
    }

    public VodExposureVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodExposureVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored entirely: super.setAdapter is not called, so the current
        // adapter stays and setup is not triggered.
        if (adapter == null){
            return;
        }
        super.setAdapter(adapter);
        // Runs after super.setAdapter and only once per instance.
        if(!mHasInit){
            initScrollListener(getContext());
            initReporter();
            mHasInit = true;
        }
    }

    /**
     * Both branches use event code 208005; only nums and delay differ. Being public, a second call
     * replaces mReporter with a fresh reporter and loses any extend-view map set on the old one.
     */
    public void initReporter()
    {
        IExposureReporter reporter;
        if (ExposureHelper.DEBUG) {
            reporter = new ActorDetailReporter(NUMS_DEBUG
                    , REPORT_DELAY_DEBUG
                    , ActorDetailReporter.EVENTCODE_208005);
        } else {
            reporter = new ActorDetailReporter(NUMS
                    , REPORT_DELAY
                    , ActorDetailReporter.EVENTCODE_208005);
        }
        ((ActorDetailReporter) reporter).setContainerView(this);
        setReporter(reporter);
    }

    private void initScrollListener(final Context context){
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Continuous-state updates need an Activity, so a grid built with any other
                // context skips them; settling sets the state to true, idle sets it to false, and
                // dragging leaves it unchanged.
                if (context instanceof Activity) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        ExposureManager.changeContinuousState((Activity) context, VodExposureVerticalGridView.this, 11, false);
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        ExposureManager.changeContinuousState((Activity) context, VodExposureVerticalGridView.this, 11, true);
                    }
                }

                // Outside touch mode the flag is cleared on idle here, because the early return
                // below skips the touch-mode handling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                    JuPointControlHoverListener.isScrolling = false;
                }
                if (!JuHoverHelper.sTouchMode){
                    return;
                }
                if(mJuPointHoverControl == null){
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                /**
                 * 滑动过程中设置isScrolling=true，忽略所有hover view；停止后恢复。
                 */
                if(newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    JuPointControlHoverListener.isScrolling = true;
                    mJuPointHoverControl.setTempViewFocuseState(recyclerView,true);
                } else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    JuPointControlHoverListener.isScrolling = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Returns null rather than an empty list when the grid is hidden or detached, so callers must
     * handle null.
     */
    @Override
    public ArrayList<IExposureViewGroup> findExposeViewGroupList() {
        /**
         * 不可见或已从窗口分离时，不查找曝光视图组。
         */
        if (getVisibility() != View.VISIBLE || !isAttachedToWindow()) {
            LogUtil.i(TAG, " findExposeViewGroupList exception visibility = ", getVisibility());
            return null;
        }
        return ExposureUtils.findExposureViewGroupList(this);
    }

    @Override
    public void setReporter(IExposureReporter reporter) {
        LogUtil.d(TAG, "setReporter");
        mReporter = reporter;
    }

    @Override
    public IExposureReporter getReporter() {
        return mReporter;
    }


    /**
     * Left always shakes the focused view and consumes the move. Right moves the selection one
     * item forward smoothly, or shakes at the last item: with 10 items, position 8 selects 9, and
     * position 9 shakes. Every other direction falls through to super.
     */
    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.d(TAG, "dispatchUnhandledMove() focused--->>", focused, ", direction--->>", direction);
        switch (direction) {
            case View.FOCUS_LEFT:
                UnifiedViewTool.beginShakeHorAnimaiton(focused);
                return true;
            case View.FOCUS_RIGHT:
                if (getSelectedPosition() < getAdapter().getItemCount() - 1) {
                    this.setSelectedPositionSmooth(getSelectedPosition() + 1);
                } else {
                    UnifiedViewTool.beginShakeHorAnimaiton(focused);
                }
                return true;
            default:
                break;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * Exposure reporter for event 208005; its package-private constructor means instances come
     * from initReporter or this package.
     */
    public static class ActorDetailReporter extends AbsJuExposureReporter<CardExposureLog> {
        /**
         * Compared against the inherited EVENTCODE in doReport to decide whether anything is sent.
         */
        static final int EVENTCODE_208005 = 208005;

        ActorDetailReporter(int nums, int delay, int eventCode) {
            super(nums, delay, eventCode);
        }

        @Override
        protected String formatOneData(HashMap<String, String> hashMap, CardExposureLog o) {
            hashMap.put("navid", o.navid);
            hashMap.put("channelid", o.channelid);
            hashMap.put("channelrequestid", o.channelrequestid);
            hashMap.put("rowindex", o.rowindex);
            hashMap.put("columnid", o.columnid);
            hashMap.put("posindex", o.posindex);
            hashMap.put("productcode", o.productCode);
            hashMap.put("objecttype", o.objecttype);
            hashMap.put("objectid", o.objectid);
            hashMap.put("original", o.original);
            hashMap.put("algid", o.algid);
            hashMap.put("recinfo", o.recInfo);
            hashMap.put("curpagetype", o.curpagetype);
            hashMap.put("curpageid", o.curpageid);
            hashMap.put("parenttype", o.parenttype);
            hashMap.put("parentid", o.parentid);
            hashMap.put("showts", o.showts);
            hashMap.put("mtype", o.mtype);
            hashMap.put("elementid", VodLogReportUtils.formatString(o.elementid));
            hashMap.put("elementtype", VodLogReportUtils.formatString(o.elementtype));
            hashMap.put("extendviewmsg", VodLogReportUtils.formatString(o.extendviewmsg));
            hashMap.put("content_params", VodLogReportUtils.formatString(o.content_params));
            JSONObject jsonObj = null;
            // If building the JSONObject throws, the error is logged and the method returns null
            // instead of a string.
            try {
                jsonObj = new JSONObject(hashMap);
            } catch (Exception e) {
                LogUtil.i(TAG, "formatOneData: e=", e);
            }
            String result = null;
            if (jsonObj != null) {
                result = jsonObj.toString();
            }
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "formatOneData", result);
            }
            return result;
        }

        @Override
        public void doReport(String data, View parentRoot) {
            if (ExposureHelper.DEBUG) {
                LogUtil.i(TAG, "doReport", data);
            }
            // Any other event code is only logged as a warning and nothing is sent.
            if (EVENTCODE == EVENTCODE_208005) {
                // The same data goes to two sinks: LogReporter receives the built log info, and
                // LogReportManager receives the raw data tagged with that log info's sequence id.
                // mExtendViewMap is passed as it stands, so it is null until setExtendViewMap has
                // been called.
                AbsLogInfo logInfo = new SecondPageRecommendExposureLogInfo.Builder()
                        .addition(VodLogReportUtils.getAddition())
                        .columnlist(data)
                        .userpkg("-1")
                        .component("-1")
                        .elementView(parentRoot, "parentEleId", mExtendViewMap)
                        .pageHashCode(mPageHashCode)
                        .build();

                LogReporter.getInstance().report(logInfo);
                LogReportManager.getInstance().report_208005(data, Product.VOD
                        , logInfo.getSeqIdString());
            } else {
                LogUtil.w(TAG, "doReport, EVENTCODE not match 208005, ", EVENTCODE);
            }
        }

        /**
         * Set through the grid's setExtendViewMap, which converts the page map first; read on each
         * doReport.
         */
        private Map<String, String> mExtendViewMap;

        public void setExtendViewMap(Map<String, String> map)
        {
            mExtendViewMap = map;
        }
    }

    /**
     * Converts the map with VodExposureUtil.getExposureMap under the fixed page name
     * ComingSoonActivity and hands it to the current reporter. If no ActorDetailReporter is
     * installed yet, before the first non-null adapter, the converted map is discarded, and after
     * a later initReporter call it must be set again.
     */
    public void setExtendViewMap(Map<String, String> map)
    {
        Map<String, String> exposureMap =
                VodExposureUtil.getExposureMap("ComingSoonActivity", map);
        if (mReporter instanceof ActorDetailReporter) {
            ((ActorDetailReporter) mReporter).setExtendViewMap(exposureMap);
        }
    }
}
