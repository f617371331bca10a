/*
 * Shows a VIP album page as a focus-driven grid: a full-width header row on top, then rows of
 * three tiles, with a background image behind them. onViewCreated shows a delayed loading view and
 * may start preloading a background from the host activity. onActivityCreated wires the adapter,
 * the three-span layout manager and a login listener. Topic data reaches transferFromOnLineData,
 * which builds the item list with a header item first and passes it to onDataLoad; that method
 * fills the adapter, reports the result, picks a background source and focuses the first tile. The
 * preload flags are shared by the preload callback and onDataLoad, and onKey plus the inner layout
 * manager keep D-pad focus and scrolling inside the grid.
 */
package com.ju.component.common.album.template.sevenvip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.album.AlbumAdDataManager;
import com.ju.component.common.album.adapter.AlbumAdapter;
import com.ju.component.common.album.base.AlbumBaseFragment;
import com.ju.component.common.album.base.AlbumInfoBean;
import com.ju.component.common.album.base.IAlbumContract;
import com.ju.component.common.baseImp.bean.AlbumBean;
import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.resource.LauncherResourceManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.template.reporter.PageShowReporter;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.TopicPgGetAdDataExLogInfo;
import com.ju.loginfo.juui_exception.TopicPgMemberGetDataExLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.sysonline.homepage.entity.DataEduType;
import com.ju.sysonline.topic.entity.ButtonInfo;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.UnifiedLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AlbumSevenVipFragment extends AlbumBaseFragment implements View.OnKeyListener {
    private static final String TAG = "AlbumSevenVipFragment";
    private View mRootView;
    private FocusRecyclerView mRecyclerView;
    private AlbumAdapter mAlbumOneAdapter;
    private GridLayoutManager mLayoutManager;
    private UnifiedLoadingView mProgressBar;
    /**
     * Item list last handed to the adapter; onKey compares a tile's adapter position with its last
     * index to find the final tile, so it is only filled after the first successful load.
     */
    ArrayList<ItemBean> lists;


    /**
     * True when AccountManager reports status 1; passed to the parser so the VIP column data
     * matches the login state, and refreshed whenever a login change arrives.
     */
    private boolean loginStatus = false;
    private IUserLoginStatusChangeListener mLoginStatusChangeListener;
    private long mId;
    private DataEduType mDataEduType;
    private boolean mIsEventRes = false;
    /**
     * Starts false; onResume uses getAndSet so the first resume only flips it, and every later
     * resume (returning to the page) sends a back report.
     */
    private AtomicBoolean mIsBackResumeReport = new AtomicBoolean(false);
    /**
     * 0 until a returning resume sets it to 1; passed as the return flag to every page show
     * report.
     */
    private int mIsReturnShow = 0;
    /**
     * Main-looper handler returned to AccountManager as the callback handler of the login
     * listener.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //preloadPic
    private boolean preLoadPicFinished = false; // 预加载背景完成回调
    /**
     * Set as soon as a preload starts, so onDataLoad waits 200 ms for it before falling back to
     * the topic background.
     */
    private boolean preLoadPicPending = false; // 预加载背景未完成，后续背景采取等待预加载方式
    /**
     * Overlay that the layout manager shows when scrolling down into the second tile row and hides
     * when scrolling back to the first.
     */
    ImageView posterShelter;
    /**
     * Id of the first column, stored as the third element of each item's position info.
     */
    private String columnId = "";
    private TopicInfo mTopicInfo;
    /**
     * Copied from the topic info and given to the adapter before each list update.
     */
    private boolean isTitleVisible = true;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView()");
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        mRootView = inflater.inflate(R.layout.common_imp_fragment_album_seven_vip, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = mRootView.findViewById(R.id.rv_fragment_album_seven_vip);
        mRecyclerView.setClipChildren(false);
        mRecyclerView.setClipToPadding(false);
        mProgressBar = mRootView.findViewById(R.id.album_progress_pb);
        posterShelter = mRootView.findViewById(R.id.poster_shelter);
        // The loading view stays up until onDataLoad or transferFromOnLineData dismisses it.
        showLoadingDelayed(mProgressBar);
        // Created here so it exists before transferFromOnLineData parses the column data.
        mParser = new Parser(getContext());
        //先加载背景图，再获取数据加载前封面图
        if (this.getActivity() instanceof AlbumActivity) {
            String defaultBgUrl = ((AlbumActivity) this.getActivity()).defaultBgUrl;
            if (!TextUtils.isEmpty(defaultBgUrl)) {
                // Set before the load starts, so a data result that arrives first already knows a
                // preload is under way.
                preLoadPicPending = true;
                GlideUtils.loadImageWithTarget(this.getActivity(), defaultBgUrl,
                        0, 0, 0, new ICustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                                // Applied as soon as it is ready; the finished flag then blocks
                                // the topic background from overwriting it.
                                mRootView.setBackgroundDrawable(resource);
                                preLoadPicFinished = true;
                                LogUtil.i(TAG, "preLoadPic has Finish");
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i(TAG, "onActivityCreated()");
        // Built here rather than in onViewCreated because it needs the presenter and the activity.
        mAlbumOneAdapter = new AlbumAdapter(this, getAlbumPresenter(), getActivity(), mRecyclerView);
        mAlbumOneAdapter.setVipContent();
        mAlbumOneAdapter.setReceiveCouponCallBack(new AlbumAdapter.ReceiveCouponCallBack() {
            @Override
            public void beginReceiveCoupon(long coupondId, View v) {
                // Keeps the view that started the claim, then hands the coupon id to the
                // presenter, which does the actual request.
                mLastSelectedCouponView = v;
                ((AlbumSevenVipPresenter) getAlbumPresenter()).receiveCoupon(coupondId);
            }
        });
        // Three spans per row; the lookup below makes the header item take all three.
        mLayoutManager = new ThreeContentFragmentLayouManager(getContext(), 3, this);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1034 (the header item built in transferFromOnLineData) fills the row,
                // every other item takes one span; so position 0 is its own row and positions 1 to
                // 3 form the next one, the same rows the layout manager computes.
                return mAlbumOneAdapter.getItemViewType(position) == Integer.valueOf("1034").intValue() ? mLayoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAlbumOneAdapter);
        mRecyclerView.addItemDecoration(new AlbumSevenVipContentItemDecoration());
        mRecyclerView.addOnScrollListener(mAlbumOneAdapter.getScrollListener());
        // Paired with the unregister call in onDestroy.
        registerCustomerInfoLocalBroadcastReceiver();
        loginStatus = AccountManager.getInstance().getLoginStatus() == 1;
    }

    /**
     * Waits 1000 ms on the main thread, then resets the presenter's base parameters and fetches
     * the page again; does nothing if there is no presenter yet.
     */
    private void refreshData() {
        if (getAlbumPresenter() != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((AlbumSevenVipPresenter) getAlbumPresenter()).setBaseParam();
                    getAlbumPresenter().fetchData();
                }
            }, 1000);
        }

    }


    private void registerCustomerInfoLocalBroadcastReceiver() {

        Log.d(TAG, "album header customer info local broadcast receiver registered");
        mLoginStatusChangeListener = new IUserLoginStatusChangeListener() {
            @Override
            public void customerLoginStatusNotifyChange(AccountSecretEntity userCache, int result) {
                // Only results 1 and 2 trigger a refresh; any other result is ignored.
                if (result == 1 || result == 2) {
                    Log.d(TAG, "customerLoginStatusNotifyChange: getcustomerInfo");
                    loginStatus = AccountManager.getInstance().getLoginStatus() == 1;
                    // Child 0 is the header row; its VIP view reloads its own data at once, before
                    // the full page refresh that follows.
                    if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
                        View vipView = mRecyclerView.getChildAt(0).findViewById(R.id.vip_content_view);
                        if (vipView instanceof VipContentLayout) {
                            ((VipContentLayout) vipView).reGetData();
                        }
                    }


                    refreshData();
                }
            }

            @Override
            public Handler getCallbackHandler() {
                return mHandler;
            }
        };
        AccountManager.getInstance().register(mLoginStatusChangeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onActivityCreated so AccountManager no longer calls
        // back into a destroyed fragment.
        AccountManager.getInstance().unregister(mLoginStatusChangeListener);
    }


    @Override
    public boolean processTempViewKeyEvent(KeyEvent event, boolean isIntercept) {
        // Key handling is delegated to the adapter; before onActivityCreated has built it, the
        // event is not consumed.
        if (mAlbumOneAdapter != null) {
            return mAlbumOneAdapter.processTempViewKeyEvent(event, isIntercept);
        } else {
            return false;
        }
    }

    /**
     * Sends a page show event with duration -1 and the given result code to both reporting
     * channels, using the stored id and product code.
     */
    private void reportBack_200002(String code) {
        Product tempProduct = LogReportManager.transformProductCode(productCode);
        PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), -1L, code, getActivity(), extendViewMap, mIsReturnShow);
        LogReportManager.getInstance(getContext()).report_200002(tempProduct, "8001", mId + "", -1L, code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getAndSet returns the old value: the first resume sees false and reports nothing, each
        // later resume sees true and reports.
        if (mIsBackResumeReport.getAndSet(true)) {
            // The flag was just set to true, so this always yields 1 on a returning resume.
            mIsReturnShow = mIsBackResumeReport.get() ? 1 : 0;
            // Reports "1" when the last data load succeeded and "0" when it failed.
            if (mIsEventRes) {
                reportBack_200002("1");
            } else {
                reportBack_200002("0");
            }
        }
    }

    //包含一些构造参数的工作
    @Override
    protected IAlbumContract.IAlbumPresenter createPresenter(Context context) {
        // The context must be an AlbumActivity; any other type throws here.
        mAlbumActivity = (AlbumActivity) context;
        AlbumSevenVipPresenter presenter = new AlbumSevenVipPresenter(context, this);
        // Passes whatever mId and productCode hold now, so setId needs to have run first for the
        // presenter to get real values.
        presenter.setParam(mId, productCode);
        return presenter;
    }

    @Override
    public void onDataLoad(Object entity) {
        // Drops the result when the fragment is detached or its activity is gone or finishing, and
        // reports it as an exception.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            reportAlbumException("activity error");
            Log.e(TAG, "onDataLoad: getAlbumDataError");
            return;
        }
        super.onDataLoad(entity);
        dismissLoading(mProgressBar);
        Product tempProduct = LogReportManager.transformProductCode(productCode);
        // Only an AlbumInfoBean counts as success; null or any other type takes the failure
        // branch.
        if (entity instanceof AlbumInfoBean) {
            mIsEventRes = true;
            // Load time is the elapsed realtime since mCreateTime, reported with code "1" to both
            // channels.
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "1", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(tempProduct, "8001", mId + "", SystemClock.elapsedRealtime() - mCreateTime, "1");
            final AlbumInfoBean infoBean = (AlbumInfoBean) entity;
            lists = infoBean.getList();
            // Title visibility must be set before updateView so the new items render with it.
            mAlbumOneAdapter.setisShowTitle(isTitleVisible);
            mAlbumOneAdapter.updateView(lists);

            // Entered from an ad, the background comes from the ad service; otherwise it is the
            // topic background from the info bean.
            boolean isFromAlbum = false;
            Context context = getContext();
            boolean isInstanceOf = context instanceof AlbumActivity;
            if (isInstanceOf) {
                Log.d(TAG, "CEXX-context instanceof AlbumActivity : " + isInstanceOf);
                AlbumActivity albumActivity = (AlbumActivity) context;
                isFromAlbum = albumActivity.isFromAd();
            }
            if (!isFromAlbum) {
                // If the preload already finished, its image stays and nothing else is loaded.
                if (!preLoadPicFinished) //防止已获取到预加载背景但未加载
                {
                    // A preload is still running: wait 200 ms and load the topic background only
                    // if the preload still has not finished, using the launcher hole drawable as
                    // placeholder.
                    if (preLoadPicPending) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!preLoadPicFinished) {
                                    GlideUtils.loadImageWithTargetAsBitmap(AlbumSevenVipFragment.this.getActivity(), infoBean.getBgUrl(), LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0, new ICustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                            mRootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    }, new ITransformation[0]);
                                }
                            }
                        }, 200);
                    } else {
                        // No preload was started, so the topic background loads at once.
                        GlideUtils.loadImageWithTargetAsBitmap(AlbumSevenVipFragment.this.getActivity(), infoBean.getBgUrl(), LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0, new ICustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                mRootView.setBackgroundDrawable(new BitmapDrawable(resource));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        }, new ITransformation[0]);
                    }
                }
            } else {
                // mTopicInfo is set by transferFromOnLineData; without it no ad background is
                // requested at all.
                if (mTopicInfo != null) {
                    AlbumAdDataManager.getInstance(getContext()).retrieveDataAlbumBg(String.valueOf(mTopicInfo.getId()), new IAdHelper.OnLoadingListener() {
                        @Override
                        public void onResourceReady(AdContentInfo adInfo) {
                            Log.d(TAG, "CEXX-onResourceReady-adInfo : " + adInfo);
                            try {
                                // Without a finished preload the ad image loads as a bitmap with
                                // the placeholder; after a preload it loads as a drawable with no
                                // placeholder, so the preloaded image stays until the ad image
                                // arrives. A null ad gives an empty URL.
                                if (!preLoadPicFinished) {
                                    GlideUtils.loadImageWithTargetAsBitmap(AlbumSevenVipFragment.this.getActivity(), adInfo != null ? adInfo.getBgUrl() : "", LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0, new ICustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                            mRootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    }, new ITransformation[0]);

                                } else {
                                    GlideUtils.loadImageWithTarget(AlbumSevenVipFragment.this.getActivity(), adInfo != null ? adInfo.getBgUrl() : "", 0, 0, 0, new ICustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> animation) {
                                            mRootView.setBackgroundDrawable(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }
                                    });
                                }

                            } catch (Exception e) {

                            }

                            // When an ad was returned, its ad id, code and policy id are sent to
                            // AdHelper's log with record type 27.
                            if (adInfo != null && getContext() != null) {
                                AdReportParam adReportParam = new AdReportParam();
                                adReportParam.setPackageName(getContext().getPackageName());
                                adReportParam.setAdId(adInfo.getAdId());
                                adReportParam.setAdCode(adInfo.getAdCode());
                                adReportParam.setPolicyId(adInfo.getPolicyId());
                                adReportParam.setRecordType(27);
                                AdHelper.getInstance(getContext()).reportLog(adReportParam);
                                LogUtil.i(TAG, "CEXX-onResourceReady-logreport-id : " + mTopicInfo.getId());
                            }
                        }

                        @Override
                        public void onLoadFailed() {
                            Log.d(TAG, "CEXX-onLoadFailed");
                            LogReporter.getInstance().report(new TopicPgGetAdDataExLogInfo
                                    .Builder()
                                    .addition(ReporterV2Utils.addition())
                                    .component("-1")
                                    .exceptionmessage("AlbumSeven:adReturn data is null")
                                    .extramessage("")
                                    .operationname("supperApp")
                                    .productcode("8").build());
                            SystemReportManager.getInstance().exceptionLogReport("060",
                                    "005", "supperApp",
                                    "AlbumSeven:adReturn data is null", "");
                            // Ad background failed: falls back to the topic background unless the
                            // preload already set one.
                            if (!preLoadPicFinished)//当预加载还没有完成
                            {
                                GlideUtils.loadImageWithTargetAsBitmap(AlbumSevenVipFragment.this.getActivity(), infoBean.getBgUrl(), LauncherResourceManager.getResource().getLauncherHoleBgDrawable(), 0, 0, new ICustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                        mRootView.setBackgroundDrawable(new BitmapDrawable(resource));
                                    }

                                    @Override
                                    public void onLoadCleared(Drawable placeholder) {

                                    }
                                }, new ITransformation[0]);
                            }
                        }
                    });
                }

            }
            // One-shot listener: after the next layout it focuses child 1, the first tile below
            // the header, then removes itself so later layouts do not steal focus.
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mRecyclerView.getChildCount() > 1 && mRecyclerView.getChildAt(1) != null) {
                        Log.d(TAG, "onGlobalLayout: " + mRecyclerView.getChildAt(1).requestFocus());
                    }
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            ((AlbumSevenVipPresenter) getAlbumPresenter()).setInfoBean(infoBean);
        } else {
            // Failure: reports code "0" with the elapsed time, logs the exception, then shows the
            // activity's no-data tip or a 2000 ms toast.
            mIsEventRes = false;
            PageShowReporter.reportButtonV2_200002(productCode, "8001", LogStringUtils.longToStr(mId), SystemClock.elapsedRealtime() - mCreateTime, "0", getActivity(), extendViewMap, mIsReturnShow);
            LogReportManager.getInstance(getContext()).report_200002(tempProduct, "8001", mId + "", SystemClock.elapsedRealtime() - mCreateTime, "0");
            reportAlbumException("entity is null");
            if (getActivity() instanceof AlbumActivity) {
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
            }
            Log.e(TAG, "onDataLoad: getAlbumDataError");
        }
    }

    @Override
    public void transferFromOnLineData(Object onlineData) {
        super.transferFromOnLineData(onlineData);
        dismissLoading(mProgressBar);
        // onlineData must be a TopicInfo; anything else throws a ClassCastException.
        TopicInfo topicInfo = (TopicInfo) onlineData;
        this.mTopicInfo = topicInfo;
        isTitleVisible = topicInfo.isMediaTitleVisible();
        List<ColumnShowBean> columns = ColumnShowBean.parse(topicInfo.getColumns());
        AlbumInfoBean infoBean = new AlbumInfoBean();
        // Only the first column is used; a null or empty column list shows the no-data path.
        if (columns != null && columns.size() >= 1) {
            Log.e(TAG, "transferFromOnLineData: columns size ==" + columns.size());
            ColumnShowBean columnShowBean = columns.get(0);
            infoBean.setBgUrl(topicInfo.getBgPic());
            try {
                columnId = columnShowBean.getColumnId();
                TemplateData templateData = mParser.parseAlbumVipData(columnShowBean, loginStatus);
                // list中的第一个数据插入
                ItemBean itemBean = new ItemBean();
                TileShowBean showBean = new TileShowBean();
                showBean.setProductCode("1034");
                itemBean.setTag(showBean);
                AlbumBean albumBean = new AlbumBean();

                // Button text, jump params and guest wording are copied only when the topic has
                // VIP info; otherwise the header gets an AlbumBean with no button.
                if (topicInfo.getVipTopicInfo() != null) {
                    ButtonInfo buttonInfo = new ButtonInfo();
                    buttonInfo.setButtonText(topicInfo.getVipTopicInfo().getWords());
                    buttonInfo.setToastInfo(topicInfo.getVipTopicInfo().getJumpParams());
                    //游客文案
                    buttonInfo.setGuestWords(topicInfo.getVipTopicInfo().getGuestWords());
                    albumBean.setButtonInfo(buttonInfo);
                }
                itemBean.setShowInfo(albumBean);
                // The header goes in before positions are assigned, so it is index 0 and the tiles
                // start at 1.
                templateData.getItemBeanList().add(0, itemBean);
                ArrayList<ItemBean> itemBeenList = templateData.getItemBeanList();
                if (itemBeenList != null && mTopicInfo != null) {
                    for (ItemBean item : itemBeenList) {
                        item.setTopicId(String.valueOf(mTopicInfo.getId()));
                    }
                    // Position info is {index, index / 3, columnId}; for example i = 4 gives {"4",
                    // "1", columnId}.
                    for (int i = 0; i < itemBeenList.size(); i++) {
                        ItemBean item = itemBeenList.get(i);
                        if (item != null) {
                            item.setTopicId(String.valueOf(mTopicInfo.getId()));
                            item.setPositionInfo(new String[]{String.valueOf(i), String.valueOf(i / 3), columnId});
                        }
                    }
                } else {
                    reportAlbumException("itemBeenList is null");
                    if (getActivity() instanceof AlbumActivity) {
                        ((AlbumActivity) getActivity()).showUpNodataTip();
                    } else {
                        ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                    }
                }

                infoBean.setList(itemBeenList);
                // The bean is an AlbumInfoBean, so onDataLoad takes its success branch.
                onDataLoad(infoBean);
            } catch (JuPlatException e) {
                Log.e(TAG, "transferFromOnLineData: error");

                e.printStackTrace();
                reportAlbumException("parser data exception");
                if (getActivity() instanceof AlbumActivity) {
                    ((AlbumActivity) getActivity()).showUpNodataTip();
                } else {
                    ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
                }
            }
        } else {
            reportAlbumException("getColumns is null");
            Log.e(TAG, "transferFromOnLineData: columns is null");
            if (getActivity() instanceof AlbumActivity) {
                ((AlbumActivity) getActivity()).showUpNodataTip();
            } else {
                ToastHelper.makeText(getContext(), R.string.common_imp_load_data_failed, 2000).show();
            }
        }
    }

    private boolean startFindFocus(ViewGroup parent) {
        Rect beginRect = new Rect(0, 0, 20, 200);
        View nextFocus = FocusFinder.getInstance().findNextFocusFromRect(parent, beginRect, View.FOCUS_DOWN);
        if (nextFocus == null) {
            return false;
        } else {
            nextFocus.requestFocus();
            return true;
        }
    }

    /**
     * Acts only on ACTION_DOWN; returning true consumes the key, false lets normal focus search
     * run.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // No focusable tile to the left inside the grid: this is the left edge, so the key is
            // consumed and the tile shakes.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                View nextView = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_LEFT);
                if (nextView == null) {
                    final View titleView = v.findViewById(R.id.vip_content_title);
                    if (titleView != null) {
                        // The title is deselected for the shake and selected again 1200 ms later.
                        titleView.setSelected(false);
                    }
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    if (titleView != null) {
                        // re-select the title after the shake so its marquee resumes
                        titleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (titleView != null) {
                                    titleView.setSelected(true);
                                }
                            }
                        }, 1200);
                    }
                    return true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                ViewGroup rootLayout = (ViewGroup) mRootView;
                View nextView = FocusFinder.getInstance().findNextFocus(rootLayout, v, View.FOCUS_UP);
                LogUtil.i(TAG, "onKey  KEYCODE_DPAD_UP  nextview = ", nextView);
                if (nextView != null) {
                    // Consumes the key when focus would move up onto vip_root_layout, so focus
                    // stays on the current view.
                    if (nextView.getId() == R.id.vip_root_layout) {
                        return true;
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                View nextView = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_DOWN);
                // Counts as the bottom edge only when there is no target below and the list cannot
                // scroll further; otherwise the key passes on so more rows can scroll in.
                if (nextView == null && !mRecyclerView.canScrollVertically(1)) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int pos = mRecyclerView.getChildAdapterPosition(v);
                // The last adapter position is lists.size() - 1; with 10 items, position 9 shakes
                // instead of moving right.
                if (pos == lists.size() - 1) {
                    UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                    return true;
                } else {
                    View nextView = FocusFinder.getInstance().findNextFocus(mRecyclerView, v, View.FOCUS_RIGHT);
                    if (nextView == null) {
                        final View titleView = v.findViewById(R.id.vip_content_title);
                        if (titleView != null) {
                            titleView.setSelected(false);
                        }
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                        if (titleView != null) {
                            // re-select the title after the shake so its marquee resumes
                            titleView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (titleView != null) {
                                        titleView.setSelected(true);
                                    }
                                }
                            }, 1200);
                        }
                        return true;
                    } else if (nextView.getId() == R.id.ll_album_collect_btn) {
                        UnifiedViewTool.shakeAnimation(UnifiedViewTool.getKeyDirect(keyCode), v);
                        return true;
                    }
                }

            }
        }
        return false;
    }

    @Override
    public void setId(long id, String productCode, DataEduType eduType) {
        // Stores the values the presenter and the page show reports later read.
        mId = id;
        mDataEduType = eduType;
        this.productCode = productCode;
    }


    /**
     * Sends the same message to the V2 log reporter and to the system exception report.
     */
    public void reportAlbumException(String message) {
        LogReporter.getInstance().report(new TopicPgMemberGetDataExLogInfo.Builder()
                .addition(ReporterV2Utils.addition())
                .component("-1").exceptionmessage(message)
                .extramessage("")
                .operationname("supperApp")
                .productcode("8").build());
        SystemReportManager.getInstance().exceptionLogReport("060", "071", "supperApp",
                message,
                "");
    }

    @Override
    public boolean handlerDispatchKeyEvent(KeyEvent keyEvent) {
        // Adds no extra key dispatch handling.
        return false;
    }

    /**
     * Grid layout manager that scrolls the list one row at a time as focus moves; it holds the
     * fragment weakly so the fragment can still be collected.
     */
    static class ThreeContentFragmentLayouManager extends GridLayoutManager {

        WeakReference<AlbumSevenVipFragment> fragmentWeakReference;

        ThreeContentFragmentLayouManager(Context context, int spanCount, AlbumSevenVipFragment oneFragment) {
            super(context, spanCount);
            fragmentWeakReference = new WeakReference<>(oneFragment);
        }

        @Override
        public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // When the default recovery search finds a view, focus is moved to it directly.
            View view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
            if (view != null) {
                view.requestFocus();
            }
            return view;
        }

        /**
         * Adapter position of the child last brought on screen; compared with the next one to
         * detect a row change.
         */
        private int lastPosition = 0;

        @Override
        public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
            // In touch mode focus does not scroll the list.
            if (JuHoverHelper.sTouchMode) {
                return false;
            } else {
                return requestChildRectangleOnScreen(parent, child, rect, immediate);
            }
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            int position = parent.getChildAdapterPosition(child);
            //排除因焦点切换引起的 测量一下滚动的偏移量 move down or up
            if ((position - 1) / 3 != (lastPosition - 1) / 3) {
                // Target line is the vertical centre of the list.
                int toWhere = getHeight() / 2;

                // Vertical centre of the focused area in the list's coordinates.
                int lastChildTop = child.getTop() + rect.top + rect.height() / 2;

                boolean scrollDown = position > lastPosition;

                lastPosition = position;
                // Moving down into positions 4 to 6 scrolls by dimen_420 and shows the poster
                // overlay; moving up into these positions uses the centring below.
                if (position > 3 && position < 7) {
                    if (scrollDown) {
                        parent.smoothScrollBy(0, child.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_420));
                        AlbumSevenVipFragment fragment = fragmentWeakReference.get();
                        if (fragment != null) {
                            fragment.posterShelter.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                } else if (position > 0 && position < 4) {
                    if (!scrollDown) {
                        parent.smoothScrollBy(0, -1080);
                        AlbumSevenVipFragment fragment = fragmentWeakReference.get();
                        if (fragment != null) {
                            fragment.posterShelter.setVisibility(View.GONE);
                        }

                    }
                    return true;
                } else {
                    // Position 0 (or a negative position) is consumed without scrolling.
                    if (position < 4) {
                        return true;
                    }
                }
                // Otherwise the child is centred: with a height of 1080, toWhere is 540, and a
                // child centre at 900 scrolls by 360.
                int scrollEach = lastChildTop - toWhere;
                if (scrollEach != 0) {
                    parent.smoothScrollBy(0, scrollEach);
                    return true;
                } else {
                    return false;
                }
            } else {
                // Same row as before: no scroll, only the position is recorded.
                lastPosition = position;
                return true;
            }
        }
    }
}
