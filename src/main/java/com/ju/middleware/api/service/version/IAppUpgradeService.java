package com.ju.middleware.api.service.version;

import android.content.Context;

/**
 * Checks whether an upgrade exists and opens the upgrade screen from a caller context.
 */
public interface IAppUpgradeService {

    /**
     * 判断版本是否需要升级。
     *
     * @return true, 需要升级 false，不需要升级
     */
    boolean isNewVersionAvailable();

    /**
     * 跳转到版本升级界面。
     *
     * @param context 调用方上下文
     * @return true, 跳转到版本升级界面，成功 false 否则。
     */
    boolean startUpgradeUI(Context context);
}
