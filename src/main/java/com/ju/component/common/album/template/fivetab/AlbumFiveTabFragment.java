/*
 * Shows a topic page as a left sidebar of tabs beside a four-column grid of items for the selected
 * tab. Topic data from the presenter reaches transferFromOnLineData, where parseData turns each
 * usable topic into a sidebar entry and a matching item list headed by a synthetic title item;
 * onDataLoad then shows the first tab. Picking another sidebar entry swaps the grid contents and
 * loads the tab's background, taken from an ad lookup when the activity was opened from an ad.
 * D-pad keys move focus between grid and sidebar, and mLastFocusView remembers which grid item to
 * restore. Page-show and exception events are reported along the way.
 */
package com.ju.component.common.album.template.fivetab;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.AlbumContentList;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.holder.AlbumBaseHolder;
import com.ju.component.common.album.holder.AlbumThirdTitleHolder;
import com.ju.component.common.album.template.threecontent.AlbumThreeContentFragment;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.view.CommonFocusRecyclerView;
import com.ju.component.common.sidebar.SideBarItemData;
import com.ju.component.common.sidebar.SideBarView;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.loginfo.juui_exception.FilterPgEnterExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgGetAdDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgTabGetDataExLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumFiveTabFragment  extends AlbumBaseFragment implements View.OnKeyListener,  OnSidebarListener {
    private static final String TAG = "AlbumFiveTabFragment";
    /**
     * The grid of the current tab's items; it is itself unfocusable, so focus always lands on its
     * children.
     */
    private CommonFocusRecyclerView mResultView;
    private SideBarView mSidebarView;
    private AlbumAdapter mAlbumOneAdapter;
    /**
     * Grid item that held focus before focus moved to the sidebar; dispatchFocus restores it and
     * clears it, and onKey clears it on each key press.
     */
    private View mLastFocusView;
    private DataEduType mDataEduType;
    private long mId;
    private UnifiedLoadingView mProgressBar;
    /**
     * Parsed page data whose sidebar list and results list are built side by side, so the same
     * index addresses a tab in both.
     */
    private AlbumFiveTabData albumThirdData;
    /**
     * Sidebar index of the tab last selected; async background callbacks compare against it to
     * drop results for a tab that is no longer shown.
     */
    private int mCurPosition =0;
    //同一个专辑的lists
    private ArrayList<ItemBean> lists = new ArrayList<>();
    private Handler handler=new Handler();
    /**
     * True when the last onDataLoad received valid data; onResume reuses it as the result flag of
     * the return-to-page report.
     */
    private boolean mIsEventRes = false;
    private GridLayoutManager mLayoutManager;
    private int mTabClassifyId;
    private ImageView posterShelter;
    private List<TopicInfo> mTopicInfoList;

    /**
     * Stays false until the first onResume; every later resume finds it already true and treats
     * the resume as a return to the page.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Sent with every page-show report; becomes 1 on the first return resume and is never reset.
     */
    private int mIsReturnShow = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the view lookups happen here; adapter, layout manager and data loading wait for
        // onActivityCreated.
        View view = inflater.inflate(R.layout.common_imp_fragment_album_t_three, container, false);
        mSidebarView = (SideBarView) view.findViewById(R.id.album_side_bar);
        mSidebarView.setSideBarListenerExt(this);
        mResultView = (CommonFocusRecyclerView) view.findViewById(R.id.rv_fragment_album_three);
        mParser = new Parser(getContext());
        mProgressBar = (UnifiedLoadingView) view.findViewById(R.id.album_progress_pb);
        posterShelter = view.findViewById(R.id.poster_shelter);

        // With the container unfocusable, the default focus search and FocusFinder only ever pick
        // item views inside it.
        mResultView.setFocusable(false);
        mResultView.setFocusableInTouchMode(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The grid must be configured before any data can arrive, because onDataLoad writes
        // straight into the adapter.
        initRecyclerView();
        showLoadingDelayed(mProgressBar);
        // Data is fetched here only when the preload flag is set; the loading view was already
        // scheduled above either way.
        if (CommonUtil.DATA_PRELOAD) {
            IAlbumContract.IAlbumPresenter albumPresenter = getAlbumPresenter();
            if (albumPresenter != null) {
                albumPresenter.fetchData();
            }
        }
    }


    /**
     * Builds the adapter, a four-column grid where full-row title items span all columns, the item
     * spacing, and the scroll callbacks that toggle the countdown view and the poster shelter.
     */
    private void initRecyclerView() {
        LogUtil.i(TAG, "initRecyclerView()");
        mAlbumOneAdapter = new AlbumAdapter(this, getAlbumPresenter(),getActivity(),mResultView);
        mAlbumOneAdapter.setShowTs(mShowTs);
        mAlbumOneAdapter.listenerFocus(mResultView);
        mAlbumOneAdapter.setReceiveCouponCallBack(new AlbumAdapter.ReceiveCouponCallBack() {
            @Override
            public void beginReceiveCoupon(long activityCode,View view) {
                // The tapped coupon view is stored before the request so the result handling in
                // the base fragment can find it; the cast needs createPresenter to have returned
                // an AlbumFiveTabPresenter.
                mLastSelectedCouponView=view;
                ((AlbumFiveTabPresenter) getAlbumPresenter()).receiveCoupon(activityCode
                );
            }
        });
        mLayoutManager = new AlbumFiveTabLayoutManager(getContext(),4,this);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){

            @Override
            public int getSpanSize(int position) {
                // parseData tags each tab's inserted title item with the same literal "1033"; an
                // item whose view type matches takes all 4 spans and fills a row, every other item
                // takes 1 span, so four ordinary items share a row.
                if(mAlbumOneAdapter.getItemViewType(position)==Integer.parseInt("1033")){
                    Log.d(TAG, "getSpanSize: returnCount:"+mLayoutManager.getSpanCount());
                    return mLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        mResultView.setLayoutManager(mLayoutManager);
        mResultView.setAdapter(mAlbumOneAdapter);
        mResultView.addItemDecoration(new AlbumFiveTabItemDecoration());
        mResultView.addOnScrollListener(mAlbumOneAdapter.getScrollListener());
        mResultView.setHasFixedSize(true);

        mResultView.setKeyScrollTime(180L, true);

        mAlbumOneAdapter.setScrollShowListener(new AlbumAdapter.IScrollShowListener() {
            @Override
            public void scrollTop() {
                if (mShowCountDownType== 1){
                    setShowCountDownView(true);
                }
                if (mResultView != null) {
                    AlbumBaseHolder albumBaseHolder = (AlbumBaseHolder) mResultView.findViewHolderForAdapterPosition(0);
                    if (albumBaseHolder instanceof AlbumThirdTitleHolder) {
                        ((AlbumThirdTitleHolder) albumBaseHolder).updateBtn();
                    }
                }
                posterShelter.setVisibility(View.GONE);
            }

            @Override
            public void scrollBottom() {

            }

            @Override
            public void scrollChange() {
                // 数据还未加载, 加载完毕后会重新设置
                if (mShowCountDownType == -1) {
                    // Resolved lazily only while still unknown (-1), so the check runs once and
                    // later scrolls reuse the stored 1 or 0.
                    mShowCountDownType = isShowCountDown() ? 1 : 0;
                }
                if (mShowCountDownType == 1){
                    setShowCountDownView(false);
                }

                posterShelter.setVisibility(View.VISIBLE);

            }
        });

        // Poster dimensions come from dimension resources in pixels and are handed to the adapter
        // for its poster items.
        int widthPx = (int) getResources().getDimension(R.dimen.dimen_344);
        int heightPx = (int) getResources().getDimension(R.dimen.dimen_194);
        mAlbumOneAdapter.toAdjustPoster(widthPx,heightPx);


    }

    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        mAlbumActivity = (AlbumActivity) context;
        AlbumFiveTabPresenter albumOnePresenter = new AlbumFiveTabPresenter(context, this);
        albumOnePresenter.setParam(mId, productCode);
        return albumOnePresenter;
    }

    @Override
    public void onDataLoad(Object data) {
        // Results that arrive after the activity is finishing or the fragment is detached are
        // reported and dropped before any view is touched.
        if (getActivity()==null||getActivity().isFinishing()||!isAdded()) {
            reportAlbumException("activity error");
            Log.e(TAG, "onDataLoad: getAlbumDataError");
            return;
        }
        super.onDataLoad(data);
        Product product = LogReportManager.transformProductCode(productCode);
        if (data instanceof AlbumFiveTabData) {
            mIsEventRes = true;
            // Page-show event with result "1" and the time elapsed since mCreateTime, sent to both
            // reporting channels; the failure branch sends the same event with "0".
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId),
                    SystemClock.elapsedRealtime() - mCreateTime, "1", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(
                    product, "8001", mId + "",
                    SystemClock.elapsedRealtime() - mCreateTime, "1");

            albumThirdData = (AlbumFiveTabData) data;
            ArrayList<AlbumBean> sidebars = albumThirdData.getSidebars();
            // The sidebar is made transparent before new data and index 0 are set on it.
            mSidebarView.setAlpha(0);
            mSidebarView.updateData(parseSideBarData(sidebars), 0);
            // The first result is shown initially, so results must hold at least one entry;
            // transferFromOnLineData only calls here with a non-empty list.
            lists = albumThirdData.getResults().get(0).getLists();
            if (lists == null || lists.size() == 0) {
                reportExceptionLog("loading failed, content is null");
            }
            mAlbumOneAdapter.updateView(lists);
            // The tab's classify id is also the label id used by reportExceptionLog.
            mTabClassifyId = albumThirdData.getResults().get(0).getId();
            mAlbumOneAdapter.setTabClassifyId(mTabClassifyId);
            dismissLoading(mProgressBar);

        } else {
            mIsEventRes = false;
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId),
                    SystemClock.elapsedRealtime() - mCreateTime, "0", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(
                    product, "8001", mId + "",
                    SystemClock.elapsedRealtime() - mCreateTime, "0");
			
            // Failure path for data of any other type, null included: loading is dismissed, then
            // AlbumActivity shows its no-data tip and any other host gets a 2-second toast.
            reportAlbumException("entity is null");
            dismissLoading(mProgressBar);
            if (getActivity() instanceof AlbumActivity) {//未获取到数据
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
            }

            Log.e(TAG, "onDataLoad: getAlbumDataError");
        }


    }

    /**
     * Turns each sidebar bean into an item with its id and title, keeping order; a null list
     * yields an empty list.
     */
    private ArrayList<SideBarItemData> parseSideBarData(ArrayList<AlbumBean> sidebars) {
        ArrayList<SideBarItemData> sideBarData=new ArrayList<>();
        if (sidebars == null) {
            return sideBarData;
        }
        for (AlbumBean albumBean : sidebars) {
            sideBarData.add(new SideBarItemData(albumBean.getId(), albumBean.getAlbumTitle()));
        }
        return sideBarData;
    }

    @Override
    public void transferFromOnLineData(Object result) {
        super.transferFromOnLineData(result);

        dismissLoading(mProgressBar);

        // The result is cast unchecked to a topic list and also kept in mTopicInfoList for the
        // background lookups, which index it by sidebar position.
        ArrayList<TopicInfo> topicInfos = (ArrayList<TopicInfo>) result;
        mTopicInfoList = topicInfos;
        AlbumFiveTabData albumData = new AlbumFiveTabData();

        ArrayList<AlbumContentList> results = new ArrayList<>();

        if (null != topicInfos && topicInfos.size() > 0) {
            int index = 0;
            ArrayList<AlbumBean> sidebars = new ArrayList<>();
            parseData(topicInfos, results, index, sidebars);

            // If every topic was skipped by parseData, the page is treated as empty, as when no
            // topics arrived at all.
            if (results.size() == 0 || sidebars.size() == 0) {
                reportAlbumException("sizeError:left=" + results.size() + "right=" + sidebars.size());
                dismissLoading(mProgressBar);
                if (getActivity() instanceof AlbumActivity) {//未获取到数据
                    ((AlbumActivity) getActivity()).showUpNodataTip();
                } else {
                    ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                }
                return;
            }
            // parseData adds to both lists together, so sizes differ only if a caller supplies
            // lists that were not empty.
            if (results.size() != sidebars.size()) {
                Log.e(TAG, "transferFromOnLineData: Different Size");
            }
            albumData.setSidebars(sidebars);
            albumData.setResults(results);
            onDataLoad(albumData);
        } else {
            reportAlbumException("topicInfo is null");
            Log.e(TAG, "translateData:topicInfoList null ");
            dismissLoading(mProgressBar);
            if (getActivity() instanceof AlbumActivity) {//未获取到数据
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
            }
        }

    }

    /**
     * For each topic that has columns, parses only its first column into template items, inserts a
     * synthetic title item at index 0, stamps every item with topic id, album type and grid
     * position, then appends one content list and one sidebar bean. Null topics, topics without
     * columns and topics whose parsing throws are skipped, and index only advances for appended
     * entries.
     */
    private void parseData(ArrayList<TopicInfo> topicInfoList, ArrayList<AlbumContentList> albumContentListsResult, int index, ArrayList<AlbumBean> leftResult) {
        for (int i = 0; i < topicInfoList.size(); i++) {
            AlbumContentList albumContentList = new AlbumContentList();
            TopicInfo topicInfo = topicInfoList.get(i);
            if (null == topicInfo) {
                continue;
            }
            AlbumBean albumLeft = new AlbumBean();
            albumContentList.setId(topicInfo.getId());
            albumLeft.setId(topicInfo.getId());
            albumLeft.setAlbumTitle(topicInfo.getName());
            albumLeft.setAlbumBg(topicInfo.getBgPic());
            if (topicInfo.getColumns() != null && topicInfo.getColumns().size() > 0) {
                try {
                    //获取列表头，是否显示
                    albumLeft.setMediaTitleVisible(topicInfo.isMediaTitleVisible());
                    String columnId = topicInfo.getColumns().get(0).columnId;
                    // The topic's shape style is written onto the first column before parsing so
                    // the parser sees it.
                    topicInfo.getColumns().get(0).shapeStyle = topicInfo.getShapeStyle();
                    boolean mediaSubTitleVisible = topicInfo.isMediaSubTitleVisible();
                    boolean sloganVisible = topicInfo.isSloganVisible();
                    TemplateData templateData = mParser.parseAlbumData(new ColumnShowBean(topicInfo.getColumns().get(0)), mediaSubTitleVisible, sloganVisible, mDataEduType);
                    //模拟第一个头，来显示模块标题
                    ItemBean first = new ItemBean();
                    TileShowBean tileShowBean = new TileShowBean();
                    // Marks the title item with the literal "1033" that the span lookup treats as
                    // full width; its type code copies the first parsed item's product code when
                    // one exists.
                    tileShowBean.setProductCode("1033");
                    if (templateData.getItemBeanList()!=null&&templateData.getItemBeanList().size()>0&&templateData.getItemBeanList().get(0).getTag()!=null){
                        tileShowBean.setTypeCode(templateData.getItemBeanList().get(0).getTag().getProductCode());
                    }
                    first.setTag(tileShowBean);
                    AlbumBean albumBean = new AlbumBean();
                    albumBean.setId(topicInfo.getId());
                    albumBean.setType(topicInfo.getType());
                    albumBean.setAlbumTitle(topicInfo.getName());
                    // Counted before the title item is inserted, so the total covers only parsed
                    // content items.
                    albumBean.setTotalCount(templateData.getItemBeanList().size());
                    if (topicInfo.getIsCollection() == 1) {
                        albumBean.setCollected(true);
                    } else {
                        albumBean.setCollected(false);
                    }
                    albumBean.setButtonInfo(topicInfo.getButtonInfo());
                    first.setShowInfo(albumBean);
                    // After this insert, content items start at index 1 and the title item sits at
                    // 0.
                    templateData.getItemBeanList().add(0, first);
                    //添加路径，和列表属性，
                    ArrayList<ItemBean> data = templateData.getItemBeanList();

                    if (data != null && data.size() > 0) {
                        for (int j = 0; j < data.size(); j++) {
                            ItemBean itemBean = data.get(j);
                            if (itemBean != null) {
                                int itemIndex = j;
                                //用于位置排序用的
                                itemBean.setTopicId(String.valueOf(topicInfo.getId()));
                                itemBean.setAlbumType(topicInfo.getType());
                                // Position info is item index, row index for four columns, and
                                // column id; for example j = 5 gives "5", "1" and the column id,
                                // while the title item gives "0", "0".
                                itemBean.setPositionInfo(new String[]{String.valueOf(itemIndex), String.valueOf(itemIndex / 4), columnId});
                            }
                        }

                    }
                    albumContentList.setLists(data);
                    // The sidebar bean records the position its content list is about to take in
                    // results, so onSideBarSelectedItemChanged can read that tab's list back.
                    albumLeft.setIndex(index);
                    albumContentListsResult.add(albumContentList);
                    leftResult.add(albumLeft);
                    index += 1;
                } catch (JuPlatException e) {
                    reportAlbumException("parser data exception");
                    e.printStackTrace();
                } catch (Exception e) {
                    reportAlbumException("parser data exception");
                    e.printStackTrace();
                }
            } else {
                reportAlbumException("column is null");
                Log.d(TAG, "translateData: Columns is null");
            }
        }
    }



    @Override
    public boolean onKey(View viewContentView, int keyCode, KeyEvent event) {
        //只处理按下事件
        Log.d(TAG, "onKey: viewContentView" + viewContentView + " keyCode = " + keyCode);
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Log.d(TAG, "onKey: hasFocus = " + mSidebarView.hasFocus());
        // Cleared on every key press, so a focus view is remembered only when the sidebar is
        // entered from Back or Left.
        mLastFocusView = null;
        if (keyCode == KeyEvent.KEYCODE_BACK && focusBackToSideBar()) {  // 将焦点切换到 sideBar
            return true;
        }
        return handleContentKey(viewContentView, keyCode);
    }

    /**
     * Moves focus to the sidebar's current entry and remembers the grid child that was focused;
     * returns false, letting Back go on, when there is no sidebar or it already has focus.
     */
    public boolean focusBackToSideBar() {
        if (mSidebarView == null || mSidebarView.hasFocus()) {
            return false;
        }
        if (null != mLayoutManager) {
            mLastFocusView = mLayoutManager.getFocusedChild();
        }
        mSidebarView.onFocusOnCurrentIndex();
        return true;
    }

    /**
     * When the page was opened from an ad, asks the ad data manager for the backgrounds of the
     * topics just before and after currentIndex, with no callback; positions outside
     * mTopicInfoList are skipped.
     */
    private void prepareNeighbourData(int currentIndex) {
        boolean isFromAd = false;
        Context context = getContext();
        if (context instanceof AlbumActivity) {
            Log.d(TAG, "CEXX-context instanceof AlbumActivity : true");
            AlbumActivity activity = (AlbumActivity) context;
            isFromAd = activity.isFromAd();
        }

        if (isFromAd) {
            if (mTopicInfoList != null) {
                int topicInfoSize = mTopicInfoList.size();
                if (currentIndex - 1 >= 0 && currentIndex - 1 < topicInfoSize) {
                    TopicInfo topicInfo = mTopicInfoList.get(currentIndex - 1);
                    AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), null);
                }

                if (currentIndex + 1 >= 0 && currentIndex + 1 < topicInfoSize) {
                    TopicInfo topicInfo = mTopicInfoList.get(currentIndex + 1);
                    AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), null);
                }
            }

        }
    }

    /**
     * Returns true when the key is consumed here and false to let the default focus search move
     * focus.
     */
    private boolean handleContentKey(View viewContentView, int keyCode) {

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // No focusable item to the left inside the grid means the item is in the first column,
            // so focus moves to the sidebar's selected entry after the current grid child is saved
            // for the return.
            View next = FocusFinder.getInstance().findNextFocus(mResultView, viewContentView, View.FOCUS_LEFT);
            Log.d(TAG, "handleContentKey:next " + next);
            if (next == null) {
                if (null != mLayoutManager) {
                    mLastFocusView = mLayoutManager.getFocusedChild();
                }
                mSidebarView.focusOnSelectedItem();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return onUpKeyCode( viewContentView, keyCode);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {//向下
            View next = FocusFinder.getInstance().findNextFocus(mResultView, viewContentView, View.FOCUS_DOWN);
            int pos = mResultView.getChildAdapterPosition(viewContentView);
            LogUtil.i(TAG, "handleContentKey: pos = ", pos, ", lists.size() = ", lists.size());
            // Rounds pos up to a multiple of four: pos 5 gives 8 and pos 4 stays 4. With 9 items,
            // lists.size() - 1 is 8, so pos 5 with no view below counts as the bottom and only
            // shakes.
            int maxPos = (pos + 3) / 4 * 4;
            if (next == null && maxPos >= lists.size() - 1) {
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),viewContentView);
                //滑到底部，返回true 不触发事件
                return true;
            }
            // Returns false afterwards, so when a view below exists the default search moves
            // focus; the helper acts only when next is null.
            scrollDownToFindNextFocus(viewContentView, next);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View next = FocusFinder.getInstance().findNextFocus(mResultView, viewContentView, View.FOCUS_RIGHT);
            int pos = mResultView.getChildAdapterPosition(viewContentView);
            // The last item consumes Right with a shake instead of letting focus leave the grid.
            if (pos == lists.size() - 1) {//如果最后一个，返回true
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),viewContentView);
                return true;
            } else if (next == null) {
                //取+1位置的view获取焦点
                View nextBean = mLayoutManager.findViewByPosition(pos + 1);
                if (nextBean != null) {
                    nextBean.requestFocus();
                } else {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),viewContentView);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 继续向下焦点会跳
     */
    private void scrollDownToFindNextFocus(View viewContentView, View next) {
        // Handles Down when no view below is laid out yet: the target is the same column one row
        // lower, position + spanPer, so ordinary items jump 4 and a full-width title item jumps 1.
        if (next == null) {
            View bottomView = viewContentView;
            View itemView = mResultView.findContainingItemView(bottomView);
            if (itemView == null)return;
            int position = mLayoutManager.getPosition(itemView);
            if(position==RecyclerView.NO_POSITION)return;
            // 假设布局是一列，那么spanCount就是1，依次类推
            int spanCount = mLayoutManager.getSpanCount();
            // 某些位置会占满整行
            int spanSize = mLayoutManager.getSpanSizeLookup().getSpanSize(position);
            // spanPer is the number of items that fit in one row at this item's span size: 4 for
            // ordinary items, 1 for the title item.
            int spanPer = spanCount / spanSize;

            if (isLastRow(position, spanPer)) {
                // 如果是当前 viewHolder 已经是最后一行
                // 把最后一个 view的底部显示出来
                mResultView.scrollToPosition(position);
            }
            // Once the target is laid out it takes focus; if nothing was found, focus goes back to
            // the starting view.
            forceLoadViewHolder(position + spanPer, new AlbumThreeContentFragment.IHoverCallback() {
                @Override
                public void onResult(View viewHolder) {
                    if (null != viewHolder) {
                        viewHolder.requestFocus();
                    } else {
                        bottomView.requestFocus();
                    }
                }
            });

        }
    }

    /**
     * Compares row numbers for spanPer items per row: with 10 items and spanPer 4, the last row is
     * 9 / 4 = 2, so position 9 is on it and position 5 (row 1) is not.
     */
    private boolean isLastRow(int position, int spanPer) {
        if (mLayoutManager == null) return false;

        return position / spanPer == (mLayoutManager.getItemCount() - 1) / spanPer;
    }

    /**
     * Scrolls the grid to targetPos and reports the view at that position after the next global
     * layout; a negative target or missing grid answers null at once, without waiting.
     */
    private void forceLoadViewHolder(int targetPos, final AlbumThreeContentFragment.IHoverCallback hoverCallback) {
        if (null == mResultView || null == mLayoutManager || targetPos < 0) {
            hoverCallback.onResult(null);
            return;
        }

        //滑动到指定位置
        mLayoutManager.scrollToPosition(targetPos);
        //监听布局结束
        mResultView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //去除监听
                mResultView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //这里可以拿到指定位置的view
                View viewByPosition = mLayoutManager.findViewByPosition(targetPos);

                // 防止 targetPos 超出最大边界 的时候 copy 最后一个 Item
                if (targetPos >= mLayoutManager.getItemCount()) {
                    // A target past the end is replaced by the last item, so moving down from a
                    // short last row still lands on an item.
                    viewByPosition = mLayoutManager.findViewByPosition(mLayoutManager.getItemCount() - 1);
                }

                hoverCallback.onResult(viewByPosition);
            }
        });
    }

    /**
     * Handles Up. An item whose top lies above the grid's top is partly hidden: the grid scrolls
     * to the start when the item is within the first spanCount * 3 positions (12 with four
     * columns), otherwise up by half the screen height, and focus moves sideways to a neighbour.
     * Otherwise Up is consumed with a shake when nothing lies above or the view above shows no
     * children.
     */
    private boolean onUpKeyCode(View viewContentView, int keyCode) {

        if (viewContentView.getTop() < mResultView.getTop()) {
            int spanCount = mLayoutManager.getSpanCount();
            int pos = mResultView.getChildAdapterPosition(viewContentView);
            if (pos <= spanCount * 3) {
                mResultView.scrollToPosition(0);
            } else {
                mResultView.scrollBy(0, - ScreenUtil.getScreenHeight(getContext()) / 2);
            }
            //获取下一个位置
            int nextDirection = pos % spanCount == 0 ? View.FOCUS_LEFT : View.FOCUS_RIGHT;
            View nextView = FocusFinder.getInstance().findNextFocus(mResultView, viewContentView, nextDirection);
            if (nextView != null) {
                nextView.requestFocus();
            }
            return true;
        }
        View nextUp = FocusFinder.getInstance().findNextFocus(mResultView, viewContentView, View.FOCUS_UP);
        if (nextUp == null) {
            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),viewContentView);
            //滑到顶部，返回true 不触发事件
            return true;
        }
        else if(nextUp instanceof RelativeLayout){
            //倒着的 三个方框可以向上移动的特殊场景
            if(!isTopFirstViewVisible(nextUp)){
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode),viewContentView);
                //滑到顶部，返回true 不触发事件
                return true;
            }
        }
        // Returning false leaves the move to the default focus search.
        return false;

    }

    /**
     * 判断向上的控件 有不是隐藏的
     * **/
    private boolean isTopFirstViewVisible(View relativeLayout){
        // Returns false only when every child is INVISIBLE or GONE, including when there are no
        // children (0 equals 0); a non-RelativeLayout or a null child counts as visible.
        if(!(relativeLayout instanceof RelativeLayout))return true;
        RelativeLayout relativeLayout2 = (RelativeLayout)relativeLayout;
        int childCount = relativeLayout2.getChildCount();
        int childAllNum=0;
        for(int i = 0;i<childCount;i++){
            View childAt = relativeLayout2.getChildAt(i);
            if(childAt==null)return true;
            int visibility = childAt.getVisibility();
            if(visibility==View.INVISIBLE||visibility==View.GONE){
                childAllNum++;
            }
        }
        if(childAllNum==childCount){
            return false;
        }
        return true;
    }


    @Override
    public boolean isSideBarItemRightKeyEnable(long parentId) {
        return true;
    }

    @Override
    public void onSideBarItemClick(int albumId) {

    }

    @Override
    public void onSideBarSelectedItemChanged(int currentIndex) {
        Log.d(TAG, "onChannelChange: currentIndex" + currentIndex);
        ArrayList<AlbumBean> sidebars = albumThirdData.getSidebars();
        if (sidebars == null || currentIndex >= sidebars.size()) {
            return;
        }
        AlbumBean albumBean = sidebars.get(currentIndex);
        if (albumBean == null) {
            return;
        }
        if (mShowCountDownType== 1){
            setShowCountDownView(true);
        }
        mLastFocusView = null;
        mCurPosition = currentIndex;
        prepareNeighbourData(currentIndex);
        posterShelter.setVisibility(View.GONE);
        mResultView.scrollToPosition(0);
        // The bean's stored index is its position in results, set by parseData; an index out of
        // range is only logged.
        if (albumThirdData.getResults().size() > albumBean.getIndex()) {
            lists=albumThirdData.getResults().get(albumBean.getIndex()).getLists();
            boolean titleVisible=true;
            if(albumThirdData.getSidebars()!=null&&albumThirdData.getSidebars().size()>albumBean.getIndex()){
                titleVisible=albumThirdData.getSidebars().get(albumBean.getIndex()).isMediaTitleVisible();
            }
            mAlbumOneAdapter.setisShowTitle(titleVisible);
            if(lists==null||lists.size()==0){
                reportExceptionLog("loading failed, content is null");
            }
            mAlbumOneAdapter.updateView(lists);
            mTabClassifyId = albumThirdData.getResults().get(albumBean.getIndex()).getId();
            mAlbumOneAdapter.setTabClassifyId(mTabClassifyId);

            boolean isFromAd = false;
            Context context = getContext();
            if (context instanceof AlbumActivity) {
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : true");
                AlbumActivity activity = (AlbumActivity) context;
                isFromAd = activity.isFromAd();
            }

            // Opened normally, the tab's own background is used; opened from an ad,
            // retrieveDataAlbumBg first asks for an ad background.
            if (!isFromAd) {
                loadWallPager(albumBean.getAlbumBg());
            } else {
                retrieveDataAlbumBg(albumBean);
            }

            // Delayed by 200 ms and only logs whether the sidebar can scroll up or down.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mSidebarView != null
                    ) {
                        Log.d(TAG, "onChannelChange: +showTop"+mSidebarView.canScrollVertically(-1)+"|showBottom"+mSidebarView.canScrollVertically(1));
                    }
                }
            }, 200);
        } else {
            Log.e(TAG, "onChannelChange: error resultSize:" + albumThirdData.getResults().size() + "Index:" + albumBean.getIndex());
        }
    }

    /**
     * Sends one exception with the current tab's classify id as label to both the log reporter and
     * the system report manager.
     */
    private void reportExceptionLog(String errorMsg) {
        String labelid=String.valueOf(mTabClassifyId);
        LogReporter.getInstance().report(new FilterPgEnterExLogInfo.Builder()
                .addition(ReporterV2Utils.addition()).component("-1")
                .packagename(getActivity() == null ? "-1" : getActivity().getPackageName())
                .exceptionmessage(errorMsg)
                .extramessage(TAG)
                .operationname("AlbumException")
                .productcode("8")
                .curpagetype("8001")
                .curpageid(String.valueOf(mId))
                .parenttype("-1")
                .parentid("-1")
                .categoryid("-1")
                .labelid(labelid)
                .build());

        HashMap<String, String> extendMap = new HashMap<String, String>();
        extendMap.put("extramessage", TAG);
        extendMap.put("curpagetype", "8001");
        extendMap.put("curpageid", String.valueOf(mId));
        extendMap.put("parenttype", "-1");
        extendMap.put("parentid", "-1");
        extendMap.put("categoryid", "-1");
        extendMap.put("labelid", labelid);
        SystemReportManager.getInstance().reportExceptionLogInfo("8","-1","088","001","AlbumException",errorMsg,null,extendMap);

    }



    /**
     * Requests the ad background for the topic at mCurPosition. posRecord is captured at request
     * time, so a callback arriving after the user has moved to another tab changes nothing; a
     * success loads the ad image and sends an ad report, and a failure is reported and falls back
     * to the tab's own background.
     */
    private void retrieveDataAlbumBg(AlbumBean albumBean) {
        if (mTopicInfoList != null) {
            int topicInfoSize = mTopicInfoList.size();
            if (mCurPosition >= 0 && mCurPosition < topicInfoSize) {
                TopicInfo topicInfo = mTopicInfoList.get(mCurPosition);
                final int posRecord = mCurPosition;
                AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(topicInfo.getId()), new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo adContentInfo) {
                        Log.d(TAG, "CEXX-retrieveDataAlbumBg onResourceReady: " + posRecord + ":::::::" + mCurPosition);
                        if (posRecord == mCurPosition && adContentInfo != null && getContext() != null) {
                            loadWallPager(adContentInfo.getBgUrl());
                            AdReportParam report = new AdReportParam();
                            report.setPackageName(getContext().getPackageName());
                            report.setAdId(adContentInfo.getAdId());
                            report.setAdCode(adContentInfo.getAdCode());
                            report.setPolicyId(adContentInfo.getPolicyId());
                            report.setRecordType(27);
                            AdHelper.getInstance(getContext()).reportLog(report);
                            LogUtil.i(TAG, "CEXX-onResourceReady-logreport-id : " + topicInfo.getId());
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        LogReporter.getInstance().report(new TopicPgGetAdDataExLogInfo.Builder().addition(ReporterV2Utils.addition())
                                .component("-1")
                                .exceptionmessage("AlbumFive:adReturn data is null")
                                .extramessage("")
                                .operationname("supperApp")
                                .productcode("8")
                                .build());

                        SystemReportManager.getInstance().exceptionLogReport("060","005","supperApp","AlbumFive:adReturn data is null","");

                        Log.d(TAG, "CEXX-retrieveDataAlbumBg onLoadFailed: " + posRecord + ":::::::" + mCurPosition);
                        if (posRecord == mCurPosition) {
                            loadWallPager(albumBean.getAlbumBg());
                            Log.d(TAG, "onLoadFailed: " + albumBean.getAlbumBg());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSideBarLostFocusByRightKey(int currentIndex) {
        //获取当前点击的View，然后让下面view获取焦点
        View childAt = mSidebarView.getChildAt(currentIndex);
        // Uses the sidebar child at currentIndex as the starting view for moving focus right into
        // the grid.
        dispatchFocus(childAt, View.FOCUS_RIGHT);
    }

    @Override
    public void onSideBarShowed() {

    }

    @Override
    public void onSideBarUpdateData(List<ISideBarData> list, int currentIndex) {
        ISideBarData currentSelected = mSidebarView.getSelected();
        mSidebarView.post(() -> {
            if (list != null && list.size() > 0) {
                if (currentSelected != null) {
                    int newSelectIndex = list.indexOf(currentSelected);
                    if (newSelectIndex != -1) {
                        mSidebarView.sideBarSelectedItemChanged(newSelectIndex);
                        mSidebarView.setSelected(list.get(newSelectIndex));
                    } else {
                        mSidebarView.setSelected(list.get(currentIndex));
                    }
                } else {
                    mSidebarView.setSelected(list.get(currentIndex));
                }
            }
        });
    }

    @Override
    public void setId(long id, String productCode, DataEduType dataEduType) {
        this.mId = id;
        mDataEduType = dataEduType;
        this.productCode = productCode;
    }

    /**
     * Reports a data-loading exception to both reporting channels.
     */
    public void reportAlbumException(String errorMsg) {
        LogReporter.getInstance().report(new TopicPgTabGetDataExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .component("-1")
                .exceptionmessage(errorMsg)
                .extramessage("")
                .operationname("supperApp")
                .productcode("8")
                .build());

        SystemReportManager.getInstance().exceptionLogReport("060", "051", "supperApp",
                errorMsg, "");
    }

    /**
     * Only right-direction moves are handled: the saved grid item regains focus once and is then
     * forgotten; without one, focus goes to the first focusable grid item found searching down
     * from a fixed 20 by 200 pixel rectangle at the grid's origin.
     */
    public void dispatchFocus(View buttonItem, int keyCode) {
        if (keyCode == View.FOCUS_RIGHT) {
            if (mResultView != null) {
                if (mLastFocusView != null) {
                    mLastFocusView.requestFocus();
                    mLastFocusView = null;
                } else {
                    if (buttonItem != null) {
                        Rect rect = new Rect();
                        buttonItem.getGlobalVisibleRect(rect);
                    }

                    Rect rect2 = new Rect(0, 0, 20, 200);
                    View next = FocusFinder.getInstance().findNextFocusFromRect(mResultView, rect2, View.FOCUS_DOWN);
                    if (next != null) {
                        next.requestFocus();
                    }
                }
            }
        }
    }


    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public ImageView getPosterShelter() {
        return posterShelter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAlbumOneAdapter != null && mResultView != null) {
            mAlbumOneAdapter.removeListenerFocus(mResultView);
        }
    }
	
	 @Override
     public boolean processTempViewKeyEvent(KeyEvent event, boolean back) {
         if(mAlbumOneAdapter != null){
			 return mAlbumOneAdapter.processTempViewKeyEvent(event, back);
		 }
		 return false;  
     }
     
     /**
     * 返回页面时上报页面展示事件(200002)，时长记为 -1
     * */
    private void reportBack_200002(String result) {
        Product product = LogReportManager.transformProductCode(productCode);
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId),
                -1, result, getActivity(), extendViewMap, mIsReturnShow);

        LogReportManager.getInstance(getContext()).report_200002(
                product, "8001", mId + "",
                -1, result);

    }

    @Override
    public void onResume() {
        super.onResume();
        // getAndSet returns the previous value, so the first resume after creation sends nothing;
        // each later resume sends a return report whose result repeats the last data load, "1"
        // after success and "0" otherwise.
        if (mIsBackResumeReport.getAndSet(true)) {
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            if (mIsEventRes) {
                reportBack_200002("1");
            } else {
                reportBack_200002("0");
            }
        }
    }
}
