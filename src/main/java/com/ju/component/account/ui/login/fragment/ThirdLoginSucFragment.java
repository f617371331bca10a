/*
 * Shows the screen reached after a third-party sign-in succeeds, where the user can bind an
 * existing account or log in with the third-party token. initBundle copies the third-party fields
 * out of mBundle, and initWidget wires the two buttons and their back-key handling. initData then
 * loads the avatar and runs the goods query, which decides whether the token-login button is
 * shown. The register button opens LoginByPhoneActivity with the same bundle plus isBind, and the
 * auto button sends the stored fields to SignonProviderHelper.thirdTokenLogin. A back press on
 * either button opens a give-up dialog that broadcasts a logout action and finishes the activity.
 */
package com.ju.component.account.ui.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.LocalInfoUtils;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.netbean.AccountGoodsBean;
import com.ju.component.account.netparam.AccountGoodsParam;
import com.ju.component.account.netresponse.AccountGoodsResponse;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.activities.LoginByPhoneActivity;
import com.ju.component.account.ui.login.dialog.CommonDialog;
import com.ju.component.account.ui.login.tools.AccountErrorTip;
import com.ju.component.account.ui.login.tools.AccountTools;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.device.ability.DeviceAbility;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.uibase.base.IBasePresenter;

import java.util.HashMap;

/**
 * 第三方登录成功
 */
public class ThirdLoginSucFragment extends AccountBaseFragment {

    private static final String TAG = "ThirdLoginSucFragment";
    private ImageView head;
    private Button mBtnRegist;
    private Button mBtnAuto;
    /**
     * These third-party fields are filled by initBundle and passed unchanged into the parameter
     * map in thirdTokenLogin, so any of them can still be null there.
     */
    private String callbackParams;
    private String thirdAccessToken;
    private String thirdPlatformId;
    private String thirdLoginFlag;
    private String thirdUserId;
    private String thirdProfileUrl; //头像地址
    private String appKey;
    private String appSecret;
    private ImageView mSucessImg;
    /**
     * Created with the fragment so that getAccountGood can call onCreate on it before request2.
     */
    private AccountGoodsBean mAccountGoodsBean = new AccountGoodsBean();
    private JuPointControlHoverListener mJuPointControlHoverListener;
    /**
     * Built only once, because the null check in initWidget keeps an existing instance; its key
     * listener sends back presses that come through pointer hover to the same give-up dialog.
     */
    private JuPointHoverControl mJuPointHoverControl;

    @Override
    protected int getLayoutId() {
        return R.layout.account_fragment_third_login_suc;
    }

    @Override
    protected void initBundle() {
        // If mBundle is null, every third-party field stays null; onClick creates an empty bundle
        // later for the register path.
        if (null != mBundle) {
            thirdPlatformId = mBundle.getString("thirdPlatformId");
            // Some bundle keys differ from the field names: "userId" goes to thirdUserId,
            // "snsInfoEx" to callbackParams and "thirdToken" to thirdAccessToken.
            thirdUserId = mBundle.getString("userId");
            callbackParams = mBundle.getString("snsInfoEx");
            thirdAccessToken = mBundle.getString("thirdToken");
            thirdLoginFlag = mBundle.getString("thirdLoginFlag");
            thirdProfileUrl = mBundle.getString("thirdProfileUrl");
            appKey = mBundle.getString("AppKey");
            appSecret = mBundle.getString("AppSecret");
        }
    }

    @Override
    protected void initWidget() {
        head = mRoot.findViewById(R.id.head_image);
        mBtnRegist = mRoot.findViewById(R.id.btn_register);
        mBtnAuto = mRoot.findViewById(R.id.btn_auto);
        mSucessImg = mRoot.findViewById(R.id.third_login_success_iv);

        // Register takes the first focus, so the first key press lands there rather than on the
        // token-login button.
        mBtnRegist.requestFocus();

        mBtnRegist.setOnClickListener(this);
        mBtnAuto.setOnClickListener(this);
        // backlistener only sees keys while a button holds focus, and it routes back to
        // showConfirmDialog instead of leaving the screen directly.
        mBtnRegist.setOnKeyListener(backlistener);
        mBtnAuto.setOnKeyListener(backlistener);

        if (null == mJuPointHoverControl) {
            mJuPointHoverControl = new JuPointHoverControl(
                    new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only ACTION_DOWN is handled, so one back press opens one dialog;
                            // every other key returns false and keeps its normal handling.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                int keyCodeLongPress = event.getKeyCode();
                                switch (keyCodeLongPress) {
                                    case KeyEvent.KEYCODE_BACK:
                                        showConfirmDialog();
                                        return true;
                                }
                            }
                            return false;
                        }
                    },
                    JuPointHoverControl.BindKeyListenerType.useParmaKeyListener
            );
        }

        // Both buttons share this one listener and therefore the same hover control.
        mJuPointControlHoverListener = new JuPointControlHoverListener(mJuPointHoverControl);
        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnRegist, false,
                mJuPointControlHoverListener);

        JuHoverHelper.bindHoverEventOnView(getContext(), mBtnAuto, false,
                mJuPointControlHoverListener);
        //设置对勾
        Drawable mDrawable = AccountUiHelp.getAccountIcon(getContext(), R.styleable
                .AccountBaseTheme_accountScanSuccess);
        mSucessImg.setImageDrawable(mDrawable);
    }

    @Override
    protected void initData() {
        // With no avatar URL no load starts; during a load the account_no_signon_icon placeholder
        // is shown.
        if (!TextUtils.isEmpty(thirdProfileUrl)) {
            GlideUtils.loadImageView(mContext, thirdProfileUrl, R.drawable
                    .account_no_signon_icon, head);
        }

        // The goods query decides whether mBtnAuto is shown; until it answers, the button keeps
        // the visibility set by the layout.
        getAccountGood();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register) {
            // mBundle may be null if the fragment received no arguments; the new bundle then
            // carries only isBind.
            if (mBundle == null) {
                mBundle = new Bundle();
            }
            // The phone screen receives every third-party field from the original bundle plus
            // isBind=true.
            mBundle.putBoolean("isBind", true);
            // After the fragment detaches, getActivity() returns null and the click is ignored.
            if (null != getActivity()) {
                Intent intent = new Intent(getActivity(), LoginByPhoneActivity.class);
                intent.putExtras(mBundle);
                getActivity().startActivity(intent);
            }
        } else if (id == R.id.btn_auto) {
            thirdTokenLogin();
        }
    }

    protected void showConfirmDialog() {
        CommonDialog mDialog = new CommonDialog(mContext);
        mDialog.setTitle(R.string.account_ui_dialog_giveup_title);
        // The cancel label sits on the positive button with no listener, and the confirm label
        // sits on the negative button.
        mDialog.setPositiveButton(R.string.account_ui_btn_cancel, null);
        mDialog.setNegativeButton(R.string.account_ui_btn_confirm,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //结束本次登录向每个进度广播
                        Intent intent = new Intent();
                        intent.setAction("com.zalmevik.hitv.hicloud.account.LOGOUT");
                        // The broadcast goes out before finish, so the flow is told this attempt
                        // has ended even though the activity is closing.
                        mContext.sendBroadcast(intent);
                        dialog.dismiss();
                        if (null != getActivity()) {
                            getActivity().finish();
                        }
                    }
                });
        // The dialog is not shown when the activity is detached or already finishing.
        if (null != getActivity() && !(getActivity().isFinishing())) {
            mDialog.show();
        }
    }

    /**
     * Behaves like the hover-control listener: back on ACTION_DOWN opens the dialog and is
     * consumed, and everything else falls through.
     */
    private View.OnKeyListener backlistener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showConfirmDialog();
                    return true;
                }
            }
            return false;
        }
    };
    protected void thirdTokenLogin() {
        // The bundle values go in as they are, nulls included, and autoRegist is fixed at "1".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("appSecret", appSecret);
        params.put("thirdPlatformId", thirdPlatformId);
        params.put("thirdUserId", thirdUserId);
        params.put("callbackParams", callbackParams);
        params.put("thirdAccessToken", thirdAccessToken);
        params.put("thirdLoginFlag", thirdLoginFlag);
        params.put("autoRegist", "1");
        SignonProviderHelper.getInstance().thirdTokenLogin(params,
                new ICallback<SignonInfo>() {
                    @Override
                    public void onSuccess(SignonInfo mSignonInfo) {
                        // A result counts only if it is present with a non-zero customerId. A null
                        // result or a customerId of 0 shows the same error toast and leaves the
                        // screen open; otherwise RESULT_OK is sent through a local broadcast.
                        if (null != mSignonInfo) {
                            if (mSignonInfo.customerId == 0) {
                                JuToast.showToast(mContext, "登录信息异常", 2000);
                                return;
                            }
                            //发广播关闭
                            AccountTools.sendLocalReceiver(mContext, Activity.RESULT_OK);
                        } else {
                            JuToast.showToast(mContext, "登录信息异常", 2000);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Error code 1001 shows the socket-timeout string for 2000 ms; every other
                        // code gets AccountErrorTip's description for 3500 ms.
                        if (errorCode == 1001){
                            JuToast.showToast(mContext, R.string.account_ui_sockettimeout, 2000);
                        } else {
                            JuToast.showToast(mContext, AccountErrorTip.getErrorDesc(errorCode),
                                    3500);
                        }
                    }
                });
    }

    private void getAccountGood() {
        // Without a network the query is skipped, and mBtnAuto keeps its layout visibility.
        if (!AccountTools.isNetworkAvailable(mContext)) {
            JuToast.showToast(mContext, R.string.account_ui_sockettimeout, 2000);
            return;
        }
        // A failure in onCreate is only printed, and request2 still runs afterwards.
        try {
            mAccountGoodsBean.onCreate(mContext);
        } catch (JuSysException e1) {
            e1.printStackTrace();
        }
        String deviceId = DeviceAbility.INFO.getDeviceId(mContext);
        String uuid = LocalInfoUtils.getUUID(mContext);

        // The query is keyed by the local UUID and the device ID.
        AccountGoodsParam params = new AccountGoodsParam(uuid, deviceId);
        mAccountGoodsBean.request2(params, new AbsRequestBean.ICallback<AccountGoodsResponse>
                () {
            @Override
            public void onSuccess(final AccountGoodsResponse data) {
                // View changes are posted through mHandler instead of being made inside the
                // request callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When AccountUiHelp's device check is true, the register button is
                        // relabelled and the token-login button hidden, whatever the response
                        // says.
                        if (AccountUiHelp.isPanasonic()) {
                            mBtnRegist.setText("绑定已有账号");
                            mBtnAuto.setVisibility(View.GONE);
                        } else {
                            // With resultCode 0, status "1" shows mBtnAuto and any other status
                            // hides it; a non-zero resultCode only toasts errorDesc and leaves
                            // visibility as it was.
                            if (data.resultCode == 0) {
                                if ("1".equals(data.status)) {
                                    mBtnAuto.setVisibility(View.VISIBLE);
                                } else {
                                    mBtnAuto.setVisibility(View.GONE);
                                }
                            } else {
                                JuToast.showToast(mContext, data.errorDesc, 3500);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                // Every failure, whatever the exception, ends in the same timeout toast after the
                // message is logged.
                MyLog.d(TAG, "get account good >>" + e.getMessage());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        JuToast.showToast(mContext, R.string.account_ui_sockettimeout, 2000);
                    }
                });
            }
        });
    }

    @Override
    protected IBasePresenter createPresenter(Context context) {
        // Returns no presenter; the fragment does all of its work itself.
        return null;
    }
}
