/*
 * Error screen for an account, driven by a three-state mMode that both button handlers switch on:
 * MODE_MAIN shows the message, MODE_SCAN shows a QR view, and MODE_CHANGE offers logout. Arguments
 * are read in initBundle and views are bound in initWidget. initData parses the QR parameters on a
 * worker thread and hands the map back to the main thread through mHandler. Logout goes through
 * the presenter, and a status-3 login callback opens the login page, whose result finishes the
 * activity. A broadcast receiver forwards scan messages to the QR view, and every exit reports a
 * numeric status to the calling activity.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.api.IAccountErrorContract;
import com.ju.component.account.ui.login.presenter.AccountErrorPresenter;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.view.AccountQrView;
import com.ju.component.account.ui.login.view.AccountShadowLinearLayout;
import com.ju.component.account.utils.AThreadPoolUtil;
import com.ju.control.button.JuButton;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.ParseSuperAppParamUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.jump.out.ThirdJump;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;

import java.util.Map;

/**
 * Subclasses supply the layout, the default main content and the scan-page button text, and
 * override setTitle to decide where titles are shown.
 */
public abstract class AccountErrorBaseFragment extends AccountBaseFragment<IAccountErrorContract.IAccountErrorPresenter> implements IAccountErrorContract.IAccountErrorView, AccountQrView.IQrActionListener {
    private String TAG=AccountErrorBaseFragment.class.getSimpleName();
    /**
     * Page-type codes sent as curpagetype in the reports. MAIN_PAGE_TYPE is also passed to the
     * login page as parentType.
     */
    private static final String MAIN_PAGE_TYPE = "989720_003";
    private static final String QR_PAGE_TYPE = "989720_004";
    private static final String LOGOUT_PAGE_TYPE = "989720_005";


    /**
     * Values of mMode, which starts at MODE_MAIN. From MAIN, the first button leads to SCAN and
     * the second to CHANGE. SCAN and CHANGE only finish the activity or log out and never return
     * to MAIN.
     */
    public static final int MODE_MAIN = 1;
    public static final int MODE_CHANGE = 2;
    public static final int MODE_SCAN = 3;

    protected String mMainTitle;
    protected String mMainContent;
    protected String mScanPageContent;
    protected String mMainBtnString;
    protected String mScanPageBtnString;
    protected String mJumpString;
    protected boolean isDependThirdAccount;
    protected String mCenterScanPageTip;

    protected TextView mTipContent;
    protected AccountShadowLinearLayout mFirstBtn;
    protected ProgressBar mFirstBtnLoading;
    protected TextView mFirstBtnTxt;
    protected JuButton mSecondBtn;
    protected RelativeLayout mMainContainer;
    protected AccountQrView mAccountQrView;


    protected TextView mLogoutContent;
    protected ImageView mLogoutSuccessImg;

    protected String mQrParamsString;
    private Map<String,String> mParseMap;

    protected boolean isVip;
    protected int mMode = 1;
    protected int mPageType;
    protected String mProductCode;
    protected String mParentType;
    protected String mParentId;
    protected int mStage;
    protected String mLongQrApi;

    /**
     * sid是对二维码的唯一标识
     */
    private String mQrId;

    /**
     * Registered in initBundle and unregistered in onDestroyView. It returns mHandler as its
     * callback handler.
     */
    private IUserLoginStatusChangeListener mLoginChangeListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity entity, int status) {
            LogUtil.d(TAG,"customerLoginStatusNotifyChange type is ",status);
            // Status 3 is the only value acted on. The first button shows the logout-success text
            // and icon, the spinner started in firstBtnClick is hidden, and the login page is
            // opened.
            if (status == 3) {
                if (getContext() != null) {
                    mFirstBtnTxt.setText("退出登录成功");
                }
                mLogoutSuccessImg.setVisibility(View.VISIBLE);
                mFirstBtnLoading.setVisibility(View.GONE);
                jumpToLogin();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private MessageInfoReceiver mMessageReceiver;
    private static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
    private static final String QR_SCAN_MESSAGE = "2001018";

    /**
     * 埋点属性
     */
    private static final String DEFAULT = "-1";


    @Override
    protected void initWidget() {
        mTipContent = (TextView) mRoot.findViewById(R.id.account_error_content);
        mFirstBtn = (AccountShadowLinearLayout) mRoot.findViewById(R.id.account_error_btn_container);
        mFirstBtnLoading = (ProgressBar) mRoot.findViewById(R.id.account_error_btn_loading);
        mFirstBtnTxt = (TextView) mRoot.findViewById(R.id.account_error_btn);
        mSecondBtn = (JuButton) mRoot.findViewById(R.id.account_error_btn_1);
        // The second button grows to 1.06 times its size on focus; the first button gets the same
        // scale through initFocusListener.
        mSecondBtn.setScaleWhenFocusSize(1.06f);
        mMainContainer = (RelativeLayout) mRoot.findViewById(R.id.account_error_container);
        mAccountQrView = (AccountQrView) mRoot.findViewById(R.id.account_qr_container);
        mLogoutContent = (TextView) mRoot.findViewById(R.id.account_error_logout_content);
        mLogoutSuccessImg = (ImageView) mRoot.findViewById(R.id.account_error_btn_img);
        // Without a context, the logout text stays as the layout sets it.
        if (getContext() != null) {
            mLogoutContent.setText(getContext().getResources().getString(R.string.account_error_logout_content));
        }
        mAccountQrView.setScanSuccessListener(this);
        mFirstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstBtnClick();
            }
        });
        mSecondBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeMode();
            }
        });
        initFocusListener();
    }

    private void initFocusListener() {
        JuHoverHelper.bindHoverEventOnView(getContext(),mFirstBtn);
        JuHoverHelper.bindHoverEventOnView(getContext(),mSecondBtn);
        mFirstBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Scales to 1.06 when focus is gained and back to 1.0 when it is lost.
                AccountUiHelp.scaleView(view, b, 1.06f, 1.0f);
            }
        });
    }


    /**
     * Second-button handler. For example, from MODE_MAIN it switches to the logout view, moves
     * focus to the first button and sets MODE_CHANGE, so a second press exits with
     * finishActivity(true).
     */
    private void changeMode() {
        LogUtil.d(TAG,"changeMode mode is ",mMode);
        switch (mMode) {
            case MODE_MAIN:
                mSecondBtn.setText("返回");
                mLogoutContent.setVisibility(View.VISIBLE);
                mMainContainer.setVisibility(View.GONE);
                if (getContext() != null) {
                    mFirstBtnTxt.setText(getContext().getResources().getString(R.string.account_ui_main_logout));
                    setTitle(getContext().getResources().getString(R.string.account_error_account_change_btn));
                }
                mFirstBtn.requestFocus();
                mMode = MODE_CHANGE;
                // The logout page is shown with the QR id and both parent fields left at DEFAULT.
                report200002(LOGOUT_PAGE_TYPE,DEFAULT,DEFAULT,DEFAULT);
                break;
            case MODE_CHANGE:
                //完全退出
                finishActivity(true);
                break;
            case MODE_SCAN:
                // In MODE_SCAN the second button leaves the screen. It first hands mJumpString to
                // ThirdJump when set, then finishes with quiteSuccess false.
                if(!TextUtils.isEmpty(mJumpString)){
                    ThirdJump.getInstance().jumpTo(getActivity(),ParseSuperAppParamUtil.getSuperAppParam(mJumpString));
                }
                finishActivity(false);
                break;
            default:
                ;
        }
    }

    /**
     * First-button handler. MODE_SCAN has no case because the first button is hidden on entering
     * that mode.
     */
    protected void firstBtnClick() {
        LogUtil.d(TAG,"firstBtnClick mode is ",mMode);
        switch (mMode) {
            case MODE_MAIN:
                mAccountQrView.setQrContentTxt(mScanPageContent, mCenterScanPageTip);
                setTitle("设备管理");
                mMainContainer.setVisibility(View.GONE);
                mFirstBtn.setVisibility(View.GONE);
                mSecondBtn.setVisibility(View.GONE);
                mAccountQrView.setVisibility(View.VISIBLE);
                // mParseMap stays null until the worker started in initData posts it back. In that
                // case the posted runnable draws the QR, because mMode is MODE_SCAN by then.
                if(mParseMap!=null){
                    mAccountQrView.updateQrImg(mParseMap);
                }
                mSecondBtn.requestFocus();
                mMode = MODE_SCAN;
                // mQrId is still null if parsing has not finished or the parameters carry no sid.
                report200002(QR_PAGE_TYPE,mQrId,DEFAULT,DEFAULT);
                break;
            case MODE_CHANGE:
                // While this spinner is visible, fragmentKeyEvent swallows every key-down. It is
                // hidden again by logoutFailed, the status-3 callback or onActivityResult.
                mFirstBtnLoading.setVisibility(View.VISIBLE);
                // Reported before the text is replaced, so objectId carries the label the user
                // pressed.
                report202000(LOGOUT_PAGE_TYPE,DEFAULT,DEFAULT,mFirstBtnTxt.getText().toString());
                mFirstBtnTxt.setText("账号退出中");
                if(getPresenter()!=null) {
                    getPresenter().logoutAccount();
                }
                break;
        }
    }


    @Override
    protected void initBundle() {
        // initBundle runs from onCreate, before any view exists. The receiver and listener are
        // registered here and both are removed in onDestroyView.
        initReceiver();
        AccountInfoManager.getInstance().register(mLoginChangeListener);
        if (mBundle != null) {
            mMainTitle = mBundle.getString("errorTitle");
            // Each text argument falls back when missing or empty. Title and content come from
            // resources, but only when a context exists; the button texts fall back to a fixed
            // string or getScanText().
            if (TextUtils.isEmpty(mMainTitle) && getContext() != null) {
                mMainTitle = getContext().getResources().getString(R.string.account_error_main_title);
            }

            mMainContent = mBundle.getString("errorText");
            if (TextUtils.isEmpty(mMainContent) && getContext() != null) {
                    mMainContent = getMainContentText();
            }

            mScanPageContent = mBundle.getString("scanPageContent");
            isVip = mBundle.getBoolean("isVip");
            mQrParamsString = mBundle.getString("qrParams");
            // pageType defaults to 1 when absent. stage defaults to 0 and both booleans to false.
            mPageType = mBundle.getInt("pageType", 1);

            mMainBtnString = mBundle.getString("mainBtnTxt");
            if (TextUtils.isEmpty(mMainBtnString)) {
                mMainBtnString = "退出其他设备";
            }
            mScanPageBtnString = mBundle.getString("scanPageBtnTxt");
            if (TextUtils.isEmpty(mScanPageBtnString)) {
                mScanPageBtnString = getScanText();
            }
            mJumpString = mBundle.getString("jumpString");
            isDependThirdAccount = mBundle.getBoolean("isDependThirdAccount");
            mCenterScanPageTip = mBundle.getString("centerScanPageTip");
            mProductCode = mBundle.getString("productCode");
            mParentType = mBundle.getString("parentType");
            mParentId = mBundle.getString("parentId");
            mStage = mBundle.getInt("stage");
            mLongQrApi = mBundle.getString("longQrApi");
            // Kept for jumpToLogin, which passes it as rmCusId. It is read only when arguments
            // exist.
            mCustomerId = AccountInfoManager.getInstance().getCustomerId();
            LogUtil.d(TAG,"mMainTitle is ",mMainTitle," mMainContent is ",mMainContent," mScanPageContent is ",mScanPageContent,
                    " isVip is ",isVip," mQrParamsString is ",mQrParamsString," mPageType is ",mPageType," mMainBtnString is ",mMainBtnString,
                    " mScanPageBtnString is ",mScanPageBtnString," mJumpString is ",mJumpString," isDependThirdAccount is ",isDependThirdAccount
            ," mCenterScanPageTip is ",mCenterScanPageTip," mProductCode is ",mProductCode ," mParentType is ",mParentType
                    ," mParentId is ",mParentId," mStage is ",mStage," longQrApi is ",mLongQrApi);
        }
        // Reported even without arguments. This runs before onActivityCreated sets mCreateTime, so
        // showDuration is taken from whatever mCreateTime holds now, which is 0 on a fresh
        // instance.
        report200002(MAIN_PAGE_TYPE,DEFAULT,mParentType,mParentId);
    }

    @Override
    protected void initData() {
        setTitle(mMainTitle);
        mTipContent.setText(mMainContent);
        mFirstBtnTxt.setText(mMainBtnString);
        mAccountQrView.updateType(mPageType,mLongQrApi);
        // Parsing runs off the main thread. The fields are only assigned inside the posted
        // runnable, so mParseMap and mQrId are read and written on the main thread alone.
        AThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Missing or empty qrParams, or a parse failure caught below, leaves mParseMap
                // null, and no QR image is ever drawn.
                if (!TextUtils.isEmpty(mQrParamsString)) {
                    try {
                        final Map<String,String> parseMap = JsonUtil.parseMap(mQrParamsString, String.class);
                        final String qrId = parseMap.get("sid");
                        // Results are published on the main thread. If the user already reached
                        // the QR page, draw now. Otherwise firstBtnClick draws from mParseMap later.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mParseMap = parseMap;
                                mQrId = qrId;
                                if (mMode == MODE_SCAN) {
                                    mAccountQrView.updateQrImg(mParseMap);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void logoutFailed() {
        LogUtil.i(TAG,"logoutFailed");
        if (getContext() != null) {
            JuToast.showToast(getContext(), "退出登录失败，请稍后重试", 2000);
            mFirstBtnTxt.setText(getContext().getResources().getString(R.string.account_ui_main_logout));
        }
        mFirstBtnLoading.setVisibility(View.GONE);
    }

    private String mCustomerId;
    private void jumpToLogin() {
        LogUtil.d(TAG,"jumpToLogin");
        if(getContext()!=null) {
            // Request code 100 below is matched in onActivityResult, which finishes this activity
            // when the login page returns.
            JuUriRequest request = new JuUriRequest(getContext(), "AccountUI", "/lrentrance");
            request.putExtra("isShowHistory", true);
            request.putExtra("isDependThirdAccount", isDependThirdAccount);
            request.putExtra("parentType", MAIN_PAGE_TYPE);
            request.putExtra("rmCusId", mCustomerId);
            request.activityRequestCode(100);
            request.start();
        }
    }

    /**
     * Does nothing by default; subclasses send the title to their own view.
     */
    protected void setTitle(String mainTitle) {
    }


    protected abstract String getMainContentText();

    protected abstract String getScanText();

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG,"onDestroyView");
        if (mLoginChangeListener != null) {
            AccountInfoManager.getInstance().unRegister(mLoginChangeListener);
        }
        if(mAccountQrView!=null){
            mAccountQrView.destroyView();
        }
        if(mMessageReceiver!=null) {
            if(getContext()!=null) {
                getContext().unregisterReceiver(mMessageReceiver);
            }
        }
        super.onDestroyView();
    }

    @Override
    protected IAccountErrorContract.IAccountErrorPresenter createPresenter(Context context) {
        return new AccountErrorPresenter(context,this);
    }

    /**
     * Returns true when the key is consumed. While the spinner is visible every key-down is
     * swallowed. Otherwise only BACK is handled, exiting with quiteSuccess true, and key-up events
     * are never consumed.
     */
    public boolean fragmentKeyEvent(KeyEvent event){
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mFirstBtnLoading.getVisibility() == View.VISIBLE) {
                LogUtil.d(TAG,"loading can not move");
                return true;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finishActivity(true);
                    return true;
                default:
            }
        }
        return false;
    }

    /**
     * Maps the mode to the status extra. MODE_SCAN gives 2 when the second button is visible
     * (after qrScan) and 4 otherwise. MODE_CHANGE gives 1 if quiteSuccess and 3 otherwise.
     * MODE_MAIN gives 1. For example, BACK on the QR page before any scan yields 4.
     */
    private int getFinishType(boolean quiteSuccess) {
        int finishType=-1;
        if(mMode==MODE_SCAN){
            if(mSecondBtn.getVisibility()==View.VISIBLE) {
                finishType=2;
            }else{
                finishType=4;
            }
        }else if(mMode==MODE_CHANGE){
            if(quiteSuccess) {
                finishType = 1;
            }else{
                finishType=3;
            }
        }else{
            finishType=1;
        }
        return finishType;
    }

    protected void finishActivity(boolean quiteSuccess) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            // The result is always RESULT_OK; the outcome travels only in the status extra.
            int finishType=getFinishType(quiteSuccess);
            LogUtil.i(TAG,"finishType is ",finishType);
            intent.putExtra("status", finishType);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void qrScan() {
        LogUtil.i(TAG,"qrScan");
        mSecondBtn.setText(mScanPageBtnString);
        mSecondBtn.setVisibility(View.VISIBLE);
        mSecondBtn.requestFocus();
    }

    private void initReceiver() {
        mMessageReceiver = new MessageInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MESSAGE_SERVICE);
        if (getContext() != null) {
            // Without a context the receiver object is created but not registered.
            getContext().registerReceiver(mMessageReceiver, filter);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG,"onActivityResult requestCode is ",requestCode," resultCode is ",resultCode);
        // Only the login page started by jumpToLogin uses code 100. When reached through the
        // logout flow, mMode is MODE_CHANGE, so finishing with false gives status 3.
        if (requestCode == 100) {
            mFirstBtnLoading.setVisibility(View.GONE);
            finishActivity(false);
        }
    }

    /**
     * Hook that runs when the host calls onActivityAttachedToWindow; empty by default.
     */
    protected void showStartAnimation() {
    }

    public void onActivityAttachedToWindow() {
        showStartAnimation();
    }


    private class MessageInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_MESSAGE_SERVICE.equals(intent.getAction())) {
                if (intent != null) {
                    if (intent.getExtras() != null) {
                        String businessTag = intent.getExtras().getString("businessTag", "");
                        LogUtil.i(TAG,"MessageInfoReceiver businessTag is ",businessTag);
                        // Only the QR_SCAN_MESSAGE tag is acted on, and only while the QR view is
                        // visible.
                        if (QR_SCAN_MESSAGE.equals(businessTag)&&mAccountQrView!=null) {
                            if(mAccountQrView.getVisibility()==View.VISIBLE) {
                                mAccountQrView.updateScanAction();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the click event twice with the same fields: once as SecondPageClickLogInfo through
     * LogReporter and once as a LogInfo through LogReportManager.
     */
    private void report202000(String pageType,String parentType,String parentId,String objectId){
        LogInfo logInfo=new LogInfo();
        logInfo.setCurpagetype(pageType);
        logInfo.setObjecttype("9900");
        logInfo.setObjectid( objectId);
        logInfo.setParenttype(parentType);
        logInfo.setParentid(parentId);
        LogReporter.getInstance().report(new SecondPageClickLogInfo.Builder()
                .curpagetype(pageType)
                .objecttype("9900")
                .productcode("8")
                .objectid(objectId)
                .parenttype(parentType)
                .parentid(parentId)
                .build());
        LogReportManager.getInstance().report_202000(Product.SUPERAPP,logInfo,null);
    }

    /**
     * Page-show event, also sent through both reporters. showDuration is milliseconds since
     * mCreateTime, for example 1500 when the mode changes 1.5 s after onActivityCreated.
     */
    private void report200002(String pageType,String qrCodeId,String parentType,String parentId){
        long showDuration= SystemClock.elapsedRealtime()-mCreateTime;
        LogReporter.getInstance().report(new PageShowLogInfo.Builder()
                .curpagetype(pageType)
                .showduration(showDuration)
                .productcode("8")
                .eventresult("1")
                .parenttype(parentType)
                .parentid(parentId)
                .qrcodeid(qrCodeId)
                .timeticks("-1")
                .build());
        LogReportManager.getInstance().report_200002(Product.SUPERAPP,pageType,"-1",
                showDuration,"1",parentType,parentId,-1L,"-1","-1",qrCodeId);
    }
}
