/*
 * Adds to the base launcher server by opening grade selection through the education API when the
 * down key is pressed on the tab whose type name is "edu".
 */
package com.ju.homepage.launcher.server;

import androidx.fragment.app.FragmentActivity;

import com.ju.component.edu.api.IEduApi;
import com.ju.homepage.data.source.EduRepository;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;

public class LauncherEduServer extends LauncherBaseServer {

    public LauncherEduServer(FragmentActivity mActivity, ILauncherServer serverManager) {
        super(mActivity, serverManager);
    }

    /**
     * 在教育导航栏按下键时, 弹出年级选择
     */
    @Override
    public void onTabDownKey(TabIndicatorInfo tabInfo) {
        super.onTabDownKey(tabInfo);
        // A null tab info, or any other tab type, gets only the base behaviour, and a null IEduApi
        // is skipped.
        if (tabInfo != null && "edu".equals(tabInfo.mTabTypeName)) {
            final IEduApi eduApi = EduRepository.getInstance(mContext).getEduApi();
            if (eduApi != null) {
                eduApi.showGradeSelect();
            }
        }
    }

}
