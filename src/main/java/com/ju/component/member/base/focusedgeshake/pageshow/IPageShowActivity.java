/*
 * Activity base that reports a page-show log for the info held in mPageShowLogInfo, through an
 * IPageShowHelper fed with resume and window-focus events. With first-resume reporting off and
 * back-resume reporting on, the first resume sends nothing, while later resumes and returns of
 * focus do.
 */
package com.ju.component.member.base.focusedgeshake.pageshow;

import android.view.KeyEvent;

import com.ju.component.member.base.focusedgeshake.MemberBaseActivity;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

public class IPageShowActivity extends MemberBaseActivity implements IPageShow<PageShowLogInfo> {
    private static final String TAG = "MemberPageShowActivity";

    /**
     * Subclasses fill this; if it is null at report time, the helper skips the report.
     */
    protected PageShowLogInfo mPageShowLogInfo;

    private final IPageShowHelper mPageShowHelper = new IPageShowHelper(this);

    @Override
    protected void onResume() {
        super.onResume();
        mPageShowHelper.onResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeatProxy.at(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Runs after the base class has notified the fragments, and reuses its resume flag.
        mPageShowHelper.onActivityWindowFocusChanged(hasFocus, isResumed);
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        LogUtil.d(TAG, "getPageShowLogInfo, mPageShowLogInfo:", mPageShowLogInfo);
        return mPageShowLogInfo;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }
}
