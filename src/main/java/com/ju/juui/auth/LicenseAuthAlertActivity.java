/*
 * Dialog-styled activity that shows the auth-failure alert. On create it applies the dialog theme
 * and a background drawable, reads the PlayAuthFailurePrompt from the launching intent, inflates
 * the layout, picks a logo for the current license and fills in the contact phone. Pressing back
 * kills all app processes instead of closing the alert. Key and focus events are also passed to
 * the Matrix tracing hooks.
 */
package com.ju.juui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.juui.app.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.JuProcessHelper;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 展示鉴权失败提示弹框
 */
public class LicenseAuthAlertActivity extends MVPBaseActivity {

    private final static String TAG = "LicenseAuthAlertActivity";

    private TextView mContactPhoneTv;
    private String mLicense;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // Applied before setContentView so the inflated views take on the dialog style.
        getTheme().applyStyle(R.style.dialog_activity, true);
        try {
            // A failure to set the background is only logged, so the alert still shows with the
            // default window background.
            getWindow().setBackgroundDrawableResource(R.drawable.half_black_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // May be null when the intent lacks the extra, and initPlayAuthFailurePromptView then
        // leaves the layout's own text.
        IPlayAuth.PlayAuthFailurePrompt playAuthFailurePrompt = getPlayAuthFailurePrompt(getIntent());

        mLicense = LicenseManager.getLicense();
        setContentView(R.layout.new_auth_alert_dialog);

        ImageView logoImage = (ImageView) findViewById(R.id.logo_image);
        // The resource is 0 for any license other than "icntv", which leaves the image without a
        // drawable.
        logoImage.setImageResource(getLogoResId(mLicense));
        initPlayAuthFailurePromptView(playAuthFailurePrompt);
    }

    private void initPlayAuthFailurePromptView(IPlayAuth.PlayAuthFailurePrompt playAuthFailurePrompt) {
        LogUtil.d(TAG, "initPlayAuthFailurePromptView(), playAuthFailurePrompt:", playAuthFailurePrompt);

        // Both early returns keep whatever phone text the layout defines.
        if (playAuthFailurePrompt == null) {
            LogUtil.i(TAG, "initPlayAuthFailurePromptView, playAuthFailurePrompt is null");
            return;
        }

        if (TextUtils.isEmpty(playAuthFailurePrompt.phone)) {
            LogUtil.i(TAG, "initPlayAuthFailurePromptView, phone is empty");
            return;
        }

        mContactPhoneTv = (TextView) findViewById(R.id.content_contact_phone);
        if(mContactPhoneTv != null) {
            mContactPhoneTv.setText(playAuthFailurePrompt.phone);
        }
    }

    private IPlayAuth.PlayAuthFailurePrompt getPlayAuthFailurePrompt(Intent intent) {
        if (intent == null) {
            LogUtil.w(TAG, "getPlayAuthFailurePrompt(), intent is null");
            return null;
        }

        IPlayAuth.PlayAuthFailurePrompt playAuthFailurePrompt = null;

        if (intent != null) {
            try {
                // A value of another type makes the cast throw; the exception is caught and
                // logged, and null is returned.
                playAuthFailurePrompt= (IPlayAuth.PlayAuthFailurePrompt)intent.getSerializableExtra("PLAY_AUTH_FAILURE_PROMPT");
            } catch (Exception e) {
                LogUtil.e(TAG,"e:", e);
            }
        }
        return playAuthFailurePrompt;
    }

    private int getLogoResId(String license) {
        LogUtil.d(TAG, "getLogoResId:", license);

        int resId = 0;

        // Needs a non-null license, as the static block in PlayAuthFailurePrompt does, because a
        // String switch dereferences it.
        switch (license) {
            case "icntv":
                resId = R.drawable.icon_icntv_logo;
                break;
            default:
                break;
        }

        return resId;
    }

    /**
     * Back never just finishes the alert; the whole app is ended through the host Application.
     */
    @Override
    public void onBackPressed() {
        // 点返回直接杀进程
        JuProcessHelper.killAllProcess(HostComponentContextHolder.get().getApplication());
    }



    private Context getSelfActivity() {
        return LicenseAuthAlertActivity.this;
    }

    @Override
    public boolean neverLimitedActivity() {
        return true;
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // Returns no presenter, so this activity runs without MVP logic.
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event goes to the tracing interceptor first, and normal dispatch still decides
        // the return value.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus change is reported after the framework has handled it.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
