/*
 * Decides whether a tile may be shown, based on whether its app is installed on the device. Only
 * tiles with type code "4001" or "4005" that carry show info and a package name are checked,
 * through the host application's PackageManager; every other tile passes. The two-argument form
 * also requires the removal flag to be -1 before it runs that check.
 */
package com.ju.component.common.filtercategory.helper;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.imp.HostComponentContext;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class CommonAppUtils {
  private static final String TAG = "AppUtils";

  public static boolean canShowItem(final TileShowBean appData) {
    DataShowInfo showInfo = appData.getShowInfo();
    // Without show info there is nothing to check, so the tile is shown.
    if (showInfo == null) {
      return true;
    }
    DataAppInfo appInfo = appData.getAppInfo();
    // A missing app info or an empty package name also means nothing can be checked.
    if (appInfo == null || TextUtils.isEmpty(appInfo.getPackageName())) {
      return true;
    }
    String typeCode = appData.getTypeCode();
    LogUtil.d(TAG, "isShowInstalledApp:", showInfo.isShowInstalledApp, " typeCode:", typeCode,
            " pkgName:", appInfo.getPackageName());
    if (TextUtils.equals(typeCode, "4001") || TextUtils.equals(typeCode, "4005")) {
      Application application = HostComponentContext.getInstance().getHostApplication();
      LogUtil.d(TAG, "hostApplication is null:", application == null);
      // With no host application the lookup cannot run, and the tile is shown.
      if (application != null) {
        try {
          PackageManager manager = application.getApplicationContext().getPackageManager();
          // getPackageInfo throws for a package that is not installed, and the catch turns that
          // into false, so the tile is hidden.
          return manager.getPackageInfo(appInfo.getPackageName(), 0) != null;
        } catch (Exception e) {
          LogUtil.e(TAG, e, "canShowItem");
          return false;
        }
      }
    }
    return true;
  }

  /**
   * For example, a "4001" tile with flag -1 goes on to the install check, while the same tile with
   * flag 0 is shown at once.
   */
  public static boolean canShowItem(TileShowBean appData, int removedInstalledApps) {
    if (!isAppRelated(removedInstalledApps, appData.getTypeCode())) {
      return true;
    }

    return canShowItem(appData);
  }

  public static boolean isAppRelated(int removedInstalledApps, String typeCode) {
    return removedInstalledApps == -1 && ("4005".equals(typeCode) || "4001".equals(typeCode));
  }
}
