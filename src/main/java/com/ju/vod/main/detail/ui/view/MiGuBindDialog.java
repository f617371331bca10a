package com.ju.vod.main.detail.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.feedback.floating.JuFloatingDialog;
import com.ju.lib.utils.Qrcode.QrUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.video.util.SystemTime;
import com.ju.view.round.CornerManager;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.VodUtils;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReporterV2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咪咕广播绑定提示弹窗
 */
public class MiGuBindDialog extends JuFloatingDialog {
    private static String TAG = "MiGuBindDialog";

    private View mRoot;
    private TextView mTvTitle;
    private ImageView mIvBind;
    private TextView mTvDesc;
    private Context mContext;
    /**
     * Bound to the main looper so network results touch views on the UI thread. onStop clears it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Zero after dismiss. safeShow uses zero as the signal to restart timing.
     */
    private long mStartTime;
    /**
     * Zero until the first show report after construction or dismiss, then 1 for every later
     * report.
     */
    private int mIsReturnShow = 0;

    public MiGuBindDialog(Context context) {
        this(context, R.style.Widget_Floating_Dialog_Theme);
    }

    public MiGuBindDialog(Context context, int theme) {
        super(context, R.style.Widget_Floating_Dialog_Theme);
        VodUtils.setTheme(context);
        mContext = context;
        // The content must be set before initView, or its findViewById calls would find nothing.
        setContentLayout(LayoutInflater.from(context).inflate(R.layout.vod_imp_dialog_sport_migu_bind, null));
        mStartTime = SystemTime.currentTimeMillis();
        initView();
    }

    private void initView() {
        setTitle(R.string.vod_imp_migu_bind_account);
        mRoot = findViewById(R.id.dialog_root);
        mTvTitle = findViewById(R.id.bind_title);
        mIvBind = findViewById(R.id.iv_bind);
        mTvDesc = findViewById(R.id.bind_desc);
        // The request is asynchronous. The QR image appears only when a matching reply arrives.
        getShortUrl();
        uploadData();
    }

    private void uploadData() {
        // With no compensation data, both texts use the bundled defaults.
        if (ContentDetailExtensionUtils.mTvRightsCompensate == null) {
            mTvTitle.setText(R.string.vod_imp_migu_bind_title);
            mTvDesc.setText(R.string.vod_imp_migu_bind_desc);
            return;
        }
        String title = ContentDetailExtensionUtils.mTvRightsCompensate.QRCodeUpTips;
        String desc = ContentDetailExtensionUtils.mTvRightsCompensate.QRCodeDownTips;
        // Each text falls back on its own. For example, a non-empty title with an empty desc shows
        // the custom title and the default description.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText(R.string.vod_imp_migu_bind_title);
        }
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        } else {
            mTvDesc.setText(R.string.vod_imp_migu_bind_desc);
        }
    }

    @Override
    public void dismiss() {
        // Resetting both makes the next safeShow restart timing and the next focus report count as
        // a first show again.
        mStartTime = 0;
        mIsReturnShow =0;
        super.dismiss();
    }

    @Override
    public void safeShow() {
        // Restamps only after a dismiss, so a repeated safeShow while showing keeps the original
        // start.
        if(mStartTime == 0){
            mStartTime = System.currentTimeMillis();
        }
        super.safeShow();
    }

    private void getShortUrl() {
        // A random id with the dashes removed. Replies whose sessionId differs are ignored.
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> params = new HashMap<>();
        params.put("type", "34");
        params.put("sessionId", sessionId);
        params.put("isCompensate","1");
        params.put("token", AccountManage.getInstance().getToken());
        // The common parameters are added last, so any key they share with the ones above
        // overwrites it.
        params.putAll(HttpCommonParam.getCommonParamsV2(JuApplication.sContext));

        AccountManage.getInstance().longUrlToShortUrl(params, new ICallback<ShortUrlInfo>() {
            @Override
            public void onSuccess(final ShortUrlInfo shortUrlInfo) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "getShortUrl onSuccess", shortUrlInfo);
                        // Applies the reply only when its echoed sessionId equals this request's
                        // id. Null or mismatched replies change nothing.
                        if (shortUrlInfo != null && !TextUtils.isEmpty(sessionId) && sessionId.equals(shortUrlInfo.sessionId)) {
                            updateQrCode(shortUrlInfo.data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failure is only logged, and the image keeps whatever the layout shows.
                LogUtil.e(TAG, "getShortUrl onFailure");
            }
        });
    }

    private void updateQrCode(String content) {
        if (!TextUtils.isEmpty(content)) {
            // Builds a square bitmap dimen_368 pixels on a side, with dimen_20 of padding.
            Bitmap bitmap = QrUtils.createQRCodeWithPadding(content, mContext.getResources().getDimensionPixelSize(R.dimen.dimen_368), mContext.getResources().getDimensionPixelSize(R.dimen.dimen_368), mContext.getResources().getDimensionPixelSize(R.dimen.dimen_20), false);
            if (bitmap == null) {
                LogUtil.i(TAG, "updateView:  bitmap is null");
            } else {
                if (mIvBind != null) {
                    mIvBind.setImageBitmap(bitmap);
                    CornerManager.clipCorner(mIvBind, GlideUtils.CornerType.ALL, ResourceUtils.getDimen(R.dimen.dimen_8));
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on the first display and again whenever the dialog regains window focus. Each of
        // these sends a show report.
        if (hasFocus) {
            reportShow();
        }
    }

    /**
     * 页面展示上报
     */
    private void reportShow() {
        long endTime = SystemTime.currentTimeMillis();
        // On the first report the duration is measured; for example, a start of 1000 and an end of
        // 1600 gives 600. Every later report sends -1.
        long duration = (mIsReturnShow == 0)? endTime - mStartTime : -1;
        VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .curpagetype("989718_007")
                .curpageid("-1")
                .parenttype("-1")
                .parentid("-1")
                .showduration(duration)
                .eventresult("1")
                .qrcodeid("-1")
                .common_params(getCommonParam())
                .productcode("1")
                .timeticks("-1")
                .pageView(mRoot, "MiGuBindDialog", null)
                .userpkg("-1")
                .vsessionid("-1")
                .extra("-1")
                .isreturnshow(mIsReturnShow)
                .build());
        // The same show event is also sent through a second reporter with matching page type and
        // duration.
        LogReportManager.getInstance().report_200002(Product.VOD,
                "989718_007",
                "-1",
                duration,
                "1",
                "-1",
                "-1",
                -1L,
                "-1",
                "-1",
                "-1",
                getCommonParam(),
                "-1");
        // Marks later focus gains as returns until dismiss resets it.
        mIsReturnShow = 1;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mHandler != null) {
            // Drops pending posted runnables, so a late short-URL reply does not update the view
            // after stop.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds a fixed two-field JSON string. On an exception it is logged and the object built so
     * far is returned.
     */
    private String getCommonParam(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("platformid","10007");
            jsonObject.put("bindform","1");
        } catch (JSONException e) {
            LogUtil.e(TAG, "Exception ", e);
        }
        return jsonObject.toString();
    }
}
