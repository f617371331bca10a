package com.ju.component.common.membership.base;

import android.content.Context;

import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.uibase.base.IPresenter;

/**
 * Base of the browse pages (album, filter, label, VIP album...). V is the page's view contract
 * and P its presenter; a page without a presenter keeps the default null one. mShowTs is the time
 * the page was shown, which the exposure and click reports of its views carry as "showts".
 */
public class LauncherBaseActivity<V, P extends IPresenter> extends MVPBaseActivity<P> {

    private static final String TAG = LauncherBaseActivity.class.getSimpleName();

    public String mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());

    @Override
    protected P createPresenter(Context context) {
        return null;
    }
}
