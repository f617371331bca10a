/*
 * Shows one user-rights list page: VIP packages, single-title purchases or consumption records.
 * The mode is picked from the left-menu info passed to setLeftInfo. The presenter from
 * createPresenter loads data and calls back into updateView, showErrorView, showLoadingView,
 * updateAutoBtnInfo and updateRecordHeader, and refreshData restarts that cycle. Purchase
 * broadcasts, account switches and bind changes either reload at once or set needRefresh, which
 * the next onResume consumes. Card clicks open the VIP package page and send click reports. Card
 * focus drives a background broadcast and resets list position, and the page-show report is sent
 * once per instance.
 */
package com.ju.component.member.userrights.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.api.listen.IBindInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.base.listener.IBgChangeListener;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.history.api.IUserRightsInfoHeaderListener;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.page.sdk.browse.content.OnBackPressedListener;
import com.ju.component.member.ui.MemberItemDecoration;
import com.ju.component.member.ui.MemberRightsItemDecoration;
import com.ju.component.member.ui.UserRightsGridLayoutManager;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.adapter.UserRightsInfoAdapter;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.userrights.presenter.ConsumeRecordListPresenter;
import com.ju.component.member.userrights.presenter.MyVipListPresenter;
import com.ju.component.member.userrights.presenter.SingleRecordListPresenter;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.utils.UIHelp;
import com.ju.component.member.view.NetworkOfflineView;
import com.ju.component.member.view.UserRightsExposureRecyclerView;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.reportelementtype.ReportElementTypeHelper;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.loading.JuLoadingDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 权益记录内容页面
 */
public class UserRightsContentFragment extends IPageShowMainFragment<IUserRightsInfoContract.IUserRightsInfoPresenter> implements IUserRightsInfoContract.IUserRigthsInfoView,
        UserRightsInfoAdapter.IItemClickListener, OnBackPressedListener, IBgChangeListener, NetworkOfflineView.IOfflineViewActionListener {

    /**
     * One of the two broadcast actions UserDataChangeReceiver can react to; initReceiver decides
     * which of them the filter includes.
     */
    public static final String VIP_PACKAGE_BUYED = "com.ju.rights.package.buyed"; //购买会员套餐发送该广播
    private static final String SINGLE_MOVIE_BUYED = "com.ju.rights.single.buyed"; //购买单片发送该广播
    private static final String TAG = "UserRightsContentFragment";

    /**
     * Column header for the list, shown only for non-VIP, non-recommend data; showErrorView and an
     * account switch hide it again so the next updateView re-shows it.
     */
    private RelativeLayout mRecordHeader;
    private TextView mFirstTitle;
    private TextView mSingleSecondTitle;
    private TextView mSingleThirdTitle;
    private TextView mConsumeSecondTitle;
    private TextView mConsumeThirdTitle;

    private UserRightsExposureRecyclerView mList;

    private IUserRightsInfoHeaderListener mHeaderListener;
    private String mAutoBtnTitle;
    private String mAutoBtnJumpUrl;
    private UserRightsLeftInfo mLeftInfo;

    private UserRightsGridLayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private UserRightsInfoAdapter mAdapter;

    private UserDataChangeReceiver mUserDataChangeReceiver;
    private JuLoadingDialog mLoadingView;
    /**
     * Last isRecommend value received in updateView; it chooses the item decoration, the layout
     * manager flag, and which branch onCardFocus takes.
     */
    private boolean isRecommend;
    /**
     * Set to -1 when no reset is recorded; onCardFocus stores the first focused position below 5
     * here and scrolls to the top once, until focus reaches position 5 or beyond.
     */
    private int mRecommendPos = -1;
    private LinearLayout mErrorContainer;
    private TextView mErrorView;

    private NetworkOfflineView mNetworkOfflineView;

    private View mRootView;
    private String mCustomerId;
    private String mRegionCode;
    /**
     * Position of the card that last gained focus; onBackPressed uses it to choose between
     * rebuilding the list and scrolling to the top.
     */
    private int mCurrentPos;
    private List<UserRightsCardInfo> mItemLists;
    /**
     * Guards report200002 so the page-show event goes out at most once per fragment instance,
     * whatever the later updates or errors.
     */
    private boolean hasReport;
    /**
     * Main-looper handler; it posts header updates and is handed to the account listeners as their
     * callback handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Deferred refresh flag set by the receiver or the bind listener and cleared by onResume when
     * it reloads.
     */
    private boolean needRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // Inflated without attaching; the root is kept so onViewCreated can look up every child
        // view from it.
        mRootView = inflater.inflate(R.layout.member_user_rights_record_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        mErrorContainer = mRootView.findViewById(R.id.record_error_container);
        mList = mRootView.findViewById(R.id.record_ticket_list);
        mList.setKeyScrollTime(100);
        mList.setHasFixedSize(true);

        mErrorView = mRootView.findViewById(R.id.record_movie_error_tip);
        mRecordHeader = mRootView.findViewById(R.id.record_layout_header);
        mFirstTitle = mRootView.findViewById(R.id.record_first_title);
        mSingleSecondTitle = mRootView.findViewById(R.id.single_second_title);
        mSingleThirdTitle = mRootView.findViewById(R.id.single_third_title);
        mConsumeSecondTitle = mRootView.findViewById(R.id.consume_second_title);
        mConsumeThirdTitle = mRootView.findViewById(R.id.consume_third_title);

        mNetworkOfflineView = mRootView.findViewById(R.id.user_rights_network_offline_view);
        mNetworkOfflineView.setOfflineViewListener(this);

        // The current customer id is captured so the login listener can tell a real account switch
        // from a repeat notification for the same account.
        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
            mCustomerId = PlatformContext.getInstance().getAccountInfoApi().getCustomerId();
        }

        //省份标识
        if (PlatformContext.getInstance().getPlatService(IAreaInfoService.class) != null) {
            DynamicParamResp info = PlatformContext.getInstance().getPlatService(IAreaInfoService.class).getInfo();
            // Falls back to an empty region code when area info or its param is missing;
            // onCardClick checks the region only when both codes are non-empty.
            mRegionCode = info != null && info.param != null ? info.param.regionCode : "";
        }
        LogUtil.d(TAG, "onViewCreated customerId is ", mCustomerId);

        // The bind listener is registered only in VIP mode, and onDestroyView unregisters it under
        // the same isVip() check, so mLeftInfo must not change in between.
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().register(mLoginStatusListener);
            if (isVip()) {
                PlatformContext.getInstance().getAccountRegisterApi().register(mBindStatusListener);
            }
        }
        // initReceiver reads mLeftInfo to pick its actions, so setLeftInfo has to be called before
        // the view is created.
        initReceiver();

        String subTypeCode = mLeftInfo != null ? mLeftInfo.subTypeCode : "";
        // Exposure extras are keyed by "97006" and the current subtype code, or by an empty
        // subtype when no left info is set.
        HashMap<String, String> extendMap = UserRecordUtils.getExtendMap("97006", subTypeCode);
        mList.setExpoExInfo(getActivity(), extendMap);
    }

    public void setLeftInfo(UserRightsLeftInfo leftInfo) {
        this.mLeftInfo = leftInfo;
    }

    public void setHeaderUpdateListener(IUserRightsInfoHeaderListener listener) {
        mHeaderListener = listener;
    }

    /**
     * Posts to the main handler and forwards the auto-button title and URL last stored by
     * updateAutoBtnInfo; it skips the call when the fragment is no longer added, so a detached
     * page does not update the header.
     */
    @Override
    public void updateRecordHeader() {
        LogUtil.d(TAG, "updateRecordHeader");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mHeaderListener != null && isAdded()) {
                    mHeaderListener.onHeaderUpdate(mAutoBtnTitle, mAutoBtnJumpUrl);
                }
            }
        });
    }

    /**
     * Builds the receiver filter from the page mode: VIP listens only for the package action,
     * single only for the single action, and record mode (also the case with no left info) for
     * both. onDestroyView unregisters the receiver.
     */
    public void initReceiver() {
        LogUtil.d(TAG, "initReceiver");
        if (getContext() == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        mUserDataChangeReceiver = new UserDataChangeReceiver();
        IntentFilter filter = new IntentFilter();
        if (isVip()) {
            LogUtil.d(TAG, "initReceiver isVip");
            filter.addAction(VIP_PACKAGE_BUYED);
        } else if (isSingle()) {
            LogUtil.d(TAG, "initReceiver isSingle");
            filter.addAction(SINGLE_MOVIE_BUYED);
        } else {
            LogUtil.d(TAG, "initReceiver isRecord");
            filter.addAction(VIP_PACKAGE_BUYED);
            filter.addAction(SINGLE_MOVIE_BUYED);
        }
        if (getContext() != null) {
            getContext().registerReceiver(mUserDataChangeReceiver, filter);
        }
    }

    @Override
    public void onBgChange() {
        // Called back by the layout manager; it sends an empty background value through changeBg.
        changeBg("");
    }

    /**
     * Retry button of the offline view: while the network is still down it cancels any current
     * toast and shows a 3.5-second notice, otherwise it reloads.
     */
    @Override
    public void onLeftBtnClick(View view) {
        if (!UnifiedAndroidUtil.isNetworkAvailable(getContext())) {
            ToastHelper.cancelToast();
            JuToast.showToast(getContext(), "网络异常，请检查您的网络设置", 3500);
        } else {
            refreshData();
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        // Opens the network settings page; it needs a live context.
        if (getContext() != null) {
            MemberUtils.openNetSettings(getContext(), false);
        }
    }

    @Override
    public void onNetwokNormal() {
        refreshData();
    }

    /**
     * Shows the loading dialog, hides the list and clears the background before asking the
     * presenter to initialize; the presenter's later updateView or showErrorView call hides the
     * loading dialog again.
     */
    private void refreshData() {
        showLoadingView(true);
        if (mList != null) {
            mList.setVisibility(View.GONE);
        }

        changeBg("");
        if (getPresenter() != null) {
            getPresenter().initialize();
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume() needRefresh is ", needRefresh);
        super.onResume();
        // A pending refresh runs once and the flag is cleared first, so a second resume does not
        // reload again.
        if (needRefresh) {
            needRefresh = false;
            refreshData();
        } else {
            needRefresh = false;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        // Mirrors the registrations in onViewCreated so the account API holds no listener for a
        // destroyed view.
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(mLoginStatusListener);
            if (isVip()) {
                PlatformContext.getInstance().getAccountRegisterApi().unRegister(mBindStatusListener);
            }
        }

        // The receiver can be null when initReceiver returned early without a context, so
        // unregistering is skipped then.
        if (getContext() != null && mUserDataChangeReceiver != null) {
            getContext().unregisterReceiver(mUserDataChangeReceiver);
        }

        showLoadingView(false);
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        // Stops the exposure tracking that updateView's first-layout callback started.
        exposureTrace(false);
    }

    /**
     * Presenter choice follows mode order: single is tested before VIP, and every other case,
     * including a null mLeftInfo, gets the consumption-record presenter.
     */
    @Override
    protected IUserRightsInfoContract.IUserRightsInfoPresenter createPresenter(Context context) {
        if (isSingle()) {
            return new SingleRecordListPresenter(context, this, mLeftInfo);
        } else if (isVip()) {
            return new MyVipListPresenter(context, this, mLeftInfo);
        } else {
            return new ConsumeRecordListPresenter(context, this, mLeftInfo);
        }
    }

    /**
     * Rebuilds the layout manager, item decoration and adapter on every call, so callers must push
     * data again with updateData afterwards, as updateView and resetListStatus do.
     */
    private void initListUi(boolean isRecommend) {
        mLayoutManager = new UserRightsGridLayoutManager(getContext(), 4);
        mLayoutManager.resetRequestChildTag(!isRecommend);
        mLayoutManager.setBgChangeListener(this);

        // The old decoration is removed first; without this, each rebuild would stack another
        // decoration and add its offsets again.
        if (mItemDecoration != null) {
            mList.removeItemDecoration(mItemDecoration);
        }
        if (isRecommend) {
            mItemDecoration = new MemberItemDecoration();
        } else {
            mItemDecoration = new MemberRightsItemDecoration();
        }
        mList.addItemDecoration(mItemDecoration);

        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 4 take one of the four columns, so four of them share a row;
                // every other type spans all four columns. For example, a header item followed by
                // eight type-4 cards lays out as one full row and two rows of four.
                int spanCount = mAdapter.getItemViewType(position) == 4 ? 1 : 4;
                return spanCount;
            }
        });

        mAdapter = new UserRightsInfoAdapter();
        mAdapter.setItemListener(this);
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(mAdapter);
    }

    /**
     * Ignored when the fragment has no context. A non-empty list shows the grid and reports
     * page-show result 1; a null or empty list shows the error container and reports 0.
     */
    @Override
    public void updateView(List<UserRightsCardInfo> infoList, boolean isRecommend) {
        if (getContext() == null) {
            LogUtil.i(TAG, "context is null");
            return;
        }

        showLoadingView(false);
        this.isRecommend = isRecommend;
        LogUtil.d(TAG, "updateView isRecommend is ", isRecommend);

        // The header is set up only when it is currently hidden, so repeated updates do not redo
        // it; VIP and recommend data never show it.
        if (!isVip() && mRecordHeader.getVisibility() == View.GONE && !isRecommend) {
            mRecordHeader.setVisibility(View.VISIBLE);
            if (isSingle()) {
                mRecordHeader.setVisibility(View.VISIBLE);
                mFirstTitle.setVisibility(View.VISIBLE);
                mFirstTitle.setText("单片名称");
                mSingleSecondTitle.setVisibility(View.VISIBLE);
                mSingleThirdTitle.setVisibility(View.VISIBLE);
            } else if (isRecord()) {
                mRecordHeader.setVisibility(View.VISIBLE);
                mFirstTitle.setVisibility(View.VISIBLE);
                mFirstTitle.setText("商品及购买时间");
                mConsumeSecondTitle.setVisibility(View.VISIBLE);
                mConsumeThirdTitle.setVisibility(View.VISIBLE);
            }
        }
        mItemLists = infoList;
        if (infoList != null && infoList.size() > 0) {
            LogUtil.i(TAG, "updateView size is ", infoList.size());
            report200002(1);
            UserRightsCardInfo info = infoList.get(0);
            // The data-ready flag sent to the host is true unless the first item is null or has
            // view type 6.
            if (info != null && info.viewType != 6) {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), true);
            } else {
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
            }
            mList.setVisibility(View.VISIBLE);
            mErrorContainer.setVisibility(View.GONE);
            mNetworkOfflineView.setVisibility(View.GONE);
            initListUi(isRecommend);
            // Exposure tracking starts only after the list's first layout, so there are laid-out
            // children to track; the listener removes itself so it fires once per updateView.
            mList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mList onGlobalLayout");
                    mList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    exposureTrace(true);
                }
            });
            // Data is pushed after initListUi has created the new adapter and after the layout
            // listener is registered, so the first layout after this triggers tracking.
            mAdapter.updateData(infoList);
        } else {
            report200002(0);
            LogUtil.i(TAG, "updateView list is error");
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
            mErrorContainer.setVisibility(View.VISIBLE);
            mNetworkOfflineView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts or stops exposure tracking on the list; it does nothing without an activity.
     */
    private void exposureTrace(boolean isBegin) {
        if (getActivity() != null) {
            if (isBegin) {
                ExposureManager.startTrace(getActivity(), mList);
            } else {
                ExposureManager.stopTrace(getActivity(), mList);
            }
        }
    }

    /**
     * The offline flag wins over reqError. A request error reports result 0 with a retry message,
     * and the remaining case is an empty result that still reports 1. Every branch hides the list,
     * the loading dialog and the header.
     */
    @Override
    public void showErrorView(boolean reqError, boolean isOfflineErr) {
        LogUtil.d(TAG, "showErrorView");
        if (isOfflineErr) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), true);
            mNetworkOfflineView.setVisibility(View.VISIBLE);
            mErrorContainer.setVisibility(View.GONE);
        } else if (reqError) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
            report200002(0);
            mErrorView.setText("要查看的内容出了一点问题，请稍后再试");
            mErrorContainer.setVisibility(View.VISIBLE);
            mNetworkOfflineView.setVisibility(View.GONE);
        } else {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
            report200002(1);
            mErrorView.setText("暂无数据");
            mErrorContainer.setVisibility(View.VISIBLE);
            mNetworkOfflineView.setVisibility(View.GONE);
        }
        mList.setVisibility(View.GONE);
        showLoadingView(false);
        mRecordHeader.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView(boolean show) {
        try {
            if (show) {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                }

                mLoadingView = JuLoadingDialog.show(getContext());
            } else {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                    mLoadingView = null;
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "exception = ", e);
        }
    }

    @Override
    public void updateAutoBtnInfo(String autoBtnTitle, String autoBtnJumpUrl) {
        LogUtil.d(TAG, "updateAutoBtnInfo autoTitle is ", autoBtnTitle, " autoUrl is ", autoBtnJumpUrl);
        mAutoBtnTitle = autoBtnTitle;
        mAutoBtnJumpUrl = autoBtnJumpUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "requestCode is ", requestCode, " resultCode is ", resultCode);
    }

    /**
     * Routes to the VIP package page with the card's id, product code and resource type;
     * payEntryParams is added only when the serialized log string is non-empty, which it is not
     * when serialization failed.
     */
    private void jumpToPackageVip(UserRightsCardInfo info, String logInfo) {
        if (getContext() == null || info == null) {
            return;
        }
        JuUriRequest requestUri = new JuUriRequest(getContext(), "RightsUI", "/vipPackage");
        requestUri.putExtra("vipId", info.id);
        requestUri.putExtra("productCode", info.productCode);
        requestUri.putExtra("resource", info.resourceType);
        if (!TextUtils.isEmpty(logInfo)) {
            requestUri.putExtra("payEntryParams", logInfo);
        }
        requestUri.start();
    }

    /**
     * View type 1 cards open the VIP package page unless the card is not jumpable (its toast text
     * is shown) or its region code differs from the device's. For example, device "A" and card "B"
     * are blocked, while an empty code on either side skips the check. Other cards are only
     * reported as content clicks.
     */
    @Override
    public void onCardClick(View view, UserRightsCardInfo info) {
        if (info == null) {
            return;
        }

        String productCode = info.productCode;
        // Maps validType to the report extra: 1 gives "在期", 2 gives "过期", and any other value
        // gives "推荐".
        String extra = getVipExtra(info.validType);
        String component;
        String objectId;
        String objectType = "";
        String original = "";

        if (info.viewType == 1) {
            if (!info.isJump) {
                if (getContext() != null) {
                    JuToast.showToast(getContext(), info.toastDesc, 2000);
                }
                return;
            }
            if (!TextUtils.isEmpty(mRegionCode) && !TextUtils.isEmpty(info.regionCode)
                    && !mRegionCode.equals(info.regionCode)) {
                JuToast.showToast(getContext(), "非当前省份VIP", 2000);
                return;
            }
            // The log info built next keeps objecttype "1010" even after objectType is reassigned
            // to "VIP" below, because that later value is passed only as the element type of the
            // click report.
            objectType = "1010";
            objectId = info.id;
            original = "";
            LogInfo logInfo = getLogInfo("-1", objectType, objectId, original);
            logInfo.eventcode = "202000";
            logInfo.setExtra(extra);
            logInfo.setParentid("-1");
            logInfo.setParenttype("-1");
            logInfo.userpkg = "-1";
            String reportStr = "";
            try {
                reportStr = JsonUtil.serialize(logInfo);
            } catch (Exception e) {
                LogUtil.d(TAG, "e = ", e);
            }

            jumpToPackageVip(info, reportStr);
            component = "vip_my_list_ele";
            objectType = "VIP";
            report202000(view, logInfo, productCode, extra, component, objectType);
        } else {
            // Defaults for non-VIP cards are an empty objectType and original "3"; a tile attached
            // to the item overrides them with its type code, its log info's original and a derived
            // element type.
            objectId = info.id;
            original = "3";
            String elementType = "";
            if (info.itemBean != null && info.itemBean.getTag() != null) {
                TileShowBean tile = info.itemBean.getTag();
                if (tile != null) {
                    objectType = tile.getTypeCode();
                    LogInfo tileLogInfo = tile.getLogInfo();
                    if (tileLogInfo != null) {
                        original = tileLogInfo.getOriginal();
                    }
                    elementType = ReportElementTypeHelper.getElementType(objectType, tile.getSubTypeCode(), tile.getProductCode());
                }
            }
            component = "content_recommand_ele";
            // Page id is the left info's scene code, or "-1" without left info.
            String scene = mLeftInfo != null ? mLeftInfo.sceneCode : "-1";
            LogInfo logInfo = getLogInfo(scene, objectType, objectId, original);
            report202000(view, logInfo, productCode, extra, component, elementType);
        }
    }

    /**
     * Builds the click log base: the page type is "typeCode_subTypeCode" only when left info
     * exists, and original is set only when non-empty, so an empty value leaves LogInfo's own
     * default.
     */
    private LogInfo getLogInfo(String pageId, String objectType, String objectId, String original) {
        LogInfo info = new LogInfo();
        if (mLeftInfo != null) {
            info.setCurpagetype(mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode);
        }
        info.setCurpageid(pageId);
        info.setObjecttype(objectType);
        info.setObjectid(objectId);
        if (!TextUtils.isEmpty(original)) {
            info.setOriginal(original);
        }
        return info;
    }

    /**
     * Sends the click twice: once through LogReporter's builder, whose failures are logged without
     * stopping the method, and once through LogReportManager. The product stays SUPERAPP unless a
     * product code is given, and the builder's product code falls back to "8". The passed LogInfo
     * is changed in place to carry the component and element type for the second report.
     */
    private void report202000(View view, LogInfo info, String productCode, String extra, String component, String elementType) {
        Product product = Product.SUPERAPP;
        if (!TextUtils.isEmpty(productCode)) {
            product = MemberUtils.getCurrentProductCode(productCode);
        }
        try {
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(info.getCurpagetype()) //当前页面type
                    .curpageid(info.getCurpageid()) //当前页面id
                    .common_params(info.common_params) //动态参数
                    .extra(info.getExtra()) //埋点扩展参数
                    .objecttype(info.getObjecttype()) //被点击对象type
                    .objectid(info.getObjectid()) //被点击对象id
                    .algid(info.getAlgid()) //算法id
                    .extracode(info.getExtraCode())
                    .userpkg(info.userpkg) //用户套餐id
                    .extra(extra)
                    .productcode(TextUtils.isEmpty(productCode) ? "8" : productCode) //产品id
                    .original(TextUtils.isEmpty(info.getOriginal()) ? "-1" : info.getOriginal())
                    .posindex(LogStringUtils.strToInt("-1"))
                    .rowindex(LogStringUtils.strToInt("-1"))
                    .columnid("-1")
                    .algid("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .component("-1")
                    .userpkg("-1")
                    .elementView(view, component, new HashMap<String, String>())
                    .elementtype(elementType)
                    .build());
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }
        info.elementid = component;
        info.elementType = elementType;
        LogReportManager.getInstance().report_202000(product, info, extra);
    }

    /**
     * mCurrentPos changes only when focus is gained. With recommend data, touch mode leaves the
     * list alone. Example: focus on 7 clears mRecommendPos, then focus on 2 stores 2 and scrolls
     * to the top, and focus on 3 next does nothing. In VIP mode a focused card broadcasts its own
     * background.
     */
    @Override
    public void onCardFocus(boolean hasFocus, int pos, String backgroud) {
        if (hasFocus) {
            mCurrentPos = pos;
        }
        if (isRecommend) {
            LogUtil.d(TAG, "onFirstLineCard hasFocus is ", hasFocus, " pos is ", pos, " mRecommendPos is ", mRecommendPos);
            if (JuHoverHelper.sTouchMode) { //触摸模式下不复位列表
                return;
            }
            if (hasFocus) {
                if (pos >= 5) {
                    mRecommendPos = -1;
                } else if (pos < 5 && mRecommendPos == -1) {
                    mRecommendPos = pos;
                    resetListPosition();
                }
            }
        } else if (isVip()) {
            if (hasFocus) {
                changeBg(backgroud);
            }
        }
    }

    /**
     * Broadcasts the background value under the record background action with the "recordbg"
     * extra; nothing is sent while detached.
     */
    private void changeBg(String backgroud) {
        Intent intent = new Intent();
        intent.setAction("com.ju.user.record.bg.update");
        intent.putExtra("recordbg", backgroud);
        if (getContext() != null) {
            getContext().sendBroadcast(intent);
        }
    }


    /**
     * 登录事件监听
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        // Only statuses 1 and 3 carrying a non-empty customer id that differs from the stored one
        // count as an account switch. The new id is stored, the header hidden and the data
        // reloaded; the same id again does nothing.
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int loginStatus) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange i = ", loginStatus, "mCustomerId is ", mCustomerId);
            if ((loginStatus == 1 || loginStatus == 3)
                    && accountSecretEntity != null && !TextUtils.isEmpty(accountSecretEntity.customerId)
                    && !accountSecretEntity.customerId.equals(mCustomerId)) {
                mCustomerId = accountSecretEntity.customerId;
                mRecordHeader.setVisibility(View.GONE);
                refreshData();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    /**
     * Reports the login entry click with object type "9900", object id "登录" and original "3", with
     * no view or product code, then opens the login screen.
     */
    @Override
    public void onLogin() {
        LogUtil.d(TAG, "onLogin");
        String scene = mLeftInfo != null && !TextUtils.isEmpty(mLeftInfo.sceneCode) ? mLeftInfo.sceneCode : "-1";
        LogInfo info = getLogInfo(scene, "9900", "登录", "3");
        report202000(null, info, null, "-1", "", "");
        UIHelp.showLogin(getActivity(), false);
    }

    /**
     * VIP mode clears the background first. The key is consumed only when the focused list has
     * more than 6 items and focus is past position 2: the list is rebuilt and true returned.
     * Example: with 10 items, position 5 rebuilds and consumes, position 1 scrolls to the top and
     * lets back continue. Touch mode never consumes.
     */
    @Override
    public boolean onBackPressed() {
        LogUtil.d(TAG, "onBackPressed");
        boolean result = false;
        if (isVip()) {
            changeBg("");
        }
        if (mList != null && mList.hasFocus()) {
            if (JuHoverHelper.sTouchMode) {
                return result;
            }
            if (mItemLists != null && mItemLists.size() > 6) {
                if (mCurrentPos > 2) {
                    resetListStatus();
                    result = true;
                } else {
                    resetListPosition();
                }
            }
        }
        return result;
    }

    /**
     * Restores the list to its first state by rebuilding the layout manager and adapter and
     * reloading the stored items.
     */
    private void resetListStatus() {
        LogUtil.d(TAG, "resetListStatus");
        if (mList != null) {
            initListUi(isRecommend);
            mAdapter.updateData(mItemLists);
        }
    }

    /**
     * Sends page-show once, to both LogReporter and LogReportManager, and only with left info. The
     * page id is the scene code in single mode and "-1" otherwise; duration is elapsed time since
     * mCreateTime.
     */
    private void report200002(int result) {
        if (mLeftInfo == null || hasReport) {
            return;
        }

        hasReport = true;

        String pageType = mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode;
        String pageId;
        if (isSingle()) {
            pageId = mLeftInfo.sceneCode;
        } else {
            pageId = "-1";
        }

        HashMap<String, String> extendMap = UserRecordUtils.getExtendMap(mLeftInfo.typeCode, mLeftInfo.subTypeCode);
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(pageType) //当前页面type
                .curpageid(pageId) //当前页面id
                .showduration(showDuration) //页面的展示时长（ms）
                .eventresult(String.valueOf(result))
                .productcode("8") //产品id
                .timeticks("-1")
                .component("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(getActivity(), extendMap)
                .build();

        LogReporter.getInstance().report(mPageShowLogInfo);

        Product product = Product.SUPERAPP;
        LogReportManager.getInstance().report_200002(product, pageType, pageId, showDuration, String.valueOf(result), "-1", "-1");
    }

    /**
     * Page modes come only from the subtype code; with no left info every check is false.
     */
    private boolean isVip() {
        return mLeftInfo != null && "97006045".equals(mLeftInfo.subTypeCode);
    }

    /**
     * Single mode accepts either of two subtype codes.
     */
    private boolean isSingle() {
        return mLeftInfo != null
                && ("97006060".equals(mLeftInfo.subTypeCode) || "8003224".equals(mLeftInfo.subTypeCode));
    }

    private boolean isRecord() {
        return mLeftInfo != null && "97006012".equals(mLeftInfo.subTypeCode);
    }

    /**
     * Scrolls to the top and clears the layout manager's request-child flag; it does nothing
     * before initListUi has created a layout manager.
     */
    private void resetListPosition() {
        LogUtil.d(TAG, "resetListPosition");
        if (mLayoutManager != null) {
            mLayoutManager.scrollToPosition(0);
            mLayoutManager.resetRequestChildTag(false);
        }
    }

    /**
     * Record mode reacts to both actions, VIP mode only to the package action and single mode only
     * to the single action. A VIP purchase flagged isAutoBtn defers the reload to the next
     * onResume, and every other accepted broadcast reloads at once.
     */
    private class UserDataChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG, "SingleChangeReceiver action is ", action);
            if (isRecord() || (isVip() && VIP_PACKAGE_BUYED.equals(action)) || (isSingle() && SINGLE_MOVIE_BUYED.equals(action))) {
                changeBg("");
                boolean isAuto = intent.getBooleanExtra("isAutoBtn", false);
                if (isVip() && VIP_PACKAGE_BUYED.equals(action) && isAuto) {
                    needRefresh = true;
                } else {
                    refreshData();
                }
            }
        }
    }

    /**
     * Turns the validity code into the text extra used by the click reports.
     */
    private String getVipExtra(int isExp) {
        return isExp == 1 ? "在期" : isExp == 2 ? "过期" : "推荐";
    }

    /**
     * 绑定事件监听
     */
    private IBindInfoChangeListener mBindStatusListener = new IBindInfoChangeListener() {
        // Only bind code "2012" marks the page for a reload, which happens on the next onResume
        // rather than at once.
        @Override
        public void onBindChange(String bindCode) {
            LogUtil.d(TAG, "onBindChange");
            if (TextUtils.equals(bindCode, "2012")) {
                needRefresh = true;
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
}
