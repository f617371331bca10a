/*
 * Shows an album page as a grid of tiles driven by remote-control keys. Online data arrives in
 * transferFromOnLineData as a TopicInfo; its first column is parsed into ItemBeans, a full-width
 * header item is put in front on the first load, and every item is tagged with the topic id and
 * position info before onDataLoad passes the items to the adapter and appends them to lists. Keys
 * stay blocked by mKeyDisabled until the first layout has settled or an error is shown; after that
 * onKey throttles fast repeats and sends each D-pad direction to its own focus routine. The nested
 * layout manager decides how far to scroll for each focused row and, together with the adapter's
 * scroll callbacks, switches between the album background, a sliding background and the
 * posterShelter overlay, sharing mTopicInfo, the background fields and mIsSlidingBgShowed with the
 * fragment.
 */
package com.ju.component.common.album.template.threecontent;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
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
import com.ju.component.common.album.adapter.AlbumThreeContentAdapter;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.AlbumInfoBean;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.album.holder.AlbumTwentySixTitleHolder;
import com.ju.component.common.album.holder.TitleHolder;
import com.ju.component.common.album.manager.AlbumCommonData;
import com.ju.component.common.album.manager.AlbumCommonDataManager;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.view.CommonFocusRecyclerView;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.loginfo.juui_exception.TopicPgGetAdDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgMultiGetDataExLogInfo;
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
import com.ju.view.base.AndroidUtils;
import com.ju.view.loading.UnifiedLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Registers itself as the key listener of the list in onViewCreated, so every D-pad press on the
 * list passes through onKey.
 */
public class AlbumThreeContentFragment extends AlbumBaseFragment implements View.OnKeyListener{

    private static final String TAG = AlbumThreeContentFragment.class.getSimpleName();

    private UnifiedLoadingView mProgressBar;
    private CommonFocusRecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    private AlbumThreeContentAdapter mAlbumOneAdapter;
    /**
     * Starts true so onKey swallows every key until the delayed focus setup after the first
     * layout, or until an error path clears it.
     */
    private boolean mKeyDisabled = true;
    private long mId;
    /**
     * True only after a successful AlbumInfoBean load; onResume uses it to choose "1" or "0" for
     * the return report.
     */
    private boolean mIsEventRes = false;
    /**
     * getAndSet(true) in onResume returns false only on the first resume, so the return report is
     * sent from the second resume onwards.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * Stays 0 for the first show report and becomes 1 once onResume has seen a return to the page.
     */
    private int mIsReturnShow = 0;
    private DataEduType mDataEduType;
    /**
     * Overlay shown while scrolled away from the top when no sliding background is configured, and
     * hidden again on reaching the top.
     */
    ImageView posterShelter;
    /**
     * Every item loaded so far, across pages; the header sits at index 0 and a size of 0 marks the
     * first load.
     */
    ArrayList<ItemBean> lists = new ArrayList<>();
    /**
     * Column id of the first parsed column, used as the third entry of each item's position info.
     */
    private String columnId = "";
    private boolean isShowTitle = true;
    private TopicInfo mTopicInfo;
    /**
     * Makes scrollChange apply the sliding background or shelter once per trip away from the top;
     * scrollTop and scrollUp clear it, scrollChange and scrollDown set it.
     */
    private boolean mIsSlidingBgShowed;
    /**
     * Lets onResume skip refreshing the header on the first resume, when the data has just been
     * bound.
     */
    private boolean isFirstOnResume = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG,"onCreateView()");
        return inflater.inflate(R.layout.common_imp_fragment_album_t_one, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv_fragment_album_one);
        mProgressBar = view.findViewById(R.id.album_progress_pb);
        posterShelter = view.findViewById(R.id.poster_shelter);
        // The indicator stays until transferFromOnLineData or onDataLoad dismisses it.
        showLoadingDelayed(mProgressBar);
        // The parser must exist before transferFromOnLineData runs, since that method parses the
        // column with it.
        mParser = new Parser(getContext());
        // With neither a picture nor a colour set for the album, the activity's default picture is
        // used when it has one; otherwise the album's own picture or colour is shown.
        if (mAlbumActivity != null) {
            // 当专辑背景为空时，加载默认背景图
            if (TextUtils.isEmpty(mAlbumBgPic) && TextUtils.isEmpty(mAlbumBgColor)) {
                if (!TextUtils.isEmpty(mAlbumActivity.defaultBgUrl)) {
                    loadWallPager(mAlbumActivity.defaultBgUrl);
                }
            }else {
                showBackground(mAlbumBgPic, mAlbumBgColor);
            }
        }
        mRecyclerView.setOnKeyListener(this);
        // The list itself does not take focus, so focus lands on its item views.
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG,"onActivityCreated()");
        // Built here because the adapter needs the presenter and the activity, which are available
        // once the activity exists.
        mAlbumOneAdapter = new AlbumThreeContentAdapter(AlbumThreeContentFragment.this, getAlbumPresenter(),
                getActivity(), mRecyclerView);
        mAlbumOneAdapter.setShowTs(mShowTs);
        mAlbumOneAdapter.setShowAlbumType(mAlbumType);
        mAlbumOneAdapter.setReceiveCouponCallBack(new AlbumThreeContentAdapter.ReceiveCouponCallBack() {
            @Override
            public void beginReceiveCoupon(final long productId, View view) {
                // Keeps the pressed view in the base class field before the presenter asks for the
                // coupon.
                mLastSelectedCouponView = view;
                ((AlbumThreeContentPresenter) getAlbumPresenter()).receiveCoupon(productId);
            }
        });
        // Starts with five columns; refreshSpanCount may later switch to three.
        setLayoutManager(5);
        mRecyclerView.setAdapter(mAlbumOneAdapter);
        mRecyclerView.addItemDecoration(new AlbumThreeContentItemDecoration());
        mRecyclerView.addOnScrollListener(mAlbumOneAdapter.getScrollListener());
        mAlbumOneAdapter.setScrollShowListener(new AlbumThreeContentAdapter.IScrollShowListener() {
            @Override
            public void scrollTop() {
                // A value of 1 means the background countdown is in use; the view comes back once
                // the list is at the top again.
                if (mShowCountDownType == 1) {
                    // 到顶后会处于显示状态的背景倒计时, 状态下显示背景图
                    setShowCountDownView(true);
                }
                mIsSlidingBgShowed = false;
                // The album background is restored only when a sliding background may have
                // replaced it; otherwise only the shelter needs hiding.
                if (!TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundPoster())
                        || !TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundColor())) {
                    showBackground(mAlbumBgPic, mAlbumBgColor);
                }
                posterShelter.setVisibility(View.GONE);
            }

            @Override
            public void scrollBottom() {

            }

            @Override
            public void scrollChange() {
                // A value of -1 means not decided yet, so isShowCountDown is asked once, on the
                // first scroll, and the answer is kept as 1 or 0.
                if (mShowCountDownType == -1) {
                    mShowCountDownType = isShowCountDown() ? 1 : 0;
                }

                if (mShowCountDownType == 1) {
                    // 开始滑动后会处于计时状态的背景倒计时, 状态下隐藏专辑背景图
                    setShowCountDownView(false);
                }
                // 下一屏时设置滑屏背景
                if (!mIsSlidingBgShowed) {
                    mIsSlidingBgShowed = true;
                    // Uses the shelter when no sliding background is configured or focus is still
                    // in the first two rows; otherwise shows the sliding picture or colour.
                    if ((TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundPoster())
                            && TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundColor()))
                            || isFocusWithinTwoRow()){
                        posterShelter.setVisibility(View.VISIBLE);
                    }else {
                        showBackground(mTopicInfo.getSlidingBackgroundPoster(), mTopicInfo.getSlidingBackgroundColor());
                    }
                }
            }
        });

        // With preloading on, the fetch starts here instead of waiting for another trigger.
        if (CommonUtil.DATA_PRELOAD) {
            IAlbumContract.IAlbumPresenter iAlbumPresenter = getAlbumPresenter();
            if (iAlbumPresenter != null) {
                iAlbumPresenter.fetchData();
            }
        }
    }

    /**
     * Compares the focused child's adapter position with two rows of spans: with five columns,
     * positions 0 to 10 count as within two rows, the header at 0 included.
     */
    private boolean isFocusWithinTwoRow(){
        View currentFocusView = mRecyclerView.getFocusedChild();
        return mRecyclerView.getChildAdapterPosition(currentFocusView) <= mLayoutManager.getSpanCount() * 2;
    }

    /**
     * Each call builds a new manager, so its remembered lastPosition starts again from 0 and the
     * span lookup is attached again.
     */
    private void setLayoutManager(int span){
        mLayoutManager = new ThreeContentFragmentLayouManager(getContext(), span,this);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LogUtil.i(TAG, "getSpanSize() position = ",position);
                // Items whose view type equals 1031 fill the whole row; the header tile built in
                // transferFromOnLineData carries product code "1031", and every other item takes
                // one span.
                if(mAlbumOneAdapter.getItemViewType(position) == Integer.valueOf("1031").intValue()) {
                    return mLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Adds a leading "#" to a colour given without one, so "ff0000" becomes "#ff0000"; the literal
     * "null" is left as it is. A picture wins over a colour, and any parse or load exception is
     * logged and ignored.
     */
    public void showBackground(String bgPic, String bgColor) {
        if (mAlbumActivity != null && !mAlbumActivity.isFinishing()) {
            if (!TextUtils.isEmpty(bgColor) && !"null".equals(bgColor) && !bgColor.startsWith("#")) {
                bgColor = "#" + bgColor;
            }
            LogUtil.d(TAG, "showBackground url=", ", color=", bgColor);
            try {
                if (!TextUtils.isEmpty(bgPic)) {
                    loadWallPager(bgPic);
                } else if (!TextUtils.isEmpty(bgColor)) {
                    mAlbumActivity.mMainContent.setBackground(new ColorDrawable(AndroidUtils.parseColor(bgColor)));
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "exception: ", e);
            }
        }
    }

    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        // The context must be an AlbumActivity; the cast throws otherwise.
        this.mAlbumActivity = (AlbumActivity) context;
        AlbumThreeContentPresenter presenter = new AlbumThreeContentPresenter(context, this);
        // Passes whatever id and product code setId has stored by the time the presenter is
        // created.
        presenter.setParam(mId, productCode);
        return presenter;
    }

    @Override
    public void onDataLoad(Object data) {
        // When the activity is gone or the fragment is detached, keys are unlocked and an
        // exception is reported, but nothing is bound.
        if (getActivity() == null || getActivity().isFinishing()
                || !isAdded() || mAlbumActivity == null) {
            Log.e(TAG, "onDataLoad: getAlbumDataError");
            mKeyDisabled = false;
            reportAlbumException("activity error");
            return;
        }
        super.onDataLoad(data);
        // The loading view is hidden on both the success and the error branch below.
        dismissLoading(mProgressBar);
        final Product product = LogReportManager.transformProductCode(productCode);
        if (data instanceof AlbumInfoBean) {
            mIsEventRes = true;
            final AlbumInfoBean albumInfoBean = (AlbumInfoBean) data;
            mAlbumOneAdapter.setisShowTitle(isShowTitle);
            mAlbumOneAdapter.updateView(albumInfoBean.getList());
            // Runs only on the first page: sends the page show report, sets the background and
            // schedules the first focus.
            if (lists.size() == 0) {
                reportShowAfterFocus("1", product);  // 刚进入专辑则上报
                Context context = getContext();
                boolean isFromAd=false;
                final boolean isAlbumActivity = context instanceof AlbumActivity;
                if (isAlbumActivity) {
                    Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + isAlbumActivity);
                    isFromAd=((AlbumActivity) context).isFromAd();
                }
                if (mTopicInfo!=null) {
                    //广告处理
                    if(!isFromAd) {
                        //非广告处理
                        if (TextUtils.isEmpty(mAlbumBgPic) && TextUtils.isEmpty(mAlbumBgColor)) {
                            mAlbumBgPic = mTopicInfo.getBgPic();
                            mAlbumBgColor = mTopicInfo.getBgColor();
                            showBackground(mAlbumBgPic, mAlbumBgColor);
                        }
                    }else {
                        AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(mTopicInfo.getId()), new IAdHelper.OnLoadingListener() {
                            @Override
                            public void onResourceReady(AdContentInfo adInfo) {
                                Log.d(TAG, "CEXX-onResourceReady-adInfo : " + adInfo);
                                if (adInfo != null) {
                                    // On success the ad's picture replaces the background and an
                                    // ad log with record type 27 is sent for it.
                                    mAlbumBgPic = adInfo.getBgUrl();
                                    loadWallPager(mAlbumBgPic);
                                    AdReportParam param = new AdReportParam();
                                    param.setPackageName(context.getPackageName());
                                    param.setAdId(adInfo.getAdId());
                                    param.setAdCode(adInfo.getAdCode());
                                    param.setPolicyId(adInfo.getPolicyId());
                                    param.setRecordType(27);
                                    AdHelper.getInstance(context).reportLog(param);
                                    LogUtil.i(TAG, "CEXX-onResourceReady-logreport-id : " + mTopicInfo.getId());
                                }
                            }

                            @Override
                            public void onLoadFailed() {
                                LogReporter.getInstance().report(new TopicPgGetAdDataExLogInfo.Builder().addition(ReporterV2Utils.addition()).component("-1").exceptionmessage("AlbumThree:adReturn data is null").extramessage("").operationname("supperApp").productcode("8").build());
                                SystemReportManager.getInstance().exceptionLogReport("060", "005", "supperApp", "AlbumThree:adReturn data is null", "");
                                Log.d(TAG, "CEXX-onLoadFailed");
                                //然后改回专辑自身的背景配置
                                mAlbumBgPic = albumInfoBean.getBgUrl();
                                loadWallPager(mAlbumBgPic);
                            }
                        });
                    }
                }
                // The listener removes itself on its first call, so focus is scheduled only once;
                // the 200 ms delay lets the first rows finish binding before child 1 gets focus,
                // the title buttons become focusable and keys are unlocked.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Child index 1 is the second laid-out view, which is the first
                                // item after the header while the list is at the top.
                                if (mRecyclerView.getChildCount() > 1 && mRecyclerView.getChildAt(1) != null) {
                                    mRecyclerView.getChildAt(1).requestFocus();
                                }
                                setBtnFocusable();
                                mKeyDisabled = false;
                            }
                        }, 200);
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            ((AlbumThreeContentPresenter) getAlbumPresenter()).setInfoBean(albumInfoBean);
            lists.addAll(albumInfoBean.getList());
            // Runs after every page, but it reads only index 1, so later pages see the same show
            // type as the first.
            refreshSpanCount();
        } else {
            mIsEventRes = false;
            reportShowAfterFocus("0", product); // 数据转换异常 也上报0
            reportAlbumException("entity is null");
            showErrorUI();
            Log.e(TAG, "onDataLoad: getAlbumDataError");
        }
    }

    /**
     * Only the view holder at adapter position 0 is touched, and only when it is one of the two
     * title holder types; any other holder, or none, is ignored.
     */
    private void setBtnFocusable(){
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder instanceof TitleHolder) {
            ((TitleHolder)viewHolder).setBtnFocusable(true);
        }else if(viewHolder instanceof  AlbumTwentySixTitleHolder){
            ((AlbumTwentySixTitleHolder)viewHolder).setBtnFocusable(true);
        }
    }

    /**
     * The duration is the time since mCreateTime; isSuccess is "1" after a good first load and "0"
     * when the data was not an AlbumInfoBean.
     */
    private void reportShowAfterFocus(String isSuccess, Product product) {
        LogUtil.d(TAG, "reportShowAfterFocus: hasWindowFocus=" , mAlbumActivity.hasWindowFocus());
        // Writes "8" back into the field, so later reports also use it when no product code was
        // set.
        productCode = productCode == null ? "8" : productCode;
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId)
                , SystemClock.elapsedRealtime() - mCreateTime, isSuccess, getActivity(), extendViewMap, mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", mId + "",
                SystemClock.elapsedRealtime() - mCreateTime, isSuccess);
    }

    private void refreshSpanCount(){
        // This reads the loaded items. Index 1 is the first item after the header.
        // Show type 64 switches the grid to 3 columns; 64 and 65 both make background scrolling
        // start one row earlier.
        if( lists != null && lists.size()>1){
            if(lists.get(1) != null){
                if(lists.get(1).getTag() != null){
                    int showType = lists.get(1).getTag().getShowType();
                    // setLayoutManager installs a new manager, so the switch happens only while
                    // the count is not already 3; with show type 64 it happens once and then
                    // stays.
                    if(showType == 64 && mLayoutManager.getSpanCount() != 3){
                        setLayoutManager(3);
                        isSecondLineStartScroll = true;
                    }
                    if(showType == 65){
                        isSecondLineStartScroll = true;
                    }
                }
            }
        }
    }


    /**
     * Read by the layout manager through its weak reference to shift the background switch one row
     * earlier.
     */
    private boolean isSecondLineStartScroll;

    public boolean isSecondLineStartScroll() {
        return isSecondLineStartScroll;
    }

    @Override
    public void transferFromOnLineData(Object source) {
        super.transferFromOnLineData(source);
        dismissLoading(mProgressBar);
        if (source instanceof TopicInfo) {
            TopicInfo topicInfo = (TopicInfo) source;
            this.isShowTitle  = topicInfo.isMediaTitleVisible();
            this.mTopicInfo = topicInfo;
            List<ColumnShowBean> columns = ColumnShowBean.parse(topicInfo.getColumns());
            AlbumInfoBean bean = new AlbumInfoBean();
            // A null or empty column list reports an exception and shows the error UI without
            // touching the list.
            if (columns == null || columns.size()<1) {
                reportAlbumException("getColumns is null");
                Log.e(TAG, "transferFromOnLineData: columns is null" );
                showErrorUI();
                return;
            }
            Log.e(TAG, "transferFromOnLineData: columns size ==" + columns.size() );
            // Only the first column is shown; any further columns are ignored.
            ColumnShowBean columnShowBean = columns.get(0);
            bean.setBgUrl(topicInfo.getBgPic());
            try {
                columnId = columnShowBean.getColumnId();
                TemplateData templateData = mParser.parseAlbumData(columnShowBean,
                                                                   topicInfo.isMediaSubTitleVisible(),
                                                                   topicInfo.isSloganVisible(),
                                                                   mDataEduType);
                // The header is built only for the first page; later pages are appended without
                // one.
                if (lists.size() == 0) {
                    ItemBean itemBean = new ItemBean();
                    TileShowBean tileShowBean = new TileShowBean();
                    tileShowBean.setProductCode("1031");
                    // The header's type code is taken from the first parsed item's tag when it has
                    // one, and is left unset otherwise.
                    if (templateData.getItemBeanList() != null && templateData.getItemBeanList().size()>0 &&
                       templateData.getItemBeanList().get(0).getTag() != null) {
                        tileShowBean.setTypeCode(templateData.getItemBeanList().get(0).getTag().getProductCode());
                    }
                    itemBean.setTag(tileShowBean);
                    refreshAlbumCommonData(topicInfo);

                    AlbumBean albumBean = new AlbumBean();
                    albumBean.setId(topicInfo.getId());
                    albumBean.setType(topicInfo.getType());
                    albumBean.setAlbumTitle(topicInfo.getName());
                    // Counted before the header is inserted: with 12 parsed items the total is 12
                    // and the list becomes 13 long.
                    albumBean.setTotalCount(templateData.getItemBeanList().size());
                    if (topicInfo.getIsCollection() == 1) {
                        albumBean.setCollected(true);
                    } else {
                        albumBean.setCollected(false);
                    }
                    albumBean.setButtonInfo(topicInfo.getButtonInfo());
                    albumBean.setButtonTextPurchased(topicInfo.getButtonTextPurchased());
                    albumBean.setPackageVipId(topicInfo.getPackageVipId());
                    albumBean.setMediaNum(topicInfo.getMediaNum());
                    albumBean.setAlbumName(topicInfo.getName());
                    albumBean.setIntroduction(topicInfo.getIntroduction());
                    itemBean.setShowInfo(albumBean);
                    templateData.getItemBeanList().add(0, itemBean);
                }

                final ArrayList<ItemBean> itemBeanList = templateData.getItemBeanList();
                if(itemBeanList != null && mTopicInfo!=null){
                    // Each item gets its index, its row as index / 5 and the column id; item 7
                    // gets "7", "1" and the column id. Indexes restart at 0 on each page, and on
                    // the first page the header takes index 0.
                    for (int i = 0; i < itemBeanList.size(); i++) {
                        ItemBean itemBean = itemBeanList.get(i);
                        if(itemBean != null) {
                            itemBean.setTopicId(String.valueOf(mTopicInfo.getId()));

                            String[] positionInfo = new String[] {
                                    String.valueOf(i),
                                    String.valueOf(i / 5),
                                    columnId
                            };
                            itemBean.setPositionInfo(positionInfo);
                        }
                    }
                }else {
                    reportAlbumException("itemBeenList is null");
                    showErrorUI();
                    return;
                }
                bean.setList(itemBeanList);
                onDataLoad(bean);
            } catch (JuPlatException e1) {
                e1.printStackTrace();
                reportAlbumException("parser data exception");
                if (mTopicInfo.getType() == 26){
                    LogUtil.e(TAG, "transferFromOnLineData: e=" , e1.getMessage());
                    ((AlbumThreeContentPresenter) getPresenter()).resetLoadStatus();
                }
                if (lists.size()==0){//有数据时解析失败不报错
                showErrorUI();}
            }
        }else {
            reportAlbumException("topicInfo is null");
            showErrorUI();
        }
    }

    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isInter) {
        if (mAlbumOneAdapter != null) {
            return mAlbumOneAdapter.processTempViewKeyEvent(event, isInter);
        }
        return false;
    }

    /**
     * Unlocks keys so the user can still leave the page, then shows the activity's no-data tip, or
     * a toast when hosted elsewhere.
     */
    private void showErrorUI() {
        mKeyDisabled = false;
        if (getActivity() instanceof AlbumActivity) {
            ((AlbumActivity)getActivity()).showUpNodataTip();
        }else {
            ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
        }

    }

    /**
     * Fills the shared album title and picture only when they are still empty; the picture comes
     * from the first tile of the first column, and any exception on that path is printed and
     * ignored.
     */
    private void refreshAlbumCommonData(TopicInfo topicInfo) {
        AlbumCommonData data = AlbumCommonDataManager.getInstance().getAlbumData(mAlbumActivity);
        if (data != null) {
            if (TextUtils.isEmpty(data.getAlbumTitle())) {
                data.setAlbumTitle(topicInfo.getName());
            }
            if (TextUtils.isEmpty(data.getAlbumPicUrl())) {
                try {
                    data.setAlbumPicUrl(topicInfo.getColumns().get(0).tiles[0].showInfo.getFrontPic());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Throttles key repeats: with TIME_SPEED 120 and presses 50 ms apart, the first is handled,
     * the next three are swallowed while mTimeSpace grows to 50, 100 and 150, and the fifth resets
     * it and is handled, so about one in four presses goes through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // While locked, every key, key-up included, is consumed.
        if (mKeyDisabled) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            long nowTime = SystemClock.elapsedRealtime();
            mTimeDelay = nowTime - mTimeLast;
            mTimeLast = nowTime;

            if (mTimeSpace <= TIME_SPEED && mTimeDelay <= TIME_SPEED) {
                mTimeSpace += mTimeDelay;
                return true;
            }
            mTimeSpace = 0;

            // Left is handled here only when nothing lies to the left, in which case the view
            // shakes; otherwise default focus search moves it.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                View view = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_LEFT);
                if (view == null) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                return onUpKeyCode(v, keyCode);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Each down press asks the presenter for the next page before looking for a focus
                // target.
                loadMore();
                View view = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_DOWN);
                if(view ==null) {
                    // A list that cannot scroll further down shakes the view.
                    if(!mRecyclerView.canScrollVertically(1)) {
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                        return true;
                    }
                    int lastPosition = lists.size();
                    // With five columns this shakes when lists holds 6 to 10 items, the header
                    // plus one partial or full row.
                    if(mLayoutManager.getSpanCount() < lastPosition && lastPosition <= mLayoutManager.getSpanCount() * 2) {
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                        return true;
                    }
                    scrollDownToFindNextFocus(v);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return onRightKeyCode(v, keyCode);
            }
        }
        // Other keys and key-up events fall through to default handling.
        return false;
    }

    /**
     * 原始的dpad焦点查找不到下一个焦点，则尝试滚动列表并考虑焦点的问题，为了解决中间出现行不齐的情况
     */
    private void scrollDownToFindNextFocus(View v) {
        // Reached when FocusFinder finds nothing below the focused view; it makes the row below
        // exist and then focuses it.
        View currentItemView = mRecyclerView.findContainingItemView(v);
        if(currentItemView == null){
            return;
        }
        final int currentItemViewPosition = mLayoutManager.getPosition(currentItemView);
        if(currentItemViewPosition == RecyclerView.NO_POSITION){
            return;
        }
        int spanCount = mLayoutManager.getSpanCount();
        // Divides the span count by the item's span size: the header fills all five spans, so the
        // step is 1 and the target is position 1; a normal item keeps 5, the item straight below.
        spanCount = spanCount / mLayoutManager.getSpanSizeLookup().getSpanSize(currentItemViewPosition);
        final boolean isLastRow = isLastRow(currentItemViewPosition, spanCount);
        // On the last row the list is first scrolled to the current item before the forced load.
        if(isLastRow){
            mRecyclerView.scrollToPosition(currentItemViewPosition);
        }
        forceLoadViewHolder(currentItemViewPosition + spanCount, new IHoverCallback() {
            @Override
            public void onResult(View focusView) {
                if(focusView != null){
                    focusView.requestFocus();
                }else{
                    //如果仍然没有，后续需要仔细检查这种情况
                    v.requestFocus();
                }

            }
        });
    }

    /**
     * Compares row numbers as position / spanCount: with 13 items and five columns the last row is
     * 12 / 5 = 2, so position 11 counts as last and 9 does not.
     */
    private boolean isLastRow(int position, int spanCount) {
        if (mLayoutManager == null) {
            return false;
        }
        int lastPosition = (mLayoutManager.getItemCount() - 1) / spanCount;// 行号 = 位置 / 每行个数
        int currentPosition = position / spanCount;
        return currentPosition == lastPosition;
    }

    /**
     * Scrolls to the position and waits for the next global layout, then reports the view there; a
     * missing list, missing manager or negative position gives null at once.
     */
    private void forceLoadViewHolder(int position, final IHoverCallback callBack){
        if (mRecyclerView == null || mLayoutManager == null || position < 0) {
            callBack.onResult(null);
            return;
        }
        final int finalPosition = position;

        mLayoutManager.scrollToPosition(finalPosition);
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the callback fires only for this one layout.
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                View forceView = mLayoutManager.findViewByPosition(finalPosition);
                // A position past the end is replaced by the last item, so scrolling down from the
                // final row lands on the last view.
                if(finalPosition >= mLayoutManager.getItemCount()){
                    forceView = mLayoutManager.findViewByPosition(mLayoutManager.getItemCount() - 1);
                }
                callBack.onResult(forceView);
            }
        });
    }

    private boolean onRightKeyCode(View v, int keyCode) {
        int adapterPosition = getAdapterPosition(v);
        // The header at 0, or a view that is not a direct list child (-1), consumes right without
        // moving.
        if(adapterPosition <= 0){
            return true;
        }else {
            // The last loaded item shakes instead of moving.
            if(adapterPosition == lists.size() - 1){
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                return true;
            }
            View view = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_RIGHT);
            // When default search finds nothing or reaches the collect button, focus goes to the
            // next adapter position instead, scrolling it in and retrying after the post when it
            // is not laid out yet.
            if(view== null || view.getId() == R.id.ll_album_collect_btn){
                int nextPosition = adapterPosition + 1;
                View nextView = mLayoutManager.findViewByPosition(nextPosition);
                if(nextView != null){
                    nextView.requestFocus();
                }else{
                    mLayoutManager.scrollToPosition(nextPosition);
                    mRecyclerView.post(() -> {
                        View requestFocusView = mLayoutManager.findViewByPosition(adapterPosition + 1);
                        if(requestFocusView != null){
                            requestFocusView.requestFocus();
                        }else{
                            UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                        }
                    });
                }
            }else{
                return false;
            }
            return true;
        }
    }

    private boolean onUpKeyCode(View v, int keyCode) {
        // A focused view whose top is above the list's top is partly off screen, so the list
        // scrolls before focus moves.
        if(v.getTop() < mRecyclerView.getTop()){
            final int spanCount = mLayoutManager.getSpanCount();
            final int currentPosition = mRecyclerView.getChildAdapterPosition(v);

            // Items within the first three rows (position 15 or less with five columns) jump back
            // to the top; further down the list scrolls up by half the screen height.
            if(currentPosition <= spanCount * 3){
                mRecyclerView.scrollToPosition(0);
            }else{
                mRecyclerView.scrollBy(0, -ScreenUtil.getScreenHeight(getContext()) / 2);
            }

            int direction = View.FOCUS_RIGHT;
            // After the scroll focus moves sideways: items in the first column (position %
            // spanCount == 0, for example 10 with five columns) look left, others look right.
            if(currentPosition % spanCount == 0){
                direction = View.FOCUS_LEFT;
            }
            View nextFocusView = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, direction);
            if (nextFocusView != null) {
                nextFocusView.requestFocus();
            }
            return true;
        }else{
            View view = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_UP);
            if(view==null){
                UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                return true;
            }
            // A target other than the header is left to default focus handling.
            if(getAdapterPosition(view) != 0){
                return false;
            }else{
                // For topic type 26, when either rights check passes, moving up to the header is
                // refused with a shake.
                if(mTopicInfo.getType() == 26
                        && (RightsManager.getInstance().checkCombinationPurchase(mTopicInfo.getPackageVipId()) || RightsManager.getInstance().isKidVipByCheckMember(mTopicInfo.getButtonInfo()==null?0:mTopicInfo.getButtonInfo().getEducPackageId()))) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }else if(isTopFirstViewVisible(view)){
                    return false;
                }else{
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }
            }
        }
    }


    // 加载更多
    private void loadMore() {
        ((AlbumThreeContentPresenter) getPresenter()).loadNextPage();
    }

    /**
     * Returns false only when every child of a RelativeLayout header is invisible or gone, which
     * also holds when it has no children; any other view type, or a null child, counts as visible.
     */
    private boolean isTopFirstViewVisible(View subView){
        if(!(subView instanceof RelativeLayout)){
            return true;
        }
        RelativeLayout child = (RelativeLayout) subView;
        int childCount = child.getChildCount();
        int invisibleCount = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = child.getChildAt(i);
            if(childAt == null){
                return true;
            }
            int visibility = childAt.getVisibility();
            if(visibility == View.INVISIBLE || visibility == View.GONE) {
                invisibleCount++;
            }
        }
        if(invisibleCount == childCount){
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes rebind the header, which holds collection and button state built in
        // transferFromOnLineData.
        if (mAlbumOneAdapter != null && !isFirstOnResume) {
            //isFirstOnResume避免第一次调用刷新数据
            mAlbumOneAdapter.notifyItemChanged(0);
        }
        isFirstOnResume = false;
        if (mIsBackResumeReport.getAndSet(true)) {
            // get() right after getAndSet(true) is always true, so this sets 1 on every return.
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            if (mIsEventRes) {
                reportBack_200002("1");
            }else {
                reportBack_200002("0");
            }
        }
    }

    private void reportBack_200002(String isSuccess) {
        Product product = LogReportManager.transformProductCode(productCode);
        //-1表示返回当前页面
        PageShowReporter.reportButtonV2_200002(productCode,"8001", LogStringUtils.longToStr(mId),-1, isSuccess,getActivity(),extendViewMap,mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(product, "8001", mId + "", -1, isSuccess);
    }

    /**
     * Only views whose layout params are RecyclerView params, meaning direct list children, have
     * an adapter position; any other view gives -1.
     */
    public int getAdapterPosition(View view){
        if(view.getLayoutParams() instanceof RecyclerView.LayoutParams){
            return mRecyclerView.getChildAdapterPosition(view);
        }else {
            return -1;
        }
    }


    /**
     * Does not consume the event, leaving key handling to onKey and the default path.
     */
    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Stores the id, education type and product code that createPresenter and the reports read
     * later.
     */
    @Override
    public void setId(long id, String productCode, DataEduType eduType) {
        this.mId = id;
        mDataEduType = eduType;
        this.productCode = productCode;
    }

    /**
     * Sends both exception logs only while the fragment is attached to an activity; otherwise
     * nothing is reported.
     */
    public  void reportAlbumException(String message){
        if (getActivity() != null){
            LogReporter.getInstance().report(new TopicPgMultiGetDataExLogInfo.Builder().addition(ReporterV2Utils.addition()).component("-1").exceptionmessage(message).extramessage("").operationname("supperApp").packagename(LogReportManager.getInstance().getsPackageName()).productcode("8").build());
            SystemReportManager.getInstance().exceptionLogReport("060","031", "supperApp",message,"");
        }
    }


    /**
     * Sum of the short gaps between swallowed presses; onKey resets it to 0 whenever a press gets
     * through.
     */
    private long mTimeSpace;
    /**
     * Time of the previous key-down, from elapsedRealtime.
     */
    private long mTimeLast;
    /**
     * Gap between the current and the previous key-down.
     */
    private long mTimeDelay;
    private final static long TIME_SPEED = 120; // 操作的间隔时间相减

    /**
     * Receives the view found after forceLoadViewHolder's layout pass, or null when none was
     * found.
     */
    public interface IHoverCallback{
        void onResult(View targetView);
    }

    /**
     * Grid manager that scrolls by rows for focus moves and switches backgrounds; it reads
     * fragment fields directly and also through the weak reference.
     */
    class ThreeContentFragmentLayouManager extends GridLayoutManager {

        /**
         * Adapter position of the last child brought on screen; a new manager starts at 0.
         */
        private int lastPosition = 0;

        WeakReference<AlbumThreeContentFragment> fragmentWeakReference;

        ThreeContentFragmentLayouManager(Context context, int spanCount,AlbumThreeContentFragment fragment) {
            super(context, spanCount);
            this.fragmentWeakReference = new WeakReference<>(fragment);
        }


        @Override
        public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler,
                                        RecyclerView.State state) {
            // The default fallback view is focused here only when it lies on a later row than the
            // focused view.
            View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
            LogUtil.d(TAG, "onFocusSearchFailed focused=", focused, ", view=", view);
            if(view != null){
                boolean needFocus = needFocus(focused, view);
                if(needFocus){
                    view.requestFocus();;
                }
            }
            return view;
        }

        /**
         * Rows are position / spanCount: with five columns, focused 9 (row 1) and found 11 (row 2)
         * give true, while 11 and 13 give false.
         */
        private boolean needFocus(View focused, View view){

            int nextPosition = getPosition(view);
            int currentPosition = getPosition(focused);
            int spanCount = getSpanCount();
            int nextRowNumber = nextPosition/spanCount;
            int currentRowNumber = currentPosition / spanCount;
            // 找到的视图在下一行时才需要获取焦点
            return nextRowNumber > currentRowNumber;
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                     boolean immediate, boolean focusedChildVisible) {
            Log.d(TAG, "requestChildRectangleOnScreen: getFocus");
            // In touch mode the list is not scrolled to show focused children.
            if (JuHoverHelper.sTouchMode) {
                return false;
            }
            return requestChildRectangleOnScreen(parent, child, rect, immediate);
        }

        /**
         * Rows are counted as (position - 1) / spanCount, and Java division truncates toward zero,
         * so the header (0) shares row 0 with positions 1 to 5; only a change of row scrolls or
         * switches the background.
         */
        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                     boolean immediate) {
            final int position = parent.getChildAdapterPosition(child);
            LogUtil.i(TAG, "requestChildRectangleOnScreen: ", "position: ", position, "|lastPosition: ", lastPosition);
            int spanCount = getSpanCount();
            if((position - 1) / spanCount != (lastPosition - 1) / spanCount){
                int coordinateY = getHeight() / 2;
                int fixY = child.getTop() + rect.top + rect.height() / 2;
                final boolean goDown = position > lastPosition;
                lastPosition = position;
                // With five columns, hide fires for positions 11 to 15 and show for 6 to 10; after
                // a show type of 64 or 65 both move one row earlier, to 6 to 10 and 1 to 5.
                boolean needNoticeBgHide = position > spanCount * 2 && position < spanCount * 3 + 1;
                boolean needNoticeBgShow = position > spanCount && position < spanCount * 2 + 1;
                AlbumThreeContentFragment fragment = fragmentWeakReference.get();
                if (fragment != null && fragment.isSecondLineStartScroll()) {
                    needNoticeBgHide = position > spanCount && position < spanCount * 2 + 1;
                    needNoticeBgShow = position > 0 && position < spanCount + 1;
                }
                // Moving down into the hide range scrolls by a fixed step and applies the sliding
                // background or shelter.
                if(needNoticeBgHide  && goDown){
                    scrollDown(parent,child);
                    return true;
                }else if(needNoticeBgShow){
                    if(!goDown){
                        scrollUp(parent);
                    }
                    return true;
                }else {
                    // First-row items need no scroll; other rows scroll so the child's centre
                    // meets the list's centre.
                    if (position < spanCount + 1){
                        return true;
                    }
                    // With height 1000, child top 700 and a rect of top 0 and height 200: fixY is
                    // 800, coordinateY 500, so the list scrolls down by 300.
                    int offset = fixY - coordinateY;
                    if (offset != 0) {
                        parent.smoothScrollBy(0, offset);
                        return true;
                    }
                }
                return false;
            }
            // Moves within the same row only update the remembered position and consume the
            // request.
            lastPosition = position;
            return true;
        }

        /**
         * Jumps to the very top, clears the sliding flag, restores the album background when a
         * sliding one is configured and hides the shelter.
         */
        private void scrollUp(RecyclerView parent) {

            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            gridLayoutManager.scrollToPositionWithOffset(0,0);
            AlbumThreeContentFragment fragment = fragmentWeakReference.get();
            mIsSlidingBgShowed = false;
            if (fragment != null) {
                if (!TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundPoster())
                        || !TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundColor())) {
                    showBackground(mAlbumBgPic, mAlbumBgColor);
                }
                fragment.posterShelter.setVisibility(View.GONE);
            }

        }

        /**
         * Scrolls down by a fixed dimension and sets the sliding flag so scrollChange does not
         * apply the background again; without a sliding picture or colour it shows the shelter
         * instead.
         */
        private void scrollDown(RecyclerView parent, View child) {

            parent.smoothScrollBy(0, child.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_350));
            AlbumThreeContentFragment fragment = fragmentWeakReference.get();
            mIsSlidingBgShowed = true;
            if (fragment != null) {
                if(TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundPoster())
                        && TextUtils.isEmpty(mTopicInfo.getSlidingBackgroundColor())){
                    fragment.posterShelter.setVisibility(View.VISIBLE);
                }else{
                    showBackground(mTopicInfo.getSlidingBackgroundPoster(), mTopicInfo.getSlidingBackgroundColor());
                }
            }

        }

    }

}
