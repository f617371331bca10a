package com.ju.middleware.api.service.router;

/**
 * Route keys map to RouterInfo targets, code keys to CodeInfo, and a CodeInfo to a third-party
 * handler.
 */
public interface IJumpRegisterService {
    /**
     * 注册jump 路由 key
     *
     * @param routeKey routeKey
     * @param target   目标地址以及componentName
     */
    void registerJumpRouter(String routeKey, RouterInfo target);

    /**
     * 注册jump typeOrSubCode
     */
    void registerJumpCode(String codeKey, CodeInfo codeInfo);

    /**
     * 注册三方行为处理
     *
     * @param thirdJumpProc 各个业务自行实现对自己关系的三方.
     */
    void registerThirdJumpProc(CodeInfo codeInfo, IThirdJumpProc thirdJumpProc);
}
