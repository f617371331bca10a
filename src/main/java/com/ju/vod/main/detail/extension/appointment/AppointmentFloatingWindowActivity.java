/*
 * Shows an appointment panel as an animated floating window, or an update-reminder panel when the
 * "online" extra is "2", with a QR code fetched through the presenter. onCustomCreate reads the
 * tile and the mode, builds the views and asks the presenter for the texts. It then asks for the
 * QR code at once if the user is logged in, or after a successful login result. The presenter
 * answers through updateQrCodeView, updateAppointmentText and updateRemindText. A show log is sent
 * with the first QR result and again each time the window regains focus. Every exit except the
 * "later" button goes through finishWithAnimation.
 */
package com.ju.vod.main.detail.extension.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ju.feedback.floating.FloatingDialogAnimUtils;
import com.ju.feedback.floating.JuWindowLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.view.shadow.JuShadowDrawable;
import com.ju.vod.common.empty.AccountUtils;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.appointment.view.FocusRelativeLayout;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 浮窗样式的预约弹窗
 */

public class AppointmentFloatingWindowActivity extends MVPBaseActivity<IAppointmentQrCodeContract.IAppointmentQrCodePresenter> implements IAppointmentQrCodeContract.IAppointmentQrCodeView, View.OnKeyListener {
    private static final String TAG = "AppointmentFloatingWindow";
    /**
     * Sent as the page type by both reporters in reportShowLog.
     */
    private static final String CUR_PAGE_TYPE = "98115";
    /**
     * Tags the login request so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE = 1;

    private TextView mAppointmentTitle;
    private TextView mAppointmentText;
    private TextView mAppointmentTip;
    private FocusRelativeLayout mAppointmentLater;
    private ImageView mQrCodeView;
    private TileShowBean mDataTile;
    private String mOnline;
    private JuWindowLayout mRootView;
    private View mClickOutsideArea;

    /**
     * Runs the delayed finish and the remind-text updates on the UI thread; onCustomDestroy clears
     * it so nothing pending runs after destroy.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Skips a report on the first focus gain, because the first report comes from
     * updateQrCodeView.
     */
    private boolean isFirstEnter = true;
    /**
     * Last reported result ("0" failure, "1" success), reused by focus-regain reports; it is null
     * until the first report, so a regain before then passes null.
     */
    private String mShowResult;
    private TextView mAppointmentBtn;
    /**
     * Set once, so repeated back presses or outside taps start only one exit animation and one
     * delayed finish.
     */
    private boolean isFinishCalled;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        VodUtils.setTheme(this);
        setContentView(R.layout.vod_imp_activity_appointment_floating_window);
        mRootView = (JuWindowLayout) findViewById(R.id.appointment_content);
        mClickOutsideArea = findViewById(R.id.click_outside_area);

        Drawable drawable = mRootView.getBackground();
        if (drawable instanceof JuShadowDrawable) {
            ((JuShadowDrawable) drawable).focusedDrawShadow(false);
        }

        mRootView.setTitle(R.string.vod_imp_appointment_appointment);
        mDataTile = getTileShowBean();
        // A missing or empty extra falls back to "1". Only "2" selects update-remind mode; any
        // other value means appointment mode.
        if (getIntent() != null) {
            mOnline = getIntent().getStringExtra("online");
        }
        if (TextUtils.isEmpty(mOnline)) {
            mOnline = "1";
        }

        // Must run before the presenter requests, because their callbacks write into the views
        // that initView looks up.
        initView();

        if (TextUtils.equals(mOnline, "2")) {    // 更新提醒 刷新文案属性
            getPresenter().requestUpdateRemindText();
        } else {    // 预约 刷新预约文案属性
            getPresenter().requestAppointmentText();
        }

        // When not logged in, the QR request waits for onActivityResult, which requests it on
        // RESULT_OK and closes the page on any other result.
        if (!AccountManage.getInstance().isHiLogined()) {
            AccountUtils.loginOn(AppointmentFloatingWindowActivity.this, REQUEST_CODE);
        } else {
            requestQrCodeUrl();
        }

        // A tap outside the panel leaves the same way as the back key, with the exit animation.
        mClickOutsideArea.setOnClickListener(v -> finishWithAnimation());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Reports a return show when focus comes back, for example after another window covered
        // this one.
        if (hasFocus && !isFirstEnter) {
            reportShowLog(mShowResult, false);
        }
        isFirstEnter = false;
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void updateBackground(String ignored) {
        //do nothing
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRootView != null) {
            // Plays the enter animation on the root panel once the window is attached.
            mRootView.startAnimation(FloatingDialogAnimUtils.createEnterAnimation(this));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // Only ACTION_DOWN starts the exit; back key events are consumed so the animation can run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finishWithAnimation();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Binds the exit animation to the root panel, then calls the base finish 300 ms later so the
     * animation can play first. Calls after the first are only logged.
     */
    public void finishWithAnimation() {
        if (isFinishCalled) {
            LogUtil.i(TAG, "finish() has  called!");
            return;
        }
        isFinishCalled = true;

        FloatingDialogAnimUtils.dialogBindWithExitAnimation(AppointmentFloatingWindowActivity.this, mRootView);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppointmentFloatingWindowActivity.super.finish();
            }
        }, 300);
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        // Releases the QR bitmap from the view, destroys the presenter, then drops pending handler
        // work, including a delayed finish that has not run yet.
        mQrCodeView.setImageBitmap(null);
        getPresenter().destroy();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                requestQrCodeUrl();
            } else {
                finish();
            }
        }
    }

    @Override
    protected IAppointmentQrCodeContract.IAppointmentQrCodePresenter createPresenter(Context context) {
        return new AppointmentQrCodePresenter(this, this);
    }

    @Override
    public void updateQrCodeView(Bitmap bitmap) {
        String showResult;
        if (bitmap == null) {
            showResult = "0";// 0:失败,1:成功
            LogUtil.w(TAG, "updateQrCodeView:  bitmap is null");
        } else {
            showResult = "1";
            mQrCodeView.setImageBitmap(bitmap);
        }
        reportShowLog(showResult, true);
    }

    /**
     * Stores the result for later focus-regain reports. The duration is now minus the inherited
     * mCreateTime: created at 10 000 ms with the QR arriving at 10 850 ms gives 850. Return shows
     * send -1 as the duration and 1 as isreturnshow. The title is the update-remind string in mode
     * "2" and the appointment string otherwise, and the same data goes to two reporters.
     */
    private void reportShowLog(String showResult, boolean validLoadTime) {
        String curPageId = getId();
        mShowResult = showResult;
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        if (!validLoadTime) {// 0:有效上报,1:无效上报
            showDuration = -1;
        }
        int isReturnShow = validLoadTime ? 0 : 1;

        Map<String, String> params = new HashMap<>();
        params.put("online", mOnline);
        String title = ResourceUtils.getString(R.string.vod_imp_appointment_appointment);
        if (TextUtils.equals(mOnline, "2")) {
            title = ResourceUtils.getString(R.string.vod_imp_update_remind);
        }

        PageShowLogInfo pageShowLogInfo = new PageShowLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(curPageId)
                .showduration(showDuration)
                .eventresult(showResult)
                .timeticks(String.valueOf(SystemClock.elapsedRealtime()))
                .vsessionid(mDataTile == null ? "-1" : VodLogReportUtils.formatString(mDataTile.getVsessionId()))
                .parenttype("-1")
                .parentid("-1")
                .extra(title)
                .userpkg("-1")
                .status("-1")
                .qrcodeid("-1")
                .common_params("-1")
                .component("vod")
                .pageActivity(this, "AppointmentFloatingWindowActivity", params)
                .isreturnshow(isReturnShow)
                .build();
        VodLogReporterV2.report200002(pageShowLogInfo);
        // Unlike the builder above, this reporter gets the tile's vsession id without formatting.
        LogReportManager.getInstance().report_200002(Product.VOD, CUR_PAGE_TYPE, curPageId, showDuration, showResult,
                "-1", "-1", SystemClock.elapsedRealtime(), mDataTile == null ? "-1" : mDataTile.getVsessionId(), title);
    }

    /**
     * The tile's params win over its numeric id when they are non-empty and not the literal
     * "null". Id 42 with params "abc" gives "abc", with params "null" it gives "42", and with no
     * tile it gives "-1".
     */
    private String getId() {
        String id = "-1";
        if (mDataTile != null) {
            id = String.valueOf(mDataTile.getId());
        }
        if (mDataTile != null && !TextUtils.isEmpty(mDataTile.getParams())
                && !TextUtils.equals("null", mDataTile.getParams())) {
            id = mDataTile.getParams();
        }
        return id;
    }

    @Override
    public void updateAppointmentText(String text) {
        // In update-remind mode this callback changes nothing; those texts come through
        // updateRemindText. An empty text falls back to the default notice string.
        if (!TextUtils.equals(mOnline, "2")) {    // 预约 要刷新对应的文案
            if (!TextUtils.isEmpty(text)) {
                mAppointmentText.setText(text);
            } else {
                mAppointmentText.setText(getResources().getString(R.string.vod_imp_appointment_notice));
            }
        }
    }

    @Override
    public void updateRemindText(StaticSceneResp.PageParams pageParams) {
        // Posted to the main-thread handler, so the view writes run on the UI thread whatever
        // thread calls this. Each prompt replaces a text only when it is non-empty, so the
        // defaults set in initView stay otherwise.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pageParams != null) {
                    if (!TextUtils.isEmpty(pageParams.prompt1)) {
                        mAppointmentTitle.setText(pageParams.prompt1);
                    }
                    if (!TextUtils.isEmpty(pageParams.prompt2)) {
                        mAppointmentText.setText(pageParams.prompt2);
                    }
                    LogUtil.i(TAG, "QRCodePrompt = ", pageParams.QRCodePrompt);
                    if (!TextUtils.isEmpty(pageParams.QRCodePrompt)) {
                        mAppointmentTip.setText(pageParams.QRCodePrompt);
                    }
                }
            }
        });

    }

    private void initView() {

        mQrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        mAppointmentTitle = (TextView) findViewById(R.id.tv_appointment_title);
        mAppointmentText = (TextView) findViewById(R.id.tv_appointment_text);
        mAppointmentTip = (TextView) findViewById(R.id.tv_appointment_tip);
        mAppointmentBtn = findViewById(R.id.app_btn);
        mAppointmentLater = (FocusRelativeLayout) findViewById(R.id.rl_appointment_later);
        // Scales the "later" button to 1.06 while it has focus and back to 1.0 when focus leaves.
        mAppointmentLater.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ViewCompat.animate(mAppointmentLater).scaleX(hasFocus ? 1.06f : 1.0f).scaleY(hasFocus ? 1.06f : 1.0f).start();
            }
        });
        mAppointmentLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through plain finish(), not through finishWithAnimation.
                finish();
            }
        });
        // Gives the "later" button the initial focus so D-pad presses reach onKey.
        mAppointmentLater.requestFocus();
        mAppointmentLater.setOnKeyListener(this);

        // Update-remind mode replaces the window title and the appointment texts set by the
        // layout.
        if (TextUtils.equals(mOnline, "2")) {
            mRootView.setTitle(R.string.vod_imp_update_remind);
            mAppointmentTitle.setText(R.string.vod_imp_qrcode_update_title);
            mAppointmentText.setText(R.string.vod_imp_qrcode_update_text);
            mAppointmentTip.setText(R.string.vod_imp_update_tip);
            mAppointmentBtn.setText(R.string.vod_imp_update_btn);
        }
        // Leaves the action button as a plain label with no hover, focus or click, so focus cannot
        // leave the "later" button.
        mAppointmentBtn.setOnHoverListener(null);
        mAppointmentBtn.setFocusable(false);
        mAppointmentBtn.setFocusableInTouchMode(false);
        mAppointmentBtn.setClickable(false);
    }

    /**
     * With no tile, failure is reported at once through updateQrCodeView(null). The product id
     * defaults to "1". For "livetv" content the media id is the tile's media id; otherwise media
     * and program id are both getId().
     */
    private void requestQrCodeUrl() {
        if (null == mDataTile) {
            updateQrCodeView(null);
        } else {
            DataShowInfo show = mDataTile.getShowInfo();
            String customerId = AccountManage.getInstance().getCustomerId();
            String productId = "1";
            if (!TextUtils.isEmpty(mDataTile.getProductCode())) {
                productId = mDataTile.getProductCode();
            }
            String mediaId;
            String programId = getId();
            String contentType = mDataTile.getContentType();
            if ("livetv".equals(contentType)) {
                mediaId = mDataTile.getMediaId();
            } else {
                mediaId = getId();
            }
            LogUtil.i(TAG, "requestQrCodeUrl: customerId=", customerId, ",online=", mOnline, ", mediaId:", mediaId, ", programId:", programId, ", contentType:", contentType, ", title, ", show == null ? "" : show.getTitle());
            getPresenter().requestQrCodeUrl(mediaId, programId, show == null ? "" : show.getTitle(), mOnline, productId, contentType, customerId);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        boolean shakeScreen = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            shakeScreen = true;
        }

        if (shakeScreen) {
            UnifiedViewTool.shakeAnimation(v, keyCode);
            return true;
        }
        return false;
    }
}
