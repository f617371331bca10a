/*
 * Builds the package-selection entry info from the current screen: when the given context is an
 * MVP base activity, its tile data is wrapped in a PackageFromInfo together with that context.
 */
package com.ju.vod.common.detail;

import android.app.Activity;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.PackageFromInfo;
import com.ju.middleware.mvp.MVPBaseActivity;

/**
 * 跳转套餐选择界面
 */
public class PackageSelectJumpUtil {
    private static final String TAG = "PackageSelectJumpUtil11TAG";
    private static final String VIP_ID = "vipId";
    private static final String RESOURCE_TYPE = "resourceType";
    private static final String RESOURCE = "resource";


    public static void jumpToPackageSelect(Activity activity, final String planCode,
                                           final String orderNo,
                                           String vipId,
                                           TileShowBean tileShowBean){
        // 空实现
    }


    /**
     * For any other context, including null, it logs the context and returns null, so callers must
     * check the result before using it.
     */
    public static PackageFromInfo createPackage(Context activity) {

        if(activity instanceof MVPBaseActivity){
            TileShowBean tileShowBean = ((MVPBaseActivity) activity).getTileShowBean();
            return new PackageFromInfo(activity, tileShowBean);
        }
        LogUtil.i(TAG, "createPackage activity = ", activity);

        return null;
    }

}
