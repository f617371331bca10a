/*
 * Shows a membership service agreement whose title and text depend on the device license. On
 * create, the license picks an asset name and a title, and the title is set at once. The asset
 * text is then read on a pool thread and posted through the main-looper handler to fill the
 * content view.
 */
package com.ju.component.rights.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.tools.RThreadPoolUtil;
import com.ju.lib.utils.file.Assets;
import com.ju.middleware.helper.license.LicenseManager;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class UserAgreeGotoActivity extends MVPBaseActivity {
    private TextView mContent;
    private TextView mTitle;
    /**
     * Name of the asset the background task reads; getArgeePath reassigns it in every branch
     * before the read is queued.
     */
    private String CONTENT_URL = "user_agree_goto_wasu";
    private String mAgreeTitle;

    /**
     * Bound to the main looper, so text read on the pool thread is applied to the view on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static void show(Fragment fa) {
        Intent intent = new Intent(fa.getActivity(), UserAgreeGotoActivity.class);
        fa.getActivity().startActivity(intent);
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_activity_user_agree_goto);
        mContent = findViewById(R.id.content);
        mTitle = findViewById(R.id.title);
        // Must run before the title is set and the read is queued, because it fills both
        // mAgreeTitle and CONTENT_URL.
        getArgeePath();
        mTitle.setText(mAgreeTitle);
        RThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String str = Assets.getFromAssets(UserAgreeGotoActivity.this, CONTENT_URL);
                // An empty or missing asset leaves the content view as the layout defines it.
                if (!TextUtils.isEmpty(str)) {
                    // Turns each literal backslash-n pair in the asset into a real line break, so
                    // a stored "a\nb" with a literal backslash shows as two lines.
                    String finalStr = str.replace("\\n", "\n");
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mContent.setText(finalStr);
                        }
                    });
                }
            }
        });
    }

    private void getArgeePath(){
        String license = LicenseManager.getLicense();
        switch (license){
            case "icntv":
                CONTENT_URL = "user_agree_goto_cntv";
                mAgreeTitle = "中国互联网电视VIP会员服务协议";
                break;
            case "mangotv":
                CONTENT_URL = "user_agree_goto_mango";
                mAgreeTitle = "和丰互联网电视VIP会员服务协议";
                break;
            // The default label shares the "wasutv" branch, so any other license string gets that
            // asset and title.
            default:
            case "wasutv":
                CONTENT_URL = "user_agree_goto_wasu";
                mAgreeTitle = "华夏互联网电视VIP会员服务协议";
                break;
        }
    }

    @Override
    protected IPresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
