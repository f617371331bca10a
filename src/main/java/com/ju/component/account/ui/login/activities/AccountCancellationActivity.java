/*
 * Runs the account-cancellation screen as stages within one layout: phone entry, auth code, then a
 * confirmation image. mPageType tracks the stage. At creation, a numeric stored phone on a
 * non-new-TV platform starts the phone stage, and every other case goes straight to confirmation.
 * The input and auth-code views report progress through INextPageListener.showNextPage, which
 * moves from stage 1 to 2 and from 2 to confirmation. The confirmation image comes from a
 * static-scene service URL, with a bundled drawable as fallback.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.component.account.api.AccountComponentContext;
import com.ju.component.account.context.PlatformContext;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.INextPageListener;
import com.ju.component.account.ui.login.view.InputPhoneForLogOffView;
import com.ju.component.account.ui.login.view.SendAuthForCancelView;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.navigation.actionbar.JuToolBar;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.uilib.button.FocusButton;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class AccountCancellationActivity extends AccountShakeActivity implements INextPageListener {

    public static final String TAG = "AccountCancellationActivity";
    private InputPhoneForLogOffView mInputPhoneView;
    private SendAuthForCancelView mSendAuthCodeView;
    private RelativeLayout mConfirmView;
    private ImageView mConfirmIv;
    private JuToolBar mJuToolBar;
    private FocusButton mConfirmBtn;
    private FocusButton mCancelBtn;
    /**
     * 0 until set; 1 is phone entry and 2 is auth-code entry.
     */
    private int mPageType;

    @Override
    protected void onCustomCreate(Bundle bundle) {
        super.onCustomCreate(bundle);
        setContentView(R.layout.account_activity_log_off);

        mInputPhoneView = (InputPhoneForLogOffView) findViewById(R.id.input_phone_view);
        mSendAuthCodeView = (SendAuthForCancelView) findViewById(R.id.auth_code_view);
        mConfirmView = (RelativeLayout) findViewById(R.id.confirm_view);
        mConfirmIv = (ImageView) findViewById(R.id.confirm_image);
        mConfirmBtn = (FocusButton) findViewById(R.id.reason_btn_confirm);
        mCancelBtn = (FocusButton) findViewById(R.id.reason_btn_cancel);
        mJuToolBar = findViewById(R.id.ju_toolbar);
        mJuToolBar.setLayoutGravityCenterVertical(true);
        mJuToolBar.setTitle(getString(R.string.account_cancellation_text));
        // Both stage views call back into this activity, which decides the next stage.
        mInputPhoneView.setListener(this);
        mSendAuthCodeView.setListener(this);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cancellationIntent = new Intent(view.getContext(), ReasonCheckActivity.class);
                startActivity(cancellationIntent);
                // Finishing after starting the reason check means going back from it does not
                // return to this screen.
                finish();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String mobilePhone = AccountInfoManager.getInstance().getMobilePhone();
        // The phone stage is used only when both conditions hold; otherwise mPageType stays 0 and
        // the confirmation is shown directly.
        if (!PlatformContext.isNewTv() && TextUtil.isNumber(mobilePhone)) {
            mPageType = 1;
            mInputPhoneView.setVisibility(View.VISIBLE);
        } else {
            showConfirmView();
        }
        // Binds hover handling to both confirmation buttons.
        JuHoverHelper.bindHoverEventOnView(this, mConfirmBtn);
        JuHoverHelper.bindHoverEventOnView(this, mCancelBtn);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        AOPInterceptor.dKey(this, keyEvent);
        return super.dispatchKeyEvent(keyEvent);
    }
    
    @Override
    public void onBtnClick() {

    }

    @Override
    public void showNextPage(String phone) {
        // Example: in stage 1 the phone view passes the entered phone, the auth-code view is shown
        // with it and the stage becomes 2; the next call, in stage 2, shows the confirmation.
        if (mPageType == 1) {
            mInputPhoneView.setVisibility(View.GONE);
            mSendAuthCodeView.setViewInfo(phone,false);
            mSendAuthCodeView.setVisibility(View.VISIBLE);
            mPageType = 2;
        } else {
            showConfirmView();
        }
    }

    private void showConfirmView() {
        // Hides whichever stage view is currently shown before the confirmation appears.
        if (mSendAuthCodeView.getVisibility() == View.VISIBLE) {
            mSendAuthCodeView.setVisibility(View.GONE);
        }
        if (mInputPhoneView.getVisibility() == View.VISIBLE) {
            mInputPhoneView.setVisibility(View.GONE);
        }
        showConfirmImageView();
    }

    private void showConfirmImageView() {
        // The GONE check makes repeat calls no-ops, so the image is not loaded twice.
        if (mConfirmView.getVisibility() == View.GONE) {
            String cancellationAccount = getCancelCheckPic();
            if (TextUtils.isEmpty(cancellationAccount)) {
                mConfirmIv.setImageResource(R.drawable.account_cancellation_confirm);
            } else {
                // Loading is asynchronous. A ready drawable replaces the image, a failure falls
                // back to the bundled image, and a cleared load leaves the current image as it is.
                GlideUtils.loadImageWithTarget(mContext, cancellationAccount, 0, 0, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mConfirmIv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mConfirmIv.setImageResource(R.drawable.account_cancellation_confirm);
                    }
                });
            }
            // The view is shown at once, before the remote image may have arrived, and focus moves
            // to the confirm button.
            mConfirmView.setVisibility(View.VISIBLE);
            mConfirmBtn.requestFocus();
        }
    }

    /**
     * Returns null when the service is unavailable or the scene has no params, and may return null
     * or empty from the params field; callers then use the bundled image.
     */
    private String getCancelCheckPic() {
        //getService
        IStaticSceneParamService binder = AccountComponentContext.getInstance()
                .getComponentContext().getService(IStaticSceneParamService.class);
        String picUrl = null;
        if (binder != null) {
            // Looks up the params stored for the account-cancel scene key.
            StaticSceneResp.PageParams pageParams = binder.getParamByScene("STATIC_ACCOUNT_CANCEL");
            if (pageParams != null) {
                picUrl = pageParams.accCanPic;
            } else {
                LogUtil.w(TAG, "getCancelCheckPic, invalid pageParams:", pageParams);
            }
        }
        LogUtil.d(TAG, "getCancelCheckPic, picUrl=", picUrl);
        return picUrl;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
