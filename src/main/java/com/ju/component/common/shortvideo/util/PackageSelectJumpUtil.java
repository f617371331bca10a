/*
 * Builds a PackageFromInfo from the tile that the hosting activity is showing.
 */
package com.ju.component.common.shortvideo.util;

import android.app.Activity;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.mvp.MVPBaseActivity;

public class PackageSelectJumpUtil {
    private static final String TAG = "PackageSelectJumpUtil11TAG";
    private static final String RESOURCE_TYPE = "resourceType";
    private static final String RESOURCE = "resource";
    private static final String VIP_ID = "vipId";

    public static void jumpToPackageSelect(Activity activity, String vipId, String resourceId,
                                           String resourceType, TileShowBean bean) {
    }

    public static PackageFromInfo createPackageFromInfo(Context springboard) {
        // Only an MVPBaseActivity exposes a TileShowBean. Any other context, including null,
        // yields null, so callers must handle a missing result.
        if (springboard instanceof MVPBaseActivity) {
            TileShowBean tileShowBean = ((MVPBaseActivity) springboard).getTileShowBean();
            return new PackageFromInfo(springboard, tileShowBean);
        } else {
            LogUtil.i(TAG, "createPackage activity = ", springboard);
            return null;
        }
    }
}
