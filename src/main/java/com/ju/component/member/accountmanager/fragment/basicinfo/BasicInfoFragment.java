/*
 * Shows the signed-in account's basic details and the actions that go with them. The details are
 * an avatar, up to three label/value rows for phone, nickname and ID, and rows that open an
 * edit-info QR dialog, the bind or modify phone page, the privacy withdrawal page, the logout page
 * and three record dialogs. onViewCreated binds the views and reads the cached
 * AccountCustomerInfo. If the nickname is filled, updateView runs at once; if not, it runs when
 * the registered listener reports a change, and a 5-second timer acts as a fallback. updateView
 * tells the host the data is ready, fills the rows, tags them for exposure and reports the page
 * show. Closing the edit dialog, or a successful phone change, fetches the info again and
 * refreshes the rows.
 */
package com.ju.component.member.accountmanager.fragment.basicinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.accountmanager.AccountManagerFragment;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowMainFragment;
import com.ju.component.member.base.view.MemberContainerRelativeLayout;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;

/**
 * createPresenter below returns null, so getPresenter() is null-checked before destroy in
 * onDestroyView.
 */
public class BasicInfoFragment extends IPageShowMainFragment<IBaseInfoContract.IBasicInfoPresenter>
        implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Page type shared by the page-show log, every click log and every exposure bean; report200002
     * also sends its two halves separately as typecode and subtypecode.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006002";
    private RelativeLayout mSecondLineLayout;
    private RelativeLayout mFirstLineLayout;
    private RelativeLayout mBasicInfoLayout, mThirdLineLayout, mModifyPhoneLayout, mResetPolicyLayout,
            mLogoutLayout, mLoginHistoryLayout, mConsumeRecordLayout, mWatchHistoryLayout;
    private TextView mTvFirstLineTitle, mTvSecondLineTitle, mTvFirstLineValue, mTvSecondLineValue;
    private TextView mTvThirdLineTitle, mTvThirdLineValue, mModifyPhoneTv;
    private ImageView mHeadImg;
    private View mRootView;
    private MemberContainerRelativeLayout mRootLayout;
    /**
     * Holds the display form of the phone (disPlayPhone) when a phone is bound, and stays empty
     * otherwise. Its emptiness picks the row layout, the phone button label and the exposure/click
     * object id.
     */
    private String mTelephone;
    /**
     * Wall-clock milliseconds as text, captured once per view creation and stamped on every
     * exposure bean so they all share one show timestamp.
     */
    private String mShowTs;
    public static final String TAG = "BasicInfoFragment";
    private String mCurName;
    /**
     * The mPre* values are a snapshot taken in onDismiss; updateCustomerInfo compares them with
     * the refreshed mCur* values to decide whether to broadcast.
     */
    private String mPreName;
    private String mCurUrl;
    private String mPreUrl;

    /**
     * Monotonic start time for the show duration reported in report200002.
     */
    private long mCreateTime;
    /**
     * Kept in a field only so that onDestroyView can dismiss it if it is still showing.
     */
    private JuCommonDialog mQrDialog;
    /**
     * Set to showUserId only under the "icntv" license, otherwise empty; it is passed to
     * WechatRecordView to build the record QR codes.
     */
    private String mThirdUserId;
    /**
     * Set once the edit-info dialog has been shown; onDestroyView then posts a TabRefreshEvent.
     */
    private boolean needRefresh;
    /**
     * Main-looper handler for the delayed fallback and the refetch results; onDestroyView clears
     * it so none of these run after the view is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in onViewCreated only when the cached nickname is empty, and unregistered in
     * onDestroyView; a detail change re-renders through updateView.
     */
    private IAccountInfoChangeListener listener = new IAccountInfoChangeListener() {
        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
            LogUtil.d(TAG, "accountDetailNotifyChange");
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
            updateView();
        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int errcode) {

        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // Inflated without attaching; the result is kept because onViewCreated looks up every
        // child through mRootView.
        mRootView = inflater.inflate(R.layout.member_fragment_basic_info, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // elapsedRealtime is used so the show duration is unaffected by wall-clock changes.
        mCreateTime = SystemClock.elapsedRealtime();
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        mRootLayout = (MemberContainerRelativeLayout) mRootView.findViewById(R.id.basic_auto_focus_rl);
        mBasicInfoLayout = (RelativeLayout) mRootView.findViewById(R.id.basic_info);
        mHeadImg = (ImageView) mRootView.findViewById(R.id.head_img);
        mFirstLineLayout = (RelativeLayout) mRootView.findViewById(R.id.rr_first_line);
        mSecondLineLayout = (RelativeLayout) mRootView.findViewById(R.id.rr_second_line);
        mThirdLineLayout = (RelativeLayout) mRootView.findViewById(R.id.rr_third_line);

        mTvFirstLineTitle = (TextView) mRootView.findViewById(R.id.tv_first_line_title);
        mTvSecondLineTitle = (TextView) mRootView.findViewById(R.id.tv_second_line_title);
        mTvThirdLineTitle = (TextView) mRootView.findViewById(R.id.tv_third_line_title);
        mTvFirstLineValue = (TextView) mRootView.findViewById(R.id.tv_first_line_value);
        mTvSecondLineValue = (TextView) mRootView.findViewById(R.id.tv_second_line_value);
        mTvThirdLineValue = (TextView) mRootView.findViewById(R.id.tv_third_line_value);
        mModifyPhoneLayout = (RelativeLayout) mRootView.findViewById(R.id.modify_phone_layout);
        mModifyPhoneTv = (TextView) mRootView.findViewById(R.id.tv_modify_phone);
        mResetPolicyLayout = (RelativeLayout) mRootView.findViewById(R.id.reset_policy_layout);
        mLogoutLayout = (RelativeLayout) mRootView.findViewById(R.id.logout_layout);
        mLoginHistoryLayout = (RelativeLayout) mRootView.findViewById(R.id.rr_login_history);
        mConsumeRecordLayout = (RelativeLayout) mRootView.findViewById(R.id.rr_consume_record);
        mWatchHistoryLayout = (RelativeLayout) mRootView.findViewById(R.id.rr_watched_history);

        // All seven action rows share onClick, which branches on the view id.
        mBasicInfoLayout.setOnClickListener(this);
        mModifyPhoneLayout.setOnClickListener(this);
        mResetPolicyLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);
        mLoginHistoryLayout.setOnClickListener(this);
        mConsumeRecordLayout.setOnClickListener(this);
        mWatchHistoryLayout.setOnClickListener(this);

        // Views are not focusable in touch mode by default; enabling it lets dealTouchEvent move
        // focus to a tapped row, so touch gets the same focus animation as remote navigation.
        if (JuHoverHelper.sTouchMode) {
            mBasicInfoLayout.setFocusableInTouchMode(true);
            mModifyPhoneLayout.setFocusableInTouchMode(true);
            mResetPolicyLayout.setFocusableInTouchMode(true);
            mLogoutLayout.setFocusableInTouchMode(true);
            mLoginHistoryLayout.setFocusableInTouchMode(true);
            mConsumeRecordLayout.setFocusableInTouchMode(true);
            mWatchHistoryLayout.setFocusableInTouchMode(true);
        }

        // Must run after the lookups above, because it casts these layouts to
        // IMemberFocusContainer.
        setLayoutScale();

        // Without the account info API no data is rendered here; only the 5-second timer below
        // still signals the host.
        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
            AccountCustomerInfo accountCustomerInfo =
                    PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class);
            mCurName = accountCustomerInfo.getNickName();
            LogUtil.d(TAG, "mCurName is ", mCurName);
            // An empty nickname leaves the rows unfilled for now; the listener fills them once
            // accountDetailNotifyChange fires.
            if (TextUtils.isEmpty(mCurName)) {
                if (listener != null && PlatformContext.getInstance().getAccountRegisterApi() != null) {
                    PlatformContext.getInstance().getAccountRegisterApi().register(listener);
                }
            } else {
                updateView();
            }
        }

        // Fallback after 5000 ms: the host always receives notifyDataReady, even if no account
        // data has arrived. A fetch is requested only if the nickname is still empty both in
        // mCurName and in the cache; its callbacks only log, and rendering is left to the
        // listener.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "delay is 5s, notifyDataReady");
                getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                if (TextUtils.isEmpty(mCurName)
                        && PlatformContext.getInstance().getAccountInfoApi() != null
                        && TextUtils.isEmpty(PlatformContext.getInstance().getAccountInfoApi()
                        .syncGetData(AccountCustomerInfo.class).getNickName())) {
                    PlatformContext.getInstance().getAccountInfoApi().asyncGetAccountCustomerInfo(3, new ICallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            LogUtil.d(TAG, "delay requestCustomInfo success");
                        }

                        @Override
                        public void onFailure(int errorCode, String message) {
                            LogUtil.i(TAG, "delay requestCustomInfo failed");
                        }
                    });
                }
            }
        }, 5000L);
    }

    /**
     * The order is: signal the host, fill the rows, then report. For example, a view created at
     * elapsed 1000 ms whose data renders at 1800 ms reports showduration 800.
     */
    private void updateView() {
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        updateUserInfo();
        report200002(mCreateTime);
    }

    /**
     * Public, and also called from the refetch in updateCustomerInfo. It returns early when the
     * fragment has no context, because the dimensions and Glide calls below need one.
     */
    public void updateUserInfo() {
        LogUtil.i(TAG, "updateViewUserInfo()");
        if (getContext() == null) {
            return;
        }
        mCurUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
        mTelephone = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhone();
        // The raw mobile number only tests whether a phone is bound; the masked disPlayPhone is
        // what gets shown. The button label switches between modify and bind accordingly.
        if (!TextUtils.isEmpty(mTelephone)) { //是否绑定手机
            mTelephone = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).disPlayPhone;
            mModifyPhoneTv.setText("修改手机号");
        } else {
            mModifyPhoneTv.setText("绑定手机号");
        }
        // Refreshed on every call, so the comparison after a refetch sees the newest nickname.
        mCurName = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
        // A non-empty URL loads into the avatar with center-crop and circle transforms; an empty
        // one falls back to the default drawable set as the background.
        if (!TextUtils.isEmpty(mCurUrl)) {
            GlideUtils.loadImageViewNoPlace(
                    getContext(),
                    mCurUrl,
                    R.drawable.resource_account_default_img,
                    mHeadImg,
                    new ICenterCrop(getContext()), new CircleTransView(getContext())
            );
        } else {
            mHeadImg.setBackgroundResource(R.drawable.resource_account_default_img);
        }
        // With a bound phone, row 1 shows the phone and row 2 the nickname. Without one, row 1
        // shows the nickname and row 2 is hidden here, though updateThirdUserId may reuse it for
        // the ID.
        mFirstLineLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mTelephone)) {
            mTvFirstLineTitle.setText("账号");
            mTvFirstLineValue.setText(mTelephone);
            mSecondLineLayout.setVisibility(View.VISIBLE);
            mTvSecondLineTitle.setText("昵称");
            mTvSecondLineValue.setText(mCurName);
            setLeftMagin(mTvFirstLineValue, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_65));
            setLeftMagin(mTvSecondLineValue, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_65));
        } else {
            mTvFirstLineTitle.setText("昵称");
            mTvFirstLineValue.setText(mCurName);
            mSecondLineLayout.setVisibility(View.GONE);
            setLeftMagin(mTvFirstLineValue, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_65));
        }
        // Must follow the row setup above, since updateThirdUserId may re-show row 2.
        // setExposureTag comes last so the phone object id matches the label just set.
        updateThirdUserId();
        setExposureTag();
    }

    /**
     * Handles three cases. If an ID exists and the license is "icntv", the three record rows show.
     * If an ID exists under another license, they hide and mThirdUserId is cleared. If there is no
     * ID, row 3 and the record rows hide. Example: no phone and ID "123" gives row 1 as the
     * nickname, row 2 as "账号ID 123", and row 3 gone.
     */
    private void updateThirdUserId() {
        String showUserId = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).showUserId;
        if (!TextUtils.isEmpty(showUserId)) {
            String license = LicenseManager.getLicense();
            if ("icntv".equals(license)) {
                mThirdUserId = showUserId;
                mLoginHistoryLayout.setVisibility(View.VISIBLE);
                mConsumeRecordLayout.setVisibility(View.VISIBLE);
                mWatchHistoryLayout.setVisibility(View.VISIBLE);
            } else {
                mThirdUserId = "";
                mLoginHistoryLayout.setVisibility(View.GONE);
                mConsumeRecordLayout.setVisibility(View.GONE);
                mWatchHistoryLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mTelephone)) {//绑定手机
                mThirdLineLayout.setVisibility(View.VISIBLE);
                mTvThirdLineTitle.setText("账号ID");
                mTvThirdLineValue.setText(showUserId);
                // The ID value uses the dimen_36 offset, while the phone and nickname values use
                // dimen_65.
                setLeftMagin(mTvThirdLineValue, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36));
            } else {//未绑手机
                mSecondLineLayout.setVisibility(View.VISIBLE);
                mTvSecondLineTitle.setText("账号ID");
                mTvSecondLineValue.setText(showUserId);
                mThirdLineLayout.setVisibility(View.GONE);
                setLeftMagin(mTvSecondLineValue, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_36));
            }
        } else {
            mThirdLineLayout.setVisibility(View.GONE);
            mLoginHistoryLayout.setVisibility(View.GONE);
            mConsumeRecordLayout.setVisibility(View.GONE);
            mWatchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The cast requires the view's parent to be a RelativeLayout; setLayoutParams re-applies the
     * params so the new margin triggers a layout pass.
     */
    private void setLeftMagin(View view, int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Tags each of the seven rows with an exposure bean for product "8" and the shared mShowTs,
     * whether or not the row is visible. The modify-phone object id follows the same empty-phone
     * test as the label and onClick.
     */
    private void setExposureTag() {
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("account_basic_info_ele", "账号信息"), "8", mShowTs),
                mBasicInfoLayout
        );
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("account_modify_phone_ele", TextUtils.isEmpty(mTelephone) ? "绑定手机号" : "修改手机号"), "8", mShowTs),
                mModifyPhoneLayout
        );
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("account_reset_policy_ele", "撤回隐私政策"), "8", mShowTs),
                mResetPolicyLayout
        );
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("account_logout_ele", "退出登录"), "8", mShowTs),
                mLogoutLayout
        );
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("login_record_ele", "登录记录"), "8", mShowTs),
                mLoginHistoryLayout
        );
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("consume_record_ele", "消费记录"), "8", mShowTs),
                mConsumeRecordLayout
        );
        ExposureUtils.setViewTag(
                ExposureUtils.buildItemBean(getLogInfo("watch_history_ele", "观看历史"), "8", mShowTs),
                mWatchHistoryLayout
        );

        // The trace waits for the next global layout, so it runs against the freshly measured
        // rows.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mRootLayout onGlobalLayout");
                // The listener removes itself first so it fires once; each updateUserInfo call
                // adds a new one-shot listener.
                mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The trace runs only when the container implements IExposureExternalContainer.
                if (mRootLayout instanceof IExposureExternalContainer) {
                    mRootLayout.setProductCode("8");
                    ExposureUtils.exposureTrace(getActivity(), mRootLayout, true);
                }
            }
        });
    }

    /**
     * Sends the same page show through two reporters: LogReporter gets a PageShowLogInfo stored in
     * the inherited mPageShowLogInfo, and LogReportManager gets report_200002. The "-1" values
     * fill fields this page does not use.
     */
    private void report200002(long startTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("subtypecode", "97006002");
        map.put("typecode", "97006");
        // For example, a startTime of 1000 and a current time of 1800 give a showDuration of 800
        // ms.
        long showDuration = SystemClock.elapsedRealtime() - startTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(showDuration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1")
                .component("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .curpageid("-1")
                .pageActivity(getActivity(), map)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", showDuration, "1");
    }


    @Override
    public void onDestroyView() {
        // Cleanup order: presenter, optional tab refresh, listener, dialog, then all handler
        // callbacks.
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
        LogUtil.i(TAG, "needRefresh = ", needRefresh);
        // The tab refresh event is posted only if the edit-info dialog was opened during this
        // view's life.
        if (needRefresh && PlatformContext.getInstance().getPlatService(IEventDistributionService.class) != null) {
            IEventDistributionService distributionService =
                    PlatformContext.getInstance().getPlatService(IEventDistributionService.class);
            distributionService.postEvent(new TabRefreshEvent("refresh_data"));
        }
        // Unregisters even when the nickname was present at creation and nothing was registered.
        if (listener != null && PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(listener);
        }
        if (mQrDialog != null && mQrDialog.isShowing()) {
            mQrDialog.safeDismiss();
        }
        if (mHandler != null) {
            // A null token removes every pending runnable, including the 5-second fallback and any
            // queued refetch result.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Requests fresh customer info (argument 3); failure only logs. It is called from onDismiss
     * and from onActivityResult for code 7, and the latter checks the API for null first.
     */
    private void updateCustomerInfo() {
        PlatformContext
                .getInstance()
                .getAccountInfoApi()
                .asyncGetAccountCustomerInfo(3, new ICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Posting to mHandler runs the view updates on the main looper.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i(TAG, "updateCustomInfo success");
                                updateUserInfo();
                                LogUtil.i(TAG, "mCurName = ", mCurName, "mPreName = ", mPreName, "mCurUrl = ", mCurUrl, "mPreUrl = ", mPreUrl);
                                // TextUtils.equals treats two nulls as equal. For example, a
                                // snapshot name of "A" and a refreshed name of "B" send the
                                // broadcast, while an unchanged name and URL send nothing.
                                if (!TextUtils.equals(mCurName, mPreName) || !TextUtils.equals(mCurUrl, mPreUrl)) {
                                    Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.UPDATE_PIC");
                                    // If the fragment has detached by the time the post runs, the
                                    // broadcast is skipped.
                                    if (getContext() != null) {
                                        getContext().sendBroadcast(intent);
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        LogUtil.i(TAG, "updateCustomInfo failed");
                    }
                });
    }

    /**
     * The fragment is the dismiss listener, so closing the edit dialog snapshots the name and URL
     * and then triggers a refetch in onDismiss.
     */
    private void showQrDialog(Context context) {
        mQrDialog = new JuCommonDialog.Builder().build(context);
        mQrDialog.setTitle(context.getResources().getString(R.string.member_uibase_text_dialog));
        EditInfoQrView editInfoQrView = new EditInfoQrView(context);
        mQrDialog.setCustomView(editInfoQrView);
        mQrDialog.setOnDismissListener(this);
        mQrDialog.safeShow();
    }


    @Override
    public void onClick(View v) {
        // Clicks arriving while the fragment is detached are ignored entirely, including the click
        // log.
        if (getContext() == null) {
            return;
        }
        // Focus moves before the action, so a tapped row is focused just as it would be with the
        // remote.
        dealTouchEvent(v);
        String pageType = CUR_PAGE_TYPE;
        String objectId = "";
        String elementType = "BUTTON";
        String elementId = "";
        String code = "-1";
        int id = v.getId();
        if (id == R.id.basic_info) { //账号信息
            objectId = "账号信息";
            elementId = "account_basic_info_ele";
            // The dialog opens, and needRefresh is set, only while the host Activity exists and is
            // not finishing; the click is still logged either way.
            if (isValid()) {
                showQrDialog(getContext());
                if (!needRefresh) {
                    needRefresh = true;
                }
            }
        } else if (id == R.id.modify_phone_layout) { //修改手机
            objectId = TextUtils.isEmpty(mTelephone) ? "绑定手机号" : "修改手机号";
            elementId = "account_modify_phone_ele";
            jumpModifyPhonePage();
        } else if (id == R.id.reset_policy_layout) { //撤回隐私政策
            objectId = "撤回隐私政策";
            elementId = "account_reset_policy_ele";
            jumpWithdrawAgreePage();
        } else if (id == R.id.logout_layout) { //退出登录
            objectId = "退出登录";
            elementId = "account_logout_ele";
            jumpLogoutPage();
        } else if (id == R.id.rr_login_history) { //登录历史
            objectId = "登录记录";
            elementId = "login_record_ele";
            // The type codes "101", "102" and "103" select which record QR WechatRecordView loads
            // for mThirdUserId.
            showWeChatDialog("101", objectId);
        } else if (id == R.id.rr_consume_record) { //消费记录
            objectId = "消费记录";
            elementId = "consume_record_ele";
            showWeChatDialog("102", objectId);
        } else if (id == R.id.rr_watched_history) { //观看历史
            objectId = "观看历史";
            elementId = "watch_history_ele";
            showWeChatDialog("103", objectId);
        }
        // Every matched click ends up here after its action; the same object and element ids go to
        // both LogReporter and LogReportManager.
        SecondPageClickLogInfo logInfo = new SecondPageClickLogInfo.Builder()
                .curpagetype(pageType)
                .objecttype("9900")
                .objectid(objectId)
                .curpageid("-1")
                .productcode("8")
                .elementtype(elementType)
                .elementView(v, elementId, null)
                .extracode(code)
                .parenttype("-1")
                .parentid("-1")
                .rowindex(-1)
                .posindex(-1)
                .algid("-1")
                .extra("-1")
                .userpkg("-1")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", "9900", objectId, "");
    }

    private boolean isValid() {
        // Returns false when the context is not an Activity or the Activity is finishing.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    /**
     * hasFocusable is true if the view or a descendant can take focus. Both requests are made only
     * when it is not already focused, so a row that already has focus keeps its state.
     */
    private void dealTouchEvent(View v) {
        LogUtil.i(TAG, "view.hasFocusable():", v.hasFocusable(), ", view.hasFocus():", v.hasFocus());
        if (v.hasFocusable() && !v.hasFocus()) {
            v.requestFocus();
            v.requestFocusFromTouch();
        }
    }

    /**
     * Builds the exposure record with the same page type, object type "9900" and element id as the
     * click log, so exposure and click events for a row share identifiers.
     */
    private LogInfo getLogInfo(String elementid, String objectId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpageid("-1");
        logInfo.setCurpagetype(CUR_PAGE_TYPE);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectId);
        logInfo.elementType = "BUTTON";
        logInfo.elementid = elementid;
        logInfo.setParentid("-1");
        logInfo.setParenttype("-1");
        logInfo.setRowindex("-1");
        logInfo.setPosindex("-1");
        logInfo.setAlgid("-1");
        logInfo.setExtra("-1");
        logInfo.setExtraCode("-1");
        logInfo.userpkg = "-1";
        return logInfo;
    }

    @Override
    protected IBaseInfoContract.IBasicInfoPresenter createPresenter(Context context) {
        return null;
    }

    /**
     * Results for request codes 7 and 6 return through onActivityResult; the logout page below
     * uses 12, which onActivityResult does not handle.
     */
    private void jumpModifyPhonePage() {
        JuUriRequest request = new JuUriRequest(getActivity(), "AccountUI", "/modifyPhone");
        request.activityRequestCode(7);
        request.start();
    }

    private void jumpWithdrawAgreePage() {
        JuUriRequest request = new JuUriRequest(getActivity(), "AccountUI", "/withdrawAgree");
        request.activityRequestCode(6);
        request.start();
    }

    private void jumpLogoutPage() {
        // Passes jumpLoginPage as true and forwards AccountManagerFragment.sDependThird as
        // isDependThirdAccount.
        JuUriRequest request = new JuUriRequest(getContext(), "MemberUI", "/member/logout");
        request.putExtra("jumpLoginPage", true);
        request.putExtra("isDependThirdAccount", AccountManagerFragment.sDependThird);
        request.activityRequestCode(12)
                .start();
    }

    /**
     * This dialog is local: it has no dismiss listener here, so closing it triggers no refetch,
     * and it is not held in mQrDialog. Back and cancel both dismiss it.
     */
    private void showWeChatDialog(String type, String title) {
        JuCommonDialog commonDialog = new JuCommonDialog.Builder().build(getContext());
        commonDialog.setTitle(getContext().getResources().getString(R.string.member_uibase_user_wechat_scan, title));
        WechatRecordView view = new WechatRecordView(getContext());
        view.updateWechatQr(type, mThirdUserId);
        // When the view reports onRefresh, a "刷新二维码" positive button is added and focused, and the
        // back button is pushed down by dimen_24. Pressing the refresh button reloads the QR,
        // passes null for the positive slot, resets the back button's margin and returns focus to
        // it.
        view.setRefreshListener(new WechatRecordView.RefreshListener() {
            @Override
            public void onRefresh() {
                JuCommonDialog.ButtonInfo refreshInfo = new JuCommonDialog.ButtonInfo();
                refreshInfo.setText("刷新二维码");
                refreshInfo.setClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtil.i(TAG, "onClick");
                        view.updateWechatQr(type, mThirdUserId);
                        commonDialog.setButton(null, DialogInterface.BUTTON_POSITIVE);
                        View button = commonDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        if (button != null) {
                            setLayoutTopMagin(button, 0);
                            button.requestFocus();
                        }
                    }
                });
                commonDialog.setButton(refreshInfo, DialogInterface.BUTTON_POSITIVE);
                View button = commonDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    setLayoutTopMagin(button, 0);
                    JuHoverHelper.bindHoverEventOnView(getContext(), button);
                    button.requestFocus();
                }
                JuButton button1 = commonDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (button1 != null) {
                    JuButton button2 = button1;
                    setLayoutTopMagin(button2, getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_24));
                }
            }
        });
        commonDialog.setCustomView(view);

        // The back button starts with a zero top margin and initial focus, so a remote can close
        // the dialog at once.
        JuCommonDialog.ButtonInfo backInfo = new JuCommonDialog.ButtonInfo();
        backInfo.setText("返回");
        backInfo.setClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commonDialog.safeDismiss();
            }
        });
        commonDialog.setButton(backInfo, DialogInterface.BUTTON_NEGATIVE);
        View button = commonDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            setLayoutTopMagin(button, 0);
            JuHoverHelper.bindHoverEventOnView(getContext(), button);
            button.requestFocus();
        }
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.d(TAG, "onCancel");
                commonDialog.safeDismiss();
            }
        });
        commonDialog.safeShow();
    }

    /**
     * The cast requires the button's layout params to be MarginLayoutParams.
     */
    private void setLayoutTopMagin(View button, int topMagin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        layoutParams.topMargin = topMagin;
        button.setLayoutParams(layoutParams);
    }

    /**
     * The snapshot must be taken before the refetch so that updateCustomerInfo compares the
     * pre-dialog values with the refreshed ones.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        LogUtil.i(TAG, "onDismiss()");
        mPreUrl = mCurUrl;
        mPreName = mCurName;
        updateCustomerInfo();
    }

    /**
     * The basic-info row gets the user-rights focus config and the other six rows get the coupon
     * config. A failed cast is caught and logged, and any rows after the failing one get no
     * config.
     */
    private void setLayoutScale() {
        try {
            IMemberFocusContainer basicInfoContainer = (IMemberFocusContainer) mBasicInfoLayout;
            MemberFocusAnimUtils.setUserRightsItemConfig(getContext(), basicInfoContainer.getAnimationHelper());
            IMemberFocusContainer modifyPhoneContainer = (IMemberFocusContainer) mModifyPhoneLayout;
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), modifyPhoneContainer.getAnimationHelper());
            IMemberFocusContainer withdrawContainer = (IMemberFocusContainer) mResetPolicyLayout;
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), withdrawContainer.getAnimationHelper());
            IMemberFocusContainer logoutContainer = (IMemberFocusContainer) mLogoutLayout;
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), logoutContainer.getAnimationHelper());
            IMemberFocusContainer loginContainer = (IMemberFocusContainer) mLoginHistoryLayout;
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), loginContainer.getAnimationHelper());
            IMemberFocusContainer consumeContainer = (IMemberFocusContainer) mConsumeRecordLayout;
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), consumeContainer.getAnimationHelper());
            IMemberFocusContainer watchContainer = (IMemberFocusContainer) mWatchHistoryLayout;
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), watchContainer.getAnimationHelper());
        } catch (Exception e) {
            LogUtil.e(TAG, "e = ", e);
        }

    }

    /**
     * Only RESULT_OK is acted on. Code 6 with withdraw_user_protocol true finishes the host
     * Activity and returns before super. Code 7 refetches so the new phone shows. All other cases
     * fall through to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 6: // withdraw privacy policy
                        if (data != null && data.getBooleanExtra("withdraw_user_protocol", false)) {
                            if (getActivity() != null) {
                                getActivity().finish();
                                return;
                            }
                        }
                        break;
                    case 7: // modify phone
                        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
                            updateCustomerInfo();
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
