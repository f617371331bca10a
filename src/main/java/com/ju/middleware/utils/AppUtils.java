/*
 * Decides whether a tile may be shown based on whether its app is installed on the device. The
 * check applies only when the tile's show info asks for installed-app filtering and its type code
 * is 4001 or 4005. Every other case returns true.
 */
package com.ju.middleware.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.imp.HostComponentContext;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class AppUtils {

    private static final String TAG = "AppUtils";

    public static boolean canShowItem(TileShowBean bean){
        DataShowInfo showInfo = bean.getShowInfo();
        // Missing show info or an isShowInstalledApp of 0 disables the filter; values other than 1
        // also fall through to true below.
        if(showInfo == null || showInfo.isShowInstalledApp == 0) {
            return true;
        }
        DataAppInfo appInfo = bean.getAppInfo();
        if(appInfo == null || TextUtils.isEmpty(appInfo.getPackageName())) {
            return true;
        }

        String typeCode = bean.getTypeCode();
        LogUtil.d(TAG, "isShowInstalledApp:", showInfo.isShowInstalledApp, " typeCode:", typeCode, " pkgName:", appInfo.getPackageName());

        if(showInfo.isShowInstalledApp == 1) {
            if (TextUtils.equals(typeCode, "4001") || TextUtils.equals(typeCode, "4005")) {
                // If the host application is unavailable, the tile stays visible.
                Application hostApplication = HostComponentContext.getInstance().getHostApplication();
                LogUtil.d(TAG, "hostApplication is null:", hostApplication == null);
                if(hostApplication != null) {
                    try {
                        // Uses the host application's package manager. For a package that is not
                        // installed, getPackageInfo throws NameNotFoundException, which is caught
                        // and turned into false.
                        PackageInfo packageInfo = hostApplication.getApplicationContext().getPackageManager()
                                .getPackageInfo(appInfo.getPackageName(), 0);
                        return packageInfo != null;
                    } catch (Exception e) {
                        LogUtil.d(TAG, e, "canShowItem");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    public static boolean canShowItem(TileShowBean bean,int index){
        // Index -1 with type code 4001 or 4005 routes to the full check; any other index or code
        // shows the item without a package lookup.
        if (!isAppRelated(index,bean.getTypeCode())){
            return true;
        }else{
            return canShowItem(bean);
        }
    }

    public static boolean isAppRelated(int index,String typeCode){
        return index == -1 && ("4005".equals(typeCode) || "4001".equals(typeCode));
    }

}
