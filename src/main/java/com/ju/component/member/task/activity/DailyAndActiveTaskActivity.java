/*
 * Hosts DailyAndActivityTaskFragment in R.id.container and forwards activity results to it. It
 * also forwards key events to it while a temporary hover view holds focus. show() is the entry
 * point, and initWidget creates the fragment, so until then mFragment is null and nothing is
 * forwarded.
 */
package com.ju.component.member.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.task.fragment.DailyAndActivityTaskFragment;
import com.ju.component.member.ui.juui.R;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class DailyAndActiveTaskActivity extends MyBaseActivity {

    private DailyAndActivityTaskFragment mFragment;

    private JuPointHoverControl mJuPointHoverControl;


    /**
     * A null intent is replaced so callers need not pass extras. A supplied intent keeps its
     * extras, but its target class is overwritten with this activity.
     */
    public static void show(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, DailyAndActiveTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.member_activity_daily_and_active_task;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragment = DailyAndActivityTaskFragment.newInstance();
        replaceFragment(R.id.container, mFragment, mBundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are logged and go only to the fragment; without a fragment they are dropped and
        // the base class never sees them.
        if (mFragment != null) {
            LogUtil.i("DailyAndActiveTaskActivity", "requestCode is ", requestCode);
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // The hover control is created lazily on the first key event and reused for every later
        // one.
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }

        // Only when JuPointHoverControl reports a temporary view focused under the decor view does
        // the fragment get first refusal. If it returns true the event is consumed; otherwise
        // normal dispatch runs, as it does for all other events.
        if (mJuPointHoverControl.isTempViewFocued(getWindow().getDecorView())) {
            if (mFragment == null || !mFragment.dispatchKeyEvent(event)) {
                return super.dispatchKeyEvent(event);
            } else {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
