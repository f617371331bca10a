/*
 * Hosts the label fragment, sets a launcher background and passes the page's TileShowBean to
 * ConcreteLabelFragment as its parameter, keeping the bean id in the static TAB_ID. It shows the
 * bean's trimmed title in the toolbar, or hides the toolbar and moves the fragment down when the
 * title is empty or blank. Voice play actions go to the base activity first, then to VoiceUtils
 * against mContentView when the message has extra parameters. Key dispatch and window focus
 * changes are also passed to AOPInterceptor and AppMethodBeatProxy.
 */
package com.ju.component.common.labelpage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.component.common.baseImp.resource.LauncherResourceManager;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.navigation.actionbar.JuToolBar;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class LabelActivity extends LauncherBaseActivity {
    private static final String TAG = "LabelActivity";
    /**
     * Static, so it keeps the id of the last bean opened across instances. It stays null until an
     * activity receives a bean.
     */
    public static String TAB_ID = null;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.common_imp_label_page_activity);
        findViewById(R.id.label_page_bg).setBackgroundDrawable(LauncherResourceManager.getResource().getLauncherHoleBgDrawable());

        TileShowBean bean = getTileShowBean();

        if (bean != null) {
            TAB_ID = bean.getId() + "";
            ((ConcreteLabelFragment)getSupportFragmentManager().findFragmentById(R.id.label_fragment)).setParameter(bean);
            if (bean.getShowInfo() != null) {
                String labelName = bean.getShowInfo().getTitle();
                JuToolBar titleBar = (JuToolBar) findViewById(R.id.tv_label_title);
                titleBar.setTitle(TextUtils.isEmpty(labelName) ? labelName : labelName.trim());
                // The trimmed check means a title made only of spaces also hides the toolbar. The
                // fragment's top margin is then set from R.dimen.dimen_96, which needs its layout
                // params to be RelativeLayout params.
                if(TextUtils.isEmpty(labelName) || TextUtils.isEmpty(labelName.trim())){
                    titleBar.setVisibility(View.GONE);
                    View fragmentView = findViewById(R.id.label_fragment);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragmentView.getLayoutParams();
                    params.topMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_96);
                    fragmentView.setLayoutParams(params);
                }
            }
        }

    }

    @Override
    public boolean respondPLayAction(VoiceMessage voiceMessage, Handler handler) {
        // If the base activity has already handled the action, it is not passed to the voice
        // utilities.
        if (super.respondPLayAction(voiceMessage, handler)) {
            LogUtil.d(TAG, "parent have handle, so return true,  message = ", voiceMessage);
            return true;
        }
        LogUtil.d(TAG, "respondPLayAction() message = ", voiceMessage);
        // Messages without extra parameters return false, so the action is reported as not
        // handled.
        if (CommonUtil.notContainExtraParam(voiceMessage)) {
            return false;
        } else {
            return VoiceUtils.respondPLayAction(voiceMessage, mContentView);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is passed to AOPInterceptor before normal dispatch, whether or not it is
        // consumed.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
