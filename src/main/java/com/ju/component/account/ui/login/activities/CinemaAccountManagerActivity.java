/*
 * Account management screen that shows the signed-in user's avatar and nickname, both taken from
 * AccountInfoManager. It also offers a logout button that starts the "/member/logout" route on
 * "MemberUI" and closes the screen.
 */
package com.ju.component.account.ui.login.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.MyLog;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.router.JuUriRequest;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class CinemaAccountManagerActivity extends AccountShakeActivity {

    private Button mLogoutBtn;
    private TextView mNickName;
    private ImageView mHeaderImg;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.account_manager_theme, true);
        setContentView(R.layout.account_manager);
        initView();

    }

    /**
     * Must run after setContentView, since each view is looked up in the account_manager layout.
     * The avatar is loaded with the default account drawable and a circle-crop transformation; the
     * nickname is shown as returned and is not checked for null or empty.
     */
    private void initView() {
        mNickName = (TextView) findViewById(R.id.text_nickname);
        mLogoutBtn = (Button) findViewById(R.id.logout_btn);
        mHeaderImg = (ImageView) findViewById(R.id.image_header);
        mLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is started before finish, so the logout flow begins while this screen
                // is closing.
                new JuUriRequest(CinemaAccountManagerActivity.this, "MemberUI", "/member/logout").start();
                finish();
            }
        });
        final String headerUrl = AccountInfoManager.getInstance().getHeaderUrl();
        final String nickname = AccountInfoManager.getInstance().getNickname();
        MyLog.i("initData", headerUrl, "--", nickname);
        GlideUtils.loadImageView(this, headerUrl,
                R.drawable.resource_account_default_img, mHeaderImg,
                new ITransformation[]{new ICropCircleTransformation(this)});
        mNickName.setText(nickname);
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event is passed to AOPInterceptor before the normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to AppMethodBeatProxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

}
