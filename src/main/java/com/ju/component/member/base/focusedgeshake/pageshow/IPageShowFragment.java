/*
 * Fragment base with the same page-show reporting as IPageShowActivity. Its helper is driven by
 * the fragment's own resume and by the window-focus events that the hosting MemberBaseActivity
 * forwards through IFragmentFocusListener.
 */
package com.ju.component.member.base.focusedgeshake.pageshow;

import com.ju.component.member.exposure.IFragmentFocusListener;
import com.ju.frame.mvp.fragment.BaseFragment;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.uibase.base.IBasePresenter;

public abstract class IPageShowFragment<T extends IBasePresenter> extends BaseFragment<T> implements IFragmentFocusListener, IPageShow<PageShowLogInfo> {


    protected PageShowLogInfo mPageShowLogInfo;

    private final IPageShowHelper mPageShowHelper = new IPageShowHelper(this);

    @Override
    public void onResume() {
        super.onResume();
        // getActivity() may be null here; the helper then keeps any earlier context, and a resume
        // that is not the first sends no report.
        mPageShowHelper.onResume(getActivity());
    }

    @Override
    public void onActivityWindowFocusChanged(boolean windowHasFocus, boolean isActivityResumed) {
        mPageShowHelper.onActivityWindowFocusChanged(windowHasFocus, isActivityResumed);
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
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
