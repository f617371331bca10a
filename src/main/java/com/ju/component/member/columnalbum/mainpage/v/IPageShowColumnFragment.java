/*
 * Adds page-show reporting to the column album fragment. It forwards onResume and window-focus
 * changes to an IPageShowHelper bound to this fragment, and returns mPageShowLogInfo, which
 * subclasses fill in, as the record to report. It answers false to isFirstResumeReport and true to
 * isBackResumeReport.
 */
package com.ju.component.member.columnalbum.mainpage.v;

import com.ju.component.member.base.focusedgeshake.pageshow.IPageShowHelper;
import com.ju.component.member.exposure.IFragmentFocusListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.helper.logreport.IPageShow;

public abstract class IPageShowColumnFragment extends ColumnAlbumFragment implements IPageShow<PageShowLogInfo>, IFragmentFocusListener {
    private final static String TAG = "IPageShowColumnFragment";

    /**
     * Null until a subclass builds a record, so getPageShowLogInfo returns null before the first
     * show.
     */
    protected PageShowLogInfo mPageShowLogInfo;

    /**
     * Created along with the fragment and bound to this instance, which serves as its IPageShow
     * source.
     */
    private final IPageShowHelper mPageShowHelper = new IPageShowHelper(this);

    @Override
    public void onResume() {
        super.onResume();
        mPageShowHelper.onResume(getActivity());
    }

    @Override
    public void onActivityWindowFocusChanged(boolean hasFocus, boolean isAppFocus) {
        mPageShowHelper.onActivityWindowFocusChanged(hasFocus, isAppFocus);
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        LogUtil.d(TAG, "getPageShowLogInfo, mPageShowLogInfo:", mPageShowLogInfo);
        return mPageShowLogInfo;
    }

    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    @Override
    public boolean isBackResumeReport() {
        return true;
    }
}
