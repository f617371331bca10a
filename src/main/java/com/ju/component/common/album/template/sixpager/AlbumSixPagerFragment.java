/*
 * Shows an album as a vertical pager of topic pages and reports how loading went. The presenter
 * from createPresenter delivers a TopicInfoTotalBean or null to onDataLoad. Null entries are
 * dropped, and the rest go to AlbumSixPagerAdapter and into mTopicInfoList. Page changes then
 * prefetch neighbouring album backgrounds when the activity was opened from an ad. setId has to
 * run before createPresenter and onViewCreated, because both read the id, product code and edu
 * type it stores; every load outcome and every return to the page sends a 200002 report.
 */
package com.ju.component.common.album.template.sixpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.base.SmoothViewPageUtil;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.support.BaseViewPager;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TopicPgTurnGetDataExLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumSixPagerFragment extends AlbumBaseFragment implements
        View.OnKeyListener {
    private static final String TAG = "AlbumSixPagerFragment";
    private AlbumVerticalViewPager viewPager;
    private AlbumSixPagerAdapter pagerAdapter;
    private SmoothViewPageUtil smoothViewPageUtil;
    private long mId;
    private DataEduType mDataEduType;
    private UnifiedLoadingView mProgressBar;

    /**
     * Only the non-null topics of the last non-empty load; stays null until such a load, which
     * prepareNeighbourData checks before indexing.
     */
    private List<TopicInfo> mTopicInfoList;
    /**
     * True only after a non-null entity arrived; picks the "1" or "0" result that onResume reports
     * on a return visit.
     */
    private boolean mIsEventRes = false;
    /**
     * False until the first onResume; getAndSet there tells the first resume apart from later
     * ones.
     */
    private AtomicBoolean mIsBackResumeReport  = new AtomicBoolean(false);
    /**
     * Sent with every 200002 report: 0 until the second onResume, then 1 for all later reports.
     */
    private int mIsReturnShow = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.common_imp_album_two_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (AlbumVerticalViewPager)view.findViewById(R.id.content_view);
        // mDataEduType is captured here, so it is null unless setId ran before the view was
        // created.
        pagerAdapter = new AlbumSixPagerAdapter(getChildFragmentManager(), getActivity(), viewPager, mDataEduType);
        // The adapter keeps the hover control reference it has now; a control created later in
        // processHoverScroll is not passed to it.
        pagerAdapter.setJuPointHoverControl(mJuPointHoverControl);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The transformer cancels the horizontal slide and moves pages along Y, so with the axis
        // swap in AlbumVerticalViewPager paging looks vertical.
        viewPager.setPageTransformer(false,new VerticalPageTransformer());
        smoothViewPageUtil = new SmoothViewPageUtil();
        smoothViewPageUtil.toSmooth(viewPager);
        mProgressBar = (UnifiedLoadingView) view
                .findViewById(R.id.album_progress_pb);
        // The loading view stays up until onDataLoad dismisses it, which happens on every path
        // except the detached-activity guard.
        showLoadingDelayed(mProgressBar);
        // onKey consumes every key except back, so D-pad paging has to come through
        // handlerKeyUpAndDown.
        viewPager.setOnKeyListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setMinPageOffset(0.2f);
    }

    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        // The context must be an AlbumActivity; any other context makes this cast throw
        // ClassCastException.
        mAlbumActivity = (AlbumActivity)context;
        AlbumSixPagerPresenter albumPresenter = new AlbumSixPagerPresenter(context, this);
        // Passes the id and product code from setId, which the presenter uses to build its request
        // parameters.
        albumPresenter.setParam(mId, productCode);
        return albumPresenter;
    }

    /**
     * 加载数据所有代码都都在这里执行
     */
    @Override
    public void onDataLoad(Object entity) {
        // Returns before super.onDataLoad and before the loading view is dismissed, so a late
        // result for a finishing or detached fragment only leaves an exception report.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            reportAlbumException("activity error");
            LogUtil.e(TAG,"onDataLoad: getAlbumDataError");
            return;
        }

        super.onDataLoad(entity);
        dismissLoading(mProgressBar);
        Product product = LogReportManager.transformProductCode(productCode);

        if (entity == null) {
            mIsEventRes = false;
            // The duration is measured from mCreateTime; result "0" marks a failed load, and the
            // same event also goes to the second reporting channel on the next line.
            PageShowReporter.reportButtonV2_200002(productCode, "8001",LogStringUtils.longToStr(mId),SystemClock.elapsedRealtime() - mCreateTime,"0",getActivity(),extendViewMap,mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(product, "8001",mId+"",SystemClock.elapsedRealtime() - mCreateTime,"0");
            reportAlbumException("entity is null");
            if (getActivity() instanceof AlbumActivity) {
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
            }
            LogUtil.e(TAG, "onDataLoad: getAlbumDataError");
            return;
        } else {
            // A non-null entity must be a TopicInfoTotalBean, or this cast throws.
            TopicInfoTotalBean topicInfo = (TopicInfoTotalBean) entity;//这里是列表
            if (topicInfo != null) {
                mIsEventRes = true;
                // Result "1" is reported as soon as the bean is non-null, even if its topic list
                // later turns out to be empty or all null.
                PageShowReporter.reportButtonV2_200002(productCode, "8001",LogStringUtils.longToStr(mId),SystemClock.elapsedRealtime() - mCreateTime,"1",getActivity(),extendViewMap,mIsReturnShow);
                LogReportManager.getInstance(getContext()).report_200002(product, "8001",mId+"",SystemClock.elapsedRealtime() - mCreateTime,"1");
                LogUtil.d(TAG, "onDataLoad: startLoaddata");
                ArrayList<TopicInfo> topicInfoLists = topicInfo.getTopicInfos();
                ArrayList<TopicInfo> topicInfoLists1 = new ArrayList<>();
                if (topicInfoLists != null && topicInfoLists.size() > 0) {

                    //过滤掉错误的数据
                    for (int i = 0; i < topicInfoLists.size(); i++) {
                        if (topicInfoLists.get(i) != null) {
                            topicInfoLists1.add(topicInfoLists.get(i));
                        }
                    }
                    if (topicInfoLists1.size() > 0) {
                        pagerAdapter.updateView(topicInfoLists1);
                        // Assigned only when at least one topic survives, so a failed reload keeps
                        // the earlier list for neighbour prefetching.
                        mTopicInfoList = topicInfoLists1;
                    } else {
                        reportAlbumException("topicInfoLists is null");
                        LogUtil.e(TAG, "onDataLoad: pagerAdapter=" + "0");
                        if (getActivity() instanceof AlbumActivity) {
                            ((AlbumActivity) getActivity()).showUpNodataTip();
                        } else {
                            ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                        }
                    }
                } else {
                    reportAlbumException("topicInfoLists is null");
                    LogUtil.e(TAG, "onDataLoad: getAlbumDataSize=" + "0");
                    if (getActivity() instanceof AlbumActivity) {
                        ((AlbumActivity) getActivity()).showUpNodataTip();
                    } else {
                        ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                    }
                }
            } else {
                reportAlbumException("topicInfo is null");
                LogUtil.e(TAG, "onDataLoad: getAlbumDataNull");
                if (getActivity() instanceof AlbumActivity) {
                    ((AlbumActivity) getActivity()).showUpNodataTip();
                } else {
                    ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                }
            }
        }
    }

    @Override
    public void transferFromOnLineData(Object mAlbumEntity) {
        super.transferFromOnLineData(mAlbumEntity);
    }

    /**
     * @see com.ju.component.common.album.template.sixpager.AlbumSixPagerAdapter#processTempViewKeyEvent(KeyEvent, boolean)
     * */
    @Override
    public boolean processTempViewKeyEvent(KeyEvent event,boolean isTempViewFocused){
        LogUtil.i(TAG, "processTempViewKeyEvent: isTempViewFocused=",isTempViewFocused);
        // The adapter is created in onViewCreated, so a key arriving before then is reported as
        // unhandled.
        if(pagerAdapter!=null){
            return pagerAdapter.processTempViewKeyEvent(event, isTempViewFocused);
        }
        return false;
    }

    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        // Never consumes a dispatched key.
        return false;
    }

    /**
     * Loads the image asynchronously and sets it as the pager background once it is ready;
     * onLoadCleared does nothing, so the last drawable stays set.
     */
    private void initBg(String url) {
        GlideUtils.loadImageWithTarget(getActivity(), url,
                 0, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        if (viewPager != null) {
                            viewPager.setBackgroundDrawable(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * 滚动时，有焦点的View状态的变更
     */
    private void processHoverScroll(View view, int state) {
        LogUtil.d(TAG, "processHoverScroll: ", JuHoverHelper.sTouchMode);
        // Apart from clearing isScrolling at idle, only acts in touch mode. Key navigation
        // otherwise leaves the hover state untouched.
        if (state == 0 && !JuHoverHelper.sTouchMode) { // idle
            JuPointControlHoverListener.isScrolling = false;
        }
        if (!JuHoverHelper.sTouchMode) {
            return;
        }

        switch (state) {
            case 1: // dragging
            case 2: // settling
                JuPointControlHoverListener.isScrolling = true;
                // Creates a control on demand so that the focus state can still be set when none
                // was supplied.
                if (mJuPointHoverControl == null) {
                    mJuPointHoverControl = new JuPointHoverControl();
                }
                // Marks the pager as the temporary focused view while a touch scroll is in
                // progress.
                mJuPointHoverControl.setTempViewFocuseState(view,true);
                break;
            case 0: // idle
                JuPointControlHoverListener.isScrolling = false;
                break;
        }
    }

    /**
     * Page selection triggers neighbour background prefetch, and scroll-state changes drive the
     * touch hover state.
     */
    private BaseViewPager.SimpleOnPageChangeListener pageChangeListener = new BaseViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (pagerAdapter != null) {
                LogUtil.i(TAG, "onPageSelected: position=", position);
            }
            prepareNeighbourData(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            processHoverScroll(viewPager,state);
        }
    };

    /**
     * Prefetches album backgrounds for the pages just before and after position, but only when
     * opened from an ad and once topics are loaded. For example, with 3 topics, position 0 fetches
     * only index 1, and position 2 fetches only index 1. The null listener means no callback is
     * expected.
     */
    private void prepareNeighbourData(int position) {
        boolean isFromAd = false;
        Context context = getContext();
        if(context instanceof AlbumActivity){
            LogUtil.d(TAG, "CEXX-context instanceof AlbumActivity : " + (context instanceof AlbumActivity));
            isFromAd = ((AlbumActivity)context).isFromAd();
        }
        if (isFromAd && mTopicInfoList != null) {
            int size = mTopicInfoList.size();

            int prePosition = position - 1;
            if (prePosition >= 0 && prePosition < size) {
                TopicInfo preInfo = mTopicInfoList.get(prePosition);
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(preInfo.getId()), null);
            }

            int nextPosition = position + 1;
            if (nextPosition >= 0 && nextPosition < size) {
                TopicInfo nextInfo = mTopicInfoList.get(nextPosition);
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(nextInfo.getId()), null);
            }
        }
    }

    /**
     * 上下键的处理
     *
     * @param keyCode
     */
    public void handlerKeyUpAndDown(int keyCode) {
        LogUtil.d(TAG, "handlerKeyUpAndDown: " + keyCode);

        if (viewPager != null) {
            // The current index; up asks for the previous page and down for the next, both
            // animated, and every other key code is ignored.
            int count = viewPager.getCurrentItem();
            LogUtil.d(TAG, "handlerKeyUpAndDown: count=" + count);
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                viewPager.setCurrentItem(count - 1, true);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                viewPager.setCurrentItem(count + 1, true);
            }
        }
    }

    @Override
    public void setId(long id, String productCode, DataEduType dataEduType) {
        // Stores the id, edu type and product code that createPresenter and onViewCreated read
        // later.
        this.mId = id;
        this.mDataEduType = dataEduType;
        this.productCode = productCode;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.d(TAG, "onKey: KeyCode" + keyCode);
        }
        // Returns true for both down and up events of every non-back key, so the pager swallows
        // them, while back falls through to the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume returns false and reports nothing, because onDataLoad reports the first
        // display. From the second resume on, get() is true, so mIsReturnShow becomes 1 and a
        // return report is sent with the last load result.
        if(mIsBackResumeReport.getAndSet(true)){
            mIsReturnShow = mIsBackResumeReport.get()?1:0;
            if(mIsEventRes){
                reportBack_200002("1");
            }else{
                reportBack_200002("0");
            }
        }
    }

    private void reportBack_200002(String result){
        Product product = LogReportManager.transformProductCode(productCode);
        // The duration is -1 because a return visit has no load time to measure.
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), -1L, result, getActivity(), extendViewMap, mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", mId + "", -1L, result);
    }

    /**
     * Sends the same message through two reporting channels with fixed codes; callers pass a short
     * reason such as "entity is null".
     */
    public void reportAlbumException(String msg){
        LogReporter.getInstance().report(new TopicPgTurnGetDataExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .component("-1")
                .exceptionmessage(msg)
                .extramessage("")
                .operationname("supperApp")
                .productcode("8")
                .build());
        SystemReportManager.getInstance().exceptionLogReport("060","061","supperApp",msg,"");
    }

}
