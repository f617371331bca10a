/*
 * Shows a result page built from extras of the launching intent, with a title, an optional expiry
 * line, the account's phone, nickname and email, and a background. The background is either
 * downloaded or picked from bundled drawables by membership type. onCustomCreate runs everything
 * in a fixed order: it inflates the layout, binds the views, reads the intent, then sends one
 * page-show report. initData stores the type, id and product code in fields so that the background
 * fallback and the report can use them later.
 */
package com.ju.component.rights.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.view.AvatarImageView;
import com.ju.component.rights.utils.RightsAccountApi;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class YoukuResultActivity extends RightsBaseActivity {
    private static final String TAG = "YoukuResultActivity";
    private RelativeLayout mContainer;
    private AvatarImageView mUserImage;
    private TextView mTitleView;
    private TextView mValidTimeView;
    private TextView mPhoneView;
    private TextView mNameView;
    private TextView mEmailView;

    /**
     * Read from the intent in initData. It stays 0 when the extra or the intent is missing, and
     * setLicenseBg then leaves the background as it is.
     */
    private int mVipType;
    /**
     * Null when the intent has no extras. Otherwise it is the productCode extra, or "1" when that
     * key is absent.
     */
    private String mProductCode;
    /**
     * A null or empty id is reported as "-1".
     */
    private String mVipId;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById only finds views in the
        // inflated content.
        setContentView(R.layout.rights_activity_youku_result);
        initViews();
        // initData must run before the report, because the report reads mVipId and mProductCode,
        // which initData fills.
        initData();
        report200002();
    }

    private void initViews() {
        mContainer = (RelativeLayout) findViewById(R.id.golden_result_container);
        mUserImage = (AvatarImageView) findViewById(R.id.round_image_view);
        mTitleView = (TextView) findViewById(R.id.text_view_title);
        mValidTimeView = (TextView) findViewById(R.id.text_view_valid_time);
        mPhoneView = (TextView) findViewById(R.id.text_view_phone);
        mNameView = (TextView) findViewById(R.id.text_view_nickname);
        mEmailView = (TextView) findViewById(R.id.text_view_email);
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent, the layout's default texts stay, no avatar or background is loaded, and
        // the fields keep their defaults, so the report sends "-1" as the page id.
        if (intent == null) return;
        initAvatar();
        String phone = intent.getStringExtra("golden_phone");
        String nickName = intent.getStringExtra("golden_name");
        String email = intent.getStringExtra("golden_email");
        // Only a value of 1 selects the first of the two fallback title suffixes. 0 and every
        // other value select the second.
        int isFirst = intent.getIntExtra("golden_auto", 0);
        String title = intent.getStringExtra("golden_title");
        String bgUrl = intent.getStringExtra("golden_bg_url");
        String validTime = intent.getStringExtra("golden_deadLine");

        mVipId = intent.getStringExtra("golden_vip_id");
        mVipType = intent.getIntExtra("golden_vip_type", 0);
        if (getIntent().getExtras() != null) {
            mProductCode = getIntent().getExtras().getString("productCode", "1");
        }
        LogUtil.d(TAG, "name is ", nickName, "  phone is ", phone, "  email is ", email, " title is ",
                title, " bgUrl is ", bgUrl, " validTime is ", validTime, " isFirst is ", isFirst,
                ", mVipType:", mVipType);

        // Called after mVipType is set, because every fallback path in loadBg ends in
        // setLicenseBg, which reads it.
        loadBg(bgUrl);

        // A non-empty title from the intent is used as is. Otherwise the title is built from the
        // description PaymentTools returns for mVipType, between a fixed prefix and one of two
        // suffixes chosen by isFirst.
        if (TextUtils.isEmpty(title)) {
            String vipDesc = PaymentTools.getGoldenTitle(mVipType);
            if (isFirst == 1) {
                title = "移动端" + vipDesc + "会员领取成功";
            } else {
                title = "移动端" + vipDesc + "会员已自动赠送";
            }
        }
        mTitleView.setText(title);

        // Each optional line is hidden when its extra is null or empty and shown otherwise. Both
        // states are set explicitly, so the result does not depend on the layout's default
        // visibility.
        if (TextUtils.isEmpty(validTime)) {
            mValidTimeView.setVisibility(View.GONE);
        } else {
            mValidTimeView.setVisibility(View.VISIBLE);
            mValidTimeView.setText(validTime);
        }

        if (TextUtils.isEmpty(nickName)) {
            mNameView.setVisibility(View.GONE);
        } else {
            mNameView.setVisibility(View.VISIBLE);
            mNameView.setText(nickName);
        }

        if (TextUtils.isEmpty(phone)) {
            mPhoneView.setVisibility(View.GONE);
        } else {
            mPhoneView.setVisibility(View.VISIBLE);
            mPhoneView.setText(phone);
        }

        if (TextUtils.isEmpty(email)) {
            mEmailView.setVisibility(View.GONE);
        } else {
            mEmailView.setVisibility(View.VISIBLE);
            mEmailView.setText(email);
        }
    }

    private void loadBg(String bgUrl) {
        if (!TextUtils.isEmpty(bgUrl)) {
            // Requests the image at the sizes of the dimen_1920 and dimen_1080 resources and
            // applies it as the container background in the callback.
            GlideUtils.loadImageWithTarget(mContext, bgUrl, 0,
                    getResources().getDimensionPixelOffset(R.dimen.dimen_1920),
                    getResources().getDimensionPixelOffset(R.dimen.dimen_1080),
                    new ICustomTarget() {
                        @Override
                        public void onLoadCleared(Drawable arg0) {
                        }

                        @Override
                        public void onLoadFailed(Exception arg0, Drawable arg1) {
                            // A failed load falls back to the bundled background, so the page
                            // still gets one whenever the type is known.
                            setLicenseBg();
                        }

                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            // A null resource is treated like a failure and also falls back to the
                            // bundled background.
                            if (null != resource) {
                                mContainer.setBackground((Drawable) resource);
                            } else {
                                setLicenseBg();
                            }
                        }
                    });
        } else {
            setLicenseBg();
        }
    }

    /**
     * Maps mVipType 2, 1 and 4 to three bundled backgrounds. Any other type, including the default
     * 0, leaves the container with whatever background it already has.
     */
    private void setLicenseBg() {
        if (mVipType == 2) {
            mContainer.setBackgroundResource(R.drawable.rights_golden_result_youku_bg);
        } else if (mVipType == 1) {
            mContainer.setBackgroundResource(R.drawable.rights_golden_result_qiyi_bg);
        } else if (mVipType == 4) {
            mContainer.setBackgroundResource(R.drawable.rights_golden_result_kugou_bg);
        }
    }

    /**
     * Takes the header URL from the current customer info held by RightsAccountApi, not from the
     * intent.
     */
    private void initAvatar() {
        GlideUtils.loadImageAsBitmap(this, RightsAccountApi.getInstance().getCustomerInfo().getHeaderUrl(),
                R.drawable.resource_account_default_img, mUserImage);
    }

    private void report200002() {
        String inpositionid = !TextUtils.isEmpty(mVipId) ? mVipId : "-1";
        // mCreateTime is inherited from the base activity. For example, stamps of 1000 and 1350 ms
        // of elapsed realtime give a showduration of 350.
        long showduration = SystemClock.elapsedRealtime() - mCreateTime;

        // The same page type, page id, duration and result "1" go to two reporters: this
        // PageShowLogInfo, stored in the inherited field, through LogReporter, and the flat
        // report_200002 call. Unused fields are filled with "-1".
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype("98126_013")
                .curpageid(inpositionid)
                .showduration(showduration)
                .eventresult("1")
                .productcode(mProductCode)
                .parentid("-1")
                .qrcodeid("-1")
                .userpkg("-1")
                .timeticks("-1")
                .vsessionid("-1")
                .extra("-1")
                .component("-1")//代码位
                .parenttype("-1")
                .status("-1")
                .pageActivity(this, null)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        // The product code passes through transformProductCode for this reporter only. The builder
        // above receives mProductCode unchanged.
        LogReportManager.getInstance().report_200002(
                LogReportManager.transformProductCode(mProductCode),
                "98126_013",
                inpositionid,
                showduration,
                "1",
                "-1",
                "-1",
                -1L,
                "-1",
                "-1",
                "-1"
        );
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hands each key event to the trace interceptor first. The value returned is still the
        // result of normal dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes are passed to the trace proxy after normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
