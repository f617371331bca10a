/*
 * Shows a single VIP membership card inside a host page, reloads it when the account, network or a
 * purchase broadcast changes, and reports page-show and click logs. The host must call setLeftInfo
 * before the view is created, because both createPresenter and onViewCreated read mLeftInfo
 * without a null check. refreshData shows the loading dialog, resets the shared background and
 * asks the presenter to initialize; results come back through the view callbacks updateView,
 * showErrorView and updateAutoBtnInfo. A button click checks the card's jump flag and region, then
 * opens the package page and reports the click. Listeners and the receiver registered in
 * onViewCreated are released in onDestroyView.
 */
package com.ju.component.member.userrights.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.base.view.MemberContainerRelativeLayout;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.UserRightsCardInfo;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.exposure.view.ExposureTextView;
import com.ju.component.member.history.api.IUserRightsInfoHeaderListener;
import com.ju.component.member.history.utils.UserRecordUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.userrights.entity.UserRightsLeftInfo;
import com.ju.component.member.userrights.presenter.MyVipListPresenter;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.member.view.NetworkOfflineView;
import com.ju.feedback.toast.JuToast;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.uilib.widget.ToastHelper;
import com.ju.view.loading.JuLoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view of the user-rights contract and as the listener for the offline view's retry
 * and settings buttons.
 */
public class UserRightsVipFragment extends IPageShowMainFragment<IUserRightsInfoContract.IUserRightsInfoPresenter> implements IUserRightsInfoContract.IUserRigthsInfoView, NetworkOfflineView.IOfflineViewActionListener {

    private View mRootView;

    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mVipDate;
    private ExposureTextView mVipBtn;
    private LinearLayout mErrorContainer;
    private TextView mErrorView;
    private NetworkOfflineView mNetworkOfflineView;
    private JuLoadingDialog mLoadingView;
    private MemberContainerRelativeLayout mVipContainer;

    /**
     * First card of the last non-empty list passed to updateView; it stays null until then, so
     * button clicks before data arrives do nothing.
     */
    private UserRightsCardInfo mVipCardInfo;
    /**
     * Set by updateAutoBtnInfo and only forwarded to the header listener by updateRecordHeader;
     * this fragment never renders them itself.
     */
    private String mAutoBtnTitle;
    private String mAutoBtnJumpUrl;
    private UserRightsLeftInfo mLeftInfo;
    private IUserRightsInfoHeaderListener mHeaderListener;
    private UserDataChangeReceiver mUserDataChangeReceiver;
    /**
     * Last known customer id, used by the login listener to skip refreshes when the same account
     * reports in again.
     */
    private String mCustomerId;
    /**
     * Region code of the device, or empty when the area service returns no usable info; empty
     * disables the region check in onBtnClick.
     */
    private String mRegionCode;
    /**
     * Guards report200002 so the page-show event is sent at most once per fragment instance,
     * whichever of success, empty or error comes first.
     */
    private boolean hasReport;

    /**
     * Bound to the main looper, so header updates and login callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static final String TAG = "UserRightsVipFragment";
    public static final String VIP_PACKAGE_BUYED = "com.ju.rights.package.buyed";
    /**
     * Set by the receiver for auto-button purchases so the reload waits until onResume instead of
     * running while the page is hidden.
     */
    private boolean needRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.member_user_rights_vip_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mVipContainer = (MemberContainerRelativeLayout) mRootView.findViewById(R.id.rights_vip_container);
        mTitle = (TextView) mRootView.findViewById(R.id.rights_vip_title);
        mSubTitle = (TextView) mRootView.findViewById(R.id.rights_vip_subtitle);
        mVipDate = (TextView) mRootView.findViewById(R.id.rights_vip_date);
        mVipBtn = (ExposureTextView) mRootView.findViewById(R.id.rights_vip_btn);
        mVipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBtnClick(v, mVipCardInfo);
            }
        });

        // Reads mLeftInfo.subTypeCode, so a missing setLeftInfo call fails here with a
        // NullPointerException.
        Map<String, String> extend = UserRecordUtils.getExtendMap("97006", mLeftInfo.subTypeCode);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            mVipContainer.setExtendViewMap(getActivity(), "", extend);
        }

        mErrorContainer = (LinearLayout) mRootView.findViewById(R.id.rights_vip_error_container);
        mErrorView = (TextView) mRootView.findViewById(R.id.rights_vip_movie_error_tip);
        mNetworkOfflineView = (NetworkOfflineView) mRootView.findViewById(R.id.user_rights_vip_network_offline_view);
        mNetworkOfflineView.setOfflineViewListener(this);
        // Account and area services may be absent; the customer id and region code then remain
        // null and unset respectively.
        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
            mCustomerId = PlatformContext.getInstance().getAccountInfoApi().getCustomerId();
        }
        if (PlatformContext.getInstance().getPlatService(IAreaInfoService.class) != null) {
            IAreaInfoService iAreaInfoService = PlatformContext.getInstance().getPlatService(IAreaInfoService.class);
            DynamicParamResp dynamicParamResp = iAreaInfoService.getInfo();
            // Falls back to empty when either the response or its param is null.
            mRegionCode = dynamicParamResp != null && dynamicParamResp.param != null ? dynamicParamResp.param.regionCode : "";
        }
        LogUtil.d(TAG, "onViewCreated customerId is " , mCustomerId);
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            // Registration pairs with unRegister in onDestroyView; keep both on the same
            // mLoginStatusListener instance.
            PlatformContext.getInstance().getAccountRegisterApi().register(mLoginStatusListener);
        }
        initReceiver();
    }

    /**
     * Paints the title with a horizontal gradient whose width is estimated as character count
     * times text size. For example, a 4-character title at 40px gives x1 = 160, so the second
     * color is reached at 112px (position 0.7) and CLAMP holds it to the end.
     */
    private void setTextGradient() {
        TextPaint textPaint = mTitle.getPaint();
        int[] colors = {MemberUtils.string2Color("#ffe5cb", ""), MemberUtils.string2Color("#f1b377", "")};
        float[] positions = {0, 0.7f};
        // This is a rough width that ignores real glyph widths, so it must be recomputed after
        // every setText, as updateView does.
        float x1 = mTitle.getText().length() * mTitle.getTextSize();
        LogUtil.d(TAG, "x1 is ", x1);
        textPaint.setShader(new LinearGradient(0, 0, x1, 0, colors, positions, Shader.TileMode.CLAMP));
        mTitle.invalidate();
    }

    public void setLeftInfo(UserRightsLeftInfo info) {
        mLeftInfo = info;
    }

    public void setHeaderUpdateListener(IUserRightsInfoHeaderListener listener) {
        mHeaderListener = listener;
    }

    /**
     * Posts rather than calls directly so the header listener runs on the main thread, and checks
     * isAdded at run time because the fragment may be detached by then.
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
     * Listens only for VIP_PACKAGE_BUYED; with no context the receiver stays null, which
     * onDestroyView tolerates.
     */
    public void initReceiver() {
        LogUtil.d(TAG, "initReceiver");
        if (getContext() == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }
        mUserDataChangeReceiver = new UserDataChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        LogUtil.d(TAG, "initReceiver isVip");
        intentFilter.addAction(VIP_PACKAGE_BUYED);
        if (getContext() != null) {
            getContext().registerReceiver(mUserDataChangeReceiver, intentFilter);
        }
    }

    @Override
    public void onLeftBtnClick(final View view) {
        boolean isNetworkAvailable = UnifiedAndroidUtil.isNetworkAvailable(getContext());
        if (!isNetworkAvailable) {
            ToastHelper.cancelToast();
            JuToast.showToast(getContext(), "网络异常，请检查您的网络设置", 3500);
        } else {
            refreshData();
        }
    }

    @Override
    public void onRightBtnClick(final View view) {
        if (getContext() != null) {
            MemberUtils.openNetSettings(getContext(), false);
        }
    }

    @Override
    public void onNetwokNormal() {
        refreshData();
    }

    /**
     * Clears the shared background before reloading, so a stale card background is not shown while
     * loading or after an error.
     */
    private void refreshData() {
        showLoadingView(true);
        changeBg("");
        if (getPresenter() != null) {
            getPresenter().initialize();
        }
    }

    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume() needRefresh is ", needRefresh);
        super.onResume();
        // Resets the flag first so a single purchase broadcast causes exactly one reload.
        if (needRefresh) {
            needRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        // Teardown mirrors onViewCreated: login listener, broadcast receiver, loading dialog,
        // presenter, then the exposure trace for the container is turned off.
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(mLoginStatusListener);
        }
        if (getContext() != null && mUserDataChangeReceiver != null) {
            getContext().unregisterReceiver(mUserDataChangeReceiver);
        }
        showLoadingView(false);
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        ExposureUtils.exposureTrace(getActivity(), mVipContainer, false);
    }

    /**
     * The presenter receives mLeftInfo at creation time, so later setLeftInfo calls do not reach
     * it.
     */
    @Override
    protected IUserRightsInfoContract.IUserRightsInfoPresenter createPresenter(final Context context) {
        return new MyVipListPresenter(context, this, mLeftInfo);
    }

    @Override
    public void updateView(final List<UserRightsCardInfo> list, final boolean isRecommend) {
        if (getContext() == null) {
            LogUtil.i(TAG, "context is null");
            return;
        }
        showLoadingView(false);
        LogUtil.d(TAG, "updateView isRecommend is ", isRecommend);
        // Null or empty list reports page show with result 0, tells the host data is not ready and
        // shows the error container.
        if (list == null || list.size() <= 0) {
            report200002(0);
            LogUtil.i(TAG, "updateView list is error");
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), false);
            mErrorContainer.setVisibility(View.VISIBLE);
            mNetworkOfflineView.setVisibility(View.GONE);
            mVipContainer.setVisibility(View.GONE);
            return;
        }
        LogUtil.i(TAG, "updateView size is ", list.size());
        report200002(1);
        mVipCardInfo = list.get(0);
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), true);
        changeBg(mVipCardInfo.bgUrl);
        mTitle.setText(mVipCardInfo.title);
        setTextGradient();
        mSubTitle.setText(mVipCardInfo.subTitle);
        // validType 1 gets the highlighted date color, the card's validity text and the renew
        // label; any other value gets the plain color and the open label.
        if (mVipCardInfo.validType == 1) {
            mVipDate.setTextColor(getContext().getResources().getColor(R.color.color_ffd9b4));
            mVipDate.setText(mVipCardInfo.validDesc);
            mVipBtn.setText("续费VIP");
        } else {
            mVipDate.setTextColor(getContext().getResources().getColor(R.color.color_fff1f1f1));
            // Logged-out users always see the not-opened text, regardless of buyedStatus from the
            // server.
            if (!PlatformContext.getInstance().isHiLogin()) {
                mVipDate.setText("未开通");
            } else {
                mVipDate.setText(mVipCardInfo.buyedStatus);
            }
            mVipBtn.setText("开通VIP");
        }
        setViewLogTag(mVipCardInfo, mVipCardInfo.id, mVipCardInfo.productCode, mVipCardInfo.validType);
        // for page show expose
        mVipBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mVipBtn onGlobalLayout");
                mVipBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ExposureUtils.exposureTrace(getActivity(), mVipContainer, true);
            }
        });

        mVipContainer.setVisibility(View.VISIBLE);
        mErrorContainer.setVisibility(View.GONE);
        mNetworkOfflineView.setVisibility(View.GONE);
    }

    /**
     * Attaches exposure log data to the button under the shared view-data tag key; showTs becomes
     * an empty string when the card is null or its showTs is zero or negative.
     */
    private void setViewLogTag(UserRightsCardInfo cardinfo, String id, String productCode, int validType) {
        LogInfo logInfo = new LogInfo();
        logInfo.setObjectid(id);
        logInfo.setObjecttype("1010");
        logInfo.setCurpagetype("97006_97006045");
        logInfo.setExtra(MemberUtils.getLogType(validType));
        logInfo.setExtraCode(productCode);
        logInfo.elementid = "vip_my_list_ele";
        logInfo.elementType = "VIP";
        ItemBean itemBean = new ItemBean();
        TileShowBean tileShowBean = new TileShowBean();
        tileShowBean.setLogInfo(logInfo);
        tileShowBean.setProductCode(productCode);
        String showTs = cardinfo != null && cardinfo.showTs > 0 ? String.valueOf(cardinfo.showTs) : "";
        tileShowBean.setShowts(showTs);
        itemBean.setTag(tileShowBean);
        mVipBtn.setTag(IdHelp.getViewDataTag(), itemBean);
    }

    @Override
    public void showErrorView(final boolean isError, final boolean isNetworkError) {
        LogUtil.d(TAG, "showErrorView");
        if (isNetworkError) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter(), true);
            mNetworkOfflineView.setVisibility(View.VISIBLE);
            mErrorContainer.setVisibility(View.GONE);
        } else if (isError) {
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
        mVipContainer.setVisibility(View.GONE);
        showLoadingView(false);
    }

    @Override
    public void showLoadingView(final boolean isLoading) {
        try {
            if (isLoading) {
                if (mLoadingView != null && mLoadingView.isShowing()) {
                    mLoadingView.safeDismiss();
                }
                mLoadingView = JuLoadingDialog.show(getContext());
            } else if (mLoadingView != null && mLoadingView.isShowing()) {
                mLoadingView.safeDismiss();
                mLoadingView = null;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "exception = ", e);
        }
    }

    @Override
    public void updateAutoBtnInfo(final String autoTitle, final String autoUrl) {
        LogUtil.d(TAG, "updateAutoBtnInfo autoTitle is ", autoTitle, " autoUrl is ", autoUrl);
        mAutoBtnTitle = autoTitle;
        mAutoBtnJumpUrl = autoUrl;
    }

    /**
     * Opens the package page with the card's id, product code and resource type; payEntryParams is
     * added only when the serialized log is non-empty.
     */
    private void jumpToPackageVip(UserRightsCardInfo info, String logInfoJson) {
        if (getContext() == null || info == null) {
            return;
        }
        JuUriRequest uriRequest = new JuUriRequest(getContext(), "RightsUI", "/vipPackage");
        uriRequest.putExtra("vipId", info.id);
        uriRequest.putExtra("productCode", info.productCode);
        uriRequest.putExtra("resource", info.resourceType);
        if (!TextUtils.isEmpty(logInfoJson)) {
            uriRequest.putExtra("payEntryParams", logInfoJson);
        }
        uriRequest.start();
    }

    /**
     * Checks run in order: no card does nothing, a non-jumping card shows its toastDesc, and a
     * region mismatch shows a wrong-province toast. The region check applies only when both codes
     * are non-empty, e.g. device "A" and card "B" block the jump, while an empty card code lets it
     * through.
     */
    private void onBtnClick(View view, UserRightsCardInfo userRightsCardInfo) {
        if (userRightsCardInfo == null) {
            return;
        }
        String vipExtra = getVipExtra(userRightsCardInfo.validType);
        if (!userRightsCardInfo.isJump) {
            if (getContext() != null) {
                JuToast.showToast(getContext(), userRightsCardInfo.toastDesc, 2000);
            }
            return;
        }
        if (!TextUtils.isEmpty(mRegionCode) && !TextUtils.isEmpty(userRightsCardInfo.regionCode) && !mRegionCode.equals(userRightsCardInfo.regionCode)) {
            JuToast.showToast(getContext(), "非当前省份VIP", 2000);
            return;
        }
        LogInfo addLogInfo = getLogInfo("1010", userRightsCardInfo.id);
        addLogInfo.eventcode = "202000";
        addLogInfo.setExtra(vipExtra);
        addLogInfo.setParentid("-1");
        addLogInfo.setParenttype("-1");
        addLogInfo.userpkg = "-1";
        String logInfoJson = "";
        // If serialization fails, logInfoJson stays empty and the jump still happens without
        // payEntryParams.
        try {
            logInfoJson = JsonUtil.serialize(addLogInfo);
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }
        // The jump is started before the click report, so a reporting failure cannot block
        // navigation.
        jumpToPackageVip(userRightsCardInfo, logInfoJson);
        report202000(view, addLogInfo, vipExtra, "vip_my_list_ele", "VIP", userRightsCardInfo.productCode);
    }

    /**
     * Page type is built as typeCode_subTypeCode from mLeftInfo, matching the page type used by
     * report200002.
     */
    private LogInfo getLogInfo(String objecttype, String objectid) {
        LogInfo addLogInfo = new LogInfo();
        addLogInfo.setCurpagetype(mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode);
        addLogInfo.setCurpageid("-1");
        addLogInfo.setObjecttype(objecttype);
        addLogInfo.setObjectid(objectid);
        return addLogInfo;
    }

    /**
     * Broadcasts the background URL to whatever receiver draws the page background; an empty
     * string is sent to reset it.
     */
    private void changeBg(String bgUrl) {
        Intent intent = new Intent("com.ju.user.record.bg.update");
        intent.putExtra("recordbg", bgUrl);
        if (getContext() != null) {
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * 视图打点
     */
    private void report202000(View v, LogInfo info, String vipText, String elementId, String elementtype, String productCode) {
        // Builder exceptions are caught and logged so a logging failure never breaks the click
        // path.
        try {
            LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                    .curpagetype(info.getCurpagetype())
                    .curpageid(info.getCurpageid())
                    .common_params(info.common_params)
                    .extra(info.getExtra())
                    .objecttype(info.getObjecttype())
                    .objectid(info.getObjectid())
                    .algid(info.getAlgid())
                    .extracode(info.getExtraCode())
                    .userpkg(info.userpkg)
                    .extra(vipText)
                    .productcode(productCode)
                    .original(TextUtils.isEmpty(info.getOriginal()) ? "-1" : info.getOriginal())
                    .posindex(LogStringUtils.strToInt("-1"))
                    .rowindex(LogStringUtils.strToInt("-1"))
                    .columnid("-1")
                    .algid("-1")
                    .parenttype("-1")
                    .parentid("-1")
                    .component("-1")
                    .userpkg("-1")
                    .elementView(v, elementId, new HashMap<String, String>())
                    .elementtype(elementtype)
                    .build());
        } catch (Exception e) {
            LogUtil.d(TAG, "e = ", e);
        }
    }


    /**
     * Duration is milliseconds since mCreateTime from the base fragment, e.g. created at 1000 and
     * reported at 3500 gives 2500. The built log is kept in mPageShowLogInfo as well as reported.
     */
    private void report200002(int eventresult) {
        if (hasReport) {
            return;
        }
        hasReport = true;
        String curPageType = mLeftInfo.typeCode + "_" + mLeftInfo.subTypeCode;
        Map<String, String> extend = UserRecordUtils.getExtendMap(mLeftInfo.typeCode, mLeftInfo.subTypeCode);
        long duration = SystemClock.elapsedRealtime() - mCreateTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder().curpagetype(curPageType).curpageid("-1")
                .showduration(duration).eventresult(String.valueOf(eventresult)).productcode("8")
                .timeticks("-1").component("-1").extra("-1").parentid("-1")
                .parenttype("-1").status("-1").userpkg("-1").vsessionid("-1")
                .pageActivity(getActivity(), extend).build();
        LogReporter.getInstance().report(mPageShowLogInfo);
    }

    /**
     * Maps validType to the click-log extra label: 1 for in-period, 2 for expired, anything else
     * for recommended.
     */
    private String getVipExtra(int validType) {
        String extra = "";
        if (validType == 1) {
            extra = "在期";
        } else if (validType == 2) {
            extra = "过期";
        } else {
            extra = "推荐";
        }
        return extra;
    }

    /**
     * Every broadcast resets the background; purchases flagged isAutoBtn defer the reload to
     * onResume, others reload at once.
     */
    private class UserDataChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            LogUtil.d(TAG, "SingleChangeReceiver action is ", intent.getAction());
            changeBg("");
            boolean isAutoBtn = intent.getBooleanExtra("isAutoBtn", false);
            if (isAutoBtn) {
                needRefresh = true;
            } else {
                refreshData();
            }
        }
    }

    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(final AccountSecretEntity accountSecretEntity, final int i) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange i = ", i, "mCustomerId is ", mCustomerId);
            // Reloads only for status values 1 or 3 with a non-empty customer id that differs from
            // the stored one. Storing the new id first means a repeated notification for the same
            // account is ignored.
            if ((i == 1 ||
                    i == 3) &&
                    accountSecretEntity != null && !TextUtils.isEmpty(accountSecretEntity.customerId) &&
                    !accountSecretEntity.customerId.equals(mCustomerId)) {
                mCustomerId = accountSecretEntity.customerId;
                refreshData();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };


}
