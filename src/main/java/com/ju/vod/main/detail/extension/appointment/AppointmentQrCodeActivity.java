/*
 * Shows the appointment QR code on a full page whose background comes from a URL supplied by the
 * presenter. On create it requests the background, reads the tile and the "online" mode, and asks
 * for the QR code right away or after a successful login. The QR result is shown and reported as a
 * page show, and each later regain of focus sends a return-show report. When the page finishes, an
 * AppointmentEvent carrying the tile id is posted on EventBus. The two text callbacks do nothing
 * here.
 */
package com.ju.vod.main.detail.extension.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.template.t189.OptTemplate189;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.vod.common.empty.AccountUtils;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AppointmentQrCodeActivity extends MVPBaseActivity<IAppointmentQrCodeContract.IAppointmentQrCodePresenter> implements IAppointmentQrCodeContract.IAppointmentQrCodeView {
    private static final String TAG = "AppointmentQrCode";
    private static final String CUR_PAGE_TYPE = "98115";
    private static final int REQUEST_CODE = 1;

    private ImageView mQrCodeView;
    private TileShowBean mDataTile;
    private String mOnline;
    private View mContainerView;
    private boolean isFirstEnter = true;
    /**
     * Starts at "0", so a focus regain before any QR result reports failure.
     */
    private String mShowResult = "0";

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.vod_imp_activity_appointment_qrcode);
        mContainerView = findViewById(R.id.container);
        mQrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        // The URL comes back through updateBackground.
        getPresenter().requestBackgroundUrl();
        mDataTile = getTileShowBean();
        if (getIntent() != null) {
            mOnline = getIntent().getStringExtra("online");
        }
        if (TextUtils.isEmpty(mOnline)) {
            mOnline = "1";
        }

        // When not logged in, onActivityResult requests the QR code on RESULT_OK and closes the
        // page on any other result.
        if (!AccountManage.getInstance().isHiLogined()) {
            AccountUtils.loginOn(AppointmentQrCodeActivity.this, REQUEST_CODE);
        } else {
            requestQrCodeUrl();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isFirstEnter) {
            reportShowLog(mShowResult, false);
        }
        isFirstEnter = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts only when the activity is really finishing, not on a plain pause. The id stays
        // empty when there is no tile or its id is 0; an id of 42 posts "42".
        if (isFinishing()) {
            String id = "";
            if (null != mDataTile && 0 != mDataTile.getId()) {
                id = String.valueOf(mDataTile.getId());
            }
            EventBus.getDefault().post(new OptTemplate189.AppointmentEvent(id));
        }
    }

    @Override
    public void onCustomDestroy() {
        super.onCustomDestroy();
        mQrCodeView.setImageBitmap(null);
        getPresenter().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does not call super. Results for other request codes are ignored.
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

    @Override
    public void updateAppointmentText(String text) {
        // do nothing
    }

    @Override
    public void updateRemindText(StaticSceneResp.PageParams pageParams) {
        // do nothing
    }

    /**
     * The duration is now minus the inherited mCreateTime, or -1 with isreturnshow 1 for a return
     * show. The title depends on the mode. The same data goes to both reporters, the second
     * getting the unformatted vsession id.
     */
    private void reportShowLog(String showResult, boolean validLoadTime) {
        mShowResult = showResult;
        String curPageId = getId();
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
                .pageActivity(this, "AppointmentQrCodeActivity", params)
                .isreturnshow(isReturnShow)
                .build();
        VodLogReporterV2.report200002(pageShowLogInfo);
        LogReportManager.getInstance().report_200002(Product.VOD, CUR_PAGE_TYPE, curPageId, showDuration, showResult,
                "-1", "-1", SystemClock.elapsedRealtime(), mDataTile == null ? "-1" : mDataTile.getVsessionId(), title);
    }

    /**
     * Non-empty params other than the literal "null" replace the numeric id. With no tile the
     * result is "-1".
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
    public void updateBackground(String bgUrl) {
        // An empty URL or no network uses the bundled background and skips loading. Otherwise the
        // image loads at screen size, and a failed load falls back to the bundled drawable.
        if (TextUtils.isEmpty(bgUrl) || !UnifiedAndroidUtil.isNetworkAvailable(this)) {
            mContainerView.setBackgroundResource(R.drawable.vod_imp_vod_appointment_wechat_qrcode_bg);
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        GlideUtils.loadImageWithTarget(this, bgUrl, R.drawable.vod_imp_vod_appointment_wechat_qrcode_bg,
                dm.widthPixels, dm.heightPixels, new ICustomTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        mContainerView.setBackgroundResource(R.drawable.vod_imp_vod_appointment_wechat_qrcode_bg);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mContainerView.setBackground(resource);
                    }

                    // Nothing is done when the load is cleared, so the current background stays.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * With no tile, failure is reported at once. The product id defaults to "1". Only "livetv"
     * content uses the tile's media id; otherwise it repeats the program id.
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
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }
}
