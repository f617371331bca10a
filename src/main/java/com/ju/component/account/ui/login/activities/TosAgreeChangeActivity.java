/*
 * Shows a full-screen dialog that asks the user to accept a changed terms and privacy protocol,
 * with a second logout-confirmation page for a refusal. onCustomCreate reads a ProtocolReply from
 * the launch bundle, sets up both pages from one layout and fetches the user's VIP entries in the
 * background. A click then either records the new privacy version and closes the screen, or
 * switches to the logout page. Quitting withdraws the protocol and logs out; the login entrance
 * then opens when the login status listener fires or a 5-second timer runs out. isBtnClick is
 * shared by the click paths and onCustomDestroy, and each step also sends page-show, click or
 * exposure reports.
 */
package com.ju.component.account.ui.login.activities;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.entity.ProtocolReply;
import com.ju.component.account.apk.tools.CacheManager;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.netbean.LogoutVipBean;
import com.ju.component.account.netparam.LogoutVipParam;
import com.ju.component.account.netresponse.LogoutVipResp;
import com.ju.component.account.report.AccountReportManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.exposure.AccountExposureRelativeLayout;
import com.ju.component.account.ui.login.exposure.AccountExposureUtils;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.view.BenifitScrollLayout;
import com.ju.component.account.ui.loginselect.view.base.AccountExposureFocusButton;
import com.ju.component.account.utils.SDKUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.router.JuUriRequest;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.liveedu.entity.response.DynamicParamResp;
import com.ju.view.exposure.IExposureExternalContainer;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TosAgreeChangeActivity extends AccountShakeActivity implements View.OnClickListener {

    private static final String TAG = "TosAgreeChangeActivity";
    /**
     * Page type codes, used both in the page-show and click reports and in the exposure tags of
     * each page's buttons.
     */
    private static String CURPAGE_TYPE_AGREE = "989736";//弹框
    private static String CURPAGE_TYPE_QUIT = "989737";//第二页
    /**
     * The only message mHandler handles; it drives the delayed switch to the login entrance after
     * a logout.
     */
    private static final int MSG_DELAY_FINISH = 1;

    private TextView mTvUserProtocol;
    private AccountExposureFocusButton mFoBtnOK;
    private AccountExposureFocusButton mFoBtnCancel;
    private AccountExposureRelativeLayout mUpdateContainer;

    private ImageView mHeaderImg;
    private TextView mNickName;
    private BenifitScrollLayout mVipLayout;
    private AccountExposureFocusButton mFoBtnLogin;
    private AccountExposureFocusButton mFoBtnQuit;
    private AccountExposureRelativeLayout mLogoutContainer;

    /**
     * Privacy protocol version from the launch bundle; an empty value means no version is recorded
     * on agree or on close.
     */
    private String mPpVersion;
    private LogoutVipBean mVipBean = new LogoutVipBean();
    /**
     * Stays null until the VIP request succeeds, so a refusal clicked before the response arrives
     * shows no benefit pictures.
     */
    private List<BenifitInfo> mPicList;
    /**
     * Maps a VIP id, as decimal text, to its picture URL; getPicList uses it to keep only VIP
     * entries that have a picture.
     */
    private HashMap<String, String> mPicMap;
    /**
     * Set once the user has made a choice (agree, refuse or quit); while false, onCustomDestroy
     * treats closing the screen as acceptance.
     */
    private boolean isBtnClick;
    /**
     * Set by a logged-out status change, so that only a later logged-in change triggers the jump
     * to the login entrance.
     */
    private boolean hasLogout;
    private TextView mLogoutTitle;
    /**
     * Written only by getPicList; keeps its default false if the VIP request fails or has not
     * returned.
     */
    private boolean isVip;

    /**
     * Taken once at creation and put into every exposure bean, so both pages' exposures share this
     * timestamp.
     */
    private String mShowTs;

    /**
     * Bound to the main looper, so the delayed finish and the status callbacks that use this
     * handler touch views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_FINISH:
                    setActivityResult();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean needClearAutoSearchFocus() {
        return false;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The style is applied before setContentView, so the inflated dialog layout picks it up.
        getTheme().applyStyle(R.style.account_manager_theme, true);
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        setContentView(R.layout.account_one_button_common_dialog);
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());

        // The launch bundle must hold a ProtocolReply under "protocolInfo"; it supplies the
        // privacy version and the VIP picture map, and is passed to SDKUtils to be stored locally.
        Serializable pp = mBundle.getSerializable("protocolInfo");
        if (pp instanceof ProtocolReply) {
            ProtocolReply rep = (ProtocolReply)pp;
            mPpVersion = rep.ppVer;
            mPicMap = rep.mVipPicMap;
            LogUtil.i(TAG, "updateLocalProtocolReply mPpVersion is ",mPpVersion);
            SDKUtils.updateLocalProtocolReply(rep);
        } else {
            LogUtil.i(TAG, "ProtocolReply is null");
            finish();
        }

        try {
            // A JuSysException here is only printed; setup continues and the VIP request below is
            // still sent.
            mVipBean.onCreate(this);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // initView must run first, because initData and the exposure tags use the views it looks
        // up.
        initView();
        initData();
        setAgreeExposureTag();
        // Paired with notifyBindDialog(1, 2) in onCustomDestroy.
        AccountUiHelp.notifyBindDialog(1, 1);
    }

    /**
     * Looks up both pages from the one layout and routes every click to onClick. The protocol text
     * scales up by 1.1 while focused, focus starts on the agree button, and the first page-show
     * report goes out with page type "1".
     */
    protected void initView() {
        mUpdateContainer = (AccountExposureRelativeLayout) findViewById(R.id.agree_update_container);
        mTvUserProtocol = (TextView) findViewById(R.id.agree_and_policy_btn);
        mFoBtnOK = (AccountExposureFocusButton) findViewById(R.id.agree_confirm_btn);
        mFoBtnCancel = (AccountExposureFocusButton) findViewById(R.id.agree_cancel_btn);
        mFoBtnOK.setScaleWhenFocusSize(1.1f);
        mFoBtnCancel.setScaleWhenFocusSize(1.1f);

        mLogoutContainer = (AccountExposureRelativeLayout) findViewById(R.id.logout_confirm_container);
        mLogoutTitle = (TextView)findViewById(R.id.logout_confirm_title_tv);
        mHeaderImg = (ImageView) findViewById(R.id.agree_image_head);
        mNickName = (TextView) findViewById(R.id.logout_nickname);
        mVipLayout = (BenifitScrollLayout) findViewById(R.id.member_vip_layout);
        mFoBtnLogin = (AccountExposureFocusButton) findViewById(R.id.agree_and_login_btn);
        mFoBtnQuit = (AccountExposureFocusButton) findViewById(R.id.quit_btn);
        mFoBtnLogin.setScaleWhenFocusSize(1.1f);
        mFoBtnQuit.setScaleWhenFocusSize(1.1f);

        mTvUserProtocol.setOnClickListener(this);
        mFoBtnOK.setOnClickListener(this);
        mFoBtnCancel.setOnClickListener(this);

        mFoBtnLogin.setOnClickListener(this);
        mFoBtnQuit.setOnClickListener(this);

        // Both focus calls are made so that the agree button holds the initial focus in touch mode
        // as well.
        mFoBtnOK.requestFocus();
        mFoBtnOK.requestFocusFromTouch();
        mVipLayout.setDisplayType(1,1,0);

        mTvUserProtocol.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AccountUiHelp.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });
        JuHoverHelper.bindHoverEventOnView(mTvUserProtocol.getContext(), mTvUserProtocol);
        JuHoverHelper.bindHoverEventOnView(mTvUserProtocol.getContext(), mFoBtnOK);
        JuHoverHelper.bindHoverEventOnView(mTvUserProtocol.getContext(), mFoBtnCancel);
        JuHoverHelper.bindHoverEventOnView(mTvUserProtocol.getContext(), mFoBtnLogin);
        JuHoverHelper.bindHoverEventOnView(mTvUserProtocol.getContext(), mFoBtnQuit);
        report200002(CURPAGE_TYPE_AGREE, "1");
    }

    /**
     * Fills in the nickname and a circle-cropped avatar, using the default drawable when there is
     * no URL. It then asks for the user's VIP info for the region given by the area service,
     * sending "" when that service or its data is absent.
     */
    private void initData() {
        String headerUrl = AccountInfoManager.getInstance().getHeaderUrl();
        String nickname = AccountInfoManager.getInstance().getNickname();
        mNickName.setText(nickname);

        if(!TextUtils.isEmpty(headerUrl)) {
            GlideUtils.loadImageView(this,
                    headerUrl, R.drawable.resource_account_default_img,
                    mHeaderImg, new ITransformation[] {new ICropCircleTransformation(mContext)});
        } else {
            mHeaderImg.setBackgroundResource(R.drawable.resource_account_default_img);
        }
        String regionCode = "";
        DynamicParamResp areaInfo = getAreaInfo();
        if (null != areaInfo && null != areaInfo.param) {
            regionCode = areaInfo.param.regionCode;
        }
        LogUtil.d(TAG, "regionCode is ", regionCode);
        LogoutVipParam logoutVipParam = new LogoutVipParam();
        logoutVipParam.regionCode = regionCode;
        // Asynchronous: only onSuccess sets mPicList and isVip. A failure is logged, and the
        // logout page then shows the normal title and no pictures.
        mVipBean.request2(logoutVipParam, new AbsRequestBean.ICallback<LogoutVipResp>() {
            @Override
            public void onSuccess(LogoutVipResp data) {
                mPicList = getPicList(data);
                LogUtil.d(TAG, "data is ", data, "picList is ", mPicList);
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                LogUtil.i(TAG, "getVipInfo is error");
            }
        });
    }

    /**
     * Builds the benefit picture list and sets isVip as a side effect. For example, vipInfos
     * [{vipId 5, "A"}, {vipId 0}] with mPicMap {"5": url} gives one BenifitInfo ("A", url) and
     * isVip true. isVip is true even when no id matches the map, and a null response returns null
     * without touching isVip.
     */
    private List<BenifitInfo> getPicList(LogoutVipResp data) {
        if (null == data || null == data.data) return null;
        List<BenifitInfo> pics = new ArrayList<>();
        List<LogoutVipResp.VipInfo> vipInfos = data.data.vipInfos;
        if (vipInfos != null && vipInfos.size() > 0) {
            isVip = true;
            for (int i = 0; i < vipInfos.size(); i++) {
                LogoutVipResp.VipInfo vipInfo = vipInfos.get(i);
                // Null entries and vipId 0 are skipped, not treated as VIP benefits.
                if (null == vipInfo || vipInfo.vipId == 0) continue;
                String vipId = String.valueOf(vipInfo.vipId);
                if (mPicMap != null && !TextUtils.isEmpty(vipId)) {
                    String pic = mPicMap.get(vipId);
                    if (!TextUtils.isEmpty(pic)) {
                        BenifitInfo info = new BenifitInfo();
                        info.vipName = vipInfo.vipName;
                        info.vipPicUrl = pic;
                        pics.add(info);
                    }
                }
            }
        } else {
            isVip = false;
        }
        return pics;
    }

    /**
     * Returns null when the component context has no IAreaInfoService; initData then falls back to
     * an empty region code.
     */
    private DynamicParamResp getAreaInfo() {
        IAreaInfoService service = AccountComponentContext.getInstance().getComponentContext().getService(IAreaInfoService.class);
        if (null != service) {
            return service.getInfo();
        }
        return null;
    }

    /**
     * Runs on refusal: it swaps the agree page for the logout page, moves focus to "agree and
     * login", and picks the VIP or normal title. The gradient goes on the nickname. Setting
     * isBtnClick here means leaving from this page no longer counts as acceptance.
     */
    private void showLogoutConfirmView() {
        isBtnClick = true;
        LogUtil.d(TAG, "showLogoutConfirmView, isVip is ", isVip);
        if(mUpdateContainer.getVisibility() == View.VISIBLE) {
            mUpdateContainer.setVisibility(View.GONE);
        }
        if(mLogoutContainer.getVisibility() == View.GONE) {
            mLogoutContainer.setVisibility(View.VISIBLE);
        }
        mFoBtnLogin.requestFocus();
        if (isVip) {
            mLogoutTitle.setText(getResources().getString(R.string.account_ui_agree_logout_vip_title));
            setTextGradient();
        } else {
            mLogoutTitle.setText(getResources().getString(R.string.account_ui_agree_logout_normal_title));
            clearTextGradient();
        }
        if(mPicList != null && mPicList.size() > 0) {
            mVipLayout.setVisibility(View.VISIBLE);
            // The benefit strip scrolls only when it has more than one picture; with a single
            // picture it is shown static.
            mVipLayout.setData(mPicList, 3);
            if(mPicList.size() > 1) {
                mVipLayout.startScroll();
            } else {
                mVipLayout.stopScroll();
            }
        } else {
            mVipLayout.stopScroll();
            mVipLayout.setVisibility(View.GONE);
        }
        // Page-show report and exposure tags for the logout page, sent with page type "2".
        report200002(CURPAGE_TYPE_QUIT, "2");
        setQuitExposureTag();
    }

    /**
     * Records the new privacy version when one was given, then closes. isBtnClick is set first so
     * that onCustomDestroy does not send the same update again.
     */
    private void updateProtocol() {
        isBtnClick = true;
        if(!TextUtils.isEmpty(mPpVersion)) {
            SignonProviderHelper.getInstance().updateUserProt(mPpVersion, null);
        }
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the interceptor first, including the back key swallowed below.
        AOPInterceptor.dKey(this, event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogUtil.i(TAG, "back action");
            // Back is consumed for both key down and key up, so the user can only leave through
            // one of the buttons.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Clears the local pp and tos version entries, then starts the logout. The exception report is
     * sent right away, without waiting for the logout result.
     */
    private void logoutCallBack() {
        //清理本地pp和tos版本信息
        SDKUtils.updateVersion("tempp", "pp_new.txt", "pp_new_version", "", "pp_new_sha", "", "ppUrl", "");
        SDKUtils.updateVersion("temtos", "tos_new.txt", "tos_new_version", "", "tos_new_sha", "", "tosUrl", "");
        SignonProviderHelper.getInstance().logout(new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                LogUtil.i(TAG, "logout success");
                // Any pending delayed finish is dropped before scheduling a new one, so only one
                // 5000 ms timer is queued. If the logged-in status change does not come before it
                // runs out, setActivityResult still opens the login entrance.
                if(mHandler.hasMessages(MSG_DELAY_FINISH)) {
                    mHandler.removeMessages(MSG_DELAY_FINISH);
                }
                mHandler.sendEmptyMessageDelayed(MSG_DELAY_FINISH,
                        5 * 1000);
            }

            // A failed logout closes the screen, as cancelling the loading dialog does.
            @Override
            public void onFailure(int i, String s) {
                LogUtil.i(TAG, "logout onFailure ,s = ", s);
                finish();
            }
        });
        AccountReportManager.getInstance().reportException("080",
                "047", "user confirm not login, so logout");
    }

    @Override
    protected void onCustomDestroy() {
        // Dismisses the loading dialog, which the quit path shows and may still be up when the
        // screen closes.
        showLoadingDialog(false);
        // A close without any button click still counts as agreeing to the new privacy version.
        if(!isBtnClick && !TextUtils.isEmpty(mPpVersion)) {
            SignonProviderHelper.getInstance().updateUserProt(mPpVersion, null);
        }
        // Unregisters the login status listener, which only the quit path registers.
        if (mLoginStatusListener != null) {
            AccountInfoManager.getInstance().unRegister(mLoginStatusListener);
        }
        AccountUiHelp.notifyBindDialog(1, 2);
        // Drops a pending delayed finish so that setActivityResult cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
        super.onCustomDestroy();
    }

    /**
     * Opens the login entrance with history shown and the license code, then finishes. The
     * isFinishing check makes a second call a no-op, for example when both the status listener and
     * the timer fire.
     */
    private void setActivityResult() {
        LogUtil.d(TAG, "setActivityResult");
        if (!isFinishing()) {
            JuUriRequest request = new JuUriRequest(this, "AccountUI", "/lrentrance");
            Bundle bundle = new Bundle();
            request.putExtra("isShowHistory", true);
            request.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
            request.putExtras(bundle);
            request.start();
            finish();
        }
    }

    private void clearProtAction() {
        // Both outcomes go on to logoutCallBack, so the logout happens whether or not the protocol
        // withdrawal succeeds.
        SignonProviderHelper.getInstance().withDrawProt(false, new ICallback<BaseJsonReply>() {
            @Override
            public void onSuccess(BaseJsonReply data) {
                LogUtil.i(TAG, "withDrawProt info = ", data);
                logoutCallBack();
            }

            @Override
            public void onFailure(int i, String s) {
                logoutCallBack();
                LogUtil.i(TAG, "withDrawProt error i = ", i, "s = ", s);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.agree_and_policy_btn) {
            // Opens the agreement page with show_privacy false; it does not set isBtnClick, so the
            // dialog stays open as it was.
            JuUriRequest uriRequest = new JuUriRequest(mContext, "AccountUI",
                    "/agreementPrivacy");
            uriRequest.putExtra("show_privacy", false);
            uriRequest.start();
        } else if (id == R.id.agree_confirm_btn) {
            updateProtocol();
            report202000(mFoBtnOK, "同意", "agree_dckty_ele", CURPAGE_TYPE_AGREE, "9900");
        } else if (id == R.id.agree_cancel_btn) {
            showLogoutConfirmView();
            report202000(mFoBtnCancel, "不同意", "agree_dckbty_ele", CURPAGE_TYPE_AGREE, "9900");
        } else if (id == R.id.agree_and_login_btn) {
            updateProtocol();
            report202000(mFoBtnLogin, "同意并登录", "agree_login_ele", CURPAGE_TYPE_QUIT, "9900");
        } else if (id == R.id.quit_btn) {
            // Marks a choice so onCustomDestroy does not record acceptance, then resets the stored
            // dialog count to 0 and its timestamp to now. Those values are only written when both
            // the rights API and its common rights are present.
            isBtnClick = true;
            if(PlatformContext.getInstance().getRightsApi() != null)
                if(PlatformContext.getInstance().getRightsApi().getCommonRights() != null) {
                    long ts = SystemTimeBean.Helper.currentTimeMillis();
                    PlatformContext.getInstance().getRightsApi().getCommonRights().setSharedPreferenceValue(TosAgreeChangeActivity.this, "accountDialogNum", 0);
                    PlatformContext.getInstance().getRightsApi().getCommonRights().setSharedPreferenceValue(TosAgreeChangeActivity.this, "accountDialogTime", ts);
                }
            CacheManager.put("showAgreeDialog", "1");
            showLoadingDialog(true);
            // The listener is registered before the withdrawal and logout start, so it can see
            // their logged-out and logged-in status changes.
            if(mLoginStatusListener != null) {
                AccountInfoManager.getInstance().register(mLoginStatusListener);
            }
            clearProtAction();
            report202000(mFoBtnQuit, "退出登录", "agree_quit_ele", CURPAGE_TYPE_QUIT, "989720_6");
        }
    }

    /**
     * Paints the nickname with a horizontal gradient whose width is estimated as text size times
     * character count. For example, a 30 px font and a 4-character name give 120 px; CLAMP keeps
     * the end colour past that width.
     */
    private void setTextGradient() {
        TextPaint paint = mNickName.getPaint();
        int startColor = getResources().getColor(R.color.color_ffffdebc);
        int endcolor = getResources().getColor(R.color.color_ffdfa560);
        LinearGradient shader = new LinearGradient(0,
                0, mNickName.getTextSize() * mNickName.getText().length(), 0,
                startColor, endcolor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        mNickName.invalidate();
    }

    /**
     * Removes the gradient shader so a non-VIP title shows the nickname in its plain colour.
     */
    private void clearTextGradient() {
        TextPaint paint = mNickName.getPaint();
        paint.setShader(null);
        mNickName.invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }


    /**
     * Tags the agree and disagree buttons with their exposure beans. The layout listener removes
     * itself on the first layout pass, so the agree page's exposure is traced only once.
     */
    private void setAgreeExposureTag() {
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(getLogInfo("agree_dckty_ele", "同意", CURPAGE_TYPE_AGREE, "9900"),
                "8", mShowTs), mFoBtnOK);
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(getLogInfo("agree_dckbty_ele", "不同意", CURPAGE_TYPE_AGREE, "9900"),
                "8", mShowTs), mFoBtnCancel);
        mFoBtnOK.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mFoBtnOK onGlobalLayout");
                mFoBtnOK.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (mUpdateContainer instanceof IExposureExternalContainer) {
                    mUpdateContainer.setProductCode("8");
                    AccountExposureUtils.exposureTrace(TosAgreeChangeActivity.this, mUpdateContainer, true);
                }
            }
        });
    }

    /**
     * Same as setAgreeExposureTag for the logout page; it is called after that page is made
     * visible, so the trace fires on its next layout.
     */
    private void setQuitExposureTag() {
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(getLogInfo("agree_login_ele", "同意并登录", CURPAGE_TYPE_QUIT, "9900"),
                "8", mShowTs), mFoBtnLogin);
        AccountExposureUtils.setViewTag(AccountExposureUtils.buildItemBean(getLogInfo("agree_quit_ele", "退出登录", CURPAGE_TYPE_QUIT, "989720_6"),
                "8", mShowTs), mFoBtnQuit);
        mFoBtnLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mFoBtnLogin onGlobalLayout");
                mFoBtnLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (mLogoutContainer instanceof IExposureExternalContainer) {
                    mLogoutContainer.setProductCode("8");
                    AccountExposureUtils.exposureTrace(TosAgreeChangeActivity.this, mLogoutContainer, true);
                }
            }
        });
    }

    /**
     * Builds the exposure log entry for one button: eleId is its element id and objId is its
     * on-screen label. Every field that is not used is filled with "-1".
     */
    private LogInfo getLogInfo(String eleId, String objId, String curPageType, String objType) {
        LogInfo info = new LogInfo();
        info.setCurpageid("-1");
        info.setCurpagetype(curPageType);
        info.setObjecttype(objType);
        info.setObjectid(objId);
        info.elementType = "BUTTON";
        info.elementid = eleId;
        info.setParentid("-1");
        info.setParenttype("-1");
        info.setRowindex("-1");
        info.setPosindex("-1");
        info.setAlgid("-1");
        info.setExtra("-1");
        info.setExtraCode("-1");
        info.userpkg = "-1";
        return info;
    }

    /**
     * Sends the page-show event through both reporters. showduration is the elapsed-realtime
     * difference from mCreateTime, so the logout page reports the time from creation to the
     * refusal.
     */
    private void report200002(String curPageType, String pageType) {
        long showduration = SystemClock.elapsedRealtime() - mCreateTime;
        HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("pagetype", pageType);
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(curPageType)
                .showduration(showduration)
                .productcode("8")
                .eventresult("1")
                .timeticks("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .pageActivity(this, extraInfo)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.SUPERAPP, curPageType, "-1", showduration, "1",
                "-1", "-1",-1, "-1", "-1");
    }

    /**
     * Sends the button-click event through both reporters, with the label as the object id and the
     * view and element id attached to the detailed log.
     */
    private void report202000(View view, String eleName, String elementId, String curPageType, String objectType) {
        SecondPageClickLogInfo logInfo = new SecondPageClickLogInfo.Builder()
                .curpagetype(curPageType)
                .curpageid("-1")
                .objecttype(objectType)
                .objectid(eleName)
                .productcode("8")
                .elementtype("BUTTON")
                .elementView(view, elementId, null)
                .extracode("-1")
                .parenttype("-1")
                .parentid("-1")
                .rowindex(-1)
                .posindex(-1)
                .component("-1")
                .algid("-1")
                .extra("-1")
                .userpkg("-1")
                .build();
        LogReporter.getInstance().report(logInfo);
        LogReportManager.getInstance().reportButton_202000(Product.SUPERAPP, curPageType, "-1", "9900", eleName, "");
    }

    /**
     * Watches login status only while the quit flow runs. A logged-in change that follows a
     * logged-out one cancels the 5-second timer and opens the login entrance at once.
     */
    private IUserLoginStatusChangeListener mLoginStatusListener = new IUserLoginStatusChangeListener() {
        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity preEntity, int stateCode) {
            // 2: logged out, 3: logged in again after logout
            if (stateCode == 2) {
                hasLogout = true;
            } else if (stateCode == 3) {
                if(hasLogout) {
                    if(mHandler.hasMessages(MSG_DELAY_FINISH)){
                        mHandler.removeMessages(MSG_DELAY_FINISH);
                    }
                    setActivityResult();
                }
            }
        }

        @Override
        public Handler getCallbackHandler() {
            // Returns mHandler, which runs on the main looper.
            return mHandler;
        }
    };
}
