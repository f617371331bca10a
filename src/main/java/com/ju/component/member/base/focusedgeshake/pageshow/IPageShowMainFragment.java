/*
 * Main-fragment base with the same page-show reporting as IPageShowFragment, built on
 * BaseMainFragment. Its helper is driven by this fragment's resume and by the window-focus changes
 * that the host activity forwards. Only resumes after the first and returns of focus report, using
 * mPageShowLogInfo.
 */
package com.ju.component.member.base.focusedgeshake.pageshow;

import com.ju.component.member.exposure.IFragmentFocusListener;
import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.uibase.base.IBasePresenter;

public abstract class IPageShowMainFragment<T extends IBasePresenter> extends BaseMainFragment<T> implements IPageShow<PageShowLogInfo>, IFragmentFocusListener {
    private static final String TAG = "IPageShowMainFragment";
    /**
     * Left for subclasses to fill; if it is null, the helper skips the report.
     */
    protected PageShowLogInfo mPageShowLogInfo;

    private final IPageShowHelper mPageShowHelper = new IPageShowHelper(this);

    @Override
    public void onResume() {
        super.onResume();
        // Passes the host activity, which may be null; without it, a resume after the first sends
        // no report.
        mPageShowHelper.onResume(getActivity());
    }

    @Override
    public void onActivityWindowFocusChanged(boolean hasWindowFocus, boolean isActivityResumed) {
        mPageShowHelper.onActivityWindowFocusChanged(hasWindowFocus, isActivityResumed);
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        LogUtil.d(TAG, "getPageShowLogInfo, mPageShowLogInfo:", mPageShowLogInfo);
        return mPageShowLogInfo;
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
