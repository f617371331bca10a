/*
 * Hosts RightsActivityDetailFragment in the container of a common layout, passing it the inherited
 * mBundle, and forwards every activity result to that fragment.
 */
package com.ju.component.member.ticket.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.obsolete.R;
import com.ju.component.member.ticket.fragment.RightsActivityDetailFragment;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

/**
 * @Description: 权益详情
 */
public class RightsDetailsActivity extends MyBaseActivity{
    private RightsActivityDetailFragment mFragment;

    @Override
    protected int getContentView() {
        return R.layout.member_activity_common_layout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragment = new RightsActivityDetailFragment();
        // Until this runs, mFragment is null and onActivityResult forwards nothing.
        replaceFragment(R.id.container, mFragment, mBundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mFragment != null){
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event goes to AOPInterceptor.dKey before normal dispatch.
        AOPInterceptor.dKey(this,event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
