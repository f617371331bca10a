/*
 * Contract for a handler that takes a bundle of jump context and returns a boolean result;
 * implementations are registered per CodeInfo.
 */
package com.ju.middleware.api.service.router;

import android.os.Bundle;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.in.ThirdPartnerEntry;

/**
 * 三方行为以及特定的业务脚本，请自行实现该接口，然后注册进来；
 * 具体注册规则参看{@link IJumpRegisterService#registerThirdJumpProc(CodeInfo, IThirdJumpProc)}
 */
public interface IThirdJumpProc {
    boolean proc(ThirdJumpProcData data);

    /**
     * Mutable carrier for every input to proc, with public fields filled in by the caller.
     */
    class ThirdJumpProcData {
        public TileShowBean tileShowBean;
        public Bundle originBundle;
        public JumpBuilder jumpBuilder;
        //接入参数
        public ThirdPartnerEntry param;
        //typeCode
        public String typeCode;
        //入口tablePackageName
        public String thirdPackageName;

        @Override
        public String toString() {
            return "ThirdJumpProcData: typeCode=" + typeCode;
        }

    }

}
