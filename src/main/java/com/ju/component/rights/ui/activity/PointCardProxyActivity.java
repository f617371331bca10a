/*
 * Acts as a proxy for point-card purchase: it reads the card title, reminder text and description
 * picture from the tile data. If the user is logged in, it opens the card page right away;
 * otherwise it opens the account login page and re-checks the login when that page returns OK. Any
 * other activity result, including the one from the card page, closes this proxy.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ju.component.rights.baseui.R;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.feedback.toast.JuToast;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * 点卡代理界面，登录后自动跳到点卡购买充值界面
 */
public class PointCardProxyActivity extends RightsBaseActivity {
    private String mCardTitle;
    private String mCardRemind;
    private String mCardDescPic;

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // These resource strings are defaults and are replaced when the tile carries vod info.
        mCardTitle = getResources().getString(R.string.rights_card_pay_title);
        mCardRemind = getResources().getString(R.string.rights_card_pay_title);
        if (getIntent() != null) {
            TileShowBean tileShowBean = JumpUtil.getInstance().parseDataTile(getIntent().getExtras());
            if (tileShowBean != null) {
                DataVodInfo vodInfo = tileShowBean.getVodInfo();
                if (vodInfo != null) {
                    mCardTitle = vodInfo.getCardParentRemind();
                    mCardRemind = vodInfo.getCardRemind();
                    mCardDescPic = vodInfo.getCardDesc();
                }
            }
        }
        if (RightsAccountApi.getInstance().isHiLogin()) {
            jumpToMemberShipCard();
        } else {
            // Login is started with request code 2, which onActivityResult matches to re-check the
            // login.
            JuUriRequest juRequest = new JuUriRequest(this, "AccountUI", "/lrentrance");
            Bundle bundle = new Bundle();
            juRequest.putExtra("isShowHistory", true);
            juRequest.putExtra("vod_licenceId", LicenseHelper.LICENSE_CODE);
            bundle.putBoolean("isDependThirdAccount", true);
            juRequest.putExtras(bundle);
            juRequest.activityRequestCode(2);
            juRequest.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other code or result finishes the activity, including request 10001 from the card
        // page, so returning from it closes this proxy.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            showLoadingDialog(true);
            refreshLogin();
        } else {
            finish();
        }
    }

    private void refreshLogin() {
        if (RightsAccountApi.getInstance().isHiLogin()) {
            jumpToMemberShipCard();
        } else {
            // If the user is still not logged in, a 1500 ms toast is shown and the activity stays
            // open.
            JuToast.showToast(this, getResources().getString(R.string.rights_play_null_error), 1500);
        }
        showLoadingDialog(false);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        showLoadingDialog(false);
    }

    private void jumpToMemberShipCard() {
        // Repeats the login check, so the card page opens only for a logged-in user, whichever
        // caller reached here.
        if (RightsAccountApi.getInstance().isHiLogin()) {
            JuUriRequest request = new JuUriRequest(this, "RightsUI", "/vipCard");
            request.putExtra("title", mCardTitle);
            request.putExtra("cardName", mCardRemind);
            request.putExtra("card_desc", mCardDescPic);
            request.activityRequestCode(10001);
            request.start();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
