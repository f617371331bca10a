/*
 * Shows a limit notice whose title, message, rule id and isRegist flag come from intent extras.
 * The flag picks the button label, the page type and the pagetype parameter. On create, one
 * page-show record is built into the inherited mPageShowLogInfo and sent to both reporters. The
 * rule id is carried as JSON common parameters. The button opens login only when isRegist is
 * false; it and back both close the page with RESULT_OK. Focus moves to the button once its first
 * layout has happened.
 */
package com.ju.component.member.fulldialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowActivity;
import com.ju.component.member.ui.base.R;
import com.ju.component.member.utils.UIHelp;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLimitActivity extends IPageShowActivity {
    private static final String TAG = "MemberLimitActivity";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_RULE_ID = "ruleid";
    /**
     * Read with getBoolean, so a missing value means false and selects the login variant of the
     * page.
     */
    private static final String KEY_REGISTER_FAILED = "isRegist";
    private String mTitle;
    private TextView mTvTitle;
    private TextView mTvContent;
    private String mContent;
    private String mRuleId;
    /**
     * Assigned only inside the extras branch; without extras it stays null and is reported as
     * null.
     */
    private String mCurpageType;
    private boolean isRegist;
    private JuButton mConfirm;

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        getTheme().applyStyle(R.style.Member_UiHis_Gift_AppTheme, true);
        setContentView(R.layout.member_limit_layout);
        mTvTitle = (TextView) findViewById(R.id.limit_title);
        mTvContent = (TextView) findViewById(R.id.limit_msg_content);
        mConfirm = findViewById(R.id.limit_btn_confirm);
        JuHoverHelper.bindHoverEventOnView(this, mConfirm);
        Bundle extras = getIntent().getExtras();
        HashMap<String, String> params = new HashMap<>();
        // Without extras, no text is set, isRegist stays false and params stays empty.
        if (extras != null) {
            mTitle = extras.getString(KEY_TITLE);
            mContent = extras.getString(KEY_CONTENT);
            mRuleId = extras.getString(KEY_RULE_ID);
            isRegist = extras.getBoolean(KEY_REGISTER_FAILED);
            mTvTitle.setText(mTitle);
            mTvContent.setText(mContent);
            // The two variants differ in button label, page type ("989730" vs "989732") and
            // pagetype parameter ("1" vs "2"). Only the false variant leads to login.
            if (isRegist) {
                mConfirm.setText("确定");
                mCurpageType = "989730";
                params.put("pagetype", "1");
            } else {
                mConfirm.setText("立即登录");
                mCurpageType = "989732";
                params.put("pagetype", "2");
            }
        }
        // Called after the extras are read so the JSON includes the rule id.
        String commonParams = getCommonParams();
        // Elapsed milliseconds since the inherited mCreateTime; the same value goes to both
        // reporters.
        long showTime = SystemClock.elapsedRealtime() - mCreateTime;
        // Kept in the field inherited from IPageShowActivity as well as reported immediately.
        // Fields this page has no value for are sent as "-1".
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(mCurpageType)
                .curpageid("-1")
                .extra("-1")
                .parenttype("-1")
                .parentid("-1")
                .qrcodeid("-1")
                .status("-1")
                .vsessionid("-1")
                .showduration(showTime)
                .eventresult("1")
                .productcode("8")
                .common_params(commonParams)
                .timeticks("-1")
                .pageActivity(this, params)
                .build();
        LogReporter.getInstance().report(mPageShowLogInfo);
        LogReportManager.getInstance().report_200002(
                Product.SUPERAPP,
                mCurpageType,
                "-1",
                showTime,
                "1",
                "-1",
                "-1",
                -1,
                "-1",
                "-1",
                "-1",
                commonParams,
                "-1");

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the registration variant the button only closes the page.
                if (!isRegist) {
                    UIHelp.showLogin(MemberLimitActivity.this, false);
                }
                finishPage();
            }
        });
        mConfirm.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mConfirm onGlobalLayout");
                // The listener removes itself on the first callback, so focus is requested once,
                // after the button is laid out. Later layout passes do not pull focus back.
                mConfirm.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mConfirm.requestFocus();
            }
        });
    }

    private void finishPage() {
        // Confirm and back both finish with RESULT_OK, so a caller cannot tell them apart from the
        // result code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    private String getCommonParams() {
        // Produces {"ruleid":"..."}. When mRuleId is null, org.json's put removes the key, so the
        // result is {}.
        JSONObject json = new JSONObject();
        try {
            json.put("ruleid", mRuleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes with the same result as confirm but never opens login.
        finishPage();
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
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
