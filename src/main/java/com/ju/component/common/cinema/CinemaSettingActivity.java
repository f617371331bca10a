/*
 * A TV settings screen with three rows: a skip option, a playback clarity and location privacy.
 * Each row shows a label between left and right arrow images. The left and right D-pad keys change
 * the focused row. Skip and clarity move an index through a string array, redraw the label and
 * arrows, and save the index through SettingUtil. Location privacy is read and written through the
 * presenter when the user is logged in; otherwise the account page opens, and a successful login
 * fetches the privacy state again. The clarity row starts with the 4K list and switches to the
 * no-4K list when the async ability check reports no 4K.
 */
package com.ju.component.common.cinema;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ju.component.common.baseImp.manager.AccountManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.setting.util.SettingUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.uilib.widget.ToastHelper;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.view.loading.JuLoadingDialog;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class CinemaSettingActivity extends MVPBaseActivity<ICinemaSettingContact.ICinemaSettingPresenter>
implements ICinemaSettingContact.ICinemaSettingView, View.OnFocusChangeListener {
    private static final String TAG = "CinemaSettingActivity";

    private FocusRelativeLayout mSkipLayout;
    private ImageView mSkipLeftIv;
    private TextView mSkipTv;
    private ImageView mSkipRightIv;

    private FocusRelativeLayout mDefinitionLayout;
    private ImageView mDefinitionLeftIv;
    private TextView mDefinitionTv;
    private ImageView mDefinitionRightIv;

    private FocusRelativeLayout mLocationPrivacyLayout;
    private ImageView mLocationPrivacyLeftIv;
    private TextView mLocationPrivacyTv;
    private ImageView mLocationPrivacyRightIv;

    private String[] mSkipArray;
    /**
     * An index into mSkipArray. It is loaded from SettingUtil on create and saved again after
     * every step.
     */
    private int mSkipPosition;

    private String[] mDefinitionArray;
    /**
     * An index into whichever clarity array is current. Switching arrays reloads it.
     */
    private int mDefinitionPosition;

    private JuLoadingDialog mLoadingProgressDialog = null;
    /**
     * One of these two values is passed as the second argument to SettingUtil.getClarityPosition,
     * depending on which clarity list is being shown.
     */
    private static final int INDEX_1080 = 4;
    private static final int INDEX_4K = 5;

    /**
     * Identifies the login page result in onActivityResult. Other request codes are ignored there.
     */
    private static final int REQUEST_CODE_LOGIN = 1000;

    /**
     * These coordinates are sent with every setUserPrivacy call. They start at -1.
     */
    private double mLatitude = -1;
    private double mLongitude = -1;

    /**
     * Mirrors the privacy state last shown. It decides which arrow key can toggle the setting, and
     * what a successful set flips it to.
     */
    private boolean isLocationPrivacyOpen;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_acitivty_setting);
        // The views must be looked up first, because every init method below writes to them.
        findViews();
        initLocationPrivacy();
        initSkip();
        initDefinition();

        // The skip row gets the first focus, so the arrow keys act on it straight away.
        mSkipLayout.requestFocus();
    }

    @Override
    protected ICinemaSettingContact.ICinemaSettingPresenter createPresenter(Context context) {
        return new CinemaSettingPresenter(this, this);
    }

    private void findViews() {
        mSkipLayout = (FocusRelativeLayout) findViewById(R.id.layout_skip);
        mSkipLeftIv = (ImageView) findViewById(R.id.iv_skip_left);
        mSkipTv = (TextView) findViewById(R.id.tv_skip);
        mSkipRightIv = (ImageView) findViewById(R.id.iv_skip_right);

        mDefinitionLayout = (FocusRelativeLayout) findViewById(R.id.layout_definition);
        mDefinitionLeftIv = (ImageView) findViewById(R.id.iv_definition_left);
        mDefinitionTv = (TextView) findViewById(R.id.tv_definition);
        mDefinitionRightIv = (ImageView) findViewById(R.id.iv_definition_right);

        mLocationPrivacyLayout = (FocusRelativeLayout) findViewById(R.id.layout_location_privacy);
        mLocationPrivacyLeftIv = (ImageView) findViewById(R.id.iv_location_privacy_left);
        mLocationPrivacyRightIv = (ImageView) findViewById(R.id.iv_location_privacy_right);
        mLocationPrivacyTv = (TextView) findViewById(R.id.tv_location_privacy);

        mSkipLayout.setOnFocusChangeListener(this);
        mDefinitionLayout.setOnFocusChangeListener(this);
        mLocationPrivacyLayout.setOnFocusChangeListener(this);
    }

    private void initSkip() {
        mSkipArray = getResources().getStringArray(R.array.common_imp_skips);
        mSkipPosition = SettingUtil.getSkipStatus();
        refreshSkipUi(mSkipPosition);
    }

    private void refreshSkipUi(int position) {
        LogUtil.i(TAG, "refreshSkipUi() position = ", position);
        // An out-of-range position only logs and leaves the row as it was. For a three-entry
        // array: position 0 greys the left arrow, position 2 greys the right arrow, and position 1
        // keeps both active.
        if (position >= 0 && position < mSkipArray.length) {
            mSkipTv.setText(mSkipArray[position]);
            if (position == 0) {
                mSkipLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left_grey);
                mSkipRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right);
            } else if (position == mSkipArray.length - 1) {
                mSkipLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left);
                mSkipRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right_grey);
            } else {
                mSkipLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left);
                mSkipRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right);
            }
        } else {
            LogUtil.e(TAG, "refreshSkipUi() invalid position = ", position, ", mSkipArray.length = ", mSkipArray.length);
        }
    }

    private void initDefinition() {
        LogUtil.i(TAG, "initDefinition() enter");
        // The full 4K list is shown at once. The async check below may then replace it with the
        // shorter list.
        show4kUi();
        PlayAdapter.getInstance().getAbilityAsync(new PlayAdapter.AbilityListener() {
            @Override
            public void onFinish(PlayAbility playAbility) {
                LogUtil.d("CinemaSettingActivity", playAbility);
                // A null ability is treated the same as no 4K support.
                if (playAbility != null && playAbility.getDef_4k()) {
                    LogUtil.i(TAG, "initDefinition() support 4k");
                } else {
                    LogUtil.i(TAG, "initDefinition() NOT support 4k, so refresh UI");
                    showNo4kUi();
                }
            }
        });
    }

    private void show4kUi() {
        mDefinitionPosition = SettingUtil.getClarityPosition(this, INDEX_4K);
        mDefinitionArray = getResources().getStringArray(R.array.common_imp_clarities);
        refreshDefinitionUi(mDefinitionPosition);
    }

    private void showNo4kUi() {
        mDefinitionPosition = SettingUtil.getClarityPosition(this, INDEX_1080);
        mDefinitionArray = getResources().getStringArray(R.array.common_imp_claritiesNo4k);
        // runOnUiThread runs the refresh at once on the UI thread, or posts it there otherwise, so
        // the view update is safe whichever thread the ability callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshDefinitionUi(mDefinitionPosition);
            }
        });
    }

    private void refreshDefinitionUi(int position) {
        LogUtil.i(TAG, "refreshDefinitionUi() position = ", position);
        // The same end-of-range arrow rules as the skip row, applied to the current clarity array.
        if (position >= 0 && position < mDefinitionArray.length) {
            mDefinitionTv.setText(mDefinitionArray[position]);
            if (position == 0) {
                mDefinitionLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left_grey);
                mDefinitionRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right);
            } else if (position == mDefinitionArray.length - 1) {
                mDefinitionLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left);
                mDefinitionRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right_grey);
            } else {
                mDefinitionLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left);
                mDefinitionRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right);
            }
        } else {
            LogUtil.e(TAG, "refreshDefinitionUi() invalid position = ", position, ", mSkipArray.length = ", mDefinitionArray.length);
        }
    }

    private void initLocationPrivacy() {
        boolean isLogin = MdToolsAdapt.isLogin();
        LogUtil.i(TAG, "initLocationPrivacy() isLogin = ", isLogin);
        // When logged in, the privacy state comes from the presenter. When logged out, the row
        // simply shows closed.
        if (isLogin) {
            getPresenter().getUserPrivacy();
        } else {
            refreshLocationPrivacyUi(false);
        }
    }

    @Override
    public void refreshLocationPrivacyUi(boolean open) {
        // The state is stored before the views change, because the key handlers and
        // onSetUserPrivacySuccess read this field. When open, only the left arrow is active (turn
        // off); when closed, only the right arrow is active (turn on).
        isLocationPrivacyOpen = open;
        LogUtil.i(TAG, "refreshLocationPrivacyUi() open = ", open);
        if (open) {
            mLocationPrivacyTv.setText(getResources().getString(R.string.common_imp_setting_location_privacy_open));
            mLocationPrivacyLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left);
            mLocationPrivacyRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right_grey);
        } else {
            mLocationPrivacyTv.setText(getResources().getString(R.string.common_imp_setting_location_privacy_close));
            mLocationPrivacyLeftIv.setImageResource(R.drawable.common_imp_setting_arrow_left_grey);
            mLocationPrivacyRightIv.setImageResource(R.drawable.common_imp_setting_arrow_right);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The selected state follows focus, and the focused row is enlarged while it holds focus.
        view.setSelected(hasFocus);
        if (hasFocus) {
            UIHelp.setBigPosterViewBigger(view);
        } else {
            UIHelp.setViewNormal(view);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }

        // Left and right are always consumed, even at a list end or on a privacy row that cannot
        // toggle, so they never move focus between rows.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            handleOnKeyLeft();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            handleOnKeyRight();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleOnKeyLeft() {
        if (mSkipLayout.hasFocus()) {
            // Stops at 0 with no wraparound. The UI refresh comes before the save, and neither
            // runs at the bound.
            if (mSkipPosition > 0) {
                --mSkipPosition;
                refreshSkipUi(mSkipPosition);
                SettingUtil.setSkipStatus(mSkipPosition, this);
            }
        } else if (mDefinitionLayout.hasFocus()) {
            if (mDefinitionPosition > 0) {
                --mDefinitionPosition;
                refreshDefinitionUi(mDefinitionPosition);
                SettingUtil.setClarityPosition(mDefinitionPosition, this);
            }
        } else if (mLocationPrivacyLayout.hasFocus() && isLocationPrivacyOpen) {
            boolean isLogin = MdToolsAdapt.isLogin();
            if (isLogin) {
                getPresenter().setUserPrivacy(false, mLatitude, mLongitude);
            } else {
                AccountManager.showHisenseAccountPageForResult(this, REQUEST_CODE_LOGIN, null);
            }
        }
    }

    private void handleOnKeyRight() {
        if (mSkipLayout.hasFocus()) {
            // Stops at the last index: with six entries, position 5 does nothing.
            if (mSkipPosition < mSkipArray.length - 1) {
                ++mSkipPosition;
                refreshSkipUi(mSkipPosition);
                SettingUtil.setSkipStatus(mSkipPosition, this);
            }
        } else if (mDefinitionLayout.hasFocus()) {
            if (mDefinitionPosition < mDefinitionArray.length - 1) {
                ++mDefinitionPosition;
                refreshDefinitionUi(mDefinitionPosition);
                SettingUtil.setClarityPosition(mDefinitionPosition, this);
            }
        } else if (mLocationPrivacyLayout.hasFocus() && !isLocationPrivacyOpen) {
            boolean isLogin = MdToolsAdapt.isLogin();
            if (isLogin) {
                getPresenter().setUserPrivacy(true, mLatitude, mLongitude);
            } else {
                AccountManager.showHisenseAccountPageForResult(this, REQUEST_CODE_LOGIN, null);
            }
        }
    }

    @Override
    public void onSetUserPrivacySuccess() {
        // The stored state is flipped rather than set to a requested value. This holds because
        // each key press only asks for the opposite of the current state.
        LogUtil.i(TAG, "onSetUserPrivacySuccess()");
        // 设置隐私信息是否上传定位信息成功后，更新UI隐私信息
        refreshLocationPrivacyUi(!isLocationPrivacyOpen);
    }

    @Override
    public void onSetUserPrivacyFailed() {
        LogUtil.e(TAG, "onSetUserPrivacyFailed()");
        // The stored state and the row stay unchanged. The toast duration is given as 2000 to
        // ToastHelper.
        ToastHelper.makeText(this, getResources().getString(R.string.common_imp_setting_location_privacy_failed), 2000).show();
    }

    @Override
    public void showLoading() {
        // Skipped while finishing, so no dialog opens on a closing activity.
        if (isFinishing()) {
            return;
        }
        // The first call creates and shows the dialog. A later call before dismissLoading reuses
        // it, makes it cancelable and shows it if hidden.
        if (this.mLoadingProgressDialog == null) {
            this.mLoadingProgressDialog = JuLoadingDialog.show(this);
        } else {
            this.mLoadingProgressDialog.setCancelable(true);
            if (!this.mLoadingProgressDialog.isShowing()) {
                this.mLoadingProgressDialog.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        try {
            if (this.mLoadingProgressDialog != null) {
                // Clearing the field makes the next showLoading build a new dialog. Any exception
                // from dismiss is caught and printed.
                this.mLoadingProgressDialog.dismiss();
                this.mLoadingProgressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(TAG, "onActivityResult requestCode = ", requestCode, " resultCode = ", resultCode, " isResultOK = ", resultCode == RESULT_OK);
        // 请求登录的请求码
        if (requestCode == REQUEST_CODE_LOGIN) {
            boolean success = resultCode == RESULT_OK;
            if (!success) {
                // 其他情况下可能失败，依据是否已经登录认为成功
                boolean isLogin = MdToolsAdapt.isLogin();
                LogUtil.i(TAG, "isResultOk is False, and isLogin = ", isLogin);
                success = isLogin;
            }
            LogUtil.i(TAG, "finally isResultOk = ", success);
            // On success the privacy state is only fetched again. The toggle that triggered the
            // login is not applied, so the user must press the key again.
            if (success) {
                // 登录成功
                getPresenter().getUserPrivacy();
            } else {
                // 登录失败
                ToastHelper.makeText(this, getResources().getString(R.string.common_imp_setting_login_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the Matrix trace interceptor first, then through normal
        // dispatch, which decides the result.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window focus change is reported to the Matrix method-trace proxy after the framework
        // has handled it.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
