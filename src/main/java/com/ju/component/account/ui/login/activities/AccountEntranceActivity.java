/*
 * Shows a floating login dialog that offers either one-tap login with a previously used account or
 * a scan-to-login QR code, plus a button that opens the full login page. After creation the
 * presenter loads data and answers through updateView, which picks the history or QR layout and
 * sends a page-show report. QR polling starts once a code bitmap is shown and stops when the code
 * expires or the user leaves for the full page. An account-change listener confirms login; when
 * the caller asks for it, closing also waits for a third-party bind broadcast, a rights-change
 * callback, or both. Apart from a cancelled full-page login, closing goes through
 * finishWithAnimation, which plays the exit animation once and finishes 400 ms later.
 */
package com.ju.component.account.ui.login.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.api.IAccountEntranceContract;
import com.ju.component.account.ui.login.dialog.JuDialogUtil;
import com.ju.component.account.ui.login.presenter.AccountEntrancePresenter;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.view.BenifitScrollLayout;
import com.ju.component.account.ui.loginselect.util.AccountUtil;
import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.control.button.JuButton;
import com.ju.feedback.floating.FloatingDialogAnimUtils;
import com.ju.feedback.floating.JuWindowLayout;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.PerformTestMode;
import com.ju.lib.utils.performtest.TestParam;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.entity.LogInfo;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.round.CornerManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.List;

public class AccountEntranceActivity extends AccountShakeActivity<IAccountEntranceContract.IAccountEntrancePresenter> implements IAccountEntranceContract.IAccountEntranceView {
    private final static String TAG = "AccountEntranceActivity";

    /**
     * Page type sent with every page-show and click report from this dialog.
     */
    private final static String CURPAGE_TYPE = "8003_8003199";
    private JuWindowLayout mRootContainer;
    private RelativeLayout mHistoryContainer;
    private RelativeLayout mQrContainer;
    private LinearLayout mHistoryLoginContainer;
    private ImageView mUserImg;
    private TextView mUserNickName;
    private TextView mLoginBtn;
    private JuButton mFullPageBtn;
    private ImageView mQrImg;
    private JuButton mRefreshBtn;
    private TextView mLastTip;
    private TextView mEntranceSubTitle;
    private UnifiedLoadingView mLoadingView;
    private ProgressBar mHistoryLoading;
    private TextView mQrLayer;
    private JuButton mAgree;
    private BenifitScrollLayout mBenifitScrollLayout;
    private ThirdBindReceiver mThirdBindReceiver;
    private String mSubTitle;
    /**
     * Customer code of the shown history account, set by updateView for status 1 and sent as the
     * extra field when history login is clicked.
     */
    private String mCustomerId;
    /**
     * Guards finishWithAnimation so the exit animation and delayed finish are scheduled only once,
     * even when back, touch and login callbacks all try to close.
     */
    private boolean isFinishCalled = false;
    /**
     * Set by the bind-end broadcast; together with isRightsChange it lets whichever of the bind
     * and rights events arrives last close the dialog.
     */
    private boolean isBindFinish;
    /**
     * When true, a successful login alone does not close the dialog and the bind-end broadcast
     * must also arrive; forced false on new TV platforms.
     */
    private boolean isDependThird;
    /**
     * When true, closing also waits for a rights-change callback after login; the rights listener
     * is only registered in this case.
     */
    private boolean isDependRights;
    private boolean isRightsChange;
    private String mPreRecInfo;
    /**
     * Set in onStop only when benefit pictures are shown, so onStart knows it must rebuild and
     * restart the scroller.
     */
    private boolean isStop;
    /**
     * Benefit pictures currently shown; kept so onStart can restore them, and cleared when a
     * history entry has none.
     */
    private List<BenifitInfo> mVipPicList;
    private FrameLayout mParentView;
    private String mProductCode;
    private IAccountInfoChangeListener mAccountInfoChangeListener = new IAccountInfoChangeListener() {
        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
        }

        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int accountState) {
            // State 1 is treated as logged in: the OK result is set at once, but the dialog stays
            // open while a bind or rights event is still awaited, leaving the close to the
            // receiver or the rights listener.
            if (accountState == 1) {
                LogUtil.i(TAG, "LREntrancePresenter is login");
                setActivityResult();
                if (!isDependThird && !isDependRights) {
                    finishWithAnimation();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };

    private IRightsChangeListener mRightsChangeListener = new IRightsChangeListener() {
        @Override
        public void onChange() {
            LogUtil.d(TAG, "rights change callback isBindFinish is ", isBindFinish, " isDependThird is ", isDependThird);
            // isLogin returns a Boolean that may be null, hence the null check before unboxing.
            if (AccountInfoManager.getInstance().isLogin() != null && AccountInfoManager.getInstance().isLogin()) {
                isRightsChange = true;
                // Same as !isDependThird || isBindFinish. Example with both dependencies: rights
                // arrives first, so isRightsChange becomes true but nothing closes; the later bind
                // broadcast sees isRightsChange and closes.
                if ((isDependThird && isBindFinish) ||  !isDependThird) {
                    finishActivity();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    };
    @Override
    protected IAccountEntranceContract.IAccountEntrancePresenter createPresenter(Context context) {
        return new AccountEntrancePresenter(context, this);
    }

    @Override
    public void finishActivity() {
        setActivityResult();
        finishWithAnimation();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Back is handled here on key down because onBackPressed is overridden to do nothing; the
        // event is still passed on afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finishWithAnimation();
            } else {
                // While the history-login spinner shows, every other key is consumed so focus
                // cannot move during the login request.
                if (mHistoryLoading != null && mHistoryLoading.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRefreshBtn() {
        mRefreshBtn.setVisibility(View.VISIBLE);
        mQrLayer.setVisibility(View.VISIBLE);
        mRefreshBtn.requestFocus();
        if (getPresenter() != null) {
            getPresenter().stopPolling();
        }
    }

    @Override
    public void hideBtnLoading() {
        if (mHistoryLoading.getVisibility() == View.VISIBLE) {
            mHistoryLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRootContainer != null) {
            mRootContainer.startAnimation(FloatingDialogAnimUtils.createEnterAnimation(this));
        }
    }

    /**
     * Binds the exit animation to mRootContainer and calls super.finish() 400 ms later so the
     * animation can play before the activity goes away; repeat calls return early.
     */
    public void finishWithAnimation() {
        if (isFinishCalled) {
            LogUtil.i(TAG, "finish() has  called!");
            return;
        }
        isFinishCalled = true;
        LogUtil.i(TAG, "finish() call!");
        FloatingDialogAnimUtils.dialogBindWithExitAnimation(this, mRootContainer);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountEntranceActivity.super.finish();
            }
        }, 400);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        //dialog
        getTheme().applyStyle(R.style.Widget_Floating_Dialog_Theme, true);
        getWindow().setBackgroundDrawableResource(R.drawable.ju_floating_window_left_mask);

        setContentView(R.layout.account_entrance_activity);

        // Bundle values must be read before initView and initReceiver, which use mSubTitle,
        // isDependThird and isDependRights.
        if (mBundle != null) {
            mSubTitle = mBundle.getString("entranceSubTitle");
            isDependThird = mBundle.getBoolean("isDependThirdAccount");
            // New TV platforms never wait for the bind broadcast, so no receiver is registered for
            // them.
            if (PlatformContext.isNewTv()) {
                isDependThird = false;
            }
            isDependRights = mBundle.getBoolean("isDependRights", false);
            mPreRecInfo = mBundle.getString("recInfo");
            mProductCode = mBundle.getString("productCode");
        }
        LogUtil.d(TAG, "mPreRecInfo is ", mPreRecInfo, " mSubTitle is ", mSubTitle, " isDependThird is ",
                isDependThird, " isDependRights is ", isDependRights, " mProductCode is ", mProductCode);
        initView();
        initReceiver();
        if (AccountUtil.supportTouch()) {
            addOnTouchListener();
        }
        // Callbacks arrive on mHandler; the listener is unregistered in onCustomDestroy.
        AccountInfoManager.getInstance().register(mAccountInfoChangeListener);
        if (getPresenter() != null) {
            // The loading view stays until the presenter answers through updateView, which hides
            // it first.
            showLoadingView(true);
            getPresenter().requestData(mBundle);
        }
    }

    private void addOnTouchListener() {
        mParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event != null) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        LogUtil.d(TAG, "onTouch x = ", x, "y = ", y);
                        // A press outside the dialog's main rectangle closes the dialog and
                        // consumes the event; presses inside fall through.
                        if (!isMainArea(x, y)) {
                            finishWithAnimation();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Open rectangle between dimen_48 and dimen_690 horizontally and dimen_48 and dimen_1032
     * vertically, in the root view's coordinates, so a press exactly on an edge counts as outside.
     */
    private boolean isMainArea(float x, float y) {
        return x > getResources().getDimensionPixelOffset(R.dimen.dimen_48)
                && x < getResources().getDimensionPixelOffset(R.dimen.dimen_690)
                && y > getResources().getDimensionPixelOffset(R.dimen.dimen_48)
                && y < getResources().getDimensionPixelOffset(R.dimen.dimen_1032);
    }

    private void initAutoTest() {
        // Runs only under performance auto-test; for the two scene codes handled it starts a
        // GLIDE_DISPLAY test on mRootContainer lasting 5000 ms with one DPAD_CENTER key-down, and
        // doPointRecord later marks the QR bitmap display for the same codes.
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
            TestParam testParam;
            switch (sceneCode) {
                case 10180:
                case 10190:
                    testParam = new TestParam();
                    testParam.setGlideDisplayTestModeParam(new TestParam.GlideDisplayTestModeParam.Builder()
                            .setContainer(mRootContainer)
                            .setSceneDesc("登录弹窗展示性能")
                            .setDuration(5 * 1000)//设置测试时长 单位为毫秒
                            .setKeyCode(KeyEvent.KEYCODE_DPAD_CENTER)
                            .setKeyEventAction(KeyEvent.ACTION_DOWN)
                            .setLastKeyCount(1)
                            .build());
                    PerformAutoTestManager.getInstance().startTest(PerformTestMode.GLIDE_DISPLAY, sceneCode, testParam);
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After onStop reset the scroller, the saved pictures are set again and scrolling restarts
        // only with two or more of them.
        if (isStop) {
            isStop = false;
            if (mBenifitScrollLayout != null && mVipPicList != null) {
                mBenifitScrollLayout.setData(mVipPicList, 3);
                if (mVipPicList != null && mVipPicList.size() > 1) {
                    mBenifitScrollLayout.startScroll();
                }
            }
        }
    }

    private void initView() {
        mParentView = (FrameLayout) findViewById(R.id.entrance_root_view);
        mRootContainer = (JuWindowLayout) findViewById(R.id.account_entrance_container);
        mLoginBtn = (TextView) findViewById(R.id.account_entrance_history_login_btn);
        mFullPageBtn = (JuButton) findViewById(R.id.account_entrance_btn);
        mQrContainer = (RelativeLayout) findViewById(R.id.account_scan_container);
        mQrImg = (ImageView) findViewById(R.id.qr_code_img);
        mHistoryContainer = (RelativeLayout) findViewById(R.id.account_history_container);
        mUserImg = (ImageView) findViewById(R.id.entrance_image_head);
        mUserNickName = (TextView) findViewById(R.id.entrance_text_nickname);
        mLastTip = (TextView) findViewById(R.id.entrance_text_tip);
        mEntranceSubTitle = (TextView) findViewById(R.id.account_entrance_subtitle);
        mLoadingView = (UnifiedLoadingView) findViewById(R.id.account_entrance_loading);
        mHistoryLoading = (ProgressBar) findViewById(R.id.account_entrance_history_login_loading);
        mQrLayer = (TextView) findViewById(R.id.qr_code_over_time_layer);
        mRefreshBtn = (JuButton) findViewById(R.id.qr_code_refresh_btn);
        mHistoryLoginContainer = (LinearLayout) findViewById(R.id.account_entrance_history_login_container);
        mAgree = (JuButton) findViewById(R.id.account_entrance_change_txt_bottom);
        mBenifitScrollLayout = (BenifitScrollLayout) findViewById(R.id.member_vip_layout);

        mBenifitScrollLayout.setDisplayType(1, 1, 0);
        // An empty subtitle keeps the text from the layout.
        if (!TextUtils.isEmpty(mSubTitle)) {
            mEntranceSubTitle.setText(mSubTitle);
        }
        JuHoverHelper.bindHoverEventOnView(this, mHistoryLoginContainer);
        initClickListener();
        initAutoTest();
    }

    private void initClickListener() {
        mRefreshBtn.setScaleWhenFocusSize(1f);
        // Refresh shows the loading view and asks the presenter for a new QR code; updateView with
        // status 2 later hides this button and the expiry layer.
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPresenter() != null) {
                    showLoadingView(true);
                    getPresenter().initScanLoginQrBitmap();
                }
            }
        });

        mHistoryLoginContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag comes from CacheManager with default "0"; only "1" asks for
                // confirmation first, and the dialog's confirm handler runs the same steps as the
                // else branch.
                String showConfrimDlg = (String) CacheManager.get("showAgreeDialog", "0");
                LogUtil.d(TAG, "showDialog is ", showConfrimDlg);
                if ("1".equals(showConfrimDlg)) {
                    showConfirmDialog();
                } else {
                    // The spinner's visibility also blocks key input in dispatchKeyEvent until
                    // hideBtnLoading runs.
                    mHistoryLoading.setVisibility(View.VISIBLE);
                    report202000(mLoginBtn.getText().toString(), mCustomerId);
                    if (getPresenter() != null) {
                        getPresenter().historyLogin();
                    }
                }
            }
        });

        mHistoryLoginContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AccountUiHelp.scaleView(v, hasFocus, 1.06f, 1f);
            }
        });
        mFullPageBtn.setScaleWhenFocusSize(1.06f);
        mFullPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPresenter() != null) {
                    // Polling stops because the full login page takes over; request code 2 is
                    // matched in onActivityResult, and the bind dependency is passed on to that
                    // page.
                    getPresenter().stopPolling();
                }
                report202000(mFullPageBtn.getText().toString(), "-1");
                JuUriRequest uriRequest = new JuUriRequest(mContext, "AccountUI", "/lrentrance");
                Bundle bundle = new Bundle();
                uriRequest.putExtra("isShowHistory", true);
                uriRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
                bundle.putBoolean("isDependThirdAccount", isDependThird);
                uriRequest.putExtras(bundle);
                uriRequest.activityRequestCode(2);
                uriRequest.start();
            }
        });
        mAgree.setScaleWhenFocusSize(1f);
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAgreeActivity();
            }
        });
    }

    private void showConfirmDialog() {
        // The confirm handler repeats the direct history-login steps; no handler is given for the
        // other button.
        JuDialogUtil.showLoginConfirmDialog(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHistoryLoading.setVisibility(View.VISIBLE);
                report202000(mLoginBtn.getText().toString(), mCustomerId);
                if (getPresenter() != null) {
                    getPresenter().historyLogin();
                }
            }
        }, null);
    }

    private void showAgreeActivity() {
        JuUriRequest uriRequest = new JuUriRequest(mContext, "AccountUI", "/agreementPrivacy");
        uriRequest.start();
    }

    private void setActivityResult() {
        // The result Intent carries no extras, so callers only learn RESULT_OK.
        Intent resultFirstIntent = new Intent();
        setResult(RESULT_OK, resultFirstIntent);
    }

    @Override
    public void updateView(int status, Bitmap bitmap, HistoryInfo historyInfo, String qrCodeId) {
        showLoadingView(false);
        if (status == 1) {
            qrCodeId = "-1";
            mCustomerId = historyInfo.customerCode;
            updateHistoryUi(historyInfo);
        } else if (status == 2) {
            updateScanUi(bitmap);
            mRefreshBtn.setVisibility(View.GONE);
            mQrLayer.setVisibility(View.GONE);
            mFullPageBtn.requestFocus();
        } else {
            qrCodeId = "-1";
        }
        // Show duration is elapsed-realtime milliseconds since mCreateTime; for example, created
        // at 10000 and answered at 10850 gives 850.
        long mCurrentTime = SystemClock.elapsedRealtime();
        long duration = mCurrentTime - mCreateTime;
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("productcode", mProductCode);
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CURPAGE_TYPE)
                .showduration(duration)
                .productcode("8")
                .eventresult("1")
                .qrcodeid(qrCodeId)
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(this, extMap)
                .build();
        // The same page-show event is sent through both reporting channels, with the same page
        // type, duration and QR id.
        LogReporter.getInstance().report(mPageShowLogInfo);

        LogReportManager.getInstance().report_200002(Product.SUPERAPP,
                CURPAGE_TYPE,
                "-1",
                duration,
                "1",
                "-1",
                "-1",
                -1L,
                "-1",
                "-1",
                qrCodeId);
    }

    private void updateScanUi(Bitmap bitmap) {
        // The QR answer can arrive after the dialog began closing; nothing is changed then and
        // polling does not start.
        if (isFinishing() || isDestroyed()) {
            LogUtil.d(TAG, "updateScanUi page is finish");
            return;
        }
        mQrContainer.setVisibility(View.VISIBLE);
        mHistoryContainer.setVisibility(View.GONE);
        mHistoryLoginContainer.setVisibility(View.GONE);
        // Polling starts only when a bitmap is shown, so a null bitmap leaves the QR area visible
        // but empty and unpolled.
        if (bitmap != null) {
            mQrImg.setImageBitmap(bitmap);
            CornerManager.clipCorner(mQrImg, GlideUtils.CornerType.TOP, getResources().getDimensionPixelOffset(R.dimen.dimen_8));
            doPointRecord(mQrImg);
            if (getPresenter() != null) {
                getPresenter().startPolling();
            }
        }
    }

    private void doPointRecord(View displayView) {
        if (PerformAutoTestManager.getInstance().canAutoTest()) {
            int sceneCode = PerformAutoTestManager.getInstance().getSceneCode();
            switch (sceneCode) {
                case 10180:
                case 10190:
                    PerformAutoTestManager.getInstance().recordCurrentDisplayTime(PerformTestMode.GLIDE_DISPLAY, sceneCode, "QRCode Bitmap Load", displayView);
                    break;
            }
        }
    }

    private void updateHistoryUi(HistoryInfo historyInfo) {
        mQrContainer.setVisibility(View.GONE);
        mHistoryContainer.setVisibility(View.VISIBLE);
        // With null historyInfo the history area is shown without the login button and focus is
        // not moved.
        if (historyInfo != null) {
            mHistoryLoginContainer.setVisibility(View.VISIBLE);
            mUserNickName.setText(historyInfo.nickName);
            // The gold gradient on the nickname is applied only when the account has at least one
            // benefit entry.
            if (historyInfo.benifitList != null && historyInfo.benifitList.size() > 0) {
                setTextGradient();
            }
            String profileUrl = historyInfo.profileUrl;
            if (!TextUtils.isEmpty(profileUrl)) {
                GlideUtils.loadImageView(
                        mContext,
                        profileUrl,
                        R.drawable.resource_account_default_img,
                        mUserImg,
                        new ITransformation[]{new ICropCircleTransformation(mContext)});
            }
            upVipIcon(historyInfo);
            mHistoryLoginContainer.requestFocus();
        }
    }

    private void setTextGradient() {
        // Gradient width is estimated as text size times character count: for size 30 px and a
        // 4-character name the width is 120 px, the second colour is reached at 84 px (0.7) and
        // CLAMP holds it beyond.
        TextPaint textPaint = mUserNickName.getPaint();
        int[] linearColors = new int[]{AccountUiHelp.string2Color("#dfa56d", ""), AccountUiHelp.string2Color("#ffdebc", "")};
        float[] linearPositions = new float[]{0f, 0.7f};
        float typeSizeHeight = mUserNickName.getTextSize();
        float textWidth = typeSizeHeight * mUserNickName.getText().length();
        Shader shader = new LinearGradient(0, 0, textWidth, 0, linearColors, linearPositions, Shader.TileMode.CLAMP);
        textPaint.setShader(shader);
        mUserNickName.invalidate();
    }

    private void upVipIcon(HistoryInfo historyInfo) {
        if (historyInfo == null) {
            return;
        }
        // The presenter filters the raw benefit list; its result decides between the benefit
        // scroller and the last-login tip.
        List<BenifitInfo> vipPicList = getPresenter().getVipList(historyInfo.benifitList);
        LogUtil.i(TAG, "vipPicList is ", vipPicList);
        if (vipPicList != null && vipPicList.size() > 0) {
            mVipPicList = vipPicList;
            mBenifitScrollLayout.setVisibility(View.VISIBLE);
            mLastTip.setVisibility(View.GONE);//如果显示福利标签就不显示lastloginflag
            mBenifitScrollLayout.setData(vipPicList, 3);
            // Scrolling needs at least two items; a single picture stays still.
            if (vipPicList != null && vipPicList.size() > 1) {
                mBenifitScrollLayout.startScroll();
            } else {
                mBenifitScrollLayout.stopScroll();
            }
        } else {
            // Clearing the list keeps onStop and onStart from restoring stale pictures.
            mVipPicList = null;
            mBenifitScrollLayout.stopScroll();
            mBenifitScrollLayout.setVisibility(View.GONE);
            // The tip shows only when the entry carries a non-empty last-login flag; otherwise it
            // stays hidden.
            if (!TextUtils.isEmpty(historyInfo.lastLoginFlag)) {

                mLastTip.setText("上次登录账号");
                mLastTip.setVisibility(View.VISIBLE);
            } else {
                mLastTip.setVisibility(View.GONE);
            }
        }

    }

    private void initReceiver() {
        // The bind-end receiver exists only when the bind dependency is set, so mThirdBindReceiver
        // stays null otherwise.
        if (isDependThird) {
            mThirdBindReceiver = new ThirdBindReceiver();
            IntentFilter filter = new IntentFilter(
                    "com.ju.component.account.action.THIRD_BIND_END");
            registerReceiver(mThirdBindReceiver, filter);
        }

        // The rights listener needs both the dependency flag and an available rights API with
        // common rights.
        if (isDependRights && PlatformContext.getInstance().getRightsApi() != null
                && PlatformContext.getInstance().getRightsApi().getCommonRights() != null) {
            PlatformContext.getInstance().getRightsApi().getCommonRights().registerRightsChangeListener(mRightsChangeListener);
        }
    }

    @Override
    public void onCustomDestroy() {
        LogUtil.i(TAG, "onCustomDestroy()");
        super.onCustomDestroy();
        // mThirdBindReceiver is non-null only when initReceiver registered it, so this unregister
        // matches that registration.
        if (mThirdBindReceiver != null) {
            unregisterReceiver(mThirdBindReceiver);
        }
        if (mBenifitScrollLayout != null) {
            mBenifitScrollLayout.stopScroll();
        }
        if (mAccountInfoChangeListener != null) {
            AccountInfoManager.getInstance().unRegister(mAccountInfoChangeListener);
        }

        // Unregistered whenever the rights API is available, even when isDependRights kept it from
        // being registered.
        if (PlatformContext.getInstance().getRightsApi() != null && PlatformContext.getInstance().getRightsApi().getCommonRights() != null) {
            PlatformContext.getInstance().getRightsApi().getCommonRights().unregisterRightsChangeListener(mRightsChangeListener);
        }
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
        switch (requestCode) {
            case 2:
                // Request code 2 is the full login page: success closes this dialog with RESULT_OK
                // through the animated path.
                if (resultCode == RESULT_OK) {
                    finishActivity();
                } else {
                    // Any other result closes with RESULT_CANCELED through plain finish(), without
                    // the exit animation or the isFinishCalled guard.
                    Intent cancelIntent = new Intent();
                    setResult(RESULT_CANCELED, cancelIntent);
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private class ThirdBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ju.component.account.action.THIRD_BIND_END".equals(intent.getAction())) {
                LogUtil.d(TAG, "third bind end isDependRights is ", isDependRights, " isRightsChange is ", isRightsChange);
                // Recorded before the check so a later rights callback can still close the dialog
                // when rights have not changed yet.
                isBindFinish = true;
                // Boolean.TRUE.equals treats a null login state as not logged in.
                if (((isDependRights && isRightsChange) || !isDependRights)
                        && Boolean.TRUE.equals(AccountInfoManager.getInstance().isLogin())) {
                    finishActivity();
                }
            }
        }
    }

    private void report202000(String objectId, String extra) {
        // Sends one click event through both reporting channels, with object type 9900 and the
        // clicked text as object id; extra is the customer code for history login and "-1" for the
        // full-page button.
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(CURPAGE_TYPE);
        logInfo.setCurpageid("-1");
        logInfo.setObjecttype("9900");
        logInfo.setObjectid(objectId);
        HashMap<String, String> map = new HashMap<>();
        // previous_recinfo carries the caller's recInfo, or "-1" when none was passed.
        if (!TextUtils.isEmpty(mPreRecInfo)) {
            map.put("previous_recinfo", mPreRecInfo);
        } else {
            map.put("previous_recinfo", "-1");
        }
        map.put("recinfo", "-1");

        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        builder.curpagetype(CURPAGE_TYPE)
                .objecttype("9900")
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid("-1")
                .extra(extra)
                .extracode("-1")
                .original("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(LogStringUtils.strToInt("-1"))
                .previous_recinfo("-1")
                .recinfo("-1")
                .rowindex(LogStringUtils.strToInt("-1"))
                .userpkg("-1");
        builder.productcode("8");
        builder.objectid(objectId);
        // Replaces the "-1" set in the chain above only when recInfo is present.
        if (!TextUtils.isEmpty(mPreRecInfo)) {
            builder.previous_recinfo(mPreRecInfo);
        }
        LogReporter.getInstance().report(builder.build());
        LogReportManager.getInstance().report_202000(Product.SUPERAPP, logInfo, extra, map);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Resets the scroller only when pictures are shown and marks isStop so onStart restores
        // them.
        if (mBenifitScrollLayout != null && mVipPicList != null) {
            isStop = true;
            mBenifitScrollLayout.resetScrollView();
        }
    }

    @Override
    protected boolean needFinish() {
        return false;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean supportsPendingTransition() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
