/*
 * Fills its entry from a cinema video cache request built from the template, the page's tab id,
 * the position and the side bar id. It subscribes to cache refresh events when constructed.
 * inflate sends the first request once, and every refresh sends another. Results come back through
 * the base onSuccess into handleDataChange, which compares the new item count with the last one to
 * tell the host to add, remove or update the entry.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.template;

import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.IStubTemplateHost;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.ViewOperation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.entity.cache.CinemaVideoCacheParam;
import com.ju.middleware.ui.pageview.PageParamEntity;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

public class CinemaVideoCacheTemplate extends BaseStubTemplate {
    private final IStubTemplateHost mIStubTemplateHost;
    private final CinemaVideoCacheParam mCinemaVideoCacheParam;
    private final String TAG;
    /**
     * Item count of the last applied result. A value of 0 means the entry is not shown, which is
     * what isVisible reports.
     */
    private int mContentLength;
    private boolean mIsInflated;

    /**
     * The constructor dereferences template and pageParam, so both must be non-null.
     */
    public CinemaVideoCacheTemplate(TemplateWrapper template, PageParamEntity pageParam, int position, long sideBarId, IStubTemplateHost IStubTemplateHost, boolean isFirstPage) {
        super(position, isFirstPage);

        TAG = "CinemaVideoCacheTemplate" + pageParam.label;
        mCinemaVideoCacheParam = new CinemaVideoCacheParam();
        mCinemaVideoCacheParam.originDataColumn = template.mTemplate;
        mCinemaVideoCacheParam.position = position;
        mCinemaVideoCacheParam.tabId = pageParam.tabId;
        mCinemaVideoCacheParam.sideBarId = sideBarId;
        mIStubTemplateHost = IStubTemplateHost;
        registerChangeObserver(StubRefreshType.cache);
    }

    @Override
    public boolean isVisible() {
        return mContentLength != 0;
    }

    @Override
    public void inflate() {
        if (!mIsInflated) {
            mIsInflated = true;
            LogUtil.i(TAG, "inflate");
            refresh();
        }
    }

    @Override
    public void reload() {
        LogUtil.i(TAG, "reload");
        registerChangeObserver(StubRefreshType.cache);
        refresh();
    }

    @Override
    public void release() {
        LogUtil.i(TAG, "release");
        unRegisterChangeObserver(StubRefreshType.cache);
    }

    @Override
    public void refresh() {
        LogUtil.i(TAG, "refresh");
        refreshVideoCache();
    }

    private void refreshVideoCache() {
        // Passing this as the callback routes the response to the base onSuccess and then to
        // handleDataChange.
        if (mIStubTemplateHost != null) {
            // 35: cinema video cache request code
            mIStubTemplateHost.request(35, mCinemaVideoCacheParam, null, this);
        }
    }

    @Override
    public void handleDataChange(TemplateWrapper data) {
        ViewOperation op = ViewOperation.update;
        int templateSize = getTemplateSize(data);
        LogUtil.i(TAG, "handleDataChange templateSize=", templateSize);
        // Example: a previous count of 0 and a new count of 4 gives add. 4 then 0 gives remove,
        // and 4 then 6 gives update. 0 then 0 changes nothing and skips the host.
        if (templateSize == mContentLength && templateSize == 0) {
            //视图没变化
            return;
        } else if (templateSize == 0) {
            op = ViewOperation.remove;
        } else if (mContentLength == 0) {
            op = ViewOperation.add;
        }

        // Stored before the host is called, so isVisible already reports the new count during the
        // update.
        mContentLength = templateSize;
        if (mIStubTemplateHost != null) {
            mIStubTemplateHost.update(data, getPosition(), op, isFirstPage());
        }
    }

}
