/*
 * Shows the signed-in user's account details (avatar, account text, nickname, birthday,
 * integration platform ID) with three clickable rows: one opens an edit dialog, and the other two
 * open other pages. onCreate checks the login state and either starts a login page or reads the
 * launch extras. onViewCreated binds the views and fills them at once if a nickname is cached;
 * otherwise it waits for the account listener and retries after five seconds. Closing the dialog
 * saves the old nickname and avatar, then fetches the profile again and compares. onDestroyView
 * undoes the registrations, delayed work and static flag set up along the way.
 */
package com.ju.component.member.accountmanager.fragment.basicinfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.member.accountmanager.AccountManagerFragment;
import com.ju.component.member.accountmanager.statusbar.AccountManagerStatusBarView;
import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowFragment;
import com.ju.component.member.base.view.MemberContainerRelativeLayout;
import com.ju.component.member.columnalbum.utils.MemberUiHelp;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.focus.IMemberFocusContainer;
import com.ju.component.member.focus.MemberFocusAnimUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.StringUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.homepage.entity.TabRefreshEvent;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.dialog.JuCommonDialog;
import com.ju.view.exposure.IExposureExternalContainer;

import java.util.HashMap;

public class BasicInfoNoSideFragment extends IPageShowFragment<IBaseInfoContract.IBasicInfoPresenter> implements View.OnClickListener, DialogInterface.OnDismissListener {
    public static final String TAG = "BasicInfoNoSideFragment";
    /**
     * Local broadcast action watched by the receiver from registerLocalReceiver; receiving it
     * closes the host activity once isLoginStatus is true.
     */
    private static final String ACTION_ACCOUNT_FINISH_ALL = "com.zalmevik.hitv.account.action.finish.all";
    private ImageView mHeadImg;
    private TextView mAccount;
    private TextView mNickName;
    private TextView mBirthday;
    private TextView mPlatformId;// 集成平台ID
    private AccountManagerStatusBarView mTopBarView;
    private RelativeLayout mBasicInfoLayout;
    private RelativeLayout mResetPolicyLayout;// 撤回隐私政策
    private RelativeLayout mLogoutLayout;
    /**
     * mCurUrl and mCurName hold the values last shown; mPreUrl and mPreName are copies taken in
     * onDismiss, so updateCustomerInfo can tell whether the dialog changed them.
     */
    private String mCurUrl;
    private String mPreUrl;
    private String mCurName;
    private String mPreName;

    /**
     * Built on the first showQrDialog call and reused afterwards; each showing gets a new content
     * view.
     */
    private JuCommonDialog mQrDialog;
    private View mRootView;
    private MemberContainerRelativeLayout mRootLayout;

    /**
     * 返回发送埋点需要的曝光时间(onViewCreated中)
     */
    private long mCreateTime;
    /**
     * Wall-clock time as a string, stamped on every exposure tag, while mCreateTime uses
     * elapsedRealtime and is only for measuring duration.
     */
    private String mShowTs;

    /**
     * The type code and subtype code joined by an underscore; the same value is sent in the
     * page-show, click and exposure reports.
     */
    private static final String CUR_PAGE_TYPE = "97006_97006002";
    /**
     * Set only when the edit dialog is actually shown; onDestroyView then tells other pages to
     * reload their data.
     */
    private boolean needRefresh;
    private BroadcastReceiver mReceiver;//接收关闭全部账户页面的消息
    private LocalBroadcastManager mManager;
    /**
     * Read from isHiLogin in onCreate; while false, a finish-all broadcast only sets it to true
     * and does not close the page.
     */
    private boolean isLoginStatus; // 监听登录退出，比较登录变化导致页面关闭
    /**
     * Bound to the main looper so posted work touches views on the UI thread; onDestroyView clears
     * everything queued on it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in onViewCreated only when no nickname is cached yet; the detail notification
     * then fills the page in.
     */
    private IAccountInfoChangeListener listener = new IAccountInfoChangeListener() {

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountData, int type) {

        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo data) {
            LogUtil.d(TAG, "accountDetailNotifyChange");
            // Each call also sends a page-show report, with the duration measured from
            // onViewCreated up to the moment the data arrived.
            updateView();
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");
        // The login state is recorded before the check below, so the broadcast receiver can
        // compare against how the page was opened.
        isLoginStatus = PlatformContext.getInstance().isHiLogin();
        // A user who is not logged in gets the login page with request code 1001; onActivityResult
        // either reads the extras or closes the activity.
        if (!MdToolsAdapt.isLogin()) {
            MemberUiHelp.showLogin(getContext(), 1001);
        } else {
            startLoadingData();
        }
    }

    @Override
    protected IBaseInfoContract.IBasicInfoPresenter createPresenter(Context context) {
        // No presenter is created, which is why onDestroyView checks getPresenter() for null.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // Kept in mRootView because onViewCreated looks up all child views through this reference.
        mRootView = inflater.inflate(R.layout.member_fragment_basic_info_no_side, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Taken before any data loads, so the reported show duration includes the time spent
        // waiting for the profile.
        mCreateTime = SystemClock.elapsedRealtime();
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        mTopBarView = mRootView.findViewById(R.id.top_bar_layout);
        mPlatformId = mRootView.findViewById(R.id.platform_id);
        mRootLayout = mRootView.findViewById(R.id.basic_auto_focus_rl);
        mBasicInfoLayout = mRootView.findViewById(R.id.basic_info);
        mHeadImg = mRootView.findViewById(R.id.head_img);
        mAccount = mRootView.findViewById(R.id.account);
        mNickName = mRootView.findViewById(R.id.nick_name);
        mBirthday = mRootView.findViewById(R.id.birthday);
        mResetPolicyLayout = mRootView.findViewById(R.id.reset_policy_layout);
        mLogoutLayout = mRootView.findViewById(R.id.logout_layout);
        mBasicInfoLayout.setOnClickListener(this);
        mResetPolicyLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);

        // In touch mode the rows must be focusable, or dealTouchEvent could not move focus to a
        // tapped row.
        if (JuHoverHelper.sTouchMode) {
            mBasicInfoLayout.setFocusableInTouchMode(true);
            mResetPolicyLayout.setFocusableInTouchMode(true);
            mLogoutLayout.setFocusableInTouchMode(true);
        }
        setLayoutScale();
        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
            // A non-empty cached nickname is taken as proof the profile is loaded and the page is
            // filled right away; an empty one means waiting for the listener.
            mCurName = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();
            LogUtil.d(TAG, "mCurName is ", mCurName);
            if (TextUtils.isEmpty(mCurName)) {
                if (listener != null && PlatformContext.getInstance().getAccountRegisterApi() != null) {
                    PlatformContext.getInstance().getAccountRegisterApi().register(listener);
                }
            } else {
                updateView();
            }
        }

        // Fallback after 5 seconds: if the nickname is still empty both here and in the cached
        // data, fresh customer info is requested with type 3. The callbacks only log, so the page
        // updates only through the listener registered above.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "delay is 5s, notifyDataReady");
                if (TextUtils.isEmpty(mCurName) && PlatformContext.getInstance().getAccountInfoApi() != null && TextUtils.isEmpty(PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName())) {
                    PlatformContext.getInstance().getAccountInfoApi().asyncGetAccountCustomerInfo(
                            3,
                            new ICallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean result) {
                                    LogUtil.d(TAG, "delay requestCustomInfo success");
                                }

                                @Override
                                public void onFailure(int errorCode, String msg) {
                                    LogUtil.i(TAG, "delay requestCustomInfo failed");
                                }
                            });
                }
            }
        }, 5 * 1000);
        // Registered after the views are bound; onDestroyView unregisters it with the same manager
        // and receiver.
        registerLocalReceiver();
        mTopBarView.getTitleViewAdapter().setData(true);
        // Initial focus goes to the basic info row, the same row that dispatchKeyEvent keeps focus
        // on.
        mBasicInfoLayout.requestFocus();
    }

    /**
     * Fills the visible fields from cached data, starts the separate platform ID request, then
     * reports the page show. The report therefore runs before the platform ID arrives.
     */
    private void updateView() {
        updateUserInfo();
        updatePlatFormId();
        report200002(mCreateTime);
    }

    /**
     * Requests the ID from the member API with type 2. A non-empty value is shown with a label; an
     * empty value or a failure hides the line, so no stale ID is left on screen.
     */
    private void updatePlatFormId() {
        if (PlatformContext.getInstance().getMemberApi() != null) {
            PlatformContext.getInstance().getMemberApi().asyncGetData(String.class, 2, new ICallback<String>() {
                @Override
                public void onSuccess(String platFormId) {
                    LogUtil.i(TAG, "platFormId is ", platFormId);
                    if (!TextUtils.isEmpty(platFormId)) {
                        mPlatformId.setText("集成平台ID：" + platFormId);
                        mPlatformId.setVisibility(View.VISIBLE);
                    } else {
                        mPlatformId.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    mPlatformId.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 页面展示更新个人信息
     */
    public void updateUserInfo() {
        // Every field is read through a separate syncGetData call on the account info API. This
        // method assumes that API is non-null, unlike onViewCreated, which checks it first.
        LogUtil.i(TAG, "updateViewUserInfo()");

        mCurUrl = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getHeaderUrl();
        String mProviderKey = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getMobilePhone();
        mCurName = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).getNickName();

        long birthdayTime = PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).birthday;
        // With a URL, Glide loads the avatar with center crop and a circle transform, using the
        // default image as its fallback. With no URL, the default drawable is set as the
        // background instead.
        if (!TextUtils.isEmpty(mCurUrl)) {
            GlideUtils.loadImageViewNoPlace(getContext(), mCurUrl, R.drawable.resource_account_default_img
                    , mHeadImg, new ICenterCrop(getContext()), new CircleTransView(getContext()));
        } else {
            mHeadImg.setBackgroundResource(R.drawable.resource_account_default_img);
        }

        // 未绑定手机号的用户显示loginName，剩余情况下显示disPlayPhone
        String text = TextUtils.isEmpty(mProviderKey) ?
                PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).loginName
                : PlatformContext.getInstance().getAccountInfoApi().syncGetData(AccountCustomerInfo.class).disPlayPhone;
        mAccount.setText(text);
        // An empty nickname does not overwrite the text already shown.
        if (!TextUtils.isEmpty(mCurName)) {
            mNickName.setText(mCurName);
        }

        // The stored birthday is a long timestamp, formatted as year-month-day with the yyyy-MM-dd
        // pattern.
        String birthday = StringUtils.convertDateTimeToYMD(birthdayTime, "yyyy-MM-dd");
        mBirthday.setText(birthday);

        // Tags are set again on each refresh but keep the same mShowTs, so every exposure from one
        // page visit carries one timestamp.
        setExposureTag();
    }

    /**
     * Tags each row with a LogInfo holding its element id and display name under product code 8.
     * The root layout gets the same product code and starts exposure tracking only if it
     * implements IExposureExternalContainer.
     */
    private void setExposureTag() {
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo("account_basic_info_ele", "账号信息"), "8", mShowTs), mBasicInfoLayout);
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo("account_reset_policy_ele", "撤回隐私政策"), "8", mShowTs), mResetPolicyLayout);
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo("account_logout_ele", "退出登录"), "8", mShowTs), mLogoutLayout);
        if (mRootLayout instanceof IExposureExternalContainer) {
            mRootLayout.setProductCode("8");
            ExposureUtils.exposureTrace(getActivity(), mRootLayout, true);
        }
    }

    /**
     * Sends the page-show event through two channels, first as a PageShowLogInfo through
     * LogReporter and then through LogReportManager, with the same page type and duration. The
     * result is stored in the inherited mPageShowLogInfo field.
     */
    private void report200002(long createTime) {
        HashMap<String, String> resultMap = new HashMap<>();
        resultMap.put("subtypecode", "97006002");
        resultMap.put("typecode", "97006");
        // Example: if the view was created at 1000 ms of elapsed time and the data arrives at 3500
        // ms, the reported duration is 2500.
        long duration = SystemClock.elapsedRealtime() - createTime;
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .showduration(duration)
                .eventresult("1")
                .productcode("8")
                .timeticks("-1").component("-1").extra("-1")
                .parentid("-1").parenttype("-1").status("-1")
                .userpkg("-1").vsessionid("-1").curpageid("-1")
                .pageActivity(getActivity(), resultMap).build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        LogReportManager.getInstance().report_200002(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", duration, "1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (getPresenter() != null) {
            // Only runs when the base class provides a presenter, since createPresenter here
            // returns null.
            getPresenter().destroy();
        }
        LogUtil.i(TAG, "needRefresh = ", needRefresh);
        // The tab refresh event goes out only if the edit dialog was opened, so simply viewing the
        // page causes no reload elsewhere.
        if (needRefresh) {
            if (PlatformContext.getInstance().getPlatService(IEventDistributionService.class) != null) {//主题分发
                PlatformContext.getInstance().getPlatService(IEventDistributionService.class).postEvent(new TabRefreshEvent("refresh_data"));
            }
        }
        if (listener != null && PlatformContext.getInstance().getAccountRegisterApi() != null) {
            PlatformContext.getInstance().getAccountRegisterApi().unRegister(listener);
        }
        if (mQrDialog != null && mQrDialog.isShowing()) {
            // An open dialog is dismissed here so it does not outlive the view it belongs to.
            mQrDialog.safeDismiss();
        }
        if (mHandler != null) {
            // Removes the pending 5-second retry and any posted profile update, so none of them
            // reach views that are already gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mManager != null && mReceiver != null) {
            // Both references are set only when registerLocalReceiver got past its null checks, so
            // a page that never registered skips this step.
            mManager.unregisterReceiver(mReceiver);
        }
        // The static flag is cleared so the next page starts from false until startLoadingData
        // reads that page's own extras.
        AccountManagerFragment.sDependThird = false;
    }

    //更新当前界面
    private void updateCustomerInfo() {
        // Requests fresh customer info with type 3 and does the work on the main handler when it
        // succeeds. It refreshes the views, then sends a system-wide broadcast if the nickname or
        // avatar URL differs from the copies saved in onDismiss. Example: nickname A becomes B
        // with the same URL, so the broadcast is sent.
        PlatformContext.getInstance().getAccountInfoApi().asyncGetAccountCustomerInfo(
                3,
                new ICallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i(TAG, "updateCustomInfo success");
                                // A null context means the fragment has been detached, so the
                                // views must not be touched.
                                if (getContext() == null) {
                                    return;
                                }
                                updateUserInfo();
                                LogUtil.i(TAG, "mCurName = ", mCurName, "mPreName = ", mPreName, "mCurUrl = ", mCurUrl, "mPreUrl = ", mPreUrl);
                                // TextUtils.equals treats two nulls as equal, so a field that was
                                // empty before and after does not count as a change.
                                if (!(TextUtils.equals(mCurName, mPreName) && TextUtils.equals(mCurUrl, mPreUrl))) {
                                    //昵称或头像与之前不一样时发送广播
                                    Intent intent = new Intent("com.zalmevik.hitv.hicloud.account.UPDATE_PIC");
                                    if (getContext() != null) {
                                        // Sent through the Context, so it reaches receivers
                                        // outside this app process, unlike the local finish-all
                                        // broadcast.
                                        getContext().sendBroadcast(intent);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        LogUtil.i(TAG, "updateCustomInfo failed");
                    }
                });
    }

    /**
     * The dialog is created once, but the title, a new EditInfoQrView and this dismiss listener
     * are set on every call before it is shown.
     */
    private void showQrDialog(Context context) {
        if (mQrDialog == null) {
            mQrDialog = new JuCommonDialog.Builder().build(context);
        }
        mQrDialog.setTitle(context.getResources().getString(R.string.member_uibase_text_dialog));//设置标题
        EditInfoQrView contentView = new EditInfoQrView(context);
        mQrDialog.setCustomView(contentView);
        // Closing the dialog runs onDismiss, which saves the old values and fetches the profile
        // again.
        mQrDialog.setOnDismissListener(this);
        mQrDialog.safeShow();
    }

    @Override
    public void onClick(View v) {
        // A detached fragment ignores the click entirely, so no report is sent either.
        if (getContext() == null) {
            return;
        }
        String elementid = "";
        String objectid = "";
        // Focus moves first, so a tapped row ends up highlighted just as a D-pad selection would
        // be.
        dealTouchEvent(v);
        if (v.getId() == R.id.basic_info) {
            // The dialog is not shown on a finishing activity, and needRefresh stays false in that
            // case.
            if (isValid()) {
                showQrDialog(getContext());
                if (!needRefresh) {
                    needRefresh = true;
                }
            }
            elementid = "account_basic_info_ele";
            objectid = "账号信息";
        } else if (v.getId() == R.id.reset_policy_layout) {
            jumpWithdrawAgreePage();
            elementid = "account_reset_policy_ele";
            objectid = "撤回隐私政策";
        } else if (v.getId() == R.id.logout_layout) {
            jumpLogoutPage();
            elementid = "account_logout_ele";
            objectid = "退出登录";
        }
        // Only the three rows use this listener, so each report carries one of their element ids
        // and names. A click is reported even if the dialog was skipped.
        LogReporter.getInstance().report(
                new SecondPageClickLogInfo.Builder()
                        .curpagetype(CUR_PAGE_TYPE)
                        .objecttype("9900")
                        .objectid(objectid)
                        .curpageid("-1")
                        .productcode("8")
                        .elementtype("BUTTON")
                        .elementView(v, elementid, null)
                        .extracode("-1")
                        .parenttype("-1")
                        .parentid("-1")
                        .rowindex(-1)
                        .posindex(-1)
                        .algid("-1")
                        .extra("-1")
                        .userpkg("-1").build()

        );
        // 按钮点击上报
        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, CUR_PAGE_TYPE, "-1", "9900", objectid, "");
    }

    private boolean isValid() {
        // True only when the context is an Activity that is not finishing. A non-Activity context
        // fails the check.
        return getContext() instanceof Activity && !((Activity) getContext()).isFinishing();
    }

    private void dealTouchEvent(View v) {
        // Focus is requested only for a focusable view that does not have it yet, so a second tap
        // on a focused row changes nothing.
        LogUtil.i(TAG, "view.hasFocusable():", v.hasFocusable(), ", view.hasFocus():", v.hasFocus());
        if (v.hasFocusable() && !v.hasFocus()) {
            v.requestFocus();
            //一个view接收到触摸事件phone上开始获得焦点。
            v.requestFocusFromTouch();
        }
    }

    private LogInfo getLogInfo(String elementid, String objectid) {
        // Builds the exposure record with the same page type and object type 9900 as the click
        // report, with the remaining fields set to -1.
        LogInfo logInfo = new LogInfo();
        {
            logInfo.setCurpageid("-1");
            logInfo.setCurpagetype(CUR_PAGE_TYPE);
            logInfo.setObjecttype("9900");
            logInfo.setObjectid(objectid);
        }
        logInfo.elementType = "BUTTON";
        logInfo.elementid = elementid;
        {
            logInfo.setParentid("-1");
            logInfo.setParenttype("-1");
            logInfo.setRowindex("-1");
            logInfo.setPosindex("-1");
            logInfo.setAlgid("-1");
            logInfo.setExtra("-1");
            logInfo.setExtraCode("-1");
            logInfo.userpkg = "-1";
        }
        return logInfo;
    }

    private void jumpModifyPhonePage() {
        // Request code 7; an OK result triggers updateCustomerInfo in onActivityResult.
        JuUriRequest request = new JuUriRequest(getActivity(), "AccountUI", "/modifyPhone");
        request.activityRequestCode(7).start();
    }

    private void jumpEditPwdPage() {
        // Started without a request code, so no result comes back to onActivityResult.
        JuUriRequest request = new JuUriRequest(getActivity(), "AccountUI", "/modifyPassWord");
        request.start();
    }

    private void jumpWithdrawAgreePage() {
        // Request code 6; the result closes the activity only if the withdraw_user_protocol extra
        // is true.
        JuUriRequest request = new JuUriRequest(getActivity(), "AccountUI", "/withdrawAgree");
        request.activityRequestCode(6).start();
    }
    private void jumpLogoutPage() {
        // Request code 12; any OK result closes the host activity. The static third-party flag is
        // passed along so the logout page can use it.
        JuUriRequest request = new JuUriRequest(getContext(), "MemberUI", "/member/logout");
        request.putExtra("jumpLoginPage", true);
        request.putExtra("isDependThirdAccount", AccountManagerFragment.sDependThird);
        request.activityRequestCode(12).start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The current values must be copied before the refetch, because updateUserInfo overwrites
        // mCurName and mCurUrl.
        LogUtil.i(TAG, "onDismiss()");
        mPreUrl = mCurUrl;
        mPreName = mCurName;
        updateCustomerInfo();
    }

    private void setLayoutScale() {
        // The rows are cast to IMemberFocusContainer. If a layout does not implement it, the
        // exception is logged and the rest of the setup continues without focus animation
        // settings.
        try {
            MemberFocusAnimUtils.setUserRightsItemConfig(getContext(), ((IMemberFocusContainer) mBasicInfoLayout).getAnimationHelper());
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), ((IMemberFocusContainer) mResetPolicyLayout).getAnimationHelper());
            MemberFocusAnimUtils.setCouponItemConfig(getContext(), ((IMemberFocusContainer) mLogoutLayout).getAnimationHelper());
        } catch (Exception e) {
            LogUtil.e(TAG, "e = ", e);
        }
    }

    private void startLoadingData() {
        // Copies isDependThirdAccount from the launch extras into the shared static flag,
        // defaulting to false. With no extras the flag keeps its current value.
        Bundle intent = getActivity().getIntent().getExtras();
        if (intent != null) {
            AccountManagerFragment.sDependThird = intent.getBoolean("isDependThirdAccount", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The login result returns early, so super is not called. Any other result from login
        // closes the host activity.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                startLoadingData();
            } else {
                getActivity().finish();
            }
            return;
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 7:
                        if (PlatformContext.getInstance().getAccountInfoApi() != null) {
                            updateCustomerInfo();
                        }
                        break;
                    case 6:
                        // Finishes and returns only when the protocol was actually withdrawn;
                        // otherwise control falls through to super.
                        if (data != null && data.getBooleanExtra("withdraw_user_protocol", false)) {
                            if (getActivity() != null) {
                                getActivity().finish();
                                return;
                            }
                        }
                        break;
                    case 12:
                        // Logout succeeded, so this account page is closed.
                        getActivity().finish();
                        break;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void registerLocalReceiver() {
        // A detached fragment registers nothing, and onDestroyView then skips unregistering
        // because the fields stay null.
        if (getContext() == null || getActivity() == null) {
            return;
        }
        if (mManager == null) {
            mManager = LocalBroadcastManager.getInstance(getContext());
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ACCOUNT_FINISH_ALL);
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // If the page opened logged in, the finish-all action closes it. Otherwise the
                    // first broadcast of any action only sets the flag, so a later one closes it.
                    if (isLoginStatus) {
                        if (ACTION_ACCOUNT_FINISH_ALL.equals(action)) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    } else {//未登录时收到广播，只记录为已登录
                        isLoginStatus = true;
                    }
                }
            };
        }
        mManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Any D-pad press is consumed and focus is pulled back to the basic info row, keeping focus on
     * that row. Other keys and key releases return false so they are handled elsewhere.
     */
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mBasicInfoLayout != null) {
                    mBasicInfoLayout.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }


}
