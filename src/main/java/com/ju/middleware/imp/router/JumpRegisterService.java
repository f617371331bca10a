/*
 * Forwards jump registrations to three registries: an action-to-route table in JumpRouter, an
 * action-to-code table in JumpMap, and the ThirdJump singleton for third-party jump processors.
 * The two action-keyed methods reject a null info object or an empty action with an error log and
 * return without registering, while registerThirdJumpProc passes its arguments through unchecked.
 */
package com.ju.middleware.imp.router;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.router.CodeInfo;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.router.IThirdJumpProc;
import com.ju.middleware.api.service.router.RouterInfo;
import com.ju.middleware.data.online.entity.action.JumpMap;
import com.ju.middleware.helper.jump.in.JumpRouter;
import com.ju.middleware.helper.jump.out.ThirdJump;

public class JumpRegisterService implements IJumpRegisterService {

    private static final String TAG = "JumpRegisterService";

    @Override
    public void registerJumpRouter(String action, RouterInfo routerInfo) {

        if (routerInfo == null) {
            LogUtil.e(TAG, "registerJumpRouter: routerInfo is null");
            return;
        }

        if (TextUtils.isEmpty(action)) {
            LogUtil.e(TAG, "registerJumpRouter: action is null");
            return;
        }

        LogUtil.d(TAG, "registerJumpRouter: action=", action, ", routerInfo=", routerInfo);

        // The RouterItem is built from componentName and path only, and no other RouterInfo field
        // reaches the router.
        JumpRouter.registerRouterItem(
                action,
                new JumpRouter.RouterItem(routerInfo.componentName, routerInfo.path));
    }

    @Override
    public void registerJumpCode(String action, CodeInfo codeInfo) {
        if (codeInfo == null) {
            LogUtil.e(TAG, "registerJumpCode: codeInfo is null");
            return;
        }

        if (TextUtils.isEmpty(action)) {
            LogUtil.e(TAG, "registerJumpCode: action is null");
            return;
        }

        LogUtil.d(TAG, "registerJumpCode: action=", action, ", codeInfo=", codeInfo);

        // The code info is split into its product, type and subtype codes, which are stored under
        // the action.
        JumpMap.register(action, codeInfo.productCode, codeInfo.typeCode, codeInfo.subTypeCode);
    }

    @Override
    public void registerThirdJumpProc(CodeInfo codeInfo, IThirdJumpProc jumpProc) {
        // Unlike the other two methods, nothing is checked here, so null arguments reach ThirdJump
        // as they are.
        LogUtil.d(TAG, "registerThirdJumpProc: info=", codeInfo, ", proc=", jumpProc);
        ThirdJump.getInstance().registerJumpProc(codeInfo, jumpProc);
    }
}
